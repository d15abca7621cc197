/*
 * Handles one Facebook in-stream video. On load, the ad view is added to the container, the
 * controller is told and playback starts. On completion, the view is removed before the controller
 * hears of it. An error is logged and reported as INTERNAL_ERROR.
 */
package vn.norvavan.sdk.adx.mediatedvideo;

import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InstreamVideoAdListener;
import com.facebook.ads.InstreamVideoAdView;

import vn.norvavan.sdk.adx.MediatedVideoAdController;
import vn.norvavan.sdk.adx.ResultCode;
import vn.norvavan.sdk.adx.utils.Clog;

/**
 * Puts a loaded Facebook in-stream ad into the container and plays it; it leaves the container
 * when complete.
 */
public class FacebookVideoListener implements InstreamVideoAdListener {

    private final InstreamVideoAdView adView;
    private final ViewGroup container;
    private final MediatedVideoAdController controller;
    private final String className;

    public FacebookVideoListener(InstreamVideoAdView adView, ViewGroup container, MediatedVideoAdController controller,
            String className) {
        this.adView = adView;
        this.container = container;
        this.controller = controller;
        this.className = className;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The view joins the container before show is called, so playback happens inside the app's
        // container.
        container.addView(adView);
        controller.onAdLoaded();
        adView.show();
    }

    @Override
    public void onAdVideoComplete(Ad ad) {
        // Only completion removes the view; an error leaves the container as it is.
        container.removeView(adView);
        controller.onAdCompleted();
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Clog.d(Clog.mediationLogTag, className + " - onError " + error.getErrorMessage());
        controller.onAdFailed(ResultCode.INTERNAL_ERROR);
    }
}
