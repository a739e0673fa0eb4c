/*
 * Shows an academic-fee screen as three swipeable tabs under a tab strip: fee details, transaction
 * history and fee summary. onCreateView inflates the layout, binds the tab strip and pager, keeps
 * the arguments and sets the action-bar subtitle. Once the activity exists, onActivityCreated
 * builds the pager, and onRefresh and onReload rebuild it the same way. The nested PagerAdapters
 * class holds the pages in the order they are added, and the bindings are released in
 * onDestroyView.
 */
package ca.elvenix.SmartSchool.studentlevelacademicfee.studentfeeFragments;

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

public class StudentFeeMainFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnReloadListener {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    Bundle extras;

    private StudentLevelFeeModel studentLevelFeeModel;
    private Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the same layout as StudentInformationFragment, which must contain tabLayout and
        // viewPager or the bind on the next line throws.
        View rootview = inflater.inflate(R.layout.fragment_student_information, container, false);
        unbinder = ButterKnife.bind(this, rootview);

        // Only compared with null later; its contents are not read here.
        extras = getArguments();

        setHeaderInfo();
        return rootview;
    }


    /**
     * The host must be a HomeActivity or the cast throws; the subtitle is wrapped in <small> and
     * parsed as HTML so it renders smaller.
     */
    private void setHeaderInfo() {
        ((HomeActivity) getActivity()).getSupportActionBar().setSubtitle(Html.fromHtml("<small>"+getString(R.string.academic_fee)+"</small>"));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViewPagerAndTabs();
    }

    /**
     * Builds a new adapter on each call and adds all three pages before setAdapter, so the pager
     * sees the full count from the start; the child fragment manager makes the pages fragments
     * nested in this one.
     */
    private void initViewPagerAndTabs() {
        PagerAdapters adapter = new PagerAdapters(getChildFragmentManager());

        adapter.addFragment(new FeeDetailsFragment(), getString(R.string.fee_details));
        adapter.addFragment(new TransactionHistoryFragment(), getString(R.string.transaction_hist));
        adapter.addFragment(new FeeSummaryFragment(), getString(R.string.fee_summary));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Any arguments bundle, even an empty one, moves the pager to the first tab.
        if (extras != null) {
            viewPager.setCurrentItem(0);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind on the same binding throws.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        initViewPagerAndTabs();
    }

    @Override
    public void onReload(String value) {
        initViewPagerAndTabs();
    }

    /**
     * Keeps pages and titles in two parallel lists. addFragment is their only writer and appends
     * to both, so index i means the same tab in each; after the three calls above, position 2
     * gives FeeSummaryFragment with the fee_summary title.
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
            // A position outside 0 to getCount()-1 throws IndexOutOfBoundsException from the list.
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
