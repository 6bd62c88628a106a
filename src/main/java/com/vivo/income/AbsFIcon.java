/*
 * Shows a floating-icon ad at posX, posY and retries failed loads through a Handler message,
 * reporting the end of its cycle through afterClose. loadAndShow builds a new ad and starts
 * loading. onAdReady shows it and resets the failure count, while onAdFailed schedules another
 * loadAndShow after 5 seconds, up to ten times, before giving up. isShowing and last_show are
 * static, so every instance shares the guard against overlapping loads and the last-show time that
 * next_delay reads.
 */
package com.vivo.income;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;

public abstract class AbsFIcon implements UnifiedVivoFloatIconAdListener {
    public static final String Tag = "AbsFIcon";
    final int code_re_show = 0x110;
    Activity mActivity;
    String mPosId;
    UnifiedVivoFloatIconAd mFloat;
    /**
     * This flag is static. It is set while a load or display is in progress and blocks loadAndShow
     * on any instance until a failure, a close or destroy clears it.
     */
    static boolean isShowing;
    protected int posX;
    protected int posY;
    Handler mHandler;
    static long last_show;

    public AbsFIcon(Activity activity, String posId) {
        mActivity = activity;
        mPosId = posId;

        // A Handler built with no looper argument binds to the looper of the constructing thread,
        // so this object must be created on a thread that has one.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == code_re_show) {
                    loadAndShow();
                }
            }
        };
    }

    public void loadAndShow() {
        if (isShowing) {
            return;
        }
        if (mFloat != null) {
            mFloat.destroy();
        }
        isShowing = true;
        AdParams adParams = new AdParams.Builder(mPosId).build();
        mFloat = new UnifiedVivoFloatIconAd(mActivity, adParams, this);
        mFloat.loadAd();
    }

    public abstract void afterClose();

    @Override
    public void onAdShow() {
        Log.e(Tag, "onAdShow");
    }

    /**
     * Counts consecutive failures, and onAdReady resets it to zero.
     */
    int failedCounter = 0;

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        Log.e(Tag, "onAdFailed " + vivoAdError.getMsg());
        showToast("onAdFailed" + vivoAdError.getMsg());
        isShowing = false;
        // 失败10次以内，5秒后重试
        if (failedCounter < 10) {
            mHandler.sendEmptyMessageDelayed(code_re_show, 5000);
        } else {
            afterClose();
        }
        failedCounter++;
    }

    @Override
    public void onAdReady() {
        Log.e(Tag, "onAdReady");
        showToast("onAdReady");
        mFloat.showAd(mActivity, posX, posY);
        failedCounter = 0;
        // Records a time five seconds after this show, to which next_delay adds three minutes.
        last_show = System.currentTimeMillis() + 5000;
    }

    @Override
    public void onAdClick() {
        Log.e(Tag, "onAdClick");
    }

    @Override
    public void onAdClose() {
        Log.e(Tag, "onAdClose");
        isShowing = false;
        afterClose();
    }

    void showToast(final String msg) {
    }

    protected long next_delay() {
        // This is the time left until three minutes past last_show, clamped to between one and
        // three minutes. For example, a show 30 s ago gives 5 s + 180 s - 30 s = 155 s. While
        // last_show is still zero the raw value is far below zero, so the one-minute floor
        // applies.
        long delay = last_show + 3 * 60 * 1000 - System.currentTimeMillis();
        if (delay < 60 * 1000) {
            return 60 * 1000;
        }
        if (delay > 3 * 60 * 1000) {
            return 3 * 60 * 1000;
        }
        return delay;
    }

    public void destroy() {
        if (mFloat != null) {
            mFloat.destroy();
        }
        mFloat = null;
        // Cancels any pending retry so a destroyed instance does not reload.
        mHandler.removeMessages(code_re_show);
        isShowing = false;
    }
}
