// Stands in for the image-edit library's text sticker: shows its text, dragged by touch.
package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class TextStickerView extends View {
    /** Centre x, y in view pixels, scale and rotation in degrees. */
    public float layout_x, layout_y, mScale = 1, mRotateAngle;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private EditText editText;
    private float lastX, lastY;

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(28 * getResources().getDisplayMetrics().density);
    }

    public void setEditText(EditText et) {
        editText = et;
        if (et != null) et.setText(text);
    }

    public void setText(String t) {
        text = t == null ? "" : t;
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setTypeface(Typeface tf) {
        paint.setTypeface(tf);
        invalidate();
    }

    /** Draws the text centred at (x, y), scaled and rotated. */
    public void drawText(Canvas canvas, float x, float y, float scale, float rotate) {
        canvas.save();
        canvas.translate(x, y);
        canvas.rotate(rotate);
        canvas.scale(scale, scale);
        String[] lines = text.split("\n");
        float h = paint.getFontSpacing();
        float top = -h * lines.length / 2 - paint.ascent();
        for (int i = 0; i < lines.length; i++) canvas.drawText(lines[i], 0, top + i * h, paint);
        canvas.restore();
    }

    /** Clears the text. */
    public void clearTextContent() {
        text = "";
        invalidate();
    }

    /** Back to the centre, unscaled and unrotated. */
    public void resetView() {
        layout_x = getWidth() / 2f;
        layout_y = getHeight() / 2f;
        mScale = 1;
        mRotateAngle = 0;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        resetView();
    }

    /**
     * Touch only drags the text here and never changes mScale or mRotateAngle, whereas the
     * library's sticker can also be scaled, rotated and deleted through handles drawn on its
     * frame.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() != MotionEvent.ACTION_DOWN) {
            layout_x += ev.getX() - lastX;
            layout_y += ev.getY() - lastY;
            invalidate();
        }
        lastX = ev.getX();
        lastY = ev.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawText(canvas, layout_x, layout_y, mScale, mRotateAngle);
    }
}
