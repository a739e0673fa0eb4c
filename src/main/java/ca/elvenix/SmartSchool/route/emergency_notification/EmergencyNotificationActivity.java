/*
 * Lets staff send an emergency message either to a whole route or to the route's active trip,
 * aimed at all riders, at chosen stops or at chosen students. On creation it reads the route from
 * the launching intent, takes today's date and asks the server for the route's active trip. Every
 * trip-level action then depends on that trip. The segmented control picks the audience: the stop
 * choice opens a dialog of the active trip's stops, and the student choice opens a dialog that
 * loads students for the picked trip id and copies the ticked ones into a horizontal strip.
 * Submitting builds one SendEmergencyCommunicationParams request whose stop and passenger lists
 * are filled only for the matching audience, returns RESULT_OK on success, and failed calls can be
 * replayed by name through onActivityResult.
 */
package ca.elvenix.SmartSchool.route.emergency_notification;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.active_route.model.Trip;
import ca.elvenix.SmartSchool.app.BaseActivity;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.route.emergency_notification.adapter.CommunityPointsAdapter;
import ca.elvenix.SmartSchool.route.emergency_notification.adapter.GroupOfStudentsAdapter;
import ca.elvenix.SmartSchool.route.emergency_notification.adapter.SelectedGroupOfStudentsAdapter;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.ActiveRoutebyRouteIDResponse;
import ca.elvenix.SmartSchool.server.AllTripsForRoute;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetStudentsByRouteResponse;
import ca.elvenix.SmartSchool.server.GetTotalBoardingResponse;
import ca.elvenix.SmartSchool.server.GetTripHistory;
import ca.elvenix.SmartSchool.server.SendEmergencyCommunicationParams;
import ca.elvenix.SmartSchool.server.boarding_models.SaveMultipleBoardingDetails;
import ca.elvenix.SmartSchool.server.routemodels.FullRouteBean;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmergencyNotificationActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.card_emergency_contact_route)
    CardView cardEmergencyContactRoute;
    @BindView(R.id.card_emergency_contact_trip)
    CardView cardEmergencyContactTrip;
    @BindView(R.id.layout_emergency_contact_route)
    CardView layoutEmergencyContactRoute;
    @BindView(R.id.layout_emergency_trip)
    CardView layoutEmergencyTrip;
    @BindView(R.id.txtEmergecyCommunicationRoute)
    TextView txtEmergecyCommunicationRoute;
    @BindView(R.id.txtEmergecyCommunicationTrip)
    TextView txtEmergecyCommunicationTrip;
    /**
     * The screen's own animator. The active-trip and trip-list callbacks switch it to child index
     * 1 once a reply or a non-canceled failure arrives, whether or not the call succeeded.
     */
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.txt_error)
    TextView txtError;
    @BindView(R.id.et_description)
    EditText etDescription;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.et_route_title)
    EditText etRouteTitle;
    @BindView(R.id.et_route_description)
    EditText etRouteDescription;
    @BindView(R.id.btn_submit_route)
    Button btnSubmitRoute;
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rb_community_point)
    RadioButton rbCommunityPoint;
    @BindView(R.id.rb_group_of_student)
    RadioButton rbGroupOfStudent;
    /**
     * Strip of students picked in the student dialog. Its adapter is replaced, not cleared, each
     * time the audience changes or Done is pressed.
     */
    @BindView(R.id.recyclerView)
    RecyclerView ssRecyclerView;
    /**
     * Audience selector. Its checked id decides which lists sendECToActiveTrip fills, and its
     * listener opens the matching picker dialog.
     */
    @BindView(R.id.sgSe)
    SegmentedGroup sgSe;
    @BindView(R.id.linear_trip)
    RelativeLayout linearTrip;
    @BindView(R.id.et_title)
    EditText etTitle;
    /**
     * Shows the picked trip id. While it still reads the select_trip_id placeholder, compared
     * ignoring case, the stop and student audiences refuse to open.
     */
    @BindView(R.id.txt_trip)
    TextView txtTrip;
    /**
     * Visible only while the student strip holds picks. Tapping it reopens the student dialog with
     * those picks pre-ticked.
     */
    @BindView(R.id.txt_edit)
    TextView txtEdit;
    /**
     * Route passed in under the "object" extra. It stays null if that extra is absent, which
     * leaves routeId null and makes the route submit do nothing.
     */
    private FullRouteBean bean;
    /**
     * Trips of the route for selectedDate, filled by ApiCall when the server reports a success
     * status.
     */
    private List<Trip> results;
    private String routeId;
    /**
     * Adapter of the latest student dialog. Done reads its selection, so it must be the one
     * created by the most recent boarding response.
     */
    private GroupOfStudentsAdapter adapterTotalBoarding;
    /**
     * Stop adapter of the latest stop dialog. sendECToActiveTrip reads its selected stop ids, and
     * each new dialog replaces it, so earlier ticks are not carried over.
     */
    private CommunityPointsAdapter adapter;
    /**
     * Students confirmed with Done. They are the source of the passengers list and of the
     * pre-ticks when the student dialog reopens.
     */
    private SelectedGroupOfStudentsAdapter adapterSelectedStudents;
    /**
     * Calls are kept in fields so onStop can cancel them. The callbacks check isCanceled, so a
     * canceled call shows no error toast.
     */
    private Call<CommonResponse> routeECApi, activeTripECApi;
    private Call<AllTripsForRoute> appApi;
    private Call<GetTripHistory> tripHistoryApi;
    private Call<GetTotalBoardingResponse> apiTotalBoarding;
    private Call<ActiveRoutebyRouteIDResponse> activeRouteByIdcall;
    private Call<GetStudentsByRouteResponse> studetbyTransportApi;
    /**
     * Set only when a trip id is picked from the drop-down, and sent as the trip in the boarding
     * request. It is null before that.
     */
    private String tripId;
    /**
     * Date sent to the trip lookups, fixed once in Init.
     */
    private String selectedDate;
    private ListPopupWindow listPopupWindow;
    /**
     * Shared between the click handler and the senders. It is assigned just before each send: from
     * the route's type for a route message and from the active trip's type for a trip message.
     */
    private String tripType;
    private AlertDialog alertDialog;
    private AlertDialog alertDialogTotalBoarding;
    /**
     * Null until the active-trip request returns a success status. While it is null, every
     * trip-level action returns early or shows a no-data message.
     */
    private Trip activeTrip;
    /**
     * Rebuilt each time the drop-down opens. It holds at most the active trip's id, so the picker
     * offers one entry.
     */
    private List<String> tripIdsList;
    private String uniqueId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_contact);
        // Binding must happen before setHeaderInfo and Init, which reach the toolbar, animator and
        // segmented group through the bound fields.
        ButterKnife.bind(this);
        setHeaderInfo();
        Init();
    }

    /**
     * Titles the bar with the stored admin's school name and school year joined by one space, or
     * with the app name when no admin is stored. The subtitle is wrapped in small tags so it
     * renders smaller.
     */
    private void setHeaderInfo() {
        setSupportActionBar(toolbar);

        if (SmartSchoolApp.getInstance().getAdmin() != null)
            getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName() + " " + SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        else
            getSupportActionBar().setTitle(getString(R.string.app_name));
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.emergency_notification) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Wires the audience selector, reads the route from the intent and starts the active-trip
     * request whose result the trip-level controls rely on.
     */
    private void Init() {
        // Horizontal, so picked students scroll sideways in a single row.
        ssRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        sgSe.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // All riders: an empty adapter drops any picked students and Edit is hidden, so a
                // later submit sends no passengers.
                if (checkedId == R.id.rb_all) {
                    adapterSelectedStudents = new SelectedGroupOfStudentsAdapter(EmergencyNotificationActivity.this);
                    ssRecyclerView.setAdapter(adapterSelectedStudents);
                    txtEdit.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_community_point) {
                    // The placeholder text means no trip id has been picked yet, so the method
                    // returns with a toast and opens no dialog.
                    if (txtTrip.getText().toString().equalsIgnoreCase(getString(R.string.select_trip_id))) {
                        Toast.makeText(EmergencyNotificationActivity.this, getString(R.string.please_select_trip_id), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Picked students are cleared before the stop dialog opens. A send fills
                    // either stops or passengers by the checked audience, never both.
                    adapterSelectedStudents = new SelectedGroupOfStudentsAdapter(EmergencyNotificationActivity.this);
                    ssRecyclerView.setAdapter(adapterSelectedStudents);
                    txtEdit.setVisibility(View.GONE);
                    getTripHistory();
                } else if (checkedId == R.id.rb_group_of_student) {
                    if (txtTrip.getText().toString().equalsIgnoreCase(getString(R.string.select_trip_id))) {
                        Toast.makeText(EmergencyNotificationActivity.this, getString(R.string.please_select_trip_id), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A trip id can only be picked while activeTrip is set, and this guard keeps
                    // getTripType from being called on null.
                    if (activeTrip == null) {
                        return;
                    }

                    tripType = activeTrip.getTripType();
                    // tripType is ready before the dialog's Done. The dialog then loads students
                    // for the current tripId.
                    getTotalBoarding();
                }

            }
        });
        // Only the "object" extra is read. A missing extra leaves bean and routeId null, and
        // routeId is still passed to the active-trip request.
        if (getIntent().getExtras() != null) {
            if (getIntent().getSerializableExtra("object") != null)
                bean = (FullRouteBean) getIntent().getSerializableExtra("object");
            if (bean != null)
                routeId = bean.getRoute().getRouteId();
        }

        Calendar calendar = Calendar.getInstance();
        // Formatted as yyyy-MM-dd with Locale.US, so digits and separators stay ASCII whatever the
        // device locale is.
        selectedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
        // Starts the lookup whose result gates the trip picker and every trip-level send.
        getActiveTripbyRouteId();
    }

    /**
     * Asks for the route's active trip on selectedDate for the admin's school and year. A success
     * status stores the trip, and a false status leaves activeTrip as it was. An HTTP error goes
     * to APIError.parseError with the key that onRelaod maps back to this method.
     */
    private void getActiveTripbyRouteId() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        activeRouteByIdcall = SmartSchoolApp.getInstance().getApi().getActiveRoutesbyRouteId(routeId, admin.getSchoolId(), admin.getSchoolYear(), selectedDate);
        activeRouteByIdcall.enqueue(new Callback<ActiveRoutebyRouteIDResponse>() {
            @Override
            public void onResponse(Call<ActiveRoutebyRouteIDResponse> call, Response<ActiveRoutebyRouteIDResponse> response) {
                // The try also catches a null body on a successful response, which would throw at
                // isStatus and is shown as a generic error toast.
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            activeTrip = response.body().getResult();
                        }
                    } else {
                        APIError.parseError(response, EmergencyNotificationActivity.this, "api_get_active_trip_of_route");
                    }
                } catch (Exception e) {
                    Toast.makeText(EmergencyNotificationActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
                // Runs after every onResponse path, including the caught exception, so the
                // animator never stays on its first child after a reply.
                viewAnimator.setDisplayedChild(1);
            }

            @Override
            public void onFailure(Call<ActiveRoutebyRouteIDResponse> call, Throwable t) {
                // A canceled call is not treated as an error, so neither the animator switch nor
                // the toast runs.
                if (!call.isCanceled()) {
                    viewAnimator.setDisplayedChild(1);
                    Toast.makeText(EmergencyNotificationActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Loads every trip of the route for selectedDate into results. In this class it runs only when
     * onRelaod receives the api_get_trips_of_route key. Its success, error and failure handling
     * match the active-trip request.
     */
    private void ApiCall() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        appApi = SmartSchoolApp.getInstance().getApi().getAllTripsForRoute(admin.getSchoolId(), admin.getSchoolYear(), routeId, selectedDate);
        appApi.enqueue(new Callback<AllTripsForRoute>() {
            @Override
            public void onResponse(Call<AllTripsForRoute> call, Response<AllTripsForRoute> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            results = response.body().getResult();
                        }
                    } else {
                        APIError.parseError(response, EmergencyNotificationActivity.this, "api_get_trips_of_route");
                    }
                } catch (Exception e) {
                    Toast.makeText(EmergencyNotificationActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
                viewAnimator.setDisplayedChild(1);
            }

            @Override
            public void onFailure(Call<AllTripsForRoute> call, Throwable t) {
                if (!call.isCanceled()) {
                    viewAnimator.setDisplayedChild(1);
                    Toast.makeText(EmergencyNotificationActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * One handler for both accordion cards, both submit buttons, the trip row and Edit. Each case
     * ends in break or return, so one action runs per tap.
     */
    @OnClick({R.id.card_emergency_contact_route, R.id.card_emergency_contact_trip, R.id.btn_submit_route, R.id.btn_submit,
            R.id.linear_trip, R.id.txt_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_emergency_contact_route:
                // Accordion: the tapped panel toggles and the other one is closed, so at most one
                // panel is open. Each header's arrow points up while its panel is open and down
                // while it is closed.
                layoutEmergencyContactRoute.setVisibility(layoutEmergencyContactRoute.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (layoutEmergencyTrip.getVisibility() == View.VISIBLE) {
                    layoutEmergencyTrip.setVisibility(View.GONE);
                    txtEmergecyCommunicationTrip.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(EmergencyNotificationActivity.this, R.drawable.ic_arrow_down), null);
                }
                if (layoutEmergencyContactRoute.getVisibility() == View.VISIBLE)
                    txtEmergecyCommunicationRoute.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(EmergencyNotificationActivity.this, R.drawable.ic_arrow_up), null);
                else
                    txtEmergecyCommunicationRoute.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(EmergencyNotificationActivity.this, R.drawable.ic_arrow_down), null);
                break;
            case R.id.card_emergency_contact_trip:
                layoutEmergencyTrip.setVisibility(layoutEmergencyTrip.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                // Mirror of the route case with the two panels swapped.
                if (layoutEmergencyContactRoute.getVisibility() == View.VISIBLE) {
                    layoutEmergencyContactRoute.setVisibility(View.GONE);
                    txtEmergecyCommunicationRoute.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(EmergencyNotificationActivity.this, R.drawable.ic_arrow_down), null);
                }
                if (layoutEmergencyTrip.getVisibility() == View.VISIBLE)
                    txtEmergecyCommunicationTrip.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(EmergencyNotificationActivity.this, R.drawable.ic_arrow_up), null);
                else
                    txtEmergecyCommunicationTrip.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(EmergencyNotificationActivity.this, R.drawable.ic_arrow_down), null);
                break;
            case R.id.btn_submit_route:
                // Route message: only the description is checked here and sent; a blank one marks
                // the field with an error and stops.
                if (etRouteDescription.getText().toString().isEmpty()) {
                    etRouteDescription.setError(getString(R.string.field_required));
                    return;
                }
                // Without the passed-in route there is no route type, so nothing is sent.
                if (bean == null) {
                    return;
                }
                // A route-wide message sends the route's own type as routeType.
                tripType = bean.getRoute().getRouteType();
                Log.e("tripType", "" + tripType);
                sendECToRoute();
                break;
            case R.id.btn_submit:
                // Trip message: the description is required before any audience check.
                if (etDescription.getText().toString().isEmpty()) {
                    etDescription.setError(getString(R.string.field_required));
                    return;
                }
                // Each audience needs the active trip for its type, and with activeTrip null the
                // tap silently does nothing. If no segment is checked, none of these blocks runs
                // and tripType keeps whatever value it last held.
                if (sgSe.getCheckedRadioButtonId() == R.id.rb_all) {
                    if (activeTrip == null) {
                        return;
                    }
                    tripType = activeTrip.getTripType();
                }
                if (sgSe.getCheckedRadioButtonId() == R.id.rb_community_point) {
                    if (activeTrip == null) {
                        return;
                    }
                    tripType = activeTrip.getTripType();
                }
                if (sgSe.getCheckedRadioButtonId() == R.id.rb_group_of_student) {
                    if (activeTrip == null) {
                        return;
                    }
                    tripType = activeTrip.getTripType();
                }
                sendECToActiveTrip();
                break;
            case R.id.linear_trip:
                // Opens the trip-id picker anchored under the trip row.
                show_drop_down_to_select_option(linearTrip, "trip_ids");
                break;
            case R.id.txt_edit:
                // Edit reopens the student dialog, where the strip's current picks come back
                // pre-ticked.
                getTotalBoarding();
                break;
        }
    }

    /**
     * Lists trip ids in a modal popup under the given row, offering only the active trip's id.
     * With no active trip, a toast says none are available instead. The which tag selects what a
     * pick updates, and only "trip_ids" is handled.
     */
    private void show_drop_down_to_select_option(RelativeLayout relativeLayout, final String which) {
        tripIdsList = new ArrayList<>();
        if (activeTrip != null) {
            tripIdsList.add(activeTrip.getId());
            listPopupWindow = new ListPopupWindow(this);
            listPopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.list_dropdown_item, tripIdsList));
            listPopupWindow.setAnchorView(relativeLayout);
            listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (which.equals("trip_ids")) {
                        // The pick is stored as shown text, which lifts the placeholder guard in
                        // the audience listener, and as tripId for the boarding request. The
                        // dialog for the audience already checked is then reopened.
                        txtTrip.setText(tripIdsList.get(position));
                        tripId = tripIdsList.get(position);
                        if (sgSe.getCheckedRadioButtonId() == R.id.rb_community_point) {
                            getTripHistory();
                        } else if (sgSe.getCheckedRadioButtonId() == R.id.rb_group_of_student) {
                            if (activeTrip == null) {
                                return;
                            }
                            tripType = activeTrip.getTripType();
                            getTotalBoarding();
                        }
                    }

                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        } else
            Toast.makeText(this, getString(R.string.no_trip_ids_avail), Toast.LENGTH_SHORT).show();
    }

    /**
     * Makes no request. It shows a multi-choice dialog of the active trip's stops, filled in
     * onShow from activeTrip.getStops(). The ticks stay in the adapter field for
     * sendECToActiveTrip. Done only closes the dialog, while Close checks the all button, which
     * also runs the listener's all branch.
     */
    private void getTripHistory() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Stretches the activity's own window, not the dialog's. The dialog is sized after show()
        // below.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Not cancelable, so back or an outside tap cannot close it and one of the two buttons
        // must be used.
        builder.setCancelable(false);
        View v = LayoutInflater.from(this).inflate(R.layout.raw_community_point_dialog, null);
        builder.setView(v);
        RecyclerView recyclerview = v.findViewById(R.id.recyclerview);
        ViewAnimator viewAnimator = v.findViewById(R.id.viewAnimator);
        TextView txtNoData = v.findViewById(R.id.txt_no_data);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                rbAll.setChecked(true);
                dialog.dismiss();
            }
        });

        alertDialog = builder.create();
        // Content is filled when the dialog appears. With no active trip, the animator shows child
        // 2 with a no-data message instead of a list.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (activeTrip != null) {
                    adapter = new CommunityPointsAdapter(EmergencyNotificationActivity.this);
                    recyclerview.setAdapter(adapter);
                    // false turns off single choice, so several stops can be ticked.
                    adapter.setSingleChoiceMode(false);
                    adapter.addItem(activeTrip.getStops());
                    viewAnimator.setDisplayedChild(1);
                } else {
                    viewAnimator.setDisplayedChild(2);
                    txtNoData.setText(getString(R.string.no_data));
                }
            }
        });

        alertDialog.show();

        // Ninety percent of the screen width, truncated to whole pixels, so 1080 px gives 972. It
        // is applied once the dialog has been shown, and the height wraps its content.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        if (alertDialog != null && alertDialog.getWindow() != null)
            alertDialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shows a cancelable dialog that, once visible, fetches students for routeId and tripId and
     * lists them five per row for multi-pick. Done copies the ticks into the strip, and with none
     * ticked, or on Close, the audience returns to all. Back or an outside tap closes it without
     * running either button, leaving the strip and the checked audience unchanged.
     */
    private void getTotalBoarding() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        builder.setCancelable(true);
        View v = LayoutInflater.from(this).inflate(R.layout.raw_group_of_student_dialog, null);
        builder.setView(v);
        RecyclerView recyclerview = v.findViewById(R.id.recyclerview);
        ViewAnimator viewAnimator = v.findViewById(R.id.viewAnimator);
        TextView txtNoData = v.findViewById(R.id.txt_no_data);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 5));

        builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A fresh adapter replaces the strip's, so after Done the strip holds exactly the
                // current ticks rather than adding them to earlier ones.
                adapterSelectedStudents = new SelectedGroupOfStudentsAdapter(EmergencyNotificationActivity.this);
                ssRecyclerView.setAdapter(adapterSelectedStudents);
                // adapterTotalBoarding is null only until the first successful boarding response
                // creates it.
                if (adapterTotalBoarding != null && adapterTotalBoarding.getSelectedStudent().size() > 0) {
                    adapterSelectedStudents.addItem(adapterTotalBoarding.getSelectedStudent());
                    txtEdit.setVisibility(View.VISIBLE);
                } else {
                    txtEdit.setVisibility(View.GONE);
                    rbAll.setChecked(true);
                }
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                rbAll.setChecked(true);
                dialog.dismiss();
            }
        });

        alertDialogTotalBoarding = builder.create();
        alertDialogTotalBoarding.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
                // The request starts in onShow, so every opening fetches again. It uses whatever
                // tripId was last picked in the drop-down.
                apiTotalBoarding = SmartSchoolApp.getInstance().getApi().getTotalBoarding(admin.getSchoolId(), admin.getSchoolYear(), routeId, tripId);
                apiTotalBoarding.enqueue(new Callback<GetTotalBoardingResponse>() {
                    @Override
                    public void onResponse(Call<GetTotalBoardingResponse> call, Response<GetTotalBoardingResponse> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().isStatus()) {
                                    // A new adapter per response, so the dialog's list and Done's
                                    // reading of adapterTotalBoarding both refer to this response.
                                    adapterTotalBoarding = new GroupOfStudentsAdapter(EmergencyNotificationActivity.this);
                                    recyclerview.setAdapter(adapterTotalBoarding);
                                    adapterTotalBoarding.setSingleChoiceMode(false);

                                    if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                                        // Pre-select students that are already chosen
                                        if (adapterSelectedStudents != null && adapterSelectedStudents.getItemCount() > 0) {
                                            // Matches card ids: after Done with three students,
                                            // Edit reopens the dialog and those three come back
                                            // ticked. Each result is compared with each picked
                                            // student, so the work grows with both counts.
                                            for (SaveMultipleBoardingDetails mainObject : response.body().getResult()) {
                                                for (SaveMultipleBoardingDetails selected : adapterSelectedStudents.getVisibleStudent()) {
                                                    if (mainObject.getCardId().equals(selected.getCardId())) {
                                                        mainObject.setSelected(true);
                                                    }
                                                }
                                            }
                                        }
                                        // Added only after the flags are set, so the pre-ticks are
                                        // in place when the list is bound.
                                        adapterTotalBoarding.addItem(response.body().getResult());
                                        viewAnimator.setDisplayedChild(1);
                                    } else {
                                        viewAnimator.setDisplayedChild(2);
                                        txtNoData.setText(getString(R.string.no_data));
                                    }
                                } else {
                                    viewAnimator.setDisplayedChild(2);
                                    txtNoData.setText(getString(R.string.no_data));
                                }
                            } else {
                                // On an HTTP error the dialog is dismissed before the error is
                                // parsed. The animator and text updates that follow act on the
                                // dismissed dialog's views.
                                if (alertDialogTotalBoarding != null && alertDialogTotalBoarding.isShowing()) {
                                    alertDialogTotalBoarding.dismiss();
                                }
                                APIError error = APIError.parseError(response, EmergencyNotificationActivity.this, "api_total_boarding");
                                viewAnimator.setDisplayedChild(2);
                                txtNoData.setText(error.message());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            viewAnimator.setDisplayedChild(2);
                            txtNoData.setText(getString(R.string.somethingwrong));
                        }

                    }

                    @Override
                    public void onFailure(Call<GetTotalBoardingResponse> call, Throwable t) {
                        // A non-canceled failure keeps the dialog open and shows the connection
                        // message in place of the list.
                        if (!call.isCanceled()) {
                            viewAnimator.setDisplayedChild(2);
                            txtNoData.setText("Not Connected! Please check your internet connection.");
                        }
                    }
                });
            }
        });

        alertDialogTotalBoarding.show();

        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        if (alertDialogTotalBoarding != null && alertDialogTotalBoarding.getWindow() != null)
            alertDialogTotalBoarding.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Sends the trip-level message. The common fields come from the description, routeId, tripType
     * and the signed-in admin. stopIds is filled only for the stop audience and passengers only
     * for the student audience, so the all audience sends both lists empty. A progress indicator
     * stays up until either callback hides it.
     */
    private void sendECToActiveTrip() {
        Utility.showProgress(this, getString(R.string.processing));
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        SendEmergencyCommunicationParams params = new SendEmergencyCommunicationParams();
        params.setMessage(etDescription.getText().toString());
        params.setRouteId(routeId);
        params.setRouteType(tripType);
        params.setSchoolId(admin.getSchoolId());
        params.setSchoolYear(admin.getSchoolYear());
        params.setStaffEmailId(admin.getEmailId());
        params.setStaffId(admin.getStaffId());
        // First and last name joined by a single space.
        params.setStaffName(admin.getFirstName() + " " + admin.getLastName());
        params.setStaffProfilePic(admin.getProfilePic());
        params.setUniqueId(uniqueId);
        List<String> stopIds = new ArrayList<>();
        // Stops are read from the last stop dialog's adapter. An unticked dialog, or no dialog at
        // all, leaves the list empty.
        if (sgSe.getCheckedRadioButtonId() == R.id.rb_community_point) {
            if (adapter != null && adapter.getSelectedStopIDList().size() > 0) {
                stopIds.addAll(adapter.getSelectedStopIDList());
            }
        }
        // Always set to a list, even when that list is empty.
        params.setStopIds(stopIds);

        List<SendEmergencyCommunicationParams.ToIdBean> toIdBeanList = new ArrayList<>();
        if (sgSe.getCheckedRadioButtonId() == R.id.rb_group_of_student) {
            if (adapterSelectedStudents != null && adapterSelectedStudents.getVisibleStudent().size() > 0) {
                // Each picked student becomes one recipient, carrying its card id, its passenger
                // id as the profile id, and its profile type.
                for (SaveMultipleBoardingDetails students : adapterSelectedStudents.getVisibleStudent()) {
                    SendEmergencyCommunicationParams.ToIdBean bean = new SendEmergencyCommunicationParams.ToIdBean();
                    bean.setCardId(students.getCardId());
                    bean.setProfileId(students.getPassengerId());
                    bean.setProfileType(students.getProfileType());
                    toIdBeanList.add(bean);
                }
            }
        }
        params.setPassengers(toIdBeanList);

        activeTripECApi = SmartSchoolApp.getInstance().getApi().sendEmergencyCommunication(params);
        activeTripECApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        // Only a true status closes the screen with RESULT_OK. A false status
                        // shows the server's message and keeps the form for another try.
                        if (response.body().isStatus()) {
                            Toast.makeText(EmergencyNotificationActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            setBackIntent();
                        } else {
                            Toast.makeText(EmergencyNotificationActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Parsed with the key that onRelaod maps back to this method, so a replay
                        // rebuilds the request from the form's state at that moment.
                        APIError error = APIError.parseError(response, EmergencyNotificationActivity.this, "api_send_emergency_communication_to_active_trip");
                        Toast.makeText(EmergencyNotificationActivity.this, "" + error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(EmergencyNotificationActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // Progress is hidden before the cancel check, so a call canceled in onStop does
                // not leave the indicator showing.
                Utility.hideProgress();
                if (!call.isCanceled()) {
                    Toast.makeText(EmergencyNotificationActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Route-wide variant: the message comes from the route description and tripType from the
     * route's type. The stop and passenger lists are sent empty, not null, and the callbacks match
     * sendECToActiveTrip.
     */
    private void sendECToRoute() {
        Utility.showProgress(this, getString(R.string.processing));
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        SendEmergencyCommunicationParams params = new SendEmergencyCommunicationParams();
        params.setMessage(etRouteDescription.getText().toString());
        params.setRouteId(routeId);
        params.setRouteType(tripType);
        params.setSchoolId(admin.getSchoolId());
        params.setSchoolYear(admin.getSchoolYear());
        params.setStaffEmailId(admin.getEmailId());
        params.setStaffId(admin.getStaffId());
        params.setStaffName(admin.getFirstName() + " " + admin.getLastName());
        params.setStaffProfilePic(admin.getProfilePic());
        params.setUniqueId(uniqueId);
        params.setStopIds(new ArrayList<String>());
        params.setPassengers(new ArrayList<SendEmergencyCommunicationParams.ToIdBean>());

        routeECApi = SmartSchoolApp.getInstance().getApi().sendEmergencyCommunication(params);
        routeECApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Toast.makeText(EmergencyNotificationActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            setBackIntent();
                        } else {
                            Toast.makeText(EmergencyNotificationActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError error = APIError.parseError(response, EmergencyNotificationActivity.this, "api_send_emergency_communication_to_route");
                        Toast.makeText(EmergencyNotificationActivity.this, "" + error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(EmergencyNotificationActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                Utility.hideProgress();
                if (!call.isCanceled()) {
                    Toast.makeText(EmergencyNotificationActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Reports RESULT_OK with an empty intent to the caller, then leaves through onBackPressed. The
     * result has to be set before the activity finishes for the caller to receive it.
     */
    private void setBackIntent() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 285 with RESULT_OK and a non-null intent triggers a replay, keyed by
        // the intent's "api" string extra.
        if (requestCode == 285 && resultCode == RESULT_OK) {
            if (data != null)
                onRelaod(data.getStringExtra("api"));
        }
    }

    /**
     * Reruns the call named by the key. Apart from api_get_trip_history, which reopens the stop
     * dialog, each key is a tag passed to APIError.parseError in this class. A null or unmatched
     * key does nothing.
     */
    private void onRelaod(String api) {
        if (api != null) {
            if (api.equals("api_get_trips_of_route")) {
                ApiCall();
            } else if (api.equals("api_get_active_trip_of_route")) {
                getActiveTripbyRouteId();
            } else if (api.equals("api_get_trip_history")) {
                getTripHistory();
            } else if (api.equals("api_send_emergency_communication_to_active_trip")) {
                sendECToActiveTrip();
            } else if (api.equals("api_send_emergency_communication_to_route")) {
                sendECToRoute();
            }
        }
    }

    @Override
    protected void onStop() {
        // Cancels the in-flight calls kept in fields. Their onFailure handlers see isCanceled and
        // show no toast, and the two send callbacks still hide the progress indicator.
        super.onStop();
        if (appApi != null)
            appApi.cancel();
        if (tripHistoryApi != null)
            tripHistoryApi.cancel();
        if (activeTripECApi != null)
            activeTripECApi.cancel();
        if (routeECApi != null)
            routeECApi.cancel();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up goes through onBackPressed, the same exit that setBackIntent uses, and the result of
        // the super call is returned.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
