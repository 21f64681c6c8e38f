/*
 * Lays out up to six episode cards in two rows of three for one theater module tab and forwards
 * card clicks and exposures to listeners. update stores the module, tab index and skin and copies
 * that tab's episodes. refreshRows then builds the rows once, shows one row or both depending on
 * the layout type, and binds episodes to cards by key. Keys 0 to 2 are the first row and keys 3 to
 * 5 the second. Each bound card carries its index in tag_index, which handleItemClick uses to look
 * the episode up in the shared episodes list.
 */
package com.veldato.maiduidui.view.vodModule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

public final class VodMixtureModuleVerticalViewGroup extends FrameLayout implements TheaterModuleWithCoverView.RenderView {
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

    public VodMixtureModuleVerticalViewGroup(@NotNull Context context) {
        super(context);
        this.onClickListener = view -> handleItemClick(this, view);
        applyPadding();
    }

    public final void applyPadding() {
        setPadding(0, 0, 0, DisplayUtils.dpToPx(getContext(), 5.0f));
    }

    @SensorsDataInstrumented
    public static final void handleItemClick(VodMixtureModuleVerticalViewGroup group, View v) {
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
     * buildLayout passes weight 1 and half of the 8 dp gap as spacing. The equal left and right
     * margins on neighbouring cards add up to the full gap between them. TableRow.LayoutParams
     * extends LinearLayout.LayoutParams, so the weight also applies inside the LinearLayout rows.
     */
    public final TheaterEpisodeItemView createEpisodeView(float weight, int spacing) {
        Context context = getContext();
        TheaterEpisodeItemView theaterEpisodeItemView = new TheaterEpisodeItemView(context, null, 0);
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = weight;
        layoutParams.leftMargin = spacing;
        layoutParams.rightMargin = spacing;
        theaterEpisodeItemView.setLayoutParams(layoutParams);
        theaterEpisodeItemView.setCoverDimensionRatio("h,104:156").setNumSize(DisplayUtils.toRpx(theaterEpisodeItemView.getContext(), 30.0f), DisplayUtils.toRpx(theaterEpisodeItemView.getContext(), 16.0f)).setTitleMinHeight(DisplayUtils.dpToPx(theaterEpisodeItemView.getContext(), 22.0f)).setBottomGradientVisible(true).setRightSubIconSize(DisplayUtils.dpToPx(theaterEpisodeItemView.getContext(), 30.0f), DisplayUtils.dpToPx(theaterEpisodeItemView.getContext(), 16.0f)).setCoverMaskHeight(DisplayUtils.toRpx(theaterEpisodeItemView.getContext(), 40.0f));
        return theaterEpisodeItemView;
    }

    public final void buildLayout() {
        // The rows are built once; later calls keep the same cards.
        if (this.tableLayout != null) {
            return;
        }
        this.episodeViews.clear();
        this.rowViews.clear();
        // 8 dp is both the gap between cards and the table's side margin; 6 dp is the space above
        // the second row.
        int dpToPx = DisplayUtils.dpToPx(getContext(), 8.0f);
        int dpToPx2 = DisplayUtils.dpToPx(getContext(), 6.0f);
        TableLayout tableLayout = new TableLayout(getContext());
        tableLayout.setWeightSum(3.0f);
        int key = 0;
        for (int row = 0; row < 2; row++) {
            LinearLayout linearLayout = new LinearLayout(tableLayout.getContext());
            // Three cards of weight 1 fill a weight sum of 3, so each takes a third of the row.
            linearLayout.setWeightSum(3.0f);
            int sideMargin = dpToPx / 2;
            TheaterEpisodeItemView createEpisodeView = createEpisodeView(1.0f, sideMargin);
            TheaterEpisodeItemView createEpisodeView2 = createEpisodeView(1.0f, sideMargin);
            TheaterEpisodeItemView createEpisodeView3 = createEpisodeView(1.0f, sideMargin);
            linearLayout.addView(createEpisodeView);
            linearLayout.addView(createEpisodeView2);
            linearLayout.addView(createEpisodeView3);
            Map<Integer, TheaterEpisodeItemView> map = this.episodeViews;
            int secondKey = key + 1;
            map.put(Integer.valueOf(key), createEpisodeView);
            Map<Integer, TheaterEpisodeItemView> map2 = this.episodeViews;
            int thirdKey = secondKey + 1;
            map2.put(Integer.valueOf(secondKey), createEpisodeView2);
            Map<Integer, TheaterEpisodeItemView> map3 = this.episodeViews;
            // The key advances by three per row: row 0 holds keys 0 to 2 and row 1 holds keys 3 to
            // 5.
            key = thirdKey + 1;
            map3.put(Integer.valueOf(thirdKey), createEpisodeView3);
            this.rowViews.put(Integer.valueOf(row), linearLayout);
            // Only rows after the first get top padding, which separates them from the row above.
            linearLayout.setPadding(0, row != 0 ? dpToPx2 : 0, 0, 0);
            tableLayout.addView(linearLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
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
        if (theaterModuleModel == null) {
            // With no module every card is hidden.
            bindEpisodes(0);
            return;
        }
        // Layout type 0 keeps only the first row, and any other value shows both; the second row
        // is GONE when hidden and takes no height.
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
        // The card limit matches the visible rows: three cards for one row, six for two.
        bindEpisodes(theaterModuleModel.getLayoutType() == 0 ? 3 : 6);
    }

    /**
     * Cards past visibleCount or past the episode list become INVISIBLE, so the remaining cards
     * keep their third of the row. For example, layout type 0 with 2 episodes binds keys 0 and 1
     * and hides key 2, while keys 3 to 5 also turn invisible inside the gone row. Each call
     * reports an exposure for every bound card.
     */
    public final void bindEpisodes(int visibleCount) {
        int size = this.episodeViews.size();
        for (int i = 0; i < size; i++) {
            TheaterEpisodeItemView theaterEpisodeItemView = this.episodeViews.get(Integer.valueOf(i));
            if (theaterEpisodeItemView != null) {
                if (i < this.episodes.size() && i < visibleCount) {
                    VodThemeListItemModel vodThemeListItemModel = this.episodes.get(i);
                    theaterEpisodeItemView.setVisibility(View.VISIBLE);
                    // Set before bind, because bind picks the title colour from this flag.
                    theaterEpisodeItemView.setVipStyle(this.vipSkin);
                    TheaterModuleModel theaterModuleModel = this.module;
                    TheaterModuleModel.TheaterContentBean theaterContentByTabIndex = theaterModuleModel != null ? theaterModuleModel.getTheaterContentByTabIndex(this.tabIndex) : null;
                    // Falls back to 0 when the tab has no content bean, and 0 shows rank numbers.
                    int dataType = theaterContentByTabIndex != null ? theaterContentByTabIndex.getDataType() : 0;
                    theaterEpisodeItemView.bind(dataType, i, vodThemeListItemModel, this.vipSkin);
                    theaterEpisodeItemView.setOnClickListener(this.onClickListener);
                    // Read back by handleItemClick to find this card's episode.
                    theaterEpisodeItemView.setTag(R.id.tag_index, Integer.valueOf(i));
                    TheaterModuleWithCoverView.VodLogListener vodLogListener = this.logCb;
                    if (vodLogListener != null) {
                        vodLogListener.onItemExposed(vodThemeListItemModel, i);
                    }
                } else {
                    theaterEpisodeItemView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void update(@Nullable TheaterModuleModel moduleModel, int tabIndex, boolean vipSkin) {
        this.vipSkin = vipSkin;
        this.module = moduleModel;
        this.tabIndex = tabIndex;
        this.episodes.clear();
        if (moduleModel != null) {
            List<VodThemeListItemModel> vodListByIndex = moduleModel.getVodListByIndex(tabIndex);
            if (vodListByIndex != null) {
                this.episodes.addAll(vodListByIndex);
            }
        }
        refreshRows();
    }

    /**
     * Same setup as the one-argument constructor, with the XML attributes also applied.
     */
    public VodMixtureModuleVerticalViewGroup(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        this.onClickListener = view -> handleItemClick(this, view);
        applyPadding();
    }

    public VodMixtureModuleVerticalViewGroup(@NotNull Context context, @NotNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.onClickListener = view -> handleItemClick(this, view);
        applyPadding();
    }
}
