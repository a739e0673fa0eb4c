package ca.elvenix.SmartSchool.Utilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies picked documents into the app's own storage.
 */
public class DocumentsUtil {

    /**
     * Writes everything from in to file, replacing its content, and closes the stream. A null
     * stream writes nothing. A failed copy is logged and may leave a partial file.
     */
    public static void copyInputStreamToFile(InputStream in, File file) {
        if (in == null) return;
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
