/*
 * Same GIF card as GifHolder, but it loads the Post's preview GIF link instead of the full one by
 * overriding getGifUrl.
 */
package vn.norvavan.app.news.adapter.holder;

import android.support.annotation.NonNull;
import android.view.View;

import vn.norvavan.app.news.item.post.Post;

public class GifPreviewHolder extends GifHolder {

    public GifPreviewHolder(View itemView) {
        super(itemView);
    }

    public GifPreviewHolder(OnHolderClickedListener holderClickedListener, View itemView) {
        super(holderClickedListener, itemView);
    }

    @Override
    protected String getGifUrl(@NonNull Post item) {
        return item.getPreviewGifLink();
    }
}
