/*
 * Value holder for four pixel margins, which FlexAdapter copies onto an item view's
 * MarginLayoutParams when binding.
 */
package vn.norvavan.support.app.news.adapter.decoration;

/**
 * Margins, in pixels, that the adapter puts around an item's view.
 */
public class FlexItemDecorator {

    private int mMarginLeft;
    private int mMarginTop;
    private int mMarginRight;
    private int mMarginBottom;

    /**
     * Leaves all four margins at 0.
     */
    public FlexItemDecorator() {
    }

    /**
     * Arguments go left, top, right, bottom, the same order setMargins takes. Only left and right
     * have setters afterwards.
     */
    public FlexItemDecorator(int marginLeft, int marginTop, int marginRight, int marginBottom) {
        mMarginLeft = marginLeft;
        mMarginTop = marginTop;
        mMarginRight = marginRight;
        mMarginBottom = marginBottom;
    }

    public int getMarginLeft() {
        return mMarginLeft;
    }

    public void setMarginLeft(int marginLeft) {
        mMarginLeft = marginLeft;
    }

    public int getMarginTop() {
        return mMarginTop;
    }

    public int getMarginRight() {
        return mMarginRight;
    }

    public void setMarginRight(int marginRight) {
        mMarginRight = marginRight;
    }

    public int getMarginBottom() {
        return mMarginBottom;
    }
}
