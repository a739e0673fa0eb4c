/*
 * A small replacement for MPAndroidChart's YAxis (com.github.mikephil.charting), written from this
 * project's calls: a vertical value axis, on the left or right of the chart.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency side;

    public YAxis(AxisDependency side) {
        this.side = side;
    }

    public AxisDependency getAxisDependency() {
        return side;
    }
}
