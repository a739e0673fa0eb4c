package ca.elvenix.SmartSchool;


import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.launcher.SplashActivity;
import ca.elvenix.SmartSchool.login.LoginActivity;
import ca.elvenix.SmartSchool.server.ConfigParams;

/**
 * Starts the program: the replacement server, then the launcher activity under Robolectric through
 * the region lookup, the configuration and the login of the seeded administrator, to HomeActivity
 * with its dashboard and drawer. It prints each screen it passes. Run it with
 * {@code mvn -B test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false}.
 * The app is as a device has it after an earlier start: its configuration stored (AppApi reads the
 * REST server's address once per process, before this start's configuration reply), no login.
 */
public class StartProgram extends ServerTest {

    @Test
    public void start() throws Exception {
        say("Replacement server at " + server.url());
        grantPermissions();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        ConfigParams config = SmartSchoolApp.getInstance().getConfigs().getResult();
        say(name(splash) + ": region " + config.getRegion() + ", configuration env " + config.getEnv()
                + ", REST server " + config.getApiurl() + " -> " + next.getComponent().getShortClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.et_Email)).setText(ADMIN);
        ((EditText) login.findViewById(R.id.et_Password)).setText(ADMIN_PASSWORD);
        login.findViewById(R.id.txt_SignIn).performClick();
        next = nextStarted(login);
        say(name(login) + ": signed in as " + ADMIN + " (" + SmartSchoolApp.getInstance().getAdmin().getFirstName()
                + " " + SmartSchoolApp.getInstance().getAdmin().getLastName() + ") -> "
                + next.getComponent().getShortClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        waitFor(() -> SmartSchoolApp.getInstance().getSchoolInfo() != null);
        say(name(home) + ": " + home.getSupportActionBar().getTitle() + " / " + home.getSupportActionBar().getSubtitle());
        say("  Dashboard tiles: " + String.join(", ", texts(home.findViewById(R.id.recycleview), R.id.name)));
        RecyclerView drawer = home.findViewById(R.id.drawer_recycler);
        say("  Drawer:");
        for (String group : texts(drawer, R.id.group_title)) {
            View row = row(drawer, R.id.group_title, group);
            RecyclerView items = row.findViewById(R.id.recyclerView);
            if (items.getAdapter().getItemCount() > 0) row.findViewById(R.id.group_view).performClick();
            List<String> names = texts(row(drawer, R.id.group_title, group).findViewById(R.id.recyclerView), R.id.sub_title);
            say("    " + group + (names.isEmpty() ? "" : ": " + String.join(", ", names)));
            waitFor(() -> true);
        }
        server.stop();
    }

    private static void say(String line) {
        System.out.println("[start] " + line);
    }

    private static String name(Activity activity) {
        return activity.getClass().getSimpleName();
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    /** The texts that a list's rows show in the given view. */
    private static List<String> texts(RecyclerView list, int textId) {
        layOut(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return out;
    }

    private static View row(RecyclerView list, int textId, String text) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.contentEquals(((TextView) list.getChildAt(i).findViewById(textId)).getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }
}
