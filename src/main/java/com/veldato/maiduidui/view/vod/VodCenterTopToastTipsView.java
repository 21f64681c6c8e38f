/*
 * Shows one tip at a time near the top centre of the player and hides it once its end time passes.
 * Tip data sits in activeTips and the views that render tips sit in tipsViews, matched by tip
 * type; showNextTip picks the active tip with the highest level and swaps the current view for
 * that tip's view. hideRunnable runs on a main-thread handler, drops expired tips and calls
 * updateVisibility, which either shows the next tip or hides the whole overlay. A tap on a tip
 * view moves its end time forward so that the next run removes it.
 */
package com.veldato.maiduidui.view.vod;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.veldato.maiduidui.videoplayer.R;
import com.veldato.maiduidui.videoplayer.view.LeftButtonLimitTipsV2View;
import com.veldato.maiduidui.videoplayer.view.leftTips.VodLeftItemTipsBaseView;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import playback.NetworkUtils;

/**
 * 点播播放器屏幕中央偏上的toast提示View
 */
public final class VodCenterTopToastTipsView extends FrameLayout {
    public final String tag = VodCenterTopToastTipsView.class.getSimpleName();
    @Nullable
    public View tipsParentLayout;
    @NotNull
    public final ArrayList<LeftButtonLimitTipsV2View.LimitTipsBean> activeTips = new ArrayList<>();
    @NotNull
    public final ArrayList<VodLeftItemTipsBaseView> tipsViews = new ArrayList<>();
    public boolean autoShow = true; //默认自动显示
    public final long displayDuration = 5 * 1000;
    @Nullable
    public VodLeftItemTipsBaseView currentTipsView;
    /**
     * Set when the network tip is added on Wi-Fi, so later Wi-Fi calls add no tip until
     * resetNetChangeFlag clears it.
     */
    public boolean netChangeShown;
    public int tipsCount;

    public VodCenterTopToastTipsView(@Nullable Context context) {
        super(context);
        initViews();
    }

