package vn.norvavan.app.news.item.api;

import android.os.Parcel;

import com.google.f.a.b_2;

public class APIItem extends vn.norvavan.support.item.APIItem {
    @b_2(a = "status")
    private int mStatus;

    @b_2(a = "lastUpdate")
    private String mLastUpdate;

    @b_2(a = "message")
    private String mMessage;

    public APIItem() {
    }

    /**
     * Only the superclass state is read from the parcel. Status, lastUpdate and message are not
     * restored here.
     */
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
