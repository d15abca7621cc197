package vn.norvavan.sdk.adx;

import android.location.Location;

class SDKSettings {

    /** The location sent with requests; the app sets none. */
    private static Location location;

    static Location getLocation() {
        return location;
    }
}
