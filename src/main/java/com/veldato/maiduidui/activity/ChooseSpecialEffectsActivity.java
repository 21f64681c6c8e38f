/*
 * Shows five effect lists as swipeable pages under a sliding tab strip and logs which tab the user
 * views. onCreate builds one ChooseSpecialEffectsFragment per effect key and adds them in the same
 * order as tabArray. It hands both to CollectionPagerAdapter, so title i goes with fragment i. The
 * page-change listener maps each page position to a tab id string for MyEffectsLogger, and one tab
 * id plus a page-show event are logged when the screen opens.
 */
package com.veldato.maiduidui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.CollectionPagerAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.fragment.ChooseSpecialEffectsFragment;
import com.veldato.maiduidui.view.NoScrollViewPager2;

import java.util.ArrayList;

import listener.OnTabSelectListener;

import app.analytics.MyEffectsLogger;

public class ChooseSpecialEffectsActivity extends BaseActivity {
    private SlidingTabLayout tabs;
    private NoScrollViewPager2 viewpager;
    private CollectionPagerAdapter mCollectionPagerAdapter;
    /**
     * Titles in page order; this array must keep the same length and order as the fragments list,
     * because the adapter pairs them by index.
     */
    private String[] tabArray = {"进场特效", "坐骑特效", "发言特效", "喊话特效", "身份卡片"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**  Log  */
    private MyEffectsLogger chooseEffectsLog = new MyEffectsLogger();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_special_effects);
        tabs = findViewById(R.id.follow_tabs);
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewpager = findViewById(R.id.viewpager);
        viewpager.setNoScroll(false);
        // With five pages, a limit of 4 keeps every other page's fragment alive, so switching tabs
        // does not recreate a list.
        viewpager.setOffscreenPageLimit(4);

        ChooseSpecialEffectsFragment enterFragment = ChooseSpecialEffectsFragment.newInstance("enter_effect");
        ChooseSpecialEffectsFragment mountFragment = ChooseSpecialEffectsFragment.newInstance("mount_effect");
        ChooseSpecialEffectsFragment chatFragment = ChooseSpecialEffectsFragment.newInstance("chat_effect");
        ChooseSpecialEffectsFragment speakerFragment = ChooseSpecialEffectsFragment.newInstance("speaker_effect");
        ChooseSpecialEffectsFragment cardFragment = ChooseSpecialEffectsFragment.newInstance("card_effect");

        // The order of these adds fixes each fragment's page position, and so the tab id that
        // onPageSelected reports for it.
        fragments.add(enterFragment);
        fragments.add(mountFragment);
        fragments.add(chatFragment);
        fragments.add(speakerFragment);
        fragments.add(cardFragment);

        mCollectionPagerAdapter = new CollectionPagerAdapter(getSupportFragmentManager(), tabArray, fragments);

        viewpager.setAdapter(mCollectionPagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position-to-id table is not in sequence: position 0 reports "1", position 1
                // reports "5", and positions 2 to 4 report "2" to "4". Any position outside 0..4
                // keeps "-1".
                String tabId = "-1";
                switch (position) {
                    case 0: tabId = "1"; break;
                    case 1: tabId = "5"; break;
                    case 2: tabId = "2"; break;
                    case 3: tabId = "3"; break;
                    case 4: tabId = "4"; break;
                }
                chooseEffectsLog.tabClick(tabId + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabs.setViewPager(viewpager);

        // Logs the same id that position 0 maps to, so the page shown on opening is also recorded
        // as a tab view.
        chooseEffectsLog.tabClick("1");
        chooseEffectsLog.showPage();
    }
}
