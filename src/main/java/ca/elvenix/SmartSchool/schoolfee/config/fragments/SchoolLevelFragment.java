/*
 * Shows and edits the school-wide fee items of one school year inside HomeActivity, using Retrofit
 * calls to the app's API. On start it loads the year list and the year's fee items. Each fee load
 * chains into a grade-level fee load, and only that second response hides the shared progress
 * dialog. Items whose fee group is SCHOOL go to SchoolLevelFeeAdapters, while feeConfigList keeps
 * the full result for the optional fee name list. Adds, updates and deletes change the adapter
 * first and then call the server, and each pending call is kept in a field so onDestroyView can
 * cancel it.
 */
package ca.elvenix.SmartSchool.schoolfee.config.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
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
import ca.elvenix.SmartSchool.schoolfee.config.adpter.SchoolLevelFeeAdapters;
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

public class SchoolLevelFragment extends Fragment {
    /**
     * Views bound by ButterKnife in onCreateView. They stay valid only until the unbind in
     * onDestroyView, which is why that method cancels the pending calls, whose callbacks write to
     * these views, before unbinding.
     */
    @BindView(R.id.txt_add_more_school_level_fee)
    TextView txt_add_more;
    @BindView(R.id.viewAnimator_feeConfig)
    ViewAnimator viewanimator;
    @BindView(R.id.recyclerView_fee)
    RecyclerView recyclerView_fee;
    @BindView(R.id.txt_schoolYear)
    TextView txt_schoolYear;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Adapter behind recyclerView_fee, created in initScloolLevelAdapter. It must exist before any
     * fee response arrives, because the callbacks call clear, addItem, addSingleItem and
     * removeItem on it.
     */
    SchoolLevelFeeAdapters schoolLevelFeeAdapters;
    /**
     * Admin credential read from SmartSchoolApp in onActivityCreated, where it supplies the
     * starting school year. The network methods read the credential again for themselves.
     */
    CredentialBean entity;
    /**
     * Set from the year list entries in getYearList, according to each entry's active flag.
     */
    private String schoolStartDate,schoolEndDate;
    InputFilter filter;
    /**
     * Years returned by getYearList. This stays null until that call succeeds, and getSchoolYears
     * builds its names from it.
     */
    private List<ActiveYearParams> yearBeans;
    /**
     * Pending Retrofit calls, one field for each kind of request. onDestroyView cancels whichever
     * call each field last held.
     */
    private Call<GetFeeLineItems> schoolLevelFeeApi;
    private Call<GetGradeLevelFeeitems> gradeLevelFeeApi;
    /**
     * Shared by the update and delete requests. Starting one replaces the reference to the other,
     * so onDestroyView cancels only the one started later.
     */
    private Call<CommonResponse> singleSchoolFeeApi;
    private Call<AddSingleSchoolFeeItemResponse> addSinglFeeApi;
    /**
     * Bodies of the last successful school-level and grade-level fee loads.
     */
    private GetFeeLineItems schoolLevelFeeResults;
    private GetGradeLevelFeeitems gradeLevelFeeResults;
    private Call<GetYearListResponse> yearListCall;

    /**
     * Output list reused by getFeeNames. It is cleared and refilled on every call, so callers
     * always get this same instance.
     */
    List<String> feeNames = new ArrayList<>();
    private List<String> schoolYearList = new ArrayList<>();
    /**
     * Fee items of the current year. After a load it holds every row the server returned, whatever
     * the fee group. After a submit click in either fee dialog, it is replaced by the rows the
     * adapter reports. getFeeNames filters it.
     */
    private List<FeeLineItemModel> feeConfigList = new ArrayList<>();
    /**
     * Choices for the scope drop-down, filled in onActivityCreated with SCHOOL, GRADE and
     * INDIVIDUAL in that order.
     */
    private List<String> feeScopeType = new ArrayList<>();
    /**
     * Grade-level entries from the most recent successful grade fee load. The list is cleared
     * before each refill.
     */
    private List<GetGradeLevelFeeitems.GradeLevelList>  gradeLevelFeeList = new ArrayList<>();

    /**
     * Latest drop-down. It is replaced on each show_drop_down_to_select_option call and dismissed
     * from its own item listener.
     */
    private ListPopupWindow listPopupWindow;
    /**
     * Mandatory or optional choice shared by both fee dialogs. The segmented group listeners write
     * it and the submit handlers read it.
     */
    String feeType = "OPTIONAL";
    /**
     * Year whose fees are shown and sent with new items. It starts as the admin's stored year and
     * changes when a year is picked in the School Year drop-down.
     */
    private String schoolYear;

