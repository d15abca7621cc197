/*
 * Checks Home's trending list: paging by scrolling to the end, an empty item when the server is
 * down and nothing is stored, and a stored offline copy when a refresh fails after a load that
 * worked. AppTest's withServerDown runs a block with the API unreachable.
 */
package vn.norvavan.app.news.screen.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import java.util.List;

import vn.norvavan.app.news.AppTest;
import vn.norvavan.app.news.R;
import vn.norvavan.app.news.item.post.Post;
import vn.norvavan.app.news.screen.main.MainActivity;
import vn.norvavan.support.app.news.adapter.FlexAdapter;
import vn.norvavan.support.app.news.adapter.item.NoDataItem;
import vn.norvavan.support.app.news.util.DataUtil;

public class HotNewsFragmentTest extends AppTest {

    @Test
    public void homeListsTrendingGifsAndScrollingToTheEndBringsTheNextPage() throws Exception {
        MainActivity activity = openMainScreen();
        final RecyclerView list = pageList(mainFragment(activity), HotNewsFragment.class);
        final FlexAdapter adapter = (FlexAdapter) list.getAdapter();
        // The first page holds 10 posts, starting with "re1", each with the GIF view type 3325.
        waitUntil("the first page", () -> posts(adapter).size() == 10);

        List<Post> posts = posts(adapter);
        assertEquals("re1", posts.get(0).getId());
        for (Post post : posts) {
            assertEquals(3325, post.getViewType());
        }

        // Scrolling far past the end triggers the next page, which brings the count to 20, with
        // "me2" at index 10.
        list.scrollBy(0, 100000);
        waitUntil("the second page", () -> posts(adapter).size() == 20);
        assertEquals("me2", posts(adapter).get(10).getId());
        assertTrue(posts(adapter).get(10).getGifLink().contains(".gif"));
    }

    @Test
    public void withoutTheServerHomeShowsTheEmptyItemOrItsOfflineCopy() throws Exception {
        withServerDown(() -> {
            MainActivity activity = openMainScreen();
            FlexAdapter adapter = (FlexAdapter) findList(home(activity).getView()).getAdapter();
            // With no server and no stored copy, the list holds only a NoDataItem whose
            // description is msg_empty.
            waitUntil("the empty item", () -> adapter.getItemCount() == 1 && adapter.getItem(0) instanceof NoDataItem);
            assertEquals(activity.getString(R.string.msg_empty), ((NoDataItem) adapter.getItem(0)).getDesc());
            return null;
        });

        MainActivity activity = openMainScreen();
        HotNewsFragment home = home(activity);
        FlexAdapter adapter = (FlexAdapter) findList(home.getView()).getAdapter();
        waitUntil("the first page", () -> posts(adapter).size() == 10);
        // The first loaded post is kept so the refresh below can be told apart by object identity.
        Post first = posts(adapter).get(0);
        withServerDown(() -> {
            home.refresh();
            // The refresh counts only once the list holds new Post instances. They have the same
            // ids, so they come from the stored copy.
            waitUntil("the offline copy", () -> posts(adapter).size() == 10 && posts(adapter).get(0) != first);
            assertEquals(first.getId(), posts(adapter).get(0).getId());
            return null;
        });
    }

    /**
     * Returns the first HotNewsFragment among the main fragment's child fragments.
     */
    private static HotNewsFragment home(MainActivity activity) {
        return DataUtil.getItems(mainFragment(activity).getChildFragmentManager().getFragments(),
                HotNewsFragment.class).get(0);
    }

    private static List<Post> posts(FlexAdapter adapter) {
        return DataUtil.getItems(adapter.getItems(), Post.class);
    }
}
