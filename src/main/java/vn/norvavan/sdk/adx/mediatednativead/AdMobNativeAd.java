package vn.norvavan.sdk.adx.mediatednativead;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.b.b_2;
import com.google.android.gms.ads.b.f;
import com.google.android.gms.ads.b.g;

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

    private Context context;
    private f contentAd;
    private AdMobNativeMediaController mediaController;

    @Override
    public void requestNativeAd(Context context, String placementId, final MediatedNativeAdController controller) {
        this.context = context;
        new b_2(context, placementId, new f.b_3() {
            @Override
            public void onContentAdLoaded(f ad) {
                contentAd = ad;
                controller.onAdLoaded(AdMobNativeAd.this);
            }
        }, new com.google.android.gms.ads.a_2() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                controller.onAdFailed(ResultCode.INTERNAL_ERROR);
            }
        }).a(new com.google.android.gms.ads.c_2.a_2().a());
    }

    @Override
    public String getTitle() {
        return contentAd.b();
    }

    @Override
    public String getDescription() {
        return contentAd.d();
    }

    @Override
    public View createMediaView(NativeMediaView mediaView) {
        g adView = new g(context);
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
