/*
 * Tells whether a string is null or has no characters.
 */
package vn.norvavan.sdk.adx.utils;

public class StringUtil {

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
