package vn.norvavan.support.view.video.standard;

import vn.norvavan.support.view.video.standard.cast.CustomMediaRouteButton;

/**
 * Playback controls over an IMediaPlayer.
 */
public interface IMediaController {

    interface OnActionFullScreenListener {
        void onActionExitFullScreen();

        void onActionGoFullScreen();
    }

    void setMediaPlayer(IMediaPlayer player);

    void setEnable(boolean enable);

    void setEnableFullScreenToggle(boolean enable);

    void setEnableCastButton(boolean enable);

    void setCastMediaLoader(CustomMediaRouteButton.MediaLoader loader);

    void setOnAtionFullScreenListener(OnActionFullScreenListener listener);

    void updateFullScreenState(boolean fullScreen);

    /**
     * Time in ms after which show() hides the controls again; 0 keeps them shown.
     */
    void setTimeOut(int timeOut);

    void show();

    void hide();

    boolean isShowing();

    /**
     * Back to the start of a new video: no progress, no time, the play icon.
     */
    void resetController();
}
