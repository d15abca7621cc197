/*
 * Stand-in for the IMA SDK's ads request (Google's video ad service, which can't be had here): the
 * ad tag and the display container.
 */
package com.google.ads.interactivemedia.v3.b;

public class l {

    String mAdTag;
    b_2 mContainer;

    public void a(String adTag) {
        mAdTag = adTag;
    }

    public void a(b_2 container) {
        mContainer = container;
    }
}
