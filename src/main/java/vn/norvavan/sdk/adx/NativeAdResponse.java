package vn.norvavan.sdk.adx;

import android.view.View;

/**
 * A loaded native ad: its texts and a view of its media made for a NativeMediaView.
 */
public interface NativeAdResponse extends AdResponse {

    String getTitle();

    String getDescription();

    View createMediaView(NativeMediaView mediaView);
}
