/*
 * Stand-in for com.android.props.SystemPropertyReader, a helper the crash SDK was built against and that
 * is not served: reads Android system properties (ro.product.model, ...) through the hidden
 * android.os.SystemProperties, by reflection.
 */
package com.android.props;

import java.lang.reflect.Method;

public class SystemPropertyReader {

    /**
     * @return the property's value, or def when it is empty or can't be read
     */
    public static String get(String key, String def) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class, String.class);
            String value = (String) get.invoke(null, key, def);
            return value == null || value.length() == 0 ? def : value;
        } catch (Throwable e) {
            return def;
        }
    }
}
