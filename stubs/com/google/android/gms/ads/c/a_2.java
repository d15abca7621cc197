/*
 * Stand-in for AdMob's reward item of a rewarded video (AdMob is an ad service that can't be had
 * here); b() is the amount.
 */
package com.google.android.gms.ads.c;

public class a_2 {

    private final int mAmount;

    public a_2(int amount) {
        mAmount = amount;
    }

    public int b() {
        return mAmount;
    }
}
