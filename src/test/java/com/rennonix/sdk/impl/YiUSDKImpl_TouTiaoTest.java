/*
 * Starts the real MainActivity under Robolectric, so YiUSDKImpl_TouTiao runs against the stub ad
 * SDK, whose LocalAdNative answers each load by posting to the main looper. A test waits on the
 * wall clock with tick, which then idles the main looper so that the timer's work and the load
 * answers run. Results are read back from the activity's log tag. Two tests swap in FakeAdNative
 * after start, so they can answer or withhold loads themselves and count how many were asked for.
 */
package com.rennonix.sdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.reddream.game.trickyrescue.MainActivity;
import com.reddream.game.trickyrescue.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Runs each ad flow from the launcher Activity, with the retry timer's real 5-second ticks. */
@RunWith(RobolectricTestRunner.class)
public class YiUSDKImpl_TouTiaoTest {

    private static MainActivity start() {
        // setup drives create, start and resume, so the SDK is initialised and has seen onStart
        // and onResume before the test gets the activity.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static YiUSDKImpl_TouTiao sdk(MainActivity activity) {
        // The cast holds because MainActivity always creates a YiUSDKImpl_TouTiao.
        return (YiUSDKImpl_TouTiao) activity.mSDK;
    }

    /** Waits for the timer's next tick and runs what it posted, and the loads' answers. */
    private static void tick() throws InterruptedException {
        // The extra half second lets a 5-second tick fire; idle then runs, on the test thread,
        // what the timer posted to the main looper and the stub's posted load answers.
        Thread.sleep(5500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The results the activity has logged, waiting up to 2 s for the first one. */
    private static List<String> results() throws InterruptedException {
        List<String> out = new ArrayList<>();
        // Polls every 100 ms, at most 20 times, and stops once the tag holds any entry. It returns
        // the entries present at that moment, so a result arriving later is missed, and an empty
        // list means nothing came within about 2 s.
        for (int i = 0; i < 20 && out.isEmpty(); i++) {
            Thread.sleep(100);
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MainActivity")) {
                out.add(item.msg);
            }
        }
        return out;
    }

    @Test
    public void startInitialisesTheSdk() {
        YiUSDKImpl_TouTiao sdk = sdk(start());
        assertNotNull(sdk.mTTAdManager);
        // The SDK is expected to keep the very manager that the stub's TTAdSdk.init created.
        assertSame(TTAdSdk.getAdManager(), sdk.mTTAdManager);
        assertNotNull(sdk.mTTAdNative);
    }

    @Test
    public void bannerLoadsOnATickAndShowsAndHides() throws InterruptedException {
        MainActivity activity = start();
        YiUSDKImpl_TouTiao sdk = sdk(activity);
        ViewGroup holder = activity.findViewById(R.id.banner_container);
        // One tick is expected to issue the banner load, and idle then delivers the stub's view
        // into banner_container.
        tick();
        assertEquals(1, holder.getChildCount());
        assertSame(sdk.mBannerView, holder.getChildAt(0));
        sdk.doShowBanner(true);
        assertEquals(View.VISIBLE, holder.getVisibility());
        sdk.doShowBanner(false);
        // Hiding is expected to give INVISIBLE, not GONE, so the holder keeps its layout space.
        assertEquals(View.INVISIBLE, holder.getVisibility());
    }

    @Test
    public void rewardedVideoGivesOneHalfASecondAfterClose() throws InterruptedException {
        MainActivity activity = start();
        tick();
        sdk(activity).doShowVideo(0);
        // Nothing is logged right after the call, even though the stub's video runs all its
        // callbacks inside the show call; the result is expected only after a delay, which
        // results() waits out.
        assertTrue(ShadowLog.getLogsForTag("MainActivity").isEmpty());
        assertEquals(List.of("onViewVideoResult 1"), results());
    }

    @Test
    public void fullScreenVideoStaysReadyAcrossTicksAndReloadsAfterClose() throws InterruptedException {
        YiUSDKImpl_TouTiao sdk = sdk(start());
        // Before the first tick no full-screen video has been loaded.
        assertFalse(sdk.isInterAdsReady());
        tick();
        assertTrue(sdk.isInterAdsReady());
        TTFullScreenVideoAd ad = sdk.mTTFullVideoAd;
        tick();
        // A second tick is expected to keep the ready ad rather than load a new one.
        assertSame(ad, sdk.mTTFullVideoAd);
        sdk.doShowInterstitialAd(0);
        // The full-screen result is 0 even though the stub's video plays to completion.
        assertEquals(List.of("onViewInterstitialsAdsResult 0"), results());
        // Showing drops the ad at once; the reload it starts is answered only when the next idle
        // runs the stub's posted answer.
        assertFalse(sdk.isInterAdsReady());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sdk.isInterAdsReady());
    }

