package vn.norvavan.app.news.item.notifiaction;

import com.google.f.a.b_2;

public class Extras {
    @b_2(a = "id")
    private String mId;

    /**
     * Never returns null: a missing id comes back as an empty string.
     */
    public String getId() {
        return mId == null ? "" : mId;
    }
}
