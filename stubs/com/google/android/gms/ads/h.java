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

public class h {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mAdUnitId;
    private a_2 mListener;
    private boolean mLoaded;

    public h(Context context) {
    }

    public void a(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void a(a_2 listener) {
        mListener = listener;
    }

    public void a(c_2 request) {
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

    public boolean a() {
        return mLoaded;
    }

    public void b() {
        mLoaded = false;
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onAdOpened();
            }
        });
    }
}
