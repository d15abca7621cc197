/*
 * Preview GIF card that adds the Post's title over a tinted background, filled in by fillLayout
 * after the base image load.
 */
package vn.norvavan.app.news.adapter.holder;

import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.widget.TextView;

import java.util.Random;

import vn.norvavan.app.news.R;
import vn.norvavan.app.news.helper.ColorHelper;
import vn.norvavan.app.news.item.post.Post;

public class GifTopicHolder extends GifPreviewHolder {

    private TextView mTvTitle;

    private View mViewBg;

    public GifTopicHolder(View itemView) {
        super(itemView);
    }

    public GifTopicHolder(OnHolderClickedListener holderClickedListener, View itemView) {
        super(holderClickedListener, itemView);
    }

    @Override
    public void fillLayout(Post item) {
        super.fillLayout(item);
        mTvTitle.setText(item.getTitle());

        // The base colour comes from ColorHelper by adapter position. Alpha is 50 plus 0–49, so 50
        // to 99 out of 255, drawn fresh on every bind, so rebinding the same item can change its
        // tint.
        int color = ColorHelper.getInstance().getColor(getAdapterPosition());
        int alpha = 50 + new Random().nextInt(50);
        color = ColorUtils.setAlphaComponent(color, alpha);

        mViewBg.setBackgroundColor(color);

    }

    @Override
    protected void initView() {
        super.initView();
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mViewBg = findViewById(R.id.view_bg);
        // Title taps go to the same click handler as the rest of the card.
        mTvTitle.setOnClickListener(this);
    }
}
