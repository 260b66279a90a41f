// Stands in for the image-edit library's zoom view: pinch scales and drag moves while allowed.
package com.xinlan.imageeditlibrary.editimage.view.imagezoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class ImageViewTouch extends ImageViewTouchBase {
    private boolean scaleEnabled = true;
    private float lastX, lastY;
    private final ScaleGestureDetector detector;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                supp.postScale(d.getScaleFactor(), d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                apply();
                return true;
            }
        });
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /**
     * Zoom and pan have no limits here and a double-tap does nothing, whereas ImageViewTouch
     * clamps zoom between a minimum and a maximum and zooms on double-tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!scaleEnabled) return false;
        detector.onTouchEvent(e);
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE && e.getPointerCount() == 1 && !detector.isInProgress()) {
            supp.postTranslate(e.getX() - lastX, e.getY() - lastY);
            apply();
        }
        lastX = e.getX();
        lastY = e.getY();
        return true;
    }
}
