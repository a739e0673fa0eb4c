/*
 * Loads, shows and edits the grade discounts of the admin's school for the current school year.
 * When the activity is created, the fragment reads the admin credential and requests the year list
 * to find the active year's dates. It then requests the discounts for the current year and
 * attaches the list adapter. Add, update and delete each change the adapter's rows first and then
 * send a Retrofit request. A true status in the response reloads the list through
 * gradeDiscountsList, as does a local GRADEDISCOUNTS_REFRESH broadcast received while the fragment
 * is resumed.
 */
package ca.elvenix.SmartSchool.advschoolfee_config.adapter.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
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
import ca.elvenix.SmartSchool.advschoolfee_config.adapter.adapter.AdvGradeDiscountsAdapter;
import ca.elvenix.SmartSchool.advschoolfee_config.adapter.model.DiscountsModel;
import ca.elvenix.SmartSchool.advschoolfee_config.adapter.model.DiscountsModelList;
import ca.elvenix.SmartSchool.advschoolfee_config.adapter.model.DiscountsResponse;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.ActiveYearParams;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetYearListResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdvGradeDiscountsFragment extends Fragment {

    /**
     * Bound in onCreateView; it gets a vertical LinearLayoutManager and the discounts adapter in
     * initGradeDiscountsAdapter.
     */
    @BindView(R.id.recyclerView_discounts_grade)
    RecyclerView recyclerView_discounts_grade;

    /**
     * Shows schoolYear. It is set from the admin credential in onActivityCreated and set again
     * when the year list arrives.
     */
    @BindView(R.id.txt_schoolYear)
    TextView txt_schoolYear;

    /**
     * Made visible when the year request starts, and hidden on its response, its failure or an
     * exception.
     */
    @BindView(R.id.year_progressBar)
    ProgressBar year_progressBar;

    /**
     * Holds the ButterKnife binding made in onCreateView.
     */
    Unbinder unbinder;
    /**
     * Admin credential read in onActivityCreated; its school year seeds the schoolYear field.
     */
    CredentialBean entity;
    /**
     * schoolYear is the year the list request and new or edited discounts use. The two dates come
     * from the first active entry of the year list, or are left as empty strings when no entry is
     * active.
     */
    private String schoolYear,schoolStartDate,schoolEndDate;
    /**
     * Most recent year-list request.
     */
    private Call<GetYearListResponse> yearListCall;
    /**
     * Shared by add, update and delete, so it holds only the last of those requests sent.
     */
    private Call<DiscountsResponse> commonResponseCall;
    /**
     * Most recent request for the discount list.
     */
    private Call<DiscountsModelList> discountsModelCall;
    /**
     * Rebuilt by getSchoolYears from yearBeans and returned by reference, so a holder of the list
     * sees later rebuilds.
     */
    private List<String> schoolYearList = new ArrayList<>();
    /**
     * Replaced by the server result on each successful load. It is also refilled from the adapter
     * after every submit click in the add and update dialogs.
     */
    private List<DiscountsModel> discountsModelList = new ArrayList<>();
    /**
     * Year entries from the last successful year-list response; null until one arrives.
     */
    private List<ActiveYearParams> yearBeans;
    /**
     * Created in initGradeDiscountsAdapter with this fragment passed in.
     */
    AdvGradeDiscountsAdapter advGradeDiscountsAdapter;
    /**
     * A new instance is created on each onResume, and that instance is unregistered in onPause.
     */
    MyReceiver receiver;
    /**
     * Upper bound for the percentage input filter and the hint in both dialogs; with 100.0 the
     * hint reads "Max allowed is 100.0 %".
     */
    double maxAllowedPercentage= 100.0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_grade_discounts, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so the ButterKnife-bound views already exist here.
        super.onActivityCreated(savedInstanceState);
        entity = SmartSchoolApp.getInstance().getAdmin();
        schoolYear = entity.getSchoolYear();
        txt_schoolYear.setText(schoolYear);

        // Both requests are asynchronous, and Retrofit delivers their callbacks on the main thread
        // after this method returns. So the adapter created two lines below exists by the time the
        // discount list arrives and addItem is called on it.
        getYearList();
        gradeDiscountsList();
        initGradeDiscountsAdapter();
    }

    @OnClick({R.id.txt_add_more_grade_discounts})
    public void onclick(View v) {
        // The id check ties the handler to the add-more text even if more ids are later listed in
        // the annotation.
        if (v.getId() == R.id.txt_add_more_grade_discounts) {
            addGradeDiscountsDialog();

        }
    }

    private void getYearList() {

        year_progressBar.setVisibility(View.VISIBLE);
        CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity == null) {
            return;
        }
        // Only the school id is sent; the current year is not part of this request.
        yearListCall = SmartSchoolApp.getInstance().getApi().getYearList(entity.getSchoolId());
        yearListCall.enqueue(new Callback<GetYearListResponse>() {
            @Override
            public void onResponse(Call<GetYearListResponse> call, Response<GetYearListResponse> response) {
                // Hidden first, so the bar disappears on any response, successful or not.
                year_progressBar.setVisibility(View.GONE);

                try {
                    if (response.isSuccessful()) {
                        // A false status changes nothing here: no toast, no label and no dates.
                        if (response.body().isStatus()) {


                            // Uses the credential's year, not one from the response, so the label
                            // and schoolYear stay on the admin's year.
                            txt_schoolYear.setText(entity.getSchoolYear());
                            schoolYear = entity.getSchoolYear();
                            yearBeans = response.body().getResult();
                            // Stops at the first active entry. For entries [inactive, active,
                            // active], the first pass sets both dates to "", the second sets that
                            // entry's dates and breaks, and the third is never read. With no
                            // active entry both dates end as "". With an empty list they keep
                            // their earlier values.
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
                        // For an HTTP error the raw error body text is shown as the toast.
                        Toast.makeText(getActivity(), response.errorBody().string(), Toast.LENGTH_SHORT).show();
                    }


                } catch (Exception e) {
                    // A null body or a null result list throws inside the try and lands here; the
                    // bar was already hidden above.
                    e.printStackTrace();
                    year_progressBar.setVisibility(View.GONE);
                }


            }


            @Override
            public void onFailure(Call<GetYearListResponse> call, Throwable t) {
                // A canceled call shows no toast and leaves the progress bar as it is.
                if (!call.isCanceled()) {
                    year_progressBar.setVisibility(View.GONE);
                    System.out.println(t.getMessage());
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Copies each entry's school year string out of yearBeans, in response order; two entries give
     * two strings. Before the year list arrives, or when it is empty, the list is returned
     * unchanged, which at first means empty. A failure inside the loop shows the generic toast and
     * returns whatever was copied so far.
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
     * Grade Discounts List
     */

    private void gradeDiscountsList() {
        // Progress dialog shown for the load; both callbacks hide it.
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity == null) {
            return;
        }
        // Fetches discounts for the school and the current schoolYear field, so refresh and the
        // reloads after add, update and delete all fetch the same year.
        discountsModelCall = SmartSchoolApp.getInstance().getApi().getdiscountsBySchoolIdandYear(entity.getSchoolId(), schoolYear);
        discountsModelCall.enqueue(new Callback<DiscountsModelList>() {
            @Override
            public void onResponse(Call<DiscountsModelList> call, Response<DiscountsModelList> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {

                        if (response.body().isStatus()) {
                            // The old list is cleared, then the field is pointed at the result, or
                            // at a new empty list when the result is null.
                            discountsModelList.clear();
                            discountsModelList = response.body().getResult() != null ? response.body().getResult() : new ArrayList<DiscountsModel>();
                            // Only a non-empty result reaches the adapter. An empty one shows the
                            // no-data toast and leaves the adapter's rows as they were.
                            if (discountsModelList != null && discountsModelList.size() > 0) {
                                advGradeDiscountsAdapter.addItem(discountsModelList);
                            } else {
                                Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A false status shows the server's message and does not touch the
                            // list or the adapter.
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // For an HTTP error, the message shown comes from APIError.parseError.
                        APIError error = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DiscountsModelList> call, Throwable t) {
                // Hidden before the canceled check, so a canceled load also closes the progress
                // dialog.
                Utility.hideProgress();
                if (!call.isCanceled()) {

                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    private void initGradeDiscountsAdapter() {
        recyclerView_discounts_grade.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The fragment is passed so the adapter holds a reference back to it; the public update
        // and delete dialog methods take an adapter position.
        advGradeDiscountsAdapter = new AdvGradeDiscountsAdapter(getActivity(), this);
        recyclerView_discounts_grade.setAdapter(advGradeDiscountsAdapter);
    }


    private void addGradeDiscountsDialog() {
        LayoutInflater factory = LayoutInflater.from(getActivity());
        // Inflated with a null root, because the AlertDialog hosts it through setView.
        final View deleteDialogView = factory.inflate(R.layout.dialog_add_grade_discounts, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(R.string.add_grade_discounts);
        alertDialog.setView(deleteDialogView);
        alertDialog.setCancelable(true);
        final EditText et_discountName = deleteDialogView.findViewById(R.id.et_discount_name);
        final EditText et_discountPercentage = deleteDialogView.findViewById(R.id.et_discount_percentage);
        final EditText et_discountDiscription = deleteDialogView.findViewById(R.id.et_discount_dicription);

        // Bounds the percentage input between 0 and maxAllowedPercentage.
        et_discountPercentage.setFilters(new InputFilter[]{new MinMaxDoubleFilter(Double.valueOf(0), Double.valueOf(maxAllowedPercentage))});
        et_discountPercentage.setHint("Max allowed is "+maxAllowedPercentage+" %");

        // The builder gets a null listener, and the real one is set on the button in onShow. A
        // listener given here would make AlertDialog dismiss after every click, even when a field
        // is empty. Setting it on the button keeps the dialog open until validation passes.
        alertDialog.setPositiveButton(R.string.submit, null);
        alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        final AlertDialog alertDialog1 = alertDialog.create();
        alertDialog1.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                // The credential is read when the dialog is shown; it supplies the school id and
                // the creator email below.
                CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
                Button submit = alertDialog1.getButton(AlertDialog.BUTTON_POSITIVE);
                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The name must be non-empty after trimming. The percentage and
                            // description are checked untrimmed, so a description of only spaces
                            // passes.
                            if (!et_discountName.getText().toString().trim().isEmpty()&&!et_discountPercentage.getText().toString().isEmpty()&&!et_discountDiscription.getText().toString().isEmpty()){
                                int viewId = -1;
                                if (advGradeDiscountsAdapter != null && advGradeDiscountsAdapter.getItemCount() > 0) {
                                    viewId = advGradeDiscountsAdapter.getItemCount();
                                }
                                DiscountsModel discountsModel = new DiscountsModel();
                                discountsModel.setDiscountName(et_discountName.getText().toString().trim());
                                // Rounds to two decimals: "12.3456" formats as "12.35" and parses
                                // back to 12.35. Locale.US keeps the decimal separator a dot,
                                // which Double.parseDouble needs. Non-numeric text throws here and
                                // is shown by the catch.
                                discountsModel.setDiscountPercentage(Double.parseDouble(String.format(Locale.US, "%.2f",Double.parseDouble(et_discountPercentage.getText().toString()))));
                                discountsModel.setDiscountDesc(et_discountDiscription.getText().toString());
                                discountsModel.setSchoolId(entity.getSchoolId());
                                discountsModel.setDeleted(false);
                                discountsModel.setSchoolYear(schoolYear);
                                discountsModel.setCreatedBy(entity.getEmailId());
                                discountsModel.setCreatedOn(Utility.getCurrentDate());
                                // The row is added to the adapter before the request, so it shows
                                // at once. The reload after a response with either status then
                                // fetches the list again.
                                if (advGradeDiscountsAdapter != null) {
                                    advGradeDiscountsAdapter.addSingleItem(discountsModel);
                                }

                                addGradeDiscounts(discountsModel);

                                // The dialog is dismissed only on this path, after all three
                                // fields pass.
                                arg0.dismiss();}
                            else if (et_discountName.getText().toString().trim().isEmpty()){
                                et_discountName.requestFocus();
                                et_discountName.setError("isEmpty");
                            }
                           else if (et_discountPercentage.getText().toString().isEmpty()){
                                et_discountPercentage.requestFocus();
                                et_discountPercentage.setError("isEmpty");
                            }
                            else if (et_discountDiscription.getText().toString().isEmpty()){
                                et_discountDiscription.requestFocus();
                                et_discountDiscription.setError("isEmpty");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            Toast.makeText(getActivity(),e.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                        // Runs after every click, valid or not, and copies the adapter's current
                        // rows into discountsModelList.
                        discountsModelList.clear();
                        discountsModelList.addAll(advGradeDiscountsAdapter.getallFeedetails());
                    }
                });
            }
        });
        alertDialog1.show();
    }

    private void addGradeDiscounts(DiscountsModel discountsModel) {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        // Stored in the field shared with update and delete.
        commonResponseCall = SmartSchoolApp.getInstance().getApi().addDiscount(discountsModel);
        commonResponseCall.enqueue(new Callback<DiscountsResponse>() {
            @Override
            public void onResponse(Call<DiscountsResponse> call, Response<DiscountsResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        // Both a true and a false status reload the list. Only an HTTP error or an
                        // exception skips the reload.
                        if (response.body().isStatus()) {
                            gradeDiscountsList();
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            gradeDiscountsList();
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
            public void onFailure(Call<DiscountsResponse> call, Throwable t) {
                // Only a call that was not canceled hides the progress dialog and shows the
                // failure text.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Failure " + t.getMessage(), Toast.LENGTH_SHORT).show();

                }
            }
        });
    }


    /**
     * Opens the same form filled from the bean. status is not read in this method.
     */
    public void updateGradeDiscountsDialog(DiscountsModel bean, int adapterPosition, boolean status) {
        LayoutInflater factory = LayoutInflater.from(getActivity());
        // Reuses the add form layout; the fields are then prefilled from bean.
        final View deleteDialogView = factory.inflate(R.layout.dialog_add_grade_discounts, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(R.string.update_grade_discounts);
        alertDialog.setView(deleteDialogView);
        alertDialog.setCancelable(true);
        final EditText et_discountName = deleteDialogView.findViewById(R.id.et_discount_name);
        final EditText et_discountPercentage = deleteDialogView.findViewById(R.id.et_discount_percentage);
        final EditText et_discountDiscription = deleteDialogView.findViewById(R.id.et_discount_dicription);

        et_discountName.setText(bean.getDiscountName());
        // A stored percentage of 15.0 appears as "15.0".
        et_discountPercentage.setText(String.valueOf(bean.getDiscountPercentage()));
        et_discountDiscription.setText(bean.getDiscountDesc());

        // The filter is set after setText, so the prefilled text is not passed through it; only
        // later edits are.
        et_discountPercentage.setFilters(new InputFilter[]{new MinMaxDoubleFilter(Double.valueOf(0), Double.valueOf(maxAllowedPercentage))});
        et_discountPercentage.setHint("Max allowed is "+maxAllowedPercentage+" %");
        alertDialog.setPositiveButton(R.string.submit, null);
        alertDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        final AlertDialog alertDialog1 = alertDialog.create();
        alertDialog1.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
                Button submit = alertDialog1.getButton(AlertDialog.BUTTON_POSITIVE);
                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try {
                            // Same validation as the add dialog: trimmed name, untrimmed
                            // percentage and description.
                            if (!et_discountName.getText().toString().trim().isEmpty()&&!et_discountPercentage.getText().toString().isEmpty()&&!et_discountDiscription.getText().toString().isEmpty()){
                                int viewId = -1;
                                if (advGradeDiscountsAdapter != null && advGradeDiscountsAdapter.getItemCount() > 0) {
                                    viewId = advGradeDiscountsAdapter.getItemCount();
                                }
                                DiscountsModel discountsModel = new DiscountsModel();
                                discountsModel.setDiscountName(et_discountName.getText().toString().trim());
                                discountsModel.setDiscountPercentage(Double.parseDouble(String.format(Locale.US, "%.2f",Double.parseDouble(et_discountPercentage.getText().toString()))));
                                discountsModel.setDiscountDesc(et_discountDiscription.getText().toString());
                                discountsModel.setSchoolId(entity.getSchoolId());
                                // The edited discount's id is carried over. Every other field
                                // comes from the form or the current admin and date, including
                                // createdBy and createdOn.
                                discountsModel.setId(bean.getId());
                                discountsModel.setDeleted(false);
                                discountsModel.setSchoolYear(schoolYear);
                                discountsModel.setCreatedBy(entity.getEmailId());
                                discountsModel.setCreatedOn(Utility.getCurrentDate());
                                if (advGradeDiscountsAdapter != null) {
                                    // The edited row is replaced in place before the request is
                                    // sent. Here only a true status reloads the list; a false
                                    // status leaves the adapter as it stands.
                                    advGradeDiscountsAdapter.updateSingleItem(discountsModel, adapterPosition);
                                }

                                updateGradeDiscounts(discountsModel);
                                // Dismissed only after a valid submit.
                                arg0.dismiss();}
                            else if (et_discountName.getText().toString().trim().isEmpty()){
                                et_discountName.requestFocus();
                                et_discountName.setError("isEmpty");
                            }
                            else if (et_discountPercentage.getText().toString().isEmpty()){
                                et_discountPercentage.requestFocus();
                                et_discountPercentage.setError("isEmpty");
                            }
                            else if (et_discountDiscription.getText().toString().isEmpty()){
                                et_discountDiscription.requestFocus();
                                et_discountDiscription.setError("isEmpty");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            Toast.makeText(getActivity(),e.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                        // Mirrors the adapter's rows into discountsModelList after every click.
                        discountsModelList.clear();
                        discountsModelList.addAll(advGradeDiscountsAdapter.getallFeedetails());
                    }
                });
            }
        });
        alertDialog1.show();
    }

    private void updateGradeDiscounts(DiscountsModel discountsModel) {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        // Reuses commonResponseCall, replacing any earlier add, update or delete call it held.
        commonResponseCall = SmartSchoolApp.getInstance().getApi().updateDiscount(discountsModel);
        commonResponseCall.enqueue(new Callback<DiscountsResponse>() {
            @Override
            public void onResponse(Call<DiscountsResponse> call, Response<DiscountsResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            gradeDiscountsList();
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
            public void onFailure(Call<DiscountsResponse> call, Throwable t) {
                // Only a call that was not canceled hides the progress dialog and shows the
                // failure text.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Failure " + t.getMessage(), Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    public void deleteGradeDiscountsDialog(DiscountsModel bean, int adapterPosition) {
        // Built from getContext, which also supplies the title, message and button strings.
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.setTitle(getContext().getString(R.string.remove));
        dialog.setMessage(getContext().getString(R.string.sure_to_remove_feeitem));
        // Yes removes the row at adapterPosition from the adapter before the delete request is
        // sent; AlertDialog closes itself after the button click.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getContext().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (advGradeDiscountsAdapter != null) {
                    advGradeDiscountsAdapter.removeItem(adapterPosition);
                }
                deleteLateLevelFeeConfig(bean);

            }
        });
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getContext().getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sends the whole discount model to the delete endpoint and reloads on success.
     */
    private void deleteLateLevelFeeConfig(DiscountsModel discountsModel) {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        commonResponseCall = SmartSchoolApp.getInstance().getApi().deleteDiscount(discountsModel);
        commonResponseCall.enqueue(new Callback<DiscountsResponse>() {
            @Override
            public void onResponse(Call<DiscountsResponse> call, Response<DiscountsResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        // Only a true status reloads the list. Otherwise the row removed from the
                        // adapter stays removed until the next load.
                        if (response.body().isStatus()) {
                            gradeDiscountsList();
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
            public void onFailure(Call<DiscountsResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Failure " + t.getMessage(), Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    @Override
    public void onResume() {
        // Registered on the local broadcast manager for GRADEDISCOUNTS_REFRESH. onPause
        // unregisters this same instance, so registrations stay paired with resumes.
        receiver = new MyReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter(App_Constants.GRADEDISCOUNTS_REFRESH));
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Unregistered after super.onPause, so no refresh broadcast reaches the fragment while it
        // is paused.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    /**
     * Ignores the intent's contents; any broadcast matching the filter triggers refresh.
     */
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    }

    /**
     * Reloads the discounts for the current schoolYear. It is public, so it can be called directly
     * as well as from MyReceiver.
     */
    public void refresh() {
        gradeDiscountsList();
    }
}
