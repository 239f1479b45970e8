/*
 * Converts dip to pixels, e.g. 16 dip at density 2.0 gives 32.
 */
package com.mirero.base.util;

import android.content.Context;

public class DensityUtil {

    public static float dipToPx(Context context, float dip) {
        return dip * context.getResources().getDisplayMetrics().density;
    }
}
