/*
 * Builds a two-page tabbed pager inside the home screen. onCreateView inflates the layout and
 * binds the tab and pager fields, onActivityCreated sets the host's subtitle and creates the
 * pages, and onDestroyView releases the bindings. The pager is set up only after the view exists,
 * because it uses the bound fields.
 */
package ca.elvenix.SmartSchool.classSchedule;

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
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.grade.assign.time_table.TimeTableFragment;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Class schedule screen with two tabs: the teachers holding each period of a class on a day, and
 * the class timetable with its primary and support teachers. Each tab picks its own grade and
 * section.
 */
public class ClassScheduleFragment extends Fragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    Unbinder unbinder;

    public ClassScheduleFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_class_schedule, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The host must be HomeActivity; any other activity makes this cast throw.
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.classSchedule));
        initViewPagerAndTabs();
    }

    private void initViewPagerAndTabs() {
        // Pages belong to this fragment's child manager, so they go away with it.
        PagerAdapters adapters = new PagerAdapters(getChildFragmentManager());
        // Tab order follows add order: position 0 is the teachers' schedule and position 1 the
        // timetable.
        adapters.addFragment(new TeachersClassSchduleFragment(), getString(R.string.teachers_schedule));
        adapters.addFragment(new TimeTableFragment(), getString(R.string.time_table));
        viewPager.setAdapter(adapters);
        // Called after setAdapter so the tabs take the adapter's page count and titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    static class PagerAdapters extends FragmentPagerAdapter {
        /**
         * addFragment keeps these two lists in step, so a page and its title share an index, and
         * getItem and getPageTitle read the same position.
         */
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
        // Drops the references to this view's widgets; a second unbind on the same binding throws.
        unbinder.unbind();
    }
}
