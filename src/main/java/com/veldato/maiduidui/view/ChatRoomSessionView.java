/*
 * Hosts a two-page chat session list with tab-like titles and a close button. setupViewPager
 * builds two FragmentChatRoomSession pages (index 0 for recent contacts, index 1 for not-followed)
 * and adds a page listener that recolours the titles. Title clicks move the pager, and a click on
 * blackImage is forwarded to ChatRoomCloseListener. setListener must be called before
 * setupViewPager, because the click listener reaches the fragments only when they are created.
 * refreshSessions and updateTitles act only when called from outside; updateTitles reads unread
 * counts from static fields on AppInfoModel.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.adapter.CommontFragmentPagerAdapter;
import com.veldato.maiduidui.fragment.FragmentChatRoomSession;
import com.veldato.maiduidui.model.AppInfoModel;

import java.util.ArrayList;
import java.util.List;

import ad.reward.ChatSessionClickListener;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

public class ChatRoomSessionView extends FrameLayout implements View.OnClickListener {
    public Context context;
    public ViewPager viewPager;
    public ImageView blackImage;
    public TextView followTitle;
    public TextView unfollowTitle;
    /**
     * Passed to both fragments in setupViewPager. Replacing it later through setListener does not
     * reach fragments that already exist.
     */
    public ChatSessionClickListener listener;
    public ChatRoomCloseListener closeListener;
    /**
     * Shared with the pager adapter. Its order sets the page indices, so index 0 is followFragment
     * and index 1 is unfollowFragment.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public FragmentChatRoomSession followFragment;
    public FragmentChatRoomSession unfollowFragment;
    public CommontFragmentPagerAdapter pagerAdapter;
    /**
     * Applied only when the page changes, so both titles keep their layout colours until the first
     * swipe or title tap.
     */
    public int selectedColor = Color.parseColor("#FFD76F");
    public int unselectedColor = Color.parseColor("#AEAEAC");
    public View topTitleLayout;

    public ChatRoomSessionView(Context context) {
        super(context);
        initView(context);
    }

    public ChatRoomSessionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChatRoomSessionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void reset() {

    }

    public void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_chat_room_session, this);
        this.viewPager = this.findViewById(R.id.view_pager);
        this.blackImage = this.findViewById(R.id.img_black);
        this.followTitle = this.findViewById(R.id.text_follow_title);
        this.unfollowTitle = this.findViewById(R.id.text_un_follow_title);
        this.topTitleLayout = this.findViewById(R.id.layout_top_title);
        this.followTitle.setOnClickListener(this);
        this.unfollowTitle.setOnClickListener(this);
        this.blackImage.setOnClickListener(this);

        int bg = context.getResources().getColor(R.color.live_chat_session_bg);
        int radius = DisplayUtils.dpToPx(context, 10);
        // The eight values form four x/y pairs. In Android's corner-radii order (top-left,
        // top-right, bottom-right, bottom-left), only the two top corners get the 10dp radius.
        float[] radiusArray = new float[]{radius, radius, radius, radius, 0, 0, 0, 0};
        Drawable bgDrawable = DrawableUtils.strokedSolidRadii(context, bg, bg, 0, radiusArray);
        DrawableUtils.applyBackground(topTitleLayout, bgDrawable);
    }

    /**
     * Expects to run once. Each further call appends two more fragments to the same list and adds
     * another page-change listener.
     */
    public void setupViewPager(BaseActivity baseActivity) {
        followFragment = FragmentChatRoomSession.create(0);
        unfollowFragment = FragmentChatRoomSession.create(1);
        fragments.add(followFragment);
        fragments.add(unfollowFragment);
        followFragment.setListener(listener);
        unfollowFragment.setListener(listener);
        pagerAdapter = new CommontFragmentPagerAdapter(baseActivity.getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 covers both pages, so neither fragment is destroyed while the other is
        // shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    followTitle.setTextColor(selectedColor);
                    unfollowTitle.setTextColor(unselectedColor);
                } else {
                    followTitle.setTextColor(unselectedColor);
                    unfollowTitle.setTextColor(selectedColor);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * The null checks cover calls made before setupViewPager has created the fragments.
     */
    public void refreshSessions() {
        if (followFragment != null) {
            followFragment.refreshChatSession();
        }

        if (unfollowFragment != null) {
            unfollowFragment.refreshChatSession();
        }
    }

    public void updateTitles() {
        // For example, 3 unread not-followed messages and 0 followed ones give "未关注(3)" and
        // "最近联系人". A count of zero or below drops the bracket.
        int unFollowMsgCount = AppInfoModel.UNFOLLOW_CHAT_MSG_COUNT;
        int followMsgCount = AppInfoModel.FOLLOW_CHAT_MSG_COUNT;

        if (unFollowMsgCount > 0) {
            unfollowTitle.setText("未关注(" + unFollowMsgCount + ")");
        } else {
            unfollowTitle.setText("未关注");
        }

        if (followMsgCount > 0) {
            followTitle.setText("最近联系人(" + followMsgCount + ")");
        } else {
            followTitle.setText("最近联系人");
        }
    }

    public void setListener(ChatSessionClickListener listener) {
        this.listener = listener;
    }

    public void setChatRoomCloseListener(ChatRoomCloseListener listener) {
        this.closeListener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == blackImage) {
            if (closeListener != null) {
                closeListener.onClose();
            }
        } else if (v == followTitle) {
            viewPager.setCurrentItem(0);
        } else if (v == unfollowTitle) {
            viewPager.setCurrentItem(1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Called when blackImage is tapped. This view does not hide or remove anything itself.
     */
    public interface ChatRoomCloseListener {
        void onClose();
    }
}
