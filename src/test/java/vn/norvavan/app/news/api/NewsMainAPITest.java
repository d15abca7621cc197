/*
 * Checks NewsMainAPI against the stub server: loading categories, loading a list chosen by a type
 * number, loading a post's detail by id, and offline download with cancel and reset. Every call
 * takes its arguments in a Bundle nested under param_bundle, which params() builds.
 */
package vn.norvavan.app.news.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Bundle;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.norvavan.app.news.AppTest;
import vn.norvavan.app.news.item.category.Category;
import vn.norvavan.app.news.item.post.DetailPostData;
import vn.norvavan.support.app.news.adapter.IFlexItem;
import vn.norvavan.support.app.news.item.data.BaseDetailPostData;
import vn.norvavan.support.app.news.item.post.Post;
import vn.norvavan.support.app.news.offline.DownloadOfflineCallback;
import vn.norvavan.support.app.news.offline.DownloadOfflineManager;
import vn.norvavan.support.app.news.offline.DownloadOfflineResult;

public class NewsMainAPITest extends AppTest {

    private final Context mContext = RuntimeEnvironment.getApplication();
    private final NewsMainAPI mApi = new NewsMainAPI();

    private static Bundle params(Bundle paramBundle) {
        Bundle bundle = new Bundle();
        // The API reads its arguments from this nested bundle, not from the outer one.
        bundle.putBundle("param_bundle", paramBundle);
        return bundle;
    }

    @Test
    public void loadAllCategoriesGivesTheServersCategories() {
        List<String> ids = ids(mApi.loadAllCategories(mContext, null));
        assertEquals(10, ids.size());
        // Ten categories, of which the first two are checked by id.
        assertEquals(Arrays.asList("reactions", "actions"), ids.subList(0, 2));
    }

    @Test
    public void loadNewsByTypeGivesHomeCategoryAndSearchLists() {
        Bundle home = new Bundle();
        home.putString("key_link", mContext.getString(vn.norvavan.app.news.R.string.api_base) + "v1/gifs/trending?per_page=2");
        // Type 100 loads the home list from the given link, and per_page=2 in that link limits it
        // to two posts.
        assertEquals(Arrays.asList("re1", "ac1"), ids(mApi.loadNews(mContext, 100, params(home))));

        Category animals = new Category();
        animals.setId("animals");
        Bundle byCategory = new Bundle();
        byCategory.putParcelable("c", animals);
        byCategory.putInt("per_page", 10);
        // Type 200 loads the category given as a Parcelable under "c"; here that gives five posts.
        assertEquals(Arrays.asList("an1", "an2", "an3", "an4", "an5"), ids(mApi.loadNews(mContext, 200, params(byCategory))));

        Bundle search = new Bundle();
        search.putString("q", "dance");
        search.putInt("per_page", 10);
        // Type 300 searches for the words under "q".
        assertEquals(Arrays.asList("ac1", "an4"), ids(mApi.loadNews(mContext, 300, params(search))));
    }

    @Test
    public void loadNewsDetailGivesThePostByIdOrNull() {
        Bundle known = new Bundle();
        known.putString("id", "re1");
        DetailPostData detail = mApi.loadNewsDetail(mContext, params(known));
        assertEquals("re1", detail.getPostId());

        Bundle unknown = new Bundle();
        unknown.putString("id", "nope");
        // An id the server does not know gives null, not an exception.
        assertNull(mApi.loadNewsDetail(mContext, params(unknown)));
    }

    @Test
    public void downloadOfflineSavesPostsUntilCanceled() {
        final List<String> saved = new ArrayList<>();
        DownloadOfflineCallback callback = new DownloadOfflineCallback() {
            @Override
            public boolean onOfflineDataLoaded(BaseDetailPostData data) {
                // ArrayList.add always returns true, so the callback accepts every post.
                return saved.add(data.getPostId());
            }
        };
        Bundle param = params(new Bundle());

        // The shared manager is canceled first, so the download ends at once with status -30 and
        // saves nothing.
        DownloadOfflineManager.getInstance().cancel();
        assertEquals(-30, mApi.downloadOffline(mContext, param, callback).getStatus());
        assertEquals(0, saved.size());

        // reset() clears the cancel; since the manager is a shared singleton, it must come before
        // the second call, which then ends with status 0 and twenty saved posts, starting like the
        // home list.
        DownloadOfflineManager.getInstance().reset();
        DownloadOfflineResult result = mApi.downloadOffline(mContext, param, callback);
        assertEquals(0, result.getStatus());
        assertEquals(20, result.getSaved());
        assertEquals(Arrays.asList("re1", "ac1"), saved.subList(0, 2));
    }
}
