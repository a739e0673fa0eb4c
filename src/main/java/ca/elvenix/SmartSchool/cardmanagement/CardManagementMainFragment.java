/*
 * Hosts two tabs, card management and card scan history, in a ViewPager linked to a TabLayout.
 * onCreateView inflates the layout, binds views with ButterKnife, stores the arguments and sets
 * the HomeActivity action-bar subtitle. The pager is built in onActivityCreated, and onRefresh and
 * onReload both rebuild it by dropping the old adapter and its child fragments before installing a
 * new one.
 */
package ca.elvenix.SmartSchool.cardmanagement;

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
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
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
 * Implements both a swipe-refresh callback and OnReloadListener, and both end up in the same pager
 * rebuild.
 */
public class CardManagementMainFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    Bundle extras;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_card_management_main, container, false);
        ButterKnife.bind(this, rootView);

        // The arguments are only stored here; none of the methods shown read them.
        extras = getArguments();
        setHeaderInfo();
        return rootView;
    }

    /**
     * Casts the host to HomeActivity, so this fragment only works inside that activity; the small
     * tag makes Html.fromHtml render the subtitle smaller.
     */
    private void setHeaderInfo() {
        ((HomeActivity) getActivity()).getSupportActionBar().setSubtitle(Html.fromHtml("<small>"+ getString(R.string.card_management)+"</small>"));

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the ButterKnife-bound viewPager and tabLayout are already
        // set.
        initViewPagerAndTabs();
    }

    private void initViewPagerAndTabs() {
        FragmentManager childManager = getChildFragmentManager();
        // FragmentPagerAdapter reattaches existing child fragments it finds under its tags, so the
        // old children are removed first to make the new adapter create fresh instances.
        if (viewPager.getAdapter() != null) {
            viewPager.setAdapter(null);
            FragmentTransaction transaction = childManager.beginTransaction();
            for (Fragment child : childManager.getFragments()) {
                transaction.remove(child);
            }
            // commitNow makes the removal finish before the new adapter asks for items; allowing
            // state loss lets a refresh after the state has been saved still go through.
            transaction.commitNowAllowingStateLoss();
        }
        // Tab order follows insertion order: position 0 is card management and position 1 is scan
        // history.
        PagerAdapters adapter = new PagerAdapters(childManager);
        adapter.addFragment(new CardManagementFragment(), getString(R.string.card_management));
        adapter.addFragment(new CardScanHistoryFragment(), getString(R.string.card_scan_history));
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from getPageTitle, so titles must be added with their
        // fragments before this call.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onRefresh() {
        initViewPagerAndTabs();
    }

    @Override
    public void onReload(String valueName) {
        initViewPagerAndTabs();
    }

    /**
     * Keeps fragments and titles in two parallel lists with the same index; addFragment keeps them
     * the same length, and getCount uses the fragment list.
     */
    static class PagerAdapters extends FragmentPagerAdapter {
        private final List<Fragment> fragmentList = new ArrayList<>();
        private final List<String> fragmentTitleList = new ArrayList<>();

        public PagerAdapters(FragmentManager manager) {
            super(manager);
        }

        public void addFragment(Fragment fragment,String title){
            fragmentList.add(fragment);
            fragmentTitleList.add(title);

        }

        @Override
        public Fragment getItem(int position) {
            // Positions come from the pager within 0 to getCount minus 1; anything else throws
            // from the list.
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
