/*
 * A small replacement for PhotoView (com.github.chrisbanes.photoview), written from this project's
 * calls: an ImageView that shows the whole picture centred; a double tap zooms in on the tapped
 * point and a second one zooms back out.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    private static final float ZOOM = 2.5f;

    private GestureDetector detector;
    private boolean zoomed;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                toggleZoom(e.getX(), e.getY());
                return true;
            }
        });
    }

    private void toggleZoom(float x, float y) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        if (zoomed) {
            zoomed = false;
            setScaleType(ScaleType.FIT_CENTER);
            return;
        }
        // Start from the fitted picture and scale it about the tapped point.
        Matrix fit = new Matrix();
        fit.setRectToRect(new android.graphics.RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new android.graphics.RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        fit.postScale(ZOOM, ZOOM, x, y);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(fit);
        zoomed = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
