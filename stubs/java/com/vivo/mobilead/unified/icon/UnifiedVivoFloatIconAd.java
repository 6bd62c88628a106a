// Stand-in for the vivo ad SDK (an outside ad service that cannot be had here).
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoFloatIconAd {
    private static final int COLOR = 0xFFE65100; // orange
    private static final int SIZE_DP = 60;

    private final Activity mActivity;
    private final UnifiedVivoFloatIconAdListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** Set once loaded; cleared when closed or destroyed. */
    private View mView;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    public void loadAd() {
        VivoAdManager.answerLoad(mHandler, mListener::onAdFailed, () -> {
            mView = VivoAdManager.placeholder(new FrameLayout(mActivity), COLOR, SIZE_DP, SIZE_DP, "关闭",
                    v -> {
                        VivoAdManager.detach(mView);
                        mView = null;
                        mListener.onAdClose();
                    },
                    v -> mListener.onAdClick());
            mListener.onAdReady();
        });
    }

    /** Adds the icon to the activity's decor view at (x, y) pixels. Does nothing unless loaded and not yet shown. */
    public void showAd(Activity activity, int x, int y) {
        if (mView == null || mView.getParent() != null) {
            return;
        }
        ViewGroup.LayoutParams size = mView.getLayoutParams();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size.width, size.height);
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        lp.leftMargin = x;
        lp.topMargin = y;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(mView, lp);
        mListener.onAdShow();
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        VivoAdManager.detach(mView);
        mView = null;
    }
}
