/*
 * A small replacement for MPAndroidChart's Chart (com.github.mikephil.charting), written from this
 * project's calls: a view that draws the data it is given on its Canvas, with a description and a
 * legend, a "no data" text while it has none, an optional grow-in animation, and tap selection
 * reported to an OnChartValueSelectedListener.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {

    /** One legend item: a colour and its label. */
    protected static final class LegendItem {
        final int color;
        final String label;

        LegendItem(int color, String label) {
            this.color = color;
            this.label = label;
        }
    }

    protected T data;
    protected Highlight[] highlights;
    protected float phaseY = 1f;
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Where the chart itself is drawn, inside the padding, legend and description. */
    protected final RectF content = new RectF();

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private OnChartValueSelectedListener selectionListener;
    private boolean drawMarkers = true;
    private String noDataText = "No chart data available.";
    private ValueAnimator animator;
    private float downX;
    private float downY;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public void setData(T data) {
        this.data = data;
        highlights = null;
        if (data != null) {
            data.notifyDataChanged();
        }
        notifyDataSetChanged();
    }

    public T getData() {
        return data;
    }

    /** Drops the data, so the chart shows its "no data" text. */
    public void clear() {
        data = null;
        highlights = null;
        invalidate();
    }

    /** Recomputes what depends on the data, then redraws. */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * This stub only stores the flag and never draws a marker. MPAndroidChart draws a set marker
     * view over highlighted values while this is enabled.
     */
    public void setDrawMarkers(boolean enabled) {
        this.drawMarkers = enabled;
    }

    public boolean isDrawMarkersEnabled() {
        return drawMarkers;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    /** Selects the given values (null or empty selects none) and redraws. */
    public void highlightValues(Highlight[] values) {
        highlights = values == null || values.length == 0 ? null : values;
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return highlights;
    }

    /** Lets the values grow from the base line to their height over the given time. */
    public void animateY(int durationMillis) {
        if (animator != null) {
            animator.cancel();
        }
        // The ValueAnimator keeps Android's default accelerate-decelerate timing. MPAndroidChart's
        // animateY(int) grows the values linearly.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseY = (Float) a.getAnimatedValue();
            invalidate();
        });
        phaseY = 0f;
        animator.start();
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    protected boolean hasData() {
        return data != null && data.getEntryCount() > 0;
    }

    /** The legend's items: by default one per data set, in its first colour. */
    protected List<LegendItem> legendItems() {
        List<LegendItem> items = new ArrayList<>();
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                items.add(new LegendItem(set.getColor(0), set.getLabel()));
            }
        }
        return items;
    }

    /** Draws the data inside content. */
    protected abstract void drawChart(Canvas canvas);

    /** The value under the touch point, or null. */
    protected abstract Highlight highlightAt(float x, float y);

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // no children
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(dp(12));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        content.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        content.inset(dp(5), dp(5));
        drawLegend(canvas);
        drawDescription(canvas);
        drawChart(canvas);
    }

    private void drawDescription(Canvas canvas) {
        if (!description.isEnabled() || description.getText() == null || description.getText().isEmpty()) {
            return;
        }
        textPaint.setColor(description.getTextColor());
        textPaint.setTextSize(dp(description.getTextSize()));
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(description.getText(), getWidth() - getPaddingRight() - dp(5),
                getHeight() - getPaddingBottom() - dp(5), textPaint);
        content.bottom -= textPaint.getTextSize() + dp(4);
    }

    /** Lays out and draws the legend, taking its room from content unless drawn inside. */
    private void drawLegend(Canvas canvas) {
        if (!legend.isEnabled()) {
            return;
        }
        List<LegendItem> items = legendItems();
        if (items.isEmpty()) {
            return;
        }
        float form = dp(legend.getFormSize());
        textPaint.setTextSize(dp(legend.getTextSize()));
        textPaint.setTextAlign(Paint.Align.LEFT);
        float lineHeight = Math.max(form, textPaint.getTextSize()) + dp(4);
        float gap = dp(6);
        float maxWidth = content.width();

        // Rows of items (one item per row when vertical), and the widest row.
        List<List<LegendItem>> rows = new ArrayList<>();
        List<Float> rowWidths = new ArrayList<>();
        List<LegendItem> row = new ArrayList<>();
        float rowWidth = 0f;
        for (LegendItem item : items) {
            float w = form + gap / 2 + textPaint.measureText(item.label);
            boolean newRow = !row.isEmpty() && (legend.getOrientation() == Legend.LegendOrientation.VERTICAL
                    || rowWidth + gap + w > maxWidth);
            if (newRow) {
                rows.add(row);
                rowWidths.add(rowWidth);
                row = new ArrayList<>();
                rowWidth = 0f;
            }
            rowWidth += (row.isEmpty() ? 0 : gap) + w;
            row.add(item);
        }
        rows.add(row);
        rowWidths.add(rowWidth);
        float height = rows.size() * lineHeight;

        float top;
        switch (legend.getVerticalAlignment()) {
            case TOP:
                top = content.top;
                if (!legend.isDrawInsideEnabled()) {
                    content.top += height + dp(4);
                }
                break;
            case CENTER:
                top = content.centerY() - height / 2;
                break;
            default:
                top = content.bottom - height;
                if (!legend.isDrawInsideEnabled()) {
                    content.bottom -= height + dp(4);
                }
                break;
        }
        for (int r = 0; r < rows.size(); r++) {
            float w = rowWidths.get(r);
            float x;
            switch (legend.getHorizontalAlignment()) {
                case CENTER:
                    x = content.centerX() - w / 2;
                    break;
                case RIGHT:
                    x = content.right - w;
                    break;
                default:
                    x = content.left;
                    break;
            }
            float centerY = top + r * lineHeight + lineHeight / 2;
            for (LegendItem item : rows.get(r)) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(item.color);
                canvas.drawRect(x, centerY - form / 2, x + form, centerY + form / 2, paint);
                x += form + gap / 2;
                textPaint.setColor(legend.getTextColor());
                canvas.drawText(item.label, x, centerY - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
                x += textPaint.measureText(item.label) + gap;
            }
        }
    }

    /**
     * This stub handles only taps; a move does nothing. Here a bar or line chart cannot be dragged
     * or zoomed, and a pie cannot be turned. In MPAndroidChart, dragging, scaling and pie rotation
     * are on by default.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasData()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    tap(event.getX(), event.getY());
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void tap(float x, float y) {
        Highlight h = highlightAt(x, y);
        if (h == null || (highlights != null && h.equalTo(highlights[0]))) {
            highlightValues(null);
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
            return;
        }
        highlightValues(new Highlight[]{h});
        if (selectionListener != null) {
            IDataSet<? extends Entry> set = data.getDataSetByIndex(h.getDataSetIndex());
            Entry entry = entryAt(set, h);
            selectionListener.onValueSelected(entry, h);
        }
    }

    /** The entry a highlight points at. */
    protected Entry entryAt(IDataSet<? extends Entry> set, Highlight h) {
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == h.getX()) {
                return set.getEntryForIndex(i);
            }
        }
        return null;
    }

    /** A value as the charts print it: whole numbers without decimals, others with one. */
    protected static String formatValue(float value) {
        return com.github.mikephil.charting.components.AxisBase.formatNumber(value);
    }
}
