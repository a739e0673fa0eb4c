/*
 * Lets an administrator download QR code files for teachers, drivers or students, with the student
 * files filtered by grade, by grade and class, or for the whole school. On start it fetches the
 * grade list for the admin's school and year into teacherBeans. The grade and class pickers build
 * their choices from that list, show the chosen names in the labels and store the resolved ids in
 * gradeId and classId. Each download button checks storage permission, asks for it if needed and
 * resumes in onRequestPermissionsResult; the download request then returns a file path that is
 * handed to DownloadService. Failed calls can be retried through the host activity's reload hook,
 * whose keys match the tags given to APIError.parseError.
 */
package ca.elvenix.SmartSchool.download_qr_codes;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.grade.model.GradeListResponse;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetDownloadQRFileResponse;
import ca.elvenix.SmartSchool.service.DownloadService;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be hosted by HomeActivity, because onActivityCreated casts the activity to it; the
 * annotated view fields are bound by ButterKnife in onCreateView and released in onDestroyView.
 */
public class DownloadQRFragment extends Fragment implements OnReloadListener {
    /**
     * Grade beans from the last successful grade-list call, each with a grade name and its class
     * list; null until that call succeeds, and the pickers show a no-data toast while it is null
     * or empty.
     */
    private List<GradeBean> teacherBeans;
    /**
     * Ids resolved from the chosen labels and sent with the student download; both are null before
     * any pick and after every mode change, so "all" mode sends both as null.
     */
    private String classId, gradeId;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.linear_Grade)
    RelativeLayout linearGrade;
    @BindView(R.id.grade_img)
    ImageView gradeImg;
    @BindView(R.id.txt_Grade)
    TextView txtGrade;
    @BindView(R.id.linear_Class)
    RelativeLayout linearClass;
    @BindView(R.id.class_img)
    ImageView classImg;
    @BindView(R.id.txt_Class)
    TextView txtClass;
    @BindView(R.id.btn_dwn_teacher_qr_code)
    Button btnDwnTeacherQrCode;
    @BindView(R.id.txtDownloadTeacherQRCode)
    TextView txtDownloadTeacherQRCode;
    @BindView(R.id.layout_dwn_teacher_qr_code)
    CardView layoutDwnTeacherQrCode;
    @BindView(R.id.card_dwn_teacher_qr_code)
    CardView cardDwnTeacherQrCode;
    @BindView(R.id.btn_dwn_student_qr_code)
    Button btnDwnStudentQrCode;
    @BindView(R.id.txtDownloadStudentQRCode)
    TextView txtDownloadStudentQRCode;
    @BindView(R.id.layout_dwn_student_qr_code)
    CardView layoutDwnStudentQrCode;
    @BindView(R.id.card_dwn_student_qr_code)
    CardView cardDwnStudentQrCode;
    @BindView(R.id.btn_dwn_driver_qr_code)
    Button btnDwnDriverQrCode;
    @BindView(R.id.txtDownloadDriverQRCode)
    TextView txtDownloadDriverQRCode;
    @BindView(R.id.layout_dwn_driver_qr_code)
    CardView layoutDwnDriverQrCode;
    @BindView(R.id.card_dwn_driver_qr_code)
    CardView cardDwnDriverQrCode;
    /**
     * Mode switch for student downloads (rb_grade, rb_class or rb_all); its checked id decides
     * which pickers are shown and what the student button validates before downloading.
     */
    @BindView(R.id.sgSe)
    SegmentedGroup sgSe;
    @BindView(R.id.rb_grade)
    RadioButton rbGrade;
    @BindView(R.id.rb_class)
    RadioButton rbClass;
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    /**
     * Created again on every picker open and kept in a field so the item listener can dismiss it.
     */
    private ListPopupWindow listPopupWindow;
    /**
     * Backing lists for the popup adapters; they are rebuilt before each popup is shown, and a
     * tapped position indexes straight into them.
     */
    private List<String> gradeList = new ArrayList<>();
    private List<String> classList = new ArrayList<>();
    /**
     * Never reassigned in this class, so the student request always carries an empty string here.
     */
    private String studentId = "";
    /**
     * Holds only the latest download call; each new request overwrites it, so onStop cancels that
     * one alone.
     */
    private Call<GetDownloadQRFileResponse> downloadQRApi;
    Unbinder unbinder;
    /**
     * Grade-list call, kept so onDestroyView can cancel it before the views it writes to are
     * unbound.
     */
    private Call<GradeListResponse> call;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download_qr, container, false);
        // Binding here makes the annotated fields usable from onActivityCreated onward; the
        // returned unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The host is then cast to HomeActivity to set the subtitle and to register this fragment
        // for reload callbacks; any other host throws ClassCastException.
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.download_qr_code));
        ((HomeActivity) getActivity()).setOnReloadListener(this);
        // Runs after onCreateView, so the bound views exist when Init attaches the mode listener
        // and starts the grade-list load.
        Init();
    }

    /**
     * Wires the mode switch first and then starts the grade-list request.
     */
    private void Init() {
        sgSe.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int radio) {
                // the labels are reset below, so the selected ids must be cleared too
                gradeId = null;
                classId = null;
                // rb_grade shows only the grade picker, rb_class shows both, rb_all hides both;
                // each branch puts both labels back to their placeholder text, which is what the
                // pickers and the student button test to mean nothing is chosen.
                if (radio == R.id.rb_grade) {
                    linearClass.setVisibility(View.GONE);
                    linearGrade.setVisibility(View.VISIBLE);
                    txtGrade.setText(getString(R.string.select_grade_label));
                    txtClass.setText(getString(R.string.select_class_label));
                } else if (radio == R.id.rb_class) {
                    linearClass.setVisibility(View.VISIBLE);
                    linearGrade.setVisibility(View.VISIBLE);
                    txtGrade.setText(getString(R.string.select_grade_label));
                    txtClass.setText(getString(R.string.select_class_label));
                } else if (radio == R.id.rb_all) {
                    linearClass.setVisibility(View.GONE);
                    linearGrade.setVisibility(View.GONE);
                    txtGrade.setText(getString(R.string.select_grade_label));
                    txtClass.setText(getString(R.string.select_class_label));
                }
            }
        });
        ApiCall();
    }

    /**
     * Loads the grade list for the admin's school and school year; with no stored admin it returns
     * without a request and leaves teacherBeans as it was.
     */
    private void ApiCall() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null)
            return;
        call = SmartSchoolApp.getInstance().getApi().getGradeList(admin.getSchoolId(), admin.getSchoolYear());
        call.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {
                try {
                    // Three outcomes: a successful response with status true stores the result,
                    // one with status false shows the server message, and an HTTP error is parsed
                    // under the "teacher_class_schedule" tag, the same key onReload uses to retry
                    // this load.
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            teacherBeans = response.body().getResult();
                        } else {
                            Utility.showSnackBar(viewAnimator, response.body().getMessage());
                        }
                    } else {
                        APIError apiError = APIError.parseError(response, getActivity(), "teacher_class_schedule");
                        Utility.error(getActivity(), apiError.message());
                    }

                } catch (Exception e) {
                    // The attached check guards getString, which throws when the fragment has no
                    // host.
                    if (getActivity() != null) {
                        Utility.showSnackBar(viewAnimator, getString(R.string.somethingwrong));
                    }
                    e.printStackTrace();
                }
                // Reached after every onResponse outcome, including a caught exception, so the
                // animator always moves to its second child once a response arrives.
                viewAnimator.setDisplayedChild(1);
            }

            @Override
            public void onFailure(Call<GradeListResponse> call, Throwable t) {
                // A cancel from onDestroyView also lands here; the isCanceled check keeps that
                // case away from views that are being unbound.
                if (!call.isCanceled()) {
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(viewAnimator, "Not Connected! Please check your internet connection.");
                    viewAnimator.setDisplayedChild(1);
                }
            }
        });

    }

    /**
     * Builds and shows a picker under anchor; which is "grade" or "class" and decides both the
     * list built here and what a tap updates.
     */
    private void show_drop_down_to_select_option(RelativeLayout anchor, final String which) {
        if (teacherBeans != null && teacherBeans.size() > 0) {
            listPopupWindow = new ListPopupWindow(getActivity());

            // Grade names keep their first-seen order with duplicates dropped; for example, beans
            // named A, B, A give the list [A, B].
            if (which.equals("grade")) {
                gradeList.clear();
                for (GradeBean gradeBean : teacherBeans) {
                    if (!gradeList.contains(gradeBean.getGradeName())) {
                        gradeList.add(gradeBean.getGradeName());
                    }
                }
                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, gradeList));
            } else if (which.equals("class")) {
                // The class picker needs a grade chosen first, detected by the grade label still
                // showing its placeholder, compared ignoring case.
                if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                    return;
                }
                classList.clear();
                for (GradeBean gradeBean : teacherBeans) {
                    // Class names are gathered from every bean whose grade name equals the label
                    // text. Each section name is listed once.
                    if (txtGrade.getText().toString().equals(gradeBean.getGradeName()) && !classList.contains(gradeBean.getClassList())) {
                        for (int i = 0; i < gradeBean.getClassList().size(); i++) {
                            if (!classList.contains(gradeBean.getClassList().get(i).getSectionName()))
                                classList.add(gradeBean.getClassList().get(i).getSectionName());
                        }
                    }
                }
                // Sorted ignoring case, so [b, A, c] becomes [A, b, c]; the comparator treats any
                // pair that contains a null as equal.
                if (classList != null && classList.size() > 0) {
                    Collections.sort(classList, new Comparator<String>() {
                        @Override
                        public int compare(String homeshool, String workplace) {

                            if (homeshool != null && workplace != null) {

                                return homeshool.compareToIgnoreCase(workplace);
                            }

                            return 0;
                        }
                    });
                }
                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, classList));
            }
            // WRAP_CONTENT sizes the popup to its items, and modal makes a tap outside dismiss it
            // instead of reaching the views below.
            listPopupWindow.setAnchorView(anchor);
            listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Picking a grade resets the class label to its placeholder, so a class must
                    // be picked again before a by-class download passes validation; gradeId is
                    // looked up from the new grade label.
                    if (which.equals("grade")) {
                        txtGrade.setText(gradeList.get(i));
                        txtClass.setText(getString(R.string.select_class_label));
                        gradeId = SmartSchoolApp.getInstance().getGradeId(teacherBeans, txtGrade.getText().toString());
                    } else if (which.equals("class")) {
                        txtClass.setText(classList.get(i));
                        // The class id is resolved from the grade label and the class label
                        // together, not from the section name alone.
                        classId = SmartSchoolApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString(), txtClass.getText().toString());
                    }
                    listPopupWindow.dismiss();
                }
            });

            listPopupWindow.show();
        } else
            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling before unbinding keeps a late grade-list response from writing to released
        // views; a cancelled call reports through onFailure, where the isCanceled check keeps it
        // quiet.
        if (call != null) {
            call.cancel();
        }
        unbinder.unbind();
    }

    @Override
    public void onReload(String reloadAPI) {
        // Ignored while the fragment is hidden or the key is null; each key is the tag the
        // matching call passed to APIError.parseError, so renaming one means renaming the other.
        if (reloadAPI == null || !isVisible())
            return;
        if (reloadAPI.equalsIgnoreCase("teacher_class_schedule")) {
            ApiCall();
        } else if (reloadAPI.equalsIgnoreCase("api_get_student_qr_code")) {
            getStudentQRCodes();
        } else if (reloadAPI.equalsIgnoreCase("api_get_teacher_qr_code")) {
            getTeacherQRCodes();
        } else if (reloadAPI.equalsIgnoreCase("api_get_driver_qr_code")) {
            getDriverQRCodes();
        }

    }

    /**
     * One handler for all eight clickable views, dispatched on the view id.
     */
    @OnClick({R.id.btn_dwn_teacher_qr_code, R.id.btn_dwn_student_qr_code, R.id.linear_Grade, R.id.linear_Class, R.id.card_dwn_teacher_qr_code, R.id.card_dwn_student_qr_code, R.id.btn_dwn_driver_qr_code, R.id.card_dwn_driver_qr_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_dwn_teacher_qr_code:
                // On API 23 and up storage access is a runtime permission: if either read or write
                // is denied, both are requested with code 222 and the teacher download resumes in
                // onRequestPermissionsResult; older versions grant them at install and download at
                // once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 222);
                    } else {
                        getTeacherQRCodes();
                    }
                } else {
                    getTeacherQRCodes();
                }

                break;
            case R.id.btn_dwn_student_qr_code:
                // Student downloads are checked by mode: grade mode needs a grade label set, class
                // mode needs a grade and then a class, and all mode skips both checks.
                if (sgSe.getCheckedRadioButtonId() == R.id.rb_grade) {
                    if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                        Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (sgSe.getCheckedRadioButtonId() == R.id.rb_class) {
                    if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                        Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (txtClass.getText().toString().equalsIgnoreCase(getString(R.string.select_class_label))) {
                        Toast.makeText(getActivity(), getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Same permission gate as the teacher button; request code 111 sends the result
                // back to the student download.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);
                    } else {
                        getStudentQRCodes();
                    }
                } else {
                    getStudentQRCodes();
                }
                break;
            case R.id.linear_Grade:
                show_drop_down_to_select_option(linearGrade, "grade");
                break;
            case R.id.linear_Class:
                show_drop_down_to_select_option(linearClass, "class");
                break;
            case R.id.card_dwn_teacher_qr_code:
                // The three cards act as an accordion: the tapped panel toggles, any other open
                // panel closes with a down arrow, and the tapped card's arrow points up only if
                // its panel is now open; for example, tapping teacher while student is open opens
                // teacher and closes student.
                layoutDwnTeacherQrCode.setVisibility(layoutDwnTeacherQrCode.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (layoutDwnStudentQrCode.getVisibility() == View.VISIBLE) {
                    layoutDwnStudentQrCode.setVisibility(View.GONE);
                    txtDownloadStudentQRCode.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                }
                if (layoutDwnDriverQrCode.getVisibility() == View.VISIBLE) {
                    layoutDwnDriverQrCode.setVisibility(View.GONE);
                    txtDownloadDriverQRCode.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                }
                if (layoutDwnTeacherQrCode.getVisibility() == View.VISIBLE) {
                    txtDownloadTeacherQRCode.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
                } else {
                    txtDownloadTeacherQRCode.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                }
                break;
            case R.id.card_dwn_student_qr_code:
                // Same accordion step, with the student panel as the one toggled.
                layoutDwnStudentQrCode.setVisibility(layoutDwnStudentQrCode.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (layoutDwnTeacherQrCode.getVisibility() == View.VISIBLE) {
                    layoutDwnTeacherQrCode.setVisibility(View.GONE);
                    txtDownloadTeacherQRCode.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                }
                if (layoutDwnDriverQrCode.getVisibility() == View.VISIBLE) {
                    layoutDwnDriverQrCode.setVisibility(View.GONE);
                    txtDownloadDriverQRCode.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                }
                if (layoutDwnStudentQrCode.getVisibility() == View.VISIBLE) {
                    txtDownloadStudentQRCode.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
                } else {
                    txtDownloadStudentQRCode.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                }
                break;
            case R.id.btn_dwn_driver_qr_code:
                // Same permission gate again; request code 333 sends the result back to the driver
                // download.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 333);
                    } else {
                        getDriverQRCodes();
                    }
                } else {
                    getDriverQRCodes();
                }
                break;
            case R.id.card_dwn_driver_qr_code:
                // Same accordion step, with the driver panel as the one toggled.
                layoutDwnDriverQrCode.setVisibility(layoutDwnDriverQrCode.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (layoutDwnStudentQrCode.getVisibility() == View.VISIBLE) {
                    layoutDwnStudentQrCode.setVisibility(View.GONE);
                    txtDownloadStudentQRCode.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                }
                if (layoutDwnTeacherQrCode.getVisibility() == View.VISIBLE) {
                    layoutDwnTeacherQrCode.setVisibility(View.GONE);
                    txtDownloadTeacherQRCode.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                }
                if (layoutDwnDriverQrCode.getVisibility() == View.VISIBLE) {
                    txtDownloadDriverQRCode.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_up), null);
                } else {
                    txtDownloadDriverQRCode.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down), null);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the request was interrupted
        boolean granted = grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED;
        // Request codes map back to the button that asked: 111 student, 222 teacher, 333 driver;
        // any other code is ignored.
        if (requestCode == 111) {
            if (granted) {
                // permission was granted,
                Toast.makeText(getActivity(), getString(R.string.storage_permission_granted), Toast.LENGTH_LONG).show();
                getStudentQRCodes();

            } else {
                Toast.makeText(getActivity(), getString(R.string.please_allow_storage_permission), Toast.LENGTH_LONG).show();
                // permission denied,
            }
        } else if (requestCode == 222) {
            if (granted) {
                // permission was granted,
                Toast.makeText(getActivity(), getString(R.string.storage_permission_granted), Toast.LENGTH_LONG).show();
                getTeacherQRCodes();

            } else {
                Toast.makeText(getActivity(), getString(R.string.please_allow_storage_permission), Toast.LENGTH_LONG).show();
                // permission denied,
            }
        } else if (requestCode == 333) {
            if (granted) {
                // permission was granted,
                Toast.makeText(getActivity(), getString(R.string.storage_permission_granted), Toast.LENGTH_LONG).show();
                getDriverQRCodes();
            } else {
                Toast.makeText(getActivity(), getString(R.string.please_allow_storage_permission), Toast.LENGTH_LONG).show();
                // permission denied,
            }
        }

    }

    /**
     * Requests the student QR file using gradeId and classId as they stand at call time, including
     * after a permission prompt; a progress dialog stays up until a callback arrives.
     */
    private void getStudentQRCodes() {
        // display progress
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        downloadQRApi = SmartSchoolApp.getInstance().getApi().getStudentQRCodes(admin.getSchoolId(), admin.getSchoolYear(), gradeId, classId, studentId);
        downloadQRApi.enqueue(new Callback<GetDownloadQRFileResponse>() {
            @Override
            public void onResponse(Call<GetDownloadQRFileResponse> call, Response<GetDownloadQRFileResponse> response) {
                // The progress dialog is closed first, before any handling of the body that might
                // throw.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // A DownloadService start needs both a non-null result path and an
                            // attached activity; the service gets BASE_URL joined to that path and
                            // the action "single", so a result of "files/qr.pdf" becomes BASE_URL
                            // followed by "files/qr.pdf".
                            if (response.body().getResult() != null && getActivity() != null) {
                                getActivity().startService(new Intent(getActivity(), DownloadService.class).putExtra("download_link", AppApi.BASE_URL + response.body().getResult()).putExtra("action", "single"));
                            }
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // The "api_get_student_qr_code" tag is the key that onReload matches to
                        // retry this request.
                        APIError.parseError(response, getActivity(), "api_get_student_qr_code");
                    }
                } catch (Exception e) {

                    // Any exception while reading the response is only printed; the user sees no
                    // message for it.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetDownloadQRFileResponse> call, Throwable t) {
                Utility.hideProgress();
                // Cancels from onStop arrive here too; the progress dialog is still closed, but no
                // toast is shown.
                if (!call.isCanceled()) {
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Requests the teacher QR file for the admin's whole school year, with no grade or class
     * filter, and handles the reply the same way as the student download.
     */
    private void getTeacherQRCodes() {
        // display progress
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        downloadQRApi = SmartSchoolApp.getInstance().getApi().getTeacherQRCodes(admin.getSchoolId(), admin.getSchoolYear());
        downloadQRApi.enqueue(new Callback<GetDownloadQRFileResponse>() {
            @Override
            public void onResponse(Call<GetDownloadQRFileResponse> call, Response<GetDownloadQRFileResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null && getActivity() != null) {
                                // start service
                                getActivity().startService(new Intent(getActivity(), DownloadService.class).putExtra("download_link", AppApi.BASE_URL + response.body().getResult()).putExtra("action", "single"));
                            }
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // The "api_get_teacher_qr_code" tag is the key onReload matches to retry
                        // this request.
                        APIError.parseError(response, getActivity(), "api_get_teacher_qr_code");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetDownloadQRFileResponse> call, Throwable t) {
                Utility.hideProgress();
                if (!call.isCanceled()) {
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Requests the driver QR file for the admin's whole school year, with no filter, and handles
     * the reply the same way as the other downloads.
     */
    private void getDriverQRCodes() {
        // display progress
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        downloadQRApi = SmartSchoolApp.getInstance().getApi().getDriverQRCodes(admin.getSchoolId(), admin.getSchoolYear());
        downloadQRApi.enqueue(new Callback<GetDownloadQRFileResponse>() {
            @Override
            public void onResponse(Call<GetDownloadQRFileResponse> call, Response<GetDownloadQRFileResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            if (response.body().getResult() != null && getActivity() != null) {
                                // start service
                                getActivity().startService(new Intent(getActivity(), DownloadService.class).putExtra("download_link", AppApi.BASE_URL + response.body().getResult()).putExtra("action", "single"));
                            }
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // The "api_get_driver_qr_code" tag is the key onReload matches to retry
                        // this request.
                        APIError.parseError(response, getActivity(), "api_get_driver_qr_code");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetDownloadQRFileResponse> call, Throwable t) {
                Utility.hideProgress();
                if (!call.isCanceled()) {
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping cancels only the latest download request; its onFailure then closes the
        // progress dialog and skips the connection toast.
        if (downloadQRApi != null) {
            downloadQRApi.cancel();
        }
    }
}
