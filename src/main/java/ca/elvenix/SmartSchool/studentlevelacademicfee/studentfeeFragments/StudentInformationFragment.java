/*
 * Shows one student's fee record as three tabs: fee update, payment terms and payment history.
 * onActivityCreated reads a StudentLevelFeeModel from the arguments and passes that same reference
 * to the three child fragments when it builds the pager. onRefresh and onReload rebuild the pager
 * the same way. Selecting the first or second tab sends a local broadcast, and while resumed the
 * fragment listens for one of those broadcasts itself.
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee.studentfeeFragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.school_fee.StudentLevelFeeModel;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class StudentInformationFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener {

    /**
     * A new receiver is created on each onResume and unregistered in onPause, so it is registered
     * only between those calls.
     */
    MyReceiver receiver;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    Bundle extras;
    /**
     * Stays null when there are no arguments, and then null is passed to each child fragment.
     */
    private StudentLevelFeeModel studentLevelFeeModel;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_student_information, container, false);
        unbinder = ButterKnife.bind(this, rootview);

        extras = getArguments();

        setHeaderInfo();
        return rootview;
    }


    /**
     * The host must be a HomeActivity or the cast throws; the subtitle is wrapped in <small> and
     * parsed as HTML so it renders smaller.
     */
    private void setHeaderInfo() {
        ((HomeActivity) getActivity()).getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.student_fee_info) + "</small>"));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getSerializable returns null when the "STUDENT FEE" key is absent, and the cast then
        // yields null; a value of another type makes the cast throw.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            studentLevelFeeModel = (StudentLevelFeeModel) bundle.getSerializable("STUDENT FEE");
        }
        // Must come after the model is read, because the child fragments are built with it.
        initViewPagerAndTabs();
    }

    private void initViewPagerAndTabs() {
        PagerAdapters adapter = new PagerAdapters(getChildFragmentManager());

        // The order of these calls sets the tab positions: 0 is the update page, 1 payment terms
        // and 2 payment history. The tab listener below depends on those positions.
        adapter.addFragment(new StudentFeeUpdateFragment(studentLevelFeeModel), getString(R.string.student_fee_info));
        adapter.addFragment(new PaymentTermsFragment(studentLevelFeeModel), getString(R.string.payment_terms));
        adapter.addFragment(new PaymentHistoryFragement(studentLevelFeeModel), getString(R.string.payment_history));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        if (extras != null) {
            viewPager.setCurrentItem(0);
        }

        // Position 0 broadcasts PAYMENT_INFO, position 1 broadcasts PAYTERMS_REFRESH, and position
        // 2 sends nothing. Reselecting a tab does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                if (tab.getPosition() == 0) {

                    viewPager.setCurrentItem(tab.getPosition());
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("PAYMENT_INFO"));

                } else if (tab.getPosition() == 1) {

                    viewPager.setCurrentItem(tab.getPosition());
                    // This fragment's own receiver listens for PAYTERMS_REFRESH, so while it is
                    // resumed it gets this broadcast too.
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("PAYTERMS_REFRESH"));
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
    public void onReload(String value) {
        initViewPagerAndTabs();
    }

    @Override
    public void onResume() {
        receiver = new MyReceiver();
        // Registers only for PAYTERMS_REFRESH, so PAYMENT_INFO is not received here.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("PAYTERMS_REFRESH"));
        super.onResume();
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void refresh() {

    }

    /**
     * Uses the same parallel-list design as in StudentFeeMainFragment: getItem(i) and
     * getPageTitle(i) describe the same tab, and a position past the end throws.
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
     * An inner, non-static class so that onReceive can call this fragment's refresh().
     */
    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    }
}
