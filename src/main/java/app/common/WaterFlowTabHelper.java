/*
 * Styles a SlidingTabLayout whose tabs each show a title over a description line. setupTabLayout
 * installs the listener that inflates each tab, fills descriptions from tabModels, spreads tabs
 * across the screen when they fit, and intercepts some taps. updateTabColors cross-fades colors
 * between the tab at position and the next one for an offset from 0 to 1. updateTabAlpha fades the
 * indicator and descriptions and stores the offset in lastOffset, which the tap interception
 * reads.
 */
package app.common;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.veldato.maiduidui.common.R;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.http.model.StaggeredTabModel;

import java.util.List;

import app.util5.DisplayUtils;
import app.util5.Logger2;
import app.util5.NumberUtils2;
import app.util5.ScreenUtil;

public class WaterFlowTabHelper {
    public final String TAG = WaterFlowTabHelper.class.getSimpleName();

    public Context context;
    public SlidingTabLayout tabLayout;   // tab布局
    public ViewPager viewPager;
    public ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    public List<StaggeredTabModel> tabModels;

    /**
     * -1 lies outside the 0 to 1 offset range, so the first updateTabAlpha call always applies.
     */
    public float lastOffset = -1.0f;

    public WaterFlowTabHelper(Context context, SlidingTabLayout tabLayout, ViewPager viewPager, List<StaggeredTabModel> tabModels) {
        this.context = context;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.tabModels = tabModels;
    }

    /**
     * At offset 0 the current title has the theme color and its description is white, while the
     * next tab is dark gray #FF4A4A4A over #FF888C92. At offset 1 the two are swapped, and at 0.5
     * both sit halfway. For the last position there is no next tab, so only the current one
     * changes.
     */
    public void updateTabColors(int position, float positionOffset, int positionOffsetPixels) {
        int nextPos = position + 1;
        View currentTab = tabLayout.getTabsContainer().getChildAt(position);
        View nextTab = nextPos < tabLayout.getTabsContainer().getChildCount() ?
                tabLayout.getTabsContainer().getChildAt(nextPos) : null;

        int descColor1 = (int) colorEvaluator.evaluate(positionOffset, Color.parseColor("#FFFFFFFF"), Color.parseColor("#FF888C92"));
        int descColor2 = (int) colorEvaluator.evaluate(positionOffset, Color.parseColor("#FF888C92"), Color.parseColor("#FFFFFFFF"));

        if (currentTab != null) {
            TextView tv_title = currentTab.findViewById(R.id.tv_tab_title);
            TextView tv_desc = currentTab.findViewById(R.id.tv_desc);
            int titleColor = (int) colorEvaluator.evaluate(positionOffset, ContextCompat.getColor(context, R.color.theme_color), Color.parseColor("#FF4A4A4A"));
            tv_title.setTextColor(titleColor);
            tv_desc.setTextColor(descColor1);
        }
        if (nextTab != null) {
            TextView tv_title = nextTab.findViewById(R.id.tv_tab_title);
            TextView tv_desc = nextTab.findViewById(R.id.tv_desc);
            int titleColor = (int) colorEvaluator.evaluate(positionOffset, Color.parseColor("#FF4A4A4A"), ContextCompat.getColor(context, R.color.theme_color));
            tv_title.setTextColor(titleColor);
            tv_desc.setTextColor(descColor2);
        }
        // All other tabs are reset to the resting colors; each must contain both tv_tab_title and
        // tv_desc, otherwise setTextColor throws NullPointerException.
        int count = tabLayout.getTabsContainer().getChildCount();
        for (int i = 0; i < count; i++) {
            if (i == position || i == nextPos) continue;
            View otherTab = tabLayout.getTabsContainer().getChildAt(i);
            TextView tv_title = otherTab.findViewById(R.id.tv_tab_title);
            TextView tv_desc = otherTab.findViewById(R.id.tv_desc);
            tv_title.setTextColor(Color.parseColor("#FF4A4A4A"));
            tv_desc.setTextColor(Color.parseColor("#FF888C92"));
        }
    }

    /**
     * Alpha is 1 minus the offset, so 0.25 gives 0.75 and 1.0 hides the indicator and descriptions
     * fully; repeating the last offset does nothing.
     */
    public void updateTabAlpha(float positionOffset) {
        if (lastOffset == positionOffset) {
            return;
        }
        lastOffset = positionOffset;
        float alpha = 1.0f - positionOffset;
        tabLayout.setIndicatorAlphaRate(alpha);
        int count = tabLayout.getTabsContainer().getChildCount();
        for (int i = 0; i < count; i++) {
            View tabView = tabLayout.getTabsContainer().getChildAt(i);
            TextView tv_desc = tabView.findViewById(R.id.tv_desc);
            tv_desc.setAlpha(alpha);
        }
    }

