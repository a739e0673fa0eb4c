/*
 * Loads the feedback list for the school, school year and staff id in the app's stored
 * credentials, and shows it in a RecyclerView or, when there is nothing to show or the request
 * fails, a message in txt_empty. Every resume sets up the list and starts the request, and the
 * same request runs again on a matching reload from the host activity and on refresh. The pending
 * Call is kept in a field so onStop can cancel it, while results and finalResults carry the raw
 * and filtered lists from the callback into setData.
 */
package ca.elvenix.SmartSchool.teacher_diary.personal_notes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.LastItemDecoration;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.FeedbackList;
import ca.elvenix.SmartSchool.teacher_diary.FeedbackModel;
import ca.elvenix.SmartSchool.teacher_diary.personal_notes.adapter.PersonalNotesAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalNotesFragment extends Fragment implements OnReloadListener, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    List<FeedbackModel> results;
    @BindView(R.id.txt_empty)
    TextView txt_empty;
    PersonalNotesAdapter adapter;
    List<FeedbackModel> finalResults;
    private Call<FeedbackList> appApi;
    public PersonalNotesFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_personal_notes, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setActionBarTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName());
        ((HomeActivity) getActivity()).setOnReloadListner(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Init();
    }

    private void Init() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Init runs on every resume, so this guard stops another LastItemDecoration being stacked
        // each time the fragment comes back.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new LastItemDecoration());
        }


        ApiCall();
    }

    private void ApiCall() {
        CredentialBean adminBean = SmartSchoolApp.getInstance().getAdmin();
        // Each call overwrites appApi, so onStop cancels only the most recent request.
        appApi = SmartSchoolApp.getInstance().getApi().getFeedbackList(adminBean.getSchoolId(),
                adminBean.getSchoolYear(), adminBean.getStaffId());
        appApi.enqueue(new Callback<FeedbackList>() {
            @Override
            public void onResponse(Call<FeedbackList> call, Response<FeedbackList> response) {
                try {
                    if (response.isSuccessful()) {
                        // When status is true but results is null or empty, setData is skipped, so
                        // the list and empty text stay as the previous load left them.
                        if (response.body().isStatus()) {
                            results = response.body().getResult();
                            finalResults = new ArrayList<>();
                            if (results != null && results.size() > 0) {
                                setData();
                            }
                        } else {

                            adapter = new PersonalNotesAdapter(getActivity());
                            recyclerView.setAdapter(adapter);

                            txt_empty.setText(getString(R.string.no_data));
                            txt_empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // The error body is turned into an APIError whose message is shown in
                        // place of the list.
                        APIError error = APIError.parseError(response, getActivity(), "feedback_list");
                        adapter = new PersonalNotesAdapter(getActivity());
                        recyclerView.setAdapter(adapter);

                        txt_empty.setText(error.message());
                        txt_empty.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Any exception while handling the response, such as a null body, ends with an
                    // empty adapter and the exception's message on screen.
                    e.printStackTrace();
                    adapter = new PersonalNotesAdapter(getActivity());
                    recyclerView.setAdapter(adapter);
                    txt_empty.setText("" + e.getMessage());
                    txt_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<FeedbackList> call, Throwable t) {
                // Cancelling the call in onStop also lands here, and this check keeps that from
                // showing the connection message.
                if(!call.isCanceled()) {
                    adapter = new PersonalNotesAdapter(getActivity());
                    recyclerView.setAdapter(adapter);
                    txt_empty.setText("Not Connected! Please check your internet connection.");

                    txt_empty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void setData() {
        // Each successful load gets a fresh adapter; the list is shown and the empty text hidden
        // before the rows are added.
        adapter = new PersonalNotesAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        recyclerView.setVisibility(View.VISIBLE);
        txt_empty.setVisibility(View.GONE);
        if (results != null && results.size() > 0) {

            if (results != null && results.size() > 0) {

                // Sorts ascending by the createdOn text, ignoring case, which matches time order
                // only for fixed-width, year-first strings; a pair with a null createdOn counts as
                // equal.
                Collections.sort(results, new Comparator<FeedbackModel>() {
                    @Override
                    public int compare(FeedbackModel r1, FeedbackModel r2) {
                        if (r1.getCreatedOn() != null && r2.getCreatedOn() != null) {
                            return r1.getCreatedOn().compareToIgnoreCase(r2.getCreatedOn());
                        } else
                            return 0;
                    }
                });

                // Entries with a null id are dropped; finalResults was created new in onResponse,
                // so it holds only this load's entries.
                for (int i = 0; i < results.size(); i++) {
                    if (results.get(i).getId() != null) {
                        finalResults.add(results.get(i));
                    }
                }
            }
        }
        adapter.addItems(finalResults);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onReload(String from) {
        // Only the "feedback_list" source, the same tag passed to APIError.parseError, triggers a
        // new request; a null source is ignored.
        if (from != null && from.equals("feedback_list")) {
            ApiCall();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // appApi stays null until the first ApiCall, so this covers the fragment stopping before
        // any request was made.
        if (appApi != null) {
            appApi.cancel();
        }
    }

    @Override
    public void onRefresh() {
        ApiCall();
    }
}
