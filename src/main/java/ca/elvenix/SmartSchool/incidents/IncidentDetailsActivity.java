/*
 * Shows one incident passed in through the launching Intent, lets staff edit its date, time, title
 * and details, and posts the edited incident back to the server. onCreate binds the views, wires
 * the history tab group and reads the IncidentBean extra. setValues then fills the form and starts
 * getStudentInfo, whose result is kept in studentInfobean and drawn by setPrimaryContactView into
 * the physician and emergency-contact fields. The date and time pickers write straight into the
 * form's text views, and updateIncident later reads those views back into the same IncidentBean
 * before sending it. Both network calls are kept in fields so onDestroy can cancel them.
 */
package ca.elvenix.SmartSchool.incidents;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.BaseActivity;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.homework.adapter.NewFilesAdapter;
import ca.elvenix.SmartSchool.incidents.model.IncidentBean;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.GetStudentProfileResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.server.sharedmodels.ParentDetailsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.PhysicianDetailsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentCompleteDetailsBean;

import com.hbb20.CountryCodePicker;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All state lives in instance fields and the form is filled from the Intent extra in onCreate, so
 * a recreated activity reloads the incident and fetches the profile again, and unsaved edits are
 * lost.
 */
public class IncidentDetailsActivity extends BaseActivity {


