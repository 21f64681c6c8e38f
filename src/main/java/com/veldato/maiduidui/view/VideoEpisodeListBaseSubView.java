/*
 * Base class for episode list pages. It stores the page index, vod type, expanded flag, ad
 * controller and item click listener that subclasses read, and it gives empty defaults for the
 * data, refresh, scroll and view-pool hooks, so a subclass overrides only the hooks it needs.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.adapter.BaseVideoDetailEpisodesAdapter;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;

import java.util.List;

import app.callback2.EpisodeListAdViewController;

public class VideoEpisodeListBaseSubView extends FrameLayout  {

    public EpisodeListAdViewController innerAdViewProvider;
    /**
     * Stays -1 until setPageIndex is called.
     */
    public int pageIndex = -1 ;
    public final String tag = VideoEpisodeListBaseSubView.class.getSimpleName() ;
    public int vodType ;
    /**
     * Subclasses set this while an inner ad is attached; their drag callback acts only when it is
     * true.
     */
    public boolean expanded = false;
    public VideoEpisodeListBaseSubView(@NonNull Context context) {
        super(context);
    }

    public VideoEpisodeListBaseSubView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoEpisodeListBaseSubView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Does nothing here; subclasses that show episodes override it.
     */
    public void setEpisodeData(List<VideoEpisode> episodeList){

    }

    public void refreshEpisodes() {

    }

    public void scrollToPlayingEpisode() {
        
    }

    public void setVodType(int vodType) {
        this.vodType = vodType;
    }

    /**
     * 共享 item pool
     */
    public void setRecycledViewPool(RecyclerView.RecycledViewPool pool){

    }
    /**
     * Subclasses forward item clicks to this listener when it is set.
     */
    public BaseVideoDetailEpisodesAdapter.OnEpisodeItemClickListener mItemClickListener;
    public void setOnEpisodeItemClickListener(BaseVideoDetailEpisodesAdapter.OnEpisodeItemClickListener listener){
        this.mItemClickListener = listener;
    }
    public void setEpisodeListInnerAdViewProvider(EpisodeListAdViewController innerAdViewProvider){
        this.innerAdViewProvider = innerAdViewProvider ;
    }

}
