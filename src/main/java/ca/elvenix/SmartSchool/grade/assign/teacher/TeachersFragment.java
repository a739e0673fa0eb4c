/*
 * Shows the teacher-to-period assignments for one grade and class in a grid, filtered to a chosen
 * week day, and lets the user edit or remove an entry. Init reads the grade and class ids from the
 * arguments, lays out the grid and starts getClassTimeTable. A successful, non-empty response is
 * kept in results and passed through filterByWeekDay, which rebuilds the adapter with the matching
 * entries. A successful delete and a returned edit both trigger a refetch, and so do
 * pull-to-refresh and the host activity's reload callback. The week-day drop-down only re-filters
 * the stored results without a new request.
 */
package ca.elvenix.SmartSchool.grade.assign.teacher;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.LastItemDecoration;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.grade.assign.AssignClassNGradeActivity;
import ca.elvenix.SmartSchool.grade.assign.teacher.adapter.AssignedTeacherAdapter;
import ca.elvenix.SmartSchool.grade.assign.teacher.add.AssignTeacherActivity;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.GetAssignedTeacherList;
import ca.elvenix.SmartSchool.server.GetTimeTableResponse;
import ca.elvenix.SmartSchool.server.PeriodParams;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeachersFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener {

    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    @BindView(R.id.et_week_day)
    TextView etWeekDay;
    @BindView(R.id.rl_week_day)
    RelativeLayout rlWeekDay;
    private ListPopupWindow listPopupWindow;
    /**
     * Cleared and refilled each time the drop-down opens, and the item-click handler reads the
     * chosen label from it by position.
     */
    private ArrayList<String> weekDayList=new ArrayList<>();
    private GridLayoutManager gridLayoutManager;
    private Call<GetAssignedTeacherList> appApi;
    private String              gradeId;
    private String              classId;
    private AssignedTeacherAdapter adapter;
    private Call<GetTimeTableResponse> classTimeTableApi;
    private Call<CommonResponse> deleteApi;
    private String idToDelete;
    /**
     * Full unfiltered schedule from the last response whose status was true, which may be empty or
     * null; filterByWeekDay always filters from this list, never from what the adapter shows.
     */
    private List<PeriodParams> results;
    /**
     * Day used for filtering; a drop-down choice is stored upper-cased while etWeekDay keeps the
     * original label, which works because filterByWeekDay ignores case.
     */
    private String                weekday;
    Unbinder unbinder;

    public TeachersFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_teachers, container, false);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((AssignClassNGradeActivity)getActivity()).setOnReloadListener(this);
        // Runs after onCreateView, so the views bound there already exist when Init uses them.
        Init();
    }

    private void Init() {
        Bundle bundle = getArguments();
        // Without arguments gradeId stays null, and filterByWeekDay then keeps no entries at all.
        if (bundle != null) {
            gradeId = bundle.getString("grade_id");
            classId = bundle.getString("class_id");
        }

        // Three columns in landscape and two otherwise; onConfigurationChanged applies the same
        // rule.
        if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
            gridLayoutManager = new GridLayoutManager(getContext(),3);
        }else{
            gridLayoutManager = new GridLayoutManager(getContext(),2);
        }

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new LastItemDecoration(45));
        recyclerView.setRefreshListener(this);

        // Initial filter day; setAdapter filters only when this is non-null.
        weekday = SmartSchoolApp.getInstance().weekDay();
        etWeekDay.setText(weekday);

        getClassTimeTable();
    }

    /**
     * Requests the weekly schedule for the admin's school and school year plus this grade and
     * class; every call replaces classTimeTableApi, so onDestroyView cancels only the latest
     * request.
     */
    private void getClassTimeTable() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        classTimeTableApi = SmartSchoolApp.getInstance().getApi().getstudentWeeklySchedule(admin.getSchoolId(),admin.getSchoolYear(),gradeId,classId);
        classTimeTableApi.enqueue(new Callback<GetTimeTableResponse>() {
            @Override
            public void onResponse(Call<GetTimeTableResponse> call, Response<GetTimeTableResponse> response) {
                try {
                    if (response.isSuccessful()){
                        // A false status is handled like an empty result: an empty adapter and the
                        // no-data text in the empty view.
                        if (response.body().isStatus()) {
                            results = response.body().getResult();
                            // The list is assigned before this check, so an empty result still
                            // replaces any earlier results.
                            if (results != null && results.size() > 0) {
                                setAdapter();
                            } else {
                                adapter = new AssignedTeacherAdapter(getActivity(), TeachersFragment.this);
                                recyclerView.setAdapter(adapter);
                                TextView empty = (TextView) recyclerView.getEmptyView().findViewById(R.id.empty);
                                empty.setText(getString(R.string.no_data));
                            }
                        }else{
                            adapter = new AssignedTeacherAdapter(getActivity(), TeachersFragment.this);
                            recyclerView.setAdapter(adapter);
                            TextView empty = (TextView) recyclerView.getEmptyView().findViewById(R.id.empty);
                            empty.setText(getString(R.string.no_data));
                        }
                    }else {
                        // The tag passed here is the same string that onReload answers with a
                        // refetch.
                        APIError error = APIError.parseError(response, getActivity(), "api_assigned_teacher_list");
                        adapter = new AssignedTeacherAdapter(getActivity(),TeachersFragment.this);
                        recyclerView.setAdapter(adapter);
                        TextView empty = (TextView) recyclerView.getEmptyView().findViewById(R.id.empty);
                        empty.setText(error.message());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    if(getActivity()!=null) {
                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetTimeTableResponse> call, Throwable t) {
                // Cancelled calls stay silent, so a request stopped in onDestroyView shows no
                // connection message.
                if(!call.isCanceled() && getActivity()!=null){
                    adapter = new AssignedTeacherAdapter(getActivity(),TeachersFragment.this);
                    recyclerView.setAdapter(adapter);
                    TextView empty = (TextView) recyclerView.getEmptyView().findViewById(R.id.empty);
                    empty.setText("Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    /**
     * The full list is added first, but when weekday is set filterByWeekDay replaces this adapter
     * straight away, so the unfiltered list stays on screen only when no day is known.
     */
    private void setAdapter() {
        adapter = new AssignedTeacherAdapter(getActivity(),TeachersFragment.this);
        recyclerView.setAdapter(adapter);
        adapter.addItems(results);
        if(weekday!=null) {
            filterByWeekDay(weekday);
        }
    }

    /**
     * Builds the edit or remove menu for one card; the listener keeps the card's item, so the
     * chosen action applies to that entry.
     */
    public void showPopUp(ImageView anchor, int position, PeriodParams object) {
        PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.edit_assign_teacher_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new CardMenuItemClickListener(position,object));
        popup.show();
    }

    private class CardMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
        private int position;
        private PeriodParams bean;

        CardMenuItemClickListener(int position, PeriodParams object) {
            this.position = position;
            this.bean = object;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {

                case R.id.item_edit:
                    // Opens the editor with the entry and the "Update" type; onActivityResult
                    // refetches when this request code comes back with RESULT_OK.
                    startActivityForResult(new Intent(getActivity(), AssignTeacherActivity.class).putExtra("object",bean).putExtra("type","Update"), App_Constants.UPDATE_LISTING);
                    if(getActivity()!=null) {
                        getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
                    }
                    break;

                case R.id.item_remove:
                    idToDelete = bean.getId();
                    deleteAssignedTeacher(bean);
                    break;
            }
            return false;
        }
    }

    /**
     * Sends the whole entry to the delete call; on a true status the schedule is fetched again and
     * the server's message is shown either way.
     */
    private void deleteAssignedTeacher(PeriodParams params) {
        // The progress dialog is hidden on every response and on every failure.
        Utility.showProgress(getActivity(),getString(R.string.processing));
        deleteApi = SmartSchoolApp.getInstance().getApi().deleteAssignedTeacher(params);
        deleteApi.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()){
                        if (response.body().isStatus()) {
                            getClassTimeTable();
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else{
                        // This tag is one that onReload deliberately ignores.
                        APIError error = APIError.parseError(response, getActivity(), "api_delete_assigned_teacher");
                        Toast.makeText(getActivity(), "" + error.message(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                Utility.hideProgress();
                if(!call.isCanceled() && getActivity()!=null) {
                    Toast.makeText(getActivity(), "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Cancelling before unbind keeps the schedule callback from reaching views that are about to
     * be released, and the cancelled call's onFailure stays silent.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (classTimeTableApi!=null) {
            classTimeTableApi.cancel();
        }
        unbinder.unbind();
    }

    /**
     * A cancelled delete still reaches onFailure, which hides the progress dialog without showing
     * a message.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (deleteApi!=null) {
            deleteApi.cancel();
        }
        if (appApi!=null) {
            appApi.cancel();
        }
    }

    @OnClick(R.id.rl_week_day)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_week_day) {
            show_drop_down_to_select_option(rlWeekDay,"week_day");
        }
    }

    /**
     * The day list is rebuilt in Monday-to-Sunday order on each open, and only the "week_day" case
     * sets an adapter on the popup.
     */
    private void show_drop_down_to_select_option(RelativeLayout layout, final String which) {
        listPopupWindow = new ListPopupWindow(getActivity());
        if (which.equals("week_day")) {
            weekDayList.clear();
            weekDayList.add(getString(R.string.monday));
            weekDayList.add(getString(R.string.tuesday));
            weekDayList.add(getString(R.string.wednesday));
            weekDayList.add(getString(R.string.thursday));
            weekDayList.add(getString(R.string.friday));
            weekDayList.add(getString(R.string.saturday));
            weekDayList.add(getString(R.string.sunday));

            ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), R.layout.list_dropdown_item, weekDayList);
            listPopupWindow.setAdapter(arrayAdapter);
        }

        listPopupWindow.setAnchorView(layout);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setModal(true);

        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (which.equals("week_day")) {
                    etWeekDay.setText(weekDayList.get(position));
                    // Picking the label "Tuesday" stores "TUESDAY", which still matches entries
                    // whose week day is "tuesday" because the comparison ignores case.
                    weekday = weekDayList.get(position).toUpperCase();
                    filterByWeekDay(weekday);
                }
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // -1 is the value of Activity.RESULT_OK; for this request the returned "api" extra decides
        // what onReload refetches.
        if (requestCode == 285 && resultCode == -1) {
            if (data != null) {
                String api = data.getStringExtra("api");
                onReload(api);
            }
        } else if(requestCode == App_Constants.UPDATE_LISTING && resultCode == Activity.RESULT_OK){
            getClassTimeTable();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRefresh() {
        // Refreshes only while the fragment is visible.
        if(isVisible()) {
            getClassTimeTable();
        }
    }

    @Override
    public void onReload(String api) {
        // Only the list tag causes a refetch; null, other tags or a hidden fragment do nothing.
        if (api!=null && isVisible()) {
            if (api.equals("api_assigned_teacher_list")) {
                getClassTimeTable();
            }else if (api.equals("api_delete_assigned_teacher")) {
                // Nothing to reload for this request
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE){
            gridLayoutManager = new GridLayoutManager(getContext(),3);
        }else{
            gridLayoutManager = new GridLayoutManager(getContext(),2);
        }
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    /**
     * Keeps the entries whose week day and grade id both equal the given day and gradeId, ignoring
     * case, and shows them in a new adapter. For example, with weekday "MONDAY" and gradeId "5",
     * an entry (Monday, 5) is kept, while (Monday, 6) and an entry with a null week day are
     * dropped. Class id is not compared here, and a null results list leaves the current adapter
     * in place.
     */
    public void filterByWeekDay(String weekday) {
        if(results!=null) {
            List<PeriodParams> list = new ArrayList<>();
            for (int i = 0; i < results.size(); i++) {
                if (results.get(i).getWeekDay() != null && gradeId != null) {
                    if (weekday.equalsIgnoreCase(results.get(i).getWeekDay()) && gradeId.equalsIgnoreCase(results.get(i).getGradeId())) {
                        list.add(results.get(i));
                    }
                }
            }

            adapter = new AssignedTeacherAdapter(getActivity(), TeachersFragment.this);
            recyclerView.setAdapter(adapter);
            adapter.addItems(list);
        }
    }
}
