// Stand-in for the vivo ad SDK (an outside ad service that cannot be had here).
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoSplashAd {
    private static final int COLOR = 0xFF37474F; // blue grey
    private static final long COUNTDOWN_MS = 5000;

    private final Activity mActivity;
    private final UnifiedVivoSplashAdListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** Set by skip, time-over or destroy; after it no more skip / time-over callbacks. */
    private boolean mDone;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        mActivity = activity;
        mListener = listener;
    }

    /** On success: onAdReady(view), and 5 s later onAdTimeOver unless skipped or destroyed first. */
    public void loadAd() {
        VivoAdManager.answerLoad(mHandler, mListener::onAdFailed, () -> {
            View view = VivoAdManager.placeholder(new FrameLayout(mActivity), COLOR,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, "跳过",
                    v -> finish(false),
                    v -> mListener.onAdClick());
            VivoAdManager.onFirstAttach(view, mListener::onAdShow);
            mHandler.postDelayed(() -> finish(true), COUNTDOWN_MS);
            mListener.onAdReady(view);
        });
    }

    private void finish(boolean timeOver) {
        if (mDone) {
            return;
        }
        mDone = true;
        mHandler.removeCallbacksAndMessages(null);
        if (timeOver) {
            mListener.onAdTimeOver();
        } else {
            mListener.onAdSkip();
        }
    }

    /** Drops pending callbacks, including the countdown. */
    public void destroy() {
        mDone = true;
        mHandler.removeCallbacksAndMessages(null);
    }
}
