/*
 * Shows a Post's GIF in a Fresco drawee view inside a list card. Binding runs from setData through
 * fillLayout to loadImage, which first sizes the view from the GIF's width and height, then asks
 * getGifUrl for the address and builds an auto-playing controller. Subclasses change the URL by
 * overriding getGifUrl and turn on tap-to-pause by overriding clickToPause, which initView reads
 * once when wiring the drawee's click listener.
 */
package vn.norvavan.app.news.adapter.holder;

import android.graphics.drawable.Animatable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import vn.norvavan.app.news.R;
import vn.norvavan.app.news.item.post.GifImage;
import vn.norvavan.app.news.item.post.Post;
import vn.norvavan.support.app.news.adapter.IFlexItem;
import vn.norvavan.support.app.news.adapter.holder.BaseViewHolder;
import vn.norvavan.support.util.Converter;

public class GifHolder extends BaseViewHolder {

    private SimpleDraweeView mDraweeView;

    private boolean mIsFullLayout;

    public GifHolder(View itemView) {
        super(itemView);
    }

    public GifHolder(OnHolderClickedListener holderClickedListener, View itemView) {
        super(holderClickedListener, itemView);
    }

    private DraweeController createController(String url) {
        // Animations play as soon as they load, and a failed load can be retried by tapping the
        // view.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(url)
                .setTapToRetryEnabled(true)
                .build();
        return controller;
    }

    private void hideFullLayout() {
        mIsFullLayout = false;
    }

    private void loadImage(Post item) {
        if (item != null) {
            // The size is applied whenever size data is present, even if the URL below turns out
            // empty.
            prepareImage(item.getGifImage());

            String link = getGifUrl(item);
            // A null or empty URL clears the controller.
            if (!TextUtils.isEmpty(link)) {
                ProgressBarDrawable progressDrawable = new ProgressBarDrawable();
                // The bar width is given in pixels, so 2.5 dp is converted for the screen density
                // first.
                progressDrawable.setBarWidth((int) Converter.dpToPx(getContext(), 2.5F));
                mDraweeView.getHierarchy().setProgressBarImage(progressDrawable);

                mDraweeView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                mDraweeView.getHierarchy().setPlaceholderImage(R.drawable.ic_gif_grey_24dp, ScalingUtils.ScaleType.CENTER_INSIDE);

                DraweeController controller = createController(link);
                mDraweeView.setController(controller);
            } else {
                mDraweeView.setController(null);
            }
        }
    }

    private void prepareImage(GifImage imageItem) {
        // The ratio is width over height as a float, e.g. 400 by 300 gives about 1.33; a zero or
        // negative height skips the call, leaving a reused view's previous ratio in place.
        if (imageItem != null && imageItem.height > 0) {
            Log.e("xxx", "image item: " + imageItem);
            mDraweeView.setAspectRatio(imageItem.width * 1F / imageItem.height);
        }
    }

    private void showFullLayout() {
        mIsFullLayout = true;
    }

    protected boolean clickToPause() {
        return false;
    }

    public void fillLayout(Post item) {
        loadImage(item);
    }

    /**
     * Hook for subclasses to choose which of the Post's links to load.
     */
    protected String getGifUrl(@NonNull Post item) {
        return item.getGifLink();
    }

    @Override
    protected void initView() {
        super.initView();

        mDraweeView = (SimpleDraweeView) findViewById(R.id.drawee_view);
        // clickToPause is read only here, so its answer is fixed once the views are set up.
        if (clickToPause()) {
            mDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggle the GIF animation on tap
                    if (mDraweeView != null && mDraweeView.getController() != null) {
                        final Animatable animatable = mDraweeView.getController().getAnimatable();
                        if (animatable != null) {
                            if (animatable.isRunning()) {
                                animatable.stop();
                            } else {
                                animatable.start();
                            }
                        }
                    }

                    // After toggling, the tap is still passed on to the base click handling.
                    GifHolder.super.onClick(v);
                }
            });
        } else {
            // Without tap-to-pause the drawee does not consume taps itself.
            mDraweeView.setClickable(false);
        }

        View contentView = findViewById(R.id.layout_content);
        if (contentView != null) {
            contentView.setOnClickListener(this);
        }
    }

    @Override
    public void setData(IFlexItem data) {
        super.setData(data);
        // Only Post items are drawn; other items still reach the base setData.
        if (data instanceof Post) {
            fillLayout((Post) data);
        }
    }
}
