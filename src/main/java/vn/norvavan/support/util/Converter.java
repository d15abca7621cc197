/*
 * Converts dp to px by screen density; at density 2, 8 dp gives 16 px.
 */
package vn.norvavan.support.util;

import android.content.Context;

public class Converter {

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
