/*
 * Lets an admin build and edit fee payment terms for the logged-in school's current year. Each
 * term has a name, a default flag and a list of installments whose percentages add toward 100. On
 * start it loads the school years, to find the active year's start and end dates that bound
 * installment due dates, and the existing terms, which fill an upper list and a name dropdown.
 * Picking a term from either loads its installments into the lower list and sets selectedFeeTerm,
 * which update and delete act on. Add, edit and remove dialogs change the lower list locally, then
 * recompute totalInstallmentsPercentage, which caps the next entry and decides through
 * setTermButtonViews which buttons show. Save, update and delete call the server and reload the
 * terms on success, and pending calls are cancelled in onDestroyView.
 */
package ca.elvenix.SmartSchool.schoolfee.config.fragments;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.MinMaxDoubleFilter;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerms;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeeTermBean;
import ca.elvenix.SmartSchool.schoolfee.config.adpter.FeePaymentTermsConfigAdapter;
import ca.elvenix.SmartSchool.schoolfee.config.adpter.InstallmentsAdapters;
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

/**
 * Edits one term at a time. The views bound below are used from onActivityCreated on, and the
 * network callbacks also touch them, so onDestroyView cancels every stored call to keep late
 * callbacks away from a torn-down view.
 */
public class InstallmentsFragment extends Fragment {

    /**
     * Update button: sends selectedFeeTerm to the server. It is shown when the chosen term carries
     * a server id, and it is made unclickable while that request runs.
     */
    @BindView(R.id.btn_add_term_update)
    Button btnaddtermupdate;
    @BindView(R.id.btn_delete_term_fee)
    Button btndeletetermfee;
    /**
     * Opens the add-installment dialog once a term name is entered. setTermButtonViews hides it
     * when the total reaches 100.
     */
    @BindView(R.id.btn_add_term_fee)
    Button btnaddDueDates;
    /**
     * Saves a new term. It is made unclickable in savePaymentTerms and clickable again in every
     * callback branch, so a second tap cannot send the same term twice while a request is running.
     */
    @BindView(R.id.btn_save_term_fee)
    Button btnSaveDueDates;
    @BindView(R.id.add_term_fee)
    LinearLayout addTermFee;
    /**
     * Lower list: the installments of the term being edited. Every percentage total in this class
     * is summed over this adapter's items.
     */
    @BindView(R.id.rv_list_due_dates)
    RecyclerView recyclerViewDueDates;
    /**
     * Upper list: every term the server returned, including any without a name.
     */
    @BindView(R.id.rv_fee_payment_terms)
    RecyclerView rv_fee_payment_terms;
    /**
     * Tapping this text opens the dropdown of term names in termFeeType.
     */
    @BindView(R.id.txt_term_fee_name)
    TextView txt_term_fee_name;
    @BindView(R.id.year_progressBar)
    ProgressBar year_progressBar;
    @BindView(R.id.rb_default_term_fee_true)
    RadioButton rb_term_fee_default_true;
    @BindView(R.id.rb_default_term_fee_false)
    RadioButton rb_term_fee_default_false;
    /**
     * Term name sent on save and update. Selecting a term from either list fills it, and add-term
     * clears it.
     */
    @BindView(R.id.txt_term_fee_name_value)
    EditText txtAddPaymenttermName;
    @BindView(R.id.ll_term_name)
    LinearLayout llTermName;
    @BindView(R.id.txt_schoolYear)
    TextView txt_schoolYear;
    /**
     * Holds the default true/false radios. Its change listener is replaced by the edit dialog,
     * savePaymentTerms and updatePaymentTerms, because a RadioGroup keeps only one listener.
     */
    @BindView(R.id.sgTermFeeDefaultType)
    SegmentedGroup sgTermfeeType;
    Unbinder unbinder;

    /**
     * Each request is kept in a field so onDestroyView can cancel it.
     */
    private Call<GetYearListResponse> yearListCall;
    /**
     * School years from the last successful year-list call, or null before one arrives.
     */
    private List<ActiveYearParams> yearBeans;
    private Call<CommonResponse> commonResponseCall;

    /**
     * Rebuilt in place by getSchoolYears, so callers always get this same list instance.
     */
    private List<String> schoolYearList = new ArrayList<>();
    /**
     * termFeeType and paymentTermList are parallel: index i of one belongs to index i of the
     * other, and both skip terms without a name.
     */
    private List<String> termFeeType = new ArrayList<>();
    private List<FeeTermBean> paymentTermList = new ArrayList<>();
    /**
     * Copy of the installments adapter's details, refreshed after each Submit tap in the edit
     * dialog.
     */
    private List<FeePaymentTerm> paymentLevelFeeList = new ArrayList<>();

    /**
     * Raw server result. Its getResult() is indexed the same way as the upper list.
     */
    private FeePaymentTerms installmentsLevelFeeResults;
    private Call<FeePaymentTerms> installmentsListModelCall;
    private InstallmentsAdapters installmentsAdapters;
    private FeePaymentTermsConfigAdapter feePaymentTermsConfigAdapter;
    private ListPopupWindow listPopupWindow;
    private String schoolYear;
    /**
     * Bounds for installment due dates, taken from the active school year. They stay null until
     * the year list loads and become "" when no year is active.
     */
    private String schoolStartDate;
    private String schoolEndDate;
    /**
     * Set in onActivityCreated and read by the dialogs for the school id and e-mail.
     */
    CredentialBean entity;
    /**
     * Shared by update and delete, so whichever starts later replaces the earlier one and only
     * that one is cancelled on destroy.
     */
    private Call<CommonResponse> singleSchoolFeeApi;
    /**
     * Term currently shown in the lower list. Update and delete act on it, and the edit and remove
     * dialogs keep its payment-term list in step with the adapter.
     */
    private FeeTermBean selectedFeeTerm;

