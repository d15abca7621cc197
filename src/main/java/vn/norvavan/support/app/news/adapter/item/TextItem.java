package vn.norvavan.support.app.news.adapter.item;

import vn.norvavan.support.app.news.adapter.BaseFlexItem;
import vn.norvavan.support.app.news.adapter.ViewType;

/**
 * A block of HTML text; font style 1 is bold, text size is in sp (0 keeps the default).
 */
public class TextItem extends BaseFlexItem {

    private String mContent;
    private int mFontStyle;
    private int mTextSize;

    public TextItem() {
        mViewType = ViewType.TEXT;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public int getFontStyle() {
        return mFontStyle;
    }

    public void setFontStyle(int fontStyle) {
        mFontStyle = fontStyle;
    }

    public int getTextSize() {
        return mTextSize;
    }

    public void setTextSize(int textSize) {
        mTextSize = textSize;
    }
}