    /**
     * Visible only while the year list request is in progress.
     */
    @BindView(R.id.year_progressBar)
    ProgressBar year_progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view =inflater.inflate(R.layout.fragment_school_level, container, false);
        // Binds the @BindView fields and the @OnClick handler to the inflated view. The Unbinder
        // is kept so onDestroyView can release them. The bound fields are null until this runs.
        unbinder = ButterKnife.bind(this, view);
        return  view;
    }

    @Override
    public void onDestroyView() {
        // Cancelled before unbinding because the callbacks touch bound views and the adapter. A
        // cancelled Retrofit call reports through onFailure with isCanceled() true, and those
        // handlers check that flag before showing anything.
        Utility.cancel(yearListCall);
        Utility.cancel(schoolLevelFeeApi);
        Utility.cancel(gradeLevelFeeApi);
        Utility.cancel(singleSchoolFeeApi);
        Utility.cancel(addSinglFeeApi);
        // Also closes a progress dialog left open by a request that was cut off.
        Utility.hideProgress();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity)getActivity()).setSubTitle(getString(R.string.school_level));
        entity = SmartSchoolApp.getInstance().getAdmin();

        // The label and the first fee load both use the admin's stored year until the user picks
        // another one.
        schoolYear = entity.getSchoolYear();
        txt_schoolYear.setText(schoolYear);
        // The year list request and the fee load below run side by side, and neither waits for the
        // other.
        getYearList();
       // Must come before the fee load below, whose response writes into schoolLevelFeeAdapters.
       initScloolLevelAdapter();
       getSchoolLevelFeeItemsbyYear(schoolYear);
       // Cleared first so that a repeated run of this method does not list each scope twice.
       feeScopeType.clear();
       feeScopeType.add("SCHOOL");
       feeScopeType.add("GRADE");
       feeScopeType.add("INDIVIDUAL");

    }

    private  void getYearList() {
        year_progressBar.setVisibility(View.VISIBLE);
        final CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity == null) {
            return;
        }

        // Requests every year of the admin's school. The answer fills yearBeans and the start and
        // end dates.
        yearListCall = SmartSchoolApp.getInstance().getApi().getYearList(entity.getSchoolId());
        yearListCall.enqueue(new Callback<GetYearListResponse>() {
            @Override
            public void onResponse(Call<GetYearListResponse> call,
                                   Response<GetYearListResponse> response) {
                // Hidden on every response, successful or not, before the body is examined.
                year_progressBar.setVisibility(View.GONE);

                try {
                    if(response.isSuccessful()) {
                        if(response.body().isStatus()) {
                            // A successful list resets the label and schoolYear to the admin's
                            // stored year.
                            txt_schoolYear.setText(entity.getSchoolYear());
                            schoolYear=entity.getSchoolYear();
                            yearBeans = response.body().getResult();
                            // Each entry overwrites both dates: an active entry writes its own
                            // dates and an inactive one writes empty strings.
                            for (int i=0;i<yearBeans.size();i++){
                                if (yearBeans.get(i).isActive()){
                                    schoolEndDate = yearBeans.get(i).getYearEndDate();
                                    schoolStartDate = yearBeans.get(i).getYearStartDate();
                                }else {
                                    schoolEndDate ="";
                                    schoolStartDate="";
                                }
                            }
                        }
                    } else {
                        // A non-2xx answer goes through APIError.parseError, and its message is
                        // shown as a toast.
                        APIError error = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e) {
                    // Any exception while reading the answer, for example a null body, is printed
                    // and the bar is hidden again.
                    e.printStackTrace();
                    year_progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<GetYearListResponse> call, Throwable t) {
                // Skipped when onDestroyView cancelled the call, because the fragment's views may
                // already be unbound.
                if (!call.isCanceled()) {
                    year_progressBar.setVisibility(View.GONE);
                    System.out.println(t.getMessage());
                    Toast.makeText(getActivity(),"Not Connected! Please check your internet connection.",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Rebuilds schoolYearList from yearBeans, in list order, each time it is called. Example:
     * years A and B give the names A and B, so a drop-down position maps straight to a year. With
     * yearBeans null or empty, the list is returned unchanged, and it is empty before the first
     * successful year load.
     */
    public List<String> getSchoolYears() {
        try{
        if(yearBeans != null && yearBeans.size() >0) {
            schoolYearList.clear();
            for (int i = 0; i < yearBeans.size(); i++) {
                schoolYearList.add(yearBeans.get(i).getSchoolYear());
            }

        }
        }catch (Exception e){
            Toast.makeText(getActivity(),getString(R.string.somethingwrong),Toast.LENGTH_SHORT).show();
        }
        return schoolYearList;
    }





    /**
     * Attaches a vertical LinearLayoutManager and a new adapter that receives this fragment. It
     * switches viewanimator to the child at index 1, the same child the add dialog selects after
     * inserting a row.
     */
    public void initScloolLevelAdapter() {
        recyclerView_fee.setLayoutManager(new LinearLayoutManager(getActivity()));
        schoolLevelFeeAdapters = new SchoolLevelFeeAdapters(getActivity(),this);
        viewanimator.setDisplayedChild(1);
        recyclerView_fee.setAdapter(schoolLevelFeeAdapters);
    }

    /**
     * Loads the given year's fee items and then chains the grade-level load. The progress dialog
     * opened here is closed by the chained call's response, or by this call's onFailure when the
     * call was not cancelled.
     */
    public void getSchoolLevelFeeItemsbyYear(final String schoolYear){
        Utility.showProgress(getActivity(),getString(R.string.processing));
        final CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity == null) {
            return;
        }
        schoolLevelFeeApi = SmartSchoolApp.getInstance().getApi().getSchoolLevelFeeItemsbyYear(entity.getSchoolId(),schoolYear);
        schoolLevelFeeApi.enqueue(new Callback<GetFeeLineItems>() {
            @Override
            public void onResponse(Call<GetFeeLineItems> call, Response<GetFeeLineItems> response) {

                // Called before the body is checked, so the grade-level load runs after every
                // response, including error responses. Its reply hides the progress dialog that
                // this method opened.
                getGradeLevelFeeItemsbyYear(schoolYear);

                try {
                    List<FeeLineItemModel> schoolLevelFeel = new ArrayList<>();
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            schoolLevelFeeResults = response.body();
                            // Only a non-empty result replaces the adapter contents. An empty
                            // result shows no_data and leaves the current rows in place.
                            if(schoolLevelFeeResults != null && schoolLevelFeeResults.getResult().size() > 0) {
                                feeConfigList.clear();
                                schoolLevelFeeAdapters.clear();
                                schoolLevelFeel.clear();
                                // feeConfigList keeps every returned row, while the adapter gets
                                // only rows whose fee group equals SCHOOL, ignoring case. Rows
                                // with a null group are skipped. Example: rows tuition/SCHOOL,
                                // bus/GRADE and lab/null leave three rows in feeConfigList and
                                // only tuition in the adapter.
                                feeConfigList.addAll(schoolLevelFeeResults.getResult());
                                for(int x=0;x<feeConfigList.size();x++){
                                    if(feeConfigList.get(x).getFeeGroup()!= null && feeConfigList.get(x).getFeeGroup().equalsIgnoreCase("SCHOOL")){
                                        schoolLevelFeel.add(feeConfigList.get(x));
                                    }
                                }
                                // The filtered rows reach the adapter in one addItem call, after
                                // the clear above.
                                schoolLevelFeeAdapters.addItem(schoolLevelFeel);
                            }else{
                                Toast.makeText(getActivity(),getString(R.string.no_data),Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            // A 2xx answer with a false status shows the server's own message.
                            Toast.makeText(getActivity(),response.body().getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        APIError error = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(),getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetFeeLineItems> call, Throwable t) {
                // A cancelled call means the view is going away, so no toast is shown here;
                // onDestroyView has already hidden the progress.
                if (!call.isCanceled()) {
                    Utility.hideProgress();

                    Toast.makeText(getActivity(),"Not Connected! Please check your internet connection.",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Fetches grade-level fee entries into gradeLevelFeeList. It is reached from each school-level
     * fee response, and its replies close the shared progress dialog.
     */
    public void getGradeLevelFeeItemsbyYear(final String schoolYear){
        // getActivity() is null once the fragment is detached, so the progress dialog is opened
        // only while the fragment is attached.
        if(getActivity() != null) {
            Utility.showProgress(getActivity(), getString(R.string.processing));
        }
        final CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity == null) {
            return;
        }

        gradeLevelFeeApi = SmartSchoolApp.getInstance().getApi().getGradeLevelFeeItemsbyYear(entity.getSchoolId(),entity.getSchoolYear());
        gradeLevelFeeApi.enqueue(new Callback<GetGradeLevelFeeitems>() {
            @Override
            public void onResponse(Call<GetGradeLevelFeeitems> call, Response<GetGradeLevelFeeitems> response) {
                // Hidden as soon as any answer arrives, before the body is read.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            gradeLevelFeeResults = response.body();

                            // Cleared before the null check, so a null result leaves the list
                            // empty and shows no_data.
                            gradeLevelFeeList.clear();
                            if(gradeLevelFeeResults != null && gradeLevelFeeResults.getResult()!=null) {
                                gradeLevelFeeList.addAll(gradeLevelFeeResults.getResult());
                            }else{
                                Toast.makeText(getActivity(),getString(R.string.no_data),Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(getActivity(),response.body().getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        APIError error = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(),getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetGradeLevelFeeitems> call, Throwable t) {
                // Hidden on every failure, cancelled or not. The other failure handlers hide it
                // only for calls that were not cancelled.
                Utility.hideProgress();
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(),t.getMessage(),Toast.LENGTH_LONG).show();
                    Log.d("FAILURE", "onFailure: "+t.getMessage());

                }
            }
        });
    }


    /**
     * ButterKnife routes clicks on the add-more label here, and the id check opens the add dialog.
     */
    @OnClick({R.id.txt_add_more_school_level_fee})
    public void onclick(View view){
        if (view.getId() == R.id.txt_add_more_school_level_fee){
               addFeeDialog();
        }
    }

    /**
     * Builds the add dialog from dialog_add_fee and wires the scope drop-down and the fee-type
     * group. The submit button is wired in onShow because AlertDialog closes itself after a button
     * listener set through the builder, and this handler must keep the dialog open when a field is
     * empty.
     */
    private void addFeeDialog(){
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_fee,null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());


        builder.setTitle(R.string.add_fee);
        builder.setView(view);
        builder.setCancelable(true);

        final TextView txt_feeId = (TextView) view.findViewById(R.id.txt_fee_id);
        final TextView txt_feeScope = (TextView)view.findViewById(R.id.txt_fee_scope);
        final TextView txt_feeAmount = (TextView)view.findViewById(R.id.txt_fee_amount);
        final EditText et_feeName = (EditText) view.findViewById(R.id.et_fee_name);
        final SegmentedGroup sgFeeType = (SegmentedGroup)view.findViewById(R.id.sgFeeType);
        final RadioButton rb_optional_fee = (RadioButton) view.findViewById(R.id.rb_optional_fee);
        final RadioButton rb_mandatory_fee = (RadioButton) view.findViewById(R.id.rb_mandatory_fee);

        // Seeds feeType from the radio state of the newly inflated layout, because the change
        // listener below fires only on later changes.
        if (rb_mandatory_fee.isChecked()){
            feeType = "MANDATORY";
        }
        else{
            feeType = "OPTIONAL";

        }

        sgFeeType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                if (i == R.id.rb_optional_fee) {

                    feeType = "OPTIONAL";
                }
                else {
                    feeType = "MANDATORY";
                }

            }
        });
        txt_feeId.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

            }
        });
        txt_feeScope.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The scope field opens the drop-down instead of taking typed text. Picking a row
                // fills it with SCHOOL, GRADE or INDIVIDUAL.
                show_drop_down_to_select_option(txt_feeScope,"scope");

            }
        });


        txt_feeAmount.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {


                 }
             }
        );


        // No listener is set here; the positive button's handler is attached in onShow below.
        builder.setPositiveButton(R.string.submit, null);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

            }
        });
        final AlertDialog alertDialog = builder.create();

        alertDialog
                .setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(final DialogInterface dialogInterface) {
                        final CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();

                        // The dialog's buttons can be fetched once it is showing, which is why
                        // this lookup happens inside onShow.
                        Button button = alertDialog
                                .getButton(DialogInterface.BUTTON_POSITIVE);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    // All three fields must be non-empty. The name and scope are
                                    // trimmed for this check but the amount is not, so an amount
                                    // made only of spaces passes here and then fails in
                                    // parseDouble.
                                    if(!et_feeName.getText().toString().trim().isEmpty() && !txt_feeScope.getText().toString().trim().isEmpty() && !txt_feeAmount.getText().toString().isEmpty()) {
                                        FeeLineItemModel feeLineItemModel = new FeeLineItemModel();
                                        // Every new item is sent with line item id 1 and with the
                                        // trimmed name as both its name and its description.
                                        feeLineItemModel.setLineItemId(1);
                                        feeLineItemModel.setFeeName(et_feeName.getText().toString().trim());
                                        feeLineItemModel.setFeeDescription(et_feeName.getText().toString().trim());
                                        feeLineItemModel.setFeeScope(txt_feeScope.getText().toString().trim());
                                        // Example: an amount of 12.50 is stored as 12.5. Text that
                                        // is not a number throws NumberFormatException, which the
                                        // catch below turns into a toast while the dialog stays
                                        // open.
                                        feeLineItemModel.setPricePerUnit(Double.parseDouble(txt_feeAmount.getText().toString()));
                                        feeLineItemModel.setLocked(false);
                                        // feeType holds the radio choice: it was seeded when the
                                        // dialog opened and is updated by the segmented group
                                        // listener.
                                        if (feeType.equalsIgnoreCase("MANDATORY")) {
                                            feeLineItemModel.setMandatoryFee(true);
                                        } else {
                                            feeLineItemModel.setMandatoryFee(false);
                                        }
                                        // Uses the year shown at submit time, so an item added
                                        // after picking another year belongs to that year.
                                        feeLineItemModel.setSchoolYear(schoolYear);
                                        feeLineItemModel.setSchoolId(entity.getSchoolId());
                                        feeLineItemModel.setFixedFee(false);
                                        feeLineItemModel.setDeleted(false);
                                        feeLineItemModel.setFeeGroup("SCHOOL");
                                        if(schoolLevelFeeAdapters!= null && schoolLevelFeeAdapters.getItemCount() > 0){

                                        }

                                        feeLineItemModel.setCreatedBy(entity.getEmailId());
                                        feeLineItemModel.setCreatedOn(Utility.getCurrentDate());

                                        // The new row appears in the list before the server
                                        // answers. A successful add reloads the whole year at 485,
                                        // and that reload replaces this local entry; a refused or
                                        // failed add removes it again.
                                        if(schoolLevelFeeAdapters != null) {
                                            schoolLevelFeeAdapters.addSingleItem(feeLineItemModel);
                                       }
                                        viewanimator.setDisplayedChild(1);

                                        // Called after the local insert, so removeLocalItem can
                                        // find this same object if the server refuses it.
                                        addSingleSchoolFeeItem(feeLineItemModel);

                                        // Dismissed only on the valid path. The branches below
                                        // keep the dialog open and mark the first empty field with
                                        // an error.
                                        dialogInterface.dismiss();
                                    }
                                    else if(et_feeName.getText().toString().trim().isEmpty()) {
                                        et_feeName.requestFocus();
                                        et_feeName.setError("isEmpty");
                                    }
                                    else if(txt_feeScope.getText().toString().trim().isEmpty()) {
                                        txt_feeScope.requestFocus();
                                        txt_feeScope.setError("isEmpty");
                                    }
                                    else if(txt_feeAmount.getText().toString().isEmpty()) {
                                        txt_feeAmount.requestFocus();
                                        txt_feeAmount.setError("isEmpty");
                                    }

                                } catch(Exception x) {
                                    x.printStackTrace();
                                    Toast.makeText(getActivity(),x.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                                // Runs after every click, valid or not. It replaces feeConfigList
                                // with the rows the adapter reports through getallFeedetails, so
                                // any other-group rows from the last load are dropped.
                                feeConfigList.clear();
                                feeConfigList.addAll(schoolLevelFeeAdapters.getallFeedetails());
                            }
                        });


                    }
                });
        alertDialog.show();

    }

    /**
     * Sends an item that is already shown in the list. Success reloads the year. A false status, a
     * non-2xx answer or an uncancelled network failure removes the local row through
     * removeLocalItem.
     */
    public void addSingleSchoolFeeItem(final FeeLineItemModel feeLineItemModel){

        Utility.showProgress(getActivity(),getString(R.string.processing));
        addSinglFeeApi = SmartSchoolApp.getInstance().getApi().addSingleSchoolFeeitem(feeLineItemModel);
        addSinglFeeApi.enqueue(new Callback<AddSingleSchoolFeeItemResponse>() {
            @Override
            public void onResponse(Call<AddSingleSchoolFeeItemResponse> call, Response<AddSingleSchoolFeeItemResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // Reloads with schoolYear as it is now. That is the year the item was
                            // created with, unless the user picked another year in the meantime.
                            getSchoolLevelFeeItemsbyYear(schoolYear);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        }else {
                            removeLocalItem(feeLineItemModel);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        removeLocalItem(feeLineItemModel);
                        APIError error = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // An exception while reading the answer leaves the local row in place.
                    e.printStackTrace();
                    Toast.makeText(getActivity(),"Exception "+e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<AddSingleSchoolFeeItemResponse> call, Throwable t) {
                // A cancelled call skips the removal, because the view is being torn down.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    removeLocalItem(feeLineItemModel);
                    Toast.makeText(getActivity(),"Failure "+t.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Finds the item with indexOf on the adapter's list, which compares using
     * FeeLineItemModel.equals; the add path passes the very object it inserted. An index of -1,
     * for example after a reload has already replaced the rows, skips the adapter and touches only
     * feeConfigList.
     */
    private void removeLocalItem(FeeLineItemModel item) {
        if (schoolLevelFeeAdapters != null) {
            int index = schoolLevelFeeAdapters.getallFeedetails().indexOf(item);
            if (index >= 0) {
                schoolLevelFeeAdapters.removeItem(index);
            }
        }
        feeConfigList.remove(item);
    }

    /**
     * Puts a row back through addSingleItem, which takes no position, so the row's earlier index
     * is not passed on.
     */
    private void restoreLocalItem(FeeLineItemModel item) {
        if (schoolLevelFeeAdapters != null) {
            schoolLevelFeeAdapters.addSingleItem(item);
        }
    }

    /**
     * Opens the same dialog_add_fee layout, filled from feeConfigModel, for the row at position. A
     * valid submit edits that object in place, updates the adapter row at position and sends the
     * change to the server.
     */
    public void updateFeeDialog(final FeeLineItemModel feeConfigModel, final int position) {
        try {
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_fee, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setTitle(R.string.update_fee);
            builder.setView(view);
            builder.setCancelable(true);

            final TextView et_feeId = (TextView) view.findViewById(R.id.txt_fee_id);
            final TextView txt_feeScope = (TextView) view.findViewById(R.id.txt_fee_scope);
            final EditText et_feeName = (EditText) view.findViewById(R.id.et_fee_name);
            final TextView txt_feeAmount = (TextView) view.findViewById(R.id.txt_fee_amount);
            final SegmentedGroup sgFeeType = (SegmentedGroup) view.findViewById(R.id.sgFeeType);
            final RadioButton rb_optional_fee = (RadioButton) view.findViewById(R.id.rb_optional_fee);
            final RadioButton rb_mandatory_fee = (RadioButton) view.findViewById(R.id.rb_mandatory_fee);

            txt_feeScope.setText(feeConfigModel.getFeeScope());
            et_feeName.setText(feeConfigModel.getFeeName());
            // String.valueOf on the double price, so a price of 25 shows as 25.0 and parses back
            // to the same value on submit.
            txt_feeAmount.setText(String.valueOf(feeConfigModel.getPricePerUnit()));

            // The id field shows the row number counting from 1, so position 0 shows 1. It cannot
            // take focus, and the submit sends this number as the line item id.
            et_feeId.setText(String.valueOf(position + 1));
            et_feeId.setFocusable(false);

            // These radio buttons are checked before the listener below is set, so they do not
            // change feeType. The submit handler reads the radio state itself instead.
            if (!feeConfigModel.isMandatoryFee()) {
                rb_optional_fee.setChecked(true);

            } else {
                rb_mandatory_fee.setChecked(true);

            }


            // Writes the shared feeType field, which the submit handler overwrites from the radio
            // state before using it.
            sgFeeType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {

                    if (i == R.id.rb_optional_fee) {

                        feeType = "OPTIONAL";
                    } else {
                        feeType = "MANDATORY";
                    }

                }
            });




            txt_feeScope.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    show_drop_down_to_select_option(txt_feeScope, "scope");

                }
            });

            txt_feeAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                }
            });

            et_feeId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });


            // As in addFeeDialog, the real handler is attached in onShow, so a failed check keeps
            // the dialog open.
            builder.setPositiveButton(R.string.update, null);
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();

                }
            });
            final AlertDialog alertDialog = builder.create();

            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(final DialogInterface dialogInterface) {
                    final CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
                    final Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                if (!et_feeName.getText().toString().trim().isEmpty() && !txt_feeScope.getText().toString().trim().isEmpty() && !txt_feeAmount.getText().toString().isEmpty()) {

                                    if (rb_mandatory_fee.isChecked()) {
                                        feeType = "MANDATORY";
                                    } else {
                                        feeType = "OPTIONAL";

                                    }
                                    // feeItems is the same object as feeConfigModel, so the
                                    // setters below change the caller's object directly, before
                                    // the server has answered.
                                    FeeLineItemModel feeItems = feeConfigModel;
                                    feeItems.setFixedFee(false);
                                    feeItems.setDeleted(false);
                                    feeItems.setFeeGroup("SCHOOL");
                                    // Example: the row at position 2 shows 3 in the id field and
                                    // is sent with line item id 3.0.
                                    feeItems.setLineItemId(Double.parseDouble(et_feeId.getText().toString()));
                                    feeItems.setFeeDescription(et_feeName.getText().toString().trim());
                                    feeItems.setFeeName(et_feeName.getText().toString().trim());
                                    feeItems.setFeeScope(txt_feeScope.getText().toString().trim());
                                    feeItems.setPricePerUnit(Double.parseDouble(txt_feeAmount.getText().toString().trim()));
                                    // The locked flag keeps the item's existing value.
                                    feeItems.setLocked(feeConfigModel.isLocked());

                                    if (feeType.equalsIgnoreCase("MANDATORY")) {
                                        feeItems.setMandatoryFee(true);
                                    } else {
                                        feeItems.setMandatoryFee(false);
                                    }
                                    feeItems.setUpdatedBy(entity.getEmailId());
                                    feeItems.setUpdatedOn(Utility.getCurrentDate());

                                    if (schoolLevelFeeAdapters != null) {
                                        // The adapter row is replaced before the request is sent.
                                        // The update callback changes nothing in the list,
                                        // whatever the server answers.
                                        schoolLevelFeeAdapters.updateSingleItem(feeItems, position);
                                    }

                                    updateSingleSchoolLevelFeeConfig(feeItems);

                                    dialogInterface.dismiss();
                                } else if (et_feeName.getText().toString().trim().isEmpty()) {
                                    et_feeName.requestFocus();
                                    et_feeName.setError("isEmpty");
                                } else if (txt_feeScope.getText().toString().trim().isEmpty()) {
                                    txt_feeScope.requestFocus();
                                    txt_feeScope.setError("isEmpty");
                                } else if (txt_feeAmount.getText().toString().isEmpty()) {
                                    txt_feeAmount.requestFocus();
                                    txt_feeAmount.setError("isEmpty");
                                }


                            } catch (Exception x) {
                                x.printStackTrace();
                                Toast.makeText(getActivity(), x.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                            // As in the add dialog, this runs after every click and copies the
                            // adapter's rows into feeConfigList.
                            feeConfigList.clear();
                            feeConfigList.addAll(schoolLevelFeeAdapters.getallFeedetails());
                        }
                    });

                }
            });
            if(!alertDialog.isShowing()) {
                alertDialog.show();
            }
        } catch (Exception x) {

        }




    }


    /**
     * Sends the edited item and reports the result only as a toast. It neither reloads the year
     * nor changes the list.
     */
    public void updateSingleSchoolLevelFeeConfig(final FeeLineItemModel feeConfigModel){

        Utility.showProgress(getActivity(),getString(R.string.processing));
        singleSchoolFeeApi = SmartSchoolApp.getInstance().getApi().updateSingleSchoolFeeItem(feeConfigModel);
        singleSchoolFeeApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();


                        }else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        APIError error = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(),getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // Cancelled calls are ignored here because onDestroyView has already hidden the
                // progress.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(),"Not Connected! Please check your internet connection.",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    /**
     * Opens a ListPopupWindow under textView whose rows depend on which, compared ignoring case.
     * scope lists feeScopeType. feeNames lists getFeeNames(), or shows no_optional_fee when that
     * list is empty. School Year lists getSchoolYears() with the first row selected.
     */
    private void show_drop_down_to_select_option(final TextView textView, final String which) {
        try {
            listPopupWindow = new ListPopupWindow(getActivity());
            if (which.equalsIgnoreCase("scope")) {
                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, feeScopeType));
            } else if (which.equalsIgnoreCase("feeNames")) {
                if(getFeeNames().size() > 0) {
                    listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, getFeeNames()));
                }else{
                    Toast.makeText(getActivity(),getString(R.string.no_optional_fee),Toast.LENGTH_SHORT).show();
                    listPopupWindow.dismiss();
                }
            }else if (which.equalsIgnoreCase("School Year")) {
                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, getSchoolYears()));
                listPopupWindow.setSelection(0);
            }

            listPopupWindow.setAnchorView(textView);
            // setWidth takes pixels, so the popup is 400 pixels wide on every screen density.
            listPopupWindow.setWidth(400);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            // A modal popup takes all touch and key input while it is open.
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (which.equalsIgnoreCase("scope")) {
                        // A scope pick fills the field and turns its text black.
                        textView.setText(feeScopeType.get(position));
                        textView.setTextColor(getResources().getColor(R.color.black));
                    }else if (which.equalsIgnoreCase("School Year")) {
                        // A year pick clears feeConfigList and the adapter first, then loads that
                        // year's fees. The position indexes getSchoolYears(), which is rebuilt in
                        // the same order on each call.
                        feeConfigList.clear();
                        if (schoolLevelFeeAdapters != null) {
                            schoolLevelFeeAdapters.clear();
                        }
                        textView.setText(getSchoolYears().get(position));
                        schoolYear = getSchoolYears().get(position);
                        getSchoolLevelFeeItemsbyYear(schoolYear);
                    }
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        } catch (Exception e) {
            // Any exception while building or showing the popup is only printed, and no popup
            // appears.
            e.printStackTrace();
        }
    }



    /**
     * Collects names of optional school-wide fees from feeConfigList. A row counts only if it is
     * not mandatory, has a non-null scope and group, has a scope other than INDIVIDUAL and the
     * group SCHOOL, and has a null gradeId. Example: an optional SCHOOL row with no grade is kept;
     * the same row marked mandatory, scoped INDIVIDUAL or given a grade id is left out.
     */
    public List<String> getFeeNames() {
        try {
            feeNames.clear();
            if (feeConfigList != null && feeConfigList.size() > 0) {
                for (int p = 0; p < feeConfigList.size(); p++) {
                    if (!feeConfigList.get(p).isMandatoryFee()) {
                        if(feeConfigList.get(p).getFeeScope() != null && feeConfigList.get(p).getFeeGroup()!=null ) {
                            // A row is skipped if any of these three tests holds, so only rows
                            // that pass none of them reach the add in the else branch.
                            if (feeConfigList.get(p).getFeeScope().equalsIgnoreCase("INDIVIDUAL") || !feeConfigList.get(p).getFeeGroup().equalsIgnoreCase("SCHOOL") || !(feeConfigList.get(p).getGradeId() == null)) {

                            } else {
                                feeNames.add(feeConfigList.get(p).getFeeName());
                            }
                        }
                    }
                }
            }
        }catch (Exception p){
            // On an exception the names gathered so far are still returned.
            Toast.makeText(getActivity(),getString(R.string.somethingwrong),Toast.LENGTH_SHORT).show();
        }
        return feeNames;
    }

    /**
     * Asks for confirmation before deleting. No only dismisses the dialog. Yes uses position
     * directly as the adapter index, so it must still point at this row when pressed.
     */
    public void deleteSchoolLevelDialog(final FeeLineItemModel schoolLevelFeeItems, final int position){
        androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(getContext()).create();
        alertDialog.setTitle(getContext().getString(R.string.remove));
        alertDialog.setMessage(getContext().getString(R.string.sure_to_remove_feeitem));
        alertDialog.setButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE, getContext().getString(R.string.yes), new DialogInterface.OnClickListener( ) {
            public void onClick(DialogInterface dialog, int which) {
                if(schoolLevelFeeAdapters!= null){
                    // The row leaves the list before the delete request is sent. A successful
                    // delete reloads the year at 818; a refused or failed one puts the row back.
                    schoolLevelFeeAdapters.removeItem(position);
                }
                deleteSchoolLevelFeeConfig(schoolLevelFeeItems);
            }
        });
        alertDialog.setButton(androidx.appcompat.app.AlertDialog.BUTTON_NEGATIVE, getContext().getString(R.string.no), new DialogInterface.OnClickListener( ) {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Sends the delete through singleSchoolFeeApi, the field the update request also uses. Success
     * reloads the year. A false status, a non-2xx answer or an uncancelled failure passes the row
     * to restoreLocalItem.
     */
    public void deleteSchoolLevelFeeConfig(final FeeLineItemModel feeItemsList){

        Utility.showProgress(getActivity(),getString(R.string.processing));
        singleSchoolFeeApi = SmartSchoolApp.getInstance().getApi().deleteFeeLineItem(feeItemsList);
        singleSchoolFeeApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            getSchoolLevelFeeItemsbyYear(schoolYear);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();


                        }else {
                            restoreLocalItem(feeItemsList);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        restoreLocalItem(feeItemsList);
                        APIError error = APIError.parseError(response, getActivity(), "api_send_sms");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // An exception while reading the answer leaves the row out of the list.
                    e.printStackTrace();
                    Toast.makeText(getActivity(),getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // Unlike the add and update handlers, this one hides the progress even when the
                // call was cancelled.
                Utility.hideProgress();
                if (!call.isCanceled()) {
                    restoreLocalItem(feeItemsList);
                    Toast.makeText(getActivity(),"Not Connected! Please check your internet connection.",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

}
