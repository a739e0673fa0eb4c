/*
 * Shows the communications recorded for one teacher whom the user picks from a list. On start it
 * fetches the school's staff and keeps only teacher entries in results. Tapping the teacher field
 * opens a popup of their names, and picking one sets teacherId and requests that teacher's
 * communications. The response is sorted newest first, given month header rows and handed to a new
 * adapter; every error path instead installs an empty adapter and writes a message into the empty
 * view. Both network calls are cancelled in onStop, and a failed request can be rerun through
 * onReload using the tag strings passed to APIError.parseError.
 */
package ca.elvenix.SmartSchool.teacher_comm;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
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
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetAllStaffResponse;
import ca.elvenix.SmartSchool.server.sharedmodels.StaffDetailsBean;
import ca.elvenix.SmartSchool.teacher_comm.adapter.TeacherCommunicationAdapter;
import ca.elvenix.SmartSchool.viewresponse.model.SchoolCommunication;
import ca.elvenix.SmartSchool.viewresponse.model.SchoolCommunicationResponse;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherCommunicationFragment extends Fragment implements  OnReloadListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Rebuilt with three columns in landscape and two otherwise, but the list itself is laid out
     * by a LinearLayoutManager.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * Teacher-type staff from the last successful staff request. It stays null until then, and
     * while it is null or empty, tapping the teacher field shows a no-data toast instead of a
     * popup.
     */
    private List<StaffDetailsBean> results;
    /**
     * teacherId is the staff id of the teacher picked in the popup; the communications request,
     * refresh and reload all read it.
     */
    private String teacherId, email,name;
    /**
     * Kept so onStop can cancel an in-flight communications request.
     */
    private Call<SchoolCommunicationResponse> call;

    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    @BindView(R.id.parent_viewAnimator)
    ViewAnimator parentViewAnimator;

    @BindView(R.id.et_teacher)
    EditText etTeacher;

    private TeacherCommunicationAdapter adapter;
    private ListPopupWindow listPopupWindow;

    /**
     * Kept so onStop can cancel an in-flight staff list request.
     */
    private Call<GetAllStaffResponse> appApi;
    /**
     * Display names shown in the popup, rebuilt each time it opens; positions match popup rows, so
     * a click index reads the chosen name back from here.
     */
    private List<String> teacherList = new ArrayList<>();


    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    public TeacherCommunicationFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_communication, container, false);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Registers this fragment as HomeActivity's reload listener, wires up the list, then
        // starts the staff fetch; the casts require the host to be a HomeActivity.
        super.onActivityCreated(savedInstanceState);

        ((HomeActivity)getActivity()).setSubTitle(getString(R.string.teacher_communication));
        ((HomeActivity)getActivity()).setOnReloadListener(this);

        if ( getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridLayoutManager = new GridLayoutManager(getContext(), 3);
        } else {
            gridLayoutManager = new GridLayoutManager(getContext(), 2);
        }


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new LastItemDecoration(10));

        // Pull-to-refresh calls onRefresh, which refetches only once a teacher has been chosen.
        recyclerView.setRefreshListener(this);

        // Starts empty, so the empty view with the no-data text shows until a teacher is picked.
        adapter  = new TeacherCommunicationAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        TextView emptyText = recyclerView.getEmptyView().findViewById(R.id.empty);
        emptyText.setText(getString(R.string.no_data));

        Init();
    }

    private void Init() {
        getAllTeacher();
    }

    /**
     * Returns without a request when no admin credentials are stored; otherwise asks for the staff
     * of the admin's school and school year.
     */
    private void getAllTeacher() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin == null) {
            return;
        }

        appApi = SmartSchoolApp.getInstance().getApi().getTeacherList(admin.getSchoolId(), admin.getSchoolYear());
        appApi.enqueue(new Callback<GetAllStaffResponse>() {
            @Override
            public void onResponse(Call<GetAllStaffResponse> call, Response<GetAllStaffResponse> response) {
                // Switches the animator to its second child whatever the response holds, including
                // an error response or an unusable body.
                parentViewAnimator.setDisplayedChild(1);

                try {
                    if (response.isSuccessful()) {
                        // A false status leaves results as it was, so the popup keeps the previous
                        // list or the toast still shows.
                        if (response.body().isStatus()) {
                            results = new ArrayList<>();

                            List<StaffDetailsBean> teacherBeans = new ArrayList<>(response.body().getResult());

                            // keep only staff members whose type is teacher
                            if(teacherBeans.size() > 0){
                                for(int i=0; i<teacherBeans.size(); i++){
                                    // Entries with no user type are dropped, and the comparison
                                    // ignores case, so "Teacher" and "TEACHER" both pass.
                                    if(teacherBeans.get(i).getUserType() != null &&
                                            teacherBeans.get(i).getUserType().equalsIgnoreCase("teacher"))

                                        results.add(teacherBeans.get(i));
                                }
                            }


                        }
                    } else {
                        // This tag is the one onReload matches to rerun the staff request.
                        APIError.parseError(response, getActivity(), "get_all_teachers");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<GetAllStaffResponse> call, Throwable t) {
                // Cancellation from onStop ends here before any view is touched.
                if (call.isCanceled()){
                    return;
                }

                parentViewAnimator.setDisplayedChild(1);
            }
        });
    }

    @OnClick({R.id.et_teacher})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_teacher:
                show_drop_down_to_select_option(etTeacher,"teacher");
                break;
        }
    }

    private void show_drop_down_to_select_option(final EditText etTeacher, final String which) {

        if(results != null && results.size() >0) {

            listPopupWindow = new ListPopupWindow(getActivity());


            if(which.equals("teacher")){
                // Each name is first name, a space, then last name; a name already in the list is
                // not added again, so two teachers with the same full name share one row.
                teacherList.clear();
                for (StaffDetailsBean s: results) {
                    if(!teacherList.contains(s.getFirstName() + " " + s.getLastName()))
                        teacherList.add(s.getFirstName() + " " + s.getLastName());
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.list_dropdown_item, teacherList);
                listPopupWindow.setAdapter(adapter);
            }


            listPopupWindow.setAnchorView(etTeacher);
            listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    if(which.equals("teacher")){
                        // The chosen name is compared case-insensitively with each teacher's full
                        // name, and the first match sets teacherId. If none matches, teacherId
                        // keeps its earlier value; it is null only when no teacher has been
                        // resolved before.
                        etTeacher.setText(teacherList.get(i));
                        for(StaffDetailsBean s : results){
                            if(etTeacher.getText().toString().equalsIgnoreCase(s.getFirstName() + " " + s.getLastName())){
                                teacherId = s.getStaffId();
                                break;
                            }
                        }

                        // Progress shows first. When teacherId is null, the list is instead reset
                        // to an empty adapter with the no-data text.
                        recyclerView.showProgress();
                        if(teacherId != null)
                            getTeacherCommunication();
                        else{
                            adapter = new TeacherCommunicationAdapter(getActivity());
                            recyclerView.setAdapter(adapter);
                            TextView emptyText = recyclerView.getEmptyView().findViewById(R.id.empty);
                            emptyText.setText(getString(R.string.no_data));
                        }

                    }

                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.show();
        } else {

            Toast.makeText(getActivity(), getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Reads the admin credentials without a null check and requests communications for the current
     * teacherId. Every outcome replaces the adapter, either with the prepared list or empty with a
     * message.
     */
    private void getTeacherCommunication() {
        call = SmartSchoolApp.getInstance().getApi().getTeacherCommunications(SmartSchoolApp.getInstance().getAdmin().getSchoolId(), SmartSchoolApp.getInstance().getAdmin().getSchoolYear(), teacherId);
        call.enqueue(new Callback<SchoolCommunicationResponse>() {
            @Override
            public void onResponse(Call<SchoolCommunicationResponse> call, Response<SchoolCommunicationResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            // The old rows are cleared as soon as a successful response arrives;
                            // the adapter is replaced again once the list is prepared.
                            adapter = new TeacherCommunicationAdapter(getActivity());
                            recyclerView.setAdapter(adapter);

                            List<SchoolCommunication> comms = response.body().getResult();

                            if (comms != null && comms.size() > 0) {

                                // newest first
                                Collections.sort(comms, new Comparator<SchoolCommunication>() {
                                    @Override
                                    public int compare(SchoolCommunication lhs, SchoolCommunication rhs) {
                                        // Entries with a null date sort after dated ones.
                                        // Collections.sort is stable, so they keep their relative
                                        // order.
                                        if (rhs.getCreatedDate() == null || lhs.getCreatedDate() == null){
                                            if (rhs.getCreatedDate() == null && lhs.getCreatedDate() == null)
                                                return 0;
                                            return lhs.getCreatedDate() == null ? 1 : -1;
                                        }

                                        // Only the yyyy-MM-dd prefix is read, because
                                        // SimpleDateFormat.parse stops at the first character it
                                        // cannot use, so a trailing time part is ignored. Two
                                        // entries from the same day, or a parse failure, compare
                                        // as equal.
                                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                        try {
                                            return format.parse(rhs.getCreatedDate()).compareTo(format.parse(lhs.getCreatedDate()));
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        return 0;
                                    }
                                });
                                // insert a month header item before the first entry of each month
                                List<String> monthCheck = new ArrayList<>();
                                // comms grows as headers are added, and the bound is reread on
                                // every pass. A header inserted at i pushes the entry to i+1; the
                                // next pass reaches that entry, finds its month already in
                                // monthCheck and moves on. Since the list is newest first, each
                                // month gets one header, just before its newest entry.
                                for (int i = 0; i < comms.size(); i++) {

                                    // Entries with no date, or with no T-separated time, get no
                                    // header check.
                                    if (comms.get(i).getCreatedDate() == null || !comms.get(i).getCreatedDate().contains("T"))
                                        continue;

                                    String date = DateFunction.ConvertDate(comms.get(i).getCreatedDate(), "yyyy-MM-dd'T'hh:mm:ss", "dd MMMM yyyy");

                                    // With the dd MMMM yyyy output pattern, the date splits into
                                    // day, month name and year, so index 1 is the month and index
                                    // 2 the year; fewer than three tokens skips the entry.
                                    String[] dateArr = date.split(" ");

                                    if (dateArr.length <= 2)
                                        continue;

                                    String month = dateArr[1];
                                    String year = dateArr[2];

                                    // monthCheck holds the month name together with the year.
                                    if (!monthCheck.contains(month + " " + year)) {
                                        monthCheck.add(month + " " + year);

                                        // A header row has type 1, copies the entry's date and
                                        // carries the month and year label.
                                        SchoolCommunication comm = new SchoolCommunication();
                                        comm.setCreatedDate(comms.get(i).getCreatedDate());
                                        comm.setType(1);
                                        comm.setMonth(month +" "+year);
                                        comms.add(i, comm);
                                    }
                                }

                                adapter = new TeacherCommunicationAdapter(getActivity());
                                recyclerView.setAdapter(adapter);

                                // The adapter receives teacherId along with the prepared list.
                                adapter.addItem(comms, teacherId);

                            } else{

                                adapter = new TeacherCommunicationAdapter(getActivity());
                                recyclerView.setAdapter(adapter);

                                TextView emptyText = recyclerView.getEmptyView().findViewById(R.id.empty);
                                emptyText.setText(getString(R.string.no_data));
                            }

                        } else{

                            adapter = new TeacherCommunicationAdapter(getActivity());
                            recyclerView.setAdapter(adapter);

                            TextView emptyText = recyclerView.getEmptyView().findViewById(R.id.empty);
                            // A false status shows the server's message in the empty view.
                            emptyText.setText(response.body().getMessage());
                        }
                    } else {
                        // This tag lets onReload rerun the communications request for the same
                        // teacherId.
                        APIError error = APIError.parseError(response, getActivity(), "teacher_communication");

                        adapter = new TeacherCommunicationAdapter(getActivity());
                        recyclerView.setAdapter(adapter);

                        TextView emptyText = recyclerView.getEmptyView().findViewById(R.id.empty);
                        emptyText.setText(error.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    adapter = new TeacherCommunicationAdapter(getActivity());
                    recyclerView.setAdapter(adapter);

                    TextView emptyText = recyclerView.getEmptyView().findViewById(R.id.empty);
                    emptyText.setText(getString(R.string.somethingwrong));
                }

            }

            @Override
            public void onFailure(Call<SchoolCommunicationResponse> call, Throwable t) {
                if (call.isCanceled()){
                    return;
                }

                // Only failures not caused by cancellation reach here.
                adapter = new TeacherCommunicationAdapter(getActivity());
                recyclerView.setAdapter(adapter);

                TextView emptyText = recyclerView.getEmptyView().findViewById(R.id.empty);
                emptyText.setText("Not Connected! Please check your internet connection.");
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh is ignored while the fragment is hidden or before a teacher has been chosen.
        if (isVisible()){
            if (teacherId != null)
                getTeacherCommunication();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The "api" extra names the request to retry.
        if (requestCode == 285 && resultCode == Activity.RESULT_OK && data != null) {
            String api = data.getStringExtra("api");
            // onReload reruns the named request only while this fragment is visible.
            onReload(api);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onReload(String api) {
        // Unknown tags are ignored; the teacher_communication branch reuses the current teacherId.
        if (api != null && isVisible()) {
            if (api.equals("get_all_teachers")) {
                getAllTeacher();
            } else if (api.equals("teacher_communication")) {
                getTeacherCommunication();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // A cancelled call reports through onFailure, whose isCanceled check keeps it from
        // touching views.
        if (appApi != null){
            appApi.cancel();
        }
        if (call != null){
            call.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second unbind throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Recomputes the grid column count for the new orientation and gives the list a new linear
        // layout manager.
        if ( newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ) {
            gridLayoutManager = new GridLayoutManager(getContext(), 3);
        } else {
            gridLayoutManager = new GridLayoutManager(getContext(), 2);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }
}
