/*
 * Stand-in for AdMob's native content ad (AdMob is an ad service that can't be had here): headline
 * b(), body d(), images c() and the video controller. The stand-in ad has video content and no
 * images.
 */
package com.google.android.gms.ads.b;

import com.google.android.gms.ads.j;

import java.util.Collections;
import java.util.List;

public class f extends a_2 {

    /** Hears the loader's content ad. */
    public interface b_3 {
        void onContentAdLoaded(f contentAd);
    }

    private final String mHeadline;
    private final String mBody;
    private final j mVideoController = new j(true);

    public f(String headline, String body) {
        mHeadline = headline;
        mBody = body;
    }

    public String b() {
        return mHeadline;
    }

    public String d() {
        return mBody;
    }

    public List<a_2.a_3> c() {
        return Collections.emptyList();
    }

    public j getVideoController() {
        return mVideoController;
    }
}
