/*
 * Shows a MultiMediaItem's link as an image in a full-width Fresco view whose height follows a
 * fixed 16:9 ratio.
 */
package vn.norvavan.support.app.news.adapter.holder;

import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;

import vn.norvavan.support.app.news.adapter.IFlexItem;
import vn.norvavan.support.app.news.adapter.item.MultiMediaItem;

/**
 * An image of a post's content.
 */
public class ImageHolder extends BaseViewHolder {

    public ImageHolder(OnHolderClickedListener holderClickedListener, SimpleDraweeView itemView) {
        super(holderClickedListener, itemView);
    }

    public static ImageHolder create(ViewGroup parent, OnHolderClickedListener listener) {
        SimpleDraweeView view = new SimpleDraweeView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Height comes from width divided by 16/9; a 1080 px wide view is about 607 px tall.
        view.setAspectRatio(16f / 9);
        return new ImageHolder(listener, view);
    }

    @Override
    public void setData(IFlexItem data) {
        // The item must be a MultiMediaItem. Fresco, initialised in NewsApplication.onCreate,
        // loads the link.
        super.setData(data);
        ((SimpleDraweeView) itemView).setImageURI(((MultiMediaItem) data).getLink());
    }
}
