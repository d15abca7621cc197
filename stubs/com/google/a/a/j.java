// Stands in for the ad service's settings store interface (signals by index).
package com.google.a.a;

import java.io.IOException;

public interface j {
    void a();

    byte[] b() throws IOException;

    void a(int index, long value) throws com.google.e.a.a_2.a_3;

    void a(int index, String value) throws com.google.e.a.a_2.a_3;
}
