/*
 * Adds pinch zoom, one-finger drag and double-tap zoom to an ImageView by drawing it through a
 * matrix made of two parts. The base matrix places the drawable in the padded view area as the
 * chosen scale type would, and it is rebuilt on layout changes and on update(). The supplementary
 * matrix holds the user's zoom and pan and is cleared each time the base is rebuilt. Touch events
 * pass to a scale detector and then a gesture detector, whose listeners post-scale or
 * post-translate the supplementary matrix and call applyMatrix. applyMatrix pulls the image back
 * inside the view, hands base-then-supplementary to the view and reports the new displayed
 * rectangle.
 */
package com.mirero.uicomp.zoom;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

/**
 * Pinch zoom, drag and double-tap zoom for an ImageView. The view is kept on
 * {@link ScaleType#MATRIX}; the scale type set here places the image before the user's zoom.
 */
public class ZoomAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    /**
     * Zoom levels relative to the base placement; a pinch may go down to half of MIN_SCALE while
     * fingers are down, and double tap cycles through all three.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 2.0f;
    private static final float MAX_SCALE = 3.0f;

    private final ImageView imageView;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    /** Places the drawable in the view according to the scale type. */
    private final Matrix baseMatrix = new Matrix();
    /** The user's zoom and drag on top of the base matrix. */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Scratch objects reused on every call: drawMatrix holds base followed by supp, and
     * displayRect is the very instance returned by getDisplayRect and handed to the listener, so
     * the next call overwrites what a caller received.
     */
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];

    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private boolean zoomable = true;
    private OnMatrixChangeListener matrixChangeListener;

    public ZoomAttacher(ImageView imageView) {
        this.imageView = imageView;
        // setImageMatrix only takes effect under MATRIX; the placement the caller wants is kept in
        // scaleType instead.
        imageView.setScaleType(ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleListener());
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureListener());
        // Before the first layout the view's size is 0, so this only leaves an identity base;
        // onLayoutChange builds the real one.
        update();
    }

    /**
     * Called with the displayed rectangle whenever the matrix changes.
     */
    public interface OnMatrixChangeListener {
        void onMatrixChanged(RectF rect);
    }

    public void setOnMatrixChangeListener(OnMatrixChangeListener listener) {
        this.matrixChangeListener = listener;
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        update();
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        // MATRIX is refused because the view itself must stay on MATRIX; an unchanged type skips
        // the rebuild, which would drop the user's zoom.
        if (scaleType != null && scaleType != ScaleType.MATRIX && scaleType != this.scaleType) {
            this.scaleType = scaleType;
            update();
        }
    }

    /**
     * The current zoom, 1 for the image as the scale type places it.
     */
    public float getScale() {
        // Only the supplementary matrix is measured, so 1 means no user zoom whatever the base
        // scale; with no rotation the skew term is 0 and the result is the x scale, e.g. 2 after
        // zooming to MID_SCALE.
        suppMatrix.getValues(matrixValues);
        return (float) Math.sqrt(matrixValues[Matrix.MSCALE_X] * matrixValues[Matrix.MSCALE_X]
                + matrixValues[Matrix.MSKEW_Y] * matrixValues[Matrix.MSKEW_Y]);
    }

    /**
     * The rectangle the drawable takes in the view, or null without a drawable.
     */
    public RectF getDisplayRect() {
        return getDisplayRect(getDrawMatrix());
    }

    /**
     * Resets the zoom and places the (new) drawable again; call it after the drawable changed.
     */
    public void update() {
        if (zoomable) {
            imageView.setScaleType(ScaleType.MATRIX);
            updateBaseMatrix(imageView.getDrawable());
        } else {
            // With zooming off only the user's zoom is cleared; the base matrix stays as last
            // built.
            resetMatrix();
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Any bounds change rebuilds the base and, through resetMatrix, drops the user's zoom.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            updateBaseMatrix(imageView.getDrawable());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!zoomable || imageView.getDrawable() == null) {
            return false;
        }
        ViewParent parent = v.getParent();
        // The parent's interception is set once per gesture here; onScroll revises it as a drag
        // reaches an edge.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && parent != null) {
            // a zoomed image takes the drags; the pager gets them back at the image's edges
            parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
        }
        // The scale detector runs first, so on the same event onScroll can already see whether a
        // pinch is in progress.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // A pinch may leave the zoom between 0.5 and 1; lifting the fingers snaps it back to the
        // base placement, e.g. 0.7 becomes 1.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && getScale() < MIN_SCALE) {
            suppMatrix.reset();
            applyMatrix();
        }
        // Consuming every event keeps the rest of the gesture coming to this listener.
        return true;
    }

    private Matrix getDrawMatrix() {
        // Base first, then supp post-concatenated, so user zoom and drag act in view coordinates
        // on the already placed image.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    private RectF getDisplayRect(Matrix matrix) {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        // Maps the drawable's intrinsic bounds through the matrix, e.g. 500x500 under a 2x scale
        // and a -250 y shift becomes 0,-250 to 1000,750.
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(displayRect);
        return displayRect;
    }

    private int getViewWidth() {
        // Sizes of the content area inside the padding, the area the matrix coordinates are
        // measured against.
        return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
    }

    private int getViewHeight() {
        return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
    }

    private void resetMatrix() {
        suppMatrix.reset();
        applyMatrix();
    }

    private void updateBaseMatrix(Drawable d) {
        baseMatrix.reset();
        float viewWidth = getViewWidth();
        float viewHeight = getViewHeight();
        // Without a drawable, a laid-out view or an intrinsic size (drawables without one report
        // -1) there is nothing to place, so the base stays identity.
        if (d == null || viewWidth <= 0 || viewHeight <= 0
                || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            resetMatrix();
            return;
        }
        int drawableWidth = d.getIntrinsicWidth();
        int drawableHeight = d.getIntrinsicHeight();
        float widthScale = viewWidth / drawableWidth;
        float heightScale = viewHeight / drawableHeight;

        // CENTER keeps the natural size, so the image may be cropped or smaller than the view.
        if (scaleType == ScaleType.CENTER) {
            baseMatrix.postTranslate((viewWidth - drawableWidth) / 2F, (viewHeight - drawableHeight) / 2F);
        } else if (scaleType == ScaleType.CENTER_CROP) {
            // The larger ratio fills the view in both directions, e.g. view 1000x500 and drawable
            // 500x500 give scale 2 and a y shift of (500 - 1000) / 2 = -250.
            float scale = Math.max(widthScale, heightScale);
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2F,
                    (viewHeight - drawableHeight * scale) / 2F);
        } else if (scaleType == ScaleType.CENTER_INSIDE) {
            // Capped at 1, so it never enlarges: a 200x100 drawable in a 1000x500 view stays
            // 200x100 and is centred.
            float scale = Math.min(1.0f, Math.min(widthScale, heightScale));
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2F,
                    (viewHeight - drawableHeight * scale) / 2F);
        } else {
            // FIT_CENTER and any other remaining type fall to the platform's rect-to-rect fit.
            RectF src = new RectF(0, 0, drawableWidth, drawableHeight);
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            Matrix.ScaleToFit fit;
            if (scaleType == ScaleType.FIT_START) {
                fit = Matrix.ScaleToFit.START;
            } else if (scaleType == ScaleType.FIT_END) {
                fit = Matrix.ScaleToFit.END;
            } else if (scaleType == ScaleType.FIT_XY) {
                fit = Matrix.ScaleToFit.FILL;
            } else {
                fit = Matrix.ScaleToFit.CENTER;
            }
            baseMatrix.setRectToRect(src, dst, fit);
        }
        // A new base makes any user zoom meaningless, so supp is cleared and bounds applied.
        resetMatrix();
    }

    /**
     * Keeps the image within the view: centred when smaller than the view, edge to edge
     * otherwise.
     */
    private void checkBounds() {
        RectF rect = getDisplayRect(getDrawMatrix());
        if (rect == null) {
            return;
        }
        float height = rect.height();
        float width = rect.width();
        float deltaX = 0;
        float deltaY = 0;
        int viewHeight = getViewHeight();
        int viewWidth = getViewWidth();
        // Per axis, a smaller image is centred, e.g. view 1000 high and image 600 high at top 100
        // gives deltaY = 200 - 100 = 100; a larger one moves only to close a gap, e.g. left at 50
        // gives deltaX = -50.
        if (height <= viewHeight) {
            deltaY = (viewHeight - height) / 2 - rect.top;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        }
        if (width <= viewWidth) {
            deltaX = (viewWidth - width) / 2 - rect.left;
        } else if (rect.left > 0) {
            deltaX = -rect.left;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
        }
        // The correction goes into supp, so it stays until the next reset.
        suppMatrix.postTranslate(deltaX, deltaY);
    }

    private void applyMatrix() {
        // Bounds are corrected before the draw matrix is built, so the view gets the corrected
        // matrix.
        checkBounds();
        imageView.setImageMatrix(getDrawMatrix());
        if (matrixChangeListener != null) {
            // drawMatrix still holds the matrix just passed to the view, so it is not rebuilt.
            RectF rect = getDisplayRect(drawMatrix);
            if (rect != null) {
                matrixChangeListener.onMatrixChanged(rect);
            }
        }
    }

    private void zoomTo(float scale, float focusX, float focusY) {
        // Scales relative to the current zoom about the tapped point, e.g. from 1.5 to MID_SCALE
        // the factor is 2 / 1.5 ≈ 1.33.
        float factor = scale / getScale();
        suppMatrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float factor = detector.getScaleFactor();
            // A non-finite factor would make every later matrix product non-finite too, so that
            // event is dropped.
            if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                return false;
            }
            float scale = getScale();
            // Scaling goes on only while below MAX_SCALE or shrinking, and above half of MIN_SCALE
            // or growing; the factor is then clamped to keep the result in 0.5..3, e.g. scale 2.5
            // with factor 1.5 becomes factor 1.2 and ends at exactly 3.
            if ((scale < MAX_SCALE || factor < 1f) && (scale > MIN_SCALE / 2 || factor > 1f)) {
                factor = Math.max(MIN_SCALE / 2 / scale, Math.min(factor, MAX_SCALE / scale));
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
            }
            return true;
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // During a pinch the focus movement is not also applied as a drag.
            if (scaleDetector.isInProgress()) {
                return false;
            }
            // The distances are the previous position minus the current one, hence the negation.
            suppMatrix.postTranslate(-distanceX, -distanceY);
            applyMatrix();
            RectF rect = getDisplayRect();
            ViewParent parent = imageView.getParent();
            if (parent != null && rect != null) {
                // at an edge the drag goes on to the pager
                boolean atEdge = (distanceX < 0 && rect.left >= 0)
                        || (distanceX > 0 && rect.right <= getViewWidth());
                // The parent may take the gesture at an edge or when not zoomed; otherwise it is
                // kept from intercepting.
                parent.requestDisallowInterceptTouchEvent(!atEdge && getScale() > MIN_SCALE);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            float scale = getScale();
            // Cycles 1 to 2 to 3 and back to 1, e.g. scale 2.4 goes to 3 and scale 3 back to 1,
            // where checkBounds recentres the image.
            if (scale < MID_SCALE) {
                zoomTo(MID_SCALE, e.getX(), e.getY());
            } else if (scale < MAX_SCALE) {
                zoomTo(MAX_SCALE, e.getX(), e.getY());
            } else {
                zoomTo(MIN_SCALE, e.getX(), e.getY());
            }
            return true;
        }
    }
}
