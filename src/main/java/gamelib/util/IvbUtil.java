package gamelib.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import gamelib.GameApi;

public class IvbUtil {
    static InVisibleBtn ivbHint;//隐形按钮
    static InVisibleBtn ivbHumam;//隐形按钮
    static InVisibleBtn ivbIt;//隐形按钮
    static Activity mActvity;

    //三个隐形按钮
    public static void initIvbs(final Activity context, long delayTime) {
        mActvity = context;
        ivbHint = new InVisibleBtn(context);//隐形按钮
        ivbHumam = new InVisibleBtn(context);//隐形按钮
        ivbIt = new InVisibleBtn(context);//隐形按钮
        ivbHint.setLayoutParams(130, 50, Gravity.LEFT, new int[]{20, 10, 0, 0});//隐形按钮
        ivbHumam.setLayoutParams(40, 70, Gravity.LEFT, new int[]{30, 95, 0, 0});//隐形按钮
        ivbIt.setLayoutParams(60, 60, Gravity.RIGHT, new int[]{0, 130, 30, 0});//隐形按钮
        ivbHint.adPoint = 4;
        ivbHumam.adPoint = 6;
        ivbIt.adPoint = 6;

        // The task adds this call's buttons to this call's activity, even if a later call has
        // replaced the static fields by then.
        final InVisibleBtn hint = ivbHint, humam = ivbHumam, it = ivbIt;
        Handler handler = new Handler(context.getMainLooper());
        handler.postDelayed(new Runnable() {
            public void run() {
                getDecorView(context).addView(hint);
                getDecorView(context).addView(humam);
                getDecorView(context).addView(it);
            }
        }, delayTime);
    }

    //dp转成px
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;//屏幕密度
        return (int) (dpValue * scale + 0.5f);//一个做屏幕适配
    }

    public static int px2dip(Activity activity, int pxValue) {
        float scale = activity.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static ViewGroup getDecorView(Activity actvity) {
        return (ViewGroup) actvity.getWindow().getDecorView();
    }

    static class InVisibleBtn extends FrameLayout {
        //隐形按钮
        private static final String Tag = "InadvisableBen";
        public int adPoint = -1;

        public InVisibleBtn(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public InVisibleBtn(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        public InVisibleBtn(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            Log.e(Tag, "dispatchTouchEvent");
            return super.dispatchTouchEvent(ev);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            Log.e(Tag, "onInterceptTouchEvent");
            return super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            Log.e(Tag, "onTouchEvent");
            super.onTouchEvent(event);
            if (adPoint > 0 && GameApi.rateShowAds(adPoint)) {
                GameApi.postShowInter();
            }
            return false;
        }

        public void setLayoutParams(int width, int height, int gravity, int[] m) {
            int w = IvbUtil.dip2px(getContext(), width);
            int h = IvbUtil.dip2px(getContext(), height);
            for (int i = 0; i < 4; i++) {
                m[i] = IvbUtil.dip2px(getContext(), m[i]);
            }
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h);
            lp.gravity = gravity;
            lp.setMargins(m[0], m[1], m[2], m[3]);//调节按钮的位置
            setLayoutParams(lp);
            if (!OtherADS.proAdSwitch) {
                setBackgroundColor(Color.parseColor("#88888888"));//隐形按钮颜色
            }
        }
    }

}
