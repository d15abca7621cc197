package vn.norvavan.sdk.adx;

import android.view.View;

/**
 * Builds and runs the media of a native ad; display gives its view.
 */
public interface NativeMediaViewController {

    void setListener(NativeMediaViewListener listener);

    NativeMediaViewListener getListener();

    void setAutoPlay(boolean isAutoPlay);

    boolean isAutoPlay();

    void setAutoPlayOnWifi(boolean isAutoPlay);

    View display();
}
