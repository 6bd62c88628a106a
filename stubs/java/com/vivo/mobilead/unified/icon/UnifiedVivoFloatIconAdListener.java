// Stand-in for the vivo ad SDK (an outside ad service that cannot be had here).
package com.vivo.mobilead.unified.icon;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoFloatIconAdListener {
    void onAdReady();
    void onAdShow();
    void onAdClick();
    void onAdFailed(VivoAdError error);
    void onAdClose();
}
