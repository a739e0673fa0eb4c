/*
 * Robolectric tests of the home screen, each run as the seeded admin against the test server
 * inherited from ServerTest. openHome logs in and then builds HomeActivity into the shared home
 * field, which shown, drawerGroup and drawerItem all read, so it has to run before them. row
 * forces a layout pass on a RecyclerView so that its rows exist as child views, then finds one by
 * its text, and the drawer helpers build on it. The tests drive the dashboard search, drawer
 * navigation, logout, session renewal after a 401 and permission gating, and check both the screen
 * and the server.
 */
package ca.elvenix.SmartSchool.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.ServerTest;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.expired.RenewActivity;
import ca.elvenix.SmartSchool.grade.GradeFragment;
import ca.elvenix.SmartSchool.login.LoginActivity;
import ca.elvenix.SmartSchool.routeTable.RoutetableFragment;

public class HomeTest extends ServerTest {

    /**
     * Null until openHome or sessionRenewsAfter401 builds the activity; shown and the drawer
     * helpers dereference it.
     */
    private HomeActivity home;

    private HomeActivity openHome() throws Exception {
        // The login comes first so that the activity starts with a stored credential and its first
        // requests are authorised.
        logIn(ADMIN, ADMIN_PASSWORD);
        return home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private Fragment shown() {
        // The fragment now in the frame_layout container, or null when none has been added yet.
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /** The row of a list whose text view shows the text, after a layout pass. */
    private static View row(RecyclerView list, int textId, String text) {
        // A fixed 1080 by 6000 pixel measure and layout makes the adapter bind its rows as
        // children now; only rows that fit in those 6000 pixels are bound, so a row further down
        // is not found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        // Only bound children are scanned, and the first whose textId view matches is returned;
        // null comes back when none matches, so a caller that clicks the result fails there.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null && text.contentEquals(t.getText())) return list.getChildAt(i);
        }
        return null;
    }

    private View drawerGroup(String title) {
        return row(home.findViewById(R.id.drawer_recycler), R.id.group_title, title);
    }

    private View drawerItem(String group, String item) {
        drawerGroup(group).findViewById(R.id.group_view).performClick();
        // The group row is looked up again after the click, so the nested list searched is the one
        // laid out after the group expands.
        return row(drawerGroup(group).findViewById(R.id.recyclerView), R.id.sub_title, item);
    }

    /** The dashboard loads the school, its search narrows the tiles, and a tile opens its screen. */
    @Test
    public void dashboardTileOpensItsScreen() throws Exception {
        openHome();
        // The school info arrives asynchronously, and the tile list and its search depend on it.
        waitFor(() -> SmartSchoolApp.getInstance().getSchoolInfo() != null);
        ((EditText) home.findViewById(R.id.et_search)).setText(home.getString(R.string.grade));
        RecyclerView tiles = home.findViewById(R.id.recycleview);
        // With the search set to the grade label, exactly one tile is left.
        assertEquals(1, tiles.getAdapter().getItemCount());
        row(tiles, R.id.name, home.getString(R.string.grade)).performClick();
        waitFor(() -> shown() instanceof GradeFragment);
    }

    /** A drawer group opens, and its item shows its screen and closes the drawer. */
    @Test
    public void drawerItemOpensItsScreen() throws Exception {
        openHome();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The drawer is opened first so that the test can then check that choosing an item closed
        // it.
        drawer.openDrawer(GravityCompat.START);
        drawerItem(home.getString(R.string.drawer_transportation), home.getString(R.string.route_table)).performClick();
        waitFor(() -> shown() instanceof RoutetableFragment);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    /** The drawer's logout entry asks, signs out on the server and returns to the login screen. */
    @Test
    public void drawerLogoutSignsOut() throws Exception {
        openHome();
        // Read before signing out, while the admin is still loaded, so that the server can be
        // queried with it afterwards.
        String schoolId = SmartSchoolApp.getInstance().getAdmin().getSchoolId();
        drawerGroup(home.getString(R.string.logout)).findViewById(R.id.group_view).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent next = nextStarted(home);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(SmartSchoolApp.getInstance().getCredential());
        // A direct request with the old school id now gets 401, so the session ended on the server
        // and not only in the app.
        assertEquals(401, SmartSchoolApp.getInstance().getApi().getSchoolInfo(schoolId).execute().code());
    }

    /** A request refused with 401 opens the renewal screen; "Continue" renews the session. */
    @Test
    public void sessionRenewsAfter401() throws Exception {
        // The activity is built only after sessions are expired, so its first request is the one
        // that gets 401.
        logIn(ADMIN, ADMIN_PASSWORD);
        String oldToken = SmartSchoolApp.getInstance().AuthToken();
        server.expireSessions();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent renew = nextStarted(home);
        assertEquals(RenewActivity.class.getName(), renew.getComponent().getClassName());
        // Built from the intent that home started, so the renewal screen gets whatever extras that
        // intent carries.
        RenewActivity renewal = Robolectric.buildActivity(RenewActivity.class, renew).setup().get();
        renewal.findViewById(R.id.btn_continue).performClick();
        waitFor(renewal::isFinishing);
        // A renewed session carries a different token, and the request below succeeds with it.
        assertNotEquals(oldToken, SmartSchoolApp.getInstance().AuthToken());
        String schoolId = SmartSchoolApp.getInstance().getAdmin().getSchoolId();
        assertEquals(200, SmartSchoolApp.getInstance().getApi().getSchoolInfo(schoolId).execute().code());
    }

    /** The user's own permission flag gates both the dashboard tile and the drawer item. */
    @Test
    public void userPermissionGatesTileAndDrawerItem() throws Exception {
        // The flag is changed on the staff record that server.find returns, before openHome logs
        // in, so the login picks up grades set to false.
        JsonObject admin = server.find("staff", "emailId", ADMIN);
        admin.getAsJsonObject("userPermissions").getAsJsonObject("adminModules").addProperty("grades", false);
        openHome();
        // With the permission off, no dashboard tile shows the grade label, so row finds nothing.
        assertNull(row(home.findViewById(R.id.recycleview), R.id.name, home.getString(R.string.grade)));
        View item = drawerItem(home.getString(R.string.drawer_class_schedules), home.getString(R.string.grade));
        // The drawer still lists the item but disables it and draws it at half opacity, compared
        // with a delta of zero.
        assertFalse(item.isEnabled());
        assertEquals(0.5f, item.getAlpha(), 0f);
    }
}
