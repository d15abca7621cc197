/*
 * Carries the outcome of an offline download as a Parcelable, so it can travel in an Intent or
 * Bundle. The status is fixed at construction. The counts of posts downloaded and saved, and the
 * current page, are set afterwards through setters.
 */
package vn.norvavan.support.app.news.offline;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The outcome of an offline download. Status: 0 done, -10 no config, -20 in progress, -30 canceled.
 */
public class DownloadOfflineResult implements Parcelable {

    private int mStatus;
    private int mDownloaded;
    private int mSaved;
    /**
     * Has a setter but no getter here. It is still written to and read from the parcel.
     */
    private int mCurrentPage;

    /**
     * The counts and the page start at 0. Only the status is set here.
     */
    public DownloadOfflineResult(int status) {
        mStatus = status;
    }

    /**
     * Reads the four ints in the order writeToParcel writes them: status, downloaded, saved, page.
     */
    protected DownloadOfflineResult(Parcel in) {
        mStatus = in.readInt();
        mDownloaded = in.readInt();
        mSaved = in.readInt();
        mCurrentPage = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mStatus);
        dest.writeInt(mDownloaded);
        dest.writeInt(mSaved);
        dest.writeInt(mCurrentPage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DownloadOfflineResult> CREATOR = new Parcelable.Creator<DownloadOfflineResult>() {
        @Override
        public DownloadOfflineResult createFromParcel(Parcel source) {
            return new DownloadOfflineResult(source);
        }

        @Override
        public DownloadOfflineResult[] newArray(int size) {
            return new DownloadOfflineResult[size];
        }
    };

    public int getStatus() {
        return mStatus;
    }

    public int getDownloaded() {
        return mDownloaded;
    }

    public void setDownloaded(int downloaded) {
        mDownloaded = downloaded;
    }

    public int getSaved() {
        return mSaved;
    }

    public void setSaved(int saved) {
        mSaved = saved;
    }

    public void setCurrentPage(int currentPage) {
        mCurrentPage = currentPage;
    }
}
