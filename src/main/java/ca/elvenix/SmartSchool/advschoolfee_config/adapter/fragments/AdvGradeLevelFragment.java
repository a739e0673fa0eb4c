/*
 * Manages the fee set for each grade in the admin's current school year. It loads the school-level
 * fee items, then the saved grade fee sets, then the grade list, and shows one grade's fee lines
 * so they can be edited, saved, updated or applied to that grade's students. Data moves through
 * chained Retrofit callbacks: the school-level response starts the grade-level fetch, and that
 * response starts the grade-list fetch and rebuilds the grade adapter, which can call
 * showGradeLevelUI to build the fee adapter. The text of txt_grade_header serves as the selected
 * grade id and is read by the apply and student-fee requests, so it has to be set before either
 * runs. Fields such as feeConfigList, schoolLevelFeeResults, gradesResults and isgradesavefee
 * carry state between these callbacks and the click handlers. The latest call of each kind is kept
 * in a field and canceled in onDestroyView.
 */
package ca.elvenix.SmartSchool.advschoolfee_config.adapter.fragments;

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

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.advschoolfee_config.adapter.adapter.AdvGradeLevelFeeConfigAdapter;
import ca.elvenix.SmartSchool.advschoolfee_config.adapter.adapter.AdvGradeListAdapter;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.grade.model.GradeListResponse;
import ca.elvenix.SmartSchool.school_fee.StudentLevelFeeModel;
import ca.elvenix.SmartSchool.schoolfee.config.GetStudentGradeResponse;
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

public class AdvGradeLevelFragment extends Fragment {

    

    /**
     * Child 0 is shown when the grade list comes back empty, child 1 once a fee adapter is
     * attached, and child 2 when building that adapter throws.
     */
    @BindView(R.id.viewAnimator_gradelevelFee)
    ViewAnimator viewAnimator_gradelevelFee;
    /**
     * Written by setFeeTotal and by showGradeLevelUI with the grade's stored total, and reset to
     * "0.00" when the year has no grades.
     */
    @BindView(R.id.txt_fee_gran_total)
    TextView txt_fee_gran_total;

    @BindView(R.id.grade_level_fee_recyclerview)
    RecyclerView grade_level_fee_recyclerview;

    @BindView(R.id.btn_gradelevel_apply)
    Button btn_gradelevel_apply;



    /**
     * Last successful grade-level response; its result list is copied into gradeLevelFeeList, and
     * the grade adapter is built from that list.
     */
    private GetGradeLevelFeeitems gradeLevelFeeResults;
    private List<FeeLineItemModel> generalLevelFeeResults;
    /**
     * Last successful school-level response. showGradeLevelUI sets only the header and total until
     * this and its result list are non-null, and its result list is what setGradeLeveFeeAdapter
     * merges into each grade.
     */
    private GetFeeLineItems schoolLevelFeeResults;
    /**
     * Grades for the year sorted by sequence, or null after an error; filterGradesList compares it
     * with the grades already in the grade adapter so that only grades without a fee set are
     * offered.
     */
    private List<GradeBean> gradesResults;
    /**
     * Year entries from the last successful year-list response; getSchoolYears reads the year
     * labels from it, and it stays null until that response arrives.
     */
    private List<ActiveYearParams> yearBeans;
    @BindView(R.id.img_edit_switch_fee)
    ImageView btn_edit_fee;
    private Call<GetGradeLevelFeeitems> gradeLevelFeeApi;
    private Call<CommonResponse> commonResponseCall;
    private Call<CommonResponse> singleSchoolFeeApi;

    private Call<GradeListResponse> gradeListAPi;
    AdvGradeLevelFeeConfigAdapter gradeLevelFeeConfigAdapter;
    AdvGradeListAdapter gradeListAdapter;
    private Call<GetStudentGradeResponse> studentFeeResponseCall;
    private Call<GetYearListResponse> yearListCall;
    private Call<GetFeeLineItems> schoolLevelFeeApi;

    /**
     * Kept from ButterKnife.bind in onCreateView so onDestroyView can release the bound views.
     */
    Unbinder unbinder;
    /**
     * Admin credentials captured in onActivityCreated; getGeneralFeelineItemByYear,
     * applyGradeFeeToAllStudents and getStudentlevelFeeItems read the school id and year from it,
     * while the other fetches read the admin again from SmartSchoolApp.
     */
    CredentialBean entity;
    /**
     * Set from the admin on start and again when the year list loads; used as the year for new
     * grade entries and for reloading after a save or update.
     */
    private String schoolYear, schoolStartDate, schoolEndDate;
    @BindView(R.id.btn_save_gradelevel_fee)
    Button btn_save_gradelevel_fee;

    @BindView(R.id.btn_update_gradelevel_fee)
    Button btn_update_gradelevel_fee;
    @BindView(R.id.txt_add_more_grade_level)
    TextView txt_add_more_grade_level;
    @BindView(R.id.txt_grade_header)
    TextView txt_grade_header;
    /**
     * Shared by both popups; each show method replaces it with a new window, and the item
     * listeners dismiss whichever window is current.
     */
    private ListPopupWindow listPopupWindow;
    @BindView(R.id.txt_schoolYear)
    TextView txt_schoolYear;
    @BindView(R.id.cv_addgrade)
    CardView cv_addgrade;

    /**
     * Initialize the Container to hold the List of Grades
     */
    private List<GetGradeLevelFeeitems.GradeLevelList> gradeLevelFeeList = new ArrayList<>();

    /**
     * Buffer returned by getSchoolYears; callers get this same list object, so its contents change
     * on each later call.
     */
    private List<String> schoolYearList = new ArrayList<>();



    @BindView(R.id.grades_recycleview)
    SuperRecyclerView gradesList_recycleview;

    @BindView(R.id.year_progressBar)
    ProgressBar year_progressBar;


    /**
     * Holds the request made by getGeneralFeelineItemByYear so onDestroyView can cancel it along
     * with the others.
     */
    private Call<GetFeeLineItems> transportationLevelFeeItemsCall;

    /**
     * Rebuilt in place on every getFeeNames call; popup positions index into it, which stays
     * consistent as long as feeConfigList does not change between building the popup and the
     * click.
     */
    List<String> feeNames = new ArrayList<String>();

