/*
 * Lays out up to four episode cards in a two-by-two table for one theater module tab and forwards
 * card clicks and exposures to listeners. update stores the module, tab index and skin and copies
 * that tab's episode list. refreshRows then builds the table once, shows one row or both depending
 * on the module's layout type, and binds episodes to cards in key order. Keys 0 and 1 of
 * episodeViews are the first row, and keys 2 and 3 the second. Each bound card is tagged with its
 * index, which handleItemClick reads back to find the episode in the shared episodes list.
 */
package com.veldato.maiduidui.view.vodModule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.http.model.TheaterModuleModel;
import com.veldato.maiduidui.http.model.collectionVod.VodThemeListItemModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.module.log.ModuleLogReporter;
import app.util5.DisplayUtils;
import app.util5.NumberUtils2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VodMixtureModuleHorizontalViewGroup extends FrameLayout implements TheaterModuleWithCoverView.RenderView {
    @Nullable
    public TableLayout tableLayout;

    @Nullable
    public TheaterModuleWithCoverView.VodClickListener vodClickListener;

    @Nullable
    public ModuleLogReporter log;

    @NotNull
    public final Map<Integer, TheaterEpisodeItemView> episodeViews = new HashMap();

    @NotNull
    public final Map<Integer, View> rowViews = new HashMap();

    @NotNull
    public final List<VodThemeListItemModel> episodes = new ArrayList();

    @Nullable
    public TheaterModuleModel module;

    @Nullable
    public TheaterModuleWithCoverView.VodLogListener logCb;

    /**
     * Set on every bound card; it is created in each constructor because the field is final.
     */
    @NotNull
    public final View.OnClickListener onClickListener;
    public int tabIndex;
    public boolean vipSkin;

    public VodMixtureModuleHorizontalViewGroup(@NotNull Context context) {
        super(context);
        this.onClickListener = view -> handleItemClick(this, view);
        applyPadding();
    }

    public final void applyPadding() {
        setPadding(0, 0, 0, DisplayUtils.dpToPx(getContext(), 5.0f));
    }

    @SensorsDataInstrumented
    public static final void handleItemClick(VodMixtureModuleHorizontalViewGroup group, View v) {
        Object tag = v.getTag(R.id.tag_index);
        int i = (Integer) (tag == null ? Integer.valueOf(-1) : tag);
        if (!NumberUtils2.isValidIndex(i, group.episodes)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        TheaterModuleWithCoverView.VodLogListener vodLogListener = group.logCb;
        if (vodLogListener != null) {
            vodLogListener.onItemClicked(group.episodes.get(i), i);
        }
        TheaterModuleWithCoverView.VodClickListener vodClickListener = group.vodClickListener;
        if (vodClickListener != null) {
            vodClickListener.onItemClick(i, group.episodes.get(i));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final boolean isVipSkin() {
        return this.vipSkin;
    }

    @Nullable
    public final ModuleLogReporter getLog() {
        return this.log;
    }

    @Nullable
    public final TheaterModuleWithCoverView.VodLogListener getLogCb() {
        return this.logCb;
    }

    @Nullable
    public final TheaterModuleWithCoverView.VodClickListener getVodClickListener() {
        return this.vodClickListener;
    }

    public final void setLog(@Nullable ModuleLogReporter moduleLogReporter) {
        this.log = moduleLogReporter;
    }

    public final void setLogCb(@Nullable TheaterModuleWithCoverView.VodLogListener vodLogListener) {
        this.logCb = vodLogListener;
    }

    public final void setVipSkin(boolean z) {
        this.vipSkin = z;
    }

    public final void setVodClickListener(@Nullable TheaterModuleWithCoverView.VodClickListener vodClickListener) {
        this.vodClickListener = vodClickListener;
    }

    /**
     * i is the left margin in pixels: 0 for the first card of a row and the 9 dp gap for the
     * second. Weight 1 on both cards splits the row width evenly.
     */
    public final TheaterEpisodeItemView createEpisodeView(int i) {
        Context context = getContext();
        TheaterEpisodeItemView theaterEpisodeItemView = new TheaterEpisodeItemView(context, null, 0);
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1.0f;
        layoutParams.leftMargin = i;
        theaterEpisodeItemView.setLayoutParams(layoutParams);
        theaterEpisodeItemView.setCoverDimensionRatio("h,160:89").setNumSize(DisplayUtils.toRpx(theaterEpisodeItemView.getContext(), 30.0f), DisplayUtils.toRpx(theaterEpisodeItemView.getContext(), 16.0f)).setTitleMinHeight(DisplayUtils.dpToPx(theaterEpisodeItemView.getContext(), 22.0f)).setBottomGradientVisible(true).setRightSubIconSize(DisplayUtils.dpToPx(theaterEpisodeItemView.getContext(), 30.0f), DisplayUtils.dpToPx(theaterEpisodeItemView.getContext(), 16.0f)).setCoverMaskHeight(DisplayUtils.toRpx(theaterEpisodeItemView.getContext(), 40.0f)).setVisibility(View.VISIBLE);
        return theaterEpisodeItemView;
    }

    public final void buildLayout() {
        // The table is built at most once; later calls keep the existing cards and rows.
        if (this.tableLayout != null) {
            return;
        }
        this.episodeViews.clear();
        this.rowViews.clear();
        // 9 dp serves both as the gap between the two cards and as the table's left and right
        // margins.
        int dpToPx = DisplayUtils.dpToPx(getContext(), 9.0f);
        TableLayout tableLayout = new TableLayout(getContext());
        int key = 0;
        for (int row = 0; row < 2; row++) {
            TableRow tableRow = new TableRow(tableLayout.getContext());
            TheaterEpisodeItemView createEpisodeView = createEpisodeView(0);
            TheaterEpisodeItemView createEpisodeView2 = createEpisodeView(dpToPx);
            tableRow.addView(createEpisodeView);
            tableRow.addView(createEpisodeView2);
            this.episodeViews.put(Integer.valueOf(key), createEpisodeView);
            int secondKey = key + 1;
            this.episodeViews.put(Integer.valueOf(secondKey), createEpisodeView2);
            this.rowViews.put(Integer.valueOf(row), tableRow);
            tableLayout.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            // The key advances by two per row, so row 0 holds keys 0 and 1 and row 1 holds keys 2
            // and 3.
            key = secondKey + 1;
        }
        this.tableLayout = tableLayout;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = dpToPx;
        layoutParams.rightMargin = dpToPx;
        addView(tableLayout, layoutParams);
    }

    public final void refreshRows() {
        // Builds the cards lazily on the first refresh, so update works before any layout exists.
        if (this.episodeViews.isEmpty()) {
            buildLayout();
        }
        TheaterModuleModel theaterModuleModel = this.module;
        // With no module every card is hidden.
        if (theaterModuleModel == null) {
            bindEpisodes(0);
            return;
        }
        // Layout type 0 shows only the first row, and any other value shows both; a hidden row is
        // GONE and takes no height.
        if (theaterModuleModel.getLayoutType() == 0) {
            View view = this.rowViews.get(0);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            View view2 = this.rowViews.get(1);
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            }
        } else {
            View view3 = this.rowViews.get(0);
            if (view3 != null) {
                view3.setVisibility(View.VISIBLE);
            }
            View view4 = this.rowViews.get(1);
            if (view4 != null) {
                view4.setVisibility(View.VISIBLE);
            }
        }
        // The card limit matches the visible rows: 2 cards for one row, 4 for two.
        bindEpisodes(theaterModuleModel.getLayoutType() == 0 ? 2 : 4);
    }

    /**
     * Cards beyond visibleCount or beyond the episode list become INVISIBLE and keep their space
     * in the row. For example, layout type 1 with 3 episodes binds keys 0 to 2 and hides key 3.
     * Each call reports an exposure for every bound card, so repeated updates report the same
     * episodes again.
     */
    public final void bindEpisodes(int visibleCount) {
        int size = this.episodeViews.size();
        for (int index = 0; index < size; index++) {
            TheaterEpisodeItemView theaterEpisodeItemView = this.episodeViews.get(Integer.valueOf(index));
            if (index >= this.episodes.size() || index >= visibleCount) {
                if (theaterEpisodeItemView != null) {
                    theaterEpisodeItemView.setVisibility(View.INVISIBLE);
                }
            } else {
                VodThemeListItemModel vodThemeListItemModel = this.episodes.get(index);
                if (theaterEpisodeItemView != null) {
                    // Set before bind, because bind chooses the title colour from this flag.
                    theaterEpisodeItemView.setVipStyle(this.vipSkin);
                }
                if (theaterEpisodeItemView != null) {
                    theaterEpisodeItemView.setVisibility(View.VISIBLE);
                }
                TheaterModuleModel theaterModuleModel = this.module;
                TheaterModuleModel.TheaterContentBean theaterContentByTabIndex = theaterModuleModel != null ? theaterModuleModel.getTheaterContentByTabIndex(this.tabIndex) : null;
                // When the tab has no content bean, the data type falls back to 0, which shows
                // rank numbers.
                int dataType = theaterContentByTabIndex != null ? theaterContentByTabIndex.getDataType() : 0;
                if (theaterEpisodeItemView != null) {
                    theaterEpisodeItemView.bind(dataType, index, vodThemeListItemModel, this.vipSkin);
                }
                if (theaterEpisodeItemView != null) {
                    theaterEpisodeItemView.setOnClickListener(this.onClickListener);
                }
                if (theaterEpisodeItemView != null) {
                    // Read back by handleItemClick to map a click to this episode.
                    theaterEpisodeItemView.setTag(R.id.tag_index, Integer.valueOf(index));
                }
                TheaterModuleWithCoverView.VodLogListener vodLogListener = this.logCb;
                if (vodLogListener != null) {
                    vodLogListener.onItemExposed(vodThemeListItemModel, index);
                }
            }
        }
    }

    @Override
    public void update(@Nullable TheaterModuleModel theaterModuleModel, int tabIndex, boolean vipSkin) {
        this.vipSkin = vipSkin;
        this.module = theaterModuleModel;
        this.tabIndex = tabIndex;
        this.episodes.clear();
        if (theaterModuleModel != null) {
            List<VodThemeListItemModel> vodListByIndex = theaterModuleModel.getVodListByIndex(tabIndex);
            if (vodListByIndex != null) {
                this.episodes.addAll(vodListByIndex);
            }
        }
        refreshRows();
    }

    /**
     * Same setup as the one-argument constructor, with the XML attributes also applied.
     */
    public VodMixtureModuleHorizontalViewGroup(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        this.onClickListener = view -> handleItemClick(this, view);
        applyPadding();
    }

    public VodMixtureModuleHorizontalViewGroup(@NotNull Context context, @NotNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.onClickListener = view -> handleItemClick(this, view);
        applyPadding();
    }
}
