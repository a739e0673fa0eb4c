/*
 * A small replacement for Android-PdfMyXml's view renderer (com.hendrix.pdfmyxml), written from this
 * project's calls: it inflates one layout, lets the subclass fill it in initView, lays it out at the
 * size asked for and draws it into a bitmap, which PdfDocument puts on a page.
 */
package com.hendrix.pdfmyxml.viewRenderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

public abstract class AbstractViewRenderer {

    private final Context context;
    private final int layoutResId;
    private boolean reuseBitmap;
    private Bitmap bitmap;

    public AbstractViewRenderer(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    /** Fills in the freshly inflated layout before it is drawn. */
    protected abstract void initView(View view);

    /** When true, the bitmap drawn is kept and drawn into again on the next render. */
    public void setReuseBitmap(boolean reuseBitmap) {
        this.reuseBitmap = reuseBitmap;
        if (!reuseBitmap) {
            bitmap = null;
        }
    }

    public boolean isReuseBitmap() {
        return reuseBitmap;
    }

    /** Inflates the layout, calls initView, lays it out at width x height and draws it. */
    public Bitmap render(int width, int height) {
        View view = LayoutInflater.from(context).inflate(layoutResId, null, false);
        initView(view);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);

        Bitmap target = bitmap;
        if (target == null || target.isRecycled() || target.getWidth() != width || target.getHeight() != height) {
            target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(target);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        bitmap = reuseBitmap ? target : null;
        return target;
    }
}
