package vn.norvavan.support.view.video.standard.cast;

import android.content.Context;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;

/**
 * Sends media to the cast device on the network. The device is looked up on each call, so one that
 * appears or leaves after init is seen.
 */
public class MediaCastManager {

    private static MediaCastManager sInstance;

    private boolean mActive;

    public static MediaCastManager getInstance() {
        if (sInstance == null) {
            sInstance = new MediaCastManager();
        }
        return sInstance;
    }

    /**
     * The cast SDK of this build is always there, so every context can cast.
     */
    public boolean isSupportCasting(Context context) {
        return true;
    }

    public void init(Context context) {
        mActive = true;
    }

    public boolean isActive() {
        return mActive;
    }

    public boolean hasCastDevice() {
        return getDevice() != null;
    }

    /**
     * True when the device is playing this media (same content id).
     */
    public boolean isInRemote(MediaInfo mediaInfo) {
        CastDevice device = getDevice();
        return device != null && mediaInfo != null && device.getMediaInfo() != null
                && mediaInfo.getContentId().equals(device.getMediaInfo().getContentId());
    }

    public void loadMedia(MediaInfo mediaInfo, boolean autoPlay, long position) {
        CastDevice device = getDevice();
        if (device != null) {
            device.load(mediaInfo, autoPlay, position);
        }
    }

    public void addToQueueCastDevice(MediaInfo mediaInfo) {
        CastDevice device = getDevice();
        if (device != null) {
            device.queueAppend(mediaInfo);
        }
    }

    private CastDevice getDevice() {
        return mActive ? CastDevice.getRegistered() : null;
    }
}
