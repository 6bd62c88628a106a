/*
 * Static helpers for the ad package that pass dp conversion and resource-name lookups straight
 * through to GUtils, so ad views need not call it directly.
 */
package com.vivo.income;

import android.content.Context;

import com.zalvivik.renyong.util.GUtils;

public class VAHelper {
    public static int dp2px(Context context, int dp) {
        return GUtils.dip2px(context, dp);
    }

    public static int getLayoutResourceId(Context context, String name) {
        return GUtils.getLayoutResourceId(context, name);
    }

    public static int getIdResourceId(Context context, String name) {
        return GUtils.getIdResourceId(context, name);
    }
}
