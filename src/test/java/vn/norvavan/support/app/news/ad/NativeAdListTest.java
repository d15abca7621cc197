/*
 * Checks where NewsAdConfig's list strategy places ad items and how a bound ad holder gets filled.
 * First it inserts ads into ten text items and checks the ad indexes and the new length. Then it
 * binds the ad at index 2 through NewsAdapter against the local server, waits for the ad view to
 * become visible, checks its content, and binds a second holder at the same index to see that the
 * cached view moves to it.
 */
package vn.norvavan.support.app.news.ad;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import vn.norvavan.app.news.adapter.NewsAdapter;
import vn.norvavan.app.news.config.NewsAdConfig;
import vn.norvavan.support.R;
import vn.norvavan.support.app.news.ad.holder.NativeAdHolder;
import vn.norvavan.support.app.news.ad.item.NativeItem;
import vn.norvavan.support.app.news.adapter.IFlexItem;
import vn.norvavan.support.app.news.adapter.holder.BaseViewHolder;
import vn.norvavan.support.app.news.adapter.item.TextItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NativeAdListTest {

    @Test
    public void adItemsArePlacedByTheConfigAndFilledFromTheServersFirstNetwork() throws Exception {
        List<IFlexItem> posts = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            posts.add(new TextItem());
        }
        NewsAdConfig adConfig = new NewsAdConfig();
        // Traced from the expected result: indexes 0 to 1 hold posts, 2 an ad, 3 to 5 posts, 6 an
        // ad, 7 to 9 posts, 10 an ad, 11 to 12 the last two posts; 10 posts plus 3 ads make 13
        // items.
        List<IFlexItem> items = adConfig.createAdStrategyForListViewAd(2, 4).applyAds(posts, adConfig);
        List<Integer> adPositions = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof NativeItem) {
                adPositions.add(i);
                assertEquals(NativeAdHolder.VIEW_TYPE, items.get(i).getViewType());
            }
        }
        assertEquals(asList(2, 6, 10), adPositions);
        assertEquals(13, items.size());

        // The server is only needed to fill the ad, so it starts after the placement checks and
        // stops in finally.
        ApiServer server = ApiServer.start(8089);
        try {
            RecyclerView list = new RecyclerView(Robolectric.setupActivity(Activity.class));
            NewsAdapter adapter = new NewsAdapter();
            adapter.setItems(items);
            // The view type at index 2 is the ad holder's type, so a NativeAdHolder is created.
            BaseViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(2));
            adapter.onBindViewHolder(holder, 2);
            View adView = ((NativeAdHolder) holder).getCachedView();
            // The ad view stays hidden until an ad fills it.
            assertEquals(View.GONE, adView.getVisibility());
            // Pumps the main looper for up to about five seconds until the fill makes the view
            // visible.
            for (int i = 0; i < 1000 && adView.getVisibility() != View.VISIBLE; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            // The title and text come from the server's first network, Facebook, and name the list
            // placement.
            assertEquals("Facebook ad", ((TextView) adView.findViewById(R.id.ad_title)).getText().toString());
            assertEquals("Placement fb-native-list", ((TextView) adView.findViewById(R.id.ad_text)).getText().toString());
            assertEquals(1, ((FrameLayout) adView.findViewById(R.id.ad_media)).getChildCount());

            // Another holder bound at the same position shows the view kept for it.
            BaseViewHolder other = adapter.onCreateViewHolder(list, NativeAdHolder.VIEW_TYPE);
            adapter.onBindViewHolder(other, 2);
            // The same cached view object is moved into the new holder's item view rather than
            // built again.
            assertSame(other.itemView, adView.getParent());
        } finally {
            server.stop();
        }
    }
}
