/*
 * Fetches a link over HTTP, parses the JSON body with Gson, and can keep the last good body in a
 * file for offline use. Builder.ok ties it together: download, then parse, then either store the
 * fresh body or, when that yielded nothing, parse the cached copy. ImageLoader reuses download and
 * getCacheFile with its own folder.
 */
package vn.norvavan.support.loader;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

import vn.norvavan.support.app.news.NewsApplication;

/**
 * Loads JSON from the network on the calling thread.
 */
public class DataLoader {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * The file in the app's cache folder that holds what was loaded from the link.
     */
    public static File getCacheFile(String folder, String link) {
        File dir = new File(NewsApplication.getInstance().getCacheDir(), folder);
        // Creates the folder when missing; the false it returns when the folder already exists is
        // ignored.
        dir.mkdirs();
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(link.getBytes(UTF_8));
            // The digest is read as a positive number and written in hex, so the name depends only
            // on the link and the same link always maps to the same file.
            return new File(dir, new BigInteger(1, hash).toString(16));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The body of a GET on the link with the given headers; null unless the server answers 2xx.
     */
    public static byte[] download(String link, Map<String, String> requestProperties) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(link).openConnection();
            // The map must not be null; each entry becomes a request header.
            for (Map.Entry<String, String> property : requestProperties.entrySet()) {
                connection.setRequestProperty(property.getKey(), property.getValue());
            }
            // Any code from 200 to 299 passes, e.g. 204 / 100 is 2; 304 or 404 gives null.
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            return readAll(connection.getInputStream());
        } catch (IOException e) {
            // A malformed link, as MalformedURLException is an IOException, or a failed connection
            // or read also yields null.
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    public static class Builder<T> {
        private String mLink;
        private Type mObjectType;
        private boolean mUseCache = true;
        /**
         * Insertion order is kept; adding a key twice keeps the last value.
         */
        private final Map<String, String> mRequestProperties = new LinkedHashMap<>();

        public Builder<T> setLink(String link) {
            mLink = link;
            return this;
        }

        public Builder<T> setObjectType(Type objectType) {
            mObjectType = objectType;
            return this;
        }

        /**
         * On by default: the last good body of the link is kept and served when the network fails.
         */
        public Builder<T> setUseCache(boolean useCache) {
            mUseCache = useCache;
            return this;
        }

        public Builder<T> addRequestProperty(String key, String value) {
            mRequestProperties.put(key, value);
            return this;
        }

        /**
         * The parsed body, or null when it can't be loaded or parsed.
         */
        public T ok() {
            byte[] body = download(mLink, mRequestProperties);
            T data = parse(body);
            // The file is written only after the body parsed, so a broken reply never replaces a
            // good copy.
            if (mUseCache) {
                File cacheFile = getCacheFile("data", mLink);
                try {
                    if (data != null) {
                        OutputStream out = new FileOutputStream(cacheFile);
                        try {
                            out.write(body);
                        } finally {
                            out.close();
                        }
                    } else if (cacheFile.exists()) {
                        // Reached when the download or the parse failed; if the cached copy also
                        // fails to parse, data stays null.
                        data = parse(readAll(new FileInputStream(cacheFile)));
                    }
                } catch (IOException e) {
                    // The cache is only a fallback; the loaded data stands without it.
                }
            }
            return data;
        }

        private T parse(byte[] body) {
            if (body == null) {
                return null;
            }
            try {
                // The target is a Type rather than a Class, so generic types such as lists can be
                // parsed.
                return new Gson().fromJson(new String(body, UTF_8), mObjectType);
            } catch (RuntimeException e) {
                return null;
            }
        }
    }
}
