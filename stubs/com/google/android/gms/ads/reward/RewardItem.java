/*
 * Stand-in for AdMob's reward item of a rewarded video (AdMob is an ad service that can't be had
 * here).
 */
package com.google.android.gms.ads.reward;

public class RewardItem {

    private final int mAmount;

    public RewardItem(int amount) {
        mAmount = amount;
    }

    public int getAmount() {
        return mAmount;
    }
}
