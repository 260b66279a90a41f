// Stands in for the image-edit library's paint view: touch strokes go into its own bitmap layer.
package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class PaintView extends View {
    private static final PorterDuffXfermode CLEAR = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap layer;
    private Canvas layerCanvas;
    private float paintWidth = 10, eraserWidth = 30, lastX, lastY;
    private boolean eraser;

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setPaintWidth(float w) {
        paintWidth = w;
    }

    public float getPaintWidth() {
        return paintWidth;
    }

    public void setEraserWidth(float w) {
        eraserWidth = w;
    }

    public float getEraserWidth() {
        return eraserWidth;
    }

    public void setEraser(boolean on) {
        eraser = on;
    }

    /** Eraser on? */
    public boolean isEraser() {
        return eraser;
    }

    public Bitmap getPaintBit() {
        return layer;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w > 0 && h > 0) {
            layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            layerCanvas = new Canvas(layer);
        }
    }

    /** Hiding the view ends its strokes: the layer is cleared for the next use. */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == GONE && layer != null) layer.eraseColor(Color.TRANSPARENT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (layerCanvas == null) return false;
        float x = e.getX(), y = e.getY();
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = x;
            lastY = y;
        }
        paint.setXfermode(eraser ? CLEAR : null);
        paint.setStrokeWidth(eraser ? eraserWidth : paintWidth);
        if (x == lastX && y == lastY) layerCanvas.drawPoint(x, y, paint);
        else layerCanvas.drawLine(lastX, lastY, x, y, paint);
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (layer != null) canvas.drawBitmap(layer, 0, 0, null);
    }
}
