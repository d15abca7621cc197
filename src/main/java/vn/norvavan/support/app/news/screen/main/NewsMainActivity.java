/*
 * Shows the subclass's main fragment as content and listens for the local offline-result broadcast
 * from onCreate to onDestroy. On each creation it also checks for a newer app version. The check
 * loads the app info on a background thread with the cache off and compares its version name with
 * the installed one through isNewer. If the offered version is newer, the check posts back to the
 * UI thread to show a dialog whose OK button opens getPlayStoreLink. Subclasses supply the main
 * fragment, the menu fragment and the dialog text, and may hook onAfterOnCreate and
 * onOfflineDataLoaded.
 */
package vn.norvavan.support.app.news.screen.main;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import vn.norvavan.support.R;
import vn.norvavan.support.app.news.BaseActivity;
import vn.norvavan.support.app.news.BaseFragment;
import vn.norvavan.support.app.news.NewsApplication;
import vn.norvavan.support.app.news.screen.main.fragment.MainFragment;
import vn.norvavan.support.appinfo.AppInfo;
import vn.norvavan.support.builder.UrlBuilder;
import vn.norvavan.support.loader.DataLoader;

/**
 * Hosts the app's main fragment, receives the offline download's result and offers a newer
 * version of the app when the API's app info has one.
 */
public abstract class NewsMainActivity extends BaseActivity {

    /**
     * Broadcast (local) with the offline download's progress and result.
     */
    public static final String ACTION_OFFLINE_RESULT = "vn.norvavan.app.support.news.intent.action.dl_offline";

    /**
     * The fragment set as content in onCreate, kept so subclasses can reach it.
     */
    protected MainFragment mMainFragment;

    private boolean mDisallowUserToOpenMenu;

    /**
     * LocalBroadcastManager delivers on the main thread. Each offline-result broadcast is passed
     * to onOfflineDataLoaded, which does nothing unless a subclass overrides it.
     */
    private final BroadcastReceiver mOfflineReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onOfflineDataLoaded(intent);
        }
    };

    public abstract MainFragment createMainFragment();

    public abstract BaseFragment createMainMenuFragment();

    protected abstract CharSequence getAppUpdateMessage(AppInfo appInfo);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is created and set before the receiver registers and before
        // onAfterOnCreate, so that hook can already use mMainFragment.
        mMainFragment = createMainFragment();
        setContentFragment(mMainFragment);
        // Registered with the local manager, so only broadcasts sent inside this app process reach
        // the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mOfflineReceiver, new IntentFilter(ACTION_OFFLINE_RESULT));
        onAfterOnCreate();
        // Runs on every onCreate, so a recreated activity checks again and may show the dialog
        // again.
        checkAppUpdate();
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate, so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mOfflineReceiver);
        super.onDestroy();
    }

    protected void onAfterOnCreate() {
    }

    protected void setDisallowUserToOpenMenu(boolean disallow) {
        mDisallowUserToOpenMenu = disallow;
    }

    protected void onOfflineDataLoaded(Intent intent) {
    }

    private void checkAppUpdate() {
        // The URL is built on the calling thread from string resources, and only the finished
        // string is handed to the background thread.
        final String link = new UrlBuilder().build(this, R.string.api_base, R.string.api_app_info, null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocking load with the cache off, so a stored copy of the app info cannot stand
                // in for the current one. A null result shows nothing.
                final AppInfo appInfo = new DataLoader.Builder<AppInfo>().setLink(link)
                        .setObjectType(AppInfo.class).setUseCache(false).ok();
                // An example: offered 3.2.0 against installed 3.1.9 gives true at the second part,
                // so the dialog is queued.
                if (appInfo != null && isNewer(appInfo.getVersionName(),
                        ((NewsApplication) getApplication()).getVersionName())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The activity may have begun finishing while the load ran. In that
                            // case no dialog is shown.
                            if (!isFinishing()) {
                                showUpdateDialog(appInfo);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    private void showUpdateDialog(AppInfo appInfo) {
        // OK sends a view intent for the store link. Cancel only dismisses the dialog.
        new AlertDialog.Builder(this).setMessage(getAppUpdateMessage(appInfo))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getPlayStoreLink())));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /**
     * Compares dotted version names number by number; "1.10" is newer than "1.9".
     */
    static boolean isNewer(String offered, String installed) {
        // No update is offered when either version name is unknown.
        if (offered == null || installed == null) {
            return false;
        }
        String[] a = offered.split("\\.");
        String[] b = installed.split("\\.");
        // The shorter name is padded with zeros. 2.1 against 2.1.0 compares 2=2, 1=1, 0=0 and
        // returns false. 2.1.1 against 2.1 returns true at the third part.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        // Equal versions, including ones that differ only by trailing zeros, are not newer.
        return false;
    }

    /**
     * A part that is not a plain integer after trimming counts as 0. So 2.0-beta against 2.0
     * compares 2 with 2 and 0 with 0, and is not newer.
     */
    private static int parse(String number) {
        try {
            return Integer.parseInt(number.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
