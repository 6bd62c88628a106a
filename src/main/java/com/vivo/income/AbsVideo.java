/*
 * Manages a rewarded video ad. Loads are throttled and posted through a main-thread Handler,
 * showAd plays a ready ad once, and the close callback reports the reward result to the subclass.
 * loadAd queues realLoadAd so that successive loads are at least 10 seconds apart, replacing any
 * load already queued. onAdReady marks the ad ready, and onRewardVerify records that the reward
 * condition was met. onAdClose queues the next load, then calls onRewardSuccess or onRewardFailed
 * and resets the flag. Failed loads also queue another load.
 */
package com.vivo.income;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

public abstract class AbsVideo implements UnifiedVivoRewardVideoAdListener {
    // side 1. 初始化
    Activity mActivity;

    // side 2. 加载广告
    private static final String Tag = "vivo_ads_video";
    private String mPosId;
    private static final int Code_Load_Ad = 0x110;
    Handler mHandler;

    // load 后 onReady为true
    // show 后 onReady为false
    private boolean isReady = false;

    // =======视频广告真实对象=======
    UnifiedVivoRewardVideoAd mVideoAd;

    // =======子类实现=======
    public abstract void onRewardFailed(int rewartType, String msg);
    public abstract void onRewardSuccess();
    // ==================

    public AbsVideo(Activity activity, String posId) {
        mActivity = activity;
        mPosId = posId;

        // Bound to the Activity's main looper, so realLoadAd and the creation of the ad run on the
        // main thread whichever thread calls loadAd.
        mHandler = new Handler(mActivity.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case Code_Load_Ad:
                        realLoadAd();
                        break;
                }
            }
        };
    }

    public boolean isAdReady() {
        Log.e(Tag, "isAdReady " + isReady);
        // Also requires mVideoAd, which stays null until the first realLoadAd.
        return isReady && mVideoAd != null;
    }

    //region 加载广告
    private void realLoadAd() {
        AdParams.Builder builder = new AdParams.Builder(mPosId);
        mVideoAd = new UnifiedVivoRewardVideoAd(mActivity, builder.build(), this);
        mVideoAd.loadAd();
        // The time is stamped after loading starts. The field is static, so the 10-second spacing
        // is shared by all instances.
        last_load_time_stamp = System.currentTimeMillis();
    }
    //endregion

    /**
     * 每次load调用时间戳
     */
    private static long last_load_time_stamp = 0L;
    //region 发送加载指令
    public void loadAd() {
        // 根据时间间隔
        long delay = last_load_time_stamp + 10000 - System.currentTimeMillis();
        // The delay is the time left until 10 s after the last load. For example, a load 4 s ago
        // gives 6 s. Once 10 s have passed the value is negative and becomes 30 ms.
        if(delay < 0) {
            delay = 30L;
        }
        if (mHandler != null) {
            // Removing the queued message first collapses repeated calls into one queued load.
            mHandler.removeMessages(Code_Load_Ad);
            mHandler.sendEmptyMessageDelayed(Code_Load_Ad, delay);
        }
    }
    //endregion

    //region 获得准备好的广告
    public void showAd(Activity activity) {
        if (isAdReady()) {
            mVideoAd.showAd(activity);
        }
        // Cleared even when nothing was shown, so a call without a ready ad still needs a new ad
        // to become ready.
        isReady = false;
    }
    //endregion

    //region 加载完毕
    private void onVedioEnd() {
        loadAd();
    }
    //endregion

    //region UnifiedVivoRewardVideoAdListener 接口方法

    /**
     * 广告展示回调
     */
    @Override
    public void onAdShow() {
    }

    /**
     * 缓存成功
     */
    @Override
    public void onAdReady() {
        isReady = true;
    }

    /**
     * 广告失败回调，详见错误码描述
     * @param vivoAdError
     */
    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        onVedioEnd();
    }

    /**
     * Set by onRewardVerify during playback, read in onAdClose, and reset there for the next ad.
     */
    boolean success = false;

    /**
     * 广告被关闭的回调
     */
    @Override
    public void onAdClose() {
        // The next load is queued before the reward result is reported, so a new ad starts loading
        // after each close.
        onVedioEnd();

        // 此处分发奖励
        if (!success) {
            onRewardFailed(0, "广告播放失败");
        } else {
            onRewardSuccess();
        }
        success = false;
    }

    /**
     * 广告的点击回调方法
     */
    @Override
    public void onAdClick() {
    }

    /**
     * 激励视频播放完成，达到激励条件
     */
    @Override
    public void onRewardVerify() {
        Log.e(Tag, "onRewardVerify");
        success = true;
    }
    //endregion
}
