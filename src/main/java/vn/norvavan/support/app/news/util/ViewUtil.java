/*
 * Looks up a theme drawable and applies it as a view background.
 */
package vn.norvavan.support.app.news.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

public class ViewUtil {

    /**
     * Gives the view the theme's touch feedback background.
     */
    public static void setSelectableItemBackground(Context context, View view) {
        TypedValue value = new TypedValue();
        // resourceId stays 0 when the theme lacks the attribute, and a 0 resource clears the
        // background.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
        view.setBackgroundResource(value.resourceId);
    }
}
