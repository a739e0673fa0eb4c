/*
 * Shows a school's class channel notifications for a chosen grade and class, grouped under month
 * headers. On first creation it requests the school's grade list. Whether that request succeeds or
 * not, it then requests notifications using whatever grade and class ids are current, with empty
 * ids when nothing is selected. Two popups built from the loaded grades let the user pick a grade
 * and then a class, and picking a class resolves both ids and fetches again, as do swipe refresh,
 * a reload callback from HomeActivity and a successful return from the create screen. Both pending
 * requests are cancelled in onStop, and the grade request is repeated in onStart when it was
 * cancelled before any grades arrived.
 */
package ca.elvenix.SmartSchool.classchannel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.ListPopupWindow;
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
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.Utilities.LastItemDecoration;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.classchannel.adapter.ClassChannelAdapter;
import ca.elvenix.SmartSchool.classchannel.create.CreateClassChannelActivity;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.grade.model.GradeListResponse;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.SchoolChannelInfoBean;
import ca.elvenix.SmartSchool.server.SchoolChannelResponse;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered with HomeActivity as its reload listener and with the SuperRecyclerView as its
 * swipe-refresh listener, so both kinds of refresh lead into the same request methods.
 */
public class ClassChannelFragment extends Fragment implements OnReloadListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.txt_Grade)
    TextView txtGrade;
    @BindView(R.id.linear_Grade)
    RelativeLayout linearGrade;
    @BindView(R.id.txt_Class)
    TextView txtClass;
    @BindView(R.id.linear_Section)
    RelativeLayout linearSection;
    @BindView(R.id.llheader)
    LinearLayout llheader;
    @BindView(R.id.grade_img)
    ImageView gradeImg;
    @BindView(R.id.class_img)
    ImageView classImg;
    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    @BindView(R.id.parent_viewAnimator)
    ViewAnimator parentViewAnimator;
    @BindView(R.id.fab_create)
    FloatingActionButton fabCreate;
    /**
     * Holds the ButterKnife binding made in onCreateView, which is released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Last notification list from the server, sorted and grouped in setData. It is set to null
     * when the server reports a false status or an empty result, and the restore path reads null
     * as nothing selected rather than no data.
     */
    private List<SchoolChannelInfoBean> results;
    private ClassChannelAdapter adapter;
    /**
     * Grades returned by Utility.sortGrades, each carrying its own class list. Both popups and the
     * id lookups read it, and it stays null until the grade request succeeds.
     */
    private List<GradeBean> teacherBeans;
    /**
     * Rebuilt each time a popup opens; the item click listener dismisses it after handling the
     * choice.
     */
    private ListPopupWindow listPopupWindow;


    public ClassChannelFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_class_channel, container, false);
        // Binding must happen here, before onActivityCreated touches any of the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.class_channel));
        ((HomeActivity) getActivity()).setOnReloadListener(this);

        // The create button is disabled and dimmed only when the credential, the admin and its
        // user type are all present and the type is STAFF, ignoring case; if any of these is
        // missing, the button stays enabled.
        if (SmartSchoolApp.getInstance().getCredential() != null && SmartSchoolApp.getInstance().getAdmin() != null && SmartSchoolApp.getInstance().getAdmin().getUserType() != null && SmartSchoolApp.getInstance().getAdmin().getUserType().equalsIgnoreCase("STAFF")) {
            fabCreate.setEnabled(false);
            fabCreate.setAlpha(0.7f);
        } else {
            fabCreate.setEnabled(true);
            fabCreate.setAlpha(1f);
        }


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new LastItemDecoration(45));
        // A swipe-down gesture on the list calls onRefresh.
        recyclerView.setRefreshListener(this);
        // The restore path runs only when the bundle has the schedule key. It reuses the saved
        // lists and ids and makes no server call.
        if (savedInstanceState != null && savedInstanceState.containsKey("teacher_class_schedule_object")) {
            results = (List<SchoolChannelInfoBean>) savedInstanceState.getSerializable("object");
            teacherBeans = (List<GradeBean>) savedInstanceState.getSerializable("teacher_class_schedule_object");

            gradeId = savedInstanceState.getString("grade_id");
            classId = savedInstanceState.getString("class_id");

            txtGrade.setText(gradeId);
            txtClass.setText(classId);

            // Three outcomes: saved items are regrouped, an empty but non-null list shows no data,
            // and a null list shows the select prompt.
            if (results != null && results.size() > 0) {
                setData();
            } else if (results != null) {
                adapter = new ClassChannelAdapter(getActivity());
                recyclerView.setAdapter(adapter);
                TextView text = recyclerView.getEmptyView().findViewById(R.id.empty);
                text.setText(getString(R.string.no_data));
                parentViewAnimator.setDisplayedChild(1);

            } else {
                adapter = new ClassChannelAdapter(getActivity());
                recyclerView.setAdapter(adapter);
                TextView text = recyclerView.getEmptyView().findViewById(R.id.empty);
                text.setText(getString(R.string.please_select_grade_class));
                parentViewAnimator.setDisplayedChild(1);
            }


        } else {
            // Fresh start: show the select prompt in the empty view first, then start the grade
            // request, which chains into the notification request.
            adapter = new ClassChannelAdapter(getActivity());
            recyclerView.setAdapter(adapter);
            TextView text = recyclerView.getEmptyView().findViewById(R.id.empty);
            text.setText(getString(R.string.please_select_grade_class));
            parentViewAnimator.setDisplayedChild(1);
            Init();
        }


    }

    private void Init() {
        ApiCall();
    }

    Call<GradeListResponse> call;

    /**
     * Loads the grade list for the admin's school and school year, then always moves on to
     * getClassNotification once a response or a non-cancelled failure arrives.
     */
    private void ApiCall() {
        CredentialBean credential = SmartSchoolApp.getInstance().getAdmin();
        // Without an admin credential nothing is requested at all, so the notification list is not
        // loaded either.
        if (credential == null)
            return;
        call = SmartSchoolApp.getInstance().getApi().getGradeList(credential.getSchoolId(), credential.getSchoolYear());
        call.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // Grades are stored only on a successful response with a true status;
                            // any other outcome leaves teacherBeans as it was.
                            teacherBeans = Utility.sortGrades(response.body().getResult());
                        } else {
                            Utility.showSnackBar(recyclerView, response.body().getMessage());
                        }
                    } else {
                        // The tag passed here matches the key that onReload uses to repeat this
                        // request.
                        APIError error = APIError.parseError(response, getActivity(), "teacher_class_schedule");
                        Utility.error(getActivity(), error.message());
                        parentViewAnimator.setDisplayedChild(1);


                    }
                } catch (Exception e) {
                    Utility.showSnackBar(recyclerView, getString(R.string.somethingwrong));
                    e.printStackTrace();

                }
                // This runs after success, server error and caught exceptions alike, so
                // notifications are fetched with the current ids even when grades failed to load.
                getClassNotification();

            }

            @Override
            public void onFailure(Call<GradeListResponse> call, Throwable t) {
                // Calls cancelled in onStop skip all UI work here.
                if (!call.isCanceled()) {
                    getClassNotification();
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(recyclerView, "Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    /**
     * Popup contents. They are cleared and refilled from teacherBeans every time a popup opens, so
     * they never hold stale entries from an earlier grade.
     */
    private List<String> gradeList = new ArrayList<>();
    private List<String> classList = new ArrayList<>();
    private List<String> gradeIdList = new ArrayList<>();
    private List<String> classIdList = new ArrayList<>();

    /**
     * Builds and shows either the grade popup or the class popup, depending on which. When no
     * grades are loaded it only shows a no-data toast.
     */
    private void show_drop_down_to_select_option(RelativeLayout view, final String which) {
        if (teacherBeans != null && teacherBeans.size() > 0) {
            listPopupWindow = new ListPopupWindow(getActivity());

            if (which.equals("grade")) {
                gradeList.clear();
                gradeIdList.clear();
                for (GradeBean bean : teacherBeans) {
                    // Grade names are deduplicated, so beans sharing a grade name produce a single
                    // popup row.
                    if (!gradeList.contains(bean.getGradeName())) {
                        gradeList.add(bean.getGradeName());
                    }
                    gradeIdList.add(bean.getGradeId());
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, gradeList);
                listPopupWindow.setAdapter(adapter);
            } else if (which.equals("class")) {

                // The class popup opens only after a grade is chosen; while the grade label still
                // shows its placeholder, only a toast appears.
                if (txtGrade.getText().toString().equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                    return;

                }
                classList.clear();
                classIdList.clear();
                for (GradeBean bean : teacherBeans) {
                    // Only beans whose grade name equals the label's current text contribute
                    // classes.
                    if (txtGrade.getText().toString().equals(bean.getGradeName()) && !classList.contains(bean.getClassList())) {
                        for (int i = 0; i < bean.getClassList().size(); i++) {
                            // Section names are deduplicated across every matching bean. An id is
                            // added only together with a new name, so classList and classIdList
                            // stay index-aligned.
                            if (!classList.contains(bean.getClassList().get(i).getSectionName())) {
                                classList.add(bean.getClassList().get(i).getSectionName());
                                classIdList.add(bean.getClassList().get(i).getSectionId());
                            }
                        }
                    }
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, classList);
                listPopupWindow.setAdapter(adapter);
            }


            listPopupWindow.setAnchorView(view);
            listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Modal, so a touch outside dismisses the popup instead of reaching the views beneath
            // it.
            listPopupWindow.setModal(true);

            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Picking a grade resets the class label to its placeholder and fetches
                    // nothing; the fetch waits until a class is picked.
                    if (which.equals("grade")) {
                        txtGrade.setText(gradeList.get(position));
                        txtClass.setText(getString(R.string.select_class_label));
                    } else if (which.equals("class")) {
                        txtClass.setText(classList.get(position));
                        recyclerView.showProgress();

                        // Ids are resolved from the displayed names through SmartSchoolApp lookups
                        // over teacherBeans, not from the id lists built above.
                        gradeId = SmartSchoolApp.getInstance().getGradeId(teacherBeans, txtGrade.getText().toString());
                        classId = SmartSchoolApp.getInstance().getClassId(teacherBeans, txtGrade.getText().toString(), txtClass.getText().toString());
                        // An empty id from either lookup stops the fetch with a toast naming the
                        // missing choice.
                        if (gradeId.isEmpty()) {
                            Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                        } else if (classId.isEmpty()) {
                            Toast.makeText(getActivity(), getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();
                        } else {
                            getClassNotification();
                        }
                    }
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        }
        else {
            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }

    }

    private String gradeId;
    private String classId;


    private Call<SchoolChannelResponse> appApi;

    /**
     * Requests notification-type events for the current grade and class and fills the list, or an
     * explanatory empty view, from the response.
     */
    private void getClassNotification() {
        // A label still showing its placeholder means no selection, so its id is sent as an empty
        // string.
        if (txtGrade.getText().toString().equals(getString(R.string.select_grade_label)))
            gradeId = "";
        if (txtClass.getText().toString().equals(getString(R.string.select_class_label)))
            classId = "";
        CredentialBean credential = SmartSchoolApp.getInstance().getAdmin();
        // Arguments: school id, school year, grade id, class id, a fixed start date string, null
        // and the event type NOTIFICATION.
        appApi = SmartSchoolApp.getInstance().getApi().getClassEvents(
                credential.getSchoolId(),
                SmartSchoolApp.getInstance().getAdmin().getSchoolYear(),
                gradeId, classId,
                "2019-01-01", null, "NOTIFICATION");
        appApi.enqueue(new Callback<SchoolChannelResponse>() {
            @Override
            public void onResponse(Call<SchoolChannelResponse> call, Response<SchoolChannelResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            results = response.body().getResult();
                            if (results != null && results.size() > 0) {
                                setData();
                            } else {
                                // Cleared so that a later restore treats the state as unselected
                                // rather than showing stale items.
                                results = null;
                                adapter = new ClassChannelAdapter(getActivity());
                                recyclerView.setAdapter(adapter);
                                TextView text = recyclerView.getEmptyView().findViewById(R.id.empty);
                                text.setText(getString(R.string.no_data));
                                parentViewAnimator.setDisplayedChild(1);
                            }
                        } else {
                            results = null;
                            adapter = new ClassChannelAdapter(getActivity());
                            recyclerView.setAdapter(adapter);
                            TextView text = recyclerView.getEmptyView().findViewById(R.id.empty);
                            text.setText(getString(R.string.no_data));
                            parentViewAnimator.setDisplayedChild(1);
                        }
                    } else {
                        // The server's error message is shown in the empty view. Its tag matches
                        // the key onReload uses to repeat this request.
                        APIError error = APIError.parseError(response, getActivity(), "class_channel_data");
                        adapter = new ClassChannelAdapter(getActivity());
                        recyclerView.setAdapter(adapter);
                        TextView text = recyclerView.getEmptyView().findViewById(R.id.empty);
                        text.setText(error.message());
                        parentViewAnimator.setDisplayedChild(1);

                    }
                } catch (Exception e) {
                    // The fallback view is rebuilt only when an adapter already exists.
                    if (adapter != null) {
                        adapter = new ClassChannelAdapter(getActivity());
                        recyclerView.setAdapter(adapter);
                        TextView text = recyclerView.getEmptyView().findViewById(R.id.empty);
                        text.setText(getString(R.string.somethingwrong));
                        parentViewAnimator.setDisplayedChild(1);
                    }
                }
            }

            @Override
            public void onFailure(Call<SchoolChannelResponse> call, Throwable t) {
                // Cancelled calls from onStop leave the current view untouched.
                if (!call.isCanceled()) {
                    parentViewAnimator.setDisplayedChild(1);
                    adapter = new ClassChannelAdapter(getActivity());
                    recyclerView.setAdapter(adapter);
                    TextView text = recyclerView.getEmptyView().findViewById(R.id.empty);
                    text.setText("Not Connected! Please check your internet connection.");
                }

            }
        });
    }

    /**
     * Orders results by date and time and interleaves month header items, then hands the combined
     * list to a new adapter.
     */
    private void setData() {
        adapter = new ClassChannelAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        List<String> months = new ArrayList<>();
        List<SchoolChannelInfoBean> news = new ArrayList<>();

        if (results != null && results.size() > 0) {
            // First pass: order by start time, latest first.
            Collections.sort(results, new Comparator<SchoolChannelInfoBean>() {
                @Override
                public int compare(SchoolChannelInfoBean o1, SchoolChannelInfoBean o2) {
                    // Missing or empty times are written back into the beans as midnight, so
                    // parsing succeeds and those items sort after any later time on the same day.
                    if (o2.getEventNotificationStartTime() == null || o2.getEventNotificationStartTime().isEmpty()) {
                        o2.setEventNotificationStartTime("00:00:00");
                    }
                    if (o1.getEventNotificationStartTime() == null || o1.getEventNotificationStartTime().isEmpty()) {
                        o1.setEventNotificationStartTime("00:00:00");
                    }

                    SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss");
                    try {
                        Date ds = f.parse(o2.getEventNotificationStartTime());
                        Date df = f.parse(o1.getEventNotificationStartTime());
                        // Comparing o2 against o1 gives descending order; for example, a 14:00:00
                        // item is placed ahead of a 09:30:00 item.
                        return ds.compareTo(df);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // An unparseable time counts as equal, so that pair keeps its existing
                    // relative order.
                    return 0;
                }
            });

            // Collections.sort is stable, so this second pass by date keeps the time order inside
            // each day. The result is the newest date first and the latest time first within a
            // day.
            Collections.sort(results, new Comparator<SchoolChannelInfoBean>() {
                @Override
                public int compare(SchoolChannelInfoBean o1, SchoolChannelInfoBean o2) {
                    // Items with a null date sort after all dated items.
                    if (o1.getEventNotificationStartDate() == null || o2.getEventNotificationStartDate() == null)
                        return o1.getEventNotificationStartDate() == null ? (o2.getEventNotificationStartDate() == null ? 0 : 1) : -1;
                    if (o2.getEventNotificationStartDate() != null && o1.getEventNotificationStartDate() != null) {
                        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            Date ds = f.parse(o2.getEventNotificationStartDate());
                            Date df = f.parse(o1.getEventNotificationStartDate());
                            return ds.compareTo(df);

                        } catch (ParseException e) {
                            // An unparseable date also counts as equal to its neighbour.
                            e.printStackTrace();
                        }
                    }
                    return 0;
                }
            });

            String month;
            // Each pass may add a header before or in place of an item. Because the list is sorted
            // by date, each month's items sit together, so one header leads the whole group.
            for (int i = 0; i < results.size(); i++) {
                // Items without a start date are never added to the output, so they do not appear
                // in the list.
                if (results.get(i).getEventNotificationStartDate() != null) {
                    String date = DateFunction.ConvertDate(results.get(i).getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMMM yyyy");
                    // This branch runs when the converted string still contains a dash; it is
                    // parsed again as yyyy-MM-dd.
                    if (date.contains("-")) {
                        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            Date dt = df1.parse(date);
                            // Here month_name receives the four-digit year and month receives the
                            // full month name.
                            String month_name = (String) DateFormat.format("yyyy", dt);
                            month = (String) DateFormat.format("MMMM", dt);
                            // In this branch no separate header is created. The first item of each
                            // month is itself marked as type 1 and given the label month plus
                            // year.
                            if (!months.contains(month)) {
                                months.add(month);
                                SchoolChannelInfoBean info = results.get(i);
                                info.setType(1);
                                info.setMonth(month + " " + month_name);
                                news.add(info);
                            } else {
                                news.add(results.get(i));
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A converted value in dd MMMM yyyy form splits into day, month name and
                        // year tokens. Index 1 is the month and index 2 is the year, and the
                        // combined key gives the same month in different years separate headers.
                        String[] dateArray = date.split(" ");
                        if (dateArray.length > 2) {
                            month = dateArray[1];
                            String month_name = dateArray[2];
                            if (!months.contains(month + " " + month_name)) {
                                months.add(month + " " + month_name);
                                // A new header bean copies the item's date and its time, with a
                                // missing time set to midnight. It is inserted immediately before
                                // the first item of that month.
                                SchoolChannelInfoBean info = new SchoolChannelInfoBean();
                                info.setEventNotificationStartDate(results.get(i).getEventNotificationStartDate());
                                info.setEventNotificationStartTime(results.get(i).getEventNotificationStartTime() == null ? "00:00:00" : results.get(i).getEventNotificationStartTime());
                                info.setType(1);
                                info.setMonth(month + " " + month_name);
                                news.add(info);
                                news.add(results.get(i));
                            } else {
                                news.add(results.get(i));
                            }
                        } else {
                            // With fewer than three tokens the item is kept but gets no header.
                            news.add(results.get(i));
                        }
                    }
                }

            }
        }
        // Even when results is null or empty, this passes the empty list and switches to the list
        // view.
        adapter.addItem(news);
        parentViewAnimator.setDisplayedChild(1);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * All three bound views route to this single handler, which branches on the clicked view's id.
     */
    @OnClick({R.id.fab_create, R.id.linear_Grade, R.id.linear_Section})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_Grade:
                show_drop_down_to_select_option(linearGrade, "grade");
                break;
            case R.id.linear_Section:
                show_drop_down_to_select_option(linearSection, "class");
                break;

            case R.id.fab_create:
                Intent in = new Intent(getActivity(), CreateClassChannelActivity.class);
                // UPDATE_LISTING is the request code that onActivityResult checks before
                // refreshing.
                startActivityForResult(in, App_Constants.UPDATE_LISTING);
                if (getActivity() != null) {
                    // Custom transition animations apply only while the fragment is attached to an
                    // activity.
                    getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
                }
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A refresh happens only on an OK result for this request, while the fragment is visible
        // and the intent carries data.
        if (requestCode == App_Constants.UPDATE_LISTING && resultCode == Activity.RESULT_OK) {
            if (isVisible()) {
                if (data != null) {
                    // Ids and labels come from the returned extras, so the following fetch uses
                    // the new selection without going through the popups.
                    classId = data.getStringExtra("class_id");
                    gradeId = data.getStringExtra("grade_id");
                    String class_name = data.getStringExtra("class_name");
                    String grade_name = data.getStringExtra("grade_name");
                    txtClass.setText(class_name);
                    txtGrade.setText(grade_name);
                    getClassNotification();
                }

            }
        }
    }

    @Override
    public void onRefresh() {
        // Ignored when the fragment is not visible, so hidden instances make no requests.
        if (isVisible()) {
            getClassNotification();
        }
    }

    @Override
    public void onReload(String reload) {
        if (reload != null && isVisible()) {
            // The keys are the tags passed to APIError.parseError in the two request callbacks.
            // Each one repeats the matching request, and any other value is ignored.
            if (reload.equals("class_channel_data")) {
                getClassNotification();
            } else if (reload.equals("teacher_class_schedule")) {
                ApiCall();
            }
        }

    }


    @Override
    public void onStart() {
        super.onStart();
        // Retries the grade request only when onStop cancelled it before any grades arrived. If no
        // call was ever made, nothing happens.
        if (call != null && call.isCanceled() && teacherBeans == null) {
            ApiCall();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both requests are cancelled so their callbacks, which check isCanceled, skip updating
        // views after the fragment stops.
        if (appApi != null) {
            appApi.cancel();
        }
        if (call != null) {
            call.cancel();
        }
    }
}
