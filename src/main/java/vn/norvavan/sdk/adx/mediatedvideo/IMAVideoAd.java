package vn.norvavan.sdk.adx.mediatedvideo;

import android.content.Context;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.b.b_2;
import com.google.ads.interactivemedia.v3.b.d;
import com.google.ads.interactivemedia.v3.b.e;
import com.google.ads.interactivemedia.v3.b.h;
import com.google.ads.interactivemedia.v3.b.i;
import com.google.ads.interactivemedia.v3.b.j;
import com.google.ads.interactivemedia.v3.b.l;
import com.google.ads.interactivemedia.v3.b.p;

import vn.norvavan.sdk.adx.MediatedVideoAd;
import vn.norvavan.sdk.adx.MediatedVideoAdController;
import vn.norvavan.sdk.adx.ResultCode;

public class IMAVideoAd implements MediatedVideoAd {

    private h mAdsLoader;
    private i mAdsManager;
    private p mSdkFactory;
    private IMAVideoListener listener;

    /**
     * Both listeners are attached to the loader before requestAds runs, so callbacks for this
     * request find them in place.
     */
    @Override
    public void requestVideoAd(Context context, String imaAdTag, ViewGroup viewGroup, MediatedVideoAdController controller) {
        // Create an SDK factory.
        mSdkFactory = p.a();
        //Create a new AdsLoader.
        mAdsLoader = mSdkFactory.a(context);
        // Add listeners, then request ads.
        // Add listener for ad failure, to handle when the ad video content can't be loaded.
        mAdsLoader.a(new d.a_2() {
            @Override
            public void onAdError(d adErrorEvent) {
                // With no controller, the failure is dropped silently.
                if (controller != null) {
                    controller.onAdFailed(ResultCode.INTERNAL_ERROR);
                }
            }
        });

        // Create an event listener for ad managers, then route ads to the content player.
        mAdsLoader.a(new h.a_2() {
            @Override
            public void onAdsManagerLoaded(j adsManagerLoadedEvent) {
                mAdsManager = adsManagerLoadedEvent.a();

                // Inside this anonymous class, this.getClass() names the anonymous listener class,
                // not IMAVideoAd, so logs carry that name.
                listener = new IMAVideoListener(mAdsManager, controller, this.getClass().getName());

                // One listener serves both interfaces; the casts choose which overload registers
                // it.
                mAdsManager.a((d.a_2) listener);
                mAdsManager.a((e.a_2) listener);
                mAdsManager.d();
            }
        });

        requestAds(viewGroup, imaAdTag);
    }

    private void requestAds(ViewGroup container, String adTagUrl) {
        // Relies on mSdkFactory and mAdsLoader being set; requestVideoAd assigns both before
        // calling here.
        b_2 adDisplayContainer = mSdkFactory.c();
        adDisplayContainer.a(container);
        l request = mSdkFactory.d();
        request.a(adTagUrl);
        request.a(adDisplayContainer);
        // Request ads from the Google IMA servers.
        mAdsLoader.a(request);
    }


    @Override
    public void onDestroy() {
        // The manager reference is cleared only when a loader exists; afterwards onPause and
        // onResume do nothing.
        if (mAdsLoader != null) {
            mAdsLoader.a();
            if (mAdsManager != null) {
                mAdsManager.e();
            }
            mAdsLoader = null;
            mAdsManager = null;
        }
    }

    @Override
    public void onPause() {
        if (mAdsManager != null) {
            mAdsManager.b();
        }
    }

    @Override
    public void onResume() {
        if (mAdsManager != null) {
            mAdsManager.c();
        }
    }
}
