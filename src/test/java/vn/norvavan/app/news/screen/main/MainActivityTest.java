/*
 * Tests the main screen: its tab strip and one-time guide, the exit confirmation, the update
 * dialog, the tab navigation event, and that pages left while still loading do not crash when
 * their responses arrive. Each test starts from AppTest's openMainScreen. The last test puts a
 * delaying proxy in front of a second API server.
 */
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

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import apiserver.ApiServer;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import vn.norvavan.app.news.AppTest;
import vn.norvavan.app.news.R;
import vn.norvavan.app.news.screen.main.fragment.HotNewsFragment;
import vn.norvavan.app.news.screen.main.fragment.MainFragment;
import vn.norvavan.insight.TrackHelper;

public class MainActivityTest extends AppTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void mainScreenShowsHomeAndCategoryTabsWithTheGuideOnce() {
        MainActivity activity = openMainScreen();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);

        assertEquals(8, tabs.getTabCount());
        String[] titles = {"Home", "Reactions", "Actions", "Emotions", "Memes", "TV", "Animals", "Stickers"};
        for (int i = 0; i < titles.length; i++) {
            TextView tab = (TextView) tabs.getTabAt(i).getCustomView();
            assertEquals(titles[i], tab.getText().toString());
            // Each tab's icon is its top compound drawable and is 24dp tall, so at xhdpi (density
            // 2) it measures 48 pixels.
            assertEquals(Math.round(24 * activity.getResources().getDisplayMetrics().density),
                    tab.getCompoundDrawables()[1].getBounds().height());
            assertEquals(titles[i], 1, tab.getLineCount());
            // Every title fits on one line inside the padded width.
            assertTrue(titles[i], tab.getLayout().getLineWidth(0) <= tab.getWidth() - tab.getTotalPaddingLeft() - tab.getTotalPaddingRight());
        }
        int selected = ContextCompat.getColor(activity, R.color.tab_text_color_selected);
        assertEquals(selected, ((TextView) tabs.getTabAt(0).getCustomView()).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(activity, R.color.tab_text_color),
                ((TextView) tabs.getTabAt(1).getCustomView()).getCurrentTextColor());
        // The more-button handler exists on the first open and is null on the second, so the guide
        // is shown only once.
        assertNotNull(mainFragment(activity).mMoreButtonHandler);

        MainActivity again = openMainScreen();
        assertNull(mainFragment(again).mMoreButtonHandler);
    }

    @Test
    public void backAtTheRootAsksBeforeExiting() {
        MainActivity activity = openMainScreen();
        // Back on the root screen shows the exit confirmation instead of finishing, and confirming
        // it finishes the activity after the looper runs.
        activity.onBackPressed();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.msg_confirm_exit_app), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNewerVersionOnTheServerBringsTheUpdateDialog() throws Exception {
        // Setting the installed versionName to "0.9" makes the server's version newer, so the
        // dialog names the app, "1.0.0" and "v0.9".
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
            // Every sent event is scanned, and the test passes if any of them is a "nav" event at
            // "home:tabTopic".
            sent |= event.getName().equals("nav") && event.getLocation().equals("home:tabTopic");
        }
        assertTrue(sent);
    }

    @Test
    public void pagesLeftWhileTheyLoadDropTheirResults() throws Exception {
        MainActivity activity = openMainScreen();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        // A CopyOnWriteArrayList is used because the default handler can run on any thread while
        // the test thread reads the list.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Uncaught exceptions are collected instead of killing the run, and the old handler is put
        // back in the finally block.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            withServerDown(() -> {
                // The real backend moves to port 8090, and the proxy on the app's port 8089 holds
                // every connection until the latch is released.
                ApiServer backend = ApiServer.start(8090);
                CountDownLatch answer = new CountDownLatch(1);
                try (ServerSocket slow = slowServer(8089, 8090, answer)) {
                    // Switching to tab 2, then 7, 1, 6 and finally 0 starts loads on several pages
                    // while their requests are held, and Home ends up as the current page.
                    for (int tab : new int[] {2, 7, 1, 6, 0}) {
                        pager.setCurrentItem(tab);
                    }
                    // Releasing the latch lets all held requests through at once, so the pages
                    // that were left get their responses late.
                    answer.countDown();
                    waitUntil("the home list", () -> pageList(mainFragment(activity), HotNewsFragment.class)
                            .getAdapter().getItemCount() > 2);
                    // After Home fills, up to 500 ms more are allowed for the left pages'
                    // callbacks to fail, and the wait ends early if one crashes.
                    long end = System.currentTimeMillis() + 500;
                    waitUntil("the left pages' loads", () -> !crashes.isEmpty() || System.currentTimeMillis() > end);
                } finally {
                    backend.stop();
                }
                return null;
            });
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    /**
     * A server on the port that passes each connection on to the other port once the latch opens.
     */
    private static ServerSocket slowServer(int port, int backendPort, CountDownLatch answer) throws IOException {
        ServerSocket server = new ServerSocket(port);
        // The accept loop runs until try-with-resources closes the socket, which makes accept
        // throw and ends the thread.
        new Thread(() -> {
            try {
                while (true) {
                    Socket client = server.accept();
                    new Thread(() -> {
                        try {
                            // Each connection waits on the latch in its own thread, so the accept
                            // loop keeps taking new ones.
                            answer.await();
                            Socket backend = new Socket("127.0.0.1", backendPort);
                            // Two pipes, one in each direction, carry the request to the backend
                            // and the response back.
                            new Thread(() -> pipe(client, backend)).start();
                            pipe(backend, client);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }).start();
                }
            } catch (IOException closed) {
                // the test is over
            }
        }).start();
        return server;
    }

    /**
     * Copies until end of stream or an error, then closes both sockets so the pipe going the other
     * way stops too.
     */
    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException ignored) {
            // either side closed
        }
        try {
            from.close();
            to.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
