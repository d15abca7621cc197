/*
 * Builds a one-step guide on top of an activity's content frame. The builder setters store a
 * Pointer, ToolTip and Overlay, and playOn adds three views for the target once it has a size. The
 * overlay dims the screen and lets touches on the target's rectangle through to the views below;
 * other touches are swallowed, and a release calls the overlay's listener. The dot sits on the
 * target's centre and the tooltip is placed by its gravity; cleanUp removes the three views, so it
 * belongs after playOn has shown them.
 */
package vn.norvavan.app.news.guide;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Points the user at a view: a dimmed overlay over the activity's content, a dot on the target and
 * a tooltip next to it. A click on the target goes through to it; {@link #cleanUp()} removes all.
 */
public class TourGuide {
    /** What the user is led to do on the target. */
    public enum Technique {
        Click
    }

    /** Which touches reach the target through the overlay: with ClickOnly, clicks on it. */
    public enum MotionType {
        ClickOnly
    }

    private Activity mActivity;
    private Pointer mPointer;
    private ToolTip mToolTip;
    private Overlay mOverlay;
    /**
     * The activity's android.R.id.content frame; all three views are added to it and positioned
     * with margins.
     */
    private FrameLayout mContainer;
    private View mOverlayView;
    private View mPointerView;
    private View mToolTipView;

    public static TourGuide init(Activity activity) {
        TourGuide tourGuide = new TourGuide();
        tourGuide.mActivity = activity;
        return tourGuide;
    }

    public TourGuide with(Technique technique) {
        return this;
    }

    public TourGuide motionType(MotionType motionType) {
        return this;
    }

    public TourGuide setPointer(Pointer pointer) {
        mPointer = pointer;
        return this;
    }

    public TourGuide setToolTip(ToolTip toolTip) {
        mToolTip = toolTip;
        return this;
    }

    public TourGuide setOverlay(Overlay overlay) {
        mOverlay = overlay;
        return this;
    }

    /**
     * Pointer, tooltip and overlay must be set before the target is shown, since show reads all
     * three.
     */
    public TourGuide playOn(final View target) {
        mContainer = (FrameLayout) mActivity.findViewById(android.R.id.content);
        if (target.getWidth() > 0) {
            show(target);
        } else {
            // Not laid out yet: place the guide once the target has its size.
            target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener may fire several times before layout gives the target a width;
                    // it is removed on the first call that finds a size, so show runs once.
                    if (target.getWidth() > 0) {
                        target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        show(target);
                    }
                }
            });
        }
        return this;
    }

    public void cleanUp() {
        mContainer.removeView(mOverlayView);
        mContainer.removeView(mPointerView);
        mContainer.removeView(mToolTipView);
    }

    private void show(View target) {
        int[] targetPos = new int[2];
        int[] containerPos = new int[2];
        target.getLocationInWindow(targetPos);
        mContainer.getLocationInWindow(containerPos);
        // Both positions are in window coordinates, so their difference places the target inside
        // the content frame: a target at (40, 300) with the frame at (0, 80) gives left 40 and top
        // 220.
        int left = targetPos[0] - containerPos[0];
        int top = targetPos[1] - containerPos[1];
        final Rect rect = new Rect(left, top, left + target.getWidth(), top + target.getHeight());

        mOverlayView = new View(mActivity);
        mOverlayView.setBackgroundColor(mOverlay.mBackgroundColor);
        mOverlayView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The overlay is added with the frame's default match-parent size, so its touch
                // coordinates match the rect. Returning false leaves the touch unconsumed, letting
                // it reach the target underneath.
                if (rect.contains((int) event.getX(), (int) event.getY())) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mOverlay.mOnClickListener.onClick(v);
                }
                return true;
            }
        });
        mContainer.addView(mOverlayView);

        // 24 dp in pixels, for example 48 at density 2; it sizes the dot, and half of it pads the
        // tooltip.
        int size = (int) (24 * mActivity.getResources().getDisplayMetrics().density);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(mPointer.mColor);
        mPointerView = new View(mActivity);
        mPointerView.setBackground(dot);
        mContainer.addView(mPointerView, place(size, size, rect.centerX() - size / 2, rect.centerY() - size / 2));

        TextView toolTipView = new TextView(mActivity);
        toolTipView.setText(mToolTip.mTitle + "\n" + mToolTip.mDescription);
        toolTipView.setTextColor(0xff212121);
        toolTipView.setBackgroundColor(0xffffffff);
        toolTipView.setPadding(size / 2, size / 2, size / 2, size / 2);
        // Measured before it is added so its size is known for placement: at most the frame's
        // width, any height.
        toolTipView.measure(View.MeasureSpec.makeMeasureSpec(mContainer.getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = toolTipView.getMeasuredWidth();
        int height = toolTipView.getMeasuredHeight();
        int gravity = mToolTip.mGravity;
        // Left and right are tested on the horizontal bits and top and bottom on the vertical
        // bits; otherwise the tooltip is centred on that axis. A 150x80 tooltip with BOTTOM under
        // a target at (100, 200)-(300, 260) gets x 200 - 75 = 125 and y 260, and x stays 125 in a
        // 360-wide frame.
        int x = (gravity & Gravity.LEFT) == Gravity.LEFT ? rect.left - width
                : (gravity & Gravity.RIGHT) == Gravity.RIGHT ? rect.right : rect.centerX() - width / 2;
        int y = (gravity & Gravity.TOP) == Gravity.TOP ? rect.top - height
                : (gravity & Gravity.BOTTOM) == Gravity.BOTTOM ? rect.bottom : rect.centerY() - height / 2;
        // Kept inside the screen.
        x = Math.max(0, Math.min(x, mContainer.getWidth() - width));
        y = Math.max(0, y);
        mToolTipView = toolTipView;
        mContainer.addView(toolTipView, place(width, height, x, y));
        mToolTipView.startAnimation(mToolTip.mEnterAnimation);
    }

    private static FrameLayout.LayoutParams place(int width, int height, int x, int y) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.leftMargin = x;
        params.topMargin = y;
        return params;
    }
}