    /**
     * Intent extra key under which the caller puts a Serializable IncidentBean; onCreate casts
     * whatever is stored here, so any other type under this key fails the cast.
     */
    public static final String OBJECT="object";
    @BindView(R.id.sgStudentHistory)
    SegmentedGroup sgStudentHistory;
    @BindView(R.id.rb_student_details_hist)
    RadioButton rb_student_details_hist;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.viewanim_studenthist)
    ViewAnimator viewanim_studenthist;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvAttachments_incident)
    RecyclerView rvAttachments;
    @BindView(R.id.txt_incident_date_heading)
    TextView txtDateHeading;
    @BindView(R.id.txt_incident_date_value)
    TextView txtDateValue;
    @BindView(R.id.txt_incident_time_value)
    TextView txtTimeValue;
    @BindView(R.id.txt_incident_title_heading)
    TextView txtTitleHeading;
    @BindView(R.id.txt_incident_title_value)
    EditText txtTitleValue;
    @BindView(R.id.txt_incident_grade_value)
    TextView txtGradeValue;
    @BindView(R.id.txt_incident_name_value)
    TextView txtNameValue;
    @BindView(R.id.txt_incident_studentid_value)
    TextView txtstudentidvalue;
    @BindView(R.id.txt_incident_section_value)
    TextView txtSectionValues;
    @BindView(R.id.txt_incident_message_value)
    EditText txtMessageValue;

    @BindView(R.id.llAttachment_incident)
    LinearLayout llAttachment;
    @BindView(R.id.txt_empty)
    TextView txtEmpty;
    @BindView(R.id.et_pci_first_name)
    TextView etPciFirstName;
    @BindView(R.id.et_pci_last_name)
    TextView etPciLastName;
    @BindView(R.id.et_pci_phone_number)
    TextView etPciPhoneNumber;
    @BindView(R.id.country_code_pci)
    CountryCodePicker countryCodePci;
    @BindView(R.id.et_pci_fax_number)
    TextView etPciFaxNumber;
    @BindView(R.id.et_pci_address)
    TextView etPciAddress;
    @BindView(R.id.et_ec_first_name)
    EditText etEcFirstName;
    @BindView(R.id.et_ec_last_name)
    EditText etEcLastName;
    @BindView(R.id.et_ec_phone)
    EditText etEcPhone;
    @BindView(R.id.country_code_ec)
    CountryCodePicker countryCodeEc;
    @BindView(R.id.et_ec_relation)
    EditText etEcRelation;
    @BindView(R.id.et_ec_email)
    EditText etEcEmail;
    @BindView(R.id.et_ec_address)
    AutoCompleteTextView etEcAddress;
    /**
     * The incident on screen; updateIncident writes the edited form values into this same object
     * and posts it, so it is both the source of the form and the request body.
     */
    IncidentBean entity;
    private NewFilesAdapter filesAdapter;
    /**
     * Set by the date picker as yyyy-MM-dd; updateIncident reads the date text view instead of
     * this field.
     */
    String selectedDate;
    String incidentTime;
    /**
     * Holds the incident's attachments for the adapter; it is cleared before refilling so repeated
     * setValues calls do not duplicate rows.
     */
    private List<FilesBean>selectedFiles=new ArrayList<>();
    /**
     * Kept so onDestroy can cancel an update that is still in flight.
     */
    private Call<CommonResponse> commonCall;
    private Call<GetStudentProfileResponse> getStudentInfoCall;
    /**
     * Null until getStudentInfo gets a successful response with status true; both places that draw
     * the contact fields check it first.
     */
    private StudentCompleteDetailsBean studentInfobean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incident_detailsactivity);
        // Must run after setContentView, because the bindings look up ids in the inflated layout;
        // every @BindView field is null before this line.
        ButterKnife.bind(this);

        getActionBarFunction();


        // Picking the student details tab shows the inner animator's first child and redraws the
        // contact fields, but only once the profile has arrived; before that the fields keep their
        // layout defaults.
        sgStudentHistory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_med_hist) {
                } else if (i == R.id.rb_incident_hist) {
                } else if (i == R.id.rb_student_details_hist) {

                    viewanim_studenthist.setDisplayedChild(0);
                    if(studentInfobean!=null){
                        setPrimaryContactView();
                    }


                }
            }
        });


        // The extras are checked before the cast, so a launch with no extras leaves entity null
        // and the form empty.
        if(getIntent().getExtras()!=null){
            entity=(IncidentBean) getIntent().getSerializableExtra(OBJECT);
            if(entity!=null){
                setValues();
            }
        }
    }

    private void getActionBarFunction() {

        setSupportActionBar(toolbar);
        // requireNonNull makes a missing action bar fail here, during setup, rather than at a
        // later call.
        Objects.requireNonNull(getSupportActionBar()).setElevation(5);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.student_incident_details));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed runs first; the super call's return value is then passed through.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Precondition: entity has at least one student, since every student field reads index 0, and
     * an empty list throws out of onCreate. The profile fetch starts first, so the network call
     * overlaps with filling the rest of the form. Each field is set only when its value is
     * non-null; otherwise the layout default stays.
     */
    private void setValues() {
        if(entity!=null){


            getStudentInfo(entity.getStudents().get(0).getStudentId());

            if(entity.getDateOfIncident()!=null){
                txtDateValue.setText(entity.getDateOfIncident());
            }
            if(entity.getTimeOfIncident()!=null){
                txtTimeValue.setText(entity.getTimeOfIncident());
            }

            if(entity.getTitle()!=null){
                txtTitleValue.setText(entity.getTitle());
            }
            if(entity.getStudents().get(0).getGradeId()!=null){
                txtGradeValue.setText(entity.getStudents().get(0).getGradeId());
            }
            if(entity.getStudents().get(0).getFirstName()!=null){
                // Both name branches write the same first-plus-last text, so the label is set when
                // either part exists; string concatenation renders a missing part as the word
                // null.
                txtNameValue.setText(entity.getStudents().get(0).getFirstName()+" "+entity.getStudents().get(0).getLastName());
            }
            if(entity.getStudents().get(0).getLastName()!=null){
                txtNameValue.setText(entity.getStudents().get(0).getFirstName()+" "+entity.getStudents().get(0).getLastName());
            }

            if(entity.getStudents().get(0).getStudentId()!=null){
                txtstudentidvalue.setText(entity.getStudents().get(0).getStudentId());
            }
            if(entity.getStudents().get(0).getClassId()!=null){
                txtSectionValues.setText(entity.getStudents().get(0).getClassId());
            }
            if(entity.getDetailsOfIncident()!=null){
                txtMessageValue.setText(entity.getDetailsOfIncident());
            }
            // The adapter is created only when there are attachments. With none, the whole
            // attachment section is hidden and filesAdapter stays null.
            if(entity.getAttachments()!=null&& entity.getAttachments().size()>0){
                rvAttachments.setLayoutManager(new LinearLayoutManager(this));
                filesAdapter = new NewFilesAdapter(this,true);
                rvAttachments.setAdapter(filesAdapter);
                selectedFiles.clear();
                if(entity.getAttachments()!=null&&entity.getAttachments().size()>0){
                    selectedFiles.addAll(entity.getAttachments());
                }

                filesAdapter.addItem(selectedFiles);
            }else {
                llAttachment.setVisibility(View.GONE);
            }

            // Child 1 of viewAnimator holds the filled form.
            viewAnimator.setDisplayedChild(1);
        }else {
            viewAnimator.setDisplayedChild(2);
        }


    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cancelling makes Retrofit deliver onFailure with isCanceled true, which both callbacks
        // treat as a no-op. They therefore leave the views and the progress dialog of the
        // destroyed activity alone.
        if (getStudentInfoCall != null) {
            getStudentInfoCall.cancel();
        }
        if (commonCall != null) {
            commonCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    /**
     * The date and time views open pickers. The update button validates the title first, so only
     * the first blank field gets an error, and no request is sent until both fields are non-blank
     * after trimming.
     */
    @OnClick({R.id.txt_incident_date_value, R.id.txt_incident_time_value, R.id.btn_update})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.txt_incident_date_value:
                setDate(txtDateValue);
                break;

            case R.id.txt_incident_time_value:
                setTime();
                break;

            case R.id.btn_update:
                if (txtTitleValue.getText().toString().trim().isEmpty()) {
                    txtTitleValue.setError(getString(R.string.enter_title));
                } else if (txtMessageValue.getText().toString().trim().isEmpty()) {
                    txtMessageValue.setError(getString(R.string.enter_msg));
                } else {
                    updateIncident();
                }
                break;
        }

    }

    /**
     * The text views are read rather than selectedDate or incidentTime, so the date and time sent
     * are whatever the views show, whether picked or as loaded. updatedBy comes from the signed-in
     * admin's email and updatedOn from Utility.getCurrentDate. The entity is changed in place
     * before the call, so the edits stay in memory even if the request fails.
     */
    public void updateIncident() {
        if(entity==null){
            return;
        }
        entity.setDateOfIncident(txtDateValue.getText().toString());
        entity.setTimeOfIncident(txtTimeValue.getText().toString());
        entity.setTitle(txtTitleValue.getText().toString());
        entity.setDetailsOfIncident(txtMessageValue.getText().toString());
        entity.setUpdatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
        entity.setUpdatedOn(Utility.getCurrentDate());
        Utility.showProgress(this, getString(R.string.processing));

        commonCall = SmartSchoolApp.getInstance().getApi().updateIncident(entity);

        commonCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // Progress is hidden before anything else, so it also closes on a non-2xx
                // response, which shows no message at all.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        // The server's own message is shown for both status values; the status
                        // only selects the branch.
                        if (response.body().isStatus()) {

                            Toast.makeText(IncidentDetailsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(IncidentDetailsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the body, such as a null body on a 2xx response,
                    // ends here with a generic error message.
                    e.printStackTrace();
                    Toast.makeText(IncidentDetailsActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // A cancelled call comes from onDestroy, so nothing is shown; any other failure is
                // reported as a connectivity problem.
                if (call.isCanceled()) {

                } else {
                    Utility.hideProgress();
                    Toast.makeText(IncidentDetailsActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The picker opens on today's date. monthOfYear is zero-based, as Calendar.MONTH expects, so
     * it is stored without adjustment. The result is formatted as yyyy-MM-dd with Locale.US, so
     * the digits stay ASCII whatever the device locale.
     */
    private void setDate(final TextView textView) {
        final Calendar mCalender = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener mDateListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                mCalender.set(Calendar.YEAR, year);
                mCalender.set(Calendar.MONTH, monthOfYear);
                mCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                textView.setText(sdf.format(mCalender.getTime()));
                selectedDate = sdf.format(mCalender.getTime());

            }
        };
        DatePickerDialog dialog = new DatePickerDialog(this, R.style.datepickerCustom, mDateListener,
                mCalender.get(Calendar.YEAR),
                mCalender.get(Calendar.MONTH),
                mCalender.get(Calendar.DATE));

        dialog.show();

    }

    /**
     * The dialog opens at the current hour and minute in 12-hour mode, but the listener still gets
     * the hour as 0 to 23. The parts are joined without padding and run through Joda's HH:mm:ss
     * parser and printer to pad them: hour 9 and minute 5 give 9:5:00, which prints as 09:05:00. A
     * parse error is only logged and leaves the time view unchanged.
     */
    public void setTime() {
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);

        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(this, R.style.datepickerCustom, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                try {
                    String time = selectedHour + ":" + selectedMinute + ":" + "00";
                    if (time != null && !time.isEmpty()) {
                        DateTimeFormatter formatter = DateTimeFormat.forPattern("HH:mm:ss");
                        LocalTime localTime = formatter.parseLocalTime(time);
                        incidentTime = formatter.print(localTime);
                        txtTimeValue.setText(incidentTime);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, hour, minute, false);
        mTimePicker.setTitle(getString(R.string.select_time_label));
        mTimePicker.show();
    }
    //getting student information, including parent details
    private void getStudentInfo(String studentId) {
        // Progress is shown with the application context and hidden on every path except a
        // cancelled call. A 2xx response with status true stores the profile and draws the contact
        // fields. Status false leaves studentInfobean null, so later tab switches also draw
        // nothing. Non-2xx responses go to APIError.parseError under the get_student_info tag.
        Utility.showProgress(getApplicationContext(), getString(R.string.processing));
        getStudentInfoCall = SmartSchoolApp.getInstance().getApi().getStudentsInfo(SmartSchoolApp.getInstance().getAdmin().getSchoolId(), studentId);
        getStudentInfoCall.enqueue(new Callback<GetStudentProfileResponse>() {
            @Override
            public void onResponse(Call<GetStudentProfileResponse> call, Response<GetStudentProfileResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            studentInfobean = response.body().getResult();
                            // Child 0 of the inner animator is the student details page.
                            viewanim_studenthist.setDisplayedChild(0);
                            if(studentInfobean!=null){
                                setPrimaryContactView();
                            }

                        } else {

                        }
                    } else {
                        Utility.hideProgress();
                        APIError.parseError(response, IncidentDetailsActivity.this, "get_student_info");


                    }

                } catch (Exception e) {
                    // A null body or an error while drawing the fields ends here, and progress is
                    // hidden again so the dialog cannot stay open.
                    Utility.hideProgress();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetStudentProfileResponse> call, Throwable t) {
                if (call.isCanceled()) {

                } else {

                    Utility.hideProgress();

                }
            }
        });
    }
    /**
     * Chooses the contact shown in the emergency section. A set primaryContact is compared
     * case-insensitively: MOTHER takes parent2, FATHER takes parent1 and GUARDIAN takes guardian,
     * while any other value or a null slot keeps the empty new bean. With primaryContact null or
     * empty and parent1 non-null, parent1 is used if its first name is non-empty, otherwise
     * parent2 if its first name is; a null parent1 keeps the empty bean. Exceptions are logged and
     * the current choice is returned, so the result is never null.
     */
    public ParentDetailsBean setPrimaryContactBean() {
        ParentDetailsBean parentDetailsBean = new ParentDetailsBean();
        try {
            if(studentInfobean!=null) {
                if (studentInfobean.getPrimaryContact()!=null&&!studentInfobean.getPrimaryContact().isEmpty() ){
                    if(studentInfobean.getPrimaryContact().equalsIgnoreCase("MOTHER".toUpperCase().toUpperCase())){
                        if(studentInfobean.getParent2()!=null){
                            parentDetailsBean=studentInfobean.getParent2();
                        }
                    }  else  if(studentInfobean.getPrimaryContact().equalsIgnoreCase("FATHER".toUpperCase())){
                        if(studentInfobean.getParent1()!=null){
                            parentDetailsBean=studentInfobean.getParent1();
                        }

                    }  else  if(studentInfobean.getPrimaryContact().equalsIgnoreCase("GUARDIAN".toUpperCase())){
                        if(studentInfobean.getGuardian()!=null){
                            parentDetailsBean=studentInfobean.getGuardian();
                        }
                    }

                }else {
                    if(studentInfobean.getParent1()!=null)
                        if(studentInfobean.getParent1().getFirstName()!=null&&!studentInfobean.getParent1().getFirstName().isEmpty())
                            parentDetailsBean=studentInfobean.getParent1();
                        else if(studentInfobean.getParent2().getFirstName()!=null&&!studentInfobean.getParent2().getFirstName().isEmpty()){
                            parentDetailsBean=studentInfobean.getParent2();
                        }

                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return parentDetailsBean;
    }
    /**
     * Fills the physician fields, then the emergency-contact fields from setPrimaryContactBean.
     * Callers check studentInfobean first, because it is dereferenced directly here. All work sits
     * in one try, so the first exception, such as a country code that is not a number, skips every
     * field after it.
     */
    public void setPrimaryContactView(){
        try{
            if(studentInfobean.getPhysicianDetails()!=null){
                PhysicianDetailsBean physicianDetailsBean=studentInfobean.getPhysicianDetails();
                if(physicianDetailsBean.getFirstName()!=null){
                    etPciFirstName.setText(physicianDetailsBean.getFirstName());
                }if(physicianDetailsBean.getLastName()!=null){
                    etPciLastName.setText(physicianDetailsBean.getLastName());
                }if(physicianDetailsBean.getPhone()!=null&&!physicianDetailsBean.getPhone().isEmpty()){
                    if(physicianDetailsBean.getPhone().contains(")")){
                        // Phones with a bracketed code are split at the last ')'. For (+1)5551234,
                        // the code is the text from index 2 up to the bracket, 1, and the number
                        // is 5551234. The code is read from index 2, after two leading characters.
                        String countryCode=physicianDetailsBean.getPhone().substring(2,physicianDetailsBean.getPhone().lastIndexOf(")"));
                        String phoneNumber=physicianDetailsBean.getPhone().substring(physicianDetailsBean.getPhone().lastIndexOf(")")+1);
                        etPciPhoneNumber.setText(phoneNumber);
                        countryCodePci.setCountryForPhoneCode(Integer.parseInt(countryCode));
                    }else {
                        etPciPhoneNumber.setText(physicianDetailsBean.getPhone());
                    }
                }if(physicianDetailsBean.getFax()!=null){
                    etPciFaxNumber.setText(physicianDetailsBean.getFax());
                }if(physicianDetailsBean.getAddress()!=null){
                    // Only the first address line is shown for the physician.
                    etPciAddress.setText(physicianDetailsBean.getAddress().getAddressLine1());

                }

            }
            // This runs whether or not physician details exist, so the emergency fields fill on
            // their own.
            ParentDetailsBean parentDetailsBean=setPrimaryContactBean();
            if(parentDetailsBean!=null){
                if(parentDetailsBean.getEmailId()!=null){
                    etEcEmail.setText(parentDetailsBean.getEmailId());
                }if(parentDetailsBean.getFirstName()!=null){
                    etEcFirstName.setText(parentDetailsBean.getFirstName());
                }if(parentDetailsBean.getLastName()!=null){
                    etEcLastName.setText(parentDetailsBean.getLastName());
                }if(parentDetailsBean.getPhoneNo()!=null&&!parentDetailsBean.getPhoneNo().isEmpty()){
                    if(parentDetailsBean.getPhoneNo().contains(")")){
                        // This uses the same split as the physician phone; a non-numeric code
                        // makes parseInt throw, which leaves the relation and address unset.
                        String countryCode=parentDetailsBean.getPhoneNo().substring(2,parentDetailsBean.getPhoneNo().lastIndexOf(")"));
                        String phoneNumber=parentDetailsBean.getPhoneNo().substring(parentDetailsBean.getPhoneNo().lastIndexOf(")")+1);
                        etEcPhone.setText(phoneNumber);
                        countryCodeEc.setCountryForPhoneCode(Integer.parseInt(countryCode));
                    }else {
                        etEcPhone.setText(parentDetailsBean.getPhoneNo());
                    }
                }if(parentDetailsBean.getRelation()!=null){
                    etEcRelation.setText(parentDetailsBean.getRelation());
                }if(parentDetailsBean.getAddress()!=null){
                    // An empty full address leaves the field at its previous text.
                    if(!parentDetailsBean.getAddress().getFullAddress().isEmpty())
                    etEcAddress.setText(parentDetailsBean.getAddress().getFullAddress());
                }

            }







        }catch (Exception e){
                e.printStackTrace();
        }

    }
}
