/*
 * Shows one page of a video's episode list in a RecyclerView, with an end-of-list ad area that the
 * user can pull into view. setEpisodes refills the shared episode list and chooses a column layout
 * the first time data arrives. It then posts updateAdState, which asks the injected ad controller
 * whether this host is attached and turns dragging, the ad layout and nested scrolling on or off
 * to match. Drag start and drag end then refresh or detach the ad. Item clicks come back from the
 * adapter and are passed on to the listener set by the owner.
 */
package com.veldato.maiduidui.videoplayer.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.view.SpaceItemDecoration;
import com.veldato.maiduidui.videoplayer.R;
import com.veldato.maiduidui.videoplayer.adapter.VideoPlayListAdapter;
import com.veldato.maiduidui.videoplayer.listener.IEpisodeListInnerAdViewHost;

import app.callback2.EpisodeClickListener;
import app.callback2.EpisodeListAdViewController;
import app.util5.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayListSubView extends FrameLayout implements EpisodeClickListener,
        IEpisodeListInnerAdViewHost {

    public static final int DEFAULT_HEIGHT = 1110;
    public static final int MIN_HEIGHT = 291;

    public RecyclerView recyclerView;
    public VideoPlayListAdapter adapter;

    public SpaceItemDecoration linearDecoration;
    public SpaceItemDecoration gridDecoration;
    public SpaceItemDecoration compactDecoration;

    /**
     * The adapter receives this same list instance in setupRecyclerView, so it is only cleared and
     * refilled in place; assigning a new list would leave the adapter showing the old one.
     */
    public List<VideoEpisode> episodes = new ArrayList<>();
    public int videoOrientation = Configuration.ORIENTATION_UNDEFINED;
    /**
     * Set by the first non-empty setEpisodes, so later data loads keep the current column layout;
     * setVideoOrientation still re-applies the style directly.
     */
    public boolean loaded = false;

    public VodScrollEndDragLayout dragLayout;
    public VodScrollEndMeasureLayout measureLayout;
    public ViewGroup adLayout;
    /**
     * True only between an updateAdState that found the controller attached and the next
     * updateAdState; it gates onDragStateChanged.
     */
    public boolean adShown = false;

    public EpisodeClickListener episodeClickListener;
    public EpisodeListAdViewController innerAdViewProvider;

    public VideoPlayListSubView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public VideoPlayListSubView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    public VideoPlayListSubView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }


    private void onDragStateChanged(boolean isStartDrag) {
        // Drag events are ignored unless an ad is being shown and a controller exists; drag start
        // refreshes this host's ad and drag end detaches it.
        if (!adShown || innerAdViewProvider == null) return;
        if (isStartDrag) {
            innerAdViewProvider.refresh(this);
        } else {
            innerAdViewProvider.detach(this);
        }
    }

    @Override
    public void setAdVisible(boolean visible) {
        adLayout.setVisibility(visible ? VISIBLE : GONE);
        // Re-measures the end-view wrapper after the ad layout toggles between VISIBLE and GONE,
        // so the wrapper's size follows the new content.
        measureLayout.wrapContentSize();
    }


    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.video_play_list_sub_page, this);
        recyclerView = findViewById(R.id.video_play_episode_sub_recyclerview);
        dragLayout = findViewById(R.id.vod_full_list_end_drag_view);
        // Lets the end view be dragged 50dp beyond the bottom, converted to pixels for the current
        // density.
        dragLayout.setMoreDragBottom(DisplayUtils.dpToPxCompat(getContext(), 50.0F));
        dragLayout.setDragCallBack(this::onDragStateChanged);
        measureLayout = findViewById(R.id.layout_select_episode_end_view);
        adLayout = findViewById(R.id.end_episode_inner_ad_layout);
        setupRecyclerView();
    }

    public void setupRecyclerView() {
        // 初始化间距装饰器
        linearDecoration = new SpaceItemDecoration(DisplayUtils.dpToPxCompat(getContext(), 10.0F), 1);
        gridDecoration = new SpaceItemDecoration(DisplayUtils.dpToPxCompat(getContext(), 8.0F), 5);
        compactDecoration = new SpaceItemDecoration(DisplayUtils.dpToPxCompat(getContext(), 8.0F), 6);
        // Starts as the default five-column grid so the list can render before applyLayoutStyle
        // runs; this matches the adapter's default renderType of 5.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerView.addItemDecoration(gridDecoration);
        adapter = new VideoPlayListAdapter(episodes);
        adapter.setOnVideoPlayListListener(this);
        recyclerView.setAdapter(adapter);
    }

    public void refreshAdapter() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public void updateAdState() {
        adShown = false;
        // Both branches reset the drag layout first, so a drag left half-open from earlier data
        // does not carry over.
        if (innerAdViewProvider != null && innerAdViewProvider.isAttached(this)) {
            adShown = true;
            dragLayout.reset();
            dragLayout.setOpenDrag(true);
            adLayout.setVisibility(VISIBLE);
            // Nested scrolling is enabled only while the ad is shown, so the list's scroll can
            // hand over to the drag layout that reveals the ad.
            recyclerView.setNestedScrollingEnabled(true);
            innerAdViewProvider.attach(this);
            dragLayout.wantToShowLog();
        } else {
            dragLayout.reset();
            dragLayout.setOpenDrag(false);
            adLayout.setVisibility(GONE);
            recyclerView.setNestedScrollingEnabled(false);
        }
    }

    private void onLoadFinished() {
        updateAdState();
    }

    public void scrollToPlayingEpisode() {
        // Keeps -1 when no episode is marked as playing.
        int playingIndex = -1;
        for (int i = 0; i < episodes.size(); i++) {
            if (episodes.get(i).isPlaying()) {
                playingIndex = i;
                break;
            }
        }
        // An index of 0 or -1 leaves the scroll position unchanged; for example, if the fourth
        // item is playing, playingIndex is 3 and the list scrolls to it.
        if (playingIndex > 0) {
            recyclerView.scrollToPosition(playingIndex);
        }
    }

    public void setEpisodes(int videoType, @Nullable List<VideoEpisode> data) {
        // A null list is ignored, but an empty list still clears the page and notifies the
        // adapter.
        if (data == null) return;
        episodes.clear();
        // The elements are copied because the caller may pass a subList view of its own list,
        // which would become invalid when that list is later cleared.
        episodes.addAll(data);
        if (!loaded && episodes.size() > 0) {
            applyLayoutStyle();
            loaded = true;
        }
        adapter.setVodType(videoType);
        adapter.notifyDataSetChanged();
        // Posted so the ad check runs on a later pass of the main loop, after the adapter change
        // above has been queued.
        post(this::onLoadFinished);
    }

    public void applyLayoutStyle() {
        if (recyclerView == null) return;
        // 移除所有现有的装饰器
        recyclerView.removeItemDecoration(linearDecoration);
        recyclerView.removeItemDecoration(gridDecoration);
        recyclerView.removeItemDecoration(compactDecoration);
        // 根据条件应用不同的布局和装饰器
        int renderType = 5;
        // Long style takes priority over orientation, so a long-style list stays in one column
        // even in landscape.
        if (VideoEpisode.isLongStyle(episodes)) {
            renderType = 1;
            // 长条样式：单列布局 + 较大间距
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
            recyclerView.addItemDecoration(linearDecoration);
        } else if (videoOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏：6列布局 + 紧凑间距
            renderType = 6;
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 6));
            recyclerView.addItemDecoration(compactDecoration);
        } else {
            // 默认情况：5列布局
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
            recyclerView.addItemDecoration(gridDecoration);
        }
        if (adapter != null) {
            // The adapter is told the same column count that was just applied (1, 6 or 5) so its
            // items can use a matching style.
            adapter.setRenderType(renderType);
        }
    }

    @Override
    public void onPlayListItemClick(VideoEpisode episode) {
        if (episodeClickListener != null) episodeClickListener.onPlayListItemClick(episode);
    }

    public void setRecycledViewPool(RecyclerView.RecycledViewPool viewPool) {
        if (recyclerView != null) recyclerView.setRecycledViewPool(viewPool);
    }

    public void setVideoOrientation(int orientation) {
        videoOrientation = orientation;
        if (adapter != null) adapter.setVideoOrientation(orientation);
        applyLayoutStyle();
    }


    public void setOnEpisodeItemClickListener(EpisodeClickListener listener) {
        this.episodeClickListener = listener;
    }

    public void setEpisodeListInnerAdViewProvider(EpisodeListAdViewController innerAdViewProvider) {
        this.innerAdViewProvider = innerAdViewProvider;
    }

    @Override
    @NonNull
    public EpisodeListAdType getAdType() {
        return EpisodeListAdType.APP_FULL_LIST;
    }


    @Override
    @NonNull
    public ViewGroup getAdLayout() {
        return adLayout;
    }

    @Override
    public int getHostWidth() {
        // This is 0 until the RecyclerView has been measured.
        return recyclerView.getMeasuredWidth();
    }

    @Override
    public int getHostHeight() {
        // This returns the MATCH_PARENT layout constant, not a height in pixels.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

}
