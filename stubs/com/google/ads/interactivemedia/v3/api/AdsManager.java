/*
 * Stand-in for the IMA SDK's ads manager (Google's video ad service, which can't be had here).
 * Init reports LOADED; start plays the ad through its first quartile, midpoint, third quartile and
 * completion. Events come on the main thread; destroy stops them.
 */
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;

public class AdsManager {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AdEvent.AdEventListener mEventListener;

    /** The stand-in's playback has no errors to report. */
    public void addAdErrorListener(AdErrorEvent.AdErrorListener errorListener) {
    }

    public void addAdEventListener(AdEvent.AdEventListener eventListener) {
        mEventListener = eventListener;
    }

    public void init() {
        post(AdEvent.AdEventType.LOADED);
    }

    public void start() {
        post(AdEvent.AdEventType.FIRST_QUARTILE);
        post(AdEvent.AdEventType.MIDPOINT);
        post(AdEvent.AdEventType.THIRD_QUARTILE);
        post(AdEvent.AdEventType.COMPLETED);
    }

    /** Pause and resume: the stand-in's playback is not timed. */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        mEventListener = null;
    }

    private void post(AdEvent.AdEventType type) {
        mHandler.post(() -> {
            if (mEventListener != null) {
                mEventListener.onAdEvent(new AdEvent(type));
            }
        });
    }
}
