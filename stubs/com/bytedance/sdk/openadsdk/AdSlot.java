/* Plain stand-in for the ad SDK's request slot: carries the code id. */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    String codeId;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String id) {
            slot.codeId = id;
            return this;
        }

        /**
         * The size is dropped in this stub; the real SDK's builder keeps it on the slot.
         */
        public Builder setExpressViewAcceptedSize(float w, float h) {
            return this;
        }

        public Builder setImageAcceptedSize(int w, int h) {
            return this;
        }

        public Builder setSupportDeepLink(boolean b) {
            return this;
        }

        public Builder setOrientation(int o) {
            return this;
        }

        public Builder setAdCount(int n) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
