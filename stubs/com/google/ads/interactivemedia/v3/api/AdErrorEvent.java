/*
 * Stand-in for the IMA SDK's ad error event and its listener (Google's video ad service, which
 * can't be had here).
 */
package com.google.ads.interactivemedia.v3.api;

public class AdErrorEvent {

    public interface AdErrorListener {
        void onAdError(AdErrorEvent adErrorEvent);
    }

    private final Exception mError;

    public AdErrorEvent(Exception error) {
        mError = error;
    }

    public Exception getError() {
        return mError;
    }
}
