// Stand-in for the TouTiao ad SDK: what one ad request asks for. The local ads use the banner
// size and the reward; the rest is taken and dropped.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    int mExpressWidth;
    int mExpressHeight;
    String mRewardName;
    int mRewardAmount;

    public static class Builder {
        private final AdSlot mSlot = new AdSlot();

        public Builder setCodeId(String codeId) { return this; }
        public Builder setSupportDeepLink(boolean support) { return this; }
        public Builder setExpressViewAcceptedSize(float width, float height) { mSlot.mExpressWidth = (int) width; mSlot.mExpressHeight = (int) height; return this; }
        public Builder setAdCount(int count) { return this; }
        public Builder setImageAcceptedSize(int width, int height) { return this; }
        public Builder setRewardName(String name) { mSlot.mRewardName = name; return this; }
        public Builder setRewardAmount(int amount) { mSlot.mRewardAmount = amount; return this; }
        public Builder setOrientation(int orientation) { return this; }
        public Builder setMediaExtra(String extra) { return this; }
        public AdSlot build() { return mSlot; }
    }
}
