/*
 * A small replacement for MPAndroidChart's bar data set interface (com.github.mikephil.charting),
 * written from this project's calls: a data set of bars.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {

    String[] getStackLabels();
}
