/*
 * A FrameLayout video player that inflates one frame holding a texture-based player, a media
 * controller and a stack of overlays (start, loading, waiting, paused, replay, error, cast
 * selection, cast controller). Player events reach the listeners registered in setupMediaPlayer,
 * which first hide every overlay through hideExtraLayout and then show the one that matches the
 * new state. Fullscreen moves the inflated frame into a separate window added through
 * WindowManager, saving the activity's requested orientation and system UI flags first and
 * restoring them on exit. Casting builds a MediaInfo from the URL, title, subtitle and thumbnail
 * and hands it to MediaCastManager. The constructors call init and then setup, and loadVideo must
 * set a URL before playVideo has anything to play.
 */
package vn.norvavan.support.view.video.standard;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;

import vn.norvavan.support.R;
import vn.norvavan.support.util.Util;
import vn.norvavan.support.view.video.standard.cast.CustomMediaRouteButton;
import vn.norvavan.support.view.video.standard.cast.MediaCastManager;

/**
 * Also acts as its own click listener for the overlays and buttons; onClick tells them apart by
 * reference.
 */
public class VideoNativeView extends FrameLayout implements View.OnClickListener {

    /**
     * Upper bound on height / width; a taller video gets its width scaled down in
     * calculateAndScaleVideoLayout.
     */
    public static final float DEFAULT_MAX_HEIGHT_PER_WIDTH_RATIO = 1.0f;
    /**
     * Lower bound on height / width, equal to 9 / 16; a wider video gets its container's height
     * raised to width * this value.
     */
    public static final float DEFAULT_MIN_HEIGHT_PER_WIDTH_RATIO = 0.5625f;
    /**
     * Fullscreen orientation modes read by initFullScreenSettings; DEFAULT leaves the requested
     * orientation unchanged.
     */
    public static final int FULLSCREEN_ORIENTATION_DEFAULT = 0;
    public static final int FULLSCREEN_ORIENTATION_LANDSCAPE = 1;
    public static final int FULLSCREEN_ORIENTATION_PORTRAIT = 2;
    public static final String TAG = VideoNativeView.class.getSimpleName();
    /**
     * Applied to the activity's decor view while fullscreen; the saved flags are written back by
     * restoreScreenSettings.
     */
    private static final int VIDEO_FULLSCREEN_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    /**
     * Set true in onPrepared and back to false whenever loadVideo takes a new URL.
     */
    private boolean started = false;
    private Context mContext;
    private RelativeLayout layoutStarted;
    private RelativeLayout layoutReplay;
    private RelativeLayout layoutLoading;
    private RelativeLayout layoutWaiting;
    private RelativeLayout layoutPaused;
    private View layoutCastController;
    private View layoutCastPlaySelection;
    private RelativeLayout layoutError;
    private TextView tvReplayBtn;
    private TextView tvErrorRetryBtn;
    /**
     * mMediaPlayer and videoView are the same object (see init): one typed as the player
     * interface, one as the view.
     */
    private IMediaController mMediaController;
    private VideoTexturePlayer videoView;
    private IMediaPlayer mMediaPlayer;
    private PlayCallback playCallback;
    private String videoUrl;
    private boolean mIsFullScreen = false;
    private boolean mAllowFullScreen = true;
    private boolean mAllowCast = true;
    private ToggleScreenCallback mToggleScreenCallback;
    private ViewGroup mFullScreenLayout;
    /**
     * Layout params of videoLayout captured by goFullScreen and reapplied by exitFullScreen when
     * the frame returns to this view.
     */
    private ViewGroup.LayoutParams mSavedLayoutParams;
    private ViewGroup videoLayout;
    private int mFullscreenOrientationMode = FULLSCREEN_ORIENTATION_DEFAULT;
    private float mMinHeightPerWidthRatio = DEFAULT_MIN_HEIGHT_PER_WIDTH_RATIO;
    private float mMaxHeightPerWidthRatio = DEFAULT_MAX_HEIGHT_PER_WIDTH_RATIO;
    private AsyncTask<Void, Void, Bitmap> mPosterLoader;
    private ImageView ivPoster;
    private ImageView ivStart;
    private OnPreStartListener mOnPreStartListener;
    private MediaInfo mMediaInfo;
    private String mMediaThumbnailUrl;
    private String mMediaTitle;
    private String mMediaSubtitle;
    /**
     * Orientation and UI flags captured on entering fullscreen, so exiting can put the activity
     * back the way it was.
     */
    int savedScreenOrientation;
    int savedSystemVisibilityFlag;
    /**
     * Playback position in ms saved by onError and applied by the next onPrepared; 0 means no
     * seek.
     */
    private int mSeekWhenPrepared;
    private TextView tvPlayInCastDevice;
    private TextView tvPlayInThisDevice;
    private TextView tvQueueAndPlay;
    private ImageView ivPlayCast;
    private PlaybackLocation mPlaybackLocation;

