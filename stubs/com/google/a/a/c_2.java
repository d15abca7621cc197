// Stands in for the ad service's signal interface: encoded signals without and with a key.
package com.google.a.a;

import android.content.Context;

public interface c_2 {
    String a(Context context);

    String a(Context context, String key);
}
