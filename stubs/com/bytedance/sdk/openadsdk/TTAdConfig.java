/* Plain stand-in for the ad SDK's config: its builder takes the settings and keeps none. */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    public static class Builder {
        private final TTAdConfig c = new TTAdConfig();

        public Builder appId(String id) {
            return this;
        }

        public Builder data(String d) {
            return this;
        }

        public Builder useTextureView(boolean b) {
            return this;
        }

        public Builder debug(boolean b) {
            return this;
        }

        public Builder allowShowNotify(boolean b) {
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder supportMultiProcess(boolean b) {
            return this;
        }

        public TTAdConfig build() {
            return c;
        }
    }
}
