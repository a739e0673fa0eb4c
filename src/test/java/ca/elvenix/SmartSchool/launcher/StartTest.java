package ca.elvenix.SmartSchool.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.ServerTest;
import ca.elvenix.SmartSchool.login.LoginActivity;

public class StartTest extends ServerTest {

    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** S1: a first start goes through region and configuration to the login screen. */
    @Test
    public void firstStartReachesLogin() {
        forgetEverything();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** S4: with a stored login, a second start logs in again silently and opens the home screen. */
    @Test
    public void secondStartLogsInSilently() throws Exception {
        logIn(ADMIN, ADMIN_PASSWORD);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
