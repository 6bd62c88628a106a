// Stand-in for the vivo ad SDK (an outside ad service that cannot be had here).
package com.vivo.mobilead.unified.interstitial;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoInterstitialAdListener {
    void onAdReady();
    void onAdShow();
    void onAdClick();
    void onAdFailed(VivoAdError error);
    void onAdClose();
}
