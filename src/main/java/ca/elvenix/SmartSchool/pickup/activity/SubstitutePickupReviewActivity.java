/*
 * Shows a substitute-pickup alert for review and sends it back to the server marked as in review,
 * optionally with a new substitute photo and a comment. onCreate parses the substitute's JSON from
 * the alert's attribute map to fill the screen. Picking or capturing a photo sets picturePath, and
 * UploadPic sends that file and stores the returned server path in substitutePicUrl.
 * updateInreviewAlert later reads substitutePicUrl, rewrites the alert's attributes and posts the
 * alert. A new photo is included only if its upload callback has finished before the send button
 * is pressed. Other activity results only add entries to selectedFiles.
 */
package ca.elvenix.SmartSchool.pickup.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.DocumentsUtil;
import ca.elvenix.SmartSchool.Utilities.FileUtil;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.AlertDetailsListResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.AlertsDetailsModel;
import ca.elvenix.SmartSchool.server.sharedmodels.ParentDetailsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentCompleteDetailsBean;
import ca.elvenix.SmartSchool.viewresponse.model.FileModel;
import ca.elvenix.SmartSchool.viewresponse.model.ImageUpload;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Views are injected by ButterKnife in onCreate, so none of the annotated fields may be touched
 * before ButterKnife.bind runs.
 */
public class SubstitutePickupReviewActivity extends AppCompatActivity {

    /**
     * Alert received under the intent extra "substitutepickupreview"; onCreate reads its attribute
     * map, and updateInreviewAlert edits its attribute list in place and sends the whole object.
     */
    AlertsDetailsModel bean;
    @BindView(R.id.btn_send)
    TextView btn_send;
    @BindView(R.id.btn_cancel)
    TextView btn_cancel;
    @BindView(R.id.iv_substitute_image)
    CircularImageView iv_substitute_image;
    @BindView(R.id.iv_student_image)
    CircularImageView iv_student_image;
    @BindView(R.id.txt_date)
    TextView txt_date;
    @BindView(R.id.txt_student_name)
    TextView txt_student_name;
    @BindView(R.id.substitute_name)
    TextView substitute_name;
    @BindView(R.id.et_comments_trans)
    EditText et_comments_trans;
    @BindView(R.id.substitute_phone)
    TextView substitute_phone;
    @BindView(R.id.relation_name)
    TextView relation_name;
    @BindView(R.id.student_id)
    TextView student_id;
    @BindView(R.id.grade_id)
    TextView grade_id;
    @BindView(R.id.section_id)
    TextView section_id;
    /**
     * Written only in UploadPic's success branch with the server's file path, and read by
     * updateInreviewAlert.
     */
    String substitutePicUrl;
    private static final String TAG = "SubstitutePickupReviewActivity";

    /**
     * Name and path pairs from the file selector, the camera attachment and the document picker;
     * this class only appends to it.
     */
    private List<FileModel> selectedFiles=new ArrayList<>();
    /**
     * Keeps document-picker results apart from the camera (0) and gallery (1) request codes in
     * onActivityResult.
     */
    private static final int PICK_DRIVE_FILE_REQUEST_CODE =10;
    private StudentAcademicBean beans;
    private StudentCompleteDetailsBean studentCompleteDetailBean;

    @BindView(R.id.linaer_capture_image)
    LinearLayout linaerCaptureImage;
    @BindView(R.id.new_subsitute_pic)
    ImageView newSubsitutePic;
    /**
     * Absolute path of the image to upload, written by the camera, gallery, attachment and delete
     * flows and read by UploadPic when it builds the multipart file.
     */
    private String picturePath;

