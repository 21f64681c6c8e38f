/*
 * A tablet variant of the video summary panel. It keeps the parent's layout, episode paging and
 * show/hide logic, but slides in and out from the right instead of the bottom and applies fixed
 * dark colours. It also tells a VisibleListener when a slide animation has finished showing or
 * hiding the panel.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.R;

public class VideoSummaryDetailPadView extends VideoSummaryDetailView {

    public VisibleListener visibleListener = null;

    public VideoSummaryDetailPadView(@NonNull Context context) {
        super(context);
    }

    public VideoSummaryDetailPadView(@NonNull Context context,
                                     @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoSummaryDetailPadView(@NonNull Context context,
                                     @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This runs from the superclass constructor, before this class's field initializers. That is
     * why it only touches inherited fields.
     */
    @Override
    public void initView() {
        super.initView();

        // Replaces the bottom-slide animations loaded by super.initView. The listener has to be
        // registered again on the new Animation objects, because show, hide and onAnimationEnd
        // compare against these fields.
        slideInAnimation = AnimationUtils.loadAnimation(getContext(),
                R.anim.slide_in_from_right_short_time);
        slideInAnimation.setAnimationListener(this);
        slideOutAnimation = AnimationUtils.loadAnimation(getContext(),
                R.anim.slide_out_to_right_short_time);
        slideOutAnimation.setAnimationListener(this);
        // show() later calls the parent's applyPageStyle on the same views and background, so the
        // configured style may replace these fixed colours.
        applyPadStyle();
    }

    public final void applyPadStyle() {
        // 关闭图标设为 X 的图标
        closeView.setImageResource(R.drawable.ic_close);
        // 面板背景
        setBackgroundColor(Color.parseColor("#FF18181D"));
        // 顶部标题文字颜色
        videoNameView.setTextColor(Color.WHITE);
    }

    /**
     * Replaces the parent's handler without calling super. It repeats the final visibility change
     * and then notifies the listener, so the listener already sees the panel GONE or VISIBLE.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation == slideOutAnimation) {
            this.setVisibility(GONE);
            if (visibleListener != null) {
                visibleListener.onHidden();
            }
        } else if (animation == slideInAnimation) {
            this.setVisibility(VISIBLE);
            if (visibleListener != null) {
                visibleListener.onShown();
            }
        }
        // Clearing the finished animation lets the parent's show() check getAnimation() correctly.
        clearAnimation();
    }

    public VisibleListener getOnVisibleListener() {
        return visibleListener;
    }

    public void setOnVisibleListener(VisibleListener visibleListener) {
        this.visibleListener = visibleListener;
    }


    public interface VisibleListener {
        void onShown();

        void onHidden();
    }

}
