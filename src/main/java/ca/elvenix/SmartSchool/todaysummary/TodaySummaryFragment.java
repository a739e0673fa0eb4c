/*
 * Shows a one-day school dashboard: staff and student attendance counts, push, SMS and email
 * counts, the fee transaction total and count, and the homework count. Once the activity exists,
 * the day is set to the short current date and five independent Retrofit requests start. Each
 * request stores its Call in a field so cancelCalls can stop it when the view is destroyed or
 * another day is picked. Each callback writes its numbers straight into the ButterKnife-bound text
 * views; three of the requests show a progress indicator through Utility, and all five hide it.
 * Tapping a card replaces the container with another fragment or starts another activity, passing
 * a marker string, while tapping the date row opens a picker that reloads everything for the
 * chosen day.
 */
package ca.elvenix.SmartSchool.todaysummary;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.StaffAttendance.StaffAttendanceFragment;
import ca.elvenix.SmartSchool.StaffAttendance.model.AttendanceBean;
import ca.elvenix.SmartSchool.StaffAttendance.model.PreviousAttendanceModel;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.attendance.AttendanceFragment;
import ca.elvenix.SmartSchool.notifications.NotificationsActivity;
import ca.elvenix.SmartSchool.school_fee.CaptureStudentFeeModel;
import ca.elvenix.SmartSchool.school_fee.SchoolFeeFragment;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetBroadcastBean;
import ca.elvenix.SmartSchool.server.StaffAttendanceHistoryResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be hosted by HomeActivity, because onActivityCreated casts the host to it to set the
 * subtitle.
 */
public class TodaySummaryFragment extends Fragment {



