/*
 * Holds the views of one episode row in the summary list, looked up once in the constructor. On
 * tablets the constructor applies a pad style that shows the top line as an invisible spacer and
 * resets its margins and the intro's top margin. The layout must therefore place both views
 * directly inside a LinearLayout.
 */
package com.veldato.maiduidui.adapter.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;

import app.runtime.AppRuntime;

import app.util5.DisplayUtils;

/**
 * 简介选集
 *
 */
public class VideoSummaryDetailItemViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public TextView introView;
    public ImageView ivPlay;
    public TextView playingView;
    public View topLineView;//平板上的分割线

    public VideoSummaryDetailItemViewHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.episode_name_view);
        introView = itemView.findViewById(R.id.introduction_view);
        ivPlay = itemView.findViewById(R.id.iv_play);
        playingView = itemView.findViewById(R.id.playing_textview);
        topLineView = itemView.findViewById(R.id.top_line_view);
        if(AppRuntime.getInstance().isPad()){
            changePadStyle(itemView);
        }
    }
    /**
     * Public and re-runnable: it writes the same absolute values each time, so a repeated call
     * leaves the row unchanged.
     */
    public void changePadStyle(View itemView){
        nameView.setTextColor(0xFFFFFFFF);
        topLineView.setVisibility(View.VISIBLE);
        // The line is made visible but transparent, so it takes up space as vertical padding
        // without drawing a divider.
        topLineView.setBackgroundColor(Color.TRANSPARENT);
        // The cast requires top_line_view's parent to be a LinearLayout; any other parent throws
        // ClassCastException here. Setting the params back afterwards is what applies the new
        // margins.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topLineView.getLayoutParams();
        lp.bottomMargin = 0;
        // 13 dp is converted to pixels for the current density.
        lp.topMargin = DisplayUtils.dpToPx(itemView.getContext(),13);
        topLineView.setLayoutParams(lp);
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) introView.getLayoutParams();
        llp.topMargin = DisplayUtils.dpToPx(itemView.getContext(),7);
        introView.setLayoutParams(llp);
        introView.setTextColor(0xFF6F717F);
    }
}
