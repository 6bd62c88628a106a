// Stand-in for the vivo ad SDK (an outside ad service that cannot be had here).
package com.vivo.mobilead.unified.reward;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoRewardVideoAdListener {
    void onAdReady();
    void onAdShow();
    void onAdClick();
    void onAdFailed(VivoAdError error);
    void onAdClose();
    void onRewardVerify();
}
