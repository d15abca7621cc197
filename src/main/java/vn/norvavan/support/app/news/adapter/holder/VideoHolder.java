/*
 * Creates a full-width VideoNativeView per holder. On each bind it sizes the view from the
 * VideoItem's height ratio and loads its link.
 */
package vn.norvavan.support.app.news.adapter.holder;

import android.view.ViewGroup;

import vn.norvavan.support.app.news.adapter.IFlexItem;
import vn.norvavan.support.app.news.adapter.item.VideoItem;
import vn.norvavan.support.view.video.standard.VideoNativeView;

/**
 * Plays a VideoItem's link in a VideoNativeView; auto-play flag 1 starts it at once.
 */
public class VideoHolder extends BaseViewHolder {

    /**
     * VideoItem inherits the IMAGE type from MultiMediaItem, so items must have this type set
     * explicitly to reach this holder.
     */
    public static final int VIEW_TYPE = 1035;

    public VideoHolder(OnHolderClickedListener holderClickedListener, VideoNativeView itemView) {
        super(holderClickedListener, itemView);
    }

    public static VideoHolder create(ViewGroup parent, OnHolderClickedListener listener) {
        VideoNativeView videoView = new VideoNativeView(parent.getContext());
        videoView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new VideoHolder(listener, videoView);
    }

    @Override
    public void setData(IFlexItem data) {
        super.setData(data);
        // Any other item type throws ClassCastException here.
        VideoItem item = (VideoItem) data;
        VideoNativeView videoView = (VideoNativeView) itemView;
        // The minimum height ratio comes from the item; the maximum is always the view's default.
        videoView.setVideoSizeRatio(item.getMinHeightRatio(), VideoNativeView.DEFAULT_MAX_HEIGHT_PER_WIDTH_RATIO);
        // Flag 1 auto-plays. Any other value, including the default 0, only loads the video.
        videoView.loadVideo(item.getLink(), item.getAutoPlayFlag() == 1);
    }
}
