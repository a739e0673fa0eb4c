/*
 * Edits a chat group's name and picture and saves them to the server. Init reads the group id,
 * name and image path from the intent and shows them. The image button offers the camera (request
 * 0) or the gallery (request 1), and onActivityResult resolves the chosen photo to a file path in
 * picturePath and uploads it. The upload stores the server's returned path in imagePath, which
 * updateGroupInfo sends in place of the original groupImage. A successful save broadcasts
 * "GROUPINFOUPDATE", sets T2TChatFragmentInfo.shouldExecuteOnResume, and returns the new name and
 * image path as the activity result.
 */
package ca.elvenix.SmartSchool.teachergroupchat.chat;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.UpdateGroupInfo;
import ca.elvenix.SmartSchool.server.sharedmodels.EditGroupInfoParams;
import ca.elvenix.SmartSchool.teachergroupchat.fragment.chat.T2TChatFragmentInfo;
import ca.elvenix.SmartSchool.viewresponse.model.ImageUpload;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.facebook.drawee.view.SimpleDraweeView;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditGroupInfoActivity extends AppCompatActivity {

    @BindView(R.id.image_select)
    ImageView imageSelect;
    @BindView(R.id.image)
    SimpleDraweeView image;
    @BindView(R.id.et_group_name)
    EditText etGroupName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_save)
    Button btnSave;

    private ProgressDialog progressDialog;
    /**
     * The pending save call. Its failure callback checks isCanceled so that cancelled calls skip
     * the UI updates.
     */
    private Call<UpdateGroupInfo> api;


    /**
     * Values from the launching intent. groupImage is the fallback sent when no new photo has been
     * uploaded.
     */
    private String groupId, groupName, groupImage;


    Dialog dialog;
    /**
     * Local file path of the photo the user picked; non-null means a photo was chosen in this
     * session.
     */
    private String picturePath;
    /**
     * Server-side path returned by the upload. It stays null until an upload succeeds.
     */
    private String imagePath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_group_info);
        ButterKnife.bind(this);
        getActionBarFunction();
        Init();
    }


    private void getActionBarFunction() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(5f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.edit_group_details));
    }

    private void Init() {
        // Without extras all three values stay null and the name field starts empty.
        if (getIntent().getExtras() != null) {
            groupId = getIntent().getStringExtra("group_id");
            groupName = getIntent().getStringExtra(App_Constants.GROUPNAME);
            groupImage = getIntent().getStringExtra("GROUP_IMAGE");
            if (groupImage != null) {
                // Group images are relative server paths, so the base URL is prefixed and the
                // AuthToken header is attached to the download.
                String imageURL = AppApi.BASE_URL + "" + groupImage;
                GlideUrl glideUrl = new GlideUrl(imageURL, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                        .build());

                Glide.with(this).load(glideUrl).into(image);
                System.out.println(image);
            }

        }
        etGroupName.setText(groupName);
        // Puts the cursor after the existing name so typing adds to the end of it.
        etGroupName.setSelection(etGroupName.getText().toString().length());

    }

    @OnClick({R.id.image_select, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_select:
                selectPhoto();
                break;
            case R.id.btn_save:
                // The name is not trimmed, so only a completely empty field is rejected.
                if (etGroupName.getText().toString().isEmpty()) {
                    etGroupName.setError(getString(R.string.field_required));
                } else {
                    etGroupName.setError(null);
                    updateGroupInfo();
                }
                break;
        }
    }


    /**
     * Shows a chooser dialog half the screen wide with gallery and camera buttons. Each button
     * dismisses the dialog before starting its picker.
     */
    private void selectPhoto() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int width = SmartSchoolApp.getInstance().getScreenWidth(this) / 2;
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // Outside touches and default back handling are turned off; the key listener below is what
        // closes the dialog on back.
        dialog.setCancelable(false);
        dialog.show();

        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                // Returning true consumes every key event, not only back.
                return true;
            }
        });

        Button gdrive = (Button) dialog.findViewById(R.id.gdrive);
        Button bCamera = (Button) dialog.findViewById(R.id.bCamera);

        gdrive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                galleryIntent();
            }
        });
        bCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                cameraIntent();
            }
        });


    }


    private void cameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Request code 0 marks the camera result in onActivityResult.
        startActivityForResult(takePictureIntent, 0);
    }

    private void galleryIntent() {
        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 1 marks the gallery result.
        startActivityForResult(pickPhoto, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with no data intent is ignored for both request codes.
        if (data != null) {
            switch (requestCode) {
                case 0:
                    if (resultCode == RESULT_OK) {
                        Bitmap photo = null;
                        if (data.getExtras() != null) {
                            // The camera returns only the small bitmap in the "data" extra. It is
                            // saved to the media store and then resolved back to a file path, so
                            // it can be uploaded the same way as a gallery file.
                            photo = (Bitmap) data.getExtras().get("data");
                        }
                        Uri tempUri = getImageUri(getApplicationContext(), photo);
                        File finalFile = new File(getRealPathFromURI(tempUri));
                        picturePath = finalFile.toString();
                        // The upload starts as soon as the path is resolved; the preview below
                        // loads from the same file.
                        UploadPhoto(picturePath);
                        if (picturePath != null) {

                            Glide.with(this).load(finalFile).into(image);
                            System.out.println(finalFile);


                        }

                    }
                    break;
                case 1:
                    if (resultCode == RESULT_OK) {
                        Uri selectedImage = data.getData();
                        String[] filePath = {MediaStore.Images.Media.DATA};
                        // Reads the picked item's DATA column to get a filesystem path for the
                        // upload; the URI itself is used for the preview.
                        Cursor c = getContentResolver().query(selectedImage, filePath, null, null, null);
                        c.moveToFirst();
                        int columnIndex = c.getColumnIndex(filePath[0]);
                        picturePath = c.getString(columnIndex);

                        image.setImageURI(selectedImage);
                        UploadPhoto(picturePath);
                        c.close();
                    }
                    break;
            }
        }
    }

    /**
     * Shows a progress dialog, compresses the image, and posts it as the multipart part "file"
     * together with the school id. Only a successful response with a non-null result sets
     * imagePath. Every other outcome shows a toast and leaves imagePath as it was.
     */
    private void UploadPhoto(String picturePath) {
        showProgressDialog(getString(R.string.processing));

        // file path to upload
        File actualImage = new File(picturePath);

        //Compressing the file
        File compressedImage = actualImage;
        try {
            // If compression throws, the original file is uploaded instead.
            compressedImage = new Compressor(this).compressToFile(actualImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestBody req_user_image = RequestBody.create(MediaType.parse("multipart/form-data"), compressedImage);
        // The part keeps the original file name even when the compressed file is sent.
        MultipartBody.Part assignmnet = MultipartBody.Part.createFormData("file", actualImage.getName(), req_user_image);

        SmartSchoolApp.getInstance().getApi()
                .upload(
                        assignmnet,
                        SmartSchoolApp.getInstance().getSchoolInfo().getResult().getSchoolId()
                ).enqueue(new Callback<ImageUpload>() {
            @Override
            public void onResponse(Call<ImageUpload> call, Response<ImageUpload> response) {
                // A null body throws into the catch below, which hides the dialog and shows the
                // generic error toast.
                try {
                    if (response.isSuccessful()) {
                        // hideProgressDialog checks isShowing, so calling it more than once in
                        // these branches has no extra effect.
                        hideProgressDialog();
                        if (response.body().isStatus()) {
                            hideProgressDialog();
                            if (response.body().getResult() != null) {
                                imagePath = response.body().getResult().getFilePath();
                                System.out.println(imagePath);
                            } else {
                                Toast.makeText(EditGroupInfoActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            hideProgressDialog();
                            Toast.makeText(EditGroupInfoActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        hideProgressDialog();
                        Toast.makeText(EditGroupInfoActivity.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hideProgressDialog();
                    Toast.makeText(EditGroupInfoActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ImageUpload> call, Throwable t) {
                hideProgressDialog();
                Toast.makeText(EditGroupInfoActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Writes the bitmap into the device media store under the title "Title" and returns the
     * content URI that insertImage reports.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Reads the DATA column from the first row the URI resolves to, and closes the cursor before
     * returning.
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
     * Sends the group id, the current name and an image path. A newly uploaded imagePath takes
     * priority; if no upload has completed yet, the original groupImage is sent.
     */
    private void updateGroupInfo() {
        // The progress dialog is created here only when no photo was picked in this session.
        if (picturePath == null) {
            showProgressDialog(getString(R.string.processing));
        }

        EditGroupInfoParams params = new EditGroupInfoParams();
        params.setGroupId(groupId);
        params.setGroupName(etGroupName.getText().toString());
        if (imagePath != null) {
            params.setGroupImage(imagePath);
        } else {
            params.setGroupImage(groupImage);
        }

        api = SmartSchoolApp.getInstance().getApi().updateGroupInfo(params);
        api.enqueue(new Callback<UpdateGroupInfo>() {
            @Override
            public void onResponse(Call<UpdateGroupInfo> call, Response<UpdateGroupInfo> response) {
                // Dismissed first so that no outcome below leaves a dialog showing.
                hideProgressDialog();
                try {
                    // A response that is not successful falls through without any message.
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // Announces the change as a local broadcast with action
                            // "GROUPINFOUPDATE" and sets the chat info fragment's static flag
                            // before leaving.
                            Intent intent = new Intent("GROUPINFOUPDATE");
                            LocalBroadcastManager.getInstance(EditGroupInfoActivity.this).sendBroadcast(intent);

                            T2TChatFragmentInfo.shouldExecuteOnResume = true;
                            Toast.makeText(EditGroupInfoActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            setBackIntent();
                            finish();
                        } else {
                            Toast.makeText(EditGroupInfoActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(EditGroupInfoActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UpdateGroupInfo> call, Throwable t) {
                // Cancelled calls end without a toast.
                if (!call.isCanceled()) {
                    hideProgressDialog();
                    Toast.makeText(EditGroupInfoActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * The result carries the edited name and imagePath, which is null when no new photo was
     * uploaded. onBackPressed then finishes the activity with this result.
     */
    private void setBackIntent() {
        Intent intent = new Intent();
        intent.putExtra("groupName", etGroupName.getText().toString());
        intent.putExtra("groupImage", imagePath);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    //show request progress bar
    private void showProgressDialog(String progressMessage) {
        // Each call makes a new dialog and replaces the field, so hideProgressDialog reaches only
        // the most recent one.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(progressMessage);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    //hide request progress bar
    private void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back key.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
