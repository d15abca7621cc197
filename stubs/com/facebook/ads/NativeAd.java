/*
 * Stand-in for the native ad of Facebook Audience Network (the served SDK needs Facebook's ad
 * service, which can't be had here). It loads an ad for a non-empty placement and fails for an
 * empty one, on the main thread; the stand-in ad's body names its placement.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class NativeAd implements Ad {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPlacementId;
    private AdListener mListener;

    public NativeAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        mHandler.post(() -> {
            if (TextUtils.isEmpty(mPlacementId)) {
                mListener.onError(this, new AdError("No fill"));
            } else {
                mListener.onAdLoaded(this);
            }
        });
    }

    public String getAdTitle() {
        return "Facebook ad";
    }

    public String getAdBody() {
        return "Placement " + mPlacementId;
    }

    /** The stand-in holds nothing to free. */
    public void destroy() {
    }
}
