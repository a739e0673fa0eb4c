/*
 * Configures per-grade fee lists for the admin's school year using two linked lists: one of grades
 * that already have a fee configuration, and one of the fee line items for the selected grade.
 * Loading is a chain of Retrofit calls. onActivityCreated fetches the year list and the
 * school-level fee items; that response starts the grade-level fee request, whose success starts
 * the grade list request and rebuilds the grade list adapter. The text of txt_grade_header doubles
 * as the selected grade id, and the student lookup, the apply request and the reselection after
 * each reload all read it. A grade added from the popup starts with copies of the mandatory SCHOOL
 * fees and is saved as new; a saved grade merges its own items with those fees, is updated
 * instead, and can be applied through a confirmation dialog. Each request is stored in a field
 * that onDestroyView cancels before the views are unbound.
 */
package ca.elvenix.SmartSchool.schoolfee.config.fragments;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.grade.model.GradeListResponse;
import ca.elvenix.SmartSchool.school_fee.StudentLevelFeeModel;
import ca.elvenix.SmartSchool.schoolfee.config.GetStudentGradeResponse;
import ca.elvenix.SmartSchool.schoolfee.config.adpter.GradelevelFeeAdapters;
import ca.elvenix.SmartSchool.schoolfee.config.adpter.GradesListAdapters;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.ActiveYearParams;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.FeeLineItemModel;
import ca.elvenix.SmartSchool.server.GetFeeLineItems;
import ca.elvenix.SmartSchool.server.GetGradeLevelFeeitems;
import ca.elvenix.SmartSchool.server.GetYearListResponse;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GradeLevelFragment extends Fragment {

    Unbinder unbinder;

    @BindView(R.id.grades_recycleview)
    SuperRecyclerView gradesList_recycleview;
    /**
     * Holds GradeLevelList entries, one per configured grade. It is rebuilt by
     * setGradeListAdapters and replaced by an empty adapter when the grade list request fails.
     * filterGradesList and the add-grade popup read its items to tell which grades are already
     * configured.
     */
    GradesListAdapters gradeListAdapter;

    @BindView(R.id.grade_level_fee_recyclerview)
    RecyclerView grade_level_fee_recyclerview;
    /**
     * Adapter for the fee line items of the grade named in txt_grade_header. The save, update,
     * edit-switch and add-fee handlers all read it, so each of them does nothing while it is still
     * null, that is, before the first grade has been shown.
     */
    GradelevelFeeAdapters gradeLevelFeeConfigAdapter;

    /**
     * Admin credentials captured in onActivityCreated. getStudentlevelFeeItems and
     * applyGradeFeeToAllStudents take the school id and school year from this object instead of
     * fetching the admin again.
     */
    CredentialBean entity;

    //Api
    private Call<GetYearListResponse> yearListCall;
    /**
     * Shared by saveMultiGradeLevelFee and updateMultiGradeFee, so only the most recently started
     * of the two is cancelled in onDestroyView.
     */
    private Call<CommonResponse> singleSchoolFeeApi;
    private Call<GetFeeLineItems> schoolLevelFeeApi, transportationLevelFeeItemsCall;
    private Call<GetGradeLevelFeeitems> gradeLevelFeeApi;
    private Call<GradeListResponse> gradeListAPi;
    private Call<GetStudentGradeResponse> studentFeeResponseCall;
    private Call<CommonResponse> commonResponseCall;
    //Model
    private GetGradeLevelFeeitems gradeLevelFeeResults;
    /**
     * Cleared and refilled on every successful grade-level fee load; setGradeListAdapters builds
     * the grade list from the entries whose grade id is not null.
     */
    private List<GetGradeLevelFeeitems.GradeLevelList> gradeLevelFeeList = new ArrayList<>();
    /**
     * Set only by a successful, non-empty school-level fee response. Until then showGradeLevelUI
     * updates the header and total but builds no fee adapter.
     */
    private GetFeeLineItems schoolLevelFeeResults;
    private List<FeeLineItemModel> generalLevelFeeResults;


    /**
     * Starts as the admin's school year and is reset to it when the year list arrives; it becomes
     * the school year of each new grade and is passed to the reload requests.
     */
    private String schoolYear;
    /**
     * Reused output list of getSchoolYears; every call refills the same instance.
     */
    private List<String> schoolYearList = new ArrayList<>();
    /**
     * Year entries from the last successful year list response; getSchoolYears reads the labels
     * from it.
     */
    private List<ActiveYearParams> yearBeans;

    /**
     * Reused output list of getFeeNames; each call clears and refills it, so callers holding the
     * returned reference see it change.
     */
    List<String> feeNames = new ArrayList<>();


    /**
     * Every school-level fee item of the year, of all fee groups, from the last non-empty
     * response. getFeeNames and the add-fee popup both read from it.
     */
    private List<FeeLineItemModel> feeConfigList = new ArrayList<>();
    private List<StudentLevelFeeModel> studentFeelist = new ArrayList<>();
    private List<FeeLineItemModel> transportationLevelFeeList = new ArrayList<>();

    /**
     * Grades of the school year, sorted by sequence in getGradeList; null until that response
     * arrives or after it fails.
     */
    private List<GradeBean> gradesResults;

    /**
     * One popup field is shared by the add-grade and add-fee dropdowns; each opening creates a new
     * instance and the item handlers dismiss whichever one is current.
     */
    private ListPopupWindow listPopupWindow;

    @BindView(R.id.cv_addgrade)
    CardView cv_addgrade;
    @BindView(R.id.txt_add_more_grade_level)
    TextView txt_add_more_grade_level;
    @BindView(R.id.txt_schoolYear)
    TextView txt_schoolYear;
    @BindView(R.id.txt_grade_header)
    TextView txt_grade_header;
    @BindView(R.id.btn_save_gradelevel_fee)
    Button btn_save_gradelevel_fee;
    @BindView(R.id.btn_update_gradelevel_fee)
    Button btn_update_gradelevel_fee;
    @BindView(R.id.btn_gradelevel_apply)
    Button btn_gradelevel_apply;
    @BindView(R.id.img_edit_switch_fee)
    ImageView btn_edit_fee;

    /**
     * Grade id handed to every GradesListAdapters built here; the save and update handlers set it
     * to the grade being sent, so the adapters built by the reload callbacks receive it.
     */
    String gradeid = null;
    /**
     * False while the shown grade is new and true once it is saved; it is passed to
     * GradelevelFeeAdapters and flipped by the save callbacks.
     */
    private boolean isgradesavefee = false;

    @BindView(R.id.year_progressBar)
    ProgressBar year_progressBar;

    @BindView(R.id.viewAnimator_gradelevelFee)
    ViewAnimator viewAnimator_gradelevelFee;

    @BindView(R.id.txt_fee_gran_total)
    TextView txt_fee_gran_total;
    /**
     * Mirrors the edit switch image. Adding optional fees is allowed only while it is true, and
     * save and update turn it off before reading the adapter.
     */
    boolean enableEditFee = false;

    /**
     * Only read in this class, so it keeps its default false and every lockButton call that passes
     * it passes false.
     */
    private boolean isLock = false;
    private String schoolStartDate;
    private String schoolEndDate;

    private boolean isButtonLock = false;
    /**
     * Parallel to the list that filterGradesList returns: entry i is the GradeBean behind the
     * string "Grade-<id>" at index i. The add-grade popup uses it to read the sequence of the
     * clicked row.
     */
    List<GradeBean> gradesListPosition = new ArrayList<>();

    /**
     * Inflates the layout and binds the annotated views; unbinder is kept so onDestroyView can
     * release them.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_grade_level, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    /**
     * Calls are cancelled before unbinding. A cancelled call reaches onFailure with isCanceled()
     * true, and those handlers skip their view work, which matters because unbind clears the bound
     * view fields. Any progress dialog still open is closed as well.
     */
    @Override
    public void onDestroyView() {
        Utility.cancel(yearListCall);
        Utility.cancel(singleSchoolFeeApi);
        Utility.cancel(schoolLevelFeeApi);
        Utility.cancel(transportationLevelFeeItemsCall);
        Utility.cancel(gradeLevelFeeApi);
        Utility.cancel(gradeListAPi);
        Utility.cancel(studentFeeResponseCall);
        Utility.cancel(commonResponseCall);
        Utility.hideProgress();
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * The cast requires the host activity to be a HomeActivity. The year list and the school-level
     * fee chain start side by side. Retrofit on Android delivers callbacks on the main thread
     * after this method returns, so setting the layout managers after enqueueing still happens
     * before any adapter is attached.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.grade_level));
        entity = SmartSchoolApp.getInstance().getAdmin();
        schoolYear = entity.getSchoolYear();
        txt_schoolYear.setText(schoolYear);
        getYearList();
        getSchoolLevelFeeItemsbyYear(schoolYear);
        gradesList_recycleview.setLayoutManager( new LinearLayoutManager(getActivity()));
        grade_level_fee_recyclerview.setLayoutManager( new LinearLayoutManager(getActivity()));
    }

    /**
     * A single handler for all six clickable views, routed by view id.
     */
    @OnClick({R.id.btn_save_gradelevel_fee, R.id.btn_update_gradelevel_fee, R.id.cv_addgrade, R.id.btn_gradelevel_apply, R.id.img_edit_switch_fee, R.id.txt_add_more_grade_level})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.btn_save_gradelevel_fee:
                try {
                    // performClick runs this same handler synchronously in the edit-switch branch.
                    // That turns editing off and refreshes the total before the adapter's bean is
                    // read, so the saved fee list is the one the user last saw.
                    if (enableEditFee) {
                        btn_edit_fee.performClick();
                    }
                    if (null != gradeLevelFeeConfigAdapter) {
                        List<GetGradeLevelFeeitems.GradeLevelList> gradeLevelList = new ArrayList<>();
                        // The save endpoint takes a list, so the single grade shown is wrapped in
                        // a one-element list.
                        gradeLevelList.add(gradeLevelFeeConfigAdapter.getGradelevelFeeBean());
                        Utility.lockButton(getActivity(), btn_save_gradelevel_fee, isLock);
                        saveMultiGradeLevelFee(gradeLevelList);
                        // gradeid is assigned after the request is enqueued but before its
                        // callback can run, so the grade adapters rebuilt by the reload pick up
                        // this grade id.
                        gradeid = gradeLevelFeeConfigAdapter.getGradelevelFeeBean().getGradeId();
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_update_gradelevel_fee:

                try {
                    if (enableEditFee) {
                        btn_edit_fee.performClick();
                    }
                    if (null != gradeLevelFeeConfigAdapter) {
                        // The update button is made unclickable here, and updateMultiGradeFee's
                        // callbacks make it clickable again whatever the outcome.
                        btn_update_gradelevel_fee.setClickable(false);
                        Utility.lockButton(getActivity(), btn_update_gradelevel_fee, isLock);
                        updateMultiGradeFee(gradeLevelFeeConfigAdapter.getGradelevelFeeBean());
                        gradeid = gradeLevelFeeConfigAdapter.getGradelevelFeeBean().getGradeId();
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.cv_addgrade:
                show_gradesList(cv_addgrade);
                break;

            case R.id.btn_gradelevel_apply:
                try {
                    if (gradeLevelFeeConfigAdapter != null) {
                        // The apply button is locked before the dialog opens; the request
                        // callbacks decide whether it is unlocked again.
                        Utility.lockButton(getActivity(), btn_gradelevel_apply, isLock);
                        gradeLevelConfirmationDialog();
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.img_edit_switch_fee:

                // Toggle: switching off disables editing in the fee adapter, and switching on
                // enables it. The switch image follows the flag.
                if (enableEditFee) {           // On
                    enableEditFee = false;
                    btn_edit_fee.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.edit_switch_ic_off));
                    if (gradeLevelFeeConfigAdapter != null) {
                        gradeLevelFeeConfigAdapter.setEditable(false);
                    }
                } else {                       //off
                    enableEditFee = true;
                    btn_edit_fee.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.edit_switch_ic));
                    if (gradeLevelFeeConfigAdapter != null) {
                        gradeLevelFeeConfigAdapter.setEditable(true);
                    }
                }
                // The grand total is recomputed from the adapter on both toggle directions, so it
                // reflects any amounts edited while the switch was on.
                if (gradeLevelFeeConfigAdapter != null) {
                    double total = gradeLevelFeeConfigAdapter.feeTotal();
                    setFeeTotal(total);
                }
                break;

            case R.id.txt_add_more_grade_level:
                // The optional-fee dropdown opens only while editing is on; otherwise the user
                // gets a toast asking to enable editing.
                if (enableEditFee) {
                    show_drop_down_to_select_option(txt_add_more_grade_level, "feeNames");
                    isButtonLock = false;
                } else {
                    Toast.makeText(getActivity(), getString(R.string.please_enable_edit), Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * Shows the confirmation dialog; only the positive button starts applyGradeFeeToAllStudents.
     */
    private void gradeLevelConfirmationDialog() {
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_gradelevel_apply_confirmation, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setView(view1);

        builder.setCancelable(true);
        // The positive button gets a null listener here and is wired in onShow below, because the
        // button view exists only once the dialog is shown.
        builder.setPositiveButton(R.string.apply, null);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(final DialogInterface dialogInterface) {
                // This click runs the apply request and then dismisses the dialog explicitly,
                // since the replaced listener no longer dismisses it automatically.
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        applyGradeFeeToAllStudents();
                        dialogInterface.dismiss();
                    }
                });
            }
        });

        // Clearing these window flags lets views inside the inflated layout take focus and bring
        // up the soft keyboard.
        alertDialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        alertDialog.show();
    }


    /**
     * Loads the school's year list and resets schoolYear and the year label to the admin's stored
     * year. The spinner is hidden on every path except when the admin is null, where the method
     * returns after showing it.
     */
    private void getYearList() {
        year_progressBar.setVisibility(View.VISIBLE);
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null) return;
        yearListCall = SmartSchoolApp.getInstance().getApi().getYearList(admin.getSchoolId());
        yearListCall.enqueue(new Callback<GetYearListResponse>() {
            @Override
            public void onResponse(Call<GetYearListResponse> call, Response<GetYearListResponse> response) {
                year_progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            txt_schoolYear.setText(admin.getSchoolYear());
                            schoolYear = admin.getSchoolYear();
                            // The year entries are kept for getSchoolYears, and the loop below
                            // sets the start and end date fields from them.
                            yearBeans = response.body().getResult();
                            for (int i = 0; i < yearBeans.size(); i++) {
                                if (yearBeans.get(i).isActive()) {
                                    schoolEndDate = yearBeans.get(i).getYearEndDate();
                                    schoolStartDate = yearBeans.get(i).getYearStartDate();
                                } else {
                                    schoolEndDate = "";
                                    schoolStartDate = "";
                                }
                            }

                        }
                    } else {
                        Toast.makeText(getActivity(), APIError.parseError(response, getActivity(), "api_send_sms").message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    year_progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<GetYearListResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    year_progressBar.setVisibility(View.GONE);
                    System.out.println(t.getMessage());
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Returns year labels in server order, for example ["2022-2023", "2023-2024"] for two entries.
     * When yearBeans is null or empty, it returns the previous contents of schoolYearList
     * unchanged.
     */
    public List<String> getSchoolYears() {
        try {
            if (yearBeans != null && yearBeans.size() > 0) {
                schoolYearList.clear();
                for (int i = 0; i < yearBeans.size(); i++) {
                    schoolYearList.add(yearBeans.get(i).getSchoolYear());
                }
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
        }
        return schoolYearList;
    }

    /**
     * Shows the raw double with String.valueOf and no formatting: 1250.5 shows as "1250.5" and 100
     * as "100.0", while getGradeList's empty case writes "0.00".
     */
    public void setFeeTotal(double total) {
        txt_fee_gran_total.setText(String.valueOf(total));
    }

    /**
     * First link of the fee chain. It opens the progress dialog that getGradeLevelFeeItemsbyYear's
     * callback closes. On success, feeConfigList is replaced with every item of the response.
     */
    public void getSchoolLevelFeeItemsbyYear(String schoolYear) {

        Utility.showProgress(getActivity(), getString(R.string.processing));
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null) return;
        schoolLevelFeeApi = SmartSchoolApp.getInstance().getApi().getSchoolLevelFeeItemsbyYear(admin.getSchoolId(), schoolYear);
        schoolLevelFeeApi.enqueue(new Callback<GetFeeLineItems>() {
            @Override
            public void onResponse(Call<GetFeeLineItems> call, Response<GetFeeLineItems> response) {

                // The next request is started before the response is checked, so the grade-level
                // load runs even after an error status or an empty result here. Only a network
                // failure in onFailure breaks the chain.
                getGradeLevelFeeItemsbyYear(schoolYear);
                try {
                    List<FeeLineItemModel> list = new ArrayList<>();
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            schoolLevelFeeResults = response.body();
                            if (schoolLevelFeeResults != null && schoolLevelFeeResults.getResult().size() > 0) {
                                // feeConfigList is cleared only when the new result is non-empty;
                                // an empty or failed response leaves the previous items in place.
                                feeConfigList.clear();
                                list.clear();
                                // All fee groups are copied; getFeeNames and
                                // setGradeLeveFeeAdapter filter by group later.
                                feeConfigList.addAll(schoolLevelFeeResults.getResult());
                                for (int m = 0; m < feeConfigList.size(); m++) {
                                    if (feeConfigList.get(m).getFeeGroup() != null && feeConfigList.get(m).getFeeGroup().equalsIgnoreCase("SCHOOL")) {
                                        list.add(feeConfigList.get(m));
                                    }
                                }
                            } else {
                                Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetFeeLineItems> call, Throwable t) {
                // The chain stops here, so the grade-level fees and the grade list are not
                // requested after a network failure.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void getGeneralFeelineItemByYear() {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        if (entity == null) return;

        transportationLevelFeeItemsCall = SmartSchoolApp.getInstance().getApi().getGeneralFeeLineItemByYear(entity.getSchoolId(), entity.getSchoolYear());
        transportationLevelFeeItemsCall.enqueue(new Callback<GetFeeLineItems>() {
            @Override
            public void onResponse(Call<GetFeeLineItems> call, Response<GetFeeLineItems> response) {
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            generalLevelFeeResults = response.body().getResult();
                            if (generalLevelFeeResults != null && generalLevelFeeResults.size() > 0) {
                                for (int j = 0; j < generalLevelFeeResults.size(); j++) {
                                    if (generalLevelFeeResults.get(j).getFeeGroup().equalsIgnoreCase("TRANSPORT")) {
                                        if (generalLevelFeeResults.get(j).isDefaultFee()) {
                                            transportationLevelFeeList.clear();
                                            transportationLevelFeeList.add(generalLevelFeeResults.get(j));
                                        }
                                    }
                                }
                            } else {
                                Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Utility.hideProgress();
                        APIError error = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                } finally {
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<GetFeeLineItems> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Second link of the chain. The request uses the admin's stored school year; the schoolYear
     * argument is only passed on to getGradeList. It also runs again after each successful save or
     * update to refresh the lists.
     */
    public void getGradeLevelFeeItemsbyYear(String schoolYear) {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null) return;
        gradeLevelFeeApi = SmartSchoolApp.getInstance().getApi().getGradeLevelFeeItemsbyYear(admin.getSchoolId(), admin.getSchoolYear());
        gradeLevelFeeApi.enqueue(new Callback<GetGradeLevelFeeitems>() {
            @Override
            public void onResponse(Call<GetGradeLevelFeeitems> call, Response<GetGradeLevelFeeitems> response) {
                // Closes the progress dialog opened by getSchoolLevelFeeItemsbyYear or by the save
                // and update methods.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            gradeLevelFeeResults = response.body();
                            // The grade list request is only enqueued here; its callback runs
                            // after setGradeListAdapters below. filterGradesList inside that
                            // method therefore sees the previous gradesResults, which is null on
                            // the first load.
                            getGradeList(schoolYear);
                            gradeLevelFeeList.clear();
                            if (gradeLevelFeeResults != null && gradeLevelFeeResults.getResult() != null) {
                                gradeLevelFeeList.addAll(gradeLevelFeeResults.getResult());
                                // Rebuilt only when the result list is non-null. A null result
                                // leaves the grade adapter as it was and shows a no-data toast.
                                setGradeListAdapters();
                            } else {
                                Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetGradeLevelFeeitems> call, Throwable t) {
                Utility.hideProgress();
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                    Log.d("FAILURE", "onFailure: " + t.getMessage());
                }
            }
        });

    }

    /**
     * Third link. It sorts the grades for the add-grade popup and handles the empty and error
     * cases. Every branch that replaces the adapter replaces it with an empty GradesListAdapters,
     * which drops the entries that setGradeListAdapters added.
     */
    private void getGradeList(String schoolYear) {

        CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity == null) return;
        gradeListAPi = SmartSchoolApp.getInstance().getApi().getGradeList(entity.getSchoolId(), schoolYear);
        gradeListAPi.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {
                try {
                    Utility.hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // The apply button is shown whenever the grade request succeeds;
                            // showGradeLevelUI hides it again for a new grade.
                            btn_gradelevel_apply.setVisibility(View.VISIBLE);
                            gradesResults = response.body().getResult();
                            if (gradesResults != null) {
                                if (gradesResults.size() > 0) {
                                    // Ascending by sequence: grades with sequences 3, 1, 2 end up
                                    // in the order 1, 2, 3, and the add-grade popup lists them in
                                    // that order.
                                    Collections.sort(gradesResults, new Comparator<GradeBean>() {
                                        @Override
                                        public int compare(GradeBean o1, GradeBean o2) {
                                            return ((o1.getSequence() - o2.getSequence()));
                                        }
                                    });
                                    // Full opacity marks the add-grade card as active;
                                    // show_gradesList dims it to 0.3 when no grade is left to add.
                                    cv_addgrade.setAlpha(1.0f);
                                } else {
                                    // No grades exist for the year: the header and total are
                                    // cleared and the animator shows its first child instead of
                                    // the fee list.
                                    txt_grade_header.setText("");
                                    txt_fee_gran_total.setText("0.00");
                                    viewAnimator_gradelevelFee.setDisplayedChild(0);
                                }
                            } else {
                                // A null list or an error status leaves an empty grade adapter and
                                // writes the no-data text into the recycler's empty view.
                                gradesResults = null;
                                gradeListAdapter = new GradesListAdapters(getActivity(), GradeLevelFragment.this, gradeid);
                                gradesList_recycleview.setAdapter(gradeListAdapter);
                                TextView textView = gradesList_recycleview.getEmptyView().findViewById(R.id.empty);
                                textView.setText(getString(R.string.no_data));
                            }
                        } else {
                            gradesResults = null;
                            gradeListAdapter = new GradesListAdapters(getActivity(), GradeLevelFragment.this, gradeid);
                            gradesList_recycleview.setAdapter(gradeListAdapter);
                            TextView textView = gradesList_recycleview.getEmptyView().findViewById(R.id.empty);
                            textView.setText(getString(R.string.no_data));
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "api_grade_list");
                        gradesResults = null;
                        gradeListAdapter = new GradesListAdapters(getActivity(), GradeLevelFragment.this, gradeid);
                        gradesList_recycleview.setAdapter(gradeListAdapter);
                        TextView textView = gradesList_recycleview.getEmptyView().findViewById(R.id.empty);
                        textView.setText(getString(R.string.no_data));
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    gradeListAdapter = new GradesListAdapters(getActivity(), GradeLevelFragment.this, gradeid);
                    gradesList_recycleview.setAdapter(gradeListAdapter);
                    TextView textView = gradesList_recycleview.getEmptyView().findViewById(R.id.empty);
                    // The empty view shows the exception message instead of the no-data text.
                    textView.setText(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<GradeListResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    gradeListAdapter = new GradesListAdapters(getActivity(), GradeLevelFragment.this, gradeid);
                    gradesList_recycleview.setAdapter(gradeListAdapter);
                    TextView textView = gradesList_recycleview.getEmptyView().findViewById(R.id.empty);
                    textView.setText("Not Connected! Please check your internet connection.");
                }
            }
        });

    }

    /**
     * Rebuilds the grade list from gradeLevelFeeList and then reselects the grade named in the
     * header. After a save or update with header "5", the reload shows grade 5 again; on the first
     * load the header is empty and no grade is shown.
     */
    private void setGradeListAdapters() {
        gradeListAdapter = new GradesListAdapters(getActivity(), GradeLevelFragment.this, gradeid);
        gradesList_recycleview.setAdapter(gradeListAdapter);
        List<GetGradeLevelFeeitems.GradeLevelList> feeItemList = new ArrayList<>();
        for (int i = 0; i < gradeLevelFeeList.size(); i++) {
            // Entries without a grade id are left out of the list.
            if (gradeLevelFeeList.get(i).getGradeId() != null) {
                feeItemList.add(gradeLevelFeeList.get(i));
            }
        }
        gradeListAdapter.addItems(feeItemList);
        // The result is not used; the call refreshes gradesListPosition against the new adapter
        // items.
        filterGradesList();

        if (gradeListAdapter != null) {
            for (int j = 0; j < gradeListAdapter.getItems().size(); j++) {
                // Matching is case-insensitive on grade id. Each match calls showGradeLevelUI, so
                // with duplicate ids the last match is the one left on screen.
                if (gradeListAdapter.getItems().get(j).getGradeId().equalsIgnoreCase(txt_grade_header.getText().toString())) {
                    showGradeLevelUI(gradeListAdapter.getItems().get(j));
                }
            }
        }
    }

    /**
     * Opens the add-grade popup listing grades that have no fee configuration yet. A click creates
     * an unsaved GradeLevelList in the grade adapter.
     */
    private void show_gradesList(CardView cardView) {
        listPopupWindow = new ListPopupWindow(getActivity());
        // Each filterGradesList call rebuilds gradesListPosition, so the position used in the
        // click handler below lines up with the same list that was shown.
        if (filterGradesList().size() > 0) {
            cv_addgrade.setAlpha(1.0f);
            listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, filterGradesList()));
        } else {
            // With nothing left to add, the card is dimmed and a toast is shown, and the popup is
            // still shown with no adapter set.
            cv_addgrade.setAlpha(0.3f);
            Toast.makeText(getActivity(), getString(R.string.added_all_grades), Toast.LENGTH_SHORT).show();
        }
        listPopupWindow.setAnchorView(cardView);

        if (Build.VERSION.SDK_INT >= 19)
            listPopupWindow.setDropDownGravity(Gravity.TOP);
        listPopupWindow.setWidth(400);   //in pixels
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setModal(true);

        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
                // Entries have the form "Grade-<id>", so str[1] is the id; "Grade-5" gives "5". An
                // id that itself contains '-' is kept whole; "Grade-K-1" gives "K-1".
                String[] str = filterGradesList().get(position).split("-", 2);

                Toast.makeText(getActivity(), str[1], Toast.LENGTH_SHORT).show();
                try {
                    if (gradeListAdapter != null) {
                        // The new grade has zero total and an empty, mutable fee list. isNew makes
                        // showGradeLevelUI fill it with mandatory SCHOOL fees and show Save
                        // instead of Update.
                        GetGradeLevelFeeitems.GradeLevelList gradeLevelList = new GetGradeLevelFeeitems.GradeLevelList();
                        List<FeeLineItemModel> feeLineItemModels = new ArrayList<>();

                        gradeLevelList.setSchoolId(admin.getSchoolId());
                        gradeLevelList.setSchoolYear(schoolYear.trim());
                        gradeLevelList.setTotalFee(0);
                        gradeLevelList.setFeeLineItems(feeLineItemModels);
                        gradeLevelList.setGradeId(str[1]);
                        // Reads the sequence from the GradeBean at the same index as the clicked
                        // string; with grades 1, 2, 3 and grade 2 configured, position 1 is
                        // "Grade-3" and its bean.
                        gradeLevelList.setSequenceId(gradesListPosition.get(position).getSequence());
                        gradeLevelList.setNew(true);
                        gradeListAdapter.addSingleItem(gradeLevelList);
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }

    /**
     * Shows one grade: its id goes into the header, which later calls read as the selected grade,
     * and its stored total goes into the total view. The fee list is built only after the
     * school-level items have loaded.
     */
    public void showGradeLevelUI(GetGradeLevelFeeitems.GradeLevelList gradeLevelList) {

        txt_grade_header.setText(gradeLevelList.getGradeId());
        txt_fee_gran_total.setText(String.valueOf(gradeLevelList.getTotalFee()));

        // Without school-level items there is nothing to merge, so only the header and total
        // change.
        if (null != schoolLevelFeeResults && null != schoolLevelFeeResults.getResult()) {
            if (gradeLevelFeeConfigAdapter != null) {
                // The previous fee adapter is cleared before a new one is built.
                gradeLevelFeeConfigAdapter.clear();
            }
            // New grade: Save is shown and Update and Apply are hidden, and the edit switch
            // becomes clickable.
            if (gradeLevelList.isNew()) {
                isgradesavefee = false;
                gradeLevelFeeConfigAdapter = new GradelevelFeeAdapters(getActivity(), GradeLevelFragment.this, isgradesavefee);
                btn_save_gradelevel_fee.setVisibility(View.VISIBLE);
                btn_update_gradelevel_fee.setVisibility(View.GONE);
                btn_gradelevel_apply.setVisibility(View.GONE);
                btn_edit_fee.setClickable(true);
            } else {
                // Saved grade: Update and Apply are shown instead of Save.
                isgradesavefee = true;
                btn_update_gradelevel_fee.setVisibility(View.VISIBLE);
                btn_save_gradelevel_fee.setVisibility(View.GONE);
                btn_gradelevel_apply.setVisibility(View.VISIBLE);
                // Edit mode is reset to off for a saved grade, and the switch image with it.
                // The student-fee lookup below may redraw it.
                enableEditFee = false;
                btn_edit_fee.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.edit_switch_ic_off));
                // Uses the grade id just written to the header at the top of this method.
                getStudentlevelFeeItems();
            }
            // Builds and attaches the fee adapter in both cases, using isgradesavefee as set
            // above.
            setGradeLeveFeeAdapter(gradeLevelList, schoolLevelFeeResults.getResult());
        }


    }

    /**
     * Asks the server for the selected grade and switches the Apply, Update and edit controls on
     * its numeric result. The grade id is the header text, so this must run after showGradeLevelUI
     * has set it.
     */
    private void getStudentlevelFeeItems() {
        studentFeeResponseCall = SmartSchoolApp.getInstance().getApi().getStudentLevelFeeitemsByGradeId(entity.getSchoolId(), entity.getSchoolYear(), txt_grade_header.getText().toString());
        studentFeeResponseCall.enqueue(new Callback<GetStudentGradeResponse>() {
            @Override
            public void onResponse(Call<GetStudentGradeResponse> call, Response<GetStudentGradeResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Utility.hideProgress();
                            // A result of 0 unlocks Apply and Update and allows editing. Any other
                            // value locks both buttons and turns the edit switch off and
                            // unclickable. enableEditFee is not changed here, but showGradeLevelUI
                            // has already set it to false.
                            if (response.body().getResult() == 0) {
                                Utility.lockButton(getActivity(), btn_gradelevel_apply, false);
                                Utility.lockButton(getActivity(), btn_update_gradelevel_fee, false);
                                btn_edit_fee.setClickable(true);
                            } else {
                                Utility.lockButton(getActivity(), btn_gradelevel_apply, true);
                                Utility.lockButton(getActivity(), btn_update_gradelevel_fee, true);
                                btn_edit_fee.setClickable(false);
                                btn_edit_fee.setImageDrawable(getActivity().getDrawable(R.drawable.edit_switch_ic_off));
                            }
                        } else {
                            Utility.hideProgress();
                        }
                    } else {
                        Utility.hideProgress();
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetStudentGradeResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    if (getActivity() != null) {
                        Utility.hideProgress();
                        Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                        Log.d("FAILURE", "onFailure: " + t.getMessage());
                        Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }

    /**
     * Returns "Grade-<id>" for each grade in gradesResults whose id is not already in the grade
     * adapter, compared case-insensitively, and refills gradesListPosition in the same order.
     * Grades 1, 2 and 3 with 2 configured give ["Grade-1", "Grade-3"]. It returns an empty list
     * while the adapter or gradesResults is null, and gradesListPosition is then left untouched.
     */
    public List<String> filterGradesList() {
        List<GradeBean> list = new ArrayList<>();
        List<String> grades = new ArrayList<>();
        if (gradeListAdapter != null && gradesResults != null && gradesResults != null && gradesResults.size() > 0) {
            try {
                grades.clear();
                list.clear();
                gradesListPosition.clear();
                // Works on a copy so removing configured grades does not disturb the loop over
                // gradesResults.
                list.addAll(gradesResults);
                for (GradeBean gradeBean : gradesResults) {
                    for (GetGradeLevelFeeitems.GradeLevelList gradeList : gradeListAdapter.getItems()) {
                        if (gradeList.getGradeId().equalsIgnoreCase(gradeBean.getGradeId())) {
                            list.remove(gradeBean);
                        }
                    }
                }
                // The strings and the positions are appended in one loop so their indexes stay
                // parallel.
                for (GradeBean gradeBean : list) {
                    grades.add("Grade-" + gradeBean.getGradeId());
                    gradesListPosition.add(gradeBean);
                }
            } catch (Exception e) {
                Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
            }
        }

        return grades;
    }

    /**
     * Sends new grade fee configurations. On success it reloads both the fee configs and the grade
     * list, so the saved grade comes back as an existing entry and, through the header match, is
     * shown again in update mode. Every failure path brings the Save button back.
     */
    public void saveMultiGradeLevelFee(List<GetGradeLevelFeeitems.GradeLevelList> gradeLevelList) {
        btn_save_gradelevel_fee.setClickable(false);
        // The Save button is hidden while the request runs, so it cannot be pressed a second time.
        btn_save_gradelevel_fee.setVisibility(View.GONE);
        Utility.lockButton(getActivity(), btn_save_gradelevel_fee, isLock);

        Utility.pd = null;
        Utility.showProgress(getActivity(), getString(R.string.processing));

        singleSchoolFeeApi = SmartSchoolApp.getInstance().getApi().saveGradeFeeItems(gradeLevelList);
        singleSchoolFeeApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // Reloading restarts from the grade-level fees, which also triggers
                            // another grade list request inside that callback.
                            getGradeLevelFeeItemsbyYear(schoolYear);
                            getGradeList(schoolYear);
                            isgradesavefee = true;
                            btn_save_gradelevel_fee.setClickable(false);
                            Utility.lockButton(getActivity(), btn_save_gradelevel_fee, false);
                            btn_save_gradelevel_fee.setVisibility(View.GONE);
                            // Apply becomes available once the grade is saved, and the tooltip
                            // points the user to it.
                            btn_gradelevel_apply.setVisibility(View.VISIBLE);
                            new SimpleTooltip.Builder(getActivity())
                                    .anchorView(btn_gradelevel_apply)
                                    .text("Click to apply grade Fee")
                                    .gravity(Gravity.START)
                                    .animated(true)
                                    .transparentOverlay(false)
                                    .build()
                                    .show();
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            // An error status, an HTTP error, a parse exception and a network
                            // failure all restore the Save button and mark the grade as unsaved
                            // again.
                            btn_save_gradelevel_fee.setClickable(true);
                            btn_save_gradelevel_fee.setVisibility(View.VISIBLE);
                            isgradesavefee = false;
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        isgradesavefee = false;
                        btn_save_gradelevel_fee.setClickable(true);
                        btn_save_gradelevel_fee.setVisibility(View.VISIBLE);
                        Toast.makeText(getActivity(), APIError.parseError(response, getActivity(), "api_send_sms").message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isgradesavefee = false;
                    btn_save_gradelevel_fee.setClickable(true);
                    btn_save_gradelevel_fee.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    isgradesavefee = false;
                    btn_save_gradelevel_fee.setClickable(true);
                    btn_save_gradelevel_fee.setVisibility(View.VISIBLE);
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Sends the edited line items of one saved grade. On success it reloads the grade-level fees,
     * which redraws the grade through the header match. Every outcome makes the Update button
     * clickable again.
     */
    public void updateMultiGradeFee(GetGradeLevelFeeitems.GradeLevelList grade) {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        singleSchoolFeeApi = SmartSchoolApp.getInstance().getApi().updateGradeFeeItems(grade);
        singleSchoolFeeApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            getGradeLevelFeeItemsbyYear(schoolYear);
                            btn_update_gradelevel_fee.setClickable(true);
                            // lockButton gets isLock here, which is false, so success and failure
                            // leave Update in the same unlocked state.
                            Utility.lockButton(getActivity(), btn_update_gradelevel_fee, isLock);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            btn_update_gradelevel_fee.setClickable(true);
                            Utility.lockButton(getActivity(), btn_update_gradelevel_fee, false);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        btn_update_gradelevel_fee.setClickable(true);
                        Utility.lockButton(getActivity(), btn_update_gradelevel_fee, false);
                        Toast.makeText(getActivity(), APIError.parseError(response, getActivity(), "api_send_sms").message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getActivity() != null) {
                        btn_update_gradelevel_fee.setClickable(true);
                        Utility.lockButton(getActivity(), btn_update_gradelevel_fee, false);
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    btn_update_gradelevel_fee.setClickable(true);
                    Utility.lockButton(getActivity(), btn_update_gradelevel_fee, false);
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Asks the server to apply the fee configuration of the header's grade for the entity's school
     * and year. The Apply button was locked by the click handler, and the branches below decide
     * its final state.
     */
    private void applyGradeFeeToAllStudents() {

        Utility.showProgress(getActivity(), getString(R.string.processing));
        commonResponseCall = SmartSchoolApp.getInstance().getApi().applyToSingleGradeFee(txt_grade_header.getText().toString(), entity.getSchoolId(), entity.getSchoolYear());
        commonResponseCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                try {
                    Utility.hideProgress();
                    if (response.isSuccessful()) {
                        // Success locks both Apply and Update, the same state
                        // getStudentlevelFeeItems sets for a non-zero result.
                        if (response.body().isStatus()) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                            btn_gradelevel_apply.setClickable(false);
                            Utility.lockButton(getActivity(), btn_gradelevel_apply, true);
                            Utility.lockButton(getActivity(), btn_update_gradelevel_fee, true);


                        } else if (response.body().getMessage() != null) {
                            // An error status that carries a message shows it and keeps Apply
                            // locked, while the clickable flag is set back to true.
                            btn_gradelevel_apply.setClickable(true);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                            Utility.lockButton(getActivity(), btn_gradelevel_apply, true);
                        } else {
                            // An error status without a message unlocks Apply.
                            Utility.lockButton(getActivity(), btn_gradelevel_apply, false);
                        }
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                    btn_gradelevel_apply.setClickable(true);
                    Utility.lockButton(getActivity(), btn_gradelevel_apply, false);
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // Runs even when the call was canceled; the progress is hidden, and the button is
                // unlocked unless the call was canceled.
                Utility.hideProgress();
                if (call.isCanceled()) return;
                Utility.lockButton(getActivity(), btn_gradelevel_apply, false);
                btn_gradelevel_apply.setClickable(true);
                if (!call.isCanceled())
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds the fee adapter for one grade and switches the animator to the list (child 1), or to
     * child 2 if anything throws. A new grade gets fresh GRADE copies of the mandatory SCHOOL
     * items; a saved grade gets its own items merged with the SCHOOL items by getGradesFeeData.
     */
    private void setGradeLeveFeeAdapter(GetGradeLevelFeeitems.GradeLevelList gradeLevelList, List<FeeLineItemModel> list) {
        try {
            gradeLevelFeeConfigAdapter = new GradelevelFeeAdapters(getActivity(), GradeLevelFragment.this, gradeLevelList, isgradesavefee);
            List<FeeLineItemModel> filteredGradelevelFee = new ArrayList<>();

            // School items Tuition (mandatory, SCHOOL), Lab (optional, SCHOOL) and Bus (mandatory,
            // TRANSPORT) yield one copied line, Tuition.
            if (gradeLevelList.isNew()) {
                filteredGradelevelFee.clear();
                for (int i = 0; i < list.size(); i++) {
                    // Both conditions must hold: mandatory alone is not enough, and the group
                    // check ignores case.
                    if (list.get(i).isMandatoryFee() && "SCHOOL".equalsIgnoreCase(list.get(i).getFeeGroup())) {
                        FeeLineItemModel feeLineItemModel = new FeeLineItemModel();
                        feeLineItemModel.setFeeName(list.get(i).getFeeName());
                        feeLineItemModel.setFeeScope(list.get(i).getFeeScope());
                        feeLineItemModel.setFeeGroup("GRADE");
                        feeLineItemModel.setMandatoryFee(list.get(i).isMandatoryFee());
                        feeLineItemModel.setDefaultFee(list.get(i).isDefaultFee());
                        feeLineItemModel.setLocked(list.get(i).isLocked());
                        feeLineItemModel.setFixedFee(list.get(i).isFixedFee());
                        feeLineItemModel.setPricePerUnit(list.get(i).getPricePerUnit());
                        feeLineItemModel.setFeeDescription(list.get(i).getFeeDescription());
                        feeLineItemModel.setChargeType(list.get(i).getChargeType());
                        feeLineItemModel.setCreatedBy(list.get(i).getCreatedBy());
                        feeLineItemModel.setCreatedOn(list.get(i).getCreatedOn());
                        feeLineItemModel.setLineItemId(list.get(i).getLineItemId());
                        feeLineItemModel.setGradeId(gradeLevelList.getGradeId());
                        feeLineItemModel.setSchoolId(gradeLevelList.getSchoolId());
                        feeLineItemModel.setSchoolYear(gradeLevelList.getSchoolYear());
                        // Each copied line starts at one unit and takes the grade, school and year
                        // of the grade being shown.
                        feeLineItemModel.setNumberOfUnits(1);
                        filteredGradelevelFee.add(feeLineItemModel);
                    }
                }
                gradeLevelFeeConfigAdapter.addItem(filteredGradelevelFee);
            } else {
                List<FeeLineItemModel> feeItemList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    if ("SCHOOL".equalsIgnoreCase(list.get(i).getFeeGroup())) {
                        // This sets the id on the school-level item objects themselves, which are
                        // shared with schoolLevelFeeResults and feeConfigList. The change stays on
                        // them for later calls.
                        list.get(i).setId("");
                        feeItemList.add(list.get(i));
                    }
                }
                if (gradeLevelList != null) {

                    // gradeLevelList was already dereferenced above, so this check always passes
                    // here.
                    filteredGradelevelFee.addAll(getGradesFeeData(gradeLevelList, feeItemList));
                }
                // Uses FeeLineItemModel's natural ordering; new-grade lists are added in server
                // order unsorted.
                Collections.sort(filteredGradelevelFee);
                gradeLevelFeeConfigAdapter.addItem(filteredGradelevelFee);
            }
            // One cached view per line keeps every row's view alive instead of rebinding it as the
            // list scrolls.
            grade_level_fee_recyclerview.setItemViewCacheSize(filteredGradelevelFee.size());
            grade_level_fee_recyclerview.setAdapter(gradeLevelFeeConfigAdapter);
            viewAnimator_gradelevelFee.setDisplayedChild(1);
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            viewAnimator_gradelevelFee.setDisplayedChild(2);
        }
    }

    /**
     * Merges a saved grade's own line items with the mandatory items of schoolLevelFeeList, then
     * resets each merged item's mandatory flag from the school item of the same name. Saved
     * [Tuition, Lab] with school items Tuition and Books (mandatory) and Art (optional) gives
     * [Tuition, Lab, Books]. Tuition is marked mandatory, and Lab follows its school entry if one
     * exists. If anything throws, a toast is shown and the list built so far is returned.
     */
    public List<FeeLineItemModel> getGradesFeeData(GetGradeLevelFeeitems.GradeLevelList gradelevelFee, List<FeeLineItemModel> schoolLevelFeeList) {

        List<FeeLineItemModel> gradeLevelFeeItem = new ArrayList<>();
        gradeLevelFeeItem.addAll(schoolLevelFeeList); // Actual Data
        // The result starts as a new list holding the grade's own item objects, so the flag
        // changes below modify the grade's items in place.
        List<FeeLineItemModel> selectedGradeFeeItems = new ArrayList<>(gradelevelFee.getFeeLineItems());// Grade Level Fee
        List<FeeLineItemModel> custom = new ArrayList<>(gradelevelFee.getFeeLineItems());
        try {

            /*
            Remove Non-mandatory fee from gradeLevelFeeItem
             */
            Iterator<FeeLineItemModel> gradeFeeItem = gradeLevelFeeItem.iterator();
            // Keeps only mandatory school items; in the example, Art is dropped and [Tuition,
            // Books] remain.
            while (gradeFeeItem.hasNext()) {
                FeeLineItemModel feeLineItem = gradeFeeItem.next();
                if (!feeLineItem.isMandatoryFee()) {
                    gradeFeeItem.remove();
                }
            }

            // gradeFeeItem is already exhausted here, so this loop does not run
            Iterator<FeeLineItemModel> customgreaseFeeItem = custom.iterator();
            while (gradeFeeItem.hasNext()) {
                FeeLineItemModel feeLineItem = customgreaseFeeItem.next();
                if (feeLineItem != null && feeLineItem.getFeeGroup() != null && (!feeLineItem.isMandatoryFee()
                        || !feeLineItem.getFeeGroup().equalsIgnoreCase("SCHOOL")
                        || !feeLineItem.getFeeGroup().equalsIgnoreCase("grade"))) {
                    gradeFeeItem.remove();
                }
            }

            /*
            Remove fee from gradeLevelFeeItem which is already in custom
             */
            Iterator<FeeLineItemModel> gradeLevelFeeIterator = gradeLevelFeeItem.iterator();
            // Drops school items whose name already appears among the grade's items, ignoring
            // case; in the example, Tuition goes and only Books is left to append.
            while (gradeLevelFeeIterator.hasNext()) {
                FeeLineItemModel gradeFee = gradeLevelFeeIterator.next();
                for (FeeLineItemModel customFee : custom) {
                    if (customFee != null && customFee.getFeeName() != null &&
                            gradeFee != null && gradeFee.getFeeName() != null &&
                            customFee.getFeeName().toUpperCase().equalsIgnoreCase(gradeFee.getFeeName().toUpperCase())) {
                        gradeLevelFeeIterator.remove();
                    }
                }
            }

            /*
            Adding remaining gradeLevelFeeItem to selectedGradeFeeItems
             */
            selectedGradeFeeItems.addAll(gradeLevelFeeItem);

            /*
            Setting mandatory flag of selectedGradeFeeItems from the school level fee
             */
            for (FeeLineItemModel schoolLevelFee : schoolLevelFeeList) {
                // A school item with a null name throws here, which ends the loop through the
                // catch below.
                for (FeeLineItemModel selectedGradeItem : selectedGradeFeeItems) {
                    if (selectedGradeItem != null && selectedGradeItem.getFeeName() != null) {
                        // Names match ignoring case, and the grade item takes the school item's
                        // mandatory value, true or false.
                        if (schoolLevelFee.getFeeName().toUpperCase().equalsIgnoreCase(selectedGradeItem.getFeeName().toUpperCase())) {
                            if (schoolLevelFee.isMandatoryFee()) {
                                selectedGradeItem.setMandatoryFee(true);
                            } else {
                                selectedGradeItem.setMandatoryFee(false);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        return selectedGradeFeeItems;
    }

    /**
     * Opens the dropdown of optional school fees and adds the picked one to the current grade as a
     * GRADE line with one unit. It does nothing beyond a toast if the name is already in the fee
     * adapter. Only the "feeNames" mode is handled.
     */
    private void show_drop_down_to_select_option(TextView viewByTxt, final String which) {
        try {
            listPopupWindow = new ListPopupWindow(getActivity());
            if (which.equalsIgnoreCase("feeNames")) {
                // getFeeNames is called again on each use; each call rebuilds the same list from
                // feeConfigList, so the names and positions stay the same while that list is
                // unchanged.
                if (getFeeNames().size() > 0) {
                    listPopupWindow.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_dropdown_item, getFeeNames()));
                } else {
                    Toast.makeText(getActivity(), getString(R.string.no_optional_fee), Toast.LENGTH_SHORT).show();
                    // With no optional fees, a toast is shown and dismiss runs before show, so the
                    // popup still opens below with no adapter set.
                    listPopupWindow.dismiss();
                }


            }
            listPopupWindow.setAnchorView(viewByTxt);
            listPopupWindow.setWidth(400);   //in pixels
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);

            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    if (which.equalsIgnoreCase("feeNames")) {
                        try {
                            FeeLineItemModel feeModel = new FeeLineItemModel();
                            boolean shouldAdd = false;
                            // Copies the first config item whose name matches the picked name,
                            // ignoring case. If none matches, feeModel stays an empty
                            // FeeLineItemModel.
                            for (int i = 0; i < feeConfigList.size(); i++) {
                                if (getFeeNames().get(position).equalsIgnoreCase(feeConfigList.get(i).getFeeName())) {
                                    feeModel.setFeeName(feeConfigList.get(i).getFeeName());
                                    feeModel.setNumberOfUnits(1);
                                    feeModel.setSchoolYear(feeConfigList.get(i).getSchoolYear());
                                    feeModel.setSchoolId(feeConfigList.get(i).getSchoolId());
                                    feeModel.setDefaultFee(feeConfigList.get(i).isDefaultFee());
                                    feeModel.setLineItemId(feeConfigList.get(i).getLineItemId());
                                    feeModel.setFixedFee(feeConfigList.get(i).isFixedFee());
                                    feeModel.setChargeType(feeConfigList.get(i).getChargeType());
                                    feeModel.setMandatoryFee(feeConfigList.get(i).isMandatoryFee());
                                    feeModel.setFeeGroup("GRADE");
                                    feeModel.setFeeDescription(feeConfigList.get(i).getFeeDescription());
                                    feeModel.setCreatedBy(feeConfigList.get(i).getCreatedBy());
                                    feeModel.setPricePerUnit(feeConfigList.get(i).getPricePerUnit());
                                    feeModel.setUpdatedBy(feeConfigList.get(i).getUpdatedBy());
                                    feeModel.setUpdatedOn(feeConfigList.get(i).getUpdatedOn());
                                    feeModel.setCreatedBy(feeConfigList.get(i).getCreatedBy());
                                    feeModel.setCreatedOn(feeConfigList.get(i).getCreatedOn());
                                    feeModel.setFeeScope(feeConfigList.get(i).getFeeScope());
                                    break;
                                }
                            }

                            if (gradeLevelFeeConfigAdapter != null) {
                                // With an empty or null fee list, the pick is added directly;
                                // otherwise the name is checked against every existing line first.
                                if (gradeLevelFeeConfigAdapter.getallFeedetails() != null && gradeLevelFeeConfigAdapter.getallFeedetails().size() > 0) {
                                    shouldAdd = false;

                                    // shouldAdd ends true only if no line matched: with lines
                                    // [Tuition, Lab], picking "lab" hits index 1, shows "already
                                    // added" and stops, while picking "Art" runs through both
                                    // lines and adds it.
                                    for (int i = 0; i < gradeLevelFeeConfigAdapter.getallFeedetails().size(); i++) {
                                        if (getFeeNames().get(position).equalsIgnoreCase(gradeLevelFeeConfigAdapter.getallFeedetails().get(i).getFeeName())) {
                                            Toast.makeText(getActivity(), getFeeNames().get(position) + " " + getString(R.string.already_added), Toast.LENGTH_SHORT).show();
                                            shouldAdd = false;
                                            break;
                                        } else {
                                            shouldAdd = true;
                                        }
                                    }
                                    // The total is recomputed after each addition so the shown sum
                                    // includes the new line.
                                    if (shouldAdd) {
                                        gradeLevelFeeConfigAdapter.addSingleItem(feeModel);
                                        setFeeTotal(gradeLevelFeeConfigAdapter.feeTotal());
                                    }
                                } else {
                                    gradeLevelFeeConfigAdapter.addSingleItem(feeModel);
                                    setFeeTotal(gradeLevelFeeConfigAdapter.feeTotal());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Lists names of optional SCHOOL fees that are not INDIVIDUAL in scope and not tied to a
     * grade, in feeConfigList order. Items with a null scope or group are skipped instead of
     * throwing. The returned list is the shared feeNames instance.
     */
    public List<String> getFeeNames() {
        try {
            feeNames.clear();
            if (feeConfigList != null && feeConfigList.size() > 0) {
                for (int i = 0; i < feeConfigList.size(); i++) {
                    // All five conditions must hold; for example, an optional SCHOOL item with
                    // scope INDIVIDUAL, or one that carries a grade id, is left out.
                    if (!feeConfigList.get(i).isMandatoryFee() && feeConfigList.get(i).getFeeScope() != null
                            && feeConfigList.get(i).getFeeGroup() != null && !feeConfigList.get(i).getFeeScope().equalsIgnoreCase("INDIVIDUAL")
                            && feeConfigList.get(i).getFeeGroup().equalsIgnoreCase("SCHOOL") && feeConfigList.get(i).getGradeId() == null)
                        feeNames.add(feeConfigList.get(i).getFeeName());
                }
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
        }
        return feeNames;
    }

}
