// Stand-in for the vivo ad SDK (an outside ad service that cannot be had here).
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoNativeExpressAd {
    private static final int COLOR = 0xFF2E7D32; // green

    private final Activity mActivity;
    private final UnifiedVivoNativeExpressAdListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * params is ignored, and loadAd builds a local placeholder instead of fetching an ad as the
     * vivo SDK does.
     */
    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    public void loadAd() {
        VivoAdManager.answerLoad(mHandler, mListener::onAdFailed, () -> {
            final VivoNativeExpressView view = new VivoNativeExpressView(mActivity);
            VivoAdManager.placeholder(view, COLOR, 280, 160, "关闭",
                    v -> mListener.onAdClose(view),
                    v -> mListener.onAdClick(view));
            VivoAdManager.onFirstAttach(view, () -> mListener.onAdShow(view));
            mListener.onAdReady(view);
        });
    }
}
