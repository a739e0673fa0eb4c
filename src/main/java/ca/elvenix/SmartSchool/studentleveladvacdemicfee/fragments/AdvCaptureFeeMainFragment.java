/*
 * Shows one student's fee record as three swipeable tabs: due as of today, total fee and payment
 * history. The student's StudentLevelFeeModel is read from the "STUDENT FEE" argument once the
 * activity exists, and each page receives it through its constructor. The pager can therefore be
 * built only after onCreateView has bound the views and onActivityCreated has read the argument.
 * Selecting the first or second tab sends a local broadcast, and while resumed this fragment
 * listens for those same two actions through its own receiver. The refresh and reload callbacks
 * rebuild the whole pager with new page instances.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.fragments;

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
import ca.elvenix.SmartSchool.school_fee.StudentLevelFeeModel;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class AdvCaptureFeeMainFragment extends Fragment  implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

   /**
    * Created and registered in onResume, then unregistered and cleared in onPause, so it is
    * non-null only between those two callbacks.
    */
   MyReceiver myReceiver;
    int mMyCurrentPosition=0;
    /**
     * Holds the arguments seen at view creation; initViewPagerAndTabs only checks it for null to
     * decide whether to force the first page.
     */
    Bundle fragargs;
    /**
     * Stays null when there are no arguments; the same instance is passed to all three pages.
     */
    private StudentLevelFeeModel passbean;

    public AdvCaptureFeeMainFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_adv_capture_fee_main, container, false);
       ButterKnife.bind(this,view);
        fragargs = getArguments();
        setHeaderInfo();
        return view;
    }

    /**
     * Requires the host activity to be HomeActivity with a support action bar; the string is
     * wrapped in small tags and parsed as HTML so the subtitle renders in a smaller font.
     */
    private void setHeaderInfo() {
        ((HomeActivity)getActivity()).getSupportActionBar().setSubtitle(Html.fromHtml("<small>"+getString(R.string.student_fee_info)+"</small>"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // This key must match the one the pages use: AdvCapturePayHistoryFragment stores the
            // model under the same key in its own arguments.
            passbean = (StudentLevelFeeModel) bundle.getSerializable("STUDENT FEE");

        }
        initViewPagerAndTabs();
    }


    private void initViewPagerAndTabs() {


        // The child fragment manager is used because the pages live inside this fragment, not
        // directly in the activity.
        PagerAdapters adapter = new PagerAdapters(getChildFragmentManager());

        // Insertion order fixes the tab positions 0, 1 and 2 that the tab listener below tests.
        adapter.addFragment(new DueAsOfTodayFragment(passbean), getString(R.string.due_as_of_today));
        adapter.addFragment(new DueAsOfTotalFragment(passbean), getString(R.string.total_fee));
        adapter.addFragment(new AdvCapturePayHistoryFragment(passbean), getString(R.string.payment_history));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        if (fragargs != null) {
            viewPager.setCurrentItem(0);

        }

        // Position 0 sends DUEASOFTODAY and position 1 sends DUEASOFTOTAL; the payment history tab
        // at position 2 sends nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                    if (tab.getPosition() == 0) {

                        viewPager.setCurrentItem(tab.getPosition());

                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(App_Constants.DUEASOFTODAY));
                    }


                    else if (tab.getPosition() == 1) {

                        viewPager.setCurrentItem(tab.getPosition());

                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(App_Constants.DUEASOFTOTAL));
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
        initViewPagerAndTabs();

    }


    @Override
    public void onReload(String key) {
        initViewPagerAndTabs();
    }


    @Override
    public void onResume() {
        myReceiver = new MyReceiver();
        // One receiver is registered under two filters, so the single unregisterReceiver call in
        // onPause removes both.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(myReceiver, new IntentFilter(App_Constants.DUEASOFTODAY));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(myReceiver, new IntentFilter(App_Constants.DUEASOFTOTAL));
        super.onResume();
    }

    @Override
    public void onPause() {
        if (myReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        super.onPause();
    }



    /**
     * Keeps pages and titles in two lists that addFragment always appends to together, so index i
     * in one matches index i in the other; getItem and getPageTitle expect a position below
     * getCount.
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


    /**
     * Non-static so onReceive can call refresh on the enclosing fragment.
     */
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            refresh();

        }

    }

    public void refresh(){

    }

}
