package vn.norvavan.support.app.news.adapter.item;

/**
 * A video of a post's content; auto-play flag 1 starts it when it is shown.
 */
public class VideoItem extends MultiMediaItem {

    private float mMinHeightRatio;
    private int mAutoPlayFlag;

    public float getMinHeightRatio() {
        return mMinHeightRatio;
    }

    public void setMinHeightRatio(float minHeightRatio) {
        mMinHeightRatio = minHeightRatio;
    }

    public int getAutoPlayFlag() {
        return mAutoPlayFlag;
    }

    public void setAutoPlayFlag(int autoPlayFlag) {
        mAutoPlayFlag = autoPlayFlag;
    }
}
