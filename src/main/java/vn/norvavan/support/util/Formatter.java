package vn.norvavan.support.util;

import android.text.Html;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Text conversions for values that come from the API.
 */
public class Formatter {

    /**
     * The text of an HTML fragment without its tags and entities; null stays null.
     */
    public static String stripHtml(String html) {
        if (html == null) {
            return null;
        }
        return Html.fromHtml(html).toString().trim();
    }

    /**
     * A URL-encoded value decoded; a value that isn't valid encoding is returned as it is.
     */
    public static String decodeStr(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }
}
