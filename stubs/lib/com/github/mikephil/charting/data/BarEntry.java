/*
 * A small replacement for MPAndroidChart's BarEntry (com.github.mikephil.charting), written from
 * this project's calls: one bar, of height y at position x.
 */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
