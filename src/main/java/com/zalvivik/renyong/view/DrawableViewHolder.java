/*
 * Places an asset image on the activity's decor view at a fixed size and position and lets the
 * user drag it by changing its margins. The constructor only converts sizes and reads the touch
 * slop; nothing appears until postShowView builds and attaches the view. onTouch moves the view
 * once the finger passes the slop, and a release without such movement calls the listener set
 * through setOnClick.
 */
package com.zalvivik.renyong.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalvivik.renyong.util.GUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * An asset image on the decor view that can be dragged. A tap without a drag calls the click
 * listener.
 */
public class DrawableViewHolder implements View.OnTouchListener {
    private Activity mActivity;
    private String mAssetName;
    private int mWidth;
    private int mHeight;
    /**
     * Initial top-left offset in pixels, copied into the margins by postShowView.
     */
    private Point mPos;
    //跳过渐显动画
    public boolean skipAnim;
    private View.OnClickListener mOnClick;

    private ImageView mView;
    private FrameLayout.LayoutParams mParams;
    private int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private int mStartLeft;
    private int mStartTop;
    private boolean mDragging;

    public DrawableViewHolder(Activity activity, String assetName, int wDp, int hDp, Point pos) {
        mActivity = activity;
        mAssetName = assetName;
        // Sizes arrive in dp and are stored in pixels; the position is not converted and is taken
        // as pixels.
        mWidth = GUtils.dip2px(activity, wDp);
        mHeight = GUtils.dip2px(activity, hDp);
        mPos = pos;
        mTouchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    public void setOnClick(View.OnClickListener listener) {
        mOnClick = listener;
    }

    public void postShowView() {
        mView = new ImageView(mActivity);
        try {
            InputStream is = mActivity.getAssets().open(mAssetName);
            // If opening the asset fails, the ImageView is still added at full size, just without
            // an image.
            mView.setImageBitmap(BitmapFactory.decodeStream(is));
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mParams = new FrameLayout.LayoutParams(mWidth, mHeight, Gravity.TOP | Gravity.LEFT);
        mParams.leftMargin = mPos.x;
        mParams.topMargin = mPos.y;
        mView.setOnTouchListener(this);
        ((ViewGroup) mActivity.getWindow().getDecorView()).addView(mView, mParams);
        if (!skipAnim) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(mView, "alpha", 0f, 1f);
            anim.setDuration(300);
            anim.start();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                // Margins are captured at press time so each move is applied relative to where the
                // drag began, not added up per event.
                mStartLeft = mParams.leftMargin;
                mStartTop = mParams.topMargin;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                // Raw screen coordinates keep the offset stable while the view itself moves; once
                // past the slop, mDragging stays true until the next ACTION_DOWN, so even small
                // movements then follow the finger.
                if (!mDragging && (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop)) {
                    mDragging = true;
                }
                if (mDragging) {
                    mParams.leftMargin = mStartLeft + (int) dx;
                    mParams.topMargin = mStartTop + (int) dy;
                    mView.setLayoutParams(mParams);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap that wobbled but stayed within the slop still counts as a click.
                if (!mDragging && mOnClick != null) {
                    mOnClick.onClick(v);
                }
                break;
        }
        // Returning true consumes the whole gesture, so the view's own click handling never runs;
        // the tap check above stands in for it.
        return true;
    }
}
