/*
 * Screen for creating a subject or editing an existing one, chosen by its intent: a "type" extra
 * of Update with a serialized "object" prefills the form and relabels the button, and otherwise
 * the "grade_id" extra is kept for a new subject. Submitting checks that the name and code are
 * filled, then builds a fresh params object from the form and the loaded admin and sends it with
 * Retrofit, as an add or an update depending on the button label. A true server status returns
 * RESULT_OK and closes the screen. The pending call is held so onDestroy can cancel it.
 */
package ca.elvenix.SmartSchool.subject.add;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.BaseActivity;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AddSubjectParams;
import ca.elvenix.SmartSchool.server.AddUpdateSubjectResponse;

import info.hoang8f.android.segmented.SegmentedGroup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddSubjectActivity extends BaseActivity {
    /**
     * Grade for a new subject, read from the grade_id extra only in add mode; update mode uses the
     * edited subject's own grade.
     */
    private String gradeId;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Subject being edited, set only when type is Update and the object extra is present;
     * updateSubject reads its id, grade and creation data.
     */
    private AddSubjectParams bean;
    @BindView(R.id.txtAddSubject)
    TextView txtAddSubject;
    @BindView(R.id.card_add_subject)
    CardView cardAddSubject;
    @BindView(R.id.et_subject_name)
    EditText etSubjectName;
    @BindView(R.id.et_subject_code)
    EditText etSubjectCode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private String type;
    @BindView(R.id.layout_add_subject)
    CardView layoutAddSubject;
    @BindView(R.id.rb_optional)
    RadioButton rbOptional;
    /**
     * Localized optional or mandatory label picked on each submit, then compared back to decide
     * the mandatory flag.
     */
    private String subjectType;
    @BindView(R.id.rb_mandatory)
    RadioButton rbMandatory;
    @BindView(R.id.sgSubjectType)
    SegmentedGroup sgSubjectType;
    @BindView(R.id.sgprerequisite)
    SegmentedGroup sgprerequisite;
    @BindView(R.id.rb_prerequisitetrue)
    RadioButton rb_prerequisitetrue;
    @BindView(R.id.rb_prerequisitefalse)
    RadioButton rb_prerequisitefalse;
    /**
     * Prerequisite flag sent to the server; it starts true and keeps its last value when neither
     * prerequisite button is checked.
     */
    private boolean defaultValue = true;
    /**
     * Last enqueued add or update request, shared by both paths so onDestroy can cancel whichever
     * is pending.
     */
    private Call<AddUpdateSubjectResponse> addCall;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_subject);
        ButterKnife.bind(this);
        // The header needs the toolbar bound above, and Init may then replace the subtitle for
        // edit mode, so this order matters.
        setHeaderInfo();
        Init();
    }

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        // With an admin loaded, the title is the school name and school year joined by a space;
        // otherwise it is the app name.
        if (SmartSchoolApp.getInstance().getAdmin() != null)
            getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().
                    getSchoolName() + " " + SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        else
            getSupportActionBar().setTitle(getString(R.string.app_name));
        // Wrapped in small tags so the subtitle renders smaller than the title.
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.add_subject) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void Init() {
        if (getIntent().getExtras() != null) {
            type = getIntent().getStringExtra("type");
               // Only the exact, case-sensitive string Update enters edit mode; any other or
               // missing type falls to add mode.
               if (type != null && type.equals("Update")) {
                bean = (AddSubjectParams) getIntent().getSerializableExtra("object");
                // If the object extra is absent, the form stays in add mode with the submit label,
                // and gradeId is not read either.
                if (bean != null) {
                    getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.edit_subject) + "</small>"));
                    // The new label is what later routes validateData to updateSubject.
                    btnSubmit.setText(getString(R.string.update));
                    etSubjectName.setText(bean.getCourseName());
                    etSubjectCode.setText(bean.getCourseCode());
                    if (bean.isHasPrerequisite())
                        rb_prerequisitetrue.setChecked(true);
                    else
                        rb_prerequisitefalse.setChecked(true);
                    if (bean.isMandatory())
                        rbMandatory.setChecked(bean.isMandatory());
                    else
                        rbOptional.setChecked(true);
                }
            }
               else {
                gradeId = getIntent().getStringExtra("grade_id");
            }


        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.card_add_subject, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_add_subject:
                // Tapping the card header toggles the form between shown and gone.
                layoutAddSubject.setVisibility(layoutAddSubject.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.btn_submit:
                validateData();
                break;
        }
    }

    /**
     * The name is checked before the code, so when both are empty only the name shows an error.
     * Add or update is chosen by comparing the button text with the submit string: after Init
     * relabels the button to the update string, the update path runs.
     */
    private void validateData() {
        if (etSubjectName.getText().toString().isEmpty())
            etSubjectName.setError(getString(R.string.field_required));
        else if (etSubjectCode.getText().toString().isEmpty())
            etSubjectCode.setError(getString(R.string.field_required));
        else if (btnSubmit.getText().toString().equals(getString(R.string.submit)))
            addSubject();
        else
            updateSubject();
    }

    private void addSubject() {
        // Any selection other than the optional button, including none, counts as mandatory.
        if (sgSubjectType.getCheckedRadioButtonId() == R.id.rb_optional) {
            subjectType = getString(R.string.optional);
        } else
            subjectType = getString(R.string.mandatory);
        // take the current prerequisite selection into account
        int checkedPrerequisite = sgprerequisite.getCheckedRadioButtonId();
        // With no prerequisite button checked, neither branch matches and defaultValue keeps its
        // earlier value.
        if (checkedPrerequisite == R.id.rb_prerequisitetrue) {
            defaultValue = true;
        } else if (checkedPrerequisite == R.id.rb_prerequisitefalse) {
            defaultValue = false;
        }
        // The listener only tracks later selection changes; the value sent in this request is the
        // one read just above.
        sgprerequisite.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_prerequisitetrue) {
                    defaultValue = true;
                } else if (checkedId == R.id.rb_prerequisitefalse) {
                    defaultValue = false;
                }
            }
        });
        AddSubjectParams bean = new AddSubjectParams();
        bean.setGradeId(gradeId);
        // A loaded admin is required here, because the school, year and e-mail all come from it.
        bean.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
        bean.setCourseName(etSubjectName.getText().toString());
        bean.setCourseCode(etSubjectCode.getText().toString());
        bean.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        bean.setCreatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
        // On add, the creation and update stamps both take the current date.
        bean.setCreatedOn(Utility.getCurrentDate());
        bean.setPrerequisite(defaultValue);
        bean.setLocked(false);
        bean.setUpdatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
        bean.setUpdatedOn(Utility.getCurrentDate());
        // For example, with optional checked, subjectType equals the optional string and mandatory
        // is sent as false.
        if (subjectType.equalsIgnoreCase(getString(R.string.optional))) {
            bean.setMandatory(false);
        } else
            bean.setMandatory(true);
        // The button is disabled while the request is pending so a second tap cannot send a
        // duplicate; every outcome except success re-enables it.
        Utility.showProgress(this, getString(R.string.processing));
        btnSubmit.setClickable(false);
        addCall = SmartSchoolApp.getInstance().getApi().addSubject(bean);
        addCall.enqueue(new Callback<AddUpdateSubjectResponse>() {
            @Override
            public void onResponse(@NonNull Call<AddUpdateSubjectResponse> call, @NonNull Response<AddUpdateSubjectResponse> response) {
                // The progress is hidden first, so every outcome below, including an exception,
                // leaves no spinner.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        // A 2xx reply can still carry a false status; its message is shown and the
                        // screen stays open.
                        if (response.body().isStatus()) {
                            Toast.makeText(AddSubjectActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            // On success the button stays disabled because the screen is closing.
                            setBackIntent();
                        } else {
                            btnSubmit.setClickable(true);
                            Toast.makeText(AddSubjectActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        btnSubmit.setClickable(true);
                        // This tag is the same string onRelaod matches, which lets a later result
                        // in onActivityResult retry this call.
                        APIError error = APIError.parseError(response, AddSubjectActivity.this, "api_add_subject");
                        Toast.makeText(AddSubjectActivity.this, error.message(), Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    // Any exception while reading the reply, such as a missing body, falls back to
                    // a generic message.
                    btnSubmit.setClickable(true);
                    Toast.makeText(AddSubjectActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(@NonNull Call<AddUpdateSubjectResponse> call, @NonNull Throwable t) {
                btnSubmit.setClickable(true);
                // A cancelled call, as from onDestroy, neither hides the progress nor shows a
                // toast; any other failure is reported as no connection.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(AddSubjectActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    /**
     * Mirrors addSubject but keeps the edited subject's id, grade and creation fields, so it needs
     * the bean set by Init.
     */
    private void updateSubject() {

        if (sgSubjectType.getCheckedRadioButtonId() == R.id.rb_optional) {
            subjectType = getString(R.string.optional);
        } else
            subjectType = getString(R.string.mandatory);

        // take the current prerequisite selection into account
        int checkedPrerequisite = sgprerequisite.getCheckedRadioButtonId();
        if (checkedPrerequisite == R.id.rb_prerequisitetrue) {
            defaultValue = true;
        } else if (checkedPrerequisite == R.id.rb_prerequisitefalse) {
            defaultValue = false;
        }
        sgprerequisite.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_prerequisitetrue) {
                    defaultValue = true;
                } else if (checkedId == R.id.rb_prerequisitefalse) {
                    defaultValue = false;
                }
            }
        });
        AddSubjectParams bean = new AddSubjectParams();
        // The id tells the server which stored subject to replace.
        bean.setId(this.bean.getId());
        bean.setGradeId(this.bean.getGradeId());
        bean.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
        bean.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        bean.setCourseName(etSubjectName.getText().toString());
        bean.setCourseCode(etSubjectCode.getText().toString());
        // The creation author and date are carried over unchanged; only the update stamps are
        // refreshed.
        bean.setCreatedOn(this.bean.getCreatedOn());
        bean.setCreatedBy(this.bean.getCreatedBy());
        bean.setUpdatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
        bean.setUpdatedOn(Utility.getCurrentDate());
        bean.setPrerequisite(defaultValue);
        bean.setLocked(false);
        if (subjectType.equalsIgnoreCase(getString(R.string.optional))) {
            bean.setMandatory(false);
        } else
            bean.setMandatory(true);
        Utility.showProgress(this, getString(R.string.processing));
        btnSubmit.setClickable(false);
        addCall = SmartSchoolApp.getInstance().getApi().updateSubject(bean);
        addCall.enqueue(new Callback<AddUpdateSubjectResponse>() {
            @Override
            public void onResponse(@NonNull Call<AddUpdateSubjectResponse> call, @NonNull Response<AddUpdateSubjectResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Toast.makeText(AddSubjectActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            setBackIntent();
                        } else {
                            btnSubmit.setClickable(true);
                            Toast.makeText(AddSubjectActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        btnSubmit.setClickable(true);
                        // The api_update_subject tag makes a retry through onRelaod call this
                        // method again.
                        APIError error = APIError.parseError(response, AddSubjectActivity.this, "api_update_subject");
                        Toast.makeText(AddSubjectActivity.this, error.message(), Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    btnSubmit.setClickable(true);
                    Toast.makeText(AddSubjectActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(@NonNull Call<AddUpdateSubjectResponse> call, @NonNull Throwable t) {
                btnSubmit.setClickable(true);
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(AddSubjectActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    // onActivity Result
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 285 with RESULT_OK and non-null data triggers a retry, and the api
        // extra names which call to repeat.
        if (requestCode == 285 && resultCode == RESULT_OK)
            if (data != null) {
                onRelaod(data.getStringExtra("api"));
            }
    }

    // On Reload
    private void onRelaod(String api) {
        // A null or unknown name does nothing; the two names match the tags given to
        // APIError.parseError.
        if (api != null)
            if (api.equals("api_add_subject")) {
                addSubject();
            } else if (api.equals("api_update_subject")) {
                updateSubject();
            }
    }

    @Override
    protected void onDestroy() {
        // Cancelling makes Retrofit report onFailure with isCanceled true, which the callbacks use
        // to skip their toast.
        if (addCall != null)
            addCall.cancel();
        super.onDestroy();
    }

    private void setBackIntent() {
        Intent intent = new Intent();
        // The intent carries no extras, so success is signalled by RESULT_OK alone.
        setResult(RESULT_OK, intent);
        // Going back finishes the activity, which delivers the result set just above.
        onBackPressed();
    }


}
