/*
 * Static helpers that resolve resource ids by name in the app's own package, read the app label,
 * and convert dp to pixels.
 */
package com.zalvivik.renyong.util;

import android.content.Context;

public class GUtils {
    public static int getLayoutResourceId(Context context, String name) {
        // getIdentifier returns 0 when no resource of that name and type exists.
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getIdResourceId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    //应用名称
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    //dp转成px
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 4 dp at density 2.625 is 10.5,
        // plus 0.5 gives 11.
        return (int) (dpValue * density + 0.5f);
    }
}