    /**
     * Every bound view is valid only between ButterKnife.bind in onCreateView and unbind in
     * onDestroyView. The network callbacks write into these views, which is why pending calls are
     * cancelled before unbinding. Tapping this row opens the date picker through onViewClicked.
     */
    @BindView(R.id.linear_date)
    RelativeLayout linearDate;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.staff_totalpresent)
    TextView staff_totalpresent;
    @BindView(R.id.staff_totalabsent)
    TextView staff_totalabsent;
    @BindView(R.id.staff_totalleaves)
    TextView staff_totalleaves;
    @BindView(R.id.staff_totallate)
    TextView staff_totallate;
    @BindView(R.id.student_totalpresent)
    TextView student_totalpresent;
    @BindView(R.id.student_totalabsent)
    TextView student_totalabsent;
    @BindView(R.id.student_totalleave)
    TextView student_totalleave;
    @BindView(R.id.student_totallate)
    TextView student_totallate;
    @BindView(R.id.total_notifications)
    TextView total_notifications;
    @BindView(R.id.total_messages)
    TextView total_messages;
    @BindView(R.id.total_emails)
    TextView total_emails;
    @BindView(R.id.tranctioncount)
    TextView tranctioncount;
    @BindView(R.id.total_amount)
    TextView total_amount;
    @BindView(R.id.homework_count)
    TextView homeworkcount;
    @BindView(R.id.staff_cardviewlayout)
    CardView staff_cardviewlayout;
    @BindView(R.id.notification_cardviewlayout)
    CardView notification_cardviewlayout;
    @BindView(R.id.fee_cardviewlayout)
    CardView fee_cardviewlayout;
    @BindView(R.id.student_cardviewlayout)
    CardView student_cardviewlayout;

    private GetBroadcastBean getallBroadcastResults;
    private List<StaffAttendanceHistoryResponse.StaffHistoryBean> staffHistoryBeanList = new ArrayList<>();
    private List<CaptureStudentFeeModel.TransactionBean> getTransctionResult = new ArrayList<>();
    /**
     * Despite its name, this holds the notification count request made in
     * getAllNotificationCountByDate.
     */
    private Call<TodaySummaryResponse> getBroadcastsCall;
    Call<PreviousAttendanceModel> previousAttendanceCall;
    Call<CommonResponse> staffAttendanceHistoryResponseCall;
    private Call<CommonResponse> studentAttendanceCall;
    /**
     * currentDate is the day every request sends: the short current date at start, then the
     * picker's yyyy-MM-dd text.
     */
    String currentDate, endDate, startDate;
    List<AttendanceBean> previousResults;
    /**
     * Raw strings from the last attendance and transaction replies, kept before the decimal part
     * is cut off for display.
     */
    String staffPresent, staffabsent, stafflate, staffleave, studentPresent, studentabsent, studentleave, studentlate, presentattendance, Totalaamount, TransctionCount;
    /**
     * Push, SMS and email counts from the last notification summary reply.
     */
    int pushMessagesCount, smsMessagesCount, emailMessagesCount;
    private Call<HomeWorkCountResponse> getSchoolHomeworkCall;
    private Call<CommonResponse> getSchoolTransactionCall;
    int homeWorkCount;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_todaysummary, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls are cancelled before unbinding. Replies that land later then reach onFailure
        // marked cancelled and return without touching the views that unbind clears.
        cancelCalls();
        // Cancelled requests skip hideProgress in onFailure, so any indicator they showed is
        // closed here.
        Utility.hideProgress();
        unbinder.unbind();
    }

    /**
     * Cancels each of the five dashboard requests that has been started. A field is still null
     * when its request never ran, for example after onActivityCreated returned early on missing
     * configs.
     */
    private void cancelCalls() {
        if (staffAttendanceHistoryResponseCall != null) staffAttendanceHistoryResponseCall.cancel();
        if (studentAttendanceCall != null) studentAttendanceCall.cancel();
        if (getBroadcastsCall != null) getBroadcastsCall.cancel();
        if (getSchoolTransactionCall != null) getSchoolTransactionCall.cancel();
        if (getSchoolHomeworkCall != null) getSchoolHomeworkCall.cancel();
    }

    /**
     * The framework re-creates fragments through a public no-argument constructor, so any input
     * has to arrive as arguments in a Bundle.
     */
    public TodaySummaryFragment() {
        // needed empty constructor!
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.todaysummary));

        // Without loaded configs the method returns here, so no request is sent and none of the
        // card click listeners below are installed.
        if (SmartSchoolApp.getInstance().getConfigs() == null || SmartSchoolApp.getInstance().getConfigs().getResult() == null)
            return;

        if (Utility.getCurrentDate() != null) {

            currentDate = Utility.getshortCurrentDate();

            txtDate.setText(currentDate);

            // The five requests run in parallel and may finish in any order. Each fills only its
            // own views, and all read currentDate as set just above.
            getStaffAttendancebyDate();
            getstudentAttendancebyDate();
            getAllNotificationCountByDate();
            getSchoolTranscations();
            getSchoolHomework();
        }
        // Swaps the staff attendance fragment into the shared container, passing message
        // TodayStaffHistory; adding to the back stack lets Back return to this summary.
        staff_cardviewlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                StaffAttendanceFragment fragmentThree = new StaffAttendanceFragment();
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.container, fragmentThree);
                bundle.putString("message", "TodayStaffHistory");
                fragmentThree.setArguments(bundle);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
        // Same pattern for fees, with the key TYPE set to GOTOHISTORY instead of message.
        fee_cardviewlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SchoolFeeFragment feeFragment = new SchoolFeeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("TYPE", "GOTOHISTORY");
                feeFragment.setArguments(bundle);
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.container, feeFragment);
                ft.addToBackStack(null);
                ft.commit();
            }
        });
        // Notifications open as a separate activity rather than a fragment, with the marker
        // carried in the intent extras.
        notification_cardviewlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), NotificationsActivity.class);
                intent.putExtra("message", "TodayNotificationHistory");
                startActivity(intent);
            }
        });
        // Mirrors the staff card, passing message TodayStudentHistory to the student attendance
        // fragment.
        student_cardviewlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                AttendanceFragment attendanceFragment = new AttendanceFragment();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.container, attendanceFragment);
                bundle.putString("message", "TodayStudentHistory");
                attendanceFragment.setArguments(bundle);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });
    }


    /**
     * ButterKnife wires this to the date row during bind; the id check routes that tap to setDate.
     */
    @OnClick({R.id.linear_date})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.linear_date) {
            setDate();
        }
    }
    /**
     * Asks for the chosen day's staff attendance, sending the date first, then school id and
     * school year from getAdmin.
     */
    private void getStaffAttendancebyDate() {
        staffAttendanceHistoryResponseCall = SmartSchoolApp.getInstance().getApi().staffAttendanceByDate(currentDate, SmartSchoolApp.getInstance().getAdmin().getSchoolId(), SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        staffAttendanceHistoryResponseCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                try {
                    if (response.isSuccessful()) {

                        // The result is turned into text with toString and reparsed as JSON. A
                        // missing key or malformed text throws, the catch logs it, and the views
                        // keep their old values. An unsuccessful response changes nothing.
                        JSONObject obj = new JSONObject(response.body().getResult().toString());
                        staffPresent = obj.getString("present");
                        staffabsent = obj.getString("absent");
                        stafflate = obj.getString("late");
                        staffleave = obj.getString("onleave");

                        // split takes a regex, so the dot is escaped. Only the part before the
                        // first dot is shown, so "12.0" displays as "12" and "7" stays "7".
                        String presentArr[] = staffPresent.split("\\.");
                        String absentArr[] = staffabsent.split("\\.");
                        String leaveArr[] = staffleave.split("\\.");
                        String LateArr[] = stafflate.split("\\.");

                        staff_totalpresent.setText(presentArr[0]);
                        staff_totalabsent.setText(absentArr[0]);
                        staff_totalleaves.setText(leaveArr[0]);
                        staff_totallate.setText(LateArr[0]);


                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.hideProgress();
                } finally {
                    // This request never shows progress itself, yet finally calls hideProgress on
                    // every reply. It therefore also closes an indicator shown by the
                    // notification, transaction or homework request.
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // A cancelled call skips the hide. cancelCalls ran either in onDestroyView, which
                // hides progress itself, or in setDate, where the new requests have just shown a
                // fresh indicator that should stay up.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                }
            }
        });
    }
    private void getstudentAttendancebyDate() {
        // The student call has its own field. The argument order here differs from the staff
        // request, with the date last.
        studentAttendanceCall =SmartSchoolApp.getInstance().getApi().studentAttendanceByDate(SmartSchoolApp.getInstance().getAdmin().getSchoolId(), SmartSchoolApp.getInstance().getAdmin().getSchoolYear(),currentDate);
        studentAttendanceCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                try {
                    if (response.isSuccessful()) {

                        // Parsed like the staff reply: keys present, absent, onleave and late,
                        // each trimmed at the first dot before display.
                        JSONObject obj = new JSONObject(response.body().getResult().toString());

                        studentPresent = obj.getString("present");
                        studentabsent = obj.getString("absent");
                        studentleave = obj.getString("onleave");
                        studentlate = obj.getString("late");

                        String presentArr[] = studentPresent.split("\\.");
                        String absentArr[] = studentabsent.split("\\.");
                        String leaveArr[] = studentleave.split("\\.");
                        String LateArr[] = studentlate.split("\\.");

                        student_totalpresent.setText(presentArr[0]);
                        student_totalabsent.setText(absentArr[0]);
                        student_totalleave.setText(leaveArr[0]);
                        student_totallate.setText(LateArr[0]);


                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.hideProgress();
                } finally {
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // Cancelled calls skip the hide for the same reason as in the staff request.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                }
            }
        });
    }
    /**
     * Unlike the attendance requests, this one shows progress before sending.
     */
    private void getAllNotificationCountByDate() {
        Utility.pd = null;
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CredentialBean credentialBean = SmartSchoolApp.getInstance().getAdmin();
        getBroadcastsCall = SmartSchoolApp.getInstance().getApi().gettNotificationCountByDate(currentDate,credentialBean.getSchoolId(), credentialBean.getSchoolYear());
        getBroadcastsCall.enqueue(new Callback<TodaySummaryResponse>() {
            @Override
            public void onResponse(Call<TodaySummaryResponse> call, Response<TodaySummaryResponse> response) {
                try {
                    Utility.hideProgress();
                    // There is no isSuccessful check here. An error reply arrives with a null body
                    // and leaves the views unchanged, as does a reply whose result is null.
                    if (response.body() != null && response.body().getResult() != null) {

                        TodaySummaryResponse.TodaySummary todaySummary = response.body().getResult();

                        // The counts arrive typed as int, so no JSON parsing or dot trimming is
                        // needed.
                        pushMessagesCount=todaySummary.getPushMessagesCount();
                        smsMessagesCount=todaySummary.getSmsMessagesCount();
                        emailMessagesCount=todaySummary.getEmailMessagesCount();

                        total_notifications.setText(String.valueOf(pushMessagesCount));
                        total_messages.setText(String.valueOf(smsMessagesCount));
                        total_emails.setText(String.valueOf(emailMessagesCount));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.hideProgress();
                } finally {
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<TodaySummaryResponse> call, Throwable t) {
                // On cancellation nothing is shown, so leaving the screen or changing the day
                // raises no connection toast.
                if (call.isCanceled()) return;
                Utility.hideProgress();
                Toast toast = Toast.makeText(getContext(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT);
                int gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                toast.setGravity(gravity, 0, 0);
                int offsetXInPixels = 0;
                int offsetYInPixels = 0;
                // This second setGravity replaces the first, so the toast appears at the top left
                // with zero offset.
                toast.setGravity(Gravity.TOP | Gravity.LEFT, offsetXInPixels,
                        offsetYInPixels);
                toast.show();
            }
        });
    }

    /**
     * Fetches the chosen day's fee transactions as a total amount and a count.
     */
    public void getSchoolTranscations() {
        CredentialBean credentialBean = SmartSchoolApp.getInstance().getAdmin();
        Utility.showProgress(getActivity(), getString(R.string.processing));
        getSchoolTransactionCall = SmartSchoolApp.getInstance().getApi().getTransactionsbySchoolYearandDate(currentDate,credentialBean.getSchoolId(), credentialBean.getSchoolYear());
        getSchoolTransactionCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        // A reply with status false shows the server's message instead of numbers.
                        if (response.body().isStatus()) {
                            if (response.body().getResult().toString() != null) {

                                // The result is reparsed as JSON with keys amount and count. A bad
                                // or missing key is caught and leaves the old totals on screen.
                                JSONObject result = new JSONObject(response.body().getResult().toString());
                                Totalaamount = result.getString("amount");
                                TransctionCount = result.getString("count");

                                // Cutting at the first dot drops any fraction: "1500.75" displays
                                // as "1500" and "3.0" as "3".
                                String TotamtArr[] = Totalaamount.split("\\.");
                                String TotCountArr[] = TransctionCount.split("\\.");

                                total_amount.setText(TotamtArr[0]);
                                tranctioncount.setText(TotCountArr[0]);


                            }
                        } else {
                            Utility.hideProgress();
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        Utility.hideProgress();
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    e.printStackTrace();
                } finally {
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // Cancelled calls return early, avoiding a toast and a hide that could close the
                // indicator of a newer request.
                if (call.isCanceled()) return;
                Utility.hideProgress();
                Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();

            }
        });

    }
    /**
     * Loads the homework count for the chosen day; currentDate goes in as both the first and the
     * fourth argument.
     */
    private void getSchoolHomework() {
        Utility.showProgress(getActivity(), getString(R.string.processing));
        CredentialBean credentialBean = SmartSchoolApp.getInstance().getAdmin();
        getSchoolHomeworkCall = SmartSchoolApp.getInstance().getApi().getHomeworkCountByDate(currentDate, credentialBean.getSchoolId(), credentialBean.getSchoolYear(), currentDate);
        getSchoolHomeworkCall.enqueue(new Callback<HomeWorkCountResponse>() {
            @Override
            public void onResponse(Call<HomeWorkCountResponse> call, Response<HomeWorkCountResponse> response) {
                try {
                    Utility.hideProgress();
                    // result is a primitive int, so any body yields a number to show. A null body,
                    // as on an error reply, leaves the view as it was.
                    if (response.body() != null) {
                        homeworkcount.setText(String.valueOf(response.body().getResult()));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.hideProgress();
                } finally {
                    Utility.hideProgress();
                }
            }

            @Override
            public void onFailure(Call<HomeWorkCountResponse> call, Throwable t) {
                // Failures show no toast here; only uncancelled ones hide progress.
                if (call.isCanceled()) return;
                Utility.hideProgress();
            }
        });
    }
    /**
     * Opens a date picker starting on today and, once a day is chosen, reloads the whole dashboard
     * for it.
     */
    private void setDate() {
        // Final so the listener can capture and update it; it starts at the current moment.
        final Calendar mCalender = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based like Calendar.MONTH, so the value passes
                // straight through; a month of 2 formats as 03.
                mCalender.set(Calendar.YEAR, year);
                mCalender.set(Calendar.MONTH, month);
                mCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Locale.US keeps the digits and the yyyy-MM-dd layout independent of the device
                // language, so every request sends the same text.
                SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd",
                        Locale.US);
                txtDate.setText(mDateFormat.format(mCalender.getTime()));
                // Every request started below reads this field, so it must be set before they run.
                currentDate = mDateFormat.format(mCalender.getTime());
                if (currentDate != null) {
                    // Earlier requests are cancelled, so a slow response for a previous date
                    // cannot overwrite the views.
                    cancelCalls();
                    getStaffAttendancebyDate();
                    getstudentAttendancebyDate();
                    getAllNotificationCountByDate();
                    getSchoolTranscations();
                    getSchoolHomework();
                }
            }
        };
        // The picker opens on today's year, month and day, with the custom datepickerCustom style.
        DatePickerDialog mDatePicker = new DatePickerDialog(getActivity(),
                R.style.datepickerCustom, mDateSetListener,
                mCalender.get(Calendar.YEAR), mCalender.get(Calendar.MONTH),
                mCalender.get(Calendar.DAY_OF_MONTH));
        // Days after today cannot be chosen.
        mDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
        mDatePicker.show();
    }
}
