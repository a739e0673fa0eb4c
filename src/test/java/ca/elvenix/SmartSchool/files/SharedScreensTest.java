/*
 * Robolectric tests of the file-sharing screens: the file picker, the camera screen's gallery
 * path, the web viewer opened from an attachment row, and the video player. Each test writes a
 * small text file into the emulated external storage with deviceFile. Tests that need a server
 * record log in first and push the file through the same upload call the screens use. Each test
 * then drives the activity with intents or clicks and checks two things: the result the screen
 * hands back or loads, and what the server serves at the file's path.
 */
package ca.elvenix.SmartSchool.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.ServerTest;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.camera.MyFileCameraActivity;
import ca.elvenix.SmartSchool.fileselectoer.FileSelectionActivity;
import ca.elvenix.SmartSchool.server.AppApi;
import ca.elvenix.SmartSchool.server.sharedmodels.FilesBean;
import ca.elvenix.SmartSchool.video.VideoViewActivity;
import ca.elvenix.SmartSchool.viewresponse.adapter.FilesAdapter;
import ca.elvenix.SmartSchool.web.WebActivity;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Tests that reach the server call logIn before the activity or the upload runs; the picker test
 * needs no login and grants the storage read permission instead.
 */
public class SharedScreensTest extends ServerTest {

    /**
     * School id that upload sends with each file as the second argument of the upload call.
     */
    private static final String SCHOOL = "5f1a00000000000000000001";

    /**
     * Writes the text as UTF-8 into a file of that name under the external storage root and
     * returns the file, so tests can compare it with what the screens return.
     */
    private static File deviceFile(String name, String text) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        // Files.write does not create missing directories, so the parent is made first.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Uploads a file as the screens do (upload, multipart), and gives back what the server says of it. */
    private static FilesBean upload(File file) throws Exception {
        // The form field is named file and carries the file's own name, so the server's record
        // keeps it, e.g. receipt.pdf or sports-day.mp4.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
        // execute runs the call synchronously; if the response has no body, body() is null and the
        // test fails here instead of at a later assertion.
        return SmartSchoolApp.getInstance().getApi().upload(part, SCHOOL).execute().body().getResult();
    }

    /** The picker, opened for one file as the group chat does, lists the device's files and returns the tapped one. */
    @Test
    public void fileSelectionReturnsTheTappedFile() throws Exception {
        // The picker lists device files, so the read permission is granted on the shadow
        // application before the picker is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File notes = deviceFile("notes.txt", "homework notes");
        // With the choice mode set to single, one tap is expected to finish the screen, as the
        // assertions below check.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileSelectionActivity.class).putExtra("choiceMode", "single");
        FileSelectionActivity picker = Robolectric.buildActivity(FileSelectionActivity.class, intent).setup().get();

        ListView list = picker.findViewById(R.id.list_files);
        int at = -1;
        // Finds the row whose adapter item equals notes.txt; if no row matches, at stays -1.
        for (int i = 0; i < list.getAdapter().getCount(); i++) if ("notes.txt".equals(list.getAdapter().getItem(i))) at = i;
        // performItemClick needs a row view, its position and an id; the position is reused as the
        // id.
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The upload extra must hold a list with just the picked File, equal to the one written
        // above.
        assertEquals(Collections.singletonList(notes), shadowOf(picker).getResultIntent().getSerializableExtra("upload"));
    }

