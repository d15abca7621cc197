/*
 * Stand-in for an ad of Facebook Audience Network (the served SDK needs Facebook's ad service,
 * which can't be had here).
 */
package com.facebook.ads;

public interface Ad {
}
