/*
 * A TempPost that also carries body text, filled from the JSON key "content" through the
 * annotation below.
 */
package vn.norvavan.app.news.item.temp;

import com.google.gson.annotations.SerializedName;

public class TempDetailPost extends TempPost {

    @SerializedName("content")
    private String mContent;

    public void setContent(String content) {
        this.mContent = content;
    }
}
