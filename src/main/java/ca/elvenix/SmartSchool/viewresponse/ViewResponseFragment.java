/*
 * Shows the logged-in teacher's school communications for a grade and section picked from two
 * drop-down lists, newest first and grouped under month headers. When the host activity is ready,
 * the grade list is loaded into teacherBeans. Each onResume resets the picker labels through Init.
 * Picking a section sets gradeId and classId and calls ApiCall, which filters, sorts and labels
 * the result, hands it to ViewMessageAdapter and saves it for offline use. Swipe-to-refresh and
 * local push broadcasts run the same fetch. The ViewAnimator shows child 0 when a credential
 * exists, 1 for the loaded list and 2 for the no-data or error text.
 */
package ca.elvenix.SmartSchool.viewresponse;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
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
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.counter.BadgeCountTracker;
import ca.elvenix.SmartSchool.grade.model.GradeBean;
import ca.elvenix.SmartSchool.grade.model.GradeListResponse;
import ca.elvenix.SmartSchool.offline.view_message.ViewMessageDataHolder;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.viewresponse.adapter.ViewMessageAdapter;
import ca.elvenix.SmartSchool.viewresponse.create.PostMessageActivity;
import ca.elvenix.SmartSchool.viewresponse.model.SchoolCommunication;
import ca.elvenix.SmartSchool.viewresponse.model.SchoolCommunicationResponse;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewResponseFragment extends Fragment implements OnReloadListener, SwipeRefreshLayout.OnRefreshListener {

    public static final String OBJECT = "object";
    /**
     * Request code for PostMessageActivity; a RESULT_OK result that carries data makes
     * onActivityResult run Init.
     */
    private static final int REQUEST_CODE = 909;
    /**
     * A result with this code and resultCode -1 passes its "api" extra to onReload.
     */
    private static final int REQUEST_ATTACHMENT = 285;
    @BindView(R.id.rv_communication)
    SuperRecyclerView rvCommunication;
    ViewMessageAdapter viewMessageAdapter;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    Unbinder unbinder;
    @BindView(R.id.fab_add_comm)
    FloatingActionButton fabAddComm;
    String messageId;
    CredentialBean entity;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.txt_Grade)
    TextView txtGrade;
    @BindView(R.id.grade_img)
    ImageView gradeImg;
    @BindView(R.id.linear_Grade)
    RelativeLayout linearGrade;
    @BindView(R.id.txt_Class)
    TextView txtClass;
    @BindView(R.id.class_img)
    ImageView classImg;
    @BindView(R.id.linear_Section)
    RelativeLayout linearSection;
    @BindView(R.id.llheader)
    LinearLayout llheader;
    /**
     * The communications request currently in flight, kept so onStop can cancel it; onFailure then
     * skips its UI updates because the call reports cancelled.
     */
    Call<SchoolCommunicationResponse> call;
    private ListPopupWindow listPopupWindow;
    /**
     * Sorted grades from gradeApiCall; until they arrive, either picker only shows a no-data
     * toast.
     */
    private List<GradeBean> teacherBeans;
    private String gradeId;
    private String classId;
    private Call<GradeListResponse> gradecall;
    /**
     * Replaced by each status-true response, and set to null when its result is empty. It is cleared before each fetch
     * started from the section picker.
     */
    private List<SchoolCommunication> teacherCommBeans;
    /**
     * gradeList and gradeIdList run in parallel, so index i of one matches index i of the other;
     * both are rebuilt each time the grade popup opens, and the popup's click position indexes
     * both.
     */
    private List<String> gradeList = new ArrayList<>();
    /**
     * classList and classIdList run in parallel in the same way and are rebuilt each time the
     * section popup opens.
     */
    private List<String> classList = new ArrayList<>();
    private List<String> gradeIdList = new ArrayList<>();
    private List<String> classIdList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_view_response, container, false);
        // Fills the @BindView fields and wires the @OnClick handlers through
        // ViewResponseFragment_ViewBinding.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onActivityCreated; each new view registers the receiver
        // again, so each destroyed view must unregister it.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mViewRespondPushNotificationReceiver);
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((HomeActivity) getActivity()).setOnReloadListener(this);
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.view_and_respond));
        // Opening this screen sets the stored View and Respond badge count to zero.
        BadgeCountTracker.saveViewandResposndBadgeCounter(getActivity(), 0);

        // Broadcasts with this action reach mViewRespondPushNotificationReceiver, which calls
        // onRefresh.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mViewRespondPushNotificationReceiver,
                new IntentFilter("school_parent_push_notification"));

        swipeRefreshLayout.setOnRefreshListener(this);
        rvCommunication.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Only the grade list is loaded here; communications are fetched later, after a section is
        // picked or on a refresh.
        gradeApiCall();
    }

    /**
     * Reads the logged-in credential into entity, which ApiCall needs; without one, the no-data
     * text is shown. The labels return to their placeholders, but gradeId and classId keep their
     * previous values.
     */
    private void Init() {
        entity = SmartSchoolApp.getInstance().getAdmin();

        if (entity != null) {
            viewAnimator.setDisplayedChild(0);
            txtGrade.setText("Select Grade");
            txtClass.setText("Select Section");
        } else {
            viewAnimator.setDisplayedChild(2);
            txtNoData.setText(getString(R.string.no_data));
        }
    }

    /**
     * Fetches communications for the current gradeId and classId; with no credential it only stops
     * the swipe spinner.
     */
    private void ApiCall() {
        if (entity == null) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        // Empties the adapter currently attached, so the old rows vanish while the request runs.
        clearAll();
        viewMessageAdapter = new ViewMessageAdapter(getActivity());
        Utility.showProgress(getActivity(), getString(R.string.processing));
        call = SmartSchoolApp.getInstance().getApi().getSchoolCommunicationsGrades(gradeId,
                entity.getSchoolId(), entity.getSchoolYear(),
                classId);
        call.enqueue(new Callback<SchoolCommunicationResponse>() {
            @Override
            public void onResponse(Call<SchoolCommunicationResponse> call, Response<SchoolCommunicationResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        Utility.hideProgress();
                        if (response.body().isStatus()) {

                            List<SchoolCommunication> list = response.body().getResult();
                            if (list != null && list.size() > 0) {
                                // keep one entry per message id
                                HashMap<String, SchoolCommunication> map = new HashMap<>();
                                // A later entry with the same message id replaces an earlier one;
                                // HashMap does not keep the server's order, so the sort below sets
                                // it.
                                for (int i = 0; i < list.size(); i++) {
                                    map.put(list.get(i).getMessageId(), list.get(i));
                                }

                                teacherCommBeans = new ArrayList<>(map.values());
                            } else {
                                // Null sends control to the branch below that shows the no-data
                                // text.
                                teacherCommBeans = null;
                            }

                            if (teacherCommBeans != null && teacherCommBeans.size() > 0) {
                                Iterator<SchoolCommunication> iterator = teacherCommBeans.iterator();
                                while (iterator.hasNext()) {
                                    SchoolCommunication time = iterator.next();
                                    // Drops entries without a created date, because the comparator
                                    // dereferences it. It also drops entries whose teacher id
                                    // differs, ignoring case, from the staff id; entries with a
                                    // null teacher id are kept.
                                    if (time.getCreatedDate() == null || (time.getTeacherId() != null && !time.getTeacherId().equalsIgnoreCase(entity.getStaffId()))) {
                                        iterator.remove();
                                    }
                                }

                                Collections.sort(teacherCommBeans, new Comparator<SchoolCommunication>() {
                                    @Override
                                    public int compare(SchoolCommunication o1, SchoolCommunication o2) {
                                        // Dates arrive as fixed-width yyyy-MM-dd'T'HH:mm:ss text,
                                        // so a string comparison orders them by time; comparing o2
                                        // to o1 puts the newest first.
                                        return o2.getCreatedDate().compareToIgnoreCase(o1.getCreatedDate());
                                    }
                                });

                                // insert a month header before the first message of each month
                                List<String> addedMonth = new ArrayList<>();
                                // The list grows while it is walked. Inserting a header at i
                                // shifts the message to i+1, and the next pass finds that month
                                // already recorded. For example, messages [A Mar, B Mar, C Feb]
                                // become [H Mar, A, B, H Feb, C].
                                for (int i = 0; i < teacherCommBeans.size(); i++) {
                                    if (teacherCommBeans.get(i).getCreatedDate() != null) {
                                        // The output is day, full month name and year separated by
                                        // spaces, so splitting on spaces gives the month at index
                                        // 1 and the year at index 2.
                                        String dateText = DateFunction.ConvertDate(teacherCommBeans.get(i).getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss", "dd MMMM yyyy");

                                        String[] splittedDate = dateText.split(" ");

                                        // Converted text with fewer than three parts gets no
                                        // header.
                                        if (splittedDate.length > 2) {

                                            String monthName = splittedDate[1];
                                            String year = splittedDate[2];

                                            if (!addedMonth.contains(monthName + " " + year)) {
                                                addedMonth.add(monthName + " " + year);
                                                SchoolCommunication header = new SchoolCommunication();
                                                header.setType(1);
                                                header.setMonth(monthName + " " + year);
                                                // The header gets type 1 and only a month label; it
                                                // carries no message id or date.
                                                teacherCommBeans.add(i, header);
                                            }
                                        }
                                    }
                                }

                                for (SchoolCommunication splCommunication : teacherCommBeans) {
                                    // Every row, header rows included, gets its own count from
                                    // BadgeCountTracker, keyed by message id.
                                    splCommunication.setCounter(BadgeCountTracker.getViewandResposndSingleThreadBadgeCounter(getActivity(), splCommunication.getMessageId()));
                                }

                                clearAll();

                                // A fresh adapter is attached before items are added, so the list
                                // shows only this result.
                                viewMessageAdapter = new ViewMessageAdapter(getActivity());
                                rvCommunication.setAdapter(viewMessageAdapter);
                                viewMessageAdapter.addItem(teacherCommBeans);
                                viewAnimator.setDisplayedChild(1);
                                // The saved list includes the inserted month header rows.
                                addDataForOfflineUse(teacherCommBeans);
                            } else {
                                Utility.hideProgress();
                                viewAnimator.setDisplayedChild(2);
                                txtNoData.setText(getString(R.string.no_data));
                            }
                        } else {
                            Utility.hideProgress();
                            viewAnimator.setDisplayedChild(2);
                            // The server answered but reported a false status; its own message is
                            // shown instead.
                            txtNoData.setText(response.body().getMessage());
                        }
                    } else {
                        Utility.hideProgress();
                        // "teacher_communication" is the same key that onReload maps to Init.
                        APIError parseError = APIError.parseError(response, getActivity(), "teacher_communication");
                        viewAnimator.setDisplayedChild(2);
                        txtNoData.setText(parseError.message());
                    }
                } catch (Exception e) {
                    Utility.hideProgress();
                    viewAnimator.setDisplayedChild(2);
                    txtNoData.setText(getString(R.string.somethingwrong));
                    e.printStackTrace();
                }
                // Stops the swipe spinner after every response path above.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<SchoolCommunicationResponse> call, Throwable t) {
                // A cancel started in onStop also arrives here; it is skipped because onStop has
                // already hidden the progress and the spinner.
                if (!call.isCanceled()) {
                    Utility.hideProgress();
                    viewAnimator.setDisplayedChild(2);
                    swipeRefreshLayout.setRefreshing(false);
                    txtNoData.setText("Not Connected! Please check your internet connection.");
                    System.out.println(t.getMessage());
                }
            }
        });
    }

    private void addDataForOfflineUse(List<SchoolCommunication> listData) {
        // Persists the displayed rows through ViewMessageDataHolder.
        ViewMessageDataHolder.saveMessageList(getActivity(), listData);
    }

    @OnClick(R.id.fab_add_comm)
    public void onViewClicked() {
        startActivityForResult(new Intent(getActivity(), PostMessageActivity.class), REQUEST_CODE);
        if (getActivity() != null)
            getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
    }

    @OnClick({R.id.linear_Grade, R.id.linear_Section, R.id.fab_add_comm})
    public void onViewClicked(View v) {
        // Routes taps on the grade row or section row to the matching popup.
        switch (v.getId()) {
            case R.id.linear_Grade:
                show_drop_down_to_select_option(linearGrade, "grade");
                break;
            case R.id.linear_Section:
                show_drop_down_to_select_option(linearSection, "class");
                break;
            case R.id.fab_create:
                startActivityForResult(new Intent(getActivity(), PostMessageActivity.class), REQUEST_CODE);
                if (getActivity() != null)
                    getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
        }
    }

    /**
     * Builds and shows a modal popup anchored to the tapped row. Both kinds need teacherBeans to
     * be loaded; otherwise only a toast appears.
     */
    private void show_drop_down_to_select_option(RelativeLayout textView, final String which) {

        if (teacherBeans != null && teacherBeans.size() > 0) {
            listPopupWindow = new ListPopupWindow(getActivity());
            if (which.equals("grade")) {
                gradeList.clear();
                gradeIdList.clear();
                for (GradeBean bean : teacherBeans) {
                    // Grade names are deduplicated; the first id seen for a name is the one its
                    // position maps to.
                    if (!gradeList.contains(bean.getGradeName())) {
                        gradeList.add(bean.getGradeName());
                        gradeIdList.add(bean.getGradeId());
                    }
                }

                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, gradeList));
            } else if (which.equals("class")) {
                String grade = txtGrade.getText().toString();
                // The section popup is refused while the grade label still equals
                // select_grade_label.
                if (grade.equalsIgnoreCase(getString(R.string.select_grade_label))) {
                    Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                    return;
                }
                classList.clear();
                classIdList.clear();
                for (GradeBean bean : teacherBeans) {
                    // Beans are matched by the displayed grade name, so sections from every bean
                    // with that name are merged.
                    if (txtGrade.getText().toString().equals(bean.getGradeName()) && !classList.contains(bean.getClassList())) {

                        for (int i = 0; i < bean.getClassList().size(); i++) {
                            // Section names are deduplicated across those beans; the first id seen
                            // for a name wins.
                            if (!classList.contains(bean.getClassList().get(i).getSectionName())) {
                                classList.add(bean.getClassList().get(i).getSectionName());
                                classIdList.add(bean.getClassList().get(i).getSectionId());
                            }
                        }

                    }
                }

                listPopupWindow.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, classList));
            }

            listPopupWindow.setAnchorView(textView);
            listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
            listPopupWindow.setModal(true);

            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    if (which.equals("grade")) {
                        txtGrade.setText(gradeList.get(position));
                        // position indexes the parallel lists built when this popup opened.
                        gradeId = gradeIdList.get(position);
                        // Picking a grade resets only the section label; classId keeps its old
                        // value, and nothing is fetched until a section is picked.
                        txtClass.setText(getString(R.string.select_class_label));
                    } else if (which.equals("class")) {
                        txtClass.setText(classList.get(position));
                        classId = classIdList.get(position);
                        // Only empty strings are rejected here; any other value, null included,
                        // goes on to ApiCall.
                        if (gradeId != null && gradeId.isEmpty()) {
                            Toast.makeText(getActivity(), getString(R.string.please_select_grade), Toast.LENGTH_SHORT).show();
                        } else if (classId != null && classId.isEmpty()) {
                            Toast.makeText(getActivity(), getString(R.string.please_select_class), Toast.LENGTH_SHORT).show();
                        } else {
                            if (teacherCommBeans != null) {
                                teacherCommBeans.clear();
                            }
                            ApiCall();
                        }
                    }

                    listPopupWindow.dismiss();
                }
            });

            listPopupWindow.show();
        } else
            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
    }

    /**
     * Loads the grade list for the credential's school and year into teacherBeans, sorted by
     * Utility.sortGrades. With no credential, nothing is requested.
     */
    private void gradeApiCall() {

        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();

        if (admin == null) {
            return;
        }

        gradecall = SmartSchoolApp.getInstance().getApi().getGradeList(admin.getSchoolId(), admin.getSchoolYear());
        gradecall.enqueue(new Callback<GradeListResponse>() {
            @Override
            public void onResponse(Call<GradeListResponse> call, Response<GradeListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            teacherBeans = Utility.sortGrades(response.body().getResult());
                        } else {
                            Utility.showSnackBar(rvCommunication, response.body().getMessage());
                        }
                    } else {
                        // "teacher_class_schedule" is the key that onReload maps back to this
                        // method.
                        APIError parseError = APIError.parseError(response, getActivity(), "teacher_class_schedule");
                        Utility.error(getActivity(), parseError.message());
                    }
                } catch (Exception e) {
                    Utility.showSnackBar(rvCommunication, getString(R.string.somethingwrong));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GradeListResponse> call, Throwable t) {
                // A cancelled request shows no snackbar.
                if (!call.isCanceled()) {
                    System.out.println(t.getMessage());
                    Utility.showSnackBar(rvCommunication, "Not Connected! Please check your internet connection.");

                }
            }
        });
    }

    @Override
    public void onReload(String api) {
        if (api == null)
            return;

        if (!isVisible()) {
            return;
        }

        if (api.equals("teacher_communication")) {
            if (isVisible())
                Init();
        } else if (api.equals("teacher_class_schedule")) {
            gradeApiCall();
        }
    }

    @Override
    public void onRefresh() {
        if (isVisible())
            ApiCall();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the picker labels return to their placeholders each time the
        // screen comes back.
        Init();
    }

    @Override
    public void onStop() {
        // Only the communications request is cancelled here; gradecall is left to finish.
        if (call != null) {
            call.cancel();
            Utility.hideProgress();
            swipeRefreshLayout.setRefreshing(false);
        }
        super.onStop();
    }

    /**
     * Empties whichever adapter the field currently holds, if any.
     */
    private void clearAll() {
        if (viewMessageAdapter != null) {
            viewMessageAdapter.clear();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ATTACHMENT) {
            // -1 is the value of Activity.RESULT_OK.
            if (resultCode == -1 && data != null) {
                onReload(data.getStringExtra("api"));
            }
        } else if (requestCode == REQUEST_CODE) {
            // After a message is posted, only Init runs; the list keeps its rows until the next
            // fetch.
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (isVisible())
                    Init();
            }
        }
    }

    private BroadcastReceiver mViewRespondPushNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each matching broadcast runs the same path as a swipe refresh.
            ViewResponseFragment.this.onRefresh();
            Log.e("VNRES", "onReceive: in View and Respond");
        }
    };
}
