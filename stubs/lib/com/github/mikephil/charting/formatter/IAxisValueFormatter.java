/*
 * A small replacement for MPAndroidChart's axis label formatter (com.github.mikephil.charting),
 * written from this project's calls: turns a position on an axis into its label.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
