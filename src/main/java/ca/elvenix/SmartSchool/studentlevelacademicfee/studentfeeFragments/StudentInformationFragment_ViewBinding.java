/*
 * Connects a StudentInformationFragment to its inflated layout by filling its tabLayout and
 * viewPager fields from the source view, and clears both in unbind.
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee.studentfeeFragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.SmartSchool.R;

import com.google.android.material.tabs.TabLayout;

public class StudentInformationFragment_ViewBinding implements Unbinder {
    private StudentInformationFragment target;

    public StudentInformationFragment_ViewBinding(StudentInformationFragment target, View source) {
        this.target = target;

        // Throws, naming the field, if either id is missing or holds a view of another type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentInformationFragment target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
