/*
 * Same detail card as GifDetailHolder, except that clickToPause returns true, so GifHolder's
 * initView installs the tap handler that stops and restarts the GIF.
 */
package vn.norvavan.app.news.adapter.holder;

import android.view.View;

public class GifDetailPausableHolder extends GifDetailHolder {

    public GifDetailPausableHolder(View itemView) {
        super(itemView);
    }

    public GifDetailPausableHolder(OnHolderClickedListener holderClickedListener, View itemView) {
        super(holderClickedListener, itemView);
    }

    @Override
    protected boolean clickToPause() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
    }
}