    /**
     * Binds the views first, then fills them from the alert only when the intent carries extras;
     * without extras the layout keeps its default text.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_substitute_pickup_review);
        ButterKnife.bind(this);
        if (getIntent().getExtras() != null) {
            bean = (AlertsDetailsModel) getIntent().getSerializableExtra("substitutepickupreview");
            if (bean.getAttributeMap().containsKey("susbstituteBean")) {
                if (bean != null && bean.getAttributeMap() != null && bean.getAttributeMap().containsKey("susbstituteBean")) {
                    // The substitute is stored as JSON text under this key and parsed into a
                    // ParentDetailsBean; the parsed object is a local here and is parsed again at
                    // send time.
                    String value = (String) bean.getAttributeMap().get("susbstituteBean");
                    try {
                        ParentDetailsBean beans = new Gson().fromJson(value.toString(), ParentDetailsBean.class);

                        // The full name is shown only when both parts exist, e.g. "Ann" and "Lee"
                        // give "Ann Lee"; if either is null the name view keeps its layout text.
                        if (beans != null && beans.getFirstName() != null && beans.getLastName() != null) {
                            substitute_name.setText(beans.getFirstName() + " " + beans.getLastName());
                        }
                        if (beans != null && beans.getPhoneNo() != null) {
                            substitute_phone.setText(beans.getPhoneNo());
                        }
                        if (beans != null && beans.getRelation() != null) {
                            relation_name.setText(beans.getRelation());
                        }
                        if(beans != null && beans.getProfilePic() != null && !beans.getProfilePic().isEmpty()) {
                            // The stored picture path is appended straight to AppApi.BASE_URL with
                            // no separator inserted, so it must already be in the form the base
                            // URL expects.
                            String url = AppApi.BASE_URL + beans.getProfilePic();

                            // Glide adds the AuthToken header from SmartSchoolApp to this image
                            // request.
                            GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder()
                                    .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                                    .build());

                            Glide.with(getApplicationContext()).load(glideUrl).into(iv_substitute_image);
                        } else {
                            // A null or empty picture path falls back to the no_image drawable.
                            Glide.with(getApplicationContext()).load(R.drawable.no_image).into(iv_substitute_image);
                        }
                        // Each student field is set only if its key exists; a value that is not a
                        // String makes the cast throw, and the catch then skips every later field.
                        if (bean.getAttributeMap().containsKey("studentName"))
                            txt_student_name.setText(((String) bean.getAttributeMap().get("studentName")).toString());
                        if (bean.getAttributeMap().containsKey("gradeId"))
                            grade_id.setText(((String) bean.getAttributeMap().get("gradeId")).toString());
                        if (bean.getAttributeMap().containsKey("sectionid"))
                            section_id.setText(((String) bean.getAttributeMap().get("sectionid")).toString());
                        if (bean.getAttributeMap().containsKey("studentId"))
                            student_id.setText(((String) bean.getAttributeMap().get("studentId")).toString());
                        // The student picture is set to the placeholder; this method reads no
                        // student image path.
                        Glide.with(getApplicationContext()).load(R.drawable.no_image).into(iv_student_image);
                    } catch (Exception e) {
                        // Any parse or cast failure in the block is only printed, leaving the rest
                        // of the screen unfilled.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Dispatches on requestCode, and each branch acts only on RESULT_OK. Codes 0 (camera) and 1
     * (gallery) set picturePath, show the image and upload it. The file-select, camera-attachment
     * and document-picker codes add to selectedFiles. super is called last for every code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Holds the stream opened in the document-picker branch; it stays null in the other
        // branches.
        InputStream is=null;
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                Bitmap bitmap = null;
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // With no output Uri given to the capture intent, the camera returns a small
                    // Bitmap under the "data" extra.
                    bitmap = (Bitmap) extras.get("data");
                }
                // The bitmap is first saved into MediaStore to get a content Uri, which is then
                // resolved back to a file path through the DATA column, because UploadPic works
                // from a File path.
                Uri tempUri = getImageUri(getApplicationContext(), bitmap);
                File finalFile = new File(getRealPathFromURI(tempUri));
                picturePath = finalFile.toString();
                if (picturePath != null) {
                    linaerCaptureImage.setVisibility(View.GONE);
                    linaerCaptureImage.setVisibility(View.GONE);
                    Glide.with(this)
                            .load(Uri.fromFile(finalFile))
                            .into(newSubsitutePic);
                    // The upload runs asynchronously; substitutePicUrl changes only when its
                    // callback succeeds.
                    UploadPic();
                } else {
                    Toast.makeText(this, "Invalid File Format", Toast.LENGTH_LONG).show();
                }
            }
        }else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Uri selectedImage = data.getData();
                // Queries only the DATA column of the picked item and reads it from the first row;
                // a null value leads to the "Invalid File Format" toast.
                String[] filePath = {MediaStore.Images.Media.DATA};
                Cursor c = this.getContentResolver().query(selectedImage, filePath, null, null, null);
                c.moveToFirst();
                int columnIndex = c.getColumnIndex(filePath[0]);
                picturePath = c.getString(columnIndex);
                c.close();
                if (picturePath != null) {
                    UploadPic();
                    linaerCaptureImage.setVisibility(View.GONE);
                    Glide.with(this)
                            .load(selectedImage)
                            .into(newSubsitutePic);
                } else {
                    Toast.makeText(this, "Invalid File Format", Toast.LENGTH_LONG).show();
                }
                System.out.println(selectedImage);

            }
        }else if (requestCode == App_Constants.FILE_SELECT) {

            if (resultCode == RESULT_OK) {

                // The selector returns an ArrayList<File> under "upload"; each display name is the
                // text after the last "/", e.g. "/a/b/report.pdf" gives "report.pdf", and the full
                // path is kept alongside it.
                ArrayList<File> files = (ArrayList<File>) data.getSerializableExtra("upload");

                for (File file : files) {
                    String path = file.getAbsolutePath();

                    Log.e("PATH========", path);

                    // Paths that contain no "/" are skipped.
                    if(file.toString().contains("/"))
                        selectedFiles.add(new FileModel(file.toString().substring(file.toString().lastIndexOf("/")+1),path));
                }

                if (selectedFiles != null) {
                    int attachmentsCount = selectedFiles.size();
                }
            }
        }
        else if (requestCode == App_Constants.CAMERA_ATTACHMENT_RESULT_CODE) {
            if (resultCode == RESULT_OK) {
                Bitmap bitmap = null;
                Bundle extras = data.getExtras();
                if (extras != null) {
                    bitmap = (Bitmap) extras.get("data");
                }
                // Same MediaStore round trip as the code 0 branch, but the image is filed as an
                // attachment and not uploaded.
                Uri tempUri = getImageUri(getApplicationContext(), bitmap);
                File finalFile = new File(getRealPathFromURI(tempUri));
                picturePath = finalFile.toString();
                // The name is the part after the last "/" of the resolved path, as in the
                // file-select branch.
                selectedFiles.add(new FileModel(picturePath.substring(picturePath.lastIndexOf("/")+1),picturePath));

                if (selectedFiles != null) {
                    int attachmentsCount = selectedFiles.size();
                }
            }
        }
        else if (requestCode == PICK_DRIVE_FILE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                // File.getName keeps only the last segment of the display name, e.g. "x/y.pdf"
                // gives "y.pdf", so the copy below lands directly in filesDir.
                String fileName = new File(FileUtil.getFileName(this, uri)).getName();

                Log.v("TAG", "File Size: " + FileUtil.getFileSize(this, uri));

                // The picked document is copied into app-private storage because the content Uri
                // gives a stream, not a file path.
                File filesDir = getApplicationContext().getFilesDir();
                File destinationFilename = new File( filesDir, fileName);
                // A name that resolves outside filesDir is rejected, e.g. ".." canonicalizes to
                // the parent of filesDir, whose parent is not filesDir, so the toast is shown.
                if (isInsideFolder(filesDir, destinationFilename)) {
                    // Any earlier file with the same name is removed first, so the copy starts
                    // from an absent file.
                    if(destinationFilename.exists())
                        destinationFilename.delete();
                    try {
                        is = this.getContentResolver().openInputStream(uri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // If opening the stream failed, nothing is copied or added.
                    if (is != null) {
                        DocumentsUtil.copyInputStreamToFile(is,destinationFilename);

                        Log.v("TAG", "File size after getting: " + Integer.parseInt(String.valueOf(destinationFilename.length())));

                        selectedFiles.add(new FileModel(fileName,destinationFilename.getAbsolutePath()));
                    }

                    if (selectedFiles != null) {
                        int attachmentsCount = selectedFiles.size();
                    }
                } else {
                    Toast.makeText(this, "Invalid File Format", Toast.LENGTH_LONG).show();
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * True only when the file's canonical parent equals the canonical folder, so the file must sit
     * directly in folder and not in a subfolder; canonicalizing resolves "." and ".." segments
     * before the comparison. An IOException counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            return folder.getCanonicalFile().equals(file.getCanonicalFile().getParentFile());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * ButterKnife routes both views here: the send button submits the review, and the capture area
     * opens the photo source dialog.
     */
    @OnClick({R.id.btn_send, R.id.linaer_capture_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                updateInreviewAlert();
                break;
            case R.id.linaer_capture_image:
                selectPhoto();
                break;
        }
    }

