/*
 * Downloads a set of images. Receivers are registered with their URLs, and execute starts one
 * background task per receiver; each result arrives on the main thread as a bitmap or a failure. A
 * shared pending count, set from the number of receivers, falls by one per finished download. The
 * listener is told when the count reaches zero, or at once when nothing was registered.
 */
package vn.norvavan.sdk.adx.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Downloads images in the background. Each receiver hears its own image on the main thread; the
 * listener hears once all downloads are done.
 */
public class ImageService {

    public interface ImageReceiver {
        void onReceiveImage(Bitmap bitmap);

        void onFail();
    }

    public interface ImageServiceListener {
        void onAllImageDownloadsFinish();
    }

    /**
     * Keyed by receiver, so registering a receiver again replaces its URL instead of adding a
     * download; insertion order sets the order in which downloads start.
     */
    private final Map<ImageReceiver, String> imageUrls = new LinkedHashMap<>();
    private ImageServiceListener listener;
    private int pending;

    public void registerImageReceiver(ImageReceiver receiver, String url) {
        imageUrls.put(receiver, url);
    }

    public void registerNotification(ImageServiceListener listener) {
        this.listener = listener;
    }

    public void execute() {
        pending = imageUrls.size();
        if (pending == 0) {
            finish();
        }
        for (Map.Entry<ImageReceiver, String> entry : imageUrls.entrySet()) {
            download(entry.getKey(), entry.getValue());
        }
    }

    private void download(final ImageReceiver receiver, final String url) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                try (InputStream in = new URL(url).openStream()) {
                    // A stream that can't be decoded gives null, which is reported as a failure
                    // just like an I/O error.
                    return BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    Clog.w(Clog.baseLogTag, e.toString());
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    receiver.onReceiveImage(bitmap);
                } else {
                    receiver.onFail();
                }
                if (--pending == 0) {
                    finish();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void finish() {
        if (listener != null) {
            listener.onAllImageDownloadsFinish();
        }
    }
}
