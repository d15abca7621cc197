/*
 * Main activity that hosts the tabbed MainFragment. It shows no side menu: it supplies no menu
 * fragment and stops the user from opening the menu after creation. Pressing back on the task's
 * root activity asks for confirmation before exiting. Offline-download results reach this activity
 * and are passed on to the main fragment while it is attached.
 */
package vn.norvavan.app.news.screen.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;

import vn.norvavan.app.news.R;
import vn.norvavan.support.app.news.BaseFragment;
import vn.norvavan.support.app.news.NewsApplication;
import vn.norvavan.support.app.news.screen.main.NewsMainActivity;
import vn.norvavan.support.app.news.screen.main.fragment.MainFragment;
import vn.norvavan.support.appinfo.AppInfo;

@vn.norvavan.app.support.news.auto.annotation.MainActivity
public class MainActivity extends NewsMainActivity {

    @Override
    public MainFragment createMainFragment() {
        return new vn.norvavan.app.news.screen.main.fragment.MainFragment();
    }

    @Override
    public BaseFragment createMainMenuFragment() {
        // No menu fragment is created; onAfterOnCreate also stops the user from opening the menu.
        return null;
    }

    @Override
    protected CharSequence getAppUpdateMessage(AppInfo appInfo) {
        // The message is formatted from HTML with three arguments: the app display name, the
        // version name from appInfo, and the installed version name prefixed with "v".
        return Html.fromHtml(getString(R.string.msg_app_update, getString(R.string.app_display_name),
                appInfo.getVersionName(), "v" + ((NewsApplication) getApplication()).getVersionName()));
    }

    @Override
    protected void onAfterOnCreate() {
        super.onAfterOnCreate();

        setDisallowUserToOpenMenu(true);
    }

    @Override
    public void onBackPressed() {
        // Only the last activity in the task asks before leaving, and exitApp runs only when the
        // dialog's listener fires; any other activity uses the normal back behaviour.
        if (isTaskRoot()) {
            showConfirmDialog(getString(R.string.msg_confirm_exit_app), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    exitApp();
                }
            });

        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onOfflineDataLoaded(Intent intent) {
        super.onOfflineDataLoaded(intent);
        // The result is forwarded only when the fragment exists and is attached, because it needs
        // its activity to show snackbars.
        if (mMainFragment != null && mMainFragment.isAdded()) {
            mMainFragment.onOfflineDataLoaded(intent);
        }
    }
}
