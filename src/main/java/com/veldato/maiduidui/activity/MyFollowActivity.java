/*
 * Shows the follow lists of either the current user or another member as three tabs: users, groups
 * and topics. onCreate reads the launch extras first, because they decide the log category and
 * whether the viewer is someone else, and only then builds the top bar title, the pager and the
 * tabs. Selecting the group or topic page asks that fragment to load, and each page change is
 * logged with the previous tab id. Half a second after setup a task action is sent, and the view
 * model observer logs its success to the console.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.TabViewPagerAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.fragment.FollowMemberFragment;
import com.veldato.maiduidui.fragment.ServiceNoFollowFragment;
import com.veldato.maiduidui.fragment.TopicFollowFragment;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.TaskSendActionParam;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.viewmodel.UserCenterViewModel;

import java.util.ArrayList;
import java.util.List;

import app.util5.LegacySpUtil;

import listener.OnTabSelectListener;

import com.veldato.maiduidui.log.LogManager;

import api.Resource;

import app.common.DebugLog2;

public class MyFollowActivity extends BaseActivity {
    private SlidingTabLayout tabs;
    private boolean isOtherMember = false;//用户为他人用户时true，本人时false
    /**
     * Extra keys shared by startActivity and getIntentData.
     */
    private static final String MEMBER_NICK_NAME = "MEMBER_NICK_NAME";
    private static final String MEMBER_UUID = "MEMBER_UUID";
    private static final String MEMBER_IS_FOLLOW = "MEMBER_IS_FOLLOW";
    private String memberNickName;
    private String memberUuid;
    private ViewPager viewPager;
    private TabViewPagerAdapter pagerAdapter;
    private List<Fragment> fragmentList;
    private FollowMemberFragment mFollowMemberFragment;
    private ServiceNoFollowFragment serviceNoFollowFragment;
    private TopicFollowFragment topicFollowFragment;
    private UserCenterViewModel userCenterViewModel;
    private boolean isMyFollow;
    /**
     * Log page name, set in getIntentData; getLogPageName returns null before then.
     */
    private String category;
    /**
     * Tab id of the last logged tab, -1 before any page change.
     */
    private String beforeTabId = "-1";

    private void getIntentData() {
        memberNickName = getIntent().getStringExtra(MEMBER_NICK_NAME);
        memberUuid = getIntent().getStringExtra(MEMBER_UUID);
        isMyFollow = getIntent().getBooleanExtra(MEMBER_IS_FOLLOW, false);
        // The boolean extra defaults to false, so a launch without it uses the member category.
        category = isMyFollow ? "my_follow_page" : "member_follow_page";
        // No uuid means the viewer's own list; a uuid with no stored own UUID counts as another
        // member; otherwise the two uuids are compared, and a matching uuid is treated as the
        // viewer's own.
        if (TextUtils.isEmpty(memberUuid)) {
            isOtherMember = false;
        } else {
            String myUuid = LegacySpUtil.getStringOrDefault("UUID", "");
            if (TextUtils.isEmpty(myUuid)) {
                isOtherMember = true;
            } else {
                isOtherMember = !(myUuid.equals(memberUuid));
            }

        }
        String content = LogFormatter.joinStrings6Padded("-1", "-1", "-1", "-1", "-1", "-1");
        // Needs category set above, since it is both the page name and the prefix of the show
        // event name.
        LogManager.deprecatedNoopA(this, category, category + "_show", memberUuid, content);
    }

    public boolean getIsShowFollow() {
        return isMyFollow;
    }

    public boolean getIsMember() {
        return isOtherMember;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    private void initView() {
        initCommonTopBarView();
        showSeparateLineView(false);
        // For another member the title is the nickname joined to the follow_of string.
        String tabTitle = isOtherMember ? memberNickName + getString(R.string.follow_of) : getString(R.string.comment_input_my_follow);
        setTopBarTitle(tabTitle);
        userCenterViewModel = ViewModelProviders.of(this).get(UserCenterViewModel.class);
        userCenterViewModel.taskSendActionResults().observe(this, new Observer<Resource<NoneModel>>() {
            @Override
            public void onChanged(@Nullable Resource<NoneModel> resource) {
                if (resource.status == Status.SUCCESS)
                    DebugLog2.printToConsole(MyFollowActivity.class.getSimpleName(), "关注页面签到成功");
            }
        });

        fragmentList = new ArrayList<>();
        mFollowMemberFragment = new FollowMemberFragment();
        fragmentList.add(mFollowMemberFragment);

        serviceNoFollowFragment = new ServiceNoFollowFragment();
        fragmentList.add(serviceNoFollowFragment);

        topicFollowFragment = new TopicFollowFragment();
        fragmentList.add(topicFollowFragment);

        tabs = (SlidingTabLayout) findViewById(R.id.follow_tabs);
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        viewPager = (ViewPager) findViewById(R.id.follow_viewpager);
        String[] titles = {getString(R.string.user), getString(R.string.group), getString(R.string.topic)};

        pagerAdapter = new TabViewPagerAdapter(getSupportFragmentManager(), titles, fragmentList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Logged tab id per page: user page 2, group page 0, topic page 1.
            private String[] tabIds = {"2", "0", "1"};

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                logTabClick(tabIds[position]);
                // The user page is not reloaded here; the group and topic pages load with false on
                // every selection.
                if (position == 1) {
                    serviceNoFollowFragment.loadData(false);
                } else if (position == 2) {
                    topicFollowFragment.loadData(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabs.setViewPager(viewPager);

        // Sends the task action 500 ms after setup; the observer registered above receives its
        // result.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                userCenterViewModel.taskSendAction(new TaskSendActionParam(0));
            }
        }, 500);

    }

    /**
     * 自定义打点
     */
    private void logTabClick(String tabId) {
        // Example: a first swipe to the group page logs event 0 with content built from -1; a
        // later swipe to topics logs 1 with content built from 0.
        String content = LogFormatter.joinStrings7Padded("-1",
                beforeTabId, "-1", "-1", "-1", "-1", "-1");
        LogManager.logEvent(context, category, "tab_click", String.format("%s", tabId), content);
        beforeTabId = tabId;
    }

    /**
     * Packs name, uuid and flag under the keys getIntentData reads; a uuid that differs from the
     * stored user's marks the screen as another member's.
     */
    public static void startActivity(Context context, String name, String uuid, boolean isShowFollow) {
        Intent intent = new Intent(context, MyFollowActivity.class);
        intent.putExtra(MEMBER_NICK_NAME, name);
        intent.putExtra(MEMBER_UUID, uuid);
        intent.putExtra(MEMBER_IS_FOLLOW, isShowFollow);
        context.startActivity(intent);
    }

    @Override
    public String getLogPageName() {
        return category;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_follow);

        // Order matters: initView reads isOtherMember and memberNickName, which getIntentData
        // sets.
        getIntentData();
        initView();
    }
}
