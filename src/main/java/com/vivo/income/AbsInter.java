/*
 * Wraps an interstitial ad that is either plain or video, so callers can load it, check readiness
 * and show it later, while subclasses receive show, failure and close events. loadAd starts a
 * request unless one began less than 3 seconds ago. The ready callbacks set isReady and clear the
 * loading timestamp so a new load can start at once. For plain ads onAdReady marks readiness,
 * while for video ads only onVideoCached does. showAd displays the ad and clears isReady, so each
 * load yields at most one show.
 */
package com.vivo.income;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

public abstract class AbsInter implements
        UnifiedVivoInterstitialAdListener,
        MediaListener {

    Activity mActivity;
    String mPosId;
    private String Tag = "vivo_ads_inter";
    UnifiedVivoInterstitialAd inter;

    protected boolean isVideo;
    boolean isReady = false;

    //region 子类实现
    public abstract void afterAdShow();
    public abstract void afterAdLoadFailed(String msg);
    public abstract void afterAdClosed();
    //endregion

    public AbsInter(Activity activity, String posId, boolean isVideo) {
        mActivity = activity;
        mPosId = posId;
        this.isVideo = isVideo;
        if(isVideo) {
            Tag = "vivo_ads_intervideo";
        }
    }

    /**
     * Holds the start time of the current request, or 0 when none is pending. loading() treats any
     * start within the last 3000 ms as still in flight.
     */
    long loading_time = 0;
    boolean loading() {
        return (System.currentTimeMillis() - loading_time) < 3000;
    }

    //region 加载广告
    public void loadAd() {
        // 1. 创建AdParams.Builder对象
        // 注意此处不能使用AdParams对象，AdParams.Builder对象是创建AdParams实例的唯一方式
        if (loading()) {
            return;
        }
        // The time is stamped before the ad is created, so a second call within 3 s is ignored.
        // For example, calls at 0 s and 1.5 s start only one request.
        loading_time = System.currentTimeMillis();
        AdParams.Builder builder = new AdParams.Builder(mPosId);
        // 2. 创建广告实例
        inter = new UnifiedVivoInterstitialAd(mActivity,builder.build(), this);
        if(isVideo) {
            // The media listener is registered only for video ads, and readiness for them waits
            // for onVideoCached.
            inter.setMediaListener(this);
            inter.loadVideoAd();
        } else {
            inter.loadAd();
        }
    }
    //endregion

    public boolean isAdReady() {
        return isReady;
    }

    //region 显示广告
    public void showAd() {
        // 判断广告是否ready
        if(isAdReady()) {
            if(isVideo) {
                inter.showVideoAd(mActivity);
            } else {
                inter.showAd();
            }
            // Cleared after showing so the same ad is not shown twice, which means a new loadAd is
            // needed before the next show.
            isReady = false;
        }
    }
    //endregion

    //region UnifiedVivoInterstitialAdListener 接口方法
    /**
     * 广告成功显示的回调方法
     */
    @Override
    public void onAdShow() {
        Log.e(Tag, "onAdShow");
        afterAdShow();
    }

    /**
     * 广告的关闭回调方法
     */
    @Override
    public void onAdClose() {
        Log.e(Tag, "onAdClose");
        afterAdClosed();
    }

    /**
     * 广告素材拉取成功，视频流已准备就绪
     */
    @Override
    public void onAdReady() {
        Log.e(Tag, "onAdReady ");
        if(!isVideo) {
            isReady = true;
        }
        // Resets the throttle so loadAd can run again immediately.
        loading_time = 0;
    }

    /**
     * 广告素材拉取成功
     */
    @Override
    public void onVideoCached() {
        Log.e(Tag, "onVideoCached ");
        isReady = true;
        loading_time = 0;
    }

    /**
     * 广告失败回调，详见错误码描述
     * @param adError
     */
    @Override
    public void onAdFailed(VivoAdError adError) {
        // A failure also clears the throttle below, so the caller can retry without waiting 3 s.
        isReady = false;
        Log.e(Tag, "onAdFailed reason: " + adError);
        afterAdLoadFailed(adError.getCode() + " " + adError.getMsg());
        loading_time = 0;
    }

    /**
     * 广告的点击回调方法
     */
    @Override
    public void onAdClick() {
        Log.e(Tag, "onAdClick");
    }

    //region  MediaListener 接口方法
    @Override
    public void onVideoStart() {
        Log.e(Tag, "onVideoStart");
    }

    @Override
    public void onVideoPause() {
        Log.e(Tag, "onVideoPause");
    }

    @Override
    public void onVideoPlay() {
        Log.e(Tag, "onVideoPlay");
    }

    @Override
    public void onVideoError(VivoAdError error) {
        Log.e(Tag, "onVideoError");
    }

    @Override
    public void onVideoCompletion() {
        Log.e(Tag, "onVideoCompletion");
    }
    //endregion

    //endregion
}
