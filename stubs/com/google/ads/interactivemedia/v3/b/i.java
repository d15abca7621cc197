/*
 * Stand-in for the IMA SDK's ads manager (Google's video ad service, which can't be had here).
 * Init reports LOADED; start plays the ad through its first quartile, midpoint, third quartile and
 * completion. Events come on the main thread; destroy stops them.
 */
package com.google.ads.interactivemedia.v3.b;

import android.os.Handler;
import android.os.Looper;

public class i {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private e.a_2 mEventListener;

    /** The stand-in's playback has no errors to report. */
    public void a(d.a_2 errorListener) {
    }

    public void a(e.a_2 eventListener) {
        mEventListener = eventListener;
    }

    public void d() {
        post(e.b_3.LOADED);
    }

    public void a_() {
        post(e.b_3.FIRST_QUARTILE);
        post(e.b_3.MIDPOINT);
        post(e.b_3.THIRD_QUARTILE);
        post(e.b_3.COMPLETED);
    }

    /** Pause and resume: the stand-in's playback is not timed. */
    public void b() {
    }

    public void c() {
    }

    public void e() {
        mEventListener = null;
    }

    private void post(e.b_3 type) {
        mHandler.post(() -> {
            if (mEventListener != null) {
                mEventListener.onAdEvent(new e(type));
            }
        });
    }
}
