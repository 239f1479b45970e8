package com.mirero.image.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.mirero.base.util.Md5Utils;
import com.mirero.crashsdk.util.IoUtils;
import com.mirero.volley.toolbox.VolleyCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking bitmap decoding, run on the image loader's executor. A url is a local path, a file://,
 * content:// or android.resource:// uri, or an http(s) address; http(s) images are downloaded into
 * a file cache (&lt;cache dir&gt;/bitmap) and decoded from there. Download buffers come from the
 * shared VolleyCache pool. Every call returns null when there is no image.
 */
public class BitmapDecoder {

    private static final int BUFFER_SIZE = 4096;
    private static final int TIMEOUT_MS = 15000;

    private final Context context;
    private final VolleyCache pool;
    private final File cacheDir;

    public BitmapDecoder(Context context, VolleyCache pool) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.pool = pool;
        this.cacheDir = new File(this.context.getCacheDir(), "bitmap");
    }

    /**
     * Decodes at full size; an http(s) image comes from the file cache, downloaded first if missing.
     */
    public Bitmap decode(String url) {
        return decode(url, 0, 0);
    }

    /**
     * Decodes to fit in maxWidth x maxHeight (0 leaves that side free), keeping the aspect ratio.
     */
    public Bitmap decode(String url, int maxWidth, int maxHeight) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (isNetworkUrl(url)) {
            File file = getCacheFile(url);
            if (!file.exists() && !download(url, file)) {
                return null;
            }
            return decodeFile(file.getPath(), maxWidth, maxHeight);
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme)) {
            return decodeFile(url, maxWidth, maxHeight);
        }
        if ("file".equals(scheme)) {
            return decodeFile(uri.getPath(), maxWidth, maxHeight);
        }
        return decodeUri(uri, maxWidth, maxHeight);
    }

    /**
     * Downloads an http(s) image anew into the file cache and decodes it; other urls are decoded.
     */
    public Bitmap fetch(String url) {
        if (TextUtils.isEmpty(url) || !isNetworkUrl(url)) {
            return decode(url);
        }
        File file = getCacheFile(url);
        if (!download(url, file)) {
            return null;
        }
        return decodeFile(file.getPath(), 0, 0);
    }

    /**
     * Decodes an http(s) image only if it is in the file cache already; local urls are decoded.
     */
    public Bitmap fromCache(String url) {
        if (TextUtils.isEmpty(url) || !isNetworkUrl(url)) {
            return decode(url);
        }
        File file = getCacheFile(url);
        return file.exists() ? decodeFile(file.getPath(), 0, 0) : null;
    }

    private static boolean isNetworkUrl(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    private File getCacheFile(String url) {
        return new File(cacheDir, Md5Utils.md5(url));
    }

    /**
     * Writes the body of a 200 response to the file (through a temporary file, so a broken
     * download leaves nothing behind).
     */
    private boolean download(String url, File file) {
        if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
            return false;
        }
        File temp = new File(file.getPath() + ".tmp");
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        byte[] buffer = pool.getBuf(BUFFER_SIZE);
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            in = connection.getInputStream();
            out = new FileOutputStream(temp);
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.close();
            out = null;
            return temp.renameTo(file);
        } catch (IOException e) {
            Log.e("BitmapDecoder", "download failed: " + url, e);
            return false;
        } finally {
            pool.returnBuf(buffer);
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
            temp.delete();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private Bitmap decodeFile(String path, int maxWidth, int maxHeight) {
        if (!new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = findSampleSize(options.outWidth, options.outHeight, maxWidth, maxHeight);
        return scaleToFit(BitmapFactory.decodeFile(path, options), maxWidth, maxHeight);
    }

    private Bitmap decodeUri(Uri uri, int maxWidth, int maxHeight) {
        InputStream in = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            IoUtils.closeQuietly(in);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = findSampleSize(options.outWidth, options.outHeight, maxWidth, maxHeight);
            in = context.getContentResolver().openInputStream(uri);
            return scaleToFit(BitmapFactory.decodeStream(in, null, options), maxWidth, maxHeight);
        } catch (Exception e) {
            Log.e("BitmapDecoder", "decode failed: " + uri, e);
            return null;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    /**
     * The largest power of two that still leaves the image at least as large as the box.
     */
    private static int findSampleSize(int width, int height, int maxWidth, int maxHeight) {
        int sampleSize = 1;
        while ((maxWidth <= 0 || width / (sampleSize * 2) >= maxWidth)
                && (maxHeight <= 0 || height / (sampleSize * 2) >= maxHeight)
                && (maxWidth > 0 || maxHeight > 0)) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /**
     * Scales the bitmap down to fit the box, keeping its aspect ratio.
     */
    private static Bitmap scaleToFit(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap == null || (maxWidth <= 0 && maxHeight <= 0)) {
            return bitmap;
        }
        float scale = 1f;
        if (maxWidth > 0) {
            scale = Math.min(scale, maxWidth / (float) bitmap.getWidth());
        }
        if (maxHeight > 0) {
            scale = Math.min(scale, maxHeight / (float) bitmap.getHeight());
        }
        if (scale >= 1f) {
            return bitmap;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
