/*
 * Stand-in for the IMA SDK's factory (Google's video ad service, which can't be had here): loader,
 * display container and request.
 */
package com.google.ads.interactivemedia.v3.b;

import android.content.Context;

public class p {

    private static final p sInstance = new p();

    public static p a() {
        return sInstance;
    }

    public h a(Context context) {
        return new h();
    }

    public b_2 c() {
        return new b_2();
    }

    public l d() {
        return new l();
    }
}
