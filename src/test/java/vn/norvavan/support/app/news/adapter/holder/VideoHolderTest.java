/*
 * Checks that VideoHolder reads the item's auto-play flag on every bind. Media info is registered
 * for a.mp4 only: 1000 ms long and prepared 100 ms after it is asked for. A flag of 1 leaves the
 * loading layout visible; binding the same holder again to b.mp4 with flag 0 shows the started
 * layout and hides loading.
 */
package vn.norvavan.support.app.news.adapter.holder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import vn.norvavan.support.R;
import vn.norvavan.support.app.news.adapter.item.VideoItem;

@RunWith(RobolectricTestRunner.class)
public class VideoHolderTest {

    @Test
    public void bindingPlaysTheLinkWhenFlaggedAndOtherwiseOffersStart() {
        // The 100 ms prepare delay keeps the player loading when the layout is checked, since idle
        // does not wait for it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/a.mp4"), new ShadowMediaPlayer.MediaInfo(1000, 100));
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Created with a plain FrameLayout as the parent and null as the second argument.
        VideoHolder holder = VideoHolder.create(new FrameLayout(activity), null);

        holder.setData(videoItem("/sdcard/a.mp4", 1));
        // Runs the work posted by the bind before the layouts are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, holder.findViewById(R.id.layout_loading).getVisibility());

        // A recycled holder bound to another video without the flag waits for a tap.
        holder.setData(videoItem("/sdcard/b.mp4", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, holder.findViewById(R.id.layout_started).getVisibility());
        assertEquals(View.GONE, holder.findViewById(R.id.layout_loading).getVisibility());
    }

    /**
     * Builds an item with just a link and the auto-play flag set.
     */
    private static VideoItem videoItem(String link, int autoPlayFlag) {
        VideoItem item = new VideoItem();
        item.setLink(link);
        item.setAutoPlayFlag(autoPlayFlag);
        return item;
    }
}
