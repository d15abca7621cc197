/*
 * Stand-in for the in-stream video ad view of Facebook Audience Network (the served SDK needs
 * Facebook's ad service, which can't be had here). It loads an ad for a non-empty placement and
 * fails for an empty one; showing a loaded ad plays it to its end. Callbacks come on the main
 * thread. The view is a plain black area where the video would play.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

public class InstreamVideoAdView extends FrameLayout implements Ad {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPlacementId;
    private InstreamVideoAdListener mListener;
    private boolean mLoaded;

    public InstreamVideoAdView(Context context, String placementId, AdSize adSize) {
        super(context);
        mPlacementId = placementId;
        setBackgroundColor(Color.BLACK);
    }

    public void setAdListener(InstreamVideoAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        mHandler.post(() -> {
            mLoaded = !TextUtils.isEmpty(mPlacementId);
            if (mLoaded) {
                mListener.onAdLoaded(this);
            } else {
                mListener.onError(this, new AdError("No fill"));
            }
        });
    }

    public boolean show() {
        if (!mLoaded) {
            return false;
        }
        mLoaded = false;
        mHandler.post(() -> mListener.onAdVideoComplete(this));
        return true;
    }

    public void destroy() {
        mLoaded = false;
    }
}
