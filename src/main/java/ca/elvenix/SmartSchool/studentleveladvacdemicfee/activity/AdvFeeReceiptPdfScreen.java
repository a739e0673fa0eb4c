/*
 * Shows a fee receipt PDF. The relative path from the "pdfFilePath" extra is appended to
 * AppApi.BASE_URL and downloaded through the app's Retrofit api once both storage permissions are
 * held. The body is written to a file named through FileHandler and rendered into mImageView with
 * PdfRenderer. Every download goes through startDownloadService, reached from onCreate, from the
 * download button, or from onRequestPermissionsResult after a grant. openRenderer, showPage and
 * closeRenderer share mFileDescriptor, mPdfRenderer and mCurrentPage, which are released page
 * first, renderer second, descriptor last. mPageIndex survives recreation through
 * onSaveInstanceState and picks the page shown after the next download.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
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

public class AdvFeeReceiptPdfScreen extends AppCompatActivity {

    @BindView(R.id.btn_download_receipt)
    Button btnDownloadReceipt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    String download_file_name;
    FileHandler filehandler;
    /**
     * Set from the response body's contentLength in writeFileToDisk; OkHttp reports -1 there when
     * the server sends no length.
     */
    long fileSize;
    /**
     * Replaced by a new dialog on each showProgressDialog call; hideProgressDialog only dismisses
     * the one held here.
     */
    ProgressDialog progressDialog;
    /**
     * Renderer state shared by openRenderer, showPage and closeRenderer. Each field is null while
     * nothing is open, and the page is closed before the renderer, and the renderer before the
     * descriptor it reads from.
     */
    private ParcelFileDescriptor mFileDescriptor;
    private PdfRenderer mPdfRenderer;
    private PdfRenderer.Page mCurrentPage;
    @BindView(R.id.image)
    ImageView mImageView;
    /**
     * Page rendered after a download finishes; stays 0 unless the saved state below holds an
     * index.
     */
    private int mPageIndex = 0;
    private static final String STATE_CURRENT_PAGE_INDEX = "current_page_index";
    /**
     * Relative receipt path taken from the intent; startDownloadService refuses it when null or
     * empty.
     */
    String feeReceiptURL;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_display_screen);
        // Binding must come before setHeaderInfo, which uses the bound toolbar.
        ButterKnife.bind(this);
        setHeaderInfo();
        filehandler = new FileHandler(AdvFeeReceiptPdfScreen.this);

        if (getIntent().getExtras() != null) {
            feeReceiptURL = getIntent().getStringExtra("pdfFilePath");
        }

        // Restores the index written by onSaveInstanceState; a missing key falls back to page 0.
        if (savedInstanceState != null) {
            mPageIndex = savedInstanceState.getInt(STATE_CURRENT_PAGE_INDEX, 0);
        }
        // Storage permissions are requested at runtime from M on.
        // Both must be granted before downloading; otherwise the
        // download resumes from onRequestPermissionsResult under request code REQUEST_CODE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((ContextCompat.checkSelfPermission(AdvFeeReceiptPdfScreen.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) || (ContextCompat.checkSelfPermission(AdvFeeReceiptPdfScreen.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, App_Constants.REQUEST_CODE);
            } else {
                startDownloadService();
            }
        } else {
            startDownloadService();
        }

    }


    /**
     * Installs the bound toolbar as the action bar with an up arrow, whose press reaches
     * onSupportNavigateUp.
     */
    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setTitle(getString(R.string.fee_receipt_u));
        ab.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public boolean onSupportNavigateUp() {
        // The back press finishes the screen by default; super's result is then returned.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Handles only the download button. It repeats the permission check from onCreate, so a user
     * who denied the first request can trigger it again by tapping.
     */
    @OnClick(R.id.btn_download_receipt)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_download_receipt:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if ((ContextCompat.checkSelfPermission(AdvFeeReceiptPdfScreen.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) || (ContextCompat.checkSelfPermission(AdvFeeReceiptPdfScreen.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, App_Constants.REQUEST_CODE);
                    } else {
                        startDownloadService();
                    }
                } else {
                    startDownloadService();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for the REQUEST_CODE request started here are handled.
        if (requestCode != App_Constants.REQUEST_CODE) {
            return;
        }
        // Results follow the order of the requested array: index 0 is read and index 1 is write.
        // The download starts only when both are granted.
        if (grantResults.length < 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(AdvFeeReceiptPdfScreen.this, getString(R.string.please_allow_storage_permission), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(AdvFeeReceiptPdfScreen.this, getString(R.string.storage_permission_granted), Toast.LENGTH_LONG).show();
            startDownloadService();
        }
    }


    /**
     * A null or empty path shows a toast and sends no request. Otherwise the path is appended
     * unchanged, e.g. uploads/r1.pdf becomes BASE_URL followed directly by uploads/r1.pdf, so any
     * separating slash must already be in one of the two parts.
     */
    private void startDownloadService() {
        if ((feeReceiptURL == null) || (feeReceiptURL.isEmpty())) {
            Toast.makeText(this, "Fee receipt unavailable", Toast.LENGTH_LONG).show();
        } else {
            startDownload(AppApi.BASE_URL + feeReceiptURL);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The key is written only while a page is open, so a screen recreated before its download
        // finished restarts at page 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (null != mCurrentPage) {
                outState.putInt(STATE_CURRENT_PAGE_INDEX, mCurrentPage.getIndex());
            }
        }
    }

    /**
     * Opens pdfFile read-only for PdfRenderer. A missing file is first copied from the app asset
     * of the same name, and a missing asset throws IOException. Below LOLLIPOP the descriptor is
     * opened but no renderer is created. A receipt opened before is closed first.
     */
    private void openRenderer(Context context, File pdfFile) throws IOException {
        Log.e("FILE NAME", pdfFile.getName());
        // After writeFileToDisk the file exists, so the asset copy only runs for a path that was
        // never written.
        if (!pdfFile.exists()) {
            // Copy the file from the assets if it isn't there yet.
            AssetManager assetManager = context.getAssets();
            InputStream inputStream = assetManager.open(pdfFile.getName());
            FileOutputStream outputStream = new FileOutputStream(pdfFile);
            byte[] buffer = new byte[1024];
            int size = 0;
            while ((size = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, size);
            }
            inputStream.close();
            outputStream.close();
        }
        // A repeated download replaces the descriptor and renderer opened before instead of
        // keeping both open.
        closeRenderer();
        mFileDescriptor = ParcelFileDescriptor.open(pdfFile,
                ParcelFileDescriptor.MODE_READ_ONLY);


        if (this.mFileDescriptor != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mPdfRenderer = new PdfRenderer(this.mFileDescriptor);
            }
        }
    }

    /**
     * Closes in dependency order and nulls each field, so a second call, or a call before anything
     * was opened, does nothing.
     */
    private void closeRenderer() throws IOException {
        if (null != mCurrentPage) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mCurrentPage.close();
                mCurrentPage = null;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (null != mPdfRenderer) {
                mPdfRenderer.close();
                mPdfRenderer = null;
            }
        }

        if (null != mFileDescriptor) {
            mFileDescriptor.close();
            mFileDescriptor = null;
        }
    }

    @SuppressLint("NewApi")
    private void showPage(int index) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mPdfRenderer.getPageCount() <= index) {
                return;
            }
        }

        // Close the current page before opening another one.
        if (null != mCurrentPage) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // PdfRenderer allows only one open page at a time, so openPage below would fail if
                // this page stayed open.
                mCurrentPage.close();
            }
        }

        // Use `openPage` to open a specific page in PDF.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mCurrentPage = mPdfRenderer.openPage(index);
        }

        // Important: the destination bitmap must be ARGB (not RGB).
        Bitmap bitmap = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bitmap = Bitmap.createBitmap(mCurrentPage.getWidth(), mCurrentPage.getHeight(), Bitmap.Config.ARGB_8888);
        }

        // Here, we render the page onto the Bitmap.
        // To render a portion of the page, use the second and third parameter. Pass nulls to get
        // the default result.
        // Pass either RENDER_MODE_FOR_DISPLAY or RENDER_MODE_FOR_PRINT for the last parameter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mCurrentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        }
        // Display the page
        mImageView.setImageBitmap(bitmap);
        // Called last, after the new bitmap is in the view.
        updateUi();
    }

    /**
     * Reads the current page index and the page count.
     */
    private void updateUi() {
        // Both values stay 0 below LOLLIPOP, where no page or renderer exists.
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
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Releases the page, renderer and descriptor when the screen is destroyed; a close
            // failure is only logged.
            closeRenderer();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a non-cancelable progress dialog, then enqueues the request; both callbacks hide the
     * dialog. The file name is derived here the same way as in writeFileToDisk, and a parsing
     * failure is only logged, so the request is still sent.
     */
    private void startDownload(String downloadLink) {
        showProgressDialog(getString(R.string.processing));
        try {
            File outputFile = null;
            File file = filehandler.createFilePath();
            // Worked example: a link ending in /fees/r1.v2.pdf gives r1.v2.pdf after the last
            // slash, then name r1.v2 and extension pdf after the last dot. A name with no dot
            // makes substring(0, -1) throw, and the catch below only logs it.
            if (downloadLink.contains("/")) {
                //get name of file with extension
                String fileNameWithExtension = downloadLink.substring(downloadLink.lastIndexOf("/") + 1, downloadLink.length());
                Log.e("fileNameWithExtention", "" + fileNameWithExtension);

                //get file name without extension
                String fileNameWithOutExt = fileNameWithExtension.substring(0, fileNameWithExtension.lastIndexOf("."));
                Log.e("fnWithOutExtension", "" + fileNameWithOutExt);
                String extension = fileNameWithExtension.substring(fileNameWithExtension.lastIndexOf(".") + 1, fileNameWithExtension.length());
                Log.e("extension", "" + extension);
                String downloadFileName = filehandler.createFileName(fileNameWithOutExt, extension);
                outputFile = new File(file, downloadFileName);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The full URL, base included, is passed to the api's downloadFile call.
        Call<ResponseBody> call = SmartSchoolApp.getInstance().getApi().downloadFile(downloadLink);

        // Retrofit delivers these callbacks on the Android main thread, so the file write and the
        // rendering in onResponse run there.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgressDialog();
                // A non-2xx reply is only logged; the user gets no toast in that case.
                if (response.isSuccessful()) {
                    Log.d("Download", "server contacted and has file");
                    boolean writtenToDisk = writeFileToDisk(response.body(), downloadLink);
                    // A false result covers write errors, unparsable names and render errors
                    // alike.
                    if (!writtenToDisk) {
                        Toast.makeText(AdvFeeReceiptPdfScreen.this, "Download failed", Toast.LENGTH_SHORT).show();
                    }
                    Log.d("Download", "file download was a success? " + writtenToDisk);
                } else {
                    Log.d("Download", "server contact failed");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideProgressDialog();
                Toast.makeText(AdvFeeReceiptPdfScreen.this, "Download failed", Toast.LENGTH_SHORT).show();
                Log.d("onFailure", "server contact failed");
            }
        });
    }

    /**
     * Saves the body under the name derived from the link, as in startDownload (the name must
     * contain a dot), records the path with setOutputFilePath, then renders mPageIndex. Returns
     * true only if both writing and rendering finish. A link without '/', a name without a dot or
     * any IOException returns false.
     */
    private boolean writeFileToDisk(ResponseBody body, String downloadLink) {
        try {
            File file = filehandler.createFilePath();
            if (downloadLink.contains("/")) {
                //get name of file with extension
                String fileNameWithExtension = downloadLink.substring(downloadLink.lastIndexOf("/") + 1, downloadLink.length());
                Log.e("fileNameWithExtention", "" + fileNameWithExtension);

                //get file name without extension
                String fileNameWithOutExt = fileNameWithExtension.substring(0, fileNameWithExtension.lastIndexOf("."));
                Log.e("fnWithOutExtension", "" + fileNameWithOutExt);
                String extension = fileNameWithExtension.substring(fileNameWithExtension.lastIndexOf(".") + 1, fileNameWithExtension.length());
                Log.e("extension", "" + extension);
                String downloadFileName = filehandler.createFileName(fileNameWithOutExt, extension);
                File outputFile = new File(file, downloadFileName);
                // The path is recorded before any byte is written, so FileHandler holds it even
                // when the write then fails.
                filehandler.setOutputFilePath(outputFile);


                InputStream inputStream = null;
                OutputStream outputStream = null;
                OutputStream tmpFileOutStream = null;

                try {
                    byte[] fileReader = new byte[4096];


                    fileSize = body.contentLength();


                    inputStream = body.byteStream();
                    outputStream = new FileOutputStream(outputFile);


                    // A file of the same name is also opened in the app cache directory and closed
                    // after the loop.
                    File directory = getBaseContext().getCacheDir();
                    File tempFile = new File(directory.getPath() + "/" + downloadFileName);
                    tmpFileOutStream = new FileOutputStream(tempFile);


                    // Copies at most 4096 bytes per read until read returns -1, e.g. a 10000-byte
                    // body may arrive as 4096, 4096 and 1808 bytes.
                    while (true) {

                        int read = inputStream.read(fileReader);

                        if (read == -1) {
                            break;
                        }

                        outputStream.write(fileReader, 0, read);

                    }

                    // Flushes before rendering because outputStream is closed only in finally,
                    // after openRenderer has opened the file.
                    outputStream.flush();
                    tmpFileOutStream.close();

                    openRenderer(this, outputFile);
                    // Renders the restored or default page; if showPage returns early because the
                    // index is past the last page, true is still returned.
                    showPage(mPageIndex);
                    return true;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return false;
                } catch (IOException e) {
                    return false;
                } finally {
                    // The streams are closed on every path. A failing close goes to the outer
                    // catch and returns false.
                    if (inputStream != null) {
                        inputStream.close();
                    }

                    if (outputStream != null) {
                        outputStream.close();
                    }

                    if (tmpFileOutStream != null) {
                        tmpFileOutStream.close();
                    }
                }
            }
            // Reached only when the link has no slash, so no file was written.
            return false;
        } catch (IOException | StringIndexOutOfBoundsException e) {
            return false;
        }
    }


    private void showProgressDialog(String message) {
        progressDialog = new ProgressDialog(AdvFeeReceiptPdfScreen.this);
        progressDialog.setMessage(message);
        // Not cancelable, so the dialog stays until a startDownload callback hides it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void hideProgressDialog() {
        // The checks let callers hide the dialog when none was shown or it is already gone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
