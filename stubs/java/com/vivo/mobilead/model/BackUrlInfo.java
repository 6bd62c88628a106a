// Stand-in for the vivo ad SDK (an outside ad service that cannot be had here).
package com.vivo.mobilead.model;

/** Where the user goes back to after an ad's click; the stand-in ads open nothing, so nothing is kept. */
public class BackUrlInfo {
    public BackUrlInfo(String backUrl, String btnName) {
    }
}
