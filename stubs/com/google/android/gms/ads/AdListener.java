/*
 * Stand-in for AdMob's ad listener (AdMob is an ad service that can't be had here). The stand-in
 * ads call back on the main thread.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }
}
