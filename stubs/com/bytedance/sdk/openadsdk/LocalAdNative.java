// Stand-in for the TouTiao ad SDK: answers each load later on the main looper with a local ad
// (a solid-colour banner, videos that play out at once); it fetches and plays nothing.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Collections;

class LocalAdNative implements TTAdNative {
    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    LocalAdNative(Context context) {
        mContext = context;
    }

    /**
     * Every load here succeeds and onError is never called; the TouTiao SDK reports failed or
     * unfilled requests through onError.
     */
    @Override
    public void loadBannerExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                float density = mContext.getResources().getDisplayMetrics().density;
                final View view = new View(mContext);
                view.setLayoutParams(new FrameLayout.LayoutParams(
                        (int) (adSlot.mExpressWidth * density), (int) (adSlot.mExpressHeight * density)));
                TTNativeExpressAd ad = new TTNativeExpressAd() {
                    @Override
                    public View getExpressAdView() {
                        return view;
                    }

                    @Override
                    public void render() {
                        view.setBackgroundColor(Color.rgb(255, 140, 0));
                    }
                };
                listener.onNativeExpressAdLoad(Collections.singletonList(ad));
            }
        });
    }

    @Override
    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd() {
                    private RewardAdInteractionListener mListener;

                    @Override
                    public void setRewardAdInteractionListener(RewardAdInteractionListener l) {
                        mListener = l;
                    }

                    @Override
                    public void showRewardVideoAd(Activity activity) {
                        mListener.onAdShow();
                        mListener.onVideoComplete();
                        mListener.onRewardVerify(true, adSlot.mRewardAmount, adSlot.mRewardName, 0, null);
                        mListener.onAdClose();
                    }
                });
                listener.onRewardVideoCached();
            }
        });
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, final FullScreenVideoAdListener listener) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd() {
                    private FullScreenVideoAdInteractionListener mListener;

                    @Override
                    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener l) {
                        mListener = l;
                    }

                    @Override
                    public void showFullScreenVideoAd(Activity activity) {
                        mListener.onAdShow();
                        mListener.onVideoComplete();
                        mListener.onAdClose();
                    }
                });
                listener.onFullScreenVideoCached();
            }
        });
    }
}
