package vn.norvavan.support.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.Collection;
import java.util.HashMap;

/**
 * Small helpers shared by the framework and the app.
 */
public class Util {

    /**
     * True for a list that holds at least one element.
     */
    public static boolean isListValid(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * The first frame of a remote video, or null when it can't be read.
     */
    public static Bitmap retrieveVideoFrameFromVideo(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath, new HashMap<String, String>());
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
