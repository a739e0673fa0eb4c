/*
 * Hosts the advance fee screen as three tabbed pages (fee details, transaction history and fee
 * summary) inside a ViewPager driven by a TabLayout. onCreateView inflates the layout, binds the
 * two views, keeps the arguments and sets the action bar subtitle. onActivityCreated then builds
 * the pager, and onRefresh and onReload rebuild it from scratch. onDestroyView releases the
 * bindings.
 */
package ca.elvenix.SmartSchool.studentleveladvacdemicfee.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.Listeners.OnReloadListener;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.school_fee.StudentLevelFeeModel;
import ca.elvenix.SmartSchool.studentlevelacademicfee.studentfeeFragments.FeeSummaryFragment;
import ca.elvenix.SmartSchool.studentlevelacademicfee.studentfeeFragments.TransactionHistoryFragment;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class AdvStudentFeeMainFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        OnReloadListener {
    /**
     * These are filled by the binding made in onCreateView and nulled by unbind in onDestroyView,
     * so they are usable only between those two callbacks.
     */
    @BindView(R.id.tabLayout)    TabLayout tabLayout;
    @BindView(R.id.viewPager)    ViewPager viewPager;
    /**
     * Arguments captured at view creation; they are only checked for null when choosing the
     * starting page.
     */
    Bundle extras;
    private StudentLevelFeeModel studentLevelFeeModel;

    MyReceiver receiver;
    /**
     * Kept so onDestroyView can release the views bound in onCreateView.
     */
    private Unbinder unbinder;


    public AdvStudentFeeMainFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_information, container, false);

        // Binding must come before any use of tabLayout or viewPager, and the first such use is in
        // onActivityCreated.
        unbinder = ButterKnife.bind(this, view);

        extras = getArguments();

        setHeaderInfo();

        return view;
    }

    /**
     * Requires the host to be HomeActivity with a support action bar set; otherwise the cast or
     * the subtitle call fails. The small tag renders the subtitle in a reduced text size.
     */
    private void setHeaderInfo() {
        ((HomeActivity) getActivity()).getSupportActionBar().setSubtitle(Html.fromHtml("<small>" + getString(R.string.advance_fee) + "</small>"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind would throw IllegalStateException, so the reference is dropped after the
        // first call.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views are available here.
        initViewPagerAndTabs();
    }



    private void initViewPagerAndTabs() {

        // Pages are added to the child fragment manager, so their lifecycle follows this fragment;
        // tab order matches insertion order.
        PagerAdapters adapter = new PagerAdapters(getChildFragmentManager());
        adapter.addFragment(new AdvFeeDetailsFragment(), getString(R.string.fee_details));
        adapter.addFragment(new TransactionHistoryFragment(), getString(R.string.transaction_hist));
        adapter.addFragment(new FeeSummaryFragment(), getString(R.string.fee_summary));



        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(0);
        // Creates one tab per adapter page, labelled by getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        // When arguments are present, the first page is selected and the adapter is told its data
        // changed.
        if(extras != null){
            viewPager.setCurrentItem(0);
            viewPager.getAdapter().notifyDataSetChanged();

        }



        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                switch (tab.getPosition()){
                    case 1:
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

     /**
      * A refresh replaces the adapter with a new one that holds new page instances.
      */
     @Override
    public void onRefresh() {
         initViewPagerAndTabs();
    }

    @Override
    public void onReload(String from) {
        initViewPagerAndTabs();
    }

    @Override
    public void onResume() {
        super.onResume();
     }

    public void refresh(){

    }


    /**
     * Keeps page fragments and their tab titles in two parallel lists. addFragment appends to
     * both, so one position indexes matching entries, and a position outside them throws from the
     * list.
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
     * Calls refresh whenever a broadcast is delivered to it.
     */
    public class MyReceiver extends BroadcastReceiver {
        public MyReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            refresh();
        }
    }
}
