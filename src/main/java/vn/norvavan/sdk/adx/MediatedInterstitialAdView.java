package vn.norvavan.sdk.adx;

import android.app.Activity;
import android.view.View;

/**
 * A network's interstitial, created by class name from the ad server's reply.
 */
public interface MediatedInterstitialAdView {

    void requestAd(MediatedInterstitialAdViewController controller, Activity activity, String name, String id);

    boolean isReady();

    void show();

    void onChangeView(View changedView);

    void onResume();

    void onPause();

    void destroy();

    void onDestroy();
}