    /** The camera screen, opened for a gallery file as a new class channel post does, uploads the picked file and returns the server's record of it. */
    @Test
    @SuppressWarnings("unchecked")
    public void fileCameraUploadsThePickedFile() throws Exception {
        logIn(ADMIN, ADMIN_PASSWORD);
        File board = deviceFile("board.txt", "whiteboard");
        // The GALLERY_FILE extra makes the camera screen start the file picker for a result, which
        // the next lines check.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyFileCameraActivity.class).putExtra("GALLERY_FILE", "GALLERY_FILE");
        MyFileCameraActivity camera = Robolectric.buildActivity(MyFileCameraActivity.class, intent).setup().get();

        // The picker is never built; its intent is taken from the shadow, and its answer is fed
        // back with receiveResult.
        Intent picker = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(FileSelectionActivity.class.getName(), picker.getComponent().getClassName());
        // The fake result matches the picker's: an ArrayList holding the File under upload, which
        // satisfies the Serializable extra.
        shadowOf(camera).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("upload", new ArrayList<>(Collections.singletonList(board))));
        // The upload does not complete within setup, so the test polls until the screen finishes
        // itself.
        waitFor(camera::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        // The result's upload extra now holds the server's FilesBean records instead of Files,
        // hence the unchecked cast.
        List<FilesBean> files = (List<FilesBean>) shadowOf(camera).getResultIntent().getSerializableExtra("upload");
        assertEquals("board.txt", files.get(0).getFileName());
        // What the screen sent (the picture as it compresses it) is what the file's path serves.
        byte[] served = SmartSchoolApp.getInstance().getApi().downloadFile(AppApi.BASE_URL + files.get(0).getFilePath()).execute().body().bytes();
        assertTrue(served.length > 0);
        // getFileSize is cast to long so that assertEquals compares two numbers, with
        // served.length widened to long.
        assertEquals((long) files.get(0).getFileSize(), served.length);
    }

    /** An attachment row opens the web viewer on the file's server address, with the session, and the address serves the file. */
    @Test
    public void webViewerShowsAnAttachment() throws Exception {
        logIn(ADMIN, ADMIN_PASSWORD);
        // The attachment is uploaded first, so its record has a real server path for the row to
        // open.
        FilesBean receipt = upload(deviceFile("receipt.pdf", "%PDF-1.4 receipt"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The RecyclerView uses home as its context, so the row's click starts its activity from
        // home, where the shadow can read it.
        RecyclerView rows = new RecyclerView(home);
        rows.setLayoutManager(new LinearLayoutManager(home));
        FilesAdapter adapter = new FilesAdapter(home, true);
        rows.setAdapter(adapter);
        adapter.addItem(new ArrayList<>(Collections.singletonList(receipt)));
        // The holder is created and bound by hand, so the file name can be clicked without a
        // layout pass.
        RecyclerView.ViewHolder row = adapter.createViewHolder(rows, 0);
        adapter.bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.txt_file_name).performClick();

        // WebActivity is built from the exact intent that home started, so it receives whatever
        // extras the row put in.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        WebView page = web.findViewById(R.id.webView);
        String url = AppApi.BASE_URL + receipt.getFilePath();
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // The page must be loaded with the session's AuthToken as an extra header, not with the
        // bare URL alone.
        assertEquals(SmartSchoolApp.getInstance().AuthToken(), shadowOf(page).getLastAdditionalHttpHeaders().get("AuthToken"));
        // Fetching the same URL through the API proves that the address serves the uploaded bytes,
        // here the text written above.
        assertEquals("%PDF-1.4 receipt", SmartSchoolApp.getInstance().getApi().downloadFile(url).execute().body().string());
    }

    /** An album's video opens in the player with its name as the title and its server address as the source. */
    @Test
    public void videoPlayerPlaysAnAlbumVideo() throws Exception {
        logIn(ADMIN, ADMIN_PASSWORD);
        FilesBean video = upload(deviceFile("sports-day.mp4", "video bytes"));
        // The record's media type must be video for it to stand for an album video, although the
        // content written is plain text.
        assertEquals("video", video.getMediaType());
        // The intent carries what an album passes: vPath, the full server address, and fileName,
        // used as the title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoViewActivity.class)
                .putExtra("vPath", AppApi.BASE_URL + video.getFilePath()).putExtra("fileName", video.getFileName());
        VideoViewActivity player = Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();

        // The title is read from the support action bar, so the player must set it from fileName.
        assertEquals("sports-day.mp4", player.getSupportActionBar().getTitle());
        // The shadow only records the URI handed to the VideoView; nothing is actually played.
        assertEquals(AppApi.BASE_URL + video.getFilePath(), shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoURIString());
    }
}
