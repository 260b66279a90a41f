// Stands in for the calendar library's BaseCalendar: a month grid drawn on a Canvas; a tap picks a
// day (or, on the title row, the previous/next month) and reports it to the listener.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.InnerPainter;

import org.joda.time.LocalDate;

public class BaseCalendar extends View {
    private final InnerPainter painter = new InnerPainter(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LocalDate picked = LocalDate.now();
    private CheckModel mode;
    private OnCalendarChangedListener listener;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCheckMode(CheckModel mode) {
        this.mode = mode;
    }

    public InnerPainter getCalendarPainter() {
        return painter;
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.listener = listener;
        if (mode == CheckModel.SINGLE_DEFAULT_CHECKED) report(DateChangeBehavior.INITIALIZE);
    }

    private void report(DateChangeBehavior type) {
        if (listener != null) listener.onCalendarChange(this, picked.getYear(), picked.getMonthOfYear(), picked, type);
    }

    /** First cell of the grid: the Sunday on or before the 1st of the shown month. */
    private LocalDate firstCell() {
        LocalDate first = picked.withDayOfMonth(1);
        return first.minusDays(first.getDayOfWeek() % 7);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / 7f, h = getHeight() / 7f;
        paint.setTextSize(h / 3);
        paint.setColor(Color.BLACK);
        canvas.drawText("<   " + picked.toString("yyyy-MM") + "   >", getWidth() / 2f, h * .6f, paint);
        LocalDate d = firstCell();
        for (int i = 0; i < 42; i++, d = d.plusDays(1)) {
            float x = (i % 7 + .5f) * w, y = (i / 7 + 1.5f) * h;
            String key = d.toString("yyyy-MM-dd");
            if (d.equals(picked)) {
                paint.setColor(0x402196F3);
                canvas.drawCircle(x, y, Math.min(w, h) / 2, paint);
            }
            Integer color = painter.colors.get(key);
            paint.setColor(color != null ? color
                    : d.getMonthOfYear() == picked.getMonthOfYear() ? Color.BLACK : Color.LTGRAY);
            paint.setTextSize(h / 3);
            canvas.drawText(String.valueOf(d.getDayOfMonth()), x, y, paint);
            if (painter.points.contains(key)) canvas.drawCircle(x, y - h * .35f, h / 16, paint);
            String label = painter.labels.get(key);
            if (label != null) {
                paint.setTextSize(h / 5);
                canvas.drawText(label, x, y + h * .3f, paint);
            }
        }
    }

    /**
     * Months change here only through taps on the title row; the real calendar also pages between
     * months by swiping.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) tap(event.getX(), event.getY());
        return true;
    }

    /** What a tap at (x, y) does: a grid cell picks its day, the title row steps a month. */
    public void tap(float x, float y) {
        int row = (int) (y * 7 / getHeight()), col = (int) (x * 7 / getWidth());
        if (row < 0 || row > 6 || col < 0 || col > 6) return;
        picked = row == 0 ? picked.plusMonths(x < getWidth() / 2f ? -1 : 1)
                : firstCell().plusDays((row - 1) * 7 + col);
        invalidate();
        report(DateChangeBehavior.CLICK);
    }
}
