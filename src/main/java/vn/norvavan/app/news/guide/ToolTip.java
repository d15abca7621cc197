package vn.norvavan.app.news.guide;

import android.view.animation.Animation;

/**
 * Title and description that {@link TourGuide} shows next to its target, on the side the gravity
 * names, started with the enter animation.
 */
public class ToolTip {
    String mTitle;
    String mDescription;
    int mGravity;
    Animation mEnterAnimation;

    public ToolTip setTitle(String title) {
        mTitle = title;
        return this;
    }

    public ToolTip setDescription(String description) {
        mDescription = description;
        return this;
    }

    public ToolTip setGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public ToolTip setEnterAnimation(Animation enterAnimation) {
        mEnterAnimation = enterAnimation;
        return this;
    }
}
