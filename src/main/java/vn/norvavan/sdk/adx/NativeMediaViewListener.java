package vn.norvavan.sdk.adx;

/**
 * Hears a native ad's media. The media controllers of this SDK send it no events.
 */
public interface NativeMediaViewListener {
}
