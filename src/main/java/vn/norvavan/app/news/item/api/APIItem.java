/*
 * Gson model for an API reply that adds status, lastUpdate and message fields to the support
 * library's base item; only status has accessors.
 */
package vn.norvavan.app.news.item.api;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class APIItem extends vn.norvavan.support.item.APIItem {
    @SerializedName("status")
    private int mStatus;

    @SerializedName("lastUpdate")
    private String mLastUpdate;

    @SerializedName("message")
    private String mMessage;

    public APIItem() {
    }

    protected APIItem(Parcel in) {
        super(in);
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }
}