    /**
     * Grade id of the last bean sent to save or update, passed to every new AdvGradeListAdapter;
     * starts as null.
     */
    String gradeid = null;
    /**
     * All school-level fee items for the year, replaced only when the server returns a non-empty
     * result. It supplies the optional fee names and is the source copied from when a fee is
     * picked in the add-fee popup.
     */
    private List<FeeLineItemModel> feeConfigList = new ArrayList<>();
    private List<StudentLevelFeeModel> studentFeelist = new ArrayList<>();
    /**
     * Collects the default fees in the TRANSPORT group from getGeneralFeelineItemByYear; entries
     * are appended, not replaced.
     */
    private List<FeeLineItemModel> transportationLevelFeeList = new ArrayList<>();
    /**
     * True when the grade on screen already has a saved fee set or a save just succeeded, false
     * for a new grade or after a failed save; it is handed to AdvGradeLevelFeeConfigAdapter when
     * that adapter is built.
     */
    private boolean isgradesavefee = false;
    /**
     * State of the edit switch. Save and update turn it off through performClick before reading
     * the adapter's bean, and showGradeLevelUI resets it to false for saved grades.
     */
    boolean enableEditFee = false;
    /**
     * Never reassigned in this class, so every lockButton call that passes it passes false.
     */
    private boolean isLock = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ButterKnife binds every @BindView field to this root; the Unbinder is kept so
        // onDestroyView can release those fields.
        View root = inflater.inflate(R.layout.advfragment_grade_level, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        // Pending requests are canceled before the views are unbound. With Retrofit a canceled
        // call reports through onFailure, and most of these onFailure handlers check
        // call.isCanceled() and skip view work in that case.
        Utility.cancel(yearListCall);
        Utility.cancel(schoolLevelFeeApi);
        Utility.cancel(transportationLevelFeeItemsCall);
        Utility.cancel(gradeLevelFeeApi);
        Utility.cancel(gradeListAPi);
        Utility.cancel(singleSchoolFeeApi);
        Utility.cancel(commonResponseCall);
        Utility.cancel(studentFeeResponseCall);
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // entity must be non-null here because it is dereferenced on the next line; the fetch
        // methods instead return early when the admin is null.
        entity = SmartSchoolApp.getInstance().getAdmin();
        schoolYear = entity.getSchoolYear();

        txt_schoolYear.setText(schoolYear);
        // Both fetches start together. The year list only fills the year label and dates; the
        // school-level fetch starts the chain that loads grade fee sets and the grade list.
        // Setting the layout managers after enqueueing works because responses are delivered later
        // on the main thread.
        getYearList();
        getSchoolLevelFeeItemsbyYear(schoolYear);
        gradesList_recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        grade_level_fee_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
    }


    /**
     * One handler for six views, dispatched on view id. Each branch that talks to the server first
     * checks that gradeLevelFeeConfigAdapter exists, since it is built only once a grade has been
     * shown, and reports any exception as a toast.
     */
    @OnClick({R.id.btn_gradelevel_apply, R.id.cv_addgrade, R.id.btn_save_gradelevel_fee, R.id.txt_add_more_grade_level, R.id.btn_update_gradelevel_fee, R.id.img_edit_switch_fee})
    public void onclick(View v) {
        switch (v.getId()) {

            case R.id.btn_gradelevel_apply:
                try {

                    if (gradeLevelFeeConfigAdapter != null) {
                        // Apply only opens the confirmation dialog; the request itself is sent
                        // from the dialog's positive button.
                        Utility.lockButton(getActivity(), btn_gradelevel_apply, isLock);

                        gradeLevelConfirmationDialog();

                    }
                } catch (Exception exception) {
                    Toast.makeText(getActivity(), exception.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_save_gradelevel_fee:
                try {
                    // If editing is on, clicking the switch turns it off, calls setEditable(false)
                    // and refreshes the total, so the adapter leaves edit mode before its bean is
                    // read.
                    if (enableEditFee) {
                        btn_edit_fee.performClick();
                    }
                    if (gradeLevelFeeConfigAdapter != null) {
                        // saveGradeFeeItems takes a list, so the single selected grade's bean is
                        // wrapped in a one-element list.
                        List<GetGradeLevelFeeitems.GradeLevelList> saveGradelevelList = new ArrayList();
                        saveGradelevelList.add(gradeLevelFeeConfigAdapter.getGradelevelFeeBean());
                        Utility.lockButton(getActivity(), btn_save_gradelevel_fee, isLock);

                        /**
                         * Send the grade item to server to save
                         */
                        saveMultiGradeLevelFee(saveGradelevelList);
                        // Remembered so that the AdvGradeListAdapter rebuilt after the reload
                        // receives this grade id.
                        gradeid = gradeLevelFeeConfigAdapter.getGradelevelFeeBean().getGradeId();
                    }
                } catch (Exception exception) {
                    Toast.makeText(getActivity(), exception.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.btn_update_gradelevel_fee:
                try {

                    if (enableEditFee) {
                        btn_edit_fee.performClick();
                    }
                    if (gradeLevelFeeConfigAdapter != null) {

                        // Kept unclickable until the update callback restores it, so a second tap
                        // cannot send another update while the first is pending.
                        btn_update_gradelevel_fee.setClickable(false);
                        Utility.lockButton(getActivity(), btn_update_gradelevel_fee, isLock);
                        /**
                         * Send the grade item to server to update
                         */
                        updateMultiGradeFee(gradeLevelFeeConfigAdapter.getGradelevelFeeBean());
                        gradeid = gradeLevelFeeConfigAdapter.getGradelevelFeeBean().getGradeId();
                    }
                } catch (Exception exception) {
                    Toast.makeText(getActivity(), exception.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.cv_addgrade:
                // Opens the popup of grades that have no fee set yet.
                show_gradesList(cv_addgrade);
                break;

            case R.id.img_edit_switch_fee:

                /**
                 * Toggle the editable state of the fee list
                 * Set the adapter to the matching editable state and refresh the total
                 */
                if (enableEditFee) {
                    enableEditFee = false;
                    btn_edit_fee.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.edit_switch_ic_off));
                    if (gradeLevelFeeConfigAdapter != null) {

                        gradeLevelFeeConfigAdapter.setEditable(false);
                    }
                } else {
                    enableEditFee = true;
                    btn_edit_fee.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.edit_switch_ic));
                    if (gradeLevelFeeConfigAdapter != null) {

                        gradeLevelFeeConfigAdapter.setEditable(true);
                    }
                }

                // The total is recomputed from the adapter after each toggle, so the figure shown
                // matches the adapter's current items.
                if (gradeLevelFeeConfigAdapter != null) {
                    setFeeTotal(gradeLevelFeeConfigAdapter.feeTotal());
                }

                break;
            case R.id.txt_add_more_grade_level:
                /*show drop down to select one of the options*/
                if (enableEditFee) {
                    // Optional fees can be added only while editing; the popup lists getFeeNames,
                    // and a pick is copied into the adapter as a GRADE-group line.
                    show_drop_down_to_select_option(txt_add_more_grade_level, "feeNames");

                } else {
                    Toast.makeText(getActivity(), getString(R.string.please_enable_edit), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * fuction to display grade apply confirmation
     */
    private void gradeLevelConfirmationDialog() {
        // The positive button gets a null listener here and a real one in onShow. Setting the
        // listener on the button view itself keeps AlertDialog from dismissing on its own, so the
        // handler starts the apply request and then dismisses explicitly.
        View builderView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_gradelevel_apply_confirmation, null);

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());

        alertBuilder.setView(builderView);
        alertBuilder.setCancelable(true);
        alertBuilder.setPositiveButton(R.string.apply, null);
        alertBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        final AlertDialog alertDialog = alertBuilder.create();

        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {
                Button btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                btnPositive.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        applyGradeFeeToAllStudents();
                        dialog.dismiss();

                    }
                });


            }
        });

