/*
 * Stand-in for AdMob's native app-install ad (AdMob is an ad service that can't be had here); the
 * stand-in loader serves content ads only.
 */
package com.google.android.gms.ads.b;

import com.google.android.gms.ads.j;

import java.util.List;

public abstract class d extends a_2 {

    public abstract j getVideoController();

    public abstract List<a_3> c();
}
