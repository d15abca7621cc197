/*
 * Stand-in for AdMob's native ad loader (AdMob is an ad service that can't be had here). It loads a
 * content ad for a non-empty ad unit and fails (code 1, invalid request) for an empty one, on the
 * main thread. The stand-in ad is a video content ad whose text names its ad unit.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.formats.NativeContentAd;

public class AdLoader {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mAdUnitId;
    private final NativeContentAd.OnContentAdLoadedListener mContentAdListener;
    private final AdListener mAdListener;

    public AdLoader(Context context, String adUnitId,
            NativeContentAd.OnContentAdLoadedListener contentAdListener, AdListener adListener) {
        mAdUnitId = adUnitId;
        mContentAdListener = contentAdListener;
        mAdListener = adListener;
    }

    public void loadAd(AdRequest request) {
        mHandler.post(() -> {
            if (TextUtils.isEmpty(mAdUnitId)) {
                mAdListener.onAdFailedToLoad(1);
            } else {
                mContentAdListener.onContentAdLoaded(
                        new NativeContentAd("AdMob ad", "Ad unit " + mAdUnitId));
            }
        });
    }
}
