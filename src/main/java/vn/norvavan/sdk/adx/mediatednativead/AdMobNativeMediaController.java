/*
 * Builds the media view for a mediated AdMob native ad. The constructor handles content and
 * app-install ads: when the ad's video controller reports video content, it binds a MediaView to
 * the ad view; otherwise it builds a ViewPager of downloaded images. The chosen view is wrapped in
 * a FrameLayout that display() returns. Each downloaded bitmap becomes an ImageView in a list
 * shared with the SlidingImage adapter, and once all downloads finish a Timer posts page advances
 * through a Handler. destroy() sets the flag checked before sliding starts, cancels the timer and
 * unbinds the MediaView.
 */
package vn.norvavan.sdk.adx.mediatednativead;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import vn.norvavan.sdk.adx.NativeMediaView;
import vn.norvavan.sdk.adx.NativeMediaViewController;
import vn.norvavan.sdk.adx.NativeMediaViewListener;
import vn.norvavan.sdk.adx.utils.ImageService;

class AdMobNativeMediaController implements NativeMediaViewController {

    private NativeAdView adView;
    /**
     * Created lazily by autoSlide, then cancelled and nulled by destroy.
     */
    private Timer timer;
    /**
     * Set only on the video path; destroy uses it to decide whether to unbind the MediaView.
     */
    private VideoController videoController;
    private NativeMediaViewListener listener;
    /**
     * Non-null only after getData ran with a non-null image list, which the constructor checks to
     * choose the displayed view.
     */
    private ViewPager viewPager;
    private FrameLayout frameLayout;
    private SlidingImage slidingImage;
    private View.OnTouchListener touchListener;
    private View.OnClickListener clickListener;
    /**
     * The same list instance the adapter reads, so each append from a download callback adds a
     * page.
     */
    private List<ImageView> imageViews;
    private NativeAd nativeAd;
    /**
     * Set by destroy and read when downloads finish, so a destroyed controller never starts its
     * timer.
     */
    private boolean destroyed;

    public AdMobNativeMediaController(NativeAd nativeAd, NativeAdView adView,
            NativeMediaView nativeMediaView, View.OnClickListener clickListener,
            View.OnTouchListener touchListener) {
        // With a null ad every field stays null, and display() then returns null.
        if (nativeAd != null) {

            this.touchListener = touchListener;
            this.clickListener = clickListener;
            this.adView = adView;
            this.nativeAd = nativeAd;


            // Created up front for every ad, so it is also what gets shown when the image list is
            // null.
            MediaView mediaView = new MediaView(nativeMediaView.getContext(),
                    nativeMediaView.getAttributeSet());
            // For content and app-install ads, video content attaches the MediaView to adView (as
            // the matching ad view) and keeps the controller; otherwise the image list goes to
            // getData.
            // Any other type leaves viewPager null, so the MediaView is shown.
            if (nativeAd instanceof NativeContentAd) {
                NativeContentAd nativeContentAd = (NativeContentAd) nativeAd;
                VideoController videoController = nativeContentAd.getVideoController();
                if (videoController.hasVideoContent()) {
                    ((NativeContentAdView) adView).setMediaView(mediaView);
                    // Kept so destroy can tell that this ad bound the MediaView.
                    this.videoController = nativeContentAd.getVideoController();
                } else {
                    getData(nativeContentAd.getImages(), nativeMediaView);
                }
            } else if (nativeAd instanceof NativeAppInstallAd) {
                NativeAppInstallAd nativeAppInstallAd = (NativeAppInstallAd) nativeAd;
                VideoController videoController = nativeAppInstallAd.getVideoController();
                if (videoController.hasVideoContent()) {
                    ((NativeAppInstallAdView) adView).setMediaView(mediaView);
                    this.videoController = nativeAppInstallAd.getVideoController();
                } else {
                    getData(nativeAppInstallAd.getImages(), nativeMediaView);
                }
            }

            frameLayout = new FrameLayout(nativeMediaView.getContext(), nativeMediaView.getAttributeSet());
            // getData sets viewPager synchronously before its downloads run, so this check already
            // sees the image path.
            if (this.viewPager != null) {
                frameLayout.addView(viewPager, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            } else {
                frameLayout.addView(mediaView, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            }
        }
    }

    /**
     * A null image list does nothing. Each successful download appends one ImageView to the list
     * the adapter reads and tells the adapter, and failed downloads are skipped, so the pager can
     * hold fewer pages than there are images.
     */
    private void getData(List<NativeAd.Image> images,
            final NativeMediaView nativeMediaView) {
        if (images != null) {
            // A fresh list per call, handed to the adapter right away so later appends reach it.
            imageViews = new ArrayList<>();
            slidingImage = new SlidingImage(clickListener, touchListener, imageViews);
            viewPager = new ViewPager(nativeMediaView.getContext(), nativeMediaView.getAttributeSet());
            viewPager.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT));

            viewPager.setAdapter(slidingImage);
            ImageService imageService = new ImageService();

            // One receiver per image; pages appear in the order the callbacks append them.
            for (int i = 0; i < images.size(); i++) {
                imageService.registerImageReceiver(
                        new ImageService.ImageReceiver() {
                            @Override
                            public void onReceiveImage(Bitmap bitmap) {
                                ImageView imageView = new ImageView(
                                        nativeMediaView.getContext());
                                imageView.setImageBitmap(bitmap);
                                imageViews.add(imageView);
                                // Tells the pager its count grew, or it would keep the old page
                                // count.
                                slidingImage.notifyDataSetChanged();
                            }

                            @Override
                            public void onFail() {

                            }
                        },
                        images.get(i).getUri().toString());
            }

            // Auto-sliding starts once all downloads finish, with two or more pages, unless the
            // controller was destroyed first.
            imageService.registerNotification(new ImageService.ImageServiceListener() {
                @Override
                public void onAllImageDownloadsFinish() {
                    slidingImage.notifyDataSetChanged();
                    if (!destroyed && slidingImage.getCount() > 1) {
                        autoSlide();
                    }
                }
            });
            // Starts downloads only after every receiver and the finish listener are registered.
            imageService.execute();
        }
    }

