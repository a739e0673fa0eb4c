/*
 * A small replacement for MPAndroidChart's BarChart (com.github.mikephil.charting), written from this
 * project's calls: draws each data set's entries as bars of the data's bar width, in the set's
 * colours in turn, with the value above each bar.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean fitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Whether the x range leaves room for the whole first and last bar. */
    public void setFitBars(boolean enabled) {
        this.fitBars = enabled;
        invalidate();
    }

    @Override
    protected float xSpace() {
        // Without fitting, the outer bars are cut in half at the edges (a single bar is always whole).
        return fitBars || data.getXMax() == data.getXMin() ? data.getBarWidth() / 2f : 0f;
    }

    @Override
    protected void drawValues(Canvas canvas) {
        float barWidth = data.getBarWidth();
        float scale = content.width() / Math.max(1e-6f, xMax - xMin);
        // Bars reaching past the x range are cut at the chart's sides.
        canvas.save();
        canvas.clipRect(content.left, 0, content.right, getHeight());
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            textPaint.setTextSize(dp(set.getValueTextSize()));
            textPaint.setColor(set.getValueTextColor());
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = pixelX(e.getX()) - barWidth * scale / 2f;
                float right = left + barWidth * scale;
                float top = pixelY(e.getY() * phaseY);
                float base = pixelY(0f);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(top, base), right, Math.max(top, base), paint);
                if (isHighlighted(s, e.getX())) {
                    paint.setColor(Color.argb(90, 0, 0, 0));
                    canvas.drawRect(left, Math.min(top, base), right, Math.max(top, base), paint);
                }
                float textY = e.getY() >= 0 ? top - dp(3) : top + textPaint.getTextSize() + dp(2);
                canvas.drawText(formatValue(e.getY()), (left + right) / 2f, textY, textPaint);
            }
        }
        canvas.restore();
    }
}
