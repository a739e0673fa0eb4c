/*
 * Builds the appointments page of the dashboard. onCreateView inflates the layout and binds its
 * views through ButterKnife. onActivityCreated then fills a ViewPager with three child fragments,
 * whose titles the TabLayout turns into tabs. The floating button opens CreateAppointmentActivity.
 * The Unbinder made in onCreateView is held until onDestroyView releases it, so the bound fields
 * are usable only between those two callbacks.
 */
package ca.elvenix.SmartSchool.appointment;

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
import ca.elvenix.SmartSchool.appointment.past.PastAppointmentFragment;
import ca.elvenix.SmartSchool.appointment.schedule.ScheduleAppointmentFragment;
import ca.elvenix.SmartSchool.appointment.upcoming.UpcomingAppointmentFragment;
import ca.elvenix.SmartSchool.counter.BadgeCountTracker;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Appointments screen of the dashboard: tabs for upcoming appointments, the calendar of scheduled
 * ones and past ones, and a button that books a new appointment. Opening it clears the
 * appointment badge.
 */
public class AppointmentMainFragment extends Fragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.fab_create)
    FloatingActionButton fabCreate;
    /**
     * Returned by ButterKnife.bind in onCreateView; releasing it in onDestroyView nulls the three
     * view fields above.
     */
    Unbinder unbinder;

    public AppointmentMainFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appointment_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs once the host activity exists. The host is cast to HomeActivity, so placing this
     * fragment in any other activity throws ClassCastException.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.appointment));
        BadgeCountTracker.saveAppointmentBadgeCounter(getActivity(), 0);

        // The child fragment manager nests the tab fragments inside this fragment, so they follow
        // its lifecycle rather than the activity's.
        PagerAdapters adapters = new PagerAdapters(getChildFragmentManager());
        // The order of the addFragment calls fixes the tab order: position 0 is upcoming, 1 is
        // schedule, 2 is past.
        adapters.addFragment(new UpcomingAppointmentFragment(), getString(R.string.upcoming));
        adapters.addFragment(new ScheduleAppointmentFragment(), getString(R.string.schedule));
        adapters.addFragment(new PastAppointmentFragment(), getString(R.string.past));
        viewPager.setAdapter(adapters);
        // Must come after setAdapter, because setupWithViewPager builds one tab per page and takes
        // each label from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.fab_create)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), CreateAppointmentActivity.class));
        // overridePendingTransition applies the enter and leave animations to the activity start
        // just requested, so it has to follow startActivity directly.
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.enter, R.anim.leave);
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists that addFragment appends to together, so
     * index i of each list belongs to the same page.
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

        /**
         * FragmentPagerAdapter asks for a position only when its manager does not already hold
         * that page's fragment. A position outside 0..getCount()-1 throws
         * IndexOutOfBoundsException.
         */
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
        // The fragment instance can outlive its view, so the bound views are released whenever the
        // view is torn down; the binding can be cleared only once.
        unbinder.unbind();
    }
}
