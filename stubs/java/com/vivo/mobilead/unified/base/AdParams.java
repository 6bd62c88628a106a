// Stand-in for the vivo ad SDK (an outside ad service that cannot be had here).
package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.model.BackUrlInfo;

/** The stand-in ads behave the same whatever is set here, so nothing is kept. */
public class AdParams {
    public static class Builder {
        public Builder(String posId) {
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            return this;
        }

        public Builder setVideoPolicy(int policy) {
            return this;
        }

        public Builder setNativeExpressWidth(int width) {
            return this;
        }

        public Builder setFetchTimeout(int timeout) {
            return this;
        }

        public Builder setBackUrlInfo(BackUrlInfo info) {
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            return this;
        }

        public AdParams build() {
            return new AdParams();
        }
    }
}
