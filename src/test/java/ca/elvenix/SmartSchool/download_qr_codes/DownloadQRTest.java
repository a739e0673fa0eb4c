/*
 * Exercises downloading QR code files. The first two tests fill the download screen for Grade 1
 * class A and catch the DownloadService intent its button starts. The first test fetches that
 * intent's link through the app's API, and the second runs the service on it. The second and third
 * tests reuse one service instance: handleIntent serves the first request, then onStartCommand
 * with start id 2 adds another file's single download. Results are read from the notification
 * manager's shadow through shown, or from the files saved in the FileHandler folder.
 */
package ca.elvenix.SmartSchool.download_qr_codes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.Utilities.handlers.FileHandler;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.service.DownloadService;
import ca.elvenix.SmartSchool.userinfo.UsersScreens;
import stubserver.StubServer;

/**
 * The server, home activity and helpers such as waitFor, touch and reach are not declared here, so
 * they come from UsersScreens or its superclasses.
 */
public class DownloadQRTest extends UsersScreens {

    /** The QR codes of a class are made on the server and handed to the download service. */
    @Test
    public void downloadClassQrCodes() throws Exception {
        grantPermissions();
        DownloadQRFragment f = (DownloadQRFragment) openDrawerItem(RuntimeEnvironment.getApplication().getString(R.string.drawer_transportation), RuntimeEnvironment.getApplication().getString(R.string.download_qr_code));
        waitFor(() -> loaded(f, "teacherBeans"));
        ((RadioButton) f.getView().findViewById(R.id.rb_class)).setChecked(true);
        click(f.getView().findViewById(R.id.linear_Grade));
        tap("Grade 1");
        click(f.getView().findViewById(R.id.linear_Class));
        tap("A");
        click(f.getView().findViewById(R.id.btn_dwn_student_qr_code));
        Intent[] started = new Intent[1];
        // getNextStartedService removes the intent it returns, so each poll takes the next one and
        // passes over services other than DownloadService. The one-element array lets the lambda
        // hand the matching intent out.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                && DownloadService.class.getName().equals(started[0].getComponent().getClassName()));
        String link = started[0].getStringExtra(DownloadService.DOWNLOAD_LINK);
        // Fetches the link with the app's own API client, so this test checks the file the server
        // made and not how the service saves it.
        String file = SmartSchoolApp.getInstance().getApi().downloadFile(link).execute().body().string();
        // One line per student of the class, each with three tab-separated fields ending in the
        // name.
        assertEquals("QR-s1\ts1\tFatima Khan\nQR-s2\ts2\tGeorge Smith\n", file);
    }

    /** On a phone: after the class's QR codes are downloaded, a file the server does not have is marked failed on a notification of its own. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void failedDownloadLeavesTheFinishedOne() throws Exception {
        grantPermissions();
        DownloadQRFragment f = (DownloadQRFragment) openDrawerItem(RuntimeEnvironment.getApplication().getString(R.string.drawer_transportation), RuntimeEnvironment.getApplication().getString(R.string.download_qr_code));
        waitFor(() -> loaded(f, "teacherBeans"));
        touch(home, reach(f.getView().findViewById(R.id.rb_class)));
        touch(home, reach(f.getView().findViewById(R.id.linear_Grade)));
        tap("Grade 1");
        touch(home, reach(f.getView().findViewById(R.id.linear_Class)));
        tap("A");
        touch(home, reach(f.getView().findViewById(R.id.btn_dwn_student_qr_code)));
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                && DownloadService.class.getName().equals(started[0].getComponent().getClassName()));
        // The class file's download reports on notification id 1, which the wait below reads.
        DownloadService service = Robolectric.buildIntentService(DownloadService.class, started[0]).create().handleIntent().get();
        waitFor(() -> "File Downloaded".equals(shown(1)));
        // No teachers' QR codes were made, so the server has no such file.
        service.onStartCommand(new Intent(home, DownloadService.class).putExtra(DownloadService.ACTION, DownloadService.SINGLE)
                .putExtra(DownloadService.DOWNLOAD_LINK, server.url() + "/CommonServices/qrcodes/teachers.txt"), 0, 2);
        // The failed file is looked for under notification id 2, apart from id 1, which must still
        // say the class file was downloaded.
        waitFor(() -> shown(2) != null);
        assertEquals("Download Failed - File not available", shown(2));
        assertEquals("File Downloaded", shown(1));
    }

    /** The teachers' QR codes asked for before the students' have reached the app: each file is saved under its own name. */
    @Test
    public void aSecondDownloadKeepsTheFirstFilesName() throws Exception {
        grantPermissions();
        logIn(ADMIN, ADMIN_PASSWORD);
        // Stores a students file and a teachers file on the stub server, each with one line naming
        // its kind, so the two saved files can be told apart by their content.
        for (String kind : new String[]{"students", "teachers"}) {
            JsonObject made = new JsonObject();
            made.addProperty("kind", kind);
            made.addProperty("content", "QR codes of the " + kind + "\n");
            server.list("qrFiles").add(made);
        }
        String path = "/CommonServices/qrcodes/teachers.txt";
        StubServer.Handler teachers = server.route("GET", path);
        AtomicBoolean asked = new AtomicBoolean();
        // Wraps the teachers.txt route so it records that the file was requested, while still
        // replying through the original handler. The finally block puts the original handler back.
        server.on("GET", path, req -> {
            asked.set(true);
            return teachers.handle(req);
        });
        File folder = new FileHandler(RuntimeEnvironment.getApplication()).createFilePath();
        try {
            DownloadService service = Robolectric.buildIntentService(DownloadService.class, single("/CommonServices/qrcodes/students.txt"))
                    .create().handleIntent().get();
            // The teachers' download is added with start id 2 to the same service instance that
            // served the students' file.
            service.onStartCommand(single(path), 0, 2);
            // Both replies are in before the app's main thread takes the first of them.
            for (long end = System.currentTimeMillis() + 15000; (!asked.get() || !server.quiet(200)) && System.currentTimeMillis() < end; ) {
                // The loop only sleeps, in 10 ms steps. It stops once teachers.txt has been
                // requested and server.quiet(200) holds, or after 15 seconds.
                Thread.sleep(10);
            }
            // Both files must be non-empty. If the two downloads shared a name, one file would be
            // written twice and the other would stay missing.
            waitFor(() -> new File(folder, "students.txt").length() > 0 && new File(folder, "teachers.txt").length() > 0);
        } finally {
            server.on("GET", path, teachers);
        }
        assertEquals("QR codes of the students\n", new String(Files.readAllBytes(new File(folder, "students.txt").toPath()), StandardCharsets.UTF_8));
        assertEquals("QR codes of the teachers\n", new String(Files.readAllBytes(new File(folder, "teachers.txt").toPath()), StandardCharsets.UTF_8));
    }

    /** A single download of a file of the server. */
    private static Intent single(String path) {
        return new Intent(RuntimeEnvironment.getApplication(), DownloadService.class).putExtra(DownloadService.ACTION, DownloadService.SINGLE)
                .putExtra(DownloadService.DOWNLOAD_LINK, server.url() + path);
    }

    /** The text of the download notification with this id, or null while there is none. */
    private static String shown(int id) {
        ShadowNotificationManager notes = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
        Notification n = notes.getNotification(id);
        // Returns the notification's EXTRA_TEXT, such as "File Downloaded". A notification with no
        // text gives the string "null", not null.
        return n == null ? null : String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }
}
