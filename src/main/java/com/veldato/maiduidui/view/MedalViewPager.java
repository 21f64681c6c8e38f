package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the medal list screen (activity_mine_medal_list, view_pager): a ViewPager.
 */
public class MedalViewPager extends ViewPager {

    public MedalViewPager(Context context) {
        super(context);
    }

    public MedalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
