/*
 * Adapts AdMob native content ads. requestNativeAd starts an AdLoader with a default request; when
 * a content ad arrives, it is stored and this object is reported to the controller, and any AdMob
 * load error becomes INTERNAL_ERROR. The title and description come from the stored ad, so they
 * need a finished load first. createMediaView wraps the media controller's view in a new content
 * ad view, and destroy releases that controller.
 */
package vn.norvavan.sdk.adx.mediatednativead;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import vn.norvavan.sdk.adx.AdType;
import vn.norvavan.sdk.adx.MediatedNativeAd;
import vn.norvavan.sdk.adx.MediatedNativeAdController;
import vn.norvavan.sdk.adx.NativeAdResponse;
import vn.norvavan.sdk.adx.NativeMediaView;
import vn.norvavan.sdk.adx.ResultCode;

/**
 * Mediates an AdMob native content ad and is itself the loaded ad; its media is built by
 * AdMobNativeMediaController inside AdMob's content ad view.
 */
public class AdMobNativeAd implements MediatedNativeAd, NativeAdResponse {

    /**
     * Kept from the request so that createMediaView can build views later.
     */
    private Context context;
    private NativeContentAd contentAd;
    /**
     * Null until createMediaView runs; destroy checks it, so an ad that was never shown can still
     * be destroyed.
     */
    private AdMobNativeMediaController mediaController;

    @Override
    public void requestNativeAd(Context context, String placementId, final MediatedNativeAdController controller) {
        this.context = context;
        new AdLoader(context, placementId, new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd ad) {
                contentAd = ad;
                controller.onAdLoaded(AdMobNativeAd.this);
            }
        }, new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                controller.onAdFailed(ResultCode.INTERNAL_ERROR);
            }
        }).loadAd(new AdRequest.Builder().build());
    }

    @Override
    public String getTitle() {
        return contentAd.getHeadline();
    }

    @Override
    public String getDescription() {
        return contentAd.getBody();
    }

    @Override
    public View createMediaView(NativeMediaView mediaView) {
        NativeContentAdView adView = new NativeContentAdView(context);
        // Each call replaces the previous controller, so destroy reaches only the latest one.
        mediaController = new AdMobNativeMediaController(contentAd, adView, mediaView, null, null);
        adView.addView(mediaController.display());
        return adView;
    }

    @Override
    public AdType getMediaType() {
        return AdType.NATIVE;
    }

    @Override
    public void destroy() {
        if (mediaController != null) {
            mediaController.destroy();
        }
    }
}
