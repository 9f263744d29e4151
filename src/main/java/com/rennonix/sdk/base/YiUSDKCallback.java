/*
 * The sink through which the ad layer reports how each shown ad ended.
 */
package com.rennonix.sdk.base;

/**
 * Receives the ad layer's results: 1 for a rewarded video watched to its reward, else 0.
 */
public interface YiUSDKCallback {
    void onViewVideoResult(int result);

    void onViewInterstitialsAdsResult(int result);
}
