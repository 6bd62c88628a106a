/*
 * Loads a native-express ad and shows it as a centred interstitial in a ViewHolder, telling
 * subclasses of show, load failure and close. loadAd requests the ad, and onAdReady stores the
 * returned view and marks it ready. loadAndShow sets showOnReady so the view is shown as soon as
 * it arrives. showAd moves the stored view into the holder and then clears it, so each loaded view
 * is shown at most once and isAdReady stays false until the next onAdReady.
 */
package com.vivo.income;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public abstract class AbsNativeExpressInter implements UnifiedVivoNativeExpressAdListener {
    private static final String Tag = AbsNativeExpressInter.class.getSimpleName();

    private String posId;

    private ViewHolder mHolder;
    private Activity mActivity;

    private UnifiedVivoNativeExpressAd nativeExpressAd;
    private VivoNativeExpressView vivoNativeExpressView;
    /**
     * Set by onAdReady and cleared by showAd, and isAdReady also requires the stored view to be
     * non-null.
     */
    private boolean isReady = false;

    public AbsNativeExpressInter(Activity activity, String posId) {
        this.posId = posId;
        mActivity = activity;
        mHolder = new ViewHolder(activity, Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, ViewGroup.LayoutParams.WRAP_CONTENT);
        mHolder.addClose(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
                afterClosed();
            }
        });
    }

    /**
     * Only the view is hidden, and a load still in progress is not cancelled, so its onAdReady
     * will still store the view.
     */
    public void close() {
        mHolder.hideView();
    }

    //region 子类实现
    protected abstract void afterClosed();
    protected abstract void onLoadFailed(String msg);
    protected abstract void onShow();
    //endregion

    //region 加载广告
    public void loadAd() {
        AdParams.Builder builder = new AdParams.Builder(posId);
        builder.setVideoPolicy(0);
        builder.setNativeExpressWidth(280);
        nativeExpressAd = new UnifiedVivoNativeExpressAd(mActivity,builder.build(), this);
        nativeExpressAd.loadAd();

    }

    // 加载完成后是否立即展示
    private boolean showOnReady = false;
    /**
     * The flag is set before loading so that onAdReady shows the result as soon as it arrives.
     */
    public void loadAndShow() {
        showOnReady = true;
        loadAd();
    }
    //endregion


    //region UnifiedVivoNativeExpressAdListener 接口方法
    @Override
    public void onAdReady(VivoNativeExpressView vivoNativeExpressView) {
        Log.e(Tag, "onAdReady");
        this.vivoNativeExpressView = vivoNativeExpressView;
        isReady = true;
        if(showOnReady) {
            showAd();
        }
        // Cleared after every ready event, so a later plain loadAd does not show automatically.
        showOnReady = false;
    }

    @Override
    public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
        Log.e(Tag, "onAdShow");
        onShow();
    }

    @Override
    public void onAdFailed(VivoAdError adError) {
        Log.e(Tag, "onAdFailed " + adError.getCode() + " " + adError.getMsg());
        // Cleared on failure as well, so a later plain loadAd will not show on its own.
        showOnReady = false;
        onLoadFailed(adError.getCode() + " " + adError.getMsg());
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

    public boolean isAdReady() {
        return isReady && vivoNativeExpressView != null;
    }

    public void showAd() {
        // Callers are expected to check isAdReady first, and the stored view is read here before
        // being cleared below.
        mHolder.hideView();
        mHolder.showView(vivoNativeExpressView);
        isReady = false;
        vivoNativeExpressView = null;
    }
}