    /**
     * True when the shown term came from the server with an id. It chooses which branch of
     * setTermButtonViews applies.
     */
    Boolean isTermSaved = false;
    /**
     * Default flag sent with a term, read from the radios.
     */
    Boolean defaultValue = false;
    /**
     * Sum of the lower list's percentages. It caps new entries in the dialogs and drives button
     * visibility.
     */
    private double totalInstallmentsPercentage = 0.0;


    public InstallmentsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_installments, viewGroup, false);
        // Binds the @BindView fields and the @OnClick handler before any of them is used.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.school_fee_config));
        entity = SmartSchoolApp.getInstance().getAdmin();
        // This year is sent with the term-list request and shown in the header.
        schoolYear = entity.getSchoolYear();

        txt_schoolYear.setText(schoolYear);

        // Both loads are asynchronous. The adapters initialised just below already exist when
        // their callbacks run, because those callbacks run only after this method returns.
        getYearList();
        getPaymentTermsFee(schoolYear);

        initFeePaymentTerms();
        initInstallmentsAdapter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling makes each onFailure see isCanceled() and skip its UI work on a view that is
        // gone.
        if (yearListCall != null) yearListCall.cancel();
        if (installmentsListModelCall != null) installmentsListModelCall.cancel();
        if (commonResponseCall != null) commonResponseCall.cancel();
        if (singleSchoolFeeApi != null) singleSchoolFeeApi.cancel();
        // A cancelled call skips its own hideProgress, so any progress dialog still showing is
        // closed here.
        Utility.hideProgress();
    }

    private void getYearList() {
        year_progressBar.setVisibility(View.VISIBLE);
        // Local copy that shadows the field, read again from the app so the callback uses the
        // current admin.
        final CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity == null) return;

        yearListCall = SmartSchoolApp.getInstance().getApi().getYearList(entity.getSchoolId());

        yearListCall.enqueue(new Callback<GetYearListResponse>() {
            @Override
            public void onResponse(Call<GetYearListResponse> call, Response<GetYearListResponse> response) {
                year_progressBar.setVisibility(View.GONE);

                try {
                    if (response.isSuccessful()) {

                        // A body with status false changes nothing and shows no message.
                        if (response.body().isStatus()) {

                            txt_schoolYear.setText(entity.getSchoolYear());
                            schoolYear = entity.getSchoolYear();
                            yearBeans = response.body().getResult();

                            // Takes the dates of the first active year and stops. With years
                            // [inactive, active] the first pass blanks both dates and the second
                            // sets them. When none is active both end as "", and an empty list
                            // leaves them as they were.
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
                        // The server's error body is parsed into a message for the toast.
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
                // A cancelled call means the view was destroyed, so nothing is touched.
                if (call.isCanceled()) {

                } else {
                    year_progressBar.setVisibility(View.GONE);
                    System.out.println(t.getMessage());

                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Fills schoolYearList from yearBeans in order. With yearBeans null or empty the list is
     * returned unchanged, so callers may get the previous content or an empty list.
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


    private void getPaymentTermsFee(String schoolYear) {
        // Blocking progress stays up until a callback hides it. A cancelled call leaves it to
        // onDestroyView.
        Utility.showProgress(getActivity(), getString(R.string.processing));
        final CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();

        // The term selection and the save, delete and update buttons are reset before the request,
        // so a reload always starts from an empty selection.
        txt_term_fee_name.setText("");
        txtAddPaymenttermName.setText("");
        btnSaveDueDates.setVisibility(View.GONE);
        btndeletetermfee.setVisibility(View.GONE);
        btnaddtermupdate.setVisibility(View.GONE);

        if (entity == null) return;


        // Terms are fetched for the given year, which may differ from the admin's own year.
        installmentsListModelCall = SmartSchoolApp.getInstance().getApi().getPaymentTermFee(entity.getSchoolId(), schoolYear);

        installmentsListModelCall.enqueue(new Callback<FeePaymentTerms>() {
            @Override
            public void onResponse(Call<FeePaymentTerms> call, Response<FeePaymentTerms> response) {

                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {


                            // A status of false shows the server's message and leaves the lists as
                            // they were.
                            if (response.body().getStatus()) {

                                installmentsLevelFeeResults = response.body();
                                // The upper list receives the whole result, nameless terms
                                // included, so its positions match
                                // installmentsLevelFeeResults.getResult().
                                feePaymentTermsConfigAdapter.addItems(installmentsLevelFeeResults.getResult());
                                termFeeType.clear();
                                // A new list instead of clear(), so a FeeTermBean list handed out
                                // earlier is not emptied under its holder.
                                paymentTermList = new ArrayList<>();

                                llTermName.setVisibility(View.VISIBLE);
                                // The add-installment button stays hidden until a term is chosen
                                // or a new one is started.
                                btnaddDueDates.setVisibility(View.GONE);

                                if (installmentsLevelFeeResults != null && installmentsLevelFeeResults.getResult().size() > 0) {
                                    for (int i = 0; i < installmentsLevelFeeResults.getResult().size(); i++) {
                                        // Only named terms enter the dropdown. With results [A,
                                        // unnamed, B], termFeeType is [A, B] and paymentTermList
                                        // holds A and B at 0 and 1.
                                        if (installmentsLevelFeeResults.getResult().get(i).getFeeTermName() != null) {
                                            termFeeType.add(installmentsLevelFeeResults.getResult().get(i).getFeeTermName());
                                            paymentTermList.add(installmentsLevelFeeResults.getResult().get(i));
                                        }
                                    }
                                    // The lower list is emptied because no term is selected after
                                    // a reload.
                                    paymentLevelFeeList.clear();
                                    installmentsAdapters.clear();

                                }else {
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

                    // The fragment may already be detached when the callback runs, and getString
                    // needs an attached fragment.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<FeePaymentTerms> call, Throwable t) {
                if (call.isCanceled()) {

                } else {
                    Utility.hideProgress();

                    Toast.makeText(getContext(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    private void initFeePaymentTerms() {
        rv_fee_payment_terms.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives this fragment along with the activity.
        feePaymentTermsConfigAdapter = new FeePaymentTermsConfigAdapter(getActivity(), this);
        rv_fee_payment_terms.setAdapter(feePaymentTermsConfigAdapter);
    }

    private void initInstallmentsAdapter() {
        recyclerViewDueDates.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Called again after a delete, where it replaces the adapter with a new empty one.
        installmentsAdapters = new InstallmentsAdapters(getActivity(), this);
        recyclerViewDueDates.setAdapter(installmentsAdapters);
    }

    /**
     * One handler for all six clickable views, told apart by view id.
     */
    @OnClick({R.id.txt_term_fee_name, R.id.add_term_fee, R.id.btn_add_term_fee, R.id.btn_save_term_fee,R.id.btn_add_term_update,R.id.btn_delete_term_fee})
    public void onclick(View view) {
        switch (view.getId()) {

            // Starts a new term: fields are cleared, the default radio goes to false, the lower
            // list and total go to zero, and the update and delete buttons are hidden.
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
                totalInstallmentsPercentage=0.0;
                installmentsAdapters.clear();

                break;

            // The save button is made invisible rather than gone while an installment is being
            // added, so the layout keeps its space.
            case R.id.btn_add_term_fee:
                btnSaveDueDates.setClickable(true);
                btnaddtermupdate.setClickable(true);
                btnaddDueDates.setVisibility(View.VISIBLE);
                btnSaveDueDates.setVisibility(View.INVISIBLE);
                btnaddtermupdate.setVisibility(View.GONE);
                btndeletetermfee.setVisibility(View.GONE);

                // matches("") on the trimmed text is true only for an empty string, so a name of
                // spaces counts as missing.
                if (txtAddPaymenttermName.getText().toString().trim().matches("")) {
                    isTermSaved = false;
                    Toast.makeText(getActivity(),"Please Enter the Term Name", Toast.LENGTH_SHORT).show();

                }else {
                    addInstallmentDialog();
                }
                break;

            case R.id.btn_save_term_fee:
                savePaymentTerms();
                break;

            case R.id.txt_term_fee_name:
                // "type" is the only key show_drop_down_to_select_term_fee_option answers to.
                show_drop_down_to_select_term_fee_option(txt_term_fee_name, "type");
                break;

            case R.id.btn_add_term_update:
                updatePaymentTerms();
                break;

            case R.id.btn_delete_term_fee:
                // Deletes the whole selected term on the server, with all its installments.
                deleteAllInstallmentTermFeeService(selectedFeeTerm);
                break;
        }
    }


    /**
     * Collects one new installment and appends it to the lower list. The positive button is wired
     * in onShow so that invalid input keeps the dialog open. Each new installment gets the
     * payment-term id "1", the admin's e-mail and today's date as creation data.
     */
    private void addInstallmentDialog() {

        try {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View dialogView = inflater.inflate(R.layout.dialog_add_installment, null);

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.add_payment_terms);
            builder.setView(dialogView);
            builder.setCancelable(true);


            // installment_id is looked up but not filled in this dialog.
            final TextView installment_id = dialogView.findViewById(R.id.et_installment_id);
            final EditText installment_name = dialogView.findViewById(R.id.et_installment_name);
            final TextView installment_duedate = dialogView.findViewById(R.id.tv_installment_duedate_pt);
            final EditText installment_percentage = dialogView.findViewById(R.id.et_installment_percentage);
            final EditText installment_tolerance = dialogView.findViewById(R.id.et_installment_tolerance_in_days);

            // Allows digits with one decimal point. Signs are not accepted by this input type.
            installment_percentage.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

            // Caps the new installment so the list never passes 100 percent. With 60 percent
            // already planned, the filter allows at most 40. The cap is kept to two decimals like
            // the total.
            double remainingFee = Math.round((100.0 - totalInstallmentsPercentage) * 100) / 100.0;
            // The upper bound is the remaining share, so with 99.5 already used only up to 0.5 can
            // be typed.
            installment_percentage.setFilters(new InputFilter[]{new MinMaxDoubleFilter(0.0, remainingFee)});
            installment_percentage.setHint("Max allowed is "+remainingFee +" %");

            installment_duedate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Due dates are stored as yyyy-MM-dd strings, and setDate checks them against
                    // the school year.
                    setDate("yyyy-MM-dd", installment_duedate);
                }
            });

            // The listener is null here so the dialog does not close by itself. The real click
            // handler is attached in onShow and dismisses only after valid input.
            builder.setPositiveButton(R.string.submit, null);
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });


            final AlertDialog alertDialog = builder.create();
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {

                    Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FeePaymentTerm feePaymentTerms = new FeePaymentTerm();
                            try {
                                // All four fields must be non-empty after trimming. Otherwise the
                                // else branch focuses the first empty one.
                                if (!installment_name.getText().toString().trim().isEmpty() &&
                                        !installment_duedate.getText().toString().trim().isEmpty() &&
                                        !installment_percentage.getText().toString().trim().isEmpty()&&
                                        !installment_tolerance.getText().toString().trim().isEmpty()) {


                                    feePaymentTerms.setPaymentTermName(installment_name.getText().toString().trim());
                                    feePaymentTerms.setDueDate(installment_duedate.getText().toString());
                                    // The percentage is rounded to two decimals by formatting and
                                    // parsing again: 33.335 typed becomes "33.34" then 33.34.
                                    // Locale.US keeps the decimal point a dot, so the string
                                    // parses in any device locale.
                                    feePaymentTerms.setPercentage(Double.parseDouble(String.format(Locale.US, "%.2f",Double.parseDouble(installment_percentage.getText().toString()) )));
                                    // A tolerance that is not a whole number throws
                                    // NumberFormatException. The catch below shows it as a toast,
                                    // and the dialog stays open.
                                    feePaymentTerms.setToleranceInDays(Integer.valueOf(installment_tolerance.getText().toString()));
                                    feePaymentTerms.setPaymentTermId(String.valueOf(1));
                                    feePaymentTerms.setCreatedBy(entity.getEmailId());
                                    feePaymentTerms.setCreatedOn(Utility.getCurrentDate());

                                    if (installmentsAdapters != null) {
                                        // Appends to the lower list. The term itself is stored
                                        // only when the save button is used.
                                        installmentsAdapters.addSingleItem(feePaymentTerms);

                                        if (installmentsAdapters != null && installmentsAdapters.getItemCount() > 0) {
                                            int size=installmentsAdapters.getItemCount();
                                        }
                                    }
                                    // The total is recomputed before closing so the next dialog's
                                    // cap and the visible buttons match the new list.
                                    updatePercentage();
                                    dialogInterface.dismiss();
                                }else {
                                    // Only the first empty field gets the error, checked in
                                    // on-screen order: name, due date, percentage, tolerance.
                                    if (installment_name.getText().toString().trim().isEmpty()) {
                                        installment_name.requestFocus();
                                        installment_name.setError("isEmpty");
                                    }else if (installment_duedate.getText().toString().trim().isEmpty()) {
                                        installment_duedate.requestFocus();
                                        installment_duedate.setError("isEmpty");
                                    }else if (installment_percentage.getText().toString().trim().isEmpty()) {
                                        installment_percentage.requestFocus();
                                        installment_percentage.setError("isEmpty");
                                    }else if (installment_tolerance.getText().toString().trim().isEmpty()) {
                                        installment_tolerance.requestFocus();
                                        installment_tolerance.setError("isEmpty");
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                // The exception text is shown and the dialog stays open for
                                // correction.
                                Toast.makeText(getActivity(), e.toString().trim(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });


            // Let the soft keyboard show for the dialog's input fields
            final Window dialogWindow = alertDialog.getWindow();
            // AlertDialog windows are created with these flags by default when the view holds no
            // focusable input, and clearing them lets the keyboard open for the EditTexts.
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

            alertDialog.show();


        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Edits the installment at position in the lower list, prefilled from feePaymentTerm. The
     * edited values are written onto that same object and then set back into the adapter at
     * position, so position must index the adapter's current list.
     */
    public void updateInstallmentDialog(FeePaymentTerm feePaymentTerm, final int position) {

        try {

            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View dialogView = inflater.inflate(R.layout.dialog_add_installment, null);

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.update_payment_terms);
            builder.setView(dialogView);
            builder.setCancelable(true);


            final TextView installment_id = dialogView.findViewById(R.id.et_installment_id);
            final EditText installment_name = dialogView.findViewById(R.id.et_installment_name);
            final TextView installment_duedate = dialogView.findViewById(R.id.tv_installment_duedate_pt);
            final EditText installment_percentage = dialogView.findViewById(R.id.et_installment_percentage);
            final EditText installment_tolerance = dialogView.findViewById(R.id.et_installment_tolerance_in_days);

            installment_percentage.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

            installment_duedate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setDate("yyyy-MM-dd", installment_duedate);
                }
            });

            installment_name.setText(feePaymentTerm.getPaymentTermName());
            installment_duedate.setText(feePaymentTerm.getDueDate());
            installment_percentage.setText(String.valueOf(feePaymentTerm.getPercentage()));
            installment_tolerance.setText(String.valueOf(feePaymentTerm.getToleranceInDays()));
            // Shown 1-based: position 0 appears as "1". The field is made unfocusable so the
            // number cannot be edited.
            installment_id.setText(String.valueOf(position + 1));
            installment_id.setFocusable(false);

            // The installment's own share is added back, because the total already counts it. With
            // a total of 90 and this installment at 30, the cap is 100 - 90 + 30 = 40.
            double remaining = 100.0 - totalInstallmentsPercentage;
            remaining = Math.round((remaining + feePaymentTerm.getPercentage()) * 100) / 100.0;
            installment_percentage.setFilters(new InputFilter[]{new MinMaxDoubleFilter(0.0, remaining)});
            installment_percentage.setHint("Max allowed is "+remaining+" %");

            // This listener replaces any earlier one on the group and tracks later radio changes
            // in defaultValue.
            sgTermfeeType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    if (checkedId == R.id.rb_default_term_fee_true) {
                        defaultValue = true;
                    } else if (checkedId == R.id.rb_default_term_fee_false) {
                         defaultValue = false;
                    }else {
                        defaultValue = false;
                    }
                }
            });

            builder.setPositiveButton(R.string.submit, null);
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });


            final AlertDialog alertDialog = builder.create();
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {

                    Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (!installment_name.getText().toString().trim().isEmpty() &&
                                        !installment_duedate.getText().toString().trim().isEmpty() &&
                                        !installment_percentage.getText().toString().trim().isEmpty() &&
                                        !installment_tolerance.getText().toString().trim().isEmpty()) {

                                    // term is the same object as feePaymentTerm, so every setter
                                    // below changes the caller's instance. The assignments copying
                                    // from feePaymentTerm keep the values it already has.
                                    FeePaymentTerm term = feePaymentTerm;

                                    term.setPaymentTermName(installment_name.getText().toString().trim());
                                    term.setLocked(defaultValue);
                                    term.setPaymentTermId(term.getPaymentTermId());
                                    term.setDueDate(installment_duedate.getText().toString());
                                    // A tolerance that is not a whole number throws here, leading
                                    // to the catch below, and the dialog stays open.
                                    term.setToleranceInDays(Integer.valueOf(installment_tolerance.getText().toString()));
                                    term.setPercentage(Double.parseDouble(installment_percentage.getText().toString()));
                                    term.setSchoolId(entity.getSchoolId());
                                    // Stamped with the admin's school id and this fragment's
                                    // schoolYear.
                                    term.setSchoolYear(schoolYear);

                                    term.setCreatedBy(feePaymentTerm.getCreatedBy());
                                    term.setUpdatedBy(entity.getEmailId());
                                    term.setUpdatedOn(Utility.getCurrentDate());
                                    term.setDeleted(false);
                                    term.setLocked(false);
                                    term.setDefaultFee(false);


                                    term.setId(feePaymentTerm.getId());
                                    term.setFeeTermName(feePaymentTerm.getFeeTermName());
                                    term.setCreatedOn(feePaymentTerm.getCreatedOn());
                                    term.setAmount(feePaymentTerm.getAmount());
                                    term.setDiscountAmount(feePaymentTerm.getDiscountAmount());
                                    term.setDiscountDescription(feePaymentTerm.getDiscountDescription());

                                    if (installmentsAdapters != null) {
                                        // Replaces the row at position with the edited term.
                                        installmentsAdapters.updateSingleItem(term,position);

                                        // The selected term's installment list is replaced by the
                                        // adapter's items, so a later update sends the edited
                                        // values.
                                        if (selectedFeeTerm != null) {
                                            selectedFeeTerm.setPaymentTerm(installmentsAdapters.getItems());
                                        }

                                        updatePercentage();

                                    }
                                    dialogInterface.dismiss();
                                } else {
                                    if (installment_name.getText().toString().trim().isEmpty()) {
                                        installment_name.requestFocus();
                                        installment_name.setError("isEmpty");
                                    } else if (installment_duedate.getText().toString().trim().isEmpty()) {
                                        installment_duedate.requestFocus();
                                        installment_duedate.setError("isEmpty");
                                    } else if (installment_percentage.getText().toString().trim().isEmpty()) {
                                        installment_percentage.requestFocus();
                                        installment_percentage.setError("isEmpty");
                                    }else if (installment_tolerance.getText().toString().trim().isEmpty()) {
                                        installment_tolerance.requestFocus();
                                        installment_tolerance.setError("isEmpty");
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                            // Runs after every Submit tap, valid or not, so paymentLevelFeeList
                            // always mirrors the adapter's current details.
                            paymentLevelFeeList.clear();
                            paymentLevelFeeList.addAll(installmentsAdapters.getallFeedetails());
                        }
                    });
                }
            });

            // The dialog was just created, so it is not showing yet and show() always runs.
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }

        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Removes the installment at position from the lower list after a yes/no prompt. Nothing is
     * sent to the server here, and the change is stored only by a later save or update.
     */
    public void deletePaymentTermDialog(FeePaymentTerm feePaymentTerms, final int position) {
        androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(getContext()).create();
        alertDialog.setTitle(getContext().getString(R.string.remove));
        alertDialog.setMessage(getContext().getString(R.string.sure_to_remove_feeitem));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getContext().getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (installmentsAdapters != null) {
                            // After removal the selected term and the total are updated as in the
                            // edit dialog, and setTermButtonViews adjusts the buttons.
                            installmentsAdapters.removeItem(position);
                        }

                        if(selectedFeeTerm!=null){
                            selectedFeeTerm.setPaymentTerm(installmentsAdapters.getItems());
                        }
                        updatePercentage();
                    }
                });

        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
    }

    /**
     * Builds a new FeeTermBean from the name field, the radios and the lower list, then passes it
     * to saveTermFeeService. An exception while building it makes the save button clickable again.
     */
    public void savePaymentTerms() {
        try {
            CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
                // Unclickable until a callback or the catch below restores it, which keeps a
                // double tap from sending two saves.
                btnSaveDueDates.setClickable(false);

            // This listener reacts only to later radio changes. The request below takes the radio
            // state read here.
            sgTermfeeType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    if (checkedId == R.id.rb_default_term_fee_true) {
                        defaultValue = true;
                    } else if (checkedId == R.id.rb_default_term_fee_false) {
                        defaultValue = false;
                    }else {
                        defaultValue = false;
                    }
                }
            });

            // The request uses the radio state read here. The listener above only affects later
            // changes.
            defaultValue = rb_term_fee_default_true.isChecked();
            FeeTermBean installmentsLevelFeeRequest = new FeeTermBean();
            if (installmentsAdapters != null) {
                installmentsLevelFeeRequest.setSchoolId(entity.getSchoolId());
                installmentsLevelFeeRequest.setSchoolYear(entity.getSchoolYear());

                installmentsLevelFeeRequest.setFeeTermName(txtAddPaymenttermName.getText().toString().trim());
                // The request takes the adapter's items as its installments, so what the lower
                // list shows is what is saved.
                installmentsLevelFeeRequest.setPaymentTerm(installmentsAdapters.getItems());
                installmentsLevelFeeRequest.setCreatedBy(entity.getEmailId());
                installmentsLevelFeeRequest.setCreatedOn(Utility.getCurrentDate());
                installmentsLevelFeeRequest.setUpdatedBy(entity.getEmailId());
                installmentsLevelFeeRequest.setUpdatedOn(Utility.getCurrentDate());
                installmentsLevelFeeRequest.setDeleted(false);
                // Locked and default both take the same value from the radios.
                installmentsLevelFeeRequest.setLocked(defaultValue);
                installmentsLevelFeeRequest.setDefault(defaultValue);
                saveTermFeeService(installmentsLevelFeeRequest);

            }
        } catch (Exception e) {
            e.printStackTrace();

            btnSaveDueDates.setClickable(true);
        }
    }

    /**
     * The name check here runs on the trimmed text.
     */
    public void saveTermFeeService(FeeTermBean installmentsLevelFeeRequest) {
        // On an empty name nothing is sent, and the save button is made clickable again for
        // another try.
        if (txtAddPaymenttermName.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(),"Please Enter the Term Name", Toast.LENGTH_LONG).show();
            btnSaveDueDates.setClickable(true);
        }else {
            Utility.showProgress(getActivity(), getString(R.string.processing));

            commonResponseCall = SmartSchoolApp.getInstance().getApi().addPaymentTermsFee(installmentsLevelFeeRequest);


            commonResponseCall.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    Utility.hideProgress();
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                // After a successful save the terms are reloaded, and the form is
                                // reset to start a new term.
                                getPaymentTermsFee(schoolYear);
                                btnaddDueDates.setVisibility(View.GONE);
                                llTermName.setVisibility(View.VISIBLE);
                                txt_term_fee_name.setText("");
                                txtAddPaymenttermName.setText("");
                                // With the total at 0 and isTermSaved false, setTermButtonViews
                                // shows the add-installment button and hides save, update and
                                // delete.
                                totalInstallmentsPercentage = 0;
                                isTermSaved = false;
                                setTermButtonViews(isTermSaved);
                                btnSaveDueDates.setClickable(true);
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                // Status false: the form keeps its content so the admin can change
                                // it and save again.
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
                            Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Utility.hideProgress();
                        e.printStackTrace();
                        btnSaveDueDates.setClickable(true);
                        Toast.makeText(getActivity(), "Exception " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    // A cancelled call means the view is gone, so the button and progress are left
                    // alone.
                    if (call.isCanceled()) {


                    } else {
                        Utility.hideProgress();
                        btnSaveDueDates.setClickable(true);
                        Toast.makeText(getActivity(), "Failure " + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }


                }
            });
        }
    }

    /**
     * Sends the selected term, with the name from the text field and the default flag from the
     * radios, through updateTotalInstallmentlFeeConfig.
     */
    public void updatePaymentTerms() {
        try {
            CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
            if (rb_term_fee_default_true.isChecked()) {
                defaultValue = true;
            }

            // Made unclickable while the update runs, and every callback branch makes it clickable
            // again.
            btnaddtermupdate.setClickable(false);

            // Replaces the group's listener so later radio changes set defaultValue: true for the
            // true radio, false for any other.
            sgTermfeeType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    if (checkedId == R.id.rb_default_term_fee_true) {
                        defaultValue = true;
                    } else if (defaultValue) {
                        defaultValue = false;
                    }else {
                        defaultValue = false;
                    }
                }
            });

            FeeTermBean installmentsLevelFeeRequest = new FeeTermBean();
            // selectedFeeTerm receives the new name and default flag, and it is the object passed
            // on below. Its installments were kept in step by the edit and remove dialogs.
            if (selectedFeeTerm != null) {
                installmentsLevelFeeRequest.setSchoolId(entity.getSchoolId());
                installmentsLevelFeeRequest.setSchoolYear(entity.getSchoolYear());

                selectedFeeTerm.setFeeTermName(txtAddPaymenttermName.getText().toString().trim());
                installmentsLevelFeeRequest.setPaymentTerm(installmentsAdapters.getItems());
                installmentsLevelFeeRequest.setCreatedBy(entity.getEmailId());
                installmentsLevelFeeRequest.setCreatedOn(Utility.getCurrentDate());
                installmentsLevelFeeRequest.setUpdatedBy(entity.getEmailId());
                installmentsLevelFeeRequest.setUpdatedOn(Utility.getCurrentDate());
                installmentsLevelFeeRequest.setDeleted(false);
                selectedFeeTerm.setDefault(defaultValue);
            }
            // Called whether or not a term is selected.
            updateTotalInstallmentlFeeConfig(selectedFeeTerm);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Sends one term to the server as an update. The result is reloaded on both success and status
     * false, so the lists show what the server holds.
     */
    public void updateTotalInstallmentlFeeConfig(FeeTermBean singleFeePayment) {
        Utility.showProgress(getActivity(), getString(R.string.processing));

        singleSchoolFeeApi = SmartSchoolApp.getInstance().getApi().updatesinglefeepaymentterm(singleFeePayment);

        singleSchoolFeeApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            // isTermSaved is set before the reload, and the reload then clears the
                            // selection and hides the update and delete buttons.
                            isTermSaved = true;
                            getPaymentTermsFee(schoolYear);
                            btnaddtermupdate.setClickable(true);

                        }else {
                            btnaddtermupdate.setClickable(true);
                            // Status false: the terms are reloaded, so local edits to the lists
                            // are replaced by the server's data.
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
                if (call.isCanceled()) {

                } else {
                    Utility.hideProgress();
                    btnaddtermupdate.setClickable(true);
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Deletes the given term with all its installments on the server. On success the terms are
     * reloaded and the lower list is replaced by a new empty adapter.
     */
    public void deleteAllInstallmentTermFeeService(FeeTermBean deleteFeeTerm) {
        Utility.showProgress(getActivity(), getString(R.string.processing));

        singleSchoolFeeApi = SmartSchoolApp.getInstance().getApi().deleteAllInstallPaymenttermItem(deleteFeeTerm);

        singleSchoolFeeApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            getPaymentTermsFee(schoolYear);
                            // A new adapter is created and attached, so the old installments no
                            // longer show.
                            initInstallmentsAdapter();
                            if (installmentsAdapters != null) {
                                isTermSaved = false;
                                // The total is reset to match the new empty adapter.
                                totalInstallmentsPercentage = 0.0;
                                recyclerViewDueDates.setVisibility(View.VISIBLE);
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
                if (call.isCanceled()) {

                } else {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Failure " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sums the lower list's percentages, rounds the sum to two decimals and then updates the
     * buttons. With 33.33, 33.33 and 33.34 the raw double sum can come out just under 100, and
     * rounding turns it into 100.0 so the 100 check below passes.
     */
    private void updatePercentage() {
        totalInstallmentsPercentage = 0.0;
        for (FeePaymentTerm term: installmentsAdapters.getItems()) {
            totalInstallmentsPercentage = totalInstallmentsPercentage + term.getPercentage();
        }
        // The sum is kept to two decimals, the precision the add dialog stores.
        totalInstallmentsPercentage = Math.round(totalInstallmentsPercentage * 100) / 100.0;
        // Called after every local change to the lower list, so the buttons always follow the new
        // total.
        setTermButtonViews(isTermSaved);
    }

    /**
     * Chooses the buttons from isSaved and the total. A stored term at 100 shows update, and below
     * 100 shows add-installment. A new term at 100 shows save, and below 100 shows only
     * add-installment. For example 40 + 30 + 30 on a new term gives 100, so save appears and add
     * hides.
     */
    public void setTermButtonViews(boolean isSaved) {
        if (isSaved) {
            // In this branch save and delete keep the visibility they already had.
            if (totalInstallmentsPercentage >= 100.0) {
                btnaddDueDates.setVisibility(View.GONE);
                btnaddtermupdate.setVisibility(View.VISIBLE);
            } else {
                btnaddDueDates.setVisibility(View.VISIBLE);
                btnSaveDueDates.setVisibility(View.INVISIBLE);
                btnaddtermupdate.setVisibility(View.GONE);
                btndeletetermfee.setVisibility(View.GONE);
            }
        }else {
            if (totalInstallmentsPercentage >= 100.0) {
                btnaddDueDates.setVisibility(View.GONE);
                btnSaveDueDates.setVisibility(View.VISIBLE);
            }else {
                btnaddDueDates.setVisibility(View.VISIBLE);
                btnSaveDueDates.setVisibility(View.GONE);
                btnaddtermupdate.setVisibility(View.GONE);
                btndeletetermfee.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens a date picker starting at today and writes the picked date into tv in myFormat. The
     * date is accepted only inside the active school year when that year's dates are known.
     */
    private void setDate(final String myFormat, final TextView tv) {
        Calendar cal = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener date;


        date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // The pick is stored in the shared Utility.myCalendar and formatted from there.
                Utility.myCalendar.set(Calendar.YEAR, year);
                Utility.myCalendar.set(Calendar.MONTH, monthOfYear);
                Utility.myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // Locale.US keeps digits and separators the same on every device.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                final String strDate = sdf.format(Utility.myCalendar.getTime());

                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
                Date sDate = null;
                Date eDate = null, schooleStartDate = null;

                // With no active year dates loaded, any picked date is accepted.
                if (schoolStartDate == null || schoolEndDate == null || schoolStartDate.isEmpty() || schoolEndDate.isEmpty()) {
                    tv.setText(sdf.format(Utility.myCalendar.getTime()));
                } else {
                    try {
                        schooleStartDate = sdf2.parse(schoolStartDate);
                        eDate = sdf2.parse(schoolEndDate);
                        sDate = sdf2.parse(strDate);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                    // Both bounds are exclusive: picking the year's start or end date itself fails
                    // after() or before(), so the toast shows and tv keeps its old text.
                    if (sDate.after(schooleStartDate) && sDate.before(eDate)) {
                        tv.setText(sdf.format(Utility.myCalendar.getTime()));
                    } else {
                        Toast.makeText(getActivity(), "Due date must be  between  " + schoolStartDate + "---" + schoolEndDate, Toast.LENGTH_LONG).show();
                    }
                }
            }

        };

        // The picker opens at today's date from a fresh Calendar, not at the date already in tv.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.datepickerCustom, date, cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH));
        if (!datePickerDialog.isShowing())
            datePickerDialog.show();


    }

    /**
     * Shows the term names in a popup under textView. Choosing one selects that term: it fills the
     * name field and the radios, loads its installments into the lower list and recomputes the
     * total.
     */
    private void show_drop_down_to_select_term_fee_option(final TextView textView, final String which) {
        try {
            listPopupWindow = new ListPopupWindow(getActivity());

            if (which.equalsIgnoreCase("type")) {
                // The popup lists termFeeType, which holds the named terms only.
                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, termFeeType));
            }

            listPopupWindow.setAnchorView(textView);
            // Width is given in pixels, so the visual width changes with screen density.
            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Modal, so the first tap outside closes the popup instead of reaching the view below.
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (which.equalsIgnoreCase("type")) {
                        textView.setText((CharSequence) termFeeType.get(position));
                        textView.setTextColor(getResources().getColor(R.color.black));
                        txtAddPaymenttermName.setText((CharSequence) termFeeType.get(position));
                        // position indexes termFeeType and paymentTermList, which both skip
                        // terms without a name.
                        List<FeePaymentTerm> paymentTerm = paymentTermList.get(position).getPaymentTerm();
                        // The chosen term becomes the target of update and delete.
                        selectedFeeTerm = paymentTermList.get(position);
                        // The radios follow the term's stored default flag.
                        if (selectedFeeTerm != null && selectedFeeTerm.isDefault()) {
                            rb_term_fee_default_true.setChecked(true);
                        } else {
                            rb_term_fee_default_false.setChecked(true);
                        }

                        // Only a term with a server id counts as saved and gets the update and
                        // delete buttons.
                        if (selectedFeeTerm != null && selectedFeeTerm.getId()!= null && !selectedFeeTerm.getId().isEmpty()) {
                            isTermSaved = true;
                            btnaddtermupdate.setVisibility(View.VISIBLE);
                            btndeletetermfee.setVisibility(View.VISIBLE);
                        }

                        // Cleared first so the new term's installments replace, not extend, the
                        // previous ones.
                        installmentsAdapters.clear();
                        installmentsAdapters.addItems(paymentTerm);
                        // The total is summed here without the two-decimal rounding applied in
                        // updatePercentage.
                        totalInstallmentsPercentage = 0.0;
                        for (FeePaymentTerm term : installmentsAdapters.getItems()) {
                            totalInstallmentsPercentage = totalInstallmentsPercentage + term.getPercentage();
                        }
                        // Both hidden after a selection, so the add-installment and save buttons
                        // for new terms cannot be used on the chosen one.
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
     * Shows a term picked from the upper list, with the same steps as the dropdown selection.
     * feeTermBean supplies only the name; the installments and selectedFeeTerm come from the server
     * result at position.
     */
    public void showPamentTermsUi(FeeTermBean feeTermBean, int position) {

        // The name field takes feeTermBean's name, and every other value below comes from the
        // server result at position.
        txtAddPaymenttermName.setText(feeTermBean.getFeeTermName());
        // position is the upper list's, which holds the whole result, terms without a name
        // included.
        selectedFeeTerm = installmentsLevelFeeResults.getResult().get(position);
        List<FeePaymentTerm> paymentTerm = selectedFeeTerm.getPaymentTerm();
        // The radios follow the stored default flag of the selected term.
        if (selectedFeeTerm != null && selectedFeeTerm.isDefault()) {
            rb_term_fee_default_true.setChecked(true);
        } else {
            rb_term_fee_default_false.setChecked(true);
        }

        // As in the dropdown, a non-empty server id marks the term as saved and shows update and
        // delete.
        if (selectedFeeTerm != null && selectedFeeTerm.getId()!=null && !selectedFeeTerm.getId().isEmpty()) {
            isTermSaved = true;
            btnaddtermupdate.setVisibility(View.VISIBLE);
            btndeletetermfee.setVisibility(View.VISIBLE);
        }

        // The lower list is replaced by this term's installments, and the total is rebuilt from
        // them without rounding.
        installmentsAdapters.clear();
        installmentsAdapters.addItems(paymentTerm);
        totalInstallmentsPercentage = 0.0;
        for (FeePaymentTerm term : installmentsAdapters.getItems()) {
            totalInstallmentsPercentage = totalInstallmentsPercentage + term.getPercentage();
        }
        // Hidden because the chosen term is edited through the update button, not saved as new.
        btnaddDueDates.setVisibility(View.GONE);
        btnSaveDueDates.setVisibility(View.GONE);


    }
}
