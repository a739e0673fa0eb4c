/*
 * Takes the video address and title from the starting intent, shows a no-data message when the
 * address is null or empty, and otherwise hands the parsed address to a VideoView with a
 * MediaController. The playback position lives in one field. onPause records it,
 * onSaveInstanceState stores it under the key "position", onCreate reads it back, and the prepared
 * callback seeks to it before starting, so playback resumes where it stopped after the activity is
 * recreated. Load errors replace the video with a message.
 */
package ca.elvenix.SmartSchool.video;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.R;

/**
 * Plays one video (a trip's bus-camera recording or an album video) from the address in "vPath",
 * with "fileName" as the title.
 */
public class VideoViewActivity extends AppCompatActivity {

    public static final String VIDEO_PATH = "vPath";
    public static final String FILE_NAME = "fileName";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;

    private String videoPath;
    /**
     * Milliseconds into the video, where 0 starts from the beginning. It is written by onCreate
     * (restored state) and onPause, and read by the prepared callback.
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        ButterKnife.bind(this);

        videoPath = getIntent().getStringExtra(VIDEO_PATH);
        String fileName = getIntent().getStringExtra(FILE_NAME);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(fileName != null ? fileName : "");
        }

        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position", 0);
        }

        // Returns before any listener or URI is set, so the player never prepares and only the
        // message is shown.
        if (videoPath == null || videoPath.isEmpty()) {
            showMessage(getString(R.string.no_data));
            return;
        }

        txtNoData.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                progressBar.setVisibility(View.GONE);
                // Seeking here, once the player is prepared, is what applies a restored position:
                // a saved 42000, for example, resumes 42 seconds in.
                videoView.seekTo(position);
                videoView.start();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showMessage(getString(R.string.somethingwrong));
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own and no completion callback follows.
                return true;
            }
        });
        videoView.setVideoURI(Uri.parse(videoPath));
    }

    private void showMessage(String message) {
        progressBar.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        txtNoData.setVisibility(View.VISIBLE);
        txtNoData.setText(message);
    }

    @Override
    protected void onPause() {
        super.onPause();
        int current = videoView.getCurrentPosition();
        // A reading of 0, such as before the player has prepared, keeps the earlier value, so a
        // restored position survives a pause that comes before playback starts.
        if (current > 0) {
            position = current;
        }
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", position);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
