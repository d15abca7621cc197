/*
 * Ad kinds a request can ask for; AdRequestTask sends the lowercased name as the type parameter.
 */
package vn.norvavan.sdk.adx;

public enum AdType {
    BANNER, INTERSTITIAL, NATIVE, INVIDEO, VAST, REWARDED
}
