package ca.elvenix.SmartSchool.userinfo.teacher.add;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.userinfo.AddStaffProfileActivity;
import ca.elvenix.SmartSchool.userinfo.teacher.adapter.ExperienceAdapter;

import java.util.Arrays;

/**
 * Adds a teacher, or edits one, with the complete staff profile. The teacher is saved with group
 * type STAFF, and with user type and role TEACHER, which is fixed, so the role row is hidden.
 */
public class AddTeacherActivity extends AddStaffProfileActivity {
    @BindView(R.id.teacher_profile_pic)
    ImageView teacherProfilePic;
    @BindView(R.id.linear_role)
    LinearLayout linear_role;

    public AddTeacherActivity() {
        super(R.layout.activity_add_teacher, R.string.teacher, "teacher", "TEACHER",
                Arrays.asList("TEACHER"), "STAFF");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A teacher's role is fixed, so its row is not shown.
        linear_role.setVisibility(View.GONE);
    }

    @Override
    protected ImageView profilePic() {
        return teacherProfilePic;
    }

    /**
     * The experience rows' month picker belongs to this screen.
     */
    @Override
    protected ExperienceAdapter newExperienceAdapter() {
        return new ExperienceAdapter(this, true);
    }
}
