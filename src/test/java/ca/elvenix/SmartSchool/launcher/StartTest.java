package ca.elvenix.SmartSchool.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.Locale;
import java.util.Map;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.ServerTest;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.fcm.FirebaseMessaging;
import ca.elvenix.SmartSchool.login.LoginActivity;
import ca.elvenix.SmartSchool.server.ConfigResponse;
import ca.elvenix.SmartSchool.userinfo.student.IStudentFragment;

import com.google.firebase.messaging.RemoteMessage;

public class StartTest extends ServerTest {

    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** An address on this machine where nothing answers. */
    private static String nothingAnswers() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    private static void push(Map<String, String> data) {
        Robolectric.setupService(FirebaseMessaging.class)
                .onMessageReceived(new RemoteMessage.Builder("app").setData(data).build());
        waitFor(() -> true);
    }

    /** A first start goes through region and configuration to the login screen. */
    @Test
    public void firstStartReachesLogin() {
        forgetEverything();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** When the region lookup can't be reached, the start goes on to the configuration and the login screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void unreachableRegionLookupStillReachesLogin() throws Exception {
        forgetEverything();
        System.setProperty("smartschool.region.url", nothingAnswers());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    /** After the configuration server failed to answer, a touch on Retry starts again and reaches the login screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void retryAfterAFailedConfigurationReachesLogin() throws Exception {
        forgetEverything();
        String config = System.getProperty("smartschool.config.url");
        System.setProperty("smartschool.config.url", nothingAnswers());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> splash.findViewById(R.id.txt_retry).getVisibility() == View.VISIBLE);
        System.setProperty("smartschool.config.url", config);
        touch(splash, splash.findViewById(R.id.txt_retry));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    /** With a stored login, a second start logs in again silently and opens the home screen. */
    @Test
    public void secondStartLogsInSilently() throws Exception {
        logIn(ADMIN, ADMIN_PASSWORD);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    /** On a device set to Hindi: the home screen's requests to the REST server go through and load the school. */
    @Test
    public void hindiDeviceLoadsTheSchool() throws Exception {
        Locale before = Locale.getDefault();
        Locale.setDefault(new Locale("hi", "IN"));
        try {
            logIn(ADMIN, ADMIN_PASSWORD);
            Robolectric.buildActivity(HomeActivity.class).setup();
            waitFor(() -> SmartSchoolApp.getInstance().getSchoolInfo() != null);
        } finally {
            Locale.setDefault(before);
        }
    }

    /** A start after the server's environment changed drops the stored login and asks for a new one. */
    @Test
    public void changedEnvironmentLogsOut() throws Exception {
        logIn(ADMIN, ADMIN_PASSWORD);
        ConfigResponse stored = SmartSchoolApp.getInstance().getConfigs();
        stored.getResult().setEnv("PROD");
        SmartSchoolApp.getInstance().saveConfigs(stored);
        Intent next = nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(SmartSchoolApp.getInstance().getCredential());
    }

    /** A "log out all users" push signs the user out, closes the home screen and opens login. */
    @Test
    public void logoutAllUsersPushSignsOut() throws Exception {
        logIn(ADMIN, ADMIN_PASSWORD);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        push(Map.of("channel", "STAFF", "event", "LOGOUT_ALL_USERS_EVENT"));
        assertNull(SmartSchoolApp.getInstance().getCredential());
        assertTrue(home.isFinishing());
        Intent next = nextStarted(home);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Tapping a push's notification opens the home screen on the screen the push is about. */
    @Test
    public void pushOpensItsScreen() throws Exception {
        logIn(ADMIN, ADMIN_PASSWORD);
        IStudentFragment.isStudentVisible = false; // the student list is not on screen (an earlier test may have left it set)
        push(Map.of("channel", "PARENT", "event", "ADDRESS_CHANGE_EVENT", "studentId", "s1"));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, tapped).setup().get();
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof IStudentFragment);
    }
}
