/*
 * Loads a banner ad for one placement id and hands the returned view to a ViewHolder for display,
 * and any listener methods not defined here are left to subclasses. loadAndShow builds a new ad
 * object on each call, and the ad library calls back onAdReady with the view to show.
 */
package com.vivo.income;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;

public abstract class AbsBanner implements UnifiedVivoBannerAdListener {
    public static final String Tag = "vivo_ads_banner";

    Activity mActivity;
    ViewHolder mHolder;

    String mPosId;
    private UnifiedVivoBannerAd mBanner;

    public AbsBanner(Activity activity, String posId, ViewHolder mHolder) {
        mActivity = activity;
        this.mHolder = mHolder;
        mPosId = posId;
    }

    public void loadAndShow() {
        // The previous ad is destroyed before the field is overwritten, since after that the old
        // instance could no longer be reached to destroy it.
        if (mBanner != null) {
            mBanner.destroy();
        }
        AdParams.Builder builder = new AdParams.Builder(mPosId);
        // The ad library is asked to rotate the banner every 15 seconds.
        builder.setRefreshIntervalSeconds(15);
        mBanner = new UnifiedVivoBannerAd(mActivity, builder.build(), this);
        mBanner.loadAd();
    }

    @Override
    public void onAdShow() {
        Log.e(Tag, "onAdShow");
    }

    @Override
    public void onAdReady(View adView) {
        Log.e(Tag, "onAdReady");

        mHolder.showView(adView);
    }

    @Override
    public void onAdClick() {
        Log.e(Tag, "onAdClick");
    }
}
