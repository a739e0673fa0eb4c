/*
 * Lets a user place one student in a school year, a grade and a class, and set the student's
 * contact e-mail and phone, then sends the whole student record back to the server. onCreate reads
 * the student and the mode from the intent and fills the form. It then asks the server for the
 * year list and for the grades of the year shown in the field. When the grade list arrives, the
 * stored grade and class ids are turned into names, and the grade and class drop-downs can open.
 * Picking a year clears the grade and class and loads that year's grades again, and picking a
 * grade clears the class. Submit checks the form, copies it into the record and posts it. Any call
 * whose error screen returns with a reload tag is run again through onReload.
 */
package ca.elvenix.SmartSchool.userinfo.student.admin_process;

import android.os.Bundle;
import android.text.Html;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.BaseActivity;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.grade.model.GradeListResponse;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.ActiveYearParams;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetYearListResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hbb20.CountryCodePicker;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Completes a student's admission: places the student in a school year, a grade and a class, and
 * records the primary contact's e-mail and phone. It is opened from a student's menu with the
 * StudentAcademicBean under "object" and a "type": "Update" for the admin process of the student
 * lists, "change_assignment" when a class's student list moves a student to another class. Fill
 * later leaves without saving; a saved placement returns RESULT_OK so the list reloads.
 */
