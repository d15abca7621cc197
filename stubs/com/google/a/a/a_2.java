// Stands in for the ad service's Base64 encoder (signals), on android.util.Base64.
package com.google.a.a;

import android.util.Base64;

public class a_2 implements i {
    @Override
    public String a(byte[] data, boolean urlSafe) {
        return Base64.encodeToString(data, Base64.NO_WRAP | (urlSafe ? Base64.URL_SAFE : 0));
    }
}