    /**
     * insertImage adds a new MediaStore image titled "Title" on each call and returns its content
     * Uri as a string, which is parsed back into a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Queries every column of the Uri and returns the DATA value of the first row; the Uri must
     * resolve in MediaStore, as the ones from getImageUri do.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String path = cursor.getString(idx);
        cursor.close();
        return path;
    }

    /**
     * Uses CAMERA_ATTACHMENT_RESULT_CODE, so onActivityResult files the shot in selectedFiles
     * instead of uploading it as the substitute photo.
     */
    public void cameraAttachmentIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, App_Constants.CAMERA_ATTACHMENT_RESULT_CODE);
    }


    /**
     * Dialog with gallery and camera buttons at half the screen width. Each button first dismisses
     * the dialog. On API 23 and later it then checks the runtime permission; if the permission is
     * denied it requests it, and onRequestPermissionsResult opens the intent once the permission
     * is granted.
     */
    private void selectPhoto() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_image_picker_dialog);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Half the display width, e.g. 1080 px gives a 540 px dialog.
            dialog.getWindow().setLayout(getScreenWidth(this) / 2, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.setCancelable(true);
        dialog.show();

        Button bGallery = dialog.findViewById(R.id.bGallery);
        bGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Both storage permissions are requested together when either is denied,
                    // matching the check for two grant results in onRequestPermissionsResult.
                    if (ContextCompat.checkSelfPermission(SubstitutePickupReviewActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED || ContextCompat.checkSelfPermission(SubstitutePickupReviewActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                        String[] permissionRequest = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        requestPermissions(permissionRequest, App_Constants.STORAGE_REQUEST_CODE);
                    } else {
                        galleryIntent();
                    }
                } else {
                    galleryIntent();
                }
            }
        });
        Button bCamera = dialog.findViewById(R.id.bCamera);
        bCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(SubstitutePickupReviewActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        String[] permissionRequest = {android.Manifest.permission.CAMERA};
                        requestPermissions(permissionRequest, App_Constants.CAMERA_REQUEST_CODE);
                    } else {
                        cameraIntent();
                    }
                } else {
                    cameraIntent();
                }
            }
        });

    }

    /**
     * Shows a progress dialog, compresses the image at picturePath, sends it as a multipart "file"
     * part with the school id, and on success stores the returned path in substitutePicUrl. The
     * picturePath field must be set before the call.
     */
    private void UploadPic() {
        Utility.pd = null;
        Utility.showProgress(this, getString(R.string.processing));
        final File file = new File(picturePath);
        File compressedImageFile = file;
        // If compression throws, the original file is uploaded unchanged.
        try {
            compressedImageFile = new Compressor(this).compressToFile(file);
        } catch (Exception e) {
            e.printStackTrace();
        }


        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"),compressedImageFile);

        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        // The school id comes from the cached school info on SmartSchoolApp.
        SmartSchoolApp.getInstance().getApi().upload(body, SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolId()).enqueue(new Callback<ImageUpload>() {
            @Override
            public void onResponse(Call<ImageUpload> call, Response<ImageUpload> response) {
                try {
                    if (response.isSuccessful()) {
                        // The body's status flag marks application-level failure on an HTTP
                        // success, and its message is shown to the user.
                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null) {
                                substitutePicUrl = response.body().getResult().getFilePath();
                                Utility.hideProgress();
                            } else {
                                Utility.hideProgress();
                                Toast.makeText(SubstitutePickupReviewActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Utility.hideProgress();
                            Toast.makeText(SubstitutePickupReviewActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Responses that are not successful at the HTTP level are parsed into an
                        // APIError and shown through Utility.error.
                        APIError error = APIError.parseError(response, SubstitutePickupReviewActivity.this, "upload");
                        Utility.error(SubstitutePickupReviewActivity.this, error.message());
                    }
                } catch (Exception e) {
                    // A null body or any other runtime error while handling the response ends
                    // here.
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(SubstitutePickupReviewActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ImageUpload> call, Throwable t) {
                // Retrofit calls this for transport errors or unexpected failures in the call,
                // with no response.
                Utility.hideProgress();
                Log.e("ERROR UPLOAD", "" + t.getMessage());
                Toast.makeText(SubstitutePickupReviewActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Request code 0 sends the result to the substitute-photo branch of onActivityResult, which
     * uploads it.
     */
    public void cameraIntent() {
        Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(camera_intent, 0);
    }

    /**
     * Resumes the camera or gallery flow once its permission is granted; otherwise shows a toast
     * asking for the permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == App_Constants.CAMERA_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, getString(R.string.camera_permission_granted), Toast.LENGTH_LONG).show();
                cameraIntent();
            } else {
                Toast.makeText(this, getString(R.string.please_allow_camera_permission), Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == App_Constants.STORAGE_REQUEST_CODE) {
            // Storage needs two results, both granted, in the order requested by selectPhoto.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, getString(R.string.storage_permission_granted), Toast.LENGTH_LONG).show();
                galleryIntent();
            } else {
                Toast.makeText(this, getString(R.string.please_allow_storage_permission), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Width of the default display in pixels, used to size the photo dialog.
     */
    public int getScreenWidth(Activity mContext) {
        Point size = new Point();
        mContext.getWindowManager().getDefaultDisplay().getSize(size);
        return size.x;
    }

    /**
     * Picks from external images only, local content only, with request code 1 so onActivityResult
     * reads a MediaStore path.
     */
    private void galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        startActivityForResult(intent, 1);
    }

    /**
     * On confirm, shows the capture area again, saves the no_image drawable through MediaStore and
     * uploads it, so substitutePicUrl ends up pointing at the placeholder image on the server;
     * cancel only closes the dialog.
     */
    private void deletePhoto() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("Delete")
                .setMessage("Do you want to Delete the Pic?")
                .setIcon(R.drawable.ic_delete)
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        linaerCaptureImage.setVisibility(View.VISIBLE);
                        Bitmap bm = BitmapFactory.decodeResource(getApplication().getResources(), R.drawable.no_image);
                        Uri tempUri = getImageUri(getApplicationContext(), bm);
                        File finalFile = new File(getRealPathFromURI(tempUri));
                        picturePath = finalFile.toString();
                        UploadPic();
                        dialog.dismiss();
                    }

                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        alertDialog.show();
    }

    /**
     * Last update call; onFailure shows nothing if this call was cancelled.
     */
    private Call<AlertDetailsListResponse> getStudentpickupRequests;
    /**
     * Parses the substitute JSON again, swaps in the uploaded picture path and reserializes it. It
     * then rewrites the alert's attributes: approvalStatus becomes "INREVIEW", the substitute JSON
     * is replaced, and the comments take the text field. If the substitute key is missing it stops
     * with a toast and sends nothing.
     */
    public void updateInreviewAlert(){
        if (!bean.getAttributeMap().containsKey("susbstituteBean")){
            Toast.makeText(this, getString(R.string.invalid), Toast.LENGTH_SHORT).show();
            return;
        }
        Gson gson = new Gson();
        ParentDetailsBean parentDetailsBean= gson.fromJson((String) bean.getAttributeMap().get("susbstituteBean"), ParentDetailsBean.class);
        // If no upload has succeeded on this screen, the substitute's profilePic is sent as it was.
        if (substitutePicUrl != null)
            parentDetailsBean.setProfilePic(substitutePicUrl);
        String susbstituteBean = gson.toJson(parentDetailsBean);

        boolean commentsSet = false;
        // Each attribute is tested against all three names, matched case-insensitively, so
        // duplicate entries are all updated and entries with null names are skipped.
        for (int i=0;i<bean.getAlertAttributes().size();i++) {

            if(bean.getAlertAttributes().get(i).getAttributeName()!=null&&bean.getAlertAttributes().get(i).getAttributeName().equalsIgnoreCase("approvalStatus")){
                bean.getAlertAttributes().get(i).setAttributeValue("INREVIEW");
            }
            if(bean.getAlertAttributes().get(i).getAttributeName()!=null&&bean.getAlertAttributes().get(i).getAttributeName().equalsIgnoreCase("susbstituteBean")){
                bean.getAlertAttributes().get(i).setAttributeValue(susbstituteBean);
            }
            if(bean.getAlertAttributes().get(i).getAttributeName()!=null&&bean.getAlertAttributes().get(i).getAttributeName().equalsIgnoreCase("comments")){
                bean.getAlertAttributes().get(i).setAttributeValue(et_comments_trans.getText().toString());
                commentsSet = true;
            }
        }

        // A "comments" attribute is appended only when the bean does not already carry one.
        if (!commentsSet)
            bean.getAlertAttributes().add(new AlertsDetailsModel.AlertObject("comments",et_comments_trans.getText().toString()));
        // The bean was edited in place, so a retry resends the same edits; since a comments entry
        // now exists, a second send updates it instead of appending another.
        getStudentpickupRequests = SmartSchoolApp.getInstance().getApi().updatealert(bean);
        getStudentpickupRequests.enqueue(new Callback<AlertDetailsListResponse>() {
            @Override
            public void onResponse(Call<AlertDetailsListResponse> call, Response<AlertDetailsListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // The toast uses the application context, so it still shows after
                            // finish closes the screen; on a false status the screen stays open
                            // with the server's message.
                            finish();
                            Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<AlertDetailsListResponse> call, Throwable t) {
                // Cancelled calls end silently; other failures hide any progress dialog and ask
                // the user to retry.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getApplicationContext(), "Something went wrong Please Try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
