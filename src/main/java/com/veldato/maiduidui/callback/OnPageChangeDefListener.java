/*
 * Gives empty bodies for all three ViewPager page-change callbacks, so a subclass can override
 * only the ones it needs.
 */
package com.veldato.maiduidui.callback;

import androidx.viewpager.widget.ViewPager;

public class OnPageChangeDefListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
