/*
 * Shows one transferred student and lets the user correct the transfer's reason and feedback.
 * onCreate reads the StudentAcademicBean from the "object" extra, shows it at once, then
 * getTransferInfo fetches the record by school id and student id and showTransfer fills the page.
 * The view animator shows child 0 while loading, 1 with the record and 2 with an error in
 * txtError. Saving only works once a record has loaded: updateTransfer edits that stored record
 * and sends it back. A failed call's tag reaches onReload through onActivityResult, and onReload
 * reruns the matching call.
 */
package ca.elvenix.SmartSchool.userinfo.transfer_student.viewtran_student;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.BaseActivity;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.sharedmodels.StudentAcademicBean;
import ca.elvenix.SmartSchool.userinfo.transfer_student.GetTransferStudentProfileResponse;
import ca.elvenix.SmartSchool.userinfo.transfer_student.TransferStudentModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one transferred student, opened from the transfer history with the StudentAcademicBean
 * under "object": who the student is, the class left, when and why, and the feedback given. The
 * reason and the feedback can be corrected and saved again.
 */
public class ViewTranStudentActivity extends BaseActivity implements OnReloadListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.iv_student_image)
    ImageView ivStudentImage;
    @BindView(R.id.txt_student_name)
    TextView txtStudentName;
    @BindView(R.id.txt_student_id)
    TextView txtStudentId;
    @BindView(R.id.txt_grade_class)
    TextView txtGradeClass;
    @BindView(R.id.txt_transfer_date)
    TextView txtTransferDate;
    @BindView(R.id.txt_transferred_by)
    TextView txtTransferredBy;
    @BindView(R.id.txt_reason_trans)
    TextView txtReasonTrans;
    @BindView(R.id.et_comments_trans)
    EditText etCommentsTrans;
    @BindView(R.id.btn_update)
    Button btnUpdate;

    /**
     * The reasons the transfer screen offers.
     */
    private static final List<String> TRANSFER_REASONS = Arrays.asList("COMPLETED", "MOVING", "COMMUTE", "OTHER");

    /**
     * Comes from the intent. Its student id keys the load request.
     */
    private StudentAcademicBean bean;
    /**
     * The transfer record as the server sent it. Saving sends it back with the new reason and
     * feedback.
     */
    private TransferStudentModel transfer;
    /**
     * Kept in a field so the item listener can dismiss it. Each tap on the reason builds a new
     * one.
     */
    private ListPopupWindow listPopupWindow;
    /**
     * Kept so onDestroy can cancel a load that is still pending.
     */
    private Call<GetTransferStudentProfileResponse> transferCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_tran_student);
        ButterKnife.bind(this);
        setHeaderInfo();

        // bean stays null when there are no extras or no "object" extra, and the check below then
        // shows the error page.
        if (getIntent().getExtras() != null) {
            bean = (StudentAcademicBean) getIntent().getSerializableExtra("object");
        }
        if (bean == null) {
            txtError.setText(getString(R.string.no_data));
            viewAnimator.setDisplayedChild(2);
            return;
        }
        // The intent's copy fills the header straight away, while the record loads. showTransfer
        // may later replace it with the server's copy.
        showStudent(bean);
        getTransferInfo();
    }

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        // The title is the school name and year joined by a space, for example "X" and "Y" give "X
        // Y". Without an admin, the app name is used instead.
        if (SmartSchoolApp.getInstance().getAdmin() != null) {
            getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName() + " " + SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        } else {
            getSupportActionBar().setTitle(getString(R.string.app_name));
        }
        // The small tag makes Html.fromHtml render the subtitle in a smaller size.
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.transfer_student) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showStudent(StudentAcademicBean student) {
        // The image URL is BASE_URL followed by the profile path, and it is fetched with the
        // AuthToken header. A null or empty path shows the no_image placeholder instead.
        if (student.getProfilePic() != null && !student.getProfilePic().isEmpty()) {
            GlideUrl glideUrl = new GlideUrl(AppApi.BASE_URL + student.getProfilePic(), new LazyHeaders.Builder()
                    .addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken())
                    .build());
            Glide.with(this).load(glideUrl).into(ivStudentImage);
        } else {
            Glide.with(this).load(R.drawable.no_image).into(ivStudentImage);
        }
        // Missing name parts are skipped, and trim removes a stray space. A first name "Ana" with
        // no last name gives "Ana". No first name with last name "Li" gives " Li", which trims to
        // "Li".
        String name = student.getFirstName() != null ? student.getFirstName() : "";
        if (student.getLastName() != null) {
            name = name + " " + student.getLastName();
        }
        txtStudentName.setText(name.trim());
        txtStudentId.setText(getString(R.string.student_id) + " : " + student.getStudentId());
        // A grade id of 5 and a class id of 2 show as "Grade Id: 5-2".
        txtGradeClass.setText("Grade Id: " + student.getGradeId() + "-" + student.getClassId());
    }

    private void showTransfer(TransferStudentModel model) {
        // Until this is set, validate returns false, so the update button does nothing.
        transfer = model;
        // The server's academic info replaces the intent's copy only when the server sends one.
        if (model.getStudentAcademicInfo() != null) {
            showStudent(model.getStudentAcademicInfo());
        }
        txtTransferDate.setText(model.getCreatedOn());
        txtTransferredBy.setText(model.getCreatedBy());
        txtReasonTrans.setText(model.getTransferReason());
        etCommentsTrans.setText(model.getFeedback());
    }

    /**
     * Loads the student's transfer record.
     */
    private void getTransferInfo() {
        // The admin supplies the school id, so no request is made without one.
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null) {
            txtError.setText(getString(R.string.somethingwrong));
            viewAnimator.setDisplayedChild(2);
            return;
        }
        viewAnimator.setDisplayedChild(0);
        transferCall = SmartSchoolApp.getInstance().getApi().getTransferredStudentsbyStudentId(admin.getSchoolId(), bean.getStudentId());
        transferCall.enqueue(new Callback<GetTransferStudentProfileResponse>() {
            @Override
            public void onResponse(Call<GetTransferStudentProfileResponse> call, Response<GetTransferStudentProfileResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // A false status or a missing result shows the server's message, or
                        // no_data when there is no message.
                        if (response.body().isStatus() && response.body().getResult() != null) {
                            showTransfer(response.body().getResult());
                            viewAnimator.setDisplayedChild(1);
                        } else {
                            txtError.setText(response.body().getMessage() != null ? response.body().getMessage() : getString(R.string.no_data));
                            viewAnimator.setDisplayedChild(2);
                        }
                    } else {
                        // onReload matches this tag to run the load again.
                        APIError error = APIError.parseError(response, ViewTranStudentActivity.this, "transfer_info");
                        txtError.setText(error.message());
                        viewAnimator.setDisplayedChild(2);
                    }
                } catch (Exception e) {
                    // Anything thrown while reading the response ends on the generic error page.
                    e.printStackTrace();
                    txtError.setText(getString(R.string.somethingwrong));
                    viewAnimator.setDisplayedChild(2);
                }
            }

            @Override
            public void onFailure(Call<GetTransferStudentProfileResponse> call, Throwable t) {
                // A call cancelled by onDestroy is ignored, so a destroyed screen is not touched.
                if (!call.isCanceled()) {
                    txtError.setText("Not Connected! Please check your internet connection.");
                    viewAnimator.setDisplayedChild(2);
                }
            }
        });
    }

    /**
     * Both views share one handler, and it picks the action by view id.
     */
    @OnClick({R.id.txt_reason_trans, R.id.btn_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_reason_trans:
                showReasons();
                break;
            case R.id.btn_update:
                if (validate()) {
                    updateTransfer();
                }
                break;
        }
    }

    private void showReasons() {
        // The list order is the order of TRANSFER_REASONS, so position 1 writes "MOVING" into the
        // reason text.
        listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.list_dropdown_item, TRANSFER_REASONS));
        listPopupWindow.setAnchorView(txtReasonTrans);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                txtReasonTrans.setText(TRANSFER_REASONS.get(position));
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }

    /**
     * The same rules as the transfer itself: a reason and feedback are both required.
     */
    private boolean validate() {
        // With no record loaded yet, this returns false with no toast.
        if (transfer == null) {
            return false;
        }
        // Trimming makes a reason or feedback of only spaces count as empty.
        if (txtReasonTrans.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please select the Reason for Transfer", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (etCommentsTrans.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please fill the Feedback", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Sends the record back with the new reason and feedback, stamped with the admin's e-mail and
     * the current date.
     */
    private void updateTransfer() {
        // The stored record itself is changed before sending. After a failed send, it keeps the
        // new values.
        transfer.setTransferReason(txtReasonTrans.getText().toString().trim());
        transfer.setFeedback(etCommentsTrans.getText().toString().trim());
        if (SmartSchoolApp.getInstance().getAdmin() != null) {
            transfer.setUpdatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
        }
        transfer.setUpdatedOn(Utility.getCurrentDate());

        // The progress dialog and button lock are undone on every response path, and on each
        // failure that is not a cancel.
        Utility.showProgress(this, getString(R.string.processing));
        Utility.lockButton(this, btnUpdate, true);
        SmartSchoolApp.getInstance().getApi().updateTransferStudent(transfer).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                Utility.lockButton(ViewTranStudentActivity.this, btnUpdate, false);
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Toast.makeText(ViewTranStudentActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            // RESULT_OK tells the opening screen that the record changed before
                            // this one closes.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Utility.showSnackBar(btnUpdate, response.body().getMessage());
                        }
                    } else {
                        // onReload matches this tag to send the update again.
                        APIError error = APIError.parseError(response, ViewTranStudentActivity.this, "update_transfer");
                        Utility.error(ViewTranStudentActivity.this, error.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.showSnackBar(btnUpdate, getString(R.string.somethingwrong));
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // A cancelled call skips this cleanup. onDestroy hides the progress dialog itself.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Utility.lockButton(ViewTranStudentActivity.this, btnUpdate, false);
                    Utility.showSnackBar(btnUpdate, "Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request 285 that carries an "api" extra is passed on as a reload tag.
        if (requestCode == 285 && resultCode == RESULT_OK && data != null) {
            onReload(data.getStringExtra("api"));
        }
    }

    @Override
    public void onReload(String tag) {
        // A null tag is ignored, and tags other than the two below do nothing.
        if (tag == null) {
            return;
        }
        if (tag.equals("transfer_info")) {
            getTransferInfo();
        } else if (tag.equals("update_transfer") && validate()) {
            updateTransfer();
        }
    }

    @Override
    protected void onDestroy() {
        // Hiding the progress keeps the dialog from outliving the screen. Cancelling the load
        // makes its onFailure see isCanceled and leave the views alone.
        Utility.hideProgress();
        if (transferCall != null) {
            transferCall.cancel();
        }
        super.onDestroy();
    }
}
