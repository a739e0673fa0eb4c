/*
 * A small replacement for MPAndroidChart's PieChart (com.github.mikephil.charting), written from this
 * project's calls: draws one slice per entry, sized by its share of the total and coloured by the
 * data set's colours in turn, around a hole, with each slice's value (and label, unless turned off)
 * on it. A tap selects a slice (moved out by the selection shift) and reports it with the slice's
 * index as the highlight's x.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<PieData> {

    private static final float START_ANGLE = 270f;

    private boolean drawEntryLabels = true;
    private int holeColor = Color.WHITE;
    private float holeRadiusPercent = 50f;
    private int transparentCircleColor = Color.WHITE;
    private float transparentCircleRadiusPercent = 55f;
    private float centerX;
    private float centerY;
    private float radius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawEntryLabels(boolean enabled) {
        this.drawEntryLabels = enabled;
        invalidate();
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
        invalidate();
    }

    /** The hole's radius in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        this.holeRadiusPercent = percent;
        invalidate();
    }

    /** Colour of the translucent ring around the hole. */
    public void setTransparentCircleColor(int color) {
        this.transparentCircleColor = color;
        invalidate();
    }

    @Override
    protected List<LegendItem> legendItems() {
        List<LegendItem> items = new ArrayList<>();
        PieDataSet set = data.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            String label = set.getEntryForIndex(i).getLabel();
            if (label != null && !label.isEmpty()) {
                items.add(new LegendItem(set.getColor(i), label));
            }
        }
        return items;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = data.getDataSet();
        float total = data.getYValueSum();
        float shift = dp(set.getSelectionShift());
        centerX = content.centerX();
        centerY = content.centerY();
        radius = Math.max(0f, Math.min(content.width(), content.height()) / 2f - shift);
        if (total <= 0f || radius <= 0f) {
            return;
        }
        float holeRadius = radius * holeRadiusPercent / 100f;
        float space = dp(set.getSliceSpace());

        // Each slice is a ring segment between the hole and the outer edge.
        float angle = START_ANGLE;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getY()) / total * 360f * phaseY;
            if (sweep > 0f) {
                float mid = (float) Math.toRadians(angle + sweep / 2f);
                float offset = isSelected(i) ? shift : 0f;
                float cx = centerX + (float) Math.cos(mid) * offset;
                float cy = centerY + (float) Math.sin(mid) * offset;
                // The gap between slices, as an angle at the outer edge.
                float gap = set.getEntryCount() > 1 ? (float) Math.toDegrees(space / radius) : 0f;
                float start = angle + gap / 2f;
                float length = Math.max(0f, sweep - gap);
                Path path = new Path();
                RectF outer = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
                if (holeRadius > 0f) {
                    RectF inner = new RectF(cx - holeRadius, cy - holeRadius, cx + holeRadius, cy + holeRadius);
                    if (length >= 360f) {
                        path.addOval(outer, Path.Direction.CW);
                        path.addOval(inner, Path.Direction.CCW);
                    } else {
                        path.arcTo(outer, start, length, true);
                        path.arcTo(inner, start + length, -length);
                        path.close();
                    }
                } else if (length >= 360f) {
                    path.addOval(outer, Path.Direction.CW);
                } else {
                    path.moveTo(cx, cy);
                    path.arcTo(outer, start, length);
                    path.close();
                }
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                canvas.drawPath(path, paint);
            }
            angle += sweep;
        }

        if (holeRadius > 0f) {
            // The hole shows its colour (none when transparent), ringed by a translucent band.
            float ringRadius = radius * transparentCircleRadiusPercent / 100f;
            if (ringRadius > holeRadius && Color.alpha(transparentCircleColor) > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(ringRadius - holeRadius);
                paint.setColor(transparentCircleColor);
                paint.setAlpha(100);
                canvas.drawCircle(centerX, centerY, (ringRadius + holeRadius) / 2f, paint);
                paint.setStyle(Paint.Style.FILL);
            }
            if (Color.alpha(holeColor) > 0) {
                paint.setColor(holeColor);
                canvas.drawCircle(centerX, centerY, holeRadius, paint);
            }
        }

        // Values, and labels when enabled, half-way across each slice's ring.
        textPaint.setTextAlign(Paint.Align.CENTER);
        float textRadius = holeRadius > 0f ? (radius + holeRadius) / 2f : radius * 0.65f;
        angle = START_ANGLE;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getY()) / total * 360f * phaseY;
            if (sweep > 0f) {
                float mid = (float) Math.toRadians(angle + sweep / 2f);
                float offset = isSelected(i) ? shift : 0f;
                float x = centerX + (float) Math.cos(mid) * (textRadius + offset);
                float y = centerY + (float) Math.sin(mid) * (textRadius + offset);
                textPaint.setTextSize(dp(set.getValueTextSize()));
                textPaint.setColor(set.getValueTextColor());
                canvas.drawText(formatValue(e.getY()), x, y, textPaint);
                if (drawEntryLabels && e.getLabel() != null) {
                    textPaint.setColor(Color.WHITE);
                    canvas.drawText(e.getLabel(), x, y + textPaint.getTextSize() + dp(2), textPaint);
                }
            }
            angle += sweep;
        }
    }

    private boolean isSelected(int index) {
        if (highlights == null) {
            return false;
        }
        for (Highlight h : highlights) {
            if (h != null && (int) h.getX() == index) {
                return true;
            }
        }
        return false;
    }

    /** The slice under the point, as a highlight whose x is the slice's index. */
    @Override
    protected Highlight highlightAt(float x, float y) {
        PieDataSet set = data.getDataSet();
        float total = data.getYValueSum();
        float dx = x - centerX;
        float dy = y - centerY;
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        // In this stub a tap inside the hole selects nothing. MPAndroidChart's pie picks the slice
        // at the tapped angle anywhere within the outer radius.
        if (total <= 0f || distance > radius || distance < radius * holeRadiusPercent / 100f || !set.isHighlightEnabled()) {
            return null;
        }
        float touchAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float relative = ((touchAngle - START_ANGLE) % 360f + 360f) % 360f;
        float angle = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            angle += Math.abs(set.getEntryForIndex(i).getY()) / total * 360f;
            if (relative <= angle) {
                return new Highlight(i, set.getEntryForIndex(i).getY(), 0);
            }
        }
        return null;
    }

    @Override
    protected Entry entryAt(IDataSet<? extends Entry> set, Highlight h) {
        int index = (int) h.getX();
        return index >= 0 && index < set.getEntryCount() ? set.getEntryForIndex(index) : null;
    }
}
