/*
 * Shows one saved broadcast message from the intent extra and lets the user edit, resend or delete
 * it through the app's API. onCreate fills the form from that broadcast and starts an async
 * grade-list load that the grade picker dialog needs. The three audience flags, the grade
 * selection and the form fields are shared state that setBean reads to build the request sent by
 * both the update and the delete calls. Editing is a toggle: setEditableUI enables or locks the
 * inputs, and the edit, cancel and update handlers swap which button row is visible.
 */
package ca.elvenix.SmartSchool.broadcast_message.view_broadcast;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.broadcast_message.select_grades.SelectGradesAdapter;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.grade.model.GradeListResponse;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetBroadcastBean;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewBroadcastActivity extends AppCompatActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rb_school)
    RadioButton rb_school;
    @BindView(R.id.rb_staff)
    RadioButton rb_staff;
    @BindView(R.id.rb_students)
    RadioButton rb_students;
    @BindView(R.id.sgsendbrdto)
    SegmentedGroup sgsendbrdto;
    @BindView(R.id.txt_sending_to)
    TextView txt_sending_to;
    @BindView(R.id.title_broadcast)
    EditText title;
    @BindView(R.id.msg_broadcast)
    EditText msg;
    @BindView(R.id.txt_selecteddate)
    TextView txt_selectedDate;

    @BindView(R.id.chk_voice_channel)
    CheckBox chk_voice_channel;
    @BindView(R.id.chk_sms_channel)
    CheckBox chk_sms_channel;
    @BindView(R.id.chk_push_channel)
    CheckBox chk_push_channel;
    @BindView(R.id.chk_email_channel)
    CheckBox chk_email_channel;

    @BindView(R.id.ll_update_brd)
    LinearLayout update_view;
    @BindView(R.id.ll_edit_default)
    LinearLayout edit_view;

    @BindView(R.id.ll_sgment)
    LinearLayout ll_sgment;

    @BindView(R.id.btn_editBroadcast)
    LinearLayout btn_edit;
    @BindView(R.id.btn_deleteBroadcast)
    LinearLayout btn_delete;
    @BindView(R.id.btn_updateBroadcast)
    LinearLayout btn_update;
    @BindView(R.id.btn_back)
    LinearLayout btn_back;
    @BindView(R.id.btn_cancel_brd)
    LinearLayout btn_cancel_brd;

    /**
     * Broadcast loaded from the intent; setBean copies its id, broadcast date and creator into
     * every outgoing request, and returns an empty bean while this is null.
     */
    GetBroadcastBean bean;
    /**
     * Audience flags; after onCreate and every segment change exactly one is true, and setBean
     * sends all three as they stand.
     */
    private boolean sendToStudent = false, sendToStaff = false, sendToSchool = false;
    Boolean isEditable=false;
    /**
     * Reused buffer that filterSelectedGrades clears and refills, so every call returns this same
     * list object.
     */
    private List<GetBroadcastBean.SelectedGrades>
            selectedGrades = new ArrayList<>();
    private SelectGradesAdapter selectedGradesAdapter;
    /**
     * Stays empty until Done is pressed in the grade dialog, which setBean uses to decide whether
     * to fall back to the loaded broadcast's grades.
     */
    private List<GradeBean> selectedGradesfromAdapter = new ArrayList<>();
    /**
     * Null until getGradeList succeeds, and reset to null when the server reports a failed status;
     * the student button opens no dialog while it is null.
     */
    private List<GradeBean> gradesResults;
    /**
     * Kept in a field so the pending grade-list request can be reached after it is enqueued.
     */
    private Call<GradeListResponse> gradeListAPi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_broadcast);
        ButterKnife.bind(this);
        // The order matters: init must check a radio button before the flag check at the end of
        // this method, and setEditableUI(false) then locks the form that init has just filled.
        setHeaderInfo();
        // Runs asynchronously, so the grade dialog only works once the response has filled
        // gradesResults.
        getGradeList();
        init();
        setEditableUI(isEditable);

        rb_students.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Clicks before the grade list arrives, or after it failed, are silently ignored.
                if (gradesResults!=null){
                    showgradeselectionDialog();
                }
            }
        });
        //Checking message mode
        if (rb_school.isChecked()) {
            // The segment listener is registered inside init after the radio buttons were checked,
            // so these initial flags are set here instead; if no button is checked, the audience
            // defaults to students.
            sendToSchool = true;
        } else if (rb_staff.isChecked()) {
            sendToStaff = true;
        } else {
            sendToStudent = true;
        }
    }

    /**
     * Shared by the delete and update requests; each assignment replaces the previous call.
     */
    Call<CommonResponse> commonCall;

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        if (SmartSchoolApp.getInstance().getAdmin()!=null) {
            // Title becomes school name plus school year when credentials exist, otherwise the app
            // name.
            getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName() + " " + SmartSchoolApp.getInstance().getAdmin().getSchoolYear());

        }else {
            getSupportActionBar().setTitle(getString(R.string.app_name));
        }
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.broadcast_message) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    public void init() {
        try {
            if (getIntent().getExtras() != null) {
                bean = (GetBroadcastBean) getIntent().getSerializableExtra("bean");
                if (bean != null) {
                    msg.setText(bean.getMessage());
                    title.setText(bean.getTitle());
                    // This channel text is a default that each audience branch below replaces.
                    txt_sending_to.setText(bean.getChannel());
                    if (bean.isBroadCastToEveryOne()) {
                        rb_school.setChecked(true);
                        txt_sending_to.setText(getString(R.string.schools));
                    } else if (bean.isBroadCastToStudents()) {
                        rb_students.setChecked(true);
                        List<String> arr = new ArrayList<>();
                        if (bean.getSelectedGrades() != null) {
                            for (int i = 0; i < bean.getSelectedGrades().size(); i++) {
                                // Each entry is the grade id followed by the list's toString of
                                // its sections, so grade 5 with sections A and B and grade 6 with
                                // C join to "5 [A, B], 6 [C]".
                                arr.add(bean.getSelectedGrades().get(i).getGradeId() + " " +  bean.getSelectedGrades().get(i).getSections().toString());
                            }
                            String tempConcat = TextUtils.join(", ", arr);
                            txt_sending_to.setText(tempConcat);
                        }

                    } else if (bean.isBroadCastToStaff()) {
                        rb_staff.setChecked(true);
                        txt_sending_to.setText(getString(R.string.staff));
                    }
                    txt_selectedDate.setText(bean.getBroadcastDate());
                    if (bean.isVoiceNotificationSelected()) {
                        chk_voice_channel.setChecked(true);
                    }else {
                        chk_voice_channel.setChecked(false);
                    }
                    if (bean.isSmsNotificationSelected()) {
                        chk_sms_channel.setChecked(true);
                    }else {
                        chk_sms_channel.setChecked(false);
                    }
                    if (bean.isPushNotificationSelected()) {
                        chk_push_channel.setChecked(true);
                    }else {
                        chk_push_channel.setChecked(false);
                    }
                    if (bean.isEmailNotificationSelected()) {
                        chk_email_channel.setChecked(true);
                    }else {
                        chk_email_channel.setChecked(false);
                    }
                }




                // Broadcasts opened as History get a read-only view: the update row is hidden, and
                // so are the edit and delete buttons, which leaves only back.
                if(getIntent().getStringExtra("type").equalsIgnoreCase("History")){
                    update_view.setVisibility(View.GONE);
                    edit_view.setVisibility(View.VISIBLE);
                    btn_delete.setVisibility(View.GONE);
                    btn_edit.setVisibility(View.GONE);
                }
            }


            sgsendbrdto.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    // Keeps exactly one flag true and updates the audience label to match.
                    if (i == R.id.rb_school) {
                        sendToSchool = true;
                        sendToStaff = false;
                        sendToStudent = false;
                        txt_sending_to.setText(getString(R.string.schools));
                    } else if (i == R.id.rb_staff) {
                        sendToSchool = false;
                        sendToStaff = true;
                        sendToStudent = false;
                        txt_sending_to.setText(getString(R.string.staff));
                    } else {
                        sendToSchool = false;
                        sendToStaff = false;
                        sendToStudent = true;
                        // Cleared for students because the label is filled from the grade dialog's
                        // Done button.
                        txt_sending_to.setText("");
                    }
                }
            });

        } catch (Exception e) {
            // Any exception here is only logged, and init stops at the failing step.
            Log.d("error",e.getMessage());

        }
    }

    @OnClick({R.id.btn_editBroadcast, R.id.btn_deleteBroadcast, R.id.btn_back, R.id.btn_updateBroadcast, R.id.btn_cancel_brd})
    public void onclick(View v) {

        switch (v.getId()) {

            case R.id.btn_editBroadcast:

                // Edit swaps to the update row and unlocks the form, while cancel below reverses
                // both steps.
                update_view.setVisibility(View.VISIBLE);
                edit_view.setVisibility(View.GONE);
                setEditableUI(true);
                break;
            case R.id.btn_deleteBroadcast:
                // Delete sends the full current form, with the deleted flag set to true, to the
                // delete endpoint.
                deleteBroadcastService(setBean(true));
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_updateBroadcast:
                // Update sends the same kind of request with the deleted flag false, built from
                // whatever the user has edited.
                updateBroadcast(setBean(false));

                break;
            case R.id.btn_cancel_brd:
                update_view.setVisibility(View.GONE);
                edit_view.setVisibility(View.VISIBLE);
                setEditableUI(false);
                break;
        }
    }

    private void deleteBroadcastService(GetBroadcastBean bean) {
        // Without admin credentials the method returns before any progress dialog or request.
        CredentialBean credentialBean = SmartSchoolApp.getInstance().getAdmin();
        if (credentialBean == null) {
            return;
        }

        Utility.showProgress(ViewBroadcastActivity.this, getString(R.string.processing));

        commonCall = SmartSchoolApp.getInstance().getApi().deleteBroadcast(bean);

        commonCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();

                try {
                    if (response.isSuccessful()) {
                        // A 2xx reply can still report failure through its status flag; only a
                        // true status leaves the screen, and both cases show the server's message.
                        if (response.body().isStatus()) {

                            ViewBroadcastActivity.this.onBackPressed();
                            Toast.makeText(ViewBroadcastActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();


                        } else {

                            Toast.makeText(ViewBroadcastActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // Non-2xx replies are turned into a message by APIError using this tag.
                        APIError error = APIError.parseError(response, ViewBroadcastActivity.this, "api_send_sms");
                        Toast.makeText(ViewBroadcastActivity.this, error.message(), Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ViewBroadcastActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // Cancelled calls return early, before the progress dialog is hidden.
                if (call.isCanceled()) {
                    return;
                }
                Utility.hideProgress();
                Toast.makeText(ViewBroadcastActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Checkboxes are made non-clickable rather than disabled, so the saved channel choices stay
     * readable while they cannot be toggled; the audience segment row is hidden entirely when
     * locked.
     */
    public void setEditableUI(Boolean editEnable) {
        chk_voice_channel.setClickable(editEnable);
        chk_sms_channel.setClickable(editEnable);
        chk_push_channel.setClickable(editEnable);
        chk_email_channel.setClickable(editEnable);
        title.setEnabled(editEnable);
        msg.setEnabled(editEnable);
        if (editEnable) {
            ll_sgment.setVisibility(View.VISIBLE);
        } else {
            ll_sgment.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a fresh request from the current form. Identity, broadcast date and creator come from
     * the loaded bean, the editor's school, name and email come from the admin credentials, and
     * title, message, channels and audience come from the views.
     */
    public GetBroadcastBean setBean(Boolean isdeletable) {

        CredentialBean credentialBean = SmartSchoolApp.getInstance().getAdmin();

        GetBroadcastBean getBroadcastBean = new GetBroadcastBean();
        try {
            if (bean != null) {

                // credentialBean is not null-checked here; any exception is logged by the catch
                // below and the bean is returned partly filled.
                getBroadcastBean.setSchoolId(credentialBean.getSchoolId());
                getBroadcastBean.setSchoolYear(credentialBean.getSchoolYear());
                getBroadcastBean.setBroadcastDate(bean.getBroadcastDate());
                getBroadcastBean.setCreatedBy(bean.getCreatedBy());
                getBroadcastBean.setCreatedOn(bean.getCreatedOn());
                getBroadcastBean.setTitle(title.getText().toString().trim());
                getBroadcastBean.setMessage(msg.getText().toString().trim());
                getBroadcastBean.setId(bean.getId());
                getBroadcastBean.setDeleted(isdeletable);
                getBroadcastBean.setStaffFirstName(credentialBean.getFirstName());
                getBroadcastBean.setStaffLastName(credentialBean.getLastName());
                getBroadcastBean.setEmailNotificationSelected(chk_email_channel.isChecked());
                getBroadcastBean.setPushNotificationSelected(chk_push_channel.isChecked());
                getBroadcastBean.setSmsNotificationSelected(chk_sms_channel.isChecked());
                getBroadcastBean.setVoiceNotificationSelected(chk_voice_channel.isChecked());
                getBroadcastBean.setUpdatedBy(credentialBean.getEmailId());
                // Any argument other than "short" selects the date-time pattern
                // yyyy-MM-dd'T'HH:mm:ss.
                getBroadcastBean.setUpdatedOn(getCurrentDate("long"));



                //setting mode
                getBroadcastBean.setBroadCastToEveryOne(sendToSchool);
                getBroadcastBean.setBroadCastToStaff(sendToStaff);
                getBroadcastBean.setBroadCastToStudents(sendToStudent);

                // Grades come from the last Done in the grade dialog; before that the grades in
                // the loaded bean are carried over.
                if (sendToStudent) getBroadcastBean.setSelectedGrades(selectedGradesfromAdapter.isEmpty() ? bean.getSelectedGrades() : filterSelectedGrades(selectedGradesfromAdapter));

            }
        } catch (Exception e) {
            Log.d("error",e.getMessage());
        }
        return getBroadcastBean;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Home case has no return or break, so it falls through to the superclass call after
        // triggering back navigation.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:

                this.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void updateBroadcast(GetBroadcastBean getBroadcastBean) {

        CredentialBean credentialBean = SmartSchoolApp.getInstance().getAdmin();
        if (credentialBean == null) {
            return;
        }

        Utility.showProgress(ViewBroadcastActivity.this, getString(R.string.processing));

        // Edits are saved through the send endpoint, with the existing broadcast id set on the
        // bean.
        commonCall = SmartSchoolApp.getInstance().getApi().sendBroadcast(getBroadcastBean);

        commonCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();

                try {
                    // The form returns to read-only whatever the outcome, before the response is
                    // inspected; unlike delete, this screen stays open.
                    update_view.setVisibility(View.GONE);
                    edit_view.setVisibility(View.VISIBLE);setEditableUI(false);
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            Toast.makeText(ViewBroadcastActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();


                        } else {

                            Toast.makeText(ViewBroadcastActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // The tag passed to APIError is the same one that the delete handler uses.
                        APIError error = APIError.parseError(response, ViewBroadcastActivity.this, "api_send_sms");
                        Toast.makeText(ViewBroadcastActivity.this, error.message(), Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ViewBroadcastActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                Utility.hideProgress();
                Toast.makeText(ViewBroadcastActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();

            }
        });
    }

    public String getCurrentDate(String dateFormat) {
        // Uses the device's current time in its default time zone, formatted with the default
        // locale.
        Date date = Calendar.getInstance().getTime();
        // "short" gives the date only, anything else the date with time
        DateFormat formatter;
        if(dateFormat.equalsIgnoreCase("short")){
            formatter=new SimpleDateFormat("yyyy-MM-dd");
        }else{
            formatter=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");}
        return formatter.format(date);
    }
    /**
     * Converts checked grades into request entries holding the grade id and its checked section
     * ids. A checked grade with sections A checked and B unchecked becomes {gradeId, [A]}, while a
     * checked grade with no checked sections is dropped completely. Every call clears and refills
     * the shared selectedGrades list and returns it.
     */
    public List<GetBroadcastBean.SelectedGrades> filterSelectedGrades(List<GradeBean> gradesResults) {
        try {
            selectedGrades.clear();
            for (int i = 0; i < gradesResults.size(); i++) {
                if (gradesResults.get(i).isChecked()) {
                    List<String> section = new ArrayList<>();
                    section.clear();
                    GetBroadcastBean.SelectedGrades grade = new GetBroadcastBean.SelectedGrades();

                    grade.setGradeId(gradesResults.get(i).getGradeId());

                    for (int j = 0; j < gradesResults.get(i).getClassList().size(); j++) {
                        if (gradesResults.get(i).getClassList().get(j).isChecked()) {
                            section.add( gradesResults.get(i).getClassList().get(j).getSectionId());
                        }
                    }
                    // A grade is only sent when at least one of its sections is checked.
                    if (section.size() > 0) {
                        grade.setSections(section);
                        selectedGrades.add(grade);
                    }
                }
            }
        }catch (Exception e){

        }
        // If an exception interrupts the loop, the entries built so far are returned.
        return selectedGrades;
    }

    public void showgradeselectionDialog() {
        try {

            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(ViewBroadcastActivity.this);
            LayoutInflater inflater = getLayoutInflater();
            View convertView = inflater.inflate(R.layout.dialog_selectgrades_listview, null);
            alertDialog.setView(convertView);
            RecyclerView rv_grades = convertView.findViewById(R.id.rv_grades);
            Button cancel_btn = convertView.findViewById(R.id.cancel_btn);
            Button done_btn = convertView.findViewById(R.id.done_btn);

            rv_grades.setLayoutManager(new LinearLayoutManager(this));
            // A new adapter is created on every open, fed from the loaded grade list.
            this.selectedGradesAdapter = new SelectGradesAdapter(this);
            this.selectedGradesAdapter.addItem(gradesResults);
            rv_grades.setAdapter(selectedGradesAdapter);

            final AlertDialog dialog = alertDialog.create();
            // Not cancelable, so only Cancel or Done can close it; Cancel leaves the previous
            // selection untouched.
            dialog.setCancelable(false);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;

            cancel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            done_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(ViewBroadcastActivity.this, "DONE", Toast.LENGTH_SHORT).show();
                    if (selectedGradesAdapter!=null){
                        // The adapter's selection is stored for setBean, and it then replaces the
                        // loaded broadcast's grades in the next update.
                        selectedGradesfromAdapter=selectedGradesAdapter.getSelectedGrades();
                        List<String> arr = new ArrayList<>();
                        // Each filterSelectedGrades call clears and rebuilds the same list from
                        // the same input, so the size and the entries read inside the loop stay
                        // consistent; the label uses the same "id [sections]" format as init.
                        for (int i=0;i < filterSelectedGrades(selectedGradesfromAdapter).size();i++){
                            arr.add(filterSelectedGrades(selectedGradesfromAdapter).get(i).getGradeId() + " " + filterSelectedGrades(selectedGradesfromAdapter).get(i).getSections().toString());
                        }
                        String tempConcat = TextUtils.join(", ", arr);
                        txt_sending_to.setText(tempConcat);
                    }

                    dialog.dismiss();
                }
            });
            dialog.show();
        }catch (Exception e){
            // An exception while building the dialog is shown to the user as a toast of its
            // message.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void getGradeList() {

        CredentialBean credentialBean = SmartSchoolApp.getInstance().getAdmin();
        if (credentialBean == null) {
            return;
        }

        // Grades are requested for the admin's school and school year.
        gradeListAPi = SmartSchoolApp.getInstance().getApi().getGradeList(credentialBean.getSchoolId(), credentialBean.getSchoolYear());

        gradeListAPi.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {

                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            gradesResults = response.body().getResult();
                            if (gradesResults != null) {
                                if (gradesResults.size() > 0) {
                                    // Sorted case-insensitively by grade name as plain text, so
                                    // "grade 10" comes before "Grade 2" because '1' sorts before
                                    // '2'.
                                    Collections.sort(gradesResults, new Comparator<GradeBean>() {
                                        @Override
                                        public int compare(GradeBean s1, GradeBean s2) {
                                            return s1.getGradeName().compareToIgnoreCase(s2.getGradeName());
                                        }
                                    });
                                }

                            } else {
                                gradesResults = null;
                            }

                        } else {
                            // A failed status clears the list, which disables the student grade
                            // dialog; a non-2xx reply changes nothing here.
                            APIError.parseError(response, ViewBroadcastActivity.this, "api_grade_list");
                            gradesResults = null;

                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(ViewBroadcastActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<GradeListResponse> call, Throwable t) {
                // A network failure shows a generic toast and leaves gradesResults as it was.
                Toast.makeText(ViewBroadcastActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

            }
        });
    }

}
