/*
 * An image view whose pinch and pan zoom is handled by a ZoomAttacher built on it. Scale type,
 * display rectangle, scale and matrix-change callbacks all pass through to the attacher.
 */
package com.galvalio.bp.business.check.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.galvalio.bp.common.view.image.LogoImageView;
import com.mirero.uicomp.zoom.ZoomAttacher;

@TargetApi(9)
public class ZoomableImageView extends LogoImageView {
    
    private final ZoomAttacher attacher;

    public ZoomableImageView(Context context) {
        super(context);
        // The view itself stays in MATRIX mode so the attacher can drive the image matrix. super
        // is called because this class's setScaleType only forwards to the attacher.
        super.setScaleType(ScaleType.MATRIX);
        attacher = new ZoomAttacher(this);
    }
    
    public RectF getDisplayRect() {
        return attacher.getDisplayRect();
    }
    
    public float getScale() {
        return attacher.getScale();
    }
    
    @Override
    public ScaleType getScaleType() {
        return attacher.getScaleType();
    }
    
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The superclass constructor can call this before the attacher field is assigned, which is
        // why it checks for null.
        if (attacher != null) {
            attacher.update();
        }
    }
    
    public void setOnMatrixChangeListener(ZoomAttacher.OnMatrixChangeListener listener) {
        attacher.setOnMatrixChangeListener(listener);
    }
    
    @Override
    public void setScaleType(ScaleType scaleType) {
        if (attacher != null) {
            attacher.setScaleType(scaleType);
        }
    }
    
    public void setZoomable(boolean zoomable) {
        attacher.setZoomable(zoomable);
    }
    
}
