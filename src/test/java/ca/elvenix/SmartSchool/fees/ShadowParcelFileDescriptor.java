package ca.elvenix.SmartSchool.fees;

import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Stand-in for opening a file descriptor, which Robolectric can't do on this JVM: opening fails as
 * for a file that can't be read, so the receipt screens stop where they would hand the downloaded
 * PDF to Android's PdfRenderer (native code Robolectric lacks as well).
 */
@Implements(ParcelFileDescriptor.class)
public class ShadowParcelFileDescriptor {

    @Implementation
    protected static ParcelFileDescriptor open(File file, int mode) throws FileNotFoundException {
        throw new FileNotFoundException("no file descriptors here: " + file);
    }
}
