/*
 * Shows one school event passed in through the launch intent, lists its attachments and lets the
 * user ask the server to send a reminder about it. onCreate binds the views, sets up the toolbar
 * and registers a local broadcast receiver. If the intent holds the event under OBJECT, onCreate
 * then fills the screen through setValues. The receiver forwards file status updates to the
 * attachment adapter, which is built only for events that have files. The reminder button starts
 * an asynchronous Retrofit call built from the stored event, and each outcome is reported with a
 * toast.
 */
package ca.elvenix.SmartSchool.schoolevents.details;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.app.BaseActivity;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.homework.adapter.NewFilesAdapter;
import ca.elvenix.SmartSchool.schoolevents.SingleEventReminderModel;
import ca.elvenix.SmartSchool.server.APIError;
import ca.elvenix.SmartSchool.server.SchoolChannelInfoBean;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SchoolEventsDetailsActivity extends BaseActivity {

    //Bind the file status to corresponding files
    private BroadcastReceiver mFileReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Expects a File under FILE plus DOWNLOAD_LINK and EXTENSION strings. The update is
            // dropped when no adapter has been built or when the file or extension is missing; the
            // link is passed on as it is.
            if (intent != null) {
                File file = (File) intent.getSerializableExtra("FILE");
                String downloadLink = (String) intent.getExtras().get("DOWNLOAD_LINK");
                String extension = (String) intent.getExtras().get("EXTENSION");
                Log.e("FILE_STATUS", "onReceive: " + downloadLink);
                if (filesAdapter != null) {
                    if (file != null && extension != null) {
                        filesAdapter.updateFileStatus(downloadLink, file, extension);
                    }
                }
            }
        }
    };

    /**
     * Intent extra key under which the caller puts the Serializable event.
     */
    public static final String OBJECT = "object";
    @BindView(R.id.txt_date_value)
    TextView txtDateValue;
    @BindView(R.id.txt_start_time_value)
    TextView txtStartTimeValue;
    @BindView(R.id.txt_end_time_value)
    TextView txtEndTimeValue;
    @BindView(R.id.txt_repeat_value)
    TextView txtRepeatValue;
    @BindView(R.id.txt_title_value)
    TextView txtTitleValue;
    @BindView(R.id.rvAttachments)
    RecyclerView rvAttachments;
    /**
     * Backing list handed to the adapter. It is cleared before being refilled from the event, so a
     * repeated fill does not duplicate entries.
     */
    private List<FilesBean> selectedFiles = new ArrayList<>();
    private NewFilesAdapter filesAdapter;
    /**
     * The event being shown. It stays null when the intent has no extras or no OBJECT entry. The
     * reminder call reads its id, school id and school year.
     */
    SchoolChannelInfoBean entity;
    @BindView(R.id.llAttachments)
    LinearLayout llAttachments;
    @BindView(R.id.parent_viewAnimator)
    ViewAnimator parentViewAnimator;
    @BindView(R.id.txt_desc_value)
    WebView txtDescValue;
    @BindView(R.id.btn_send_reminder)
    TextView btn_send_reminder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and bind must come before
        // setHeaderInfo and setValues, because both of those use the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_events_details);
        ButterKnife.bind(this);
        setHeaderInfo();
        // Broadcasts with the action file_status_receiver reach mFileReceiver from here until the
        // matching unregister in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mFileReceiver, new IntentFilter("file_status_receiver"));
        if (getIntent().getExtras() != null) {
            entity = (SchoolChannelInfoBean) getIntent().getSerializableExtra(OBJECT);
            if (entity != null) {
                setValues(entity);
            }
        }
    }


    /**
     * Clicks reach this method through the listener attached by the view binding. Only the
     * reminder button is routed here.
     */
    @OnClick({R.id.btn_send_reminder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send_reminder:
                reminderApiCall();
                break;
        }
    }

    /**
     * Most recent reminder call. Each button press replaces it with a new call.
     */
    private Call<SingleEventReminderModel> appApi;

    private void reminderApiCall() {
        appApi = SmartSchoolApp.getInstance().getApi().getEventReminderNotification(entity.getId(), entity.getSchoolId(), entity.getSchoolYear());
        appApi.enqueue(new Callback<SingleEventReminderModel>() {
            @Override
            public void onResponse(Call<SingleEventReminderModel> call, Response<SingleEventReminderModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // When the status is true, a fixed confirmation is shown. When it is
                        // false, the server's own message is shown.
                        if (response.body().isStatus()) {
                            Toast.makeText(SchoolEventsDetailsActivity.this, "Event reminder notification has been sent", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(SchoolEventsDetailsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A non-2xx reply is parsed by APIError.parseError under the tag
                        // api_send_sms, and its message is shown.
                        APIError e = APIError.parseError(response, SchoolEventsDetailsActivity.this, "api_send_sms");
                        Toast.makeText(SchoolEventsDetailsActivity.this, e.message(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while handling the reply falls back to the body's message, or
                    // to the generic error string when there is no body.
                    Toast.makeText(SchoolEventsDetailsActivity.this, response.body() != null ? response.body().getMessage() : getString(R.string.somethingwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SingleEventReminderModel> call, Throwable t) {
                // A canceled call ends silently; other failures are logged and their message is
                // toasted. On Android, Retrofit delivers these callbacks on the main thread, which
                // the toasts need.
                if (!call.isCanceled()) {
                    Log.e("API_ERROR", String.valueOf(t.getMessage()));
                    Toast.makeText(SchoolEventsDetailsActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void setValues(SchoolChannelInfoBean entity) {
        // The start date arrives as yyyy-MM-dd text and is shown in the dd MMM yyy pattern through
        // DateFunction.ConvertDate.
        txtDateValue.setText(DateFunction.ConvertDate(entity.getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMM yyy"));
        // With an end date, the repeat label is the period followed by the localized until text
        // and the converted end date in parentheses. With no end date, a null or empty period
        // shows the no_repeat string, and any other period is shown as it is.
        if (entity.getEventNotificationEndDate() != null) {
            txtRepeatValue.setText(entity.getTimePeriod() + " (" + getString(R.string.until) + " " + DateFunction.ConvertDate(entity.getEventNotificationEndDate(), "yyyy-MM-dd", "dd MMM yyy") + ")");
        } else if (entity.getTimePeriod() != null && entity.getTimePeriod().isEmpty()) {
            txtRepeatValue.setText(getString(R.string.no_repeat));
        } else if (entity.getTimePeriod() == null) {
            txtRepeatValue.setText(getString(R.string.no_repeat));
        } else {
            txtRepeatValue.setText(entity.getTimePeriod());
        }
        txtStartTimeValue.setText(entity.getEventNotificationStartTime());
        txtEndTimeValue.setText(entity.getEventNotificationEndTime());
        txtTitleValue.setText(entity.getEventNotificationShortMessage());
        // JavaScript is turned off before the long message is loaded as HTML with an empty base
        // URL and an empty history URL.
        txtDescValue.getSettings().setJavaScriptEnabled(false);
        txtDescValue.loadDataWithBaseURL("", entity.getEventNotificationLongMessage(), "text/html", "UTF-8", "");
        // With at least one file, a vertical list is set up with a new adapter. With none, the
        // attachment section is hidden and filesAdapter stays null, so the receiver ignores file
        // updates.
        if (entity.getFiles() != null && entity.getFiles().size() > 0) {
            rvAttachments.setLayoutManager(new LinearLayoutManager(this));
            filesAdapter = new NewFilesAdapter(this, true);
            rvAttachments.setAdapter(filesAdapter);
            selectedFiles.clear();
            if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                selectedFiles.addAll(entity.getFiles());
            }
            filesAdapter.addItem(selectedFiles);
        } else {
            llAttachments.setVisibility(View.GONE);
        }
        // Switches the animator to its second child only after every field has been filled.
        parentViewAnimator.setDisplayedChild(1);
    }

    /**
     * Needs toolbar to be bound already. The title joins the admin's school name and school year
     * with a space, and the subtitle is the details label wrapped in small HTML.
     */
    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(5);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.school_events_details) + "</small>"));
        getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName() + " " + SmartSchoolApp.getInstance().getAdmin().getSchoolYear());

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up button is handled as a Back press.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the registration in onCreate so the receiver does not outlive
        // the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFileReceiver);
        super.onDestroy();
    }
}
