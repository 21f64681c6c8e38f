/*
 * Adapts the header-and-list layout to a page whose content sits in a ViewPager. Each nested
 * scroll step is forwarded to the content view and the header view, and the content view's
 * consumption is reported back as the child's share. While a page swipe is part-way done, every
 * nested pre-scroll is swallowed.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.veldato.maiduidui.R;

import app.common.DebugLog2;

public class HeadListScrollView3 extends HeadListScrollView2 {
    private MedalListScrollView medalListScrollView;
    private MedalTopHeadView headView;
    private ViewPager viewPager;

    public HeadListScrollView3(@NonNull Context context) {
        super(context);
    }

    //当前子item处理
    @Override
    public int handlerChildScroll(int currentY, int dy){
        // A zero step returns 0 without notifying either view.
        if(dy==0)
            return 0;
        DebugLog2.printToConsole("","handlerChildScroll:"+dy);
        //通知子处理
        int consumeY = medalListScrollView.onScroll(0, dy);
        headView.onScroll(0, dy);
        return consumeY;
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Looked up after super so the base class's header is already set; the casts require these
        // ids to be these view types.
        medalListScrollView =  (MedalListScrollView) findViewById(R.id.layout_content);
        headView = (MedalTopHeadView) findViewById(R.id.head);

        viewPager = findViewById(R.id.view_pager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Non-zero while a swipe sits between pages, and 0 once a page has settled.
                mPositionOffset = positionOffset;
                DebugLog2.printToConsole("","mPositionOffset:"+mPositionOffset);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private float mPositionOffset = 0;

    //翻页过程中拦截全部滑动
    @Override
    public boolean isHandlerAllEvent(int dy) {
        // While a page swipe is part-way done, the whole dy is consumed, so the header and list
        // stay put.
        if(mPositionOffset!=0)
            return true;
        return false;
    }

    public HeadListScrollView3(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadListScrollView3(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
