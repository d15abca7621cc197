// Stands in for the ad service's settings writer; only its out-of-space error is used.
package com.google.e.a;

import java.io.IOException;

public final class a_2 {
    /** A setting does not fit in the store. */
    public static class a_3 extends IOException {
    }
}
