/*
 * Wraps a Google Mobile Ads interstitial for mediation. requestAd creates the ad for the given
 * unit id, wires an AdMobAdListener that reports to the controller and does the logging, and
 * starts loading. isReady and show check the loaded state before display. destroy detaches the
 * listener and drops both references. The other lifecycle hooks do nothing.
 */
package vn.norvavan.sdk.adx.mediatedviews;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import vn.norvavan.sdk.adx.MediatedInterstitialAdView;
import vn.norvavan.sdk.adx.MediatedInterstitialAdViewController;

public class AdMobInterstitial implements MediatedInterstitialAdView {

    private AdMobAdListener adListener;
    private InterstitialAd interstitialAd;

    private AdRequest buildRequest() {
        return new AdRequest.Builder().build();
    }

    @Override
    public void requestAd(MediatedInterstitialAdViewController controller, Activity activity, String name, String id) {
        // A new listener is made per request. show logs through it, so requestAd must run before
        // show.
        adListener = new AdMobAdListener(controller, this.getClass().getSimpleName());

        adListener.printToClog(String.format(" - requesting an ad: [%s, %s]", name, id));

        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(id);
        interstitialAd.setAdListener(adListener);

        try {
            interstitialAd.loadAd(buildRequest());
        } catch (NoClassDefFoundError ex) {
            adListener.onAdFailedToLoad(3);
        }
    }

    @Override
    public boolean isReady() {
        // False before requestAd and after destroy, because the field is null then.
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    @Override
    public void show() {
        adListener.printToClog("show called");
        if (interstitialAd == null) {
            adListener.printToClogError("show called while interstitial ad view was null");
        } else if (!interstitialAd.isLoaded()) {
            adListener.printToClogError("show called while interstitial ad view was not ready");
        } else {
            interstitialAd.show();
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
        // Detaching the listener first stops further callbacks to the controller. A second call
        // does nothing because the field is then null.
        if (interstitialAd != null) {
            interstitialAd.setAdListener(null);
            interstitialAd = null;
            adListener = null;
        }
    }

    @Override
    public void onDestroy() {
        destroy();
    }
}
