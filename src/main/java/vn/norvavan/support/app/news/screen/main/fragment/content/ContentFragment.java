package vn.norvavan.support.app.news.screen.main.fragment.content;

import vn.norvavan.insight.TrackHelper;
import vn.norvavan.support.app.news.BaseFragment;

/**
 * A page of the main pager.
 */
public class ContentFragment extends BaseFragment {

    /**
     * Called when the page's tab is chosen.
     */
    public void onSelected() {
    }

    protected void trackAIEvent(String eventName, String location) {
        TrackHelper helper = TrackHelper.getInstance();
        if (helper != null) {
            helper.event(eventName, location).send();
        }
    }
}
