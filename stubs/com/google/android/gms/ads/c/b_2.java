/*
 * Stand-in for AdMob's rewarded video ad (AdMob is an ad service that can't be had here). It loads
 * an ad for a non-empty ad unit and fails (code 1, invalid request) for an empty one; showing a
 * loaded ad plays it to its end: opened, started, rewarded, closed. Callbacks come on the main
 * thread.
 */
package com.google.android.gms.ads.c;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class b_2 {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private c_2 mListener;
    private boolean mLoaded;

    public b_2(Context context) {
    }

    public void a(c_2 listener) {
        mListener = listener;
    }

    public void a(String adUnitId, com.google.android.gms.ads.c_2 request) {
        mHandler.post(() -> {
            mLoaded = !TextUtils.isEmpty(adUnitId);
            if (mLoaded) {
                mListener.onRewardedVideoAdLoaded();
            } else {
                mListener.onRewardedVideoAdFailedToLoad(1);
            }
        });
    }

    public boolean b() {
        return mLoaded;
    }

    public void a() {
        mLoaded = false;
        mHandler.post(() -> {
            mListener.onRewardedVideoAdOpened();
            mListener.onRewardedVideoStarted();
            mListener.onRewarded(new a_2(1));
            mListener.onRewardedVideoAdClosed();
        });
    }

    /** Pause, resume and destroy: the stand-in holds nothing that they change. */
    public void a(Context context) {
    }

    public void b(Context context) {
    }

    public void c(Context context) {
        mLoaded = false;
    }
}
