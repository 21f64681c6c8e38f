/*
 * Episode list drawn as vertical cover-style rows, built on VideoPlayListSubView's recyclerView
 * and its shared episodes list. setupRecyclerView installs a linear layout with no padding or side
 * margins, plus a VideoPlayFullCoverStyleAdapter bound to that list with this view registered as
 * its play-list listener. setEpisodes refills the list, redraws and posts updateAdState.
 */
package com.veldato.maiduidui.videoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.videoplayer.adapter.VideoPlayFullCoverStyleAdapter;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 封面样式选集列表
 */
public final class VideoPlayListCoverStyleView extends VideoPlayListSubView {

    @Nullable
    public VideoPlayFullCoverStyleAdapter coverAdapter;

    public VideoPlayListCoverStyleView(@Nullable Context context) {
        super(context);
    }

    public VideoPlayListCoverStyleView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayListCoverStyleView(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Empty: this style adds no layout changes beyond those made in setupRecyclerView.
     */
    @Override
    public void applyLayoutStyle() {
    }

    @Override
    public void setupRecyclerView() {
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }

        // 清除padding设置
        if (recyclerView != null) {
            recyclerView.setPadding(0, 0, 0, 0);
        }

        resetMargins();

        // The adapter shares the parent's episodes list, so setEpisodes only has to refill
        // it.
        coverAdapter = new VideoPlayFullCoverStyleAdapter(episodes);
        coverAdapter.setOnVideoPlayListListener(this);
        if (recyclerView != null) {
            recyclerView.setAdapter(coverAdapter);
        }
    }

    // 清除边距设置
    public final void resetMargins() {
        // Margins are zeroed in place on existing RelativeLayout parameters; other parameter types
        // are left as they are.
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        if (params == null) {
            return;
        }

        if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) params;
            relativeParams.leftMargin = 0;
            relativeParams.rightMargin = 0;
        }
    }

    @Nullable
    public final VideoPlayFullCoverStyleAdapter getAdapter() {
        return coverAdapter;
    }

    /**
     * Replacing the adapter here does not attach it to recyclerView; refreshAdapter and
     * setEpisodes only notify whatever adapter this field holds.
     */
    public final void setAdapter(@Nullable VideoPlayFullCoverStyleAdapter adapter) {
        coverAdapter = adapter;
    }

    @Override
    public void refreshAdapter() {
        if (coverAdapter != null) {
            coverAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setEpisodes(int episodeCount, @Nullable List<VideoEpisode> videoEpisodes) {
        // A null list keeps the current episodes instead of clearing them.
        if (videoEpisodes == null) {
            return;
        }

        this.episodes.clear();
        this.episodes.addAll(videoEpisodes);
        if (coverAdapter != null) {
            coverAdapter.notifyDataSetChanged();
        }

        // updateAdState runs on a later main-thread turn, after the data change has been passed to
        // the adapter.
        post(() -> {
            this.updateAdState();
        });
    }
}
