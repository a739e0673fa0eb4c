/*
 * Lets an administrator list, add, edit and delete the late fee line items of the signed-in
 * admin's school year, using asynchronous Retrofit calls. On creation the fragment loads the year
 * list and every fee line item of the year, keeps only those whose fee group is LATEFEE, and
 * passes them to the adapter that fills the recycler view. The add, update and delete dialogs
 * build a FeeLineItemModel from the form and send it to the API, and most outcomes end by
 * reloading the list through getGeneralFeelineItemByYear. Adding and deleting change the adapter
 * before the server answers, and a refused or failed add removes its row again. The dialogs share
 * the defaultValue flag and the txtLateFeeValue field with the type drop-down, and onDestroyView
 * cancels pending calls before the bound views are released.
 */
package ca.elvenix.SmartSchool.schoolfee.config.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.schoolfee.config.adpter.LateFeeLevelAdapters;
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

public class LateFeeLevelFragment extends Fragment {

    /**
     * School year used for every load and every new item; it starts as the admin's school year and
     * is set to that same value again once the year list answers.
     */
    private String schoolYear;
    @BindView(R.id.txt_schoolYear)
    TextView txt_schoolYear;
    /**
     * Visible while the year list request runs; hidden on any response or on a failure that was
     * not a cancel.
     */
    @BindView(R.id.year_progressBar)
    ProgressBar year_progressBar;
    @BindView(R.id.recyclerView_late_fee)
    RecyclerView recyclerViewLateFee;
    /**
     * Read once in onActivityCreated and used only for the starting school year; the other methods
     * fetch the admin again into locals.
     */
    CredentialBean entity;
    /**
     * Kept so onDestroyView can release the ButterKnife bindings made in onCreateView, which
     * clears the bound view fields.
     */
    Unbinder unbinder;
    /**
     * A new popup is built on every drop-down open; the item click listener dismisses it through
     * this field.
     */
    private ListPopupWindow listPopupWindow;
    /**
     * Holds the rows on screen; the dialogs read it to compute new line item ids and to refill
     * lateFeeLevelFeeList.
     */
    LateFeeLevelAdapters lateFeeAdapter;
    /**
     * Pending add request, kept so onDestroyView can cancel it.
     */
    private Call<CommonResponse> commonResponseCall;
    /**
     * Pending load of the year's fee line items; each reload replaces the reference.
     */
    private Call<GetFeeLineItems> lateLevelFeeItemsCall;
    /**
     * Used by both update and delete, so it holds only the most recent of those requests, and only
     * that one is cancelled in onDestroyView.
     */
    private Call<CommonResponse> singleSchoolFeeApi;
    /**
     * Late fee items only: rebuilt from each server result filtered on the LATEFEE group, and
     * refilled from the adapter after every dialog submit click.
     */
    private List<FeeLineItemModel> lateFeeLevelFeeList = new ArrayList<>();
    /**
     * The two charge types the drop-down offers; picking PERCENTAGE caps the value at
     * maxAllowedPercentage, any other pick at maxAllowedPercentageInfinity.
     */
    private List<String> lateFeeType = new ArrayList<>();
    /**
     * Every fee line item of the year as last returned by the server, whatever its group.
     */
    private List<FeeLineItemModel> generalLevelFeeResults = new ArrayList<>();
    /**
     * getSchoolYears returns this list object itself, so callers share it and a later call refills
     * it in place.
     */
    private List<String> schoolYearList = new ArrayList<>();
    /**
     * Null until the year list request succeeds with a true status.
     */
    private List<ActiveYearParams> yearBeans;
    private Call<GetYearListResponse> yearListCall;
    /**
     * Default flag for the item being submitted, set by the radio group of whichever dialog is
     * open; the update dialog overwrites it from its radio button when submitting.
     */
    Boolean defaultValue = false;
    private String schoolEndDate, schoolStartDate;
    /**
     * Value field of the most recently opened dialog; both dialogs assign it so the type drop-down
     * applies its range filter to the field that is actually on screen.
     */
    TextView txtLateFeeValue;
    /**
     * Upper bound for a PERCENTAGE value, giving a range of 0 to 100.
     */
    double maxAllowedPercentage = 100.00;
    /**
     * Upper bound for any other charge type, which with the two choices offered means AMOUNT.
     */
    double maxAllowedPercentageInfinity = 10000000.00;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_late_fee_level, container, false);
        // Binds the @BindView fields and the @OnClick handler to this view; the bound fields are
        // usable from here until onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling makes Retrofit report the call to onFailure with isCanceled() true, and each
        // failure callback checks that to skip its toasts and view changes.
        if (yearListCall != null) yearListCall.cancel();
        if (lateLevelFeeItemsCall != null) lateLevelFeeItemsCall.cancel();
        if (commonResponseCall != null) commonResponseCall.cancel();
        if (singleSchoolFeeApi != null) singleSchoolFeeApi.cancel();
        // Hidden here because a cancelled add, year list or update leaves the progress dialog up
        // in its own callback.
        Utility.hideProgress();
        if (unbinder != null) unbinder.unbind();
    }

    /**
     * Removes the row the add dialog placed in the adapter before the server answered; it takes
     * whatever row is last, so it relies on that row still being last. With no adapter or no rows
     * it does nothing.
     */
    private void removeUnsavedLateFee() {
        if (lateFeeAdapter != null && lateFeeAdapter.getItemCount() > 0) {
            lateFeeAdapter.removeItem(lateFeeAdapter.getItemCount() - 1);
        }
    }

    /**
     * Runs after onCreateView, so the bound views exist; the adapter is created before the fee
     * list request is sent because that request's response hands its rows to lateFeeAdapter.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The subtitle call below casts the host to HomeActivity, so this fragment can only sit in
        // that activity.
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.late_fee));
        // The signed-in admin supplies the school year shown on screen and passed to the first
        // load.
        entity = SmartSchoolApp.getInstance().getAdmin();
        schoolYear = entity.getSchoolYear();
        txt_schoolYear.setText(schoolYear);
        getYearList();
        initLateFeeItemAdapter();
        getGeneralFeelineItemByYear(schoolYear);
        // Cleared first so the drop-down keeps exactly these two choices when the view is created
        // again for the same fragment instance.
        lateFeeType.clear();
        lateFeeType.add("PERCENTAGE");
        lateFeeType.add("AMOUNT");
    }

    /**
     * Fetches the school's year list from the API and stores the active year's dates.
     */
    private void getYearList() {
        year_progressBar.setVisibility(View.VISIBLE);
        final CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();

        if (entity == null) return;
        // The request is keyed by school id only; each returned year carries its own school year,
        // dates and active flag.
        yearListCall = SmartSchoolApp.getInstance().getApi().getYearList(entity.getSchoolId());

        // enqueue runs the request in the background and, on Android, delivers both callbacks on
        // the main thread, so they may change views directly.
        yearListCall.enqueue(new Callback<GetYearListResponse>() {
            @Override
            public void onResponse(Call<GetYearListResponse> call, Response<GetYearListResponse> response) {
                year_progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        // An HTTP success can still carry a false status; then nothing is stored
                        // and yearBeans keeps its previous value.
                        if (response.body().isStatus()) {
                            txt_schoolYear.setText(entity.getSchoolYear());
                            schoolYear = entity.getSchoolYear();
                            // Kept for getSchoolYears, which reads the school year of each entry.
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
                        // A non-2xx reply is turned into an APIError by the shared parser and its
                        // message shown as a toast.
                        APIError error = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception while handling the reply, such as a null body, is logged and
                    // the spinner hidden again.
                    e.printStackTrace();
                    year_progressBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<GetYearListResponse> call, Throwable t) {
                // A cancelled call comes from onDestroyView, when the views may already be gone,
                // so nothing is shown.
                if (!call.isCanceled()) {
                    year_progressBar.setVisibility(View.GONE);
                    System.out.println(t.getMessage());
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * @return the school years taken from the loaded year list
     */
    public List<String> getSchoolYears() {
        try {
            // Before the year list loads, or when it comes back empty, the previous contents are
            // returned unchanged, which at first is an empty list.
            if (yearBeans != null && yearBeans.size() > 0) {
                // Cleared before refilling so repeated calls do not append the same years twice;
                // two loaded years always give a list of exactly two entries.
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
     * Sets up the recycler view and its late fee adapter.
     */
    private void initLateFeeItemAdapter() {
        // A LinearLayoutManager lays the rows out vertically by default.
        recyclerViewLateFee.setLayoutManager(new LinearLayoutManager(getActivity()));
        lateFeeAdapter = new LateFeeLevelAdapters(getActivity(), LateFeeLevelFragment.this);
        // Must be set before any load response arrives, since getGeneralFeelineItemByYear passes
        // its rows to lateFeeAdapter.
        recyclerViewLateFee.setAdapter(lateFeeAdapter);
    }

    /**
     * ButterKnife wires this handler to the add link when the view is bound in onCreateView.
     */
    @OnClick({R.id.txt_add_more_late_fee})
    public void onclick(View v) {
        if (v.getId() == R.id.txt_add_more_late_fee) {
            addLateFeeDialog();
        }
    }

    /**
     * Shows a dialog for adding a late fee item.
     */
    private void addLateFeeDialog() {
        LayoutInflater factory = LayoutInflater.from(getActivity());
        // Inflated with a null parent because the AlertDialog supplies the window the view is
        // placed in.
        final View view = factory.inflate(R.layout.dialog_add_late_fee, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.add_late_fee);
        builder.setView(view);
        builder.setCancelable(true);

        final TextView txtLateFeeId = view.findViewById(R.id.txt_late_fee_id);
        final TextView txtLateFeeType = view.findViewById(R.id.txt_late_fee_type);
        // Assigned to the field rather than a local because the type drop-down sets the value
        // range filter through the field.
        txtLateFeeValue = view.findViewById(R.id.txt_late_fee_value);
        final TextView txtLateFeeDefault = view.findViewById(R.id.txt_late_fee_default);
        final EditText etLateFeeName = view.findViewById(R.id.et_late_fee_name);
        final SegmentedGroup segmentedGroup = view.findViewById(R.id.sgLateFeeType);
        final RadioButton rbDefaultTrue = view.findViewById(R.id.rb_default_true_late_fee);
        final RadioButton rbDefaultFalse = view.findViewById(R.id.rb_default_false_late_fee);
        // Starts from the layout's checked state so an untouched radio group still yields a value;
        // the listener below keeps the flag in step after that.
        defaultValue = rbDefaultTrue.isChecked();

        segmentedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any checked id other than the true button counts as false.
                if (i == R.id.rb_default_true_late_fee) {
                    defaultValue = true;
                } else {
                    defaultValue = false;
                }
            }
        });

        txtLateFeeType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a type here also sets the range filter on the value field.
                show_drop_down_to_select_transport_fee_option(txtLateFeeType, "type");
            }
        });

        // The null listener keeps the builder from installing its own, which would close the
        // dialog on every click; the real handler is attached in onShow so failed validation
        // leaves the dialog open.
        builder.setPositiveButton(R.string.submit, null);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        final AlertDialog alertDialog = builder.create();
        // The positive button exists only once the dialog is shown, so its click handler is
        // attached in onShow.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialogInterface) {
                // The admin is read again at show time; its school id and email go into the new
                // item.
                final CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
                final Button btnTest = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                btnTest.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        try {
                            // All three fields must be filled; the name is trimmed before the
                            // check, the type and value are not.
                            if (!etLateFeeName.getText().toString().trim().isEmpty() && !txtLateFeeType.getText().toString().isEmpty()
                                    && !txtLateFeeValue.getText().toString().isEmpty()) {
                                // The new line item id is one past the highest id currently shown,
                                // and an empty or missing adapter gives id 1.
                                int lineItemSize = 1;
                                if (lateFeeAdapter != null) {
                                    // For items with line item ids 1, 2 and 5 the loop ends with
                                    // 6; with no items it stays 1.
                                    for (FeeLineItemModel item : lateFeeAdapter.getallFeedetails()) {
                                        lineItemSize = Math.max(lineItemSize, (int) item.getLineItemId() + 1);
                                    }
                                }

                                FeeLineItemModel feeLineItem = new FeeLineItemModel();
                                feeLineItem.setFeeName(etLateFeeName.getText().toString().trim());
                                // The description repeats the name, since the form has no separate
                                // description field.
                                feeLineItem.setFeeDescription(etLateFeeName.getText().toString().trim());
                                feeLineItem.setChargeType(txtLateFeeType.getText().toString());
                                feeLineItem.setSchoolYear(schoolYear);

                                // parseDouble throws NumberFormatException on text such as a lone
                                // dot; the catch below shows its message and, as dismiss is never
                                // reached, the dialog stays open.
                                feeLineItem.setPricePerUnit(Double.parseDouble(txtLateFeeValue.getText().toString()));
                                // LATEFEE is the group getGeneralFeelineItemByYear filters on, so
                                // this item appears in the list after a reload.
                                feeLineItem.setFeeGroup("LATEFEE");
                                feeLineItem.setSchoolId(entity.getSchoolId());
                                feeLineItem.setDefaultFee(defaultValue);

                                feeLineItem.setDeleted(false);
                                // Every late fee created here is a single unit, neither fixed nor
                                // mandatory, and scoped to the whole school.
                                feeLineItem.setNumberOfUnits(1);
                                feeLineItem.setLineItemId(lineItemSize);
                                feeLineItem.setFixedFee(false);
                                feeLineItem.setMandatoryFee(false);
                                feeLineItem.setFeeScope("SCHOOL");

                                feeLineItem.setCreatedBy(entity.getEmailId());
                                feeLineItem.setCreatedOn(Utility.getCurrentDate());
                                // The item is shown in the list before the server answers; a
                                // successful add then reloads the list from the server, and a
                                // refused or failed one removes the item again.
                                if (lateFeeAdapter != null) {
                                    lateFeeAdapter.addSingleItem(feeLineItem);
                                }
                                // The request is sent after the row is added, so a refusal or
                                // failure has a row for removeUnsavedLateFee to take out.
                                addLateFeeLevelFeeItem(feeLineItem);
                                // Dismissed only on this path; validation errors and exceptions
                                // leave the dialog open for correction.
                                dialogInterface.dismiss();
                            } else {
                                // Only the first empty field in form order gets the error and the
                                // focus.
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
                        // Runs after every click, valid or not, so lateFeeLevelFeeList matches
                        // what the adapter reports, including any row not yet stored.
                        lateFeeLevelFeeList.clear();
                        lateFeeLevelFeeList.addAll(lateFeeAdapter.getallFeedetails());
                    }
                });
            }
        });

        alertDialog.show();
    }

    /**
     * Shows a drop down below the given view to choose the late fee charge type,
     * and limits the fee value input to match the chosen type.
     */
    private void show_drop_down_to_select_transport_fee_option(final TextView textView, final String which) {
        try {
            listPopupWindow = new ListPopupWindow(getActivity());
            // Only the "type" choice gets an adapter, and it is the only value the dialogs pass.
            if (which.equalsIgnoreCase("type")) {
                listPopupWindow.setAdapter(new ArrayAdapter(getActivity(), R.layout.list_dropdown_item, lateFeeType));
            }

            listPopupWindow.setAnchorView(textView);
            // The width is in pixels, so its size on screen depends on display density.
            listPopupWindow.setWidth((int) 400);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            // Modal, so touches go to the popup while it is open rather than to the dialog behind
            // it.
            listPopupWindow.setModal(true);

            listPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
                if (which.equalsIgnoreCase("type")) {
                    // position indexes lateFeeType, the same list the popup shows, so picking the
                    // second row sets AMOUNT.
                    textView.setText(lateFeeType.get(position));
                    textView.setTextColor(getResources().getColor(R.color.black));
                    // setFilters replaces any earlier filter, so switching type resets the range:
                    // PERCENTAGE builds a MinMaxDoubleFilter with bounds 0 and 100, AMOUNT one
                    // with 0 and 10,000,000.
                    if (textView.getText().toString().equalsIgnoreCase("PERCENTAGE")) {
                        txtLateFeeValue.setFilters(new InputFilter[]{new MinMaxDoubleFilter(Double.valueOf(0), Double.valueOf(maxAllowedPercentage))});
                    } else {
                        txtLateFeeValue.setFilters(new InputFilter[]{new MinMaxDoubleFilter(Double.valueOf(0), Double.valueOf(maxAllowedPercentageInfinity))});
                    }
                }
                listPopupWindow.dismiss();
            });
            listPopupWindow.show();
        } catch (Exception e) {
            // Any exception while building or showing the popup is reported as a toast.
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends a single late fee item to the API.
     */
    public void addLateFeeLevelFeeItem(FeeLineItemModel feelistItem) {
        // The progress dialog stays up until one of the callbacks hides it.
        Utility.showProgress(getActivity(), getString(R.string.processing));
        // The call reference is kept so onDestroyView can cancel it.
        commonResponseCall = SmartSchoolApp.getInstance().getApi().addSingleTransportFeeitem(feelistItem);
        commonResponseCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        // On a true status the list is fetched again from the server instead of
                        // relying on the row added before the request.
                        if (response.body().isStatus()) {
                            getGeneralFeelineItemByYear(schoolYear);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            // A false status means the item was not stored, so the row added
                            // before the request is taken back out.
                            removeUnsavedLateFee();
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // An HTTP error also removes that row before the parsed error message is
                        // shown.
                        removeUnsavedLateFee();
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
                // A cancel comes from onDestroyView, which hides the progress itself, so nothing
                // is done here.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    removeUnsavedLateFee();
                    Toast.makeText(getActivity(), "Failure " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Loads the fee line items of the given school year and shows the late fee ones.
     */
    public void getGeneralFeelineItemByYear(String schoolYear) {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        // The admin is read again here; with no admin the request is not sent.
        final CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();

        if (entity == null) return;
        // The parameter shadows the field; every call in this class passes the schoolYear field.
        lateLevelFeeItemsCall = SmartSchoolApp.getInstance().
                getApi().getGeneralFeeLineItemByYear(entity.getSchoolId(), schoolYear);
        lateLevelFeeItemsCall.enqueue(new Callback<GetFeeLineItems>() {
            @Override
            public void onResponse(Call<GetFeeLineItems> call, Response<GetFeeLineItems> response) {
                Utility.hideProgress();

                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // clear() empties the previous result list before the field is pointed
                            // at the new one.
                            generalLevelFeeResults.clear();
                            generalLevelFeeResults = response.body().getResult();
                            // A null or empty result leaves the adapter as it was and shows a no
                            // data toast.
                            if (generalLevelFeeResults != null && generalLevelFeeResults.size() > 0) {
                                lateFeeLevelFeeList.clear();
                                for (int i = 0; i < generalLevelFeeResults.size(); i++) {
                                    // Null fee groups are skipped and the match ignores case; for
                                    // a result with groups TUITION, LATEFEE and null, exactly one
                                    // item is kept.
                                    if (generalLevelFeeResults.get(i).getFeeGroup() != null && generalLevelFeeResults.get(i).getFeeGroup().equalsIgnoreCase("LATEFEE")) {
                                        lateFeeLevelFeeList.add(generalLevelFeeResults.get(i));
                                    }
                                }


                                // With no late fee items the adapter is not called, so whatever
                                // rows it holds stay as they are.
                                if (lateFeeLevelFeeList.size() > 0) {
                                    // The adapter receives this fragment's own list object, which
                                    // the next reload clears and refills.
                                    lateFeeAdapter.addItem(lateFeeLevelFeeList);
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

                Utility.hideProgress();
                // A cancelled load shows no toast.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Shows a dialog for editing the given late fee item.
     */
    public void updateLateFeeDialog(final FeeLineItemModel feeModel, final int position, final Boolean successResponse) {
        // Inflating, filling and showing all sit in one try, so any failure is only logged and no
        // dialog appears.
        try {
            LayoutInflater factory = LayoutInflater.from(getActivity());
            final View view = factory.inflate(R.layout.dialog_add_late_fee, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.update_late_fee);
            builder.setView(view);
            builder.setCancelable(true);

            final TextView txtLateFeeId = view.findViewById(R.id.txt_late_fee_id);
            final TextView txtLateFeeType = view.findViewById(R.id.txt_late_fee_type);
            final TextView txtLateFeeValue = view.findViewById(R.id.txt_late_fee_value);
            // the type drop down applies its input filter to this field
            LateFeeLevelFragment.this.txtLateFeeValue = txtLateFeeValue;
            final EditText etLateFeeName = view.findViewById(R.id.et_late_fee_name);
            final SegmentedGroup segmentedGroup = view.findViewById(R.id.sgLateFeeType);
            final RadioButton rbDefaultTrue = view.findViewById(R.id.rb_default_true_late_fee);
            final RadioButton rbDefaultFalse = view.findViewById(R.id.rb_default_false_late_fee);

            // The form starts from the stored values of the item being edited.
            etLateFeeName.setText(feeModel.getFeeName());
            txtLateFeeType.setText(feeModel.getChargeType());
            txtLateFeeValue.setText(String.valueOf(feeModel.getPricePerUnit()));
            // The row number is one-based: the item at adapter position 0 is shown as 1.
            txtLateFeeId.setText(String.valueOf(position + 1));
            // Not focusable, so the row number cannot be edited.
            txtLateFeeId.setFocusable(false);
            // Only a stored PERCENTAGE item gets a range filter on opening, with the same 0 to 100
            // bounds the drop-down applies; an AMOUNT item gets one only after a type is picked.
            if (txtLateFeeType.getText().toString().equalsIgnoreCase("PERCENTAGE")) {
                txtLateFeeValue.setFilters(new InputFilter[]{new MinMaxDoubleFilter(Double.valueOf(0), Double.valueOf(100))});
            }
            // The radio buttons start from the item's stored default flag.
            if (feeModel.isDefaultFee()) {
                rbDefaultTrue.setChecked(true);
            } else {
                rbDefaultFalse.setChecked(true);
            }

            // This listener changes the shared flag, but the submit handler sets it again from
            // rbDefaultTrue, so the button state at submit time decides.
            segmentedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    if (i == R.id.rb_default_true_late_fee) {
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

            // As in the add dialog, the real handler is attached in onShow so failed validation
            // keeps the dialog open.
            builder.setPositiveButton(R.string.update, null);
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            final AlertDialog alertDialog = builder.create();
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(final DialogInterface dialogInterface) {
                    final CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
                    final Button btnTest = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    btnTest.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                if (!etLateFeeName.getText().toString().trim().isEmpty() && !txtLateFeeType.getText().toString().isEmpty()
                                        && !txtLateFeeValue.getText().toString().isEmpty()) {

                                    if (rbDefaultTrue.isChecked()) {
                                        defaultValue = App_Constants.TRUE;
                                    } else {
                                        defaultValue = App_Constants.FALSE;
                                    }
                                    // A new model is built rather than editing feeModel, so
                                    // feeModel itself is left unchanged.
                                    FeeLineItemModel feelistItem = new FeeLineItemModel();
                                    // The server id and, further down, the line item id are
                                    // carried over so the update names the same record.
                                    feelistItem.setId(feeModel.getId());
                                    feelistItem.setFeeName(etLateFeeName.getText().toString().trim());
                                    feelistItem.setFeeDescription(etLateFeeName.getText().toString().trim());
                                    feelistItem.setChargeType(txtLateFeeType.getText().toString());
                                    feelistItem.setSchoolYear(schoolYear);
                                    feelistItem.setFeeGroup("LATEFEE");
                                    feelistItem.setDeleted(false);

                                    feelistItem.setPricePerUnit(Double.parseDouble(txtLateFeeValue.getText().toString()));
                                    feelistItem.setSchoolId(entity.getSchoolId());
                                    // This replaces the fragment's year set a few lines above, so
                                    // the admin's school year is what is sent.
                                    feelistItem.setSchoolYear(entity.getSchoolYear());
                                    feelistItem.setDefaultFee(defaultValue);

                                    // Creator and creation date are kept from the stored item;
                                    // only the updater fields take the current admin and date.
                                    feelistItem.setCreatedBy(feeModel.getCreatedBy());
                                    feelistItem.setUpdatedBy(entity.getEmailId());
                                    feelistItem.setUpdatedOn(Utility.getCurrentDate());
                                    feelistItem.setCreatedOn(feeModel.getCreatedOn());
                                    feelistItem.setNumberOfUnits(1);
                                    feelistItem.setLineItemId(feeModel.getLineItemId());
                                    feelistItem.setFixedFee(false);
                                    feelistItem.setMandatoryFee(false);
                                    feelistItem.setFeeScope("SCHOOL");
                                    // Dismissed right after the request is queued; the outcome
                                    // arrives later as a toast and, on HTTP success, a reload.
                                    updateSingleLateFeeConfig(feelistItem, false);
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
                            // As in the add dialog, the list is refilled from the adapter after
                            // every click.
                            lateFeeLevelFeeList.clear();
                            lateFeeLevelFeeList.addAll(lateFeeAdapter.getallFeedetails());
                        }
                    });
                }
            });

            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the edited late fee item to the API and reloads the list.
     */
    public void updateSingleLateFeeConfig(final FeeLineItemModel feeModel, final Boolean successRespone) {
        // The callbacks hide the shared progress dialog, which this method does not show itself.
        singleSchoolFeeApi = SmartSchoolApp.getInstance().getApi().updateTransportationFeeItem(feeModel);
        singleSchoolFeeApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        // Any HTTP-successful reply reloads the list, whether its status is true
                        // or false, and the server's message is shown either way.
                        getGeneralFeelineItemByYear(schoolYear);
                        if (response.body().isStatus()) {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // On an HTTP error there is no reload; the edited model was never given to
                        // the adapter, so the rows still show the stored values.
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
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Asks for confirmation before removing the given late fee item.
     */
    public void deleteLateFeeDialog(final FeeLineItemModel latefeeModel, final int position) {
        // The buttons use the dialog's default handling, so either one closes the dialog after its
        // listener runs.
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        alertDialog.setTitle(getContext().getString(R.string.remove));
        alertDialog.setMessage(getContext().getString(R.string.sure_to_remove_feeitem));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getContext().getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The row is removed from the adapter before the delete request is sent,
                        // and the list is reloaded from the server once the delete is answered or
                        // fails.
                        if (lateFeeAdapter != null) {
                            lateFeeAdapter.removeItem(position);
                        }
                        // The model captured when the dialog opened is what is sent, so it still
                        // names the removed item even though position may now refer to another
                        // row.
                        deleteLateLevelFeeConfig(latefeeModel);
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
     * Deletes the given late fee item through the API and reloads the list.
     */
    public void deleteLateLevelFeeConfig(final FeeLineItemModel feeModel) {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        // Shares the call field with the update, replacing whatever reference it held.
        singleSchoolFeeApi = SmartSchoolApp.getInstance().getApi().deleteGeneralFeeLineItem(feeModel);
        singleSchoolFeeApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    // Every answer, true or false status and HTTP error included, fetches the list
                    // again, so the screen is rebuilt from the server's data.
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
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                Utility.hideProgress();

                // A cancelled delete skips the reload, since onDestroyView is tearing the view
                // down.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                    getGeneralFeelineItemByYear(schoolYear);
                }
            }
        });
    }
}