public class StudentAdminProcessActivity extends BaseActivity implements OnReloadListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtAdminProcess)
    TextView txtAdminProcess;
    @BindView(R.id.card_admin_process)
    CardView cardAdminProcess;
    @BindView(R.id.iv_student_image)
    SimpleDraweeView ivStudentImage;
    @BindView(R.id.txt_student_name)
    TextView txtStudentName;
    @BindView(R.id.txt_student_id)
    TextView txtStudentId;
    @BindView(R.id.et_acedamic_year)
    EditText etAcedamicYear;
    @BindView(R.id.et_emailId)
    EditText etEmailId;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.txt_Grade)
    TextView txtGrade;
    @BindView(R.id.grade_img)
    ImageView gradeImg;
    @BindView(R.id.linear_Grade)
    RelativeLayout linearGrade;
    @BindView(R.id.txt_Class)
    TextView txtClass;
    @BindView(R.id.class_img)
    ImageView classImg;
    @BindView(R.id.linear_Class)
    RelativeLayout linearClass;
    @BindView(R.id.btn_fill_later)
    Button btnFillLater;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.layout_admin_process)
    CardView layoutAdminProcess;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.country_code)
    CountryCodePicker countryCode;

    /**
     * The student being placed. submit writes the form into this same object and sends it as the
     * request body. If it is null, onCreate stops on the error screen.
     */
    private StudentAcademicBean bean;
    /**
     * Only compared with "change_assignment". Any other value, including null, gives the full form
     * with Fill later.
     */
    private String type;
    /**
     * The grades of the year in the field with their classes, sorted, for the two drop-downs.
     */
    private List<GradeBean> gradeBeans;
    /**
     * Starts empty so getSchoolYears can run before the year list answers. Until then showYears
     * only shows a toast.
     */
    private List<ActiveYearParams> yearBeans = new ArrayList<>();
    /**
     * Ids of the current picks. They start from the bean. Both are cleared when the year changes,
     * and classId is cleared when the grade changes.
     */
    private String gradeId;
    private String classId;
    /**
     * One popup field is shared by all three drop-downs. Each click listener dismisses whatever is
     * stored here, which is the popup that just opened.
     */
    private ListPopupWindow listPopupWindow;
    /**
     * Kept so that a newer grade request cancels the older one, and so that callbacks can spot a
     * stale answer by comparing identity.
     */
    private Call<GradeListResponse> gradeCall;
    /**
     * Kept so that onDestroy can cancel the year request.
     */
    private Call<GetYearListResponse> yearCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_admin_process);
        // Must follow setContentView and come before any bound view is used, including the toolbar
        // in setHeaderInfo.
        ButterKnife.bind(this);

        // Without extras, bean stays null and the screen falls to the error child below.
        if (getIntent().getExtras() != null) {
            bean = (StudentAcademicBean) getIntent().getSerializableExtra("object");
            type = getIntent().getStringExtra("type");
        }
        // Runs before the bean check so that the toolbar and up arrow also appear on the error
        // screen.
        setHeaderInfo();

        if (bean == null) {
            txtError.setText(getString(R.string.no_data));
            // Child 2 is the error screen that shows txtError.
            viewAnimator.setDisplayedChild(2);
            return;
        }
        setValues();
        // Child 0 stays up until getGradeList answers. setValues must run first, because the grade
        // request reads the year that setValues puts in the field.
        viewAnimator.setDisplayedChild(0);
        getGradeList();
        getYearList();
    }

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        // The title is the admin's school name and year. The app name is used when no admin
        // credential is stored.
        if (SmartSchoolApp.getInstance().getAdmin() != null) {
            getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName() + " " + SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        } else {
            getSupportActionBar().setTitle(getString(R.string.app_name));
        }
        // Html.fromHtml renders the <small> tag so the subtitle shows smaller.
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.student) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is handled the same as a back press.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the student and the placement and contact the bean already has. Moving a student to
     * another class keeps the school year and the contact, so only the grade and class stay open.
     */
    private void setValues() {
        if (bean.getProfilePic() != null && !bean.getProfilePic().isEmpty()) {
            // The stored picture path is relative, so it is joined to AppApi.BASE_URL.
            ivStudentImage.setImageURI(AppApi.BASE_URL + bean.getProfilePic());
        }
        // Joins the names and trims them. A first name "Ana" with no last name gives "Ana". A null
        // first name with last name "Lee" gives " Lee", which is trimmed to "Lee".
        String name = bean.getFirstName() != null ? bean.getFirstName() : "";
        if (bean.getLastName() != null) {
            name = name + " " + bean.getLastName();
        }
        txtStudentName.setText(name.trim());
        txtStudentId.setText(getString(R.string.student_id) + " : " + bean.getStudentId());

        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        // The bean's own year wins. The admin's current year is the fallback, and this field is
        // the year that getGradeList queries.
        if (bean.getSchoolYear() != null && !bean.getSchoolYear().isEmpty()) {
            etAcedamicYear.setText(bean.getSchoolYear());
        } else if (admin != null) {
            etAcedamicYear.setText(admin.getSchoolYear());
        }
        // Not focusable, so a tap does not bring up the keyboard. The click still reaches
        // onViewClicked, which opens the year popup.
        etAcedamicYear.setFocusable(false);
        etEmailId.setText(bean.getEmailId());
        etPhone.setText(bean.getPhoneNo());
        try {
            // Strips the plus before parsing, so "+44" becomes 44 and the picker selects that
            // country. A non-numeric code throws NumberFormatException, which is caught, and the
            // picker keeps its default.
            if (bean.getCountryPhoneCode() != null && !bean.getCountryPhoneCode().isEmpty()) {
                countryCode.setCountryForPhoneCode(Integer.parseInt(bean.getCountryPhoneCode().replace("+", "").trim()));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The ids are kept, but the labels show placeholders until showPlacement finds matching
        // names. validate rejects a placeholder label, so an id that the loaded list lacks can't
        // be submitted.
        gradeId = bean.getGradeId();
        classId = bean.getClassId();
        txtGrade.setText(getString(R.string.select_grade_label));
        txtClass.setText(getString(R.string.select_class_label));

        // When moving a student to another class, Fill later is hidden and the year, e-mail and
        // phone fields are disabled.
        boolean changeAssignment = "change_assignment".equals(type);
        btnFillLater.setVisibility(changeAssignment ? View.GONE : View.VISIBLE);
        etAcedamicYear.setEnabled(!changeAssignment);
        etEmailId.setEnabled(!changeAssignment);
        etPhone.setEnabled(!changeAssignment);
        // The admin section starts expanded.
        showSection(true);
    }

    /**
     * One handler serves six views, and ButterKnife routes each click here by view id.
     */
    @OnClick({R.id.card_admin_process, R.id.et_acedamic_year, R.id.linear_Grade, R.id.linear_Class, R.id.btn_fill_later, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_admin_process:
                // Toggles the section, and showSection flips the arrow to match.
                showSection(layoutAdminProcess.getVisibility() != View.VISIBLE);
                break;
            case R.id.et_acedamic_year:
                showYears();
                break;
            case R.id.linear_Grade:
                showGradesOrClasses(linearGrade, "grade");
                break;
            case R.id.linear_Class:
                showGradesOrClasses(linearClass, "class");
                break;
            case R.id.btn_fill_later:
                // Reports RESULT_CANCELED so the caller does not reload its list.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.btn_submit:
                if (validate()) {
                    // Nothing is sent unless every check passes.
                    submit();
                }
                break;
        }
    }

    private void showSection(boolean open) {
        layoutAdminProcess.setVisibility(open ? View.VISIBLE : View.GONE);
        // The end drawable shows an up arrow when the section is open and a down arrow when it is
        // closed.
        txtAdminProcess.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(this, open ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down), null);
    }

    /**
     * A placement needs a year, a grade and a class. The contact e-mail may be left empty, but
     * what is typed must be an address.
     */
    private boolean validate() {
        // The checks run in order and stop at the first failure, so only one message shows at a
        // time.
        if (etAcedamicYear.getText().toString().trim().isEmpty()) {
            etAcedamicYear.setError(getString(R.string.field_required));
            Toast.makeText(this, getString(R.string.select_academic_year), Toast.LENGTH_SHORT).show();
            return false;
        } else if (gradeId == null || gradeId.isEmpty() || txtGrade.getText().toString().equals(getString(R.string.select_grade_label))) {
            Toast.makeText(this, getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
            return false;
        } else if (classId == null || classId.isEmpty() || txtClass.getText().toString().equals(getString(R.string.select_class_label))) {
            Toast.makeText(this, getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();
            return false;
        } else if (!etEmailId.getText().toString().trim().isEmpty()
                && !Patterns.EMAIL_ADDRESS.matcher(etEmailId.getText().toString().trim()).matches()) {
            etEmailId.setError(getString(R.string.invalid_email));
            etEmailId.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Sends the bean with its new placement and contact. The pending flag is only the list's view
     * of the student, so it is cleared.
     */
    private void submit() {
        // Trimmed field values overwrite the bean, which is then sent whole.
        bean.setSchoolYear(etAcedamicYear.getText().toString().trim());
        bean.setGradeId(gradeId);
        bean.setClassId(classId);
        bean.setEmailId(etEmailId.getText().toString().trim());
        bean.setPhoneNo(etPhone.getText().toString().trim());
        // Stores the picker's code with its plus, for example "+44", which is the same form that
        // setValues parses back.
        bean.setCountryPhoneCode(countryCode.getSelectedCountryCodeWithPlus());
        bean.setPending(false);

        // The progress dialog and the locked button stay until a callback undoes them. Both
        // callbacks do this before anything else.
        Utility.showProgress(this, getString(R.string.processing));
        Utility.lockButton(this, btnSubmit, true);
        SmartSchoolApp.getInstance().getApi().updateStudentAdminProcess(bean).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                Utility.lockButton(StudentAdminProcessActivity.this, btnSubmit, false);
                try {
                    if (response.isSuccessful()) {
                        // Status false means the server declined. Its message shows in a snackbar
                        // and the screen stays open so the user can change the form.
                        if (response.body().isStatus()) {
                            Toast.makeText(StudentAdminProcessActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            // RESULT_OK tells the caller that the placement was saved.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Utility.showSnackBar(btnSubmit, response.body().getMessage());
                        }
                    } else {
                        // Passes the tag "update_admin_process", which onReload matches to send
                        // the submit again.
                        APIError error = APIError.parseError(response, StudentAdminProcessActivity.this, "update_admin_process");
                        Utility.error(StudentAdminProcessActivity.this, error.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.showSnackBar(btnSubmit, getString(R.string.somethingwrong));
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // A canceled call shows nothing.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Utility.lockButton(StudentAdminProcessActivity.this, btnSubmit, false);
                    Utility.showSnackBar(btnSubmit, "Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    /**
     * Loads the grades of the year in the field with their classes, then shows the names of the
     * bean's grade and class.
     */
    private void getGradeList() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        // With no admin credential there is no school id, so no request is made and the animator
        // stays on child 0.
        if (admin == null) {
            return;
        }
        // Cancels the earlier request so that a slow answer for a previous year can't overwrite
        // this one.
        if (gradeCall != null) {
            gradeCall.cancel();
        }
        // The year comes from the field's text, so each year pick queries its own grades.
        gradeCall = SmartSchoolApp.getInstance().getApi().getGradeList(admin.getSchoolId(), etAcedamicYear.getText().toString().trim());
        gradeCall.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {
                // A stale answer is ignored, because the field now holds a newer call.
                if (call != gradeCall) {
                    return;
                }
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // The grades are sorted by Utility.sortGrades before showPlacement
                            // maps the ids to names.
                            gradeBeans = Utility.sortGrades(response.body().getResult());
                            showPlacement();
                            // Child 1 is shown once grades are in hand.
                            viewAnimator.setDisplayedChild(1);
                        } else {
                            txtError.setText(response.body().getMessage());
                            viewAnimator.setDisplayedChild(2);
                        }
                    } else {
                        // Passes the tag "grade_list", which onReload matches to load the grades
                        // again.
                        APIError error = APIError.parseError(response, StudentAdminProcessActivity.this, "grade_list");
                        txtError.setText(error.message());
                        viewAnimator.setDisplayedChild(2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    txtError.setText(getString(R.string.somethingwrong));
                    viewAnimator.setDisplayedChild(2);
                }
            }

            @Override
            public void onFailure(Call<GradeListResponse> call, Throwable t) {
                // Ignores canceled calls and calls that a newer request has replaced.
                if (!call.isCanceled() && call == gradeCall) {
                    txtError.setText("Not Connected! Please check your internet connection.");
                    viewAnimator.setDisplayedChild(2);
                }
            }
        });
    }

    /**
     * Finds the grade whose id equals gradeId, then the class in it whose id equals classId, and
     * writes their names over the placeholders. If nothing matches, the placeholders stay.
     */
    private void showPlacement() {
        if (gradeBeans == null) {
            return;
        }
        for (GradeBean grade : gradeBeans) {
            if (grade.getGradeId() != null && grade.getGradeId().equals(gradeId)) {
                txtGrade.setText(grade.getGradeName());
                if (grade.getClassList() != null) {
                    for (GradeBean.ClassBean section : grade.getClassList()) {
                        if (section.getSectionId() != null && section.getSectionId().equals(classId)) {
                            txtClass.setText(section.getSectionName());
                        }
                    }
                }
            }
        }
    }

    private void getYearList() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null) {
            return;
        }
        // The year list is loaded at start and on reload. Its result fills yearBeans, which
        // showYears reads.
        yearCall = SmartSchoolApp.getInstance().getApi().getYearList(admin.getSchoolId());
        yearCall.enqueue(new Callback<GetYearListResponse>() {
            @Override
            public void onResponse(Call<GetYearListResponse> call, Response<GetYearListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // If the status is false or the result is null, yearBeans keeps its
                        // previous list.
                        if (response.body().isStatus() && response.body().getResult() != null) {
                            yearBeans = response.body().getResult();
                        }
                    } else {
                        // The error is parsed with the tag "get_year_list". Nothing else is shown
                        // here.
                        APIError.parseError(response, StudentAdminProcessActivity.this, "get_year_list");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.showSnackBar(btnSubmit, getString(R.string.somethingwrong));
                }
            }

            @Override
            public void onFailure(Call<GetYearListResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.showSnackBar(btnSubmit, "Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    /**
     * The years a student can be placed in: every year not yet completed.
     */
    private List<String> getSchoolYears() {
        List<String> years = new ArrayList<>();
        for (ActiveYearParams year : yearBeans) {
            // Skips entries with a null year. For statuses "ACTIVE", null and "completed", the
            // first two are kept and the third is dropped, because case is ignored.
            if (year.getSchoolYear() != null && (year.getStatus() == null || !year.getStatus().equalsIgnoreCase("COMPLETED"))) {
                years.add(year.getSchoolYear());
            }
        }
        return years;
    }

    private void showYears() {
        final List<String> years = getSchoolYears();
        // The list is also empty while the year request has not yet answered.
        if (years.isEmpty()) {
            Toast.makeText(this, getString(R.string.no_acedmic_year), Toast.LENGTH_SHORT).show();
            return;
        }
        listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.list_dropdown_item, years));
        listPopupWindow.setAnchorView(etAcedamicYear);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A new year makes the old grade and class ids meaningless, so both are cleared.
                // gradeBeans is null until the reload answers, and in that window the grade
                // drop-down shows only a no-data toast.
                etAcedamicYear.setText(years.get(position));
                etAcedamicYear.setError(null);
                txtGrade.setText(getString(R.string.select_grade_label));
                txtClass.setText(getString(R.string.select_class_label));
                gradeId = null;
                classId = null;
                gradeBeans = null;
                getGradeList();
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }

    /**
     * The grade drop-down lists every grade; the class drop-down lists the classes of the grade
     * picked. Picking a grade clears the class.
     */
    private void showGradesOrClasses(RelativeLayout anchor, final String which) {
        // Grades are not loaded yet, or the year has none.
        if (gradeBeans == null || gradeBeans.isEmpty()) {
            Toast.makeText(this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            return;
        }
        final List<String> names = new ArrayList<>();
        final List<String> ids = new ArrayList<>();
        if (which.equals("grade")) {
            for (GradeBean grade : gradeBeans) {
                // Grades are de-duplicated by name, and the first id with each name is kept. names
                // and ids stay parallel, so the clicked position indexes both lists.
                if (!names.contains(grade.getGradeName())) {
                    names.add(grade.getGradeName());
                    ids.add(grade.getGradeId());
                }
            }
        } else {
            // A class needs a grade picked first, since gradeId selects which classes to list.
            if (txtGrade.getText().toString().equals(getString(R.string.select_grade_label))) {
                Toast.makeText(this, getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                return;
            }
            for (GradeBean grade : gradeBeans) {
                // Every grade entry with the matching id adds its classes to the list.
                if (grade.getGradeId() != null && grade.getGradeId().equals(gradeId) && grade.getClassList() != null) {
                    for (GradeBean.ClassBean section : grade.getClassList()) {
                        names.add(section.getSectionName());
                        ids.add(section.getSectionId());
                    }
                }
            }
        }
        listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.list_dropdown_item, names));
        listPopupWindow.setAnchorView(anchor);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (which.equals("grade")) {
                    txtGrade.setText(names.get(position));
                    // Picking a grade clears the class, so a class from another grade can't remain
                    // selected.
                    gradeId = ids.get(position);
                    txtClass.setText(getString(R.string.select_class_label));
                    classId = null;
                } else {
                    txtClass.setText(names.get(position));
                    classId = ids.get(position);
                }
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 285 with RESULT_OK and data, the "api" extra names which call to
        // repeat.
        if (requestCode == 285 && resultCode == RESULT_OK && data != null) {
            onReload(data.getStringExtra("api"));
        }
    }

    @Override
    public void onReload(String tag) {
        // The tags match those given to APIError.parseError. A null tag does nothing.
        if (tag == null) {
            return;
        }
        if (tag.equals("grade_list")) {
            getGradeList();
        } else if (tag.equals("get_year_list")) {
            getYearList();
        } else if (tag.equals("update_admin_process") && validate()) {
            submit();
        }
    }

    @Override
    protected void onDestroy() {
        // Hides progress and cancels the tracked calls. The isCanceled checks in their callbacks
        // then skip all UI work.
        Utility.hideProgress();
        if (gradeCall != null) {
            gradeCall.cancel();
        }
        if (yearCall != null) {
            yearCall.cancel();
        }
        super.onDestroy();
    }
}
