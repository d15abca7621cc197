/*
 * Checks, under Robolectric with a plain Application, only the string results of f and d. Two
 * calls on one f object, with and without a key, must each give 344 characters and differ. A d
 * whose b and c hooks do nothing must turn a UUID-shaped string into 24 characters, return another
 * string unchanged, and return "5" for the context.
 */
package com.google.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FTest {

    @Test
    public void signalsWithAndWithoutKeyEncodeToTheFixedLength() {
        Context context = RuntimeEnvironment.getApplication();
        f signals = f.a("pub-1", context);

        String plain = signals.a(context);
        String keyed = signals.a(context, "key");

        // 256 bytes in URL-safe Base64.
        assertEquals(344, plain.length());
        assertEquals(344, keyed.length());
        assertNotEquals(plain, keyed);
    }

    @Test
    public void onlyUuidIdsArePackedAndNoSignalsGiveCode5() {
        Context context = RuntimeEnvironment.getApplication();
        // b and c are overridden to do nothing, which is the case the final assertion checks.
        d empty = new d(context, new a_2(), new l(239)) {
            @Override
            protected void b(Context c) {
            }

            @Override
            protected void c(Context c) {
            }
        };

        // A 36-character UUID string must come back as 24 characters.
        assertEquals(24, empty.a("0f8fad5b-d9cb-469f-a165-70867728950e").length());
        assertEquals("not-a-uuid", empty.a("not-a-uuid"));
        assertEquals("5", empty.a(context));
    }
}
