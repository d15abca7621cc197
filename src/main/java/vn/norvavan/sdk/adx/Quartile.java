/*
 * Playback points of an in-stream video, passed by MediatedVideoAdController to the listener's
 * onQuartile.
 */
package vn.norvavan.sdk.adx;

public enum Quartile {
    QUARTILE_FIRST, QUARTILE_MID, QUARTILE_THIRD
}
