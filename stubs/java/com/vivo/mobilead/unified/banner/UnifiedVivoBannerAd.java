// Stand-in for the vivo ad SDK (an outside ad service that cannot be had here).
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoBannerAd {
    private static final int COLOR = 0xFF1565C0; // blue

    private final Activity mActivity;
    private final UnifiedVivoBannerAdListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private View mView;

    /**
     * params is ignored here, whereas the vivo SDK loads the ad that its position id names.
     */
    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    /**
     * Draws a local blue placeholder instead of fetching an ad.
     */
    public void loadAd() {
        VivoAdManager.answerLoad(mHandler, mListener::onAdFailed, () -> {
            mView = VivoAdManager.placeholder(new FrameLayout(mActivity), COLOR,
                    ViewGroup.LayoutParams.MATCH_PARENT, 50, "关闭",
                    v -> {
                        VivoAdManager.detach((View) v.getParent());
                        mListener.onAdClose();
                    },
                    v -> mListener.onAdClick());
            VivoAdManager.onFirstAttach(mView, mListener::onAdShow);
            mListener.onAdReady(mView);
        });
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        VivoAdManager.detach(mView);
        mView = null;
    }
}
