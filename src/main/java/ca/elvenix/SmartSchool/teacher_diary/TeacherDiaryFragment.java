/*
 * Hosts the teacher diary screen: two swipeable tabs, one for personal notes and one for student
 * notes, plus a floating action menu that opens the screen for adding each kind of note.
 * onCreateView inflates the layout and binds the views. onActivityCreated sets the action bar
 * titles and then builds the pager, so the views must already be bound by then. onDestroyView
 * releases those bindings, and the menu's click handler launches the add-note activities.
 */
package ca.elvenix.SmartSchool.teacher_diary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.teacher_diary.personal_notes.PersonalNotesFragment;
import ca.elvenix.SmartSchool.teacher_diary.personal_notes.add.AddPersonalNotesActivity;
import ca.elvenix.SmartSchool.teacher_diary.student_notes.StudentsNotesFragment;
import ca.elvenix.SmartSchool.teacher_diary.student_notes.add.AddStudentNotesActivity;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Must be shown inside a HomeActivity, because the lifecycle callbacks cast the host activity to
 * that class.
 */
public class TeacherDiaryFragment extends Fragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.fab_menu)
    FloatingActionMenu fabMenu;

    /**
     * Holds the binding made in onCreateView so that onDestroyView can clear it; unbinding twice
     * throws IllegalStateException.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_diary_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);


        return view;
    }

    /**
     * The pager is built here rather than in onCreateView because it needs the host activity; the
     * title and subtitle casts throw ClassCastException if the host is not a HomeActivity.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        ((HomeActivity) getActivity()).setActionBarSubTitle(getString(R.string.teacher_diary));
        ((HomeActivity) getActivity()).setActionBarTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName());
        initViewPagerAndTabs();
        super.onActivityCreated(savedInstanceState);
    }

    //============================================initViewPagerAndTabs=======================================
    private void initViewPagerAndTabs() {
        // Uses the child fragment manager so the two tab fragments belong to this fragment, not to
        // the activity.
        PagerAdapters verticalAdapters = new PagerAdapters(getChildFragmentManager());
        verticalAdapters.addFragment(new PersonalNotesFragment(), getString(R.string.personal_notes));
        verticalAdapters.addFragment(new StudentsNotesFragment(), getString(R.string.student_notes));
        // Both pages are added before the adapter is attached, so getCount is already 2 when the
        // pager first asks for it.
        viewPager.setAdapter(verticalAdapters);
        // Runs after setAdapter so that TabLayout builds one tab per page, using the adapter's
        // getPageTitle for each label.
        tabLayout.setupWithViewPager(viewPager);
    }

    //====================================PagerAdapters=============================================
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


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Both menu entries share this handler, which closes the menu with animation, opens the
     * matching add screen and applies the enter and leave transition; any other view id is
     * ignored.
     */
    @OnClick({R.id.fab_personal_notes, R.id.fab_student_notes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab_personal_notes:
                fabMenu.close(true);
                startActivity(new Intent(getActivity(), AddPersonalNotesActivity.class));
                getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
                break;
            case R.id.fab_student_notes:
                fabMenu.close(true);
                startActivity(new Intent(getActivity(), AddStudentNotesActivity.class));
                getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
                break;
        }
    }

    /**
     * Asks HomeActivity to reload its fragment only when an OK result arrives for request code
     * 111; the null check skips this if the fragment has already left its activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 111) {
            if (getActivity() != null) {
                ((HomeActivity) getActivity()).reloadFragment();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
