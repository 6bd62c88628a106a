// Stand-in for the vivo ad SDK (an outside ad service that cannot be had here).
package com.vivo.mobilead.unified.splash;

import android.view.View;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoSplashAdListener {
    void onAdReady(View adView);
    void onAdShow();
    void onAdClick();
    void onAdFailed(VivoAdError error);
    void onAdSkip();
    void onAdTimeOver();
}
