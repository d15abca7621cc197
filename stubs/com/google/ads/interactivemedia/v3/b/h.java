/*
 * Stand-in for the IMA SDK's ads loader (Google's video ad service, which can't be had here). A
 * request with a non-empty ad tag gives an ads manager; an empty one gives an error. Callbacks come
 * on the main thread.
 */
package com.google.ads.interactivemedia.v3.b;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class h {

    public interface a_2 {
        void onAdsManagerLoaded(j adsManagerLoadedEvent);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private d.a_2 mErrorListener;
    private a_2 mLoadedListener;

    public void a(d.a_2 listener) {
        mErrorListener = listener;
    }

    public void a(a_2 listener) {
        mLoadedListener = listener;
    }

    public void a(l request) {
        mHandler.post(() -> {
            if (TextUtils.isEmpty(request.mAdTag)) {
                mErrorListener.onAdError(new d(new Exception("No ad tag")));
            } else {
                mLoadedListener.onAdsManagerLoaded(new j(new i()));
            }
        });
    }

    /** Releases the loader; the stand-in holds nothing to release. */
    public void a() {
    }
}
