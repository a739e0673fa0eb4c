/*
 * Shows and edits the transport fee line items of one school year. After onCreateView binds the
 * views, onActivityCreated loads the year list and every fee line item for the admin's year, keeps
 * the items whose fee group is TRANSPORT, and passes them to the recycler adapter. The add and
 * update dialogs build a FeeLineItemModel from their form fields and send it with Retrofit, and
 * the list is reloaded after a successful answer. The delete dialog removes the row from the
 * adapter and then calls the delete endpoint. The four Retrofit calls are kept in fields so that
 * onDestroyView can cancel them, and the failure callbacks skip their toasts when their call was
 * cancelled.
 */
package ca.elvenix.SmartSchool.schoolfee.config.fragments;

import android.content.DialogInterface;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.schoolfee.config.adpter.TransportationLevelFeeAdapters;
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

public class TransporatationLevelFragment extends Fragment {

    Unbinder unbinder;
    /**
     * The admin credentials, read in onActivityCreated; its school year becomes schoolYear, so the
     * admin must already be set when this fragment's activity is created.
     */
    CredentialBean entity;
    @BindView(R.id.recyclerView_transportation)
    RecyclerView recyclerViewTransportation;
    @BindView(R.id.txt_schoolYear)
    TextView txt_schoolYear;
    @BindView(R.id.txt_add_more_transportation_fee)
    TextView txt_add_more_transportation_fee;
    /**
     * The year that reloads and saved items use; onActivityCreated sets it and a successful
     * year-list answer sets it again, both times from the admin's year.
     */
    private String schoolYear;
    /**
     * Shared by all three drop-down helpers: each call replaces it, and the item listener
     * dismisses whichever popup the field holds at that moment.
     */
    private ListPopupWindow listPopupWindow;
    /**
     * The year list from the last successful getYearList answer; stays null until then, which
     * leaves getSchoolYears returning an empty list.
     */
    private List<ActiveYearParams> yearBeans;
    /**
     * Rebuilt in place by getSchoolYears, so callers get this same list object on every call.
     */
    private List<String> schoolYearList = new ArrayList<>();
    /**
     * Start and end dates left by the year loop in getYearList; an empty string means the last
     * year in the answer was not active.
     */
    private String schoolStartDate;
    private String schoolEndDate;
    /**
     * Kept in a field only so onDestroyView can cancel it.
     */
    private Call<GetYearListResponse> yearListCall;
    /**
     * Points to the most recent reload; each getGeneralFeelineItemByYear call overwrites it, so
     * onDestroyView cancels only the latest one.
     */
    private Call<GetFeeLineItems> transportationLevelFeeItemsCall;
    /**
     * Created in initTransportationAdapter, which onActivityCreated calls before the first reload
     * is enqueued.
     */
    TransportationLevelFeeAdapters transportationFeeAdapter;
    /**
     * Shared by the update and delete requests; starting one replaces the other's handle, so only
     * the latest of the two is cancelled in onDestroyView.
     */
    private Call<CommonResponse> singleSchoolFeeApi;
    /**
     * Charge type choices for the type drop-down: PERCENTAGE or AMOUNT, filled in
     * onActivityCreated.
     */
    private List<String> transportationFeeType = new ArrayList<>();
    /**
     * Fee name choices for the name drop-down, taken from App_Constants in onActivityCreated.
     */
    private List<String> transportationFeeNames = new ArrayList<>();
    /**
     * Local copy of the TRANSPORT rows; a reload fills it from the server answer, and each
     * dialog's positive handler copies it back from the adapter.
     */
    private List<FeeLineItemModel> transportationLevelFeeList = new ArrayList<>();

    /**
     * Every fee line item of the year as the server returned it, before the TRANSPORT filter.
     */
    private List<FeeLineItemModel> generalLevelFeeResults = new ArrayList<>();

    /**
     * Handle for the add request only.
     */
    private Call<CommonResponse> commonResponseCall;
    /**
     * Scope choices for show_drop_down_to_select_option; the add dialog presets SCHOOL.
     */
    private List<String> feeScopeType = new ArrayList<>();
    @BindView(R.id.year_progressBar)
    ProgressBar year_progressBar;
    /**
     * Default-fee flag for the add dialog, kept in step with the radio group by a change listener;
     * the update dialog also writes it, but its submit handler reads the radio button directly.
     */
    boolean transporttValue=true;

