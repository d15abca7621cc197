/*
 * Stand-in for the ad size of Facebook Audience Network (the served SDK needs Facebook's ad
 * service, which can't be had here), in dp.
 */
package com.facebook.ads;

public class AdSize {

    final int mWidth;
    final int mHeight;

    public AdSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }
}
