/*
 * Opens the topic tab, checks that its topics appear in a two-column staggered grid, that their
 * "show" tracking event carries titles and positions, and that tapping a topic starts a search for
 * its title. Shown items are read back from the events TrackHelper records as sent.
 */
package vn.norvavan.app.news.screen.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import vn.norvavan.app.news.AppTest;
import vn.norvavan.app.news.R;
import vn.norvavan.app.news.item.post.Post;
import vn.norvavan.app.news.screen.main.MainActivity;
import vn.norvavan.app.news.screen.search.SearchActivity;
import vn.norvavan.insight.TrackHelper;
import vn.norvavan.insight.tools.Item;
import vn.norvavan.support.app.news.BaseActivity;
import vn.norvavan.support.app.news.adapter.FlexAdapter;
import vn.norvavan.support.app.news.util.DataUtil;

public class TopicByCategoryFragmentTest extends AppTest {

    @Test
    public void topicTabShowsTheCategorysTopicsAndATapSearchesForOne() throws Exception {
        MainActivity activity = openMainScreen();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The page's list can be null until the pager creates that page, so it is looked up again
        // inside each poll.
        waitUntil("the topics", () -> {
            RecyclerView list = pageList(mainFragment(activity), TopicByCategoryFragment.class);
            return list != null && list.getAdapter().getItemCount() == 3;
        });
        RecyclerView list = pageList(mainFragment(activity), TopicByCategoryFragment.class);
        List<Post> topics = DataUtil.getItems(((FlexAdapter) list.getAdapter()).getItems(), Post.class);

        assertEquals(2, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());
        List<String> titles = new ArrayList<>();
        for (Post topic : topics) {
            titles.add(topic.getTitle());
            // Each topic uses view type 3305, and the order is Thumbs Up, Mind Blown, Face Palm.
            assertEquals(3305, topic.getViewType());
        }
        assertEquals("[Thumbs Up, Mind Blown, Face Palm]", titles.toString());
        // The second shown item is "Mind Blown", with position "1", a zero-based index kept as a
        // string.
        Item shown = shownItems("home:tabTopic", "Thumbs Up").get(1);
        assertEquals("Mind Blown", shown.getTitle());
        assertEquals("1", shown.getPosition());

        // Tapping the first topic starts SearchActivity with its title "Thumbs Up" as EXTRA_QUERY.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent search = nextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Thumbs Up", search.getStringExtra(BaseActivity.EXTRA_QUERY));
    }

    /**
     * Finds the "show" events at the given location whose first item has the given title. Later
     * matches overwrite earlier ones, so the last one wins, and the test fails if none is found.
     */
    private static List<Item> shownItems(String location, String firstTitle) {
        List<Item> items = null;
        for (TrackHelper.EventBuilder event : TrackHelper.getInstance().getSentEvents()) {
            if (event.getName().equals("show") && location.equals(event.getLocation())
                    && firstTitle.equals(event.getItems().get(0).getTitle())) {
                items = event.getItems();
            }
        }
        assertTrue(items != null);
        return items;
    }
}
