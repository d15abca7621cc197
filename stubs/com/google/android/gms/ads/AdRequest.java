/*
 * Stand-in for AdMob's ad request and its builder (AdMob is an ad service that can't be had here).
 * The stand-in request carries no settings.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
