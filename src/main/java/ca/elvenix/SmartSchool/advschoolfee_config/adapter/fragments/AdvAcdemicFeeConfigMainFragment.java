/*
 * Hosts the advance-fee configuration screen as six swipeable tabs, each a child fragment, and
 * sets the action bar subtitle. The view is inflated and bound in onCreateView. The pager and tabs
 * are built in onActivityCreated, and the same build runs again on refresh or reload with new
 * fragment instances. Selecting one of several tabs sends a local broadcast named for that tab.
 * While resumed, the fragment listens for those same broadcasts with a single receiver that it
 * registers in onResume and removes in onPause.
 */
package ca.elvenix.SmartSchool.advschoolfee_config.adapter.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.App_Constants;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class AdvAcdemicFeeConfigMainFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    MyReceiver receiver;
    Bundle extras;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_acdemic_fee_config_main, container, false);
        ButterKnife.bind(this, v);
        // Any non-null argument bundle, whatever it holds, later makes the pager open on the
        // second tab.
        extras = getArguments();
        setHeaderInfo();
        return v;
    }

    /**
     * Assumes the host is HomeActivity with a support action bar; the small tags passed through
     * Html.fromHtml make the subtitle render smaller.
     */
    private void setHeaderInfo() {

        ((HomeActivity) getActivity()).getSupportActionBar().
                setSubtitle(Html.fromHtml("<small>" + getString(R.string.advance_fee) + "</small>"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so tabLayout and viewPager are already bound here.
        initViewPagerAndTabs();

    }


    private void initViewPagerAndTabs() {
        // The child fragment manager scopes the tab fragments to this fragment. The order of the
        // calls below fixes the positions the tab listener tests, from 0 for installments to 5 for
        // grade discounts.
        PagerAdapters adapter = new PagerAdapters(getChildFragmentManager());
        adapter.addFragment(new AdvInstallmentsFragment(), getString(R.string.installment));
        adapter.addFragment(new AdvSchoolLevelFragment(), getString(R.string.school_level));
        adapter.addFragment(new AdvTransporatationLevelFragment(), getString(R.string.transportation_name));
        adapter.addFragment(new AdvLateFeeLevelFragment(), getString(R.string.late_fee));
        adapter.addFragment(new AdvGradeLevelFragment(), getString(R.string.grade_level));
        adapter.addFragment(new AdvGradeDiscountsFragment(), getString(R.string.grade_discounts));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        if(extras !=null){
            // Jumps to the school-level tab; tabLayout is already linked, so its selected tab
            // follows the pager.
            viewPager.setCurrentItem(1);
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each matched position selects its page and broadcasts its refresh action;
                // position 4, the grade-level tab, matches no branch and sends nothing. Because
                // this fragment registers for the same actions, its own receiver also gets each of
                // these broadcasts.
                if (tab.getPosition() == 0) {

                    viewPager.setCurrentItem(tab.getPosition());
                    LocalBroadcastManager.getInstance(getActivity()).
                            sendBroadcast(new Intent(App_Constants.INSTALLMENTS_REFRESH));

                } else
                if (tab.getPosition() == 1) {

                    viewPager.setCurrentItem(tab.getPosition());
                    LocalBroadcastManager.getInstance(getActivity()).
                            sendBroadcast(new Intent(App_Constants.SCHOOLLEVEL_REFRESH));

                }else
                if (tab.getPosition() == 2) {

                    viewPager.setCurrentItem(tab.getPosition());
                    LocalBroadcastManager.getInstance(getActivity()).
                            sendBroadcast(new Intent(App_Constants.TRANSPORTATION_REFRESH));

                } else
                if (tab.getPosition() == 3) {

                    viewPager.setCurrentItem(tab.getPosition());
                    LocalBroadcastManager.getInstance(getActivity()).
                            sendBroadcast(new Intent(App_Constants.LATEFEE_REFRESH));

                } else
                if (tab.getPosition() == 5) {

                    viewPager.setCurrentItem(tab.getPosition());
                    LocalBroadcastManager.getInstance(getActivity()).
                            sendBroadcast(new Intent(App_Constants.GRADEDISCOUNTS_REFRESH));

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @Override
    public void onRefresh() {
        // Rebuilds the pager from scratch, creating new instances of all six tab fragments and
        // setting a new adapter.
        initViewPagerAndTabs();
    }

    @Override
    public void onReload(String value) {
        // The reload value is not read; any reload rebuilds the tabs the same way a swipe refresh
        // does.
        initViewPagerAndTabs();
    }

    /**
     * Keeps fragments and titles in two parallel lists, so the fragment at index i has the title
     * at index i; every page must be added before the adapter is set on the pager.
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
            // Returns the instance added earlier instead of creating one, so each page keeps the
            // object passed to addFragment.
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


    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every received action, whichever of the five it is, takes the same path into
            // refresh.
            refresh();
        }
    }

    public void refresh() {
    }

    @Override
    public void onResume() {

        // One receiver serves five filters, one per tab action; a new receiver is created on each
        // resume because onPause drops the previous one.
        receiver = new MyReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter(App_Constants.INSTALLMENTS_REFRESH));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter(App_Constants.SCHOOLLEVEL_REFRESH));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter(App_Constants.TRANSPORTATION_REFRESH));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter(App_Constants.LATEFEE_REFRESH));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter(App_Constants.GRADEDISCOUNTS_REFRESH));


        super.onResume();
    }

    @Override
    public void onPause() {
        if (receiver != null) {
            // A single unregister call removes this receiver from all five filters it was
            // registered with.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
            receiver = null;
        }
        super.onPause();
    }
}
