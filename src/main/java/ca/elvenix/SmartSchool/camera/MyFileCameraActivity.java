/*
 * onCreate opens either the file picker or the camera. onActivityResult collects what comes back
 * into selectedFiles, shows it and starts uploadFiles, whose callback either returns the server's
 * list through returnResult or finishes. The camera's target file is the one piece of state saved
 * across recreation, and a saved state also stops onCreate from opening a second picker or camera.
 * The shared progress dialog in Utility is shown before the upload, hidden in both callbacks and
 * dismissed in onDestroy if still set.
 */
package ca.elvenix.SmartSchool.camera;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.fileselectoer.FileSelectionActivity;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.MultipleImageUpload;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.viewresponse.adapter.FilesAdapter;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Gets one photo from the camera (extra "CAMERA_FILE") or files from the device (extra
 * "GALLERY_FILE", through FileSelectionActivity), uploads them in one request and returns the
 * server's file list as a RESULT_OK extra under "upload" (a List of FilesBean). Cancelling the
 * camera or the picker, or a failed upload, closes it without a result.
 */
public class MyFileCameraActivity extends AppCompatActivity {
    private static final String TAG = "MyFileCameraActivity";
    /**
     * Only GALLERY_FILE is checked in onCreate; an intent with CAMERA_FILE, or with neither extra,
     * opens the camera.
     */
    public static final String CAMERA_FILE = "CAMERA_FILE";
    public static final String GALLERY_FILE = "GALLERY_FILE";
    public static final String CAPTURE_IMAGE_TO_UPLOAD = "upload";
    /**
     * Distinct request codes let onActivityResult tell the camera's answer from the picker's.
     */
    private static final int CAMERA_REQUEST = 1337;
    private static final int GALLERY_REQUEST = 677;
    private static final String KEY_OUTPUT = "output_file";

    @BindView(R.id.linear_attachments)
    LinearLayout linearAttachments;
    @BindView(R.id.recycler_camera)
    RecyclerView recycler_camera;

