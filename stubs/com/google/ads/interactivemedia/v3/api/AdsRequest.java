/*
 * Stand-in for the IMA SDK's ads request (Google's video ad service, which can't be had here): the
 * ad tag and the display container.
 */
package com.google.ads.interactivemedia.v3.api;

public class AdsRequest {

    String mAdTag;
    AdDisplayContainer mContainer;

    public void setAdTagUrl(String adTag) {
        mAdTag = adTag;
    }

    public void setAdDisplayContainer(AdDisplayContainer container) {
        mContainer = container;
    }
}
