/*
 * Holds one overlay container on the activity's decor view, into which ad views are swapped, with
 * an optional close label that survives the swaps. The constructor attaches the container hidden.
 * showView adds a view and reveals it. hideView removes every child but the close label and hides
 * the container. triggerView only toggles visibility and leaves the children alone.
 */
package com.vivo.income;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A FrameLayout added to the activity's decor view when constructed. It stays GONE until showView.
 */
public class ViewHolder {
    private FrameLayout mContainer;
    private TextView mClose;

    public ViewHolder(Activity activity, boolean isCenter, int width) {
        // Always anchored to the bottom edge; isCenter picks horizontal centring, otherwise the
        // container hugs the left side.
        this(activity, Gravity.BOTTOM | (isCenter ? Gravity.CENTER_HORIZONTAL : Gravity.LEFT), width);
    }

    public ViewHolder(Activity activity, int gravity, int width) {
        mContainer = new FrameLayout(activity);
        mContainer.setVisibility(View.GONE);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Width is used as given, so MATCH_PARENT (-1) stretches across the decor view while the
        // height wraps the content.
        decor.addView(mContainer, new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
    }

    //右上角的关闭按钮
    public void addClose(View.OnClickListener listener) {
        mClose = new TextView(mContainer.getContext());
        mClose.setText("关闭");
        mClose.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mClose.setTextColor(Color.WHITE);
        mClose.setBackgroundColor(0xCC000000);
        // 4 dp in pixels gives the vertical padding and twice that the horizontal; at density 2.0
        // that is 8 px top and bottom, 16 px left and right.
        int padding = VAHelper.dp2px(mContainer.getContext(), 4);
        mClose.setPadding(padding * 2, padding, padding * 2, padding);
        mClose.setOnClickListener(listener);
        mContainer.addView(mClose, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    public void showView(View view) {
        mContainer.addView(view);
        // 关闭按钮保持在广告上面
        if (mClose != null) {
            mClose.bringToFront();
        }
        mContainer.setVisibility(View.VISIBLE);
    }

    public void hideView() {
        // Walks the children from the end so removeViewAt does not shift indices still to be
        // visited; the close label is kept for the next showView.
        for (int i = mContainer.getChildCount() - 1; i >= 0; i--) {
            if (mContainer.getChildAt(i) != mClose) {
                mContainer.removeViewAt(i);
            }
        }
        mContainer.setVisibility(View.GONE);
    }

    public void triggerView(boolean hidden) {
        mContainer.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }
}
