/*
 * Loads an in-stream video ad from the Facebook Audience Network, sized to the container's
 * measured dimensions. requestVideoAd builds the ad view, attaches a FacebookVideoListener that
 * reports to the controller, and starts loading. onDestroy releases the view.
 */
package vn.norvavan.sdk.adx.mediatedvideo;

import android.content.Context;
import android.view.ViewGroup;

import com.facebook.ads.AdSize;
import com.facebook.ads.InstreamVideoAdView;

import vn.norvavan.sdk.adx.MediatedVideoAd;
import vn.norvavan.sdk.adx.MediatedVideoAdController;

public class FacebookVideoAd implements MediatedVideoAd {

    private InstreamVideoAdView adView;

    /**
     * Divides by screen density and truncates. For example, 1080 px at density 3.0 gives 360, and
     * so does 1082.
     */
    private int pxToDP(Context context, int pixel) {
        float density = context.getResources().getDisplayMetrics().density;
        int dp = (int) (pixel / density);
        return dp;
    }

    @Override
    public void requestVideoAd(Context context, String pidString, ViewGroup container, MediatedVideoAdController controller) {
        // Measured sizes are zero before the container's first layout pass, which would request a
        // zero-sized ad.
        adView = new InstreamVideoAdView(context, pidString, new AdSize(pxToDP(context, container.getMeasuredWidth()), pxToDP(context, container.getMeasuredHeight())));
        FacebookVideoListener facebookVideoListener = new FacebookVideoListener(adView, container, controller, this.getClass().getName().toString());
        adView.setAdListener(facebookVideoListener);
        adView.loadAd();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
}
