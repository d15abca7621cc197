// Stands in for the ad service's bounded settings store: each setting is written as index byte,
// length byte and value; a setting that would pass the limit is refused with a_3.
package com.google.a.a;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class l implements j {
    private final int mLimit;
    private final ByteArrayOutputStream mOut = new ByteArrayOutputStream();

    public l(int limit) {
        mLimit = limit;
    }

    @Override
    public void a() {
        mOut.reset();
    }

    @Override
    public byte[] b() {
        return mOut.toByteArray();
    }

    @Override
    public void a(int index, long value) throws com.google.e.a.a_2.a_3 {
        put(index, ByteBuffer.allocate(8).putLong(value).array());
    }

    @Override
    public void a(int index, String value) throws com.google.e.a.a_2.a_3 {
        put(index, value.getBytes(StandardCharsets.UTF_8));
    }

    private void put(int index, byte[] value) throws com.google.e.a.a_2.a_3 {
        if (mOut.size() + 2 + value.length > mLimit) {
            throw new com.google.e.a.a_2.a_3();
        }
        mOut.write(index);
        mOut.write(value.length);
        mOut.write(value, 0, value.length);
    }
}
