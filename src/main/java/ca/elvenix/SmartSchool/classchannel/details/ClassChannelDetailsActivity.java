/*
 * Shows one class-channel post: its title, HTML body, formatted date, staff name, staff id, photo
 * and an attachment list. Content comes either from a SchoolChannelInfoBean passed in the intent
 * under "object", or, when that is absent but "notification_id" is present, from a network fetch
 * whose result is stored in model. setValues renders whichever is present, preferring entity, and
 * the ViewAnimator shows child 1 for content and child 2 for an error. A local broadcast receiver
 * forwards download-status updates to the attachment adapter, while the pending fetch is cancelled
 * in onStop and retried in onRestart.
 */
package ca.elvenix.SmartSchool.classchannel.details;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.DateFunction;
import ca.elvenix.SmartSchool.app.BaseActivity;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.homework.adapter.NewFilesAdapter;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.CredentialBean;
import ca.elvenix.SmartSchool.server.NotificationByIdBean;
import ca.elvenix.SmartSchool.server.NotificationByIdResponse;
import ca.elvenix.SmartSchool.server.SchoolChannelInfoBean;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassChannelDetailsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_date_value)
    TextView txtDateValue;
    @BindView(R.id.txt_title_value)
    TextView txtTitleValue;
    @BindView(R.id.my_image_view)
    SimpleDraweeView myImageView;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_email)
    TextView txtEmail;
    @BindView(R.id.rlMainBox)
    RelativeLayout rlMainBox;
    @BindView(R.id.txt_message_value)
    WebView txtMessageValue;
    @BindView(R.id.rvAttachments)
    RecyclerView rvAttachments;
    @BindView(R.id.llAttachments)
    LinearLayout llAttachments;
    @BindView(R.id.txt_empty)
    TextView txtEmpty;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    /**
     * Logged-in admin read in getNotificationById; its school id and school year scope the
     * request.
     */
    private CredentialBean adminEntity;
    private NewFilesAdapter filesAdapter;
    /**
     * The in-flight request, kept so onStop can cancel it and onRestart can check whether it was
     * cancelled.
     */
    private Call<NotificationByIdResponse> call;
    private String notificationId;
    private NotificationByIdBean model;
    /**
     * Rebuilt from the entity's or model's files on each setValues run, and cleared first so
     * entries are not duplicated.
     */
    private List<FilesBean> selectedFiles = new ArrayList<>();
    private SchoolChannelInfoBean entity;
    /**
     * Handles "file_status_receiver" local broadcasts that carry a File, its download link and its
     * extension, and asks the adapter to update the matching row; updates that arrive before
     * setValues has created filesAdapter, or that lack a file or extension, are dropped.
     */
    private BroadcastReceiver mFileReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                File file = (File) intent.getSerializableExtra("FILE");
                String downloadLink = (String) intent.getExtras().get("DOWNLOAD_LINK");
                String extension = (String) intent.getExtras().get("EXTENSION");
                Log.e("FILE_STATUS", "onReceive: " + downloadLink);
                if (filesAdapter != null && file != null && extension != null)
                    filesAdapter.updateFileStatus(downloadLink, file, extension);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_channel_details);
        ButterKnife.bind(this);
        setHeaderInfo();
        // Registered before any content loads so download updates are not missed; the matching
        // unregister is in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mFileReceiver, new IntentFilter("file_status_receiver"));
        // If the intent has no extras, neither branch runs and the animator stays on whichever
        // child the layout shows first.
        if (getIntent().getExtras() != null) {
            entity = (SchoolChannelInfoBean) getIntent().getSerializableExtra("object");
            notificationId = getIntent().getStringExtra("notification_id");
            // A passed-in entity wins; the network fetch runs only when there is no entity but an
            // id is present.
            if (entity != null) {
                setValues();
            } else {
                if (notificationId != null)
                    getNotificationById();
            }
        }
    }

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin != null)
            getSupportActionBar().setTitle(admin.getSchoolName() + " " + admin.getSchoolYear());
        // The subtitle is wrapped in small tags and parsed by Html.fromHtml so it renders smaller
        // than the title.
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.class_channel_details) + "</small>"));
    }

    private void getNotificationById() {
        adminEntity = SmartSchoolApp.getInstance().getAdmin();
        // Without a logged-in admin there is no school id or year to query with, so the error
        // child is shown and txtEmpty keeps the text the layout gives it.
        if (adminEntity == null) {
            viewAnimator.setDisplayedChild(2);
            return;
        }
        call = SmartSchoolApp.getInstance().getApi().getNotificationById(
                adminEntity.getSchoolId(),
                adminEntity.getSchoolYear(),
                notificationId
        );

        // On Android, Retrofit delivers enqueue callbacks on the main thread, so the views can be
        // updated directly inside them.
        call.enqueue(new Callback<NotificationByIdResponse>() {
            @Override
            public void onResponse(Call<NotificationByIdResponse> call, Response<NotificationByIdResponse> response) {
                // Anything thrown while reading the response, such as a successful response with
                // no body, is caught and shown as the generic error instead of ending the
                // activity.
                try {
                    if (response.isSuccessful()) {
                        // A successful HTTP response can still carry a false status flag; in that
                        // case the server's own message becomes the error text.
                        if (response.body().isStatus()) {
                            model = response.body().getResult();
                            setValues();
                        } else {
                            viewAnimator.setDisplayedChild(2);
                            txtEmpty.setText(response.body().getMessage());
                        }
                    } else {
                        viewAnimator.setDisplayedChild(2);
                        txtEmpty.setText(getString(R.string.somethingwrong));
                    }
                } catch (Exception e) {
                    viewAnimator.setDisplayedChild(2);
                    txtEmpty.setText(getString(R.string.somethingwrong));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<NotificationByIdResponse> call, Throwable t) {
                // Cancellation from onStop also arrives here, and the isCanceled check keeps it
                // from showing the offline message.
                if (!call.isCanceled()) {
                    viewAnimator.setDisplayedChild(2);
                    txtEmpty.setText("Not Connected! Please check your internet connection.");
                }
            }
        });
    }

    /**
     * Renders entity if set, otherwise model, otherwise shows the error child; both content paths
     * fill the same views and end by showing child 1.
     */
    private void setValues() {
        if (entity != null) {
            txtTitleValue.setText(entity.getEventNotificationShortMessage());

            // Scripts in the HTML body are not run; the body is loaded as UTF-8 text/html with an
            // empty base URL.
            txtMessageValue.getSettings().setJavaScriptEnabled(false);
            txtMessageValue.loadDataWithBaseURL("", entity.getEventNotificationLongMessage(), "text/html", "UTF-8", "");

            // Reformats the yyyy-MM-dd start date into day, short month name and year for display.
            String date = DateFunction.ConvertDate(entity.getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMM yyyy");
            txtDateValue.setText(date);

            txtName.setText(entity.getStaffFirstName() + " " + entity.getStaffLastName());
            txtEmail.setText(entity.getStaffId());
            // The profile picture value is a path appended to AppApi.BASE_URL to form the full
            // image URL that the drawee view loads.
            myImageView.setImageURI(Uri.parse(AppApi.BASE_URL + entity.getStaffProfilePic()));

            if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                // The adapter is created only when files exist, so for posts without attachments
                // filesAdapter stays null and the receiver ignores updates.
                rvAttachments.setLayoutManager(new LinearLayoutManager(ClassChannelDetailsActivity.this));
                filesAdapter = new NewFilesAdapter(ClassChannelDetailsActivity.this, true);
                rvAttachments.setAdapter(filesAdapter);
                selectedFiles.clear();
                if (entity.getFiles() != null && entity.getFiles().size() > 0) {
                    selectedFiles.addAll(entity.getFiles());
                }
                filesAdapter.addItem(selectedFiles);
            } else {
                // With no files, the whole attachment section is hidden instead of showing an
                // empty list.
                llAttachments.setVisibility(View.GONE);
            }
            viewAnimator.setDisplayedChild(1);
        } else {
            if (model != null) {
                txtTitleValue.setText(model.getNotificationShortMessage());

                txtMessageValue.getSettings().setJavaScriptEnabled(false);
                txtMessageValue.loadDataWithBaseURL("", model.getNotificationLongMessage(), "text/html", "UTF-8", "");

                String date = DateFunction.ConvertDate(model.getNotificationDate(), "yyyy-MM-dd", "dd MMM yyyy");
                txtDateValue.setText(date);

                txtName.setText(model.getStaffName());
                txtEmail.setText(model.getStaffId());
                myImageView.setImageURI(Uri.parse(AppApi.BASE_URL + model.getStaffProfilePic()));

                if (model.getFiles() != null && model.getFiles().size() > 0) {
                    rvAttachments.setLayoutManager(new LinearLayoutManager(ClassChannelDetailsActivity.this));
                    filesAdapter = new NewFilesAdapter(ClassChannelDetailsActivity.this, true);
                    rvAttachments.setAdapter(filesAdapter);
                    selectedFiles.clear();
                    if (model.getFiles() != null && model.getFiles().size() > 0) {
                        selectedFiles.addAll(model.getFiles());
                    }
                    filesAdapter.addItem(selectedFiles);
                } else {
                    llAttachments.setVisibility(View.GONE);
                }
                viewAnimator.setDisplayedChild(1);

            } else {
                viewAnimator.setDisplayedChild(2);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling here leads to onFailure with isCanceled true, which is silenced there, and
        // leaves the call marked cancelled for onRestart.
        if (call != null)
            call.cancel();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetches only when the screen depends on the network (no entity and no model yet) and
        // the earlier call was cancelled; for example, leaving mid-load and returning restarts the
        // request, while a call cancelled after its result arrived leaves model set and causes no
        // refetch.
        if (entity == null && model == null && notificationId != null && call != null && call.isCanceled())
            getNotificationById();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFileReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Only when the screen was opened by notification id is an "update_fragment_broadcast"
        // local broadcast with type "school_channel" sent, for any receivers registered for that
        // action.
        if (notificationId != null) {
            Intent intent = new Intent("update_fragment_broadcast");
            intent.putExtra("type", "school_channel");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        // Sets the slide-in-left and slide-out-right animations for the transition that
        // super.onBackPressed starts.
        this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the toolbar's up arrow through onBackPressed, so the same broadcast and
        // transition apply.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
