/*
 * Builds the screen from two overlaid layers, a full-size frame for native ads and the inflated
 * banner layout pinned to the bottom, and hands both to a new YiUSDKImpl_TouTiao with this
 * activity as its callback. After that, every lifecycle event, the back key and each activity
 * result is forwarded to that ad layer. All these hooks dereference mSDK, so onCreate must have
 * run before any of them.
 */
package com.reddream.game.trickyrescue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.rennonix.sdk.base.YiUSDKBase;
import com.rennonix.sdk.base.YiUSDKCallback;
import com.rennonix.sdk.impl.YiUSDKImpl_TouTiao;

/**
 * The launcher: sets the ad layer going and passes it the activity's lifecycle. The game that
 * acts on the ad results is not part of this project, so they are only logged.
 */
public class MainActivity extends Activity implements YiUSDKCallback {
    /**
     * Read directly by the tests; null until onCreate assigns it.
     */
    public YiUSDKBase mSDK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout nativeView = new FrameLayout(this);
        // Added first, so the banner layer added next is drawn above it inside the activity's
        // content frame.
        addContentView(nativeView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Inflated with no parent, so the params given to addContentView below set its width,
        // height and bottom gravity.
        View bannerView = getLayoutInflater().inflate(R.layout.banner, null);
        addContentView(bannerView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mSDK = new YiUSDKImpl_TouTiao();
        // The views are attached before init, so the ad layer receives them already on screen.
        mSDK.init(this, bannerView, nativeView, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mSDK.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mSDK.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mSDK.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSDK.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mSDK.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSDK.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The ad layer sees the key first; the default action, which finishes the activity, runs
        // only when it returns false.
        if (!mSDK.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewVideoResult(int result) {
        Log.i("MainActivity", "onViewVideoResult " + result);
    }

    @Override
    public void onViewInterstitialsAdsResult(int result) {
        Log.i("MainActivity", "onViewInterstitialsAdsResult " + result);
    }
}
