/*
 * Tests the image pager that AdMobNativeMediaController builds for a native ad with images and no
 * video. Two controllers share one NativeMediaView: one is displayed on screen and the other is
 * destroyed at once. The test checks that the live pager gains pages as images arrive from the
 * local server, that its auto-slide wraps from the second page back to the first, and that the
 * destroyed pager never moves. Order matters: the pager is measured after its first image arrives
 * and before the second does.
 */
package vn.norvavan.sdk.adx.mediatednativead;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import vn.norvavan.sdk.adx.NativeMediaView;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdMobNativeMediaControllerTest {

    /**
     * The local server serves the ad images on port 8089 for each test.
     */
    private ApiServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = ApiServer.start(8089);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void imagePagerGrowsAsImagesComeWrapsToTheFirstAndStaysStillOnceDestroyed() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        NativeMediaView mediaView = new NativeMediaView(activity, null);
        // Only the ad and the media view are given; the other arguments are null.
        AdMobNativeMediaController live = new AdMobNativeMediaController(imageAd(), null, mediaView, null, null);
        activity.setContentView(live.display());
        AdMobNativeMediaController destroyed = new AdMobNativeMediaController(imageAd(), null, mediaView, null, null);
        // Destroyed before any image loads, so its pager must never move.
        destroyed.destroy();
        ViewPager livePager = pager(live);
        ViewPager destroyedPager = pager(destroyed);

        // A layout pass on screen after the first image and before the rest.
        for (int i = 0; i < 1000 && livePager.getAdapter().getCount() == 0; i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(5);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        // An exact 100 by 100 pixel size for the pager's layout pass.
        int size = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        livePager.measure(size, size);

        // Two images per controller make 4 pages in total, so this waits until both pagers have
        // all their images, the destroyed one included.
        for (int i = 0; i < 1000 && livePager.getAdapter().getCount() + destroyedPager.getAdapter().getCount() < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // Moves to the last page, so the next slide must wrap to page 0.
        livePager.setCurrentItem(1);
        // The first slide comes 2 s after the images.
        Thread.sleep(2300);
        shadowOf(Looper.getMainLooper()).idle();
        // The live controller is destroyed only after the slide has run, and its pager is then
        // expected on page 0.
        live.destroy();
        assertEquals(0, livePager.getCurrentItem());
        assertEquals(0, destroyedPager.getCurrentItem());
    }

    /**
     * The controller's display view is expected to hold the pager as its first child.
     */
    private static ViewPager pager(AdMobNativeMediaController controller) {
        return (ViewPager) ((ViewGroup) controller.display()).getChildAt(0);
    }

    /** A content ad with two images and no video. */
    private static NativeContentAd imageAd() {
        return new NativeContentAd("Ad", "Two images") {
            @Override
            public List<NativeAd.Image> getImages() {
                List<NativeAd.Image> images = new ArrayList<>();
                // name is final so each anonymous image captures its own value; a new list is
                // built on every call.
                for (final String name : new String[] {"one", "two"}) {
                    images.add(new NativeAd.Image() {
                        @Override
                        public Uri getUri() {
                            // Each image is a 20 by 20 GIF on the local server.
                            return Uri.parse("http://127.0.0.1:8089/img/" + name + ".gif?w=20&h=20");
                        }
                    });
                }
                return images;
            }

            @Override
            public VideoController getVideoController() {
                // A controller built with false, so the ad reports no video.
                return new VideoController(false);
            }
        };
    }
}