    /**
     * Path the camera writes to. It is set by openCamera, restored from KEY_OUTPUT and stays null
     * when the picker is used.
     */
    private File output = null;
    private FilesAdapter filesAdapter;
    /**
     * Files from the camera or the picker, in order; after recreation this list starts empty
     * again, since only the camera path is saved.
     */
    private final List<FilesBean> selectedFiles = new ArrayList<>();
    private List<FilesBean> files = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);

        recycler_camera.setLayoutManager(new LinearLayoutManager(this));
        recycler_camera.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        filesAdapter = new FilesAdapter(this);
        recycler_camera.setAdapter(filesAdapter);

        // A saved state means the picker or camera is already open and will answer.
        if (savedInstanceState != null) {
            // Only the camera path is restored; picked files arrive later through the result
            // intent.
            String savedOutput = savedInstanceState.getString(KEY_OUTPUT);
            if (savedOutput != null) {
                output = new File(savedOutput);
            }
            return;
        }
        if (getIntent().hasExtra(GALLERY_FILE)) {
            // The picker answers with a Serializable list of File under
            // FileSelectionActivity.UPLOAD, which onActivityResult reads.
            startActivityForResult(new Intent(this, FileSelectionActivity.class), GALLERY_REQUEST);
        } else {
            openCamera();
        }
    }

    /**
     * The camera writes the full picture into a new file under DCIM, shared through the app's
     * FileProvider.
     */
    private void openCamera() {
        Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // The name is Utility.getCurrentDate() plus ".jpeg"; the file is only named here, and the
        // camera app writes its content.
        output = new File(path, Utility.getCurrentDate() + ".jpeg");
        try {
            // getUriForFile throws if the provider with this authority does not cover the DCIM
            // path, and startActivityForResult throws if no app handles the capture intent; either
            // way a message shows and the activity closes without a result.
            Uri photoURI = FileProvider.getUriForFile(this, "ca.elvenix.SmartSchool.provider", output);
            photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(photoIntent, CAMERA_REQUEST);
        } catch (Exception e) {
            Log.e(TAG, "Camera could not be opened", e);
            Toast.makeText(this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The camera was told to write to output, so the picture is read from that path rather
        // than from data; the name is the text after the last slash, so ".../DCIM/x.jpeg" gives
        // "x.jpeg".
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK && output != null) {
            String picturePath = output.getAbsolutePath();
            selectedFiles.add(new FilesBean(picturePath.substring(picturePath.lastIndexOf("/") + 1), picturePath));
        } else if (requestCode == GALLERY_REQUEST && resultCode == RESULT_OK && data != null) {
            // An absent extra leaves picked null and adds nothing.
            ArrayList<File> picked = (ArrayList<File>) data.getSerializableExtra(FileSelectionActivity.UPLOAD);
            if (picked != null) {
                for (File file : picked) {
                    selectedFiles.add(new FilesBean(file.getName(), file.getAbsolutePath()));
                }
            }
        }

        // Reached by cancelling either screen, by an unknown request code or by an empty pick;
        // nothing is uploaded and no result is set.
        if (selectedFiles.isEmpty()) {
            finish();
            return;
        }
        // The picked files show while the upload runs.
        linearAttachments.setVisibility(View.VISIBLE);
        // A fresh adapter is filled from selectedFiles each time a result arrives.
        filesAdapter = new FilesAdapter(this);
        recycler_camera.setAdapter(filesAdapter);
        filesAdapter.addItem(selectedFiles);
        uploadFiles();
    }

    /**
     * Sends every selected file in one multipart request for the admin's school. Pictures are
     * compressed first; a file that cannot be compressed is sent as it is.
     */
    private void uploadFiles() {
        // If getAdmin() returns null there is no school id for the request, so the activity closes
        // without a result.
        CredentialBean userBean = SmartSchoolApp.getInstance().getAdmin();
        if (userBean == null) {
            finish();
            return;
        }
        // Utility.pd is a shared static field; it is reset before progress is shown, and onDestroy
        // dismisses it if it is still set.
        Utility.pd = null;
        Utility.showProgress(this, getString(R.string.processing));

        List<MultipartBody.Part> filePartList = new ArrayList<>();
        for (FilesBean filesBean : selectedFiles) {
            File file = new File(filesBean.getFilePath());
            File compressedFile;
            try {
                // Compression runs on the calling thread, one file after another, before the
                // request is queued.
                compressedFile = new Compressor(this).compressToFile(file);
            } catch (Exception e) {
                compressedFile = file;
            }
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), compressedFile);
            // Every part uses the form name "files" and the original file's name, even when the
            // bytes come from the compressed copy.
            filePartList.add(MultipartBody.Part.createFormData("files", file.getName(), requestFile));
        }

        // Retrofit's enqueue runs the request off the main thread and delivers onResponse or
        // onFailure on the main thread, so the callbacks may touch views and call finish.
        SmartSchoolApp.getInstance().getApi()
                .uploadMultipleFile(filePartList, userBean.getSchoolId())
                .enqueue(new Callback<MultipleImageUpload>() {
                    @Override
                    public void onResponse(Call<MultipleImageUpload> call, Response<MultipleImageUpload> response) {
                        Utility.hideProgress();
                        try {
                            if (response.isSuccessful()) {
                                // A successful HTTP reply can still carry status false; its
                                // message, or a generic server error when it has none, is shown
                                // and the activity closes.
                                if (response.body().isStatus() && response.body().getResult() != null) {
                                    files = response.body().getResult();
                                    returnResult();
                                } else {
                                    Toast.makeText(MyFileCameraActivity.this, response.body().getMessage() != null
                                            ? response.body().getMessage() : getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            } else {
                                // Non-2xx replies become an APIError whose message is shown before
                                // closing.
                                APIError apiError = APIError.parseError(response, MyFileCameraActivity.this, "api_multiple_file_upload");
                                Toast.makeText(MyFileCameraActivity.this, apiError.message(), Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Toast.makeText(MyFileCameraActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<MultipleImageUpload> call, Throwable t) {
                        // Network failure or an unreadable reply: progress is hidden and the
                        // activity closes with no result.
                        Utility.hideProgress();
                        Toast.makeText(MyFileCameraActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }

    private void returnResult() {
        Intent intent = new Intent();
        // The caller reads this with getSerializableExtra("upload") and casts it back to a List of
        // FilesBean.
        intent.putExtra(CAPTURE_IMAGE_TO_UPLOAD, (Serializable) files);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera's target path in case the activity is recreated while the camera is
        // open, so the picture can still be found.
        if (output != null) {
            outState.putString(KEY_OUTPUT, output.getAbsolutePath());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still showing when the activity is destroyed mid-upload, so it is not
        // left attached to a dead window.
        if (Utility.pd != null) {
            Utility.pd.dismiss();
            Utility.pd = null;
        }
    }
}
