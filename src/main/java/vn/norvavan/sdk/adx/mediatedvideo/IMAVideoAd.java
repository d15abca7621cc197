/*
 * Plays an ad from an ad tag URL through the Google IMA SDK inside a given view group and relays
 * the outcome to a controller. requestVideoAd creates the factory and loader and registers an
 * error listener and a loaded listener on the loader. It then calls requestAds, which needs both
 * fields already set. When the ads manager arrives, an IMAVideoListener is attached to it and the
 * manager is initialized; that listener starts playback once the ad loads. The pause, resume and
 * destroy hooks act on the manager and loader held in fields.
 */
package vn.norvavan.sdk.adx.mediatedvideo;

import android.content.Context;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;

import vn.norvavan.sdk.adx.MediatedVideoAd;
import vn.norvavan.sdk.adx.MediatedVideoAdController;
import vn.norvavan.sdk.adx.ResultCode;

public class IMAVideoAd implements MediatedVideoAd {

    private AdsLoader mAdsLoader;
    private AdsManager mAdsManager;
    private ImaSdkFactory mSdkFactory;
    private IMAVideoListener listener;

    @Override
    public void requestVideoAd(Context context, String imaAdTag, ViewGroup viewGroup, MediatedVideoAdController controller) {
        // Create an SDK factory.
        mSdkFactory = ImaSdkFactory.getInstance();
        //Create a new AdsLoader.
        mAdsLoader = mSdkFactory.createAdsLoader(context);
        // Add listeners, then request ads.
        // Add listener for ad failure, to handle when the ad video content can't be loaded.
        mAdsLoader.addAdErrorListener(new AdErrorEvent.AdErrorListener() {
            @Override
            public void onAdError(AdErrorEvent adErrorEvent) {
                // Loader-level errors, such as a failed request, are reported with the same
                // generic code as errors from the manager.
                if (controller != null) {
                    controller.onAdFailed(ResultCode.INTERNAL_ERROR);
                }
            }
        });

        // Create an event listener for ad managers, then route ads to the content player.
        mAdsLoader.addAdsLoadedListener(new AdsLoader.AdsLoadedListener() {
            @Override
            public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
                // Stays null until this callback runs, so onPause, onResume and onDestroy check it
                // before use.
                mAdsManager = adsManagerLoadedEvent.getAdsManager();

                // Inside the anonymous class, this.getClass() is the anonymous listener class, and
                // its name becomes the log prefix.
                listener = new IMAVideoListener(mAdsManager, controller, this.getClass().getName());

                // One listener serves both interfaces.
                mAdsManager.addAdErrorListener(listener);
                mAdsManager.addAdEventListener(listener);
                // Listeners are attached before init so that events raised after initialization
                // reach them, including LOADED, which starts playback.
                mAdsManager.init();
            }
        });

        requestAds(viewGroup, imaAdTag);
    }

    private void requestAds(ViewGroup container, String adTagUrl) {
        // Tells the IMA SDK which view group to render the ad's video and UI into.
        AdDisplayContainer adDisplayContainer = mSdkFactory.createAdDisplayContainer();
        adDisplayContainer.setAdContainer(container);
        AdsRequest request = mSdkFactory.createAdsRequest();
        request.setAdTagUrl(adTagUrl);
        request.setAdDisplayContainer(adDisplayContainer);
        // Request ads from the Google IMA servers.
        mAdsLoader.requestAds(request);
    }


    @Override
    public void onDestroy() {
        // Cleans up only if requestVideoAd ran. Both fields are cleared afterwards, so a repeated
        // call does nothing.
        if (mAdsLoader != null) {
            mAdsLoader.release();
            if (mAdsManager != null) {
                mAdsManager.destroy();
            }
            mAdsLoader = null;
            mAdsManager = null;
        }
    }

    @Override
    public void onPause() {
        if (mAdsManager != null) {
            mAdsManager.pause();
        }
    }

    @Override
    public void onResume() {
        if (mAdsManager != null) {
            mAdsManager.resume();
        }
    }
}
