/*
 * Renders a two-tab header with a sort label, restyles the tabs itself on tap and reports taps
 * through OnTabSelectListener. initView inflates the layout and sends clicks from the two tab
 * areas and the sort area to onClick. A tab tap records the screen Y of endLine, then restyles
 * through updateTabStyle, then calls onTabLocated and onTabSelected in that order. The sort label
 * changes only through setSortType from outside. showIndicator decides whether updateTabStyle
 * shows the line under the active tab.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;

import app.util5.Logger2;

public class PostDetialSelectTabView extends FrameLayout implements View.OnClickListener {
    public static final int SORT_LAST_POST = 0;//最新回复

    public static final int SORT_EARLIEST = 1;//最早发表

    public static final int SORT_HOT = 2;//热门评论


    /**
     * Values passed to updateTabStyle and onTabSelected; updateTabStyle treats any value other
     * than TAB_SELECT_ALL as the choice tab.
     */
    public static final int TAB_SELECT_ALL = 0;

    public static final int TAB_SELECT_CHOICE = 1;

    public View selectAllLayout;

    public View selectChoiceLayout;

    public View selectLayout;

    public TextView sortText;

    public TextView selectAllText;

    public TextView selectChoiceText;

    public View selectAllIndicator;

    public View selectChoiceIndicator;

    public View endLine;

    public OnTabSelectListener listener;

    /**
     * Only getLocation writes this, so it keeps its initial value until a tab is first tapped.
     */
    public int locationY = -1;//没有为-1

    public boolean showIndicator = true;//全部/精选 下方有横线

    public PostDetialSelectTabView(Context context) {
        super(context);
        initView(context);
    }

    public PostDetialSelectTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PostDetialSelectTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public int getLocationY() {
        return locationY;
    }

    /**
     * getLocationOnScreen gives absolute screen coordinates, so the stored Y reflects parent
     * scrolling and window position, and it is only meaningful once the view is laid out and
     * attached.
     */
    private void getLocation() {
        int[] location = new int[2];
        endLine.getLocationOnScreen(location);
        locationY = location[1];
        Logger2.log("获取位置", "获取位置:" + location[0] + "," + location[1]);
    }

    /**
     * Any sortType other than the three SORT_ constants leaves the current label unchanged.
     */
    public void setSortType(int sortType) {
        if (sortType == SORT_LAST_POST) {
            sortText.setText(R.string.group_post_order_last_post);
        } else if (sortType == SORT_HOT) {
            sortText.setText("热门评论");
        } else if (sortType == SORT_EARLIEST) {
            sortText.setText("最早发表");
        }
    }

    /**
     * The chosen tab gets the def_t6 colour and bold type, the other tab def_t3 and normal type;
     * only the chosen tab's indicator can be visible, and only while showIndicator is true.
     */
    public void updateTabStyle(int tabSelectType) {
        if (tabSelectType == TAB_SELECT_ALL) {//全部
            selectAllText.setTextColor(getResources().getColor(R.color.def_t6_text_color));
            selectAllText.setTypeface(Typeface.DEFAULT_BOLD);
            selectChoiceText.setTextColor(getResources().getColor(R.color.def_t3_text_color));
            selectChoiceText.setTypeface(Typeface.DEFAULT);
            if (showIndicator) {
                selectAllIndicator.setVisibility(VISIBLE);
            } else {
                selectAllIndicator.setVisibility(GONE);
            }
            selectChoiceIndicator.setVisibility(GONE);
        } else {
            selectChoiceText.setTextColor(getResources().getColor(R.color.def_t6_text_color));
            selectChoiceText.setTypeface(Typeface.DEFAULT_BOLD);
            selectAllText.setTextColor(getResources().getColor(R.color.def_t3_text_color));
            selectAllText.setTypeface(Typeface.DEFAULT);
            selectAllIndicator.setVisibility(GONE);
            if (showIndicator) {
                selectChoiceIndicator.setVisibility(VISIBLE);
            } else {
                selectChoiceIndicator.setVisibility(GONE);
            }
        }
    }

    /**
     * Every view field is assigned here from the inflated layout and all three constructors call
     * it, so the other methods rely on it having run.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_topic_detial_select_tab, this);
        selectAllLayout = findViewById(R.id.layout_select_all);
        selectChoiceLayout = findViewById(R.id.layout_select_choice);
        selectLayout = findViewById(R.id.layout_select);
        sortText = findViewById(R.id.text_sort);
        selectAllText = findViewById(R.id.text_select_all);
        selectChoiceText = findViewById(R.id.text_select_choice);
        selectAllIndicator = findViewById(R.id.view_select_all);
        selectChoiceIndicator = findViewById(R.id.view_select_choice);
        endLine = findViewById(R.id.tab_select_end_line);
        // This view handles all three clicks itself; onClick tells the areas apart by identity.
        selectAllLayout.setOnClickListener(this);
        selectChoiceLayout.setOnClickListener(this);
        selectLayout.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == selectAllLayout) {
            // The location is taken before the listener is notified, so onTabLocated receives the
            // value for this tap rather than an earlier one.
            getLocation();
            updateTabStyle(TAB_SELECT_ALL);
            if (listener != null) {
                listener.onTabLocated(getLocationY());
                listener.onTabSelected(TAB_SELECT_ALL);
            }
        } else if (v == selectChoiceLayout) {
            getLocation();
            updateTabStyle(TAB_SELECT_CHOICE);
            if (listener != null) {
                listener.onTabLocated(getLocationY());
                listener.onTabSelected(TAB_SELECT_CHOICE);
            }
        } else if (v == selectLayout) {
            if (listener != null) {
                listener.onSelectClick(v);
            }
        }
        // Runs for every click, including one with no listener set.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Hiding takes effect at once on both indicators; turning it back on shows nothing until the
     * next updateTabStyle call.
     */
    public void setShowIndicatorView(boolean show) {
        showIndicator = show;
        if (!showIndicator) {
            if (selectAllIndicator != null) {
                selectAllIndicator.setVisibility(GONE);
            }
            if (selectChoiceIndicator != null) {
                selectChoiceIndicator.setVisibility(GONE);
            }
        }
    }

    public void setListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public interface OnTabSelectListener {
        void onTabSelected(int type);

        void onTabLocated(int loc);

        void onSelectClick(View v);
    }
}
