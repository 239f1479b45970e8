package com.mirero.udid;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * A device id that stays the same for this installation: the Android id, or a random id kept in
 * the app's preferences when there is none.
 */
public class UDIDUtil {

    private static String udid;

    public static synchronized String getUdid(Context context) {
        if (udid == null) {
            SharedPreferences prefs = context.getSharedPreferences("udid", Context.MODE_PRIVATE);
            String saved = prefs.getString("udid", null);
            if (TextUtils.isEmpty(saved)) {
                saved = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (TextUtils.isEmpty(saved)) {
                    saved = UUID.randomUUID().toString().replace("-", "");
                }
                prefs.edit().putString("udid", saved).apply();
            }
            udid = saved;
        }
        return udid;
    }
}
