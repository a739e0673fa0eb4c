package ca.elvenix.SmartSchool.userinfo.admin.add;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.userinfo.AddStaffProfileActivity;

import java.util.Arrays;

/**
 * Adds an administrator, or edits one, with the complete staff profile. Administrators are staff
 * whose group type is ADMIN; the role drop-down offers ADMIN, PRINCIPAL, TEACHER and STAFF, and a
 * new one starts as ADMIN.
 */
public class AddAdminActivity extends AddStaffProfileActivity {

    public AddAdminActivity() {
        super(R.layout.activity_add_admin, R.string.admin, "admin", "ADMIN",
                Arrays.asList("ADMIN", "PRINCIPAL", "TEACHER", "STAFF"), "ADMIN");
    }
}
