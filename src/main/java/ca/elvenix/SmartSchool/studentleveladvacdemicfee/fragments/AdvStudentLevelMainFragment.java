/*
 * Hosts the per-student advance fee screen as three tabbed pages (fee update, payment terms and
 * payment history), each built with the StudentLevelFeeModel read from the fragment arguments.
 * Selecting the payment terms tab sends a PAYTERMS_REFRESH intent through LocalBroadcastManager. A
 * receiver for that same action is registered only while this fragment is resumed. onRefresh and
 * onReload rebuild the pager with fresh page instances.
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
import ca.elvenix.SmartSchool.school_fee.StudentLevelFeeModel;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class AdvStudentLevelMainFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        OnReloadListener {
    @BindView(R.id.tabLayout) TabLayout tabLayout;
    @BindView(R.id.viewPager) ViewPager viewPager;
    Bundle extras;
    /**
     * Stays null when there are no arguments, in which case each page is constructed with null.
     */
    private StudentLevelFeeModel studentLevelFeeModel;

    /**
     * Non-null only between onResume and onPause.
     */
    MyReceiver receiver;


    public AdvStudentLevelMainFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_adv_student_level_main, container, false);

        // Binds tabLayout and viewPager before onActivityCreated uses them.
        ButterKnife.bind(this, view);
        extras = getArguments();

        setHeaderInfo();

        return view;
    }

    /**
     * Requires a HomeActivity host with a support action bar; the small tag shrinks the subtitle
     * text.
     */
    private void setHeaderInfo() {
        ((HomeActivity) getActivity()).getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.student_fee_info) + "</small>"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // The model must have been stored under the key "STUDENT FEE" as a Serializable; a
            // value of another type fails the cast with ClassCastException.
            studentLevelFeeModel = (StudentLevelFeeModel) args.getSerializable("STUDENT FEE");
        }
         // Runs after the model is read, so the pages receive it.
         initViewPagerAndTabs();
    }



    private void initViewPagerAndTabs() {

        PagerAdapters adapter = new PagerAdapters(getChildFragmentManager());
        // All three pages get the same model reference through their constructors.
        adapter.addFragment(new AdvStudentFeeUpdateFragment(studentLevelFeeModel), getString(R.string.student_fee_info));
        adapter.addFragment(new AdvFeePaymentTermsFragment(studentLevelFeeModel), getString(R.string.payment_terms));
         adapter.addFragment(new AdvPaymentHistoryFragment(studentLevelFeeModel), getString(R.string.payment_history));



        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // When arguments are present, the first page is selected.
        if(extras != null){
            viewPager.setCurrentItem(0);
        }



        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                switch (tab.getPosition()){
                    // Position 1 is the payment terms page, since it was added second in
                    // initViewPagerAndTabs.
                    case 1:
                        // Ask the payment terms page to reload its data
                        viewPager.setCurrentItem(tab.getPosition());
                        // Any receiver registered with LocalBroadcastManager for this action gets
                        // it, including this fragment's MyReceiver while the fragment is resumed,
                        // which then calls refresh.
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("PAYTERMS_REFRESH"));
                        break;
                     default:
                        break;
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
    public void onReload(String from) {
        initViewPagerAndTabs();
    }

    /**
     * A new receiver is created and registered on every resume and unregistered in onPause, so
     * broadcasts reach it only while the fragment is in the foreground.
     */
    @Override
    public void onResume() {
        receiver = new MyReceiver();

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver,
                new IntentFilter("PAYTERMS_REFRESH"));
         super.onResume();
     }

    @Override
    public void onPause() {
        // The null check and reset stop a second pause from unregistering a receiver that is no
        // longer registered.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
            receiver = null;
        }
        super.onPause();
    }

    public void refresh(){

    }


    /**
     * Same parallel lists as the other pager adapter: position i maps to the i-th page and the
     * i-th title.
     */
    static class PagerAdapters extends FragmentPagerAdapter {
        private final List<Fragment> fragmentList = new ArrayList<>();
        private final List<String> fragmentTitleList = new ArrayList<>();

        public PagerAdapters(FragmentManager manager) {
            super(manager);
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
     * LocalBroadcastManager delivers to it on the main thread, and it forwards each
     * PAYTERMS_REFRESH to refresh.
     */
    private class MyReceiver extends BroadcastReceiver {
        public MyReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            refresh();
        }
    }
}
