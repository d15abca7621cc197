package vn.norvavan.app.news.helper;

import android.content.Context;

/**
 * Boolean flags of the guides (e.g. whether one was already shown), kept in shared preferences.
 */
public class GuideSharePref {
    private static final String PREF_NAME = "guide_pref";

    public static boolean readBooleanPref(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static void saveBooleanPref(Context context, String key, boolean value) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
