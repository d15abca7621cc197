package vn.norvavan.app.news.guide;

import android.view.View;

/**
 * The dimmed layer that {@link TourGuide} lays over the screen; a click on it outside the target
 * goes to its listener.
 */
public class Overlay {
    int mBackgroundColor = 0x99000000;
    View.OnClickListener mOnClickListener;

    public Overlay setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }
}
