/*
 * Stand-in for the IMA SDK's ads loader (Google's video ad service, which can't be had here). A
 * request with a non-empty ad tag gives an ads manager; an empty one gives an error. Callbacks come
 * on the main thread.
 */
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class AdsLoader {

    public interface AdsLoadedListener {
        void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AdErrorEvent.AdErrorListener mErrorListener;
    private AdsLoadedListener mLoadedListener;

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        mErrorListener = listener;
    }

    public void addAdsLoadedListener(AdsLoadedListener listener) {
        mLoadedListener = listener;
    }

    public void requestAds(AdsRequest request) {
        mHandler.post(() -> {
            if (TextUtils.isEmpty(request.mAdTag)) {
                mErrorListener.onAdError(new AdErrorEvent(new Exception("No ad tag")));
            } else {
                mLoadedListener.onAdsManagerLoaded(new AdsManagerLoadedEvent(new AdsManager()));
            }
        });
    }

    /** Releases the loader; the stand-in holds nothing to release. */
    public void release() {
    }
}
