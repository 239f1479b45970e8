/*
 * Builds image URLs on a fixed set of hosts from an image id and a size variant. ImageSize lists
 * the fixed widths and maps each one to a path segment. The width-based methods pick the largest
 * variant no wider than the request and pass it to buildUrlForSize, which chooses a host from the
 * id and assembles host, segment and id in one shared buffer.
 */
package com.galvalio.bp.common.utils;

import android.text.TextUtils;

public class ImageUtils {

    /**
     * Variants are declared from widest to narrowest; ORIG has width 0 and its own path segment.
     */
    public enum ImageSize {
        M_640, M_480, M_320, M_240, M_160, M_120,

        M_94, M_90, M_80, M_70, M_60, M_47,

        ORIG;

        /**
         * Every constant holds the same prefix; ORIG does not use it.
         */
        private String mImagePrefix = "norm_";

        public String getFileName() {
            // E.g. M_320 gives "norm_m_320", while ORIG gives "orig".
            return (this.equals(ORIG) ? this.name().toLowerCase() : mImagePrefix + this.name().toLowerCase());
        }

        /**
         * Each width is set by an explicit switch, independent of declaration order; both width
         * ladders compare requests against these values.
         */
        public int getWidth() {
            int width = 0;
            switch (this) {
                case M_640:
                    width = 640;
                    break;
                case M_480:
                    width = 480;
                    break;
                case M_320:
                    width = 320;
                    break;
                case M_240:
                    width = 240;
                    break;
                case M_160:
                    width = 160;
                    break;
                case M_120:
                    width = 120;
                    break;
                case M_94:
                    width = 94;
                    break;
                case M_90:
                    width = 90;
                    break;
                case M_80:
                    width = 80;
                    break;
                case M_70:
                    width = 70;
                    break;
                case M_60:
                    width = 60;
                    break;
                case M_47:
                    width = 47;
                    break;
                // Only ORIG reaches the default, so its width is 0.
                default:
                    width = 0;
                    break;
            }
            return width;
        }
    }

    /**
     * Shared by all calls and cleared at the start of each, which is why buildUrlForSize is
     * synchronized; without that, concurrent calls would interleave their text.
     */
    private static final StringBuffer urlBuilder = new StringBuffer();

    /**
     * Six hosts; buildUrlForSize picks one from the id's fourth character, so a given id always
     * maps to the same host.
     */
    private static final String[] cdnHosts = new String[] {
            "http://img1.imagecdn.example", "http://img2.imagecdn.example", "http://img3.imagecdn.example",
            "http://img4.imagecdn.example", "http://img5.imagecdn.example", "http://img6.imagecdn.example"
    };

    public static String buildUrl(String imageId) {
        // Shortcut for the ORIG variant, so the path segment is "orig" and the same null rule for
        // short ids applies.
        return buildUrlForSize(imageId, ImageSize.ORIG);
    }

    public static String buildUrlForWidth(String imageId, int size) {
        // Walks the widths from 640 down and takes the first one not above size, which is the
        // largest that fits: 300 gives M_240 (320 is too wide), 1000 gives M_640, 47 gives M_47,
        // and anything below 47, including 0 or negative values, falls through to ORIG.
        return size >= ImageSize.M_640.getWidth() ? buildUrlForSize(imageId, ImageSize.M_640) :
                size >= ImageSize.M_480.getWidth() ? buildUrlForSize(imageId, ImageSize.M_480) :
                        size >= ImageSize.M_320.getWidth() ? buildUrlForSize(imageId, ImageSize.M_320) :
                                size >= ImageSize.M_240.getWidth() ? buildUrlForSize(imageId, ImageSize.M_240) :
                                        size >= ImageSize.M_160.getWidth() ? buildUrlForSize(imageId,
                                                ImageSize.M_160) :
                                                size >= ImageSize.M_120.getWidth() ? buildUrlForSize(imageId,
                                                        ImageSize.M_120) :
                                                        size >= ImageSize.M_94.getWidth() ? buildUrlForSize(imageId,
                                                                ImageSize.M_94) :
                                                                size >= ImageSize.M_90.getWidth() ? buildUrlForSize(
                                                                        imageId, ImageSize.M_90) :
                                                                        size >= ImageSize.M_80.getWidth() ?
                                                                                buildUrlForSize(imageId,
                                                                                        ImageSize.M_80) :
                                                                                size >= ImageSize.M_70.getWidth() ?
                                                                                        buildUrlForSize(imageId,
                                                                                                ImageSize.M_70) :
                                                                                        size >= ImageSize.M_60
                                                                                                .getWidth() ?
                                                                                                buildUrlForSize(imageId,
                                                                                                        ImageSize.M_60) :
                                                                                                size >= ImageSize.M_47
                                                                                                        .getWidth() ?
                                                                                                        buildUrlForSize(
                                                                                                                imageId,
                                                                                                                ImageSize.M_47) :
                                                                                                        buildUrlForSize(
                                                                                                                imageId,
                                                                                                                ImageSize.ORIG);
    }

