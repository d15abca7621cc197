/*
 * A Parcelable base with no fields of its own: it writes and reads nothing, so subclasses must
 * parcel their own fields.
 */
package vn.norvavan.support.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the API's reply objects.
 */
public abstract class APIItem implements Parcelable {

    public APIItem() {
    }

    protected APIItem(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
