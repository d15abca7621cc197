/*
 * Stand-in for AdMob's interstitial ad (AdMob is an ad service that can't be had here). It loads an
 * ad for a non-empty ad unit and fails (code 1, invalid request) for an empty one; showing a loaded
 * ad opens it. Callbacks come on the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class InterstitialAd {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mAdUnitId;
    private AdListener mListener;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd(AdRequest request) {
        mHandler.post(() -> {
            mLoaded = !TextUtils.isEmpty(mAdUnitId);
            if (mListener != null) {
                if (mLoaded) {
                    mListener.onAdLoaded();
                } else {
                    mListener.onAdFailedToLoad(1);
                }
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        mLoaded = false;
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onAdOpened();
            }
        });
    }
}
