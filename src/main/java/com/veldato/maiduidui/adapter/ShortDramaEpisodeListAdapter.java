/*
 * Shows a vertical list of rows, where each row is one list of episodes drawn by its own nested
 * RecyclerView with a ShortDramaEpisodeAdapter. All nested lists share one view pool and one
 * spacing decoration held here. Episode clicks from any nested adapter come back through
 * onPlayListItemClick and go on to the listener set by setOnVideoPlayListListener. The view model
 * supplies the current episode uuid, which is used to refresh the matching episode when a row
 * reattaches. Set the view model before rows bind, because each bind hands the value held at that
 * moment to the new nested adapter.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.callback2.EpisodeClickListener;
import app.util5.DisplayUtils;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.view.SpaceItemDecoration;
import com.veldato.maiduidui.viewmodel.ShortDramaDataViewModel;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShortDramaEpisodeListAdapter extends BaseAdapter<List<? extends VideoEpisode>>
        implements EpisodeClickListener {

    /**
     * Copied into each nested adapter during convert and read on attach to find the current
     * episode; a later change does not reach nested adapters that were already built.
     */
    @Nullable
    private ShortDramaDataViewModel dataViewModel;
    @Nullable
    private EpisodeClickListener onVideoPlayListListener;
    @NotNull
    private final RecyclerView.RecycledViewPool pool;
    @Nullable
    private SpaceItemDecoration spaceItemDecoration;

    /**
     * The raw cast lets a list of episode lists of any subtype be handed to BaseAdapter as its
     * element type; a null list is passed along unchanged.
     */
    public ShortDramaEpisodeListAdapter(@Nullable List<? extends List<? extends VideoEpisode>> data) {
        super((List<List<? extends VideoEpisode>>) (List) data);
        // The cap applies to view type 0 only: up to 100 spare views of that type are kept for any
        // row to reuse.
        pool = new RecyclerView.RecycledViewPool();
        // 所有集数列表共用同一个复用池
        pool.setMaxRecycledViews(0, 100);
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.layout_short_drama_episode_list;
    }

    @Override
    public void convert(@NotNull final BaseHolder helper, @Nullable final List<? extends VideoEpisode> item) {
        if (item == null) {
            return;
        }
        final RecyclerView recyclerView = helper.getView(R.id.episode_list);
        recyclerView.setRecycledViewPool(pool);
        // A fresh nested adapter is built on every bind, so a recycled row never shows the
        // previous row's episodes. It reports clicks to this adapter rather than straight to the
        // outer listener, so an outer listener replaced later still takes effect.
        final ShortDramaEpisodeAdapter adapter = new ShortDramaEpisodeAdapter(item);
        adapter.setDataViewModel(dataViewModel);
        adapter.setOnVideoPlayListListener(this);
        recyclerView.setAdapter(adapter);
        final Context context = recyclerView.getContext();
        final int space = DisplayUtils.dpToPxCompat(context, 8.0F);
        // The decoration is created once, with the pixel spacing taken from the first bound row's
        // context, and then reused for every row.
        if (spaceItemDecoration == null) {
            spaceItemDecoration = new SpaceItemDecoration(space, 6);
        }
        if (spaceItemDecoration != null) {
            // 先移除再添加，避免重复添加间距
            recyclerView.removeItemDecoration(spaceItemDecoration);
            recyclerView.addItemDecoration(spaceItemDecoration);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NotNull BaseHolder holder) {
        super.onViewAttachedToWindow(holder);
        // 更新当前选中集
        final RecyclerView recyclerView = holder.getView(R.id.episode_list);
        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        final ShortDramaEpisodeAdapter shortDramaEpisodeAdapter =
                adapter instanceof ShortDramaEpisodeAdapter
                        ? (ShortDramaEpisodeAdapter) adapter : null;
        if (shortDramaEpisodeAdapter == null) {
            return;
        }
        final List videoEpisodes = shortDramaEpisodeAdapter.getData();
        if (videoEpisodes == null) {
            return;
        }
        // Linear search for the first episode whose uuid equals the view model's episode uuid;
        // with uuids a, b, c and current b, targetPos ends at 1. When the current uuid is null,
        // Objects.equals also matches an episode with a null uuid or a null element.
        int targetPos = -1;
        int pos = 0;
        for (Object element : videoEpisodes) {
            final VideoEpisode videoEpisode = (VideoEpisode) element;
            if (Objects.equals(videoEpisode != null ? videoEpisode.getUuid() : null,
                    dataViewModel != null ? dataViewModel.getEpisodeUuid() : null)) {
                targetPos = pos;
                break;
            }
            pos++;
        }
        // Only the matched row is refreshed, so the inner adapter redraws the current episode when
        // the row comes back on screen. When nothing matched, no refresh is sent.
        final RecyclerView.Adapter outAdapter = recyclerView.getAdapter();
        if (outAdapter != null && targetPos >= 0) {
            outAdapter.notifyItemChanged(targetPos);
        }
    }

    @Override
    public void onPlayListItemClick(@Nullable VideoEpisode currentVideoBean) {
        if (onVideoPlayListListener != null) {
            onVideoPlayListListener.onPlayListItemClick(currentVideoBean);
        }
    }

    @Nullable
    public final ShortDramaDataViewModel getDataViewModel() {
        return dataViewModel;
    }

    public final void setDataViewModel(@Nullable ShortDramaDataViewModel shortDramaDataViewModel) {
        this.dataViewModel = shortDramaDataViewModel;
    }

    @Nullable
    public final EpisodeClickListener getOnVideoPlayListListener() {
        return onVideoPlayListListener;
    }

    public final void setOnVideoPlayListListener(
            @Nullable EpisodeClickListener onVideoPlayListListener) {
        this.onVideoPlayListListener = onVideoPlayListListener;
    }
}
