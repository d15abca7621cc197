/*
 * Drives VideoNativeView on a ShadowMediaPlayer and checks which overlay layout it shows at each
 * step: loading, paused, replay, error, started and cast selection. setUp registers the clip's
 * media info, puts the view in an activity, and takes the frame and the VideoTexturePlayer from
 * it. Tests move the main looper clock with idle(ms), so the prepare delay, the clip's end and a
 * scheduled error fire at known times. The cast test registers a CastDevice, and tearDown clears
 * it so it cannot reach the next test.
 */
package vn.norvavan.support.view.video.standard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaMetadata;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import vn.norvavan.support.R;

@RunWith(RobolectricTestRunner.class)
public class VideoNativeViewTest {

    /**
     * The path is only the key for the registered media info; no file is read.
     */
    private static final String URL = "/sdcard/Movies/clip.mp4";

    /**
     * Kept so a test can schedule an error on it and remove it again.
     */
    private ShadowMediaPlayer.MediaInfo mMediaInfo;
    private FragmentActivity mActivity;
    private VideoNativeView mView;
    private View mFrame;
    private VideoTexturePlayer mPlayer;

    @Before
    public void setUp() {
        // 10 s long, prepared 100 ms after it is asked for.
        mMediaInfo = new ShadowMediaPlayer.MediaInfo(10000, 100);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), mMediaInfo);
        mActivity = Robolectric.setupActivity(FragmentActivity.class);
        mView = new VideoNativeView(mActivity);
        mActivity.setContentView(mView);
        // The frame is looked up once because full screen moves it to another parent; tests find
        // views through mFrame, never mView.
        mFrame = mView.getChildAt(0);
        mPlayer = (VideoTexturePlayer) mFrame.findViewById(R.id.videoView);
    }

    @After
    public void tearDown() {
        // Clears the device registered by the cast test.
        CastDevice.register(null);
    }

    @Test
    public void autoPlayShowsLoadingThenPlaysPausesAndEndsOnReplay() {
        mView.loadVideo(URL, true);
        // idle(0) runs what is due without moving the clock, so the 100 ms prepare has not ended
        // and loading still shows.
        idle(0);
        assertEquals(View.VISIBLE, visibility(R.id.layout_loading));

        // 100 ms later the clip is prepared and auto-play starts it.
        idle(100);
        assertTrue(mPlayer.isPlaying());
        assertEquals(View.GONE, visibility(R.id.layout_loading));

        mView.pauseVideo();
        assertFalse(mPlayer.isPlaying());
        assertEquals(View.VISIBLE, visibility(R.id.layout_paused));
        mFrame.findViewById(R.id.layout_paused).performClick();
        assertTrue(mPlayer.isPlaying());
        assertEquals(View.GONE, visibility(R.id.layout_paused));

        // 10000 ms reaches the clip's end, which leaves the replay layout.
        idle(10000);
        assertFalse(mPlayer.isPlaying());
        assertEquals(View.VISIBLE, visibility(R.id.layout_replay));
        mFrame.findViewById(R.id.tv_replay_btn).performClick();
        assertTrue(mPlayer.isPlaying());
    }

    @Test
    public void errorShowsErrorLayoutAndRetryResumesFromSavedPosition() {
        // The error is set at 3000 ms of playback: idle(100) ends the prepare, then idle(4000)
        // plays past 3000 and triggers it.
        ShadowMediaPlayer.MediaEvent error = mMediaInfo.scheduleErrorAtOffset(3000, MediaPlayer.MEDIA_ERROR_IO, 0);
        mView.loadVideo(URL, true);
        idle(100);
        idle(4000);
        assertFalse(mPlayer.isPlaying());
        assertEquals(View.VISIBLE, visibility(R.id.layout_error));

        // Removed so the retried playback does not hit the same error.
        mMediaInfo.removeEvent(error);
        mFrame.findViewById(R.id.tvRetryBtn).performClick();
        assertEquals(View.VISIBLE, visibility(R.id.layout_loading));
        idle(100);
        assertTrue(mPlayer.isPlaying());
        // A position of at least 3000 shows the retry resumed where the error struck, not from 0.
        assertTrue(mPlayer.getCurrentPosition() >= 3000);
        assertEquals(View.GONE, visibility(R.id.layout_error));
    }

    @Test
    public void fullScreenMovesTheFrameIntoItsOwnWindowAndBack() {
        mView.loadVideo(URL, true);
        idle(100);
        ShadowWindowManagerImpl windowManager = Shadow.extract(mActivity.getSystemService(Context.WINDOW_SERVICE));

        // Full screen moves the frame into a new layout added to the window manager.
        mView.goFullScreen();
        assertTrue(mView.isFullScreen());
        View fullScreenLayout = (View) mFrame.getParent();
        assertNotSame(mView, fullScreenLayout);
        assertTrue(windowManager.getViews().contains(fullScreenLayout));

        // onBackPress returns true when it consumes the press to leave full screen, and the frame
        // goes back to mView.
        assertTrue(mView.onBackPress());
        assertFalse(mView.isFullScreen());
        assertSame(mView, mFrame.getParent());
        assertFalse(windowManager.getViews().contains(fullScreenLayout));
        // Playback resumes through posted work, so the looper runs before the check.
        idle(0);
        assertTrue(mPlayer.isPlaying());
    }

    @Test
    public void castChoiceQueuesOrSendsTheMediaToTheCastDevice() {
        CastDevice device = new CastDevice();
        CastDevice.register(device);
        mView.setMediaTitle("Clip");
        // Auto-play off, so the started layout waits for a tap.
        mView.loadVideo(URL, false);
        idle(0);
        View started = mFrame.findViewById(R.id.layout_started);
        assertEquals(View.VISIBLE, started.getVisibility());

        // With a cast device registered, the tap offers a choice instead of playing.
        started.performClick();
        assertEquals(View.VISIBLE, visibility(R.id.layout_cast_play_selection));
        // Queue and play adds the clip to the device's queue and closes the choice.
        mFrame.findViewById(R.id.tvQueueAndPlay).performClick();
        assertEquals(URL, device.getQueue().get(0).getContentId());
        assertEquals(View.GONE, visibility(R.id.layout_cast_play_selection));

        started.performClick();
        // Play in cast device sends the clip with its title as metadata and auto-play on.
        mFrame.findViewById(R.id.tvPlayInCastDevice).performClick();
        assertEquals(URL, device.getMediaInfo().getContentId());
        assertEquals("Clip", device.getMediaInfo().getMetadata().getString(MediaMetadata.KEY_TITLE));
        assertTrue(device.isAutoPlay());
        assertEquals(View.GONE, visibility(R.id.layout_cast_play_selection));

        // Already on the cast device, so a tap plays it here without asking.
        started.performClick();
        assertEquals(View.GONE, visibility(R.id.layout_cast_play_selection));
        assertEquals(View.VISIBLE, visibility(R.id.layout_loading));
    }

    private int visibility(int id) {
        return mFrame.findViewById(id).getVisibility();
    }

    /**
     * Advances the main looper clock by ms and runs every task that falls due up to then.
     */
    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
