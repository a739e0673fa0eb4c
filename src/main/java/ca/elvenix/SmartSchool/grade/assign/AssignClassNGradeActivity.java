/*
 * Shows one class of a grade as two swipeable tabs, students then teachers, under the school's
 * header. onCreate reads grade_id and class_id before building the header and tabs, because both
 * use them, and withIds copies the pair into each tab's arguments. The add button starts the
 * teacher assignment screen through the teachers fragment, so that fragment receives its result. A
 * session renewal result comes back to this activity instead and is forwarded to whichever tab
 * last registered through setOnReloadListener.
 */
package ca.elvenix.SmartSchool.grade.assign;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.App_Constants;
import ca.elvenix.SmartSchool.app.BaseActivity;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.grade.assign.student.StudentsFragment;
import ca.elvenix.SmartSchool.grade.assign.teacher.TeachersFragment;
import ca.elvenix.SmartSchool.grade.assign.teacher.add.AssignTeacherActivity;
import ca.elvenix.SmartSchool.server.APIError;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened from a class of the grade list with extras grade_id and class_id. Two tabs, the class's
 * students and the teachers assigned to its periods, each get both ids as arguments. With the
 * teachers tab shown, the add button assigns a teacher to one of the class's periods.
 */
public class AssignClassNGradeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.fab_assign_teacher)
    FloatingActionButton fabAssignTeacher;

    /**
     * Both ids come from the launching intent. If an extra is absent the value is null, and it is
     * shown as "null" in the subtitle and passed on unchanged.
     */
    private String gradeId, classId;
    /**
     * Set by the tabs. It stays null until one registers, and until then renewal results are
     * dropped.
     */
    private OnReloadListener onReloadListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_class_n_grade);
        ButterKnife.bind(this);

        gradeId = getIntent().getStringExtra("grade_id");
        classId = getIntent().getStringExtra("class_id");

        setHeaderInfo();
        initViewPagerAndTabs();
    }

    private void setHeaderInfo() {
        setSupportActionBar(toolbar);
        // When no admin record is held, the title falls back to the app name.
        if (SmartSchoolApp.getInstance().getAdmin() != null) {
            getSupportActionBar().setTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName() + " " + SmartSchoolApp.getInstance().getAdmin().getSchoolYear());
        } else {
            getSupportActionBar().setTitle(getString(R.string.app_name));
        }
        // The subtitle names the class, for example "Grade 1 - A".
        getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.grade) + " " + gradeId + " - " + classId + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initViewPagerAndTabs() {
        // The order of addFragment calls fixes the positions: students is 0 and teachers is 1,
        // which the page listener relies on.
        PagerAdapters adapters = new PagerAdapters(getSupportFragmentManager());
        adapters.addFragment(withIds(new StudentsFragment()), getString(R.string.students));
        adapters.addFragment(withIds(new TeachersFragment()), getString(R.string.teachers));
        viewPager.setAdapter(adapters);
        tabLayout.setupWithViewPager(viewPager);
        // Only page changes fire this listener, so on first show the button keeps the visibility
        // set in its layout.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The students tab has its own add button.
                fabAssignTeacher.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Sets fresh arguments on the given fragment and returns it, so the call can wrap the
     * constructor inline.
     */
    private Fragment withIds(Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putString("grade_id", gradeId);
        bundle.putString("class_id", classId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.fab_assign_teacher)
    public void onViewClicked() {
        // Started from the teachers tab, which reloads its list on result 2022.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TeachersFragment) {
                // Calling startActivityForResult on the fragment rather than on the activity sends
                // the result to that fragment's onActivityResult. Every TeachersFragment held by
                // the manager gets its own launch.
                fragment.startActivityForResult(new Intent(this, AssignTeacherActivity.class)
                        .putExtra("grade_id", gradeId).putExtra("class_id", classId), App_Constants.UPDATE_LISTING);
                // Custom enter and leave animations replace the default transition.
                overridePendingTransition(R.anim.enter, R.anim.leave);
            }
        }
    }

    /**
     * The tab that registered last receives the retry after a renewed session.
     */
    public void setOnReloadListener(OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call comes first because it forwards the results of requests the tabs started
        // themselves.
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful renewal that carries data is forwarded, and the "api" extra is passed
        // to the listener as given.
        if (requestCode == APIError.UPDATE_TOKEN && resultCode == RESULT_OK && data != null) {
            if (onReloadListener != null) {
                onReloadListener.onReload(data.getStringExtra("api"));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Two parallel lists indexed by page position. addFragment keeps them the same length, so
     * getItem and getPageTitle always agree.
     */
    static class PagerAdapters extends FragmentPagerAdapter {
        private final List<Fragment> fragmentList = new ArrayList<>();
        private final List<String> fragmentTitleList = new ArrayList<>();

        public PagerAdapters(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public void addFragment(Fragment fragment, String title) {
            fragmentList.add(fragment);
            fragmentTitleList.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentTitleList.get(position);
        }
    }
}
