/*
 * Shows a native-express banner ad inside its own ViewHolder and refreshes it on a timer, using
 * the class itself as the Handler for the refresh message. loadAndShow requests a new ad 280 wide.
 * onAdReady swaps the returned view into the holder, onAdShow schedules the next refresh after
 * interval milliseconds, and onAdFailed retries after 10 seconds. While triggerView has hidden the
 * banner, loadAndShow only reschedules itself each second. Closing, from the holder's close button
 * or the ad's own close event, cancels refreshes, drops the ad and hides the view before
 * afterClosed is called.
 */
package com.vivo.income;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public abstract class AbsNativeExpressBanner extends Handler implements UnifiedVivoNativeExpressAdListener {
    private static final int Code_Refresh = 0x110;
    private static final String Tag = AbsNativeExpressBanner.class.getSimpleName();

    private String posId;

    private ViewHolder mHolder;
    private Activity mActivity;
    /**
     * This field is set to this object in the constructor, so queued messages arrive in
     * handleMessage below.
     */
    private Handler mHandler;

    private UnifiedVivoNativeExpressAd nativeExpressAd;
    // 广告刷新间隔
    private int interval = 15 * 1000;

    public AbsNativeExpressBanner(Activity activity, String posId, boolean isCenter) {
        this.posId = posId;
        mActivity = activity;
        // 初始化偏移
        int offset = VAHelper.dp2px(activity, 280);
        mHolder = new ViewHolder(activity, isCenter, offset);
        mHolder.addClose(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // close runs first, so the refresh timer and the ad are already cleared when the
                // subclass reacts.
                close();
                afterClosed();
            }
        });
        mHandler = this;
    }

    public void close() {
        mHandler.removeMessages(Code_Refresh);
        // Setting the ad to null is how onAdReady recognises a result from a load that started
        // before the close.
        nativeExpressAd = null;
        mHolder.hideView();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case Code_Refresh:
                loadAndShow();
                break;
            default:
                break;
        }
    }

    //region 子类实现
    protected abstract void afterClosed();
    //endregion

    //region 加载广告
    public void loadAndShow() {
        if (hidden) {
            // While the banner is hidden, no load happens and the check repeats every second until
            // the banner is shown again.
            mHandler.sendEmptyMessageDelayed(Code_Refresh, 1000);
            return;
        }
        // Pending refreshes are removed so that a manual call and a timed one do not both load.
        mHandler.removeMessages(Code_Refresh);
        AdParams.Builder builder = new AdParams.Builder(posId);
        builder.setVideoPolicy(0);
        builder.setNativeExpressWidth(280);
        nativeExpressAd = new UnifiedVivoNativeExpressAd(mActivity,builder.build(), this);
        nativeExpressAd.loadAd();
    }
    //endregion


    //region UnifiedVivoNativeExpressAdListener 接口方法
    @Override
    public void onAdReady(VivoNativeExpressView vivoNativeExpressView) {
        Log.e(Tag, "onAdReady");
        // A load still in flight when the banner was closed is dropped.
        if (nativeExpressAd == null) {
            return;
        }
        mHolder.hideView();
        mHolder.showView(vivoNativeExpressView);
    }

    @Override
    public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
        Log.e(Tag, "onAdShow");
        // Each show schedules the next refresh. For example, after setInterval(30) the next load
        // starts 30000 ms later.
        mHandler.sendEmptyMessageDelayed(Code_Refresh, interval);
    }

    @Override
    public void onAdFailed(VivoAdError adError) {
        // 重试逻辑 10秒后
        Log.e(Tag, "onAdFailed " + adError.getCode() + " " + adError.getMsg());
        // There is no retry cap, so failures keep retrying every 10 seconds until close removes
        // the message.
        mHandler.sendEmptyMessageDelayed(Code_Refresh, 10 * 1000);

    }

    @Override
    public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
        Log.e(Tag, "onAdClick");
    }

    @Override
    public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
        Log.e(Tag, "onAdClose");
        close();
        afterClosed();
    }
    //endregion

    //region 设置间隔
    public void setInterval(int second) {
        // Takes seconds and stores milliseconds. The new value applies from the next onAdShow,
        // because a refresh already queued keeps its delay.
        this.interval = second * 1000;
    }
    //endregion


    boolean hidden = false;
    public void triggerView(boolean isHidden) {
        hidden = isHidden;
        mHolder.triggerView(isHidden);
    }
}
