/*
 * Base for the small tips shown at the left of the video player: each instance inflates one shared
 * layout holding a title, an action button and a clickable group, then gives itself a background.
 * Subclasses supply the tip type, the text written in show, the hide behaviour and what a tap
 * does. A tap on the group goes through handleClick to the subclass's performAction and is then
 * passed to SensorsDataAutoTrackHelper. Two listener slots let the owner react, and subclasses
 * decide when each is called.
 */
package com.veldato.maiduidui.videoplayer.view.leftTips;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.callback2.BitrateListener;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.videoplayer.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class VodLeftItemTipsBaseView extends FrameLayout {
    public abstract void performAction();
    public abstract void hide(boolean isAction);
    public abstract void show(boolean isAction);
    public interface ViewListener {
        void onTipsAction(@NotNull VodLeftItemTipsBaseView view);
    }

    /**
     * Subclasses call it for bitrate selection, show, hide and login checks; while it is null
     * those calls are skipped.
     */
    public @Nullable BitrateListener actionListener;
    public @Nullable ViewListener viewListener;
    public  @Nullable TextView textTitleTipsView;
    public  @Nullable TextView textTipsActionButton;
    /**
     * Clickable container from the inflated layout; the listener set on it is the only route from
     * a tap to performAction in this class.
     */
    public @Nullable View layoutBaseTipGroup;

    public VodLeftItemTipsBaseView(@Nullable Context context) {
        super(context);
        // initView runs from each constructor, so the child views exist before any subclass
        // constructor body runs.
        initView();
    }

    public VodLeftItemTipsBaseView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VodLeftItemTipsBaseView(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final @Nullable ViewListener getViewListener() {
        return viewListener;
    }

    public final void setViewListener(@Nullable ViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public final @Nullable BitrateListener getActionListener() {
        return actionListener;
    }

    public final void setActionListener(@Nullable BitrateListener actionListener) {
        this.actionListener = actionListener;
    }

    public final  @Nullable TextView getTextTitleTipsView() {
        return textTitleTipsView;
    }

    public final void setTextTitleTipsView(@Nullable TextView textTitleTipsView) {
        this.textTitleTipsView = textTitleTipsView;
    }

    public final  @Nullable TextView getTextTipsActionButton() {
        return textTipsActionButton;
    }

    public final void setTextTipsActionButton(@Nullable TextView textTipsActionButton) {
        this.textTipsActionButton = textTipsActionButton;
    }

    public final @Nullable View getLayoutBaseTipGroup() {
        return layoutBaseTipGroup;
    }

    public final void setLayoutBaseTipGroup(@Nullable View layoutBaseTipGroup) {
        this.layoutBaseTipGroup = layoutBaseTipGroup;
    }

    public abstract int getTipsType();

    /**
     * Always equal to getTipsType, and final, so a subclass cannot give a level that differs from
     * its type.
     */
    public final int getTipsLevel() {
        return getTipsType();
    }

    public final void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflates into this view itself, so the lookups below search the new children; an id
        // missing from the layout leaves its field null.
        inflater.inflate(R.layout.vod_left_button_base_tips_view, this);
        this.textTitleTipsView = findViewById(R.id.text_title_tips_view);
        this.textTipsActionButton = findViewById(R.id.text_tips_action_button);
        this.layoutBaseTipGroup = findViewById(R.id.layout_base_tip_group);
        // Called virtually, so a subclass override such as the all-corners background is used even
        // though the subclass constructor has not finished yet.
        setRoundedBackground();
        if (this.layoutBaseTipGroup != null) {
            // Without the group no click handling is installed, and performAction can then only be
            // reached by a direct call.
            this.layoutBaseTipGroup.setOnClickListener(v -> handleClick(this, v));
        }
    }

    // Semi-transparent background with only the right-hand corners rounded.
    public void setRoundedBackground() {
        // 20 dp converted to pixels for the current screen density, used as the radius of each
        // rounded corner.
        int radius = DisplayUtils.dpToPx(getContext(), 20.0F);
        DrawableUtils.applyBackground(this, DrawableUtils.strokedSolidRadii(
                getContext(),
                Color.parseColor("#80000000"),
                Color.parseColor("#80000000"),
                0f,
                new float[]{0f, 0f, radius, radius, radius, radius, 0f, 0f}));
    }

    @SensorsDataInstrumented
    public static final void handleClick(VodLeftItemTipsBaseView my, View v) {
        // The subclass action runs first, so the tracking call is reached only if performAction
        // returns normally.
        my.performAction();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void fadeIn() {
        // Cancels any fade still running so two opposite animations never overlap on this view.
        clearAnimation();
        AlphaAnimation anim = new AlphaAnimation(0f, 1f);
        anim.setDuration(500);
        startAnimation(anim);
        // Visibility switches at once instead of waiting for the 500 ms fade to end.
        setVisibility(View.VISIBLE);
    }

    public final void fadeOut() {
        clearAnimation();
        AlphaAnimation anim = new AlphaAnimation(1f, 0f);
        anim.setDuration(500);
        startAnimation(anim);
        setVisibility(View.GONE);
    }
}
