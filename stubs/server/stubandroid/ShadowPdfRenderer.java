/*
 * A plain stand-in for Android's PDF renderer (PdfRenderer), which is native code that Robolectric
 * lacks. It reads the document from the descriptor it is given, with iText, for its page count and
 * page sizes, and renders each page as a plain white page: it draws nothing of the content. Only
 * the members the receipt screens call are here.
 */
package stubandroid;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfReader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {

    @RealObject
    private PdfRenderer real;
    private Rectangle[] pages;
    private boolean closed;

    /** Reads the whole document from the descriptor; a file that is not a PDF fails as on a device. */
    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        // Positioned reads leave the descriptor where the app had it; the app closes it.
        FileChannel channel = new FileInputStream(input.getFileDescriptor()).getChannel();
        ByteBuffer bytes = ByteBuffer.allocate((int) channel.size());
        int read = 0;
        while (read >= 0 && bytes.hasRemaining()) {
            read = channel.read(bytes, bytes.position());
        }
        PdfReader reader;
        try {
            reader = new PdfReader(bytes.array());
        } catch (IOException e) {
            throw new IOException("file not in PDF format or corrupted", e);
        }
        pages = new Rectangle[reader.getNumberOfPages()];
        for (int i = 0; i < pages.length; i++) {
            pages[i] = reader.getPageSizeWithRotation(i + 1);
        }
        reader.close();
    }

    @Implementation
    protected int getPageCount() {
        return pages.length;
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        if (closed) throw new IllegalStateException("Already closed");
        if (index < 0 || index >= pages.length) throw new IllegalArgumentException("Invalid page index");
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, real), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {
        closed = true;
    }

    /** A page of the document: its index and size in points, rendered as a white page. */
    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {

        private int index;
        private Rectangle size;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            this.index = index;
            this.size = ((ShadowPdfRenderer) Shadow.extract(renderer)).pages[index];
        }

        @Implementation
        protected int getIndex() {
            return index;
        }

        @Implementation
        protected int getWidth() {
            return (int) size.getWidth();
        }

        @Implementation
        protected int getHeight() {
            return (int) size.getHeight();
        }

        @Implementation
        protected void render(Bitmap destination, Rect clip, Matrix transform, int renderMode) {
            destination.eraseColor(Color.WHITE);
        }

        @Implementation
        protected void close() {
        }
    }
}
