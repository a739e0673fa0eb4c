/*
 * Robolectric tests of signing in and of what the login screen shows. login grants permissions
 * before it builds LoginActivity, and signIn fills the email and password fields and then clicks
 * sign in. The tests check the next activity started, what was stored (the admin, the credential
 * and the remember_me preferences), and the snackbar or dialog text that the server's answers
 * produce. Two tests use touches rather than performClick, to check that a view reacts where it is
 * drawn, and one reaches a grade row through the StructureTest tile helper.
 */
package ca.elvenix.SmartSchool.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.grade.GradeFragment;
import ca.elvenix.SmartSchool.grade.StructureTest;
import ca.elvenix.SmartSchool.launcher.SplashActivity;

public class LoginTest extends StructureTest {

    private LoginActivity login() throws Exception {
        // Permissions are granted before the activity is built, because its setup runs at once.
        grantPermissions();
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void signIn(LoginActivity login, String userId, String password) {
        ((EditText) login.findViewById(R.id.et_Email)).setText(userId);
        ((EditText) login.findViewById(R.id.et_Password)).setText(password);
        // The click is made only after both fields are set, since sign in reads them.
        login.findViewById(R.id.txt_SignIn).performClick();
    }

    /** The seeded admin signs in and reaches the home screen; the login is kept. */
    @Test
    public void logInOpensHome() throws Exception {
        LoginActivity login = login();
        signIn(login, ADMIN, ADMIN_PASSWORD);
        Intent next = nextStarted(login);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ADMIN, SmartSchoolApp.getInstance().getAdmin().getEmailId());
        // The login screen finishes itself after starting home, so Back does not return to it.
        assertTrue(login.isFinishing());
    }

    /** Remember keeps the user id for the next sign-in, and keeps no password. */
    @Test
    public void rememberKeepsNoPassword() throws Exception {
        LoginActivity login = login();
        // Remember is checked before the sign in, so it applies to this login.
        touch(login, login.findViewById(R.id.cb_Remember));
        ((EditText) login.findViewById(R.id.et_Email)).setText(ADMIN);
        ((EditText) login.findViewById(R.id.et_Password)).setText(ADMIN_PASSWORD);
        touch(login, login.findViewById(R.id.txt_SignIn));
        nextStarted(login);
        // No value in the remember_me preferences equals the password.
        assertFalse(login.getSharedPreferences("remember_me", Context.MODE_PRIVATE).getAll().containsValue(ADMIN_PASSWORD));
        // A fresh login screen fills in the remembered user id but leaves the password empty.
        LoginActivity again = login();
        assertEquals(ADMIN, ((EditText) again.findViewById(R.id.et_Email)).getText().toString());
        assertEquals("", ((EditText) again.findViewById(R.id.et_Password)).getText().toString());
    }

    /** A wrong password is turned away with the server's message, and nothing is kept. */
    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        LoginActivity login = login();
        signIn(login, ADMIN, "wrong");
        waitFor(() -> snackbar(login) != null);
        assertEquals("Invalid user id or password", snackbar(login));
        // A refused sign in leaves no credential stored.
        assertNull(SmartSchoolApp.getInstance().getCredential());
    }

    /** An email whose domain has a subdomain, digits, a hyphen or capitals is sent to the server, which answers it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void emailWithASubdomainReachesTheServer() throws Exception {
        LoginActivity login = login();
        ((EditText) login.findViewById(R.id.et_Email)).setText("Admin@Mail.Maple-Grove2.test");
        ((EditText) login.findViewById(R.id.et_Password)).setText(ADMIN_PASSWORD);
        touch(login, login.findViewById(R.id.txt_SignIn));
        waitFor(() -> snackbar(login) != null);
        assertEquals("Invalid user id or password", snackbar(login));
        // No error on the field shows that the local email check let the address through.
        assertNull(((EditText) login.findViewById(R.id.et_Email)).getError());
    }

    /** Forgot password sends the user id and shows the server's answer. */
    @Test
    public void forgotPasswordShowsServerAnswer() throws Exception {
        LoginActivity login = login();
        login.findViewById(R.id.txt_ForgotPass).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null); // its OnShowListener wires the button
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_Email)).setText(ADMIN);
        // The positive button sends the user id typed into the dialog's own et_Email field, not
        // the login screen's field.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> snackbar(login) != null);
        assertEquals("A link to reset the password was sent to " + ADMIN, snackbar(login));
    }

    /** After a start, the app-info dialog shows the configuration's version, environment and region. */
    @Test
    public void appInfoShowsConfiguration() throws Exception {
        // Stored state is cleared so that the splash screen fetches a fresh configuration before
        // it starts login.
        forgetEverything();
        grantPermissions();
        Intent next = nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // The login screen is built from the splash screen's intent, so it gets whatever extras
        // the splash screen passed on.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        login.findViewById(R.id.app_info).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Worked example: the fetched configuration gives region CA and environment DEV, shown
        // after "Region : " and "Env : ".
        assertEquals("Region : CA", ((TextView) dialog.findViewById(R.id.txt_region)).getText().toString());
        assertEquals("Env : DEV", ((TextView) dialog.findViewById(R.id.txt_env)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.txt_version)).getText().toString().startsWith("App : "));
    }

    /** Forgot Password opens on a finger's touch where the screen shows it. */
    @Test
    public void forgotPasswordOpensOnATouch() throws Exception {
        LoginActivity login = login();
        // A touch, unlike performClick, reaches the view only if it is drawn where the screen is
        // touched.
        touch(login, login.findViewById(R.id.txt_ForgotPass));
        Dialog forgot = ShadowDialog.getLatestDialog();
        assertTrue("the touch opened nothing", forgot != null && forgot.isShowing());
        assertNotNull(forgot.findViewById(R.id.et_Email));
    }

    /** So does a row icon of another screen: a grade row's edit opens that grade's form. */
    @Test
    public void aGradeRowsEditOpensOnATouch() throws Exception {
        GradeFragment grades = tile(R.string.grade, GradeFragment.class);
        // own picks the img_edit icon inside the "Grade 1" row, and the touch lands on it.
        touch(home, own(row(grades.getView(), "Grade 1"), R.id.img_edit));
        Dialog edit = ShadowDialog.getLatestDialog();
        assertTrue("the touch opened nothing", edit != null && edit.isShowing());
        // The form opens filled from the touched row: id g1 and name "Grade 1".
        assertEquals("g1", ((EditText) edit.findViewById(R.id.et_grade_id)).getText().toString());
        assertEquals("Grade 1", ((EditText) edit.findViewById(R.id.et_grade_name)).getText().toString());
    }
}
