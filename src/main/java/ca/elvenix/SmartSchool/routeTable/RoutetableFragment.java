/*
 * Shows the school's route assignments in a list and lets the user change a route's driver and
 * date range through a dialog. onActivityCreated starts getPartialDetailsBySchool, which fills a
 * new RouteDataListAdapter and, only after a successful load, calls getUnassignedDriverList to
 * cache the drivers offered in the dialog's dropdown. The adapter is built with this fragment, and
 * showDropDown_unAssignedList is public. The dialog shares state with the date pickers and the
 * dropdown through the etStartDate, etEndDate and unAssignedDriverList fields. On Update it posts
 * the edited assignment through updateDriverDetails, which reloads both lists when the server
 * reports success.
 */
package ca.elvenix.SmartSchool.routeTable;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.routeTable.adapter.RouteDataListAdapter;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.PartialDetailsResponse;
import ca.elvenix.SmartSchool.server.RouteDataModel;
import ca.elvenix.SmartSchool.server.RouteResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RoutetableFragment extends Fragment {
    /**
     * The animator's child 0 is the error state and child 1 is the list; the callbacks switch
     * between them by index.
     */
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.txt_error)
    TextView txt_error;

    /**
     * Holds the binding returned by ButterKnife.bind in onCreateView; unbinding it clears the
     * three bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private RouteDataListAdapter routeDataListAdapter;
    private static View view;
    /**
     * The latest in-flight request of each kind is kept here, and each new request replaces the
     * one before it.
     */
    private Call<PartialDetailsResponse> partialDetailsResponseCall;
    private Call<RouteDataModel> updatecall;
    private Call<RouteResponse> call;
    /**
     * Last dates chosen in the pickers, formatted as yyyy-MM-dd.
     */
    String endDate, startDate;
    /**
     * These point at the date fields of the most recently opened dialog, so setDate and setEndDate
     * always write into that dialog.
     */
    EditText etStartDate, etEndDate;
    /**
     * The successful response that holds them replaces each of these lists whole, rather than
     * merging into it.
     */
    List<PartialDetailsResponse.PartialDetailsModel> partialDetailsModelList = new ArrayList<>();
    List<RouteResponse.UnAssignedDriverList> unAssignedDriverLists = new ArrayList<>();
    /**
     * Parallel lists rebuilt each time the dropdown opens: the name at index i belongs to the
     * staff id at index i.
     */
    private List<String> driverNamesList = new ArrayList<>();
    private List<String> driverIdList = new ArrayList<>();
    private ListPopupWindow listPopupWindow;
    /**
     * Driver picked in the open dialog; it is reset to null each time a dialog opens, so the
     * Update click falls back to the row's own driver unless a new one is picked.
     */
    RouteResponse.UnAssignedDriverList unAssignedDriverList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_routetable, container, false);
        // Fills the @BindView fields, which onActivityCreated and the network callbacks use later.
        unbinder = ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.route_table));

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // Starts the load chain: route rows first, then the unassigned drivers.
        getPartialDetailsBySchool();


    }

    /**
     * The progress indicator shown here is hidden in the callbacks, or at once when no admin
     * credentials are stored, in which case no request is made.
     */
    private void getPartialDetailsBySchool() {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity == null) {
            Utility.hideProgress();
            return;
        }

        partialDetailsResponseCall = SmartSchoolApp.getInstance()
                .getApi()
                .getPartialDetailsBySchool(entity.getSchoolId(), entity.getSchoolYear());

        // enqueue runs the request in the background, and Retrofit on Android delivers the
        // callback on the main thread, so the views can be touched directly.
        partialDetailsResponseCall.enqueue(new Callback<PartialDetailsResponse>() {
            @Override
            public void onResponse(Call<PartialDetailsResponse> call, Response<PartialDetailsResponse> response) {

                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        // A null body throws NullPointerException here, which the catch below
                        // turns into the error view and a toast.
                        if (response.body().isStatus()) {

                            partialDetailsModelList = response.body().getResult();
                            // A null result leaves the views as they were and does not fetch the
                            // driver list.
                            if (partialDetailsModelList != null) {
                                viewAnimator.setDisplayedChild(1);

                                recyclerView.setVisibility(View.VISIBLE);
                                // A fresh adapter on every load means a reload after an update
                                // replaces the rows instead of appending to the old ones.
                                routeDataListAdapter = new RouteDataListAdapter(getActivity(), RoutetableFragment.this);
                                recyclerView.setAdapter(routeDataListAdapter);
                                routeDataListAdapter.addItems(partialDetailsModelList);
                                // Chained here so the dropdown's driver list is only requested
                                // once the route rows exist.
                                getUnassignedDriverList();
                            }


                        } else {
                            // A status of false from the server shows the error view without a
                            // toast.
                            viewAnimator.setDisplayedChild(0);
                            recyclerView.setVisibility(View.GONE);
                            txt_error.setVisibility(View.VISIBLE);
                        }

                    } else {
                        viewAnimator.setDisplayedChild(0);
                        APIError error = APIError.parseError(response, RoutetableFragment.this.getActivity(), "teacher_class_schedule");
                        if (RoutetableFragment.this.getActivity() != null) {
                            Toast.makeText(RoutetableFragment.this.getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                        }
                        txt_error.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    viewAnimator.setDisplayedChild(0);
                    if (RoutetableFragment.this.getActivity() != null) {
                        Toast.makeText(RoutetableFragment.this.getActivity(), RoutetableFragment.this.getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }
                    e.printStackTrace();
                    txt_error.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<PartialDetailsResponse> call, Throwable t) {
                // A cancelled call changes nothing on screen; any other failure is reported as a
                // lost connection.
                if (!call.isCanceled()) {
                    viewAnimator.setDisplayedChild(0);
                    recyclerView.setVisibility(View.GONE);
                    Utility.hideProgress();
                    if (RoutetableFragment.this.getActivity() != null) {
                        Toast.makeText(RoutetableFragment.this.getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });
    }

    /**
     * Caches the unassigned drivers for the dropdown. It shows no progress of its own but hides
     * whatever progress indicator is showing when it answers.
     */
    private void getUnassignedDriverList() {
        CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();
        if (entity == null) return;

        call = SmartSchoolApp.getInstance()
                .getApi()
                .getUnassignedList(entity.getSchoolId(),entity.getSchoolYear());

        call.enqueue(new Callback<RouteResponse>() {
            @Override
            public void onResponse(Call<RouteResponse> call, Response<RouteResponse> response) {

                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // When the server reports status false, the previously cached driver
                            // list is kept.
                            unAssignedDriverLists = response.body().getResult();
                        }
                    } else {
                        APIError error = APIError.parseError(response, RoutetableFragment.this.getActivity(), "teacher_class_schedule");
                        if (RoutetableFragment.this.getActivity() != null) {
                            Toast.makeText(RoutetableFragment.this.getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                        }
                        // A failed driver request also shows the error text, even though the route
                        // list may already be visible.
                        txt_error.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    if (RoutetableFragment.this.getActivity() != null) {
                        Toast.makeText(RoutetableFragment.this.getActivity(), RoutetableFragment.this.getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }
                    e.printStackTrace();
                    txt_error.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<RouteResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    // Unlike the route request, a failed driver request leaves the list visible.
                    recyclerView.setVisibility(View.VISIBLE);
                    Utility.hideProgress();
                    if (RoutetableFragment.this.getActivity() != null) {
                        Toast.makeText(RoutetableFragment.this.getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Opens the edit dialog prefilled with the row's driver name and dates. Tapping a date field
     * opens a picker, and tapping the driver field opens the dropdown of unassigned drivers.
     */
    public void showDropDown_unAssignedList(PartialDetailsResponse.PartialDetailsModel itemDataModels, int position) {
        unAssignedDriverList = null;
        final View alertLayout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_add_unassigned_driver, null);


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(alertLayout);
        builder.setCancelable(true);

        // The button is created without a listener; its handler is attached in onShow, once the
        // button exists.
        builder.setPositiveButton(R.string.update, null);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        final AlertDialog alertDialog = builder.create();
        final EditText etDriverName = alertLayout.findViewById(R.id.et_driver_name);
        // Stored in fields rather than locals so the date picker callbacks can reach this dialog's
        // fields.
        etStartDate = alertLayout.findViewById(R.id.et_start_date);
        etEndDate = alertLayout.findViewById(R.id.et_end_date);

        etDriverName.setText(itemDataModels.getDriverName());
        etStartDate.setText(itemDataModels.getStartDate());
        etEndDate.setText(itemDataModels.getEndDate());


        etStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate();
            }
        });
        etEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEndDate();
            }
        });
        etDriverName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_drop_down_to_select_option(etDriverName, "DRIVER");

            }
        });
        // assigning positive button here to override the automatic dismissing
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                // Credentials are read once when the dialog is shown and reused by every Update
                // click.
                CredentialBean entity = SmartSchoolApp.getInstance().getAdmin();


                Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RouteDataModel.RouteDetails itemDataModel = new RouteDataModel.RouteDetails();

                        // Fields are checked in order and only the first empty one is flagged; for
                        // example, with a driver set and both dates empty, only the start date
                        // gets the error and the dialog stays open.
                        if (etDriverName.getText().toString().isEmpty()) {
                            etDriverName.setError(getString(R.string.field_required));
                            return;
                        } else if (etStartDate.getText().toString().isEmpty()) {
                            etStartDate.setError(getString(R.string.field_required));
                            return;
                        } else if (etEndDate.getText().toString().isEmpty()) {
                            etEndDate.setError(getString(R.string.field_required));
                            return;
                        }


                        itemDataModel.setUpdatedBy(entity.getEmailId());
                        itemDataModel.setUpdatedOn(Utility.getCurrentDate());
                        itemDataModel.setId(itemDataModels.getId());
                        itemDataModel.setSchoolId(entity.getSchoolId());
                        itemDataModel.setSchoolYear(entity.getSchoolYear());


                        // The created date is set to the current date, while the creator is copied
                        // from the row.
                        itemDataModel.setCreatedOn(Utility.getCurrentDate());
                        itemDataModel.setCreatedBy(itemDataModels.getCreatedBy());

                        itemDataModel.setRouteId(itemDataModels.getRouteId());

                        // Dates are sent as typed or picked, with no check that the end date
                        // follows the start date.
                        itemDataModel.setStartDate(etStartDate.getText().toString());
                        itemDataModel.setEndDate(etEndDate.getText().toString());

                        // A driver picked from the dropdown wins; otherwise the row's current
                        // driver id is sent, so saving with only new dates keeps the same driver.
                        if (unAssignedDriverList != null && unAssignedDriverList.getStaffId() != null) {
                            itemDataModel.setDriverId(unAssignedDriverList.getStaffId());
                        } else {
                            itemDataModel.setDriverId(itemDataModels.getDriverId());
                        }
                        // The counselor id is copied only when the row has one; otherwise it is
                        // left unset on the request.
                        if (itemDataModels != null && itemDataModels.getCounselorId() != null) {
                            itemDataModel.setCounselorId(itemDataModels.getCounselorId());
                        }


                        // The dialog closes as soon as the request starts, and the outcome is
                        // reported by toast from updateDriverDetails.
                        updateDriverDetails(itemDataModel);
                        alertDialog.dismiss();

                    }
                });
            }

        });


        alertDialog.show();
    }

    /**
     * The picker opens on today's date, not on the date already in the field. The chosen date is
     * formatted with Locale.US so the digits stay ASCII whatever the device language.
     */
    private void setDate() {
        final Calendar mCalender = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picker's monthOfYear is zero-based like Calendar.MONTH, so it is stored
                // unchanged; March arrives as 2 and is still written as 03 by the MM pattern.
                mCalender.set(Calendar.YEAR, year);
                mCalender.set(Calendar.MONTH, monthOfYear);
                mCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat sdf_date = new SimpleDateFormat(
                        "yyyy-MM-dd", Locale.US);
                startDate = sdf_date.format(mCalender.getTime());

                etStartDate.setText(startDate);
            }
        };
        DatePickerDialog mDatePickerDialog = new DatePickerDialog(getActivity(), R.style.datepickerCustom, mDateSetListener, mCalender.get(Calendar.YEAR), mCalender.get(Calendar.MONTH), mCalender.get(Calendar.DAY_OF_MONTH));
        mDatePickerDialog.show();
    }

    /**
     * Works the same way as setDate, but stores the result in endDate and writes it to the end
     * date field.
     */
    private void setEndDate() {
        final Calendar mCalender = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                mCalender.set(Calendar.YEAR, year);
                mCalender.set(Calendar.MONTH, monthOfYear);
                mCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat sdf_date = new SimpleDateFormat(
                        "yyyy-MM-dd", Locale.US);
                endDate = sdf_date.format(mCalender.getTime());

                etEndDate.setText(endDate);
            }
        };
        DatePickerDialog mDatePickerDialog = new DatePickerDialog(getActivity(), R.style.datepickerCustom, mDateSetListener, mCalender.get(Calendar.YEAR), mCalender.get(Calendar.MONTH), mCalender.get(Calendar.DAY_OF_MONTH));
        mDatePickerDialog.show();
    }

    /**
     * Posts the edited assignment. On success it reloads the route rows and the driver list and
     * shows the server's message; in every other case it only shows a toast.
     */
    private void updateDriverDetails(RouteDataModel.RouteDetails itemDataModel) {

        Utility.showProgress(getActivity(), getString(R.string.processing));
        updatecall = SmartSchoolApp.getInstance()
                .getApi()
                .updateunassignedList(itemDataModel);

        updatecall.enqueue(new Callback<RouteDataModel>() {
            @Override
            public void onResponse(Call<RouteDataModel> call, Response<RouteDataModel> response) {

                Utility.hideProgress();
                // Once the fragment is detached there is no context for toasts, so the response is
                // dropped after the progress indicator is hidden.
                if (RoutetableFragment.this.getActivity() == null) {
                    return;
                }
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            // getPartialDetailsBySchool also calls getUnassignedDriverList after
                            // it succeeds, so the driver list can be requested twice here; the
                            // response that arrives last sets the cached list.
                            getPartialDetailsBySchool();
                            getUnassignedDriverList();
                            Toast.makeText(RoutetableFragment.this.getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A non-2xx answer is parsed by APIError into a message for the toast.
                        APIError error = APIError.parseError(response, getActivity(), "api_update_school_timing");

                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(RoutetableFragment.this.getActivity(), RoutetableFragment.this.getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<RouteDataModel> call, Throwable t) {
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    if (RoutetableFragment.this.getActivity() != null) {
                        Toast.makeText(RoutetableFragment.this.getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    /**
     * Only the "DRIVER" option is handled; any other value returns without showing a popup.
     */
    private void show_drop_down_to_select_option(final EditText etDriverName, final String driver) {
        listPopupWindow = new ListPopupWindow(getActivity());
        switch (driver) {
            case "DRIVER":
                // A null or empty driver cache shows a no-data toast, and no popup appears.
                if (unAssignedDriverLists != null && unAssignedDriverLists.size() > 0) {
                    driverNamesList.clear();
                    driverIdList.clear();
                    for (RouteResponse.UnAssignedDriverList model : unAssignedDriverLists) {
                        // Missing name parts become empty strings, so a driver with only a first
                        // name is listed as that name followed by a space, and a driver with no
                        // first name is listed as a single space.
                        String fName = "";
                        String lName = "";

                        // the last name is only shown together with a first name
                        if (model.getFirstName() != null) {
                            fName = model.getFirstName();
                            if (model.getLastName() != null) {
                                lName = model.getLastName();
                            }
                        }


                        // Entries are de-duplicated by display name, so two drivers with the same
                        // full name show once, with the first one's staff id; adding to both lists
                        // together keeps their indexes aligned.
                        if (!driverNamesList.contains(fName + " " + lName)) {
                            driverNamesList.add(fName + " " + lName);
                            driverIdList.add(model.getStaffId());

                        }
                    }
                    // The adapter shows driverNamesList, so list positions match driverIdList.
                    listPopupWindow.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_dropdown_item, driverNamesList));

                } else {
                    Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            default:
                return;
        }

        listPopupWindow.setAnchorView(etDriverName);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
        // A modal popup takes all touch input while it is showing.
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (driver) {
                    case "DRIVER":
                        // The clicked position indexes both parallel lists: the name goes into the
                        // field, and the id at the same index finds the driver.
                        etDriverName.setText(driverNamesList.get(position));
                        if (unAssignedDriverLists != null && unAssignedDriverLists.size() > 0) {
                            for (final RouteResponse.UnAssignedDriverList driverList : unAssignedDriverLists) {
                                // The cached driver whose staff id matches, ignoring case, becomes
                                // the selection used by the Update click; the loop stops at the
                                // first match.
                                if (driverList.getStaffId().equalsIgnoreCase(driverIdList.get(position))) {
                                    unAssignedDriverList = driverList;
                                    break;
                                }
                            }

                        }
                        break;
                }

                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();

    }


    /**
     * Android calls this only when the host activity handles configuration changes itself.
     * Detaching and reattaching rebuilds the view through onCreateView and onActivityCreated,
     * which reloads both lists.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        // Checks the orientation of the screen
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            try {
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // With reordering allowed, the detach and attach in one transaction could
                    // cancel out and the view would not be rebuilt.
                    fragmentTransaction.setReorderingAllowed(false);
                }
                // commit is asynchronous, and any exception from getting the manager or committing
                // is only logged.
                fragmentTransaction.detach(this).attach(this).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
