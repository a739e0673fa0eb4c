/*
 * A small replacement for Android-PdfMyXml's PdfDocument (com.hendrix.pdfmyxml), written from this
 * project's calls: each page's renderer draws its layout at the render size, and the pictures are
 * written, scaled to fit, on A4 pages of an android.graphics.pdf.PdfDocument saved as
 * <saveDirectory>/<filename>.pdf. A progress dialog shows while it works; the listener hears the
 * file or the error.
 */
package com.hendrix.pdfmyxml;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import com.hendrix.pdfmyxml.viewRenderer.AbstractViewRenderer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Builder collects the pages and settings, and create() copies them into a PdfDocument. createPdf
 * shows a progress dialog only for an Activity that is not finishing, then posts the work to the
 * main looper, so write() runs on the main thread. write() renders each page at the render size
 * (or at the page size when none is set), scales it to fit the A4 page while keeping its aspect,
 * centres it, and writes all pages to one file. After the dialog is dismissed, the listener gets
 * the file or the error exactly once.
 */
public class PdfDocument {

    /** A4 in PostScript points (1/72 inch). */
    private static final int A4_SHORT = 595;
    private static final int A4_LONG = 842;

    public enum A4_MODE {
        PORTRAIT, LANDSCAPE
    }

    public interface Callback {
        void onComplete(File file);

        void onError(Exception e);
    }

    private final Context context;
    private final List<AbstractViewRenderer> pages;
    private final A4_MODE orientation;
    private final int progressTitle;
    private final int progressMessage;
    private final int renderWidth;
    private final int renderHeight;
    private final File saveDirectory;
    private final String filename;
    private final Callback listener;

    private PdfDocument(Builder builder) {
        context = builder.context;
        pages = new ArrayList<>(builder.pages);
        orientation = builder.orientation;
        progressTitle = builder.progressTitle;
        progressMessage = builder.progressMessage;
        renderWidth = builder.renderWidth;
        renderHeight = builder.renderHeight;
        saveDirectory = builder.saveDirectory;
        filename = builder.filename;
        listener = builder.listener;
    }

    /** Shows the progress dialog, then renders and writes the file on the main thread's next turn. */
    public void createPdf(Context ctx) {
        final ProgressDialog dialog = showProgress(ctx);
        new Handler(Looper.getMainLooper()).post(() -> {
            File file = null;
            Exception error = null;
            try {
                file = write();
            } catch (Exception e) {
                error = e;
            } catch (LinkageError e) {
                error = new IllegalStateException("PDF writing is not available", e);
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (listener != null) {
                if (error == null) {
                    listener.onComplete(file);
                } else {
                    listener.onError(error);
                }
            }
        });
    }

    private ProgressDialog showProgress(Context ctx) {
        if (!(ctx instanceof Activity) || ((Activity) ctx).isFinishing()) {
            return null;
        }
        ProgressDialog dialog = new ProgressDialog(ctx);
        if (progressTitle != 0) {
            dialog.setTitle(progressTitle);
        }
        if (progressMessage != 0) {
            dialog.setMessage(ctx.getString(progressMessage));
        }
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    private File write() throws Exception {
        int pageWidth = orientation == A4_MODE.LANDSCAPE ? A4_LONG : A4_SHORT;
        int pageHeight = orientation == A4_MODE.LANDSCAPE ? A4_SHORT : A4_LONG;
        int width = renderWidth > 0 ? renderWidth : pageWidth;
        int height = renderHeight > 0 ? renderHeight : pageHeight;

        File dir = saveDirectory != null ? saveDirectory : context.getFilesDir();
        if (!dir.exists() && !dir.mkdirs()) {
            throw new java.io.IOException("Cannot create " + dir);
        }
        String name = filename != null && !filename.isEmpty() ? filename : "document";
        File file = new File(dir, name.endsWith(".pdf") ? name : name + ".pdf");

        android.graphics.pdf.PdfDocument document = new android.graphics.pdf.PdfDocument();
        try {
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            int number = 1;
            for (AbstractViewRenderer renderer : pages) {
                Bitmap bitmap = renderer.render(width, height);
                android.graphics.pdf.PdfDocument.Page page = document.startPage(
                        new android.graphics.pdf.PdfDocument.PageInfo.Builder(pageWidth, pageHeight, number++).create());
                Canvas canvas = page.getCanvas();
                // For example, 1190 x 1684 on portrait A4 gives min(595/1190, 842/1684) = 0.5 with
                // no margins. A 595 x 595 picture keeps scale 1 and gets top = (842 - 595) / 2 =
                // 123.5.
                float scale = Math.min(pageWidth / (float) width, pageHeight / (float) height);
                float left = (pageWidth - width * scale) / 2f;
                float top = (pageHeight - height * scale) / 2f;
                canvas.drawBitmap(bitmap, new Rect(0, 0, width, height),
                        new RectF(left, top, left + width * scale, top + height * scale), paint);
                document.finishPage(page);
                // Bitmaps that the renderer keeps for reuse are left alone, and all other bitmaps
                // are recycled once they are drawn.
                if (!renderer.isReuseBitmap()) {
                    bitmap.recycle();
                }
            }
            try (OutputStream out = new FileOutputStream(file)) {
                document.writeTo(out);
            }
        } finally {
            document.close();
        }
        return file;
    }

    public static class Builder {
        private final Context context;
        private final List<AbstractViewRenderer> pages = new ArrayList<>();
        private A4_MODE orientation = A4_MODE.PORTRAIT;
        private int progressTitle;
        private int progressMessage;
        private int renderWidth;
        private int renderHeight;
        private File saveDirectory;
        private String filename;
        private Callback listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addPage(AbstractViewRenderer page) {
            pages.add(page);
            return this;
        }

        public Builder orientation(A4_MODE orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder progressTitle(int resId) {
            this.progressTitle = resId;
            return this;
        }

        public Builder progressMessage(int resId) {
            this.progressMessage = resId;
            return this;
        }

        public Builder renderWidth(int width) {
            this.renderWidth = width;
            return this;
        }

        public Builder renderHeight(int height) {
            this.renderHeight = height;
            return this;
        }

        public Builder saveDirectory(File directory) {
            this.saveDirectory = directory;
            return this;
        }

        public Builder filename(String filename) {
            this.filename = filename;
            return this;
        }

        public Builder listener(Callback listener) {
            this.listener = listener;
            return this;
        }

        public PdfDocument create() {
            return new PdfDocument(this);
        }
    }
}
