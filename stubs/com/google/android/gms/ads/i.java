/*
 * Stand-in for AdMob's entry point (AdMob is an ad service that can't be had here): gives a
 * rewarded video ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.c.b_2;

public class i {

    public static b_2 a(Context context) {
        return new b_2(context);
    }
}
