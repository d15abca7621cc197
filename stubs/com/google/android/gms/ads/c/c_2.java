/*
 * Stand-in for AdMob's rewarded video listener (AdMob is an ad service that can't be had here).
 */
package com.google.android.gms.ads.c;

public interface c_2 {

    void onRewarded(a_2 reward);

    void onRewardedVideoStarted();

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoAdOpened();
}
