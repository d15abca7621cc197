/*
 * Stand-in for the rewarded video ad of Facebook Audience Network (the served SDK needs Facebook's
 * ad service, which can't be had here). It loads an ad for a non-empty placement and fails for an
 * empty one; showing a loaded ad plays it to its end: completed, then closed. Callbacks come on
 * the main thread.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class RewardedVideoAd implements Ad {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPlacementId;
    private RewardedVideoAdListener mListener;
    private boolean mLoaded;

    public RewardedVideoAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(RewardedVideoAdListener listener) {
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

    public boolean isAdLoaded() {
        return mLoaded;
    }

    public boolean show() {
        if (!mLoaded) {
            return false;
        }
        mLoaded = false;
        mHandler.post(() -> {
            mListener.onRewardedVideoCompleted();
            mListener.onRewardedVideoClosed();
        });
        return true;
    }

    public void destroy() {
        mLoaded = false;
    }
}
