package vn.norvavan.sdk.adx;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The place in an app's layout where a native ad's media shows.
 */
public class NativeMediaView extends FrameLayout {

    private final AttributeSet attributeSet;

    public NativeMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attributeSet = attrs;
    }

    public AttributeSet getAttributeSet() {
        return attributeSet;
    }

    public void setNativeAd(NativeAdResponse response) {
        removeAllViews();
        addView(response.createMediaView(this));
    }
}
