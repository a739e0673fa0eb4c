/*
 * Shows a two-tab pager for sending SMS and e-mail. onCreateView inflates the layout and binds
 * tabLayout and viewPager, and onActivityCreated then sets the host's subtitle and fills the
 * pager. PagerAdapters keeps fragments and titles in the order they are added, so SMS is tab 0 and
 * e-mail is tab 1. The tab strip takes its labels from getPageTitle.
 */
package ca.elvenix.SmartSchool.sms_email;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.sms_email.email.EmailFragment;
import ca.elvenix.SmartSchool.sms_email.sms.SmsFragment;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the SMS and e-mail tabs for sending a message to a grade, a class or chosen students.
 */
public class SmsEmailsFragment extends Fragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sms_email_tabs, container, false);
        // Fills tabLayout and viewPager here, because initViewPagerAndTabs, run from
        // onActivityCreated, relies on both being set.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The host must be a HomeActivity: the next step casts getActivity() to it, and any other
        // host throws ClassCastException.
        super.onActivityCreated(savedInstanceState);
        ((HomeActivity) getActivity()).setSubTitle(getString(R.string.send_sms_email));
        initViewPagerAndTabs();
    }

    private void initViewPagerAndTabs() {
        // Child fragments, so the tabs belong to this screen rather than to the activity.
        PagerAdapters adapter = new PagerAdapters(getChildFragmentManager());
        adapter.addFragment(new SmsFragment(), getString(R.string.sms));
        adapter.addFragment(new EmailFragment(), getString(R.string.email));
        // The adapter is set before setupWithViewPager so that the tabs are built from its two
        // titles.
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Fragments and their titles in two parallel lists.
     */
    static class PagerAdapters extends FragmentPagerAdapter {
        /**
         * Both lists grow only through addFragment, so index i of each refers to the same tab.
         */
        private final List<Fragment> fragmentList = new ArrayList<>();
        private final List<String> fragmentTitleList = new ArrayList<>();

        PagerAdapters(FragmentManager manager) {
            super(manager);
        }

        void addFragment(Fragment fragment, String title) {
            fragmentList.add(fragment);
            fragmentTitleList.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // position runs from 0 to getCount()-1; any other value throws
            // IndexOutOfBoundsException from the list.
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
