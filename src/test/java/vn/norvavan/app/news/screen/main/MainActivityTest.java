package vn.norvavan.app.news.screen.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import vn.norvavan.app.news.AppTest;
import vn.norvavan.app.news.R;
import vn.norvavan.app.news.screen.main.fragment.MainFragment;
import vn.norvavan.insight.TrackHelper;

public class MainActivityTest extends AppTest {

    @Test
    public void mainScreenShowsHomeAndCategoryTabsWithTheGuideOnce() {
        MainActivity activity = openMainScreen();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);

        assertEquals(8, tabs.getTabCount());
        String[] titles = {"Home", "Reactions", "Actions", "Emotions", "Memes", "TV", "Animals", "Stickers"};
        for (int i = 0; i < titles.length; i++) {
            TextView tab = (TextView) tabs.getTabAt(i).getCustomView();
            assertEquals(titles[i], tab.getText().toString());
            assertNotNull(tab.getCompoundDrawables()[1]);
        }
        int selected = ContextCompat.getColor(activity, R.color.tab_text_color_selected);
        assertEquals(selected, ((TextView) tabs.getTabAt(0).getCustomView()).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(activity, R.color.tab_text_color),
                ((TextView) tabs.getTabAt(1).getCustomView()).getCurrentTextColor());
        assertNotNull(mainFragment(activity).mMoreButtonHandler);

        MainActivity again = openMainScreen();
        assertNull(mainFragment(again).mMoreButtonHandler);
    }

    @Test
    public void backAtTheRootAsksBeforeExiting() {
        MainActivity activity = openMainScreen();
        activity.onBackPressed();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.msg_confirm_exit_app), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNewerVersionOnTheServerBringsTheUpdateDialog() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "0.9";
        openMainScreen();
        waitUntil("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);

        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(message, message.contains("Callalia GIFs") && message.contains("1.0.0") && message.contains("v0.9"));
    }

    @Test
    public void selectingACategoryTabSendsTheNavEvent() {
        MainActivity activity = openMainScreen();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);

        boolean sent = false;
        for (TrackHelper.EventBuilder event : TrackHelper.getInstance().getSentEvents()) {
            sent |= event.getName().equals("nav") && event.getLocation().equals("home:tabTopic");
        }
        assertTrue(sent);
    }
}