    /**
     * 顶部tab设置
     */
    public void setupTabLayout() {
        // Without all three, nothing is configured and only a log line is written.
        if (context == null || viewPager == null || tabLayout == null) {
            Logger2.i(TAG, "设置失败！请检查参数");
            return;
        }

        tabLayout.setIsNeedFetchTabsTotalWidth(true);
        tabLayout.setTabPadding(0.0F);
        tabLayout.setSkipSetTabPadding(true);
        SlidingTabLayout.OnTabLayoutListener onTabLayoutListener = new SlidingTabLayout.OnTabLayoutListener() {
            @Override
            public void onTabSelected(int position) {
            }

            // Fits the tabs to the screen width. With a screen of 1080 px, content width 800 px
            // and 14dp = 42 px, the total is 884. With five tabs the inner padding is then (1080 −
            // 884) / 4 / 2 = 24 px, giving 48 px between neighbours while the outer edges keep 42
            // px.
            @Override
            public void onTotalWidthChanged(int totalWidth) {
                super.onTotalWidthChanged(totalWidth);
                int size = tabLayout.getTabsContainer().getChildCount();
                int screenWidth = ScreenUtil.getDisplayWidth(context);
                int padding = DisplayUtils.dpToPx(context, 14.0F); //每个标签的左右内边距或外边距设置为14dp
                int minTabPadding = DisplayUtils.dpToPx(context, 5.0F);
                int totalTabWidth = totalWidth + padding * 2;
                int dynamicSidePadding;

                /*
                 * 实现效果与思路：
                 * 1.总宽度 < 屏幕宽度
                 * 计算标签之间的间隔，实现 spaceBetween 效果
                 * 设置所有标签左右内边距为 dynamicSidePadding，第一和最后一个标签外侧使用 padding
                 * 2.总宽度 >= 屏幕宽度，使用默认 padding
                 */
                if (totalTabWidth < screenWidth && size > 1) {
                    dynamicSidePadding = (int) ((screenWidth - totalTabWidth) * 1.0f / (size - 1) / 2.0f);
                    // A gap under 5dp falls back to 14dp, which makes the row wider than the
                    // screen.
                    if (dynamicSidePadding < minTabPadding) {
                        dynamicSidePadding = DisplayUtils.dpToPx(context, 14.0F);
                    }
                } else {
                    // A single tab, or a row already at least as wide as the screen, keeps 14dp on
                    // every inner side.
                    dynamicSidePadding = DisplayUtils.dpToPx(context, 14.0F);
                }
                for (int i = 0; i < size; i++) {
                    boolean isFirst = i == 0;
                    boolean isLast = i == size - 1;
                    View view = tabLayout.getTabsContainer().getChildAt(i);
                    if (isFirst) {
                        view.setPadding(padding, 0, dynamicSidePadding, 0);
                    } else if (isLast) {
                        view.setPadding(dynamicSidePadding, 0, padding, 0);
                    } else {
                        view.setPadding(dynamicSidePadding, 0, dynamicSidePadding, 0);
                    }
                }
            }

            // While lastOffset is exactly 1.0, taps with y beyond 46dp are intercepted, so only
            // the tab's upper strip stays clickable; otherwise the default handling applies.
            @Override
            public boolean interceptTabClick(View v, float x, float y) {
                if (lastOffset == 1.0f) {
                    if (y > DisplayUtils.dpToPxCompat(context, 46.0F)) {
                        return true;
                    }
                }
                return super.interceptTabClick(v, x, y);
            }

            @Override
            public View createTabView2(int position) {
                // Every tab is inflated from the same layout with no parent.
                return (ViewGroup) View.inflate(context, R.layout.layout_water_flow_tab, null);
            }

            @Override
            public int getTitleViewId() {
                return R.id.tv_tab_title;
            }

            // The tab's description comes from the model at the same position; positions rejected
            // by isValidIndex and null models leave it unchanged, and tabs without tv_desc are
            // skipped.
            @Override
            public void onTabStyleUpdated(View tabView, int position, int index) {
                TextView tv_desc = tabView.findViewById(R.id.tv_desc);
                if (tv_desc == null) {
                    return;
                }
                if (NumberUtils2.isValidIndex(position, tabModels)) {
                    StaggeredTabModel tabModel = tabModels.get(position);
                    if (tabModel != null) {
                        tv_desc.setText(tabModel.getSubTitle());
                    }
                }
            }
        };
        tabLayout.setOnTabLayoutListener(onTabLayoutListener);
    }
}
