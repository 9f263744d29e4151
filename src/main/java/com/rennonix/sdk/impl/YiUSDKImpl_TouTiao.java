/*
 * Connects the base SDK hooks to one ad SDK for banner, full-screen interstitial and rewarded
 * video ads. onInit starts the SDK and a five-second timer that, on the UI thread, requests each
 * ad kind whose ready flag is still false. Each load listener stores the returned ad or view and
 * sets that flag, and the doShow methods display whatever is stored. Rewarded video results reach
 * m_callback 500 ms after the ad closes, using a flag that reward verification sets during that
 * showing. Many remaining hooks, such as pay, share, login and the lifecycle callbacks, are empty
 * or return false or null.
 */
package com.rennonix.sdk.impl;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.reddream.game.trickyrescue.R;
import com.rennonix.sdk.base.YiUSDKBase;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class YiUSDKImpl_TouTiao extends YiUSDKBase {
    TTAdManager mTTAdManager = null;
    /**
     * Factory used by the banner, video and interstitial load methods to send requests; it is
     * assigned only if SDK init gets that far without throwing.
     */
    TTAdNative mTTAdNative = null;
    /**
     * Latest loaded rewarded video. Each doInitVideo sets it to null first, so doShowVideo reports
     * 0 until the new request succeeds.
     */
    TTRewardVideoAd mTTRewardVideoAd = null;
    /**
     * Latest loaded full-screen ad; it is only replaced by a later successful load, never set back
     * to null here.
     */
    TTFullScreenVideoAd mTTFullVideoAd = null;
    /**
     * Set only when a banner load returns a non-null view; doShowBanner does nothing while it is
     * null.
     */
    View mBannerView = null;
    View mMediumView = null;
    /**
     * Periodic reload timer, created in onInit and cancelled in onDestroy.
     */
    private Timer mTimer;
    /**
     * Created lazily on the first rewarded video close and reused for every later close.
     */
    private Timer mVideoCallbackTimer;
    private boolean mBannerLoaded = false;
    private boolean mMediumLoaded = false;
    private boolean mVideoLoaded = false;
    private boolean mInterLoaded = false;
    /**
     * True from a full-screen load until that ad closes; it drives both the reload timer and
     * isInterAdsReady.
     */
    private boolean mInterAdsReady = false;
    /**
     * Cleared at each show, set by reward verification, and read by the delayed close task to
     * choose result 1 or 0.
     */
    private boolean mVideoFinished = false;
    /**
     * Counts doShowBanner(true) calls that get past the null check.
     */
    private int mShowBannerTimes = 0;


    @Override
    public boolean canShowExit() {
        return false;
    }

    @Override
    public boolean onShowExit() { return false;  }
    @Override
    public void DoDebugClearAllItems() {

    }

    @Override
    public void jumpToWebPage(String url) {
        // url must be non-null because equals is called on it; an empty string is replaced by a
        // fixed store page link.
        if(url.equals("")){
            url = "https://play.google.com/store/apps/details?id=com.reddream.game.drawgame";
        }
        // An ACTION_VIEW intent with the parsed Uri lets the system pick whichever app handles
        // that link.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        m_Activity.startActivity(intent);
    }

    @Override
    public void doInviteFriends() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroy() {
        // Assumes onInit already created mTimer. The callback timer is null-checked because it
        // exists only after a rewarded video has closed.
        mTimer.cancel();
        if(mVideoCallbackTimer != null) {
            mVideoCallbackTimer.cancel();
        }
    }

    @Override
    public void onInit() {

        try {
            // asyncInit(true) asks the SDK to finish starting in the background, so later load
            // requests may run before it is fully ready.
            TTAdSdk.init(m_Context, new TTAdConfig.Builder()
                    .appId("YOUR_APP_ID")
                    .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                    .appName("囧笔求生")
                    .titleBarTheme(1)//落地页主题
                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                    .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                    .debug(true) //测试阶段打开，可以通过日志排查问题
                    .directDownloadNetworkType(4, 5) //允许直接下载的网络状态集合
                    .supportMultiProcess(false) //是否支持多进程，true支持
                    .asyncInit(true) //是否异步初始化sdk
                    .build());
            mTTAdManager = TTAdSdk.getAdManager();
            // Ad requests go through this native factory, built for the same context passed to
            // init.
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(m_Context);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        // 每5秒检查一次，重新加载尚未加载成功的广告
        mTimer = new Timer();
        // The first tick runs after 5000 ms and then every 5000 ms, until onDestroy cancels the
        // timer.
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so the load calls and any view changes
                // they cause are moved to the UI thread.
                m_Activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(!mBannerLoaded){
                            doInitBanner();
                        }
                        // The interstitial check reads mInterAdsReady, the flag its load listener
                        // sets, rather than mInterLoaded.
                        if(!mInterAdsReady){
                            doLoadInterstitialAd();
                        }
                        if(!mVideoLoaded){
                            doInitVideo();
                        }
                    }
                });
            }
            //延迟多少毫秒执行
        }, 5000, 5000);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void doRegNotify(String title, String context) {

    }

    @Override
    public void onDoInitQuery() {

    }

    @Override
    public void doPay(String p, int payway){

    }

    @Override
    public void doShareGameLink(String Id, boolean isFacebook){

    }

    @Override
    public void doFacebookLogin(boolean isFlag){

    }

    @Override
    public boolean isFacebookLogin(){
        return false;
    }

    @Override
    public void doShowVideo(int ad) {
        if(mTTRewardVideoAd != null) {
            // Reset before showing so a reward verified in an earlier showing cannot produce
            // result 1 for this one.
            mVideoFinished = false;
            mTTRewardVideoAd.showRewardVideoAd(m_Activity);
        }
        else{
            if(m_callback != null)
            {
                // With no loaded video the caller gets 0 at once, with no delay and no ad shown.
                m_callback.onViewVideoResult(0);
            }
        }
    }

    @Override
    public void doShowInterstitialAd(int ad){
        // If no full-screen ad has loaded, the call returns quietly and no callback is sent.
        if(mTTFullVideoAd != null) {
            mTTFullVideoAd.showFullScreenVideoAd(m_Activity);
        }
    }

    @Override
    public void  doShowNativeAd(boolean show, float x, float y, float w, float h, int type) {
        // Only the show flag is passed on to doShowMedium.
        doShowMedium(show);
    }

    @Override
    public void doShowBanner(boolean show) {
        // The null check uses the loaded ad view, but visibility is applied to m_bannerView, the
        // container whose banner_container frame received that view.
        if(mBannerView == null) return;
        if(show)
        {
            mShowBannerTimes++;
            // bringToFront puts the container above its siblings so the banner is not covered by
            // other views.
            m_bannerView.bringToFront();
            m_bannerView.setVisibility(View.VISIBLE);
        }else
        {
            // INVISIBLE hides the banner but still keeps its layout space, unlike GONE.
            m_bannerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void doShowMedium(boolean show) {
        // The same pattern as the banner: the guard is mMediumView and visibility is set on
        // m_nativeView.
        if(mMediumView == null) return;
        if(show)
        {
            m_nativeView.bringToFront();
            m_nativeView.setVisibility(View.VISIBLE);
        }else
        {
            m_nativeView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean isMediumLoaded(){
        return false;
    }

    @Override
    public boolean isInterAdsReady() {
        return mInterAdsReady;
    }

    @Override
    public boolean isMusicEnabled(){
        return false;
    }

    private void doInitMedium() {
    }

    private void doInitBanner(){
        Log.d("TTTT", "doInitBanner---1");
        // The express slot asks for one ad sized 600 by 90 dp.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_BANNER_CODE_ID") //广告位id
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(600,90) //期望模板广告view的size,单位dp
                .setAdCount(1) //请求广告数量
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600,90)
                .build();

        //load广告
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            //请求失败回调
            @Override
            public void onError(int code, String message) {
                Log.d("TTTT", "doInitBanner onError---" + message);
            }
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.d("TTTT", "onNativeExpressAdLoad---");
                // An empty result returns without setting mBannerLoaded, so the next timer tick
                // requests a banner again.
                if (ads.size()<=0){
                    return;
                }
                View bannerView = ads.get(0).getExpressAdView();
                if(bannerView == null){
                    return;
                }
                    mBannerView = bannerView;
                    //渲染广告
                    ads.get(0).render();
                    FrameLayout layout = m_bannerView.findViewById(R.id.banner_container);
                    // Clearing the frame makes a reload replace the previous banner instead of
                    // stacking views.
                    layout.removeAllViews();
                    layout.addView(bannerView);
                    mBannerLoaded = true;
                }


        });
        mBannerLoaded = false;
    }

    private void doInitVideo() {
        // Dropping the old ad here means a show call made during the reload gets result 0.
        mTTRewardVideoAd = null;
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_REWARD_VIDEO_CODE_ID") //广告位id
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("奖励") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setOrientation(1)//设置期望视频播放的方向：竖屏
                .setMediaExtra("media_extra") //用户透传的信息
                .build();
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load leaves the flag false, so the timer retries five seconds later.
                mVideoLoaded = false;
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached() {
            }

            //视频广告的素材加载完毕，比如视频url等，在此回调后，可以播放在线视频，网络不好可能出现加载缓冲，影响体验。
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Only the single ad object passed to this callback is kept, even though the slot
                // asks for two.
                mTTRewardVideoAd = ad;
                mVideoLoaded = true;
                mTTRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        // Closing marks the video as used, so the next timer tick loads a fresh
                        // one.
                        mVideoLoaded = false;
                        // The result goes out 500 ms after close, from one Timer thread shared by
                        // all closes rather than the UI thread. mVideoFinished at that moment
                        // decides between 1 and 0.
                        if(mVideoCallbackTimer == null) {
                            mVideoCallbackTimer = new Timer();
                        }
                        mVideoCallbackTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if(m_callback != null) {
                                    if(mVideoFinished) {
                                        m_callback.onViewVideoResult(1);
                                    }
                                    else{
                                        m_callback.onViewVideoResult(0);
                                    }
                                }
                            }
                        }, 500);
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                        // After a playback error the result will be 0, and the timer will reload
                        // the ad.
                        mVideoFinished = false;
                        mVideoLoaded = false;
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // Any call to this callback sets the flag, whatever values rewardVerify
                        // and errorCode hold.
                        mVideoFinished = true;
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
            }
        });
        mVideoLoaded = false;
    }

    /**
     * 加载插屏广告
     */
    private void doLoadInterstitialAd() {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_FULLSCREEN_VIDEO_CODE_ID") //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1)//设置期望视频播放的方向：竖屏
                .build();
        //请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Storing the ad and raising the ready flag together lets doShowInterstitialAd and
                // isInterAdsReady agree.
                mTTFullVideoAd = ad;
                mInterAdsReady = true;
                mTTFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        if(m_callback != null) {
                            // An interstitial close is always reported as 0; this listener has no
                            // success case.
                            m_callback.onViewInterstitialsAdsResult(0);
                        }
                        // Lowering the flag and then requesting the next ad here means a
                        // replacement load starts as soon as this one closes.
                        mInterAdsReady = false;
                        doLoadInterstitialAd();
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });
    }

    @Override
    public String getIapSDKName() {
        // No in-app purchase SDK name is reported.
        return null;
    }
}
