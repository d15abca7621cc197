/*
 * Plays the video at the stored path with a new Android MediaPlayer drawn onto this TextureView,
 * and sizes the view to the video's aspect ratio. loadVideo only stores the path. prepare() builds
 * the player, registers this view as its prepared, completion, error and info listener, and
 * prepares asynchronously. onPrepared then records the video size, requests layout and starts
 * playback if it is still wanted. The surface comes from the texture callbacks and may arrive
 * before or after the player, so both sides attach it, and each player event is passed on to the
 * listeners added for it, in the order added.
 */
package vn.norvavan.support.view.video.standard;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * TextureView that plays its path with Android's MediaPlayer. prepare() makes a new MediaPlayer
 * and starts it once prepared, unless pause() came in between. The view keeps the video's shape.
 */
public class VideoTexturePlayer extends TextureView implements IMediaPlayer, TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener {

    /**
     * These lists only grow: nothing removes a listener, a listener added twice is called twice,
     * and each event goes to them in insertion order.
     */
    private final List<OnStartVideoListener> mStartVideoListeners = new ArrayList<>();
    private final List<MediaPlayer.OnPreparedListener> mPreparedListeners = new ArrayList<>();
    private final List<OnMediaPlayBackListener> mPlayBackListeners = new ArrayList<>();
    private final List<MediaPlayer.OnCompletionListener> mCompletionListeners = new ArrayList<>();
    private final List<MediaPlayer.OnErrorListener> mErrorListeners = new ArrayList<>();
    private final List<MediaPlayer.OnInfoListener> mInfoListeners = new ArrayList<>();
    /**
     * Null until prepare() and again after release(); loadVideo() releases it, so play() returns
     * false until prepare() runs.
     */
    private MediaPlayer mPlayer;
    private Surface mSurface;
    private String mPath;
    /**
     * Set only by onPrepared and cleared by release(). seekTo, getCurrentPosition, getDuration and
     * isPlaying touch the player only while it is set, and otherwise do nothing or give 0 or
     * false.
     */
    private boolean mPrepared;
    /**
     * Set by prepare() and by play() before preparation, cleared by pause() and release();
     * onPrepared starts playback only while it holds.
     */
    private boolean mPlayWhenPrepared;
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Zero or negative leaves the measured width as is; a positive factor multiplies it.
     */
    private float mScaleWidth;

    public VideoTexturePlayer(Context context) {
        this(context, null);
    }

    public VideoTexturePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    @Override
    public void loadVideo(String path) {
        release();
        mPath = path;
    }

    @Override
    public boolean play() {
        if (mPlayer == null) {
            return false;
        }
        // Before preparation the request is only remembered and true is still returned; onPrepared
        // calls back here once mPrepared is set, which takes the start branch.
        if (!mPrepared) {
            mPlayWhenPrepared = true;
        } else {
            mPlayer.start();
            for (OnMediaPlayBackListener listener : mPlayBackListeners) {
                listener.onMediaPlayed();
            }
        }
        return true;
    }

    @Override
    public void prepare() {
        release();
        // mSurface may still be null if the texture is not yet available;
        // onSurfaceTextureAvailable attaches it later.
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnErrorListener(this);
        mPlayer.setOnInfoListener(this);
        mPlayer.setSurface(mSurface);
        mPlayWhenPrepared = true;
        // Start listeners run before the data source is set, so they run even when opening the
        // path fails.
        for (OnStartVideoListener listener : mStartVideoListeners) {
            listener.onStartVideo();
        }
        try {
            mPlayer.setDataSource(mPath);
            mPlayer.prepareAsync();
        } catch (IOException e) {
            // Only IOException becomes an error event, reported as MEDIA_ERROR_IO with extra 0;
            // the player is kept unprepared and the listeners' result is ignored.
            onError(mPlayer, MediaPlayer.MEDIA_ERROR_IO, 0);
        }
    }

    @Override
    public void pause() {
        // Cleared even when nothing is playing yet, which is what stops a pending asynchronous
        // preparation from starting playback.
        mPlayWhenPrepared = false;
        if (isPlaying()) {
            mPlayer.pause();
            for (OnMediaPlayBackListener listener : mPlayBackListeners) {
                listener.onMediaPaused();
            }
        }
    }

