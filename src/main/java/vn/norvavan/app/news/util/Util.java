/*
 * Small context helpers. One checks whether a package is installed by asking PackageManager for
 * its application info. The other builds share text, with the app name as a subject prefix and a
 * sent-from line plus the store link, and passes it to BaseActivity.shareLink.
 */
package vn.norvavan.app.news.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import vn.norvavan.app.news.R;
import vn.norvavan.support.app.news.BaseActivity;

public class Util {

    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed;
        try {
            // A NameNotFoundException is the only signal that the package is absent; any result
            // returned means it is installed.
            pm.getApplicationInfo(packageName, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    public static void openShareDefault(Context context, String subject, String message) {
        // Nothing is shared for an empty message, or when the context is not a BaseActivity,
        // because the store link and shareLink both come from that class.
        if (TextUtils.isEmpty(message) || !(context instanceof BaseActivity)) return;

        String subj;

        // For an app named "App", subject "Hello" gives "[App] Hello", and an empty subject gives
        // just "[App]".
        if (TextUtils.isEmpty(subject))
            subj = String.format("[%1$s]", context.getString(R.string.app_name));
        else
            subj = String.format("[%1$s] %2$s", context.getString(R.string.app_name), subject);

        // The body is the message, a blank line, the sent-from line, then the store link on its
        // own line.
        String msg = String.format("%1$s\n\n%2$s\n%3$s"
                , message
                , context.getString(R.string.sent_from_, context.getString(R.string.app_name))
                , ((BaseActivity) context).getPlayStoreLink());

        ((BaseActivity) context).shareLink(subj, msg);
    }

}
