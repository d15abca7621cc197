/*
 * Drives the splash screen through its two exits: it opens the main screen once categories are
 * synced, or it shows a network error dialog and finishes when nothing can be loaded. Both tests
 * wait with AppTest's waitUntil, because the outcome arrives asynchronously.
 */
package vn.norvavan.app.news.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import vn.norvavan.app.news.AppTest;
import vn.norvavan.app.news.R;
import vn.norvavan.app.news.screen.main.MainActivity;

public class SplashActivityTest extends AppTest {

    @Test
    public void launcherSyncsCategoriesAndOpensTheMainScreen() throws Exception {
        // Built with a launcher intent, the same one a home-screen launch uses.
        final ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // The one-slot array lets the lambda store the intent it polled, since a lambda cannot
        // assign a local variable.
        final Intent[] started = new Intent[1];
        waitUntil("the main screen", () -> (started[0] = nextStartedActivity()) != null);

        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void withoutNetworkAndStoredCategoriesItSaysSoAndCloses() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info makes the device look offline to the splash screen.
        shadowOf(manager).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil("the error dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(R.string.msg_err_network), shadowOf(dialog).getMessage().toString());
        // Clicking the positive button only posts work, so the main looper is idled before
        // checking that the splash screen is finishing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }
}
