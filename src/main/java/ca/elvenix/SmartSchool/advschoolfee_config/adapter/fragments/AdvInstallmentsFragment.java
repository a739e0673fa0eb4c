/*
 * Lets an admin set up named fee payment terms for their school year, each split into installments
 * that carry a name, a due date, a percentage and a tolerance in days. Start-up loads the year
 * list, whose active entry bounds the due dates, and the saved terms, which fill a term list and a
 * name drop-down. Picking a term loads its installments into the due-dates adapter. The add,
 * update and delete dialogs edit those rows locally, and updatePercentage recomputes the running
 * total that caps new rows and decides which of the add, save, update and delete buttons show.
 * Saving posts a new term bean, updating sends the selected bean, and deleting removes it; each
 * successful call reloads the terms, as does a local refresh broadcast received while the fragment
 * is resumed.
 */
package ca.elvenix.SmartSchool.advschoolfee_config.adapter.fragments;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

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
import ca.elvenix.SmartSchool.Utilities.MinMaxDoubleFilter;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.advschoolfee_config.adapter.adapter.AdvDueDatesAdapter;
import ca.elvenix.SmartSchool.advschoolfee_config.adapter.adapter.AdvFeePaymentTermsConfigAdapter;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerms;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeeTermBean;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.ActiveYearParams;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetYearListResponse;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdvInstallmentsFragment extends Fragment {

    /**
     * Tapping this layout starts a blank term: rows cleared, total zeroed and the default radio
     * reset to false.
     */
    @BindView(R.id.add_term_fee)
    LinearLayout addTermFee;

    @BindView(R.id.rv_list_due_dates)
    RecyclerView recyclerViewDueDates;

    @BindView(R.id.txt_schoolYear)
    TextView txt_schoolYear;

    /**
     * Anchor for the term-name drop-down; it shows the picked name and is cleared on every reload.
     */
    @BindView(R.id.txt_term_fee_name)
    TextView txt_term_fee_name;

    /**
     * Editable term name. Save requires it to be non-blank, updatePaymentTerms copies it onto the
     * selected term, and picking a term fills it.
     */
    @BindView(R.id.txt_term_fee_name_value)
    EditText txtAddPaymenttermName;

    @BindView(R.id.btn_add_term_fee)
    Button btnaddDueDates;

    @BindView(R.id.btn_add_term_update)
    Button btnaddtermupdate;

    @BindView(R.id.btn_delete_term_fee)
    Button btndeletetermfee;

    @BindView(R.id.btn_save_term_fee)
    Button btnSaveDueDates;

    @BindView(R.id.sgTermFeeDefaultType)
    SegmentedGroup sgTermfeeType;

    @BindView(R.id.rb_default_term_fee_false)
    RadioButton rb_term_fee_default_false;

    @BindView(R.id.rb_default_term_fee_true)
    RadioButton rb_term_fee_default_true;

    @BindView(R.id.ll_term_name)
    LinearLayout llTermName;

    @BindView(R.id.rv_fee_payment_terms)
    RecyclerView rv_fee_payment_terms;

    @BindView(R.id.year_progressBar)
    ProgressBar year_progressBar;

    /**
     * Year list from the last year request. getSchoolYears reads it, and the active entry's dates
     * become the due-date bounds.
     */
    private List<ActiveYearParams> yearBeans;
    private Call<GetYearListResponse> yearListCall;
    private List<String> schoolYearList = new ArrayList<>();

    /**
     * Names offered by the drop-down. It is filled together with paymentTermList, from terms whose
     * name is not null.
     */
    private List<String> termFeeType = new ArrayList<>();
    private ListPopupWindow listPopupWindow;
    private AdvDueDatesAdapter installmentsAdapters;

    private Call<FeePaymentTerms> installmentsListModelCall;
    private Call<CommonResponse> singleSchoolFeeApi;

    /**
     * Last successful terms response. showPamentTermsUi indexes its result directly, so it must be
     * loaded before that method is called.
     */
    private FeePaymentTerms installmentsLevelFeeResults;
    private List<FeeTermBean> paymentTermList = new ArrayList<>();

    /**
     * Copy of the due-dates adapter's fee details, refreshed after each update-dialog submit and
     * cleared on each non-empty reload.
     */
    private List<FeePaymentTerm> paymentLevelFeeList = new ArrayList<>();
    private AdvFeePaymentTermsConfigAdapter feePaymentTermsConfigAdapter;
    /**
     * Term currently shown in the due-dates list. The update and delete requests send this bean,
     * and the row dialogs keep its installment list in step with the adapter.
     */
    private FeeTermBean selectedFeeTerm;
    CredentialBean entity;
    /**
     * True when the shown term came from the server with a non-empty id. setTermButtonViews uses
     * it to choose between the save and update buttons.
     */
    Boolean isTermSaved = false;
    /**
     * Default flag of the term, taken from the segmented radio buttons; savePaymentTerms writes it
     * to both the locked and default fields.
     */
    Boolean defaultValue = false;
    /**
     * schoolYear starts as the admin's year and keys every reload. The start and end dates stay
     * null until the year list arrives, and are empty when no year is active.
     */
    private String schoolYear, schoolStartDate, schoolEndDate;
    private Call<CommonResponse> commonResponseCall;
    MyReceiver receiver;
    /**
     * Sum of the percentages of the rows in the due-dates adapter. New rows are capped at 100
     * minus this value, and reaching 100 switches the add button off.
     */
    private double totalInstallmentsPercentage = 0.0;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Binds every annotated view to the inflated layout; the views are usable only after this.
        View view = layoutInflater.inflate(R.layout.fragment_installments, viewGroup, false);

        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Needs a logged-in admin, since entity is dereferenced at once. The terms request starts
     * before the adapters exist, but Retrofit delivers its callback later on the main thread,
     * after the two init calls have created the adapters it fills.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        entity = SmartSchoolApp.getInstance().getAdmin();
        this.schoolYear = entity.getSchoolYear();
        txt_schoolYear.setText(schoolYear);
        getYearList();

        getPaymentTermsFee(schoolYear);
        initFeePaymentTerms();
        initInstallmentsAdapter();
    }

    /**
     * Cancels every request still in flight. Their onFailure handlers check isCanceled, so a
     * cancelled call shows no toast and touches no views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (yearListCall != null) yearListCall.cancel();
        if (installmentsListModelCall != null) installmentsListModelCall.cancel();
        if (commonResponseCall != null) commonResponseCall.cancel();
        if (singleSchoolFeeApi != null) singleSchoolFeeApi.cancel();
        Utility.hideProgress();
    }


    /**
     * Fetches the school's years, then resets the shown year to the admin's own and records the
     * active year's start and end dates for setDate.
     */
    private void getYearList() {
        year_progressBar.setVisibility(View.VISIBLE);
        final CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity == null)
            return;
        yearListCall = SmartSchoolApp.getInstance().getApi().getYearList(entity.getSchoolId());
        yearListCall.enqueue(new Callback<GetYearListResponse>() {
            @Override
            public void onResponse(Call<GetYearListResponse> call, Response<GetYearListResponse> response) {
                year_progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        // A successful HTTP call can still carry a false status; that case changes
                        // nothing and shows no message.
                        if (response.body().isStatus()) {
                            txt_schoolYear.setText(entity.getSchoolYear());
                            schoolYear = entity.getSchoolYear();
                            yearBeans = response.body().getResult();
                            // The loop stops at the active entry, whose dates set the bounds; with
                            // no active entry the last one clears them, and setDate then accepts
                            // any date.
                            for (int i = 0; i < yearBeans.size(); i++) {
                                if (yearBeans.get(i).isActive()) {
                                    schoolEndDate = yearBeans.get(i).getYearEndDate();
                                    schoolStartDate = yearBeans.get(i).getYearStartDate();
                                    break;
                                } else {
                                    schoolEndDate = "";
                                    schoolStartDate = "";
                                }

                            }

                        }
                    } else {
                        // A non-2xx response is turned into an APIError whose message is shown.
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
                // A call cancelled in onDestroyView lands here, and is skipped so no toast appears
                // after the view is gone.
                if (!call.isCanceled()) {
                    year_progressBar.setVisibility(View.GONE);
                    System.out.println(t.getMessage());
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Rebuilds schoolYearList from the loaded years on each call. If no years are loaded yet, it
     * returns the previous list unchanged, which starts out empty.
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
     * Clears both name fields and hides save, delete and update before the request, so no stale
     * term stays editable while the terms reload for the given year.
     */
    private void getPaymentTermsFee(String year) {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        final CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        txt_term_fee_name.setText("");
        txtAddPaymenttermName.setText("");
        btnSaveDueDates.setVisibility(View.GONE);
        btndeletetermfee.setVisibility(View.GONE);
        btnaddtermupdate.setVisibility(View.GONE);
        if (entity == null)
            return;
        installmentsListModelCall = SmartSchoolApp.getInstance().getApi().getPaymentTermFee(entity.getSchoolId(), year);
        installmentsListModelCall.enqueue(new Callback<FeePaymentTerms>() {
            @Override
            public void onResponse(Call<FeePaymentTerms> call, Response<FeePaymentTerms> response) {

                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getStatus()) {
                            installmentsLevelFeeResults = response.body();

                            // The term list adapter gets the whole result, including terms without
                            // a name, which the drop-down below leaves out.
                            feePaymentTermsConfigAdapter.addItems(installmentsLevelFeeResults.getResult());
                            termFeeType.clear();
                            // A fresh list is built on each reload, so earlier positions in the
                            // drop-down no longer apply.
                            paymentTermList = new ArrayList<>();
                            llTermName.setVisibility(View.VISIBLE);


                            if (installmentsLevelFeeResults != null && installmentsLevelFeeResults.getResult().size() > 0) {
                                for (int i = 0; i < installmentsLevelFeeResults.getResult().size(); i++) {

                                    // A term with a null name is shown in the term list but cannot
                                    // be picked from the drop-down.
                                    if (installmentsLevelFeeResults.getResult().get(i).getFeeTermName() != null) {
                                        termFeeType.add(installmentsLevelFeeResults.getResult().get(i).getFeeTermName());
                                        paymentTermList.add(installmentsLevelFeeResults.getResult().get(i));
                                    }
                                }

                                // After a non-empty reload no installments are shown until a term
                                // is picked again.
                                paymentLevelFeeList.clear();
                                installmentsAdapters.clear();
                            } else {
                                Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // Non-2xx responses are parsed into an APIError and its message is shown
                        // as a toast.
                        APIError error = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<FeePaymentTerms> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getContext(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Builds the term list. The adapter is handed this fragment and must exist before the terms
     * response arrives, because that callback fills it.
     */
    private void initFeePaymentTerms() {
        rv_fee_payment_terms.setLayoutManager(new LinearLayoutManager(getActivity()));
        feePaymentTermsConfigAdapter = new AdvFeePaymentTermsConfigAdapter(getActivity(),  this);
        rv_fee_payment_terms.setAdapter(feePaymentTermsConfigAdapter);
    }

    /**
     * Builds a fresh due-dates adapter. Delete also calls it, which throws away every row and the
     * old adapter with them.
     */
    private void initInstallmentsAdapter() {
        recyclerViewDueDates.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.installmentsAdapters = new AdvDueDatesAdapter(getActivity(), this);
        recyclerViewDueDates.setAdapter(installmentsAdapters);
    }

    /**
     * Single click dispatcher for the term form; each case sets button visibility and clickability
     * before acting.
     */
    @OnClick({R.id.txt_term_fee_name, R.id.btn_add_term_fee, R.id.add_term_fee , R.id.btn_save_term_fee, R.id.btn_add_term_update, R.id.btn_delete_term_fee})
    public void onclick(View v) {
        switch (v.getId()) {
            // selectedFeeTerm is left as it was, but update and delete are hidden, so it cannot be
            // sent from this state.
            case R.id.add_term_fee:
                btnSaveDueDates.setClickable(true);
                btnaddtermupdate.setClickable(true);
                llTermName.setVisibility(View.VISIBLE);
                btnaddDueDates.setVisibility(View.VISIBLE);
                btnaddtermupdate.setVisibility(View.GONE);
                btndeletetermfee.setVisibility(View.GONE);
                isTermSaved = false;
                txt_term_fee_name.setText("");
                txtAddPaymenttermName.setText("");
                rb_term_fee_default_false.setChecked(true);
                totalInstallmentsPercentage = 0.0;
                installmentsAdapters.clear();
                break;
            // Opens the name drop-down, built from the terms loaded last.
            case R.id.txt_term_fee_name:
                show_drop_down_to_select_term_fee_option(txt_term_fee_name, "type");
                break;

            // The add dialog opens only once a term name has been typed. Save stays invisible
            // until the total reaches 100, when setTermButtonViews reveals it.
            case R.id.btn_add_term_fee:
                btnSaveDueDates.setClickable(true);
                btnaddtermupdate.setClickable(true);
                btnaddDueDates.setVisibility(View.VISIBLE);
                btnSaveDueDates.setVisibility(View.INVISIBLE);
                btnaddtermupdate.setVisibility(View.GONE);
                btndeletetermfee.setVisibility(View.GONE);
                // The pattern "" matches only the empty string, so after trim this test is true
                // for a blank name.
                if (txtAddPaymenttermName.getText().toString().trim().matches("")) {
                    isTermSaved = false;
                    Toast.makeText(getActivity(), "Please Enter the Term Name", Toast.LENGTH_SHORT).show();

                } else
                    addInstallmentDialog();
                break;

            case R.id.btn_add_term_update:
                updatePaymentTerms();
                break;

            case R.id.btn_save_term_fee:
                savePaymentTerms();
                break;

            // Sends the whole selected term for deletion; the button is only made visible when a
            // saved term is selected.
            case R.id.btn_delete_term_fee:
                deleteAllInstallmentTermFeeService(selectedFeeTerm);
                break;

            default:
                break;
        }
    }

    /**
     * Shows a dialog that appends one installment row. It validates the four fields, rounds the
     * percentage, and recomputes the total when the row is added.
     */
    private void addInstallmentDialog() {
        try {
            View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_installment, null);

            final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            dialogBuilder.setTitle(R.string.add_payment_terms);
            dialogBuilder.setView(dialogView);
            dialogBuilder.setCancelable(true);


            final TextView et_pt_id = (TextView) dialogView.findViewById(R.id.et_installment_id);
            final EditText et_pt_name = (EditText) dialogView.findViewById(R.id.et_installment_name);
            final TextView tv_pt_duedate = (TextView) dialogView.findViewById(R.id.tv_installment_duedate_pt);
            final EditText et_pt_percentage = (EditText) dialogView.findViewById(R.id.et_installment_percentage);
            final EditText et_pt_tolerance = (EditText) dialogView.findViewById(R.id.et_installment_tolerance_in_days);

            et_pt_percentage.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // The filter caps this installment at the share still unassigned: with 60 already
            // used, the field accepts 0 to 40. The cap is kept to two decimals like the total.
            double remainingPercentage = Math.round((100.00 - totalInstallmentsPercentage) * 100) / 100.0;
            et_pt_percentage.setFilters(new InputFilter[]{new MinMaxDoubleFilter(0.0, remainingPercentage)});
            et_pt_percentage.setHint("Max allowed is " + remainingPercentage + " %");
            tv_pt_duedate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setDate("yyyy-MM-dd", tv_pt_duedate);
                }
            });

            // The positive button gets no listener here because a builder listener would dismiss
            // the dialog on any tap. The real handler is attached in onShow, so a failed check
            // keeps the dialog open.
            dialogBuilder.setPositiveButton(R.string.submit, null);
            dialogBuilder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });


            final AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(final DialogInterface dialog) {
                    Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FeePaymentTerm paymentTerm = new FeePaymentTerm();
                            try {
                                // All four fields must be non-blank. Otherwise the first empty
                                // one, in the order name, due date, percentage, tolerance, gets
                                // focus and an error.
                                if (!et_pt_name.getText().toString().trim().isEmpty() && !tv_pt_duedate.getText().toString().trim().isEmpty() && !et_pt_percentage.getText().toString().trim().isEmpty() && !et_pt_tolerance.getText().toString().trim().isEmpty()) {

                                    paymentTerm.setPaymentTermName(et_pt_name.getText().toString().trim());
                                    paymentTerm.setDueDate(tv_pt_duedate.getText().toString());
                                    // Rounds to two decimals through a Locale.US string, so the
                                    // separator is a point that parseDouble accepts: 33.333
                                    // becomes "33.33" and then 33.33.
                                    paymentTerm.setPercentage(Double.parseDouble(String.format(Locale.US, "%.2f", Double.parseDouble(et_pt_percentage.getText().toString()))));
                                    // Tolerance must be a whole number. Other input makes
                                    // Integer.valueOf throw; the catch below shows the exception,
                                    // and the dialog stays open.
                                    paymentTerm.setToleranceInDays(Integer.valueOf(et_pt_tolerance.getText().toString()));
                                    // Every row added here gets the payment term id "1", whatever
                                    // its position.
                                    paymentTerm.setPaymentTermId(String.valueOf(1));
                                    paymentTerm.setCreatedBy(entity.getEmailId());
                                    paymentTerm.setCreatedOn(Utility.getCurrentDate());
                                    if (installmentsAdapters != null) {
                                        installmentsAdapters.addSingleItem(paymentTerm);
                                        if (installmentsAdapters != null && installmentsAdapters.getItemCount() > 0) {
                                            int adaptereCount = installmentsAdapters.getItemCount();

                                        }
                                    }
                                    // Recomputing the total from the adapter lowers the next
                                    // dialog's cap and may switch the add button to save or
                                    // update.
                                    updatePercentage();
                                    dialog.dismiss();

                                } else if (et_pt_name.getText().toString().trim().isEmpty()) {
                                    et_pt_name.requestFocus();
                                    et_pt_name.setError("isEmpty");
                                } else if (tv_pt_duedate.getText().toString().trim().isEmpty()) {
                                    tv_pt_duedate.requestFocus();
                                    tv_pt_duedate.setError("isEmpty");
                                } else if (et_pt_percentage.getText().toString().trim().isEmpty()) {
                                    et_pt_percentage.requestFocus();
                                    et_pt_percentage.setError("isEmpty");
                                }

                                else if (et_pt_tolerance.getText().toString().trim().isEmpty()) {
                                    et_pt_tolerance.requestFocus();
                                    et_pt_tolerance.setError("isEmpty");
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(getActivity(), e.toString().trim(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });

            // Clearing these window flags lets the soft keyboard appear for the dialog's text
            // fields.
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            alertDialog.show();
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Edits the installment row at the given position. The dialog is prefilled from pt and its cap
     * excludes pt's own share. Submitting changes pt in place, then updates the adapter and the
     * total.
     */
    public void updateInstallmentDialog(final FeePaymentTerm pt, final int position) {
        try {
            View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_installment, null);

            final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            dialogBuilder.setTitle(R.string.update_payment_terms);
            dialogBuilder.setView(dialogView);
            dialogBuilder.setCancelable(true);


            final TextView et_pt_id = (TextView) dialogView.findViewById(R.id.et_installment_id);
            final EditText et_pt_name = (EditText) dialogView.findViewById(R.id.et_installment_name);
            final TextView tv_pt_duedate = (TextView) dialogView.findViewById(R.id.tv_installment_duedate_pt);
            final EditText et_pt_percentage = (EditText) dialogView.findViewById(R.id.et_installment_percentage);
            final EditText et_pt_tolerance = (EditText) dialogView.findViewById(R.id.et_installment_tolerance_in_days);

            et_pt_percentage.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

            tv_pt_duedate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setDate("yyyy-MM-dd", tv_pt_duedate);
                }
            });

            et_pt_name.setText(pt.getPaymentTermName());
            tv_pt_duedate.setText(pt.getDueDate());
            et_pt_percentage.setText(String.valueOf(pt.getPercentage()));
            et_pt_tolerance.setText(String.valueOf(pt.getToleranceInDays()));
            // The row number shown is 1-based and cannot be edited.
            et_pt_id.setText(String.valueOf(position + 1));
            et_pt_id.setFocusable(false);

            // This item's own share is added back because it is being replaced: with 70 in total
            // and this item at 30, the cap is 100 - 70 + 30 = 60, kept to two decimals.
            double remainingPercentage = Math.round((100.00 - totalInstallmentsPercentage + pt.getPercentage()) * 100) / 100.0;
            et_pt_percentage.setFilters(new InputFilter[]{new MinMaxDoubleFilter(0.0, remainingPercentage)});
            et_pt_percentage.setHint("Max allowed is " + remainingPercentage + " %");

            // This listener is set on the fragment's own segmented group, not on the dialog. It
            // stays after the dialog closes and keeps defaultValue in step with the radios.
            sgTermfeeType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.rb_default_term_fee_true) {
                        defaultValue = true;
                    } else if (checkedId == R.id.rb_default_term_fee_false) {
                        defaultValue = false;
                    } else {
                        defaultValue = false;
                    }
                }
            });
            dialogBuilder.setPositiveButton(R.string.submit, null);
            dialogBuilder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });


            final AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(final DialogInterface dialog) {


                    Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);

                    button.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            try {
                                if (!et_pt_name.getText().toString().trim().isEmpty() && !tv_pt_duedate.getText().toString().trim().isEmpty() && !et_pt_percentage.getText().toString().trim().isEmpty() && !et_pt_tolerance.getText().toString().trim().isEmpty()) {

                                    // paymentTerm is the same object as pt, so every setter below
                                    // changes the row object the adapter already holds.
                                    FeePaymentTerm paymentTerm = pt;
                                    paymentTerm.setPaymentTermName(et_pt_name.getText().toString().trim());
                                    paymentTerm.setLocked(defaultValue);
                                    paymentTerm.setPaymentTermId(pt.getPaymentTermId());
                                    paymentTerm.setDueDate(tv_pt_duedate.getText().toString());
                                    paymentTerm.setToleranceInDays(Integer.valueOf(et_pt_tolerance.getText().toString()));
                                    // The percentage is stored as typed, not rounded to two
                                    // decimals as in the add dialog. updatePercentage still rounds
                                    // the total.
                                    paymentTerm.setPercentage(Double.parseDouble(et_pt_percentage.getText().toString()));
                                    paymentTerm.setSchoolId(entity.getSchoolId());
                                    paymentTerm.setSchoolYear(schoolYear);
                                    paymentTerm.setCreatedBy(pt.getCreatedBy());
                                    paymentTerm.setUpdatedBy(entity.getEmailId());
                                    paymentTerm.setUpdatedOn(Utility.getCurrentDate());
                                    paymentTerm.setDeleted(false);
                                    paymentTerm.setLocked(false);
                                    paymentTerm.setDefaultFee(false);
                                    paymentTerm.setId(pt.getId());
                                    paymentTerm.setFeeTermName(pt.getFeeTermName());
                                    paymentTerm.setCreatedOn(pt.getCreatedOn());
                                    paymentTerm.setAmount(pt.getAmount());
                                    paymentTerm.setDiscountAmount(pt.getDiscountAmount());
                                    paymentTerm.setDiscountDescription(pt.getDiscountDescription());

                                    if (installmentsAdapters != null) {
                                        installmentsAdapters.updateSingleItem(paymentTerm, position);
                                        // Keeps the selected term's installment list in step with
                                        // the adapter rows, so a later update request sends the
                                        // edited rows.
                                        if (selectedFeeTerm != null) {
                                            selectedFeeTerm.setPaymentTerm(installmentsAdapters.getItems());
                                        }
                                        updatePercentage();
                                    }
                                    dialog.dismiss();

                                } else if (et_pt_name.getText().toString().trim().isEmpty()) {
                                    et_pt_name.requestFocus();
                                    et_pt_name.setError("isEmpty");
                                } else if (tv_pt_duedate.getText().toString().trim().isEmpty()) {
                                    tv_pt_duedate.requestFocus();
                                    tv_pt_duedate.setError("isEmpty");
                                } else if (et_pt_percentage.getText().toString().trim().isEmpty()) {
                                    et_pt_percentage.requestFocus();
                                    et_pt_percentage.setError("isEmpty");
                                }

                                else if (et_pt_tolerance.getText().toString().trim().isEmpty()) {
                                    et_pt_tolerance.requestFocus();
                                    et_pt_tolerance.setError("isEmpty");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                            // Runs after every tap on submit, including taps that fail validation,
                            // and copies the adapter's fee details.
                            paymentLevelFeeList.clear();
                            paymentLevelFeeList.addAll(installmentsAdapters.getallFeedetails());
                        }

                    });
                }
            });

            if (!alertDialog.isShowing())
                alertDialog.show();
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks for confirmation, then removes the row locally, syncs the selected term and recomputes
     * the total. Nothing reaches the server until save or update.
     */
    public void deletePaymentTermDialog(FeePaymentTerm pt, final int position) {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        alertDialog.setTitle(getContext().getString(R.string.remove));
        alertDialog.setMessage(getContext().getString(R.string.sure_to_remove_feeitem));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getContext().getString(R.string.yes), new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (installmentsAdapters != null) {
                    installmentsAdapters.removeItem(position);
                }
                if (selectedFeeTerm != null) {
                    selectedFeeTerm.setPaymentTerm(installmentsAdapters.getItems());
                }
                updatePercentage();
            }
        });
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getString(R.string.no), new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }


    /**
     * Builds a new term from the form and the adapter rows and posts it. The save button is
     * disabled at once against double taps and re-enabled on each response or failure path.
     */
    public void savePaymentTerms() {
        try {
            final CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
            btnSaveDueDates.setClickable(false);

            // The listener only reacts to later changes of the radio buttons; the bean built below
            // takes the radio state read at this tap.
            sgTermfeeType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.rb_default_term_fee_true) {
                        defaultValue = true;
                    } else if (checkedId == R.id.rb_default_term_fee_false) {
                        defaultValue = false;
                    } else {
                        defaultValue = false;
                    }

                }
            });
            // The radio state is read directly at this tap, so the bean does not depend on earlier
            // listener calls.
            defaultValue = rb_term_fee_default_true.isChecked();
            FeeTermBean paymentsTerm = new FeeTermBean();
            if (installmentsAdapters != null) {
                paymentsTerm.setSchoolId(entity.getSchoolId());
                paymentsTerm.setSchoolYear(entity.getSchoolYear());
                paymentsTerm.setFeeTermName(txtAddPaymenttermName.getText().toString().trim());
                // The bean carries the adapter's current rows as its installments.
                paymentsTerm.setPaymentTerm(installmentsAdapters.getItems());
                paymentsTerm.setCreatedBy(entity.getEmailId());
                paymentsTerm.setCreatedOn(Utility.getCurrentDate());
                paymentsTerm.setUpdatedBy(entity.getEmailId());
                paymentsTerm.setUpdatedOn(Utility.getCurrentDate());
                paymentsTerm.setDeleted(false);
                // Locked and default both take the same flag from the radios.
                paymentsTerm.setLocked(defaultValue);
                paymentsTerm.setDefault(defaultValue);
                saveTermFeeService(paymentsTerm);
            }

        } catch (Exception e) {
            e.printStackTrace();
            btnSaveDueDates.setClickable(true);
        }
    }

    /**
     * Posts the term and, on success, reloads the terms and resets the form to an empty, unsaved
     * term.
     */
    public void saveTermFeeService(FeeTermBean paymentsTerm) {

        // Checked after the bean is built; an empty or blank name stops before any request and
        // re-enables the save button.
        if (txtAddPaymenttermName.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), "Please Enter the Term Name", Toast.LENGTH_LONG).show();
            btnSaveDueDates.setClickable(true);

        } else {

            Utility.showProgress(getActivity(), getString(R.string.processing));
            commonResponseCall = SmartSchoolApp.getInstance().getApi().addPaymentTermsFee(paymentsTerm);
            commonResponseCall.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    Utility.hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                // After the reset below, total 0 and unsaved make
                                // setTermButtonViews show add and hide save, update and delete.
                                getPaymentTermsFee(schoolYear);
                                btnaddDueDates.setVisibility(View.GONE);
                                llTermName.setVisibility(View.VISIBLE);
                                txt_term_fee_name.setText("");
                                txtAddPaymenttermName.setText("");
                                totalInstallmentsPercentage = 0.00;
                                isTermSaved = false;
                                setTermButtonViews(isTermSaved);
                                btnSaveDueDates.setClickable(true);
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                Utility.hideProgress();
                                isTermSaved = false;
                                setTermButtonViews(isTermSaved);
                                btnSaveDueDates.setClickable(true);
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Utility.hideProgress();
                            btnSaveDueDates.setClickable(true);
                            APIError error = APIError.parseError(response, getActivity(), "api_send_sms");
                            // The activity may be gone by the time the response arrives, so the
                            // toast is guarded.
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        Utility.hideProgress();
                        e.printStackTrace();
                        btnSaveDueDates.setClickable(true);
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), "Exception " + e.getMessage(), Toast.LENGTH_SHORT).show();

                    }

                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    if (!call.isCanceled()) {
                        Utility.hideProgress();
                        btnSaveDueDates.setClickable(true);
                        Toast.makeText(getActivity(), "Failure " + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }

    }

    /**
     * Sends the selected term after copying the form's name and default flag onto it. Its
     * installments are the list the row dialogs have kept in step with the adapter.
     */
    public void updatePaymentTerms() {
        try {
            final CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
            // defaultValue is only raised here when the true radio is checked; otherwise it keeps
            // its value from earlier radio changes.
            if (rb_term_fee_default_true.isChecked()) {
                defaultValue = true;
            }
            // Disabled until the request ends; each response and failure path of the update call
            // re-enables it.
            btnaddtermupdate.setClickable(false);

            sgTermfeeType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.rb_default_term_fee_true) {
                        defaultValue = true;
                    } else if (defaultValue == true) {
                        defaultValue = false;
                    } else {
                        defaultValue = false;
                    }

                }
            });

            FeeTermBean paymentsTerm = new FeeTermBean();

            if (selectedFeeTerm != null) {
                paymentsTerm.setSchoolId(entity.getSchoolId());
                paymentsTerm.setSchoolYear(entity.getSchoolYear());
                selectedFeeTerm.setFeeTermName(txtAddPaymenttermName.getText().toString().trim());
                paymentsTerm.setPaymentTerm(installmentsAdapters.getItems());
                paymentsTerm.setCreatedBy(entity.getEmailId());
                paymentsTerm.setCreatedOn(Utility.getCurrentDate());
                paymentsTerm.setUpdatedBy(entity.getEmailId());
                paymentsTerm.setUpdatedOn(Utility.getCurrentDate());
                paymentsTerm.setDeleted(false);
                selectedFeeTerm.setDefault(defaultValue);
            }
            updateTotalInstallmentlFeeConfig(selectedFeeTerm);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the given term as an update. The terms are reloaded whether the server reports success
     * or a false status, so the screen shows the stored state either way.
     */
    public void updateTotalInstallmentlFeeConfig(FeeTermBean paymentsTerm) {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        singleSchoolFeeApi = SmartSchoolApp.getInstance().getApi().updatesinglefeepaymentterm(paymentsTerm);
        singleSchoolFeeApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            // The reload right after this hides update and delete again until a
                            // term is picked.
                            isTermSaved = true;
                            getPaymentTermsFee(schoolYear);
                            btnaddtermupdate.setClickable(true);
                        } else {

                            btnaddtermupdate.setClickable(true);
                            getPaymentTermsFee(schoolYear);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        btnaddtermupdate.setClickable(true);
                        APIError error = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    btnaddtermupdate.setClickable(true);
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    btnaddtermupdate.setClickable(true);
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Deletes the given term with all its installments. On success it reloads the terms and swaps
     * in an empty due-dates adapter.
     */
    public void deleteAllInstallmentTermFeeService(FeeTermBean palceSamePaymentsTerm) {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        singleSchoolFeeApi = SmartSchoolApp.getInstance().getApi().deleteAllInstallPaymenttermItem(palceSamePaymentsTerm);
        singleSchoolFeeApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            getPaymentTermsFee(schoolYear);
                            // initInstallmentsAdapter has just set installmentsAdapters, so the
                            // list is shown and the total reset to zero.
                            initInstallmentsAdapter();
                            if (installmentsAdapters != null) {
                                recyclerViewDueDates.setVisibility(View.VISIBLE);
                                isTermSaved = false;
                                totalInstallmentsPercentage = 0.00;
                            } else {
                                recyclerViewDueDates.setVisibility(View.GONE);
                            }
                            txt_term_fee_name.setText("");
                            txtAddPaymenttermName.setText("");
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Exception " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Failure " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sums the adapter's percentages, then refreshes the buttons. Rounding matters: 33.33 + 33.33
     * + 33.34 can sum to just under 100 in double arithmetic, and rounding gives exactly 100.0,
     * which the >= 100 checks need.
     */
    private void updatePercentage() {
        totalInstallmentsPercentage = 0.00;
        for (FeePaymentTerm pt : installmentsAdapters.getItems()) {
            totalInstallmentsPercentage += pt.getPercentage();
        }
        // The sum is kept to two decimals, the precision the add dialog stores.
        totalInstallmentsPercentage = Math.round(totalInstallmentsPercentage * 100) / 100.0;
        setTermButtonViews(isTermSaved);
    }

    /**
     * Saved with a total of 100 or more shows update and hides add. Saved below 100 shows add and
     * hides update and delete. Unsaved at 100 or more shows save and hides add. Unsaved below 100
     * shows only add. For example, a new term with rows of 60 and 40 reaches 100 and so reveals
     * save.
     */
    public void setTermButtonViews(boolean isTermSaved) {
        if (isTermSaved) {
            // In this branch save and delete keep whatever visibility they already had.
            if (totalInstallmentsPercentage >= 100.00) {
                btnaddDueDates.setVisibility(View.GONE);
                btnaddtermupdate.setVisibility(View.VISIBLE);
            } else {
                btnaddDueDates.setVisibility(View.VISIBLE);
                btnSaveDueDates.setVisibility(View.INVISIBLE);
                btnaddtermupdate.setVisibility(View.GONE);
                btndeletetermfee.setVisibility(View.GONE);
            }
        } else {
            if (totalInstallmentsPercentage >= 100.00) {
                btnaddDueDates.setVisibility(View.GONE);
                btnSaveDueDates.setVisibility(View.VISIBLE);
            } else {
                btnaddDueDates.setVisibility(View.VISIBLE);
                btnSaveDueDates.setVisibility(View.GONE);
                btnaddtermupdate.setVisibility(View.GONE);
                btndeletetermfee.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Opens a date picker and writes the picked day, formatted with myFormat, into editText, but
     * only if it lies inside the active year's bounds.
     */
    private void setDate(final String myFormat, final TextView editText) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // The pick is stored in the shared Utility.myCalendar; its time-of-day fields keep
                // whatever values it already held.
                Utility.myCalendar.set(Calendar.YEAR, year);
                Utility.myCalendar.set(Calendar.MONTH, monthOfYear);
                Utility.myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                String sd = sdf.format(Utility.myCalendar.getTime());

                // Both callers pass "yyyy-MM-dd", so sd, formatted with myFormat, parses back with
                // this pattern. The stored school dates are parsed with the same pattern.
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");

                if (schoolStartDate == null || schoolEndDate == null || schoolStartDate.isEmpty() || schoolEndDate.isEmpty()) {
                    editText.setText(sdf.format(Utility.myCalendar.getTime()));
                } else {
                    Date strDate = null, edDate = null, currentDate = null;
                    try {
                        strDate = sdf1.parse(schoolStartDate);
                        edDate = sdf1.parse(schoolEndDate);
                        currentDate = sdf1.parse(sd);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // only dates strictly inside the active school year are accepted
                    if (currentDate.after(strDate) && currentDate.before(edDate)) {

                        editText.setText(sdf.format(Utility.myCalendar.getTime()));
                    } else {
                        Toast.makeText(getActivity(), "Due date must be  between  " + schoolStartDate + "---" + schoolEndDate, Toast.LENGTH_LONG).show();
                    }
                }

            }
        };
        // The picker always opens on today's date, not on the date already in the field.
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), R.style.datepickerCustom, date, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (!(dialog.isShowing()))
            dialog.show();


    }

    /**
     * Builds a new popup over termFeeType on each tap. The only which value handled is "type";
     * picking an entry makes that term the selected one and loads its installments.
     */
    private void show_drop_down_to_select_term_fee_option(final TextView textView, final String which) {

        try {
            listPopupWindow = new ListPopupWindow(getActivity());

            if (which.equalsIgnoreCase("type")) {
                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, termFeeType));
            }

            listPopupWindow.setAnchorView(textView);
            // The width is 400 pixels.
            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    if (which.equalsIgnoreCase("type")) {
                        textView.setText(termFeeType.get(position));
                        textView.setTextColor(getResources().getColor(R.color.black));
                        txtAddPaymenttermName.setText(termFeeType.get(position));
                        // The same position indexes termFeeType and paymentTermList. Both lists
                        // skip terms whose name is null, so the two always line up.
                        List<FeePaymentTerm> paymentTerm = paymentTermList.get(position).getPaymentTerm();
                        // The entries of paymentTermList are the objects held in the server result
                        // itself, so later edits to selectedFeeTerm change that list in place.
                        selectedFeeTerm = paymentTermList.get(position);
                        if (selectedFeeTerm != null && selectedFeeTerm.isDefault()) {
                            rb_term_fee_default_true.setChecked(true);
                        } else {
                            rb_term_fee_default_false.setChecked(true);
                        }

                        // A term with a non-empty id counts as stored, so update and delete become
                        // available and isTermSaved drives the button logic.
                        if (selectedFeeTerm != null && selectedFeeTerm.getId() != null && !selectedFeeTerm.getId().isEmpty()) {
                            isTermSaved = true;
                            btnaddtermupdate.setVisibility(View.VISIBLE);
                            btndeletetermfee.setVisibility(View.VISIBLE);
                        }
                        installmentsAdapters.clear();
                        installmentsAdapters.addItems(paymentTerm);
                        // The total here is summed without rounding and setTermButtonViews is not
                        // called; add and save are hidden directly below.
                        totalInstallmentsPercentage = 0.00;
                        for (FeePaymentTerm pt : installmentsAdapters.getItems()) {
                            totalInstallmentsPercentage += pt.getPercentage();
                        }
                        btnaddDueDates.setVisibility(View.GONE);
                        btnSaveDueDates.setVisibility(View.GONE);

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
     * Shows the term at the given position of the last server result: it fills the name and
     * radios, loads its installments and recomputes the total. installmentsLevelFeeResults must
     * already be loaded.
     */
    public void showPamentTermsUi(FeeTermBean pt, int position) {
        txtAddPaymenttermName.setText(pt.getFeeTermName());
        // The position is the term list's, which holds the whole server result, terms without a
        // name included, so it indexes that result rather than paymentTermList.
        selectedFeeTerm = installmentsLevelFeeResults.getResult().get(position);
        List<FeePaymentTerm> pts = selectedFeeTerm.getPaymentTerm();
        if (selectedFeeTerm != null && selectedFeeTerm.isDefault()) {
            rb_term_fee_default_true.setChecked(true);
        } else {
            rb_term_fee_default_false.setChecked(true);

        }
        // As in the drop-down path, only a term with a non-empty id enables update and delete.
        if (selectedFeeTerm != null && selectedFeeTerm.getId() != null && !selectedFeeTerm.getId().isEmpty()) {
            isTermSaved = true;
            btnaddtermupdate.setVisibility(View.VISIBLE);
            btndeletetermfee.setVisibility(View.VISIBLE);
        }
        installmentsAdapters.clear();
        installmentsAdapters.addItems(pts);
        totalInstallmentsPercentage = 0.00;
        for (FeePaymentTerm term : installmentsAdapters.getItems()) {
            totalInstallmentsPercentage += term.getPercentage();
        }
        btnaddDueDates.setVisibility(View.GONE);
        btnSaveDueDates.setVisibility(View.GONE);
    }

    /**
     * A new receiver is registered on each resume and unregistered in onPause, so refresh
     * broadcasts are handled only while the fragment is resumed.
     */
    @Override
    public void onResume() {
        receiver = new MyReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter(App_Constants.INSTALLMENTS_REFRESH));
        super.onResume();
    }

    /**
     * Every INSTALLMENTS_REFRESH broadcast reloads the terms, whatever extras the intent carries.
     */
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    /**
     * Reloads the terms for the current schoolYear. This also clears the name fields, hides save,
     * update and delete, and clears the installment rows when terms exist.
     */
    public void refresh() {
        getPaymentTermsFee(schoolYear);
    }
}
