// Stand-in for the ad SDK, which can't be had here.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    int adCount;

    public static class Builder {

        private final AdSlot slot = new AdSlot();

        /**
         * Drops the code id, which the real SDK requests ads for.
         */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
