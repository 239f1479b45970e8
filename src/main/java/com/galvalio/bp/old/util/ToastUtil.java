package com.galvalio.bp.old.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toast with the given text.
 */
public class ToastUtil {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
