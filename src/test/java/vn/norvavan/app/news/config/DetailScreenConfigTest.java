/*
 * Builds the list of items that DetailScreenConfig produces for one post's detail page and checks
 * its order and view types. The second test feeds that list to NewsAdapter and checks which holder
 * a video item gets. Both tests attach a GifDetailFragment to a BookmarkActivity's main container
 * before calling parseDetailData with it.
 */
package vn.norvavan.app.news.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.norvavan.app.news.R;
import vn.norvavan.app.news.adapter.NewsAdapter;
import vn.norvavan.app.news.item.post.DetailPostData;
import vn.norvavan.app.news.item.post.Post;
import vn.norvavan.app.news.screen.bookmark.BookmarkActivity;
import vn.norvavan.app.news.screen.detail.fragment.GifDetailFragment;
import vn.norvavan.support.app.news.ad.item.NativeItem;
import vn.norvavan.support.app.news.adapter.FlexAdapter;
import vn.norvavan.support.app.news.adapter.IFlexItem;
import vn.norvavan.support.app.news.adapter.holder.BaseViewHolder;
import vn.norvavan.support.app.news.adapter.holder.VideoHolder;
import vn.norvavan.support.app.news.adapter.item.TextItem;
import vn.norvavan.support.app.news.adapter.item.VideoItem;

@RunWith(RobolectricTestRunner.class)
public class DetailScreenConfigTest {

    @Test
    public void detailDataGivesTheHeaderThenTheBodyNativeItemAndRelatedPosts() {
        Post post = new Post();
        post.setTitle("Cats");
        // The body mixes two paragraphs, an image paragraph and an iframe whose src is
        // percent-encoded, so one parse covers text, image and video items together.
        post.setContent("<p>First</p><p><img src=\"http://h/a.png\"/></p>"
                + "<iframe src=\"http%3A%2F%2Fh%2Fclip.mp4\"></iframe><p>Last</p>");
        Post related1 = new Post();
        Post related2 = new Post();
        post.setRelatedPosts(new ArrayList<>(Arrays.asList(related1, related2)));
        DetailPostData data = new DetailPostData();
        data.setDetailPost(post);
        // The fragment is committed into a real activity first, so it is attached when the config
        // uses it.
        BookmarkActivity host = Robolectric.buildActivity(BookmarkActivity.class).setup().get();
        GifDetailFragment fragment = new GifDetailFragment();
        host.getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commitNow();

        DetailScreenConfig config = new DetailScreenConfig();
        // The header items are copied into a new ArrayList so the parse gets a list it can add to.
        List<IFlexItem> header = new ArrayList<>(config.createFullHeaderItems(data));
        List<? extends IFlexItem> items = config.parseDetailData(fragment, data, header, false, false);

        // Expected 9 items: header post (1001), "First" text, image item (1020), video (1035),
        // "Last" text, a native ad, the "Related posts" title, related1, then an item of view type
        // 21.
        assertEquals(9, items.size());
        assertEquals("Cats", ((Post) items.get(0)).getTitle());
        assertEquals(1001, items.get(0).getViewType());
        assertTrue(((TextItem) items.get(1)).getContent().contains("First"));
        assertEquals(1020, items.get(2).getViewType());
        assertEquals("http://h/clip.mp4", ((VideoItem) items.get(3)).getLink());
        assertEquals(1035, items.get(3).getViewType());
        assertTrue(((TextItem) items.get(4)).getContent().contains("Last"));
        assertTrue(items.get(5) instanceof NativeItem);
        assertTrue(((TextItem) items.get(6)).getContent().contains("Related posts"));
        assertEquals(related1, items.get(7));
        assertEquals(21, items.get(8).getViewType());

        // With true, the pre-fill header is the post item (1001) followed by a 1705 item, while a
        // blank Post with no title or content gives an empty list.
        List<? extends IFlexItem> preFill = config.createPreFillHeader(post, true);
        assertEquals(1001, preFill.get(0).getViewType());
        assertEquals(1705, preFill.get(1).getViewType());
        assertEquals(0, config.createPreFillHeader(new Post(), true).size());
    }

    @Test
    public void aVideoTagShowsInTheVideoHolder() {
        Post post = new Post();
        // Here the video comes from a video tag rather than an iframe, and no header list is
        // passed.
        post.setContent("<p>Clip</p><video src=\"http://h/clip.mp4\"></video>");
        DetailPostData data = new DetailPostData();
        data.setDetailPost(post);
        BookmarkActivity host = Robolectric.buildActivity(BookmarkActivity.class).setup().get();
        GifDetailFragment fragment = new GifDetailFragment();
        host.getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commitNow();

        // With a null header the "Clip" text comes first, so the video sits at index 1.
        List<? extends IFlexItem> items = new DetailScreenConfig().parseDetailData(fragment, data, null, false, false);
        assertEquals("http://h/clip.mp4", ((VideoItem) items.get(1)).getLink());
        FlexAdapter adapter = new NewsAdapter();
        adapter.setItems(items);
        // The holder is created for position 1's view type under a plain FrameLayout parent and
        // then bound, which runs the holder's bind code as well.
        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(host), adapter.getItemViewType(1));
        adapter.onBindViewHolder(holder, 1);
        assertTrue(holder instanceof VideoHolder);
    }
}
