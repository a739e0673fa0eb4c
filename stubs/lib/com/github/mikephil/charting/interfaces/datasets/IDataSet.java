/*
 * A small replacement for MPAndroidChart's data set interface (com.github.mikephil.charting), written
 * from this project's calls: what a chart reads from a data set to draw it.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {

    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    /** The colour of the index-th value (the colours repeat). */
    int getColor(int index);

    int getColor();

    float getValueTextSize();

    int getValueTextColor();

    boolean isHighlightEnabled();

    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();

    void calcMinMax();
}
