/*
 * Lets an admin view, add, edit and delete the transport-group fee items of the current school
 * year, shown in a list backed by AdvTransportationFeeAdapter. On start it reads the admin's
 * school year, then fetches the year list, all fee items of that year (keeping only those whose
 * group is TRANSPORT) and the payment terms that feed the term picker. Add, edit and delete each
 * change the adapter first and then send one request. The server's answer, whether success,
 * refusal or a failed connection, starts a reload that replaces the rows with server data. Dialog
 * fields are filled from popups over fixed lists or the loaded term names, and a local broadcast
 * or refresh() repeats both loads.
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.advschoolfee_config.adapter.adapter.AdvTransportationFeeAdapter;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerms;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeeTermBean;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.ActiveYearParams;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.FeeLineItemModel;
import ca.elvenix.SmartSchool.server.GetFeeLineItems;
import ca.elvenix.SmartSchool.server.GetYearListResponse;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Needs a logged-in admin from SmartSchoolApp. Every request and every new or edited item is tied
 * to that admin's school id and school year.
 */
public class AdvTransporatationLevelFragment extends Fragment {
    /**
     * The ButterKnife-bound views are null until onCreateView binds them, and they are released
     * again by unbind in onDestroyView.
     */
    @BindView(R.id.txt_schoolYear)
    TextView txt_schoolYear;
    @BindView(R.id.year_progressBar)
    ProgressBar year_progressBar;
    @BindView(R.id.recyclerView_transportation)
    RecyclerView recyclerViewTransportation;
    @BindView(R.id.txt_add_more_transportation_fee)
    TextView txt_add_more_transportation_fee;

    /**
     * Holds the admin read in onActivityCreated. The year-list callback reads it later to reset
     * the shown year.
     */
    CredentialBean entity;
    /**
     * schoolYear is the year passed to every fee and term reload. The start and end dates are
     * written only by the year-list response loop.
     */
    private String schoolYear, schoolEndDate, schoolStartDate;
    /**
     * Each request is kept in a field so onDestroyView can cancel whichever one is still in
     * flight.
     */
    private Call<GetYearListResponse> yearListCall;
    private Call<CommonResponse> commonResponseCall;

    /**
     * Rebuilt by getSchoolYears from yearBeans. Callers get this same list object back, so a later
     * call changes what they already hold.
     */
    private List<String> schoolYearList = new ArrayList<>();
    /**
     * Stays null until the first successful year-list response, and getSchoolYears checks for
     * that.
     */
    private List<ActiveYearParams> yearBeans;
    /**
     * Created in initTransportationAdapter. The fee-list response writes the filtered rows into
     * it, and the dialogs change single rows in it by position.
     */
    AdvTransportationFeeAdapter transportationFeeAdapter;
    /**
     * Shared by the update and delete requests. A newer request replaces the reference, so
     * onDestroyView can cancel only the latest of the two.
     */
    private Call<CommonResponse> singleSchoolFeeApi;
    /**
     * Set only by the term popup when a loaded term's name matches the tapped entry.
     * updateTransportFeeDialog clears it when it opens.
     */
    private FeeTermBean selectedFeeTerm;
    /**
     * The two charge types offered by the fee-type popup, filled in onActivityCreated.
     */
    private List<String> transportationFeeType = new ArrayList<>();
    /**
     * The three fee names offered by the name popup, taken from App_Constants.
     */
    private List<String> transportationFeeNames = new ArrayList<>();
    private Call<GetFeeLineItems> transportationLevelFeeItemsCall;
    /**
     * The TRANSPORT-group subset of the last fee reload. It is also refilled from the adapter's
     * rows after each dialog submit.
     */
    private List<FeeLineItemModel> transportationLevelFeeList = new ArrayList<>();
    /**
     * All fee items of the year from the last successful reload, before filtering by group.
     */
    private List<FeeLineItemModel> generalLevelFeeResults = new ArrayList<>();
    /**
     * One reference shared by all dropdowns. Each show method creates a new popup here, and its
     * item handler dismisses through this field.
     */
    private ListPopupWindow listPopupWindow;
    /**
     * The whole payment-term response, null until it first loads. The term popup searches its
     * result list to turn a tapped name into a term bean.
     */
    private FeePaymentTerms feePaymentTerms;
    /**
     * Names of the loaded terms. Terms with a null name are skipped, so a position here can differ
     * from the same position in the result list, which is why the popup matches terms by name.
     */
    private List<String> termFeeType = new ArrayList<>();
    /**
     * The three scope options, read only by show_drop_down_to_select_option with the key "scope".
     */
    private List<String> feeScopeType = new ArrayList<>();
    private Call<FeePaymentTerms> feePaymentTermsCall;
    Unbinder unbinder;
    /**
     * Registered in onResume and unregistered in onPause, so refresh broadcasts are handled only
     * while the fragment is resumed.
     */
    MyReceiver receiver;
    /**
     * Follows the default-fee radio choice. Both dialogs update it from their segmented group
     * listener.
     */
    boolean transporttValue = true;

