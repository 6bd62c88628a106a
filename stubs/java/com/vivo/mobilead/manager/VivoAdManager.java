// Stand-in for the vivo ad SDK (an outside ad service that cannot be had here).
package com.vivo.mobilead.manager;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.function.Consumer;

public class VivoAdManager {
    private static final String TAG = "VivoAdStub";
    /** Code passed to onAdFailed by a load made before init (or after init with an empty media id). */
    private static final int CODE_NOT_INITIALISED = 402;

    private static String sMediaId;
    private static VivoAdError sNextError;

    private VivoAdManager() {
    }

    /** Called once by the app with its ads app id. An empty or null id leaves the SDK uninitialised. */
    public static void init(Context context, String mediaId) {
        Log.d(TAG, "init " + mediaId);
        sMediaId = mediaId;
    }

    /** For tests: the very next load, of any ad type, answers onAdFailed(new VivoAdError(code, msg)) once. */
    public static void failNextLoad(int code, String msg) {
        sNextError = new VivoAdError(code, msg);
    }

    /**
     * Called by every load as it starts: the error it must answer with, or null when it succeeds.
     * A failNextLoad is used up here and wins over the not-initialised error.
     */
    public static VivoAdError takeLoadError() {
        VivoAdError error = sNextError;
        sNextError = null;
        if (error == null && (sMediaId == null || sMediaId.isEmpty())) {
            error = new VivoAdError(CODE_NOT_INITIALISED,
                    "SDK not initialised: call VivoAdManager.init with a media id first");
        }
        if (error != null) {
            Log.d(TAG, "load fails: " + error);
        }
        return error;
    }

    /** Answers a load on the handler's looper: onFailed with the error of takeLoadError, else onLoaded. */
    public static void answerLoad(Handler handler, final Consumer<VivoAdError> onFailed, final Runnable onLoaded) {
        final VivoAdError error = takeLoadError();
        handler.post(() -> {
            if (error != null) {
                onFailed.accept(error);
            } else {
                onLoaded.run();
            }
        });
    }

    /**
     * Fills root as a placeholder ad: one solid colour, the word 广告, and a small control reading
     * button (关闭 or 跳过) at the top right. Sizes are in dp; MATCH_PARENT passes through.
     */
    public static FrameLayout placeholder(FrameLayout root, int color, int widthDp, int heightDp,
            String button, View.OnClickListener onButton, View.OnClickListener onBody) {
        Context context = root.getContext();
        root.setLayoutParams(new ViewGroup.LayoutParams(px(context, widthDp), px(context, heightDp)));
        root.setBackgroundColor(color);
        root.setOnClickListener(onBody);

        TextView label = new TextView(context);
        label.setText("广告");
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        root.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        TextView control = new TextView(context);
        control.setText(button);
        control.setTextColor(Color.BLACK);
        control.setBackgroundColor(Color.YELLOW);
        control.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int pad = px(context, 4);
        control.setPadding(pad, pad, pad, pad);
        control.setOnClickListener(onButton);
        root.addView(control, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        return root;
    }

    /** Runs action the first time view is attached to a window (the ad's onAdShow). */
    public static void onFirstAttach(View view, final Runnable action) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                action.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** Removes view from its parent, if any. */
    public static void detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private static int px(Context context, int dp) {
        if (dp < 0) {
            return dp;
        }
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
