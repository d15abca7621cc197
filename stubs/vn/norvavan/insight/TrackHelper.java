/*
 * Stand-in for the insight analytics service's client (an outside service that can't be had
 * here): it reads the app's tracker settings and records, and logs, every event that it is sent.
 */
package vn.norvavan.insight;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

import vn.norvavan.insight.tools.Item;

public class TrackHelper {

    private static TrackHelper sInstance;

    private final String mAppId;

    private final List<EventBuilder> mSentEvents = new ArrayList<>();

    private TrackHelper(String appId) {
        mAppId = appId;
    }

    /**
     * Reads the app id from the tracker settings (an XML resource with an app_id element).
     */
    public static void init(Context context, int configXmlRes) {
        String appId = null;
        try (XmlResourceParser parser = context.getResources().getXml(configXmlRes)) {
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG && "app_id".equals(parser.getName())) {
                    appId = parser.nextText();
                }
            }
        } catch (Exception e) {
            Log.w("TrackHelper", "tracker settings unreadable", e);
        }
        sInstance = new TrackHelper(appId);
    }

    public static TrackHelper getInstance() {
        return sInstance;
    }

    public String getAppId() {
        return mAppId;
    }

    public EventBuilder event(String name, String location) {
        return new EventBuilder(this, name, location);
    }

    public List<EventBuilder> getSentEvents() {
        return mSentEvents;
    }

    public static class EventBuilder {
        private final TrackHelper mHelper;
        private final String mName;
        private final String mLocation;
        private final List<Item> mItems = new ArrayList<>();

        EventBuilder(TrackHelper helper, String name, String location) {
            mHelper = helper;
            mName = name;
            mLocation = location;
        }

        public EventBuilder addItem(Item item) {
            mItems.add(item);
            return this;
        }

        public String getName() {
            return mName;
        }

        public String getLocation() {
            return mLocation;
        }

        public List<Item> getItems() {
            return mItems;
        }

        public void send() {
            mHelper.mSentEvents.add(this);
            Log.i("TrackHelper", mName + " @ " + mLocation + " items=" + mItems);
        }
    }
}