    /**
     * Returns null rather than a partial URL when the id is unusable; the lock is the class
     * object, so all URL building runs one call at a time.
     */
    public static synchronized String buildUrlForSize(String imageId, ImageSize imageSize) {
        String url = null;
        // Clears whatever the previous call left in the shared buffer.
        urlBuilder.delete(0, urlBuilder.length());
        // Null, empty or shorter-than-4 ids give a null URL, since charAt(3) needs a fourth
        // character.
        if (!TextUtils.isEmpty(imageId) && imageId.length() >= 4) {
            // The char code modulo 6 indexes the host array: for the id "abcd1234", 'd' is 100 and
            // 100 % 6 = 4, so the fifth host is used, followed by "/norm_m_320/abcd1234" for
            // M_320.
            urlBuilder.append(cdnHosts[imageId.charAt(3) % 6])
                      .append("/")
                      .append(imageSize.getFileName())
                      .append("/")
                      .append(imageId);
            // toString copies the text out, so the next call can reuse the buffer.
            url = urlBuilder.toString();
        }
        return url;
    }

    /**
     * Width-based counterpart of resolveUrl, using the same ladder as buildUrlForWidth: 94 gives
     * M_94 and 93 gives M_90.
     */
    public static String resolveUrlForWidth(String imageId, int size) {
        return size >= ImageSize.M_640.getWidth() ? resolveUrl(imageId, ImageSize.M_640) :
                size >= ImageSize.M_480.getWidth() ? resolveUrl(imageId, ImageSize.M_480) :
                        size >= ImageSize.M_320.getWidth() ? resolveUrl(imageId, ImageSize.M_320) :
                                size >= ImageSize.M_240.getWidth() ? resolveUrl(imageId, ImageSize.M_240) :
                                        size >= ImageSize.M_160.getWidth() ? resolveUrl(imageId,
                                                ImageSize.M_160) :
                                                size >= ImageSize.M_120.getWidth() ? resolveUrl(imageId,
                                                        ImageSize.M_120) :
                                                        size >= ImageSize.M_94.getWidth() ? resolveUrl(imageId,
                                                                ImageSize.M_94) :
                                                                size >= ImageSize.M_90.getWidth() ? resolveUrl(
                                                                        imageId, ImageSize.M_90) :
                                                                        size >= ImageSize.M_80.getWidth() ?
                                                                                resolveUrl(imageId,
                                                                                        ImageSize.M_80) :
                                                                                size >= ImageSize.M_70.getWidth() ?
                                                                                        resolveUrl(imageId,
                                                                                                ImageSize.M_70) :
                                                                                        size >= ImageSize.M_60
                                                                                                .getWidth() ?
                                                                                                resolveUrl(imageId,
                                                                                                        ImageSize.M_60) :
                                                                                                size >= ImageSize.M_47
                                                                                                        .getWidth() ?
                                                                                                        resolveUrl(
                                                                                                                imageId,
                                                                                                                ImageSize.M_47) :
                                                                                                        resolveUrl(
                                                                                                                imageId,
                                                                                                                ImageSize.ORIG);
    }

    public static String resolveUrl(String imageId, ImageSize imageSize) {
        // Delegates directly, so the result equals buildUrlForSize for the same arguments.
        return buildUrlForSize(imageId, imageSize);
    }
}
