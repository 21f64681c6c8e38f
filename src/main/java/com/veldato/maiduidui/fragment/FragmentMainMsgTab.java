package com.veldato.maiduidui.fragment;

import ad.reward.TabChangeListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;
import app.common.PageIdMapper;
import app.event2.LoginEvent;
import app.event.LoginOutEvent;
import app.event.RefreshListEvent;
import app.login.LoginRouter;
import app.util5.DisplayUtils;
import app.util5.EventBusHelper;
import app.util5.NumberUtils2;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.MessagePagerAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.ErrorDataView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import listener.OnTabSelectListener;

public class FragmentMainMsgTab extends BaseFragment implements TabChangeListener {
    private final String TAG = FragmentMainMsgTab.class.getSimpleName();
    private List<Fragment> fragmentList = new ArrayList<>();
    private SlidingTabLayout mSlidingTabLayout;
    private ViewPager viewPager;
    private MessagePagerAdapter pagerAdapter;
    private String[] tabArray;
    private ErrorDataView errorView;//无数据状态
    private NotificationMsgFragment notificationMsgFragment;
    private ChatSessionListFragment chatMessageFragment;

    private final int CHAT_MSG_TAB_INDEX = 0;//聊天互动TAB索引
    private final int NOTIFICATION_TAB_INDEX = 1;//通知tab
    private int currentMainMsgTabIndex = CHAT_MSG_TAB_INDEX;//当前选中主消息tab
    private String customerServiceUrl = "";//客服链接
    /**
     * 是否为自动切换到有新未读消息的Tab
     */
    private boolean isAutoSwitchToUnreadMsg = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        EventBusHelper.register(this);
        tabArray = new String[]{getString(R.string.mine_msg_interact), getString(R.string.mine_msg_notification)};
        View view = inflater.inflate(R.layout.fragment_main_msg_tab, null);
        initView(view);
         if (UserSession.isLoggedIn()) {
             initViewPage();
        } else {
            //未登录状态显示为空白页
            showNoData();
         }
        return view;
    }

    private void initView(View view) {
        DisplayUtils.matchScreenHeight(view.findViewById(R.id.status_bar));
        chatMessageFragment = new ChatSessionListFragment();
        fragmentList.add(chatMessageFragment);
        notificationMsgFragment = new NotificationMsgFragment();
        fragmentList.add(notificationMsgFragment);
        errorView = view.findViewById(R.id.error_view);
        errorView.setTopHeight(DisplayUtils.dpToPx(getActivity(), 180.0F));
        errorView.setCallBack(new ErrorDataView.ErrorDataCallback() {
            @Override
            public void errorDataCallBack(int status) {
                if (status == 0) {
                    LoginRouter.showDefaultLoginDialog(getActivity());
                }
            }
        });
        mSlidingTabLayout = view.findViewById(R.id.main_second_tab_tabs);
        mSlidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
                if (fragmentList != null && fragmentList.get(position) instanceof TabChangeListener) {
                    ((TabChangeListener) fragmentList.get(position)).scrollToTop();
                }
            }

            @Override
            public void onTabSelect(int position) {

            }
        });
        viewPager = view.findViewById(R.id.main_second_tab_pager);
    }

    public void switchToChatMsgTab() {
        if (viewPager != null) {
            isAutoSwitchToUnreadMsg = true;
            viewPager.setCurrentItem(CHAT_MSG_TAB_INDEX);
        }
    }

    private void initViewPage() {
        pagerAdapter = new MessagePagerAdapter(getChildFragmentManager(), tabArray, fragmentList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(final int i) {
                setFragmentSubTabVisible(i);
                currentMainMsgTabIndex = i;

                //缓存pageId
                PageIdMapper.cachePageId("msg_page", i == CHAT_MSG_TAB_INDEX ? "2" : "1");
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (i == CHAT_MSG_TAB_INDEX) {
                            if (chatMessageFragment != null) {
                                chatMessageFragment.refreshData();
                            }
                        } else {
                            if (notificationMsgFragment != null) {
                                notificationMsgFragment.refreshData();
                            }
                        }
                    }
                }, 100);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mSlidingTabLayout.setViewPager(viewPager);
        setCurrentItemByMsgType();
        if (!isAutoSwitchToUnreadMsg && currentMainMsgTabIndex == CHAT_MSG_TAB_INDEX && chatMessageFragment != null) {
            chatMessageFragment.setFragmentVisible(true);
        }
    }

    public void updateMsgTabRedDotView() {
        if (mSlidingTabLayout == null) {
            return;
        }
        if (AppInfoModel.COMMENT_MSG_COUNT > 0 || AppInfoModel.LIKE_MSG_COUNT > 0 || AppInfoModel.UNFOLLOW_CHAT_MSG_COUNT > 0
                || AppInfoModel.FOLLOW_CHAT_MSG_COUNT > 0 || AppInfoModel.FORWARD_MSG_COUNT > 0 || AppInfoModel.AT_ME_MSG_COUNT > 0) {
            mSlidingTabLayout.showDot(0);
        } else {
            mSlidingTabLayout.hideMsg(0);
        }
        if (AppInfoModel.SYSTEM_MSG_COUNT > 0 || AppInfoModel.VOTE_MSG_COUNT > 0) {
            mSlidingTabLayout.showDot(1);
        } else {
            mSlidingTabLayout.hideMsg(1);
        }
        if (notificationMsgFragment != null) {
            notificationMsgFragment.updateMsgDotView();
        }
        if (chatMessageFragment != null) {
            chatMessageFragment.updateMsgDotView();
        }
    }

    private void showNoData() {
        errorView.setVisibility(View.VISIBLE);
        errorView.applyStatus(0);
        errorView.setInfoText("登录后可以查看我的消息");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(LoginEvent event) {
        errorView.setVisibility(View.GONE);
        initViewPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginOutEvent(LoginOutEvent event) {
        //未登录状态显示为空白页
        showNoData();
        currentMainMsgTabIndex = CHAT_MSG_TAB_INDEX;
    }

    @Override
    public void setFragmentVisible(boolean visible) {
        super.setFragmentVisible(visible);
        setFragmentTabVisible(visible);
        if (visible) {
            updateMsgTabRedDotView();
            setCurrentItemByMsgType();
        }
    }

    /**
     * 设置内部tab显示状态
     */
    private void setFragmentTabVisible(boolean visible) {
        if (currentMainMsgTabIndex == NOTIFICATION_TAB_INDEX) {
            if (notificationMsgFragment != null) {
                notificationMsgFragment.setFragmentVisible(visible);
            }
        }
        if (currentMainMsgTabIndex == CHAT_MSG_TAB_INDEX) {
            if (chatMessageFragment != null) {
                chatMessageFragment.setFragmentVisible(visible);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateMsgTabRedDotView();
    }

    /**
     * 根据收到的未读消息数，设置选中tab
     */
    public void setCurrentItemByMsgType() {
        if (mSlidingTabLayout == null) {
            return;
        }
        //优先显示聊天互动的tab
        if (AppInfoModel.COMMENT_MSG_COUNT > 0 || AppInfoModel.LIKE_MSG_COUNT > 0 || AppInfoModel.UNFOLLOW_CHAT_MSG_COUNT > 0
                || AppInfoModel.FOLLOW_CHAT_MSG_COUNT > 0 || AppInfoModel.FORWARD_MSG_COUNT > 0) {
            if (currentMainMsgTabIndex != CHAT_MSG_TAB_INDEX) {
                isAutoSwitchToUnreadMsg = true;
                mSlidingTabLayout.setCurrentTab(CHAT_MSG_TAB_INDEX);
            }
        } else if (AppInfoModel.SYSTEM_MSG_COUNT > 0 || AppInfoModel.VOTE_MSG_COUNT > 0 || AppInfoModel.SUBSCRIBE_MSG_COUNT > 0
                || AppInfoModel.ACTIVITY_MSG_COUNT > 0) {
            if (currentMainMsgTabIndex != NOTIFICATION_TAB_INDEX) {
                isAutoSwitchToUnreadMsg = true;
                mSlidingTabLayout.setCurrentTab(NOTIFICATION_TAB_INDEX);
            }
        }
    }

    @Override
    public void scrollToTop() {
        if (mSlidingTabLayout == null || fragmentList == null) {
            return;
        }
        int currentTab = mSlidingTabLayout.getCurrentTab();
        if (!NumberUtils2.isValidIndex(currentTab, fragmentList)) {
            return;
        }
        if (fragmentList.get(currentTab) instanceof TabChangeListener) {
            ((TabChangeListener) fragmentList.get(currentTab)).scrollToTop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerRefreshMsgCountEvent(RefreshListEvent event) {
        updateMsgTabRedDotView();
    }

    @Override
    public void onTabChange(boolean show, int id, int type, int select) {

    }

    /**
     * 设置子tab显示状态
     */
    private void setFragmentSubTabVisible(int tabIndex) {
        if (notificationMsgFragment == null || chatMessageFragment == null) {
            return;
        }
        if (currentMainMsgTabIndex == tabIndex) {
            return;
        }
        String fromTabId = "-1";
        String clickTabId = "-1";
        if (currentMainMsgTabIndex == NOTIFICATION_TAB_INDEX) {
            notificationMsgFragment.setFragmentVisible(false);
            fromTabId = "1";
        } else {
            if (tabIndex == NOTIFICATION_TAB_INDEX) {
                notificationMsgFragment.setFragmentVisible(true);
            }
        }
        if (currentMainMsgTabIndex == CHAT_MSG_TAB_INDEX) {
            chatMessageFragment.setFragmentVisible(false);
            fromTabId = "2";
        } else {
            if (tabIndex == CHAT_MSG_TAB_INDEX) {
                chatMessageFragment.setFragmentVisible(true);
            }
        }
        if (!isAutoSwitchToUnreadMsg) {
            if (tabIndex == NOTIFICATION_TAB_INDEX) {
                clickTabId = "1";
            } else if (tabIndex == CHAT_MSG_TAB_INDEX) {
                clickTabId = "2";
            }
            String commonInfo = LogFormatter.joinStrings7Padded("-1", fromTabId, "-1", "-1", "-1", ActionCodes.CODE_UNKNOWN, "-1");
            LogManager.logEvent(context, "msg_page", "msg_tab_click", clickTabId, commonInfo);
        }
        isAutoSwitchToUnreadMsg = false;
    }
}
