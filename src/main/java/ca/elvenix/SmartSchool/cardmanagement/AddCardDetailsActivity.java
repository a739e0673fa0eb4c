/*
 * Screen for creating or editing the access card of one student or staff member, who arrives as a
 * bean in the launching intent's extras. On start it requests the school's timings and the
 * existing card for that profile in parallel. A found card fills the form and turns the save
 * button into an update button. Pickers and two switches write into the views and boolean fields,
 * and the save click copies them all into a CardDetailsBean. That bean is then posted to the save
 * or the update endpoint, chosen by the button's current label, and a successful call closes the
 * screen.
 */
package ca.elvenix.SmartSchool.cardmanagement;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.cardmanagement.model.CardDetailsBean;
import ca.elvenix.SmartSchool.cardmanagement.model.GetCardProfilesByTypeResponse;
import ca.elvenix.SmartSchool.configuration.models.GetSchoolInfoResponse;
import ca.elvenix.SmartSchool.configuration.models.SchoolInfoBean;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form state lives in the bound views plus a few mirror fields, and getCardDetails gathers both
 * into the request.
 */
public class AddCardDetailsActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_profile_pic)
    ImageView iv_profile_pic;

    @BindView(R.id.tv_last_name)
    TextView tv_last_name;

    @BindView(R.id.tv_first_name)
    TextView tv_first_name;

    @BindView(R.id.tv_userId)
    TextView tv_userId;

    @BindView(R.id.et_card_id)
    EditText et_card_id;

    @BindView(R.id.tv_deactive_date)
    TextView tv_deactive_date;

    @BindView(R.id.tv_expiry_date)
    TextView tv_expiry_date;

    @BindView(R.id.tv_actiation_date)
    TextView tv_actiation_date;

    @BindView(R.id.btn_save)
    Button btn_save;

    @BindView(R.id.mySwitch)
    Switch mySwitch;

    @BindView(R.id.ActiviteOfHoursSwitch)
    Switch ActiviteOfHoursSwitch;

    @BindView(R.id.studentid)
    TextView studentid;

    @BindView(R.id.active_alyout)
    LinearLayout active_alyout;

    @BindView(R.id.tv_start_time)
    TextView tv_start_time;

    @BindView(R.id.tv_end_time)
    TextView tv_end_time;

    /**
     * Mirrors the card-active switch and is sent as the card's active flag. It is kept in step by
     * the switch listener and by setValues.
     */
    boolean defaultValue=true;
    /**
     * Mirrors the after-hours switch and is sent as the allow-after-hours flag.
     */
    boolean IsactiviteOfHours=true;
    StaffDetailsBean staffDetailsBean;
    StudentAcademicBean studentAcademicBean;

    /**
     * Kept as a field so getSchoolInfo can tell whether a card lookup has been started and so
     * leave the progress dialog to it.
     */
    Call<GetCardProfilesByTypeResponse> getCardResponse;
    /**
     * Holds the card returned by the lookup, or null for a profile without a card. getCardDetails
     * fills this same object, so any fields the form does not set keep the values the server sent.
     */
    CardDetailsBean cardDetailsBean;
    Call<CommonResponse> commonApi;
    /**
     * Sent with the card lookup and the saved card. It stays empty for a staff member whose role
     * is null.
     */
    String profileType="";
    /**
     * Used both as the intent extra value that marks a student and, upper-cased, as the student
     * profile type.
     */
    String student="student";
    private Call<GetSchoolInfoResponse> Schoolcall;
    private SchoolInfoBean schoolInfoBeanresult;
    /**
     * Raw start and end time strings from the school info response, used only to prefill empty
     * time fields.
     */
    String schoolStarttime, schoolEndtime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card_details);
        ButterKnife.bind(this);
        setHeaderInfo();
        // Runs in parallel with the card lookup below, and either reply may arrive first. When the
        // school timings land first, a stored card's times overwrite them in setValues. When the
        // card lands first, getschooltimings skips the fields it already filled.
        getSchoolInfo();
        if(getIntent().getExtras()!=null)
        {
            // The "student" extra must be present whenever there are extras, because its value is
            // compared directly. A value equal to "student", ignoring case, selects the student
            // bean and anything else selects the staff bean.
            if(getIntent().getExtras().getString("student").equalsIgnoreCase(student)){
                studentAcademicBean=(StudentAcademicBean)getIntent().getExtras().get("StudentCardData");

            }
            else

                staffDetailsBean=(StaffDetailsBean)getIntent().getExtras().get("staffcarddata");

        }

        // The student branch runs only when a student bean was passed. profileType must be set
        // before getCardInfoByProfileId, which sends it with the request.
        if (student==student && studentAcademicBean!=null)
        {
            this.profileType=student.toUpperCase();
            this.tv_first_name.setText(this.studentAcademicBean.getFirstName());
            this.tv_last_name.setText(this.studentAcademicBean.getLastName());
            // Only the student layout relabels the ID field and shows active_alyout. For staff
            // these keep their layout defaults.
            studentid.setText("Student ID*");
            active_alyout.setVisibility(View.VISIBLE);
            tv_userId.setText(this.studentAcademicBean.getStudentId());
            if (studentAcademicBean.getProfilePic()!=null && !studentAcademicBean.getProfilePic().isEmpty()) {
                // The stored picture path is relative and is appended to the API base URL. The
                // AuthToken header is attached so the image request is authorised like the API
                // calls.
                String profileUrl = AppApi.BASE_URL + studentAcademicBean.getProfilePic();

                GlideUrl glideUrl = new GlideUrl(profileUrl, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                        .build());

                Glide.with(this).load(glideUrl).into(iv_profile_pic);
            } else {
                Glide.with(this).load(R.drawable.no_image).into(iv_profile_pic);
            }
            getCardInfoByProfileId(studentAcademicBean.getStudentId());
        }
        if (this.staffDetailsBean!=null)
        {
            // A role equal to DRIVER, ignoring case, gives the DRIVER type. Any other non-null
            // role gives STAFF.
            if (this.staffDetailsBean.getRole()!=null){
                if (this.staffDetailsBean.getRole().equalsIgnoreCase("DRIVER".toUpperCase()))
                    this.profileType="DRIVER".toUpperCase();
                else
                    this.profileType="STAFF".toUpperCase();
            }

            this.tv_first_name.setText(this.staffDetailsBean.getFirstName());
            this.tv_last_name.setText(this.staffDetailsBean.getLastName());
            tv_userId.setText(this.staffDetailsBean.getStaffId());
            if (staffDetailsBean.getProfilePic()!=null && !staffDetailsBean.getProfilePic().isEmpty()) {
                String profileUrl = AppApi.BASE_URL + staffDetailsBean.getProfilePic();

                GlideUrl glideUrl = new GlideUrl(profileUrl, new LazyHeaders.Builder()
                        .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                        .build());

                Glide.with(this).load(glideUrl).into(iv_profile_pic);
            } else {
                Glide.with(this).load(R.drawable.no_image).into(iv_profile_pic);
            }
            getCardInfoByProfileId(staffDetailsBean.getStaffId());
        }
        // Keeps defaultValue equal to the active switch's state whenever the user flips it.
        mySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    defaultValue=true;
                }else{
                    defaultValue=false;
                }
            }
        });


        // Keeps IsactiviteOfHours equal to the after-hours switch's state.
        ActiviteOfHoursSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    IsactiviteOfHours=true;
                }else{
                    IsactiviteOfHours=false;
                }
            }
        });
    }

    /**
     * The title uses the signed-in school's name and year when an admin is present and the app
     * name otherwise. The subtitle is wrapped in small tags to render in a smaller size.
     */
    private void setHeaderInfo() {
        setSupportActionBar(toolbar);

        if (SmartSchoolApp.getInstance().getAdmin() != null) {
            getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName() + " " + SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        } else {
            getSupportActionBar().setTitle(getString(R.string.app_name));
        }
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.card_management) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * A single handler serves the save button and the five picker fields, dispatching on the
     * clicked view's id.
     */
    @OnClick({R.id.btn_save, R.id.tv_start_time, R.id.tv_end_time, R.id.tv_actiation_date, R.id.tv_expiry_date, R.id.tv_deactive_date})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_actiation_date:
                setDate(tv_actiation_date);
                break;
            case R.id.tv_expiry_date:
                setDate(tv_expiry_date);
                break;
            case R.id.tv_start_time:
                setstarttimeHHmm(tv_start_time);
                break;
            case R.id.tv_end_time:
                setendTimeHHmm(tv_end_time);
                break;
            case R.id.tv_deactive_date:
                // The current activation text is passed along so the deactivation picker can set
                // its earliest selectable day from it. That text may be empty if no activation
                // date was chosen.
                if (tv_deactive_date!=null && tv_actiation_date!=null){
                    String selecteactivateDate=tv_actiation_date.getText().toString().trim();
                    setDeactivationDate(tv_deactive_date,selecteactivateDate);
                }

                break;

            case R.id.btn_save:
                // The update path is taken only when the card lookup set the button label to the
                // update string. Otherwise a new card is saved.
                if (btn_save.getText().toString().equalsIgnoreCase(getString(R.string.update))){
                    // Both branches check the same fields in the same order and stop at the first
                    // empty one. The expiry date is not required.
                    if (et_card_id.getText().toString().isEmpty()) {
                        Toast.makeText(this, "Enter Card Number", Toast.LENGTH_LONG).show();
                    } else if (tv_actiation_date.getText().toString().isEmpty()) {
                        Toast.makeText(this, "select Activition Date", Toast.LENGTH_LONG).show();
                    } else if (tv_deactive_date.getText().toString().isEmpty()) {
                        Toast.makeText(this, "select Deactivition Date", Toast.LENGTH_LONG).show();
                    } else if (tv_start_time.getText().toString().isEmpty()) {
                        Toast.makeText(this, "select Start Time", Toast.LENGTH_LONG).show();
                    } else if (tv_end_time.getText().toString().isEmpty()) {
                        Toast.makeText(this, "select End Time", Toast.LENGTH_LONG).show();
                    } else {
                        CardDetailsBean cardDetailsBean = getCardDetails();
                        updateCardProfile(cardDetailsBean);
                    }
                }
                else {
                    if (et_card_id.getText().toString().isEmpty()) {
                        Toast.makeText(this, "Enter Card Number", Toast.LENGTH_LONG).show();
                    } else if (tv_actiation_date.getText().toString().isEmpty()) {
                        Toast.makeText(this, "select Activition Date", Toast.LENGTH_LONG).show();
                    } else if (tv_deactive_date.getText().toString().isEmpty()) {
                        Toast.makeText(this, "select Deactivition Date", Toast.LENGTH_LONG).show();
                    } else if (tv_start_time.getText().toString().isEmpty()) {
                        Toast.makeText(this, "select Start Time", Toast.LENGTH_LONG).show();
                    } else if (tv_end_time.getText().toString().isEmpty()) {
                        Toast.makeText(this, "select End Time", Toast.LENGTH_LONG).show();
                    } else {
                        CardDetailsBean cardDetailsBean = getCardDetails();
                        saveCardProfile(cardDetailsBean);

                    }

                }

                break;
            default:
                break;

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sends the toolbar up arrow through onBackPressed so it gets the same slide animation as
        // the system back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Sets the slide-left/right transition and then runs the default back handling, which
        // closes the screen.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        super.onBackPressed();
    }


    /**
     * Loads the school's daily timings so a new card can start with the school's start and end
     * times.
     */
    private void getSchoolInfo() {

        Schoolcall= SmartSchoolApp.getInstance().getApi().getSchoolInfoById(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
        Schoolcall.enqueue(new Callback<GetSchoolInfoResponse>() {
            @Override
            public void onResponse(Call<GetSchoolInfoResponse> call, Response<GetSchoolInfoResponse> response) {
                // Hides progress only when no card lookup was started. A started lookup hides its
                // own progress when it completes.
                if (getCardResponse == null)
                    Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        // Only a successful HTTP response whose body status is true supplies
                        // timings. Exceptions such as a missing body are printed and ignored.
                        if (response.body().isStatus()) {
                            schoolInfoBeanresult=response.body().getResult();
                            getschooltimings(schoolInfoBeanresult);

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetSchoolInfoResponse> call, Throwable t) {
                // A failed request leaves the time fields for the stored card or the user to fill.
                call.isCanceled();
            }
        });

    }


    /**
     * A null start or end time, or a field already filled (by the stored card), leaves that field
     * as it is.
     */
    private void getschooltimings(SchoolInfoBean schoolInfoBean) {

        if (schoolInfoBean.getSchoolTiming() != null) {
            schoolStarttime = schoolInfoBean.getSchoolTiming().getStartTime();
            schoolEndtime = schoolInfoBean.getSchoolTiming().getEndTime();
            if (schoolStarttime != null && tv_start_time.getText().toString().isEmpty())
                tv_start_time.setText(schoolStarttime);
            if (schoolEndtime != null && tv_end_time.getText().toString().isEmpty())
                tv_end_time.setText(schoolEndtime);

        }
    }

    /**
     * Fetches the profile's existing card, using the school from the admin credential and the
     * profileType set in onCreate. The result decides whether the form is prefilled and whether
     * the save button saves or updates.
     */
    public void getCardInfoByProfileId(String profileId) {
        // Progress is shown before the credential check, and the request callbacks are what hide
        // it again.
        Utility.showProgress(this, getString(R.string.processing));
        CredentialBean accountDetails = SmartSchoolApp.getInstance().getAdmin();
        if (accountDetails == null) {

            return;
        }
        getCardResponse =  SmartSchoolApp.getInstance().getApi().getCardProfileByType(profileId,accountDetails.getSchoolId(), profileType);
        getCardResponse.enqueue(new Callback<GetCardProfilesByTypeResponse>() {
            @Override
            public void onResponse(Call<GetCardProfilesByTypeResponse> call, Response<GetCardProfilesByTypeResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        // A true status with a null result means the profile has no card yet, so
                        // the button is set to save. A card is copied into the form and the button
                        // is set to update.
                        if (response.body().isStatus()) {
                            cardDetailsBean = response.body().getResult();
                            if (cardDetailsBean != null) {
                                setValues(cardDetailsBean);
                                btn_save.setText(getString(R.string.update));
                            } else {
                                btn_save.setText(getString(R.string.save));
                            }
                        } else {
                            Toast.makeText(AddCardDetailsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(AddCardDetailsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(AddCardDetailsActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetCardProfilesByTypeResponse> call, Throwable t) {
                // A cancelled call gets no progress change or toast. Other failures are reported
                // as a connectivity problem.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(AddCardDetailsActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Posts a new card. On a true status it shows the server message and closes the screen.
     * Otherwise it shows the message and stays open for corrections.
     */
    private void saveCardProfile(CardDetailsBean cardDetailsBean) {
        Utility.showProgress(this, getString(R.string.processing));
        SmartSchoolApp.getInstance().getAdmin();
        commonApi = SmartSchoolApp.getInstance().getApi().saveCardInfo(cardDetailsBean);
        commonApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            Toast.makeText(AddCardDetailsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            finish();
                        } else
                            Toast.makeText(AddCardDetailsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(AddCardDetailsActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(AddCardDetailsActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(AddCardDetailsActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Copies a stored card into the form, and only non-null fields overwrite what is already
     * shown. The toggle flags are assigned directly as well as through setChecked, because
     * setChecked fires the listener only when the state actually changes.
     */
    public void setValues(CardDetailsBean cardDetailsBean) {
        try {
            if (cardDetailsBean.getActivationDate() != null)
                tv_actiation_date.setText(cardDetailsBean.getActivationDate());
            if (cardDetailsBean.getDeactivationDate() != null)
                tv_deactive_date.setText(cardDetailsBean.getDeactivationDate());
            if (cardDetailsBean.getExpiryDate() != null)
                tv_expiry_date.setText(cardDetailsBean.getExpiryDate());
            if (cardDetailsBean.getFirstName() != null)
                tv_first_name.setText(cardDetailsBean.getFirstName());
            if (cardDetailsBean.getLastName() != null)
                tv_last_name.setText(cardDetailsBean.getLastName());
            if (cardDetailsBean.getProfileId() != null)
                tv_userId.setText(cardDetailsBean.getProfileId());
            if (cardDetailsBean.getCardId() != null)
                et_card_id.setText(cardDetailsBean.getCardId());
            if (cardDetailsBean.getStartTime() != null)
                tv_start_time.setText(cardDetailsBean.getStartTime());
            if (cardDetailsBean.getEndTime() != null)
                tv_end_time.setText(cardDetailsBean.getEndTime());

            if (cardDetailsBean.isAllowAfterHours()) {
                ActiviteOfHoursSwitch.setChecked(true);
                IsactiviteOfHours=true;
            }
            else {
                IsactiviteOfHours=false;
                ActiviteOfHoursSwitch.setChecked(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The active state is applied outside the try, so it is still set when an earlier field
        // throws.
        if (cardDetailsBean.isActive()) {
            mySwitch.setChecked(true);
            defaultValue = true;
        }

        else {
            defaultValue=false;
            mySwitch.setChecked(false);
        }
    }

    /**
     * Builds the request from the current form. It reuses the fetched card when there is one, so
     * that object is changed in place.
     */
    public CardDetailsBean getCardDetails() {
        if (cardDetailsBean == null) {
            cardDetailsBean = new CardDetailsBean();
        }
        cardDetailsBean.setActivationDate(tv_actiation_date.getText().toString());
        cardDetailsBean.setDeactivationDate(tv_deactive_date.getText().toString());
        cardDetailsBean.setCardId(et_card_id.getText().toString());
        cardDetailsBean.setExpiryDate(tv_expiry_date.getText().toString());
        cardDetailsBean.setFirstName(tv_first_name.getText().toString());
        cardDetailsBean.setLastName(tv_last_name.getText().toString());
        cardDetailsBean.setProfileId(tv_userId.getText().toString());
        cardDetailsBean.setActive(defaultValue);
        // For staff the type comes from profileType (DRIVER or STAFF). For students it is always
        // STUDENT.
        if (staffDetailsBean!=null){
            cardDetailsBean.setProfilePic(staffDetailsBean.getProfilePic());
            cardDetailsBean.setProfileType(profileType);
        }
        if (studentAcademicBean!=null){
            cardDetailsBean.setProfilePic(studentAcademicBean.getProfilePic());
            cardDetailsBean.setProfileType(student.toUpperCase());
        }
        // School details come from the stored credential result, not from getAdmin as elsewhere in
        // this screen.
        CredentialBean accountDetails = SmartSchoolApp.getInstance().getCredential().getResult();
        cardDetailsBean.setSchoolAddress(accountDetails.getSchoolAddress());
        cardDetailsBean.setSchoolId(accountDetails.getSchoolId());
        cardDetailsBean.setSchoolName(accountDetails.getSchoolName());
        cardDetailsBean.setSchoolYear(accountDetails.getSchoolYear());
        cardDetailsBean.setStartTime(tv_start_time.getText().toString());
        cardDetailsBean.setEndTime(tv_end_time.getText().toString());
        cardDetailsBean.setAllowAfterHours(IsactiviteOfHours);
        return cardDetailsBean;
    }

    /**
     * Opens a date picker at today's date and writes the chosen day as yyyy-MM-dd. Locale.US keeps
     * the digits and separators fixed whatever the device language.
     */
    private void setDate(final TextView mTextView) {
        final Calendar mCalender = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener mDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Calendar months are zero-based, and DatePicker reports months the same way, so
                // month passes through unchanged.
                mCalender.set(Calendar.YEAR, year);
                mCalender.set(Calendar.MONTH, month);
                mCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "yyyy-MM-dd";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                mTextView.setText(sdf.format(mCalender.getTime()));
            }
        };


        DatePickerDialog mDatePickerDialog = new DatePickerDialog(this, R.style.datepickerCustom, mDateListener,
                mCalender.get(Calendar.YEAR), mCalender.get(Calendar.MONTH), mCalender.get(Calendar.DAY_OF_MONTH));

        mDatePickerDialog.show();

    }

    /**
     * Shares the yyyy-MM-dd format with setDate, so activation text written by setDate parses back
     * here.
     */
    private void setDeactivationDate(final TextView mTextView, String selecteActivitionDate) {
        final Calendar mCalender = Calendar.getInstance();
        String myFormat = "yyyy-MM-dd";
        final SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        // An empty or unparseable activation text leaves data null. The minimum then becomes one
        // day after the current moment.
        Date data = null;
        try {
            data = sdf.parse(selecteActivitionDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        DatePickerDialog.OnDateSetListener mDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                mCalender.set(Calendar.YEAR, year);
                mCalender.set(Calendar.MONTH, month);
                mCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                mTextView.setText(sdf.format(mCalender.getTime()));
            }
        };

        // Deactivation must be at least one day after the activation date
        Calendar mc = Calendar.getInstance();
        // A parsed date is at midnight, so adding one day puts the minimum at midnight of the next
        // day. For example, an activation on the 10th of a month allows the 11th onward.
        if (data != null)
            mc.setTime(data);
        mc.add(Calendar.DAY_OF_MONTH, 1);

        // The picker opens on today's date while its lower bound comes from the activation date.
        DatePickerDialog mDatePickerDialog = new DatePickerDialog(this, R.style.datepickerCustom, mDateListener,
                mCalender.get(Calendar.YEAR), mCalender.get(Calendar.MONTH), mCalender.get(Calendar.DAY_OF_MONTH));
        mDatePickerDialog.getDatePicker().setMinDate((mc.getTimeInMillis()));
        mDatePickerDialog.show();
    }

    /**
     * Same flow as saveCardProfile, but it calls the update endpoint with the modified card.
     */
    private void updateCardProfile(CardDetailsBean cardDetailsBean) {
        Utility.showProgress(this, getString(R.string.processing));
        SmartSchoolApp.getInstance().getAdmin();
        commonApi = SmartSchoolApp.getInstance().getApi().updateCardInfo(cardDetailsBean);
        commonApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            Toast.makeText(AddCardDetailsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            finish();
                        } else
                            Toast.makeText(AddCardDetailsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(AddCardDetailsActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(AddCardDetailsActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(AddCardDetailsActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * One dialog field is shared by the start and end pickers and is replaced each time either one
     * opens.
     */
    TimePickerDialog mStartTimePicker;
    /**
     * Captured once when the activity is created, so both time pickers open at that time rather
     * than the current time.
     */
    private Calendar myCalendar = Calendar.getInstance();
    /**
     * Null until the start picker is first opened, empty while a start has not been chosen, and
     * then a zero-padded HH:mm string.
     */
    String selectedstarttime;

    /**
     * Clears the stored start time first, so cancelling this picker leaves it empty and a later
     * end choice is refused.
     */
    public void setstarttimeHHmm(final TextView mTextView) {
        selectedstarttime = "";
        int mHour, mMinute;

        mHour = myCalendar.get(Calendar.HOUR_OF_DAY);
        mMinute = myCalendar.get(Calendar.MINUTE);

        mStartTimePicker = new TimePickerDialog(AddCardDetailsActivity.this, R.style.datepickerCustom, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {
                        Calendar datetime = Calendar.getInstance();
                        datetime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        datetime.set(Calendar.MINUTE, minute);
                        // Pads each part to two digits. For example, hour 9 and minute 5 give
                        // "9:5", which becomes "09:05".
                        String time1 = hourOfDay+":"+minute;
                        String modifiedTime = "";
                        String[] parts = time1.split(":");
                        String modifiedHours=parts[0].length()==2 ? parts[0] :"0"+parts[0];
                        modifiedTime=modifiedHours+":";
                        String modifiedMintues = parts[1].length()==2 ? parts[1] :"0"+parts[1];
                        modifiedTime=modifiedTime+modifiedMintues;
                        selectedstarttime = modifiedTime;
                        // This formatter is configured but not used. The field receives the
                        // hand-padded string.
                        SimpleDateFormat date_format = new SimpleDateFormat("HH:mm");
                        date_format.setTimeZone(TimeZone.getTimeZone(String.valueOf(Locale.US)));
                        mTextView.setText(selectedstarttime);
                    }
                }, mHour, mMinute, false);
        mStartTimePicker.show();
    }

    public void setendTimeHHmm(final TextView mTextView) {

        // Only the never-opened case is caught here. An empty start time is handled when the end
        // time is chosen.
        if (selectedstarttime == null) {

            Toast.makeText(AddCardDetailsActivity.this, "Please Select Start Time", Toast.LENGTH_SHORT).show();
            return;
        }
        mStartTimePicker = null;
        int mHour, mMinute;
        mHour = myCalendar.get(Calendar.HOUR_OF_DAY);
        mMinute = myCalendar.get(Calendar.MINUTE);

        mStartTimePicker = new TimePickerDialog(AddCardDetailsActivity.this, R.style.datepickerCustom, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {
                        mStartTimePicker = null;
                        // Uses the same zero-padding as the start picker so both strings parse
                        // with HH:mm.
                        String time2 = hourOfDay+":"+minute;
                        String modifiedTime = "";
                        String[] parts = time2.split(":");
                        String modifiedHours=parts[0].length()==2 ? parts[0] :"0"+parts[0];
                        modifiedTime=modifiedHours+":";
                        String modifiedMintues = parts[1].length()==2 ? parts[1] :"0"+parts[1];
                        modifiedTime=modifiedTime+modifiedMintues;
                        String selectedendtime = modifiedTime;
                        if (selectedstarttime != null) {
                            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                            try {
                                // An empty selectedstarttime, left when the start picker was
                                // cancelled, fails to parse. The end field then stays unchanged
                                // and the user is asked for a start time.
                                Date date1 = sdf.parse(selectedstarttime);
                                Date date2 = sdf.parse(selectedendtime);
                                // The comparison is strict, so an end equal to the start is
                                // rejected. For example, a start of 08:30 with an end of 08:30
                                // shows the error and keeps the old end time.
                                if (date1.before(date2)) {
                                    mTextView.setText(selectedendtime);
                                } else {
                                    Toast.makeText(AddCardDetailsActivity.this, "End time is earlier than Start time", Toast.LENGTH_SHORT).show();
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                                Toast.makeText(AddCardDetailsActivity.this, "Please Select Start Time", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                }, mHour, mMinute, false);

        // Cancelling only discards the dialog, so the end field keeps its previous value.
        mStartTimePicker.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mStartTimePicker = null;
                dialog.dismiss();
            }
        });

        mStartTimePicker.show();
    }
}
