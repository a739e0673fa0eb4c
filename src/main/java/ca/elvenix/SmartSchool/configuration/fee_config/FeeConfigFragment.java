/*
 * Runs the fee setup of one school year for the signed-in admin, across five panes chosen in
 * sgFeeLevel. onActivityCreated builds the adapters, then getYearList and loadYear start Retrofit
 * requests whose callbacks fill those adapters in whatever order the answers arrive. Edits made in
 * dialogs, and row callbacks from the adapters, build FeeLineItemModel, FeeTermBean or
 * GradeLevelList objects and send them through lineItemCall, paymentTermCall or gradeLevelCall. On
 * success each of these reloads only the lists it touches. entity and schoolYear stamp every
 * request, and selectedFeeTerm and selectedGradeLevel tie the pane buttons to what is shown.
 */
package ca.elvenix.SmartSchool.configuration.fee_config;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.configuration.fee_config.adapter.FeeConfigAdapter;
import ca.elvenix.SmartSchool.configuration.fee_config.adapter.GradeLevelFeeConfigAdapter;
import ca.elvenix.SmartSchool.configuration.fee_config.adapter.GradeListAdapter;
import ca.elvenix.SmartSchool.configuration.fee_config.adapter.LateFeeAdapter;
import ca.elvenix.SmartSchool.configuration.fee_config.adapter.TransportationFeeAdapter;
import ca.elvenix.SmartSchool.configuration.fee_config.installments.adapter.DueDatesAdapter;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerm;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeePaymentTerms;
import ca.elvenix.SmartSchool.configuration.fee_config.models.feepaymentterms.FeeTermBean;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.grade.model.GradeListResponse;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.ActiveYearParams;
import ca.elvenix.SmartSchool.server.AddSingleSchoolFeeItemResponse;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.FeeLineItemModel;
import ca.elvenix.SmartSchool.server.GetFeeLineItems;
import ca.elvenix.SmartSchool.server.GetGradeLevelFeeitems;
import ca.elvenix.SmartSchool.server.GetYearListResponse;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All-in-one fee configuration of a school year: school-level fee items, transport fee items,
 * late-fee items, grade-level fees (applied to a grade's students) and payment terms with their
 * installments, one pane at a time as chosen in sgFeeLevel. The fee_config adapters call back
 * into the public methods below.
 */
public class FeeConfigFragment extends Fragment implements OnReloadListener {

    /** Panes of feeLevelViewAnim, in the order of its children. */
    protected static final int PANE_SCHOOL = 0;
    protected static final int PANE_TRANSPORT = 1;
    protected static final int PANE_LATE_FEE = 2;
    protected static final int PANE_GRADE = 3;
    protected static final int PANE_INSTALLMENTS = 4;

    /**
     * Fee-group tags. They are matched case-insensitively against getFeeGroup() when server lists
     * are split into panes, and compared exactly when the dialogs choose their fields and
     * endpoints. GROUP_SCHOOL is also the fee scope of every item lineItemDialog saves.
     */
    protected static final String GROUP_SCHOOL = "SCHOOL";
    protected static final String GROUP_TRANSPORT = "TRANSPORT";
    protected static final String GROUP_LATE_FEE = "LATEFEE";
    protected static final String GROUP_GRADE = "GRADE";

    /**
     * Child 0 is the progress view and child 1 holds the panes. loadYear switches to 0, and only
     * the callbacks of getSchoolLevelFeeItems switch back to 1.
     */
    @BindView(R.id.viewAnimator_feeConfig)
    public ViewAnimator viewanimator;
    @BindView(R.id.txt_add_more_school_level_fee)
    public TextView txt_add_more;
    @BindView(R.id.txt_add_more_transportation_fee)
    public TextView txt_add_more_transportation_fee;
    @BindView(R.id.rv_list_due_dates)
    public RecyclerView recyclerViewDueDates;
    @BindView(R.id.recyclerView_fee)
    public RecyclerView recyclerView_fee;
    @BindView(R.id.recyclerView_late_fee)
    public RecyclerView recyclerViewLateFee;
    @BindView(R.id.recyclerView_transportation)
    public RecyclerView recyclerViewTransportation;
    /**
     * Its checked radio button picks the child of feeLevelViewAnim through paneOf.
     */
    @BindView(R.id.sgFeeLevel)
    public SegmentedGroup sgFeeLevel;
    /**
     * Its children follow the PANE_ constants, so a reordered layout needs matching constants.
     */
    @BindView(R.id.feeLevelViewAnim)
    public ViewAnimator feeLevelViewAnim;
    /**
     * Horizontal strip of the grades that have fee levels. Its adapter is rebuilt on every
     * grade-level answer, and showGradesWithoutFees creates one only if none exists yet.
     */
    @BindView(R.id.grades_recycleview)
    public SuperRecyclerView gradesList_recycleview;
    @BindView(R.id.grade_level_fee_recyclerview)
    public RecyclerView grade_level_fee_recyclerview;
    @BindView(R.id.viewAnimator_gradelevelFee)
    public ViewAnimator viewAnimator_gradelevelFee;
    @BindView(R.id.txt_add_more_grade_level)
    public TextView txt_add_more_grade_level;
    @BindView(R.id.txt_term_fee_name)
    public TextView txt_term_fee_name;
    @BindView(R.id.txt_fee_gran_total)
    public TextView txt_fee_gran_total;
    /**
     * Toggles gradeFeeEditable on the shown grade's fee list.
     */
    @BindView(R.id.img_edit_switch_fee)
    public ImageView btn_edit_fee;
    @BindView(R.id.txt_schoolYear)
    public TextView txt_schoolYear;
    @BindView(R.id.btn_save_term_fee)
    public Button btnSaveDueDates;
    @BindView(R.id.btn_add_term_update)
    public Button btnaddtermupdate;
    @BindView(R.id.btn_delete_term_fee)
    public Button btndeletetermfee;
    @BindView(R.id.btn_add_term_fee)
    public Button btnaddDueDates;
    @BindView(R.id.rb_school_level)
    public RadioButton rb_school_level;
    @BindView(R.id.rb_grade_level)
    public RadioButton rb_grade_level;
    @BindView(R.id.rb_transportation_fee)
    public RadioButton rb_transportation_fee;
    /**
     * Read only when a new term is saved; btn_add_term_update keeps the existing term's name.
     */
    @BindView(R.id.txt_term_fee_name_value)
    public EditText txtAddPaymenttermName;
    /**
     * Receives the text "true" or "false" of the shown term's default flag.
     */
    @BindView(R.id.txt_term_fee_name_default)
    public EditText txtAddPaymenttermDefault;
    @BindView(R.id.rb_late_fee)
    public RadioButton rb_late_fee;
    /**
     * Row for a new term's name: visible only after add_term_fee, and hidden again by
     * showPaymentTerm and at start-up.
     */
    @BindView(R.id.ll_term_name)
    public LinearLayout llTermName;
    @BindView(R.id.add_term_fee)
    public ImageView addTermFee;
    @BindView(R.id.rb_instalment)
    public RadioButton rb_instalment;
    @BindView(R.id.cv_addgrade)
    public CardView cv_addgrade;
    @BindView(R.id.txt_grade_header)
    public TextView txt_grade_header;
    @BindView(R.id.year_progressBar)
    public ProgressBar year_progressBar;
    /**
     * Together with rb_term_fee_default_true it holds the default flag that save and update read
     * from rb_term_fee_default_true.
     */
    @BindView(R.id.rb_default_term_fee_false)
    public RadioButton rb_term_fee_default_false;
    @BindView(R.id.rb_default_term_fee_true)
    public RadioButton rb_term_fee_default_true;
    @BindView(R.id.sgTermFeeDefaultType)
    public SegmentedGroup sgTermfeeType;
    @BindView(R.id.btn_update_gradelevel_fee)
    public Button btn_update_gradelevel_fee;
    @BindView(R.id.btn_save_gradelevel_fee)
    public Button btn_save_gradelevel_fee;
    @BindView(R.id.btn_gradelevel_apply)
    public Button btn_gradelevel_apply;

    /**
     * Set in onCreateView and released in onDestroyView. ButterKnife's unbind nulls the bound view
     * fields, which is why late callbacks test a view for null before touching the screen.
     */
    Unbinder unbinder;

    /**
     * Admin credentials from SmartSchoolApp. Its school id goes into every request and its email
     * into every created or updated record. When it is null, onActivityCreated stops early and
     * onReload does nothing.
     */
    protected CredentialBean entity;
    /**
     * Starts as the admin's year and is replaced by a pick in showYears. Every load, and every
     * record built afterwards, uses the current value.
     */
    protected String schoolYear;
    /**
     * Filled by getYearList. Until that answers, the year popup opens with no entries.
     */
    private List<ActiveYearParams> yearBeans = new ArrayList<>();
    /**
     * Every grade of the year, from getGrades. showGradesWithoutFees compares it with the strip to
     * find grades that still lack fees, and a failed request keeps the previous list.
     */
    private List<GradeBean> grades = new ArrayList<>();
    /**
     * Replaced by a new list on each payment-term answer. Positions picked in the name popup index
     * into whatever list is current.
     */
    private List<FeeTermBean> paymentTermList = new ArrayList<>();
    /**
     * Term shown in the installments pane, or null while none is shown or a new one is being
     * created. Update and delete act only on it.
     */
    private FeeTermBean selectedFeeTerm;
    /**
     * Grade shown in the grade pane. setFeeTotal writes into it, and save, update, apply and
     * remove all act on it.
     */
    private GetGradeLevelFeeitems.GradeLevelList selectedGradeLevel;
    /**
     * True for a grade that has not been saved yet; img_edit_switch_fee flips it and passes it to
     * the grade fee adapter.
     */
    private boolean gradeFeeEditable = false;
    /**
     * Kept in a field so the wrapping item listener in showPopup can dismiss the popup that was
     * clicked; each showPopup call replaces it.
     */
    private ListPopupWindow listPopupWindow;

    private FeeConfigAdapter feeConfigAdapter;
    private TransportationFeeAdapter transportationFeeAdapter;
    private LateFeeAdapter lateFeeAdapter;
    private GradeListAdapter gradeListAdapter;
    private GradeLevelFeeConfigAdapter gradeLevelFeeConfigAdapter;
    /**
     * Holds the installments of the term being edited. They reach the server only inside a term
     * save or update.
     */
    private DueDatesAdapter dueDatesAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fee_config, container, false);
        // Binding happens here so the fields exist before onActivityCreated uses them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Registers this fragment for reloads, reads the admin, builds every adapter and the pane
     * switch, then starts loading. The adapters must exist before loadYear, because its callbacks
     * call addItem and setEmptyView on them without null checks.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.fee_configs));
        ((HomeActivity) getActivity()).setOnReloadListener(this);
        entity = SmartSchoolApp.getInstance().getAdmin();
        // Without an admin nothing below runs: no adapter is built and no request is sent.
        if (entity == null) {
            return;
        }
        schoolYear = entity.getSchoolYear();
        txt_schoolYear.setText(schoolYear);

        // Each adapter gets this fragment so its rows can call the public edit and delete methods
        // further down.
        feeConfigAdapter = new FeeConfigAdapter(getActivity(), this);
        recyclerView_fee.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView_fee.setAdapter(feeConfigAdapter);

        transportationFeeAdapter = new TransportationFeeAdapter(getActivity(), this);
        recyclerViewTransportation.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewTransportation.setAdapter(transportationFeeAdapter);

        lateFeeAdapter = new LateFeeAdapter(getActivity(), this);
        recyclerViewLateFee.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewLateFee.setAdapter(lateFeeAdapter);

        dueDatesAdapter = new DueDatesAdapter(getActivity(), this);
        recyclerViewDueDates.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewDueDates.setAdapter(dueDatesAdapter);

        // Only layout managers are set here. gradesList_recycleview gets its adapter from
        // getGradeLevelFeeItems or showGradesWithoutFees, and grade_level_fee_recyclerview gets
        // one from showGradeLevelUI.
        gradesList_recycleview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        grade_level_fee_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Every checked change maps the button id to a pane index, so a new fee-level button also
        // needs a case in paneOf.
        sgFeeLevel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                feeLevelViewAnim.setDisplayedChild(paneOf(checkedId));
            }
        });
        // RadioGroup calls the listener only when the checked id changes, so the school pane is
        // also set directly in case the button was already checked.
        rb_school_level.setChecked(true);
        feeLevelViewAnim.setDisplayedChild(PANE_SCHOOL);
        // The installments pane starts without the new-term row until add_term_fee is clicked.
        llTermName.setVisibility(View.GONE);

        // The year list is fetched once per view. Later year changes go through loadYear alone.
        getYearList();
        loadYear();
    }

    /**
     * Maps a checked id to a pane index. Any id not listed, including -1 from a cleared group,
     * falls back to PANE_SCHOOL.
     */
    private int paneOf(int checkedId) {
        if (checkedId == R.id.rb_transportation_fee) return PANE_TRANSPORT;
        if (checkedId == R.id.rb_late_fee) return PANE_LATE_FEE;
        if (checkedId == R.id.rb_grade_level) return PANE_GRADE;
        if (checkedId == R.id.rb_instalment) return PANE_INSTALLMENTS;
        return PANE_SCHOOL;
    }

    /**
     * Loads every pane for schoolYear. viewanimator shows its progress child (0) until the
     * school-level items answer, then the panes (1).
     */
    protected void loadYear() {
        // The five requests below run independently, and each callback fills only its own pane.
        viewanimator.setDisplayedChild(0);
        getSchoolLevelFeeItems();
        getGeneralFeeItems();
        getPaymentTerms();
        getGrades();
        // null means no grade is preselected. After a grade save, update or apply, gradeLevelCall
        // passes that grade's id instead.
        getGradeLevelFeeItems(null);
    }

    /**
     * Fills yearBeans for the year popup, showing year_progressBar while the request runs.
     */
    private void getYearList() {
        year_progressBar.setVisibility(View.VISIBLE);
        SmartSchoolApp.getInstance().getApi().getYearList(entity.getSchoolId()).enqueue(new Callback<GetYearListResponse>() {
            @Override
            public void onResponse(Call<GetYearListResponse> call, Response<GetYearListResponse> response) {
                // The view may be destroyed before the answer arrives; unbind has then nulled
                // year_progressBar, and the callback stops.
                if (year_progressBar == null) return;
                year_progressBar.setVisibility(View.GONE);
                try {
                    // Only a successful answer with status true and a result replaces yearBeans. A
                    // null body throws inside the try and is only logged.
                    if (response.isSuccessful() && response.body().isStatus() && response.body().getResult() != null) {
                        yearBeans = response.body().getResult();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetYearListResponse> call, Throwable t) {
                if (year_progressBar == null) return;
                year_progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Asks for the year's school-level items and keeps only those in the SCHOOL group; its answer
     * also ends the progress state of viewanimator.
     */
    private void getSchoolLevelFeeItems() {
        SmartSchoolApp.getInstance().getApi().getSchoolLevelFeeItemsbyYear(entity.getSchoolId(), schoolYear).enqueue(new Callback<GetFeeLineItems>() {
            @Override
            public void onResponse(Call<GetFeeLineItems> call, Response<GetFeeLineItems> response) {
                if (viewanimator == null) return;
                // The panes are revealed on any answer, including an error status, so the screen
                // never stays on the progress child after a response.
                viewanimator.setDisplayedChild(1);
                try {
                    if (response.isSuccessful()) {
                        // A successful answer with status false or no result still hands an empty
                        // list to the adapter before setEmptyView runs.
                        List<FeeLineItemModel> schoolItems = new ArrayList<>();
                        if (response.body().isStatus() && response.body().getResult() != null) {
                            for (FeeLineItemModel item : response.body().getResult()) {
                                // Calling equalsIgnoreCase on the constant means an item with a
                                // null fee group is skipped instead of throwing.
                                if (GROUP_SCHOOL.equalsIgnoreCase(item.getFeeGroup())) {
                                    schoolItems.add(item);
                                }
                            }
                        }
                        feeConfigAdapter.addItem(schoolItems);
                        setEmptyView();
                    } else {
                        // A non-2xx answer goes to APIError.parseError with a tag that names this
                        // call.
                        APIError.parseError(response, getActivity(), "api_school_level_fee");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetFeeLineItems> call, Throwable t) {
                // A cancelled call is ignored. Otherwise, if the view still exists, the panes
                // appear with an empty school list and a snackbar.
                if (!call.isCanceled() && viewanimator != null) {
                    viewanimator.setDisplayedChild(1);
                    feeConfigAdapter.addItem(new ArrayList<FeeLineItemModel>());
                    setEmptyView();
                    Utility.showSnackBar(recyclerView_fee, "Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    /**
     * Transport and late-fee items come in one list, told apart by their fee group.
     */
    private void getGeneralFeeItems() {
        // One answer feeds two panes. Items whose group is neither TRANSPORT nor LATEFEE are
        // dropped.
        SmartSchoolApp.getInstance().getApi().getGeneralFeeLineItemByYear(entity.getSchoolId(), schoolYear).enqueue(new Callback<GetFeeLineItems>() {
            @Override
            public void onResponse(Call<GetFeeLineItems> call, Response<GetFeeLineItems> response) {
                try {
                    if (response.isSuccessful()) {
                        List<FeeLineItemModel> transport = new ArrayList<>();
                        List<FeeLineItemModel> lateFees = new ArrayList<>();
                        if (response.body().isStatus() && response.body().getResult() != null) {
                            for (FeeLineItemModel item : response.body().getResult()) {
                                if (GROUP_TRANSPORT.equalsIgnoreCase(item.getFeeGroup())) {
                                    transport.add(item);
                                } else if (GROUP_LATE_FEE.equalsIgnoreCase(item.getFeeGroup())) {
                                    lateFees.add(item);
                                }
                            }
                        }
                        // setEmptyView also reads feeConfigAdapter, which already exists because
                        // onActivityCreated builds every adapter before any request.
                        transportationFeeAdapter.addItem(transport);
                        lateFeeAdapter.addItem(lateFees);
                        setEmptyView();
                    } else {
                        APIError.parseError(response, getActivity(), "api_general_fee");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetFeeLineItems> call, Throwable t) {
                // recyclerViewTransportation stands in for the whole view: once unbind has nulled
                // it, nothing is touched.
                if (!call.isCanceled() && recyclerViewTransportation != null) {
                    transportationFeeAdapter.addItem(new ArrayList<FeeLineItemModel>());
                    lateFeeAdapter.addItem(new ArrayList<FeeLineItemModel>());
                    setEmptyView();
                    Utility.showSnackBar(recyclerViewTransportation, "Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    /**
     * Loads the year's payment terms and shows the first one, so after any term save, update or
     * delete the pane shows the first term of the new list.
     */
    private void getPaymentTerms() {
        SmartSchoolApp.getInstance().getApi().getPaymentTermFee(entity.getSchoolId(), schoolYear).enqueue(new Callback<FeePaymentTerms>() {
            @Override
            public void onResponse(Call<FeePaymentTerms> call, Response<FeePaymentTerms> response) {
                try {
                    if (response.isSuccessful()) {
                        paymentTermList = new ArrayList<>();
                        // getStatus returns a Boolean, and Boolean.TRUE.equals treats a null
                        // status as false instead of unboxing it.
                        if (Boolean.TRUE.equals(response.body().getStatus()) && response.body().getResult() != null) {
                            paymentTermList.addAll(response.body().getResult());
                        }
                        // For example, an answer with terms A and B shows A. An empty list or a
                        // false status calls showPaymentTerm(null), which clears the pane.
                        showPaymentTerm(paymentTermList.isEmpty() ? null : paymentTermList.get(0));
                    } else {
                        APIError.parseError(response, getActivity(), "api_payment_terms");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<FeePaymentTerms> call, Throwable t) {
                // On a network failure the term list is emptied and the pane cleared, not left
                // showing the old year's term.
                if (!call.isCanceled() && txt_term_fee_name != null) {
                    paymentTermList = new ArrayList<>();
                    showPaymentTerm(null);
                    Utility.showSnackBar(txt_term_fee_name, "Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    /**
     * Fills grades for showGradesWithoutFees. A failed or unsuccessful request silently keeps the
     * previous list.
     */
    private void getGrades() {
        SmartSchoolApp.getInstance().getApi().getGradeList(entity.getSchoolId(), schoolYear).enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {
                try {
                    if (response.isSuccessful() && response.body().isStatus() && response.body().getResult() != null) {
                        grades = response.body().getResult();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GradeListResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Loads the grades that have fees; the grade with gradeId (or the first) is shown.
     */
    private void getGradeLevelFeeItems(final String gradeId) {
        // Rebuilds the grade strip from the server. Any grade added locally but not yet saved
        // (isNew) is not in the answer, so a reload drops it from the strip.
        SmartSchoolApp.getInstance().getApi().getGradeLevelFeeItemsbyYear(entity.getSchoolId(), schoolYear).enqueue(new Callback<GetGradeLevelFeeitems>() {
            @Override
            public void onResponse(Call<GetGradeLevelFeeitems> call, Response<GetGradeLevelFeeitems> response) {
                try {
                    if (response.isSuccessful()) {
                        List<GetGradeLevelFeeitems.GradeLevelList> list = new ArrayList<>();
                        if (response.body().isStatus() && response.body().getResult() != null) {
                            list.addAll(response.body().getResult());
                        }
                        // gradeId is handed to the new adapter; it is the grade kept in
                        // gradeLevelCall, or null from loadYear.
                        gradeListAdapter = new GradeListAdapter(getActivity(), FeeConfigFragment.this, gradeId);
                        gradesList_recycleview.setAdapter(gradeListAdapter);
                        gradeListAdapter.addItems(list);
                        // With no grades the selection is cleared and the empty text is shown, so
                        // save, update and apply do nothing until a grade is added.
                        if (list.isEmpty()) {
                            selectedGradeLevel = null;
                            txt_grade_header.setText("");
                            viewAnimator_gradelevelFee.setDisplayedChild(0);
                        }
                    } else {
                        APIError.parseError(response, getActivity(), "api_grade_level_fee");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetGradeLevelFeeitems> call, Throwable t) {
            }
        });
    }

    /**
     * Shows one grade's fee lines; a grade not yet saved gets the save button, a saved one the
     * update and apply buttons. Child 1 of viewAnimator_gradelevelFee is the list, 0 the empty text.
     */
    public void showGradeLevelUI(GetGradeLevelFeeitems.GradeLevelList gradeLevelList) {
        selectedGradeLevel = gradeLevelList;
        txt_grade_header.setText(gradeLevelList.getGradeId());
        // The adapter is rebuilt for each grade, so edits to the previous grade's rows survive
        // only in that grade's own objects.
        gradeLevelFeeConfigAdapter = new GradeLevelFeeConfigAdapter(getActivity(), this, gradeLevelList, !gradeLevelList.isNew());
        grade_level_fee_recyclerview.setAdapter(gradeLevelFeeConfigAdapter);
        gradeLevelFeeConfigAdapter.addItem(gradeLevelList.getFeeLineItems());
        // A new grade opens editable, while a saved one opens read-only until img_edit_switch_fee
        // flips it.
        gradeFeeEditable = gradeLevelList.isNew();
        gradeLevelFeeConfigAdapter.setEditable(gradeFeeEditable);
        // The total shown and stored in the grade comes from the adapter's feeTotal for the lines
        // just loaded.
        setFeeTotal(gradeLevelFeeConfigAdapter.feeTotal());
        // A new grade offers only Save; a saved grade offers Update and Apply.
        btn_save_gradelevel_fee.setVisibility(gradeLevelList.isNew() ? View.VISIBLE : View.GONE);
        btn_update_gradelevel_fee.setVisibility(gradeLevelList.isNew() ? View.GONE : View.VISIBLE);
        btn_gradelevel_apply.setVisibility(gradeLevelList.isNew() ? View.GONE : View.VISIBLE);
        viewAnimator_gradelevelFee.setDisplayedChild(1);
    }

    /**
     * Writes the total into the shown grade, if any, and into the label with two decimals in the
     * device locale. For example, 1250.5 shows as "1250.50", or "1250,50" in a locale that uses a
     * decimal comma.
     */
    public void setFeeTotal(double total) {
        if (selectedGradeLevel != null) {
            selectedGradeLevel.setTotalFee(total);
        }
        txt_fee_gran_total.setText(String.format(Locale.getDefault(), "%.2f", total));
    }

    /**
     * Hides a list that has no rows left.
     */
    public void setEmptyView() {
        // Each list is hidden when its adapter has no rows. All three adapters must already exist,
        // which onActivityCreated ensures.
        recyclerView_fee.setVisibility(feeConfigAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        recyclerViewTransportation.setVisibility(transportationFeeAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        recyclerViewLateFee.setVisibility(lateFeeAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * One handler for every clickable view of the screen; the switch names the ids.
     */
    @OnClick({R.id.txt_add_more_school_level_fee, R.id.txt_add_more_transportation_fee, R.id.txt_add_more_grade_level, R.id.txt_term_fee_name, R.id.img_edit_switch_fee, R.id.txt_schoolYear, R.id.btn_save_term_fee, R.id.btn_add_term_update, R.id.btn_delete_term_fee, R.id.btn_add_term_fee, R.id.txt_term_fee_name_value, R.id.add_term_fee, R.id.cv_addgrade, R.id.btn_update_gradelevel_fee, R.id.btn_save_gradelevel_fee, R.id.btn_gradelevel_apply, R.id.txt_remove_grade_level, R.id.txt_add_more_late_fee})
    public void onclick(View view) {
        // Each case delegates to a helper or updates the pane directly. A clicked id missing from
        // the @OnClick list never reaches this switch.
        switch (view.getId()) {
            case R.id.txt_schoolYear:
                showYears();
                break;
            case R.id.txt_add_more_school_level_fee:
                // A null item and position -1 put lineItemDialog in add mode.
                lineItemDialog(GROUP_SCHOOL, null, -1);
                break;
            case R.id.txt_add_more_transportation_fee:
                lineItemDialog(GROUP_TRANSPORT, null, -1);
                break;
            case R.id.txt_add_more_late_fee:
                lineItemDialog(GROUP_LATE_FEE, null, -1);
                break;

            // Grade-level pane.
            case R.id.cv_addgrade:
                showGradesWithoutFees();
                break;
            case R.id.txt_add_more_grade_level:
                showSchoolFeesForGrade();
                break;
            // The toggle does nothing until a grade has been shown, because the grade fee adapter
            // is created in showGradeLevelUI.
            case R.id.img_edit_switch_fee:
                if (gradeLevelFeeConfigAdapter != null) {
                    gradeFeeEditable = !gradeFeeEditable;
                    gradeLevelFeeConfigAdapter.setEditable(gradeFeeEditable);
                }
                break;
            case R.id.btn_save_gradelevel_fee:
                saveGradeLevelFee();
                break;
            case R.id.btn_update_gradelevel_fee:
                updateGradeLevelFee();
                break;
            case R.id.btn_gradelevel_apply:
                applyGradeLevelFeeDialog();
                break;
            case R.id.txt_remove_grade_level:
                // Only a grade that has never been saved can be removed, and only locally: nothing
                // is sent, and a saved grade ignores the click.
                if (selectedGradeLevel != null && selectedGradeLevel.isNew() && gradeListAdapter != null) {
                    gradeListAdapter.getItems().remove(selectedGradeLevel);
                    selectedGradeLevel = null;
                    gradeListAdapter.notifyDataSetChanged();
                    txt_grade_header.setText("");
                    viewAnimator_gradelevelFee.setDisplayedChild(0);
                }
                break;

            // Installments pane.
            case R.id.txt_term_fee_name:
                showPaymentTermNames();
                break;
            // Puts the installments pane into new-term mode: no selected term, an empty name and
            // installment list, "not default" checked, and only the Save button visible.
            case R.id.add_term_fee:
                selectedFeeTerm = null;
                llTermName.setVisibility(View.VISIBLE);
                txtAddPaymenttermName.setText("");
                txt_term_fee_name.setText("");
                rb_term_fee_default_false.setChecked(true);
                dueDatesAdapter.clear();
                btnSaveDueDates.setVisibility(View.VISIBLE);
                btnaddtermupdate.setVisibility(View.GONE);
                btndeletetermfee.setVisibility(View.GONE);
                break;
            case R.id.txt_term_fee_name_value:
                txtAddPaymenttermName.requestFocus();
                break;
            // Adding an installment changes only dueDatesAdapter; the term must still be saved or
            // updated.
            case R.id.btn_add_term_fee:
                installmentDialog(null, -1);
                break;
            case R.id.btn_save_term_fee:
                // A new term needs a non-blank name, and checkInstallments must pass: at least one
                // installment, with percentages adding up to 100.
                if (txtAddPaymenttermName.getText().toString().trim().isEmpty()) {
                    txtAddPaymenttermName.setError(getString(R.string.field_required));
                } else if (checkInstallments()) {
                    FeeTermBean term = new FeeTermBean();
                    term.setFeeTermName(txtAddPaymenttermName.getText().toString().trim());
                    term.setDefault(rb_term_fee_default_true.isChecked());
                    term.setSchoolId(entity.getSchoolId());
                    term.setSchoolYear(schoolYear);
                    term.setCreatedBy(entity.getEmailId());
                    term.setCreatedOn(Utility.getCurrentDate());
                    // A new list holding the same installment objects, so later additions or
                    // removals in the adapter do not change this request body.
                    term.setPaymentTerm(new ArrayList<>(dueDatesAdapter.getItems()));
                    paymentTermCall(SmartSchoolApp.getInstance().getApi().addPaymentTermsFee(term), "api_add_payment_term");
                }
                break;
            case R.id.btn_add_term_update:
                // Updating keeps the term's name. Only the default flag, the installments and the
                // update stamp change, and only if the installments still add up to 100.
                if (selectedFeeTerm != null && checkInstallments()) {
                    selectedFeeTerm.setDefault(rb_term_fee_default_true.isChecked());
                    selectedFeeTerm.setPaymentTerm(new ArrayList<>(dueDatesAdapter.getItems()));
                    selectedFeeTerm.setUpdatedBy(entity.getEmailId());
                    selectedFeeTerm.setUpdatedOn(Utility.getCurrentDate());
                    paymentTermCall(SmartSchoolApp.getInstance().getApi().updatesinglefeepaymentterm(selectedFeeTerm), "api_update_payment_term");
                }
                break;
            case R.id.btn_delete_term_fee:
                if (selectedFeeTerm != null) {
                    // The term is marked deleted and sent only after the user confirms; a
                    // successful answer reloads the term list.
                    confirm(getString(R.string.delete_confirmation), new Runnable() {
                        @Override
                        public void run() {
                            selectedFeeTerm.setDeleted(true);
                            paymentTermCall(SmartSchoolApp.getInstance().getApi().deleteAllInstallPaymenttermItem(selectedFeeTerm), "api_delete_payment_term");
                        }
                    });
                }
                break;
        }
    }

    /**
     * Shows a modal list anchored to a view. The wrapper forwards the click first and then
     * dismisses, so a listener that opens another popup replaces listPopupWindow before the
     * dismiss.
     */
    private void showPopup(View anchor, final List<String> items, final AdapterView.OnItemClickListener listener) {
        listPopupWindow = new ListPopupWindow(getActivity());
        listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, items));
        listPopupWindow.setAnchorView(anchor);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(parent, view, position, id);
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }

    /**
     * Offers the years from yearBeans. Picking one, even the current year, reloads every pane for
     * it.
     */
    private void showYears() {
        final List<String> years = new ArrayList<>();
        for (ActiveYearParams year : yearBeans) {
            years.add(year.getSchoolYear());
        }
        showPopup(txt_schoolYear, years, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                schoolYear = years.get(position);
                txt_schoolYear.setText(schoolYear);
                loadYear();
            }
        });
    }

    /**
     * Runs onYes only when Yes is pressed; No just closes the dialog.
     */
    private void confirm(String message, final Runnable onYes) {
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onYes.run();
                    }
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }

    // ---- school, transport and late-fee items ----

    public void updateFeeDialog(FeeLineItemModel feeLineItemModel, int position) {
        // Row callbacks from the three item adapters reopen the shared dialog in edit mode for
        // their own group.
        lineItemDialog(GROUP_SCHOOL, feeLineItemModel, position);
    }

    public void updateTransportFeeDialog(FeeLineItemModel feeLineItemModel, int position, boolean defaultValue) {
        lineItemDialog(GROUP_TRANSPORT, feeLineItemModel, position);
    }

    public void updateLateFeeDialog(FeeLineItemModel feeLineItemModel, int position, boolean defaultValue) {
        lineItemDialog(GROUP_LATE_FEE, feeLineItemModel, position);
    }

    /**
     * School items are deleted through deleteFeeLineItem, while transport and late-fee items share
     * deleteGeneralFeeLineItem. Each goes through lineItemCall, which reloads both lists on
     * success.
     */
    public void deleteSchoolLevelDialog(final FeeLineItemModel feeLineItemModel, final int position) {
        confirm(getString(R.string.delete_confirmation), new Runnable() {
            @Override
            public void run() {
                lineItemCall(SmartSchoolApp.getInstance().getApi().deleteFeeLineItem(feeLineItemModel), "api_delete_school_fee");
            }
        });
    }

    public void deleteTransportataionDialog(final FeeLineItemModel feeLineItemModel, final int position) {
        confirm(getString(R.string.delete_confirmation), new Runnable() {
            @Override
            public void run() {
                lineItemCall(SmartSchoolApp.getInstance().getApi().deleteGeneralFeeLineItem(feeLineItemModel), "api_delete_transport_fee");
            }
        });
    }

    public void deleteLateFeeDialog(final FeeLineItemModel feeLineItemModel, final int position) {
        confirm(getString(R.string.delete_confirmation), new Runnable() {
            @Override
            public void run() {
                lineItemCall(SmartSchoolApp.getInstance().getApi().deleteGeneralFeeLineItem(feeLineItemModel), "api_delete_late_fee");
            }
        });
    }

    /**
     * Adds (item null) or edits one fee item of a group: a name, a value, the charge type
     * (PERCENTAGE or AMOUNT) for transport and late fees, and whether it is mandatory (school) or
     * the default (transport, late fee). A percentage may not pass 100.
     */
    private void lineItemDialog(final String group, final FeeLineItemModel item, final int position) {
        final View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fee_line_item, null);
        final EditText etName = dialogView.findViewById(R.id.et_fee_name);
        final EditText etValue = dialogView.findViewById(R.id.et_fee_value);
        final TextView txtChargeType = dialogView.findViewById(R.id.txt_fee_charge_type);
        final CheckBox chkFlag = dialogView.findViewById(R.id.chk_fee_flag);
        chkFlag.setText(GROUP_SCHOOL.equals(group) ? getString(R.string.mandatory) : getString(R.string.default_fee));
        txtChargeType.setVisibility(GROUP_SCHOOL.equals(group) ? View.GONE : View.VISIBLE);
        // AMOUNT is the charge type unless an edited item has its own. School items never show the
        // chooser.
        txtChargeType.setText("AMOUNT");
        if (item != null) {
            etName.setText(item.getFeeName());
            etValue.setText(String.valueOf(item.getPricePerUnit()));
            if (item.getChargeType() != null) txtChargeType.setText(item.getChargeType());
            // The one checkbox means "mandatory" for school items and "default" for transport and
            // late fees, so it loads whichever flag matches the group.
            chkFlag.setChecked(GROUP_SCHOOL.equals(group) ? item.isMandatoryFee() : item.isDefaultFee());
        }
        txtChargeType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<String> types = new ArrayList<>();
                types.add("PERCENTAGE");
                types.add("AMOUNT");
                showPopup(txtChargeType, types, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
                        txtChargeType.setText(types.get(p));
                    }
                });
            }
        });

        // The positive button gets no listener here. It is wired in onShow so a failed check can
        // return without the dialog closing, which AlertDialog would otherwise do after any button
        // click.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(item == null ? R.string.add_fee : R.string.update_fee)
                .setView(dialogView)
                .setPositiveButton(R.string.submit, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String name = etName.getText().toString().trim();
                        String value = etValue.getText().toString().trim();
                        // Checks run in order, and each failure marks its field and keeps the
                        // dialog open.
                        if (name.isEmpty()) {
                            etName.setError(getString(R.string.field_required));
                            return;
                        }
                        double price;
                        try {
                            // Both an empty value and text that is not a number throw
                            // NumberFormatException and are reported as required.
                            price = Double.parseDouble(value);
                        } catch (NumberFormatException e) {
                            etValue.setError(getString(R.string.field_required));
                            return;
                        }
                        // Negative values are always rejected, and values over 100 only for
                        // PERCENTAGE. For example, 120 passes as AMOUNT but fails as PERCENTAGE,
                        // and -5 fails for both.
                        if (price < 0 || ("PERCENTAGE".equals(txtChargeType.getText().toString()) && price > 100)) {
                            etValue.setError(getString(R.string.enter_valid_amount));
                            return;
                        }
                        // In edit mode the item passed in is changed in place rather than copied.
                        FeeLineItemModel model = item != null ? item : new FeeLineItemModel();
                        model.setFeeName(name);
                        model.setFeeDescription(name);
                        model.setPricePerUnit(price);
                        model.setFeeGroup(group);
                        // Every item saved here has scope SCHOOL, whatever its group, and school
                        // items always get the charge type AMOUNT.
                        model.setFeeScope(GROUP_SCHOOL);
                        model.setChargeType(GROUP_SCHOOL.equals(group) ? "AMOUNT" : txtChargeType.getText().toString());
                        if (GROUP_SCHOOL.equals(group)) {
                            model.setMandatoryFee(chkFlag.isChecked());
                        } else {
                            model.setDefaultFee(chkFlag.isChecked());
                        }
                        model.setSchoolId(entity.getSchoolId());
                        model.setSchoolYear(schoolYear);
                        if (item == null) {
                            // The new id is the group's current row count plus one. For example,
                            // with three transport rows the new item gets 4.
                            model.setLineItemId(countOf(group) + 1);
                            model.setCreatedBy(entity.getEmailId());
                            model.setCreatedOn(Utility.getCurrentDate());
                        }
                        model.setUpdatedBy(entity.getEmailId());
                        model.setUpdatedOn(Utility.getCurrentDate());
                        // The dialog closes as soon as the request is sent; the outcome appears
                        // later as a toast.
                        saveLineItem(group, model, item == null);
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Row count of the pane for a group; any group other than transport or late fee counts the
     * school list.
     */
    private int countOf(String group) {
        if (GROUP_TRANSPORT.equals(group)) return transportationFeeAdapter.getItemCount();
        if (GROUP_LATE_FEE.equals(group)) return lateFeeAdapter.getItemCount();
        return feeConfigAdapter.getItemCount();
    }

    /**
     * Routes a saved item to its endpoint. A new school item uses a call with its own response
     * type, and on success reloads only the school list. School edits and every transport or
     * late-fee save go through lineItemCall.
     */
    private void saveLineItem(String group, FeeLineItemModel model, boolean isNew) {
        if (GROUP_SCHOOL.equals(group)) {
            if (isNew) {
                Utility.showProgress(getActivity(), getString(R.string.processing));
                SmartSchoolApp.getInstance().getApi().addSingleSchoolFeeitem(model).enqueue(new Callback<AddSingleSchoolFeeItemResponse>() {
                    @Override
                    public void onResponse(Call<AddSingleSchoolFeeItemResponse> call, Response<AddSingleSchoolFeeItemResponse> response) {
                        Utility.hideProgress();
                        try {
                            if (response.isSuccessful()) {
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                if (response.body().isStatus()) {
                                    getSchoolLevelFeeItems();
                                }
                            } else {
                                APIError.parseError(response, getActivity(), "api_add_school_fee");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<AddSingleSchoolFeeItemResponse> call, Throwable t) {
                        if (!call.isCanceled()) {
                            Utility.hideProgress();
                            Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                lineItemCall(SmartSchoolApp.getInstance().getApi().updateSingleSchoolFeeItem(model), "api_update_school_fee");
            }
        } else {
            // Transport and late-fee items share one add and one update endpoint; the fee group
            // set in the dialog tells them apart.
            lineItemCall(isNew ? SmartSchoolApp.getInstance().getApi().addSingleTransportFeeitem(model)
                    : SmartSchoolApp.getInstance().getApi().updateTransportationFeeItem(model), "api_save_general_fee");
        }
    }

    /**
     * Sends one item change; a success reloads the school, transport and late-fee lists.
     */
    private void lineItemCall(Call<CommonResponse> call, final String apiName) {
        // The progress dialog covers the request. A successful answer with status true reloads
        // both the school and the general lists, whichever item changed.
        Utility.showProgress(getActivity(), getString(R.string.processing));
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        // The server's message is shown whatever its status, and the lists reload
                        // only when the status is true.
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        if (response.body().isStatus()) {
                            getSchoolLevelFeeItems();
                            getGeneralFeeItems();
                        }
                    } else {
                        APIError.parseError(response, getActivity(), apiName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // Cancelled calls are skipped. Any other failure hides the progress dialog and
                // shows the connection toast.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // ---- payment terms and installments ----

    private void showPaymentTermNames() {
        // Names follow the order of paymentTermList, so a picked position maps straight back to
        // its term.
        final List<String> names = new ArrayList<>();
        for (FeeTermBean term : paymentTermList) {
            names.add(term.getFeeTermName());
        }
        showPopup(txt_term_fee_name, names, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showPaymentTerm(paymentTermList.get(position));
            }
        });
    }

    /**
     * Shows a term, or clears the pane when term is null. Either way the new-term row and the Save
     * button are hidden, and Update and Delete appear only with a term.
     */
    private void showPaymentTerm(FeeTermBean term) {
        selectedFeeTerm = term;
        llTermName.setVisibility(View.GONE);
        // The installment list is cleared before the term's own installments are added, so terms
        // never mix.
        dueDatesAdapter.clear();
        boolean hasTerm = term != null;
        btnSaveDueDates.setVisibility(View.GONE);
        btnaddtermupdate.setVisibility(hasTerm ? View.VISIBLE : View.GONE);
        btndeletetermfee.setVisibility(hasTerm ? View.VISIBLE : View.GONE);
        if (hasTerm) {
            txt_term_fee_name.setText(term.getFeeTermName());
            txtAddPaymenttermDefault.setText(String.valueOf(term.isDefault()));
            if (term.isDefault()) {
                rb_term_fee_default_true.setChecked(true);
            } else {
                rb_term_fee_default_false.setChecked(true);
            }
            dueDatesAdapter.addItems(term.getPaymentTerm());
        } else {
            txt_term_fee_name.setText("");
        }
    }

    /**
     * Row callbacks from dueDatesAdapter edit or remove installments only in the list. The server
     * sees the change when the term is saved or updated.
     */
    public void updateInstallmentDialog(FeePaymentTerm feePaymentTerm, int position) {
        installmentDialog(feePaymentTerm, position);
    }

    public void deletePaymentTermDialog(FeePaymentTerm feePaymentTerm, final int position) {
        confirm(getString(R.string.delete_confirmation), new Runnable() {
            @Override
            public void run() {
                dueDatesAdapter.removeItem(position);
            }
        });
    }

    /**
     * The installments of a term must add up to 100 percent.
     */
    private boolean checkInstallments() {
        // An empty installment list fails before any sum is taken.
        if (dueDatesAdapter.getItemCount() == 0) {
            Utility.showSnackBar(recyclerViewDueDates, getString(R.string.add_installments));
            return false;
        }
        double total = 0;
        for (FeePaymentTerm term : dueDatesAdapter.getItems()) {
            total += term.getPercentage();
        }
        // The sum must be within 0.001 of 100. For example, 30 + 30 + 40 passes, while 33.33 × 3 =
        // 99.99 fails because it is 0.01 short; the tolerance absorbs only floating-point error.
        if (Math.abs(total - 100) > 0.001) {
            Utility.showSnackBar(recyclerViewDueDates, getString(R.string.installments_must_add_up));
            return false;
        }
        return true;
    }

    /**
     * Adds (term null) or edits one installment of the shown term: name, due date, percentage
     * and tolerance in days. The list is saved with the term.
     */
    private void installmentDialog(final FeePaymentTerm term, final int position) {
        // Fills the fields from an existing installment, or leaves them empty for a new one, and
        // validates them before changing the list.
        final View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_installment, null);
        final TextView installmentId = dialogView.findViewById(R.id.et_installment_id);
        final EditText installmentName = dialogView.findViewById(R.id.et_installment_name);
        final TextView installmentDueDate = dialogView.findViewById(R.id.tv_installment_duedate_pt);
        final EditText installmentPercentage = dialogView.findViewById(R.id.et_installment_percentage);
        final EditText installmentTolerance = dialogView.findViewById(R.id.et_installment_tolerance_in_days);
        // The number shown is the next position for a new installment, or the row's own position
        // plus one. For example, with two installments a new one shows 3.
        installmentId.setText(String.valueOf(term == null ? dueDatesAdapter.getItemCount() + 1 : position + 1));
        if (term != null) {
            installmentName.setText(term.getPaymentTermName());
            installmentDueDate.setText(term.getDueDate());
            installmentPercentage.setText(String.valueOf(term.getPercentage()));
            installmentTolerance.setText(String.valueOf(term.getToleranceInDays()));
        }
        installmentDueDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens on today's date, even when editing an installment that
                // already has one.
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int day) {
                        // DatePicker months count from 0, so month 2 and day 5 end in "-03-05".
                        // Locale.US keeps the digits ASCII whatever the device locale.
                        installmentDueDate.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // As in lineItemDialog, the positive button is wired in onShow so failed checks keep the
        // dialog open.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.add_payment_terms)
                .setView(dialogView)
                .setPositiveButton(R.string.submit, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (installmentName.getText().toString().trim().isEmpty()) {
                            installmentName.setError(getString(R.string.field_required));
                            return;
                        }
                        if (installmentDueDate.getText().toString().trim().isEmpty()) {
                            installmentDueDate.setError(getString(R.string.field_required));
                            return;
                        }
                        double percentage;
                        int tolerance;
                        try {
                            percentage = Double.parseDouble(installmentPercentage.getText().toString().trim());
                        } catch (NumberFormatException e) {
                            installmentPercentage.setError(getString(R.string.field_required));
                            return;
                        }
                        // A percentage must lie in (0, 100]: 0 is rejected and 100 is accepted.
                        if (percentage <= 0 || percentage > 100) {
                            installmentPercentage.setError(getString(R.string.enter_valid_amount));
                            return;
                        }
                        try {
                            String t = installmentTolerance.getText().toString().trim();
                            // An empty tolerance counts as 0 days; text that is not a whole number
                            // is rejected.
                            tolerance = t.isEmpty() ? 0 : Integer.parseInt(t);
                        } catch (NumberFormatException e) {
                            installmentTolerance.setError(getString(R.string.field_required));
                            return;
                        }
                        FeePaymentTerm model = term != null ? term : new FeePaymentTerm();
                        model.setPaymentTermName(installmentName.getText().toString().trim());
                        model.setDueDate(installmentDueDate.getText().toString().trim());
                        model.setPercentage(percentage);
                        model.setToleranceInDays(tolerance);
                        model.setSchoolId(entity.getSchoolId());
                        model.setSchoolYear(schoolYear);
                        if (term == null) {
                            model.setCreatedBy(entity.getEmailId());
                            model.setCreatedOn(Utility.getCurrentDate());
                            // A new installment is appended and an edited one replaced at its
                            // position. Nothing is sent until the term is saved or updated.
                            dueDatesAdapter.addSingleItem(model);
                        } else {
                            model.setUpdatedBy(entity.getEmailId());
                            model.setUpdatedOn(Utility.getCurrentDate());
                            dueDatesAdapter.updateSingleItem(model, position);
                        }
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Sends a term save, update or delete. Success with status true reloads the terms, and
     * getPaymentTerms then shows the first term.
     */
    private void paymentTermCall(Call<CommonResponse> call, final String apiName) {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        if (response.body().isStatus()) {
                            getPaymentTerms();
                        }
                    } else {
                        APIError.parseError(response, getActivity(), apiName);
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

    // ---- grade-level fees ----

    /**
     * Offers the grades that have no fees yet; the picked one starts with the school's mandatory
     * fee items.
     */
    private void showGradesWithoutFees() {
        // Builds the list of grades with no level in the strip, matching ids case-insensitively.
        // For example, with grades G1, G2 and G3 and the strip holding g2, the popup offers G1 and
        // G3. Unsaved grades already in the strip count as having fees.
        final List<String> gradeIds = new ArrayList<>();
        for (GradeBean grade : grades) {
            boolean hasFees = false;
            if (gradeListAdapter != null) {
                for (GetGradeLevelFeeitems.GradeLevelList level : gradeListAdapter.getItems()) {
                    if (level.getGradeId() != null && level.getGradeId().equalsIgnoreCase(grade.getGradeId())) {
                        hasFees = true;
                    }
                }
            }
            if (!hasFees) {
                gradeIds.add(grade.getGradeId());
            }
        }
        // When every grade already has fees, only a snackbar is shown.
        if (gradeIds.isEmpty()) {
            Utility.showSnackBar(txt_grade_header, getString(R.string.no_grades_left));
            return;
        }
        showPopup(cv_addgrade, gradeIds, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GetGradeLevelFeeitems.GradeLevelList level = new GetGradeLevelFeeitems.GradeLevelList();
                level.setGradeId(gradeIds.get(position));
                level.setSchoolId(entity.getSchoolId());
                level.setSchoolYear(schoolYear);
                level.setNew(true);
                List<FeeLineItemModel> lines = new ArrayList<>();
                // The new grade starts with a copy of each mandatory school item, made by
                // gradeLine.
                for (FeeLineItemModel schoolFee : feeConfigAdapter.getallFeedetails()) {
                    if (schoolFee.isMandatoryFee()) {
                        lines.add(gradeLine(schoolFee, level.getGradeId()));
                    }
                }
                level.setFeeLineItems(lines);
                // The strip may have no adapter yet if the grade-level request has not answered,
                // so one is created with no preselected grade.
                if (gradeListAdapter == null) {
                    gradeListAdapter = new GradeListAdapter(getActivity(), FeeConfigFragment.this, null);
                    gradesList_recycleview.setAdapter(gradeListAdapter);
                }
                // The sequence id is the strip's row count plus one. For example, two grades in
                // the strip give 3.
                level.setSequenceId(gradeListAdapter.getItemCount() + 1);
                gradeListAdapter.addSingleItem(level);
                showGradeLevelUI(level);
            }
        });
    }

    /**
     * Copies the school item's name, description, price, charge type, scope and mandatory flag
     * into a new GRADE-group line for gradeId, with fresh creation stamps. The line item id and
     * default flag are not copied.
     */
    private FeeLineItemModel gradeLine(FeeLineItemModel schoolFee, String gradeId) {
        FeeLineItemModel line = new FeeLineItemModel();
        line.setFeeName(schoolFee.getFeeName());
        line.setFeeDescription(schoolFee.getFeeDescription());
        line.setPricePerUnit(schoolFee.getPricePerUnit());
        line.setChargeType(schoolFee.getChargeType());
        line.setFeeScope(schoolFee.getFeeScope());
        line.setMandatoryFee(schoolFee.isMandatoryFee());
        line.setFeeGroup(GROUP_GRADE);
        line.setGradeId(gradeId);
        line.setSchoolId(entity.getSchoolId());
        line.setSchoolYear(schoolYear);
        line.setCreatedBy(entity.getEmailId());
        line.setCreatedOn(Utility.getCurrentDate());
        return line;
    }

    /**
     * Offers the school's optional fee items that the shown grade does not have yet.
     */
    private void showSchoolFeesForGrade() {
        // Nothing is offered until a grade is shown and its fee adapter exists.
        if (selectedGradeLevel == null || gradeLevelFeeConfigAdapter == null) {
            return;
        }
        final List<FeeLineItemModel> candidates = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        for (FeeLineItemModel schoolFee : feeConfigAdapter.getallFeedetails()) {
            boolean present = false;
            for (FeeLineItemModel line : gradeLevelFeeConfigAdapter.getallFeedetails()) {
                // Fees are matched by name, ignoring case. A deleted line does not count, so a
                // school fee removed from the grade can be offered again.
                if (!line.isDeleted() && line.getFeeName() != null && line.getFeeName().equalsIgnoreCase(schoolFee.getFeeName())) {
                    present = true;
                }
            }
            if (!present) {
                candidates.add(schoolFee);
                names.add(schoolFee.getFeeName());
            }
        }
        // Every school item not already present is offered, mandatory or optional; if all are
        // present, the popup opens empty.
        showPopup(txt_add_more_grade_level, names, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gradeLevelFeeConfigAdapter.addSingleItem(gradeLine(candidates.get(position), selectedGradeLevel.getGradeId()));
                setFeeTotal(gradeLevelFeeConfigAdapter.feeTotal());
            }
        });
    }

    /**
     * Copies the shown grade's lines and total into it, then sends every unsaved grade in the
     * strip in one request. Each other unsaved grade carries the lines and total it was last
     * given.
     */
    private void saveGradeLevelFee() {
        if (selectedGradeLevel == null) {
            return;
        }
        selectedGradeLevel.setFeeLineItems(gradeLevelFeeConfigAdapter.getallFeedetails());
        selectedGradeLevel.setTotalFee(gradeLevelFeeConfigAdapter.feeTotal());
        List<GetGradeLevelFeeitems.GradeLevelList> newGrades = new ArrayList<>();
        for (GetGradeLevelFeeitems.GradeLevelList level : gradeListAdapter.getItems()) {
            if (level.isNew()) {
                newGrades.add(level);
            }
        }
        gradeLevelCall(SmartSchoolApp.getInstance().getApi().saveGradeFeeItems(newGrades), "api_save_grade_fee");
    }

    /**
     * Sends only the shown grade, with its lines and total refreshed from the adapter.
     */
    private void updateGradeLevelFee() {
        if (selectedGradeLevel == null) {
            return;
        }
        selectedGradeLevel.setFeeLineItems(gradeLevelFeeConfigAdapter.getallFeedetails());
        selectedGradeLevel.setTotalFee(gradeLevelFeeConfigAdapter.feeTotal());
        gradeLevelCall(SmartSchoolApp.getInstance().getApi().updateGradeFeeItems(selectedGradeLevel), "api_update_grade_fee");
    }

    /**
     * The fees reach the students only after confirmation, through applyToGrade, so subclasses
     * change the request without repeating the dialog.
     */
    private void applyGradeLevelFeeDialog() {
        if (selectedGradeLevel == null) {
            return;
        }
        confirm(getString(R.string.apply_grade_fee_confirmation), new Runnable() {
            @Override
            public void run() {
                gradeLevelCall(applyToGrade(selectedGradeLevel.getGradeId()), "api_apply_grade_fee");
            }
        });
    }

    /**
     * The request that applies a grade's fees to its students.
     */
    protected Call<CommonResponse> applyToGrade(String gradeId) {
        // ADVVFeeConfigFragment overrides this to send advapplyToSingleGradeFee with the same
        // three arguments.
        return SmartSchoolApp.getInstance().getApi().applyToSingleGradeFee(gradeId, entity.getSchoolId(), schoolYear);
    }

    /**
     * The grade id is read when the request is sent, so the reload after success reselects that
     * grade even if the user picked another meanwhile.
     */
    private void gradeLevelCall(Call<CommonResponse> call, final String apiName) {
        final String gradeId = selectedGradeLevel != null ? selectedGradeLevel.getGradeId() : null;
        Utility.showProgress(getActivity(), getString(R.string.processing));
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        if (response.body().isStatus()) {
                            // Only the grade strip reloads; the school, transport, late-fee and
                            // term lists are untouched.
                            getGradeLevelFeeItems(gradeId);
                        }
                    } else {
                        APIError.parseError(response, getActivity(), apiName);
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if onCreateView never ran. After unbind the bound fields are null,
        // which the callbacks check before touching views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * A retry from HomeActivity reloads the shown year.
     */
    @Override
    public void onReload(String apiName) {
        // The apiName of the retry is not used: every pane of the current year reloads, while the
        // year list is not fetched again.
        if (entity != null) {
            loadYear();
        }
    }
}
