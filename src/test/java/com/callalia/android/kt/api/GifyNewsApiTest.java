/*
 * Checks GifyNewsApi against the stub API server that AppTest starts: paging of the home list,
 * search, category listings and the category list. Each load takes a page number and a page size,
 * and the expected ids and titles are the server's fixed data.
 */
package com.callalia.android.kt.api;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.norvavan.app.news.AppTest;
import vn.norvavan.app.news.item.category.Category;
import vn.norvavan.support.app.news.adapter.IFlexItem;
import vn.norvavan.support.app.news.item.post.Post;

public class GifyNewsApiTest extends AppTest {


    private final Context mContext = RuntimeEnvironment.getApplication();
    private final GifyNewsApi mApi = new GifyNewsApi();

    @Test
    public void homePagesFollowOneAnother() {
        // Page 2 with size 3 gives three new ids, so it starts at the fourth item, right after
        // page 1.
        assertEquals(Arrays.asList("re1", "ac1", "em1"), ids(mApi.loadHomeNews(mContext, null, null, 1, 3)));
        assertEquals(Arrays.asList("me1", "tv1", "an1"), ids(mApi.loadHomeNews(mContext, null, null, 2, 3)));
    }

    @Test
    public void searchFindsMatchingGifsAndNoneForNonsense() {
        assertEquals(Arrays.asList("ac1", "an4"), ids(mApi.searchNews(mContext, null, "dance", 1, 10)));
        // A query that matches nothing gives an empty list, not null.
        assertEquals(0, mApi.searchNews(mContext, null, "zzqxv", 1, 10).size());
    }

    @Test
    public void topicsOfACategoryAndTheSevenCategories() {
        Category animals = new Category();
        animals.setId("animals");
        List<String> titles = new ArrayList<>();
        for (IFlexItem item : mApi.loadNewsByCategory(mContext, null, animals, 1, 10)) {
            titles.add(((Post) item).getTitle());
        }
        assertEquals(Arrays.asList("Cat Jump", "Dog Smile", "Sleepy Panda", "Bunny Hop"), titles);
        // The category screen's next page goes on from the first.
        List<? extends IFlexItem> secondPage = mApi.loadNewsByCategory(mContext, null, animals, 2, 3);
        // With four animal posts and page size 3, page 2 holds only the fourth, Bunny Hop.
        assertEquals(1, secondPage.size());
        assertEquals("Bunny Hop", ((Post) secondPage.get(0)).getTitle());

        List<? extends IFlexItem> categories = mApi.loadAllCategories(mContext, null);
        // The first category in the returned order is reactions.
        assertEquals(7, categories.size());
        assertEquals("reactions", ((Category) categories.get(0)).getId());
    }
}
