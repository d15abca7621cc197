package vn.norvavan.sdk.adx.utils;

import android.content.Context;
import android.util.Log;

/**
 * The SDK's log. Messages come from the resources of the context that the last request set.
 */
public class Clog {

    public static final String baseLogTag = "ADX";
    public static final String httpRespLogTag = baseLogTag + "-RESPONSE";
    public static final String mediationLogTag = baseLogTag + "-MEDIATION";

    private static Context clogContext;

    public static void setErrorContext(Context context) {
        clogContext = context.getApplicationContext();
    }

    /**
     * Null until a request has set the context.
     */
    public static String getString(int resId) {
        return clogContext != null ? clogContext.getString(resId) : null;
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
