/*
 * Checks how the main screen reports the outcome of an offline download. The first test starts
 * NewsService itself, waits for the success snackbar, counts the posts saved in the offline store
 * and opens the first of them through BookmarkActivity. The second test leaves the service out and
 * sends DownloadOfflineResult objects through a local broadcast on the action the main screen
 * listens to. In both, the main screen is opened first, since the message is looked for in its
 * window.
 */
package vn.norvavan.app.news.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import vn.norvavan.app.news.AppTest;
import vn.norvavan.app.news.R;
import vn.norvavan.app.news.screen.bookmark.BookmarkActivity;
import vn.norvavan.app.news.screen.detail.DetailActivity;
import vn.norvavan.app.news.screen.main.MainActivity;
import vn.norvavan.support.app.news.helper.MoreMenuHelper;
import vn.norvavan.support.app.news.offline.DownloadOfflineResult;
import vn.norvavan.support.app.news.screen.bookmark.fragment.BookmarkFragment;
import vn.norvavan.support.app.news.screen.main.NewsMainActivity;

public class NewsServiceTest extends AppTest {

    @Test
    public void offlineDownloadSavesTheConfiguredNumberOfPostsAndSaysSo() throws Exception {
        MainActivity main = openMainScreen();
        // Creates the service and delivers one start command with flags 0 and start id 1, which
        // starts the download.
        Robolectric.buildService(NewsService.class, new Intent()).create().startCommand(0, 1);
        String done = main.getString(R.string.msg_download_offline_success);
        waitUntil("the snackbar", () -> showsText(main.getWindow().getDecorView(), done));

        // Twenty posts are expected in the offline store after a successful run.
        assertEquals(20, BookmarkFragment.loadPosts(main, BookmarkFragment.STORE_OFFLINE).size());

        // EXTRA_STORE set to STORE_OFFLINE opens BookmarkActivity on the same offline store that
        // was just filled.
        BookmarkActivity offline = Robolectric.buildActivity(BookmarkActivity.class,
                new Intent(main, BookmarkActivity.class).putExtra(MoreMenuHelper.EXTRA_STORE,
                        BookmarkFragment.STORE_OFFLINE)).setup().get();
        RecyclerView list = findList(offline.findViewById(R.id.main_container));
        waitUntil("the offline list", () -> list.getAdapter().getItemCount() == 20);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a saved post opens DetailActivity.
        assertEquals(DetailActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCanceledOrShortDownloadShowsItsOwnMessage() throws Exception {
        MainActivity main = openMainScreen();
        // A result built with a negative code is expected to show the error text.
        send(main, new DownloadOfflineResult(-30));
        waitUntil("the error", () -> showsText(main.getWindow().getDecorView(),
                main.getString(R.string.msg_download_offline_err)));

        // Code 0 with only 12 posts saved is expected to show the partial-success message,
        // formatted with the saved count.
        DownloadOfflineResult shortResult = new DownloadOfflineResult(0);
        shortResult.setSaved(12);
        send(main, shortResult);
        waitUntil("the count", () -> showsText(main.getWindow().getDecorView(),
                main.getString(R.string.msg_download_offline_success_but, 12)));
        // Guards that the formatted string really contains the count, so the check above also
        // proves the number is shown.
        assertTrue(main.getString(R.string.msg_download_offline_success_but, 12).contains("12"));
    }

    /**
     * Sends the result the way the service would report it; only receivers registered with this
     * LocalBroadcastManager instance receive it.
     */
    private static void send(MainActivity main, DownloadOfflineResult result) {
        LocalBroadcastManager.getInstance(main).sendBroadcast(
                new Intent(NewsMainActivity.ACTION_OFFLINE_RESULT).putExtra(NewsService.EXTRA_RESULT, result));
    }
}
