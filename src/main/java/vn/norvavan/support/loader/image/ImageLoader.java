package vn.norvavan.support.loader.image;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;

import vn.norvavan.support.loader.DataLoader;

/**
 * Fetches images into the app's image cache, so they can be shown offline.
 */
public class ImageLoader {

    private static final ImageLoader sInstance = new ImageLoader();

    public static ImageLoader getInstance() {
        return sInstance;
    }

    /**
     * A request that only stores the image, without showing it anywhere.
     */
    public Builder loadOnly() {
        return new Builder();
    }

    public static class Builder {
        private String mLink;

        public Builder setLink(String link) {
            mLink = link;
            return this;
        }

        /**
         * Fetches the image on the calling thread; a failed fetch leaves the cache as it was.
         */
        public void ok() {
            byte[] image = DataLoader.download(mLink, Collections.<String, String>emptyMap());
            if (image != null) {
                try {
                    OutputStream out = new FileOutputStream(DataLoader.getCacheFile("images", mLink));
                    try {
                        out.write(image);
                    } finally {
                        out.close();
                    }
                } catch (IOException e) {
                    // Not cached; the image is fetched again when shown.
                }
            }
        }
    }
}
