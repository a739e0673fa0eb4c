/*
 * Shows one school-channel notification: title, HTML message, date, staff name and id, a profile
 * picture and an attachment list. The data comes either from a SchoolChannelInfoBean passed in the
 * intent under "object", or, when only "notification_id" is passed, from a Retrofit call that
 * fills model. setValues renders whichever source is non-null, checking entity first. A
 * ViewAnimator switches to child 1 for content and to child 2 for the error text in txtEmpty. The
 * pending call is cancelled in onStop and re-issued in onRestart if nothing has loaded. A local
 * broadcast receiver, registered in onCreate and removed in onDestroy, passes attachment download
 * results to the files adapter.
 */
package ca.elvenix.SmartSchool.schoolchannel.details;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SchoolChannelDetailsActivity extends BaseActivity {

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
     * Set when the screen is opened from a notification id; onBackPressed also checks it to decide
     * whether to send a refresh broadcast.
     */
    private String notificationId;
    private SchoolChannelInfoBean entity;
    /**
     * Kept so onStop can cancel it and onRestart can see that it was cancelled.
     */
    private Call<NotificationByIdResponse> call;
    private CredentialBean adminEntity;
    /**
     * Filled only from a successful getNotificationById response.
     */
    private NotificationByIdBean model;
    private NewFilesAdapter filesAdapter;
    /**
     * The list handed to the adapter is cleared before each fill, so a repeated setValues call
     * does not add the attachments twice.
     */
    private List<FilesBean> selectedFiles = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_channel_details);
        // Binding must come before setHeaderInfo, which reads the toolbar field.
        ButterKnife.bind(this);
        setHeaderInfo();

        // Registered before any data loads, so download updates can arrive at any point in the
        // activity's life.
        LocalBroadcastManager.getInstance(this).registerReceiver(mFileReceiver,
                new IntentFilter("file_status_receiver"));

        // With no extras, neither source is set and the animator stays on its first child.
        if (getIntent().getExtras() != null) {
            entity = (SchoolChannelInfoBean) getIntent().getSerializableExtra("object");
            notificationId = getIntent().getStringExtra("notification_id");
            // A passed-in entity takes priority; the network is used only when there is none.
            if (entity != null) {
                setValues();
            } else if (notificationId != null) {
                getNotificationById();
            }
        }
    }

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Without an admin the title is left unset; getNotificationById then shows the error child.
        CredentialBean admin = SmartSchoolApp.getInstance().getAdmin();
        if (admin != null)
            getSupportActionBar().setTitle(admin.getSchoolName() + " " + admin.getSchoolYear());
        // Wrapping the text in <small> through Html.fromHtml renders the subtitle smaller than the
        // title.
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.school_channel_details) + "</small>"));
    }

    //get notification details by notification id
    private void getNotificationById() {

        adminEntity = SmartSchoolApp.getInstance().getAdmin();
        if (adminEntity == null) {
            viewAnimator.setDisplayedChild(2);
            return;
        }

        // The request is keyed by the admin's school id, the school year and the notification id.
        call = SmartSchoolApp.getInstance().getApi().getNotificationById(adminEntity.getSchoolId(), adminEntity.getSchoolYear(), notificationId);
        call.enqueue(new Callback<NotificationByIdResponse>() {
            @Override
            public void onResponse(Call<NotificationByIdResponse> call, Response<NotificationByIdResponse> response) {
                // Any exception while reading the response, for example from a null body on a
                // successful HTTP reply, lands in the catch and shows the generic error.
                try {
                    if (response.isSuccessful()) {
                        // A successful HTTP reply can still carry status false, and then the
                        // server's own message is shown.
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
                // A call cancelled by onStop also ends up here; it is skipped so no error shows
                // and onRestart can ask again.
                if (!call.isCanceled()) {
                    viewAnimator.setDisplayedChild(2);
                    txtEmpty.setText("Not Connected! Please check your internet connection.");
                }
            }
        });

    }

    /**
     * Fills the views from entity, or else from model, and then switches the animator to content;
     * with neither set it shows the error child and leaves txtEmpty with its layout text.
     */
    private void setValues() {
        if (entity != null) {
            txtTitleValue.setText(entity.getEventNotificationShortMessage());
            // JavaScript is switched off before the HTML message body is loaded.
            txtMessageValue.getSettings().setJavaScriptEnabled(false);
            // The message string is loaded as text/html in UTF-8 with empty base and history URLs.
            txtMessageValue.loadDataWithBaseURL("", entity.getEventNotificationLongMessage(), "text/html", "UTF-8", "");

            // Reformats yyyy-MM-dd to dd MMM yyyy; for example, 2021-03-05 becomes 05 Mar 2021,
            // with the month abbreviation following the locale.
            String date = DateFunction.ConvertDate(entity.getEventNotificationStartDate(), "yyyy-MM-dd", "dd MMM yyyy");
            txtDateValue.setText(date);
            // A null name part becomes empty: a null last name gives the first name plus a
            // trailing space, and both null give a single space.
            txtName.setText((entity.getStaffFirstName() == null ? "" : entity.getStaffFirstName()) + " " + (entity.getStaffLastName() == null ? "" : entity.getStaffLastName()));
            txtEmail.setText(entity.getStaffId());

            Integer Default_Image = R.drawable.no_image;

            if (entity.getStaffProfilePic() != null && !entity.getStaffProfilePic().isEmpty()) {
                // The picture path is appended to AppApi.BASE_URL and fetched with an AuthToken
                // header added by Glide.
                String url = AppApi.BASE_URL + entity.getStaffProfilePic();
                GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder().addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken()).build());
                Glide.with(this).load(glideUrl).into(myImageView);
            } else {
                Glide.with(this).load(Default_Image).into(myImageView);
            }
            // The layout manager and adapter are created only when there are files; otherwise the
            // whole attachment section is hidden.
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

            // Child 1 is the content view, shown only after every field is filled.
            viewAnimator.setDisplayedChild(1);

        } else if (model != null){
            txtTitleValue.setText(model.getNotificationShortMessage());
            txtMessageValue.getSettings().setJavaScriptEnabled(false);
            txtMessageValue.loadDataWithBaseURL("", model.getNotificationLongMessage(), "text/html", "UTF-8", "");

            String date = DateFunction.ConvertDate(model.getNotificationDate(), "yyyy-MM-dd", "dd MMM yyyy");
            txtDateValue.setText(date);
            // This source gives the staff name as one string instead of first and last parts.
            txtName.setText(model.getStaffName());
            txtEmail.setText(model.getStaffId());

            Integer Default_Image = R.drawable.no_image;

            if (entity != null && entity.getStaffProfilePic() != null && !entity.getStaffProfilePic().isEmpty()) {
                String url = AppApi.BASE_URL + entity.getStaffProfilePic();
                GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder().addHeader("AuthToken", SmartSchoolApp.getInstance().AuthToken()).build());
                Glide.with(this).load(glideUrl).into(myImageView);
            } else {
                Glide.with(this).load(Default_Image).into(myImageView);
            }
            if (model.getFiles() != null && model.getFiles().size() > 0) {

                rvAttachments.setLayoutManager(new LinearLayoutManager(this));
                filesAdapter = new NewFilesAdapter(this, true);
                rvAttachments.setAdapter(filesAdapter);

                selectedFiles.clear();
                if (model.getFiles() != null && model.getFiles().size() > 0) {
                    selectedFiles.addAll(model.getFiles());
                }
                filesAdapter.addItem(selectedFiles);
            } else {
                llAttachments.setVisibility(View.GONE);
            }

            // Both branches end on child 1, so the model path shows the same content layout.
            viewAnimator.setDisplayedChild(1);
        } else {
            viewAnimator.setDisplayedChild(2);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling here stops the response handler from updating views once the activity is no
        // longer visible.
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Loads again only when nothing has been shown, an id exists and the last call was
        // cancelled, which is the case after onStop cut off a request.
        if (entity == null && model == null && notificationId != null && call != null && call.isCanceled())
            getNotificationById();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFileReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Only screens opened by notification id send update_fragment_broadcast with type
        // "school_channel", so a listener can refresh.
        if (notificationId != null){
            Intent intent = new Intent("update_fragment_broadcast");
            intent.putExtra("type", "school_channel");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        // The transition is set before super.onBackPressed finishes the activity.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow follows the same path as the back button, including the
        // broadcast.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    //attachment download status receiver
    private BroadcastReceiver mFileReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null) {
                // The intent carries the downloaded File, its link and a name stored under
                // EXTENSION.
                File filePath = (File) intent.getSerializableExtra("FILE");
                String fileLink = (String) intent.getExtras().get("DOWNLOAD_LINK");
                String fileName = (String) intent.getExtras().get("EXTENSION");

                Log.e("FILE_STATUS", "onReceive: " + fileLink);

                // An update is dropped if the adapter has not been built yet, which is the case
                // when there were no attachments or setValues has not run.
                if (filesAdapter != null && filePath != null && fileName != null) {
                    filesAdapter.updateFileStatus(fileLink, filePath, fileName);

                }
            }
        }
    };
}
