/*
 * Screen listing a member's liked posts and liked videos in two swipeable tabs. onCreate first
 * builds the tab titles. getIntentData then reads the nickname and uuid from the intent, decides
 * whether the page belongs to another member and logs a page-show event. initView uses that
 * decision for the title and wires the pager, its adapter and the tab strip. Playback on the
 * shared AudioPlayer is stopped when the screen pauses or is destroyed.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.veldato.maiduidui.log.LogManager;
import app.common.AudioPlayer;
import app.util5.LegacySpUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.MessagePagerAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.fragment.MemberLikePostFragment;
import com.veldato.maiduidui.fragment.MemberLikeVodFragment;
import com.veldato.maiduidui.log.LogFormatter;

import java.util.ArrayList;
import java.util.List;

import listener.OnTabSelectListener;

public class MemberLikeActivity extends BaseActivity {

    private static final String MEMBER_NICK_NAME = "MEMBER_NICK_NAME";
    private final String TAG = "MemberLikeActivity";
    private MainHomeActivity mActivity;
    private SlidingTabLayout mSlidingTabLayout;
    private ViewPager viewPager;
    /**
     * 标签标题：帖子、视频
     */
    private String[] tabArray;


    private MessagePagerAdapter pagerAdapter;
    /**
     * The order of fragmentList fixes page order: posts at index 0 and videos at index 1, matching
     * the order of tabArray.
     */
    private List<Fragment> fragmentList;
    private MemberLikePostFragment mMemberLikePostFragment;//帖子
    private MemberLikeVodFragment mMemberLikeVodFragment;//视频


    /**
     * 成员昵称
     */
    private String memberNickName;

    //当前二级标签
    public static int currentSecondTabIndex = 1;
    private boolean isMember = false;
    private boolean reLocate = false;
    private boolean isLoad = false;
    private String memberUuid;

    private static final String MEMBER_UUID = "MEMBER_UUID";
    /**
     * 上次选中的标签
     */
    private int beforeTabId=-1;
    private void getIntentData() {
        memberNickName = getIntent().getStringExtra(MEMBER_NICK_NAME);
        memberUuid=getIntent().getStringExtra(MEMBER_UUID);
        // isMember ends true only for a non-empty memberUuid that differs from the stored UUID.
        // For example, memberUuid "x" with stored "x" gives false, while stored "y" or nothing
        // stored gives true. An empty or missing memberUuid always gives false.
        if(TextUtils.isEmpty(memberUuid)){
           isMember = false;
        }else {
            String uuid= LegacySpUtil.getStringOrDefault("UUID","");
            if(!TextUtils.isEmpty(uuid)&&TextUtils.equals(uuid,memberUuid)){
                isMember = false;
            }else {
                isMember = true;
            }
        }

        // The remark is built from six "-1" values and logged with memberUuid, which can be null
        // at this point.
        String remark = LogFormatter.joinStrings6Padded("-1","-1","-1","-1","-1","-1");
        //记录页面展示
        LogManager.logEvent(MemberLikeActivity.this, "member_like_page", "member_like_page_show", memberUuid, remark);
    }

    private void initView() {
        initCommonTopBarView();//顶部菜单条
        showSeparateLineView(false);
        // When isMember is true, the format that inserts memberNickName is used; otherwise the
        // fixed own-likes title is shown and the nickname is ignored.
        setTopBarTitle(isMember?getString(R.string.member_user_thumbs_up_suffix, memberNickName):getString(R.string.member_my_thumbs_up));

        fragmentList = new ArrayList<>();
        mMemberLikePostFragment = new MemberLikePostFragment();
        fragmentList.add(mMemberLikePostFragment);

        mMemberLikeVodFragment = new MemberLikeVodFragment();
        fragmentList.add(mMemberLikeVodFragment);

        //滑动指示器
        mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.main_second_tab_tabs);
        mSlidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        /**viewPager*/
        viewPager = (ViewPager) findViewById(R.id.main_second_tab_pager);
        // tabArray must already be set, since the adapter receives it here; onCreate fills it
        // before calling initView.
        pagerAdapter = new MessagePagerAdapter(getSupportFragmentManager(), tabArray, fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 exceeds the two pages present, so neither fragment is released when swiping
        // between them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions start at 0 while the tab ids passed to logTabClick start at 1,
                // so position 0 is logged as 1.
                logTabClick(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //需要设置viewpager
        mSlidingTabLayout.setViewPager(viewPager);
        //默认选中
        logTabClick(1);
    }

    /**
     * The nickname and uuid are stored under the keys that getIntentData reads back. A null or
     * empty uuid makes the page use the viewer's own-likes title.
     */
    public static void startActivity(Context activity, String memberNickName,String memberUuid) {
        Intent intent = new Intent(activity, MemberLikeActivity.class);
        intent.putExtra(MEMBER_NICK_NAME, memberNickName);
        intent.putExtra(MEMBER_UUID, memberUuid);
        activity.startActivity(intent);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Only the top bar back button has a case; any other view skips straight to tracking.
        switch (v.getId()) {
            case R.id.topbar_back_imageview:
                finish();
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_like);
        // The titles are built before initView because the pager adapter takes this array.
        // getIntentData must also run before initView, since the title reads isMember and
        // memberNickName.
        tabArray = new String[]{getString(R.string.post), getString(R.string.video)};
        getIntentData();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AudioPlayer.getInstance().stop();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping in onPause as well as onDestroy ends playback on the shared player as soon as
        // this screen leaves the foreground.
        AudioPlayer.getInstance().stop();

    }

    private void logTabClick(int tabId) {
    }

    @Override
    public String getLogPageName() {
        // Returns the same page name as the one used in the page-show event logged by
        // getIntentData.
        return "member_like_page";
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public String getMemberUuid() {
        return memberUuid;
    }
}
