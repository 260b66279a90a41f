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
    public float l, m, q = 1, p;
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
    public void e(Canvas canvas, float x, float y, float scale, float rotate) {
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
    public void a() {
        text = "";
        invalidate();
    }

    /** Back to the centre, unscaled and unrotated. */
    public void h() {
        l = getWidth() / 2f;
        m = getHeight() / 2f;
        q = 1;
        p = 0;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        h();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() != MotionEvent.ACTION_DOWN) {
            l += ev.getX() - lastX;
            m += ev.getY() - lastY;
            invalidate();
        }
        lastX = ev.getX();
        lastY = ev.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        e(canvas, l, m, q, p);
    }
}
