/*
 * A FrameLayout that inflates its content from a merge layout into itself and sets its own size.
 * Every constructor calls setupLayout after super.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.veldato.maiduidui.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.veldato.maiduidui.lib.ui.button.MddButtonStylesKt;

public final class RewardVideoAdCustomCloseView extends FrameLayout {

    public RewardVideoAdCustomCloseView(@NotNull Context context) {
        super(context);
        setupLayout();
    }

    public RewardVideoAdCustomCloseView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupLayout();
    }

    public RewardVideoAdCustomCloseView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupLayout();
    }

    public RewardVideoAdCustomCloseView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupLayout();
    }

    public final void setupLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.merge_reward_video_ad_custom_close_view, this, true);
        // Fixes the size at 46 by 118 dp as margin layout params. If a parent adds this view with
        // its own params, those replace these.
        setLayoutParams(new MarginLayoutParams((int) MddButtonStylesKt.dpToPx(46), (int) MddButtonStylesKt.dpToPx(118)));
    }
}
