// Stands in for the ad service's Base64 encoder interface (signals).
package com.google.a.a;

public interface i {
    String a(byte[] data, boolean urlSafe);
}