    public TransporatationLevelFragment() {
        // Required empty public constructor
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_transporatation_level, container, false);
        // ButterKnife fills the @BindView fields from this view, so they stay null until this line
        // runs.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancelling makes Retrofit report the call to onFailure with isCanceled true, and the
        // callbacks use that to skip toasts once the views are gone.
        if (yearListCall != null) yearListCall.cancel();
        if (transportationLevelFeeItemsCall != null) transportationLevelFeeItemsCall.cancel();
        if (commonResponseCall != null) commonResponseCall.cancel();
        if (singleSchoolFeeApi != null) singleSchoolFeeApi.cancel();
        // Needed because the failure callbacks of cancelled calls mostly skip hideProgress, so a
        // dialog shown by a pending request would otherwise stay up.
        Utility.hideProgress();
        // Unbinding after the cancels means no callback from these calls reaches views that are
        // already released.
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.transportation_fee));

        entity = SmartSchoolApp.getInstance().getAdmin();

        // A null admin would throw here; getYearList and getGeneralFeelineItemByYear check for
        // null, but this line runs first.
        schoolYear = entity.getSchoolYear();

        txt_schoolYear.setText(schoolYear);

        // The year and fee requests run in parallel; their callbacks arrive later on the main
        // thread in either order.
        getYearList();
        // Must come before the reload, because the reload callback calls addItem on
        // transportationFeeAdapter without a null check.
        initTransportationAdapter();
        getGeneralFeelineItemByYear(schoolYear);

        // Each choice list is cleared before it is filled, so a second onActivityCreated on the
        // same instance does not repeat entries.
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



    /**
     * Puts the adapter in a vertical list; the adapter receives this fragment as well as the
     * activity.
     */
    private void initTransportationAdapter() {

        recyclerViewTransportation.setLayoutManager(new LinearLayoutManager(getActivity()));
        transportationFeeAdapter = new TransportationLevelFeeAdapters(getActivity(), TransporatationLevelFragment.this);
        recyclerViewTransportation.setAdapter(transportationFeeAdapter);
    }




    /**
     * ButterKnife routes clicks on the add-more text here; the switch has a single case, so other
     * view ids do nothing.
     */
    @OnClick({R.id.txt_add_more_transportation_fee})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.txt_add_more_transportation_fee:
                addTransportationFeeDialog();
                break;
        }
    }

    /**
     * The positive button is given a null listener and re-wired in onShow, so a press that fails
     * validation or parsing leaves the dialog open instead of closing it automatically.
     */
    private void addTransportationFeeDialog() {

        // Inflated with no parent, because the dialog supplies the container when setView is
        // applied.
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_transportation_fee, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.add_transportation_fee);
        builder.setView(dialogView);
        builder.setCancelable(true);


        TextView txtTransportationFeeId = (TextView) dialogView.findViewById(R.id.txt_transportation_fee_id);
        TextView txtTransportationFeeType = (TextView) dialogView.findViewById(R.id.txt_transportation_fee_type);
        TextView txtTransportationFeeValue = (TextView) dialogView.findViewById(R.id.txt_transportation_fee_value);


        TextView txtTransportationFeeScope = (TextView) dialogView.findViewById(R.id.txt_fee_scope);

        TextView txtTransportationFeeDefault = (TextView) dialogView.findViewById(R.id.txt_transportation_fee_default);
        TextView etTransportationFeeName = (TextView) dialogView.findViewById(R.id.et_transportation_fee_name);

        // Holds the two default-fee radio buttons; its checked-change listener below keeps
        // transporttValue in step with them.
        SegmentedGroup sgTransportFeeType = (SegmentedGroup) dialogView.findViewById(R.id.sgTransportFeeType);

        RadioButton rbDefaultTrue = (RadioButton) dialogView.findViewById(R.id.rb_default_true_fee);
        RadioButton rbDefaultFalse = (RadioButton) dialogView.findViewById(R.id.rb_default_false_fee);


        // The add dialog gives the scope field no click listener, so every fee added here gets
        // scope SCHOOL, and the empty-scope check can never fail.
        txtTransportationFeeScope.setText("SCHOOL");

      // Copies the radio button's state from the layout into transporttValue, because the change
      // listener fires only on later changes.
      if(rbDefaultTrue.isChecked())
          transporttValue=true;
      else
          transporttValue=false;

        sgTransportFeeType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the true button, including -1 when the check is
                // cleared, gives false.
                if(checkedId==R.id.rb_default_true_fee)
                    transporttValue=true;
                else
                    transporttValue=false;

            }
        });


        // The name is picked from transportationFeeNames, not typed, even though the view is read
        // as a plain TextView.
        etTransportationFeeName.setOnClickListener(new View.OnClickListener() {

                                                       @Override
                                                       public void onClick(View v) {

                                                           // The "type" argument is what makes the helper
                                                           // attach the names adapter and accept a pick.
                                                           show_drop_down_to_select_transportation_name(etTransportationFeeName, "type");

                                                       }
                                                   }

        );

        txtTransportationFeeType.setOnClickListener(new View.OnClickListener() {

                                                        @Override
                                                        public void onClick(View v) {
                                                            // The "type" argument makes the helper list
                                                            // transportationFeeType; the picked value is later
                                                            // stored as the charge type.
                                                            show_drop_down_to_select_transport_fee_option(txtTransportationFeeType, "type");

                                                        }
                                                    }

        );



        builder.setPositiveButton(R.string.submit, null);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

                dialog.dismiss();
            }
        });

        final AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {

                // Read when the dialog is shown; it supplies the school id, school year and
                // creator email for the new item.
                CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();

                // The positive button exists only after the dialog is shown, so it can be wired
                // only from onShow.
                Button button = ((AlertDialog) alertDialog).getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // A non-numeric value makes Double.parseDouble throw; the catch shows the
                        // message and skips dismiss, so the user can correct the field.
                        try {


                            // All four fields must be non-empty; the else branch marks only the
                            // first empty field, checking in the order name, type, scope, value.
                            if (!etTransportationFeeName.getText().toString().isEmpty() && !txtTransportationFeeType.getText().toString().isEmpty()
                                    && !txtTransportationFeeValue.getText().toString().isEmpty() && !txtTransportationFeeScope.getText().toString().isEmpty())
                            {


                                // The new line id is one past the highest id currently shown,
                                // and an empty or missing adapter gives id 1.
                                int lineId = 1;

                                // Example: rows with ids 3 and 7 give max(1, 4, 8) = 8; ids are
                                // taken from the adapter, so rows not shown there do not count.
                                if (transportationFeeAdapter != null) {
                                    for (FeeLineItemModel item : transportationFeeAdapter.getallFeedetails()) {
                                        lineId = Math.max(lineId, (int) item.getLineItemId() + 1);
                                    }
                                }

                                // Units are fixed at 1 and the typed value is the price per unit;
                                // the description is set to the fee name.
                                FeeLineItemModel transportFeeConfigModel = new FeeLineItemModel();
                                transportFeeConfigModel.setFeeName(etTransportationFeeName.getText().toString().trim());
                                transportFeeConfigModel.setFeeDescription(etTransportationFeeName.getText().toString().trim());
                                transportFeeConfigModel.setFeeScope(txtTransportationFeeScope.getText().toString().trim());
                                transportFeeConfigModel.setChargeType(txtTransportationFeeType.getText().toString());
                                transportFeeConfigModel.setSchoolYear(schoolYear);
                                transportFeeConfigModel.setFeeGroup("TRANSPORT");
                                transportFeeConfigModel.setDeleted(false);
                                transportFeeConfigModel.setLocked(false);
                                transportFeeConfigModel.setLineItemId(lineId);
                                transportFeeConfigModel.setNumberOfUnits(1.0);
                                transportFeeConfigModel.setFixedFee(false);
                                transportFeeConfigModel.setMandatoryFee(false);
                                transportFeeConfigModel.setPricePerUnit(Double.parseDouble(txtTransportationFeeValue.getText().toString()));
                                transportFeeConfigModel.setSchoolId(entity.getSchoolId());
                                // This second year setter wins, so the stored year is the admin's
                                // year, not the schoolYear field set a few lines up.
                                transportFeeConfigModel.setSchoolYear(entity.getSchoolYear());
                                // Reads the flag kept by the radio group's listener, not the radio
                                // button itself.
                                transportFeeConfigModel.setDefaultFee(transporttValue);
                                transportFeeConfigModel.setCreatedBy(entity.getEmailId());
                                transportFeeConfigModel.setCreatedOn(Utility.getCurrentDate());


                                // The row is added to the adapter once the server accepts it, and
                                // that successful response then reloads the whole list for the year.
                                addTransportationLevelFeeItem(transportFeeConfigModel);
                                // The dialog closes as soon as the request is sent; the outcome is
                                // reported by toasts from addTransportationLevelFeeItem.
                                dialog.dismiss();
                            }

                            else {


                                if(etTransportationFeeName.getText().toString().isEmpty())
                                {
                                    etTransportationFeeName.requestFocus();
                                    etTransportationFeeName.setError("isEmpty");

                                }

                                else if(txtTransportationFeeType.getText().toString().isEmpty())
                                {
                                    txtTransportationFeeType.requestFocus();
                                    txtTransportationFeeType.setError("isEmpty");

                                }
                                else if(txtTransportationFeeScope.getText().toString().isEmpty())
                                {
                                    txtTransportationFeeScope.requestFocus();
                                    txtTransportationFeeScope.setError("isEmpty");

                                }
                                else if(txtTransportationFeeValue.getText().toString().isEmpty())
                                {
                                    txtTransportationFeeValue.requestFocus();
                                    txtTransportationFeeValue.setError("isEmpty");

                                }

                            }
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                            Log.e("printStackTrace","printStackTrace--->"+e.toString());
                            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }


                        // Runs after the try block on every press, valid or not; because the add
                        // request is still in flight, the copy holds the rows the adapter shows
                        // before the new one.
                        transportationLevelFeeList.clear();

                        transportationLevelFeeList.addAll(transportationFeeAdapter.getallFeedetails());
                    }


                });
            }
        });


        // Clearing both flags lets the dialog's text fields take focus and bring up the soft
        // keyboard.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);


        alertDialog.show();







    }

    /**
     * Only the "scope" value attaches an adapter and accepts a pick; the popup has the same
     * anchor, width and modality as the other two helpers.
     */
    private void show_drop_down_to_select_option(final TextView textView, final String which) {

        try {
            listPopupWindow = new ListPopupWindow(getActivity());
            if (which.equalsIgnoreCase("scope")) {
                listPopupWindow.setAdapter(new ArrayAdapter<String>(getActivity(),
                        R.layout.list_dropdown_item, feeScopeType));
            }

            listPopupWindow.setAnchorView(textView);

            // ListPopupWindow widths are in pixels, so this popup is 400 pixels wide on any screen
            // density.
            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            // A modal popup takes touches outside it and closes on them, so the dialog behind
            // cannot be clicked while it is open.
            listPopupWindow.setModal(true);


            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override

                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    if (which.equalsIgnoreCase("scope")) {
                        // The position indexes feeScopeType, the same list the adapter shows; the
                        // text turns black once a value is chosen.
                        textView.setText(feeScopeType.get(position));
                        textView.setTextColor(getResources().getColor(R.color.black));
                    }

                    // Dismisses the popup stored in the shared field, which is the one this
                    // listener belongs to unless another helper has run since.
                    listPopupWindow.dismiss();
                }
            })

            ;
            listPopupWindow.show();

        } catch (Exception e) {
            // Exceptions here are only printed; the popup just does not appear.
            e.printStackTrace();
        }
    }

    /**
     * Same popup pattern as the scope helper, but it lists transportationFeeType when which is
     * "type" and shows any exception message as a toast.
     */
    private void show_drop_down_to_select_transport_fee_option(final TextView textView, final String which) {

        try {
            listPopupWindow = new ListPopupWindow(getActivity());
            if (which.equalsIgnoreCase("type")) {
                listPopupWindow.setAdapter(new ArrayAdapter<String>(getActivity(),
                        R.layout.list_dropdown_item, transportationFeeType));
            }

            listPopupWindow.setAnchorView(textView);

            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            listPopupWindow.setModal(true);


            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override

                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    if (which.equalsIgnoreCase("type")) {
                        // Puts PERCENTAGE or AMOUNT into the type field; the dialogs save this
                        // text unchanged as the charge type.
                        textView.setText(transportationFeeType.get(position));
                        textView.setTextColor(getResources().getColor(R.color.black));
                    }

                    listPopupWindow.dismiss();
                }
            })

            ;
            listPopupWindow.show();

        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Sends one new item; on success the item goes into the adapter and the year's list is
     * reloaded from the server.
     */
    public void addTransportationLevelFeeItem(FeeLineItemModel transportFeeConfigModel) {
        // Hidden on every answer, and on failures other than a cancel; a cancel comes from
        // onDestroyView, which hides the progress itself.
        Utility.showProgress(getActivity(), getString(R.string.processing));

        commonResponseCall = SmartSchoolApp.getInstance().getApi().addSingleTransportFeeitem(transportFeeConfigModel);


        commonResponseCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {

                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        // A body with status false is a refusal: its message is shown and nothing
                        // is added.
                        if (response.body().isStatus()) {

                            if (transportationFeeAdapter != null) {
                                // The new row is added from the model built in the dialog, not
                                // from the server's answer; the reload that follows brings in the
                                // server's copy.
                                transportationFeeAdapter.addSingleItem(transportFeeConfigModel);

                            }
                            getGeneralFeelineItemByYear(schoolYear);

                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        } else {

                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        // Non-2xx answers are turned into an APIError and shown as a toast; the
                        // tag argument is passed as it stands.
                        APIError error = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A null body or a failed toast lands here; the item may already have been
                    // added to the adapter by then.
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
     * Loads the school's years and keeps the list for getSchoolYears; it also resets the shown and
     * stored year to the admin's year.
     */
    private void getYearList() {

        // Shown before the null check, so with no admin the method returns with the bar still
        // visible.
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
                        if (response.body().isStatus()) {


                            // A successful answer always puts the admin's year back, whatever year
                            // was shown before.
                            txt_schoolYear.setText(entity.getSchoolYear());
                            schoolYear = entity.getSchoolYear();


                            yearBeans = response.body().getResult();


                            // Every year overwrites both dates, so only the last year in the
                            // answer counts: example, years [active A, inactive B] leave both
                            // dates as empty strings, while [inactive B, active A] leave A's
                            // dates.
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

                        APIError error = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception ex) {
                    // Also catches a null body or result; the bar is hidden again and nothing else
                    // changes.
                    ex.printStackTrace();
                    year_progressBar.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFailure(Call<GetYearListResponse> call, Throwable t) {
                // A cancel comes from onDestroyView after the views are unbound, so the bar and
                // toast are skipped then.
                if (!call.isCanceled()) {
                    year_progressBar.setVisibility(View.GONE);
                    System.out.println(t.getMessage());
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }
    /**
     * Returns the school year names in the order of yearBeans; before any successful year load it
     * returns whatever schoolYearList already holds, empty at first.
     */
    public List<String> getSchoolYears() {
        try {
            if (yearBeans != null && yearBeans.size() > 0) {

                // Clearing first stops repeated calls from listing each year twice.
                schoolYearList.clear();

                for (int i = 0; i < yearBeans.size(); i++) {
                    schoolYearList.add(yearBeans.get(i).getSchoolYear());

                }


            }
        } catch (Exception e) {
            // The list is returned even after this toast, possibly only partly rebuilt.
            Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

        }
        return schoolYearList;

    }

    /**
     * Loads all fee line items of the given year and keeps those in the TRANSPORT group; add,
     * update and delete all call it to refresh the list.
     */
    public void getGeneralFeelineItemByYear(String currentyear) {
        // With no admin the method returns right after showing the progress, and nothing here
        // hides it.
        Utility.showProgress(getActivity(), getString(R.string.processing));
        final CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity == null)
            return;

        transportationLevelFeeItemsCall = SmartSchoolApp.getInstance().getApi().getGeneralFeeLineItemByYear(entity.getSchoolId(), currentyear);
        transportationLevelFeeItemsCall.enqueue(new Callback<GetFeeLineItems>() {
            @Override
            public void onResponse(Call<GetFeeLineItems> call, Response<GetFeeLineItems> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            if (generalLevelFeeResults != null) {
                                // Clears the list from the previous answer before the field is
                                // pointed at the new result.
                                generalLevelFeeResults.clear();
                            }
                            generalLevelFeeResults = response.body().getResult();


                            if (generalLevelFeeResults != null && generalLevelFeeResults.size() > 0) {
                                // Cleared only when the answer has items, so an empty answer shows
                                // the no-data toast and leaves the previous local list in place.
                                transportationLevelFeeList.clear();
                                for (int i = 0; i < generalLevelFeeResults.size(); i++) {
                                    // The match ignores case, so "transport" counts too; an item
                                    // with a null fee group throws and ends up in the catch below.
                                    if (generalLevelFeeResults.get(i).getFeeGroup().equalsIgnoreCase("TRANSPORT")) {
                                        transportationLevelFeeList.add(generalLevelFeeResults.get(i));
                                    }
                                }
                                // When none of the year's items is TRANSPORT, addItem is not
                                // called and the adapter keeps what it showed before.
                                if (transportationLevelFeeList.size() > 0) {
                                    transportationFeeAdapter.addItem(transportationLevelFeeList);
                                }

                            }

                            else {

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
                // Called before the cancel check, and again inside it, so the progress closes on
                // every failure including cancels.
                Utility.hideProgress();
                if (!call.isCanceled()) {
                    Utility.hideProgress();

                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Prefills the shared dialog layout from the given item and, on submit, updates the adapter
     * row at position before sending the change; defaultValue is not read here.
     */
    public void updateTransportFeeDialog(final FeeLineItemModel transportfeeConfigModel, final int position, Boolean defaultValue) {

        try {
            View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_transportation_fee, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.update_transportation_fee);
            builder.setView(dialogView);
            builder.setCancelable(true);

            TextView txtTransportationFeeId = (TextView) dialogView.findViewById(R.id.txt_transportation_fee_id);
            TextView txtTransportationFeeType = (TextView) dialogView.findViewById(R.id.txt_transportation_fee_type);
            TextView txtTransportationFeeScope = (TextView) dialogView.findViewById(R.id.txt_fee_scope);
            TextView txtTransportationFeeValue = (TextView) dialogView.findViewById(R.id.txt_transportation_fee_value);

            TextView etTransportationFeeName = (TextView) dialogView.findViewById(R.id.et_transportation_fee_name);

            SegmentedGroup sgTransportFeeType = (SegmentedGroup) dialogView.findViewById(R.id.sgTransportFeeType);

            RadioButton rbDefaultTrue = (RadioButton) dialogView.findViewById(R.id.rb_default_true_fee);
            RadioButton rbDefaultFalse = (RadioButton) dialogView.findViewById(R.id.rb_default_false_fee);


            etTransportationFeeName.setText(transportfeeConfigModel.getFeeName());
            txtTransportationFeeType.setText(transportfeeConfigModel.getChargeType());
            txtTransportationFeeScope.setText(transportfeeConfigModel.getFeeScope());

            txtTransportationFeeValue.setText(String.valueOf(transportfeeConfigModel.getPricePerUnit()));
            // Shows a 1-based row number taken from the adapter position, not the item's line id;
            // the field cannot take focus.
            txtTransportationFeeId.setText(String.valueOf(position + 1));
            txtTransportationFeeId.setFocusable(false);

          // The radio button is set before the listener is attached, so this prefill does not
          // change transporttValue.
          if(transportfeeConfigModel.isDefaultFee()){
            rbDefaultTrue.setChecked(true);
        }else {
            rbDefaultFalse.setChecked(true);
          }

            sgTransportFeeType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Kept for symmetry with the add dialog; the submit handler below reads
                    // rbDefaultTrue directly, so this flag does not affect the update.
                    if(checkedId==R.id.rb_default_true_fee)
                        transporttValue=true;
                    else if(checkedId==R.id.rb_default_false_fee)
                        transporttValue=false;
                    else
                        transporttValue=false;
                }
            });


            txtTransportationFeeType.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {

                                                                show_drop_down_to_select_transport_fee_option(txtTransportationFeeType, "type");

                                                            }
                                                        }

            );

            etTransportationFeeName.setOnClickListener(new View.OnClickListener() {
                                                           @Override
                                                           public void onClick(View view) {
                                                               show_drop_down_to_select_transportation_name(etTransportationFeeName, "type");

                                                           }
                                                       }

            );

            // Clicking the row number has no effect.
            txtTransportationFeeId.setOnClickListener(new View.OnClickListener() {

                                                          @Override
                                                          public void onClick(View view) {

                                                          }
                                                      }

            );




            // As in the add dialog, the real handler is attached in onShow so a failed validation
            // keeps the dialog open.
            builder.setPositiveButton(R.string.update, null);
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {


                    dialog.dismiss();
                }
            });

            final AlertDialog alertDialog = builder.create();
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(final DialogInterface dialog) {
                    // The admin supplies the school id, school year and updater email for the
                    // changed item.
                    final CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();

                    Button button = ((AlertDialog) alertDialog).getButton(AlertDialog.BUTTON_POSITIVE);
                    button.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {

                            try {


                                // Same four-field check and error order as the add dialog: name,
                                // type, scope, value.
                                if (!etTransportationFeeName.getText().toString().isEmpty() && !txtTransportationFeeType.getText().toString().isEmpty()
                                        && !txtTransportationFeeValue.getText().toString().isEmpty() && !txtTransportationFeeScope.getText().toString().isEmpty()) {


                                    // A fresh model is built rather than editing the passed one;
                                    // id, lock state, creator and creation date are copied from
                                    // the original, and the update fields come from the admin and
                                    // today's date.
                                    FeeLineItemModel transportFeeConfigModel = new FeeLineItemModel();
                                    transportFeeConfigModel.setId(transportfeeConfigModel.getId());
                                    transportFeeConfigModel.setFeeName(etTransportationFeeName.getText().toString().trim());
                                    transportFeeConfigModel.setChargeType(txtTransportationFeeType.getText().toString());
                                    transportFeeConfigModel.setSchoolYear(schoolYear);
                                    transportFeeConfigModel.setFeeGroup("TRANSPORT");
                                    transportFeeConfigModel.setDeleted(false);
                                    transportFeeConfigModel.setLocked(transportfeeConfigModel.isLocked());

                                    transportFeeConfigModel.setFeeScope(txtTransportationFeeScope.getText().toString().trim());
                                    transportFeeConfigModel.setPricePerUnit(Double.parseDouble(txtTransportationFeeValue.getText().toString()));
                                    transportFeeConfigModel.setSchoolId(entity.getSchoolId());
                                    transportFeeConfigModel.setNumberOfUnits(1.0);
                                    transportFeeConfigModel.setSchoolYear(entity.getSchoolYear());
                                    // Reads the radio button at submit time, so the stored default
                                    // matches what the dialog shows.
                                    transportFeeConfigModel.setDefaultFee(rbDefaultTrue.isChecked());
                                    transportFeeConfigModel.setCreatedBy(transportfeeConfigModel.getCreatedBy());
                                    transportFeeConfigModel.setUpdatedBy(entity.getEmailId());
                                    transportFeeConfigModel.setUpdatedOn(Utility.getCurrentDate());
                                    transportFeeConfigModel.setCreatedOn(transportfeeConfigModel.getCreatedOn());


                                    if (transportationFeeAdapter != null) {
                                        // The row changes on screen before the server answers; a
                                        // later successful reload replaces it with the server's
                                        // data.
                                        transportationFeeAdapter.updateSingleItem(transportFeeConfigModel, position);
                                    }
                                    updateSingleTransportationLevelFeeConfig(transportFeeConfigModel);
                                    dialog.dismiss();
                                }
                                else {

                                    if (etTransportationFeeName.getText().toString().isEmpty()) {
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

                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                            }


                            transportationLevelFeeList.clear();

                            // Runs after every press, valid or not, copying the adapter rows as
                            // they stand, including the local update above.
                            transportationLevelFeeList.addAll(transportationFeeAdapter.getallFeedetails());
                        }


                    });
                }
            });

            // Display the custom alert dialog on interface
            if (!alertDialog.isShowing()) {
                // Any exception while the dialog is built is caught by the empty block below, and
                // then no dialog appears.
                alertDialog.show();
            }
        } catch (Exception e) {
        }


    }

    /**
     * Same popup pattern as the other two helpers; with "type" it lists transportationFeeNames and
     * writes the pick into the name field.
     */
    public void show_drop_down_to_select_transportation_name(final TextView textView, final String which) {

        try {
            listPopupWindow = new ListPopupWindow(getActivity());
            if (which.equalsIgnoreCase("type")) {
                listPopupWindow.setAdapter(new ArrayAdapter<String>(getActivity(),
                        R.layout.list_dropdown_item, transportationFeeNames));
            }

            listPopupWindow.setAnchorView(textView);
            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            listPopupWindow.setModal(true);


            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    if (which.equalsIgnoreCase("type")) {
                        // The picked constant becomes both the fee name and, in the add dialog,
                        // the fee description.
                        textView.setText(transportationFeeNames.get(position));
                        textView.setTextColor(getResources().getColor(R.color.black));
                    }
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();

        } catch (Exception ex) {
            ex.printStackTrace();

        }

    }
    /**
     * Sends the changed item; on success it reloads the year's items and redraws the adapter.
     */
    public void updateSingleTransportationLevelFeeConfig(FeeLineItemModel feeLineItemModel) {
        Utility.showProgress(getActivity(), getString(R.string.processing));

        singleSchoolFeeApi = SmartSchoolApp.getInstance().getApi().updateTransportationFeeItem(feeLineItemModel);
        singleSchoolFeeApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // The reload is asynchronous, so notifyDataSetChanged redraws the rows
                            // as they are now, before the reload answer arrives.
                            getGeneralFeelineItemByYear(schoolYear);

                            transportationFeeAdapter.notifyDataSetChanged();
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        } else {

                            // With status false the locally updated row stays on screen; only the
                            // message is shown.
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
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // A cancel comes from onDestroyView, which hides the progress itself, so nothing
                // is done then.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    public void deleteTransportataionDialog(final FeeLineItemModel feeLineItemModel, final int position) {

        // Uses getContext rather than getActivity; both give the hosting activity while the
        // fragment is attached.
        AlertDialog deleteDialog = new AlertDialog.Builder(getContext()).create();
        deleteDialog.setTitle(getContext().getString(R.string.remove));
        deleteDialog.setMessage(getContext().getString(R.string.sure_to_remove_feeitem));

        deleteDialog.setButton(DialogInterface.BUTTON_POSITIVE, getContext().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (transportationFeeAdapter != null) {
                    // The row is removed locally first; the list is reloaded from the server once
                    // the delete is answered or fails.
                    transportationFeeAdapter.removeItem(position);

                }

                // Sent even when the adapter is null, so the server delete does not depend on the
                // row being shown.
                deleteTransportationLevelFeeConfig(feeLineItemModel);


            }
        });

        deleteDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        deleteDialog.show();

    }

    /**
     * The delete goes through the general fee item endpoint with the full item. On any answer or
     * failure the list for schoolYear is reloaded.
     */
    public void deleteTransportationLevelFeeConfig(FeeLineItemModel feeLineItemModel) {
        // Hidden on every answer and on every failure, since onFailure hides it before checking
        // for a cancel.
        Utility.showProgress(getActivity(), getString(R.string.processing));

        // Shares the singleSchoolFeeApi field with updates, so starting a delete replaces the
        // handle of any pending update.
        singleSchoolFeeApi = SmartSchoolApp.getInstance().getApi().deleteGeneralFeeLineItem(feeLineItemModel);
        singleSchoolFeeApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // The reload brings back the server's list, confirming the row removed
                            // locally before the request.
                            getGeneralFeelineItemByYear(schoolYear);


                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        } else {
                            // When the server refuses, the reload restores the row that was
                            // removed locally.
                            getGeneralFeelineItemByYear(schoolYear);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        // Reloads before parsing the error, so the list is restored even if the
                        // parse or toast throws.
                        getGeneralFeelineItemByYear(schoolYear);
                        APIError error = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    // An exception, such as a null body, skips the reload, so a locally removed
                    // row stays hidden until the next refresh.
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                Utility.hideProgress();
                // A cancel comes from onDestroyView, after the views are unbound, so no reload or
                // toast is started then.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                    getGeneralFeelineItemByYear(schoolYear);
                }

            }
        });

    }


}
