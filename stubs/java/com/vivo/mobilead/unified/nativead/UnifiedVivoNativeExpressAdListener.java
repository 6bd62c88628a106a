// Stand-in for the vivo ad SDK (an outside ad service that cannot be had here).
package com.vivo.mobilead.unified.nativead;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoNativeExpressAdListener {
    void onAdReady(VivoNativeExpressView view);
    void onAdShow(VivoNativeExpressView view);
    void onAdClick(VivoNativeExpressView view);
    void onAdFailed(VivoAdError error);
    void onAdClose(VivoNativeExpressView view);
}
