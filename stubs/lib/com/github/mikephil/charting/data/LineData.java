/*
 * A small replacement for MPAndroidChart's LineData (com.github.mikephil.charting), written from this
 * project's calls: the data sets of a line chart.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;

public class LineData extends ChartData<LineDataSet> {

    public LineData(LineDataSet... dataSets) {
        super(new ArrayList<>(Arrays.asList(dataSets)));
    }
}
