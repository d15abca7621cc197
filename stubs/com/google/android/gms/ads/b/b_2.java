/*
 * Stand-in for AdMob's native ad loader (AdMob is an ad service that can't be had here). It loads a
 * content ad for a non-empty ad unit and fails (code 1, invalid request) for an empty one, on the
 * main thread. The stand-in ad is a video content ad whose text names its ad unit.
 */
package com.google.android.gms.ads.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.c_2;

public class b_2 {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mAdUnitId;
    private final f.b_3 mContentAdListener;
    private final com.google.android.gms.ads.a_2 mAdListener;

    public b_2(Context context, String adUnitId, f.b_3 contentAdListener,
            com.google.android.gms.ads.a_2 adListener) {
        mAdUnitId = adUnitId;
        mContentAdListener = contentAdListener;
        mAdListener = adListener;
    }

    public void a(c_2 request) {
        mHandler.post(() -> {
            if (TextUtils.isEmpty(mAdUnitId)) {
                mAdListener.onAdFailedToLoad(1);
            } else {
                mContentAdListener.onContentAdLoaded(new f("AdMob ad", "Ad unit " + mAdUnitId));
            }
        });
    }
}
