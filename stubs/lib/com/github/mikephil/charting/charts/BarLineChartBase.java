/*
 * A small replacement for MPAndroidChart's BarLineChartBase (com.github.mikephil.charting), written
 * from this project's calls: what the bar and line charts share — an x axis whose labels come from
 * its formatter, a left value axis with limit lines, grid lines, and the mapping of values to pixels.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private boolean pinchZoom;
    private boolean drawGridBackground;

    /** The value range shown, set before each drawing. */
    protected float xMin;
    protected float xMax;
    protected float yMin;
    protected float yMax;
    private float yStep = 1f;
    private static final int Y_LABELS = 6;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /** Whether two fingers zoom both axes at once; this chart does not zoom, so it is kept only. */
    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return pinchZoom;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    /** How far the x range reaches beyond the first and last entry (half a bar for bars). */
    protected float xSpace() {
        return 0f;
    }

    /** Draws the values of the data inside content. */
    protected abstract void drawValues(Canvas canvas);

    protected float pixelX(float x) {
        float range = xMax - xMin;
        return range == 0 ? content.centerX() : content.left + (x - xMin) / range * content.width();
    }

    protected float pixelY(float y) {
        float range = yMax - yMin;
        return range == 0 ? content.bottom : content.bottom - (y - yMin) / range * content.height();
    }

    private void computeRange() {
        xMin = data.getXMin() - xSpace();
        xMax = data.getXMax() + xSpace();
        // The range always takes in zero and is padded by 5% above (and below only when negative).
        // MPAndroidChart's left axis instead spans only the data by default, with 10% space at the
        // top and bottom, unless an axis minimum or maximum is set.
        yMin = Math.min(0f, data.getYMin());
        yMax = Math.max(0f, data.getYMax());
        for (LimitLine line : axisLeft.getLimitLines()) {
            yMin = Math.min(yMin, line.getLimit());
            yMax = Math.max(yMax, line.getLimit());
        }
        float pad = (yMax - yMin) * 0.05f;
        if (pad == 0) {
            pad = 1f;
        }
        yMax += pad;
        if (yMin < 0) {
            yMin -= pad;
        }
        // Round the range out to whole steps of a "nice" interval, so the labels are round numbers.
        yStep = niceStep((yMax - yMin) / (Y_LABELS - 1));
        yMin = (float) (Math.floor(yMin / yStep) * yStep);
        yMax = (float) (Math.ceil(yMax / yStep) * yStep);
    }

    /** 1, 2, 2.5 or 5 times a power of ten, at least the raw step. */
    private static float niceStep(float raw) {
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double normalized = raw / magnitude;
        double nice = normalized <= 1 ? 1 : normalized <= 2 ? 2 : normalized <= 2.5 ? 2.5 : normalized <= 5 ? 5 : 10;
        return (float) (nice * magnitude);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        computeRange();
        float labelSize = dp(xAxis.getTextSize());
        textPaint.setTextSize(labelSize);
        float labelHeight = labelSize + dp(4);

        // Room for the value labels on the left and the x labels above and/or below.
        textPaint.setTextSize(dp(axisLeft.getTextSize()));
        float yLabelWidth = 0f;
        if (axisLeft.isEnabled()) {
            for (float value = yMin; value <= yMax + yStep / 2f; value += yStep) {
                String label = axisLeft.getValueFormatter().getFormattedValue(value, axisLeft);
                yLabelWidth = Math.max(yLabelWidth, textPaint.measureText(label) + dp(6));
            }
        }
        content.left += yLabelWidth;
        XAxis.XAxisPosition position = xAxis.getPosition();
        boolean labelsTop = position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.BOTH_SIDED;
        boolean labelsBottom = position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTH_SIDED;
        if (xAxis.isEnabled() && labelsTop) {
            content.top += labelHeight;
        }
        if (xAxis.isEnabled() && labelsBottom) {
            content.bottom -= labelHeight;
        }
        content.right -= dp(8);

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas);
        drawXAxis(canvas, labelsTop, labelsBottom);
        drawValues(canvas);
        drawLimitLines(canvas);
    }

    private void drawYAxis(Canvas canvas) {
        if (!axisLeft.isEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(0.5f));
        textPaint.setColor(axisLeft.getTextColor());
        textPaint.setTextSize(dp(axisLeft.getTextSize()));
        textPaint.setTextAlign(Paint.Align.RIGHT);
        for (float value = yMin; value <= yMax + yStep / 2f; value += yStep) {
            float y = pixelY(value);
            paint.setColor(Color.rgb(220, 220, 220));
            canvas.drawLine(content.left, y, content.right, y, paint);
            canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(value, axisLeft),
                    content.left - dp(4), y + textPaint.getTextSize() / 3, textPaint);
        }
        paint.setColor(Color.GRAY);
        canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        // This stub always draws this grey zero line. MPAndroidChart draws a zero line only when
        // it has been turned on for the axis.
        canvas.drawLine(content.left, pixelY(0f), content.right, pixelY(0f), paint);
    }

    private void drawXAxis(Canvas canvas, boolean top, boolean bottom) {
        if (!xAxis.isEnabled()) {
            return;
        }
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextSize(dp(xAxis.getTextSize()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        float first = (float) Math.ceil(xMin);
        float last = (float) Math.floor(xMax);
        float step = xAxis.isGranularityEnabled() ? Math.max(xAxis.getGranularity(), 1e-3f) : 1f;
        // At most labelCount labels: widen the step by whole multiples.
        int needed = (int) Math.floor((last - first) / step) + 1;
        if (needed > xAxis.getLabelCount()) {
            step *= (float) Math.ceil(needed / (double) xAxis.getLabelCount());
        }
        for (float x = first; x <= last + 1e-3f; x += step) {
            String label = xAxis.getValueFormatter().getFormattedValue(x, xAxis);
            if (label == null || label.isEmpty()) {
                continue;
            }
            float px = pixelX(x);
            if (top) {
                canvas.drawText(label, px, content.top - dp(4), textPaint);
            }
            if (bottom) {
                canvas.drawText(label, px, content.bottom + textPaint.getTextSize() + dp(2), textPaint);
            }
        }
    }

    private void drawLimitLines(Canvas canvas) {
        for (LimitLine line : axisLeft.getLimitLines()) {
            float y = pixelY(line.getLimit());
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(dp(line.getLineWidth()));
            // This stub dashes every limit line. In MPAndroidChart a limit line is solid unless
            // enableDashedLine was called on it.
            paint.setPathEffect(new DashPathEffect(new float[]{dp(6), dp(4)}, 0));
            canvas.drawLine(content.left, y, content.right, y, paint);
            paint.setPathEffect(null);
            if (line.getLabel() != null && !line.getLabel().isEmpty()) {
                textPaint.setColor(line.getLineColor());
                textPaint.setTextSize(dp(line.getTextSize()));
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(line.getLabel(), content.right, y - dp(3), textPaint);
            }
        }
    }

    /** The entry nearest to the touched x, of the first data set that allows highlighting. */
    @Override
    protected Highlight highlightAt(float x, float y) {
        if (!content.contains(x, y)) {
            return null;
        }
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = data.getDataSetByIndex(s);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float distance = Math.abs(pixelX(e.getX()) - x);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    protected boolean isHighlighted(int dataSetIndex, float x) {
        if (highlights == null) {
            return false;
        }
        for (Highlight h : highlights) {
            if (h != null && h.getDataSetIndex() == dataSetIndex && h.getX() == x) {
                return true;
            }
        }
        return false;
    }
}
