// Stand-in for the vivo ad SDK (an outside ad service that cannot be had here).
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd {
    private static final int COLOR = 0xFF6A1B9A; // purple

    private final Activity mActivity;
    private final UnifiedVivoInterstitialAdListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaListener mMediaListener;
    /** True from a successful load until the ad is shown. */
    private boolean mReady;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    public void setMediaListener(MediaListener listener) {
        mMediaListener = listener;
    }

    public void loadAd() {
        load(false);
    }

    /** Like loadAd, then the media listener's onVideoCached after onAdReady. */
    public void loadVideoAd() {
        load(true);
    }

    private void load(final boolean video) {
        VivoAdManager.answerLoad(mHandler, mListener::onAdFailed, () -> {
            mReady = true;
            mListener.onAdReady();
            if (video && mMediaListener != null) {
                mMediaListener.onVideoCached();
            }
        });
    }

    public void showAd() {
        show(mActivity);
    }

    public void showVideoAd(Activity activity) {
        show(activity);
    }

    /** Adds a full-screen overlay to the activity's decor view. Does nothing before a successful load. */
    private void show(Activity activity) {
        if (!mReady) {
            return;
        }
        mReady = false;
        View overlay = VivoAdManager.placeholder(new FrameLayout(activity), COLOR,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, "关闭",
                v -> {
                    VivoAdManager.detach((View) v.getParent());
                    mListener.onAdClose();
                },
                v -> mListener.onAdClick());
        ((ViewGroup) activity.getWindow().getDecorView()).addView(overlay);
        mListener.onAdShow();
    }
}