        // Clearing these window flags lets the dialog's window take focus and bring up the soft
        // keyboard for any input in the inflated layout.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.show();

    }

    /**
     * Function to get the current year list of ths school
     */
    private void getYearList() {

        // The year spinner is shown before the admin check. On success the year label and
        // schoolYear are reset to the admin's year, not to a value taken from the list.
        year_progressBar.setVisibility(View.VISIBLE);
        CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity == null) return;
        yearListCall = SmartSchoolApp.getInstance().getApi().getYearList(entity.getSchoolId());

        yearListCall.enqueue(new Callback<GetYearListResponse>() {
            @Override
            public void onResponse(Call<GetYearListResponse> call, Response<GetYearListResponse> response) {
                year_progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            txt_schoolYear.setText(entity.getSchoolYear());
                            schoolYear = entity.getSchoolYear();
                            // Kept for getSchoolYears, which turns these entries into a list of
                            // year labels.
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
                        APIError error = APIError.parseError(response, getActivity(), "api_year_list");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                    year_progressBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<GetYearListResponse> call, Throwable t) {
                // A canceled call, such as one canceled in onDestroyView, leaves the spinner alone
                // and skips the toast.
                if (!call.isCanceled()) {
                    year_progressBar.setVisibility(View.GONE);
                    System.out.println(t.getMessage());
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Rebuilds schoolYearList from yearBeans in list order. If yearBeans is null or empty, the
     * list is returned as it was, so a caller may get years from an earlier load, or an empty list
     * before the year response arrives.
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
     * Function to set the total fee amount on the layout
     *
     * @param feeTotal
     */
    public void setFeeTotal(double feeTotal) {
        // String.valueOf prints the double as it is, so 1250.5 shows as "1250.5" and zero as
        // "0.0", unlike the "0.00" written when no grades exist.
        txt_fee_gran_total.setText(String.valueOf(feeTotal));
    }


    /**
     * Function to get the fee items by the year
     *
     * @param schoolYear
     */
    public void getSchoolLevelFeeItemsbyYear(final String schoolYear) {

        // The progress dialog opened here is closed by the grade-level callback that this response
        // starts, or by onFailure when the call was not canceled.
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null) return;
        schoolLevelFeeApi = SmartSchoolApp.getInstance().getApi().getSchoolLevelFeeItemsbyYear(admin.getSchoolId(), schoolYear);
        schoolLevelFeeApi.enqueue(new Callback<GetFeeLineItems>() {
            @Override
            public void onResponse(Call<GetFeeLineItems> call, Response<GetFeeLineItems> response) {

                // The grade-level fetch is chained first, before the response is checked, so grade
                // data loads even when this response fails or is empty. Retrofit delivers
                // callbacks on the main thread, so the assignments below finish before the
                // grade-level response can be handled.
                getGradeLevelFeeItemsbyYear(schoolYear);
                try {
                    List<FeeLineItemModel> schoolFeelist = new ArrayList<>();
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {


                            // Assigned before the size check, so an empty result still lets
                            // showGradeLevelUI go on to build the fee adapter.
                            schoolLevelFeeResults = response.body();
                            if (schoolLevelFeeResults != null && schoolLevelFeeResults.getResult().size() > 0) {
                                // feeConfigList is replaced only by a non-empty result; after an
                                // empty result or an error it keeps the items from the previous
                                // load.
                                feeConfigList.clear();

                                schoolFeelist.clear();
                                feeConfigList.addAll(schoolLevelFeeResults.getResult());

                                for (int i = 0; i < feeConfigList.size(); i++) {
                                    if (feeConfigList.get(i).getFeeGroup() != null && feeConfigList.get(i).getFeeGroup().equalsIgnoreCase("SCHOOL")) {
                                        schoolFeelist.add(feeConfigList.get(i));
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
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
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
     * get the generl fee items for the year
     */
    private void getGeneralFeelineItemByYear() {
        // Shows progress, then sends the school id and year taken from entity. The finally block
        // hides the progress on every response path, so it is closed even on branches that did not
        // hide it themselves.
        Utility.showProgress(getActivity(), getString(R.string.processing));

        //get the entity if not null
        if (entity == null) return;

        //get the api and process the request
        transportationLevelFeeItemsCall = SmartSchoolApp.getInstance().getApi().getGeneralFeeLineItemByYear(entity.getSchoolId(), entity.getSchoolYear());

        transportationLevelFeeItemsCall.enqueue(new Callback<GetFeeLineItems>() {
            @Override
            public void onResponse(Call<GetFeeLineItems> call, Response<GetFeeLineItems> response) {

                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {
                            //list the results
                            generalLevelFeeResults = response.body().getResult();
                            if (generalLevelFeeResults != null && generalLevelFeeResults.size() > 0) {
                                for (int i = 0; i < generalLevelFeeResults.size(); i++) {
                                    // Keeps only default fees in the TRANSPORT group, compared
                                    // ignoring case; an item with a null group throws here and
                                    // ends in the catch block.
                                    if (generalLevelFeeResults.get(i).getFeeGroup().equalsIgnoreCase("TRANSPORT")) {
                                        if (generalLevelFeeResults.get(i).isDefaultFee()) {
                                            transportationLevelFeeList.add(generalLevelFeeResults.get(i));
                                        }
                                    }
                                }
                            } else
                                Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                        } else
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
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
     * create a new data holding array and assign items inside
     *
     * @param yearId
     */
    public void getGradeLevelFeeItemsbyYear(final String yearId) {

        // The request uses the admin's stored year, and yearId is only passed on to getGradeList.
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null) return;
        gradeLevelFeeApi = SmartSchoolApp.getInstance().getApi().getGradeLevelFeeItemsbyYear(admin.getSchoolId(), admin.getSchoolYear());
        gradeLevelFeeApi.enqueue(new Callback<GetGradeLevelFeeitems>() {
            @Override
            public void onResponse(Call<GetGradeLevelFeeitems> call, Response<GetGradeLevelFeeitems> response) {
                // Closes the progress dialog opened by the school-level fetch.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            gradeLevelFeeResults = response.body();
                            // The grade-list request is only started here, so setGradeListAdapters
                            // below runs with the gradesResults left by the previous grade-list
                            // response, which is still null on the first load.
                            getGradeList(yearId);
                            // Cleared even when the result turns out to be null; in that case the
                            // list stays empty and the grade adapter is not rebuilt.
                            gradeLevelFeeList.clear();
                            if (gradeLevelFeeResults != null && gradeLevelFeeResults.getResult() != null) {

                                gradeLevelFeeList.addAll(gradeLevelFeeResults.getResult());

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
                // Progress is hidden even for a canceled call; only the toast and the log are
                // skipped then.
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
     * get the list of grades for the year
     *
     * @param yearId
     */
    private void getGradeList(final String yearId) {

        // A null result and each error path install a fresh, empty AdvGradeListAdapter and put a
        // message in the list's empty view; the status-false and HTTP-error paths also set
        // gradesResults to null, so filterGradesList offers nothing.
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();

        if (admin == null) return;
        gradeListAPi = SmartSchoolApp.getInstance().getApi().getGradeList(admin.getSchoolId(), yearId);
        gradeListAPi.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {

                try {
                    Utility.hideProgress();
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // Apply is shown for any successful status, before the result list is
                            // inspected.
                            btn_gradelevel_apply.setVisibility(View.VISIBLE);


                            gradesResults = response.body().getResult();
                            if (gradesResults == null) {


                                gradesResults = null;
                                gradeListAdapter = new AdvGradeListAdapter(getActivity(), AdvGradeLevelFragment.this, gradeid);
                                gradesList_recycleview.setAdapter(gradeListAdapter);
                                TextView empty = (TextView) gradesList_recycleview.getEmptyView().findViewById(R.id.empty);
                                empty.setText(getString(R.string.no_data));
                            } else {
                                if (gradesResults.size() > 0) {

                                    // Sorts by sequence in ascending order: for sequences 3 and 1
                                    // the comparator returns 3 - 1 = 2, so the grade with sequence
                                    // 1 comes first. This order carries into the add-grade popup.
                                    Collections.sort(gradesResults, new Comparator<GradeBean>() {
                                        @Override
                                        public int compare(GradeBean gradeBean, GradeBean t1) {

                                            return gradeBean.getSequence() - t1.getSequence();
                                        }
                                    });
                                    cv_addgrade.setAlpha(1.0f);

                                } else {
                                    // The year has no grades: the header, which holds the selected
                                    // grade id, is blanked, the total is reset and the animator
                                    // shows child 0.
                                    txt_grade_header.setText("");
                                    txt_fee_gran_total.setText("0.00");

                                    viewAnimator_gradelevelFee.setDisplayedChild(0);

                                }

                            }
                        } else {
                            gradesResults = null;
                            gradeListAdapter = new AdvGradeListAdapter(getActivity(), AdvGradeLevelFragment.this, gradeid);
                            gradesList_recycleview.setAdapter(gradeListAdapter);
                            TextView empty = (TextView) gradesList_recycleview.getEmptyView().findViewById(R.id.empty);
                            empty.setText(getString(R.string.no_data));
                        }
                    } else {
                        APIError.parseError(response, getActivity(), "api_grade_list");
                        gradesResults = null;
                        gradeListAdapter = new AdvGradeListAdapter(getActivity(), AdvGradeLevelFragment.this, gradeid);
                        gradesList_recycleview.setAdapter(gradeListAdapter);
                        TextView empty = (TextView) gradesList_recycleview.getEmptyView().findViewById(R.id.empty);
                        empty.setText(getString(R.string.no_data));
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    gradeListAdapter = new AdvGradeListAdapter(getActivity(), AdvGradeLevelFragment.this, gradeid);
                    gradesList_recycleview.setAdapter(gradeListAdapter);
                    TextView empty = (TextView) gradesList_recycleview.getEmptyView().findViewById(R.id.empty);
                    empty.setText(e.getMessage());
                }

            }

            @Override
            public void onFailure(Call<GradeListResponse> call, Throwable t) {
                if (!call.isCanceled()) {

                    Utility.hideProgress();
                    gradeListAdapter = new AdvGradeListAdapter(getActivity(), AdvGradeLevelFragment.this, gradeid);
                    gradesList_recycleview.setAdapter(gradeListAdapter);
                    TextView empty = (TextView) gradesList_recycleview.getEmptyView().findViewById(R.id.empty);
                    empty.setText("Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    /**
     * Set the grade list to the gradelist adapter
     */
    private void setGradeListAdapters() {
        // A new adapter replaces the old one each time, seeded with gradeid so the last saved or
        // updated grade is passed along.
        gradeListAdapter = new AdvGradeListAdapter(getActivity(), AdvGradeLevelFragment.this, gradeid);
        gradesList_recycleview.setAdapter(gradeListAdapter);

        /**
         * Check and add item to adapter LIST
         */
        List<GetGradeLevelFeeitems.GradeLevelList> gradelevelList = new ArrayList<>();
        // Fee sets without a grade id are left out of the grade list, which also keeps the id
        // comparison below free of nulls.
        for (int i = 0; i < gradeLevelFeeList.size(); i++) {
            if (gradeLevelFeeList.get(i).getGradeId() != null) {
                gradelevelList.add(gradeLevelFeeList.get(i));
            }
        }
        gradeListAdapter.addItems(gradelevelList);

        // The return value is not used here; the call rebuilds gradesListPosition from the current
        // gradesResults and adapter items.
        filterGradesList();

        /**
         * Loop through the grades and show the grade currently in the header
         */
        if (gradeListAdapter != null) {
            // Reselects the grade whose id matches the header text, ignoring case, so after a save
            // or update reload the same grade is shown again.
            for (int i = 0; i < gradeListAdapter.getItems().size(); i++) {
                if (gradeListAdapter.getItems().get(i).getGradeId().equalsIgnoreCase(
                        txt_grade_header.getText().toString())) {

                    showGradeLevelUI(gradeListAdapter.getItems().get(i));
                }
            }
        }
    }

    /**
     * Function to show the grades list
     *
     * @param clickedView
     */
    private void show_gradesList(CardView clickedView) {

        // filterGradesList is called again at each use, so the popup entries, the clicked text and
        // gradesListPosition all come from the same state. When every grade already has a fee set,
        // the card is dimmed and a toast says so.
        listPopupWindow = new ListPopupWindow(getActivity());

        if (filterGradesList().size() > 0) {
            cv_addgrade.setAlpha(1.0f);
            listPopupWindow.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_dropdown_item, filterGradesList()));
        } else {
            cv_addgrade.setAlpha(0.3f);
            Toast.makeText(getActivity(), getString(R.string.added_all_grades), Toast.LENGTH_SHORT).show();
        }

        listPopupWindow.setAnchorView(clickedView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            listPopupWindow.setDropDownGravity(Gravity.TOP);
        }
        // ListPopupWindow takes this width in pixels.
        listPopupWindow.setWidth(400);
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setModal(true);


        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Read at click time; the new entry takes its school id from it.
                CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
                // Popup entries are built as "Grade-<id>", so arr[1] is the grade id. For example,
                // "Grade-5" gives "5". An id that itself contains '-' is kept whole.
                String[] arr = filterGradesList().get(i).split("-", 2);
                Toast.makeText(getActivity(), arr[1], Toast.LENGTH_SHORT).show();
                try {
                    if (gradeListAdapter != null) {
                        GetGradeLevelFeeitems.GradeLevelList gradeLevelList = new GetGradeLevelFeeitems.GradeLevelList();

                        List<FeeLineItemModel> feeLineItemModels = new ArrayList<>();

                        // A new grade entry starts with no fee lines and a zero total. isNew marks
                        // it so that showGradeLevelUI fills it with mandatory school fees and
                        // offers Save rather than Update.
                        gradeLevelList.setSchoolId(admin.getSchoolId());
                        gradeLevelList.setSchoolYear(schoolYear.trim());
                        gradeLevelList.setTotalFee(0.00);
                        gradeLevelList.setFeeLineItems(feeLineItemModels);
                        gradeLevelList.setGradeId(arr[1]);

                        // gradesListPosition runs parallel to the popup entries built by
                        // filterGradesList, so index i gives the matching GradeBean. For example,
                        // with grades 1, 2 and 3 where 2 already has a fee set, the entries are
                        // "Grade-1" and "Grade-3", and index 1 maps to the bean for grade 3.
                        gradeLevelList.setSequenceId(gradesListPosition.get(i).getSequence());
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
     * List of grades holding the seq of grades
     */
    List<GradeBean> gradesListPosition = new ArrayList<>();

    /**
     * Function to filter out the grades that already exists
     *
     * @return
     */
    public List<String> filterGradesList() {
        // Returns one "Grade-<id>" string for each grade in gradesResults that has no entry in the
        // grade adapter, comparing ids ignoring case, and rebuilds gradesListPosition in the same
        // order. It returns an empty list when the adapter is null or gradesResults is null or
        // empty.
        List<GradeBean> removeGrages = new ArrayList<>();
        List<String> itemList = new ArrayList<>();
        if (gradeListAdapter != null) {

            if (gradesResults != null && gradesResults != null && gradesResults.size() > 0) {
                try {
                    itemList.clear();
                    gradesListPosition.clear();

                    removeGrages.clear();
                    // Matched grades are removed from this copy so that the loop over
                    // gradesResults is not disturbed.
                    removeGrages.addAll(gradesResults);
                    for (GradeBean gradeList : gradesResults) {
                        for (GetGradeLevelFeeitems.GradeLevelList gradeLevelList : gradeListAdapter.getItems()) {
                            if (gradeLevelList.getGradeId().equalsIgnoreCase(gradeList.getGradeId())) {
                                removeGrages.remove(gradeList);
                            }
                        }
                    }

                    for (GradeBean gradeList : removeGrages) {
                        itemList.add("Grade" + "-" + gradeList.getGradeId());
                        gradesListPosition.add(gradeList);
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }
        }

        return itemList;
    }

    /**
     * Function to save the created data set into one list to the server
     *
     * @param gradeLevelLists
     */
    public void saveMultiGradeLevelFee(List<GetGradeLevelFeeitems.GradeLevelList> gradeLevelLists) {

        // The save button is hidden and made unclickable for the whole request. Only the failure
        // paths bring it back; a success swaps it for Update.
        btn_save_gradelevel_fee.setClickable(false);
        btn_save_gradelevel_fee.setVisibility(View.GONE);
        Utility.lockButton(getActivity(), btn_save_gradelevel_fee, isLock);
        Utility.pd = null;
        Utility.showProgress(getActivity(), getString(R.string.processing));
        singleSchoolFeeApi = SmartSchoolApp.getInstance().getApi().saveGradeFeeItems(gradeLevelLists);
        singleSchoolFeeApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // A successful save reloads the grade fee sets; the header still holds
                            // the saved grade's id, so setGradeListAdapters reselects that grade.
                            getGradeLevelFeeItemsbyYear(schoolYear);
                            getGradeList(schoolYear);

                            // The grade now has a saved fee set, so Update and Apply replace Save,
                            // and a tooltip points at Apply.
                            isgradesavefee = true;
                            btn_save_gradelevel_fee.setClickable(false);
                            Utility.lockButton(getActivity(), btn_save_gradelevel_fee, false);

                            btn_save_gradelevel_fee.setVisibility(View.GONE);
                            btn_update_gradelevel_fee.setVisibility(View.VISIBLE);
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
                            btn_save_gradelevel_fee.setClickable(true);
                            btn_save_gradelevel_fee.setVisibility(View.VISIBLE);
                            isgradesavefee = false;

                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        isgradesavefee = false;
                        btn_save_gradelevel_fee.setClickable(true);
                        btn_save_gradelevel_fee.setVisibility(View.VISIBLE);
                        APIError error = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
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
     * Function to update the saved grade fee items to the server
     *
     * @param gradeLevelFeeBean
     */
    public void updateMultiGradeFee(GetGradeLevelFeeitems.GradeLevelList gradeLevelFeeBean) {
        // Unlike save, this sends the single bean rather than a list and keeps the button visible;
        // the response paths make the button clickable again, and the catch block does so only
        // while the fragment is attached.
        Utility.showProgress(getActivity(), getString(R.string.processing));

        singleSchoolFeeApi = SmartSchoolApp.getInstance().getApi().updateGradeFeeItems(gradeLevelFeeBean);
        singleSchoolFeeApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {

                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            // Reloads the grade fee sets so the updated grade is rebuilt from
                            // server data; its id is still in the header, so the grade is
                            // reselected.
                            getGradeLevelFeeItemsbyYear(schoolYear);

                            btn_update_gradelevel_fee.setClickable(true);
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
                        APIError error = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // getActivity() is null once the fragment has detached, so the button and
                    // toast work is skipped then.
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
     * Function to apply grade fee items to all students of the gadefor the year
     */

    private void applyGradeFeeToAllStudents() {


        // The grade id sent is the header text, so this must run only after showGradeLevelUI has
        // set it.
        Utility.showProgress(getActivity(), getString(R.string.processing));
        commonResponseCall = SmartSchoolApp.getInstance().getApi().advapplyToSingleGradeFee(txt_grade_header.getText().toString(), entity.getSchoolId(), entity.getSchoolYear());
        commonResponseCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                try {
                    Utility.hideProgress();
                    if (response.isSuccessful()) {
                        // After a successful apply, Apply is made unclickable, and both Apply and
                        // Update are passed to lockButton with true.
                        if (response.body().isStatus()) {

                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                            btn_gradelevel_apply.setClickable(false);
                            Utility.lockButton(getActivity(), btn_gradelevel_apply, true);


                            //disable all fee edit button and fee addition
                            Utility.lockButton(getActivity(), btn_update_gradelevel_fee, true);
                        } else {

                            // A false status that carries a message keeps Apply clickable but
                            // passes true to lockButton; a false status without a message passes
                            // false.
                            if (response.body().getMessage() != null) {

                                btn_gradelevel_apply.setClickable(true);
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                                Utility.lockButton(getActivity(), btn_gradelevel_apply, true);
                            } else
                                Utility.lockButton(getActivity(), btn_gradelevel_apply, false);
                        }
                    }
                } catch (Exception ex) {
                    Utility.hideProgress();
                    ex.printStackTrace();
                    btn_gradelevel_apply.setClickable(true);
                    Utility.lockButton(getActivity(), btn_gradelevel_apply, false);
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), ex.toString(), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable e) {
                // Apply is unlocked on every failure while the view exists, including canceled
                // calls. Only the toast is skipped for a canceled call.
                Utility.hideProgress();
                // ButterKnife sets bound fields to null on unbind, so this check covers a callback
                // that arrives after onDestroyView.
                if (btn_gradelevel_apply == null) {
                    return;
                }


                Utility.lockButton(getActivity(), btn_gradelevel_apply, false);
                btn_gradelevel_apply.setClickable(true);

                if (!call.isCanceled()) {
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_LONG).show();
                }
            }

        });
    }


    /**
     * Function to populate the grade adapter
     *
     * @param gradeLevelList
     * @param schoolFees
     */
    private void setGradeLeveFeeAdapter(GetGradeLevelFeeitems.GradeLevelList gradeLevelList, List<FeeLineItemModel> schoolFees) {

        // Builds a new fee adapter for one grade and fills it in one of two ways. A new grade gets
        // copies of the mandatory SCHOOL fees, each moved to the GRADE group with one unit and the
        // grade's ids. A saved grade gets its own lines merged with the school fees through
        // getGradesFeeData, then sorted.
        try {
            gradeLevelFeeConfigAdapter = new AdvGradeLevelFeeConfigAdapter(getActivity(), AdvGradeLevelFragment.this, gradeLevelList, isgradesavefee);
            List<FeeLineItemModel> removeDuplicates = new ArrayList<>();

            if (gradeLevelList.isNew()) {

                removeDuplicates.clear();
                for (int j = 0; j < schoolFees.size(); j++) {
                    // For example, school fees Tuition (mandatory, SCHOOL), Library (optional,
                    // SCHOOL) and Bus (mandatory, TRANSPORT) give a new grade a single line,
                    // Tuition, in group GRADE with 1.0 unit.
                    if (schoolFees.get(j).isMandatoryFee() && "SCHOOL".equalsIgnoreCase(schoolFees.get(j).getFeeGroup())) {

                        FeeLineItemModel feeLineItemModel = new FeeLineItemModel();
                        feeLineItemModel.setFeeName(schoolFees.get(j).getFeeName());
                        feeLineItemModel.setFeePaymentTerms(schoolFees.get(j).getFeePaymentTerms());
                        feeLineItemModel.setFeeScope(schoolFees.get(j).getFeeScope());
                        feeLineItemModel.setFeeGroup("GRADE");
                        feeLineItemModel.setMandatoryFee(schoolFees.get(j).isMandatoryFee());
                        feeLineItemModel.setDefaultFee(schoolFees.get(j).isDefaultFee());
                        feeLineItemModel.setFixedFee(schoolFees.get(j).isFixedFee());
                        feeLineItemModel.setPricePerUnit(schoolFees.get(j).getPricePerUnit());
                        feeLineItemModel.setLocked(schoolFees.get(j).isLocked());
                        feeLineItemModel.setFeeDescription(schoolFees.get(j).getFeeDescription());
                        feeLineItemModel.setChargeType(schoolFees.get(j).getChargeType());
                        feeLineItemModel.setCreatedBy(schoolFees.get(j).getCreatedBy());
                        feeLineItemModel.setCreatedOn(schoolFees.get(j).getCreatedOn());
                        feeLineItemModel.setLineItemId(schoolFees.get(j).getLineItemId());
                        feeLineItemModel.setGradeId(gradeLevelList.getGradeId());
                        feeLineItemModel.setSchoolId(gradeLevelList.getSchoolId());
                        feeLineItemModel.setSchoolYear(gradeLevelList.getSchoolYear());
                        feeLineItemModel.setNumberOfUnits(1.0);
                        removeDuplicates.add(feeLineItemModel);
                    }
                }

                gradeLevelFeeConfigAdapter.addItem(removeDuplicates);
            } else {
                List<FeeLineItemModel> duplicatFees = new ArrayList<>();
                for (int i = 0; i < schoolFees.size(); i++) {
                    if ("SCHOOL".equalsIgnoreCase(schoolFees.get(i).getFeeGroup())) {
                        // The id is blanked on the school fee objects themselves, the items of the
                        // list passed in, before they are handed to the merge.
                        schoolFees.get(i).setId("");
                        duplicatFees.add(schoolFees.get(i));
                    }
                }
                if (gradeLevelList != null) {
                    removeDuplicates.addAll(getGradesFeeData(gradeLevelList, duplicatFees));
                }

                // Collections.sort uses the natural ordering of FeeLineItemModel, which therefore
                // implements Comparable; lines for a new grade are not sorted.
                Collections.sort(removeDuplicates);
                gradeLevelFeeConfigAdapter.addItem(removeDuplicates);


            }
            // Sizing the view cache to the item count keeps every fee row's view instead of
            // recycling it while scrolling.
            grade_level_fee_recyclerview.setItemViewCacheSize(removeDuplicates.size());

            grade_level_fee_recyclerview.setAdapter(gradeLevelFeeConfigAdapter);
            // Child 1 shows the fee list; child 2 is shown if anything above throws.
            viewAnimator_gradelevelFee.setDisplayedChild(1);

        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();

            viewAnimator_gradelevelFee.setDisplayedChild(2);
        }
    }

    /**
     * get the grade level list
     *
     * @param gradeLevelLists
     * @param schoolFess
     * @return
     */
    public List<FeeLineItemModel> getGradesFeeData(GetGradeLevelFeeitems.GradeLevelList gradeLevelLists, List<FeeLineItemModel> schoolFess) {
        // Merges a saved grade's fee lines with the mandatory school fees. The grade's own lines
        // form the base list; mandatory school fees whose name matches none of them are appended;
        // then each final line whose name matches a school fee takes that fee's mandatory flag.
        // Names are compared ignoring case. Example: grade lines Tuition and Lab with school fees
        // Tuition (mandatory), Registration (mandatory) and Sports (optional) give Tuition, Lab,
        // Registration, with Tuition marked mandatory.
        List<FeeLineItemModel> removeSchoolDuplicate = new ArrayList<>(schoolFess);
        List<FeeLineItemModel> finalList = new ArrayList<>(gradeLevelLists.getFeeLineItems());
        List<FeeLineItemModel> removeDuplicates = new ArrayList<>(gradeLevelLists.getFeeLineItems());
        try {
            Iterator<FeeLineItemModel> iterator = removeSchoolDuplicate.iterator();
            while (iterator.hasNext()) {
                FeeLineItemModel temp = iterator.next();
                if (!temp.isMandatoryFee()) {
                    iterator.remove();
                }
            }
            Iterator<FeeLineItemModel> duplicateIterator = removeDuplicates.iterator();
            while (iterator.hasNext()) {
                FeeLineItemModel temp = duplicateIterator.next();

                if (temp != null && temp.getFeeGroup() != null && (!temp.isMandatoryFee()
                        || !temp.getFeeGroup().equalsIgnoreCase("SCHOOL")
                        || !temp.getFeeGroup().equalsIgnoreCase("grade"))) {
                    iterator.remove();
                }
            }

            // Drops each mandatory school fee whose name the grade already has, so the grade's own
            // line is kept instead of the school copy.
            Iterator<FeeLineItemModel> schoolIterator = removeSchoolDuplicate.iterator();
            while (schoolIterator.hasNext()) {
                FeeLineItemModel temp = schoolIterator.next();
                for (FeeLineItemModel dup_temp : removeDuplicates) {

                    if (dup_temp != null && dup_temp.getFeeName() != null
                            && temp != null && temp.getFeeName() != null
                            && dup_temp.getFeeName().toUpperCase().equalsIgnoreCase(temp.getFeeName().toUpperCase())) {
                        schoolIterator.remove();
                    }
                }
            }

            finalList.addAll(removeSchoolDuplicate);
            // The flag is also set to false when the matching school fee is optional, so the
            // school setting replaces whatever the grade line stored.
            for (FeeLineItemModel schoolFeeItems : schoolFess) {
                for (FeeLineItemModel finalItems : finalList) {

                    if (finalItems != null && finalItems.getFeeName() != null) {
                        if (schoolFeeItems.getFeeName().toUpperCase().equalsIgnoreCase(finalItems.getFeeName().toUpperCase())) {
                            if (schoolFeeItems.isMandatoryFee()) {

                                finalItems.setMandatoryFee(true);
                            }else  finalItems.setMandatoryFee(false);
                        }
                    }

                }
            }
        } catch (Exception e) {
            // On an exception, the list built so far is still returned and the caller shows it.
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return finalList;
    }


    /**
     * function to add one item to the feetdata holding array
     *
     * @param clickedView
     */
    private void show_drop_down_to_select_option(TextView clickedView, final String which) {

        try {
            // The "feeNames" mode selects the optional-fee list; with any other value no adapter
            // is set. Both the popup entries and the clicked index come from getFeeNames, which is
            // rebuilt from feeConfigList at each call.
            listPopupWindow = new ListPopupWindow(getActivity());


            if (which.equalsIgnoreCase("feeNames")) {
                if (getFeeNames().size() > 0)
                    listPopupWindow.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_dropdown_item, getFeeNames()));
                else {
                    Toast.makeText(getActivity(), getString(R.string.no_optional_fee), Toast.LENGTH_SHORT).show();
                    listPopupWindow.dismiss();
                }
            }

            listPopupWindow.setAnchorView(clickedView);

            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);


            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    if (which.equalsIgnoreCase("feeNames")) {

                        try {
                            FeeLineItemModel feeLineItemModel = new FeeLineItemModel();

                            //set the feetype here

                            for (int j = 0; j < feeConfigList.size(); j++) {
                                // Copies the first school fee with the chosen name into a new
                                // GRADE-group line with one unit; if no name matches, the line
                                // keeps its default field values.
                                if (getFeeNames().get(i).equalsIgnoreCase(feeConfigList.get(j).getFeeName())) {

                                    feeLineItemModel.setFeeName(feeConfigList.get(j).getFeeName());
                                    feeLineItemModel.setNumberOfUnits(1.0);
                                    feeLineItemModel.setSchoolYear(feeConfigList.get(j).getSchoolYear());
                                    feeLineItemModel.setSchoolId(feeConfigList.get(j).getSchoolId());
                                    feeLineItemModel.setDefaultFee(feeConfigList.get(j).isDefaultFee());
                                    feeLineItemModel.setLineItemId(feeConfigList.get(j).getLineItemId());
                                    feeLineItemModel.setFixedFee(feeConfigList.get(j).isFixedFee());
                                    feeLineItemModel.setChargeType(feeConfigList.get(j).getChargeType());
                                    feeLineItemModel.setMandatoryFee(feeConfigList.get(j).isMandatoryFee());

                                    feeLineItemModel.setFeeGroup("GRADE");
                                    feeLineItemModel.setFeeDescription(feeConfigList.get(j).getFeeDescription());
                                    feeLineItemModel.setFeePaymentTerms(feeConfigList.get(j).getFeePaymentTerms());
                                    feeLineItemModel.setCreatedBy(feeConfigList.get(j).getCreatedBy());
                                    feeLineItemModel.setPricePerUnit(feeConfigList.get(j).getPricePerUnit());

                                    feeLineItemModel.setUpdatedBy(feeConfigList.get(j).getUpdatedBy());
                                    feeLineItemModel.setUpdatedOn(feeConfigList.get(j).getUpdatedOn());
                                    feeLineItemModel.setCreatedBy(feeConfigList.get(j).getCreatedBy());
                                    feeLineItemModel.setCreatedOn(feeConfigList.get(j).getCreatedOn());

                                    feeLineItemModel.setFeeScope(feeConfigList.get(j).getFeeScope());
                                    break;
                                }
                            }


                            /**
                             * check if the fee already on the list
                             */

                            if (gradeLevelFeeConfigAdapter != null) {
                                // A fee whose name is already in the adapter, ignoring case, is
                                // refused with a toast; otherwise it is added and the total is
                                // recomputed. An empty adapter skips the check.
                                if (gradeLevelFeeConfigAdapter.getallFeedetails() != null && gradeLevelFeeConfigAdapter.getallFeedetails().size() > 0) {
                                    boolean skip = false;
                                    /**
                                     * Compare the fee item with the ones on the list and skip it if it already exists
                                     */
                                    for (int j = 0; j < gradeLevelFeeConfigAdapter.getallFeedetails().size(); j++) {

                                        if (getFeeNames().get(i).equalsIgnoreCase(gradeLevelFeeConfigAdapter.getallFeedetails().get(j).getFeeName())) {
                                            skip = true;
                                            Toast.makeText(getActivity(), getFeeNames().get(i) + " " + getString(R.string.already_added), Toast.LENGTH_SHORT).show();
                                            break;

                                        }
                                    }

                                    /**
                                     * If the fee is not on the list yet, add the item to the list
                                     */
                                    if (!skip) {
                                        gradeLevelFeeConfigAdapter.addSingleItem(feeLineItemModel);
                                        setFeeTotal(gradeLevelFeeConfigAdapter.feeTotal());
                                    }

                                } else {
                                    gradeLevelFeeConfigAdapter.addSingleItem(feeLineItemModel);
                                    setFeeTotal(gradeLevelFeeConfigAdapter.feeTotal());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    // The popup is dismissed after every pick, including a refused duplicate.
                    listPopupWindow.dismiss();
                }
            });

            listPopupWindow.show();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Function to get the names of the optional school fee items that are not individual or grade bound
     *
     * @return
     */
    public List<String> getFeeNames() {

        // Keeps a fee only if it is optional, its scope and group are non-null, its scope is not
        // INDIVIDUAL, its group is SCHOOL and it has no grade id. Example: an optional SCHOOL fee
        // Sports with any other scope and no grade id is listed, but the same fee with scope
        // INDIVIDUAL is not.
        try {
            feeNames.clear();
            if (feeConfigList != null && feeConfigList.size() > 0) {
                for (int i = 0; i < feeConfigList.size(); i++) {

                    if (!feeConfigList.get(i).isMandatoryFee() && feeConfigList.get(i).getFeeScope() != null && feeConfigList.get(i).getFeeGroup() != null && !feeConfigList.get(i).getFeeScope().equalsIgnoreCase("INDIVIDUAL") && feeConfigList.get(i).getFeeGroup().equalsIgnoreCase("SCHOOL") && feeConfigList.get(i).getGradeId() == null)
                        feeNames.add(feeConfigList.get(i).getFeeName());


                }
            }

        } catch (Exception e) {
            Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
        }
        return feeNames;
    }

    /**
     * Function to set the grade item on the view
     *
     * @param gradeLevelList
     */
    public void showGradeLevelUI(GetGradeLevelFeeitems.GradeLevelList gradeLevelList) {
        // The header is set first because getStudentlevelFeeItems and the apply request read the
        // grade id back from it.
        txt_grade_header.setText(gradeLevelList.getGradeId());
        txt_fee_gran_total.setText(String.valueOf(gradeLevelList.getTotalFee()));


        // Beyond the header and total, nothing happens until the school-level fees have loaded,
        // because the fee adapter is built from them.
        if (schoolLevelFeeResults != null && schoolLevelFeeResults.getResult() != null) {

            if (gradeLevelFeeConfigAdapter != null) {
                // The previous grade's adapter is cleared before a new one takes its place.
                gradeLevelFeeConfigAdapter.clear();
            }
            // A new grade shows only Save, with Apply hidden, and leaves the edit switch's state
            // as it was. A saved grade shows Update and Apply, sets the switch image to off, and
            // requests the grade's student-level fee data, which decides whether Apply and Update
            // are locked.
            if (gradeLevelList.isNew()) {
                isgradesavefee = false;

                gradeLevelFeeConfigAdapter = new AdvGradeLevelFeeConfigAdapter(getActivity(), AdvGradeLevelFragment.this, isgradesavefee);
                btn_save_gradelevel_fee.setVisibility(View.VISIBLE);
                btn_update_gradelevel_fee.setVisibility(View.GONE);
                btn_gradelevel_apply.setVisibility(View.GONE);
                btn_edit_fee.setClickable(true);
            } else {

                isgradesavefee = true;
                btn_update_gradelevel_fee.setVisibility(View.VISIBLE);
                btn_save_gradelevel_fee.setVisibility(View.GONE);
                btn_gradelevel_apply.setVisibility(View.VISIBLE);
                // enableEditFee is reset without calling setEditable; the adapter built by
                // setGradeLeveFeeAdapter below replaces the current one anyway.
                enableEditFee = false;
                btn_edit_fee.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.edit_switch_ic_off));
                getStudentlevelFeeItems();
            }


            // Runs for both new and saved grades and replaces gradeLevelFeeConfigAdapter with one
            // that carries the isgradesavefee value just set.
            setGradeLeveFeeAdapter(gradeLevelList, schoolLevelFeeResults.getResult());

        }

    }

    /**
     * Function to get the student lIst of the grade for the school to manage the state of the apply button
     */
    private void getStudentlevelFeeItems() {

        // Uses entity and the grade id from the header, and hides the progress dialog on every
        // response path.
        studentFeeResponseCall = SmartSchoolApp.getInstance().getApi().getStudentLevelFeeitemsByGradeId(entity.getSchoolId(), entity.getSchoolYear(), txt_grade_header.getText().toString());

        studentFeeResponseCall.enqueue(new Callback<GetStudentGradeResponse>() {
            @Override
            public void onResponse(Call<GetStudentGradeResponse> call, Response<GetStudentGradeResponse> response) {
                Utility.hideProgress();
                try {

                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {
                            Utility.hideProgress();


                            // A result of 0 unlocks Apply and Update and makes the edit switch
                            // clickable; any other value locks both, makes the switch unclickable
                            // and sets its image to off.
                            if (response.body().getResult() == 0) {

                                Utility.lockButton(getActivity(), btn_gradelevel_apply, false);
                                Utility.lockButton(getActivity(), btn_update_gradelevel_fee, false);

                                btn_edit_fee.setClickable(true);
                            } else {

                                //disable all fee edit button and fee addition
                                Utility.lockButton(getActivity(), btn_gradelevel_apply, true);
                                Utility.lockButton(getActivity(), btn_update_gradelevel_fee, true);


                                btn_edit_fee.setClickable(false);
                                btn_edit_fee.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.edit_switch_ic_off));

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
                    // Skipped once the fragment has detached, since the toasts need an activity.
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
}
