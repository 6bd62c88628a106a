/*
 * A full-screen launch Activity that shows a splash ad and then hands off through
 * goToMainActivity, which subclasses implement along with skipSplash and initAdParams. onCreate
 * either moves straight on or inflates the splash layout, lets the subclass set the placement id
 * and orientation, and starts loading after 2 seconds. The listener puts the returned view into
 * the container and routes to the main screen on failure, skip or time-out. A click sets
 * isForceMain, so onResume moves on when the Activity comes back, and the clicked flag stops
 * onAdTimeOver from leaving in the meantime.
 */
package com.vivo.income;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

public abstract class AbsUnifiedSplashActivity extends Activity {
    protected static final String TAG = AbsUnifiedSplashActivity.class.getSimpleName();
    private ViewGroup mContainerView;

    protected String splash_pos_id;
    private UnifiedVivoSplashAd splashAd;
    private View adView;
    private AdParams adParams;
    private boolean isForceMain = false;
    private boolean clicked = false;
    private final Handler mHandler = new Handler();
    protected int orientation;
    protected String title;
    protected String desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set, so the window setup comes
        // before everything else.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        if (skipSplash()) {
            goToMainActivity();
            // finish removes the splash so it is not returned to, and return skips the layout and
            // ad setup.
            finish();
            return;
        }
        setContentView(VAHelper.getLayoutResourceId(this, "activity_splash_new"));
        mContainerView = findViewById(VAHelper.getIdResourceId(this, "container_splash_ad_view"));
        initAdParams();
        // Loading starts 2 s after creation. initAdParams runs first so subclasses can set
        // splash_pos_id and orientation. onDestroy cancels it if the user leaves first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAd();
            }
        }, 2000);
    }

    protected void loadAd() {
        // 销毁已有广告
        if (splashAd != null) {
            splashAd.destroy();
        }
        // 2. 创建广告实例
        initSplashAdAndLoad();
        splashAd = new UnifiedVivoSplashAd(this, unifiedVivoSplashAdListener, adParams);
        // 3. 调用mSplashAd的loadAd方法
        try {
            splashAd.loadAd();
        } catch (Throwable e) {
        }
    }

    protected abstract void goToMainActivity();

    protected abstract boolean skipSplash();

    protected abstract void initAdParams();

    protected void showAd() {
        // Nothing happens until onAdReady has stored a view, and the container is emptied first so
        // it holds only the current ad view.
        if (adView != null) {
            mContainerView.setVisibility(View.VISIBLE);
            mContainerView.removeAllViews();
            mContainerView.addView(adView);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while an ad view is on screen, so the user leaves this screen only
        // through the ad's skip or time-out.
        if (adView == null) {
            super.onBackPressed();
        }
    }

    private UnifiedVivoSplashAdListener unifiedVivoSplashAdListener = new UnifiedVivoSplashAdListener() {

        /**
         * 广告展示成功，但不代表有用户可见广告
         */
        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }

        /**
         * 广告展示失败、参考错误码
         * @param vivoAdError
         */
        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG, "onAdFailed: " + vivoAdError.getMsg());
            goToMainActivity();
        }

        /**
         * 广告返回成功，开屏添加，不代表有用户可见广告
         * @param view
         */
        @Override
        public void onAdReady(View view) {
            Log.d(TAG, "onAdReady");
            adView = view;
            showAd();
        }

        /**
         * 广告点击回调
         */
        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
            // Both flags are set here. isForceMain makes onResume move on, and clicked keeps
            // onAdTimeOver from moving on by itself.
            isForceMain = true;
            clicked = true;
        }

        /**
         * 广告被关闭回调
         */
        @Override
        public void onAdSkip() {
            Log.d(TAG, "onAdSkip");
            // Removing the view and clearing adView also lets the back button work again through
            // onBackPressed.
            if (adView != null) {
                adView.setVisibility(View.GONE);
                mContainerView.removeView(adView);
                mContainerView.setVisibility(View.GONE);
                adView = null;
            }
            goToMainActivity();
        }

        @Override
        public void onAdTimeOver() {
            Log.d(TAG, "onAdTimeOver");
            if (adView != null) {
                adView.setVisibility(View.GONE);
                mContainerView.removeView(adView);
                mContainerView.setVisibility(View.GONE);
                adView = null;
            }
            // Even when the ad was clicked, this flag makes the next onResume go to the main
            // screen.
            isForceMain = true;
            if(!clicked) {
                goToMainActivity();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this Activity, for example back from a clicked ad, but moves on
        // only once a click or time-out has set the flag.
        if (isForceMain) {
            goToMainActivity();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message on this handler.
        mHandler.removeCallbacksAndMessages(null);
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    private void initSplashAdAndLoad() {
        // 1. 创建AdParams.Builder对象
        AdParams.Builder builder = new AdParams.Builder(splash_pos_id);
        builder.setFetchTimeout(5000);
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com?i=12", "test"));
        // orientation must already be set by initAdParams, since it is read here at load time.
        builder.setSplashOrientation(orientation);
        adParams = builder.build();
    }
}
