/*
 * Hosts the teacher-communication screen: chat and notification tabs in a ViewPager, plus a
 * floating menu that opens SendRequestActivity for a one-on-one or group chat. onCreateView
 * inflates the layout, binds the views and sets the HomeActivity titles. onActivityCreated then
 * reads an optional groupId argument and builds the pager, which hands that id on to the chat tab.
 * The Unbinder from onCreateView is released in onDestroyView, so the bound fields are usable only
 * between those two calls.
 */
package ca.elvenix.SmartSchool.teachergroupchat.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ca.elvenix.SmartSchool.HomeActivity;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.app.SmartSchoolApp;
import ca.elvenix.SmartSchool.teachergroupchat.SendRequestActivity;
import ca.elvenix.SmartSchool.teachergroupchat.fragment.chat.T2TChatFragmentInfo;
import ca.elvenix.SmartSchool.teachergroupchat.fragment.notification.T2TNotificationFragment;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class AdminTeacherCommunicationFragment extends Fragment {


    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.fab_chat)
    FloatingActionButton fabChat;
    @BindView(R.id.fab_community)
    FloatingActionButton fabCommunity;

    @BindView(R.id.fab_menu)
    FloatingActionMenu fabMenu;

    /**
     * Optional id forwarded to the chat tab. It is null when there are no arguments or no
     * "groupId" key.
     */
    private String groupId;
    private Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_admin_teacher_communication, container, false);
        // The Unbinder is kept for onDestroyView. The next two lines cast the host to
        // HomeActivity, so any other host activity throws ClassCastException, and the title needs
        // an admin with a school name.
        unbinder = ButterKnife.bind(this, view);
        ((HomeActivity) getActivity()).setActionBarSubTitle(getString(R.string.teacher_communication));
        ((HomeActivity) getActivity()).setActionBarTitle(SmartSchoolApp.getInstance().getAdmin().getSchoolName());


        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // groupId is read before the pager is built, so initViewPagerAndTabs sees it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            groupId = bundle.getString("groupId");
        }
        super.onActivityCreated(savedInstanceState);

        initViewPagerAndTabs();
    }


    private void initViewPagerAndTabs() {
        // The child fragment manager makes the tab fragments belong to this fragment rather than
        // to the activity.
        PagerAdapters adapter = new PagerAdapters(getChildFragmentManager());

        T2TChatFragmentInfo chatFragment=new T2TChatFragmentInfo();
        // The chat tab gets arguments only when a groupId exists; otherwise it has none.
        if (groupId != null) {
            Bundle bundle = new Bundle();
            bundle.putString("groupId", groupId);
            chatFragment.setArguments(bundle);
        }
        // The order of addFragment calls sets the tab order: chat at 0, notification at 1.
        adapter.addFragment( chatFragment, getString(R.string.chat));

        adapter.addFragment(new T2TNotificationFragment(), getString(R.string.notification));
        viewPager.setAdapter(adapter);
        // setupWithViewPager takes the tab labels from getPageTitle, so the adapter is set first.
        tabLayout.setupWithViewPager(viewPager);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Both buttons close the menu with animation and open SendRequestActivity. Only the
     * "chat_type" extra differs: "one_on_one" or "GROUP".
     */
    @OnClick({R.id.fab_chat, R.id.fab_community})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab_chat:
                fabMenu.close(true);
                Intent intent = new Intent(getActivity(),SendRequestActivity.class).putExtra("chat_type","one_on_one");
                startActivity(intent);
                break;
            case R.id.fab_community:
                fabMenu.close(true);
                Intent intent1 = new Intent(getActivity(),SendRequestActivity.class).putExtra("chat_type","GROUP");
                startActivity(intent1);
                break;
        }
    }


    /**
     * Keeps fragments and titles in two parallel lists indexed by page. addFragment skips a
     * fragment already added to a manager and adds no title for it, so both lists stay the same
     * length.
     */
    static class PagerAdapters extends FragmentStatePagerAdapter {
        private final List<Fragment> fragmentList = new ArrayList<>();
        private final List<String> fragmentTitleList = new ArrayList<>();

        public PagerAdapters(FragmentManager manager) {
            super(manager);
        }

        public void addFragment(Fragment fragment, String title) {
            if (fragment.isAdded()) return;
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

    @Override
    public void onResume() {
        super.onResume();
    }


}