    @Test
    public void webPageOpensTheUrlAndEmptyOpensTheStore() {
        MainActivity activity = start();
        sdk(activity).jumpToWebPage("https://example.org/x");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.org/x"), intent.getData());
        // An empty URL is expected to open the store page asserted below instead.
        sdk(activity).jumpToWebPage("");
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.reddream.game.drawgame"),
                shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void beforeAnyLoadOnlyTheVideoAnswersWithZero() throws InterruptedException {
        MainActivity activity = start();
        YiUSDKImpl_TouTiao sdk = sdk(activity);
        sdk.doShowBanner(true);
        // With no banner loaded, showing is expected to leave the holder invisible.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.banner_container).getVisibility());
        sdk.doShowInterstitialAd(0);
        // With nothing loaded, the interstitial is expected to report nothing, so results() waits
        // the full 2 s and returns empty.
        assertTrue(results().isEmpty());
        sdk.doShowVideo(0);
        // Unlike the interstitial, the video answers 0 inside the call, so the log is read without
        // waiting.
        assertEquals("onViewVideoResult 0", ShadowLog.getLogsForTag("MainActivity").get(0).msg);
    }

    @Test
    public void videoClosedUnrewardedGivesZeroAndAnErrorLetsTheNextTickReload() throws InterruptedException {
        YiUSDKImpl_TouTiao sdk = sdk(start());
        FakeAdNative fake = new FakeAdNative();
        // Swapped in after start and before the first tick, so every load the timer issues reaches
        // the fake.
        sdk.mTTAdNative = fake;
        tick();
        assertEquals(1, fake.mRewardLoads);
        // Answered by hand with a video that closes without onRewardVerify, so the expected result
        // is 0.
        fake.mRewardListener.onRewardVideoAdLoad(new UnrewardedVideoAd());
        sdk.doShowVideo(0);
        assertEquals(List.of("onViewVideoResult 0"), results());

        UnrewardedVideoAd failing = new UnrewardedVideoAd();
        fake.mRewardListener.onRewardVideoAdLoad(failing);
        // This video fails after loading; the next tick is expected to ask for a fresh load, and
        // mTTRewardVideoAd stays null because the fake never answers that load.
        failing.mListener.onVideoError();
        tick();
        assertEquals(2, fake.mRewardLoads);
        assertNull(sdk.mTTRewardVideoAd);
    }

    /** Takes the loads without answering them, so the test answers them itself. */
    private static class FakeAdNative implements TTAdNative {
        int mRewardLoads;
        RewardVideoAdListener mRewardListener;

        /**
         * Banner and full-screen loads are swallowed, so those ads never load while the fake is in
         * place.
         */
        @Override
        public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        }

        @Override
        public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
            mRewardLoads++;
            mRewardListener = listener;
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        }
    }

    /** A video that is closed before its reward is verified. */
    private static class UnrewardedVideoAd implements TTRewardVideoAd {
        RewardAdInteractionListener mListener;

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            mListener = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            // Raises only show and then close, skipping onVideoComplete and onRewardVerify.
            mListener.onAdShow();
            mListener.onAdClose();
        }
    }
}
