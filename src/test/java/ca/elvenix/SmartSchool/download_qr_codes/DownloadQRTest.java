package ca.elvenix.SmartSchool.download_qr_codes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.service.DownloadService;
import ca.elvenix.SmartSchool.userinfo.UsersScreens;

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
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                && DownloadService.class.getName().equals(started[0].getComponent().getClassName()));
        String link = started[0].getStringExtra(DownloadService.DOWNLOAD_LINK);
        String file = SmartSchoolApp.getInstance().getApi().downloadFile(link).execute().body().string();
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
        DownloadService service = Robolectric.buildIntentService(DownloadService.class, started[0]).create().handleIntent().get();
        waitFor(() -> "File Downloaded".equals(shown(1)));
        // No teachers' QR codes were made, so the server has no such file.
        service.onStartCommand(new Intent(home, DownloadService.class).putExtra(DownloadService.ACTION, DownloadService.SINGLE)
                .putExtra(DownloadService.DOWNLOAD_LINK, server.url() + "/CommonServices/qrcodes/teachers.txt"), 0, 2);
        waitFor(() -> shown(2) != null);
        assertEquals("Download Failed - File not available", shown(2));
        assertEquals("File Downloaded", shown(1));
    }

    /** The text of the download notification with this id, or null while there is none. */
    private static String shown(int id) {
        ShadowNotificationManager notes = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
        Notification n = notes.getNotification(id);
        return n == null ? null : String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }
}
