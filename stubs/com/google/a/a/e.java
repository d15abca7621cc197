// Stands in for the ad service's base signal collector: the setup id, the package and the screen
// size as signals, and the Android id as the fallback device id.
package com.google.a.a;

import android.content.Context;
import android.provider.Settings;

public abstract class e extends d {
    private static String sId;
    private static String sPackage;

    /** No device id to give. */
    public static class a_2 extends Exception {
    }

    protected e(Context context, i base64Util, j settings) {
        super(context, base64Util, settings);
    }

    protected static void a(String id, Context context, com.google.a.a.a_2 base64Util) {
        sId = id;
        sPackage = context.getPackageName();
    }

    @Override
    protected void b(Context context) {
        try {
            a(1, sId);
            a(2, sPackage);
            a(3, b.widthPixels);
            a(4, b.heightPixels);
            a(5, b.densityDpi);
        } catch (com.google.e.a.a_2.a_3 e) {
        }
    }

    // The keyed request carries the same signals; only the key changes their encoding.
    @Override
    protected void c(Context context) {
        b(context);
    }

    protected String d(Context context) throws a_2 {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null) {
            throw new a_2();
        }
        return id;
    }
}
