/*
 * Implements a card scan history screen: the user picks a start and end date from two date picker
 * dialogs, types a card id, chooses student, staff or parent, and then searches. The picker
 * callbacks write the chosen dates into the startdate and endDate fields, and the search click
 * checks those fields and the card id before calling the API. The asynchronous response rebuilds
 * the list adapter with the returned rows, or with none. Views must be bound in onCreateView
 * before onActivityCreated runs init, because init uses the bound list view. Both pickers share
 * one Calendar, so each dialog opens on the last date picked.
 */
package ca.elvenix.SmartSchool.cardmanagement;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.cardmanagement.adapter.CardScanHistoryAdpter;
import ca.elvenix.SmartSchool.cardmanagement.model.CardScanDetailsModel;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardScanHistoryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener {


    /**
     * Set only by the start date picker's callback; the search is refused while it is null or
     * empty.
     */
    private String startdate;
    /**
     * Set only by the end date picker's callback and checked the same way before a search.
     */
    String endDate;
    /**
     * Holds the most recent Retrofit call; each search overwrites it with a new call.
     */
    private Call<CardScanDetailsModel> cardScan;
    /**
     * Rows from the last successful response; null when the server sent no result list.
     */
    List<CardScanDetailsModel.CardScanHistory> cardScanHistoryList;
    /**
     * Recomputed from the radio buttons on every search, so it always matches the current
     * selection.
     */
    String profileType;
    @BindView(R.id.sg_staff_info)
    SegmentedGroup sg_staff_info;
    @BindView(R.id.rb_student)
    RadioButton rb_student;
    @BindView(R.id.rb_staff)
    RadioButton rb_staff;
    @BindView(R.id.rb_parent)
    RadioButton rb_parent;
    @BindView(R.id.txt_start_date)
    TextView txt_start_date;
    @BindView(R.id.txt_end_date)
    TextView txt_end_date;
    @BindView(R.id.et_search_trans)
    EditText et_search_trans;
    @BindView(R.id.recyclerView_scan_history)
    SuperRecyclerView recyclerView_scan_history;
    DatePickerDialog dialog;
    CardScanHistoryAdpter cardScanHistoryAdpter;
    /**
     * The view inflated by this instance; it is reused when inflation throws.
     */
    private View view;
    /**
     * Shared by both pickers: each confirmed pick is written here, so the end picker opens on the
     * start date just chosen.
     */
    private Calendar myCalendar = Calendar.getInstance();

    public CardScanHistoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A view can have only one parent, so the kept view is detached from its previous
        // container before it is returned again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        try {

            view = inflater.inflate(R.layout.fragment_card_scan_history, container, false);
            // Resets any fixed orientation so the system chooses it again while this screen is
            // shown.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } catch (InflateException e) {
            // keep the previously inflated view
        }
        // Fills the bound fields and wires the click handler, which init and onViewClicked depend
        // on.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views already exist when the adapter is set up.
        init();
    }

    private void init() {
        // An adapter is attached before any search, so the empty view shows the no-data text at
        // first.
        initCardAdapter();
        sg_staff_info.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            }
        });
    }

    private void initCardAdapter() {
        recyclerView_scan_history.setLayoutManager(new LinearLayoutManager(getActivity()));
        cardScanHistoryAdpter = new CardScanHistoryAdpter(getActivity(), this);
        recyclerView_scan_history.setAdapter(cardScanHistoryAdpter);
        // The empty view is the layout SuperRecyclerView shows when the adapter has no rows; its
        // label is replaced here.
        TextView textView = (TextView) recyclerView_scan_history.getEmptyView().findViewById(R.id.empty);
        textView.setText(getString(R.string.no_data));
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onReload(String data) {

    }

    /**
     * Handles all three click targets and chooses the action by the clicked view's id.
     */
    @OnClick({R.id.linear_rl_start_date, R.id.linear_rl_endDtae, R.id.search_img_trans})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_rl_start_date:
                setDate(txt_start_date);
                break;
            case R.id.linear_rl_endDtae:
                // The end picker is gated on the start label's text, not on the startdate field;
                // both are set together by the start picker.
                String date = txt_start_date.getText().toString().trim();
                setEndDate(txt_end_date, date);
                break;
            case R.id.search_img_trans:
                // Checks run in order start date, end date, card id; the first missing one shows a
                // toast and stops the search.
                if (startdate == null || startdate.isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter Start Date", Toast.LENGTH_LONG).show();
                    return;
                }
                if (endDate == null || endDate.isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter End Date", Toast.LENGTH_LONG).show();
                    return;
                }
                if (et_search_trans.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getActivity(), "Please Enter Card id", Toast.LENGTH_LONG).show();
                    return;
                }
                // The trimmed card id is sent, so surrounding spaces never reach the server.
                getCardScanInfoApiCall(startdate, endDate, et_search_trans.getText().toString().trim());

                break;
        }

    }


    /**
     * Opens a picker preset from myCalendar; on confirm it stores the date in startdate and shows
     * the same text in the given view.
     */
    public void setDate(final TextView editText) {
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker myView, int year, int month,
                                  int dayOfMonth) {

                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "dd MMM yyyy";
                String myFormat2 = "dd-MM-YYYY";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                SimpleDateFormat sdf2 = new SimpleDateFormat(myFormat2);
                // stored as "year-month-day"
                startdate = year + "-" + (month + 1) + "-" + dayOfMonth;
                editText.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
            }


        };
        Dialog dialog = new DatePickerDialog(getActivity(), R.style.datepickerCustom, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        if (!dialog.isShowing()) {
            dialog.show();

        }

    }

    /**
     * Like setDate but stores endDate; it does nothing beyond a toast when the passed start date
     * text is blank.
     */
    public void setEndDate(final TextView editText, String date) {

        if (date.trim().isEmpty()) {
            Toast.makeText(getActivity(), "please select starting Date", Toast.LENGTH_SHORT).show();
            return;
        }

        DatePickerDialog.OnDateSetListener mdate = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker myView, int year, int month,
                                  int dayOfMonth) {

                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                endDate = year + "-" + (month + 1) + "-" + dayOfMonth;
                editText.setText(year + "-" + (month + 1) + "-" + dayOfMonth);

            }
        };

        Dialog dialog = new DatePickerDialog(getActivity(), R.style.datepickerCustom, mdate, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        if (!dialog.isShowing()) {
            dialog.show();

        }


    }

    /**
     * Builds the request from the selected profile type and the admin credentials, then queues it;
     * results arrive later in the callback.
     */
    private void getCardScanInfoApiCall(String startdate, String end_date, String card_id) {
        CredentialBean credentials = SmartSchoolApp.getInstance().getAdmin();

        // Student wins over staff; if neither is checked the type is PARENT, even if rb_parent is
        // unchecked too.
        if (rb_student.isChecked()) {
            profileType = "STUDENT";
        } else if (rb_staff.isChecked()) {
            profileType = "STAFF";
        } else
            profileType = "PARENT";

        // Arguments go in the order this API method declares: card id, end date, school id, school
        // year, start date, profile type.
        cardScan = SmartSchoolApp.getInstance().getApi().getListCardScanHistoryByDate(card_id,end_date, credentials.getSchoolId(), credentials.getSchoolYear(), startdate, profileType);
        cardScan.enqueue(new Callback<CardScanDetailsModel>() {
            @Override
            public void onResponse(Call<CardScanDetailsModel> call, Response<CardScanDetailsModel> response) {
                try {
                    // The progress indicator is hidden first, so it is cleared on every response
                    // path.
                    Utility.hideProgress();
                    if (response.isSuccessful()) {

                        // A null body throws here and is handled by the catch below, which shows
                        // the exception message.
                        if (response.body().isStatus()) {

                            // An empty or missing result replaces the last search's rows too.
                            cardScanHistoryList = response.body().getResult();
                            setCardScanData(cardScanHistoryList != null ? cardScanHistoryList : new ArrayList<>());


                        } else {

                            // Skipped when the fragment has lost its activity before the response
                            // arrived, since a toast needs a context.
                            if (CardScanHistoryFragment.this.getActivity() != null) {
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                                // A fresh empty adapter replaces the old one, so rows from an
                                // earlier search do not stay on screen after a failed status.
                                recyclerView_scan_history.setLayoutManager(new LinearLayoutManager(getActivity()));
                                cardScanHistoryAdpter = new CardScanHistoryAdpter(getActivity(), CardScanHistoryFragment.this);
                                recyclerView_scan_history.setAdapter(cardScanHistoryAdpter);

                                TextView textView = (TextView) recyclerView_scan_history.getEmptyView().findViewById(R.id.empty);
                                textView.setText(getString(R.string.no_data));
                            }

                        }

                    } else {
                        // A non-2xx response is parsed into an APIError and its message is shown
                        // through Utility.error.
                        APIError message = APIError.parseError(response, getActivity(), "teacher_class_schedule");
                        Utility.error(getActivity(), message.message());

                    }
                } catch (Exception e) {
                    // Any exception while handling the response is logged, the progress is hidden,
                    // and its message is shown if the activity still exists.
                    e.printStackTrace();
                    Utility.hideProgress();
                    if (CardScanHistoryFragment.this.getActivity() != null) {
                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<CardScanDetailsModel> call, Throwable t) {
                // Called on transport failure such as no connection; no list change is made, so
                // earlier rows remain.
                Utility.hideProgress();
                if (CardScanHistoryFragment.this.getActivity() != null) {
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }

            }
        });


    }


    /**
     * Creates a new adapter for each result instead of clearing the old one; an empty list leaves
     * the empty view showing the no-data text.
     */
    private void setCardScanData(List<CardScanDetailsModel.CardScanHistory> list) {


        recyclerView_scan_history.setLayoutManager(new LinearLayoutManager(getActivity()));
        cardScanHistoryAdpter = new CardScanHistoryAdpter(getActivity(), this);
        recyclerView_scan_history.setAdapter(cardScanHistoryAdpter);
        cardScanHistoryAdpter.addItems(list);

        TextView textView = (TextView) recyclerView_scan_history.getEmptyView().findViewById(R.id.empty);
        textView.setText(getString(R.string.no_data));


    }


}
