/* Stand-in for the vivo union SDK (sign-in), a service that can't be had here. */
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String openId);

    void onVivoAccountLoginCancel();
}
