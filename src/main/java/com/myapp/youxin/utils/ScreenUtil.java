/*
 * Gives the screen width in pixels, and converts dp to px rounded to the nearest pixel; for
 * example, 3 dp at density 1.5 gives 4.5 + 0.5, which becomes 5.
 */
package com.myapp.youxin.utils;

import android.app.Activity;
import android.content.Context;

public class ScreenUtil {
    public static int getWip(Activity act) {
        return act.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context c, float dip) {
        return (int) (dip * c.getResources().getDisplayMetrics().density + 0.5f);
    }
}
