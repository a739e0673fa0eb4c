package ca.elvenix.SmartSchool.download_qr_codes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.service.DownloadService;
import ca.elvenix.SmartSchool.userinfo.UsersScreens;

public class DownloadQRTest extends UsersScreens {

    /** U17: the QR codes of a class are made on the server and handed to the download service. */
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
}
