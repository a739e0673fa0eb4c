/*
 * Shows the details of one class event, passed in the launching Intent as a serialized
 * SchoolChannelInfoBean under the OBJECT extra. onCreate binds the views and sets up the toolbar,
 * registers a local broadcast receiver for file status, and then fills the views through
 * setValues. setValues also builds the attachment list and switches the ViewAnimator to child 1.
 * The receiver passes download updates to the attachment adapter, so it does nothing until
 * setValues has created that adapter; onDestroy unregisters it.
 */
package ca.elvenix.SmartSchool.class_events.details;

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
import android.widget.ViewAnimator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.homework.adapter.NewFilesAdapter;
import ca.elvenix.SmartSchool.server.SchoolChannelInfoBean;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ClassEventDetailsActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_grade_value)
    TextView txtGradeValue;
    @BindView(R.id.txt_class_value)
    TextView txtClassValue;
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
    @BindView(R.id.txt_desc_value)
    WebView txtDescValue;
    @BindView(R.id.rvAttachments)
    RecyclerView rvAttachments;
    @BindView(R.id.llAttachments)
    LinearLayout llAttachments;
    @BindView(R.id.parent_viewAnimator)
    ViewAnimator parentViewAnimator;
    /**
     * Extra key under which a caller must put the SchoolChannelInfoBean.
     */
    public static final String OBJECT = "object";
    SchoolChannelInfoBean entity;
    private NewFilesAdapter filesAdapter;
    /**
     * List handed to the adapter; it is cleared before each fill, so repeated fills don't
     * duplicate entries.
     */
    private List<FilesBean> selectedFiles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_details);
        // Must run before setHeaderInfo, which reads the toolbar field; that field is null until
        // the views are bound.
        ButterKnife.bind(this);
        setHeaderInfo();
        // Registered before the adapter exists, so an early broadcast is dropped by the receiver's
        // null check on filesAdapter.
        LocalBroadcastManager.getInstance(this).registerReceiver(mFileReceiver,
                new IntentFilter("file_status_receiver"));

        // Without extras or a bean, entity stays null, setValues is skipped and the animator keeps
        // its initial child.
        if (getIntent().getExtras() != null) {
            entity = ((SchoolChannelInfoBean) getIntent().getSerializableExtra(OBJECT));
            if (entity != null)
                setValues(entity);
        }

    }

    private void setValues(SchoolChannelInfoBean entity) {
        txtGradeValue.setText(entity.getGradeId());
        txtClassValue.setText(entity.getSectionId());
        // Reformats the start date from a year-month-day pattern to day, short month name and
        // year.
        txtDateValue.setText(DateFunction.ConvertDate(entity.getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMM yyy"));

        // With an end date, the repeat text is the period followed by the localized "until" word
        // and the formatted end date. Without one, a null or empty period shows the no-repeat
        // string and any other period is shown as is.
        if (entity.getEventNotificationEndDate() != null) {
            txtRepeatValue.setText(entity.getTimePeriod() + " (" + getString(R.string.until) + " " + DateFunction.ConvertDate(entity.getEventNotificationEndDate(), "yyyy-MM-dd", "dd MMM yyy") + ")");
        } else {
            if (entity.getTimePeriod() != null && entity.getTimePeriod().isEmpty()) {
                txtRepeatValue.setText(getString(R.string.no_repeat));
            } else {
                if (entity.getTimePeriod() == null) {
                    txtRepeatValue.setText(getString(R.string.no_repeat));
                } else {
                    txtRepeatValue.setText(entity.getTimePeriod());
                }
            }
        }

        txtStartTimeValue.setText(entity.getEventNotificationStartTime());
        txtEndTimeValue.setText(entity.getEventNotificationEndTime());
        txtTitleValue.setText(entity.getEventNotificationShortMessage());
        // The description is HTML shown in a WebView with JavaScript disabled and an empty base
        // URL.
        txtDescValue.getSettings().setJavaScriptEnabled(false);
        txtDescValue.loadDataWithBaseURL("", entity.getEventNotificationLongMessage(), "text/html", "UTF-8", "");


        // Any null or empty file list hides the whole attachment section.
        if (entity.getFiles() != null && entity.getFiles().size() > 0) {
            rvAttachments.setLayoutManager(new LinearLayoutManager(this));
            filesAdapter = new NewFilesAdapter(this, true);
            rvAttachments.setAdapter(filesAdapter);

            selectedFiles.clear();

            if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                for (FilesBean filesBean : entity.getFiles()) {
                    // Only paths containing a slash are kept, named by the text after the last
                    // slash; for example, "docs/a/notes.pdf" becomes "notes.pdf". If no path has a
                    // slash, the adapter gets an empty list while the section stays visible.
                    if (filesBean.getFilePath().contains("/"))
                        selectedFiles.add(new FilesBean(filesBean.getFilePath().substring(filesBean.getFilePath().lastIndexOf("/") + 1), filesBean.getFilePath()));
                }
            }

            filesAdapter.addItem(selectedFiles);
        } else {
            llAttachments.setVisibility(View.GONE);
        }

        // Child 1 is shown only after all fields are filled.
        parentViewAnimator.setDisplayedChild(1);
    }

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(5);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.class_activity_details) + "</small>"));
        // The title comes from the school name held by the app's admin object.
        getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName());
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate, so the receiver is not kept after the activity is
        // gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFileReceiver);
        super.onDestroy();
    }

    // Passes download status updates for attachments on to the adapter
    private BroadcastReceiver mFileReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                File file = (File) intent.getSerializableExtra("FILE");
                // The link is read without a null check and is passed on as is, even when it is
                // null.
                String link = (String) intent.getExtras().get("DOWNLOAD_LINK");
                String extension = (String) intent.getExtras().get("EXTENSION");

                Log.e("FILE_STATUS", "onReceive: " + link);

                // The status is forwarded only when the adapter exists and both the file and the
                // extension are present.
                if (filesAdapter != null && file != null && extension != null)
                    filesAdapter.updateFileStatus(link, file, extension);
            }
        }
    };
}
