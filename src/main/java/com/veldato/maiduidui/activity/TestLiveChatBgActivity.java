/*
 * Live-room test screen that pairs ten test fragments with short tab titles in a ViewPager, whose
 * tabs come from a linked TabLayout. onCreate does all of the setup after the layout is inflated,
 * and start opens the screen through an explicit intent from any context.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.adapter.CommontFragmentPagerAdapter;
import com.veldato.maiduidui.fragment.FragmentFanUpgradeTestList;
import com.veldato.maiduidui.fragment.FragmentLiveFansEnterTestList;
import com.veldato.maiduidui.fragment.FragmentLiveFansNumTestList;
import com.veldato.maiduidui.fragment.FragmentLiveNobleConfigTestList;
import com.veldato.maiduidui.fragment.FragmentLiveNobleEnterTestList;
import com.veldato.maiduidui.fragment.FragmentLiveSVGATestList;
import com.veldato.maiduidui.fragment.FragmentLiveSendGiftTestList;
import com.veldato.maiduidui.fragment.FragmentLiveSpeakTestList;
import com.veldato.maiduidui.fragment.FragmentNobleUpgradeTestList;
import com.veldato.maiduidui.fragment.FragmentTestLiveChatBg;

import java.util.ArrayList;
import java.util.List;

public class TestLiveChatBgActivity extends BaseActivity {

    private ViewPager viewPager;
    private CommontFragmentPagerAdapter adapter;
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private TabLayout tabLayout;

    /**
     * No flags are added, so the caller's context decides which task the screen joins.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TestLiveChatBgActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_live_chat_bg);

        // Both lookups need setContentView to have run first; each returns null if
        // activity_test_live_chat_bg lacks that id.
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);
        // This order is the tab order and must match the titles list below entry for entry: ten
        // fragments and ten titles.
        mFragmentList.add(new FragmentTestLiveChatBg());
        mFragmentList.add(new FragmentNobleUpgradeTestList());
        mFragmentList.add(new FragmentFanUpgradeTestList());
        mFragmentList.add(new FragmentLiveSendGiftTestList());
        mFragmentList.add(new FragmentLiveFansEnterTestList());
        mFragmentList.add(new FragmentLiveNobleEnterTestList());
        mFragmentList.add(new FragmentLiveSpeakTestList());
        mFragmentList.add(new FragmentLiveNobleConfigTestList());
        mFragmentList.add(new FragmentLiveSVGATestList());
        mFragmentList.add(new FragmentLiveFansNumTestList());
        // The TabLayout is linked before the pager has an adapter, so it has no tabs yet. Because
        // setupWithViewPager listens for adapter changes, it builds the tabs when setAdapter is
        // called below.
        tabLayout.setupWithViewPager(viewPager);

        List<String> titles = new ArrayList<>();
        titles.add("点九");
        titles.add("贵升");
        titles.add("粉升");
        titles.add("送礼");
        titles.add("粉进");
        titles.add("贵进");
        titles.add("喊话");
        titles.add("等级");
        titles.add("批量svga");
        titles.add("粉丝团背景");
        // Both lists are complete before the adapter is built, so the adapter receives all ten
        // pages and titles together.
        adapter = new CommontFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList, titles);
        //设置缓存的页面数
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
    }
}
