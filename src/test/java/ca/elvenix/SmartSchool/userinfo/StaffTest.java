/*
 * Drives the lists and forms for teachers, staff, administrators and drivers, a teacher's bus
 * history, and moving teachers into the next school year. A typical test opens a tile, waits until
 * the list's names match the seeded ones, and builds the add form from the intent the list
 * started. It fills the shared profile card with fill, submits, waits for the form to finish, and
 * reads the record back from the test server by e-mail. After an add, the home activity is handed
 * an OK result for that form's intent, and the test waits for the new name before opening the edit
 * form from the row's menu. The test server's data is shared throughout, so later assertions rest
 * on the seeded names and their order.
 */
package ca.elvenix.SmartSchool.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.userinfo.admin.IAdminFragment;
import ca.elvenix.SmartSchool.userinfo.admin.add.AddAdminActivity;
import ca.elvenix.SmartSchool.userinfo.driver.IDriverFragment;
import ca.elvenix.SmartSchool.userinfo.driver.add.AddDriverActivity;
import ca.elvenix.SmartSchool.userinfo.promote_staff.IPromoteStaffFragment;
import ca.elvenix.SmartSchool.userinfo.staff.IStaffFragment;
import ca.elvenix.SmartSchool.userinfo.staff.add.AddStaffActivity;
import ca.elvenix.SmartSchool.userinfo.teacher.ITeacherFragment;
import ca.elvenix.SmartSchool.userinfo.teacher.add.AddTeacherActivity;
import ca.elvenix.SmartSchool.userinfo.teacher.transportation_history.TeacherTransportationActivity;

/** Teachers, staff, administrators and drivers: their lists and forms, and moving staff. */
public class StaffTest extends UsersScreens {

