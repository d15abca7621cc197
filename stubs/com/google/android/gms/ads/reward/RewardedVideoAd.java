/*
 * Stand-in for AdMob's rewarded video ad (AdMob is an ad service that can't be had here). It loads
 * an ad for a non-empty ad unit and fails (code 1, invalid request) for an empty one; showing a
 * loaded ad plays it to its end: opened, started, rewarded, closed. Callbacks come on the main
 * thread.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener mListener;
    private boolean mLoaded;

    public RewardedVideoAd(Context context) {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        mListener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        mHandler.post(() -> {
            mLoaded = !TextUtils.isEmpty(adUnitId);
            if (mLoaded) {
                mListener.onRewardedVideoAdLoaded();
            } else {
                mListener.onRewardedVideoAdFailedToLoad(1);
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        mLoaded = false;
        mHandler.post(() -> {
            mListener.onRewardedVideoAdOpened();
            mListener.onRewardedVideoStarted();
            mListener.onRewarded(new RewardItem(1));
            mListener.onRewardedVideoAdClosed();
        });
    }

    /** Pause, resume and destroy: the stand-in holds nothing that they change. */
    public void pause(Context context) {
    }

    public void resume(Context context) {
    }

    public void destroy(Context context) {
        mLoaded = false;
    }
}
