/*
 * Shows play history as a horizontal RecyclerView that can hold an info-flow ad entry, plus a
 * no-data bar, each inflated lazily from a ViewStub. setHistoryList is the main entry point: it
 * chooses which stub to show from list emptiness and TabManager.isSearchVisible, copies up to
 * maxCount items, numbers the non-ad entries, and updates the adapter through DiffUtil or a full
 * refresh. refreshList and insertAd swap the ad entry using AdCallback, and item animations are on
 * only for those ad changes. Visible entries are reported once per vodUuid through
 * HistoryItemCallback, which also receives item clicks.
 */
package com.veldato.maiduidui.view.mineTab;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.navigation.MddRouter;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.MinePlayHistoryAdapter;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.BaseInfoFlowAdData;
import com.veldato.maiduidui.libs.repository.model.PlayHistory;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.LogManager;
import com.veldato.maiduidui.log.model.page.MddParentLogCommonBean;

import ad.shortvideo.pendant.InfoFlowAdConfig;

import app.common.TabManager;


import app.util5.DisplayUtils;
import app.util5.NumberUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MineHistoryLayout extends FrameLayout implements View.OnClickListener {

    @Nullable
    public TextView moreHistoryText;

    @Nullable
    public LinearLayoutManager layoutManager;

    /**
     * Constant switch; when both the old and new lists are non-empty, updates go through DiffUtil
     * instead of notifyDataSetChanged.
     */
    public final boolean diffEnabled = true;

    @NotNull
    public final ArrayList<String> exposedVodUuids = new ArrayList<>();

    public AdCallback adCallback;

    public HistoryItemCallback historyCallback;

    /**
     * Both stubs are set to null after their first inflate, because a ViewStub can be inflated
     * only once; the results are kept in historyView and noDataView.
     */
    public ViewStub noDataStub;

    public ViewStub historyStub;
    public View historyView;
    public View noDataView;
    public RecyclerView recyclerView;
    public MinePlayHistoryAdapter adapter;

    @NotNull
    public final ArrayList<PlayHistory> historyList = new ArrayList<>();

    @NotNull
    public final DefaultItemAnimator itemAnimator = new DefaultItemAnimator();

    public ItemSpaceDecoration itemDecoration;

    public MineHistoryLayout(@NotNull Context context) {
        super(context);
        initViews(context);
    }

    public MineHistoryLayout(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    @Nullable
    public final BaseInfoFlowAdData getInfoFlowAdData() {
        return adapter == null ? null : adapter.getInfoFlowAdData();
    }

    @NotNull
    public final List<PlayHistory> getList() {
        return historyList;
    }

    public final int getListSize() {
        return historyList.size();
    }


    @Nullable
    public final AdCallback getMAdCb() {
        return adCallback;
    }


    @Nullable
    public final HistoryItemCallback getMinePlayHistoryCb() {
        return historyCallback;
    }

    public final void hideHistoryView() {
        if (historyView != null) {
            this.historyView.setVisibility(View.GONE);
        }
    }

    public final void hideNoDataView() {
        if (noDataView != null)
            noDataView.setVisibility(View.GONE);
    }

    public final void showHistoryView() {
        View view = inflateHistoryView();
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
    }

    public final void showNoDataView() {
        View view = inflateNoDataView();
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
    }

    /**
     * The lambda in setupRecyclerView passes the adapter's (value, record, position, epsIndex)
     * here as (action, historyUUID, position, record). An out-of-range position is ignored;
     * otherwise the click is logged with the item's seq and forwarded to historyCallback.
     */
    public static final void onHistoryItemClick(MineHistoryLayout layout, String action, String historyUUID, int position, String record) {
        if (!NumberUtils2.isValidIndex(position, layout.historyList)) {
            return;
        }
        PlayHistory historyData = layout.historyList.get(position);
        LogManager.Companion companion = LogManager.Companion;
        companion.reportClick(layout.getContext(), "setting_page", historyData.getSeq());
        HistoryItemCallback historyCallback1 = layout.historyCallback;
        if (historyCallback1 != null) {
            historyCallback1.onHistoryItemClicked(action, historyData.getSeq(), layout.historyList.get(position));
        }
    }

    public static final void notifyAdClick(MineHistoryLayout layout, String uuid) {
        AdCallback adCallback1 = layout.adCallback;
        if (adCallback1 != null) {
            adCallback1.onAdClicked(uuid);
        }
    }


    /**
     * The removal is notified at the item's topOnAdIndex, the position insertAd inserted it at.
     */
    public static final void removeHistoryItem(MineHistoryLayout layout, PlayHistory historyData) {
        layout.historyList.remove(historyData);
        if (layout.adapter != null) {
            layout.adapter.notifyItemRemoved(historyData.getTopOnAdIndex());
        }
    }

    public final void setMAdCb(@Nullable AdCallback adCb) {
        this.adCallback = adCb;
    }

    public final void setMinePlayHistoryCb(@Nullable HistoryItemCallback cb) {
        this.historyCallback = cb;
    }


    /**
     * Inflates only on the first call and later returns the cached view. setupRecyclerView runs
     * here because the RecyclerView exists only after inflation.
     */
    public final View inflateHistoryView() {

        if (historyStub != null) {
            View view = historyStub.inflate();
            View titleBar = view.findViewById(R.id.item_play_history_title_bar);
            if (titleBar != null)
                titleBar.setOnClickListener(this);
            recyclerView = view.findViewById(R.id.rv_play_history);
            moreHistoryText = view.findViewById(R.id.text_more_history);
            SkinPage.Companion.setTextColor(moreHistoryText,R.color.def_t4_text_color);
            historyView = view;
            historyStub = null;
            setupRecyclerView();
        }
        return historyView;
    }

    public final View inflateNoDataView() {
        if (noDataStub != null) {
            View view = noDataStub.inflate();
            view.setOnClickListener(this);
            noDataView = view;
            noDataStub = null;
        }
        return noDataView;
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_mine_tab_history, this);
        noDataStub = findViewById(R.id.stub_no_data_bar);
        historyStub = findViewById(R.id.stub_play_history);
    }

    /**
     * 判断RecyclerView列表是否在起始位置
     *
     * @return true表示在起始位置，false表示不在起始位置
     */
    public final boolean isListAtStart() {
        // With no RecyclerView or layout manager yet, the list counts as being at its start.
        boolean z = true;
        if (recyclerView == null) {
            return true;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return true;
        }
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (lm != null) {
            //获取第一个可见view
            View firstItemView = lm.getChildAt(0);
            if (firstItemView != null) {
                int itemLeft = firstItemView.getLeft();
                int position = lm.getPosition(firstItemView);
                // At start means the first laid-out child is adapter position 0 and its left edge
                // sits exactly at the decoration's edge spacing, so even a small scroll returns
                // false. For example, with edgeSpace 42 px, a left of 42 at position 0 gives true
                // and a left of 30 gives false.
                z = itemDecoration != null ? itemLeft == itemDecoration.getEdgeSpace() && position == 0 : position == 0;
            }
        }
        return z;
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        int vId = v.getId();
        // Both the history title bar and the no-data bar open the full play history page, after
        // logging the page show and tagging the parent log category.
        if (vId == R.id.item_play_history_title_no_data_bar || vId == R.id.item_play_history_title_bar) {
            LogManager.trackEvent(getContext(), "setting_page", "vhistory_page_show", "-1", LogFormatter.emptyLogRecord());
            MddParentLogCommonBean report = LogManager.Companion.getParentLogBean(getContext());
            if (report != null) {
                report.setParentCategory("setting_page").begin();
            }
            MddRouter.getService().playHistory();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void setupRecyclerView() {
        if (adapter != null || recyclerView == null) return;
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(3, 20);
        recyclerView.setHasFixedSize(true);
        recyclerView.setRecycledViewPool(recycledViewPool);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll re-checks the visible range so newly visible entries get their
                // exposure report.
                reportVisibleItems();
            }
        });
        Context context = getContext();

        adapter = new MinePlayHistoryAdapter(context, historyList, -1, uuid -> notifyAdClick(this, uuid));
        adapter.setItemCallBack((value, record, position, epsIndex) -> onHistoryItemClick(this, value, record, position, epsIndex));
        // onChanged fires only for notifyDataSetChanged. DiffUtil dispatches and
        // notifyItemInserted/Removed use the range callbacks instead, so the text toggle and
        // exposure check here do not run for those updates.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                reportVisibleItems();
                if (historyList == null || historyList.isEmpty()) {
                    View moreHistoryText = MineHistoryLayout.this.moreHistoryText;
                    if (moreHistoryText != null) {
                        moreHistoryText.setVisibility(GONE);
                    }
                } else {
                    View moreHistoryText = MineHistoryLayout.this.moreHistoryText;
                    if (moreHistoryText != null) {
                        moreHistoryText.setVisibility(VISIBLE);
                    }
                }

            }
        });
        Context context1 = getContext();

        layoutManager = new LinearLayoutManager(context1);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        Context context2 = getContext();

        itemDecoration = new ItemSpaceDecoration(context2);
        recyclerView.addItemDecoration(itemDecoration);
        itemAnimator.setSupportsChangeAnimations(true);
        itemAnimator.setAddDuration(50L);
        itemAnimator.setRemoveDuration(50L);
        // Animations start off; the ad paths switch them on so ad insertion and removal animate,
        // and setHistoryList switches them off again.
        setItemAnimationEnabled(false);
    }

    public final void setItemAnimationEnabled(boolean enabled) {
        if (recyclerView == null) return;
        if (enabled) {
            recyclerView.setItemAnimator(itemAnimator);
        } else {
            recyclerView.setItemAnimator(null);
        }
    }

    public final void clearHistory() {
        historyList.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
    }


    /**
     * The history list is always hidden; the no-data bar appears only while search is visible.
     */
    public final void updateViewState() {
        hideHistoryView();
        if (TabManager.isSearchVisible()) {
            showNoDataView();
        } else {
            hideNoDataView();
        }
    }

    /**
     * No notify here: refreshList, its caller in this class, reports the removal afterwards
     * through a diff, notifyDataSetChanged or notifyItemRemoved.
     */
    public final void removeAdItem(@NotNull PlayHistory historyData) {
        if (adapter != null) adapter.setInfoFlowAdData(null);
        historyList.remove(historyData);
    }

    /**
     * Clearing adCallback makes the later ad paths skip their ad work, since each reads it with a
     * null check.
     */
    public final void onDestroy() {
        if (adapter != null) adapter.onDestroy();
        adCallback = null;
    }

    public final void removeAdAfterDelay() {
        // The removal is posted to the RecyclerView's message queue rather than delayed by a fixed
        // time. Whether the ad entry is still in the list is checked when posting, not when the
        // removal runs.
        final PlayHistory adHistoryData = adCallback != null ? adCallback.getCurrentAdHistory() : null;

        if (adHistoryData != null) {
            setItemAnimationEnabled(true);
            if (historyList.contains(adHistoryData) && recyclerView != null) {
                recyclerView.post(() -> removeHistoryItem(this, adHistoryData));
            }
        }
    }

    /**
     * Swaps the ad entry. It hands the adapter's current ad data back to the callback and drops
     * the current ad item, then asks for a new ad: it inserts it if one loads, or otherwise
     * refreshes the plain list.
     */
    public final void refreshList() {
        MinePlayHistoryAdapter adapter = this.adapter;
        if (adapter == null) return;

        final PlayHistory adHistoryData = adCallback != null ? adCallback.getCurrentAdHistory() : null;

        // Snapshot taken before the ad item is removed, so the diff and notifyItemRemoved compare
        // against the previous contents.
        final List<PlayHistory> oldList = new ArrayList<>(historyList);

        if (adapter.getInfoFlowAdData() != null && adHistoryData != null) {
            if (adCallback != null) {
                adCallback.setInfoFlowAdData(getInfoFlowAdData());
            }
            removeAdItem(adHistoryData);
        }

        PlayHistory adHistoryData2 = adCallback != null ? adCallback.getAdHistoryData() : null;

        setItemAnimationEnabled(true);

        Object requestConfig = adHistoryData2 != null ? adHistoryData2.getTopOnRequestConfig() : null;

        InfoFlowAdConfig config = requestConfig instanceof InfoFlowAdConfig ? (InfoFlowAdConfig) requestConfig : null;

        BaseInfoFlowAdData adData = adCallback != null ? adCallback.loadInfoFlowAd(config) : null;

        if (adData == null) {
            // With no new ad, a removed ad is reported through DiffUtil when both lists have
            // entries. For example, old [A, Ad, B] against new [A, B] dispatches one removal at
            // index 1.
            if (this.diffEnabled && !oldList.isEmpty() && !historyList.isEmpty()) {
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(adapter.createDiffCb(oldList, historyList), true);
                diffResult.dispatchUpdatesTo(adapter);
                boolean isListAtStart = isListAtStart();
                // If the list was at its start, it is scrolled back to position 0 so entries
                // placed before the first visible one come into view.
                if (isListAtStart) {
                    RecyclerView recyclerView = this.recyclerView;
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                    }
                }

            } else {
                adapter.notifyDataSetChanged();
            }
            return;
        }

        // Sizes differ only when removeAdItem actually removed the old ad, so its removal is
        // notified at its index in the snapshot before the new ad goes in.
        if (adHistoryData != null && oldList.size() != historyList.size()) {
            adapter.notifyItemRemoved(oldList.indexOf(adHistoryData));
        }
        insertAd(adHistoryData2, adData);

    }

    public final void insertAd(final PlayHistory history, final BaseInfoFlowAdData adData) {

        if (history == null || adData == null) return;

        if (this.recyclerView == null) return;

        // Posted so the insert runs after the pending removal notification; the list conditions
        // are checked when it runs.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {

                if (historyList.isEmpty()) return;
                // An index equal to the size appends: with 2 entries, index 2 adds at the end and
                // index 3 is skipped.
                if (history.getTopOnAdIndex() > historyList.size()) return;

                MinePlayHistoryAdapter adapter = MineHistoryLayout.this.adapter;
                if (adapter != null) {
                    // The adapter gets the ad data before the entry is added and its insertion
                    // notified.
                    adapter.setInfoFlowAdData(adData);
                }
                historyList.add(history.getTopOnAdIndex(), history);

                RecyclerView.Adapter adapter2 = MineHistoryLayout.this.adapter;
                if (adapter2 != null) {
                    adapter2.notifyItemInserted(history.getTopOnAdIndex());
                }
            }
        });
    }

    public final void setHistoryList(@NotNull List<? extends PlayHistory> playHistories, int maxCount) {
        // Scroll state is read before the list and views are changed below.
        boolean z = isListAtStart();
        List<PlayHistory> oldHistoryList = new ArrayList(historyList);
        // Empty input leaves historyList unchanged and only hides the list views, showing the
        // no-data bar while search is visible.
        if (playHistories.isEmpty()) {
            TextView textView = moreHistoryText;
            if (textView != null)
                textView.setVisibility(GONE);
            if (recyclerView != null)
                recyclerView.setVisibility(GONE);
            if (TabManager.isSearchVisible()) {
                showNoDataView();
            } else {
                hideNoDataView();

            }
            hideHistoryView();
        } else {
            hideNoDataView();
            if (TabManager.isSearchVisible()) {
                showHistoryView();
            } else {
                hideHistoryView();
            }
            if (recyclerView != null)
                recyclerView.setVisibility(VISIBLE);
            historyList.clear();
            // Copies at most maxCount items: 12 entries with maxCount 10 keep the first 10. A
            // negative maxCount makes subList throw.
            historyList.addAll(playHistories.subList(0, Math.min(playHistories.size(), maxCount)));

            TextView textView = moreHistoryText;
            if (textView != null)
                textView.setVisibility(VISIBLE);
        }

        if (!historyList.isEmpty()) {
            // Non-ad entries get seq 1, 2 and so on in list order, skipping ad entries, so [A, Ad,
            // B] gives A seq 1 and B seq 2. seq is the value that click and exposure reports send.
            int index = 1;
            Iterator<PlayHistory> iterator = historyList.iterator();
            while (iterator.hasNext()) {
                PlayHistory preHistory = iterator.next();
                if (!preHistory.isTopOnAd()) {
                    preHistory.setSeq(index);
                    index++;
                }
            }
        }
        setItemAnimationEnabled(false);
        // Before the history stub is inflated there is no adapter, so only the data is stored.
        if (adapter == null) return;
        if (diffEnabled && !oldHistoryList.isEmpty() && !historyList.isEmpty()) {

            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(adapter.createDiffCb(oldHistoryList, historyList), true);
            diffResult.dispatchUpdatesTo(adapter);
            if (z) {
                RecyclerView recyclerView = this.recyclerView;
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
            }
        } else {
            adapter.notifyDataSetChanged();
        }


    }

    /**
     * Walks adapter positions from first to last inclusive, stopping early at the end of
     * historyList: first 2 and last 4 checks indices 2, 3 and 4.
     */
    public final void reportVisibleItems() {
        if (layoutManager == null) return;

        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();

        if (first < 0 || last < 0) return;

        if (historyList.size() == 0) return;

        int count = last - first;

        if (count < 0) return;

        int index = 0;
        while (first + index < historyList.size()) {
            PlayHistory historyData = historyList.get(first + index);

            // Entries without a vodUuid, or already reported, are skipped. New ones are recorded
            // and sent as "vod_show" through the same callback used for clicks.
            if (historyData != null && historyData.getVodUuid() != null && !exposedVodUuids.contains(historyData.getVodUuid())) {
                exposedVodUuids.add(historyData.getVodUuid());
                if (historyCallback != null)
                    historyCallback.onHistoryItemClicked("vod_show", historyData.getSeq(), historyData);
            }

            if (index == count) {
                break;
            }
            index++;
        }
    }


    public final void applySkinColor() {
        SkinPage.Companion.setTextColor(moreHistoryText,R.color.def_t4_text_color);
    }


    /**
     * Gives the first and last items 14 dp on their outer side and 3.5 dp on each inner side, so
     * neighbouring items sit 7 dp apart.
     */
    public final static class ItemSpaceDecoration extends RecyclerView.ItemDecoration {

        public final int edgeSpace;

        public final int innerSpace;

        public ItemSpaceDecoration(@NotNull Context context) {
            this.edgeSpace = DisplayUtils.dpToPxCompat(context, 14.0f);
            this.innerSpace = DisplayUtils.dpToPxCompat(context, 3.5f);
        }

        @Override
        public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            RecyclerView.Adapter<?> adapter = parent.getAdapter();
            int itemCount = adapter.getItemCount();
            int itemAdapterPosition = parent.getChildAdapterPosition(view);
            // With a single item only this branch applies, giving 14 dp left and 3.5 dp right. A
            // view with no adapter position (-1) falls through to the last branch.
            if (itemAdapterPosition == 0) {
                outRect.set(this.edgeSpace, 0, this.innerSpace, 0);
            } else if (itemAdapterPosition == itemCount - 1 && itemCount > 1) {
                outRect.set(this.innerSpace, 0, this.edgeSpace, 0);
            } else {
                outRect.set(this.innerSpace, 0, this.innerSpace, 0);
            }
        }



        public final int getEdgeSpace() {
            return edgeSpace;
        }
    }

    /**
     * Supplies the ad entries. getCurrentAdHistory is the ad entry now in the list, and
     * getAdHistoryData is the entry to insert next: its topOnAdIndex is the insert position and
     * its topOnRequestConfig feeds loadInfoFlowAd. A null ad from loadInfoFlowAd means no ad is
     * inserted.
     */
    public interface AdCallback {

        void setInfoFlowAdData(@Nullable BaseInfoFlowAdData adData);

        @Nullable
        BaseInfoFlowAdData loadInfoFlowAd(@Nullable InfoFlowAdConfig config);

        @Nullable
        PlayHistory getCurrentAdHistory();

        @NotNull
        PlayHistory getAdHistoryData();

        void onAdClicked(@Nullable String s);

    }

    /**
     * Receives either the click action or "vod_show" for an exposure, together with the item's seq
     * and the item.
     */
    public interface HistoryItemCallback {

        void onHistoryItemClicked(@NotNull String value, int seq, @Nullable PlayHistory adHistoryData);

    }

}
