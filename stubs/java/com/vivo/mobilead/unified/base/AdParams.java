// Stand-in for the vivo ad SDK (an outside ad service that cannot be had here).
package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.model.BackUrlInfo;

/** Only keeps what was set; nothing here changes how the stand-in ads behave. */
public class AdParams {
    private final String posId;
    public int refreshIntervalSeconds;
    public int videoPolicy;
    public int nativeExpressWidth;
    public int fetchTimeout;
    public BackUrlInfo backUrlInfo;
    public int splashOrientation;

    private AdParams(String posId) {
        this.posId = posId;
    }

    public String getPosId() {
        return posId;
    }

    public static class Builder {
        private final AdParams params;

        public Builder(String posId) {
            params = new AdParams(posId);
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            params.refreshIntervalSeconds = seconds;
            return this;
        }

        public Builder setVideoPolicy(int policy) {
            params.videoPolicy = policy;
            return this;
        }

        public Builder setNativeExpressWidth(int width) {
            params.nativeExpressWidth = width;
            return this;
        }

        public Builder setFetchTimeout(int timeout) {
            params.fetchTimeout = timeout;
            return this;
        }

        public Builder setBackUrlInfo(BackUrlInfo info) {
            params.backUrlInfo = info;
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            params.splashOrientation = orientation;
            return this;
        }

        public AdParams build() {
            return params;
        }
    }
}
