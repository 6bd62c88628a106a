/* Stand-in for the vivo union SDK (billing), a service that can't be had here. */
package com.vivo.unionsdk.open;

public interface VivoPayCallback {
    int CODE_SUCCESS = 0;
    int CODE_UNPAID = -1;

    void onVivoPayResult(int code);
}