    /**
     * Inflates the layout and binds the annotated views. Everything in onActivityCreated relies on
     * these bindings being in place.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.advfragment_transporatation_level, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The order below matters: the bound views and the admin's year must be set before any
        // request is sent or any view is touched.
        super.onActivityCreated(savedInstanceState);
        // The admin's school year becomes the working year for every later reload and for new
        // items.
        entity = SmartSchoolApp.getInstance().getAdmin();
        schoolYear = entity.getSchoolYear();
        txt_schoolYear.setText(schoolYear);
        // Sends three independent async requests whose callbacks may arrive in any order. Each one
        // changes only its own state.
        getYearList();
        // The adapter must exist before any fee-list response arrives, because that handler writes
        // straight into it.
        initTransportationAdapter();
        getGeneralFeelineItemByYear(schoolYear);
        getPaymentTermsFee(schoolYear);
        // Each list is cleared before it is filled, so running onActivityCreated again on the same
        // instance does not duplicate the popup entries.
        transportationFeeType.clear();
        transportationFeeType.add("PERCENTAGE");
        transportationFeeType.add("AMOUNT");
        transportationFeeNames.clear();
        transportationFeeNames.add(App_Constants.COMMONSLAB);
        transportationFeeNames.add(App_Constants.FLATBUSFEE);
        transportationFeeNames.add(App_Constants.ROUTEWISEFEE);
        feeScopeType.clear();
        feeScopeType.add("SCHOOL");
        feeScopeType.add("GRADE");
        feeScopeType.add("INDIVIDUAL");
    }

    // configure Adapter
    private void initTransportationAdapter() {
        recyclerViewTransportation.setLayoutManager(new LinearLayoutManager(getActivity()));
        transportationFeeAdapter = new AdvTransportationFeeAdapter(getActivity(), this);
        recyclerViewTransportation.setAdapter(transportationFeeAdapter);
    }

    /**
     * Fetches the school's year list. On success it resets the shown year to the admin's year and
     * keeps the list for getSchoolYears.
     */
    private void getYearList() {
        year_progressBar.setVisibility(View.VISIBLE);
        // A local copy that hides the field, captured by the callback below for its school year.
        CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity == null) return;
        yearListCall = SmartSchoolApp.getInstance().getApi().getYearList(entity.getSchoolId());
        yearListCall.enqueue(new Callback<GetYearListResponse>() {
            @Override
            public void onResponse(Call<GetYearListResponse> call, Response<GetYearListResponse> response) {
                // Hidden before any branch runs, so the spinner goes away whether the body
                // succeeds, is refused or throws.
                year_progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        // A reply whose status is false is ignored without a message, and
                        // yearBeans keeps its old value.
                        if (response.body().isStatus()) {
                            txt_schoolYear.setText(entity.getSchoolYear());
                            schoolYear = entity.getSchoolYear();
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
                        // Turns the HTTP error body into an APIError and shows its message. The
                        // year data stays as it was.
                        APIError apiError = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), apiError.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    year_progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<GetYearListResponse> call, Throwable t) {
                // Calls cancelled by onDestroyView stop here, before touching views that may
                // already be unbound.
                if (call.isCanceled()) return;
                year_progressBar.setVisibility(View.GONE);
                System.out.println(t.getMessage());
                Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns the school-year names from the last loaded year list. Before the list loads, it
     * returns the list as it was, which starts out empty.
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
     * ButterKnife routes taps on the add-more text to this handler, which opens the add dialog.
     */
    @OnClick({R.id.txt_add_more_transportation_fee})
    public void onclick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.txt_add_more_transportation_fee) {
            addTransportationFeeDialog();
        }
    }

    /**
     * Builds the add dialog from the shared add/update layout. Scope is fixed to SCHOOL, and name,
     * type and term come from popups.
     */
    private void addTransportationFeeDialog() {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_transportation_adv_fee, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.add_transportation_fee);
        builder.setView(dialogView);
        builder.setCancelable(true);
        TextView txtTransportationFeeId = dialogView.findViewById(R.id.txt_transportation_fee_id);
        TextView txtTransportationFeeType = dialogView.findViewById(R.id.txt_transportation_fee_type);
        TextView txtTransportationFeeValue = dialogView.findViewById(R.id.txt_transportation_fee_value);
        TextView txtTransportationFeeScope = dialogView.findViewById(R.id.txt_fee_scope);
        TextView txtTransportationFeeDefault = dialogView.findViewById(R.id.txt_transportation_fee_default);
        TextView etTransportationFeeName = dialogView.findViewById(R.id.et_transportation_fee_name);
        TextView txtTransportationPaymentTerm = dialogView.findViewById(R.id.txt_transportation_payment_term);
        SegmentedGroup group = dialogView.findViewById(R.id.sgTransportFeeType);
        RadioButton rb_default_true_fee = dialogView.findViewById(R.id.rb_default_true_fee);
        RadioButton rbDefaultFalseFee = dialogView.findViewById(R.id.rb_default_false_fee);
        // No click handler is attached to the scope field in this dialog, so the scope stays at
        // this value.
        txtTransportationFeeScope.setText("SCHOOL");
        // Starts transporttValue from whichever radio button the layout checks at first.
        if (rb_default_true_fee.isChecked()) {
            transporttValue = true;
        } else {
            transporttValue = false;
        }
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_default_true_fee) {
                    transporttValue = true;
                } else {
                    transporttValue = false;
                }
            }

        });
        // The name is picked from the three fixed fee names instead of being typed, because
        // tapping opens that popup.
        etTransportationFeeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_drop_down_to_select_transportation_name(etTransportationFeeName, "type");
            }
        });
        txtTransportationPaymentTerm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_drop_down_to_select_term_fee_option(txtTransportationPaymentTerm, "type");
            }
        });
        txtTransportationFeeType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_drop_down_to_select_transport_fee_option(txtTransportationFeeType, "type");
            }
        });
        // A null listener keeps the button from closing the dialog on its own. The real handler is
        // attached in onShow, once getButton returns the button.
        builder.setPositiveButton(R.string.submit, null);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        final AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {
                // Reads the admin when the dialog appears. Its id, year and email go into the new
                // item.
                final CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
                Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // All five fields must be non-empty. A value that is not a number
                            // makes parseDouble throw below; the catch shows a toast and the
                            // dialog stays open.
                            if (!etTransportationFeeName.getText().toString().isEmpty() && !txtTransportationFeeType.getText().toString().isEmpty() && !txtTransportationFeeValue.getText().toString().isEmpty() && !txtTransportationPaymentTerm.getText().toString().isEmpty() && !txtTransportationFeeScope.getText().toString().isEmpty()) {
                                // The new id is one past the highest id now shown; an empty or
                                // absent adapter gives 1.
                                int id_value = 1;
                                if (transportationFeeAdapter != null) {
                                    for (FeeLineItemModel item : transportationFeeAdapter.getallFeedetails()) {
                                        // For shown ids 3 and 7, id_value goes 1, then 4, then 8,
                                        // so the new row gets 8. Duplicate ids change nothing.
                                        id_value = Math.max(id_value, (int) item.getLineItemId() + 1);
                                    }
                                }
                                FeeLineItemModel transportfeeConfigModel = new FeeLineItemModel();
                                // The chosen name is also used as the description.
                                transportfeeConfigModel.setFeeName(etTransportationFeeName.getText().toString().trim());
                                transportfeeConfigModel.setFeeDescription(etTransportationFeeName.getText().toString().trim());
                                transportfeeConfigModel.setChargeType(txtTransportationFeeType.getText().toString());
                                // Overwritten a few lines below by the admin's school year; the
                                // later call wins.
                                transportfeeConfigModel.setSchoolYear(schoolYear);
                                transportfeeConfigModel.setFeeGroup("TRANSPORT");
                                transportfeeConfigModel.setDeleted(false);
                                transportfeeConfigModel.setLocked(false);
                                transportfeeConfigModel.setLineItemId(id_value);
                                transportfeeConfigModel.setNumberOfUnits((double) 1);
                                transportfeeConfigModel.setFeeScope(txtTransportationFeeScope.getText().toString().trim());
                                transportfeeConfigModel.setFixedFee(false);
                                transportfeeConfigModel.setMandatoryFee(false);
                                // Stays without a payment term when the term popup found no bean
                                // matching the tapped name.
                                if (selectedFeeTerm != null)
                                    transportfeeConfigModel.setFeePaymentTerms(selectedFeeTerm);
                                // Text "12.5" becomes 12.5. Text "abc" throws
                                // NumberFormatException, which goes to the catch below before
                                // anything is added or sent.
                                transportfeeConfigModel.setPricePerUnit(Double.parseDouble(txtTransportationFeeValue.getText().toString()));
                                transportfeeConfigModel.setSchoolId(entity.getSchoolId());
                                transportfeeConfigModel.setSchoolYear(entity.getSchoolYear());
                                // The default flag is read straight from the radio button when
                                // submitted.
                                transportfeeConfigModel.setDefaultFee(rb_default_true_fee.isChecked() ? true : false);
                                transportfeeConfigModel.setCreatedBy(entity.getEmailId());
                                transportfeeConfigModel.setCreatedOn(Utility.getCurrentDate());
                                if (transportationFeeAdapter != null) {
                                    // The row is shown before the server answers. Once the
                                    // request completes, a full reload replaces it with server
                                    // data.
                                    transportationFeeAdapter.addSingleItem(transportfeeConfigModel);
                                }

                                // The request is sent only after the row is already on screen. The
                                // dialog closes without waiting for the reply.
                                addTransportationLevelFeeItem(transportfeeConfigModel);
                                dialog.dismiss();
                            } else if (etTransportationFeeName.getText().toString().isEmpty()) {
                                etTransportationFeeName.requestFocus();
                                etTransportationFeeName.setError("isEmpty");
                            } else if (txtTransportationFeeType.getText().toString().isEmpty()) {
                                txtTransportationFeeType.requestFocus();
                                txtTransportationFeeType.setError("isEmpty");
                            } else if (txtTransportationFeeScope.getText().toString().isEmpty()) {
                                txtTransportationFeeScope.requestFocus();
                                txtTransportationFeeScope.setError("isEmpty");
                            } else if (txtTransportationFeeValue.getText().toString().isEmpty()) {
                                txtTransportationFeeValue.requestFocus();
                                txtTransportationFeeValue.setError("isEmpty");
                            } else if (txtTransportationPaymentTerm.getText().toString().isEmpty()) {
                                txtTransportationPaymentTerm.requestFocus();
                                txtTransportationPaymentTerm.setError("isEmpty");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("printStackTrace", "printStackTrace--->" + e.toString());
                            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // Runs after every press, whether the form passed or not, so this list
                        // mirrors the adapter's rows, including a row that has not been saved yet.
                        transportationLevelFeeList.clear();
                        transportationLevelFeeList.addAll(transportationFeeAdapter.getallFeedetails());
                    }
                });
            }
        });
        // AlertDialog windows start with these flags. Clearing them lets the soft keyboard open
        // for the dialog's input fields.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.show();
    }

    /**
     * A generic popup. Only the key "scope" attaches the scope list and writes the tapped value;
     * with any other key, a tap only dismisses.
     */
    private void show_drop_down_to_select_option(TextView textView, final String whichone) {

        try {
            listPopupWindow = new ListPopupWindow(getActivity());

            if (whichone.equalsIgnoreCase("scope"))
                listPopupWindow.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_dropdown_item, feeScopeType));

            listPopupWindow.setAnchorView(textView);
            // setWidth takes pixels, so the popup is 400 px wide on every screen density.
            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // A modal popup takes outside taps for itself and closes, so they do not reach the
            // dialog beneath.
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (whichone.equalsIgnoreCase("scope")) {
                        textView.setText(feeScopeType.get(position));
                        textView.setTextColor(getResources().getColor(R.color.black));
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
     * Offers PERCENTAGE or AMOUNT as the charge type. The tapped value is written into the field
     * in black text.
     */
    private void show_drop_down_to_select_transport_fee_option(TextView textView, final String whichone) {
        try {
            listPopupWindow = new ListPopupWindow(getActivity());
            if (whichone.equalsIgnoreCase("type"))
                listPopupWindow.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_dropdown_item, transportationFeeType));

            listPopupWindow.setAnchorView(textView);
            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (whichone.equalsIgnoreCase("type")) {
                        textView.setText(transportationFeeType.get(position));
                        textView.setTextColor(getResources().getColor(R.color.black));
                    }
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        } catch (Exception e) {
            // Errors here appear as a toast, while the other popup methods only print the stack
            // trace.
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts one new transport fee item. On any answer the whole list is reloaded from the server, so
     * server-assigned fields replace the locally built row, or a row that was not saved goes.
     */
    public void addTransportationLevelFeeItem(FeeLineItemModel transportaionfeeConfigModels) {
        // The progress dialog is hidden in every handler below except a cancelled failure, which
        // returns first and leaves onDestroyView to hide it.
        Utility.showProgress(getActivity(), getString(R.string.processing));
        commonResponseCall = SmartSchoolApp.getInstance().getApi().addSingleTransportFeeitem(transportaionfeeConfigModels);
        commonResponseCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        // A refusal still reloads, so the row added before sending disappears if
                        // the server did not keep it.
                        if (response.body().isStatus()) {
                            // The reload shows its own progress dialog again and hides it when it
                            // answers.
                            getGeneralFeelineItemByYear(schoolYear);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            getGeneralFeelineItemByYear(schoolYear);

                        }
                    } else {
                        APIError apiError = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), apiError.message(), Toast.LENGTH_SHORT).show();
                        getGeneralFeelineItemByYear(schoolYear);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Exception " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // A cancelled call returns at once, without a toast or reload, because the view is
                // being torn down.
                if (call.isCanceled()) return;
                Utility.hideProgress();
                Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                getGeneralFeelineItemByYear(schoolYear);
            }
        });
    }

    /**
     * Loads every fee item of the given year and passes the TRANSPORT ones to the adapter. It runs
     * at start, on refresh, and after each add, update or delete reply.
     */
    public void getGeneralFeelineItemByYear(String schoolyear) {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity == null) return;
        // A new reload replaces the stored call, so only the latest reload can be cancelled in
        // onDestroyView.
        transportationLevelFeeItemsCall = SmartSchoolApp.getInstance().getApi().getGeneralFeeLineItemByYear(entity.getSchoolId(), schoolyear);
        transportationLevelFeeItemsCall.enqueue(new Callback<GetFeeLineItems>() {
            @Override
            public void onResponse(Call<GetFeeLineItems> call, Response<GetFeeLineItems> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            if (generalLevelFeeResults != null) generalLevelFeeResults.clear();
                            // The field now refers to the response's own list. If the response has
                            // no result, it becomes null.
                            generalLevelFeeResults = response.body().getResult();
                            transportationLevelFeeList.clear();
                            if (generalLevelFeeResults != null && generalLevelFeeResults.size() > 0) {
                                for (int i = 0; i < generalLevelFeeResults.size(); i++) {
                                    // The group is compared ignoring case. For groups TUITION,
                                    // TRANSPORT and transport, two rows are kept. A null group
                                    // throws, which the catch turns into a generic toast, and the
                                    // adapter is left unchanged.
                                    if (generalLevelFeeResults.get(i).getFeeGroup().equalsIgnoreCase("TRANSPORT")) {
                                        transportationLevelFeeList.add(generalLevelFeeResults.get(i));
                                    }
                                }
                                // An empty filtered result clears the adapter's rows too, so a
                                // row that was not saved does not stay on screen.
                                transportationFeeAdapter.addItem(transportationLevelFeeList);
                            } else {
                                // No items at all: the adapter gets the empty list and a no-data
                                // toast appears.
                                transportationFeeAdapter.addItem(transportationLevelFeeList);
                                Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A refusal only shows the message. The adapter keeps whatever rows it
                            // had, including ones changed before sending.
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError apiError = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), apiError.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<GetFeeLineItems> call, Throwable t) {
                // Unlike the other failure handlers, this hides progress before the cancel check,
                // so a cancelled reload also closes the progress dialog.
                Utility.hideProgress();
                if (call.isCanceled()) return;
                Utility.hideProgress();
                Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens the shared layout filled with one existing item. position is the adapter row, used to
     * show the row number and to replace that row before the request is sent.
     */
    public void updateTransportFeeDialog(final FeeLineItemModel transportfeeConfigModel, final int position, Boolean flag) {
        // Any exception while building or showing the dialog is swallowed, and no dialog appears.
        try {
            // Cleared so that, unless a term is picked in this dialog, the item keeps the payment
            // term it already had.
            selectedFeeTerm = null;
            View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_transportation_adv_fee, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.update_transportation_fee);
            builder.setView(dialogView);
            builder.setCancelable(true);
            TextView txtTransportationFeeId = dialogView.findViewById(R.id.txt_transportation_fee_id);
            TextView txtTransportationFeeType = dialogView.findViewById(R.id.txt_transportation_fee_type);
            TextView txtTransportationFeeValue = dialogView.findViewById(R.id.txt_transportation_fee_value);
            TextView etTransportationFeeName = dialogView.findViewById(R.id.et_transportation_fee_name);
            TextView txtTransportationFeeScope = dialogView.findViewById(R.id.txt_fee_scope);
            SegmentedGroup group = dialogView.findViewById(R.id.sgTransportFeeType);
            TextView txtTransportationPaymentTerm = dialogView.findViewById(R.id.txt_transportation_payment_term);
            RadioButton rb_true_transport_fee = dialogView.findViewById(R.id.rb_default_true_fee);
            RadioButton rbDefaultFalseFee = dialogView.findViewById(R.id.rb_default_false_fee);

            // The term text is filled only when the item has a term with a name. Otherwise the
            // field starts empty.
            if (transportfeeConfigModel != null && transportfeeConfigModel.getFeePaymentTerms() != null && transportfeeConfigModel.getFeePaymentTerms().getFeeTermName() != null) {
                txtTransportationPaymentTerm.setText(transportfeeConfigModel.getFeePaymentTerms().getFeeTermName());
            }
            etTransportationFeeName.setText(transportfeeConfigModel.getFeeName());
            txtTransportationFeeType.setText(transportfeeConfigModel.getChargeType());
            txtTransportationFeeScope.setText(transportfeeConfigModel.getFeeScope());
            // A price of 50 is shown as "50.0", since the double is turned into text as is.
            txtTransportationFeeValue.setText(String.valueOf(transportfeeConfigModel.getPricePerUnit()));
            // Shows the 1-based row number, for example 3 for the third row, and not the item's
            // lineItemId.
            txtTransportationFeeId.setText(String.valueOf(position + 1));
            txtTransportationFeeId.setFocusable(false);
            // Checks the radio button that matches the item's current default flag.
            if (transportfeeConfigModel.isDefaultFee()) {
                rb_true_transport_fee.setChecked(true);
            } else {
                rbDefaultFalseFee.setChecked(true);
            }
            group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.rb_default_true_fee) {
                        transporttValue = true;
                    } else if (checkedId == R.id.rb_default_false_fee) {
                        transporttValue = false;
                    } else {
                        transporttValue = false;
                    }
                }
            });
            txtTransportationFeeType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show_drop_down_to_select_transport_fee_option(txtTransportationFeeType, "type");
                }
            });
            etTransportationFeeName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show_drop_down_to_select_transportation_name(etTransportationFeeName, "type");
                }
            });
            txtTransportationPaymentTerm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show_drop_down_to_select_term_fee_option(txtTransportationPaymentTerm, "type");
                }
            });
            txtTransportationFeeId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // As in the add dialog, the null listener keeps the dialog open until the handler
            // attached in onShow decides to dismiss it.
            builder.setPositiveButton(R.string.update, null);
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            final AlertDialog alertDialog = builder.create();
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(final DialogInterface dialog) {
                    final CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
                    Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // Needs name, type, value and scope. Unlike the add dialog, the
                                // payment term is not required here.
                                if (!etTransportationFeeName.getText().toString().isEmpty() && !txtTransportationFeeType.getText().toString().isEmpty() && !txtTransportationFeeValue.getText().toString().isEmpty() && !txtTransportationFeeScope.getText().toString().isEmpty()) {
                                    FeeLineItemModel updatetransportfeeConfigModel = new FeeLineItemModel();
                                    // Keeps the existing item's id. Only the fields set below are
                                    // carried over: lineItemId, description and the fixed and
                                    // mandatory flags are not copied from the original.
                                    updatetransportfeeConfigModel.setId(transportfeeConfigModel.getId());
                                    updatetransportfeeConfigModel.setFeeName(etTransportationFeeName.getText().toString().trim());
                                    updatetransportfeeConfigModel.setChargeType(txtTransportationFeeType.getText().toString());
                                    updatetransportfeeConfigModel.setSchoolYear(schoolYear);
                                    updatetransportfeeConfigModel.setFeeGroup("TRANSPORT");
                                    updatetransportfeeConfigModel.setDeleted(false);
                                    // Lock state comes from the original item, since this form has
                                    // no control for it.
                                    updatetransportfeeConfigModel.setLocked(transportfeeConfigModel.isLocked());
                                    updatetransportfeeConfigModel.setFeeScope(txtTransportationFeeScope.getText().toString().trim());
                                    updatetransportfeeConfigModel.setPricePerUnit(Double.parseDouble(txtTransportationFeeValue.getText().toString()));
                                    updatetransportfeeConfigModel.setSchoolId(entity.getSchoolId());
                                    updatetransportfeeConfigModel.setNumberOfUnits((double) 1);
                                    updatetransportfeeConfigModel.setSchoolYear(entity.getSchoolYear());
                                    updatetransportfeeConfigModel.setDefaultFee(rb_true_transport_fee.isChecked() ? true : false);
                                    // Creator and creation date come from the original. The
                                    // updater and update date are stamped now.
                                    updatetransportfeeConfigModel.setCreatedBy(transportfeeConfigModel.getCreatedBy());
                                    // If no term was picked in this dialog, the item
                                    // keeps the payment term it already had.
                                    if (selectedFeeTerm != null) {
                                        updatetransportfeeConfigModel.setFeePaymentTerms(selectedFeeTerm);
                                    } else {

                                        updatetransportfeeConfigModel.setFeePaymentTerms(transportfeeConfigModel.getFeePaymentTerms());
                                    }
                                    updatetransportfeeConfigModel.setUpdatedBy(entity.getEmailId());
                                    updatetransportfeeConfigModel.setUpdatedOn(Utility.getCurrentDate());
                                    updatetransportfeeConfigModel.setCreatedOn(transportfeeConfigModel.getCreatedOn());
                                    // The row at position is replaced before the request goes out.
                                    // The reload after the reply brings in the server's version.
                                    if (transportationFeeAdapter != null)
                                        transportationFeeAdapter.updateSingleItem(updatetransportfeeConfigModel, position);
                                    updateSingleTransportationLevelFeeConfig(updatetransportfeeConfigModel);

                                    dialog.dismiss();
                                } else if (etTransportationFeeName.getText().toString().isEmpty()) {
                                    etTransportationFeeName.requestFocus();
                                    etTransportationFeeName.setError("isEmpty");
                                } else if (txtTransportationFeeType.getText().toString().isEmpty()) {
                                    txtTransportationFeeType.requestFocus();
                                    txtTransportationFeeType.setError("isEmpty");
                                } else if (txtTransportationFeeValue.getText().toString().isEmpty()) {
                                    txtTransportationFeeValue.requestFocus();
                                    txtTransportationFeeValue.setError("isEmpty");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                            // Runs after every press, so the list mirrors the adapter after the
                            // update or after a failed validation.
                            transportationLevelFeeList.clear();
                            transportationLevelFeeList.addAll(transportationFeeAdapter.getallFeedetails());
                        }
                    });
                }
            });

            if (!alertDialog.isShowing()) alertDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Sends the edited item to the server. On any answer the list is reloaded from the server; on
     * success the adapter is notified straight away as well.
     */
    public void updateSingleTransportationLevelFeeConfig(FeeLineItemModel updatetransportfeeConfigModel) {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        singleSchoolFeeApi = SmartSchoolApp.getInstance().getApi().updateTransportationFeeItem(updatetransportfeeConfigModel);
        singleSchoolFeeApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            getGeneralFeelineItemByYear(schoolYear);
                            // Redraws the current rows straight away. The reload started just
                            // before replaces them when its own answer arrives.
                            transportationFeeAdapter.notifyDataSetChanged();
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            getGeneralFeelineItemByYear(schoolYear);
                        }
                    } else {
                        APIError apiError = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), apiError.message(), Toast.LENGTH_SHORT).show();
                        getGeneralFeelineItemByYear(schoolYear);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // A cancelled call returns at once. onDestroyView, which cancelled it, also hides
                // the progress dialog.
                if (call.isCanceled()) return;
                Utility.hideProgress();
                Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                getGeneralFeelineItemByYear(schoolYear);
            }
        });
    }

    /**
     * Asks to confirm removal. position is the adapter row taken out when the user confirms.
     */
    public void deleteTransportataionDialog(final FeeLineItemModel transportfeeConfigModel, final int position) {
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.setTitle(getContext().getString(R.string.remove));
        dialog.setMessage(getContext().getString(R.string.sure_to_remove_feeitem));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getContext().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The row leaves the list before the delete request is sent. Once the request
                // completes, the list is reloaded from the server.
                if (transportationFeeAdapter != null)
                    transportationFeeAdapter.removeItem(position);
                deleteTransportationLevelFeeConfig(transportfeeConfigModel);
            }


        });
        // Choosing no only closes the dialog; the list and the server stay unchanged.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sends the whole item to the delete endpoint. It shares singleSchoolFeeApi with the update
     * request.
     */
    public void deleteTransportationLevelFeeConfig(FeeLineItemModel transportfeeConfigModel) {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        singleSchoolFeeApi = SmartSchoolApp.getInstance().getApi().deleteGeneralFeeLineItem(transportfeeConfigModel);
        singleSchoolFeeApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // Every handled outcome reloads, so a row the server did not delete
                            // comes back once the reload succeeds.
                            getGeneralFeelineItemByYear(schoolYear);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            getGeneralFeelineItemByYear(schoolYear);
                        }
                    } else {
                        APIError apiError = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), apiError.message(), Toast.LENGTH_SHORT).show();
                        getGeneralFeelineItemByYear(schoolYear);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // Hides progress before checking for cancellation, so a cancelled delete also
                // closes the progress dialog.
                Utility.hideProgress();
                if (call.isCanceled()) return;
                Utility.hideProgress();
                Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                getGeneralFeelineItemByYear(schoolYear);
            }
        });
    }

    /**
     * Lists the loaded term names. Until the terms response arrives, termFeeType is empty and the
     * popup offers nothing to tap.
     */
    public void show_drop_down_to_select_term_fee_option(TextView textView, final String whichone) {
        try {
            listPopupWindow = new ListPopupWindow(getActivity());
            if (whichone.equalsIgnoreCase("type"))
                listPopupWindow.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_dropdown_item, termFeeType));
            listPopupWindow.setAnchorView(textView);
            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (whichone.equalsIgnoreCase("type")) {
                        textView.setText(termFeeType.get(position));
                        textView.setTextColor(getResources().getColor(R.color.black));
                        // The term is looked up by the tapped name in the server's term list.
                        // If the terms have not loaded yet,
                        // feePaymentTerms is null; the resulting exception is caught below and the
                        // popup simply closes nothing.
                        for (FeeTermBean term : feePaymentTerms.getResult()) {
                            if (termFeeType.get(position).equals(term.getFeeTermName())) {
                                // Names are matched exactly and with case. If several terms share
                                // a name, the first one in the result list is chosen.
                                selectedFeeTerm = term;
                                break;
                            }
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
     * Fills the tapped field with one of the three fixed fee names. In the add dialog that name
     * also becomes the item's description.
     */
    public void show_drop_down_to_select_transportation_name(TextView textView, final String whichone) {
        try {
            listPopupWindow = new ListPopupWindow(getActivity());
            if (whichone.equalsIgnoreCase("type"))
                listPopupWindow.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_dropdown_item, transportationFeeNames));
            listPopupWindow.setAnchorView(textView);
            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (whichone.equalsIgnoreCase("type")) {
                        textView.setText(transportationFeeNames.get(position));
                        textView.setTextColor(getResources().getColor(R.color.black));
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
     * Fetches the payment terms for the year, keeps the whole response and rebuilds the term-name
     * list used by the term popup.
     */
    private void getPaymentTermsFee(String year) {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity == null) return;
        feePaymentTermsCall = SmartSchoolApp.getInstance().getApi().getPaymentTermFee(entity.getSchoolId(), year);
        feePaymentTermsCall.enqueue(new Callback<FeePaymentTerms>() {
            @Override
            public void onResponse(Call<FeePaymentTerms> call, Response<FeePaymentTerms> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getStatus()) {
                            feePaymentTerms = response.body();
                            // Cleared before refilling, so each refresh replaces the names instead
                            // of adding to them. Terms named "A", null and "B" give the list ["A",
                            // "B"].
                            termFeeType.clear();
                            if (feePaymentTerms != null && feePaymentTerms.getResult().size() > 0) {
                                for (int i = 0; i < feePaymentTerms.getResult().size(); i++) {
                                    if (feePaymentTerms.getResult().get(i).getFeeTermName() != null) {
                                        termFeeType.add(feePaymentTerms.getResult().get(i).getFeeTermName());
                                    }
                                }
                            } else {
                                // No terms: the name list stays empty after clearing and a no-data
                                // toast appears.
                                Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError apiError = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), apiError.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FeePaymentTerms> call, Throwable t) {
                // A cancelled call returns at once. onDestroyView hides the progress dialog
                // itself.
                if (call.isCanceled()) return;
                Utility.hideProgress();
                Toast.makeText(getContext(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // receiver
    @Override
    public void onResume() {
        // A new receiver is made on each resume and removed in onPause, so at most one is
        // registered at any time.
        receiver = new MyReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter(App_Constants.TRANSPORTATION_REFRESH));
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with onResume, so refresh broadcasts sent while paused are not
        // handled.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling sends each call to onFailure with isCanceled true. Most of those handlers
        // return early without touching the views that are about to be unbound.
        if (transportationLevelFeeItemsCall != null) transportationLevelFeeItemsCall.cancel();
        if (yearListCall != null) yearListCall.cancel();
        if (commonResponseCall != null) commonResponseCall.cancel();
        if (singleSchoolFeeApi != null) singleSchoolFeeApi.cancel();
        if (feePaymentTermsCall != null) feePaymentTermsCall.cancel();
        // Closes the shared progress dialog, because several cancelled-failure handlers return
        // before hiding it.
        Utility.hideProgress();
        // After unbinding, the bound views are null, so no view code may run after this.
        if (unbinder != null) unbinder.unbind();
    }

    /**
     * Handles any broadcast for the TRANSPORTATION_REFRESH action by reloading both data sets. The
     * intent's contents are not read.
     */
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    }

    /**
     * Sends the term and fee-item reloads for the current schoolYear together. They are
     * independent async calls, each with its own progress dialog.
     */
    public void refresh() {
        getPaymentTermsFee(schoolYear);
        getGeneralFeelineItemByYear(schoolYear);
    }
}