    public VodCenterTopToastTipsView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VodCenterTopToastTipsView(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Field initializers run before any constructor body, so handler, hideRunnable and
     * tipsListener already exist when the constructors call initViews.
     */
    @NotNull
    public final TipsHandler handler = new TipsHandler(Looper.getMainLooper());
    // 自动隐藏定时任务
    @NotNull
    public final Runnable hideRunnable = () -> {
        // Does nothing while the overlay is hidden or no tip view is current.
        if (getVisibility() != View.VISIBLE) return;
        if (currentTipsView == null) return;
        LeftButtonLimitTipsV2View.LimitTipsBean tip = findTipByType(currentTipsView.getTipsType());
        // The current view's tip is already gone from activeTips, so the view is dismissed and the
        // overlay hidden.
        if (tip == null) {
            currentTipsView.dismiss(false);
            currentTipsView = null;
            hide();
            return;
        }
        // A negative end time keeps the tip up with no further checks; only a tap or hide() ends
        // it.
        if (tip.getEndTime() < 0) {
            return;
        }
        // The tip has not ended yet. The check is posted again for its end time.
        if (tip.getEndTime() > SystemClock.elapsedRealtime()) {
            // With an end time 3000 ms after now, this runnable runs again in 3000 ms.
            handler.postDelayed(this.hideRunnable, tip.getEndTime() - SystemClock.elapsedRealtime());
            return;
        }
        // The expired tip is dropped, then updateVisibility shows the highest remaining tip or
        // hides the overlay when none is left.
        activeTips.remove(tip);
        updateVisibility(); // 尝试显示下一个或隐藏
    };

    @NotNull
    public final VodLeftItemTipsBaseView.ViewListener tipsListener = new VodLeftItemTipsBaseView.ViewListener() {
        @Override
        public void onTipsClick(@NotNull VodLeftItemTipsBaseView tipsView) {
            LeftButtonLimitTipsV2View.LimitTipsBean tip = findTipByType(tipsView.getTipsType());
            if (tip != null) {
                // 结束时间设为100ms后
                tip.setEndTime(SystemClock.elapsedRealtime() + 100);
            }
            // 移除现有的hide定时器 10ms后重新执行
            handler.removeCallbacks(hideRunnable);
            // Example: a tap at time T sets the end to T+100; the run at T+10 finds 90 ms left and
            // reposts, and the run near T+100 removes the tip.
            handler.postDelayed(hideRunnable, 10);
        }
    };

    public final boolean showNetChangeTip() {
        // At most one tip of type 99 is active at a time; another call returns false while one is
        // pending.
        if (hasTipOfType(99)) {
            return false;
        }
        boolean isWifi = NetworkUtils.isWifi(this.getContext());
        boolean is4g = NetworkUtils.isMobile(this.getContext());
        NetworkUtils.refreshNetworkState(this.getContext());
        // On Wi-Fi the tip is added only once until resetNetChangeFlag; on mobile it is never
        // added; with neither, it is added on every call.
        if (isWifi) {
            if (netChangeShown) {
                return false;
            }
            netChangeShown = true;
        } else if (is4g) {
            return false;
        }

        LeftButtonLimitTipsV2View.LimitTipsBean tip = new LeftButtonLimitTipsV2View.LimitTipsBean(99,
                99, SystemClock.elapsedRealtime(), SystemClock.elapsedRealtime() + displayDuration);
        activeTips.add(tip);

        // 重置自动隐藏定时器
        handler.removeCallbacks(hideRunnable);
        // The extra 10 ms makes hideRunnable run after the 5000 ms end time has passed, so it
        // removes the tip instead of reposting itself.
        handler.postDelayed(hideRunnable, displayDuration + 10);

        return true;
    }

    public final void resetNetChangeFlag() {
        netChangeShown = false;
        hide();
    }

    /**
     * 隐藏浮层
     */
    public final void hide() {
        // When already GONE, nothing is cleared: pending runnables and activeTips stay as they
        // are.
        if (getVisibility() == GONE) return;
        handler.removeCallbacks(hideRunnable); // 移除待执行的隐藏任务
        if (currentTipsView != null)
            currentTipsView.dismiss(false); // 立即隐藏当前提示
        currentTipsView = null;
        // 强制隐藏所有子提示
        for (VodLeftItemTipsBaseView view : tipsViews) {
            if (view.getVisibility() == VISIBLE) {
                view.dismiss(false);
            }
        }
        activeTips.clear();
        setVisibility(GONE); // 隐藏容器
    }

    // 更新显示状态
    public final void updateVisibility() {
        if (!autoShow || activeTips.isEmpty()) {
            hide();
        } else {
            showNextTip();
            setVisibility(VISIBLE); // 显示容器
        }
    }

    public final void showNextTip() {
        if (activeTips.isEmpty()) {
            return;
        }
        // 找到等级最大的提示
        LeftButtonLimitTipsV2View.LimitTipsBean highestPriorityTip = activeTips.get(0);
        for (LeftButtonLimitTipsV2View.LimitTipsBean tip : activeTips) {
            if (tip.getLevel() > highestPriorityTip.getLevel()) {
                highestPriorityTip = tip;
            }
        }
        // 获取对应的视图并显示
        VodLeftItemTipsBaseView tipsView = findTipView(highestPriorityTip.getType());
        if (tipsView == null) {
            return;
        }
        // 如果要显示的和当前一致，无需切换
        if (tipsView.equals(currentTipsView)) {
            if (tipsView.getVisibility() != VISIBLE)
                tipsView.show(false);
            return;
        }
        // 隐藏当前可见的提示（如果有）
        if (currentTipsView != null) {
            if (currentTipsView != null) {
                currentTipsView.dismiss(true);
            }
            // 显示新提示
            tipsView.show(true);
        } else {
            tipsView.show(true);
        }
        currentTipsView = tipsView;
    }

    public final LeftButtonLimitTipsV2View.LimitTipsBean findTipByType(int type) {
        if (activeTips.isEmpty()) return null;
        for (LeftButtonLimitTipsV2View.LimitTipsBean tip : activeTips) {
            if (tip.getType() == type) return tip;
        }
        return null;
    }

    public final VodLeftItemTipsBaseView findTipView(int tipsType) {
        if (tipsViews.isEmpty()) return null;
        for (VodLeftItemTipsBaseView view : tipsViews) {
            if (view.getTipsType() == tipsType) return view;
        }
        return null;
    }

    public final boolean hasTipOfType(int type) {
        if (activeTips.isEmpty()) return false;
        for (LeftButtonLimitTipsV2View.LimitTipsBean tip : activeTips) {
            if (tip.getType() == type) return true;
        }
        return false;
    }

    // 初始化视图（绑定子View）
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.vod_center_top_toast_tips_view, this);
        tipsParentLayout = findViewById(R.id.center_tips_parent_layout);
        // Only the network-change view is registered, so findTipView resolves only that view's
        // tips type.
        tipsViews.add(findViewById(R.id.tips_vod_net_change_view));
        // 设置回调监听器
        for (VodLeftItemTipsBaseView view : tipsViews) {
            view.setViewListener(tipsListener);
        }
    }
}
