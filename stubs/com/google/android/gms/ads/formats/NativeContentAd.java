/*
 * Stand-in for AdMob's native content ad (AdMob is an ad service that can't be had here): headline
 * getHeadline(), body getBody(), images getImages() and the video controller. The stand-in ad has
 * video content and no images.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

import java.util.Collections;
import java.util.List;

public class NativeContentAd extends NativeAd {

    /** Hears the loader's content ad. */
    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd contentAd);
    }

    private final String mHeadline;
    private final String mBody;
    private final VideoController mVideoController = new VideoController(true);

    public NativeContentAd(String headline, String body) {
        mHeadline = headline;
        mBody = body;
    }

    public String getHeadline() {
        return mHeadline;
    }

    public String getBody() {
        return mBody;
    }

    public List<Image> getImages() {
        return Collections.emptyList();
    }

    public VideoController getVideoController() {
        return mVideoController;
    }
}
