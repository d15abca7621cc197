// Stands in for the Google Play services advertising id client: an id kept for this install, ad
// tracking not limited.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {
    private final Context mContext;
    private Info mInfo;

    public AdvertisingIdClient(Context context) {
        mContext = context;
    }

    /** Connects to the id service. */
    public void start() throws IOException, GooglePlayServicesNotAvailableException,
            GooglePlayServicesRepairableException {
        // Unlike Play services' device-wide id, this keeps a random id in the app's own
        // preferences and never throws.
        SharedPreferences prefs = mContext.getSharedPreferences("ad_id", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).commit();
        }
        // Ad tracking always reads unlimited here.
        mInfo = new Info(id, false);
    }

    public Info getInfo() throws IOException {
        return mInfo;
    }

    public static final class Info {
        private final String mId;
        private final boolean mLimitAdTracking;

        public Info(String id, boolean limitAdTracking) {
            mId = id;
            mLimitAdTracking = limitAdTracking;
        }

        public String getId() {
            return mId;
        }

        public boolean isLimitAdTrackingEnabled() {
            return mLimitAdTracking;
        }
    }
}
