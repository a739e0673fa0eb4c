/*
 * Lets an admin manage the school's academic years through Retrofit calls on the app's shared API.
 * getYearList builds a new adapter on every reply and keeps the fetched rows in results, which
 * isTaken checks for duplicate names. Each write first stores its request in yearParams or
 * endParams. It then calls a method that shows progress and enqueues a YearCallback, and a
 * successful reply reloads the list. Because each request is kept in a field, onReload can repeat
 * the same call when it receives the matching action key. ButterKnife binds the views in
 * onCreateView and releases them in onDestroyView.
 */
package ca.elvenix.SmartSchool.acadamic;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.acadamic.adapter.AcadamicYearAdapter;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.ActiveYearParams;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.EndSchoolYearParams;
import ca.elvenix.SmartSchool.server.GetYearListResponse;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The school's academic years. The list reloads on swipe; the button adds a year, and a row's menu
 * edits the year, makes it the active one or ends the active one. Dates travel as yyyy-MM-dd.
 */
public class AcadamicYearFragment extends Fragment implements OnReloadListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Shared by pickDate and isBefore, so the picker writes exactly the format that validation
     * parses; Locale.US keeps the digits ASCII.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * One key serves two purposes: error parsing in YearCallback and matching in onReload.
     */
    private static final String API_END_YEAR = "api_end_year";

    /**
     * Set by ButterKnife.bind in onCreateView and nulled on unbind, so it is only usable while the
     * view exists.
     */
    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    @BindView(R.id.fab_create)
    FloatingActionButton fabCreate;
    Unbinder unbinder;

    private AcadamicYearAdapter adapter;
    /**
     * Null after a reply with no rows. isTaken then accepts any name. A failed HTTP reply leaves
     * the previous value in place.
     */
    private List<ActiveYearParams> results;
    /**
     * The last add, update or set-active request, sent again unchanged when onReload asks for the
     * same action.
     */
    private ActiveYearParams yearParams;
    /**
     * Only built after the end-year confirmation, which is why onReload checks it for null before
     * ending a year.
     */
    private EndSchoolYearParams endParams;
    /**
     * Only the latest list call is kept, so onStop can cancel it. Write calls are not stored and
     * are not cancelled.
     */
    private Call<GetYearListResponse> yearListCall;

    public AcadamicYearFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_acadamic_year, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.acedmic_year));
        ((HomeActivity) getActivity()).setOnReloadListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Swipe-to-refresh goes to onRefresh, which reloads only while the fragment is visible.
        recyclerView.setRefreshListener(this);
        getYearList();
    }

    private void getYearList() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        // Without a logged-in admin nothing is requested, and the list stays without an adapter.
        if (admin == null) {
            return;
        }
        // Overwrites the previous call reference. An earlier request still in flight is no longer
        // cancelled by onStop.
        yearListCall = SmartSchoolApp.getInstance().getApi().getYearList(admin.getSchoolId());
        yearListCall.enqueue(new Callback<GetYearListResponse>() {
            @Override
            public void onResponse(Call<GetYearListResponse> call, Response<GetYearListResponse> response) {
                try {
                    // A new adapter on every reply drops the old rows, and each error path ends
                    // with an empty list plus a message in the empty view.
                    adapter = new AcadamicYearAdapter(getActivity(), AcadamicYearFragment.this);
                    recyclerView.setAdapter(adapter);
                    if (response.isSuccessful()) {
                        // A false status, a null result or an empty result all count as "no
                        // years".
                        if (response.body().isStatus() && response.body().getResult() != null && !response.body().getResult().isEmpty()) {
                            results = response.body().getResult();
                            adapter.addItems(results);
                        } else {
                            // Cleared so isTaken does not compare new names against years from an
                            // earlier load.
                            results = null;
                            ((TextView) recyclerView.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_acedmic_year));
                        }
                    } else {
                        // Uses the same "api_year_list" key that onReload matches to fetch the
                        // list again.
                        APIError error = APIError.parseError(response, getActivity(), "api_year_list");
                        ((TextView) recyclerView.getEmptyView().findViewById(R.id.empty)).setText(error.message());
                    }
                } catch (Exception e) {
                    ((TextView) recyclerView.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.somethingwrong));
                }
            }

            @Override
            public void onFailure(Call<GetYearListResponse> call, Throwable t) {
                // A call cancelled in onStop does not touch the views, which may already be
                // unbound.
                if (!call.isCanceled()) {
                    adapter = new AcadamicYearAdapter(getActivity(), AcadamicYearFragment.this);
                    recyclerView.setAdapter(adapter);
                    ((TextView) recyclerView.getEmptyView().findViewById(R.id.empty)).setText("Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    @OnClick(R.id.fab_create)
    public void onViewClicked() {
        // A null bean opens the dialog in add mode.
        showYearDialog(null);
    }

    /**
     * Row menu: edit the year, then end it when it is the active year or make it the active one
     * otherwise.
     */
    public void showYearOptions(final ActiveYearParams bean) {
        // Case-insensitive match. A null status counts as not active, so that row is offered "set
        // active".
        final boolean active = bean.getStatus() != null && bean.getStatus().equalsIgnoreCase("ACTIVE");
        String[] items = new String[]{getString(R.string.edit), getString(active ? R.string.end_year : R.string.set_active)};
        new AlertDialog.Builder(getActivity())
                .setTitle(bean.getSchoolYear())
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 is always edit. Item 1 ends the year or activates it, depending
                        // on the active flag fixed when the menu was built.
                        if (which == 0) {
                            showYearDialog(bean);
                        } else if (active) {
                            confirmEndYear(bean);
                        } else {
                            // setActiveYear reads yearParams, so the field must be set first; the
                            // whole row is sent as the request.
                            yearParams = bean;
                            setActiveYear();
                        }
                    }
                }).show();
    }

    private void confirmEndYear(final ActiveYearParams bean) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.end_year)
                .setMessage(bean.getSchoolYear())
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        endParams = new EndSchoolYearParams();
                        // getAdmin() is called without a null check here. The list could only have
                        // loaded with an admin present.
                        endParams.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
                        endParams.setSchoolYear(bean.getSchoolYear());
                        // The end date is taken from the stored row, not chosen by the user.
                        endParams.setYearEndDate(bean.getYearEndDate());
                        endParams.setUpdatedBy(SmartSchoolApp.getInstance().getAdmin().getEmailId());
                        endSchoolYear();
                    }
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }

    /**
     * Add form when bean is null, edit form otherwise. The year name must be new and the end date
     * must fall after the start date; errors keep the dialog open.
     */
    private void showYearDialog(final ActiveYearParams bean) {
        View alertView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_academic_year, null);
        final EditText etSchoolYear = alertView.findViewById(R.id.et_school_year);
        final EditText etStartDate = alertView.findViewById(R.id.et_start_date);
        final EditText etEndDate = alertView.findViewById(R.id.et_end_date);

        // Edit mode fills the form with the row's current values. The checks below still run on
        // whatever the user leaves.
        if (bean != null) {
            etSchoolYear.setText(bean.getSchoolYear());
            etStartDate.setText(bean.getYearStartDate());
            etEndDate.setText(bean.getYearEndDate());
        }
        // Tapping a date field opens a picker, so typed dates are not the only way in.
        etStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(etStartDate);
            }
        });
        etEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(etEndDate);
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(bean == null ? R.string.add_academic_year : R.string.update_academic_year);
        builder.setView(alertView);
        // The real submit handler is attached in onShow. Replacing the button's listener stops the
        // automatic dismiss, so the dialog closes only through the explicit dismiss below.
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
            public void onShow(DialogInterface dialog) {
                // The positive button only exists once the dialog is shown, so the listener cannot
                // be set before show().
                Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String year = etSchoolYear.getText().toString().trim();
                        String start = etStartDate.getText().toString().trim();
                        String end = etEndDate.getText().toString().trim();
                        // The checks run in order and only the first failure is flagged. For
                        // example, equal start and end dates pass the empty checks, fail isBefore,
                        // and mark the end field.
                        if (year.isEmpty()) {
                            etSchoolYear.setError(getString(R.string.field_required));
                        } else if (start.isEmpty()) {
                            etStartDate.setError(getString(R.string.field_required));
                        } else if (end.isEmpty()) {
                            etEndDate.setError(getString(R.string.field_required));
                        } else if (!isBefore(start, end)) {
                            etEndDate.setError(getString(R.string.end_date_after_start_date));
                        } else if (isTaken(year, bean)) {
                            etSchoolYear.setError(getString(R.string.academic_year_exists));
                        } else {
                            alertDialog.dismiss();
                            // A fresh request object. In edit mode the id, status and active flag
                            // are copied from the row so the update targets the same year.
                            ActiveYearParams params = new ActiveYearParams();
                            if (bean != null) {
                                params.setId(bean.getId());
                                params.setStatus(bean.getStatus());
                                params.setActive(bean.isActive());
                            }
                            params.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
                            params.setSchoolYear(year);
                            params.setYearStartDate(start);
                            params.setYearEndDate(end);
                            params.setDeleted(false);
                            // Stored before the call because addSchoolYear and updateSchoolYear
                            // read the field, and onReload can resend it.
                            yearParams = params;
                            if (bean == null) {
                                addSchoolYear();
                            } else {
                                updateSchoolYear();
                            }
                        }
                    }
                });
            }
        });
        alertDialog.show();
    }

    private void pickDate(final EditText target) {
        // The picker opens on today's date unless the field holds a parseable date.
        final Calendar calendar = Calendar.getInstance();
        // Lenient here, unlike isBefore, so pickDate may accept text that validation later
        // rejects.
        final SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        try {
            if (!target.getText().toString().isEmpty()) {
                calendar.setTime(sdf.parse(target.getText().toString()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months are zero-based, as Calendar expects, so no adjustment is
                // needed.
                calendar.set(year, month, day);
                target.setText(sdf.format(calendar.getTime()));
                // Clears any earlier "required" or date-order error on this field.
                target.setError(null);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * True when start is a strictly earlier yyyy-MM-dd date than end. An unreadable date is false.
     */
    static boolean isBefore(String start, String end) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        // Non-lenient parsing rejects impossible values such as month 13 instead of rolling them
        // into the next year.
        sdf.setLenient(false);
        try {
            return sdf.parse(start).before(sdf.parse(end));
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Compares by reference, so the row being edited is skipped and may keep its own name. The
     * name match ignores case, so "Year A" clashes with "year a".
     */
    private boolean isTaken(String year, ActiveYearParams editing) {
        // With no loaded rows, every name is accepted.
        if (results == null) {
            return false;
        }
        for (ActiveYearParams item : results) {
            if (item != editing && year.equalsIgnoreCase(item.getSchoolYear())) {
                return true;
            }
        }
        return false;
    }

    private void addSchoolYear() {
        // YearCallback hides this progress on a reply and on a failure that was not cancelled.
        Utility.showProgress(getActivity(), getString(R.string.processing));
        // The action key goes to YearCallback for error parsing; onReload matches the same key.
        SmartSchoolApp.getInstance().getApi().addSchoolYear(yearParams).enqueue(new YearCallback(App_Constants.ADD_ACADAMIC_YEAR));
    }

    private void updateSchoolYear() {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        SmartSchoolApp.getInstance().getApi().updateSchoolYear(yearParams).enqueue(new YearCallback(App_Constants.UPDATE_ACADAMIC_YEAR));
    }

    private void endSchoolYear() {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        // The request comes from endParams, which confirmEndYear fills just before calling this.
        SmartSchoolApp.getInstance().getApi().endSchoolYear(endParams).enqueue(new YearCallback(API_END_YEAR));
    }

    private void setActiveYear() {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        // This literal must match the one onReload tests for.
        SmartSchoolApp.getInstance().getApi().setActiveYear(yearParams).enqueue(new YearCallback("api_set_active_year"));
    }

    /**
     * Shared reply handling of the add, update and set-active calls: the server's message, then a
     * fresh list on success.
     */
    private class YearCallback implements Callback<CommonResponse> {
        /**
         * Key passed to APIError.parseError, naming which call failed.
         */
        private final String api;

        YearCallback(String api) {
            this.api = api;
        }

        @Override
        public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
            // Hidden first, so the progress indicator goes away even if handling the body throws.
            Utility.hideProgress();
            try {
                if (response.isSuccessful()) {
                    // The server's message is shown even when status is false. Only a true status
                    // triggers a reload.
                    Utility.showSnackBar(recyclerView, response.body().getMessage());
                    if (response.body().isStatus()) {
                        getYearList();
                    }
                } else {
                    APIError error = APIError.parseError(response, getActivity(), api);
                    Utility.showSnackBar(recyclerView, error.message());
                }
            } catch (Exception e) {
                // Reached, for example, when a successful response has a null body.
                Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(Call<CommonResponse> call, Throwable t) {
            // Skips the progress and message for cancelled calls. Write calls are not stored, so
            // nothing here cancels them.
            if (!call.isCanceled()) {
                Utility.hideProgress();
                Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onReload(String action) {
        // A null action, or a fragment that is not visible, ignores the reload request.
        if (action == null || !isVisible()) {
            return;
        }
        if (action.equals("api_year_list")) {
            getYearList();
        } else if (action.equals(App_Constants.ADD_ACADAMIC_YEAR)) {
            addSchoolYear();
        } else if (action.equals(App_Constants.UPDATE_ACADAMIC_YEAR)) {
            updateSchoolYear();
        } else if (action.equals("api_set_active_year")) {
            setActiveYear();
        } else if (action.equals(API_END_YEAR) && endParams != null) {
            endSchoolYear();
        }
    }

    @Override
    public void onRefresh() {
        if (isVisible()) {
            getYearList();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling sends onFailure down its isCanceled branch, so no view is touched after stop.
        if (yearListCall != null) {
            yearListCall.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. A second unbind on the same binding throws IllegalStateException.
        unbinder.unbind();
    }
}
