/*
 * A frame that shows a resource list as a RecyclerView with a load-status view on top, both
 * created on the first setResources call. Subclasses supply the adapter and hand it each list
 * through submitResources2. setResources stores the list, submits it and shows loading, error or
 * nothing according to the provider's mode. It then reports which item positions are at least 20%
 * visible, and every scroll repeats that report to OnResourceShowListener. The status view's retry
 * goes to the same provider.
 */
package com.veldato.maiduidui.videoplayer.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.libs.repository.model.MultiEpisodeTabResourceModel;

import app.callback2.PlayerControlListener;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class MultiEpisodeBaseTabResourceListView extends FrameLayout {
    @Deprecated
    public static final int DEFAULT_PAGE_SIZE = 20;
    @NotNull
    public static final Companion Companion = new Companion();
    /**
     * This is null until ensureListViews runs, and clearResources, the scroll methods and
     * reportVisibleRange do nothing while it is null.
     */
    @Nullable
    public RecyclerAndStatusHolder listViews;

    /**
     * Created once by getOrCreateAdapter and then reused.
     */
    @Nullable
    public RecyclerView.Adapter<?> adapter;

    /**
     * Never null: it holds the last list given to setResources, or an empty list. The listener
     * receives this whole list along with the indices.
     */
    @NotNull
    public List<MultiEpisodeTabResourceModel> resources = CollectionsKt.emptyList();

    /**
     * getMode() 1 shows loading and 2 shows an error; any other value, or a missing provider,
     * hides the status view.
     */
    @Nullable
    public PlayerControlListener resourceProvider;

    @Nullable
    public OnResourceShowListener onResourceShowListener;

    public static final class Companion {
        public Companion() {
        }
    }

    public static final class RecyclerAndStatusHolder {
        @NotNull
        public final RecyclerView recyclerView;
        @NotNull
        public final MultiEpisodeTabLoadStatusView loadStatusView;

        public RecyclerAndStatusHolder(@NotNull RecyclerView recyclerView, @NotNull MultiEpisodeTabLoadStatusView loadStatusView) {
            this.recyclerView = recyclerView;
            this.loadStatusView = loadStatusView;
        }

        @NotNull
        public final MultiEpisodeTabLoadStatusView getLoadStatusView() {
            return this.loadStatusView;
        }

        @NotNull
        public final RecyclerView getRecyclerView() {
            return this.recyclerView;
        }
    }

    public interface OnResourceShowListener {
        void onResourceShow(@NotNull List<MultiEpisodeTabResourceModel> list, int firstVisibleIndex, int lastVisibleIndex);
    }

    public static final void reportOnScroll(MultiEpisodeBaseTabResourceListView multiEpisodeBaseTabResourceListView) {
        multiEpisodeBaseTabResourceListView.reportVisibleRange();
    }

    public static final void reportAfterLayout(MultiEpisodeBaseTabResourceListView multiEpisodeBaseTabResourceListView) {
        multiEpisodeBaseTabResourceListView.reportVisibleRange();
    }

    /**
     * Retry is passed to the provider's onDestroy; nothing happens when no provider is set.
     */
    public static final void retry(MultiEpisodeBaseTabResourceListView listView) {
        PlayerControlListener playerControlListener = listView.resourceProvider;
        if (playerControlListener != null) {
            playerControlListener.onDestroy();
        }
    }

    /**
     * This does nothing without a listener, built views, a shown view and a LinearLayoutManager.
     * For example, visible positions 3..7 where 3 is only 10% visible and 4..7 pass report
     * firstShown 4 and lastShown 7. Items between them that fail the test still fall inside the
     * reported range.
     */
    public final void reportVisibleRange() {
        OnResourceShowListener onResourceShowListener = this.onResourceShowListener;
        if (onResourceShowListener == null) {
            return;
        }
        RecyclerAndStatusHolder recyclerAndStatusHolder = this.listViews;
        if (recyclerAndStatusHolder != null) {
            RecyclerView recyclerView = recyclerAndStatusHolder.getRecyclerView();
            if (recyclerView != null && isShown() && recyclerView.isShown()) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int lastShown = -1;
                LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                if (linearLayoutManager == null) {
                    return;
                }
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                // findFirstVisibleItemPosition returns -1 when nothing is laid out, so this check
                // also rules out an empty adapter.
                if (!this.resources.isEmpty() && firstVisibleItemPosition >= 0 && lastVisibleItemPosition >= firstVisibleItemPosition) {
                    Rect rect = new Rect();
                    int firstShown = -1;
                    if (firstVisibleItemPosition <= lastVisibleItemPosition) {
                        while (true) {
                            int next = firstVisibleItemPosition + 1;
                            if (isItemMostlyVisible(linearLayoutManager, firstVisibleItemPosition, rect)) {
                                if (firstShown < 0) {
                                    firstShown = firstVisibleItemPosition;
                                }
                                lastShown = firstVisibleItemPosition;
                            }
                            if (firstVisibleItemPosition == lastVisibleItemPosition) {
                                break;
                            }
                            firstVisibleItemPosition = next;
                        }
                        // If no position passed the 20% test, nothing is reported.
                        if (firstShown < 0) {
                            return;
                        }
                        onResourceShowListener.onResourceShow(this.resources, firstShown, lastShown);
                        return;
                    }
                }
            }
        }
    }

    // An item counts as shown when at least 20% of its area is visible on screen.
    public final boolean isItemMostlyVisible(LinearLayoutManager linearLayoutManager, int position, Rect rect) {
        View findViewByPosition = linearLayoutManager.findViewByPosition(position);
        if (findViewByPosition == null || !findViewByPosition.isShown()) {
            return false;
        }
        // The one Rect is reused for every position in the loop, so it is cleared first.
        rect.setEmpty();
        if (findViewByPosition.getGlobalVisibleRect(rect)) {
            // The variable holds the view's area, not its width. A 200x100 view (area 20000) with
            // a 200x25 visible part gives 5000*100 = 500000, which is at least 20000*20 = 400000,
            // so the item counts as shown. A zero area always fails.
            int width = findViewByPosition.getWidth() * findViewByPosition.getHeight();
            return width > 0 && rect.width() * rect.height() * 100 >= width * 20;
        }
        return false;
    }

    /**
     * After the first call this returns the cached pair. configureRecyclerView runs before the
     * adapter is set. The status view is added last, so it draws above the list, and it starts
     * GONE.
     */
    public final RecyclerAndStatusHolder ensureListViews() {
        RecyclerAndStatusHolder recyclerAndStatusHolder = this.listViews;
        if (recyclerAndStatusHolder != null) {
            return recyclerAndStatusHolder;
        }
        RecyclerView createRecyclerView = createRecyclerView();
        configureRecyclerView(createRecyclerView);
        createRecyclerView.setAdapter(getOrCreateAdapter());
        MultiEpisodeTabLoadStatusView createLoadStatusView = createLoadStatusView();
        createLoadStatusView.setVisibility(View.GONE);
        createLoadStatusView.setOnRetryListener(() -> retry(this));
        addView(createRecyclerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(createLoadStatusView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        RecyclerAndStatusHolder recyclerAndStatusHolder2 = new RecyclerAndStatusHolder(createRecyclerView, createLoadStatusView);
        this.listViews = recyclerAndStatusHolder2;
        return recyclerAndStatusHolder2;
    }

    @NotNull
    public abstract RecyclerView.Adapter<?> createAdapter();

    /**
     * The default is vertical. reportVisibleRange works only with a LinearLayoutManager or a
     * subclass of it.
     */
    @NotNull
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @NotNull
    public MultiEpisodeTabLoadStatusView createLoadStatusView() {
        Context context = getContext();
        return new MultiEpisodeTabLoadStatusView(context);
    }

    @NotNull
    public final RecyclerView createRecyclerView() {
        // Mode 2 is OVER_SCROLL_NEVER. With the item animator removed, data changes redraw without
        // change animations.
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setOverScrollMode(2);
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setFocusable(false);
        recyclerView.setItemAnimator(null);
        // Every scroll step reports again, so the listener can receive the same range many times.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView2, int dx, int dy) {
                MultiEpisodeBaseTabResourceListView.reportOnScroll(MultiEpisodeBaseTabResourceListView.this);
            }
        });
        return recyclerView;
    }

    public void configureRecyclerView(@NotNull RecyclerView recyclerView) {
    }

    /**
     * Does nothing until the views exist; otherwise it empties the stored list, submits an empty
     * list and hides the status view.
     */
    public final void clearResources() {
        RecyclerAndStatusHolder recyclerAndStatusHolder = this.listViews;
        if (recyclerAndStatusHolder == null) {
            return;
        }
        this.resources = CollectionsKt.emptyList();
        submitResources2(CollectionsKt.emptyList());
        recyclerAndStatusHolder.getLoadStatusView().hide();
    }

    /**
     * Receives the same list that was just stored in resources, which is never null.
     */
    public abstract void submitResources2(@NotNull List<MultiEpisodeTabResourceModel> list);

    @Nullable
    public final OnResourceShowListener getOnResourceShowListener() {
        return this.onResourceShowListener;
    }

    @NotNull
    public final RecyclerView.Adapter<?> getOrCreateAdapter() {
        RecyclerView.Adapter<?> adapter = this.adapter;
        if (adapter == null) {
            adapter = createAdapter();
            this.adapter = adapter;
        }
        return adapter;
    }

    @Nullable
    public final PlayerControlListener getResourceProvider() {
        return this.resourceProvider;
    }

    /**
     * Does nothing before the adapter exists.
     */
    public final void notifyAdapterChanged() {
        RecyclerView.Adapter<?> adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing before the views exist; the position is passed on unchecked.
     */
    public final void scrollListToPosition(int position) {
        RecyclerAndStatusHolder recyclerAndStatusHolder = this.listViews;
        RecyclerView recyclerView = recyclerAndStatusHolder == null ? null : recyclerAndStatusHolder.getRecyclerView();
        if (recyclerView == null) {
            return;
        }
        recyclerView.scrollToPosition(position);
    }

    public final void setOnResourceShowListener(@Nullable OnResourceShowListener onResourceShowListener) {
        this.onResourceShowListener = onResourceShowListener;
    }

    public final void setResourceProvider(@Nullable PlayerControlListener playerControlListener) {
        this.resourceProvider = playerControlListener;
    }

    /**
     * The first call builds the views, and a null list becomes an empty one. The visible-range
     * report is posted rather than run now, so it runs later on the UI thread after the submitted
     * items have had a chance to be laid out.
     */
    public final void setResources(@Nullable List<MultiEpisodeTabResourceModel> resources) {
        RecyclerAndStatusHolder ensureListViews = ensureListViews();
        if (resources == null) {
            resources = CollectionsKt.emptyList();
        }
        this.resources = resources;
        submitResources2(resources);
        PlayerControlListener playerControlListener = this.resourceProvider;
        Integer loadStatus = playerControlListener == null ? null : playerControlListener.getMode();
        if (loadStatus != null && loadStatus.intValue() == 1) {
            ensureListViews.getLoadStatusView().showLoading();
        } else if (loadStatus != null && loadStatus.intValue() == 2) {
            ensureListViews.getLoadStatusView().showError();
        } else {
            ensureListViews.getLoadStatusView().hide();
        }
        ensureListViews.getRecyclerView().post(() -> reportAfterLayout(this));
    }

    /**
     * Does nothing before the views exist; otherwise the RecyclerView scrolls with animation to
     * the position.
     */
    public final void smoothScrollListToPosition(int position) {
        RecyclerAndStatusHolder recyclerAndStatusHolder = this.listViews;
        RecyclerView recyclerView = recyclerAndStatusHolder == null ? null : recyclerAndStatusHolder.getRecyclerView();
        if (recyclerView == null) {
            return;
        }
        recyclerView.smoothScrollToPosition(position);
    }

    @JvmOverloads
    public MultiEpisodeBaseTabResourceListView(@NotNull Context context) {
        this(context, null, 0);
    }

    @JvmOverloads
    public MultiEpisodeBaseTabResourceListView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Construction builds no children; the list and status views wait for the first setResources
     * call.
     */
    @JvmOverloads
    public MultiEpisodeBaseTabResourceListView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
