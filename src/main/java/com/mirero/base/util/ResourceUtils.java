/*
 * Looks up string resources via AppContext, so callers need no Context of their own.
 */
package com.mirero.base.util;

import com.mirero.base.app.AppContext;

/**
 * Resource strings through the application context.
 */
public class ResourceUtils {

    public static String getString(int resId) {
        return AppContext.getContext().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        // formatArgs fill the resource's format placeholders.
        return AppContext.getContext().getString(resId, formatArgs);
    }
}
