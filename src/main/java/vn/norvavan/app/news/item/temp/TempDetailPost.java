package vn.norvavan.app.news.item.temp;

import com.google.f.a.b_2;

/**
 * Adds the post body to TempPost; this class has a setter but no getter for it.
 */
public class TempDetailPost extends TempPost {

    @b_2(a = "content")
    private String mContent;

    public void setContent(String content) {
        this.mContent = content;
    }
}
