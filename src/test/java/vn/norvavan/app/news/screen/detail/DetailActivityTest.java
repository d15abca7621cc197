/*
 * Covers the detail screen opened from a Home GIF: the pager opens on the tapped post, bookmarking
 * saves the post, paging records viewed posts in the recent store, and the bookmark screen lists
 * what was saved. The second test opens a detail from the header GIF of a detail page and checks
 * that the id-less post it carries changes neither store.
 */
package vn.norvavan.app.news.screen.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import vn.norvavan.app.news.AppTest;
import vn.norvavan.app.news.R;
import vn.norvavan.app.news.item.post.Post;
import vn.norvavan.app.news.screen.bookmark.BookmarkActivity;
import vn.norvavan.app.news.screen.main.fragment.HotNewsFragment;
import vn.norvavan.support.app.news.BaseActivity;
import vn.norvavan.support.app.news.adapter.FlexAdapter;
import vn.norvavan.support.app.news.helper.MoreMenuHelper;
import vn.norvavan.support.app.news.screen.bookmark.fragment.BookmarkFragment;
import vn.norvavan.support.app.news.util.DataUtil;

public class DetailActivityTest extends AppTest {

    @Test
    public void aTappedGifOpensTheDetailThatPagesBookmarksAndRecordsWhatWasSeen() throws Exception {
        Intent intent = tapHomeGif();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());

        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) detail.findViewById(R.id.view_pager);
        // The pager starts at index 1, the tapped row, and the posts extra holds "ac1" at that
        // index.
        assertEquals(1, pager.getCurrentItem());
        List<Post> posts = intent.getParcelableArrayListExtra(BaseActivity.EXTRA_POSTS);
        assertEquals("ac1", posts.get(1).getId());

        // Bookmarks "ac1", then moves the pager to "em1".
        detail.findViewById(R.id.ib_bookmark).performClick();
        pager.setCurrentItem(2);
        // The recent store lists the newest view first, so "em1" comes before "ac1".
        assertEquals("em1", BookmarkFragment.loadPosts(detail, BookmarkFragment.STORE_RECENT).get(0).getId());
        assertEquals("ac1", BookmarkFragment.loadPosts(detail, BookmarkFragment.STORE_RECENT).get(1).getId());

        // The bookmark screen is chosen by putting STORE_BOOKMARK in MoreMenuHelper.EXTRA_STORE.
        BookmarkActivity bookmarks = Robolectric.buildActivity(BookmarkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookmarkActivity.class)
                        .putExtra(MoreMenuHelper.EXTRA_STORE, BookmarkFragment.STORE_BOOKMARK)).setup().get();
        RecyclerView list = findList(bookmarks.findViewById(R.id.main_container));
        waitUntil("the bookmarks", () -> list.getAdapter().getItemCount() == 1);
        Post saved = (Post) ((FlexAdapter) list.getAdapter()).getItem(0);
        assertEquals("ac1", saved.getId());
        assertTrue(saved.getGifLink().contains(".gif"));
        // The saved post keeps its GIF link, and the adapter holds exactly one Post among its
        // items.
        assertEquals(1, DataUtil.getItems(((FlexAdapter) list.getAdapter()).getItems(), Post.class).size());
    }

    @Test
    public void theGifOnADetailPageOpensItsHeaderAndLaterVisitsStillWork() throws Exception {
        Intent first = tapHomeGif();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, first).setup().get();
        // findList on the view pager returns the list of the detail page that is showing.
        RecyclerView page = findList(detail.findViewById(R.id.view_pager));
        waitUntil("the detail page", () -> page.getAdapter().getItemCount() > 0);
        // Tapping the content of item 0, the page header, starts another detail activity.
        page.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_content).performClick();

        Intent header = nextStartedActivity();
        Post headerPost = (Post) header.getParcelableArrayListExtra(BaseActivity.EXTRA_POSTS).get(0);
        // The header post carries no id, yet the second detail still shows its GIF link.
        assertEquals(null, headerPost.getId());
        DetailActivity second = Robolectric.buildActivity(DetailActivity.class, header).setup().get();
        RecyclerView secondPage = findList(second.findViewById(R.id.view_pager));
        waitUntil("the second detail page", () -> secondPage.getAdapter().getItemCount() > 0);
        assertEquals(headerPost.getGifLink(), ((Post) ((FlexAdapter) secondPage.getAdapter()).getItem(0)).getGifLink());
        second.findViewById(R.id.ib_bookmark).performClick();

        // After the id-less post is bookmarked, the first intent is opened again. Recent then
        // holds "ac1" only once and the bookmark store stays empty.
        Robolectric.buildActivity(DetailActivity.class, first).setup();
        assertEquals(Arrays.asList("ac1"), ids(BookmarkFragment.loadPosts(detail, BookmarkFragment.STORE_RECENT)));
        assertTrue(BookmarkFragment.loadPosts(detail, BookmarkFragment.STORE_BOOKMARK).isEmpty());
    }

    /**
     * Taps the second GIF of Home and gives the detail screen's intent.
     */
    private static Intent tapHomeGif() throws Exception {
        RecyclerView home = pageList(mainFragment(openMainScreen()), HotNewsFragment.class);
        // More than two rows must be loaded, so that the view holder at position 1 exists before
        // it is tapped.
        waitUntil("the home list", () -> home.getAdapter().getItemCount() > 2);
        home.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_content).performClick();
        return nextStartedActivity();
    }
}
