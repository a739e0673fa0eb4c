/*
 * Downloads a fee receipt PDF from a server path passed in the launching intent, saves it to local
 * storage and shows one page of it as a bitmap. onCreate and the download button both run the same
 * storage-permission check. When access is granted, startDownloadService prefixes the path with
 * the API base URL and startDownload queues the request behind a progress dialog. On success
 * writeFileToDisk streams the body into a file, then openRenderer and showPage open it with
 * PdfRenderer and draw page mPageIndex into mImageView. The descriptor, renderer and open page are
 * shared fields that closeRenderer releases, both before reopening and in onStop.
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.handlers.FileHandler;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.AppApi;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every PdfRenderer call is wrapped in a check for Lollipop, where that class first appears; below
 * that level the download still runs but no page is drawn.
 */
public class FeeReceiptAcademicPdfScreen extends AppCompatActivity {

    /**
     * Bundle key under which onSaveInstanceState stores the open page index and onCreate reads it
     * back.
     */
    private static final String STATE_CURRENT_PAGE_INDEX = "current_page_index";
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.btn_download_receipt)
    Button btnDownloadReceipt;
    /**
     * File descriptor of the PDF.
     */
    private ParcelFileDescriptor mFileDescriptor;

    /**
     * {@link PdfRenderer} to render the PDF.
     */
    private PdfRenderer mPdfRenderer;

    /**
     * Page that is currently shown on the screen.
     */
    private PdfRenderer.Page mCurrentPage;

    /**
     * {@link ImageView} that shows a PDF page as a {@link Bitmap}
     */
    @BindView(R.id.image)
    ImageView mImageView;

    /**
     * Set to the response's declared length in writeFileToDisk; OkHttp reports -1 when the length
     * is unknown.
     */
    long fileSize;
    /**
     * Page to draw once the download completes: 0 on a fresh start, or the saved index after the
     * activity is recreated.
     */
    private int mPageIndex = 0;
    ProgressDialog progressDialog;

    /**
     * Server-relative path of the receipt, taken from the pdfFilePath extra; it stays null when
     * the intent has no extras.
     */
    String feeReceiptURL;
    /**
     * Supplies the download folder and file name; it is created in onCreate, before any download
     * can start.
     */
    FileHandler filehandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_display_screen);
        ButterKnife.bind(this);

        // Runs after ButterKnife.bind because setHeaderInfo uses the bound toolbar field, which is
        // null before binding.
        setHeaderInfo();

        filehandler = new FileHandler(this);

        if (getIntent().getExtras() != null) {
            // getStringExtra returns null when the key is absent, and startDownloadService treats
            // that the same as an empty path.
            feeReceiptURL = getIntent().getStringExtra("pdfFilePath");
        }

        if (savedInstanceState != null) {
            // Restores the page saved before recreation; the download below runs again and then
            // shows this page.
            mPageIndex = savedInstanceState.getInt(STATE_CURRENT_PAGE_INDEX, 0);
        }

        // Runtime permission checks exist only from API 23; below that, storage access is granted
        // at install and the download starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Testing for "not PERMISSION_DENIED" means both read and write must be granted before
            // downloading.
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED &&
                    ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
                startDownloadService();
            } else {
                // Request code REQUEST_CODE must match the check in onRequestPermissionsResult. When the
                // user grants access, that callback starts the download.
                requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, App_Constants.REQUEST_CODE);
            }
        } else {
            startDownloadService();
        }


    }

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        // getSupportActionBar is non-null here because setSupportActionBar was just given the
        // toolbar.
        ab.setTitle(getString(R.string.fee_receipt_u));
        ab.setDisplayHomeAsUpEnabled(true); // show the up button in the toolbar
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like Back, so it leaves this screen.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @OnClick({R.id.btn_download_receipt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_download_receipt:
                // Repeats the onCreate permission check, so the user can retry the download, for
                // example after first denying access.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED &&
                            ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
                        startDownloadService();
                    } else {
                        requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, App_Constants.REQUEST_CODE);
                    }
                } else {
                    startDownloadService();
                }
                break;
            default:

                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == App_Constants.REQUEST_CODE) {
            // Both results are needed, in request order (read, then write). An empty array, as
            // when the request is cancelled, falls to the denial toast. For example, {GRANTED,
            // DENIED} shows the please-allow message and does not download.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(FeeReceiptAcademicPdfScreen.this, getString(R.string.storage_permission_granted), Toast.LENGTH_LONG).show();
                startDownloadService();
            } else {
                Toast.makeText(FeeReceiptAcademicPdfScreen.this, getString(R.string.please_allow_storage_permission), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void startDownloadService() {
        // A missing extra and an empty path get the same message; only a non-empty path builds a
        // URL.
        if (feeReceiptURL != null) {
            if (!feeReceiptURL.isEmpty()) {
                // Plain concatenation with no separator added, so the stored path must fit the way
                // BASE_URL ends.
                String downloadURL = AppApi.BASE_URL + feeReceiptURL;
                startDownload(downloadURL);
            } else {
                Toast.makeText(FeeReceiptAcademicPdfScreen.this, "Fee receipt unavailable", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(FeeReceiptAcademicPdfScreen.this, "Fee receipt unavailable", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Saves the state of PdfRenderer before going to background.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved while no page is open, for instance before the download finishes, so
        // onCreate falls back to page 0.
        if (null != mCurrentPage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            outState.putInt(STATE_CURRENT_PAGE_INDEX, mCurrentPage.getIndex());
        }
    }

    /**
     * Sets up a {@link PdfRenderer} and related resources.
     */
    private void openRenderer(Context context, File file) throws IOException {
        /* If the file is missing, it is copied from the assets directory. */
        Log.e("FILE NAME", file.getName());
        // The asset copy runs only when the path does not exist. After a download the file was
        // just written, so the copy is skipped. A missing asset throws IOException to the caller.
        if (!file.exists()) {
            InputStream asset = context.getAssets().open(file.getName());
            FileOutputStream output = new FileOutputStream(file);
            final byte[] buffer = new byte[1024];
            int size;
            while ((size = asset.read(buffer)) != -1) {
                output.write(buffer, 0, size);
            }
            asset.close();
            output.close();
        }
        // Releases the earlier page, renderer and descriptor before reopening, so a second
        // download does not leave the first file's handles open.
        closeRenderer();
        mFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        // This is the PdfRenderer we use to render the PDF.
        if (mFileDescriptor != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPdfRenderer = new PdfRenderer(mFileDescriptor);
        }
    }

    /**
     * Closes the {@link PdfRenderer} and related resources.
     *
     * @throws IOException When the PDF file cannot be closed.
     */
    private void closeRenderer() throws IOException {
        // The order matters: the page closes before its renderer, and the renderer before the
        // descriptor it reads. Each field is nulled, so a repeat call, such as the one from
        // onStop, skips what is already closed.
        if (null != mCurrentPage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mCurrentPage.close();
            mCurrentPage = null;
        }
        if (mPdfRenderer != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPdfRenderer.close();
            mPdfRenderer = null;
        }
        if (null != mFileDescriptor) {
            mFileDescriptor.close();
            mFileDescriptor = null;
        }
    }

    /**
     * Shows the specified page of PDF to the screen.
     *
     * @param index The page index.
     */
    private void showPage(int index) {
        // An index past the end returns without drawing and leaves the image unchanged. For
        // example, a saved index 3 in a two-page receipt shows nothing new.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mPdfRenderer.getPageCount() <= index) {
            return;
        }
        // Close the current page before opening another one.
        if (null != mCurrentPage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A renderer allows only one open page at a time, so the previous page is closed
            // before openPage.
            mCurrentPage.close();
        }
        // Use `openPage` to open a specific page in PDF.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mCurrentPage = mPdfRenderer.openPage(index);
        }
        // Important: the destination bitmap must be ARGB (not RGB).
        Bitmap bitmap = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The size is the page's own size in points, so a 612 by 792 page gives a 612 by 792
            // ARGB_8888 bitmap of about 1.9 MB.
            bitmap = Bitmap.createBitmap(mCurrentPage.getWidth(), mCurrentPage.getHeight(), Bitmap.Config.ARGB_8888);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A null clip and a null transform draw the whole page scaled to the bitmap; display
            // mode renders for the screen rather than for printing.
            mCurrentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        }
        // Below Lollipop, bitmap is still null here, which clears the image view.
        mImageView.setImageBitmap(bitmap);
        updateUi();
    }

    /**
     * Reads the current page index and the page count; no controls are updated.
     */
    private void updateUi() {
        int index = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            index = mCurrentPage.getIndex();
        }
        int pageCount = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            pageCount = mPdfRenderer.getPageCount();
        }
    }

    @Override
    public void onStop() {
        try {
            // Releases the page, renderer and descriptor whenever the activity stops. An
            // IOException is only printed, so super.onStop still runs.
            closeRenderer();
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    /***
     * *TO DOWNLOAD FILE FROM URL IN PDF VIEW
     * @param download_link
     */
    private void startDownload(String download_link) {
        // The dialog is not cancelable, so it blocks the screen until one of the two callbacks
        // below hides it.
        showProgressDialog(getString(R.string.processing));
        String fnWithOutExt = "", extension = "", fileNameWithExtension = "", generatedFileName = "";
        File file = null;
        try {
            File outputFilePath = filehandler.createFilePath();
            if (download_link.contains("/")) {
                // Example: a link ending in /receipts/r12.pdf gives r12.pdf, then the name r12 and
                // the extension pdf. If the last segment has no dot, lastIndexOf returns -1,
                // substring throws, and the catch below swallows the error.
                fileNameWithExtension = download_link.substring(download_link.lastIndexOf("/") + 1, download_link.length());
                Log.e("fileNameWithExtention", "" + fileNameWithExtension);
                fnWithOutExt = fileNameWithExtension.substring(0, (fileNameWithExtension.lastIndexOf(".")));
                Log.e("fnWithOutExtension", "" + fnWithOutExt);
                extension = fileNameWithExtension.substring((fileNameWithExtension.lastIndexOf(".") + 1), fileNameWithExtension.length());
                Log.e("extension", "" + extension);
                generatedFileName = filehandler.createFileName(fnWithOutExt, extension);
                file = new File(outputFilePath, generatedFileName);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        // On Android, Retrofit delivers these callbacks on the main thread, which lets onResponse
        // reach mImageView through writeFileToDisk and showPage.
        SmartSchoolApp.getInstance().getApi().downloadFile(download_link).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgressDialog();
                // A response that is not successful is only logged; the user sees no message.
                if (response.isSuccessful()) {
                    Log.d("Download", "server contacted and has file");

                    boolean writtenToDisk = writeFileToDisk(response.body(), download_link);
                    if (writtenToDisk) {
                        Toast.makeText(FeeReceiptAcademicPdfScreen.this, "Download Completed", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(FeeReceiptAcademicPdfScreen.this, "Download failed", Toast.LENGTH_SHORT).show();
                    }

                    Log.d("Download", "file download was a success? " + writtenToDisk);
                } else {
                    Log.d("Download", "server contact failed");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure is also only logged, after the dialog is dismissed.
                hideProgressDialog();

                Log.d("onFailure", "server contact failed");
            }
        });
    }

    /**
     * Rebuilds the file name from the link with the same parsing as startDownload, streams the
     * body into that file, then opens and shows it. It returns true only if both the copy and the
     * rendering complete. A link with no slash returns false, and a last segment without a dot
     * throws StringIndexOutOfBoundsException, which the outer catch turns into false.
     */
    private boolean writeFileToDisk(ResponseBody body, String download_link) {
        String fnWithOutExt = "", extension = "", fileNameWithExtension = "", generatedFileName = "";
        try {

            File outputFilePath = filehandler.createFilePath();
            if (download_link.contains("/")) {
                fileNameWithExtension = download_link.substring(download_link.lastIndexOf("/") + 1, download_link.length());
                Log.e("fileNameWithExtention", "" + fileNameWithExtension);

                fnWithOutExt = fileNameWithExtension.substring(0, (fileNameWithExtension.lastIndexOf(".")));
                Log.e("fnWithOutExtension", "" + fnWithOutExt);

                extension = fileNameWithExtension.substring((fileNameWithExtension.lastIndexOf(".") + 1), fileNameWithExtension.length());
                Log.e("extension", "" + extension);

                generatedFileName = filehandler.createFileName(fnWithOutExt, extension);
                File outputFile = new File(outputFilePath, generatedFileName);
                // Records the destination with the file handler before any bytes are written.
                filehandler.setOutputFilePath(outputFile);


                InputStream inputStream = null;
                OutputStream outputStream = null;
                FileOutputStream cacheoutputStream = null;

                try {
                    byte[] fileReader = new byte[4096];
                    fileSize = body.contentLength();

                    inputStream = body.byteStream();
                    outputStream = new FileOutputStream(outputFile);

                    File cacheDir = getBaseContext().getCacheDir();
                    File cacheFile = new File(cacheDir.getPath() + "/" + generatedFileName);
                    cacheoutputStream = new FileOutputStream(cacheFile);

                    // Copies in chunks of up to 4 KB until read returns -1. For example, a
                    // 10,000-byte body can arrive as 4096, 4096 and 1808 bytes.
                    while (true) {
                        int read = inputStream.read(fileReader);

                        if (read == -1) {
                            break;
                        }

                        outputStream.write(fileReader, 0, read);

                    }


                    // The flush comes before openRenderer so the renderer reads the complete file;
                    // the stream itself is closed in finally.
                    outputStream.flush();
                    cacheoutputStream.close();
                    // An IOException while opening the PDF, such as from a file that is not a
                    // valid PDF, is caught below and returns false.
                    openRenderer(FeeReceiptAcademicPdfScreen.this, outputFile);
                    showPage(mPageIndex);
                    return true;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return false;
                } catch (IOException e) {
                    return false;
                } finally {
                    // The streams are closed even after a return. An IOException from a close
                    // reaches the outer catch and replaces the pending result with false.
                    if (inputStream != null) {
                        inputStream.close();
                    }

                    if (outputStream != null) {
                        outputStream.close();
                    }

                    if (cacheoutputStream != null) {
                        cacheoutputStream.close();
                    }
                }
            } else {
                return false;
            }


        } catch (IOException | StringIndexOutOfBoundsException e) {
            return false;
        }
    }

    private void showProgressDialog(String message) {
        // Each call makes a new dialog and replaces the reference, so hideProgressDialog can
        // dismiss only the latest one.
        progressDialog = new ProgressDialog(FeeReceiptAcademicPdfScreen.this);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void hideProgressDialog() {
        // Guards against calls made before any dialog exists or after it was already dismissed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
