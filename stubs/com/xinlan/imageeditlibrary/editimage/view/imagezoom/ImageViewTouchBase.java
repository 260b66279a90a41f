// Stands in for the image-edit library's zoom view base: fits the bitmap, display matrix.
package com.xinlan.imageeditlibrary.editimage.view.imagezoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageViewTouchBase extends AppCompatImageView {
    public enum DisplayType {FIT_TO_SCREEN}

    protected final Matrix base = new Matrix(), supp = new Matrix();

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setDisplayType(DisplayType type) {
        fit();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (supp == null) return; // called from the super constructor
        supp.reset();
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /** Base matrix: the whole bitmap fitted and centred in the view. */
    private void fit() {
        base.reset();
        Drawable d = getDrawable();
        if (d != null && getWidth() > 0) {
            base.setRectToRect(new RectF(0, 0, w(d), h(d)), new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    /** Bitmap size in pixels (a drawable's own units may differ by density). */
    private static float w(Drawable d) {
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : d.getIntrinsicWidth();
    }

    private static float h(Drawable d) {
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getHeight() : d.getIntrinsicHeight();
    }

    protected void apply() {
        Matrix m = getImageViewMatrix();
        Drawable d = getDrawable();
        if (d != null) m.preScale(w(d) / d.getIntrinsicWidth(), h(d) / d.getIntrinsicHeight());
        setImageMatrix(m);
    }

    /** What the view shows: bitmap pixels to view pixels. */
    public Matrix getImageViewMatrix() {
        Matrix m = new Matrix(base);
        m.postConcat(supp);
        return m;
    }
}
