/*
 * Looks up the views of the video summary header row once, in the constructor, and sets up the
 * embedded cast list as a horizontal RecyclerView with a spacing item decoration. On tablets, as
 * reported by AppRuntime, the constructor then restyles the summary and intro texts. The tablet
 * check runs only at construction, so the style is fixed for the holder's whole life and is never
 * reverted when the row is rebound.
 */
package com.veldato.maiduidui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.util.CustomItemDecoration;

import app.runtime.AppRuntime;

import app.util5.DisplayUtils;

/**
 * 视频简介头部
 *
 */
public class VideoSummaryDetailHeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView episodeNameView;
    public RecyclerView starRecyclerView;
    public TextView starsTitleView;//主演
    public TextView summaryView;//简介
    public TextView introTitleView;
    public TextView introView;
    public View summaryDivider;

    public VideoSummaryDetailHeaderViewHolder(View itemView) {
        super(itemView);
        episodeNameView = itemView.findViewById(R.id.episode_name);
        starRecyclerView = itemView.findViewById(R.id.star_recyclerview);
        LinearLayoutManager llm = new LinearLayoutManager(itemView.getContext());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        // dpToPx converts 20 dp to pixels through the item's context, so the spacing between cast
        // items scales with screen density.
        starRecyclerView.addItemDecoration(new CustomItemDecoration(DisplayUtils.dpToPx(itemView.getContext(),20),0,0));
        starRecyclerView.setLayoutManager(llm);
        starsTitleView = itemView.findViewById(R.id.stars_title_view);
        summaryView = itemView.findViewById(R.id.summary_detail_view);
        introTitleView = itemView.findViewById(R.id.intro_title_view);
        introView = itemView.findViewById(R.id.intro_view);
        summaryDivider = itemView.findViewById(R.id.summary_divider);
        // changePadStyle must run after every findViewById above, because it dereferences
        // summaryView, introView, starsTitleView and introTitleView.
        if(AppRuntime.getInstance().isPad()){
            changePadStyle();
        }
    }

    private void changePadStyle(){
        // setTextSize with a bare float is read in scaled pixels (sp), so the pad size still
        // follows the user's font-scale setting.
        summaryView.setTextSize(14);
        introView.setTextSize(14);
        starsTitleView.setTextColor(0xFFFFFFFF);
        summaryView.setTextColor(0xFF6F717F);
        introTitleView.setTextColor(0xFFFFFFFF);
        introView.setTextColor(0xFF6F717F);
    }

}