    public VideoNativeView(Context context) {
        this(context, null);
    }

    public VideoNativeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init must run before setup, because setup attaches listeners to the views and player that
     * init finds.
     */
    public VideoNativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
        setup();
    }

    /**
     * Same two-step construction as the other constructors, for API 21 and up where a default
     * style resource can be given.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public VideoNativeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;

        init();
        setup();
    }

    /**
     * Does nothing unless a cast session is active. The MediaInfo is built once and cached; if
     * buildMediaInfo returns null because no URL is set, nothing is queued and the selection
     * overlay stays on screen.
     */
    private void addToQueueRemote() {
        if (MediaCastManager.getInstance().isActive()) {
            if (mMediaInfo == null) {
                mMediaInfo = buildMediaInfo();
            }
            if (mMediaInfo != null) {
                MediaCastManager.getInstance().addToQueueCastDevice(mMediaInfo);
                layoutCastPlaySelection.setVisibility(GONE);
                pauseVideo();
            }
        }
    }

    /**
     * Returns null when videoUrl is null or empty. Otherwise it describes the stream as a buffered
     * mp4 movie; title and subtitle go in as they are (possibly null), and the thumbnail is added
     * only when its URL is set.
     */
    private MediaInfo buildMediaInfo() {
        MediaInfo mediaInfo = null;
        if (videoUrl != null && !videoUrl.isEmpty()) {
            MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
            movieMetadata.putString(MediaMetadata.KEY_TITLE, mMediaTitle);
            movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, mMediaSubtitle);
            if (mMediaThumbnailUrl != null) {
                movieMetadata.addImage(new WebImage(Uri.parse(mMediaThumbnailUrl)));
            }

            mediaInfo = new MediaInfo.Builder(videoUrl)
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                    .setContentType("video/mp4")
                    .setMetadata(movieMetadata)
                    .build();
        }

        return mediaInfo;
    }

    /**
     * Example: a 1080x1920 video has ratio 1.78, above the default max 1.0, so its width is scaled
     * by 1080 / 1920 = 0.5625. A 1920x800 video has ratio 0.417, below 0.5625, so on a 1080 px
     * wide view the container height becomes round(1080 * 0.5625) = 608.
     */
    private void calculateAndScaleVideoLayout(int videoWidth, int videoHeight) { //use when video data loaded to calculate for display, just when video begin play.
        // Zero size means the player has no dimensions yet: the controller stays shown with
        // timeout 0 and no fullscreen toggle, and the video view is measured at this view's exact
        // width with an unspecified height.
        if (videoWidth == 0 || videoHeight == 0) {
            // video not loaded completely
            if (mMediaController != null) {
                mMediaController.setEnableFullScreenToggle(false);
                mMediaController.setTimeOut(0);
                mMediaController.show();
            }
            videoView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        } else {
            // video already loaded completely with width x height
            float heightPerWidthRatio = (float) videoHeight / (float) videoWidth;
            // Both checks can't be true at once as long as min <= max, which setVideoSizeRatio
            // enforces.
            if (heightPerWidthRatio > mMaxHeightPerWidthRatio) {
                // video too tall: scale its width down by width / height
                float scaleWidth = (float) videoWidth / (float) videoHeight;
                videoView.setScaleWidth(scaleWidth);
            }
            if (heightPerWidthRatio < mMinHeightPerWidthRatio) { // width > height
                ViewGroup.LayoutParams videoContainerParams = videoLayout.getLayoutParams();
                int height = Math.round(this.getMeasuredWidth() * mMinHeightPerWidthRatio);
                videoContainerParams.height = height;
                this.videoLayout.setLayoutParams(videoContainerParams);
            }

        }
        // Asks for a new layout pass so the scale or the new container height takes effect.
        this.requestLayout();
    }

    /**
     * Transparent, full-size container for the fullscreen window. Its click handler mirrors
     * onTouchEvent: while playing, a tap toggles the controller, and while stopped a tap does
     * nothing.
     */
    private ViewGroup createFullScreenLayout(Context context) {
        RelativeLayout viewGroup = new RelativeLayout(context);



        viewGroup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMediaPlayer.isPlaying()) {
                    if (mMediaController.isShowing()) {
                        mMediaController.hide();
                    } else {
                        mMediaController.show();
                    }
                }
            }
        });
        viewGroup.setGravity(Gravity.CENTER);
        viewGroup.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        viewGroup.setBackgroundColor(Color.TRANSPARENT);
        return viewGroup;
    }

    // region private methods
    private void hideExtraLayout() {
        layoutStarted.setVisibility(GONE);
        layoutLoading.setVisibility(GONE);
        layoutWaiting.setVisibility(GONE);
        layoutReplay.setVisibility(GONE);
        layoutError.setVisibility(GONE);
        layoutPaused.setVisibility(GONE);
        layoutCastController.setVisibility(GONE);
        layoutCastPlaySelection.setVisibility(GONE);
    }

    private void init() {
        // Inflated with attachToRoot false and then added by hand, so videoLayout is the inflated
        // root itself and can later be moved into the fullscreen window and back.
        videoLayout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.layout_video_native_frame, this, false);
        addView(videoLayout);
        videoView = (VideoTexturePlayer) videoLayout.findViewById(R.id.videoView);
        mMediaController = (MediaController) videoLayout.findViewById(R.id.controller);
        // All player listeners and controller calls go through this interface reference to the
        // same texture player.
        mMediaPlayer = videoView;

        // layouts
        layoutStarted = (RelativeLayout) videoLayout.findViewById(R.id.layout_started);
        layoutLoading = (RelativeLayout) videoLayout.findViewById(R.id.layout_loading);
        layoutWaiting = (RelativeLayout) videoLayout.findViewById(R.id.layout_waiting);
        layoutError = (RelativeLayout) videoLayout.findViewById(R.id.layout_error);
        layoutReplay = (RelativeLayout) videoLayout.findViewById(R.id.layout_replay);
        // Looked up from this view rather than from videoLayout; it still resolves because
        // videoLayout was added just above.
        layoutPaused = (RelativeLayout) findViewById(R.id.layout_paused);
        layoutCastPlaySelection = (View) videoLayout.findViewById(R.id.layout_cast_play_selection);
        layoutCastController = (View) videoLayout.findViewById(R.id.layout_cast_controller);

        // buttons
        tvErrorRetryBtn = (TextView) layoutError.findViewById(R.id.tvRetryBtn);
        tvReplayBtn = (TextView) layoutReplay.findViewById(R.id.tv_replay_btn);

        // img
        ivPoster = (ImageView) findViewById(R.id.iv_poster);
        ivStart = (ImageView) findViewById(R.id.iv_start);

        // tv
        tvPlayInCastDevice = (TextView) layoutCastPlaySelection.findViewById(R.id.tvPlayInCastDevice);
        tvPlayInThisDevice = (TextView) layoutCastPlaySelection.findViewById(R.id.tvPlayInThisDevice);
        tvQueueAndPlay = (TextView) findViewById(R.id.tvQueueAndPlay);

        // play cast
        ivPlayCast = (ImageView) layoutCastController.findViewById(R.id.iv_play_cast);
    }

    /**
     * mContext must be an Activity, or each cast here throws ClassCastException. The current
     * orientation and UI flags are read before anything changes, so restoreScreenSettings can
     * return to them.
     */
    private void initFullScreenSettings() {
        savedScreenOrientation = ((Activity) mContext).getRequestedOrientation();
        savedSystemVisibilityFlag = ((Activity) mContext).getWindow().getDecorView().getSystemUiVisibility();
        // From API 18 the USER_ variants are used, which allow either landscape (or portrait)
        // direction as the user's rotation setting allows; older versions get the fixed
        // orientation. Any mode other than 1 or 2 leaves the orientation unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (mFullscreenOrientationMode == FULLSCREEN_ORIENTATION_LANDSCAPE) {
                ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
            } else if (mFullscreenOrientationMode == FULLSCREEN_ORIENTATION_PORTRAIT) {
                ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
            }
        } else {
            if (mFullscreenOrientationMode == FULLSCREEN_ORIENTATION_LANDSCAPE) {
                ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (mFullscreenOrientationMode == FULLSCREEN_ORIENTATION_PORTRAIT) {
                ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        ((Activity) mContext).getWindow().getDecorView().setSystemUiVisibility(VIDEO_FULLSCREEN_FLAGS);
    }

    /**
     * Has no effect when the context is not an Activity; releaseScreenOn clears the same window
     * flag.
     */
    private void keepScreenOn() {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * The listener can stop playback: when onPreStart returns true this method returns without
     * calling playVideo, and when it returns false or no listener is set, playback starts.
     */
    private void loadVideoLocal() {
        if (mOnPreStartListener != null) {
            boolean allowLoad = mOnPreStartListener.onPreStart();
            if (allowLoad) return;
        }
        playVideo();
    }

    /**
     * Starts the cast device at the local player's current position with autoplay on, then hides
     * the choice overlay and pauses local playback. Like addToQueueRemote, it does nothing without
     * an active session or a URL.
     */
    private void loadVideoRemote() {
        if (MediaCastManager.getInstance().isActive()) {
            if (mMediaInfo == null) {
                mMediaInfo = buildMediaInfo();
            }
            if (mMediaInfo != null) {
                MediaCastManager.getInstance().loadMedia(mMediaInfo, true, mMediaPlayer.getCurrentPosition());
                layoutCastPlaySelection.setVisibility(GONE);
                pauseVideo();
            }
        }
    }

    /**
     * Cancels any poster task still running before starting a new one; a cancelled AsyncTask
     * doesn't call onPostExecute, so an older, slower URL can't overwrite the poster of the newer
     * one.
     */
    private void loadVideoThumbnail(final String url) {
        if (mPosterLoader != null && !mPosterLoader.isCancelled()) {
            mPosterLoader.cancel(true);
        }
        mPosterLoader = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                // Runs on a background thread; the frame comes from the video URL itself, not from
                // mMediaThumbnailUrl.
                return Util.retrieveVideoFrameFromVideo(url);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                ivPoster.setImageBitmap(bitmap != null ? bitmap : null);
                // When no frame could be taken, the start icon shows the poster drawable instead
                // of the play icon.
                ivStart.setImageResource(bitmap != null ? R.drawable.ic_start : R.drawable.video_poster);
            }
        }.execute();
    }

    private void releaseScreenOn() {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Setting the field to null makes repeated calls, such as from exitFullScreen and then
     * onDetachedFromWindow, do nothing.
     */
    private void removeFullScreenLayout() {
        // Remove layout
        if (mFullScreenLayout != null) {
            WindowManager windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeView(mFullScreenLayout);
            mFullScreenLayout = null;
        }
    }

    /**
     * Posted to the main looper so it works from any thread; it runs after loadVideo has returned.
     * With autoPlay the loading overlay is shown instead of the start overlay, and the controller
     * stays disabled until it is enabled again.
     */
    private void resetUI(final boolean autoPlay) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // UI
                if (mMediaController != null) {
                    mMediaController.resetController();
                    mMediaController.setEnable(false);
                }
                hideExtraLayout();
                layoutStarted.setVisibility(autoPlay ? GONE : VISIBLE);
                layoutLoading.setVisibility(autoPlay ? VISIBLE : GONE);
                if (videoView != null) {
                    videoView.resetVideoView();
                    requestLayout();
                }
            }
        });
    }

    /**
     * Reapplies the values captured by initFullScreenSettings; calling it before that method has
     * run would apply the defaults 0 and 0.
     */
    private void restoreScreenSettings() {
        ((Activity) mContext).setRequestedOrientation(savedScreenOrientation);
        ((Activity) mContext).getWindow().getDecorView().setSystemUiVisibility(savedSystemVisibilityFlag);
    }

    /**
     * Skipped in the layout editor's preview, so there are no player listeners, casting or click
     * handling there. The controller is set up after the player because it is handed the player.
     */
    private void setup() {
        if (!isInEditMode()) {
            setupMediaPlayer();
            setupMediaController();
            setupCast();
            layoutStarted.setOnClickListener(this);
            tvReplayBtn.setOnClickListener(this);
            tvErrorRetryBtn.setOnClickListener(this);
            layoutPaused.setOnClickListener(this);
            tvPlayInCastDevice.setOnClickListener(this);
            tvPlayInThisDevice.setOnClickListener(this);
            tvQueueAndPlay.setOnClickListener(this);
            ivPlayCast.setOnClickListener(this);
            mPlaybackLocation = PlaybackLocation.DEFAULT;

            if (videoLayout.getTouchables() != null)
                videoLayout.getTouchables().remove(videoView);
        }
    }

    /**
     * Casting is set up only when hosted in a FragmentActivity on a device that supports it. The
     * cast manager's init is posted to the main thread when no session is active yet.
     */
    private void setupCast() {
        if (mContext instanceof FragmentActivity &&
                MediaCastManager.getInstance().isSupportCasting(mContext) ) {
            if (!MediaCastManager.getInstance().isActive()) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        MediaCastManager.getInstance().init(getContext());
                    }
                });
            }

            mMediaController.setCastMediaLoader(new CustomMediaRouteButton.MediaLoader() {
                @Override
                public MediaInfo getMedia() {
                    if (mMediaInfo == null) {
                        mMediaInfo = buildMediaInfo();
                    }
                    pauseVideo();
                    return mMediaInfo;
                }

                @Override
                public long getStartPosition() {
                    // The cast device starts at the local playback position, or at 0 without a
                    // player.
                    return mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : 0;
                }
            });
        }
    }

    /**
     * Connects the controller to the player, applies the current fullscreen and cast flags, and
     * sends its fullscreen button actions to goFullScreen / exitFullScreen.
     */
    private void setupMediaController() {
        mMediaController.setMediaPlayer(mMediaPlayer);
        mMediaController.setEnableFullScreenToggle(mAllowFullScreen);
        mMediaController.setEnableCastButton(mAllowCast);
        mMediaController.setOnAtionFullScreenListener(new IMediaController.OnActionFullScreenListener() {
            @Override
            public void onActionExitFullScreen() {
                exitFullScreen();
            }

            @Override
            public void onActionGoFullScreen() {
                goFullScreen();
            }
        });
    }

    /**
     * Each listener maps one player event to one overlay and to the keep-screen-on state; all of
     * them begin with hideExtraLayout.
     */
    private void setupMediaPlayer() {
        mMediaPlayer.addOnStartVideoListener(new IMediaPlayer.OnStartVideoListener() {
            @Override
            public void onStartVideo() {
                // Playback is starting but no frame is ready yet, so the loading overlay is shown
                // and the play callback is told true.
                hideExtraLayout();

                if(mMediaPlayer != null) {
                    layoutLoading.setVisibility(VISIBLE);
                    if (playCallback != null) playCallback.callback(true);
                    keepScreenOn();
                    return;
                }
                layoutError.setVisibility(VISIBLE);
            }
        });
        // After preparation any saved error position is restored. The paused overlay appears when
        // the player isn't already playing, and the layout is scaled now that the video dimensions
        // are known.
        mMediaPlayer.addOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.d(TAG, "onPrepared");
                hideExtraLayout();
                started = true;
                if (mSeekWhenPrepared > 0) {
                  videoView.seekTo(mSeekWhenPrepared);
                }
                if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
                    layoutPaused.setVisibility(VISIBLE);
                }
                calculateAndScaleVideoLayout(videoView.getVideoWidth(), videoView.getVideoHeight());
                keepScreenOn();
            }
        });
        // Pause shows the paused overlay, reports false and lets the screen turn off; play hides
        // the overlays, reports true and keeps the screen on.
        mMediaPlayer.addOnMediaPlayBackListener(new IMediaPlayer.OnMediaPlayBackListener() {
            @Override
            public void onMediaPaused() {
                if (playCallback != null) playCallback.callback(false);
                hideExtraLayout();
                layoutPaused.setVisibility(VISIBLE);
                releaseScreenOn();
            }

            @Override
            public void onMediaPlayed() {
                hideExtraLayout();
                if (playCallback != null) playCallback.callback(true);
                keepScreenOn();
            }
        });
        // At the end of the video the replay overlay appears and fullscreen is left, so the replay
        // button is shown in the normal layout.
        mMediaPlayer.addOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                hideExtraLayout();
                layoutReplay.setVisibility(VISIBLE);
                if (isFullScreen()) {
                    exitFullScreen();
                }
                releaseScreenOn();
            }
        });
        // The position is read before release, so the next onPrepared (for example after the retry
        // button's restartVideo) can seek back to it. Overlay changes are posted to the main
        // looper.
        mMediaPlayer.addOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.d(TAG, "onError: what: " + what + " - extra: " + extra + "- position:"  + videoView.getCurrentPosition() );
                if ( mMediaPlayer != null ) {
                    mSeekWhenPrepared = mMediaPlayer.getCurrentPosition();
                }

                mMediaPlayer.release();
                boolean result = false;
                releaseScreenOn();

                new Handler(Looper.getMainLooper()).post( new Runnable() {
                    @Override
                    public void run() {
                        hideExtraLayout();
                        layoutError.setVisibility(VISIBLE);

                        if (mMediaController != null) {
                            mMediaController.hide();
                        }
                    }
                });
                // True marks these codes as handled. Any other code returns false, which
                // MediaPlayer treats as unhandled. Under MEDIA_ERROR_UNKNOWN the code is in extra.
                switch (what == MediaPlayer.MEDIA_ERROR_UNKNOWN ? extra : what) {
                    case MediaPlayer.MEDIA_ERROR_IO:
                    case MediaPlayer.MEDIA_ERROR_MALFORMED:
                    case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                    case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                    case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                    case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                        result = true;
                        break;
                }

                return result;
            }
        });
        // Only the buffering and rendering-start events change overlays; every event is logged.
        mMediaPlayer.addOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                Log.d(TAG, "onInfo what: " + what + " - extra: " + extra);

                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        hideExtraLayout();
                        layoutWaiting.setVisibility(VISIBLE);
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:

                        hideExtraLayout();
                        // When buffering ends while paused, the paused overlay returns so the user
                        // can resume.
                        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
                            layoutPaused.setVisibility(VISIBLE);
                        }
                        break;

                    // Rendering began but the player isn't playing, so the waiting overlay is
                    // shown.
                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        if (!mMediaPlayer.isPlaying()) {
                            hideExtraLayout();
                            layoutWaiting.setVisibility(VISIBLE);
                        }
                        break;

                    default:
                        break;
                }

                // Always false, so the player's own handling of info events still runs.
                return false;
            }
        });
    }

    private void showCastPlaySelection() {
        layoutCastPlaySelection.setVisibility(VISIBLE);
    }

    /**
     * Returns null for a null view. A view may have only one parent, so it is first removed from
     * its current one; it is then wrapped in a new full-size container that is added as an
     * application window at match_parent size.
     */
    private View showFullscreenLayout(View view) {
        if (view == null) return null;

        if (view.getParent() != null && (view.getParent() instanceof ViewGroup)) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        mFullScreenLayout = createFullScreenLayout(getContext());

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mFullScreenLayout.addView(view, params);


        // Add temporary layout to fullscreen
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        windowParams.gravity = Gravity.CENTER;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;

        // Don't take key input focus from the activity window
        windowParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(mFullScreenLayout, windowParams);
        return mFullScreenLayout;
    }
    // endregion


    // region public methods
    public void exitFullScreen() {
        if (isFullScreen()) {
            boolean isPlaying = mMediaPlayer != null && mMediaPlayer.isPlaying();

            mIsFullScreen = false;
            if (mMediaController != null) {
                mMediaController.updateFullScreenState(false);
            }

            // The frame still sits in the fullscreen container and must leave it before it can be
            // added back to this view.
            if (videoLayout.getParent() != null) {
                ((ViewGroup) videoLayout.getParent()).removeView(videoLayout);
            }

            restoreScreenSettings();
            // Reusing the saved params keeps any height set by calculateAndScaleVideoLayout; they
            // are cleared so a later exit can't reuse stale ones.
            if (mSavedLayoutParams != null) {
                addView(videoLayout, mSavedLayoutParams);
                mSavedLayoutParams = null;
            } else {
                addView(videoLayout);
            }

            requestLayout();
            // The window is removed only after the frame has been taken out of it and put back
            // here.
            removeFullScreenLayout();

            if (isPlaying) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        mMediaPlayer.play();
                    }
                });

            }

            if (mToggleScreenCallback != null) {
                // The callback receives this view as the default-screen layout.
                mToggleScreenCallback.leaveFullScreenCallback(this);
            }
        }
    }

    /**
     * Both getters return 0 when there is no video view.
     */
    public int getCurrentVideoPosition() {
        return videoView != null ? videoView.getCurrentPosition() : 0;
    }

    public int getFullscreenOrientationMode() {
        return mFullscreenOrientationMode;
    }

    public int getVideoDuration() {
        return videoView != null ? videoView.getDuration() : 0;
    }

    /**
     * Does nothing when fullscreen is disallowed or already active. The order matters: state flag
     * and controller icon first, then the activity settings, then saving the params before the
     * frame moves.
     */
    public void goFullScreen() {
        if (mAllowFullScreen && !isFullScreen()) {
            boolean isPlaying = mMediaPlayer != null && mMediaPlayer.isPlaying();

            mIsFullScreen = true;
            if (mMediaController != null) {
                mMediaController.updateFullScreenState(true);
            }

            initFullScreenSettings();

            mSavedLayoutParams = videoLayout.getLayoutParams();
            View fullScreenLayout = showFullscreenLayout(videoLayout);

            if (isPlaying) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        mMediaPlayer.play();
                    }
                });
            }

            // callback on layout fullscreen view
            if (mToggleScreenCallback != null) {
                // The callback receives the new window container, not this view.
                mToggleScreenCallback.goFullScreenCallback(fullScreenLayout);
            }
        }
    }

    public boolean isAllowCast() {
        return mAllowCast;
    }

    public boolean isAllowFullScreen() {
        return mAllowFullScreen;
    }

    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    public void loadVideo(String videoUrl) {
        loadVideo(videoUrl, false);
    }

    /**
     * Only a different URL, compared ignoring case, resets anything; loading "A.mp4" after "a.mp4"
     * does nothing. A new URL clears the cached MediaInfo so the next cast rebuilds it, clears the
     * width scale and the saved error position, and starts a new poster frame load.
     */
    public void loadVideo(String videoUrl, boolean autoPlay) {
        if ( ( mMediaPlayer != null ) && ( ( this.videoUrl == null ) || !this.videoUrl.equalsIgnoreCase(videoUrl) ) ) { // video url is new, reset current data
            // data
            resetUI(autoPlay);
            mMediaInfo = null;
            this.videoUrl = videoUrl;
            videoView.setScaleWidth(0);
            mMediaPlayer.loadVideo(videoUrl);

            loadVideoThumbnail(videoUrl);

            started = false;
            mSeekWhenPrepared = 0;

            // With autoPlay, playback starts through loadVideoLocal, which the pre-start listener
            // can still stop.
            if (autoPlay) {
                loadVideoLocal();
            }
        }
    }

    /**
     * Returns true when the back press was used to leave fullscreen, so the host should not handle
     * it as well.
     */
    public boolean onBackPress() {
        if (isFullScreen()) {
            exitFullScreen();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v == layoutStarted) {
            // When a cast device is available and this media isn't already on it, the user chooses
            // where to play; otherwise it plays here.
            if (MediaCastManager.getInstance().hasCastDevice() && !MediaCastManager.getInstance().isInRemote(mMediaInfo)) {
                showCastPlaySelection();
            } else {
                loadVideoLocal();
            }
        } else if (v == tvReplayBtn) {
            if ( mMediaPlayer != null ) {
                // Seeks to 1 ms and plays; playVideo falls back to prepare when play fails.
                mMediaPlayer.seekTo(1);
                playVideo();
            } else {
                hideExtraLayout();
                layoutError.setVisibility(VISIBLE);
            }
        } else if (v == tvErrorRetryBtn) {
            hideExtraLayout();
            layoutLoading.setVisibility(VISIBLE);
            // The loading overlay stays until a player event replaces it.
            restartVideo();
        } else if (v == layoutPaused) {
            hideExtraLayout();
            playVideo();
        } else if (v == tvPlayInThisDevice) {
            loadVideoLocal();
        } else if (v == tvPlayInCastDevice) {
            loadVideoRemote();
        } else if (v == tvQueueAndPlay) {
            addToQueueRemote();
        }
    }

    /**
     * The fullscreen window goes when this view leaves its activity's window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeFullScreenLayout();
    }

    /**
     * Touches toggle the controller only during playback. Returning false leaves the event
     * unconsumed, so after ACTION_DOWN this view gets no more events of that gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Log.d(TAG, "onTouchEvent: ");
        if (mMediaPlayer.isPlaying()) {
            if (mMediaController.isShowing()) {
                mMediaController.hide();
            } else {
                mMediaController.show();
            }
        }
        return false;
    }

    /**
     * Same controller toggle as onTouchEvent, for trackball events.
     */
    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        if (mMediaPlayer.isPlaying()) {
            if (mMediaController.isShowing()) {
                mMediaController.hide();
            } else {
                mMediaController.show();
            }
        }
        return false;
    }

    /**
     * Also clears keep-screen-on, since the pause listener may not run when nothing was playing.
     */
    public void pauseVideo() {
        if ( mMediaPlayer != null ) {
            mMediaPlayer.pause();
            releaseScreenOn();
        }
    }

    /**
     * play() returning false means the player isn't ready; prepare is called instead, and playback
     * then depends on the player after preparation.
     */
    public void playVideo() {
        if (mMediaPlayer != null) {
            if (!mMediaPlayer.play()) {
                // player could not start, prepare it
                mMediaPlayer.prepare();
            }
        }
    }

    /**
     * Frees the player and cancels any poster task still running, so its result isn't delivered
     * later.
     */
    public void releaseVideo() {
        if ( mMediaPlayer != null ) {
            mMediaPlayer.release();
            releaseScreenOn();
        }

        if (mPosterLoader != null && !mPosterLoader.isCancelled()) {
            mPosterLoader.cancel(true);
        }
    }

    /**
     * Screen-on is cleared first; the start or prepared listeners turn it back on when playback
     * resumes.
     */
    public void restartVideo() {
        if ( mMediaPlayer != null ) {
            releaseScreenOn();
            mMediaPlayer.restart();
        }
    }

    /**
     * Takes effect at once through the controller, and is kept for later reads through
     * isAllowCast.
     */
    public void setAllowCast(boolean allowCast) {
        // The controller also receives this value in setupMediaController, during construction.
        mAllowCast = allowCast;
        if (mMediaController != null) {
            mMediaController.setEnableCastButton(allowCast);
        }
    }

    /**
     * Enable or disable feature fullscreen (default: enable if this method isn't called)
     * @param allowFullscreen
     */
    protected void setAllowFullScreen(boolean allowFullscreen) {
        mAllowFullScreen = allowFullscreen;
        if ( mMediaController != null ) {
            mMediaController.setEnableFullScreenToggle(allowFullscreen);
        }
    }

    /**
     * Read only on the next goFullScreen; values other than 1 or 2 behave like the default.
     */
    public void setFullscreenOrientationMode(int mode) {
        mFullscreenOrientationMode = mode;
    }

    /**
     * The title, subtitle and thumbnail setters feed buildMediaInfo; once a MediaInfo is cached
     * they apply only after loadVideo takes a new URL.
     */
    public void setMediaSubtitle(String mediaSubtitle) {
        mMediaSubtitle = mediaSubtitle;
    }

    public void setMediaThumbnailUrl(String mediaThumbnailUrl) {
        mMediaThumbnailUrl = mediaThumbnailUrl;
    }

    public void setMediaTitle(String mediaTitle) {
        mMediaTitle = mediaTitle;
    }

    /**
     * See OnPreStartListener: a listener returning true stops autoplay and start-button playback.
     */
    public void setOnPreStartListener(OnPreStartListener callback) {
        mOnPreStartListener = callback;
    }

    /**
     * Told true when playback starts or resumes and false when it pauses.
     */
    public void setPlayCallback(PlayCallback callback) {
        this.playCallback = callback;
    }

    /**
     * Told when fullscreen is entered or left.
     */
    public void setToggleScreenCallback(ToggleScreenCallback callback) {
        mToggleScreenCallback = callback;
    }

    /**
     * Invalid pairs are ignored and the previous bounds stay, e.g. (1.2, 1.0) or (0, 1.0). New
     * bounds apply the next time the video is prepared.
     */
    public void setVideoSizeRatio(float min, float max) {
        if (min <= 0 || max <= 0 || min > max) {
            return;
        }

        mMinHeightPerWidthRatio = min;
        mMaxHeightPerWidthRatio = max;

    }
    // endregion

    public interface OnPreStartListener {
        boolean onPreStart();
    }

    /**
     * play is true on start or resume and false on pause.
     */
    public interface PlayCallback {
        void callback(boolean play);
    }

    /**
     * The constructor's setup assigns DEFAULT; no other value is set in this class.
     */
    public enum PlaybackLocation {
        DEFAULT,
        LOCAL,
        REMOTE
    }

    /**
     * goFullScreenCallback gets the fullscreen window container; leaveFullScreenCallback gets this
     * view.
     */
    public interface ToggleScreenCallback {
        void goFullScreenCallback(View fullScreenLayout);
        void leaveFullScreenCallback(View defaultScreenLayout);
    }
}
