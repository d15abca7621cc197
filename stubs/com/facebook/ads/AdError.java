/*
 * Stand-in for an ad error of Facebook Audience Network (the served SDK needs Facebook's ad
 * service, which can't be had here).
 */
package com.facebook.ads;

public class AdError {

    private final String mErrorMessage;

    public AdError(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
