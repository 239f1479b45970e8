/*
 * Checks, against the application context, whether the camera or external-storage read permission
 * is currently granted; each check returns true only for PERMISSION_GRANTED.
 */
package com.galvalio.bp.common.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.mirero.base.app.AppContext;

public class PermissionUtils {

    public static boolean hasCameraPermission() {
        int check = ContextCompat.checkSelfPermission(AppContext.getContext(), Manifest.permission.CAMERA);
        return check == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasStoragePermission() {
        // Only READ_EXTERNAL_STORAGE is checked; write access is not part of this test.
        int check = ContextCompat.checkSelfPermission(AppContext.getContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE);
        return check == PackageManager.PERMISSION_GRANTED;
    }
}
