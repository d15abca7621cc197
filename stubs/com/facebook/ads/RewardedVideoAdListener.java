/*
 * Stand-in for the rewarded video listener of Facebook Audience Network (the served SDK needs
 * Facebook's ad service, which can't be had here).
 */
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {

    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
