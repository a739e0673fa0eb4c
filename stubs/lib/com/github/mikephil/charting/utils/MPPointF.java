/*
 * A small replacement for MPAndroidChart's MPPointF (com.github.mikephil.charting), written from
 * this project's calls: a point or offset in pixels.
 */
package com.github.mikephil.charting.utils;

public class MPPointF {

    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
