package vn.norvavan.sdk.adx.mediatedviews;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.h;

import vn.norvavan.sdk.adx.MediatedInterstitialAdView;
import vn.norvavan.sdk.adx.MediatedInterstitialAdViewController;

public class AdMobInterstitial implements MediatedInterstitialAdView {

    private AdMobAdListener adListener;
    private h interstitialAd;

    /**
     * A new request with default settings is built on every call.
     */
    private c_2 buildRequest() {
        return new c_2.a_2().a();
    }

    @Override
    public void requestAd(MediatedInterstitialAdViewController controller, Activity activity, String name, String id) {
        adListener = new AdMobAdListener(controller, this.getClass().getSimpleName());

        adListener.printToClog(String.format(" - requesting an ad: [%s, %s]", name, id));

        interstitialAd = new h(activity);
        interstitialAd.a(id);
        interstitialAd.a(adListener);

        // A NoClassDefFoundError from the library at request time is reported through the listener
        // with code 3 instead of propagating.
        try {
            interstitialAd.a(buildRequest());
        } catch (NoClassDefFoundError ex) {
            adListener.onAdFailedToLoad(3);
        }
    }

    @Override
    public boolean isReady() {
        // False before requestAd and after destroy.
        return interstitialAd != null && interstitialAd.a();
    }

    @Override
    public void show() {
        // Requires requestAd first: adListener is dereferenced before any null check.
        adListener.printToClog("show called");
        if (interstitialAd == null) {
            adListener.printToClogError("show called while interstitial ad view was null");
        } else if (!interstitialAd.a()) {
            adListener.printToClogError("show called while interstitial ad view was not ready");
        } else {
            interstitialAd.b();
            adListener.printToClog("interstitial ad shown");
        }
    }

    @Override
    public void onChangeView(View changedView) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void destroy() {
        // A second destroy finds interstitialAd null and does nothing.
        if (interstitialAd != null) {
            // Null is cast to the listener type, so the call matches the overload that received
            // adListener.
            interstitialAd.a((a_2) null);
            interstitialAd = null;
            adListener = null;
        }
    }

    @Override
    public void onDestroy() {
        destroy();
    }
}
