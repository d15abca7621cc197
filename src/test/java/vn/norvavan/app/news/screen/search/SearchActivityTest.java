/*
 * Drives the search screen under Robolectric: it opens the activity with a query, waits for
 * results, then taps the first result between its preview and its full GIF and checks the full
 * GIF's download and share controls. The helper search sets both mActivity and mList, and every
 * later step reads them, so each test must call search first. Item state is read through
 * results(), which takes the adapter's items and keeps those of the Post class. The test treats
 * view type 3301 as the preview and 3320 as the full GIF, as its wait labels say.
 */
package vn.norvavan.app.news.screen.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import vn.norvavan.app.news.AppTest;
import vn.norvavan.app.news.R;
import vn.norvavan.app.news.item.post.Post;
import vn.norvavan.support.app.news.BaseActivity;
import vn.norvavan.support.app.news.adapter.FlexAdapter;
import vn.norvavan.support.app.news.util.DataUtil;

public class SearchActivityTest extends AppTest {

    private SearchActivity mActivity;
    private RecyclerView mList;

    /**
     * Builds the launch intent with the query in BaseActivity.EXTRA_QUERY, runs the activity
     * through setup, and finds the list inside the search container. It only returns once the
     * adapter holds at least one item, so it suits only queries expected to match something.
     */
    private void search(String query) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra(BaseActivity.EXTRA_QUERY, query);
        // setup() runs the lifecycle through resume, so the views exist before findList looks for
        // the list.
        mActivity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        mList = findList(mActivity.findViewById(R.id.search_container));
        // Results arrive asynchronously, so no assertion may read the adapter before this wait
        // passes.
        waitUntil("the results", () -> mList.getAdapter().getItemCount() > 0);
    }

    private List<Post> results() {
        return DataUtil.getItems(((FlexAdapter) mList.getAdapter()).getItems(), Post.class);
    }

    @Test
    public void aQueryListsPreviewsThatTurnIntoTheFullGifAndBackAndNonsenseClearsThem() throws Exception {
        search("dance");
        assertEquals(2, results().size());
        assertEquals("ac1", results().get(0).getId());
        assertEquals(3301, results().get(0).getViewType());

        // The holder is looked up again after each change instead of being kept, since the row can
        // be rebound when its view type changes.
        mList.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitUntil("the full gif", () -> results().get(0).getViewType() == 3320);
        // On the full GIF, a tap on layout_content switches the row back to the preview type.
        mList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_content).performClick();
        waitUntil("the preview again", () -> results().get(0).getViewType() == 3301);

        ((SearchView) mActivity.findViewById(R.id.search_view)).setQuery("zzqxv", true);
        waitUntil("the cleared list", () -> mList.getAdapter().getItemCount() == 0);
    }

    @Test
    public void fullGifDownloadsSharesAndOffersTheInstalledApps() throws Exception {
        // Both packages are installed before the search, so they exist when the full GIF row is
        // built; the row is expected to hold two children in its share row, matching these two
        // packages.
        for (String pkg : new String[]{"com.whatsapp", "com.zing.zalo"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        search("cat jump");
        mList.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitUntil("the full gif", () -> results().get(0).getViewType() == 3320);
        ViewGroup holder = (ViewGroup) mList.findViewHolderForAdapterPosition(0).itemView;
        // The link is kept so the download request and the shared text can both be compared with
        // it.
        String link = results().get(0).getGifLink();

        assertEquals(2, ((ViewGroup) holder.findViewById(R.id.lo_share)).getChildCount());

        holder.findViewById(R.id.ib_download).performClick();
        DownloadManager manager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        // getRequest(0) is the first request enqueued with the shadow DownloadManager, here the
        // one made by the download tap.
        assertEquals(link, shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());
        assertEquals(mActivity.getString(R.string.msg_downloading), ShadowToast.getTextOfLatestToast());

        holder.findViewById(R.id.ib_share_more).performClick();
        // The started intent carries the real share intent in Intent.EXTRA_INTENT, as a chooser
        // intent does, so the subject and text are read from the inner one.
        Intent share = nextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertEquals("[Callalia]", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text is passed as the failure message, so a mismatch shows the actual text.
        assertTrue(text, text.startsWith(link) && text.contains("Sent from Callalia")
                && text.endsWith("id=com.callalia.android"));
    }
}
