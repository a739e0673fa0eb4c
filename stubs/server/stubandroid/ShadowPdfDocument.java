/*
 * A plain stand-in for Android's PDF writer (PdfDocument), which is native code that Robolectric
 * lacks: each page gets a canvas over a bitmap of the page's size, and writeTo writes the pages, of
 * the sizes the app asked for, as a PDF with iText.
 */
package stubandroid;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {

    private final List<PdfDocument.PageInfo> pages = new ArrayList<>();
    private PdfDocument.Page current;

    /**
     * No check that the previous page was finished, unlike Android, which throws
     * IllegalStateException.
     */
    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888));
        current = ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, canvas), ClassParameter.from(PdfDocument.PageInfo.class, info));
        return current;
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        if (page != current) throw new IllegalStateException("invalid page");
        pages.add(page.getInfo());
        current = null;
    }

    @Implementation
    protected List<PdfDocument.PageInfo> getPages() {
        return pages;
    }

    /**
     * Only the page sizes reach the PDF; what the app drew on each canvas is dropped, while
     * Android's PdfDocument writes the drawn content.
     */
    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        try {
            Document doc = new Document();
            PdfWriter writer = PdfWriter.getInstance(doc, out);
            writer.setCloseStream(false);
            for (PdfDocument.PageInfo p : pages) {
                doc.setPageSize(new Rectangle(p.getPageWidth(), p.getPageHeight()));
                if (!doc.isOpen()) doc.open();
                doc.newPage();
                writer.setPageEmpty(false);
            }
            doc.close();
        } catch (DocumentException e) {
            throw new IOException(e);
        }
    }

    @Implementation
    protected void close() {
    }
}
