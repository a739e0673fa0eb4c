package ca.elvenix.SmartSchool.userinfo.staff.add;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.userinfo.AddStaffProfileActivity;

import java.util.Arrays;

/**
 * Adds a non-teaching staff member, or edits one, with the complete staff profile. The member is
 * saved with group type STAFF; the role drop-down offers STAFF and TEACHER, and a new one starts
 * as STAFF.
 */
public class AddStaffActivity extends AddStaffProfileActivity {

    public AddStaffActivity() {
        super(R.layout.activity_add_staff, R.string.staff, "staff", "STAFF",
                Arrays.asList("STAFF", "TEACHER"), "STAFF");
    }
}
