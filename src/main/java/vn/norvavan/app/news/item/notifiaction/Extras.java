/*
 * Gson model for notification extras; getId returns an empty string when the id is absent.
 */
package vn.norvavan.app.news.item.notifiaction;

import com.google.gson.annotations.SerializedName;

public class Extras {
    @SerializedName("id")
    private String mId;

    public String getId() {
        return mId == null ? "" : mId;
    }
}
