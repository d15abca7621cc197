/*
 * Stand-in for the IMA SDK's ad event, its types and its listener (Google's video ad service, which
 * can't be had here).
 */
package com.google.ads.interactivemedia.v3.api;

public class AdEvent {

    public interface AdEventListener {
        void onAdEvent(AdEvent adEvent);
    }

    public enum AdEventType {
        LOADED, FIRST_QUARTILE, MIDPOINT, THIRD_QUARTILE, COMPLETED, CLICKED, SKIPPED
    }

    private final AdEventType mType;

    public AdEvent(AdEventType type) {
        mType = type;
    }

    public AdEventType getType() {
        return mType;
    }
}
