/*
 * Stand-in for the IMA SDK's ad error event and its listener (Google's video ad service, which
 * can't be had here); a() is the error.
 */
package com.google.ads.interactivemedia.v3.b;

public class d {

    public interface a_2 {
        void onAdError(d adErrorEvent);
    }

    private final Exception mError;

    public d(Exception error) {
        mError = error;
    }

    public Exception a() {
        return mError;
    }
}
