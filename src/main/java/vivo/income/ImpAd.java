/*
 * Ad side of the ISdkApi contract for this channel, left abstract for the other methods.
 * sdkApiInitAds creates a bottom banner in a full-width ViewHolder, an interstitial and a rewarded
 * video, and starts loading each. The show methods check readiness and otherwise request a load,
 * and sdkApiDestroyAds drops all references. Video results go to the listener stored by the latest
 * sdkApiShowVideo call.
 */
package vivo.income;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.ViewGroup;

import com.vivo.income.AbsBanner;
import com.vivo.income.AbsInter;
import com.vivo.income.AbsVideo;
import com.vivo.income.ViewHolder;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;

import gamelib.GameApi;
import gamelib.api.ISdkApi;
import vivo.VivoApi;

//vivo 的广告：底部横幅、插屏、激励视频
public abstract class ImpAd implements ISdkApi {
    private static final String TAG = "vivo_ads";

    Activity mActivity;
    AbsBanner mBanner;
    AbsInter mInter;
    AbsVideo mVideo;
    GameApi.ResultListener videoListener;

    @Override
    public void sdkApiInitAdSdk(Application app) {
        VivoAdManager.init(app, VivoApi.app_ads_id);
    }

    @Override
    public void sdkApiInitAds(Activity activity) {
        mActivity = activity;
        // Centred, full-width container anchored at the bottom; closing the banner hides and
        // empties it.
        final ViewHolder holder = new ViewHolder(activity, true, ViewGroup.LayoutParams.MATCH_PARENT);
        mBanner = new AbsBanner(activity, VivoApi.ads_banner_pos_id, holder) {
            @Override
            public void onAdFailed(VivoAdError adError) {
                Log.e(Tag, "onAdFailed " + adError);
            }

            @Override
            public void onAdClose() {
                holder.hideView();
            }
        };
        mBanner.loadAndShow();

        mInter = new AbsInter(activity, VivoApi.ads_inter_pos_id, false) {
            @Override
            public void afterAdShow() {
            }

            @Override
            public void afterAdLoadFailed(String msg) {
                Log.e(TAG, "inter failed " + msg);
            }

            @Override
            public void afterAdClosed() {
                // Reloading on close keeps an interstitial ready for the next sdkApiShowInter.
                loadAd();//关闭后加载下一个
            }
        };
        mInter.loadAd();

        mVideo = new AbsVideo(activity, VivoApi.ads_vedio_pos_id) {
            @Override
            public void onRewardFailed(int rewartType, String msg) {
                // Reports to the listener stored by sdkApiShowVideo, so results are expected only
                // after a show request.
                videoListener.onResult(false, msg);
            }

            @Override
            public void onRewardSuccess() {
                videoListener.onResult(true, "");
            }
        };
        mVideo.loadAd();
    }

    @Override
    public void sdkApiShowInter() {
        if (mInter == null) {
            return;
        }
        if (mInter.isAdReady()) {
            mInter.showAd();
        } else {
            // When no ad is ready, this call shows nothing and only starts a load for a later
            // call.
            mInter.loadAd();
        }
    }

    @Override
    public void sdkApiShowVideo(GameApi.ResultListener listener) {
        videoListener = listener;
        if (mVideo != null && mVideo.isAdReady()) {
            mVideo.showAd(mActivity);
        } else {
            // The listener hears false right away when no ad is ready, and a load is started for
            // next time.
            listener.onResult(false, "广告未准备好");
            if (mVideo != null) {
                mVideo.loadAd();
            }
        }
    }

    @Override
    public void sdkApiDestroyAds() {
        // Only references are cleared; afterwards sdkApiShowInter returns at once and
        // sdkApiShowVideo reports failure without loading.
        mBanner = null;
        mInter = null;
        mVideo = null;
        mActivity = null;
    }
}
