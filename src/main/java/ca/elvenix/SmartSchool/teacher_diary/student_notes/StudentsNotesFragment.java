/*
 * Shows a teacher's notes on students as a three-column grid grouped by grade, plus a bottom sheet
 * that lists every note for one chosen student. Each time the fragment resumes, Init sets up both
 * lists and ApiCall fetches all of this staff member's notes. ApiCall sorts the notes by grade id
 * and inserts a header item before each grade's first note. showFeedbacks stores the chosen note,
 * expands the sheet and has getFeedbackStudentWise fetch that student's notes; the grid adapter
 * receives the fragment when it is built. Reloads come from the host activity through onReload,
 * from swipe-to-refresh and from onActivityResult. onStop cancels both requests.
 */
package ca.elvenix.SmartSchool.teacher_diary.student_notes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.FeedbackList;
import ca.elvenix.SmartSchool.teacher_diary.FeedbackModel;
import ca.elvenix.SmartSchool.teacher_diary.adapter.FeedbackListAdapter;
import ca.elvenix.SmartSchool.teacher_diary.adapter.StudentWiseFeedbackAdapter;
import ca.elvenix.SmartSchool.teachergroupchat.LastItemDecoratore;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentsNotesFragment extends Fragment  implements OnReloadListener, SwipeRefreshLayout.OnRefreshListener {

    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.transparent_frame)
    FrameLayout transparentFrame;
    @BindView(R.id.txt_empty)
    TextView txt_empty;
    @BindView(R.id.txt_empty_top)
    TextView txt_empty_top;
    @BindView(R.id.student_name)
    TextView studentName;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.recyclerViewFeedback)
    RecyclerView recyclerViewFeedback;
    @BindView(R.id.bottom_sheet)
    NestedScrollView bottomSheet;

    /**
     * Rebuilt on every grid response and null until the first one, so the span lookup and the
     * click handler depend on a response having arrived.
     */
    private FeedbackListAdapter feedbackListAdapter;
    private ProgressDialog progressDiaog;
    /**
     * The per-student request, kept so onStop can cancel it.
     */
    private Call<FeedbackList> appApiCall;
    private StudentWiseFeedbackAdapter studentWiseFeedbackAdapter;
    /**
     * The note chosen through showFeedbacks; getFeedbackStudentWise reads its names and student
     * id, so showFeedbacks must have run before that method is called.
     */
    private FeedbackModel bean;
    /**
     * The whole-list request, kept so onStop can cancel it.
     */
    private Call<FeedbackList> appApi;
    private BottomSheetBehavior mBottomSheetBehavior;

    public StudentsNotesFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_students_notes, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        ((HomeActivity) getActivity()).setActionBarTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName());
        ((HomeActivity) getActivity()).setActionBarSubTitle(getString(R.string.teacher_diary));
        ((HomeActivity) getActivity()).setOnReloadListner(this);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Init runs on every resume, not just once, so the lists are reconfigured and the data
        // refetched each time the fragment returns to the foreground.
        Init();
    }


    private void Init() {
        // Children of the coordinator layout cannot take focus while this flag is set.
        mainContent.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // Two item types share three columns. Type 0, a note, takes 1 column, and type 1, a grade
        // header, takes all 3, so each grade starts on a new row. For example, a grade with four
        // notes fills a header row, then a row of three notes, then a row with one.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Grade headers span the full row, notes take one cell
                switch (feedbackListAdapter.getItemViewType(position)) {
                    case 0:
                        return 1;
                    case 1:
                        return 3;
                }

                return -1;
            }
        });
        recyclerView.setLayoutManager(manager);
        // Init repeats on every resume, so this check keeps the decoration from being added again
        // each time.
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(new LastItemDecoratore());

        recyclerViewFeedback.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (recyclerViewFeedback.getItemDecorationCount() == 0)
            recyclerViewFeedback.addItemDecoration(new LastItemDecoratore());
        // Nested scrolling is turned off so the bottom sheet's NestedScrollView does the scrolling
        // for this list.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            recyclerViewFeedback.setNestedScrollingEnabled(false);
        ApiCall();
    }

    private void ApiCall() {
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        // Passes null for the student, unlike getFeedbackStudentWise, which passes the selected
        // student's id.
        appApi = SmartSchoolApp.getInstance().getApi().getFeedbackListOfStudent(admin.getSchoolId(), admin.getSchoolYear(), admin.getStaffId(), null);
        appApi.enqueue(new Callback<FeedbackList>() {
            @Override
            public void onResponse(Call<FeedbackList> call, Response<FeedbackList> response) {

                try {
                    // There are three outcomes: a success with status true builds the grid, a
                    // success with status false shows no_data, and a non-2xx response shows the
                    // parsed error message.
                    if (response.isSuccessful()) {
                        FeedbackList list = response.body();
                        if (list.isStatus()) {
                            List<FeedbackModel> result = response.body().getResult();

                            List<FeedbackModel> beanList = new ArrayList<>();
                            List<String> gradeids = new ArrayList<>();
                            if (result != null && result.size() > 0 ) {

                                // Each response gets a fresh adapter, so a reload replaces the old
                                // rows instead of appending to them.
                                feedbackListAdapter = new FeedbackListAdapter(getActivity(), StudentsNotesFragment.this);
                                recyclerView.setAdapter(feedbackListAdapter);
                                recyclerView.setVisibility(View.VISIBLE);
                                recyclerViewFeedback.setVisibility(View.GONE);
                                txt_empty.setVisibility(View.GONE);
                                txt_empty_top.setVisibility(View.GONE);
                                // Items with a null grade id are skipped by the loop below. The
                                // comparator orders a null id as an empty one, so the order
                                // stays consistent.
                                Collections.sort(result, new Comparator<FeedbackModel>() {
                                    @Override
                                    public int compare(FeedbackModel lhs, FeedbackModel rhs) {
                                        return (lhs.getGradeId() == null ? "" : lhs.getGradeId()).compareToIgnoreCase(rhs.getGradeId() == null ? "" : rhs.getGradeId());
                                    }
                                });


                                // Insert a header item before the first note of each grade
                                for (int pos = 0; pos < result.size(); pos++) {
                                    // The sort keeps each grade's notes together, so a header only
                                    // has to be added when a grade id first appears. Sorted ids
                                    // [A, A, B] become [header A, note, note, header B, note].
                                    FeedbackModel bean = result.get(pos);
                                    if (bean.getGradeId() != null) {
                                        if (!gradeids.contains(bean.getGradeId())) {
                                            gradeids.add(bean.getGradeId());

                                            FeedbackModel bean1=new FeedbackModel();
                                            // An empty grade id leaves the header without an id,
                                            // but the header is still added.
                                            if (bean.getGradeId()!=null&&!bean.getGradeId().isEmpty()){
                                                bean1.setGradeId(bean.getGradeId());
                                            }
                                            // Type 1 makes getSpanSize give this item the full
                                            // row.
                                            bean1.setType(1);


                                            beanList.add(bean1);
                                            beanList.add(bean);

                                        } else {
                                            beanList.add(bean);
                                        }
                                    }

                                }

                            }

                            // beanList is empty when result had no items or every note lacked a
                            // grade id. The adapter is only created above when result has items,
                            // so this branch makes its own empty one.
                            if (beanList.size() > 0) {
                                feedbackListAdapter.addItems(beanList);
                            } else {
                                feedbackListAdapter = new FeedbackListAdapter(getActivity(), StudentsNotesFragment.this);
                                recyclerView.setAdapter(feedbackListAdapter);
                                txt_empty_top.setText(getString(R.string.no_data));
                                txt_empty_top.setVisibility(View.VISIBLE);
                            }
                        } else {
                            feedbackListAdapter = new FeedbackListAdapter(getActivity(), StudentsNotesFragment.this);
                            recyclerView.setAdapter(feedbackListAdapter);
                            txt_empty_top.setText(getString(R.string.no_data));
                            txt_empty_top.setVisibility(View.VISIBLE);
                        }
                    } else {

                        // The tag "feedback_list" matches a key that onReload handles, so a reload
                        // reported with that tag refetches this list.
                        APIError err = APIError.parseError(response, getActivity(), "feedback_list");
                        feedbackListAdapter = new FeedbackListAdapter(getActivity(), StudentsNotesFragment.this);
                        recyclerView.setAdapter(feedbackListAdapter);
                        txt_empty_top.setText(err.message());
                        txt_empty_top.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The response can arrive after the fragment has left its activity, so the
                    // adapter is only rebuilt while an activity is attached.
                    if (getActivity() != null) {
                        feedbackListAdapter = new FeedbackListAdapter(getActivity(), StudentsNotesFragment.this);
                        recyclerView.setAdapter(feedbackListAdapter);
                    }

                    // If the exception has no message, the concatenation shows the text "null".
                    txt_empty_top.setText("" + e.getMessage());
                    txt_empty_top.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<FeedbackList> call, Throwable t) {

                // A call cancelled in onStop also ends up here, and it is skipped so leaving the
                // screen does not show a connection error.
                if (!call.isCanceled()) {
                    feedbackListAdapter = new FeedbackListAdapter(getActivity(), StudentsNotesFragment.this);
                    recyclerView.setAdapter(feedbackListAdapter);
                    txt_empty_top.setText("Not Connected! Please check your internet connection.");
                    txt_empty_top.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    public void onStop() {
        super.onStop();
        // Both requests are cancelled so their callbacks do not touch views after the fragment
        // stops.
        if (appApi != null) appApi.cancel();
        if (appApiCall != null) appApiCall.cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views, which are cleared at this point.
        unbinder.unbind();
    }

    @Override
    public void onReload(String api) {
        // The names match the tags given to APIError.parseError in the two requests. A null or
        // unknown name does nothing.
        if (api != null) {
            if (api.equalsIgnoreCase("feedback_list")) {
                // Refetches the whole grouped list.
                ApiCall();
            } else if (api.equalsIgnoreCase("feedback_list_student_wise")) {
                // Refetches for the note already stored in bean.
                getFeedbackStudentWise();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Swipe-to-refresh reloads only the grid list, not the open student's notes.
        ApiCall();
    }

    @OnClick({R.id.transparent_frame, R.id.img_close})
    public void onViewClicked(View view) {
        // The overlay and the close icon act the same: if the sheet is expanded, they collapse it,
        // hide the overlay, show the grid again and clear the grid's selection. Otherwise they do
        // nothing.
        switch (view.getId()) {
            case R.id.transparent_frame:
                if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    transparentFrame.setVisibility(View.GONE);
                    // getFeedbackStudentWise hides the grid when it shows a student's notes, so it
                    // is shown again here.
                    recyclerView.setVisibility(View.VISIBLE);
                    if (feedbackListAdapter != null)
                        feedbackListAdapter.makeAllUnSelected();
                }
                break;
            case R.id.img_close:
                if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    transparentFrame.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    if (feedbackListAdapter != null)
                        feedbackListAdapter.makeAllUnSelected();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 285 reloads whatever the returned api extra names, and 877 refetches the
        // grid.
        if (requestCode == 285) {
            if (resultCode == Activity.RESULT_OK) {
                // Relies on the result intent being non-null whenever the result is RESULT_OK.
                String api = data.getStringExtra("api");
                onReload(api);
            }
        } else if (requestCode == 877) {
            if (resultCode == Activity.RESULT_OK) {
                ApiCall();
            }
        }
    }

    public void showFeedbacks(FeedbackModel bean)
    {
        // The sheet is only expanded from the collapsed state; in any other state it keeps its
        // state, but the student's notes are still refetched.
        if(mBottomSheetBehavior.getState()==BottomSheetBehavior.STATE_COLLAPSED)
        {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            transparentFrame.setVisibility(View.VISIBLE);
        }
        // Stored before the fetch because getFeedbackStudentWise reads the student from this
        // field.
        this.bean=bean;
        getFeedbackStudentWise();
    }

    public void showProgressDialog(String msg) {

        // Each call builds a new non-cancelable dialog and overwrites the field, so
        // hideProgressDialog can dismiss only the most recent one.
        progressDiaog = new ProgressDialog(getActivity());
        progressDiaog.setCancelable(false);
        progressDiaog.setMessage(msg);
        progressDiaog.show();
    }


    public void hideProgressDialog(){
        // Safe to call when no dialog was ever shown or it is already gone.
        if (progressDiaog!=null && progressDiaog.isShowing()){
            progressDiaog.dismiss();
        }
    }


    private void getFeedbackStudentWise(){
        // The first name is set alone and then replaced by "first last" when a last name exists,
        // so Ann and Lee gives "Ann Lee". With neither name set, the previous student's name stays
        // on screen.
        if (bean.getFirstName()!=null&&!bean.getFirstName().isEmpty()){
            studentName.setText(bean.getFirstName());
        }
        if (bean.getLastName()!=null&&!bean.getLastName().isEmpty()){
            studentName.setText(bean.getFirstName()+" "+bean.getLastName());
        }

        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        // Same endpoint as ApiCall, narrowed to the selected student's id.
        appApiCall = SmartSchoolApp.getInstance().getApi().getFeedbackListOfStudent(admin.getSchoolId(), admin.getSchoolYear(), admin.getStaffId(),bean.getStudentId());
        appApiCall.enqueue(new Callback<FeedbackList>() {
            @Override
            public void onResponse(Call<FeedbackList> call, Response<FeedbackList> response) {

                try {
                    if (response.isSuccessful()) {
                        FeedbackList list = response.body();
                        if (list.isStatus()) {
                            studentWiseFeedbackAdapter = new StudentWiseFeedbackAdapter(getActivity());
                            recyclerViewFeedback.setAdapter(studentWiseFeedbackAdapter);
                            recyclerViewFeedback.setVisibility(View.VISIBLE);
                            // A successful load swaps the grid for the student's list;
                            // onViewClicked swaps them back when the sheet closes.
                            recyclerView.setVisibility(View.GONE);
                            txt_empty_top.setVisibility(View.GONE);
                            txt_empty.setVisibility(View.GONE);
                            List<FeedbackModel> result = response.body().getResult();
                            if (result != null && result.size() > 0 ) {
                                // An empty result still keeps the bottom list showing, with
                                // no_data in txt_empty.
                                studentWiseFeedbackAdapter.addItems(result);
                            } else {
                                txt_empty.setText(getString(R.string.no_data));
                                txt_empty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            studentWiseFeedbackAdapter = new StudentWiseFeedbackAdapter(getActivity());
                            recyclerViewFeedback.setAdapter(studentWiseFeedbackAdapter);
                            txt_empty.setText(getString(R.string.no_data));
                            txt_empty.setVisibility(View.VISIBLE);
                        }
                    } else {

                        // The tag "feedback_list_student_wise" matches the onReload branch that
                        // refetches for the same stored note.
                        APIError err = APIError.parseError(response, getActivity(), "feedback_list_student_wise");
                        studentWiseFeedbackAdapter = new StudentWiseFeedbackAdapter(getActivity());
                        recyclerViewFeedback.setAdapter(studentWiseFeedbackAdapter);
                        txt_empty.setText(err.message());
                        txt_empty.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    studentWiseFeedbackAdapter = new StudentWiseFeedbackAdapter(getActivity());
                    recyclerViewFeedback.setAdapter(studentWiseFeedbackAdapter);
                    txt_empty.setText("" + e.getMessage());
                    txt_empty.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void onFailure(Call<FeedbackList> call, Throwable t) {

                // As with ApiCall, a request cancelled in onStop is skipped here, so no error text
                // is set.
                if (!call.isCanceled()) {
                    studentWiseFeedbackAdapter = new StudentWiseFeedbackAdapter(getActivity());
                    recyclerViewFeedback.setAdapter(studentWiseFeedbackAdapter);
                    txt_empty.setText("Not Connected! Please check your internet connection.");
                    txt_empty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

}
