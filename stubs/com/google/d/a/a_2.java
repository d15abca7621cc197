// Stands in for the ad service's keyed transform: masks data in place with the repeated key.
package com.google.d.a;

public class a_2 {
    private final byte[] mKey;

    public a_2(byte[] key) {
        mKey = key;
    }

    public void a(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            data[i] ^= mKey[i % mKey.length];
        }
    }
}
