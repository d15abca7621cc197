/*
 * Stand-in for AdMob's native ad base and its image (AdMob is an ad service that can't be had
 * here); an image's b() is its address.
 */
package com.google.android.gms.ads.b;

import android.net.Uri;

public abstract class a_2 {

    public abstract static class a_3 {

        public abstract Uri b();
    }
}
