/*
 * Exercises the ad SDK against a local ApiServer on port 8089, started before and stopped after
 * each test. Every ad gets the shared Events list as its listener, so each callback appends a
 * string and a test compares the whole list in order. waitFor pumps the main looper until an
 * expected string appears. Mediation tests skip the server round trip: they give the request a
 * list of MediatedAdUnit and call onReceiveServerResponse(null). Other tests cover a rewarded ad,
 * an interstitial, a video ad's quartiles, the VAST link built from a server reply, and a banner
 * web view's custom view.
 */
package vn.norvavan.sdk.adx;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedList;

import apiserver.ApiServer;
import vn.norvavan.sdk.adx.mediatednativead.AdMobNativeAd;
import vn.norvavan.sdk.adx.mediatednativead.FacebookNativeAd;
import vn.norvavan.sdk.adx.mediatedrewarded.FacebookRewardedAd;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdxTest {

    private ApiServer mServer;
    private Activity mActivity;
    /**
     * JUnit makes a new test instance per test method, so each test starts with an empty list.
     */
    private final Events mEvents = new Events();

    @Before
    public void setUp() throws Exception {
        mServer = ApiServer.start(8089);
        // Gives a created, started and resumed Activity to host the ads.
        mActivity = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void rewardedAdLoadsFromTheServersFirstNetworkShowsAndCompletes() throws Exception {
        RewardedVideoAd ad = new RewardedVideoAd(mActivity, "rewarded-zone", mEvents);
        ad.loadAd();
        waitFor("loaded");
        assertTrue(ad.isReady());

        ad.show();
        waitFor("closed");
        // Completion must be reported before the close, and nothing else in between.
        assertEquals(asList("loaded", "completed", "closed"), mEvents);
    }

    @Test
    public void rewardedAdWhoseLastUnitFailsIsUnableToFill() throws Exception {
        RewardedAdRequestCallback request = new RewardedAdRequestCallback(
                new RewardedVideoAd(mActivity, "rewarded-zone", mEvents));
        // A single Facebook unit with an empty id is also the last unit, so its failure is
        // expected to end the request as UNABLE_TO_FILL.
        request.setMediatedAds(units(FacebookRewardedAd.class.getName(), ""));
        // A null response is passed because the units were already set above.
        request.onReceiveServerResponse(null);
        waitFor("failed UNABLE_TO_FILL");
        // No loaded event may come before the failure.
        assertEquals(asList("failed UNABLE_TO_FILL"), mEvents);
    }

    @Test
    public void nativeAdComesFromTheNextNetworkWhenTheFirstFails() throws Exception {
        NativeAdRequest request = new NativeAdRequest(mActivity, mEvents);
        // A Facebook unit with an empty id comes first and an AdMob unit with a placement id
        // second, so the first is expected to fail and the request to move on to the second.
        LinkedList<MediatedAdUnit> units = units(FacebookNativeAd.class.getName(), "");
        units.addAll(units(AdMobNativeAd.class.getName(), "admob-native-list"));
        request.setMediatedAds(units);
        request.onReceiveServerResponse(null);
        waitFor("loaded AdMob ad");
        // Only the AdMob load is reported; the first unit's failure does not reach the listener.
        assertEquals(asList("loaded AdMob ad"), mEvents);
    }

    @Test
    public void interstitialLoadsAndShows() throws Exception {
        // Built like the banner below but with a 320 by 480 size and the flag set to true.
        AdView interstitial = new AdView(mActivity, "interstitial-zone", 320, 480, true, mEvents);
        interstitial.loadAd();
        waitFor("loaded");

        interstitial.show();
        // show() reports expanded; no close follows without a user action.
        waitFor("expanded");
        assertEquals(asList("loaded", "expanded"), mEvents);
    }

    @Test
    public void imaInStreamAdReportsLoadedQuartilesAndCompletion() throws Exception {
        FrameLayout container = new FrameLayout(mActivity);
        // The video link points at the local server's /clip, and the container hosts the player.
        new VideoAd(mActivity, "video-zone", "http://127.0.0.1:8089/clip", container, mEvents).loadAd();
        waitFor("completed");
        // Quartiles must come between the load and the completion, in playback order.
        assertEquals(asList("loaded", "QUARTILE_FIRST", "QUARTILE_MID", "QUARTILE_THIRD", "completed"), mEvents);
    }

    @Test
    public void aVastLinkWithNoPlacementAsksForPreroll() {
        // No network is used here: AdServerResponse parses the reply string directly with these
        // params.
        AdRequestParams params = new AdRequestParams(mActivity);
        params.setAdType(AdType.VAST);
        params.setZoneId("12");
        params.setUrl("http://127.0.0.1:8089/clip");
        // The reply is a JSON array with one entry whose package_name is the test's own package;
        // its zone_video has a link but no placement field.
        String reply = "[{\"package_name\":\"" + mActivity.getPackageName()
                + "\",\"start\":true,\"script\":\"s\",\"zone_video\":{\"link_video\":\"http://h/\"}}]";
        assertTrue(new AdServerResponse(reply, params).getVideoUrl().endsWith("&type=preroll"));
    }

    @Test
    public void bannerWebViewShowsCustomViewOverTheContentUntilItsCloseButton() throws Exception {
        AdView banner = new AdView(mActivity, "banner-zone", 320, 50, false, mEvents);
        mActivity.setContentView(banner);
        banner.loadAd();
        waitFor("loaded");
        // The banner's first child is expected to be its AdWebView.
        WebChromeClient chromeClient = ((AdWebView) banner.getChildAt(0)).getWebChromeClient();

        FrameLayout customView = new FrameLayout(mActivity);
        final boolean[] hidden = new boolean[1];
        // The chrome client is expected to lay the custom view over the activity content as its
        // last child.
        chromeClient.onShowCustomView(customView, new WebChromeClient.CustomViewCallback() {
            @Override
            public void onCustomViewHidden() {
                hidden[0] = true;
            }
        });
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        assertSame(customView, content.getChildAt(content.getChildCount() - 1));

        // The custom view's first child acts as its close button: a click must detach the view and
        // call the callback.
        customView.getChildAt(0).performClick();
        assertNull(customView.getParent());
        assertTrue(hidden[0]);
    }

    /**
     * Builds a one-unit list in which only the class name and placement id vary; the other fields
     * stay "" and -1.
     */
    private static LinkedList<MediatedAdUnit> units(String className, String id) {
        return new LinkedList<>(asList(new MediatedAdUnit(className, "", -1, -1, id, "")));
    }

    /**
     * Runs up to 1000 rounds of main-looper idling plus a 5 ms sleep, about five seconds, so
     * background work can finish and post its callbacks. It returns without failing on timeout;
     * the following assertion then shows which events did arrive.
     */
    private void waitFor(String event) throws InterruptedException {
        for (int i = 0; i < 1000 && !mEvents.contains(event); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** The events that an ad reports, in order. */
    private static class Events extends ArrayList<String> implements AdListener, NativeAdRequestListener {
        @Override public void onAdLoaded() { add("loaded"); }
        /**
         * The native ad's title is recorded, so the test can tell which network filled the
         * request.
         */
        @Override public void onAdLoaded(NativeAdResponse response) { add("loaded " + response.getTitle()); }
        @Override public void onAdFailed(ResultCode resultCode) { add("failed " + resultCode); }
        @Override public void onAdExpanded() { add("expanded"); }
        @Override public void onAdCollapsed() { add("collapsed"); }
        @Override public void onAdClicked() { add("clicked"); }
        @Override public void onAdCompleted() { add("completed"); }
        @Override public void onAdClosed() { add("closed"); }
        /**
         * Records the enum name, such as QUARTILE_FIRST.
         */
        @Override public void onQuartile(Quartile quartile) { add(quartile.name()); }
        @Override public void onVideoSkip() { add("skipped"); }
    }
}
