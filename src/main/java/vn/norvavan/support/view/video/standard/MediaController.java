/*
 * Builds a control bar in code and drives an IMediaPlayer from it: the play button toggles
 * playback, dragging the seek bar seeks, and the fullscreen button asks a listener to switch mode.
 * While shown, one runnable refreshes progress, time and play icon every 500 ms and another hides
 * the bar after the timeout; show restarts both, hide cancels both. The buttons are enabled when
 * the player reports prepared.
 */
package vn.norvavan.support.view.video.standard;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

import vn.norvavan.support.R;
import vn.norvavan.support.view.video.standard.cast.CustomMediaRouteButton;
import vn.norvavan.support.view.video.standard.cast.MediaCastManager;

/**
 * A bar of play/pause, progress, time, cast and fullscreen buttons. It is disabled from
 * resetController until the player has prepared its video.
 */
public class MediaController extends LinearLayout implements IMediaController, View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    /**
     * Milliseconds the bar stays shown after show() unless setTimeOut changes it.
     */
    private static final int DEFAULT_TIME_OUT = 3000;
    /**
     * The seek bar runs 0 to 1000, so progress is the played share in thousandths of the video.
     */
    private static final int PROGRESS_MAX = 1000;

    private final ImageButton mPlayButton;
    private final SeekBar mProgress;
    private final TextView mTime;
    private final CustomMediaRouteButton mCastButton;
    private final TextView mFullScreenButton;
    private IMediaPlayer mPlayer;
    private OnActionFullScreenListener mFullScreenListener;
    private boolean mFullScreen;
    private boolean mEnableCastButton;
    private int mTimeOut = DEFAULT_TIME_OUT;

    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable mUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (isShowing()) {
                // Reposts itself only while visible, so the loop ends once the bar is hidden.
                postDelayed(this, 500);
            }
        }
    };

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Black with alpha 0x99, so the video shows through the bar.
        setBackgroundColor(0x99000000);
        mPlayButton = new ImageButton(context);
        mPlayButton.setBackgroundColor(Color.TRANSPARENT);
        mPlayButton.setImageResource(android.R.drawable.ic_media_play);
        mPlayButton.setOnClickListener(this);
        addView(mPlayButton);
        mProgress = new SeekBar(context);
        mProgress.setMax(PROGRESS_MAX);
        mProgress.setOnSeekBarChangeListener(this);
        addView(mProgress, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mTime = new TextView(context);
        mTime.setTextColor(Color.WHITE);
        addView(mTime);
        mCastButton = new CustomMediaRouteButton(context);
        mCastButton.setTextColor(Color.WHITE);
        mCastButton.setPadding(16, 0, 16, 0);
        addView(mCastButton);
        mFullScreenButton = new TextView(context);
        mFullScreenButton.setTextColor(Color.WHITE);
        mFullScreenButton.setPadding(16, 0, 16, 0);
        mFullScreenButton.setText(R.string.video_full_screen);
        mFullScreenButton.setOnClickListener(this);
        addView(mFullScreenButton);
        resetController();
    }

    @Override
    public void setMediaPlayer(IMediaPlayer player) {
        mPlayer = player;
        // Each call adds another prepared listener to the given player.
        mPlayer.addOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                setEnable(true);
            }
        });
    }

    @Override
    public void setEnable(boolean enable) {
        mPlayButton.setEnabled(enable);
        mProgress.setEnabled(enable);
        // The cast button is not covered; its visibility is set in show.
        mFullScreenButton.setEnabled(enable);
    }

    @Override
    public void setEnableFullScreenToggle(boolean enable) {
        mFullScreenButton.setVisibility(enable ? VISIBLE : GONE);
    }

    @Override
    public void setEnableCastButton(boolean enable) {
        // Only stored; it takes effect at the next show(), which also needs a cast device.
        mEnableCastButton = enable;
    }

    @Override
    public void setCastMediaLoader(CustomMediaRouteButton.MediaLoader loader) {
        mCastButton.setMediaLoader(loader);
    }

    @Override
    public void setOnAtionFullScreenListener(OnActionFullScreenListener listener) {
        mFullScreenListener = listener;
    }

    @Override
    public void updateFullScreenState(boolean fullScreen) {
        // onClick uses this flag to pick exit or enter, so each mode change has to be reported
        // here.
        mFullScreen = fullScreen;
        mFullScreenButton.setText(fullScreen ? R.string.video_exit_full_screen : R.string.video_full_screen);
    }

    @Override
    public void setTimeOut(int timeOut) {
        mTimeOut = timeOut;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        mCastButton.setVisibility(mEnableCastButton && MediaCastManager.getInstance().hasCastDevice() ? VISIBLE : GONE);
        // A pending hide is cancelled first, so repeated calls push the hide back instead of
        // stacking.
        removeCallbacks(mHideRunnable);
        if (mTimeOut > 0) {
            postDelayed(mHideRunnable, mTimeOut);
        }
        // Removed before posting, so only one refresh loop runs at a time.
        removeCallbacks(mUpdateRunnable);
        post(mUpdateRunnable);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
        removeCallbacks(mHideRunnable);
        removeCallbacks(mUpdateRunnable);
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void resetController() {
        mProgress.setProgress(0);
        mTime.setText(formatTime(0) + " / " + formatTime(0));
        mPlayButton.setImageResource(android.R.drawable.ic_media_play);
    }

    @Override
    public void onClick(View v) {
        if (v == mPlayButton) {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
            } else {
                mPlayer.play();
            }
            // Restarts the timeout and refreshes the play icon on the next refresh.
            show();
        } else if (v == mFullScreenButton && mFullScreenListener != null) {
            if (mFullScreen) {
                mFullScreenListener.onActionExitFullScreen();
            } else {
                mFullScreenListener.onActionGoFullScreen();
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek; the setProgress calls in updateProgress fire this with fromUser
        // false.
        if (fromUser && mPlayer != null) {
            // E.g. progress 250 of a 180000 ms video seeks to 180000 * 250 / 1000 = 45000 ms; long
            // math keeps the product within range.
            mPlayer.seekTo((int) ((long) mPlayer.getDuration() * progress / PROGRESS_MAX));
            updateProgress();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Keeps the bar up during a drag; onStopTrackingTouch calls show to start a fresh timeout.
        removeCallbacks(mHideRunnable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        show();
    }

    private void updateProgress() {
        if (mPlayer == null) {
            return;
        }
        int position = mPlayer.getCurrentPosition();
        int duration = mPlayer.getDuration();
        // E.g. 45000 ms of 180000 ms gives 45000 * 1000 / 180000 = 250; in int the product would
        // overflow past about 2147483 ms. A duration of 0 or less shows 0.
        mProgress.setProgress(duration > 0 ? (int) ((long) position * PROGRESS_MAX / duration) : 0);
        mTime.setText(formatTime(position) + " / " + formatTime(duration));
        mPlayButton.setImageResource(mPlayer.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private static String formatTime(int ms) {
        int seconds = ms / 1000;
        // Minutes do not roll into hours: 3700000 ms is 3700 s and prints 61:40; 125000 ms prints
        // 02:05.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
