/*
 * Fetches the help questions through the app's shared API client and shows them in a
 * pull-to-refresh list. onActivityCreated sets up the list and starts the first request. Each
 * reply gets a fresh adapter, which is either filled or left empty with a message in the list's
 * empty view. helpCall holds the pending request so onStop can cancel it and onStart can re-run
 * it. A swipe, or a reload request carrying this screen's tag, fetches again while the fragment is
 * visible.
 */
package ca.elvenix.SmartSchool.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.help.adapter.HelpAdapter;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.HelpResponse;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Help screen of the dashboard: the questions and answers written for the admin app, each with
 * an optional video.
 */
public class HelpFragment extends Fragment implements OnReloadListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Passed to APIError.parseError and matched in onReload, so a reload request carrying this tag
     * refetches the questions.
     */
    private static final String API_HELP = "api_help_questions";

    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    /**
     * Set in onCreateView and used in onDestroyView to release the bound views.
     */
    Unbinder unbinder;

    /**
     * Holds only the latest request, because each getQuestions call replaces it; onStart and
     * onStop read it to resume or cancel.
     */
    private Call<HelpResponse> helpCall;

    public HelpFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The host must be a HomeActivity, or the casts below throw ClassCastException.
        // Registering as its reload listener lets the activity's reload requests reach onReload.
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.help));
        ((HomeActivity) getActivity()).setOnReloadListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setRefreshListener(this);
        getQuestions();
    }

    private void getQuestions() {
        helpCall = SmartSchoolApp.getInstance().getApi().getQuestions(App_Constants.ADMINS);
        helpCall.enqueue(new Callback<HelpResponse>() {
            @Override
            public void onResponse(Call<HelpResponse> call, Response<HelpResponse> response) {
                try {
                    // A new empty adapter is set before the reply is checked, so old rows
                    // disappear even on an error or empty reply and the empty view shows the
                    // message.
                    HelpAdapter adapter = new HelpAdapter(getActivity());
                    recyclerView.setAdapter(adapter);
                    if (response.isSuccessful()) {
                        // The reply counts as data only when status is true and the result list is
                        // non-null and non-empty; a false status still shows no_data.
                        if (response.body().isStatus() && response.body().getResult() != null && !response.body().getResult().isEmpty()) {
                            adapter.addItems(response.body().getResult());
                        } else {
                            ((TextView) recyclerView.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.no_data));
                        }
                    } else {
                        APIError error = APIError.parseError(response, getActivity(), API_HELP);
                        ((TextView) recyclerView.getEmptyView().findViewById(R.id.empty)).setText(error.message());
                    }
                } catch (Exception e) {
                    // Reached when, for example, the body is null; getString needs an attached
                    // fragment, so the message is set only while getActivity() is non-null.
                    if (getActivity() != null) {
                        ((TextView) recyclerView.getEmptyView().findViewById(R.id.empty)).setText(getString(R.string.somethingwrong));
                    }
                }
            }

            @Override
            public void onFailure(Call<HelpResponse> call, Throwable t) {
                // A cancel from onStop also arrives here; the isCanceled check keeps it from
                // showing the offline message, and the activity check skips replies after
                // detaching.
                if (!call.isCanceled() && getActivity() != null) {
                    recyclerView.setAdapter(new HelpAdapter(getActivity()));
                    ((TextView) recyclerView.getEmptyView().findViewById(R.id.empty)).setText("Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    @Override
    public void onReload(String tag) {
        // isVisible() keeps a hidden fragment from starting a request it would not show.
        if (isVisible() && API_HELP.equals(tag)) {
            getQuestions();
        }
    }

    @Override
    public void onRefresh() {
        if (isVisible()) {
            getQuestions();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only a call that onStop cancelled is redone; a finished call is left alone, so returning
        // to the screen does not refetch.
        if (helpCall != null && helpCall.isCanceled()) {
            getQuestions();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (helpCall != null) {
            // Retrofit then reports onFailure with isCanceled() true, and the callback ignores
            // that.
            helpCall.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the field bound in onCreateView; it is bound again if the view is recreated.
        unbinder.unbind();
    }
}
