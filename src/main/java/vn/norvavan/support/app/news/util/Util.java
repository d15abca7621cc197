package vn.norvavan.support.app.news.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Helpers of the news framework.
 */
public class Util {

    public static boolean isListValid(List<?> list) {
        return vn.norvavan.support.util.Util.isListValid(list);
    }

    /**
     * The time in milliseconds, or 0 when the text is empty or doesn't fit the pattern.
     */
    public static long formatStringTimeToLong(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * True when both lists hold equal elements in the same order; two null lists are equal.
     */
    public static boolean compareLists(List<?> first, List<?> second) {
        return first == null ? second == null : first.equals(second);
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
