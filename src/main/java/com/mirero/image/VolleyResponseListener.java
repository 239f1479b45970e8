/*
 * Adapts Volley's image callbacks to the loader's ResponseListener: an error becomes a null
 * bitmap, and results go on to the request's listener.
 */
package com.mirero.image;

import android.graphics.Bitmap;

import com.mirero.image.ImageLoader.VolleyRequest;
import com.android.volley.VolleyError;

class VolleyResponseListener implements com.android.volley.toolbox.ImageLoader.ImageListener {

    final VolleyRequest request;

    VolleyResponseListener(VolleyRequest request) {
        this.request = request;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        request.listener.onResponse(null);
    }

    @Override
    public void onResponse(com.android.volley.toolbox.ImageLoader.ImageContainer container, boolean isImmediate) {
        Bitmap bitmap = container == null ? null : container.getBitmap();
        // Drops only an immediate callback without a bitmap; since NoOpImageCache never returns a
        // hit, Volley's immediate callback is empty, so only the later result reaches
        // deliverResponse.
        if (bitmap != null || !isImmediate) {
            request.listener.onResponse(bitmap);
        }
    }

}
