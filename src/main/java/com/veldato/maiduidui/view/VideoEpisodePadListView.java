/*
 * Gives the episode panel a pad layout: after the base setup, it sets a fixed background,
 * right-side slide animations, a white title and a different close icon, and hides the tab index
 * marker and title divider. applyPageStyle, which showEpisodes calls, sets the background and
 * title color again.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.R;

public class VideoEpisodePadListView extends VideoEpisodeListView {

    public VideoEpisodePadListView(@NonNull Context context) {
        super(context);
    }

    public VideoEpisodePadListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoEpisodePadListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs from the base constructor, so it must not rely on fields declared in this subclass.
     */
    @Override
    public void initView(){
        super.initView();
        initPadStyle();
    }

    public final void initPadStyle(){
        this.setBackgroundColor(Color.parseColor("#FF18181D"));

        // Replaces the bottom slide animations with right-side ones and registers the same
        // listener, so onAnimationEnd still recognises them.
        this.mShowAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.slide_in_from_right_short_time);
        this.mShowAnimation.setAnimationListener(this);

        this.mHideAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.slide_out_to_right_short_time);
        this.mHideAnimation.setAnimationListener(this);

        this.findViewById(R.id.view_tab_title_index).setVisibility(GONE);
        this.findViewById(R.id.view_title_bottom_line).setVisibility(GONE);

        TextView titleView = this.findViewById(R.id.episodes_title_view);
        titleView.setTextColor(Color.WHITE);

        this.mCloseImageView.setImageResource(R.drawable.ic_close);
    }

}
