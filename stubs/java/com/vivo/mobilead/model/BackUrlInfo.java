// Stand-in for the vivo ad SDK (an outside ad service that cannot be had here).
package com.vivo.mobilead.model;

public class BackUrlInfo {
    public final String backUrl;
    public final String btnName;

    public BackUrlInfo(String backUrl, String btnName) {
        this.backUrl = backUrl;
        this.btnName = btnName;
    }
}
