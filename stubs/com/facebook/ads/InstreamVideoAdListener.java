/*
 * Stand-in for the in-stream video listener of Facebook Audience Network (the served SDK needs
 * Facebook's ad service, which can't be had here).
 */
package com.facebook.ads;

public interface InstreamVideoAdListener extends AdListener {

    void onAdVideoComplete(Ad ad);
}
