/*
 * Stand-in for the IMA SDK's ad event, its types and its listener (Google's video ad service, which
 * can't be had here); a() is the type.
 */
package com.google.ads.interactivemedia.v3.b;

public class e {

    public interface a_2 {
        void onAdEvent(e adEvent);
    }

    public enum b_3 {
        LOADED, FIRST_QUARTILE, MIDPOINT, THIRD_QUARTILE, COMPLETED, CLICKED, SKIPPED
    }

    private final b_3 mType;

    public e(b_3 type) {
        mType = type;
    }

    public b_3 a() {
        return mType;
    }
}
