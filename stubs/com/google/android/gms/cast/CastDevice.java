// Stands in for a cast receiver on the network (com.google.android.gms.cast.CastDevice together
// with the remote media client of a session on it). Nothing is discovered here: a test or a setting
// registers the device that is on the network, MediaCastManager finds it there, and the device
// records the media it is given.
package com.google.android.gms.cast;

import java.util.ArrayList;
import java.util.List;

public class CastDevice {

    private static CastDevice sRegistered;

    private MediaInfo mMediaInfo;
    private boolean mAutoPlay;
    private long mPosition;
    private final List<MediaInfo> mQueue = new ArrayList<>();

    /**
     * Puts the device on the network; null takes it away.
     */
    public static void register(CastDevice device) {
        sRegistered = device;
    }

    public static CastDevice getRegistered() {
        return sRegistered;
    }

    /**
     * Plays the media from the position (ms), or holds it there when autoPlay is false.
     */
    public void load(MediaInfo mediaInfo, boolean autoPlay, long position) {
        mMediaInfo = mediaInfo;
        mAutoPlay = autoPlay;
        mPosition = position;
    }

    public void queueAppend(MediaInfo mediaInfo) {
        mQueue.add(mediaInfo);
    }

    public MediaInfo getMediaInfo() {
        return mMediaInfo;
    }

    public boolean isAutoPlay() {
        return mAutoPlay;
    }

    public List<MediaInfo> getQueue() {
        return mQueue;
    }
}
