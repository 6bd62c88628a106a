/*
 * Shows an age-rating icon over an activity and opens AgeHintActivity when the player taps it. The
 * image is a PNG read from assets by the name in nianling. It can be placed in three ways:
 * floating on the window's decor view, through DrawableViewHolder at a point, or inside a caller's
 * FrameLayout. For the decor-view icon, showAgeHint fills the static mActvity, ivbHint and
 * sHandler fields. The delayed fade and the animation listener later read those fields, so they
 * act on the icon created most recently. Call resetTypeAndHint before any show method so that the
 * new image name is used.
 */
package com.zalvivik.renyong.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalvivik.renyong.view.DrawableViewHolder;

import java.io.IOException;
import java.io.InputStream;

/**
 * Serves as its own fade-out listener; it keeps no instance state, so each animation gets a fresh
 * instance and works only through the static fields.
 */
public class AgeHint implements Animator.AnimatorListener{
    //年龄提示的类型（图片）
    public static String nianling = type.age8;
    //年龄提示的相关文案
    public static String ageHintContent = hints.age8Xiuxian;
    //年龄提示是否可点击
    public static boolean clickable = true;
    //在父窗口中的位置（FrameLayout.LayoutParams.gravity）
    private static int gravity = Gravity.LEFT;
    //距父窗口边距，顺序：左，上，右，下
    private static int [] margin = new int []{20,10,0,0};
    /**
     * Most recently created decor-view icon; each showAgeHint call replaces it.
     */
    private static AgeHintBtn ivbHint;
    //渐隐动画执行时间
    private static long animation_time = 2*1000;
    private static Activity mActvity;
    //自动消失
    public static boolean autoClose = true;
    //自动消失延迟
    private static long auto_hide_delay = 10*1000;
    /**
     * Replaced on every showAgeHint call; both the show and fade runnables post through it.
     */
    static Handler sHandler;
    //从assets文件夹中加载图片文件
    private static Bitmap getBitMapFromAssets(Activity activity, String bitMapName) {
        InputStream is = null;
        Bitmap bitmap = null;
        // Returns null when the asset can't be opened; decodeStream itself returns null if the
        // bytes are not a decodable image.
        try {
            is = activity.getAssets().open(bitMapName);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    private static Drawable getDrawableFromAssets(Activity activity, String bitMapName) {
        return new BitmapDrawable(getBitMapFromAssets(activity, bitMapName));
    }

    /**
     * @param activity
     *            界面
     * @param delayTime
     *            显示年龄提示图标的延迟时间（毫秒 ms）
     */
    public static void showAgeHint(final Activity activity, final long delayTime) {
        mActvity = activity;
        ivbHint = new AgeHintBtn(activity);
        // The size is 50x64 dp, with the static gravity and margin, so all decor-view icons share
        // one placement.
        Drawable drawable = getDrawableFromAssets(activity, nianling);
        ivbHint.setImageDrawable(drawable);
        ivbHint.setLayoutParams(50, 64, gravity, margin);
        // A Handler on the main looper, so adding the view and starting the animator run on the UI
        // thread even if this is called from another thread.
        sHandler = new Handler(mActvity.getMainLooper());
        sHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The decor view is a FrameLayout, so the FrameLayout.LayoutParams set on the
                    // icon (gravity plus margins) take effect here.
                    getDecorView(mActvity).addView(ivbHint);
                    // The icon fades out later only when autoClose is true; otherwise it stays.
                    // The fade starts auto_hide_delay - animation_time = 10000 - 2000 = 8000
                    // ms after the icon is added, so it is fully transparent about 10 s after
                    // it appears. If animation_time is raised above auto_hide_delay, the delay
                    // goes negative and the fade starts at once.
                    if (autoClose) {
                        sHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //渐隐动画和渐隐结束监听
                                setAnimation(ivbHint);
                            }
                        }, auto_hide_delay - animation_time);
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }, delayTime);
    }

    /**
     * Places the draggable icon at the default point (100, 100).
     */
    public static void showDragAgeHint(final Activity activity, long delayTime) {
        showDragAgeHint(activity, delayTime,100,100);
    }

    public static void showDragAgeHint(final Activity activity, long delayTime,int x,int y) {
        mActvity = activity;
        // Uses the same 50x64 dp size and asset image as the other placements; the point is passed
        // in without conversion.
        final DrawableViewHolder dvh = new DrawableViewHolder(activity,nianling,50,64,new Point(x,y));
        dvh.skipAnim = true;
        // Tapping opens the hint screen, and unlike AgeHintBtn this does not check clickable.
        dvh.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAgeHintDialog(activity);
            }
        });
        Handler handler = new Handler(Looper.getMainLooper());
        // postShowView is deferred by delayTime on the main looper, so nothing is shown before
        // that.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dvh.postShowView();
            }
        },delayTime);
    }

    /**
     * 将漂浮球添加到 FramLayout中
     *
     * @param activity     activity
     * @param frameLayout layout容器
     */
    public static void addAgeHint2FrameLayout(final Activity activity, FrameLayout frameLayout) {
        // The icon goes in at once, with no delay and no auto-hide, and is always tappable
        // whatever clickable holds.
        try {
            InputStream is = activity.getAssets().open(AgeHint.nianling);
            if (is != null) {
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                is.close();
                ImageView img = new ImageView(activity);
                img.setImageBitmap(bitmap);
                // At density 3.0 the view is 150x192 px and sits 30 px from the top and left of
                // the layout.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        dip2px(activity, 50), dip2px(activity, 64));
                int marginPx = dip2px(activity, 10);
                // 距左上角的边距
                params.topMargin = marginPx;
                params.leftMargin = marginPx;
                frameLayout.addView(img, params);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAgeHintDialog(activity);
                    }
                });

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示年龄提示对话框
     *
     * @param activity
     *            activity
     */
    private static void showAgeHintDialog(Activity activity) {
        // Needs an Activity context, because the intent is started without a new-task flag.
        activity.startActivity(new Intent(activity, AgeHintActivity.class));
    }

    @Override
    public void onAnimationStart(Animator animation) {}

    @Override
    public void onAnimationEnd(Animator animation) {
        if (mActvity != null && !mActvity.isFinishing() && !mActvity.isDestroyed()) {
            getDecorView(mActvity).removeView(ivbHint);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}

    /**
     * Asset names for the three age tiers, for use as nianling.
     */
    public static class type {
        public static String age8 = "shiling_8.png";
        public static String age12 = "shiling_12.png";
        public static String age16 = "shiling_16.png";
    }

    /**
     * The floating icon, which is also its own touch handler.
     */
    static class AgeHintBtn extends ImageView {
        private static final String Tag = "InadvisableBen";

        public AgeHintBtn(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // Logs every touch event reaching the icon, at error level.
            Log.e(Tag, "dispatchTouchEvent");
            return super.dispatchTouchEvent(event);

        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            Log.e(Tag, "onTouchEvent");
            super.onTouchEvent(event);
            if (clickable) {
                this.setVisibility(GONE);
                showAgeHintDialog((Activity) getContext());
            }
            return false;
        }

        /**
         * @param width
         *            单位为dp
         * @param height
         *            单位为dp
         * @param gravity
         *            FrameLayout.LayoutParams.gravity
         * @param margin
         *            单位为dp
         *            顺序：左，上，右，下
         */
        public void setLayoutParams(int width, int height, int gravity,
                                    int[] margin) {
            width = dip2px(getContext(), width);
            height = dip2px(getContext(), height);
            int[] marginPx = new int[4];
            for (int i = 0; i < 4; i++) {
                marginPx[i] = dip2px(getContext(), margin[i]);
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    width, height);
            params.gravity = gravity;
            params.setMargins(marginPx[0], marginPx[1], marginPx[2], marginPx[3]);
            this.setLayoutParams(params);
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; for example, 10 dp at density
     * 2.75 gives 27.5 + 0.5 = 28 px, and 50 dp at 1.5 gives 75 px.
     */
    private static int dip2px(Context context, float dipValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * density + 0.5f);
    }

    private static ViewGroup getDecorView(Activity activity) {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    /**
     * Fades alpha from 1 to 0 over animation_time (2000 ms). When the fade ends, onAnimationEnd
     * removes ivbHint from the decor view.
     */
    private static void setAnimation(final View view) {
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view,
                "alpha", 1f, 0f);
        fadeOut.setDuration(animation_time);
        fadeOut.addListener(new AgeHint());
        fadeOut.start();
    }

    /**
     * 重置提示类型及相关文案
     *
     * @param Type  nianling
     * @param hints hint
     */
    public static void resetTypeAndHint(String Type, String hints) {
        nianling = Type;
        ageHintContent = hints;
    }

    /**
     * Prepared notice texts, one per game category and age tier, for passing to resetTypeAndHint
     * as the hint content.
     */
    public static class hints {
        public static String age8Xiuxian = " 1）本游戏是一款简单休闲类游戏，适用于年满 8 周岁及以上的用户，建议未成年人在 家长监护下使用游戏产品。\n" +
                " 2）本游戏通过游戏环境内的交互、物品收集、等玩法推进，游戏中没有基于文字和语音的陌生人社交系统。\n" +
                " 3）本游戏中有用户实名认证系统，认证为未成年人的用户将接受以下管理： 游戏中无收费内容。未实名账号不得进行游戏体验。未成年人仅可在周五、周六、周日 和法定节假日每日 20 时至 21 时进行游戏。";

        public static String age12Car = "1）本游戏是一款玩法简单休闲类游戏，适用于年满 12 周岁及以上的用户，建议未成年人在家长监护下使用游戏产品。\n" +
                "2）本游戏基于休闲竞技的故事背景，剧情简单且积极向上，没有基于真实历史和现实事件的改编内容。游戏玩法基于肢体操作，鼓励玩家通过训练达成目标。游戏中没有基于文字和语音的陌生人社交系统。\n" +
                "3）本游戏中有用户实名认证系统，认证为未成年人的用户将接受以下管理：  游戏中无收费内容。未实名账号不得进行游戏体验，未成年人仅可在周五、周六、周日和法定节假日每日 20 时至 21 时进行游戏。\n" +
                "4）本游戏以赛车竞速为主题，有助于锻炼玩家的大脑反应速度和手眼协调能力，能够带给玩家积极愉悦的情绪体验，增强玩家的自信心。";

        public static String age12CarPay = "1）本游戏是一款玩法简单的竞速类游戏，适用于年满 12 周岁及以上的用户，建议未成年人在家长监护下使用游戏产品。\n" +
                "2）本游戏基于赛车竞速的故事背景，剧情简单且积极向上，没有基于真实历史和现实事件的改编内容。游戏玩法基于肢体操作，鼓励玩家通过训练达成目标。\n" +
                "3）本游戏中有用户实名认证系统，认证为未成年人的用户将接受以下管理： 游戏中部分玩法和道具需要付费。未满 8 周岁的用户不能付费；8 周岁以上未满 16 周 岁的未成年人用户，单次充值金额不得超过 50 元人民币，每月充值金额累计不得超过 200 元人民币；16 周岁以上的未成年人用户，单次充值金额不得超过 100 元人民币，每月充值 金额累计不得超过 400 元人民币。 未实名账号不得进行游戏体验，未成年人仅可在周五、周六、周日和法定节假日每日 20 时至 21 时进行游戏。\n" +
                "4）本游戏以赛车竞速为主题，有助于锻炼玩家的大脑反应速度和手眼协调能力，能够带给玩家积极愉悦的情绪体验，增强玩家的自信心。";

        public static String age12Mnq = "1）本游戏是一款玩法简单休闲类游戏，适用于年满 12 周岁及以上的用户，建议未成年人在家长监护下使用游戏产品。\n" +
                "2）本游戏基于休闲竞技的故事背景，剧情简单且积极向上，没有基于真实历史和现实事件的改编内容。游戏玩法基于肢体操作，鼓励玩家通过训练达成目标。游戏中没有基于文字和语音的陌生人社交系统。\n" +
                "3）本游戏中有用户实名认证系统，认证为未成年人的用户将接受以下管理：  游戏中无收费内容。未实名账号不得进行游戏体验，未成年人仅可在周五、周六、周日和法定节假日每日 20 时至 21 时进行游戏。\n" +
                "4）本游戏以休闲模拟为主题，有助于锻炼玩家的创造力、大脑反应速度和手眼协调能力，能够带给玩家积极愉悦的情绪体验，增强玩家的自信心。";
        public static String age16Baoli = "(1) 本游戏是一款战争策略类游戏，适用于年满16周岁及以上的用户，建议未成年人在家长监护下使用游戏产品。\n" +
                "(2) 本游戏需要玩家根据兵种特征与克制，通过排兵布阵，充分发挥队伍的整体优势。戏中没有基于文字和语音的陌生人社交系统。\n" +
                "(3) 本游戏中有用户实名认证系统，认证为未成年人的用户将接受以下管理：游戏中无收费内容。未成年人仅能在 周五、六、日及法定节假日20点——21点使用游戏服务\n" +
                "(4) 本游戏以战争策略为主题，能提升玩家的分析能力和统筹能力。";

        public static String age16Hcr = "1）本游戏是一款动作冒险类游戏，适用于年满16周岁及以上的用户，建议未成年人在家长监护下使用游戏产品。\n" +
                "2）本游戏基于动作冒险的故事背景，剧情简单且积极向上，没有基于真实历史和现实事件的改编内容。游戏玩法基于肢体操作，鼓励玩家通过训练达成目标。游戏中没有基于文字和语音的陌生人社交系统。\n" +
                "3）本游戏中有用户实名认证系统，认证为未成年人的用户将接受以下管理：  游戏中无收费内容。未实名账号不得进行游戏体验，未成年人仅可在周五、周六、周日和法定节假日每日 20 时至 21 时进行游戏。\n" +
                "4）本游戏以火柴人冒险为主题，有助于锻炼玩家的大脑反应速度和手眼协调能力，能够带给玩家积极愉悦的情绪体验，增强玩家的自信心。";

        public static String age16HcrPay = "1）本游戏是一款动作冒险类游戏，适用于年满16周岁及以上的用户，建议未成年人在家长监护下使用游戏产品。\n" +
                "2）本游戏基于动作冒险的故事背景，剧情简单且积极向上，没有基于真实历史和现实事件的改编内容。游戏玩法基于肢体操作，鼓励玩家通过训练达成目标。游戏中没有基于文字和语音的陌生人社交系统。\n" +
                "3）本游戏中有用户实名认证系统，认证为未成年人的用户将接受以下管理： 游戏中部分玩法和道具需要付费。未满 8 周岁的用户不能付费；8 周岁以上未满 16 周 岁的未成年人用户，单次充值金额不得超过 50 元人民币，每月充值金额累计不得超过 200 元人民币；16 周岁以上的未成年人用户，单次充值金额不得超过 100 元人民币，每月充值 金额累计不得超过 400 元人民币。 未实名账号不得进行游戏体验，未成年人仅可在周五、周六、周日和法定节假日每日 20 时至 21 时进行游戏。\n" +
                "4）本游戏以火柴人冒险为主题，有助于锻炼玩家的大脑反应速度和手眼协调能力，能够带给玩家积极愉悦的情绪体验，增强玩家的自信心。";

        public static String age16Kongbu = "1）本游戏是一款玩法简单的解谜类游戏，适用于年满16周岁及以上的用户，建议未成年人在家长监护下使用游戏产品。\n" +
                "2）本游戏基于休闲解谜的故事背景，剧情简单且积极向上，没有基于真实历史和现实事件的改编内容。游戏玩法基于肢体操作，鼓励玩家通过训练达成目标。游戏中没有基于文字和语音的陌生人社交系统。\n" +
                "3）本游戏中有用户实名认证系统，认证为未成年人的用户将接受以下管理：  游戏中无收费内容。未实名账号不得进行游戏体验，未成年人仅可在周五、周六、周日和法定节假日每日 20 时至 21 时进行游戏。\n" +
                "4）本游戏以解谜为主题，有助于锻炼玩家的大脑反应速度和手眼协调能力，能够带给玩家积极愉悦的情绪体验，增强玩家的自信心。";

        public static String age16War = "1）本游戏是一款动作冒险类游戏，适用于年满16周岁及以上的用户，建议未成年人在家长监护下使用游戏产品。\n" +
                "2）本游戏基于动作冒险的故事背景，剧情简单且积极向上，没有基于真实历史和现实事件的改编内容。游戏玩法基于肢体操作，鼓励玩家通过训练达成目标。游戏中没有基于文字和语音的陌生人社交系统。\n" +
                "3）本游戏中有用户实名认证系统，认证为未成年人的用户将接受以下管理：  游戏中无收费内容。未实名账号不得进行游戏体验，未成年人仅可在周五、周六、周日和法定节假日每日 20 时至 21 时进行游戏。\n" +
                "4）本游戏以闯关为主题，有助于锻炼玩家的大脑反应速度和手眼协调能力，能够带给玩家积极愉悦的情绪体验，增强玩家的自信心。";
    }
}
