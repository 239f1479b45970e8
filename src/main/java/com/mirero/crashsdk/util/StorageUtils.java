package com.mirero.crashsdk.util;

import android.content.Context;
import android.util.Log;

import com.mirero.crashsdk.exception.IllegalStorageException;
import com.mirero.crashsdk.pub.CrashManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Where the SDK keeps its dump files: <files dir>/crashsdk/crash/ and <files dir>/crashsdk/anr/ of
 * the context CrashManager.init stored. File names carry the time, so sorting by name sorts by age.
 */
public class StorageUtils {

    /**
     * @return the crash folder, ending with a separator
     * @throws IllegalStorageException without a context, or when the folder can't be made
     */
    public static String getCrashDir() throws IllegalStorageException {
        return getDumpDir("crash");
    }

    /**
     * @return the ANR folder, ending with a separator
     * @throws IllegalStorageException without a context, or when the folder can't be made
     */
    public static String getAnrDir() throws IllegalStorageException {
        return getDumpDir("anr");
    }

    public static String getCrashFileName() {
        return "java_crash_" + System.currentTimeMillis() + ".json";
    }

    public static String getAnrFileName(long time) {
        return "anr_" + time + ".json";
    }

    /**
     * Zips the files, flat, into zipFile.
     *
     * @return true when every file was written
     */
    public static boolean zipFiles(File[] files, File zipFile) {
        if (files == null || zipFile == null) {
            return false;
        }
        ZipOutputStream zos = null;
        try {
            zos = new ZipOutputStream(new FileOutputStream(zipFile));
            byte[] buffer = new byte[4096];
            for (File file : files) {
                zos.putNextEntry(new ZipEntry(file.getName()));
                FileInputStream fis = new FileInputStream(file);
                try {
                    int count;
                    while ((count = fis.read(buffer)) > 0) {
                        zos.write(buffer, 0, count);
                    }
                } finally {
                    IoUtils.closeQuietly(fis);
                }
                zos.closeEntry();
            }
            zos.finish();
            return true;
        } catch (Exception e) {
            Log.e("StorageUtils", "zip failed", e);
            return false;
        } finally {
            IoUtils.closeQuietly(zos);
        }
    }

    private static String getDumpDir(String name) throws IllegalStorageException {
        Context context = CrashManager.getInstance().getContext();
        if (context == null) {
            throw new IllegalStorageException("crash sdk is not initialized");
        }
        File dir = new File(new File(context.getFilesDir(), "crashsdk"), name);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStorageException("can not create " + dir.getPath());
        }
        return dir.getPath() + File.separator;
    }
}
