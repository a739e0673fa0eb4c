/*
 * Sends an existing PDF file to the Android print framework by copying its bytes unchanged.
 * onLayout reports a document with an unknown page count, or cancels if asked to. onWrite then
 * streams the whole file at pathName into the destination descriptor in 16384-byte chunks and
 * checks for cancellation between chunks. It writes the full file whatever page ranges are
 * requested and reports all pages. Open, read or write errors are reported through onWriteFailed.
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PdfDocumentAdapter extends PrintDocumentAdapter {

    Context context = null;
    /**
     * Must name a readable file by the time onWrite runs. A missing file makes FileInputStream
     * throw, which reaches onWriteFailed.
     */
    String pathName = "";


    public PdfDocumentAdapter(Context context, String pathName) {

        this.context = context;

        this.pathName = pathName;
    }


    @Override
    public void onLayout(PrintAttributes oldAttributes,
                         PrintAttributes newAttributes, CancellationSignal cancellationSignal,
                         LayoutResultCallback callback, Bundle metadata) {

        if (cancellationSignal.isCanceled())

            callback.onLayoutCancelled();

        else {

            PrintDocumentInfo.Builder builder = new PrintDocumentInfo.Builder(" file name");

            // The value from this build call is discarded. The settings stay on the builder, which
            // is built again for the callback below.
            builder.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN).build();

            // The second argument is true only when the print attributes changed, which tells the
            // framework the layout changed and content must be written again.
            callback.onLayoutFinished(builder.build(), !newAttributes.equals(oldAttributes));
        }
    }


    @Override
    public void onWrite(final PageRange[] pages, final ParcelFileDescriptor destination,
                        final CancellationSignal cancellationSignal,
                        final WriteResultCallback callback) {


        InputStream input = null;

        OutputStream output = null;

        try {


            File file = new File(pathName);
            input = new FileInputStream(file);

            output = new FileOutputStream(destination.getFileDescriptor());

            // Each read fills at most 16384 bytes.
            byte[] buf = new byte[16384];

            int bytesRead;

            // read returns -1 at end of file, which ends the loop; cancellation also stops it
            // before the next write. For example, a 40000-byte file is read as 16384, 16384 and
            // 7232 bytes, and then -1.
            while ((bytesRead = input.read(buf)) >= 0 && !cancellationSignal.isCanceled()) {

                output.write(buf, 0, bytesRead);
            }

            // Cancellation is checked again after the loop, so a cancel that arrives after the
            // last chunk still reports the write as cancelled.
            if (cancellationSignal.isCanceled()) {
                callback.onWriteCancelled();
            } else {
                // Reports the whole document as written, matching the full copy above.
                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
            }

        } catch (Exception e) {
            // Passes the exception's message, which may be null.
            callback.onWriteFailed(e.getMessage());

        } finally {

            // Closing errors are ignored, and the result already sent to the callback stands.
            try {

                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
            }
        }
    }
}
