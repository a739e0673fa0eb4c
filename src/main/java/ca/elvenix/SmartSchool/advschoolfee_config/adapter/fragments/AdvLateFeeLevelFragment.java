/*
 * Shows a school year's late-fee line items in a list and lets the user add, edit and delete them
 * through dialogs that talk to the server. On start it reads the signed-in admin from the app
 * singleton, fetches the school's year list to find the active year's dates, and loads all fee
 * line items for the year, keeping only those whose fee group is LATEFEE and handing them to the
 * adapter. Add and delete change the adapter at once. Add removes its row again on any failed
 * answer; delete puts its row back only when the request fails without a connection; any answer
 * that reaches the success path reloads from the server. Update changes nothing locally and
 * reloads on any HTTP success. While the fragment is resumed, a local broadcast with the
 * LATEFEE_REFRESH action also triggers a reload, and pending calls are canceled when the view is
 * destroyed.
 */
package ca.elvenix.SmartSchool.advschoolfee_config.adapter.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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
import ca.elvenix.SmartSchool.advschoolfee_config.adapter.adapter.AdvLateFeeAdapter;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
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
 * Retrofit's enqueue delivers callbacks on the main thread on Android, so the fields below are
 * read and written from one thread only.
 */
public class AdvLateFeeLevelFragment extends Fragment {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the bound views below
     * must not be touched after that.
     */
    Unbinder unbinder;
    @BindView(R.id.recyclerView_late_fee)
    RecyclerView recyclerViewLateFee;
    @BindView(R.id.txt_schoolYear)
    TextView txt_schoolYear;
    @BindView(R.id.year_progressBar)
    ProgressBar year_progressBar;
    /**
     * Created in initLateFeeItemAdapter and holds the rows on screen; add and delete change it
     * before the server answers.
     */
    AdvLateFeeAdapter lateFeeAdapter;
    /**
     * Admin credential read once in onActivityCreated; several callbacks and dialogs read their
     * own fresh copy from SmartSchoolApp instead.
     */
    CredentialBean entity;
    /**
     * Late-fee rows from the last load. The same list object is cleared and refilled, either from
     * server results or, after a dialog submit, from the adapter's current rows.
     */
    private List<FeeLineItemModel> lateFeeLevelFeeList = new ArrayList<>();
    /**
     * Drop-down choices for the charge type, filled in onActivityCreated; the chosen text is sent
     * to the server exactly as listed.
     */
    private List<String> lateFeeType = new ArrayList<String>();
    /**
     * Every fee row of every group from the last load; replaced by the response's list on each
     * successful load, so it may become null.
     */
    private List<FeeLineItemModel> generalLevelFeeResults=new ArrayList<>();
    /**
     * Returned by getSchoolYears and rebuilt from yearBeans on each call; callers get this same
     * list object.
     */
    private List<String> schoolYearList = new ArrayList<>();
    /**
     * Shared by the add and update dialogs: whether the fee being submitted is the default fee.
     * Written by the radio listeners and, in the update dialog, again at submit.
     */
    Boolean defaultValue=false;
    /**
     * Years from the last successful year-list response; null until that response arrives.
     */
    private List<ActiveYearParams> yearBeans;
    /**
     * schoolYear starts as the admin's year and is the year used for loading and for new items;
     * the two dates come from the first active entry in the year list.
     */
    private String schoolYear, schoolStartDate, schoolEndDate;
    /**
     * Handle kept so onDestroyView can cancel the request.
     */
    private Call<GetYearListResponse> yearListCall;
    /**
     * singleSchoolFeeApi is shared by update and delete, so only the most recently started of
     * those requests is held and can be canceled.
     */
    private Call<CommonResponse> singleSchoolFeeApi,commonResponseCall;
    private Call<GetFeeLineItems> lateLevelFeeItemsCall;
    /**
     * The latest drop-down; its own click listener uses this field to dismiss it.
     */
    private ListPopupWindow listPopupWindow;
    /**
     * A new instance is made in each onResume and the same instance is unregistered in onPause.
     */
    MyReceiver receiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment's container adds the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_late_fee_level, container, false);
        // Binding right after inflation gives the view fields their values before
        // onActivityCreated uses them.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The admin must already be signed in; the year shown and loaded comes from it, not from
        // the year-list response.
        entity = SmartSchoolApp.getInstance().getAdmin();
        schoolYear = entity.getSchoolYear();
        txt_schoolYear.setText(schoolYear);
        // The year list and the fee load run at the same time. The adapter is created before the
        // load request so its callback has an adapter to hand rows to.
        getYearList();
        initLateFeeItemAdapter();
        getGeneralFeelineItemByYear(schoolYear);
        // Clearing first keeps the choices at two if onActivityCreated runs again on the same
        // instance.
        lateFeeType.clear();
        lateFeeType.add("PERCENTAGE");
        lateFeeType.add("AMOUNT");
    }

    /**
     * Fetches the school's years into yearBeans for getSchoolYears and records the start and end
     * dates of the first active year.
     */
    private void getYearList() {
        year_progressBar.setVisibility(View.VISIBLE);
        final CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity == null) {
            return;
        }
        yearListCall = SmartSchoolApp.getInstance().getApi().getYearList(entity.getSchoolId());
        yearListCall.enqueue(new Callback<GetYearListResponse>() {
            @Override
            public void onResponse(Call<GetYearListResponse> call, Response<GetYearListResponse> response) {
                // Hidden before any branch so the bar goes away on success, on an error status and
                // on a thrown exception alike.
                year_progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // The year text and field are set again from the admin, not from the
                            // response.
                            txt_schoolYear.setText(entity.getSchoolYear());
                            schoolYear = entity.getSchoolYear();
                            yearBeans = response.body().getResult();
                            // Stops at the first active year. For [inactive, active] the first
                            // pass sets both dates to "" and the second sets real dates and
                            // breaks. With no active year the last pass leaves both "". With an
                            // empty list neither date changes.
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
                        // parseError builds the message from the error response; the third
                        // argument is passed as it stands.
                        APIError error = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Covers exceptions such as a null body on a successful response; the bar is
                    // hidden again here.
                    e.printStackTrace();
                    year_progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<GetYearListResponse> call, Throwable t) {
                // Calls canceled in onDestroyView also arrive here; skipping them avoids touching
                // the view or showing a toast after the view is gone.
                if (!call.isCanceled()) {
                    year_progressBar.setVisibility(View.GONE);
                    System.out.println(t.getMessage());
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Returns the school-year names from the last year-list response. With yearBeans null or
     * empty, the list is returned unchanged, which is empty until a response with years has
     * arrived.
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
     * One row per line item in a vertical list. The adapter receives the activity and this
     * fragment instance.
     */
    private void initLateFeeItemAdapter() {
        recyclerViewLateFee.setLayoutManager(new LinearLayoutManager(getActivity()));
        lateFeeAdapter = new AdvLateFeeAdapter(getActivity(), AdvLateFeeLevelFragment.this);
        recyclerViewLateFee.setAdapter(lateFeeAdapter);
    }

    /**
     * ButterKnife routes clicks on the add-more view here; the id check keeps other ids from
     * opening the dialog.
     */
    @OnClick({R.id.txt_add_more_late_fee})
    public void onclick(View v) {
        if (v.getId() == R.id.txt_add_more_late_fee){
            addLateFeeDialog();
        }
    }

    /**
     * Builds the add dialog. Only a submit that passes the checks adds a row and sends the
     * request; other presses leave the dialog open.
     */
    private void addLateFeeDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_late_fee, null);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.add_late_fee);
        builder.setView(view);
        builder.setCancelable(true);

        final TextView txtLateFeeId = view.findViewById(R.id.txt_late_fee_id);
        final TextView txtLateFeeType = view.findViewById(R.id.txt_late_fee_type);
        final TextView txtLateFeeValue = view.findViewById(R.id.txt_late_fee_value);
        final TextView txtLateFeeDefault = view.findViewById(R.id.txt_late_fee_default);
        final EditText etLateFeeName = view.findViewById(R.id.et_late_fee_name);
        final SegmentedGroup sgLateFeeType = view.findViewById(R.id.sgLateFeeType);
        final RadioButton rbDefaultTrue = view.findViewById(R.id.rb_default_true_late_fee);
        final RadioButton rbDefaultFalse = view.findViewById(R.id.rb_default_false_late_fee);

        // Starts from the layout's checked state, because the listener below fires only when the
        // selection changes.
        defaultValue=rbDefaultTrue.isChecked();
        // Any checked id other than the true button counts as not default.
        sgLateFeeType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_default_true_late_fee) {
                    defaultValue = true;
                } else {
                    defaultValue = false;
                }
            }
        });
        // The type field is not typed into; tapping it opens the drop-down of allowed types.
        txtLateFeeType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_drop_down_to_select_transport_fee_option(txtLateFeeType, "type");
            }
        });

        // A null listener here, with the real one set in onShow, keeps the dialog from closing on
        // its own, so a failed check leaves it open. The button only exists once the dialog is
        // shown.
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
            public void onShow(final DialogInterface dialogInterface) {
                // Read again at show time; a null admin here makes the submit throw, which the
                // catch below turns into a toast.
                final CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
                Button submitButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                submitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // All three fields must be non-empty. The name is trimmed before the
                            // check; the type and value are checked as they are.
                            if (!etLateFeeName.getText().toString().trim().isEmpty() && !txtLateFeeType.getText().toString().isEmpty()&& !txtLateFeeValue.getText().toString().isEmpty()) {
                                // A new line item id is one past the highest id now shown; with an
                                // empty or absent adapter it gets 1.
                                int itemCount = 1;
                                // For shown ids 2 and 5 the loop gives max(1, 3) = 3, then max(3,
                                // 6) = 6, so the new item gets 6.
                                if (lateFeeAdapter != null) {
                                    for (FeeLineItemModel item : lateFeeAdapter.getallFeedetails()) {
                                        itemCount = Math.max(itemCount, (int) item.getLineItemId() + 1);
                                    }
                                }
                                // Description repeats the name. A late fee is always one unit of
                                // the entered price, scoped to the school, neither fixed nor
                                // mandatory.
                                FeeLineItemModel transportfeeConfigModel=new FeeLineItemModel();
                                transportfeeConfigModel.setFeeName(etLateFeeName.getText().toString().trim());
                                transportfeeConfigModel.setFeeDescription(etLateFeeName.getText().toString().trim());
                                transportfeeConfigModel.setChargeType(txtLateFeeType.getText().toString());
                                transportfeeConfigModel.setSchoolYear(schoolYear);
                                // A non-numeric value throws here, before the row is added or
                                // sent, so the catch shows the message, the adapter stays
                                // untouched and the dialog stays open.
                                transportfeeConfigModel.setPricePerUnit(Double.parseDouble(txtLateFeeValue.getText().toString()));
                                transportfeeConfigModel.setFeeGroup("LATEFEE");
                                transportfeeConfigModel.setSchoolId(entity.getSchoolId());
                                transportfeeConfigModel.setDefaultFee(defaultValue);
                                transportfeeConfigModel.setDeleted(false);
                                transportfeeConfigModel.setNumberOfUnits(1.0);
                                transportfeeConfigModel.setLineItemId(itemCount);
                                transportfeeConfigModel.setFixedFee(false);
                                transportfeeConfigModel.setMandatoryFee(false);
                                transportfeeConfigModel.setFeeScope("SCHOOL");
                                transportfeeConfigModel.setCreatedBy(entity.getEmailId());
                                transportfeeConfigModel.setCreatedOn(Utility.getCurrentDate());

                                    // The row is added to the adapter before the server answers. A
                                    // successful save then reloads the list from the server, which
                                    // replaces this local copy; a failed one removes it.
                                    if (lateFeeAdapter != null) {
                                        lateFeeAdapter.addSingleItem(transportfeeConfigModel);
                                    }
                                // Sent after the local add; the callback removes that same object
                                // again if the save fails.
                                addLateFeeLevelFeeItem(transportfeeConfigModel);

                                // Dismissed only after the request is sent; the checks and the
                                // parse above all run first.
                                dialogInterface.dismiss();
                            } else {
                                // Only the first empty field gets an error per press, checked in
                                // the order name, type, value.
                                if (etLateFeeName.getText().toString().trim().isEmpty()) {
                                    etLateFeeName.requestFocus();
                                    etLateFeeName.setError("isEmpty");
                                } else if (txtLateFeeType.getText().toString().isEmpty()) {
                                    txtLateFeeType.requestFocus();
                                    txtLateFeeType.setError("isEmpty");
                                } else if (txtLateFeeValue.getText().toString().isEmpty()) {
                                    txtLateFeeValue.requestFocus();
                                    txtLateFeeValue.setError("isEmpty");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // Runs on every press, whether the item was saved, rejected or threw, so
                        // the list always mirrors the adapter, including any row just added
                        // locally.
                        lateFeeLevelFeeList.clear();
                        lateFeeLevelFeeList.addAll(lateFeeAdapter.getallFeedetails());
                    }
                });

            }
        });
        alertDialog.show();
    }

    /**
     * Shows the type choices in a pop-up under the given text view and writes the chosen value
     * back into it.
     */
    private void show_drop_down_to_select_transport_fee_option(final TextView textView, final String which) {
        try {
            listPopupWindow = new ListPopupWindow(getActivity());
            // Only the "type" key sets a list of choices; it is the only key the dialogs pass.
            if (which.equalsIgnoreCase("type")) {
                listPopupWindow.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_dropdown_item, lateFeeType));
            }
            listPopupWindow.setAnchorView(textView);
            // A fixed width of 400 pixels; the height fits the items.
            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (which.equalsIgnoreCase("type")) {
                        // This text is what the submit check reads and what is sent as the charge
                        // type; the black color marks a chosen value.
                        textView.setText(lateFeeType.get(position));
                        textView.setTextColor(getResources().getColor(R.color.black));

                    }
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Saves one new item. Success reloads the list, which replaces the local row; an error status,
     * an HTTP error or a network failure removes the local row again.
     */
    public void addLateFeeLevelFeeItem(final FeeLineItemModel transportFeeLevelFeeConfig) {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        commonResponseCall = SmartSchoolApp.getInstance().getApi().addSingleTransportFeeitem(transportFeeLevelFeeConfig);
        commonResponseCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // The progress shown at the start is hidden before any branch, whatever the
                // outcome.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        // Reloading brings in the server's stored copy of the new row.
                        if (response.body().isStatus()) {
                            getGeneralFeelineItemByYear(schoolYear);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            removeLocalItem(transportFeeLevelFeeConfig);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        removeLocalItem(transportFeeLevelFeeConfig);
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
                // A canceled call leaves the local row in place; by then the view is being
                // destroyed.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    removeLocalItem(transportFeeLevelFeeConfig);
                    Toast.makeText(getActivity(), "Failure " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Loads every fee line item of the school for the given year and shows those in the late-fee
     * group. The parameter, not the field, picks the year.
     */
    public void getGeneralFeelineItemByYear(String schoolYear) {
        Utility.showProgress(getActivity(), getString(R.string.processing));
           final CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity == null) {
            return;
        }
        lateLevelFeeItemsCall = SmartSchoolApp.getInstance().getApi().getGeneralFeeLineItemByYear(entity.getSchoolId(), schoolYear);
        lateLevelFeeItemsCall.enqueue(new Callback<GetFeeLineItems>() {
            @Override
            public void onResponse(Call<GetFeeLineItems> call, Response<GetFeeLineItems> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            if (generalLevelFeeResults != null) {
                                generalLevelFeeResults.clear();
                            }
                            // The response's list replaces the field; it may be null, which the
                            // next check handles.
                            generalLevelFeeResults = response.body().getResult();
                            lateFeeLevelFeeList.clear();
                            if (generalLevelFeeResults != null && generalLevelFeeResults.size() > 0) {
                                lateFeeLevelFeeList.clear();
                                for (int i = 0; i < generalLevelFeeResults.size(); i++) {
                                    // Group names match without case, and null groups are skipped.
                                    // For groups LATEFEE, TUITION, null and latefee, two rows are
                                    // kept.
                                    if (generalLevelFeeResults.get(i).getFeeGroup() != null && generalLevelFeeResults.get(i).getFeeGroup().equalsIgnoreCase("LATEFEE")) {
                                        lateFeeLevelFeeList.add(generalLevelFeeResults.get(i));
                                    }
                                }
                                // The adapter receives the list even when no late fee matched, so
                                // rows from an earlier load do not stay on screen.
                                lateFeeAdapter.addItem(lateFeeLevelFeeList);
                            } else {
                                // An empty or null result still clears the adapter by passing the
                                // empty list, then reports no data.
                                lateFeeAdapter.addItem(lateFeeLevelFeeList);
                                Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // On a false status the adapter keeps whatever it showed before.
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
                // Progress is hidden for canceled calls too.
                Utility.hideProgress();
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Builds the edit dialog for a row, prefilled from its model. Submit sends an edited copy; the
     * shown row changes only when the reload after the answer arrives.
     */
    public void updateLateFeeDialog(final FeeLineItemModel transportfeeConfigModel,final int position, final Boolean isChecked) {
        try{
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_late_fee, null);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.update_late_fee);
        builder.setView(view);
        builder.setCancelable(true);

        // Same layout as the add dialog, so the same fields and checks apply.
        final TextView txtLateFeeId = view.findViewById(R.id.txt_late_fee_id);
        final TextView txtLateFeeType = view.findViewById(R.id.txt_late_fee_type);
        final TextView txtLateFeeValue = view.findViewById(R.id.txt_late_fee_value);
        final EditText etLateFeeName = view.findViewById(R.id.et_late_fee_name);
        final SegmentedGroup sgLateFeeType = view.findViewById(R.id.sgLateFeeType);
        final RadioButton rb_true_late_fee = view.findViewById(R.id.rb_default_true_late_fee);
        final RadioButton rbDefaultFalse = view.findViewById(R.id.rb_default_false_late_fee);

        etLateFeeName.setText(transportfeeConfigModel.getFeeName());
        txtLateFeeType.setText(transportfeeConfigModel.getChargeType());
        // A price of 5 shows as "5.0", which parses back to the same value on submit.
        txtLateFeeValue.setText(String.valueOf(transportfeeConfigModel.getPricePerUnit()));
        // Shows the row number, not the line item id: position 0 shows "1". It is made
        // non-focusable so it cannot be edited.
        txtLateFeeId.setText(String.valueOf((position + 1)));
        txtLateFeeId.setFocusable(false);

        // Checked before the listener below is attached, so prefilling does not write
        // defaultValue.
        if (transportfeeConfigModel.isDefaultFee()) {
            rb_true_late_fee.setChecked(true);
        } else {
            rbDefaultFalse.setChecked(true);
        }
        sgLateFeeType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_default_true_late_fee) {
                    defaultValue = true;
                } else {
                    defaultValue = false;
                }
            }
        });
        txtLateFeeType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_drop_down_to_select_transport_fee_option(txtLateFeeType, "type");
            }
        });
        builder.setPositiveButton(R.string.update, null);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        final AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialogInterface) {
                final CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
                Button submitButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                submitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (!etLateFeeName.getText().toString().trim().isEmpty() && !txtLateFeeType.getText().toString().isEmpty() && !txtLateFeeValue.getText().toString().isEmpty()) {

                                // Read straight from the radio button at submit, which overrides
                                // whatever the listener stored.
                                if (rb_true_late_fee.isChecked()) {
                                    defaultValue = App_Constants.TRUE;
                                } else {
                                    defaultValue = App_Constants.FALSE;
                                }
                                // A new object is sent rather than the shown one being changed, so
                                // the row on screen keeps its old values until the reload.
                                FeeLineItemModel transportfeeConfigModelEdit=new FeeLineItemModel();
                                // The server id, line item id and creation fields come from the
                                // original, so the copy refers to the same stored item; only the
                                // updated-by and updated-on fields are new.
                                transportfeeConfigModelEdit.setId(transportfeeConfigModel.getId());
                                transportfeeConfigModelEdit.setFeeName(etLateFeeName.getText().toString().trim());
                                transportfeeConfigModelEdit.setFeeDescription(etLateFeeName.getText().toString().trim());
                                transportfeeConfigModelEdit.setChargeType(txtLateFeeType.getText().toString());
                                transportfeeConfigModelEdit.setSchoolYear(schoolYear);
                                transportfeeConfigModelEdit.setFeeGroup("LATEFEE");
                                transportfeeConfigModelEdit.setDeleted(false);
                                transportfeeConfigModelEdit.setPricePerUnit(Double.parseDouble(txtLateFeeValue.getText().toString()));
                                transportfeeConfigModelEdit.setSchoolId(entity.getSchoolId());
                                // This later call wins, so the item is saved under the admin's
                                // year.
                                transportfeeConfigModelEdit.setSchoolYear(entity.getSchoolYear());
                                transportfeeConfigModelEdit.setDefaultFee(defaultValue);
                                transportfeeConfigModelEdit.setCreatedBy(transportfeeConfigModel.getCreatedBy());
                                transportfeeConfigModelEdit.setUpdatedBy(entity.getEmailId());
                                transportfeeConfigModelEdit.setUpdatedOn(Utility.getCurrentDate());
                                transportfeeConfigModelEdit.setCreatedOn(transportfeeConfigModel.getCreatedOn());
                                transportfeeConfigModelEdit.setNumberOfUnits(1.0);
                                transportfeeConfigModelEdit.setLineItemId(transportfeeConfigModel.getLineItemId());
                                transportfeeConfigModelEdit.setFixedFee(false);
                                transportfeeConfigModelEdit.setMandatoryFee(false);
                                transportfeeConfigModelEdit.setFeeScope("SCHOOL");
                                // No local change here; the callback reloads the list.
                                updateSingleLateFeeConfig(transportfeeConfigModelEdit, false);
                                dialogInterface.dismiss();
                            } else {
                                if (etLateFeeName.getText().toString().trim().isEmpty()) {
                                    etLateFeeName.requestFocus();
                                    etLateFeeName.setError("isEmpty");

                                } else if (txtLateFeeType.getText().toString().isEmpty()) {
                                    txtLateFeeType.requestFocus();
                                    txtLateFeeType.setError("isEmpty");
                                } else if (txtLateFeeValue.getText().toString().isEmpty()) {
                                    txtLateFeeValue.requestFocus();
                                    txtLateFeeValue.setError("isEmpty");

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // Runs on every press, as in the add dialog, copying the adapter's rows
                        // into the list.
                        lateFeeLevelFeeList.clear();
                        lateFeeLevelFeeList.addAll(lateFeeAdapter.getallFeedetails());
                    }
                });
            }
        });
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Sends an edited item. Any HTTP success reloads the list before the status is read, so the
     * screen shows the server's state whether or not the update took.
     */
    public void updateSingleLateFeeConfig(final FeeLineItemModel feeLineItemModel, final Boolean isChecked) {
        singleSchoolFeeApi = SmartSchoolApp.getInstance().getApi().updateTransportationFeeItem(feeLineItemModel);
        singleSchoolFeeApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // No progress is shown by this method, but one is hidden here on any answer.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        getGeneralFeelineItemByYear(schoolYear);
                        if (response.body().isStatus()) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // HTTP errors show the parsed message and do not reload.
                        APIError error = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // Canceled calls show nothing.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Asks for confirmation before deleting. position is the row's index in the adapter when the
     * user tapped it, and is what gets removed locally.
     */
    public void deleteLateFeeDialog(final FeeLineItemModel transportfeeConfigModel, final int position) {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .create();
        alertDialog.setTitle(getContext().getString(R.string.remove));
        alertDialog.setMessage(getContext().getString(R.string.sure_to_remove_feeitem));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getContext().getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (lateFeeAdapter != null) {
                            // The row is removed locally as soon as the user confirms. The
                            // server's answer then reloads the list from the server.
                            lateFeeAdapter.removeItem(position);
                        }
                        // The model, not the position, goes to the server.
                        deleteLateLevelFeeConfig(transportfeeConfigModel);
                    }
                });
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // No removes nothing and only closes the dialog.
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
    }

    /**
     * Sends the delete request. On any answer the list reloads from the server, and the server's
     * message or error body is shown; without a connection the row comes back.
     */
    public void deleteLateLevelFeeConfig(final FeeLineItemModel feeLineItemModel) {
        Utility.showProgress(getActivity(),getString(R.string.processing));
        singleSchoolFeeApi = SmartSchoolApp.getInstance().getApi().deleteGeneralFeeLineItem(feeLineItemModel);
        singleSchoolFeeApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // Every answer reloads, so a row the server kept comes back and a row it removed
                // stays gone.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            getGeneralFeelineItemByYear(schoolYear);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            getGeneralFeelineItemByYear(schoolYear);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        getGeneralFeelineItemByYear(schoolYear);
                        APIError error = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(),  getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // Progress is hidden even for canceled calls.
                Utility.hideProgress();
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (lateFeeAdapter != null) {
                        // Only a failed connection puts the row back locally; there was no server
                        // answer to reload from.
                        lateFeeAdapter.addSingleItem(feeLineItemModel);
                    }
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Registered while resumed only, so refresh broadcasts that arrive while paused are
        // missed.
        receiver = new MyReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter(App_Constants.LATEFEE_REFRESH));
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the instance registered in the matching onResume.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    @Override
    public void onDestroyView() {
        // Cancels pending requests; their onFailure handlers check isCanceled and skip UI work.
        super.onDestroyView();
        if (lateLevelFeeItemsCall != null) {
            lateLevelFeeItemsCall.cancel();
        }
        if (yearListCall != null) yearListCall.cancel();
        if (commonResponseCall != null) commonResponseCall.cancel();
        if (singleSchoolFeeApi != null) singleSchoolFeeApi.cancel();
        // Unbinding comes last, after the requests are canceled and the progress is hidden.
        Utility.hideProgress();
        if (unbinder != null) unbinder.unbind();
    }

    /**
     * Finds the row with indexOf, so it depends on FeeLineItemModel's equals matching the object
     * that was added; when nothing matches, no row is removed.
     */
    private void removeLocalItem(FeeLineItemModel item) {
        if (lateFeeAdapter != null) {
            int index = lateFeeAdapter.getallFeedetails().indexOf(item);
            if (index >= 0) {
                lateFeeAdapter.removeItem(index);
            }
        }
    }

    /**
     * Reloads with the fragment's current school year.
     */
    public void refresh() {
        getGeneralFeelineItemByYear(schoolYear);
    }

    /**
     * Reloads the list on each local broadcast with the action registered in onResume; the
     * intent's contents are not read.
     */
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    }
}
