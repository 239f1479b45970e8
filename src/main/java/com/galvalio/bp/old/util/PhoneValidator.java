package com.galvalio.bp.old.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 手机号校验: a mainland mobile number, 11 digits starting with 1.
 */
public class PhoneValidator {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /**
     * Surrounding spaces are ignored; null or empty gives false.
     */
    public static boolean isValidPhone(String phone) {
        return !TextUtils.isEmpty(phone) && MOBILE.matcher(phone.trim()).matches();
    }
}
