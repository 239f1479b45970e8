/*
 * Small file helpers: copying a stream into a file, deleting a file, and ensuring a directory
 * exists.
 */
package com.mirero.base.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * Writes the stream into the file, replacing it, and closes both.
     */
    public static void copyToFile(InputStream in, File file) throws IOException {
        OutputStream out;
        try {
            out = new FileOutputStream(file);
        } catch (IOException e) {
            // Opening failed, so the input is closed here because the finally below is never
            // reached.
            in.close();
            throw e;
        }
        try {
            byte[] buffer = new byte[8192];
            int n;
            // Only the n bytes actually read are written.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            out.close();
            in.close();
        }
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // False whether the file is absent or the deletion fails.
        return file.exists() && file.delete();
    }

    public static boolean makeDirs(String path) {
        File dir = new File(path);
        // An existing directory counts as success.
        return dir.isDirectory() || dir.mkdirs();
    }
}
