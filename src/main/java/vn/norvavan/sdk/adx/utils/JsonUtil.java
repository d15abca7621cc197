/*
 * Null-tolerant wrappers over org.json's opt getters, so a chain of lookups through missing
 * objects ends in the default instead of an exception.
 */
package vn.norvavan.sdk.adx.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads JSON values; a missing value or a null container gives null (-1 for ints, false for
 * booleans).
 */
public class JsonUtil {

    public static JSONObject getJSONObjectFromArray(JSONArray array, int index) {
        return array != null ? array.optJSONObject(index) : null;
    }

    public static String getStringFromArray(JSONArray array, int index) {
        // Passing null as the fallback makes a missing entry null rather than an empty string.
        return array != null ? array.optString(index, null) : null;
    }

    public static JSONObject getJSONObject(JSONObject object, String name) {
        return object != null ? object.optJSONObject(name) : null;
    }

    public static JSONArray getJSONArray(JSONObject object, String name) {
        return object != null ? object.optJSONArray(name) : null;
    }

    public static String getJSONString(JSONObject object, String name) {
        return object != null ? object.optString(name, null) : null;
    }

    public static int getJSONInt(JSONObject object, String name) {
        // A stored -1 can't be told apart from a missing key, and a value that can't be read as a
        // number also gives -1.
        return object != null ? object.optInt(name, -1) : -1;
    }

    public static boolean getJSONBoolean(JSONObject object, String name) {
        return object != null && object.optBoolean(name);
    }
}
