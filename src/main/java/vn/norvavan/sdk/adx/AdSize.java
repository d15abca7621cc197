package vn.norvavan.sdk.adx;

class AdSize {

    /**
     * The size key of the ad server's zone ids: "320x50" for a banner, the type's name for others.
     */
    static String getAdSizeView(AdType adType, int width, int height) {
        return adType == AdType.BANNER ? width + "x" + height : adType.name().toLowerCase();
    }
}
