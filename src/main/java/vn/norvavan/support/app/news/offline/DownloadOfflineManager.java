package vn.norvavan.support.app.news.offline;

/**
 * Lets the user stop a running offline download.
 */
public class DownloadOfflineManager {

    private static final DownloadOfflineManager sInstance = new DownloadOfflineManager();

    private volatile boolean mCanceled;

    private volatile boolean mRunning;

    public static DownloadOfflineManager getInstance() {
        return sInstance;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    public void cancel() {
        mCanceled = true;
    }

    /**
     * Called before a download starts, so an earlier cancel doesn't stop it.
     */
    public void reset() {
        mCanceled = false;
    }

    public boolean isRunning() {
        return mRunning;
    }

    public void setRunning(boolean running) {
        mRunning = running;
    }
}
