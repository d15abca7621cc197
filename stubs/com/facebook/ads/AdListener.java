/*
 * Stand-in for the ad listener of Facebook Audience Network (the served SDK needs Facebook's ad
 * service, which can't be had here).
 */
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);
}
