// Stand-in for the vivo ad SDK (an outside ad service that cannot be had here).
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoRewardVideoAd {
    private static final int COLOR = 0xFFC62828; // red

    private final UnifiedVivoRewardVideoAdListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** True from a successful load until the ad is shown. */
    private boolean mReady;
    private View mOverlay;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        VivoAdManager.answerLoad(mHandler, mListener::onAdFailed, () -> {
            mReady = true;
            mListener.onAdReady();
        });
    }

    /**
     * Adds a full-screen overlay to the activity's decor view, then (posted) onAdShow, onRewardVerify
     * and onAdClose, the overlay going at close. Does nothing before a successful load.
     */
    public void showAd(Activity activity) {
        if (!mReady) {
            return;
        }
        mReady = false;
        mOverlay = VivoAdManager.placeholder(new FrameLayout(activity), COLOR,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, "关闭",
                v -> close(),
                v -> mListener.onAdClick());
        ((ViewGroup) activity.getWindow().getDecorView()).addView(mOverlay);
        mHandler.post(() -> {
            mListener.onAdShow();
            mListener.onRewardVerify();
            close();
        });
    }

    /** Also reached by the 关闭 control before the video "ends": then there is no reward. */
    private void close() {
        if (mOverlay == null) {
            return;
        }
        mHandler.removeCallbacksAndMessages(null);
        VivoAdManager.detach(mOverlay);
        mOverlay = null;
        mListener.onAdClose();
    }
}
