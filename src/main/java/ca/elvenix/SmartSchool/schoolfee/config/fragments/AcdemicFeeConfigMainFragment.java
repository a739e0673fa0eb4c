/*
 * Shows the fee configuration screen as five tabbed pages hosted by a HomeActivity, which it casts
 * to and would fail on with any other host. onCreateView binds the views, keeps the arguments and
 * sets the subtitle. onActivityCreated then registers the fragment for reloads and builds the
 * pager, and each reload rebuilds the adapter from new page instances.
 */
package ca.elvenix.SmartSchool.schoolfee.config.fragments;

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

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the academic fee configuration pages in a ViewPager with tabs: installments, school
 * level, transportation, late fee and grade level.
 */
public class AcdemicFeeConfigMainFragment extends Fragment implements OnReloadListener {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Set in onCreateView and read later by initViewPagerAndTabs. Only whether it is non-null
     * matters, not its contents.
     */
    Bundle extras;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_acdemic_fee_config_main, container, false);
        ButterKnife.bind(this, v);
        extras = getArguments();
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.fee_configs));
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setOnReloadListener(this);
        initViewPagerAndTabs();
    }

    private void initViewPagerAndTabs() {
        // The child fragment manager is used because the pages live inside this fragment, not the
        // activity.
        PagerAdapters adapter = new PagerAdapters(getChildFragmentManager());
        // The add order fixes the tab positions 0 to 4, and the jump to position 1 below relies on
        // school level being added second.
        adapter.addFragment(new InstallmentsFragment(), getString(R.string.installment));
        adapter.addFragment(new SchoolLevelFragment(), getString(R.string.school_level));
        adapter.addFragment(new TransporatationLevelFragment(), getString(R.string.transportation_name));
        adapter.addFragment(new LateFeeLevelFragment(), getString(R.string.late_fee));
        adapter.addFragment(new GradeLevelFragment(), getString(R.string.grade_level));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        // Arguments open the school level page, as in the advance-fee twin.
        if (extras != null) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onReload(String value) {
        // The value is ignored. A new adapter with new pages replaces the old one, and if
        // arguments exist the pager again moves to school level.
        initViewPagerAndTabs();
    }

    /**
     * Keeps pages and titles in two lists that share an index, so addFragment must stay the only
     * way to add. Positions past the end throw from List.get.
     */
    static class PagerAdapters extends FragmentPagerAdapter {
        private final List<Fragment> fragmentList = new ArrayList<>();
        private final List<String> fragmentTitleList = new ArrayList<>();

        public PagerAdapters(FragmentManager fm) {
            super(fm);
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
