/*
 * Shows the subjects of one grade as a grid of cards, loaded from the server by getSubjectList.
 * The list reloads on swipe-down, on RESULT_OK from the add or edit screen, and after a successful
 * delete. The grade id comes from the "grade_id" intent extra and is passed both to the list
 * request and to the add screen. Each card's popup menu either opens the edit screen with the item
 * or asks for confirmation and then deletes it. The list and delete calls are kept in fields so
 * onStop can cancel them and onRestart can start a cut-off list load again.
 */
package ca.elvenix.SmartSchool.subject;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.Utility;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.BaseActivity;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.AddSubjectParams;
import ca.elvenix.SmartSchool.server.CommonResponse;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.SubjectListResponse;
import ca.elvenix.SmartSchool.subject.adapter.SubjectAdapter;
import ca.elvenix.SmartSchool.subject.add.AddSubjectActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubjectActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate through
     * SubjectActivity_ViewBinding and are null before that call.
     */
    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;
    @BindView(R.id.fab_create)
    FloatingActionButton fabCreate;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    Unbinder unbinder;
    private GridLayoutManager gridLayoutManager;
    /**
     * Holds the last non-empty list from the server; it is set to null when the server answers
     * with an empty list or a false status.
     */
    private List<AddSubjectParams> results;
    private SubjectAdapter adapter;
    /**
     * Holds the list request in flight. It is cleared on every response and on every failure that
     * was not a cancel, so a non-null, cancelled value tells onRestart that onStop cut a load
     * short.
     */
    private Call<SubjectListResponse> appApi;
    /**
     * Set from the chosen item when delete is picked from its card menu.
     */
    private String subjectId;
    /**
     * Stays null when the intent has no extras, and null is then passed on to the request and to
     * the add screen.
     */
    private String gradeId;
    /**
     * Kept so that onStop can cancel a delete still in flight.
     */
    private Call<CommonResponse> deleteCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_subject);
        // Binding must come before setHeaderInfo and Init, because both use toolbar and
        // recyclerView.
        ButterKnife.bind(this);
        setHeaderInfo();
        Init();
    }

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        // With an admin set, the title is the school name and the school year joined by one space;
        // without one it falls back to the subject label.
        if (SmartSchoolApp.getInstance().getAdmin() != null) {
            getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName() + " " +
                    SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        } else {
            getSupportActionBar().setTitle(getString(R.string.subject));
        }
        // The small tags make Html.fromHtml render the subtitle in a smaller font under the title.
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.subject) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void Init() {
        if (getIntent().getExtras() != null) {
            gradeId = getIntent().getStringExtra("grade_id");
        }
        // The grid uses 3 columns in landscape and 2 otherwise. For example, 7 subjects take 4
        // rows in portrait (2+2+2+1) and 3 rows in landscape (3+3+1).
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridLayoutManager = new GridLayoutManager(this, 3);
        } else {
            gridLayoutManager = new GridLayoutManager(this, 2);
        }
        recyclerView.setLayoutManager(gridLayoutManager);
        // A swipe-down calls onRefresh, which runs getSubjectList again.
        recyclerView.setRefreshListener(this);
        getSubjectList();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Goes back through onBackPressed and then returns the superclass result unchanged.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Reads the school id and year from getAdmin(); with no admin set, no list is requested.
     */
    private void getSubjectList() {
        CredentialBean bean = SmartSchoolApp.getInstance().getAdmin();
        if (bean == null) {
            return;
        }
        appApi = SmartSchoolApp.getInstance().getApi().getSubjectList(gradeId
                , bean.getSchoolId(), bean.getSchoolYear());
        appApi.enqueue(new Callback<SubjectListResponse>() {
            @Override
            public void onResponse(Call<SubjectListResponse> call, Response<SubjectListResponse> response) {
                // Clearing the field marks the load as finished, so onRestart will not repeat it.
                appApi = null;
                try {
                    if (response.isSuccessful()) {
                        // Each branch that shows nothing installs a fresh empty adapter, so cards
                        // from an earlier load go away and the empty view carries the reason.
                        if (response.body().isStatus()) {
                            results = response.body().getResult();
                            // A null or empty result lands in the same empty state as a false
                            // status.
                            if (results != null && results.size() > 0) {
                                setAdapter();
                            } else {
                                results = null;
                                adapter = new SubjectAdapter(SubjectActivity.this, SubjectActivity.this);
                                recyclerView.setAdapter(adapter);
                                TextView tv = recyclerView.getEmptyView().findViewById(R.id.empty);
                                tv.setText(getString(R.string.no_data));
                            }
                        } else {
                            results = null;
                            adapter = new SubjectAdapter(SubjectActivity.this, SubjectActivity.this);
                            recyclerView.setAdapter(adapter);
                            TextView tv = recyclerView.getEmptyView().findViewById(R.id.empty);
                            tv.setText(getString(R.string.no_data));
                        }
                    } else {
                        // For a non-success HTTP code, the message that APIError parses from the
                        // response is shown in the empty view.
                        APIError error = APIError.parseError(response, SubjectActivity.this, "api_grade_list");
                        adapter = new SubjectAdapter(SubjectActivity.this, SubjectActivity.this);
                        recyclerView.setAdapter(adapter);
                        TextView tv = recyclerView.getEmptyView().findViewById(R.id.empty);
                        tv.setText(error.message());
                    }
                } catch (Exception e) {
                    adapter = new SubjectAdapter(SubjectActivity.this, SubjectActivity.this);
                    recyclerView.setAdapter(adapter);
                    TextView tv = recyclerView.getEmptyView().findViewById(R.id.empty);
                    tv.setText(getString(R.string.somethingwrong));
                }
            }

            @Override
            public void onFailure(Call<SubjectListResponse> call, Throwable t) {
                // A call cancelled by onStop leaves appApi set and the screen untouched, so
                // onRestart can see the cancel and reload.
                if (!call.isCanceled()) {
                    appApi = null;
                    adapter = new SubjectAdapter(SubjectActivity.this, SubjectActivity.this);
                    recyclerView.setAdapter(adapter);
                    TextView tv = recyclerView.getEmptyView().findViewById(R.id.empty);
                    tv.setText("Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    private void setAdapter() {
        // A new adapter is built on every load rather than adding to the old one, so items are not
        // doubled across reloads.
        adapter = new SubjectAdapter(this, this);
        recyclerView.setAdapter(adapter);
        adapter.addItems(results);
    }

    @OnClick({R.id.fab_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab_create:
                Intent intent = new Intent(this, AddSubjectActivity.class);
                intent.putExtra("grade_id", gradeId);
                // UPDATE_LISTING makes onActivityResult reload the list when the add screen
                // returns RESULT_OK.
                startActivityForResult(intent, App_Constants.UPDATE_LISTING);
                overridePendingTransition(R.anim.enter, R.anim.leave);
                break;

        }
    }


    /**
     * Anchors the card menu on the given image view and hands the position and item to the
     * listener that acts on the chosen entry.
     */
    public void showPopUp(ImageView imageView, int position, AddSubjectParams bean) {
        PopupMenu popupMenu = new PopupMenu(imageView.getContext(), imageView);
        popupMenu.getMenuInflater().inflate(R.menu.edit_subject_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new CardMenuItemClickListener(position, bean));
        popupMenu.show();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes back as well, and the superclass still gets the item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void deleteSubjectDialog(AddSubjectParams bean) {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getString(R.string.alert));
        alertDialog.setMessage(getString(R.string.delete_subject_msg));
        // The positive button dismisses the dialog and starts the delete; the negative button only
        // dismisses it.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
                deleteSubject(bean);
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    private void deleteSubject(AddSubjectParams bean) {
        // The progress indicator is shown before enqueueing, and both callbacks hide it first,
        // cancelled failures included.
        Utility.showProgress(this, getString(R.string.processing));
        deleteCall = SmartSchoolApp.getInstance().getApi().deleteSubject(bean);
        deleteCall.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                Utility.hideProgress();
                try {
                    if (response.isSuccessful()) {
                        // Only a true status reloads the list; a false status shows the server
                        // message and keeps the cards as they are.
                        if (response.body().isStatus()) {
                            Toast.makeText(SubjectActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            getSubjectList();
                        } else {
                            Toast.makeText(SubjectActivity.this, response.body().getMessage(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        APIError error = APIError.parseError(response, SubjectActivity.this, "api_delete_subject");
                        Toast.makeText(SubjectActivity.this, error.message(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    // Covers cases such as a null body by showing the generic error text.
                    Toast.makeText(SubjectActivity.this, getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                Utility.hideProgress();
                if (!call.isCanceled()) {
                    Log.e("ERROR", "" + t.getMessage());
                    Toast.makeText(SubjectActivity.this, "Not Connected! Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both calls are cancelled here; their onFailure handlers check isCanceled and only hide
        // the delete's progress dialog for these. onRestart starts an unfinished list load again.
        if (appApi != null) {
            appApi.cancel();
        }
        if (deleteCall != null) {
            deleteCall.cancel();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads only when onStop cancelled an unfinished list load; a finished load has set
        // appApi to null. A cancelled delete is not restarted.
        if (appApi != null && appApi.isCanceled()) {
            getSubjectList();
        }
    }

    public void onReload(String api) {
        // Only this key triggers a reload; a null or any other value is ignored.
        if (api != null && api.equals("api_get_subject_list")) {
            getSubjectList();
        }
    }

    @Override
    public void onRefresh() {
        getSubjectList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result for request code 285 carries an "api" extra naming what to reload, while
        // UPDATE_LISTING reloads unconditionally on RESULT_OK.
        if (requestCode == 285 && resultCode == RESULT_OK) {
            if (data != null) {
                String api = data.getStringExtra("api");
                onReload(api);
            }
        } else if (requestCode == App_Constants.UPDATE_LISTING && resultCode == RESULT_OK) {
            getSubjectList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Uses the same column rule as Init, and a new manager replaces the old one.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridLayoutManager = new GridLayoutManager(this, 3);
        } else {
            gridLayoutManager = new GridLayoutManager(this, 2);
        }
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    /**
     * Captures the card's position and item when the popup is built, so the click handler acts on
     * that item.
     */
    private class CardMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
        private int position;
        private AddSubjectParams bean;

        CardMenuItemClickListener(int position, AddSubjectParams bean) {
            this.position = position;
            this.bean = bean;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.item_edit:
                    // The edit entry opens the same add screen, with the item under "object" and
                    // type "Update"; a RESULT_OK return reloads through UPDATE_LISTING.
                    startActivityForResult(new Intent(SubjectActivity.this, AddSubjectActivity.class)
                            .putExtra("object", bean)
                            .putExtra("type", "Update"), App_Constants.UPDATE_LISTING);
                    if (SubjectActivity.this != null) {
                        overridePendingTransition(R.anim.enter, R.anim.leave);
                    }
                    break;
                case R.id.item_delete:
                    subjectId = bean.getId();
                    deleteSubjectDialog(bean);
                    break;
            }
            // Returning false reports the click as not consumed.
            return false;
        }
    }
}