    @Override
    public void restart() {
        // A fresh player is built, so playback begins again from the start of mPath rather than by
        // seeking.
        prepare();
    }

    @Override
    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        // mPath and the measured video size survive release; only resetVideoView() clears the
        // size.
        mPrepared = false;
        mPlayWhenPrepared = false;
    }

    @Override
    public void seekTo(int msec) {
        if (mPrepared) {
            mPlayer.seekTo(msec);
        }
    }

    @Override
    public int getCurrentPosition() {
        return mPrepared ? mPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return mPrepared ? mPlayer.getDuration() : 0;
    }

    @Override
    public boolean isPlaying() {
        return mPrepared && mPlayer.isPlaying();
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    /**
     * Shrinks the view's width by this factor; 0 shows it at full width.
     */
    public void setScaleWidth(float scaleWidth) {
        mScaleWidth = scaleWidth;
        requestLayout();
    }

    /**
     * Forgets the last video's size, so the next one is measured afresh.
     */
    public void resetVideoView() {
        mVideoWidth = 0;
        mVideoHeight = 0;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize gives the spec's size for EXACTLY and AT_MOST and 0 for UNSPECIFIED, so
        // an unconstrained width measures as 0 by 0.
        int width = getDefaultSize(0, widthMeasureSpec);
        if (mScaleWidth > 0) {
            // E.g. a 1080 px width with factor 0.5 gives 540.
            width = Math.round(width * mScaleWidth);
        }
        // Until the size is known, a 16:9 frame.
        int height = mVideoWidth > 0 && mVideoHeight > 0 ? width * mVideoHeight / mVideoWidth : width * 9 / 16;
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Over the limit, both sides shrink by the same ratio. E.g. width 1080 and a 1920x1080
        // video give height 1080*1080/1920 = 607 with integer division; under an AT_MOST limit of
        // 500, width becomes 1080*500/607 = 889 and height 500.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && height > maxHeight) {
            width = width * maxHeight / height;
            height = maxHeight;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void addOnStartVideoListener(OnStartVideoListener listener) {
        mStartVideoListeners.add(listener);
    }

    @Override
    public void addOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        mPreparedListeners.add(listener);
    }

    @Override
    public void addOnMediaPlayBackListener(OnMediaPlayBackListener listener) {
        mPlayBackListeners.add(listener);
    }

    @Override
    public void addOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mCompletionListeners.add(listener);
    }

    @Override
    public void addOnErrorListener(MediaPlayer.OnErrorListener listener) {
        mErrorListeners.add(listener);
    }

    @Override
    public void addOnInfoListener(MediaPlayer.OnInfoListener listener) {
        mInfoListeners.add(listener);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // mPrepared is set before the listeners run, so they can already call seekTo, getDuration
        // or play on this view.
        mPrepared = true;
        mVideoWidth = mp.getVideoWidth();
        mVideoHeight = mp.getVideoHeight();
        // The real size replaces the 16:9 guess at the next measure.
        requestLayout();
        for (MediaPlayer.OnPreparedListener listener : mPreparedListeners) {
            listener.onPrepared(mp);
        }
        if (mPlayWhenPrepared) {
            play();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        for (MediaPlayer.OnCompletionListener listener : mCompletionListeners) {
            listener.onCompletion(mp);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        boolean handled = false;
        for (MediaPlayer.OnErrorListener listener : mErrorListeners) {
            // The |= operator still calls every listener after one has returned true; the result
            // is true if any did.
            handled |= listener.onError(mp, what, extra);
        }
        // With no listeners this is false, and MediaPlayer then treats the error as unhandled and
        // goes on to call onCompletion.
        return handled;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        boolean handled = false;
        for (MediaPlayer.OnInfoListener listener : mInfoListeners) {
            handled |= listener.onInfo(mp, what, extra);
        }
        return handled;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // A new Surface wraps each texture; an existing player is pointed at it, so a video
        // prepared before the view appeared still shows.
        mSurface = new Surface(surfaceTexture);
        if (mPlayer != null) {
            mPlayer.setSurface(mSurface);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mPlayer != null) {
            // The player is detached before the Surface is released so it stops drawing into it;
            // returning true lets the TextureView release the SurfaceTexture itself.
            mPlayer.setSurface(null);
        }
        mSurface.release();
        mSurface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
