/*
 * Drives the app-level and user-level permission screens and checks their effects. Those effects
 * are read from the server's schoolPermissions, staff and teachers records, from the credential
 * the app holds, from an API call made after a logout of all users, and from the dashboard tiles a
 * user sees on login. Tests wait for the view animator's child at index 1 before acting. The
 * phone-sized tests act by touch through touchInWindow and check which sections are visible
 * through openSections.
 */
package ca.elvenix.SmartSchool.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ViewAnimator;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.acadamic.AcadamicYearFragment;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;

/**
 * Reads and changes the server's stored JSON, via the screens and helpers inherited from
 * ConfigScreens.
 */
public class PermissionsTest extends ConfigScreens {

    /**
     * The school's id, used as the key of its permission record and as the argument of the
     * school-info API call.
     */
    private static final String SCHOOL = "5f1a00000000000000000001";

    /** The school's app and module switches are saved for the whole school. */
    @Test
    public void savesSchoolPermissions() throws Exception {
        open(R.string.app_level_configs);
        waitFor(() -> ((ViewAnimator) view(R.id.viewAnimator)).getDisplayedChild() == 1);
        CheckBox homework = view(R.id.chk_teacher_homework);
        // The homework switch starts checked, as loaded for the school, before the test turns it
        // off.
        assertTrue(homework.isChecked());
        homework.setChecked(false);
        ((CheckBox) view(R.id.chk_app_iot)).setChecked(true);
        click(R.id.btn_update);

        waitFor(() -> "School permissions updated".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject school = server.find("schoolPermissions", "schoolId", SCHOOL);
        assertFalse(school.getAsJsonObject("teacherModules").get("homework").getAsBoolean());
        assertTrue(school.getAsJsonObject("apps").get("iot").getAsBoolean());
        // The parent fee switch was not touched and must still be stored as on, so Update sends
        // every switch, not only changed ones.
        assertTrue(school.getAsJsonObject("parentModules").get("fee").getAsBoolean());
        // The credential the app holds must also read homework off after the update, not only the
        // server.
        assertFalse(SmartSchoolApp.getInstance().getCredential().getResult().getSchoolPermissions().getTeacherModules().isHomework());
    }

    /** On a phone, by touch: Next walks the sections; Previous on Job opens IoT alone, and Previous on App Communication alone. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void previousOpensTheSectionBefore() throws Exception {
        open(R.string.app_level_configs);
        waitFor(() -> ((ViewAnimator) view(R.id.viewAnimator)).getDisplayedChild() == 1);
        // Next is pressed from the teacher, parent, driver and IoT sections to reach Job; Previous
        // there must leave only the IoT section open.
        for (int id : new int[] {R.id.btn_next, R.id.btn_parent_next, R.id.btn_driver_next, R.id.btn_iot_next, R.id.btn_job_previous}) touchInWindow(id);
        // openSections ends each name with a space, so a single open section reads as its name
        // plus one space.
        assertEquals("layout_iot_module ", openSections());
        // From IoT, Next is pressed through Job and Communication to reach App; Previous there
        // must leave only Communication open.
        for (int id : new int[] {R.id.btn_iot_next, R.id.btn_job_next, R.id.btn_communication_next, R.id.btn_app_previous}) touchInWindow(id);
        assertEquals("layout_communication_module ", openSections());
    }

    /** On a phone, by touch: the parents' Session time-out left empty is saved as 0. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void savesAnEmptyParentSessionTimeOutAsZero() throws Exception {
        open(R.string.app_level_configs);
        waitFor(() -> ((ViewAnimator) view(R.id.viewAnimator)).getDisplayedChild() == 1);
        // The parent session time-out field is emptied, which must be stored as 0 rather than
        // refused.
        type(R.id.et_parent_session_time_out, "");
        touchInWindow(R.id.btn_update);

        waitFor(() -> "School permissions updated".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.find("schoolPermissions", "schoolId", SCHOOL).getAsJsonObject("parentModules").get("sessionTimeOut").getAsInt());
    }

    /** Scrolls the view into the window, as a finger would, and touches it. */
    private void touchInWindow(int id) {
        touch(home, reach(view(id)));
    }

    /** The app-level sections now open. */
    private String openSections() {
        // Collects the resource entry names of the app-level section layouts that are visible, in
        // the fixed order listed, each followed by a space; for example, IoT alone gives
        // "layout_iot_module ".
        StringBuilder open = new StringBuilder();
        for (int id : new int[] {R.id.layout_teacher_module, R.id.layout_parent_module, R.id.layout_driver_module, R.id.layout_iot_module,
                R.id.layout_job_module, R.id.layout_communication_module, R.id.layout_app_module}) {
            if (view(id).getVisibility() == View.VISIBLE) open.append(home.getResources().getResourceEntryName(id)).append(' ');
        }
        return open.toString();
    }

    /** Every user of the school is logged out, the administrator's own session with them. */
    @Test
    public void logsOutEveryUser() throws Exception {
        open(R.string.app_level_configs);
        click(R.id.btn_logout_all_users);
        waitFor(() -> "All users of the school have been logged out".equals(ShadowToast.getTextOfLatestToast()));
        // After the logout, the app's own API call with the administrator's credentials must get
        // HTTP 401, so that session was ended too.
        assertEquals(401, SmartSchoolApp.getInstance().getApi().getSchoolInfoById(SCHOOL).execute().code());
    }

    /** One staff member is given a module; the member's other modules stay as they were. */
    @Test
    public void setsStaffMemberPermissions() throws Exception {
        open(R.string.user_level_configs);
        waitFor(() -> ((ViewAnimator) view(R.id.viewAnimator)).getDisplayedChild() == 1);
        click(R.id.linear_user_type);
        pick("listPopupWindow", home.getString(R.string.staff));
        click(R.id.linear_teacher_name);
        // Entries in the name popup read as id, a dash, then the name.
        pick("listPopupWindow", "st2 - Brian Lee");
        CheckBox academicYear = view(R.id.chk_acedamic_year);
        // The staff member's stored modules are shown before the change: academic year off and
        // grades on.
        assertFalse(academicYear.isChecked());
        assertTrue(((CheckBox) view(R.id.chk_grades)).isChecked());
        academicYear.setChecked(true);
        click(R.id.btn_update);

        // The update is awaited until the stored academicYear flag turns true.
        waitFor(() -> server.find("staff", "staffId", "st2").getAsJsonObject("userPermissions")
                .getAsJsonObject("adminModules").get("academicYear").getAsBoolean());
        JsonObject modules = server.find("staff", "staffId", "st2").getAsJsonObject("userPermissions").getAsJsonObject("adminModules");
        assertTrue(modules.get("grades").getAsBoolean());
        // Configuration stays off and grades stays on, so only the chosen module changed.
        assertFalse(modules.get("configuration").getAsBoolean());
    }

    /** On a phone, by touch: a teacher's Session time-out typed and saved with Update is what the server stores. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void savesTeacherSessionTimeOut() throws Exception {
        open(R.string.user_level_configs);
        waitFor(() -> ((ViewAnimator) view(R.id.viewAnimator)).getDisplayedChild() == 1);
        touchInWindow(R.id.linear_user_type);
        pick("listPopupWindow", home.getString(R.string.teacher));
        touchInWindow(R.id.linear_teacher_name);
        pick("listPopupWindow", "t1 - Carla Nunez");
        type(R.id.et_teacher_session_time_out, "20");
        touchInWindow(R.id.btn_update);

        // The toast names the user by first name only.
        waitFor(() -> "Permissions of Carla updated".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(20, server.find("teachers", "teacherId", "t1").getAsJsonObject("userPermissions")
                .getAsJsonObject("teacherModules").get("sessionTimeOut").getAsInt());
    }

    /** On a phone, by touch: a staff member's Teacher permission shows as stored, and Update keeps it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void keepsStaffMemberTeacherPermission() throws Exception {
        // The stored teacher flag is set before the screen opens, so the checkbox shows what was
        // loaded from the server.
        server.find("staff", "staffId", "st2").getAsJsonObject("userPermissions").getAsJsonObject("adminModules").addProperty("teacher", true);
        open(R.string.user_level_configs);
        waitFor(() -> ((ViewAnimator) view(R.id.viewAnimator)).getDisplayedChild() == 1);
        touchInWindow(R.id.linear_user_type);
        pick("listPopupWindow", home.getString(R.string.staff));
        touchInWindow(R.id.linear_teacher_name);
        pick("listPopupWindow", "st2 - Brian Lee");
        assertTrue(((CheckBox) view(R.id.chk_Teacher)).isChecked());
        touchInWindow(R.id.btn_update);

        waitFor(() -> "Permissions of Brian updated".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.find("staff", "staffId", "st2").getAsJsonObject("userPermissions")
                .getAsJsonObject("adminModules").get("teacher").getAsBoolean());
    }

    /** A dashboard tile shows only when both the school and the user allow its module; it opens its screen. */
    @Test
    public void tileNeedsSchoolAndUser() throws Exception {
        // These are the stored records themselves; the test relies on changes made to them being
        // what the next login reads.
        JsonObject user = server.find("staff", "staffId", "st2").getAsJsonObject("userPermissions").getAsJsonObject("adminModules");
        JsonObject school = server.find("schoolPermissions", "schoolId", SCHOOL).getAsJsonObject("adminModules");
        String academicYear = SmartSchoolApp.getInstance().getString(R.string.acedmic_year);
        // With the user's academic-year flag off, the dashboard has no Academic Year tile.
        assertFalse(dashboardOf("clerk@maplegrove.test", "Clerk@123").contains(academicYear));

        user.addProperty("academicYear", true);
        // Once the user is allowed too, the tile shows, and tapping it opens AcadamicYearFragment.
        assertTrue(dashboardOf("clerk@maplegrove.test", "Clerk@123").contains(academicYear));
        tap(R.string.acedmic_year);
        assertTrue(shown() instanceof AcadamicYearFragment);

        school.addProperty("academicYear", false);
        // Turning the module off for the school hides the tile again, although the user still
        // allows it.
        assertFalse(dashboardOf("clerk@maplegrove.test", "Clerk@123").contains(academicYear));
    }
}
