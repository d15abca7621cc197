package vn.norvavan.support.view.video.standard;

import android.media.MediaPlayer;

/**
 * Player of one video path. Several listeners of each kind may be added.
 */
public interface IMediaPlayer {

    interface OnStartVideoListener {
        /**
         * The player began preparing its video.
         */
        void onStartVideo();
    }

    interface OnMediaPlayBackListener {
        void onMediaPaused();

        void onMediaPlayed();
    }

    void loadVideo(String path);

    /**
     * Starts or resumes a prepared video; false when there is nothing prepared to start.
     */
    boolean play();

    void prepare();

    void pause();

    void restart();

    void release();

    void seekTo(int msec);

    int getCurrentPosition();

    int getDuration();

    boolean isPlaying();

    void addOnStartVideoListener(OnStartVideoListener listener);

    void addOnPreparedListener(MediaPlayer.OnPreparedListener listener);

    void addOnMediaPlayBackListener(OnMediaPlayBackListener listener);

    void addOnCompletionListener(MediaPlayer.OnCompletionListener listener);

    void addOnErrorListener(MediaPlayer.OnErrorListener listener);

    void addOnInfoListener(MediaPlayer.OnInfoListener listener);
}
