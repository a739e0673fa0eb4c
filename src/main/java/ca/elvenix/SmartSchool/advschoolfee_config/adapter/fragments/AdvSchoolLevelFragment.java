/*
 * Shows the school-group fee items of one school year in a list and lets the user add, edit and
 * delete them through Retrofit calls. On start it reads the logged-in admin's school year and
 * loads the year list, the payment terms and the school-level fee items. The fee callback then
 * starts the grade-level load, and that callback closes the progress dialog the two share. The
 * add, update and delete dialogs change the adapter first, send one request and then reload the
 * list. feeConfigList, the paired term lists and selectedFeeTerm are shared by the loaders,
 * dialogs and popups, and a local broadcast, received only while the fragment is resumed, reloads
 * terms and fees.
 */
package ca.elvenix.SmartSchool.advschoolfee_config.adapter.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.advschoolfee_config.adapter.adapter.AdvFeeConfigAdapter;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerms;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeeTermBean;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.ActiveYearParams;
import ca.elvenix.SmartSchool.server.AddSingleSchoolFeeItemResponse;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.FeeLineItemModel;
import ca.elvenix.SmartSchool.server.GetFeeLineItems;
import ca.elvenix.SmartSchool.server.GetGradeLevelFeeitems;
import ca.elvenix.SmartSchool.server.GetYearListResponse;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdvSchoolLevelFragment extends Fragment {

    /**
     * The popup now in use. Each dropdown method builds a new window into this field, and item
     * clicks dismiss whatever window the field holds at that moment.
     */
    private ListPopupWindow listPopupWindow;
    /**
     * Set in onCreateView and released in onDestroyView. After that, the bound view fields must
     * not be touched.
     */
    Unbinder unbinder;
    @BindView(R.id.recyclerView_fee)
    RecyclerView recyclerView_fee;
    /**
     * Created once in initScloolLevelAdapter with the activity and this fragment. The add, update
     * and delete paths change its rows directly, before the server answers.
     */
    AdvFeeConfigAdapter schoolLevelFeeAdapters;
    @BindView(R.id.viewAnimator_feeConfig)
    ViewAnimator viewanimator;
    @BindView(R.id.txt_add_more_school_level_fee)
    TextView txt_add_more;

    private String schoolYear;
    private List<String> schoolYearList = new ArrayList<>();

    /**
     * All fee items from the last successful load, of any group. getFeeNames filters it, and each
     * dialog submit refills it from the adapter rows.
     */
    private List<FeeLineItemModel> feeConfigList = new ArrayList<>();
    /**
     * Choices for the scope popup, filled in onActivityCreated.
     */
    private List<String> feeScopeType = new ArrayList<>();
    List<String> feeNames = new ArrayList<>();
    /**
     * Replaced on each status-true grade-level answer. It is cleared before the new results are
     * added.
     */
    private List<GetGradeLevelFeeitems.GradeLevelList> gradeLevelFeeList = new ArrayList<>();
    CredentialBean entity;

    /**
     * Names shown in the term popup. Index i here and index i in paymentTermList refer to the same
     * term, because getPaymentTermsFee adds to both in one step.
     */
    private List<String> termFeeType = new ArrayList<>();
    private List<FeeTermBean> paymentTermList = new ArrayList<>();

    /**
     * The MANDATORY/OPTIONAL choice of whichever dialog is open. The radio listeners and the add
     * dialog's setup write it, and each submit reads it to set the mandatory flag.
     */
    String feeType = "OPTIONAL";

    /**
     * Set by the payment term picker. The update dialog clears it when it opens; otherwise it is
     * kept until another term is picked.
     */
    private FeeTermBean selectedFeeTerm;
    @BindView(R.id.txt_schoolYear)
    TextView txt_schoolYear;
    private List<ActiveYearParams> yearBeans; // List of available Academic Year of Institution from server...

    /**
     * Each Call field keeps the last request of its kind so onDestroyView can cancel it. A newer
     * request of the same kind replaces the reference.
     */
    private Call<GetFeeLineItems> schoolLevelFeeApi;
    private GetFeeLineItems schoolLevelFeeResults;

    private Call<GetGradeLevelFeeitems> gradeLevelFeeApi;
    private GetGradeLevelFeeitems gradeLevelFeeResults;

    private Call<FeePaymentTerms> feePaymentTermsCall;
    private FeePaymentTerms feePaymentTerms;
    private Call<AddSingleSchoolFeeItemResponse> addSinglFeeApi;
    /**
     * Shared by the update and delete requests, so it holds whichever of the two was sent last.
     */
    private Call<CommonResponse> singleSchoolFeeApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout and binds the annotated view fields. Those fields are null until this
     * has run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.advfragment_school_level, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling makes Retrofit call each onFailure with isCanceled true. Most of those
        // branches then do nothing, so no toast or view change reaches a screen being torn down.
        if (yearListCall != null) yearListCall.cancel();
        if (schoolLevelFeeApi != null) schoolLevelFeeApi.cancel();
        if (gradeLevelFeeApi != null) gradeLevelFeeApi.cancel();
        if (feePaymentTermsCall != null) feePaymentTermsCall.cancel();
        if (addSinglFeeApi != null) addSinglFeeApi.cancel();
        if (singleSchoolFeeApi != null) singleSchoolFeeApi.cancel();
        // Hidden here because most cancelled callbacks skip hideProgress. Only the grade-level and
        // delete failures hide it before checking for a cancel.
        Utility.hideProgress();
        // Unbinding comes last, after every pending request is cancelled.
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

            // The admin must be non-null here, because its school year is read without a check.
            entity = SmartSchoolApp.getInstance().getAdmin();
            schoolYear = entity.getSchoolYear();
            txt_schoolYear.setText(schoolYear);
            // These only enqueue requests. Their callbacks run later on the main thread, after
            // this method has returned.
            getYearList();
            // The adapter must exist before the fee load below, whose callback clears and fills
            // it.
            initScloolLevelAdapter();
            getSchoolLevelFeeItemsbyYear(schoolYear);
            getPaymentTermsFee(schoolYear);
            // Clearing first keeps the three choices from being added twice if this method runs
            // again.
            feeScopeType.clear();
            feeScopeType.add("SCHOOL");
            feeScopeType.add("GRADE");
            feeScopeType.add("INDIVIDUAL");
    }

    @BindView(R.id.year_progressBar)
    ProgressBar year_progressBar;
    private Call<GetYearListResponse> yearListCall;
    private String schoolEndDate;
    private String schoolStartDate;

    /**
     * Loads the institution's academic years into yearBeans. getSchoolYears later turns them into
     * names for the School Year popup.
     */
    private void getYearList() {

        year_progressBar.setVisibility(View.VISIBLE);

        // A local admin, read again here. The callback uses it for the year label.
        final CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity == null) return;


        // The request carries only the school id, so every year of the school comes back.
        yearListCall = SmartSchoolApp.getInstance().getApi().getYearList(entity.getSchoolId());
        yearListCall.enqueue(new Callback<GetYearListResponse>() {
            @Override
            public void onResponse(Call<GetYearListResponse> call, Response<GetYearListResponse> response) {
                // Hidden first, so each response path, including the catch, leaves the spinner
                // gone.
                year_progressBar.setVisibility(View.GONE);

                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            // The label and schoolYear are set back to the admin's year when this
                            // answer arrives.
                            txt_schoolYear.setText(entity.getSchoolYear());
                            schoolYear = entity.getSchoolYear();
                            yearBeans = response.body().getResult();

                            // keep the start and end dates of the active year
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
                        // parseError turns the error body into a message for the toast. Every call
                        // in this class passes the same tag string.
                        APIError error = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    year_progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<GetYearListResponse> call, Throwable t) {
                // Only onDestroyView cancels calls, so a cancelled call shows nothing.
                if (call.isCanceled()) {


                } else {

                    year_progressBar.setVisibility(View.GONE);
                    System.out.println(t.getMessage());
                    // The connection text is fixed and does not use t's message, which is only
                    // printed.
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }



    // Helper method to return the list of school years
    public List<String> getSchoolYears() {

        try {
            // The list is rebuilt only when years have loaded. Before that, or on an empty result,
            // the previous contents come back, and those start empty. The same list object is
            // cleared and refilled on each call, so a caller holding it sees it change.
            if (yearBeans != null && yearBeans.size() > 0) {
                schoolYearList.clear();

                for (int i = 0; i < yearBeans.size(); i++) {
                    schoolYearList.add(yearBeans.get(i).getSchoolYear());

                }
            }

        } catch (Exception e) {
            // Any exception while copying years shows the generic message and still returns the
            // list as far as it was filled.
            Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
        }
        return schoolYearList;
    }

    // recycle adapter to display the list of school Level fees...
    public void initScloolLevelAdapter() {
        // Must run after binding, since it uses recyclerView_fee and viewanimator.
        recyclerView_fee.setLayoutManager(new LinearLayoutManager(getActivity()));
        schoolLevelFeeAdapters = new AdvFeeConfigAdapter(getActivity(), AdvSchoolLevelFragment.this);
        // Child 1 of the animator is shown at once, before any data arrives. The add path selects
        // the same child again.
        viewanimator.setDisplayedChild(1);
        recyclerView_fee.setAdapter(schoolLevelFeeAdapters);
    }


    /**
     * Loads the year's fee items and puts only those whose group is SCHOOL, compared
     * case-insensitively, into the adapter. The progress dialog opened here is closed by the
     * grade-level callback, which this callback starts on every response, or by this onFailure.
     * Each call replaces schoolLevelFeeApi, so only the latest request can be cancelled.
     */
    public void getSchoolLevelFeeItemsbyYear(final String schoolYear) {

        Utility.showProgress(getActivity(), getString(R.string.processing));
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null) return;

        // The year argument goes into the request. Callers pass the schoolYear field or a newly
        // picked year.
        schoolLevelFeeApi = SmartSchoolApp.getInstance().getApi().getSchoolLevelFeeItemsbyYear(admin.getSchoolId(), schoolYear);
        schoolLevelFeeApi.enqueue(new Callback<GetFeeLineItems>() {
            @Override
            public void onResponse(Call<GetFeeLineItems> call, Response<GetFeeLineItems> response) {


                // Calling GradeLevel fee API after School level Fee Api is Called
                getGradeLevelFeeItemsbyYear(schoolYear);

                try {
                    // Example: three results with groups SCHOOL, GRADE and school give a list of
                    // two rows, while feeConfigList keeps all three for getFeeNames.
                    List<FeeLineItemModel> schoolLevelFee_list = new ArrayList<>();
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            schoolLevelFeeResults = response.body();
                            // On an empty result both feeConfigList and the adapter are cleared
                            // and a toast is shown.
                            if (schoolLevelFeeResults != null && schoolLevelFeeResults.getResult().size() > 0) {

                                // Both lists are cleared before filling, so a reload replaces rows
                                // instead of appending. This also drops any row the dialogs added
                                // locally.
                                feeConfigList.clear();
                                schoolLevelFeeAdapters.clear();
                                schoolLevelFee_list.clear();

                                // feeConfigList keeps the unfiltered results; only the adapter
                                // gets the SCHOOL filter.
                                feeConfigList.addAll(schoolLevelFeeResults.getResult());

                                for (int i = 0; i < feeConfigList.size(); i++) {
                                    if (feeConfigList.get(i).getFeeGroup() != null && feeConfigList.get(i).getFeeGroup().equalsIgnoreCase("SCHOOL")) {
                                        schoolLevelFee_list.add(feeConfigList.get(i));
                                    }
                                }

                                // addItem receives the filtered list, not feeConfigList, so
                                // adapter rows hold only SCHOOL-group items.
                                schoolLevelFeeAdapters.addItem(schoolLevelFee_list);


                            } else {
                                feeConfigList.clear();
                                schoolLevelFeeAdapters.clear();
                                Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();


                            }
                        } else {
                            // With status false, the server's message is shown and the current
                            // rows stay as they were.
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError message = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), message.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A null body or result throws here and shows the generic message. The grade
                    // load has already been started above this try.
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetFeeLineItems> call, Throwable t) {
                if (call.isCanceled()) {
                } else {

                    // Only a failure of a live call closes the progress dialog here. The grade
                    // load is not started on this path.
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }


    /**
     * Called only from the school-level callback, so a grade answer always follows a school-level
     * answer. Its callback closes the progress dialog both loads share.
     */
    public void getGradeLevelFeeItemsbyYear(final String schoolYear) {

        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null) return;

        // The request is built from the admin's stored school id and school year.
        gradeLevelFeeApi = SmartSchoolApp.getInstance().getApi().getGradeLevelFeeItemsbyYear(admin.getSchoolId(), admin.getSchoolYear());
        gradeLevelFeeApi.enqueue(new Callback<GetGradeLevelFeeitems>() {
            @Override
            public void onResponse(Call<GetGradeLevelFeeitems> call, Response<GetGradeLevelFeeitems> response) {
                // Hidden first, so the shared dialog closes on every answer, including ones that
                // throw below.
                Utility.hideProgress();

                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            gradeLevelFeeResults = response.body();

                            // Cleared before the null check, so a status-true answer with no
                            // result leaves the list empty.
                            gradeLevelFeeList.clear();

                            if (gradeLevelFeeResults != null && gradeLevelFeeResults.getResult() != null) {

                                gradeLevelFeeList.addAll(gradeLevelFeeResults.getResult());

                            } else {
                                Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError message = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), message.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetGradeLevelFeeitems> call, Throwable t) {
                // Hidden before the cancel check, so a cancelled grade call still closes the
                // dialog.
                Utility.hideProgress();
                if (call.isCanceled()) {
                } else {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                    Log.d("FAILURE", "onFailure: " + t.getMessage());
                }
            }
        });
    }


    /**
     * ButterKnife binds this to the add-more text. It opens the add dialog.
     */
    @OnClick(R.id.txt_add_more_school_level_fee)
    public void onclick(View view) {
        if (view.getId() == R.id.txt_add_more_school_level_fee) {
            addFeeDialog();
        }
    }

    /**
     * Builds the add dialog from the same layout the update dialog uses. The positive button's
     * real listener is set in onShow, so a failed check leaves the dialog open. An item is built
     * and sent only when the name, scope, amount and term text are all filled and a term has been
     * picked.
     */
    private void addFeeDialog() {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_fee_adv, null);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.add_fee);
        builder.setView(view);
        builder.setCancelable(true);

        final TextView txtFeeId = view.findViewById(R.id.txt_fee_id);
        final TextView txtFeeScope = view.findViewById(R.id.txt_fee_scope);
        final TextView txtFeeAmount = view.findViewById(R.id.txt_fee_amount);
        final TextView txtFeePaymentTerms = view.findViewById(R.id.txt_fee_payment_terms);

        final EditText etFeeName = view.findViewById(R.id.et_fee_name);

        final SegmentedGroup sgFeeType = view.findViewById(R.id.sgFeeType);
        RadioButton rb_optional_fee = view.findViewById(R.id.rb_optional_fee);
        RadioButton rb_mandatory_fee = view.findViewById(R.id.rb_mandatory_fee);

        // Reads the layout's starting radio state, because the listener below fires only on later
        // changes.
        if (rb_mandatory_fee.isChecked()) {
            feeType = "MANDATORY";
        } else {
            feeType = "OPTIONAL";
        }

        // Writes the shared feeType field, which the submit handler reads to set the mandatory
        // flag.
        sgFeeType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_optional_fee) {
                    feeType = "OPTIONAL";
                } else {
                    feeType = "MANDATORY";
                }
            }
        });

        txtFeeId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Opens the scope popup, which writes the picked choice into this text view.
        txtFeeScope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                show_drop_down_to_select_option(txtFeeScope, "scope");
            }
        });

        txtFeeAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The term popup also sets selectedFeeTerm, which the submit path needs before it builds
        // anything.
        txtFeePaymentTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                show_drop_down_to_select_term_fee_option(txtFeePaymentTerms, "type");
            }
        });

        // Passing null here and setting the listener in onShow keeps the button from closing the
        // dialog by itself.
        builder.setPositiveButton(R.string.submit, null);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        });

        // getButton returns the button only after the dialog is shown, so the submit listener is
        // attached in onShow.
        final AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialogInterface) {

                // Read when the dialog is shown. The submit uses its school id and email, so it
                // must be non-null by then.
                final CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();

                Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try {


                            // Name and scope are trimmed before the empty check, but amount and
                            // term text are checked as they are.
                            if ((!etFeeName.getText().toString().trim().isEmpty()) && (!txtFeeScope.getText().toString().trim().isEmpty())
                                    && (!txtFeeAmount.getText().toString().isEmpty())
                                    && (!txtFeePaymentTerms.getText().toString().isEmpty())) {
                                final FeeLineItemModel fee = new FeeLineItemModel();
                                // Every new item is sent with line item id 1.
                                fee.setLineItemId(1);
                                fee.setFeeName(etFeeName.getText().toString().trim());
                                fee.setFeeDescription(etFeeName.getText().toString().trim());
                                fee.setFeeScope(txtFeeScope.getText().toString().trim());
                                // A non-numeric amount throws NumberFormatException, which the
                                // catch below shows as a toast. Nothing is added or sent, and the
                                // dialog stays open.
                                fee.setPricePerUnit(Double.parseDouble(txtFeeAmount.getText().toString()));
                                fee.setLocked(false);
                                if (feeType.equalsIgnoreCase("MANDATORY")) {
                                    fee.setMandatoryFee(true);
                                } else {
                                    fee.setMandatoryFee(false);
                                }
                                // Uses the schoolYear field, so the item goes to whatever year
                                // this fragment currently holds.
                                fee.setSchoolYear(schoolYear);
                                fee.setSchoolId(entity.getSchoolId());
                                fee.setFixedFee(false);
                                fee.setDeleted(false);
                                fee.setFeeGroup("SCHOOL");

                                // With no picked term, the handler returns here. Nothing is added,
                                // sent or dismissed, and the feeConfigList refill at the end of
                                // the handler is skipped too.
                                if (selectedFeeTerm == null) return;
                                fee.setFeePaymentTerms(selectedFeeTerm);

                                if (schoolLevelFeeAdapters != null && schoolLevelFeeAdapters.getItemCount() > 0) {
                                    int totalItems = schoolLevelFeeAdapters.getItemCount();
                                }

                                // Creator fields come from the admin read in onShow.
                                fee.setCreatedBy(entity.getEmailId());
                                fee.setCreatedOn(Utility.getCurrentDate());

                                // The item is shown in the list before the server call. On any
                                // answer the list is requested again from the server, so an item
                                // that was not saved goes.
                                if (schoolLevelFeeAdapters != null) {
                                    schoolLevelFeeAdapters.addSingleItem(fee);
                                }

                                // Shows the same animator child that initScloolLevelAdapter
                                // selects.
                                viewanimator.setDisplayedChild(1);
                                addSingleSchoolFeeItem(fee);

                                // The dialog closes before the server answers. The outcome shows
                                // only as a toast and a reload.
                                dialogInterface.dismiss();

                            } else {
                                // Only name, scope and amount get an error mark, checked in that
                                // order, so just the first empty field is marked.
                                if (etFeeName.getText().toString().trim().isEmpty()) {
                                    etFeeName.requestFocus();
                                    etFeeName.setError("isEmpty");
                                } else if (txtFeeScope.getText().toString().trim().isEmpty()) {

                                    txtFeeScope.requestFocus();
                                    txtFeeScope.setError("isEmpty");

                                } else if (txtFeeAmount.getText().toString().isEmpty()) {

                                    txtFeeAmount.requestFocus();
                                    txtFeeAmount.setError("isEmpty");

                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        // Runs on every click except the early return above. feeConfigList then
                        // mirrors the adapter rows, which hold only SCHOOL-group items, until the
                        // next load replaces it.
                        feeConfigList.clear();
                        feeConfigList.addAll(schoolLevelFeeAdapters.getallFeedetails());

                    }
                });
            }
        });

        alertDialog.show();
    }


    // Method to show the list of Fee Term setup...
    public void show_drop_down_to_select_term_fee_option(TextView textView, final String which) {

        try {
            // A new popup over termFeeType is built on each call. Before getPaymentTermsFee has
            // answered, that list is empty and the popup shows no rows.
            listPopupWindow = new ListPopupWindow(getActivity());
            if (which.equalsIgnoreCase("type")) {
                listPopupWindow.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_dropdown_item, termFeeType));
            }


            listPopupWindow.setAnchorView(textView);
            // A fixed width of 400 pixels, not tied to the anchor's width.
            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            // Modal, so a touch outside closes the popup instead of reaching the dialog behind it.
            listPopupWindow.setModal(true);

            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    if (which.equalsIgnoreCase("type")) {
                        // Puts the name into the text view passed in, which the add submit checks
                        // for emptiness.
                        textView.setText(termFeeType.get(i));
                        textView.setTextColor(getResources().getColor(R.color.black));
                        // i is the position in termFeeType, and paymentTermList holds the same
                        // terms in the same order.
                        selectedFeeTerm = paymentTermList.get(i);
                    }
                    // Dismisses through the field, which holds this popup unless another was
                    // opened in the meantime.
                    listPopupWindow.dismiss();
                }
            });

            listPopupWindow.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    /**
     * Sends one new item. On any answer the whole list is requested again for the current year.
     */
    public void addSingleSchoolFeeItem(FeeLineItemModel fee) {

        // Opens the shared progress dialog. The reload started in the callback opens it again, and
        // the grade callback closes it.
        Utility.showProgress(getActivity(), getString(R.string.processing));

        addSinglFeeApi = SmartSchoolApp.getInstance().getApi().addSingleSchoolFeeitem(fee);
        addSinglFeeApi.enqueue(new Callback<AddSingleSchoolFeeItemResponse>() {
            @Override
            public void onResponse(Call<AddSingleSchoolFeeItemResponse> call, Response<AddSingleSchoolFeeItemResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // The status-true, status-false and HTTP-error paths all reload, so
                            // the locally added row is replaced by the server's list. An exception
                            // in this handler skips the reload.
                            getSchoolLevelFeeItemsbyYear(schoolYear);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            getSchoolLevelFeeItemsbyYear(schoolYear);
                        }
                    } else {
                        APIError message = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), message.message(), Toast.LENGTH_SHORT).show();
                        getSchoolLevelFeeItemsbyYear(schoolYear);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Exception " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AddSingleSchoolFeeItemResponse> call, Throwable t) {


                // A cancelled add shows nothing and does not reload.
                if (call.isCanceled()) {
                } else {

                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Failure " + t.getMessage(), Toast.LENGTH_SHORT).show();
                    getSchoolLevelFeeItemsbyYear(schoolYear);
                }
            }
        });
    }





    /**
     * Opens the add layout filled from fee_edit, the item at the given adapter position. The
     * positive button is set in onShow as in the add dialog. Its submit edits fee_edit in place,
     * updates the adapter row and then sends the item.
     */
    public void updateFeeDialog(final FeeLineItemModel fee_edit, final int position) {
        try {
            selectedFeeTerm = null;

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_fee_adv, null);

            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.update_fee);
            builder.setView(view);
            builder.setCancelable(true);

            final TextView etFeeid = view.findViewById(R.id.txt_fee_id);
            final TextView txtFeeScope = view.findViewById(R.id.txt_fee_scope);
            final EditText etFeeName = view.findViewById(R.id.et_fee_name);
            final TextView txtFeeAmount = view.findViewById(R.id.txt_fee_amount);
            final TextView txtFeePaymentTerms = view.findViewById(R.id.txt_fee_payment_terms);

            final SegmentedGroup sgFeeType = view.findViewById(R.id.sgFeeType);
            RadioButton rb_optional_fee = view.findViewById(R.id.rb_optional_fee);
            RadioButton rb_mandatory_fee = view.findViewById(R.id.rb_mandatory_fee);

            // Fill the Variables with Data...


            txtFeeScope.setText(fee_edit.getFeeScope());
            // The term label is filled only when the item has a named term. Otherwise the layout's
            // own text stays.
            if (fee_edit.getFeePaymentTerms()!=null && fee_edit.getFeePaymentTerms().getFeeTermName()!=null){
                txtFeePaymentTerms.setText(fee_edit.getFeePaymentTerms().getFeeTermName());
            }
            etFeeName.setText(fee_edit.getFeeName());
            // The price is shown through String.valueOf, for example 150.0, and parsed back with
            // Double.parseDouble on submit.
            txtFeeAmount.setText(String.valueOf(fee_edit.getPricePerUnit()));
            // The id shown is the list position plus one. For example, position 2 shows 3.
            etFeeid.setText(String.valueOf(position + 1));
            // Not focusable, so the position-based id cannot be typed over.
            etFeeid.setFocusable(false);

            if (!fee_edit.isMandatoryFee()) { // Mandatory fee == false means optional fee is true
                rb_optional_fee.setChecked(true);
            } else {
                rb_mandatory_fee.setChecked(true);
            }


            // Keeps feeType in step with the radios, though the submit reads the buttons again
            // before using it.
            sgFeeType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.rb_optional_fee) {
                        feeType = "OPTIONAL";
                    } else {
                        feeType = "MANDATORY";
                    }
                }
            });


            txtFeeScope.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    show_drop_down_to_select_option(txtFeeScope, "scope");
                }
            });


            txtFeeAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });


            txtFeePaymentTerms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Picking a term here sets selectedFeeTerm, which the submit then applies to
                    // this item.
                    show_drop_down_to_select_term_fee_option(txtFeePaymentTerms, "type");
                }
            });


            etFeeid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // Null here, with the listener set in onShow, so a failed check keeps the dialog open.
            builder.setPositiveButton(R.string.update, null);
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    dialog.dismiss();
                }
            });
            final AlertDialog alertDialog = builder.create();
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(final DialogInterface dialogInterface) {
                    // Read when shown. Its email becomes the updater, so it must be non-null.
                    final CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();

                    Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            try {
                                // Unlike the add dialog, an empty term text does not block the
                                // update.
                                if ((!etFeeName.getText().toString().trim().isEmpty()) && (!txtFeeScope.getText().toString().trim().isEmpty())
                                        && (!txtFeeAmount.getText().toString().isEmpty())) {

                                    // feeType is read from the radio state here, so a value left
                                    // by another dialog's listener has no effect.
                                    if (rb_mandatory_fee.isChecked()) {
                                        feeType = "MANDATORY";
                                    } else {
                                        feeType = "OPTIONAL";
                                    }

                                    // Same object as fee_edit, not a copy, so the caller's
                                    // instance holds the edits whatever the server answers.
                                    FeeLineItemModel fee_edit_new = fee_edit;
                                    fee_edit_new.setFixedFee(false);
                                    fee_edit_new.setDeleted(false);
                                    fee_edit_new.setFeeGroup("SCHOOL");
                                    // The position-based id text becomes the line item id. For
                                    // example, 3 becomes 3.0.
                                    fee_edit_new.setLineItemId(Double.parseDouble(etFeeid.getText().toString()));
                                    fee_edit_new.setFeeDescription(etFeeName.getText().toString().trim());
                                    fee_edit_new.setFeeName(etFeeName.getText().toString().trim());
                                    fee_edit_new.setFeeScope(txtFeeScope.getText().toString().trim());

                                    // selectedFeeTerm is cleared when this dialog opens, so it
                                    // replaces this item's term only when a term was picked in
                                    // this dialog. Otherwise the item keeps its existing one.
                                    if (selectedFeeTerm!=null){
                                        fee_edit_new.setFeePaymentTerms(selectedFeeTerm);
                                    }

                                    // A non-numeric amount throws here after the fields above are
                                    // already changed on fee_edit. The catch shows the message,
                                    // and the dialog stays open.
                                    fee_edit_new.setPricePerUnit(Double.parseDouble(txtFeeAmount.getText().toString().trim()));
                                    fee_edit_new.setLocked(fee_edit.isLocked());
                                    if (feeType.equalsIgnoreCase("MANDATORY")) {
                                        fee_edit_new.setMandatoryFee(true);
                                    } else {
                                        fee_edit_new.setMandatoryFee(false);
                                    }
                                    fee_edit_new.setUpdatedBy(entity.getEmailId());
                                    fee_edit_new.setUpdatedOn(Utility.getCurrentDate());
                                    // The row is updated locally first, and the server's answer
                                    // then reloads the list from the server.
                                    if (schoolLevelFeeAdapters != null) {
                                        // Changes the adapter row at position before the request
                                        // is sent.
                                        schoolLevelFeeAdapters.updateSingleItem(fee_edit_new, position);
                                    }

                                    // Sent after the local change. Each answer outside an
                                    // exception reloads the list.
                                    updateSingleSchoolLevelFeeConfig(fee_edit_new);

                                    dialogInterface.dismiss();
                                } else {

                                    if (etFeeName.getText().toString().trim().isEmpty()) {
                                        etFeeName.requestFocus();
                                        etFeeName.setError("isEmpty");
                                    } else if (txtFeeScope.getText().toString().trim().isEmpty()) {
                                        txtFeeScope.requestFocus();
                                        txtFeeScope.setError("isEmpty");
                                    } else if (txtFeeAmount.getText().toString().isEmpty()) {
                                        txtFeeAmount.requestFocus();
                                        txtFeeAmount.setError("isEmpty");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                            // Runs after every click, passing or failing the check, so
                            // feeConfigList mirrors the adapter rows.
                            feeConfigList.clear();
                            feeConfigList.addAll(schoolLevelFeeAdapters.getallFeedetails());

                        }
                    });
                }
            });

            // The dialog is new on each call, so it is never showing yet and show runs.
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        } catch (Exception e) {

        }
    }


    /**
     * Sends the edited item. On any answer the whole list is reloaded for the current year.
     */
    public void updateSingleSchoolLevelFeeConfig(FeeLineItemModel fee) {

        // Opens the shared progress dialog. The reload reopens it, and the grade callback closes
        // it.
        Utility.showProgress(getActivity(), getString(R.string.processing));

        singleSchoolFeeApi = SmartSchoolApp.getInstance().getApi().updateSingleSchoolFeeItem(fee);
        singleSchoolFeeApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            // Every answer outside an exception reloads, which brings back the
                            // server's version of the row if the update was refused.
                            getSchoolLevelFeeItemsbyYear(schoolYear);
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            getSchoolLevelFeeItemsbyYear(schoolYear);
                        }
                    } else {
                        APIError message = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), message.message(), Toast.LENGTH_SHORT).show();
                        getSchoolLevelFeeItemsbyYear(schoolYear);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {


                // A cancelled update shows nothing and does not reload.
                if (call.isCanceled()) {


                } else {

                    // A live failure hides the dialog and reloads, so the locally updated row is
                    // replaced by the server's list.
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                    getSchoolLevelFeeItemsbyYear(schoolYear);

                }
            }
        });
    }

    /**
     * Serves scope, feeNames and School Year popups, keyed by which and compared
     * case-insensitively. Within this class only scope is passed.
     */
    private void show_drop_down_to_select_option(TextView textView, final String which) {

        try {
            listPopupWindow = new ListPopupWindow(getActivity());
            if (which.equalsIgnoreCase("scope")) {
                listPopupWindow.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_dropdown_item, feeScopeType));
            } else if (which.equalsIgnoreCase("feeNames")) {
                // getFeeNames rebuilds the shared list on each call, so it runs twice here. With
                // no names a toast is shown, and the setup below still runs.
                if (getFeeNames().size() > 0) {

                    listPopupWindow.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_dropdown_item, getFeeNames()));
                } else {
                    Toast.makeText(getActivity(), getString(R.string.no_optional_fee), Toast.LENGTH_SHORT).show();
                    listPopupWindow.dismiss();
                }

            } else if (which.equalsIgnoreCase("School Year")) {
                // Starts the highlight on the first year.
                listPopupWindow.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_dropdown_item, getSchoolYears()));
                listPopupWindow.setSelection(0);
            }


            listPopupWindow.setAnchorView(textView);
            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setModal(true);

            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (which.equalsIgnoreCase("scope")) {
                        // Only the text changes for scope. The dialog reads it back on submit.
                        textView.setText(feeScopeType.get(i));
                        textView.setTextColor(getResources().getColor(R.color.black));
                    } else if (which.equalsIgnoreCase("School Year")) {

                        // Picking a year clears the current rows at once and then loads that year.
                        // The list stays empty until the answer arrives.
                        feeConfigList.clear();
                        if (schoolLevelFeeAdapters != null) {
                            schoolLevelFeeAdapters.clear();
                        }

                        // getSchoolYears rebuilds its list on each call. Index i matches as long
                        // as yearBeans has not changed since the popup opened.
                        textView.setText(getSchoolYears().get(i));
                        schoolYear = getSchoolYears().get(i);
                        getSchoolLevelFeeItemsbyYear(schoolYear);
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
     * Returns names of items that are optional, have a non-null scope other than INDIVIDUAL, have
     * group SCHOOL and have no grade id. Example: an optional SCHOOL item with scope GRADE and
     * null gradeId is included, while the same item marked mandatory, or with scope INDIVIDUAL, is
     * not. The same list object is cleared and refilled on each call.
     */
    public List<String> getFeeNames() {

        try {
            feeNames.clear();

            if (feeConfigList != null && feeConfigList.size() > 0) {
                for (int i = 0; i < feeConfigList.size(); i++) {
                    if (!feeConfigList.get(i).isMandatoryFee() && (feeConfigList.get(i).getFeeScope() != null && feeConfigList.get(i).getFeeGroup() != null &&
                            (!feeConfigList.get(i).getFeeScope().equalsIgnoreCase("INDIVIDUAL")) &&
                            (feeConfigList.get(i).getFeeGroup().equalsIgnoreCase("SCHOOL")))
                            &&feeConfigList.get(i).getGradeId()==null) {
                        feeNames.add(feeConfigList.get(i).getFeeName());
                    }
                }
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
        }
        return feeNames;
    }

    /*
     * Show the alert dialog to confirm for deletion of School Level fee Items
     * */
    public void deleteSchoolLevelDialog(final FeeLineItemModel fee, final int position)
    {
        // Built with getContext, which needs the fragment to be attached when the adapter asks for
        // the dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        alertDialog.setTitle(getContext().getString(R.string.remove));
        alertDialog.setMessage(getContext().getString(R.string.sure_to_remove_feeitem));
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getContext().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // The row is removed locally before the server answers. Any answer reloads the
                // list, so a row the server kept comes back.
                if (schoolLevelFeeAdapters != null) {
                    // Removes the row at position at once, before the request.
                    schoolLevelFeeAdapters.removeItem(position);
                }

                // The request carries the item passed in, not whatever row now sits at position.
                deleteSchoolLevelFeeConfig(fee);

            }

        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getContext().getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Deletes one item on the server. On any answer the list is reloaded for the current year.
     */
    public void deleteSchoolLevelFeeConfig(FeeLineItemModel fee) {

        // Opens the shared progress dialog. The reload reopens it, and the grade callback closes
        // it.
        Utility.showProgress(getActivity(), getString(R.string.processing));

        // Stored in the field the update also uses, so onDestroyView cancels only the latest of
        // the two.
        singleSchoolFeeApi = SmartSchoolApp.getInstance().getApi().deleteFeeLineItem(fee);
        singleSchoolFeeApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            // Every answer outside an exception reloads, so a row the server kept
                            // comes back.
                            getSchoolLevelFeeItemsbyYear(schoolYear);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            getSchoolLevelFeeItemsbyYear(schoolYear);
                        }
                    } else {
                        APIError message = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), message.message(), Toast.LENGTH_SHORT).show();
                        getSchoolLevelFeeItemsbyYear(schoolYear);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {


                // Hidden before the cancel check, so a cancelled delete also closes the dialog.
                Utility.hideProgress();
                if (call.isCanceled()) {


                } else {

                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                    getSchoolLevelFeeItemsbyYear(schoolYear);

                }
            }
        });
    }


    /**
     * Loads a year's payment terms into termFeeType and paymentTermList together. A term goes into
     * both or neither depending on whether its name is null, so popup index i maps to
     * paymentTermList.get(i). Example: terms A, one with no name, and C give names [A, C], and
     * picking position 1 selects C.
     */
    private void getPaymentTermsFee(final String year) {

        // This load and the fee load both call showProgress at start. The terms callback hides it
        // on any answer, and the grade callback hides it again.
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null) return;

        feePaymentTermsCall = SmartSchoolApp.getInstance().getApi().getPaymentTermFee(admin.getSchoolId(), year);
        feePaymentTermsCall.enqueue(new Callback<FeePaymentTerms>() {
            @Override
            public void onResponse(Call<FeePaymentTerms> call, Response<FeePaymentTerms> response)
            {
                Utility.hideProgress();
                try
                {
                    if (response.isSuccessful())
                    {
                        if (response.body().getStatus())
                        {
                            feePaymentTerms = response.body();

                            // Both lists are cleared together before refilling, so their indices
                            // stay paired.
                            termFeeType.clear();
                            paymentTermList.clear();

                            if (feePaymentTerms != null && feePaymentTerms.getResult().size() > 0)
                            {

                                for (int i = 0; i < feePaymentTerms.getResult().size(); i++)
                                {

                                    if (feePaymentTerms.getResult().get(i).getFeeTermName() != null)
                                    {
                                        termFeeType.add(feePaymentTerms.getResult().get(i).getFeeTermName());
                                        paymentTermList.add(feePaymentTerms.getResult().get(i));
                                    }
                                }

                            } else {
                                // An empty result leaves both lists empty, so the term popup shows
                                // no rows and no add can pass the term check.
                                Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError message = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), message.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FeePaymentTerms> call, Throwable t) {


                // A cancelled terms call shows nothing and leaves the progress dialog to
                // onDestroyView.
                if (call.isCanceled()) {
                } else {

                    Utility.hideProgress();
                    Toast.makeText(getContext(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    public void onResume() {
        // A new receiver is registered on each resume. onPause unregisters it, so refresh
        // broadcasts are handled only while the fragment is resumed.
        receiver = new MyReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter(App_Constants.SCHOOLLEVEL_REFRESH));
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the instance registered in onResume. The next onResume creates another one.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);

    }

    MyReceiver receiver;

    /**
     * Any SCHOOLLEVEL_REFRESH broadcast calls refresh. The intent's contents are not read.
     */
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            refresh();
        }
    }

    /**
     * Reloads the terms and then the fees for the schoolYear field. Both requests call
     * showProgress, and the fee load's grade callback closes the dialog at the end of the chain.
     */
    public void refresh() {

        getPaymentTermsFee(schoolYear);
        getSchoolLevelFeeItemsbyYear(schoolYear);
    }


}
