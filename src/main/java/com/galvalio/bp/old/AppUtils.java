package com.galvalio.bp.old;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.mirero.base.utils.NetworkUtils;
import com.mirero.base.utils.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Small helpers of the old screens: resources, network state, toasts and text formatting.
 */
public class AppUtils {

    public static String getString(int resId) {
        return AppContext.getContext().getString(resId);
    }

    public static boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable();
    }

    public static void showToast(int resId) {
        showMessage(resId);
    }

    public static void showToast(Context context, String text) {
        showToast(context, text, 0);
    }

    public static void showToast(Context context, int resId, int gravity) {
        showToast(context, context.getString(resId), gravity);
    }

    /**
     * A gravity of 0 keeps the default place of the toast.
     */
    public static void showToast(Context context, String text, int gravity) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        if (gravity != 0) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }

    public static void showMessage(int resId) {
        showMessage(getString(resId));
    }

    /**
     * Shows the text as a short toast from any thread.
     */
    public static void showMessage(String text) {
        ToastUtils.show(text);
    }

    /**
     * Whether a message can be shown to the user as it is: not blank, and not a technical
     * message such as an exception text or markup.
     */
    public static boolean isReadableMessage(String message) {
        if (TextUtils.isEmpty(message) || message.trim().length() == 0) {
            return false;
        }
        String lower = message.toLowerCase();
        return !(lower.contains("exception") || lower.contains("<html") || lower.contains("java.")
                || lower.contains("http://") || lower.contains("https://"));
    }

    /**
     * The number with the given count of decimals, rounded half up; text that is not a number is
     * returned as it is, and an empty value counts as 0.
     */
    public static String formatDecimal(String value, int scale) {
        if (TextUtils.isEmpty(value)) {
            value = "0";
        }
        try {
            return new BigDecimal(value.trim()).setScale(scale, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * Adds "http://" to an address that has no scheme.
     */
    public static String formatUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        url = url.trim();
        if (!url.contains("://")) {
            url = "http://" + url;
        }
        return url;
    }

    /**
     * An intent that opens the address in a browser.
     */
    public static Intent getUrlIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static int dipToPx(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
