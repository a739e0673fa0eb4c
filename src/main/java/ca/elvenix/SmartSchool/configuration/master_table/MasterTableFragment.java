/*
 * Lets an admin view, add and edit the school's timing schedules, talking to the server through
 * Retrofit calls from SmartSchoolApp's API. On start it fetches the schedule list into results,
 * and it fetches the school record whose start and end times are fed into a SchoolTimingAdapter.
 * Picking a name from the dropdown sets selectedBatchBean, and setValues copies that schedule into
 * display form for the adapter. New blank schedules come from the add button, while
 * addSchoolTiming and the public updateSchoolTiming validate and post beans handed in together
 * with their save button; the private updateSchoolTiming and deleteSchoolTiming instead rebuild
 * selectedBatchBean's periods from the MasterTableAdapter stored by deletePeriodDialog. Successful
 * writes refetch the list, and all four Call fields are cancelled in onDestroyView before the
 * views are unbound.
 */
package ca.elvenix.SmartSchool.configuration.master_table;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.configuration.master_table.adapter.MasterTableAdapter;
import ca.elvenix.SmartSchool.configuration.models.GetSchoolInfoResponse;
import ca.elvenix.SmartSchool.configuration.models.GetSchoolScheduleResponse;
import ca.elvenix.SmartSchool.configuration.models.SchoolInfoBean;
import ca.elvenix.SmartSchool.configuration.models.SchoolScheduleDetailsBean;
import ca.elvenix.SmartSchool.configuration.school_info.adapter.SchoolTimingAdapter;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetSchoolTimingResponse;
import ca.elvenix.SmartSchool.server.MasterTableModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself with HomeActivity as its OnReloadListener in onActivityCreated, so the host
 * activity must be a HomeActivity; the casts there throw ClassCastException otherwise.
 */
public class MasterTableFragment extends Fragment implements OnReloadListener {
    Unbinder unbinder;
    @BindView(R.id.et_batch_name)
    EditText etBatchName;
    @BindView(R.id.rv_school_timing)
    RecyclerView rvSchoolTiming;
    @BindView(R.id.add_more_school_timing)
    ImageView addMoreSchoolTiming;
    @BindView(R.id.layout_school_timing)
    CardView layoutSchoolTiming;
    @BindView(R.id.card_school_timing)
    CardView cardSchoolTiming;
    @BindView(R.id.parent_viewAnimator)
    ViewAnimator parentViewAnimator;
    @BindView(R.id.txtSchoolTiming)
    TextView txtSchoolTiming;

    private Calendar myCalendar = Calendar.getInstance();

    TimePickerDialog mStartTimePicker;
    SchoolTimingAdapter schoolTimingAdapter;
    /**
     * Kept, like call and Schoolcall below, so onDestroyView can cancel the request if the view
     * goes away first.
     */
    private Call<GetSchoolScheduleResponse> getSchoolScheduleResponseCall;
    private ListPopupWindow listPopupWindow;
    /**
     * Schedules from the last successful getSchoolTiming reply, and null until the first one. The
     * name dropdown and the selection lookup both read this list.
     */
    private List<SchoolScheduleDetailsBean> results;
    /**
     * Names shown in the dropdown, rebuilt on each open. Schedules with a null name are skipped,
     * so a position here need not be the same index in results; this is why a selection is matched
     * back by name.
     */
    private List<String> batchNames = new ArrayList<>();
    /**
     * Shared by every write: add, both updates and delete. Each new request overwrites it, so
     * onDestroyView cancels only the most recent one.
     */
    private Call<CommonResponse> addTimingcall;
    /**
     * Bean most recently submitted by addSchoolTiming or the public updateSchoolTiming.
     */
    private SchoolScheduleDetailsBean params;
    /**
     * Schedule picked from the dropdown. It is an element of results itself, and the private
     * updateSchoolTiming and deleteSchoolTiming write school id, year and periods straight into
     * it.
     */
    private SchoolScheduleDetailsBean selectedBatchBean;
    private Call<GetSchoolTimingResponse> call;