    /**
     * Each of these list screens keeps its rows in a SuperRecyclerView with this id, so one lookup
     * serves every test.
     */
    private SuperRecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recyclerView);
    }

    /**
     * As the expected strings show, names gives each row's name followed by a semicolon, for
     * example "Carla Nunez;David Okafor;", so order and count are checked with a single
     * comparison.
     */
    private String names(Fragment f) {
        return column(list(f).getRecyclerView(), R.id.txt_driver_name);
    }

    /**
     * Opens the more menu of row i, counted from zero, picks the entry with that title, and
     * returns the intent that choice started on the home activity, from which the caller builds
     * the next screen.
     */
    private Intent menu(Fragment f, int i, String title) throws Exception {
        click(row(list(f).getRecyclerView(), i).findViewById(R.id.img_more));
        tap(title);
        return nextStarted(home);
    }

    /** Fills the profile card that every staff form shares, and picks the role. */
    private void fill(Activity form, String first, String last, String email, String phone, String role) throws Exception {
        // The decor view is the root for every lookup, so fields anywhere in the form are reached;
        // the birth date is fixed because no test depends on it.
        View v = form.getWindow().getDecorView();
        type(v, R.id.et_first_name, first);
        type(v, R.id.et_last_name, last);
        type(v, R.id.et_dob, "1990-04-12");
        type(v, R.id.et_phone, phone);
        type(v, R.id.et_Email, email);
        // The role is chosen by opening its list and tapping the entry, and the caller passes the
        // role that form expects, such as TEACHER or DRIVER.
        click(v.findViewById(R.id.tv_role));
        tap(role);
    }

    private JsonObject staffByEmail(String list, String email) {
        // The e-mail is the one value each test sets to something new, so it finds the record just
        // saved; list names the collection, such as "teachers" or "drivers".
        return server.find(list, "emailId", email);
    }

    /** The teachers listed, then the new teacher form opened and filled in for Lena Park. */
    private AddTeacherActivity newTeacherLena(ITeacherFragment f) throws Exception {
        // The two seeded teachers must be listed first, so the new teacher is known to land third
        // in later checks.
        waitForValue(() -> names(f), "Carla Nunez;David Okafor;");
        click(f.getView().findViewById(R.id.fab_create));
        AddTeacherActivity add = Robolectric.buildActivity(AddTeacherActivity.class, nextStarted(home)).setup().get();
        fill(add, "Lena", "Park", "lena@maplegrove.test", "4165550150", "TEACHER");
        // The password and address lie outside the shared card, so they are typed here.
        type(add.getWindow().getDecorView(), R.id.tv_add_password, "Lena@123");
        type(add.getWindow().getDecorView(), R.id.et_address, "12 Maple Street");
        return add;
    }

    /** The teachers are listed; a teacher is added, then edited. */
    @Test
    public void teachers() throws Exception {
        ITeacherFragment f = openTile(R.string.teacher);
        AddTeacherActivity add = newTeacherLena(f);
        click(add.findViewById(R.id.btn_fb_next));
        waitFor(add::isFinishing);
        assertEquals("TEACHER", staffByEmail("teachers", "lena@maplegrove.test").get("role").getAsString());

        // Handing the home activity an OK result for the add form's intent is followed by waiting
        // until Lena appears as the third name.
        shadowOf(home).receiveResult(new Intent(home, AddTeacherActivity.class), Activity.RESULT_OK, null);
        waitForValue(() -> names(f), "Carla Nunez;David Okafor;Lena Park;");
        // Row 2, counting from zero, is Lena, the third name just waited for.
        AddTeacherActivity edit = Robolectric.buildActivity(AddTeacherActivity.class, menu(f, 2, "Edit Staff Data")).setup().get();
        // Typing waits until the edit form shows Lena's first name, the sign her saved data has
        // been filled in.
        waitForValue(() -> text(edit.getWindow().getDecorView(), R.id.et_first_name), "Lena");
        type(edit.getWindow().getDecorView(), R.id.et_last_name, "Kim");
        click(edit.findViewById(R.id.btn_fb_next));
        waitFor(edit::isFinishing);
        assertEquals("Kim", staffByEmail("teachers", "lena@maplegrove.test").get("lastName").getAsString());
    }

    /** A new teacher's first qualification and first experience are removed; the rows after them are saved as typed. */
    @Test
    public void removedRowsLeaveTheOthersAsTyped() throws Exception {
        ITeacherFragment f = openTile(R.string.teacher);
        AddTeacherActivity add = newTeacherLena(f);
        // The form scrolls to its first card as it opens; a finger put down during that scroll stops it instead of tapping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Three rows are typed and the first removed, so the save must hold "B.Ed;M.Ed;", the two
        // later rows with their own text.
        addRowsRemoveFirst(add, R.id.card_qualification, R.id.add_more_qualification, R.id.rv_qualification, "B.Sc", "B.Ed", "M.Ed");
        addRowsRemoveFirst(add, R.id.card_experience, R.id.add_more_experience, R.id.rv_experience, "Oak School", "Cedar School", "Elm School");
        click(add.findViewById(R.id.btn_fb_next));
        waitFor(add::isFinishing);
        JsonObject lena = staffByEmail("teachers", "lena@maplegrove.test");
        assertEquals("B.Ed;M.Ed;", joined(lena.getAsJsonArray("qualifications"), "qualificationName"));
        assertEquals("Cedar School;Elm School;", joined(lena.getAsJsonObject("experienceDetails").getAsJsonArray("experience"), "organizationName"));
    }

    /** Opens a form's card, adds a row for each name and types the name in, then removes the first row. */
    private void addRowsRemoveFirst(Activity form, int card, int addMore, int list, String... names) {
        // The card is touched open before its add-more control is used.
        touch(form, reach(form.findViewById(card)));
        RecyclerView rows = form.findViewById(list);
        for (String name : names) {
            touch(form, reach(form.findViewById(addMore)));
            // The newest row is the last child of the list, and qualification and experience rows
            // both take the name in et_organization_name.
            reach(rows);
            type(rows.getChildAt(rows.getChildCount() - 1), R.id.et_organization_name, name);
        }
        // Removing row 0 only after all rows are typed checks that the remaining rows keep what
        // was typed in them rather than taking a neighbour's text.
        touch(form, reach(rows.getChildAt(0).findViewById(R.id.img_remove)));
        reach(rows);
    }

    /**
     * Joins one field of each array element in order, each followed by a semicolon, for example
     * "Cedar School;Elm School;"; every element must be an object holding that field.
     */
    private static String joined(JsonArray rows, String field) {
        StringBuilder b = new StringBuilder();
        for (JsonElement row : rows) b.append(row.getAsJsonObject().get(field).getAsString()).append(';');
        return b.toString();
    }

    /** A staff member is added with a password, and can then log in with it. */
    @Test
    public void staffMemberCanLogIn() throws Exception {
        IStaffFragment f = openTile(R.string.staff);
        waitForValue(() -> names(f), "Brian Lee;Grace Obi;");
        click(f.getView().findViewById(R.id.fab_create));
        AddStaffActivity add = Robolectric.buildActivity(AddStaffActivity.class, nextStarted(home)).setup().get();
        fill(add, "Omar", "Haddad", "omar@maplegrove.test", "4165550151", "STAFF");
        type(add.getWindow().getDecorView(), R.id.tv_add_password, "Omar@123");
        type(add.getWindow().getDecorView(), R.id.et_position, "Librarian");
        type(add.getWindow().getDecorView(), R.id.et_address, "12 Maple Street");
        click(add.findViewById(R.id.btn_fb_next));
        waitFor(add::isFinishing);
        assertEquals("Librarian", staffByEmail("staff", "omar@maplegrove.test").get("position").getAsString());
        // A successful status from logIn proves the password typed on the form was stored for the
        // new account.
        assertTrue(logIn("omar@maplegrove.test", "Omar@123").isStatus());
    }

    /** An administrator is added and joins the administrators' list. */
    @Test
    public void administrators() throws Exception {
        IAdminFragment f = openTile(R.string.admin);
        waitForValue(() -> names(f), "Alice Morgan;");
        click(f.getView().findViewById(R.id.fab_create));
        AddAdminActivity add = Robolectric.buildActivity(AddAdminActivity.class, nextStarted(home)).setup().get();
        // The administrators' form is given the PRINCIPAL role, and the list is expected to gain
        // Rita after Alice.
        fill(add, "Rita", "Singh", "rita@maplegrove.test", "4165550152", "PRINCIPAL");
        type(add.getWindow().getDecorView(), R.id.tv_add_password, "Rita@123");
        type(add.getWindow().getDecorView(), R.id.et_address, "12 Maple Street");
        click(add.findViewById(R.id.btn_fb_next));
        waitFor(add::isFinishing);
        shadowOf(home).receiveResult(new Intent(home, AddAdminActivity.class), Activity.RESULT_OK, null);
        waitForValue(() -> names(f), "Alice Morgan;Rita Singh;");
    }

    /** A driver is added, the address placed by the geocoder, then edited. */
    @Test
    public void drivers() throws Exception {
        IDriverFragment f = openTile(R.string.driver);
        // Only the first driver is fixed, so the check is startsWith rather than the whole list.
        waitForValue(() -> names(f).startsWith("Evan Price;"), true);
        click(f.getView().findViewById(R.id.fab_create));
        AddDriverActivity add = Robolectric.buildActivity(AddDriverActivity.class, nextStarted(home)).setup().get();
        fill(add, "Sam", "Ortiz", "sam@maplegrove.test", "4165550153", "DRIVER");
        type(add.getWindow().getDecorView(), R.id.et_present_address, "88 Elm Drive");
        type(add.getWindow().getDecorView(), R.id.et_permanant_address, "88 Elm Drive");
        // The save waits until the geoPoints map holds two entries, one for each address typed, so
        // the stored address carries a point.
        waitFor(() -> ((java.util.Map<?, ?>) get(add, "geoPoints")).size() == 2);
        click(add.findViewById(R.id.btn_fb_next));
        waitFor(add::isFinishing);
        JsonObject driver = staffByEmail("drivers", "sam@maplegrove.test");
        // The geocoder's point is stored as one "latitude,longitude" string.
        assertEquals("43.6532,-79.4011", driver.getAsJsonObject("address").get("geoPoint").getAsString());

        shadowOf(home).receiveResult(new Intent(home, AddDriverActivity.class), Activity.RESULT_OK, null);
        waitForValue(() -> names(f).endsWith("Sam Ortiz;"), true);
        // Sam's position in the names list gives his row index, since the number of drivers before
        // him is not fixed.
        AddDriverActivity edit = Robolectric.buildActivity(AddDriverActivity.class, menu(f, java.util.Arrays.asList(names(f).split(";")).indexOf("Sam Ortiz"), "Edit Staff Data")).setup().get();
        waitForValue(() -> text(edit.getWindow().getDecorView(), R.id.et_first_name), "Sam");
        type(edit.getWindow().getDecorView(), R.id.et_phone, "4165550160");
        click(edit.findViewById(R.id.btn_fb_next));
        waitFor(edit::isFinishing);
        assertEquals("4165550160", staffByEmail("drivers", "sam@maplegrove.test").get("phoneNo").getAsString());
    }

    /** A touch on a driver row's menu icon opens that row's menu, whose Edit opens that driver's form. */
    @Test
    public void driverRowMenuOpensOnATouch() throws Exception {
        IDriverFragment f = openTile(R.string.driver);
        waitForValue(() -> names(f).startsWith("Evan Price;"), true);
        RecyclerView drivers = list(f).getRecyclerView();
        // The layout request and settle let the rows be laid out as the screen draws them, so the
        // view holder at position 0 is the one on screen.
        drivers.requestLayout(); // the rows as the screen lays them out
        settle();
        View evan = drivers.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Evan Price", text(evan, R.id.txt_driver_name));
        touch(home, evan.findViewById(R.id.img_more));
        // The application shadow reports the most recent popup window, which must be showing for
        // the touch to count as having opened the menu.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the touch on Evan Price's menu icon opened no menu", menu != null && menu.isShowing());
        tap("Edit Staff Data");
        AddDriverActivity edit = Robolectric.buildActivity(AddDriverActivity.class, nextStarted(home)).setup().get();
        waitForValue(() -> text(edit.getWindow().getDecorView(), R.id.et_first_name), "Evan");
    }

    /** The driver form opens on its profile; a touch on its header closes it, and a touch on the emergency contact's header opens that section. */
    @Test
    public void driverFormSectionsCloseAndOpenOnATouch() throws Exception {
        IDriverFragment f = openTile(R.string.driver);
        waitForValue(() -> names(f).startsWith("Evan Price;"), true);
        click(f.getView().findViewById(R.id.fab_create));
        AddDriverActivity add = Robolectric.buildActivity(AddDriverActivity.class, nextStarted(home)).setup().get();
        // The form scrolls to its first card as it opens; a finger put down during that scroll stops it instead of tapping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View firstName = add.findViewById(R.id.et_first_name);
        assertTrue("the form opened without its profile's first name", firstName.isShown());
        touch(add, add.findViewById(R.id.card_profile_info));
        assertFalse("the touch on the open Profile header left its first name on screen", firstName.isShown());
        touch(add, add.findViewById(R.id.card_emergency_contact));
        assertTrue("the touch on the Emergency Contact header did not show its first name", add.findViewById(R.id.et_ec_first_name).isShown());
        assertTrue("the touch on the Emergency Contact header did not show its phone", add.findViewById(R.id.et_ec_phone).isShown());
    }

    /** A teacher's bus boardings between two dates. */
    @Test
    public void staffBusHistory() throws Exception {
        ITeacherFragment f = openTile(R.string.teacher);
        waitForValue(() -> names(f), "Carla Nunez;David Okafor;");
        // Row 0 is Carla Nunez, going by the order just waited for.
        TeacherTransportationActivity bus = Robolectric.buildActivity(TeacherTransportationActivity.class, menu(f, 0, "Transport History")).setup().get();
        click(bus.findViewById(R.id.txt_date));
        pickDate(2026, 9, 1);
        click(bus.findViewById(R.id.txt_to_date));
        // The range 1 to 30 September 2026 holds exactly one boarding, the single row expected
        // below.
        pickDate(2026, 9, 30);
        SuperRecyclerView trips = bus.findViewById(R.id.recyclerView);
        waitForValue(() -> rows(trips.getRecyclerView().getAdapter()), 1);
    }

    /** A teacher is moved into the next school year. */
    @Test
    public void moveStaffToNextYear() throws Exception {
        IPromoteStaffFragment f = openTile(R.string.moving_staff);
        // The teacher filter is set only once both the staff results and the school years are
        // loaded.
        waitFor(() -> loaded(f, "results") && loaded(f, "yearBeans"));
        ((RadioButton) f.getView().findViewById(R.id.rb_teacher)).setChecked(true);
        SuperRecyclerView staff = f.getView().findViewById(R.id.recyclerView);
        waitForValue(() -> rows(staff.getRecyclerView().getAdapter()), 2);
        click(row(staff.getRecyclerView(), 0));
        click(f.getView().findViewById(R.id.linear_year_promote));
        tap("2027-2028");
        click(f.getView().findViewById(R.id.cardv_transfer_staff_raw));
        // A JsonElement passed to String.valueOf gives its JSON form, hence the quotes; a missing
        // schoolYear gives "null", so the wait ends only when t1 has moved.
        waitForValue(() -> String.valueOf(server.find("teachers", "teacherId", "t1").get("schoolYear")), "\"2027-2028\"");
        // Only the first row was selected, and t2 is still found on the server afterwards.
        assertNotNull(server.find("teachers", "teacherId", "t2"));
    }
}
