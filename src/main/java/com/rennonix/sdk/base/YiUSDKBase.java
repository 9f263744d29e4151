/*
 * Holds what a concrete ad layer needs from its host and declares the hooks it must answer. init
 * stores the activity, the two views and the callback, and only then calls onInit, so a subclass's
 * onInit can already use every protected field. Any hook called before init finds these fields
 * null. A subclass such as YiUSDKImpl_TouTiao implements every abstract method.
 */
package com.rennonix.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * The ad layer's base: the game's activity hands in its views and callback through init, and
 * the game calls the hooks below.
 */
public abstract class YiUSDKBase {
    protected Activity m_Activity;
    /**
     * The same object as m_Activity, held under the Context type.
     */
    protected Context m_Context;
    protected YiUSDKCallback m_callback;
    protected View m_bannerView;
    protected View m_nativeView;

    public void init(Activity activity, View bannerView, View nativeView, YiUSDKCallback callback) {
        m_Activity = activity;
        m_Context = activity;
        m_bannerView = bannerView;
        m_nativeView = nativeView;
        m_callback = callback;
        onInit();
    }

    public abstract boolean canShowExit();
    public abstract boolean onShowExit();
    public abstract void DoDebugClearAllItems();
    public abstract void jumpToWebPage(String url);
    public abstract void doInviteFriends();
    public abstract void onStop();
    public abstract void onStart();
    public abstract void onResume();
    public abstract void onRestart();
    public abstract void onPause();
    /**
     * Returning true tells MainActivity the key was handled and its default back action must be
     * skipped.
     */
    public abstract boolean onBackPressed();
    public abstract void onDestroy();
    public abstract void onInit();
    /**
     * MainActivity ignores the boolean returned here.
     */
    public abstract boolean onActivityResult(int requestCode, int resultCode, Intent data);
    public abstract void doRegNotify(String title, String context);
    public abstract void onDoInitQuery();
    public abstract void doPay(String p, int payway);
    public abstract void doShareGameLink(String Id, boolean isFacebook);
    public abstract void doFacebookLogin(boolean isFlag);
    public abstract boolean isFacebookLogin();
    public abstract void doShowVideo(int ad);
    public abstract void doShowInterstitialAd(int ad);
    public abstract void doShowNativeAd(boolean show, float x, float y, float w, float h, int type);
    public abstract void doShowBanner(boolean show);
    public abstract void doShowMedium(boolean show);
    public abstract boolean isMediumLoaded();
    public abstract boolean isInterAdsReady();
    public abstract boolean isMusicEnabled();
    public abstract String getIapSDKName();
}
