/*
 * Produces an encoded string from signal bytes kept in the settings object d. Callers use
 * a(Context) or a(Context, String). Either one resets d, has the subclass fill it (c when a key is
 * given, b otherwise) and reads the bytes back. The bytes are padded with random bytes to a
 * 240-byte block, and the block's MD5 digest is put in front of it. The resulting 256 bytes go
 * through b_2 into an output array, a non-empty key adds a pass over that array, and the array is
 * encoded with c. Failures come back as short numeric strings instead of exceptions.
 */
package com.google.a.a;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.UUID;

public abstract class d implements c_2 {
    private j d;
    protected i c;
    protected MotionEvent a;
    protected DisplayMetrics b;

    protected abstract void b(Context context);

    protected abstract void c(Context context);

    /**
     * If the resources cannot supply display metrics, a default DisplayMetrics with density 1.0 is
     * used so later code still has a value.
     */
    protected d(Context context, i base64Util, j settings) {
        this.c = base64Util;
        this.d = settings;
        try {
            this.b = context.getResources().getDisplayMetrics();
        } catch (UnsupportedOperationException e) {
            this.b = new DisplayMetrics();
            this.b.density = 1.0f;
        }
    }

    private String a(Context context, String key, boolean withKey) {
        try {
            byte[] signals;
            // Reset, fill and read run together under this object's lock because d is shared by
            // every call; otherwise two calls could mix their signals.
            synchronized (this) {
                a();
                if (withKey) {
                    c(context);
                } else {
                    b(context);
                }
                signals = b();
            }
            // An empty read returns "5", and the exceptions below return "7" or "3", so callers
            // always get a string.
            if (signals.length == 0) {
                return Integer.toString(5);
            }
            return a(signals, key);
        } catch (NoSuchAlgorithmException e) {
            return Integer.toString(7);
        } catch (UnsupportedEncodingException e) {
            return Integer.toString(7);
        } catch (IOException e) {
            return Integer.toString(3);
        }
    }

    private void a() {
        this.d.a();
    }

    private byte[] b() throws IOException {
        return this.d.b();
    }

    @Override
    public String a(Context context) {
        return a(context, null, false);
    }

    @Override
    public String a(Context context, String key) {
        return a(context, key, true);
    }

    protected String a(String id) {
        // Only text in the 8-4-4-4-12 hex UUID form is converted: its two 64-bit halves are
        // written big-endian into 16 bytes and encoded with c. Any other value, including null, is
        // returned unchanged.
        if (id != null && id.matches("^[a-fA-F0-9]{8}-([a-fA-F0-9]{4}-){3}[a-fA-F0-9]{12}$")) {
            UUID uuid = UUID.fromString(id);
            byte[] uuidBytes = new byte[16];
            ByteBuffer buffer = ByteBuffer.wrap(uuidBytes);
            buffer.putLong(uuid.getMostSignificantBits());
            buffer.putLong(uuid.getLeastSignificantBits());
            return this.c.a(uuidBytes, true);
        }
        return id;
    }

    // Builds a length-prefixed, randomly padded 240-byte block, puts its MD5 digest in front of it
    // and transforms the resulting 256 bytes before encoding them.
    String a(byte[] signals, String key) throws IOException, NoSuchAlgorithmException {
        byte[] block;
        // A block has room for one length byte plus 239 signal bytes. When there are more, d is
        // reset, index 20 is set to 1 and the bytes are read again, and that second read is what
        // gets used.
        if (signals.length > 239) {
            a();
            a(20, 1L);
            signals = b();
        }
        // For example, 100 signal bytes get 139 random bytes, which fills 1 + 100 + 139 = 240
        // bytes; exactly 239 bytes need no padding.
        if (signals.length < 239) {
            byte[] padding = new byte[(239 - signals.length)];
            new SecureRandom().nextBytes(padding);
            block = ByteBuffer.allocate(240).put((byte) signals.length).put(signals).put(padding).array();
        } else {
            block = ByteBuffer.allocate(240).put((byte) signals.length).put(signals).array();
        }
        MessageDigest instance = MessageDigest.getInstance("MD5");
        instance.update(block);
        byte[] digest = instance.digest();
        // The 16 digest bytes plus the 240-byte block fill the 256-byte buffer exactly.
        byte[] output = new byte[256];
        new b_2().a(ByteBuffer.allocate(256).put(digest).put(block).array(), output);
        if (key != null && key.length() > 0) {
            a(key, output);
        }
        return this.c.a(output, true);
    }

    protected void a(int index, long value) throws com.google.e.a.a_2.a_3 {
        this.d.a(index, value);
    }

    protected void a(int index, String value) throws com.google.e.a.a_2.a_3 {
        this.d.a(index, value);
    }

    void a(String key, byte[] output) throws UnsupportedEncodingException {
        // Only the first 32 characters of the key are used. They are encoded as UTF-8 to build
        // com.google.d.a.a_2, which is then applied to the output array.
        if (key.length() > 32) {
            key = key.substring(0, 32);
        }
        new com.google.d.a.a_2(key.getBytes("UTF-8")).a(output);
    }
}
