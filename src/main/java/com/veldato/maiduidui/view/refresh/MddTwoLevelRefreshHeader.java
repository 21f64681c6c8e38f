/*
 * A two-level ("second floor") header built on the library's TwoLevelHeader. On initialization it
 * raises itself to the front and turns off its own touch-event request. It then hides the inner
 * refresh header by giving it a negative top margin equal to its measured height. The margin is
 * applied again each time a pull-down begins. Children that are not refresh components are visible
 * only while two-level mode is on; their visibility is re-synced after inflation and on every
 * setEnableTwoLevel call.
 */
package com.veldato.maiduidui.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.header.TwoLevelHeader;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 二级刷新
 */
public class MddTwoLevelRefreshHeader extends TwoLevelHeader implements RefreshComponent {

    public MddTwoLevelRefreshHeader(Context context) {
        this(context, null);
    }

    public MddTwoLevelRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * defStyleAttr is accepted but not passed on; only context and attrs reach TwoLevelHeader.
     */
    public MddTwoLevelRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        initView();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation, so this is the first point where their visibility
        // can follow the current two-level flag.
        changeOtherChildViewVisibility();
    }

    private void initView(){
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int headerHeight, int extendHeight) {
        // Raises this header above its siblings in the parent's drawing order before the base
        // class sets up with the kernel.
        bringToFront();
        super.onInitialized(kernel, headerHeight, extendHeight);
        // This header asks for no touch events, on every initialization and again whenever
        // pull-to-close is toggled.
        kernel.requestNeedTouchEventFor(this, false);
        // Applied after base initialization; if the inner header is not yet measured, this does
        // nothing and the PullDownToRefresh case below retries.
        adjustRefreshHeaderTopMargin();
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout view, @NonNull RefreshState oldState,
            @NonNull RefreshState newState) {
        super.onStateChanged(view, oldState, newState);
        if (newState == RefreshState.PullDownToRefresh) {
            // By the time a pull-down starts the inner header has usually been measured, so a
            // margin skipped at initialization gets applied here.
            adjustRefreshHeaderTopMargin();
        }
    }

    @Override
    public TwoLevelHeader setEnablePullToCloseTwoLevel(boolean enabled) {
        super.setEnablePullToCloseTwoLevel(enabled);
        // The kernel is null until onInitialized has run; a call before then only changes the
        // base-class setting.
        RefreshKernel kernel = mRefreshKernel;
        if (kernel != null) {
            kernel.requestNeedTouchEventFor(this, false);
        }
        return this;
    }

    @Override
    public TwoLevelHeader setEnableTwoLevel(boolean enabled) {
        super.setEnableTwoLevel(enabled);
        // Keeps the extra children in step with the new flag immediately, not just at the next
        // inflation.
        changeOtherChildViewVisibility();
        return this;
    }


    /**
     * 根据是否开启二级刷新，把除了RefreshComponent以外的子View设置为VISIBLE或INVISIBLE
     */
    private void changeOtherChildViewVisibility() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // Refresh components such as the inner header are skipped; every other child becomes
            // INVISIBLE when two-level is off, which keeps its layout space, unlike GONE.
            if (childView instanceof RefreshComponent) {
                continue;
            }
            childView.setVisibility(mEnableTwoLevel ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * 调整二级悬浮刷新下拉刷新头顶部的间距
     */
    private void adjustRefreshHeaderTopMargin() {
        // The inner refresh header is held by the base class and may be absent, in which case
        // nothing is adjusted.
        RefreshComponent refreshHeader = mRefreshHeader;
        if (refreshHeader != null) {
            //获取刷新header当前的LayoutParams
            ViewGroup.MarginLayoutParams lp =
                    (MarginLayoutParams) refreshHeader.getView().getLayoutParams();
            int refreshHeaderHeight = refreshHeader.getView().getMeasuredHeight();

            // Skipped while the header has no layout params or a measured height of 0. For
            // example, a measured height of 120 px gives topMargin -120, moving the header fully
            // above its slot.
            if (lp != null && refreshHeaderHeight != 0) {
                //修改刷新Header为负的该Header的高度，以隐藏该Header刷新头
                lp.topMargin = refreshHeaderHeight * -1;
                refreshHeader.getView().setLayoutParams(lp);
            }
        }
    }


    /**
     * 是否支持二楼
     */
    public boolean getEnableTwoLevel() {
        return mEnableTwoLevel;
    }
}
