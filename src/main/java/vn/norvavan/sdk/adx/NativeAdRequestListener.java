/*
 * Hears how a NativeAdRequest ends: a loaded ad or a failure code.
 */
package vn.norvavan.sdk.adx;

public interface NativeAdRequestListener {

    void onAdLoaded(NativeAdResponse response);

    void onAdFailed(ResultCode resultCode);
}
