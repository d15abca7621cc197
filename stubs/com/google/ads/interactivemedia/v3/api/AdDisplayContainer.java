/*
 * Stand-in for the IMA SDK's ad display container (Google's video ad service, which can't be had
 * here): the view group the ad plays in.
 */
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

public class AdDisplayContainer {

    ViewGroup mContainer;

    public void setAdContainer(ViewGroup container) {
        mContainer = container;
    }
}
