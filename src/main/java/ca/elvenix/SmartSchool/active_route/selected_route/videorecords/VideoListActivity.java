/*
 * Lists video recordings kept in an S3 bucket, grouped by route, for an admin screen. onCreate
 * builds a Cognito-backed S3 client, reads the mode and school id from saved state or the
 * launching intent, and in admin mode schedules a background listing of the bucket. The listing
 * puts every object into recordingList and puts into routesList each distinct text before the
 * first underscore of keys containing the school id. Tapping a route calls ShowAllVideos, which
 * filters recordingList into a new VideoAdminAdapter. A ViewAnimator switches among child 0 while
 * loading, 1 for videos, 2 for routes and 3 for the empty or error message.
 */
package ca.elvenix.SmartSchool.active_route.selected_route.videorecords;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.analytics.route_analytics.RouteAnalyticsActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.BaseActivity;
import ca.elvenix.SmartSchool.video.VideoViewActivity;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.S3ObjectSummary;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends BaseActivity {
    Toolbar toolbar;
    @BindView(R.id.rvRoutes)
    RecyclerView rvRoutes;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.txt_empty_view)
    TextView txtEmptyView;

    /**
     * Keys and values for the mode and school id extras; of the mode values, only ADMIN starts
     * loading here.
     */
    public static final String WHICH = "which";
    public static final String SCHOOL_ID = "school_id";
    public static final String ADMIN = "admin";
    public static final String DRIVER_UPLOAD_TRIP = "driver_upload";
    public static final String DRIVER = "driver";
    String from;
    String schoolId;
    /**
     * Filled by the background listing with every object in the bucket, for all schools;
     * ShowAllVideos filters it later.
     */
    ArrayList<VideoRecord> recordingList = new ArrayList<>();
    ArrayList<String> routesList = new ArrayList<>();
    RecyclerView rvVideo;
    RouteListAdapter routeListAdapter;
    String bucket = "example-video-bucket";
    String poolId = "us-east-2:IDENTITY_POOL_ID_PLACEHOLDER";

    AmazonS3 s3Client;
    TransferUtility transferUtility;
    File uploadToS3;
    private ProgressDialog progress;
    /**
     * Posts the delayed fetch; its pending callbacks are cleared in onDestroy so the fetch cannot
     * start after the activity is destroyed.
     */
    Handler mainHandler = new Handler();
    ProgressDialog progressDialog;
    public static final String PATH = "https://s3.us-east-2.amazonaws.com/";
    public static final String EXTENSION = ".mp43gp.m4a.aac.ts.webm.mkv";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        ButterKnife.bind(this);

        // The toolbar and rvVideo are looked up by id here because the view binding covers only
        // rvRoutes, viewAnimator and txtEmptyView.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        rvVideo = findViewById(R.id.rvVideo);
        rvVideo.setLayoutManager(new LinearLayoutManager(this));
        rvVideo.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        rvRoutes.setLayoutManager(new LinearLayoutManager(this));
        rvRoutes.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Order matters: s3credentialsProvider sets s3Client, which setTransferUtility then passes
        // to TransferUtility; reversed, it would receive null.
        s3credentialsProvider();
        setTransferUtility();

        if (savedInstanceState != null) {
            from = savedInstanceState.getString(WHICH);
            schoolId = savedInstanceState.getString(SCHOOL_ID);
        }
        // Intent extras are read after saved state, so when the intent has any extras, its values
        // replace the restored ones, including with null if a key is absent.
        if (getIntent().getExtras() != null) {
            from = getIntent().getStringExtra(WHICH);
            schoolId = getIntent().getStringExtra(SCHOOL_ID);
        }
        // In any mode other than admin nothing is fetched and the animator stays at its layout
        // default.
        if (from != null && from.equals(ADMIN)) {
            getSupportActionBar().setTitle(getString(R.string.route));
            viewAnimator.setDisplayedChild(0);
            // Starts the listing 200 ms later on the main thread's queue instead of directly in
            // onCreate.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchFileFromS3();
                }
            }, 200);
        }
    }
    // Initializes the Amazon S3 client by getting credentials from Cognito
    public void s3credentialsProvider() {
        // Initialize the Amazon Cognito credentials provider
        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                getApplicationContext(), poolId, // Identity Pool ID
                Regions.US_EAST_2 // Region for your identity pool
        );
        createAmazonS3Client(credentialsProvider);
    }
    // Create the Amazon S3 client with the credentials
    public void createAmazonS3Client(
            CognitoCachingCredentialsProvider credentialsProvider) {
        // Create an Amazon S3 client with your Cognito credentials
        s3Client = new AmazonS3Client(credentialsProvider);
        // set aws region
        s3Client.setRegion(Region.getRegion(Regions.US_EAST_2));
    }
    // Initializes the transfer utility
    public void setTransferUtility() {
        // Needs s3Client already created by s3credentialsProvider.
        transferUtility = new TransferUtility(s3Client, getApplicationContext());
    }

    /**
     * Divides by 1024 per unit and picks the largest unit whose value is strictly above 1.
     * Example: 1,572,864 bytes gives kb 1536 and mb 1.5, so the result is "1.50 MB"; exactly 1024
     * bytes gives kb 1.0, which is not above 1, so the result is "1024.00 Bytes".
     */
    public String getFileSize(long size) {
        double kb = size / 1024.0;
        double mb = kb / 1024.0;
        double gb = mb / 1024.0;
        double tb = gb / 1024.0;
        DecimalFormat df = new DecimalFormat("0.00");
        if (tb > 1) {
            return df.format(tb) + " TB";
        }
        if (gb > 1) {
            return df.format(gb) + " GB";
        }
        if (mb > 1) {
            return df.format(mb) + " MB";
        }
        if (kb > 1) {
            return df.format(kb) + " KB";
        }
        return df.format(size) + " Bytes";
    }
    public void openVideo(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setDataAndType(Uri.parse(url), "video/*");
        startActivity(intent);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed, so in admin mode it leaves the video
        // list for the route list instead of closing the screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        // In admin mode, back from the video list (child 1) returns to the route list (child 2)
        // and restores its title; from any other child, and in every other mode, the activity
        // closes normally.
        if (from != null) {
            switch (from) {
                case ADMIN:
                    if (viewAnimator.getDisplayedChild() == 1) {
                        getSupportActionBar().setTitle(getString(R.string.route));
                        viewAnimator.setDisplayedChild(2);
                    } else {
                        super.onBackPressed();
                    }
                    break;
                default:
                    super.onBackPressed();
                    break;
            }
        } else
            super.onBackPressed();
    }
    public void fetchFileFromS3() {
        // This catch sees only errors from creating or starting the task; listing failures inside
        // the task reach onPostExecute as a null list.
        try {
            FetchFileFromS3AsyncTask fetchTask = new FetchFileFromS3AsyncTask();
            fetchTask.execute();
        } catch (final Exception exception) {
            exception.printStackTrace();
            Log.e("tag", "Exception found while listing " + exception);
            viewAnimator.setDisplayedChild(3);
            txtEmptyView.setText("Not Connected! Please check your internet connection.");
        }
    }
    /**
     * Lists the bucket off the main thread and builds the route list on the main thread when done.
     */
    private class FetchFileFromS3AsyncTask extends AsyncTask<Object, Object, List<S3ObjectSummary>> {

        @Override
        protected void onPreExecute() {
            viewAnimator.setDisplayedChild(0);
        }

        @Override
        protected List<S3ObjectSummary> doInBackground(Object... params) {
            try {
                // Any exception while listing becomes a null result, which onPostExecute shows as
                // the no-connection message.
                return RouteAnalyticsActivity.listAllObjects(s3Client, bucket);
            } catch (final Exception exception) {
                Log.e("tag", "Exception found while listing " + exception);
                return null;
            }
        }
        @Override
        protected void onPostExecute(List<S3ObjectSummary> list) {
            if (list == null) {
                viewAnimator.setDisplayedChild(3);
                txtEmptyView.setText("Not Connected! Please check your internet connection.");
                return;
            }
            for (S3ObjectSummary summary : list) {
                // Every object is recorded with its key as name and its size formatted by
                // getFileSize, before any school filtering.
                recordingList.add(new VideoRecord(summary.getKey(), "", "", getFileSize(summary.getSize())));
                // schoolId must be non-null here, since String.contains throws on null. The match
                // is a substring test anywhere in the key.
                if (summary.getKey().contains(schoolId) && summary.getKey().contains("_")) {
                    String[] str = summary.getKey().split("_");
                    // Only index 0 is used, so the route is the text before the first underscore.
                    // Example: key R12_5_clip.mp4 with school id 5 adds R12 once, and later keys
                    // starting with R12 are skipped as duplicates.
                    for (int i = 0; i < str.length; i++) {
                        if (i == 0) {
                            if (!routesList.contains(str[i]))
                                routesList.add(str[i]);
                        }
                    }
                }
            }
            if (routesList != null && routesList.size() > 0) {
                // The adapter gets this same list instance, not a copy.
                routeListAdapter = new RouteListAdapter(VideoListActivity.this, routesList);
                rvRoutes.setAdapter(routeListAdapter);
                viewAnimator.setDisplayedChild(2);
            } else {
                viewAnimator.setDisplayedChild(3);
            }
        }
    }

    /**
     * Builds the same URL and extras as VideoAdminAdapter.ViewVideo, and likewise ignores
     * realVideoName.
     */
    public void ViewVideo(String realVideoName, String videoName) {
        String videoUrl = PATH + bucket +"/" + videoName;
        Intent intent = new Intent(this, VideoViewActivity.class).putExtra("vPath",videoUrl).putExtra("fileName",videoName);
        startActivity(intent);
    }
    @Override
    protected void onDestroy() {
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    public void ShowAllVideos(String name) {
        getSupportActionBar().setTitle(getString(R.string.video_list));

        // A record is shown when the text before its first underscore equals the tapped route and
        // its key contains schoolId. A key made only of underscores splits into an empty array and
        // is skipped by the length check.
        if (recordingList != null && recordingList.size() > 0) {
            ArrayList<VideoRecord> tempRecordList = new ArrayList<>();
            for (VideoRecord record : recordingList) {
                String[] str = record.getMvideoName().split("_");
                if (str.length >= 1) {
                    if (str[0].equals(name) && record.getMvideoName().contains(schoolId)) {
                        tempRecordList.add(record);
                    }
                }
            }
            // A fresh adapter on each tap replaces the previous route's rows instead of appending
            // to them.
            VideoAdminAdapter videoAdminAdapter = new VideoAdminAdapter(this);
            rvVideo.setAdapter(videoAdminAdapter);
            videoAdminAdapter.addItems(tempRecordList);
            viewAnimator.setDisplayedChild(1);
        } else {
            viewAnimator.setDisplayedChild(3);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the mode and school id so a recreated activity can restore them when the intent
        // has no extras.
        outState.putString(WHICH, from);
        outState.putString(SCHOOL_ID, schoolId);
        super.onSaveInstanceState(outState);
    }
}
