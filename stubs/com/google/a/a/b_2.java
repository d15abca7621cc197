// Stands in for the ad service's 256-byte transform (signals): a fixed byte shuffle and mask.
package com.google.a.a;

public class b_2 {
    public void a(byte[] input, byte[] output) {
        // 7 is coprime with 256, so every input byte lands in exactly one output byte.
        for (int i = 0; i < 256; i++) {
            output[i] = (byte) (input[(i * 7) % 256] ^ i);
        }
    }
}
