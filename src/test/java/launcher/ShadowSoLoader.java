package launcher;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: Robolectric's JVM has no app native library folder for Fresco's SoLoader to
 * scan, so its setup is skipped; native decoders then fail to load and drawees keep their
 * placeholders.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {

    @Implementation
    public static void init(Context context, int flags) {
    }
}