    /**
     * Periods adapter handed in through deletePeriodDialog; the private updateSchoolTiming and
     * deleteSchoolTiming read its periods to build the day schedule they send.
     */
    private MasterTableAdapter adapter;

    private Call<GetSchoolInfoResponse> Schoolcall;
    private SchoolInfoBean schoolInfoBeanresult;
    /**
     * School-day start and end times set by getschooltimings; both stay null until the school info
     * call succeeds with a timing.
     */
    String schoolStarttime, schoolEndtime;
    private InputFilter filter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_master_table, container, false);

        // Bindings made here are undone in onDestroyView, after which ButterKnife has set the
        // bound view fields back to null.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.school_timings));
        ((HomeActivity) getActivity()).setOnReloadListener(this);

        // Both requests are only enqueued here. Their callbacks run later on the main thread,
        // after the adapter below has been created and attached.
        getSchoolTiming();
        getSchoolInfo();

        rvSchoolTiming.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvSchoolTiming.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // On first creation schoolStarttime and schoolEndtime are still null here;
        // getschooltimings later builds a second adapter with the fetched times and replaces this
        // one.
        schoolTimingAdapter = new SchoolTimingAdapter(getActivity(), this, schoolStarttime, schoolEndtime);
        rvSchoolTiming.setAdapter(schoolTimingAdapter);


        // rejects any input containing whitespace
        filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Scans only the newly inserted range start to end. One whitespace character drops
                // the whole insertion, so pasting "a b" adds nothing while typing "ab" is kept;
                // returning null accepts the source unchanged.
                for (int i = start; i < end; i++) {
                    if (Character.isWhitespace(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        };


    }


    /**
     * Checks name, start date and end date in that order, stopping at the first one that is null
     * or empty with a matching toast. It then stamps the admin's school id and year onto the bean
     * and posts it through addSchoolTiming. The bean is changed in place, so the caller's object
     * carries the converted dates and ids afterwards.
     */
    public void addSchoolTiming(final SchoolScheduleDetailsBean batches,  final Button btnSave) {
        if (batches.getScheduleName() == null) {
            Toast.makeText(getActivity(), getString(R.string.select_name), Toast.LENGTH_SHORT).show();
            return;
        }

        if (batches.getScheduleName().isEmpty()) {
            Toast.makeText(getActivity(), getString(R.string.select_name), Toast.LENGTH_SHORT).show();
            return;
        }


        if (batches.getStartDate() == null) {
            Toast.makeText(getActivity(), getString(R.string.select_start_date), Toast.LENGTH_SHORT).show();
            return;
        }

        if (batches.getStartDate().isEmpty()) {
            Toast.makeText(getActivity(), getString(R.string.select_start_date), Toast.LENGTH_SHORT).show();
            return;
        }

        if (batches.getEndDate() == null) {
            Toast.makeText(getActivity(), getString(R.string.select_end_date), Toast.LENGTH_SHORT).show();
            return;
        }

        if (batches.getEndDate().isEmpty()) {
            Toast.makeText(getActivity(), getString(R.string.select_end_date), Toast.LENGTH_SHORT).show();
            return;
        }

        // A start date made of four, two and two digits joined by hyphens passes the pattern and
        // is left alone. Anything else, such as a display string produced by setValues, is handed
        // to DateFunction.ConvertDate with "dd MMM yyyy" as the input pattern and "yyyy-MM-dd" as
        // the output pattern.
        if (batches.getStartDate() != null && !batches.getStartDate().isEmpty() && !batches.getStartDate().matches("\\d{4}-\\d{2}-\\d{2}")) {
            String startDate = DateFunction.ConvertDate(batches.getStartDate(), "dd MMM yyyy", "yyyy-MM-dd");
            batches.setStartDate(startDate);
        }

        if (batches.getEndDate() != null && !batches.getEndDate().isEmpty() && !batches.getEndDate().matches("\\d{4}-\\d{2}-\\d{2}")) {
            String endDate = DateFunction.ConvertDate(batches.getEndDate(), "dd MMM yyyy", "yyyy-MM-dd");
            batches.setEndDate(endDate);
        }

        batches.setDaySchedule(batches.getDaySchedule());


        // School id and year come from SmartSchoolApp's admin credentials at send time,
        // overwriting whatever the bean held.
        batches.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());

        batches.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());


        // Disabled once the form is accepted, so repeat taps cannot send a second request. It is
        // made clickable again only in the callback's failure branches.
        btnSave.setClickable(false);
        this.params = batches;
        Utility.pd = null;
        Utility.showProgress(getActivity(), getString(R.string.processing));
        addTimingcall = SmartSchoolApp.getInstance().getApi().addSchoolTiming(params);
        addTimingcall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // Hidden before any branch runs, so the progress indicator closes whether the body
                // is handled or reading it throws.
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        // A 2xx reply can still carry a false status. Its message is then shown
                        // and the button re-enabled, just as for an HTTP error.
                        if (response.body().isStatus()) {
                            Utility.hideProgress();
                            // On success the name field is cleared and the schedule list is
                            // fetched again, so results and the dropdown include the new entry.
                            etBatchName.setText("");
                            getSchoolTiming();
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            btnSave.setClickable(true);
                            Utility.hideProgress();
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        btnSave.setClickable(true);
                        Utility.hideProgress();
                        // parseError gets the key api_school_timing, and onReload has no branch
                        // for that key.
                        APIError error = APIError.parseError(response, getActivity(), "api_school_timing");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    btnSave.setClickable(true);
                    Utility.hideProgress();
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // Calls cancelled in onDestroyView also arrive here; skipping them keeps this
                // branch away from views that have already been unbound.
                if (!call.isCanceled()) {
                    btnSave.setClickable(true);
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Same checks and date conversion as addSchoolTiming, but posted through updateSchoolTiming.
     * Here the button is made clickable again when the request fails or the server answers with a
     * false status.
     */
    public void updateSchoolTiming(final SchoolScheduleDetailsBean batches, final Button btnSave) {
        if (batches.getScheduleName() == null) {
            Toast.makeText(getActivity(), getString(R.string.select_name), Toast.LENGTH_SHORT).show();
            return;
        }

        if (batches.getScheduleName().isEmpty()) {
            Toast.makeText(getActivity(), getString(R.string.select_name), Toast.LENGTH_SHORT).show();
            return;
        }


        if (batches.getStartDate() == null) {
            Toast.makeText(getActivity(), getString(R.string.select_start_date), Toast.LENGTH_SHORT).show();
            return;
        }

        if (batches.getStartDate().isEmpty()) {
            Toast.makeText(getActivity(), getString(R.string.select_start_date), Toast.LENGTH_SHORT).show();
            return;
        }

        if (batches.getEndDate() == null) {
            Toast.makeText(getActivity(), getString(R.string.select_end_date), Toast.LENGTH_SHORT).show();
            return;
        }

        if (batches.getEndDate().isEmpty()) {
            Toast.makeText(getActivity(), getString(R.string.select_end_date), Toast.LENGTH_SHORT).show();
            return;
        }

        // Same digit-pattern test as in addSchoolTiming: only dates not already in the four, two
        // and two digit form are converted from "dd MMM yyyy".
        if (batches.getStartDate() != null && !batches.getStartDate().isEmpty() && !batches.getStartDate().matches("\\d{4}-\\d{2}-\\d{2}")) {
            String startDate = DateFunction.ConvertDate(batches.getStartDate(), "dd MMM yyyy", "yyyy-MM-dd");
            batches.setStartDate(startDate);
        }

        if (batches.getEndDate() != null && !batches.getEndDate().isEmpty() && !batches.getEndDate().matches("\\d{4}-\\d{2}-\\d{2}")) {
            String endDate = DateFunction.ConvertDate(batches.getEndDate(), "dd MMM yyyy", "yyyy-MM-dd");
            batches.setEndDate(endDate);
        }

        batches.setDaySchedule(batches.getDaySchedule());


        batches.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());

        batches.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());


        btnSave.setClickable(false);
        this.params = batches;
        Utility.pd = null;
        Utility.showProgress(getActivity(), getString(R.string.processing));
        // Posts to the update endpoint but stores the call in addTimingcall, so it is the request
        // onDestroyView would cancel.
        addTimingcall = SmartSchoolApp.getInstance().getApi().updateSchoolTiming(params);
        addTimingcall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Utility.hideProgress();
                            getSchoolTiming();
                            etBatchName.setText("");
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            btnSave.setClickable(true);
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        btnSave.setClickable(true);
                        APIError error = APIError.parseError(response, getActivity(), "api_school_timing");
                        Toast.makeText(getActivity(), error.message(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    btnSave.setClickable(true);
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                if (!call.isCanceled()) {
                    btnSave.setClickable(true);
                    Utility.hideProgress();
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fetches all schedules for the admin's school and year into results. When no admin is signed
     * in it returns before any request is made.
     */
    private void getSchoolTiming() {
        Utility.pd = null;
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CredentialBean cbean = SmartSchoolApp.getInstance().getAdmin();
        if (cbean == null)
            return;

        call = SmartSchoolApp.getInstance().getApi().getSchoolTiming(cbean.getSchoolId(), cbean.getSchoolYear());

        call.enqueue(new Callback<GetSchoolTimingResponse>() {
            @Override
            public void onResponse(Call<GetSchoolTimingResponse> call, Response<GetSchoolTimingResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // The list is hidden after each refresh. It becomes visible again only
                            // when the user picks a schedule or adds a blank one.
                            results = response.body().getResult();
                            rvSchoolTiming.setVisibility(View.GONE);
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError.parseError(response, getActivity(), "api_get_school_timing");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs after every handled reply, whether it succeeded or not, switching the
                // animator to its child 1.
                parentViewAnimator.setDisplayedChild(1);

            }

            @Override
            public void onFailure(Call<GetSchoolTimingResponse> call, Throwable t) {
                // hideProgress runs even for cancelled calls, while the view changes below are
                // skipped for them.
                Utility.hideProgress();
                if (!call.isCanceled()) {
                    parentViewAnimator.setDisplayedChild(1);
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    /**
     * Loads the school's record and passes it to getschooltimings. A false status does nothing, an
     * HTTP error goes to APIError.parseError, and other failures only print a stack trace or hide
     * progress.
     */
    private void getSchoolInfo() {

        Schoolcall = SmartSchoolApp.getInstance().getApi().getSchoolInfoById(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
        Schoolcall.enqueue(new Callback<GetSchoolInfoResponse>() {
            @Override
            public void onResponse(Call<GetSchoolInfoResponse> call, Response<GetSchoolInfoResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            schoolInfoBeanresult = response.body().getResult();

                            getschooltimings(schoolInfoBeanresult);

                        }
                    } else {
                        APIError.parseError(response, getActivity(), "api_get_school_info");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetSchoolInfoResponse> call, Throwable t) {
                Utility.hideProgress();
            }
        });
    }

    /**
     * When the record has a timing, stores its start and end in the fields and swaps in a new
     * SchoolTimingAdapter built with them. With no timing, the adapter made in onActivityCreated
     * stays in place.
     */
    private void getschooltimings(SchoolInfoBean schoolInfoBeanresult) {

        if (schoolInfoBeanresult.getSchoolTiming() != null) {

            schoolStarttime = schoolInfoBeanresult.getSchoolTiming().getStartTime();
            schoolEndtime = schoolInfoBeanresult.getSchoolTiming().getEndTime();

            schoolTimingAdapter = new SchoolTimingAdapter(getActivity(), this, schoolStarttime,schoolEndtime);
            rvSchoolTiming.setAdapter(schoolTimingAdapter);


        }

    }

    /**
     * Turns a fetched schedule into a display copy and adds it to schoolTimingAdapter. Dates go
     * from yyyy-MM-dd to dd MMM yyyy, the reverse of what addSchoolTiming and updateSchoolTiming
     * convert before sending, so a round trip ends in the server's format again.
     */
    private void setValues(SchoolScheduleDetailsBean schoolScheduleDetailsBean) {

        rvSchoolTiming.setVisibility(View.VISIBLE);
        if (schoolScheduleDetailsBean.getScheduleName() != null) {
            List<SchoolScheduleDetailsBean> list = new ArrayList<>();
            list.clear();
            SchoolScheduleDetailsBean param = new SchoolScheduleDetailsBean();

            // If any of name, start date or end date is null, nothing is added and the list below
            // stays empty, so the adapter is left unchanged.
            if (schoolScheduleDetailsBean.getScheduleName() != null && schoolScheduleDetailsBean.getStartDate() != null && schoolScheduleDetailsBean.getEndDate() != null) {
                param.setScheduleName(schoolScheduleDetailsBean.getScheduleName());
                String startDate = DateFunction.ConvertDate(schoolScheduleDetailsBean.getStartDate(), "yyyy-MM-dd", "dd MMM yyyy");
                param.setStartDate(startDate);
                String endDate = DateFunction.ConvertDate(schoolScheduleDetailsBean.getEndDate(), "yyyy-MM-dd", "dd MMM yyyy");
                param.setEndDate(endDate);
                param.setId(schoolScheduleDetailsBean.getId());


                ArrayList<SchoolScheduleDetailsBean.WorkingDaysBean> workingDaysBeans = new ArrayList<>();
                workingDaysBeans.clear();
                ArrayList<SchoolScheduleDetailsBean.DayScheduleBean> DayScheduleBeans = new ArrayList<>();
                DayScheduleBeans.clear();

                // Null or empty working days leave the copy's working days unset; otherwise each
                // day's start time, end time, holiday flag and weekday are copied into a new bean.
                if (schoolScheduleDetailsBean.getWorkingDays() != null && schoolScheduleDetailsBean.getWorkingDays().size() > 0) {
                    for (SchoolScheduleDetailsBean.WorkingDaysBean workingDays : schoolScheduleDetailsBean.getWorkingDays()) {
                        SchoolScheduleDetailsBean.WorkingDaysBean wrdays = new SchoolScheduleDetailsBean.WorkingDaysBean();
                        wrdays.setDayStartTime(workingDays.getDayStartTime());
                        wrdays.setDayEndTime(workingDays.getDayEndTime());
                        wrdays.setHoliday(workingDays.isHoliday());
                        wrdays.setWeekDay(workingDays.getWeekDay());
                        workingDaysBeans.add(wrdays);
                    }
                    param.setWorkingDays(workingDaysBeans);

                }
                if (schoolScheduleDetailsBean.getDaySchedule() != null && schoolScheduleDetailsBean.getDaySchedule().size() > 0) {
                    for (SchoolScheduleDetailsBean.DayScheduleBean daySchedule : schoolScheduleDetailsBean.getDaySchedule()) {

                        // HH:mm parses only the clock part, so both times fall on the same day and
                        // their difference is the period length.
                        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                        SchoolScheduleDetailsBean.DayScheduleBean scheduleBean = new SchoolScheduleDetailsBean.DayScheduleBean();
                        // Periods without a name are left out of the copy.
                        if (daySchedule.getPeriodName() != null) {
                            try {
                                scheduleBean.setPeriodName(daySchedule.getPeriodName());
                                scheduleBean.setPeriodStartTime(daySchedule.getPeriodStartTime());
                                scheduleBean.setPeriodEndTime(daySchedule.getPeriodEndTime());
                                scheduleBean.setScheduleRequired(daySchedule.isScheduleRequired());

                                // period length in minutes, from the HH:mm start and end times
                                Date date1 = format.parse(daySchedule.getPeriodStartTime());
                                Date date2 = format.parse(daySchedule.getPeriodEndTime());
                                long difference = date2.getTime() - date1.getTime();
                                // Worked example: 08:30 to 10:15 gives 6,300,000 ms; 6,300,000 /
                                // 60,000 = 105 and 105 % 60 = 45 minutes; 6,300,000 / 3,600,000 =
                                // 1 hour; so mins = 45 + 60 × 1 = 105. With an end before the
                                // start, 10:00 to 09:00 gives 0 minutes and -1 hour, so mins =
                                // -60.
                                long diffMinutes = difference / (60 * 1000) % 60;
                                long diffHours = difference / (60 * 60 * 1000) % 24;

                                int mins = (int) (diffMinutes + 60 * diffHours);

                                scheduleBean.setDuration(mins);
                                scheduleBean.setAttendanceRequire(daySchedule.isAttendanceRequire());

                                scheduleBean.setScheduleRequired(daySchedule.isScheduleRequired());
                                DayScheduleBeans.add(scheduleBean);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    param.setDaySchedule(DayScheduleBeans);

                }

                list.add(param);
            }


            // addItem receives a one-element list, and the adapter is set on the list again
            // afterwards.
            if (list.size() > 0) {
                schoolTimingAdapter.addItem(list);
                rvSchoolTiming.setAdapter(schoolTimingAdapter);
            }


        }
    }

    /**
     * Requests the schedule list for the admin's school and year and closes the progress indicator
     * on every outcome. An HTTP error goes through APIError.parseError, and a failure that was not
     * cancelled is logged.
     */
    public void getSchoolScheduleList() {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CredentialBean bean = SmartSchoolApp.getInstance().getAdmin();
        getSchoolScheduleResponseCall = SmartSchoolApp.getInstance().getApi().getSchoolScheduleList(bean.getSchoolId(), bean.getSchoolYear());
        getSchoolScheduleResponseCall.enqueue(new Callback<GetSchoolScheduleResponse>() {
            @Override
            public void onResponse(Call<GetSchoolScheduleResponse> call, Response<GetSchoolScheduleResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Utility.hideProgress();

                        }
                    } else {
                        Utility.hideProgress();
                        APIError.parseError(response, getActivity(), "api_get_school_info");
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetSchoolScheduleResponse> call, Throwable t) {
                Utility.hideProgress();
                if (!call.isCanceled()) {
                    Log.e("onFailure", "onFailure:" + t.getMessage());
                }
            }
        });

    }

    /**
     * Handles the add button and the name field; a tap on txtSchoolTiming reaches this method but
     * matches no case.
     */
    @OnClick({R.id.add_more_school_timing, R.id.et_batch_name, R.id.txtSchoolTiming})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.add_more_school_timing:


                // Adds a blank schedule row: empty name and dates, all seven weekdays from MONDAY
                // to SUNDAY with no times set, and no periods. The empty strings make
                // addSchoolTiming and updateSchoolTiming stop at their name check until the user
                // fills them in.
                rvSchoolTiming.setVisibility(View.VISIBLE);
                etBatchName.setText("");
                List<SchoolScheduleDetailsBean> arrayList = new ArrayList<>();

                SchoolScheduleDetailsBean detailsBean = new SchoolScheduleDetailsBean();
                detailsBean.setScheduleName("");
                detailsBean.setStartDate("");
                detailsBean.setEndDate("");

                List<SchoolScheduleDetailsBean.WorkingDaysBean> scheduleBeans = new ArrayList<>();
                SchoolScheduleDetailsBean.WorkingDaysBean bean1 = new SchoolScheduleDetailsBean.WorkingDaysBean();
                bean1.setWeekDay("MONDAY");
                scheduleBeans.add(bean1);
                SchoolScheduleDetailsBean.WorkingDaysBean bean2 = new SchoolScheduleDetailsBean.WorkingDaysBean();
                bean2.setWeekDay("TUESDAY");
                scheduleBeans.add(bean2);
                SchoolScheduleDetailsBean.WorkingDaysBean bean3 = new SchoolScheduleDetailsBean.WorkingDaysBean();
                bean3.setWeekDay("WEDNESDAY");
                scheduleBeans.add(bean3);
                SchoolScheduleDetailsBean.WorkingDaysBean bean4 = new SchoolScheduleDetailsBean.WorkingDaysBean();
                bean4.setWeekDay("THURSDAY");
                scheduleBeans.add(bean4);
                SchoolScheduleDetailsBean.WorkingDaysBean bean5 = new SchoolScheduleDetailsBean.WorkingDaysBean();
                bean5.setWeekDay("FRIDAY");
                scheduleBeans.add(bean5);
                SchoolScheduleDetailsBean.WorkingDaysBean bean6 = new SchoolScheduleDetailsBean.WorkingDaysBean();
                bean6.setWeekDay("SATURDAY");
                scheduleBeans.add(bean6);
                SchoolScheduleDetailsBean.WorkingDaysBean bean7 = new SchoolScheduleDetailsBean.WorkingDaysBean();
                bean7.setWeekDay("SUNDAY");
                scheduleBeans.add(bean7);
                detailsBean.setWorkingDays(scheduleBeans);
                detailsBean.setDaySchedule(null);
                arrayList.add(detailsBean);

                schoolTimingAdapter.addItem(arrayList);


                break;
            case R.id.et_batch_name:
                // The name field acts as a picker: tapping it opens the schedule dropdown instead
                // of only editing text.
                show_drop_down_to_select_option(etBatchName);
                break;

        }
    }

    /**
     * Builds a modal popup of schedule names anchored under the given field, sized to its content.
     * When results is null or empty it shows the no_data toast instead.
     */
    private void show_drop_down_to_select_option(final EditText editText) {
        if (results != null && results.size() > 0) {
            listPopupWindow = new ListPopupWindow(getActivity());

            batchNames.clear();
            for (SchoolScheduleDetailsBean schoolScheduleDetailsBean : results) {
                if (schoolScheduleDetailsBean.getScheduleName() != null) {
                    batchNames.add(schoolScheduleDetailsBean.getScheduleName());
                }
            }

            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, batchNames);
            listPopupWindow.setAdapter(arrayAdapter);
            listPopupWindow.setAnchorView(editText);
            listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    etBatchName.setText(batchNames.get(position));
                    // Matching is by exact name, and the first match wins. If nothing matches,
                    // selectedBatchBean keeps its earlier value.
                    for (SchoolScheduleDetailsBean schedule : results) {
                        if (schedule.getScheduleName() != null) {
                            if (schedule.getScheduleName().equals(batchNames.get(position))) {
                                selectedBatchBean = schedule;
                                break;
                            }
                        }
                    }

                    // selectedBatchBean is null here only if no pick has matched yet; otherwise
                    // the list is shown before setValues adds the schedule's copy.
                    if (selectedBatchBean != null) {
                        rvSchoolTiming.setVisibility(View.VISIBLE);
                    }
                    setValues(selectedBatchBean);
                    listPopupWindow.dismiss();
                }
            });


            listPopupWindow.show();
        } else {
            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Stores the periods adapter and saves the schedule through deleteSchoolTiming. A null model
     * skips both steps, so adapter keeps its earlier value.
     */
    public void deletePeriodDialog(MasterTableAdapter periods, final MasterTableModel schoolScheduleDetailsBean, int pos) {
        if (schoolScheduleDetailsBean != null) {
            adapter = periods;

            deleteSchoolTiming(schoolScheduleDetailsBean);
        }
    }

    /**
     * Rebuilds the day schedule of selectedBatchBean from the adapter's periods and posts it
     * through updateSchoolTiming. A selected schedule is required; onReload checks for one before
     * calling. The bean is changed in place, so the matching entry in results carries the new
     * periods too.
     */
    private void updateSchoolTiming() {

        SchoolScheduleDetailsBean arrayList = selectedBatchBean;

        arrayList.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
        arrayList.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());

        List<SchoolScheduleDetailsBean.DayScheduleBean> ScheduleBeans = new ArrayList<>();

        // With no adapter or no periods, the day schedule is sent as an empty list. Otherwise, for
        // example, three periods in the adapter yield three DayScheduleBeans in adapter order,
        // each with name, times, duration and both flags.
        if (adapter != null && adapter.getItemCount() > 0) {
            for (MasterTableModel model : adapter.getAllPeriods()) {


                SchoolScheduleDetailsBean.DayScheduleBean scheduleBean = new SchoolScheduleDetailsBean.DayScheduleBean();
                scheduleBean.setPeriodName(model.getName());
                scheduleBean.setPeriodStartTime(model.getStartTime());
                scheduleBean.setPeriodEndTime(model.getEndTime());
                scheduleBean.setDuration(model.getDuration());
                scheduleBean.setAttendanceRequire(model.isAttendance());
                scheduleBean.setScheduleRequired(model.isSchedule());
                ScheduleBeans.add(scheduleBean);
                arrayList.setDaySchedule(ScheduleBeans);


            }
        }

        // Set again after the loop so the bean carries the new list even when the loop did not
        // run.
        arrayList.setDaySchedule(ScheduleBeans);
        Utility.pd = null;
        Utility.showProgress(getActivity(), getString(R.string.processing));
        addTimingcall = SmartSchoolApp.getInstance().getApi().updateSchoolTiming(arrayList);
        addTimingcall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            getSchoolTiming();
                        } else {

                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        // The key api_update_school_timing is the one onReload answers by running
                        // this method again, when selectedBatchBean is set.
                        APIError error = APIError.parseError(response, getActivity(), "api_update_school_timing");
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

                if (!call.isCanceled()) {
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * Sends the same rebuilt schedule as the private updateSchoolTiming, through the same
     * endpoint. The request holds exactly the periods getAllPeriods returns at call time, so a
     * period leaves the saved schedule only if it is already gone from the adapter. A schedule
     * must have been picked, since selectedBatchBean is used directly.
     */
    private void deleteSchoolTiming(final MasterTableModel schoolScheduleDetailsBean) {

        SchoolScheduleDetailsBean arrayList = selectedBatchBean;


        arrayList.setSchoolId(SmartSchoolApp.getInstance().getAdmin().getSchoolId());
        arrayList.setSchoolYear(SmartSchoolApp.getInstance().getAdmin().getSchoolYear());

        List<SchoolScheduleDetailsBean.DayScheduleBean> ScheduleBeans = new ArrayList<>();

        if (adapter != null && adapter.getItemCount() > 0) {
            for (MasterTableModel model : adapter.getAllPeriods()) {


                SchoolScheduleDetailsBean.DayScheduleBean scheduleBean = new SchoolScheduleDetailsBean.DayScheduleBean();
                scheduleBean.setPeriodName(model.getName());
                scheduleBean.setPeriodStartTime(model.getStartTime());
                scheduleBean.setPeriodEndTime(model.getEndTime());
                scheduleBean.setDuration(model.getDuration());
                scheduleBean.setAttendanceRequire(model.isAttendance());
                scheduleBean.setScheduleRequired(model.isSchedule());
                ScheduleBeans.add(scheduleBean);
                arrayList.setDaySchedule(ScheduleBeans);

            }
        }

        arrayList.setDaySchedule(ScheduleBeans);
        Utility.showProgress(getActivity(), getString(R.string.processing));
        addTimingcall = SmartSchoolApp.getInstance().getApi().updateSchoolTiming(arrayList);
        addTimingcall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            getSchoolTiming();
                        } else {

                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        APIError error = APIError.parseError(response, getActivity(), "api_update_school_timing");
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


                if (!call.isCanceled()) {
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Fetches the schedules again each time the fragment becomes visible to the user, in addition
     * to the fetch in onActivityCreated.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getSchoolTiming();
        }
    }

    /**
     * Cancels the pending requests before unbinding. Each cancelled call reports to onFailure with
     * isCanceled true, which those callbacks check before touching views.
     */
    @Override
    public void onDestroyView() {
        if (call != null) call.cancel();
        if (Schoolcall != null) Schoolcall.cancel();
        if (addTimingcall != null) addTimingcall.cancel();
        if (getSchoolScheduleResponseCall != null) getSchoolScheduleResponseCall.cancel();
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The keys compared here are ones this class passes to APIError.parseError; api_school_timing
     * and api_get_school_info have no branch and are ignored, and a null name does nothing.
     */
    @Override
    public void onReload(String apiName) {
        if (apiName != null) {

            if (apiName.equals("api_update_school_timing")) {
                if (selectedBatchBean != null)
                    updateSchoolTiming();
            } else if (apiName.equals("api_get_school_timing")) {
                getSchoolTiming();
            }
        }
    }

    public void setEmptyView() {
    }
}
