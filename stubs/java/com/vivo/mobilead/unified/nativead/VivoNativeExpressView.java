// Stand-in for the vivo ad SDK (an outside ad service that cannot be had here).
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.widget.FrameLayout;

/** The native express ad view: a plain placeholder filled by VivoAdManager.placeholder. */
public class VivoNativeExpressView extends FrameLayout {
    public VivoNativeExpressView(Context context) {
        super(context);
    }
}
