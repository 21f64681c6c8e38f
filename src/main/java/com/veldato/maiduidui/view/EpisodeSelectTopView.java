/*
 * Builds the filter header of an episode list: one row of sliding tabs per classify type, plus
 * hot-word chips beside a search box. The selections map, from row index to chosen tab position,
 * is shared by the tab listeners, the restore and reset methods and the DateChangeListener, which
 * receives the whole map on each change. bindClassifyTypes builds the rows once and writes 0 for
 * every row, so saved positions must be applied afterwards with restoreSelections and then shown
 * with restoreTabs. Clicking a chip opens a search for its keyword.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.SearchActivity;
import com.veldato.maiduidui.common.view.tablayout.MySlidingTabLayout;
import com.veldato.maiduidui.http.model.VodClassifyTypeItem;
import com.veldato.maiduidui.http.model.VodHotWordItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.veldato.maiduidui.log.LogManager;
import com.veldato.maiduidui.common.view.tablayout.MySlidingTabLayout.OnTabSelectListener;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

public class EpisodeSelectTopView extends FrameLayout {

    public Context context;
    public LinearLayout tabContainer;
    public LinearLayout searchTabContainer;
    public View searchParent;
    /**
     * Keys match positions in tabLayouts and each tab layout's tag index.
     */
    public Map<Integer, Integer> selections = new HashMap<>();
    public List<MySlidingTabLayout> tabLayouts = new ArrayList<>();
    /**
     * Optional; every notification is skipped while it is null.
     */
    public DateChangeListener dataChangeListener;

    public List<VodClassifyTypeItem> classifyItems = new ArrayList<>();
    public List<VodHotWordItem> hotWordItems = new ArrayList<>();

    public EpisodeSelectTopView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public EpisodeSelectTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EpisodeSelectTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_episode_select, this);
        tabContainer = inflate.findViewById(R.id.tabLayout);
        searchTabContainer = inflate.findViewById(R.id.layoutSearchTab);
        searchParent = inflate.findViewById(R.id.search_parent);
    }

    /**
     * A null list is ignored. Otherwise the items are replaced, but rows are built only while
     * tabContainer is empty, so later calls update classifyItems without changing the visible
     * tabs.
     */
    public void bindClassifyTypes(List<VodClassifyTypeItem> classifyTypes) {
        if (classifyTypes == null) {
            return;
        }
        classifyItems.clear();
        classifyItems.addAll(classifyTypes);

        int count = tabContainer.getChildCount();
        if (count != 0) {
            return;
        }

        tabContainer.removeAllViews();
        tabLayouts.clear();
        if (classifyItems.isEmpty()) {
            return;
        }

        int selectMargin = DisplayUtils.dpToPx(context, 5.0F);
        int unselectPadding = DisplayUtils.dpToPx(context, 2.0F);
        int tabHeight = DisplayUtils.dpToPx(context, 40.0F);

        for (int i = 0; i < classifyItems.size(); i++) {
            VodClassifyTypeItem item = classifyItems.get(i);
            // A type without titles still gets a row holding a single "all" tab.
            String[] tabs = item.getTitles();
            if (tabs == null || tabs.length == 0) {
                tabs = new String[]{context.getString(R.string.all)};
            }
            // Inflated without a parent, then added at full width and a fixed 40 dp height.
            MySlidingTabLayout tabLayout = (MySlidingTabLayout) LayoutInflater.from(context).inflate(R.layout.item_episode_top_tab, null);
            tabLayout.setIsCenterSlide(false);
            tabLayout.setIsScrollToVisible(true);
            tabLayout.setViewPager(tabs);
            // 注册tab切换监听
            tabLayout.setOnTabSelectListener(tabSelectListener);
            tabLayout.setUnderlineColor(R.color.like_color);
            tabLayout.setLinearGradient(new int[]{ContextCompat.getColor(getContext(), R.color.def_p1_g2_start), ContextCompat.getColor(getContext(), R.color.def_p1_g2_end)});
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabHeight);
            params.topMargin = 0;
            tabContainer.addView(tabLayout, params);
            // The tag index lets the shared listener tell which row an event came from.
            tabLayout.setTagIndex(i);

            // 记录默认选中
            selections.put(i, 0);
            tabLayouts.add(tabLayout);
        }
        // Shows position 0 in every row, since each entry was just set to 0.
        restoreTabs();
    }

    /**
     * Null or empty input hides the search area and returns, leaving the old chips and
     * hotWordItems as they were.
     */
    public void bindHotWords(List<VodHotWordItem> hotWordItems) {
        // 如果服务端返回场后没有热词,隐藏掉搜索框
        if (hotWordItems == null || hotWordItems.isEmpty()) {
            searchParent.setVisibility(GONE);
            return;
        }
        this.hotWordItems.clear();
        this.hotWordItems.addAll(hotWordItems);
        // 从第2的元素开始移除,上次数据
        for (int i = searchTabContainer.getChildCount() - 1; i >= 0; i--) {
            // Walking from the end keeps the lower indices valid while removing; every child but
            // the first is dropped.
            if (i != 0) {
                // 第一个是搜索框
                searchTabContainer.removeViewAt(i);
            }
        }

        if (hotWordItems.size() == 0) {
            searchParent.setVisibility(View.GONE);
            searchTabContainer.setVisibility(GONE);
        } else {
            searchParent.setVisibility(View.VISIBLE);
            searchTabContainer.setVisibility(VISIBLE);
        }

        int tabPaddingHor = DisplayUtils.dpToPx(context, 8.0F);

        for (int i = 0; i < hotWordItems.size(); i++) {
            TextView tabView = new TextView(context);
            tabView.setText(hotWordItems.get(i).getKeyword());
            tabView.setGravity(Gravity.CENTER);
            tabView.setTextColor(Color.parseColor("#888C92"));
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tabView.setPadding(tabPaddingHor, 0, tabPaddingHor, 0);
            tabView.setOnClickListener(hotWordClickListener);
            // hotWordClickListener reads these tags back to get the keyword and its position.
            tabView.setTag(R.id.tag_index, i);
            tabView.setTag(R.id.tag_data, hotWordItems.get(i).getKeyword());
            // Each chip is 32 dp tall and as wide as its text plus 8 dp padding on each side, with
            // an 8 dp gap on its left and a white background from DrawableUtils.
            LinearLayout.LayoutParams searchTabParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(context, 32.0F));
            Drawable drawable = DrawableUtils.strokedRoundedColored(context, Color.WHITE, Color.WHITE, 0.0F, 6.0F);
            DrawableUtils.applyBackground(tabView, drawable);
            searchTabParams.leftMargin = DisplayUtils.dpToPx(context, 8.0F);
            searchTabContainer.addView(tabView, searchTabParams);
        }
    }

    public OnClickListener hotWordClickListener = new OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            String word = (String) v.getTag(R.id.tag_data);
            // Unboxing needs every clicked view to carry tag_index, which bindHotWords sets on
            // each chip.
            int pos = (int) v.getTag(R.id.tag_index);
            SearchActivity.startSearchByKeywordAndTypeOnAnimType(context, word, 0, 2);
            Integer none = -1;
            // The log reports the chip's 1-based position, so the first chip logs 1, with -1 in
            // the other five fields.
            String extra = LogManager.joinParams(none, none, pos + 1, none, none, none);

            LogManager.logEvent(context, "drama_classify_page", "search_hist_kw_click", word, extra);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public List<VodHotWordItem> getHotWordItems() {
        return hotWordItems;
    }

    public OnTabSelectListener tabSelectListener = new OnTabSelectListener() {
        @Override
        public void onTabReselect(MySlidingTabLayout current, int lastPos) {
            // Reselecting when lastPos is 0 does nothing; otherwise the row goes back to its first
            // tab, scrolls to its start, and the listener gets reSelectDate with the row index
            // instead of dateChange.
            if (lastPos == 0) {
                // 再次选中第一个,不做任何处理
                return;
            }
            selections.put(current.getTagIndex(), 0);
            current.scrollTo(0, 0);
            current.setCurrentTab(0);
            if (dataChangeListener != null) {
                dataChangeListener.reSelectDate(selections, current.getTagIndex());
            }
        }

        @Override
        public void onTabSelect(MySlidingTabLayout current, int next) {

            // Only the changed row's entry is updated, but the listener receives the full map.
            selections.put(current.getTagIndex(), next);
            if (dataChangeListener != null) {
                dataChangeListener.dateChange(selections);
            }
        }
    };

    public void setDataChangeListener(DateChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    /**
     * Updates only the map; no tab moves until restoreTabs runs.
     */
    public void putSelection(Integer index, Integer pos) {
        selections.put(index, pos);
    }

    public interface DateChangeListener {
        void dateChange(Map<Integer, Integer> selections);

        void reSelectDate(Map<Integer, Integer> selections, int navPos);
    }

    /**
     * Replaces every entry with a copy of the given map; like putSelection, it moves no tab.
     */
    public void restoreSelections(Map<Integer, Integer> selections) {
        this.selections.clear();
        this.selections.putAll(selections);
    }

    /**
     * Every row goes to position 0 in both the map and its tab layout, and the listener is
     * notified once, after the loop.
     */
    public void resetSelections() {
        for (int i = 0; i < tabLayouts.size(); i++) {
            MySlidingTabLayout tab = tabLayouts.get(i);
            this.selections.put(i, 0);
            tab.setCurrentTab(0);
        }
        if (dataChangeListener != null) {
            dataChangeListener.dateChange(selections);
        }
    }

    public void restoreTabs() {
        Integer index;
        for (int i = 0; i < tabLayouts.size(); i++) {
            MySlidingTabLayout tab = tabLayouts.get(i);
            index = selections.get(i);
            // A row with no saved entry falls back to its first tab.
            if (index == null) index = 0;
            tab.setCurrentTab(index);
        }
    }

    public void setHorizontalScrollViewVisibility(boolean visibility) {
        if (visibility) {
            searchParent.setVisibility(View.VISIBLE);
        } else {
            searchParent.setVisibility(GONE);
        }
    }

    /**
     * Positions past the last row are ignored; a negative navPos makes tabLayouts.get throw.
     */
    public void scrollTabToTop(int navPos) {
        if (navPos >= tabLayouts.size()) {
            return;
        }
        MySlidingTabLayout tab = tabLayouts.get(navPos);
        tab.scrollTo(0, 0);
    }
}
