/*
 * Wraps an already loaded Facebook native ad. The title and description are the ad's title and
 * body, and each createMediaView call makes a new Facebook MediaView bound to the ad. destroy
 * destroys the Facebook ad itself.
 */
package vn.norvavan.sdk.adx.mediatednativead;

import android.content.Context;
import android.view.View;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import vn.norvavan.sdk.adx.AdType;
import vn.norvavan.sdk.adx.NativeAdResponse;
import vn.norvavan.sdk.adx.NativeMediaView;

/**
 * A loaded Facebook native ad; its media shows in Facebook's media view.
 */
class FBNativeAdResponse implements NativeAdResponse {

    private final Context context;
    private final NativeAd nativeAd;

    FBNativeAdResponse(Context context, NativeAd nativeAd) {
        this.context = context;
        this.nativeAd = nativeAd;
    }

    @Override
    public String getTitle() {
        return nativeAd.getAdTitle();
    }

    @Override
    public String getDescription() {
        return nativeAd.getAdBody();
    }

    @Override
    public View createMediaView(NativeMediaView mediaView) {
        MediaView view = new MediaView(context);
        // Binding the ad lets the Facebook view show that ad's media.
        view.setNativeAd(nativeAd);
        return view;
    }

    @Override
    public AdType getMediaType() {
        return AdType.NATIVE;
    }

    @Override
    public void destroy() {
        nativeAd.destroy();
    }
}