    // Advances the pager every 3 seconds, wrapping back to the start after the last image.
    private void autoSlide() {
        // Bound to the looper of the thread calling autoSlide; the timer thread posts here so the
        // pager is changed on that thread.
        final Handler handler = new Handler();
        final Runnable update = new Runnable() {
            @Override
            public void run() {
                if (viewPager != null) {
                    int currentItem = viewPager.getCurrentItem();
                    // From the last image, the advance below lands on the first.
                    if (currentItem == slidingImage.getCount() - 1) {
                        // With 3 pages, item 2 becomes -1 and the next line moves to 0.
                        currentItem = -1;
                    }
                    viewPager.setCurrentItem(currentItem + 1);
                }
            }
        };
        // Reuses an existing timer; after destroy it is null, so a new one would be made.
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 2000, 3000);
    }

    /**
     * Stops auto-sliding and, for ads whose video controller reports video content, detaches the
     * MediaView from the adView.
     */
    protected void destroy() {
        // Set first, so a download-finish callback arriving later skips autoSlide.
        destroyed = true;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (adView != null) {
            // Only the video path bound a MediaView, so only then is it unbound, matching the view
            // type by instanceof.
            if (videoController != null && videoController.hasVideoContent()) {
                if (adView instanceof NativeContentAdView) {
                    ((NativeContentAdView) adView).setMediaView(null);
                    this.videoController = ((NativeContentAd) nativeAd).getVideoController();
                } else if (adView instanceof NativeAppInstallAdView) {
                    ((NativeAppInstallAdView) adView).setMediaView(null);
                    this.videoController = ((NativeAppInstallAd) nativeAd).getVideoController();
                }
            }
        }
    }

    /**
     * Only stored and returned; nothing in this class calls the listener.
     */
    @Override
    public void setListener(NativeMediaViewListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored, and isAutoPlay always reports false.
     */
    @Override
    public void setAutoPlay(boolean isAutoPlay) {

    }

    @Override
    public boolean isAutoPlay() {
        return false;
    }

    @Override
    public void setAutoPlayOnWifi(boolean isAutoPlay) {

    }

    @Override
    public NativeMediaViewListener getListener() {
        return listener;
    }


    @Override
    public View display() {
        // The same FrameLayout on every call, built once in the constructor.
        return frameLayout;
    }

    /**
     * Pager adapter whose pages are the ImageViews in the shared list itself, with the
     * controller's click and touch listeners attached.
     */
    class SlidingImage extends PagerAdapter {

        View.OnTouchListener touchListener;
        View.OnClickListener clickListener;
        private List<ImageView> IMAGES;
        private LinearLayout.LayoutParams layoutParams;

        public SlidingImage(View.OnClickListener clickListener,
                View.OnTouchListener touchListener,
                List<ImageView> imageViews) {
            IMAGES = imageViews;
            this.touchListener = touchListener;
            this.clickListener = clickListener;

            layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        }

        @Override
        public int getCount() {
            // Follows the shared list's size live, so it grows as downloads land.
            return IMAGES.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key is its own view, so the match is by that view.
            return view.equals(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view from the pager but keeps it in the list, so instantiateItem can add
            // the same ImageView again later.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            ImageView imageView = IMAGES.get(position);

            // One LayoutParams object is shared by all pages.
            imageView.setLayoutParams(layoutParams);
            imageView.setOnClickListener(clickListener);
            imageView.setOnTouchListener(touchListener);
            ((ViewPager) view).addView(imageView);
            return imageView;
        }
    }
}
