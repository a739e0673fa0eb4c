/*
 * Takes one photo with the system camera, uploads it and returns the server's file records to the
 * caller. onCreate launches the capture into a DCIM file exposed through a FileProvider, unless
 * saved state already holds that file. onActivityResult records the photo, lists it in the
 * RecyclerView and calls UploadFile, which compresses each selected file and posts it as a
 * multipart part. A successful upload stores the result in files, and capturePhotoResult returns
 * it in the upload extra. Error responses and a cancelled capture finish the activity, while a
 * network failure only shows a toast.
 */
package ca.elvenix.SmartSchool.camera;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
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

public class MyCameraActivity extends Activity {
    private static final String TAG = "FileSelection";
    private static final int MY_CAMERA_PERMISSION_CODE = 100;
    private static final int CAMERA_REQUEST = 1888;
    private ImageView imageView;
    /**
     * Target file the camera writes to; it is saved across recreation so the result still maps to
     * this path.
     */
    private File output = null;
    private static final int CONTENT_REQUEST = 1337;
    String picturePath;
    FilesAdapter filesAdapter;
    /**
     * selectedFiles is what gets uploaded; updatedFiles is only merged into the displayed list;
     * files holds the server's response.
     */
    List<FilesBean> selectedFiles = new ArrayList<>();
    List<FilesBean> updatedFiles= new ArrayList<>();
    List<FilesBean> files = new ArrayList<>();
    /**
     * Extra key under which the caller reads the uploaded files from the result intent.
     */
    public static final String CAPTURE_IMAGE_TO_UPLOAD="upload";
    @BindView(R.id.linear_attachments)
    LinearLayout linearAttachments;

    @BindView(R.id.recycler_camera)
    RecyclerView recycler_camera;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);

        // A recreated activity reuses the saved file instead of launching the camera again, so the
        // pending capture result still matches output.
        if (savedInstanceState != null && savedInstanceState.getSerializable("output") != null) {
            output = (File) savedInstanceState.getSerializable("output");
        } else {
            Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            output = new File(path, Utility.getCurrentDate() +".jpeg");
            // The authority must match a FileProvider declared for the app, otherwise
            // getUriForFile throws IllegalArgumentException.
            Uri photoURI = FileProvider.getUriForFile(this,
                    "ca.elvenix.SmartSchool.provider",
                    output);
            photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(photoIntent, CONTENT_REQUEST);
        }
        // Runs in both branches, so the RecyclerView always has a layout manager and an adapter.
        init();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (output != null) {
            outState.putSerializable("output", output);
        }
    }

    private void init(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_camera.setLayoutManager(linearLayoutManager);
        filesAdapter = new FilesAdapter(this);
        recycler_camera.setAdapter(filesAdapter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On grant this starts a capture without EXTRA_OUTPUT under CAMERA_REQUEST;
        // onActivityResult handles only CONTENT_REQUEST, so that result finishes the activity.
        if (requestCode == MY_CAMERA_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "camera permission granted", Toast.LENGTH_LONG).show();
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, CAMERA_REQUEST);
            } else {
                Toast.makeText(this,getString(R.string.allow_all_permission), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code or a non-OK result, such as a cancelled capture, goes to the else
        // branch and finishes.
        if (requestCode == CONTENT_REQUEST && resultCode == RESULT_OK) {
            picturePath = output.toString();
            System.out.println(output);

            // The display name is the text after the last '/', so a path ending in /DCIM/x.jpeg
            // gives x.jpeg.
            selectedFiles.add(new FilesBean(picturePath.substring(picturePath.lastIndexOf("/") + 1),picturePath));
            // The shown list is updatedFiles followed by selectedFiles; it is built separately so
            // that only selectedFiles is uploaded.
            List<FilesBean> filesBeans = new ArrayList<>();
            if(updatedFiles != null && updatedFiles.size() >0){
                filesBeans.addAll(updatedFiles);
            }
            filesBeans.addAll(selectedFiles);
            // The upload runs asynchronously, so the list below appears while it is still in
            // progress.
            UploadFile();
            linearAttachments.setVisibility(View.VISIBLE);
            // Each call adds one more divider decoration to the RecyclerView.
            recycler_camera.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
            filesAdapter = new FilesAdapter(this);
            recycler_camera.setAdapter(filesAdapter);
            filesAdapter.addItem(filesBeans);
        }else{
            finish();
        }
    }

    private void UploadFile(){
        // Utility.pd is shared static dialog state, which onDestroy also dismisses and clears.
        Utility.pd = null;
        Utility.showProgress(this,getString(R.string.processing));

        List<MultipartBody.Part> filePartList = new ArrayList<>();
        CredentialBean userBean = SmartSchoolApp.getInstance().getAdmin();

        // Without an admin there is no school id to upload under, so the dialog is hidden and the
        // activity closes.
        if(userBean == null){
            Utility.hideProgress();
            finish();
            return;
        }

        File file;
        for (FilesBean filesBean: selectedFiles){

            file = new File(filesBean.getFilePath());
            // Upload the original file if compression fails
            File compressedFile;
            try {
                // If compression throws, the original file is sent, so each selected file always
                // produces a part.
                compressedFile = new Compressor(this).compressToFile(file);
            }catch (Exception e){
                e.printStackTrace();
                compressedFile = file;
            }
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), compressedFile);
            // Every part uses the form field 'files' and the original file name, even when the
            // compressed file is the one sent.
            MultipartBody.Part part = MultipartBody.Part.createFormData("files", file.getName(),
                    requestFile);
            filePartList.add(part);
        }

        SmartSchoolApp.getInstance().getApi()
                .uploadMultipleFile(filePartList,userBean.getSchoolId())
                .enqueue(new Callback<MultipleImageUpload>() {
                    @Override
                    public void onResponse(Call<MultipleImageUpload> call, Response<MultipleImageUpload> response) {
                        Utility.hideProgress();
                        try {
                            if(response.isSuccessful()){
                                Utility.hideProgress();
                                // A false status shows the server's message, and a missing result
                                // shows a generic server error; both then finish.
                                if(response.body().isStatus()){
                                    if(response.body().getResult() != null){
                                        files = response.body().getResult();
                                        capturePhotoResult();
                                    }else{
                                        Toast.makeText(MyCameraActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                                        finish();
                                    }
                                }else{
                                    Toast.makeText(MyCameraActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }else{
                                APIError apiError = APIError.parseError(response,MyCameraActivity.this,"api_multiple_file_upload");
                                Utility.error(MyCameraActivity.this,apiError.message());
                                finish();
                            }
                        }catch (Exception ex){
                            Utility.hideProgress();
                            ex.printStackTrace();
                            Toast.makeText(MyCameraActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                            finish();
                        }

                    }

                    @Override
                    public void onFailure(Call<MultipleImageUpload> call, Throwable t) {
                        System.out.println(t.getMessage());
                        Log.e("ERROR", String.valueOf(t.getMessage()), t);
                        Utility.hideProgress();
                        Toast.makeText(MyCameraActivity.this,"Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                    }

                });
    }

    /**
     * Puts the server's file list into the intent that started this activity; the cast requires
     * the runtime list to implement Serializable, otherwise it throws ClassCastException.
     */
    public void capturePhotoResult() {

        Log.d(TAG, "Files: " + selectedFiles.toString());

        Intent intent = getIntent();
        intent.putExtra(CAPTURE_IMAGE_TO_UPLOAD, (Serializable)  files);

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(Utility.pd != null){
            Utility.pd.dismiss();
            Utility.pd = null;
        }
    }
}
