/*
 * Builds an album save request from photos picked on the device. It either creates a new album for
 * the whole school or for one grade and class, or adds photos to an existing album passed in the
 * intent. Init chooses the mode from album, and for a new album it loads grades so the grade and
 * class popups have data. Each pick from FileSelectionActivity appends to selectedFiles and
 * redraws the list. Upload runs two calls in order: uploadPhotos sends the files, and only the
 * file list it returns lets saveAlbum save the album, which ends the activity with RESULT_OK.
 */
package ca.elvenix.SmartSchool.photo_album.add;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.BaseActivity;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.fileselectoer.FileSelectionActivity;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.grade.model.GradeListResponse;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AddPhotoInAlbumParams;
import ca.elvenix.SmartSchool.server.AddPhotosResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.MultipleImageUpload;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.viewresponse.adapter.FilesAdapter;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Creates a photo album, for the whole school or for one class, or adds photos to an album
 * (extras: action "Edit", "object" the album, "FILESLIST" the photos it holds). Photos are picked
 * from the device, uploaded together, and the album is then saved with its old and new photos.
 * The result is RESULT_OK once the album is saved.
 */
public class AddPhotosActivity extends BaseActivity {

    /**
     * Request code for FileSelectionActivity; onActivityResult reads picked files only for this
     * code.
     */
    private static final int REQUEST_FILES = 8;
    /**
     * Matched against the "action" extra ignoring case, so "edit" or "EDIT" also opens edit mode.
     */
    private static final String EDIT = "Edit";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    @BindView(R.id.txtUploadPhotos)
    TextView txtUploadPhotos;
    @BindView(R.id.card_upload_photos)
    CardView cardUploadPhotos;
    @BindView(R.id.txt_grade)
    TextView txtGrade;
    @BindView(R.id.grade_img)
    ImageView gradeImg;
    @BindView(R.id.linear_grade)
    RelativeLayout linearGrade;
    @BindView(R.id.txt_Class)
    TextView txtClass;
    @BindView(R.id.class_img)
    ImageView classImg;
    @BindView(R.id.linear_Class)
    RelativeLayout linearClass;
    @BindView(R.id.btn_select)
    Button btnSelect;
    @BindView(R.id.txt_edit)
    TextView txtEdit;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.layout_upload_photos)
    CardView layoutUploadPhotos;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.linear_grade_class)
    LinearLayout linearGradeClass;
    @BindView(R.id.sgsendbrdto)
    SegmentedGroup sgsendbrdto;
    @BindView(R.id.rb_school)
    RadioButton rb_school;
    @BindView(R.id.rb_staff)
    RadioButton rb_staff;
    @BindView(R.id.rb_students)
    RadioButton rb_students;
    @BindView(R.id.txt_sending_to)
    TextView txt_sending_to;

    /**
     * Signed-in admin from the app. It may be null, and then the header falls back to the album
     * title and no grades are loaded. Its school id, year and email go into both API calls.
     */
    private CredentialBean entity;
    /**
     * Non-null only in edit mode; every later branch between editing and creating tests this
     * field.
     */
    private AddPhotoInAlbumParams album;
    /**
     * Photos the album already holds, sent back first in saveAlbum so they stay in the album;
     * empty for a new album.
     */
    private List<FilesBean> albumFiles = new ArrayList<>();
    /**
     * Files picked on the device in this screen. Each pick is appended, so a file picked twice is
     * uploaded twice.
     */
    private final List<FilesBean> selectedFiles = new ArrayList<>();
    /**
     * Null until the grade list call succeeds with status true; showGrades will not open its popup
     * while this is null or empty.
     */
    private List<GradeBean> grades;
    private GradeBean selectedGrade;
    /**
     * Reset to null whenever a grade is chosen, since its classes belong to the old grade.
     */
    private GradeBean.ClassBean selectedClass;
    /**
     * The popup last shown; the item listeners dismiss it through this field.
     */
    private ListPopupWindow listPopupWindow;
    /**
     * Kept so onStop can cancel it and onRestart can see that it was cancelled.
     */
    private Call<GradeListResponse> gradeCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_photos);
        // Views must be bound before setHeaderInfo and Init touch them.
        ButterKnife.bind(this);
        entity = SmartSchoolApp.getInstance().getAdmin();
        setHeaderInfo();
        Init();
    }

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        if (entity != null) {
            getSupportActionBar().setTitle(entity.getSchoolName() + " " + entity.getSchoolYear());
        } else {
            getSupportActionBar().setTitle(getString(R.string.photo_album));
        }
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.add_photos) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @SuppressWarnings("unchecked")
    private void Init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // An album is shared with the whole school or with one class; there is no staff-only album.
        rb_staff.setVisibility(View.GONE);
        // Switching the segment shows or hides the grade and class row; only the students segment
        // counts as a class album.
        sgsendbrdto.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setAudience(checkedId == R.id.rb_students);
            }
        });

        // The mode comes from the intent. With "Edit", the album and its current photos come from
        // extras; any other action leaves album null and a new album is built.
        if (EDIT.equalsIgnoreCase(getIntent().getStringExtra("action"))) {
            album = (AddPhotoInAlbumParams) getIntent().getSerializableExtra("object");
            List<FilesBean> files = (List<FilesBean>) getIntent().getSerializableExtra("FILESLIST");
            // A missing file list keeps albumFiles as the empty list, so saveAlbum sends only the
            // new uploads.
            if (files != null) {
                albumFiles = files;
            }
        }

        if (album != null) {
            // Adding to an album keeps its title, description and audience.
            txtEdit.setVisibility(View.VISIBLE);
            txtEdit.setText(getString(R.string.add_photos_to_album));
            etTitle.setText(album.getTitle());
            etDescription.setText(album.getDescription());
            etTitle.setEnabled(false);
            etDescription.setEnabled(false);
            sgsendbrdto.setVisibility(View.GONE);
            // A null or empty grade id marks a school-wide album. Otherwise the stored ids are
            // shown as they are, e.g. grade "5" and class "B" read "5 - B".
            boolean forClass = album.getGradeId() != null && !album.getGradeId().isEmpty();
            linearGradeClass.setVisibility(forClass ? View.VISIBLE : View.GONE);
            txtGrade.setText(forClass ? album.getGradeId() : "");
            txtClass.setText(album.getClassId() != null ? album.getClassId() : "");
            linearGrade.setEnabled(false);
            linearClass.setEnabled(false);
            txt_sending_to.setText(forClass ? album.getGradeId() + " - " + album.getClassId() : getString(R.string.schools));
            // Edit mode needs no grade list, so the form is shown at once.
            viewAnimator.setDisplayedChild(1);
        } else {
            txtEdit.setVisibility(View.GONE);
            // setAudience is also called directly, so the row and label are set even if the
            // listener does not fire.
            rb_school.setChecked(true);
            setAudience(false);
            // The screen stays on the loading child until this call answers.
            getGradeList();
        }
        // Draws the empty list and hides the upload card, since nothing has been picked yet.
        showSelectedFiles();
    }

    private void setAudience(boolean forClass) {
        // Called from the segment listener and after each grade or class pick. The label shows
        // "grade - section" only when both are chosen and is blank in between.
        linearGradeClass.setVisibility(forClass ? View.VISIBLE : View.GONE);
        if (forClass) {
            txt_sending_to.setText(selectedGrade != null && selectedClass != null
                    ? selectedGrade.getGradeId() + " - " + selectedClass.getSectionId() : "");
        } else {
            txt_sending_to.setText(getString(R.string.schools));
        }
    }

    /**
     * Animator children: 0 loading, 1 form, 2 message.
     */
    private void getGradeList() {
        // Without a credential there are no ids to send, so the animator is left as it is.
        if (entity == null) {
            return;
        }
        viewAnimator.setDisplayedChild(0);
        gradeCall = SmartSchoolApp.getInstance().getApi().getGradeList(entity.getSchoolId(), entity.getSchoolYear());
        gradeCall.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // A false status still opens the form and leaves grades null, so the grade
                        // popup reports no data.
                        if (response.body().isStatus()) {
                            grades = Utility.sortGrades(response.body().getResult());
                        }
                        viewAnimator.setDisplayedChild(1);
                    } else {
                        // The tag "api_grade_list" returns in onActivityResult after a token
                        // update, and that reloads this list.
                        APIError error = APIError.parseError(response, AddPhotosActivity.this, "api_grade_list");
                        viewAnimator.setDisplayedChild(2);
                        txtError.setText(error.message());
                    }
                } catch (Exception e) {
                    viewAnimator.setDisplayedChild(2);
                    txtError.setText(getString(R.string.somethingwrong));
                }
            }

            @Override
            public void onFailure(Call<GradeListResponse> call, Throwable t) {
                // onStop cancels this call. A cancelled call keeps the loading child, so onRestart
                // can start the call again.
                if (!call.isCanceled()) {
                    viewAnimator.setDisplayedChild(2);
                    txtError.setText("Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    @OnClick({R.id.linear_grade, R.id.linear_Class, R.id.btn_select, R.id.btn_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_grade:
                showGrades();
                break;
            case R.id.linear_Class:
                showClasses();
                break;
            case R.id.btn_select:
                // Picked files come back in onActivityResult under REQUEST_FILES.
                startActivityForResult(new Intent(this, FileSelectionActivity.class), REQUEST_FILES);
                break;
            case R.id.btn_upload:
                validateAndUpload();
                break;
        }
    }

    private void showGrades() {
        if (grades == null || grades.isEmpty()) {
            Utility.showSnackBar(linearGrade, getString(R.string.no_data));
            return;
        }
        List<String> names = new ArrayList<>();
        for (GradeBean grade : grades) {
            // There is one name per grade in the same order, so a popup position indexes grades
            // directly. A grade without a name shows its id.
            names.add(grade.getGradeName() != null ? grade.getGradeName() : grade.getGradeId());
        }
        showPopup(linearGrade, names, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                selectedGrade = grades.get(position);
                selectedClass = null;
                txtGrade.setText(names.get(position));
                // The class label returns to its prompt, and the audience label stays blank until
                // a class is picked.
                txtClass.setText(getString(R.string.select_class_label));
                setAudience(true);
                listPopupWindow.dismiss();
            }
        });
    }

    private void showClasses() {
        if (selectedGrade == null) {
            Utility.showSnackBar(linearClass, getString(R.string.please_select_grade));
            return;
        }
        // A grade without a class list opens an empty popup rather than failing.
        final List<GradeBean.ClassBean> classes = selectedGrade.getClassList() != null ? selectedGrade.getClassList() : new ArrayList<GradeBean.ClassBean>();
        List<String> names = new ArrayList<>();
        for (GradeBean.ClassBean bean : classes) {
            names.add(bean.getSectionName() != null ? bean.getSectionName() : bean.getSectionId());
        }
        showPopup(linearClass, names, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                selectedClass = classes.get(position);
                txtClass.setText(names.get(position));
                setAudience(true);
                listPopupWindow.dismiss();
            }
        });
    }

    private void showPopup(View anchor, List<String> items, AdapterView.OnItemClickListener listener) {
        // A new popup is built each time; it is modal, so a touch outside closes it without a
        // pick.
        listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        listPopupWindow.setAnchorView(anchor);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(listener);
        listPopupWindow.show();
    }

    private void showSelectedFiles() {
        // A fresh adapter on each call keeps the list equal to selectedFiles. For example, after
        // three picks the text reads "3" followed by the photos-selected text, and the card is
        // hidden while nothing is picked.
        FilesAdapter filesAdapter = new FilesAdapter(this);
        recyclerView.setAdapter(filesAdapter);
        filesAdapter.addItem(selectedFiles);
        txtUploadPhotos.setText(selectedFiles.size() + " " + getString(R.string.photos_selected));
        layoutUploadPhotos.setVisibility(selectedFiles.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * A new album needs a title, and a class album its grade and class. At least one photo must be
     * picked.
     */
    private void validateAndUpload() {
        // Checks run in order and stop at the first failure: title, then grade and class for a new
        // class album, then photos. For example, students chosen with a grade but no class shows
        // the select-class message. In edit mode the title is the album's own and grade and class
        // are not checked.
        if (etTitle.getText().toString().trim().isEmpty()) {
            etTitle.setError(getString(R.string.field_required));
            etTitle.requestFocus();
        } else if (album == null && rb_students.isChecked() && (selectedGrade == null || selectedClass == null)) {
            Utility.showSnackBar(btnUpload, getString(selectedGrade == null ? R.string.please_select_grade : R.string.please_select_class));
        } else if (selectedFiles.isEmpty()) {
            Utility.showSnackBar(btnUpload, getString(R.string.please_select_photo));
        } else {
            uploadPhotos();
        }
    }

    private void uploadPhotos() {
        // The progress dialog stays up across both calls. On the success path saveAlbum's callback
        // closes it; every other path here closes it itself.
        Utility.showProgress(this, getString(R.string.processing));
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (FilesBean bean : selectedFiles) {
            File file = new File(bean.getFilePath());
            // Each file becomes one form part under the field name "files" with the file's own
            // name, so two photos give two "files" parts.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            parts.add(MultipartBody.Part.createFormData("files", file.getName(), requestBody));
        }
        SmartSchoolApp.getInstance().getApi().uploadMultipleFile(parts, entity.getSchoolId()).enqueue(new Callback<MultipleImageUpload>() {
            @Override
            public void onResponse(Call<MultipleImageUpload> call, Response<MultipleImageUpload> response) {
                try {
                    // Only a true status with a result list goes on, because saveAlbum stores the
                    // server's returned file entries rather than the local paths.
                    if (response.isSuccessful() && response.body().isStatus() && response.body().getResult() != null) {
                        saveAlbum(response.body().getResult());
                    } else if (response.isSuccessful()) {
                        Utility.hideProgress();
                        Utility.showSnackBar(btnUpload, response.body().getMessage());
                    } else {
                        Utility.hideProgress();
                        APIError error = APIError.parseError(response, AddPhotosActivity.this, "api_multiple_file_upload");
                        Utility.showSnackBar(btnUpload, error.message());
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    Utility.showSnackBar(btnUpload, getString(R.string.somethingwrong));
                }
            }

            @Override
            public void onFailure(Call<MultipleImageUpload> call, Throwable t) {
                Utility.hideProgress();
                Utility.showSnackBar(btnUpload, "Not Connected! Please check your internet connection.");
            }
        });
    }

    /**
     * Saves the album with the photos it already held followed by the uploaded ones.
     */
    private void saveAlbum(List<FilesBean> uploaded) {
        AddPhotoInAlbumParams params = new AddPhotoInAlbumParams();
        // Existing photos come first and the new uploads follow. For example, 2 held plus 3
        // uploaded gives 5 files in that order.
        List<FilesBean> files = new ArrayList<>(albumFiles);
        files.addAll(uploaded);
        params.setFiles(files);
        params.setSchoolId(entity.getSchoolId());
        params.setSchoolYear(entity.getSchoolYear());
        params.setDeleted(false);
        // Editing keeps the album's id, text, audience and creator, and records who updated it and
        // when.
        if (album != null) {
            params.setId(album.getId());
            params.setTitle(album.getTitle());
            params.setDescription(album.getDescription());
            params.setGradeId(album.getGradeId());
            params.setClassId(album.getClassId());
            params.setCreatedBy(album.getCreatedBy());
            params.setCreatedOn(album.getCreatedOn());
            params.setUpdatedBy(entity.getEmailId());
            params.setUpdatedOn(Utility.getCurrentDate());
        } else {
            params.setTitle(etTitle.getText().toString().trim());
            params.setDescription(etDescription.getText().toString().trim());
            // Grade and class are set only for a class album; a school album leaves both unset.
            // validateAndUpload has already checked that both selections are non-null here.
            if (rb_students.isChecked()) {
                params.setGradeId(selectedGrade.getGradeId());
                params.setClassId(selectedClass.getSectionId());
            }
            params.setCreatedBy(entity.getEmailId());
            params.setCreatedOn(Utility.getCurrentDate());
        }

        SmartSchoolApp.getInstance().getApi().addPhotosInAlbum(params).enqueue(new Callback<AddPhotosResponse>() {
            @Override
            public void onResponse(Call<AddPhotosResponse> call, Response<AddPhotosResponse> response) {
                // Closes the progress opened by uploadPhotos, whatever the outcome.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Utility.showToast(AddPhotosActivity.this, response.body().getMessage());
                            // Tells the caller the album changed before closing.
                            setResult(RESULT_OK, new Intent());
                            finish();
                        } else {
                            Utility.showSnackBar(btnUpload, response.body().getMessage());
                        }
                    } else {
                        APIError error = APIError.parseError(response, AddPhotosActivity.this, "api_add_photos_in_album");
                        Utility.showSnackBar(btnUpload, error.message());
                    }
                } catch (Exception e) {
                    Utility.showSnackBar(btnUpload, getString(R.string.somethingwrong));
                }
            }

            @Override
            public void onFailure(Call<AddPhotosResponse> call, Throwable t) {
                Utility.hideProgress();
                Utility.showSnackBar(btnUpload, "Not Connected! Please check your internet connection.");
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves selectedFiles unchanged.
        if (requestCode == REQUEST_FILES && resultCode == RESULT_OK && data != null) {
            ArrayList<File> picked = (ArrayList<File>) data.getSerializableExtra(FileSelectionActivity.UPLOAD);
            if (picked != null) {
                for (File file : picked) {
                    // Each picked file becomes a FilesBean of its name and absolute path;
                    // uploadPhotos opens the file again from that path.
                    selectedFiles.add(new FilesBean(file.getName(), file.getAbsolutePath()));
                }
            }
            // Redraws even when no list was returned.
            showSelectedFiles();
        } else if (requestCode == APIError.UPDATE_TOKEN && resultCode == RESULT_OK && data != null
                && "api_grade_list".equals(data.getStringExtra("api"))) {
            // After a token update for "api_grade_list", the grade list is requested again.
            getGradeList();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads grades only when onStop cancelled the call while the loading child was still
        // showing; a finished load is not repeated.
        if (gradeCall != null && gradeCall.isCanceled() && viewAnimator.getDisplayedChild() == 0) {
            getGradeList();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (gradeCall != null) {
            // Stops the grade call when the screen leaves view; its onFailure then skips the error
            // message.
            gradeCall.cancel();
        }
    }
}
