/*
 * Shows a horizontally scrolling strip of tabs, one per ViewPager page, and draws an indicator, an
 * optional underline and optional dividers over them. Binding a pager through a setViewPager
 * overload stores the pager and titles, then notifyDataSetChanged rebuilds the tab views through
 * createTabView and addTab, and updateTabStyles applies colours, sizes and padding. While the user
 * swipes, onPageScrolled records the left page and the fraction toward the next one, scrolls the
 * strip and redraws. onDraw then asks _calcIndicatorRect to blend the indicator between those two
 * tabs. A tab click switches the pager; for the jump styles it also runs a short animator that
 * drives the indicator while isClickTabScrolling holds off the swipe-driven calculation. Most
 * methods read mViewPager, so a pager must be bound before tabs are styled, clicked or rebuilt.
 */
package com.veldato.maiduidui.common.view.tablayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.common.R;
import com.veldato.maiduidui.common.view.tablayout.widget.MsgView;

import app.ui.ThemeDrawableWrapper;
import app.util5.DisplayUtils;
import drawable.DrawableWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import listener.OnTabSelectListener;

import provider.DanmuAnimResProvider;

/**
 * Registers itself as the pager's page-change listener, so every pager binding removes and re-adds
 * this instance.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final String TAG = "SlidingTabLayout";

    private Context mContext;
    /**
     * Sole child of the scroll view; the tab views are its children, and their indices match pager
     * positions.
     */
    private LinearLayout mTabsContainer;
    /**
     * Dereferenced without null checks in click handling, styling, rebuilding and the click
     * animation, so one of the setViewPager overloads must run first.
     */
    private ViewPager mViewPager;
    /**
     * When non-null, titles and the tab count come from this list; when null, they come from the
     * adapter's getPageTitle and getCount. Only the String[] overloads assign it.
     */
    private ArrayList<String> mTitles;
    private int mTabCount;
    /** 当前Tab */
    private int mCurrentTab;
    /** 保存上一次点击tab前坐标*/
    private int indexBeforeClick;
    /** 是否点击tab正在平移 */
    private boolean isClickTabScrolling;
    /** 当前偏移百分比 */
    private float mCurrentPositionOffset;

    /**
     * Only left and right are written; the values are in container coordinates, and onDraw adds
     * the view's left padding.
     */
    private Rect mIndicatorRect = new Rect();
    private long clickTabAminDuration = 200;    //点击tab时指示器动画的时长
    /**
     * Progress from 0 to 1 of the click animator; it replaces mCurrentPositionOffset while
     * isClickTabScrolling is set.
     */
    private float positionOffsetClickTab; //点击tab时的动画进度
    /** 可放置不同背景的图片，实现渐变效果 */
    private DrawableWrapper mIndicatorDrawable;
    /**
     * Zero means the layout gave no drawable, and initIndicatorDrawable then picks a default for
     * the jump and gradient styles.
     */
    private int mIndicatorDrawableId;
    /** 点击tab时是否不使用平滑滚动切换页面 */
    private boolean mSnapOnTabClick;

    /** 用于绘制显示器 */
    private Rect mTabRect = new Rect();
    /**
     * mTabRect above keeps the blended tab span before any title margin is applied;
     * scrollToCurrentTab uses its width to centre the strip.
     */
    private Paint mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTrianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path mTrianglePath = new Path();

    private int mIndicatorStyle = STYLE_NORMAL;
    /**
     * These values are compared with the integer read from tl_indicator_style, so the order must
     * match that attribute.
     */
    private static final int STYLE_NORMAL = 0;
    private static final int STYLE_TRIANGLE = 1;
    private static final int STYLE_BLOCK = 2;
    private static final int STYLE_GRADIENT = 3;
    private static final int STYLE_JUMP = 4;
    private static final int STYLE_GRADIENT_4070 = 5;

    /**
     * Starts at STYLE_NORMAL, which equals TAB_STYLE_NORMAL (both 0); it is compared only against
     * TAB_STYLE_COMMON.
     */
    private int mTabStyle = STYLE_NORMAL;
    private static final int TAB_STYLE_NORMAL = 0;
    private static final int TAB_STYLE_COMMON = 1;

    /**
     * Pixel height taken from a fixed layout_height; it stays 0 for match_parent or wrap_content,
     * and setMsgMargin then skips vertical centring.
     */
    private int mHeight;
    private int mIndicatorColor;
    /**
     * A negative value in block style means fill the view height minus the top and bottom margins;
     * onDraw resolves it and writes the result back here.
     */
    private float mIndicatorHeight;
    /**
     * Negative means the indicator follows the tab or title width; zero or more selects one of the
     * fixed-width branches in _calcIndicatorRect.
     */
    private float mIndicatorWidth;
    /**
     * A negative value in block style is replaced in onDraw by half the indicator height, which
     * gives pill ends.
     */
    private float mIndicatorCornerRadius;
    private float mIndicatorMarginTop;
    private float mIndicatorMarginLeft;
    private float mIndicatorMarginBottom;
    private float mIndicatorMarginRight;
    private int mIndicatorGravity;
    private boolean mIndicatorWidthEqualTitle;
    private boolean mTabSpaceEqual;
    private boolean mTryTabPaddingEqual;
    private float mTabWidth;
    private float mTabPadding;
    /**
     * Scratch inset from each tab edge, shared between the steps of _calcIndicatorRect; the
     * title-width and gradient modes subtract it from both sides of the indicator.
     */
    private float margin; //indicator居Tab的左右间距
    /**
     * Padding from the layout or setTabPadding; notifyDataSetChanged restores mTabPadding from it,
     * so padding set by the equal-padding pass does not survive a rebuild.
     */
    private float mOriTabPadding;

    /** Underline */
    private int mUnderlineColor;
    private float mUnderlineHeight;
    private int mUnderlineGravity;

    /** 是否设置"tab底下的线条"有阴影效果 */
    private boolean mUnderLineShadow;

    /** Divider */
    private int mDividerColor;
    private float mDividerWidth;
    private float mDividerPadding;
    /** Title */
    private float mTextsize;
    private float mTextSizeBold;
    private float mTextMarginTop;
    private int mTextSelectColor;
    private int mTextUnselectColor;
    private boolean isTextColorTransition;
    private int mTextBold;
    private static final int TEXT_BOLD_NONE = 0;
    private static final int TEXT_BOLD_WHEN_SELECT = 1;
    private static final int TEXT_BOLD_BOTH = 2;
    private boolean mTextAllCaps;
    private IndicatorColorProvider mIndicatorColorProvider;
    private int idOfIndicatorWidthDependentOn;
    private boolean mOnBothEnds = false;     //设置首尾分别靠左、右对齐，起到两边对齐的效果
    private float mIndicatorAlphaRate = 1.0f;      //透明度
    /**
     * Overwritten with the truncated indicator height in obtainAttributes; the shadowed underline
     * is lifted by this amount so its fade fits below.
     */
    private int defaultShadowHeight = 6;    //阴影高度

    private boolean isNeedFetchTabsTotalWidth;
    /**
     * Last total tab width sent to onTotalWidthChanged, kept so the callback fires only when the
     * width changes; reset to 0 on each rebuild.
     */
    private int mTabsTotalWidth;
    private boolean isSkipSetTabPadding;
    private boolean mTitleWordNumberLimit = false;  // 标题超过4个字时按字数计算tab宽度
    private int mMsgPaddingLeft = 0;                // 消息图标的左边间距
    /**
     * True makes scrolling follow the current tab and centre it smoothly; setScrollToTabIndex
     * clears it, and any touch reaching onInterceptTouchEvent sets it again.
     */
    private boolean isAllawScrollToTabCenter = true;
    private boolean isAllawResetScrollToTabCenterWhenPageSelect = false;       //页面选中时重新把tab滚动到中心点
    private boolean userWithoutViewPager;
    /**
     * Shared with the double-click check in the click handler; a second click within 500 ms of
     * this time counts as a double click.
     */
    public long lastClickTabTime = System.currentTimeMillis();
    //双击判断时记录的上一次点击的tab下标
    public int lastClickIndex = -1;
    private boolean isOpenDoubleClick = false;

    /**
     * 用于一些非动画转化的过渡
     */
    public static interface IndicatorColorProvider {

        /**
         * 指示器的透明度比例
         */
        float getAlphaRate(int fromIndex, int toIndex, float positionOffset);

        /**
         * 用于指示器的底色渐变转化中
         *
         * @param fromIndex
         * @param toIndex
         * @param positionOffset
         */
        int getColor2(int fromIndex, int toIndex, float positionOffset);

    }

    /**
     * 用于外部获取和处理tab内部东西
     */
    public static abstract class OnTabLayoutListener {

        /**
         * 标题View的id，返回0时使用默认的id
         */
        public int getTitleViewId() {
            // Zero keeps R.id.tv_tab_title as the title view that _calcIndicatorRect measures; the
            // default style updates still look up that id.
            return 0;
        }

        /**
         * 创建自定义的tab view
         * @param position
         * @return
         */
        public abstract View createTabView2(final int position);


        /**
         * 标签view的属性添加和删除
         *
         * @param position
         * @param params   标签布局
         * @param tabView  标签view
         */
        public void onTabViewAdded(int position, LinearLayout.LayoutParams params, View tabView) {
        }


        /**
         * 当前选中
         * @param position 选中位置
         */
        public abstract void onTabSelected(int position);

        /**
         * 点击tab时触发
         * @param position tab位置
         */
        public void onTabClicked(int position) {

        }

        /**
         * 选中 样式更新
         * @param currentTabView
         * @param position
         */
        public abstract void onTabStyleUpdated(View currentTabView, int position, int selectIndex);

        /**
         * 给外部统计tab得总宽度
         * @param totalWidth
         */
        public void onTotalWidthChanged(int totalWidth) {
        }

        /**
         * 拦截TabClick事件
         *
         * @param tabView
         * @return
         */
        public boolean interceptTabClick(View tabView, float touchX, float touchY) {
            // Returning true makes the click handler stop before switching page or calling any
            // listener; the touch position comes from the tags the touch listener stored on
            // ACTION_DOWN or ACTION_UP.
            return false;
        }

    }

    private OnTabLayoutListener mOnTabLayoutListener;
    /**
     * One evaluator reused by changeTextColor on every scroll frame, so no colour object is
     * allocated per tab.
     */
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    /**
     * Supplies the left and right padding that both updateTabStyles methods set on each tab, given
     * its index and the tab count.
     */
    public static abstract class TabPaddingAdapter {
        public SlidingTabLayout layout;

        public TabPaddingAdapter(SlidingTabLayout layout) {
            this.layout = layout;
        }
        public abstract int getLeftPadding(int tabPosition,int tabSize);
        public abstract int getRightPadding(int tabPosition,int tabSize);
    }

    /**
     * Inner class, so it reads the layout's current mTabPadding on each call; a padding change
     * applies at the next style pass. Both sides get mTabPadding truncated to an int.
     */
    public class FixedTabPaddingAdapter extends TabPaddingAdapter {

        public FixedTabPaddingAdapter(SlidingTabLayout layout) {
            super(layout);
        }

        @Override
        public int getLeftPadding(int tabPosition, int tabSize) {
            return (int) mTabPadding;
        }

        @Override
        public int getRightPadding(int tabPosition, int tabSize) {
            return (int) mTabPadding;
        }
    }

    /**
     * Replaced in the constructor by AdResourceCache when the tab style is TAB_STYLE_COMMON.
     */
    private TabPaddingAdapter mTabPaddingAdapter = new FixedTabPaddingAdapter(this);

    public SlidingTabLayout(Context context) {
        this(context, null, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill-viewport makes the container at least as wide as the scroll view, so weighted
        // equal-space tabs spread across the width. Drawing is enabled because a ViewGroup skips
        // onDraw by default, and the indicator is painted there.
        setFillViewport(true);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);

        this.mContext = context;

        // Must run before initIndicatorDrawable, which reads the style and drawable id that this
        // call fills in.
        obtainAttributes(context, attrs);
        initIndicatorDrawable();

        mTabsContainer = new LinearLayout(context);
        // Runs after each layout of the container, once tab widths are known, for the
        // equal-padding pass, the total-width callback and fixed scrolling.
        mTabsContainer.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (mTryTabPaddingEqual && mTabsContainer.getChildCount() > 0) {
                    View lastTab = mTabsContainer.getChildAt(mTabsContainer.getChildCount() - 1);
                    // Subtracts twice the current padding per tab from the last tab's right edge,
                    // which gives the padding-free width of all tabs. This assumes every tab
                    // shares the last tab's left padding.
                    int tabWidth = lastTab.getRight() - 2 * lastTab.getPaddingLeft() * mTabsContainer.getChildCount();
                    // Spreads the spare width equally over both sides of every tab. For example, a
                    // right edge of 1000 and four 150 px tabs padded 20 give tabWidth 760 − 160 =
                    // 600 and a padding of (1000 − 600) / 4 / 2 = 50.
                    float tryTabPadding =  (right - tabWidth) * 1.0f / mTabsContainer.getChildCount() / 2f;
                    float tabPadding = Math.max(dp2px(5), tryTabPadding);
                    // setTabPaddingPx triggers another layout and another pass here; the
                    // inequality check ends that loop once the padding equals the computed value.
                    if (tabWidth != right && mTabPadding != tabPadding) {
                        setTabPaddingPx(tabPadding);
                    }
                }
                // Reports the combined width of the tabs without their padding, and calls the
                // listener only when the value differs from the last one reported.
                if (isNeedFetchTabsTotalWidth && mOnTabLayoutListener != null && mTabsContainer.getChildCount() > 0) {
                    int childCount = mTabsContainer.getChildCount();
                    int totalpadding = 0;
                    for (int c = 0; c < childCount; c++) {
                        View child = mTabsContainer.getChildAt(c);
                        totalpadding += child.getPaddingLeft() + child.getPaddingRight();
                    }

                    int totalTabsWidth = mTabsContainer.getChildAt(mTabsContainer.getChildCount() - 1).getRight();
                    totalTabsWidth -= totalpadding;
                    if (totalTabsWidth != mTabsTotalWidth) {
                        mTabsTotalWidth = totalTabsWidth;
                        mOnTabLayoutListener.onTotalWidthChanged(mTabsTotalWidth);
                    }
                }
                // With centring off, this re-applies the fixed scroll position after each layout,
                // because the target tab's left edge is only valid once laid out.
                if (!isAllawScrollToTabCenter) {
                    scrollToCurrentTab();
                }
            }
        });
        // Filling the parent lets the first and last tabs, which notifyDataSetChanged widens and
        // aligns left and right, reach the two edges.
        if (mOnBothEnds) {
            addView(mTabsContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            addView(mTabsContainer);
        }

        // Swaps the fixed-padding adapter for AdResourceCache before any tabs exist, so the first
        // style pass already uses it.
        if (mTabStyle == TAB_STYLE_COMMON) {
            mTabPaddingAdapter = new AdResourceCache(this);
        }

        // 读取布局中指定的固定高度
        final String str_height = attrs == null ? null
                : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_height");
        // The raw attribute string is "-1" for match_parent and "-2" for wrap_content, so only a
        // concrete dimension is resolved to pixels into mHeight.
        if (str_height != null && !str_height.equals("-1") && !str_height.equals("-2")) {
            final int[] attrs_height = new int[]{android.R.attr.layout_height};
            final TypedArray a2 = mContext.obtainStyledAttributes(attrs, attrs_height);
            mHeight = a2.getDimensionPixelSize(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            a2.recycle();
        }
    }

    /**
     * Many defaults depend on the indicator style, so the style is read first; dp2px(-1) yields a
     * negative pixel value that later code treats as "auto".
     */
    private void obtainAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);

        mIndicatorStyle = ta.getInt(R.styleable.SlidingTabLayout_tl_indicator_style, STYLE_NORMAL);
        mTabStyle = ta.getInt(R.styleable.SlidingTabLayout_tl_tab_style, TAB_STYLE_NORMAL);
        // Block style defaults to a muted blue-grey fill; every other style defaults to white.
        mIndicatorColor = ta.getColor(R.styleable.SlidingTabLayout_tl_indicator_color,
                Color.parseColor(mIndicatorStyle == STYLE_BLOCK ? "#4B6A87" : "#ffffff"));
        // Defaults are 4 dp for the triangle, a negative "fill height" marker for block and 2 dp
        // for the rest.
        mIndicatorHeight = ta.getDimension(R.styleable.SlidingTabLayout_tl_indicator_height,
                dp2px(mIndicatorStyle == STYLE_TRIANGLE ? 4 : (mIndicatorStyle == STYLE_BLOCK ? -1 : 2)));
        mIndicatorDrawableId = ta.getResourceId(R.styleable.SlidingTabLayout_tl_indicator_gradient_drawable, 0);
        // Only the triangle gets a fixed default width (10 dp); the others default to negative,
        // which means follow the tab.
        mIndicatorWidth = ta.getDimension(R.styleable.SlidingTabLayout_tl_indicator_width,
                dp2px(mIndicatorStyle == STYLE_TRIANGLE ? 10 : -1));
        mIndicatorCornerRadius = ta.getDimension(R.styleable.SlidingTabLayout_tl_indicator_corner_radius,
                dp2px(mIndicatorStyle == STYLE_BLOCK ? -1 : 0));
        mIndicatorMarginLeft = ta.getDimension(R.styleable.SlidingTabLayout_tl_indicator_margin_left, dp2px(0));
        mIndicatorMarginTop = ta.getDimension(R.styleable.SlidingTabLayout_tl_indicator_margin_top,
                dp2px(mIndicatorStyle == STYLE_BLOCK ? 7 : 0));
        mIndicatorMarginRight = ta.getDimension(R.styleable.SlidingTabLayout_tl_indicator_margin_right, dp2px(0));
        mIndicatorMarginBottom = ta.getDimension(R.styleable.SlidingTabLayout_tl_indicator_margin_bottom,
                dp2px(mIndicatorStyle == STYLE_BLOCK ? 7 : 0));
        mIndicatorGravity = ta.getInt(R.styleable.SlidingTabLayout_tl_indicator_gravity, Gravity.BOTTOM);
        mIndicatorWidthEqualTitle = ta.getBoolean(R.styleable.SlidingTabLayout_tl_indicator_width_equal_title, false);

        mUnderlineColor = ta.getColor(R.styleable.SlidingTabLayout_tl_underline_color, Color.parseColor("#ffffff"));
        mUnderlineHeight = ta.getDimension(R.styleable.SlidingTabLayout_tl_underline_height, dp2px(0));
        mUnderlineGravity = ta.getInt(R.styleable.SlidingTabLayout_tl_underline_gravity, Gravity.BOTTOM);
        mUnderLineShadow = ta.getBoolean(R.styleable.SlidingTabLayout_tl_underline_shadow, false);

        mDividerColor = ta.getColor(R.styleable.SlidingTabLayout_tl_divider_color, Color.parseColor("#ffffff"));
        mDividerWidth = ta.getDimension(R.styleable.SlidingTabLayout_tl_divider_width, dp2px(0));
        mDividerPadding = ta.getDimension(R.styleable.SlidingTabLayout_tl_divider_padding, dp2px(12));

        mTextsize = ta.getDimension(R.styleable.SlidingTabLayout_tl_textsize, sp2px(15));
        mTextSizeBold = ta.getDimension(R.styleable.SlidingTabLayout_tl_bold_textsize, sp2px(18));
        mTextMarginTop = ta.getDimension(R.styleable.SlidingTabLayout_tl_text_margin_top, sp2px(0));
        mTextSelectColor = ta.getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, Color.parseColor("#ffffff"));
        mTextUnselectColor = ta.getColor(R.styleable.SlidingTabLayout_tl_textUnselectColor, Color.parseColor("#AAffffff"));
        mTextBold = ta.getInt(R.styleable.SlidingTabLayout_tl_textBold, TEXT_BOLD_NONE);
        mTextAllCaps = ta.getBoolean(R.styleable.SlidingTabLayout_tl_textAllCaps, false);
        mTitleWordNumberLimit = ta.getBoolean(R.styleable.SlidingTabLayout_tl_title_word_number_limit, false);
        isTextColorTransition = ta.getBoolean(R.styleable.SlidingTabLayout_tl_textColorTransition, false);

        mTabSpaceEqual = ta.getBoolean(R.styleable.SlidingTabLayout_tl_tab_space_equal, false);
        mTabWidth = ta.getDimension(R.styleable.SlidingTabLayout_tl_tab_width, dp2px(-1));
        // Equal-space or fixed-width tabs default to no padding; wrap-content tabs default to 20
        // dp on each side. The value is also kept in mOriTabPadding for rebuilds.
        mOriTabPadding = mTabPadding = ta.getDimension(R.styleable.SlidingTabLayout_tl_tab_padding,
                mTabSpaceEqual || mTabWidth > 0 ? dp2px(0) : dp2px(20));
        defaultShadowHeight = (int) mIndicatorHeight;

        ta.recycle();
    }

    /**
     * Chooses the indicator drawable: a layout-given id, else a per-style default for jump,
     * gradient and 4070, else an empty GradientDrawable, so onDraw always has a non-null drawable.
     */
    private void initIndicatorDrawable() {
        if (mIndicatorDrawableId == 0) {
            if (mIndicatorStyle == STYLE_JUMP) {
                mIndicatorDrawableId = R.drawable.jump_indicator_shape;
            } else if (mIndicatorStyle == STYLE_GRADIENT) {
                mIndicatorDrawableId = R.drawable.default_indicator_shape;
            } else if (mIndicatorStyle == STYLE_GRADIENT_4070) {
                mIndicatorDrawableId = R.drawable.jump_indicator_gradient;
            }
        }
        // Resource ids are positive, so 0 (nothing chosen) skips loading.
        if (mIndicatorDrawableId > 0) {
            try {
                Drawable drawable = ContextCompat.getDrawable(getContext(), mIndicatorDrawableId);
                if (drawable != null) {
                    // mutate gives this view its own drawable state, so the tint, alpha and bounds
                    // set in onDraw do not change other users of the same resource.
                    drawable = drawable.mutate();
                }
                if (drawable != null) {
                    if (mIndicatorStyle == STYLE_GRADIENT_4070) {
                        mIndicatorDrawable = new DrawableWrapper(drawable);
                    } else {
                        mIndicatorDrawable = new ThemeDrawableWrapper(getContext(), drawable);
                    }
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        if (mIndicatorDrawable == null) {
            mIndicatorDrawable = new ThemeDrawableWrapper(getContext(), new GradientDrawable());
        }
    }

    /**
     * Blends from end at ratio 0 to start at ratio 1. For example, ratio 0.25, start 10 and end 30
     * give 30 + (10 − 30) × 0.25 = 25.
     */
    private float getValue(float ratio, float start, float end) {
        return end + (start - end) * ratio;
    }

    /**
     * Scratch paint for measuring title widths; callers set its text size before each measure
     * because different paths use different sizes.
     */
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * While a click animation runs, its update listener calls _calcIndicatorRect with the
     * animator's progress, so the draw path must not recompute from swipe state.
     */
    private void calcIndicatorRect() {
        if (!isClickTabScrolling) {
            _calcIndicatorRect();
        }
    }

    /**
     * Computes the indicator's horizontal span in mIndicatorRect, and the plain tab span in
     * mTabRect, by blending from a start tab toward an end tab by offsetRate.
     */
    private void _calcIndicatorRect() {
        int startTabIndex = mCurrentTab;
        // The last tab gets −1, which passes the check further down, but getChildAt(−1) returns
        // null, so the indicator stays on the last tab without blending.
        int endTabIndex = mCurrentTab < mTabCount - 1 ? mCurrentTab + 1 : -1;
        float offsetRate = mCurrentPositionOffset;

        // During a click animation the blend runs from the tab held before the click to the
        // pager's new item, by the animator's progress instead of the swipe offset.
        if (isClickTabScrolling) {
            startTabIndex = indexBeforeClick;
            endTabIndex = mViewPager.getCurrentItem();
            offsetRate = positionOffsetClickTab;
        }

        View currentTabView = mTabsContainer.getChildAt(startTabIndex);
        if (currentTabView == null) {
            return;
        }

        float startLeft = currentTabView.getLeft();
        float startRight = currentTabView.getRight();


        int tabTitleViewId = R.id.tv_tab_title;
        if (mOnTabLayoutListener != null && mOnTabLayoutListener.getTitleViewId() != 0) {
            tabTitleViewId = mOnTabLayoutListener.getTitleViewId();
        }

        TextView tab = currentTabView.findViewById(tabTitleViewId);
        // Each tab must contain R.id.iv_tab_bg for these styles; createTabView enforces this for
        // custom views.
        View imageView = currentTabView.findViewById(R.id.iv_tab_bg);
        // Insets the indicator to the title text width measured at mTextsize. A 200 px tab with an
        // 80 px title gives margin 60, so the indicator is 80 px wide. When the image background
        // is visible, a half-width margin shrinks the indicator to a point at the tab centre.
        if(mIndicatorStyle == STYLE_NORMAL && mIndicatorWidthEqualTitle) {
            if(imageView.isShown()) {
                margin = (startRight - startLeft)/2f;
            } else {
                mTextPaint.setTextSize(mTextsize);
                String tabString = tab.getText().toString();
                float size = mTextPaint.measureText(tabString);
                margin = ((startRight - startLeft) - size) / 2f;
            }
        } else if(mIndicatorStyle == STYLE_GRADIENT) {
            if(imageView.isShown()) {
                margin = (startRight - startLeft)/2f;
            } else {
                if (startTabIndex >= mTabCount - 1) {
                    mTextPaint.setTextSize(tab.getTextSize());
                    String tabString = tab.getText().toString();
                    float size = mTextPaint.measureText(tabString);
                    margin = ((currentTabView.getWidth() - size) / 2f) - DisplayUtils.dpToPx(getContext(), 6);
                } else {
                    margin = -DisplayUtils.dpToPx(getContext(), 6);
                }
            }
        }
        float endLeft = 0;
        float endRight = 0;
        View nextTabView = null;
        // −1 from the last tab also passes here, so the null check on the child is what ends
        // blending.
        if (endTabIndex <= mTabCount - 1) {
            nextTabView = mTabsContainer.getChildAt(endTabIndex);
            if (nextTabView != null) {
                endLeft = nextTabView.getLeft();
                endRight = nextTabView.getRight();

                // Straight linear blend of both edges. For example, tab 0..200 moving to tab
                // 200..350 at offset 0.4 gives left 80 and right 260.
                startLeft = startLeft + offsetRate * (endLeft - startLeft);
                startRight = startRight + offsetRate * (endRight - startRight);

                TextView nextTab = nextTabView.findViewById(tabTitleViewId);
                View endImageView = nextTabView.findViewById(R.id.iv_tab_bg);
                // Blends the title inset too, so the indicator width changes smoothly from one
                // title's width to the next.
                if(mIndicatorStyle == STYLE_NORMAL && mIndicatorWidthEqualTitle) {
                    float endMargin;
                    if(endImageView.isShown()) {
                        endMargin = (endRight - endLeft);
                    } else {
                        mTextPaint.setTextSize(mTextsize);
                        String tabString = nextTab.getText().toString();
                        float size = mTextPaint.measureText(tabString);
                        endMargin = ((endRight - endLeft) - size);
                    }
                    endMargin = endMargin / 2f;
                    margin = margin + (endMargin - margin) * offsetRate;
                } else if(mIndicatorStyle == STYLE_GRADIENT) {
                    TextView desc = nextTabView.findViewById(R.id.tv_desc);
                    mTextPaint.setTextSize(tab.getTextSize());
                    String tabString = tab.getText().toString();
                    String descString = desc.getText().toString();
                    float titleWidth = mTextPaint.measureText(tabString);
                    float descWidth = mTextPaint.measureText(descString);
                    float titleLeft = (currentTabView.getWidth() - titleWidth) /  2f;
                    float descLeft = (nextTabView.getWidth() - descWidth) / 2f;
                    boolean left2Right = startTabIndex >= mViewPager.getCurrentItem();
                    if(left2Right) {
                        boolean addRight = offsetRate > 0.6f;
                        startLeft = currentTabView.getLeft() + titleLeft;
                        if(addRight) {
                            endRight = offsetRate - 0.6f;
                            endRight = endRight / (1.0f -0.6f);
                            startLeft = startLeft + endRight * ((nextTabView.getLeft() + descLeft) - startLeft);
                            // Pulls the right edge in by an inset that moves from the start
                            // title's inset toward the next tab's description inset as the
                            // progress rises.
                            startRight = startRight - getValue(1.0f - endRight, titleLeft, descLeft);
                        } else {
                            startRight = startRight - titleLeft;
                        }
                    } else {
                        boolean addLeft = offsetRate < 1.0f - 0.6f;
                        startRight = currentTabView.getRight() -titleLeft;
                        if(addLeft) {
                            endRight = offsetRate;
                            endRight = endRight / (1.0f - 0.6f);
                            startRight = startRight + endRight * ((nextTabView.getRight() - descLeft) - startRight);
                            startLeft = startLeft + getValue(endRight, descLeft, titleLeft);
                        } else {
                            // Past the 0.4 point, endRight still holds the next tab's right edge
                            // from above, so the right edge is fixed at the description's right
                            // side.
                            startRight = endRight - descLeft;
                            startLeft = startLeft + descLeft;
                        }
                    }
                }
            }
        }
        mIndicatorRect.left = (int) startLeft;
        mIndicatorRect.right = (int) startRight;
        // Title-width and gradient modes inset both edges by margin and shift them 1 px left;
        // other styles use the raw blended span.
        if((mIndicatorStyle == STYLE_NORMAL && mIndicatorWidthEqualTitle) || mIndicatorStyle == STYLE_GRADIENT) {
            mIndicatorRect.left = (int) (startLeft + margin - 1);
            mIndicatorRect.right = (int) (startRight - margin -1);
        }

        // Keeps the blended tab span before margins, so scroll centring follows the tab rather
        // than the title.
        mTabRect.left = (int) startLeft;
        mTabRect.right = (int) startRight;
        if(mIndicatorWidth < 0) {
            // 未指定指示器宽度时沿用上面的计算结果
        } else if (mIndicatorStyle == STYLE_JUMP) {
            if (offsetRate < 0.5) {
                imageView = currentTabView;
            } else if (nextTabView != null) {
                imageView = nextTabView;
            } else {
                return;
            }
            float jumpLeft = imageView.getLeft();
            float jumpRight = imageView.getRight();
            /** 每一个tab等分，二分之一的分割线 */
            float sameTabWidth = jumpRight - jumpLeft;
            margin = (sameTabWidth - mIndicatorWidth) / 2;

            /** indicator固定宽度 */
            mIndicatorRect.left = (int) (jumpLeft + margin);
            mIndicatorRect.right = (int) (jumpRight - margin);
        } else if (mIndicatorStyle == STYLE_GRADIENT_4070) {
            if (offsetRate < 0.5) {
                imageView = currentTabView;
            } else if (nextTabView != null) {
                imageView = nextTabView;
            } else {
                return;
            }
            float jumpLeft = imageView.getLeft();
            float jumpRight = imageView.getRight();
            /** 每一个tab等分，二分之一的分割线 */
            float sameTabWidth = jumpRight - jumpLeft;
            margin = (sameTabWidth - mIndicatorWidth) / 2;

            /** indicator固定宽度 */
            mIndicatorRect.left = (int) (jumpLeft + margin);
            mIndicatorRect.right = (int) (jumpRight - margin);
        } else {
            float left = currentTabView.getLeft() + (currentTabView.getWidth() - mIndicatorWidth) / 2;
            if (mCurrentTab < mTabCount - 1) {
                View nextTab = mTabsContainer.getChildAt(mCurrentTab + 1);
                if (nextTab != null) {
                    float nextTabLeft = (currentTabView.getWidth() / 2 + nextTab.getWidth() / 2) * offsetRate;
                    left = left + nextTabLeft;
                }
            }

            float offset = 0;
            if (offsetRate < 0.5) {
                offset = offsetRate;
            } else {
                offset = 1 - offsetRate;
            }

            mIndicatorRect.left = (int) (left);
            mIndicatorRect.right = (int) (mIndicatorRect.left + mIndicatorWidth + (int) (DisplayUtils.dpToPx(getContext(), 50) * offset));
        }


    }

    /**
     * 创建并添加tab
     */
    private void addTab(final int position, String title, View tabView) {
        TextView tv_tab_title = tabView.findViewById(R.id.tv_tab_title);

        if (tv_tab_title != null) {
            if (title != null)
                tv_tab_title.setText(title);
        }

        // Stores the last down or up position as Float tags so the click handler can pass it to
        // interceptTabClick; returning false lets the normal click still fire.
        tabView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {
                    v.setTag(R.id.tab_touch_x, event.getX());
                    v.setTag(R.id.tab_touch_y, event.getY());
                }
                return false;
            }
        });

        tabView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A disabled strip still reports the click to the analytics tracker but changes
                // nothing.
                if (!SlidingTabLayout.this.isEnabled()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Looks up the live index rather than the captured position, so later insertions
                // or rebuilds do not make the mapping stale.
                int pos = mTabsContainer.indexOfChild(v);

                //双击判断
                if (isOpenDoubleClick) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastClickTabTime <= 500) {
                        pos = lastClickIndex >= 0 ? lastClickIndex : pos;
                    }
                    lastClickTabTime = System.currentTimeMillis();
                    lastClickIndex = pos;
                }

                if (pos != -1) {
                    if (v.getTag(R.id.tab_touch_x) instanceof Float && v.getTag(R.id.tab_touch_y) instanceof Float) {
                        float touchX = (Float) v.getTag(R.id.tab_touch_x);
                        float touchY = (Float) v.getTag(R.id.tab_touch_y);

                        if (mOnTabLayoutListener != null && mOnTabLayoutListener.interceptTabClick(v, touchX, touchY)) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                    }


                    // A new page switches; clicking the page already shown goes to onTabReselect
                    // instead.
                    if (mViewPager.getCurrentItem() != pos) {
                        // Only the jump and 4070 styles animate the indicator on click; the others
                        // follow the pager's own scroll callbacks.
                        isClickTabScrolling = mIndicatorStyle == STYLE_JUMP || mIndicatorStyle == STYLE_GRADIENT_4070;
                        // Read before setCurrentItem changes the current item, so the animation
                        // knows its starting tab.
                        indexBeforeClick = mViewPager.getCurrentItem();
                        if (mOnTabLayoutListener != null) {
                            mOnTabLayoutListener.onTabClicked(pos);
                        }
                        if (mSnapOnTabClick) {
                            mViewPager.setCurrentItem(pos, false);
                        } else {
                            mViewPager.setCurrentItem(pos);
                        }
                        if (mListener != null) {
                            mListener.onTabSelect(pos);
                        }
                        // Animates 0 to 1 over clickTabAminDuration (200 ms by default). Each
                        // frame recomputes the rect and, if a colour provider returns a non-zero
                        // colour, also applies its alpha rate and colour.
                        if (isClickTabScrolling) {
                            ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0, 1);
                            alphaAnimator.setDuration(clickTabAminDuration);
                            alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    positionOffsetClickTab = (float) animation.getAnimatedValue();
                                    _calcIndicatorRect();
                                    if (mIndicatorColorProvider != null) {
                                        int tempColor = mIndicatorColorProvider.getColor2(indexBeforeClick, mViewPager.getCurrentItem(), positionOffsetClickTab);
                                        if (tempColor != 0) {
                                            setIndicatorAlphaRate(mIndicatorColorProvider.getAlphaRate(indexBeforeClick, mViewPager.getCurrentItem(), positionOffsetClickTab));
                                            setIndicatorColor(tempColor);
                                        }
                                    }

                                }
                            });
                            alphaAnimator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // Commits mCurrentTab to the pager's item once the animation
                                    // ends. The flag is cleared through post, so it stays set
                                    // until main-thread work already queued has run.
                                    super.onAnimationEnd(animation);
                                    setCurrentTabField(mViewPager.getCurrentItem());
                                    post(new Runnable() {
                                        @Override
                                        public void run() {
                                            isClickTabScrolling = false;
                                        }
                                    });
                                }
                            });
                            alphaAnimator.start();
                        }
                    } else {
                        if (mListener != null) {
                            mListener.onTabReselect(pos);
                        }
                    }
                }
                // Every click path ends by reporting the click to the analytics tracker.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        /** 每一个Tab的布局参数 */
        LinearLayout.LayoutParams lp_tab = mTabSpaceEqual ?
                new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f) :
                new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

        // A fixed tab width overrides the equal-space choice.
        if (mTabWidth > 0) {
            lp_tab = new LinearLayout.LayoutParams((int) mTabWidth, LayoutParams.MATCH_PARENT);
        }
        // Titles longer than four characters get a width of 19 dp per CJK character plus 10 dp per
        // other character. For example, two CJK characters and three Latin letters give 38 + 30 =
        // 68 dp. This overrides both the fixed and equal widths.
        if(mTitleWordNumberLimit && title != null && title.length() > 4) {
            int wordNum = title.length();
            int chineseLength = getChineseCount(title);
            lp_tab = new LinearLayout.LayoutParams(dp2px(19 * chineseLength + 10 * (wordNum - chineseLength)), LayoutParams.MATCH_PARENT);
        }
        // The listener may change the layout params before the view is added, since they are
        // passed in by reference.
        if (mOnTabLayoutListener != null) {
            mOnTabLayoutListener.onTabViewAdded(position, lp_tab, tabView);
        }
        mTabsContainer.addView(tabView, position, lp_tab);
    }

    /**
     * Counts regEx matches. The pattern has no groups, so groupCount is 0 and the inner loop adds
     * 1 per match; the result is the number of characters in the CJK range, for example 2 for a
     * title made of two CJK characters and two Latin letters.
     */
    private int getChineseCount(String str) {
        Matcher matcher = Pattern.compile(regEx).matcher(str);
        int count = 0;
        while (matcher.find()) {
            for (int i = 0; i <= matcher.groupCount(); i++) {
                count++;
            }
        }
        return count;
    }

    /**
     * Compiled again on every getChineseCount call; being public, it can be replaced to change
     * which characters count as wide.
     */
    public String regEx = "[\\u4e00-\\u9fa5]";

    /**
     * Builds a solid indicator layer and a top-to-bottom fade layer, from the indicator colour to
     * R.color.translucent, that reaches one indicator height lower. Both are created on every
     * draw, and the fade is listed second so it paints over the solid layer.
     */
    private void drawShadow(Canvas canvas, int left, int top,
                            int right, int bottom) {
        //shadow位于LayerDrawable的上层
        GradientDrawable shadowDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
                mIndicatorColor, getResources().getColor(R.color.translucent) });
        shadowDrawable.setBounds(left, top, right, (int)(bottom + mIndicatorHeight));
        shadowDrawable.setCornerRadius(mIndicatorCornerRadius);

        GradientDrawable drawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, new int[] {mIndicatorColor, mIndicatorColor});
        drawable.setBounds(left, top, right, bottom);
        drawable.setCornerRadius(mIndicatorCornerRadius);

        Drawable drawableList[] = new Drawable[]{drawable, shadowDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(drawableList);
        layerDrawable.setLayerInset(1, left, top, right, (int)(bottom + mIndicatorHeight));
        layerDrawable.setLayerInset(0, left,top, right, bottom);
        layerDrawable.draw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn in the layout editor or before any tabs exist.
        if (isInEditMode() || mTabCount <= 0) {
            return;
        }
        // Every x below adds the left padding, because the tab container is laid out after that
        // padding.
        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        // draw divider
        if (mDividerWidth > 0) {
            mDividerPaint.setStrokeWidth(mDividerWidth);
            mDividerPaint.setColor(mDividerColor);
            for (int i = 0; i < mTabCount - 1; i++) {
                View tab = mTabsContainer.getChildAt(i);
                if (tab != null) {
                    canvas.drawLine(paddingLeft + tab.getRight(), mDividerPadding, paddingLeft + tab.getRight(), height - mDividerPadding, mDividerPaint);
                }
            }
        }

        // draw underline
        if (mUnderlineHeight > 0) {
            mRectPaint.setColor(mUnderlineColor);
            if (mUnderlineGravity == Gravity.BOTTOM) {
                canvas.drawRect(paddingLeft, height - mUnderlineHeight, mTabsContainer.getWidth() + paddingLeft, height, mRectPaint);
            } else {
                canvas.drawRect(paddingLeft, 0, mTabsContainer.getWidth() + paddingLeft, mUnderlineHeight, mRectPaint);
            }
        }

        // 计算指示器的位置，包括两个Tab之间滑动时的过渡
        // draw indicator line
        calcIndicatorRect();
        // Progress from 0 to 1 toward the next tab, from the click animator while one runs; the
        // jump fade below reads it.
        float indicatorLeft = mCurrentPositionOffset;
        if (isClickTabScrolling) {
            indicatorLeft = positionOffsetClickTab;
        }

        // Triangle with its base on the bottom edge across the rect and its apex mIndicatorHeight
        // above, centred.
        if (mIndicatorStyle == STYLE_TRIANGLE) {
            if (mIndicatorHeight > 0) {
                mTrianglePaint.setColor(mIndicatorColor);
                mTrianglePath.reset();
                mTrianglePath.moveTo(paddingLeft + mIndicatorRect.left, height);
                mTrianglePath.lineTo(paddingLeft + mIndicatorRect.left / 2 + mIndicatorRect.right / 2, height - mIndicatorHeight);
                mTrianglePath.lineTo(paddingLeft + mIndicatorRect.right, height);
                mTrianglePath.close();
                canvas.drawPath(mTrianglePath, mTrianglePaint);
            }
        } else if (mIndicatorStyle == STYLE_BLOCK) {
            // Resolves the auto height once and stores it. With a 120 px view and 7 dp margins at
            // density 3 (21 px each), the height becomes 78 and the corner radius is clamped to
            // 39.
            if (mIndicatorHeight < 0) {
                mIndicatorHeight = height - mIndicatorMarginTop - mIndicatorMarginBottom;
            }

            if (mIndicatorHeight > 0) {
                if (mIndicatorCornerRadius < 0 || mIndicatorCornerRadius > mIndicatorHeight / 2) {
                    mIndicatorCornerRadius = mIndicatorHeight / 2;
                }
                mIndicatorDrawable.setTintColor(mIndicatorColor);
                mIndicatorDrawable.setBounds((int) mIndicatorMarginLeft + paddingLeft + mIndicatorRect.left,
                        (int) mIndicatorMarginTop,
                        (int) (mIndicatorRect.right + paddingLeft - mIndicatorMarginRight),
                        (int) (mIndicatorMarginTop + mIndicatorHeight));
                mIndicatorDrawable.applyCornerRadius(mIndicatorCornerRadius);
                mIndicatorDrawable.draw(canvas);

            }
        } else if(mIndicatorStyle == STYLE_GRADIENT) {
            if (mIndicatorHeight > 0) {
                int top = (int) (height - mIndicatorHeight - mIndicatorMarginBottom);
                mIndicatorDrawable.setBounds((int) mIndicatorMarginLeft + paddingLeft + mIndicatorRect.left,
                        top,
                        mIndicatorRect.right + paddingLeft - (int) mIndicatorMarginRight,
                        (int) (top + mIndicatorHeight));
                mIndicatorDrawable.applyCornerRadius(mIndicatorCornerRadius);
                mIndicatorDrawable.setAlpha((int)(mIndicatorAlphaRate * 255));
                mIndicatorDrawable.draw(canvas);
            }
        } else if (mIndicatorStyle == STYLE_JUMP || mIndicatorStyle == STYLE_GRADIENT_4070) {
            if (mIndicatorHeight > 0) {
                int left = (int) mIndicatorMarginLeft + paddingLeft + mIndicatorRect.left;
                int top = (int) (height - mIndicatorHeight - mIndicatorMarginBottom);
                int right = mIndicatorRect.right + paddingLeft - (int) mIndicatorMarginRight;
                int bottom = (int) (top + mIndicatorHeight);
                mIndicatorDrawable.applyCornerRadius(mIndicatorCornerRadius);
                View curView = null;
                float alpha =0;
                if (indicatorLeft < 0.5f) {
                    curView = mTabsContainer.getChildAt(mCurrentTab);
                    if(curView == null || !curView.findViewById(R.id.iv_tab_bg).isShown()) {
                        alpha = 1f - indicatorLeft / 0.5f;
                    }
                } else  {
                    curView = mTabsContainer.getChildAt(mCurrentTab + 1);
                    if(curView == null || !curView.findViewById(R.id.iv_tab_bg).isShown()) {
                        alpha = (indicatorLeft - 0.5f )/(1f - 0.5f);
                    }
                }

                // During a click animation the alpha comes from the rate, but the width still
                // follows the fade computed above.
                if (isClickTabScrolling) {
                    mIndicatorDrawable.setAlpha((int)(mIndicatorAlphaRate * 255));
                } else {
                    mIndicatorDrawable.setAlpha((int)(alpha * 255));
                }

                int margin = (int)((mIndicatorWidth - alpha * mIndicatorWidth) / 2f);

                mIndicatorDrawable.setBounds(left + margin, top, right - margin, bottom);

                // A zero colour leaves the drawable's own colours untinted.
                if (mIndicatorColor != 0) {
                    mIndicatorDrawable.setTintColor(mIndicatorColor);
                }

                mIndicatorDrawable.draw(canvas);
            }
        } else {
            if (mIndicatorHeight > 0) {
                mIndicatorDrawable.setTintColor(mIndicatorColor);
                int left = (int) mIndicatorMarginLeft + paddingLeft + mIndicatorRect.left;
                int right = mIndicatorRect.right + paddingLeft - (int) mIndicatorMarginRight;

                int top = height - (int) mIndicatorHeight - (int) mIndicatorMarginBottom;
                int bottom = height - (int) mIndicatorMarginBottom;
                // Any gravity other than BOTTOM puts the indicator at the top, offset by the top
                // margin.
                if (mIndicatorGravity != Gravity.BOTTOM) {
                    top = (int)mIndicatorMarginTop;
                    bottom = top + (int)mIndicatorHeight;
                }
                int realLeft = left;
                int realTop = top;
                int realRight = right;
                int realBottom = bottom;
                // With shadow enabled, the bar is raised by defaultShadowHeight and drawn as the
                // layered shadow instead of mIndicatorDrawable.
                if (mUnderLineShadow) {
                    realTop -= defaultShadowHeight;
                    realBottom -= defaultShadowHeight;
                    drawShadow(canvas, realLeft, realTop, realRight, realBottom);
                } else {
                    mIndicatorDrawable.setBounds(realLeft, realTop, realRight, realBottom);
                    mIndicatorDrawable.applyCornerRadius(mIndicatorCornerRadius);
                    mIndicatorDrawable.draw(canvas);
                }
            }
        }
    }

    /**
     * 设置当前Tab，并通知外部选中回调
     */
    private void setCurrentTabField(int position, boolean... isAllawChangeIndex) {
        if (isAllawChangeIndex == null || isAllawChangeIndex.length == 0 || !isAllawChangeIndex[0]) {
            mCurrentTab = position;
        }
        if (mOnTabLayoutListener != null) {
            mOnTabLayoutListener.onTabSelected(position);
        }
    }

    /**
     * Changes only the live padding; mOriTabPadding is kept, so a rebuild returns to the
     * configured value.
     */
    private void setTabPaddingPx(float tabPadding) {
        mTabPadding = tabPadding;
        updateTabStyles();
    }

    /**
     * Text colour follows mCurrentTab, while size and bold follow the pager's current item. Every
     * index below mTabCount must have a child, because tabView is not null-checked, and all-caps
     * rewrites the title text itself.
     */
    private void updateTabStyles() {
        for (int i = 0; i < mTabCount; i++) {
            View tabView = mTabsContainer.getChildAt(i);
            TextView textView = tabView.findViewById(R.id.tv_tab_title);
            if (textView != null) {
                textView.setTextColor(i == mCurrentTab ? mTextSelectColor : mTextUnselectColor);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, i == mViewPager.getCurrentItem() ? mTextSizeBold : mTextsize);
                if (!isSkipSetTabPadding)
                    tabView.setPadding(mTabPaddingAdapter.getLeftPadding(i,mTabCount), 0, mTabPaddingAdapter.getRightPadding(i,mTabCount), 0);
                if (mTextAllCaps) {
                    textView.setText(textView.getText().toString().toUpperCase());
                }
                if (mTextBold == TEXT_BOLD_BOTH) {
                    textView.getPaint().setFakeBoldText(true);
                } else if (mTextBold == TEXT_BOLD_NONE) {
                    textView.getPaint().setFakeBoldText(false);
                } else if (mTextBold == TEXT_BOLD_WHEN_SELECT) {
                    textView.getPaint().setFakeBoldText(mViewPager.getCurrentItem() == i);
                }
            }
            if (mOnTabLayoutListener != null) {
                mOnTabLayoutListener.onTabStyleUpdated(tabView, i, mCurrentTab);
            }

        }
    }

    /**
     * 以指定下标为选中项更新tab样式
     */
    public void updateTabStyles(int position) {
        for (int i = 0; i < mTabCount; i++) {
            View tabView = mTabsContainer.getChildAt(i);
            if (tabView != null) {
                TextView textView = tabView.findViewById(R.id.tv_tab_title);
                if (textView != null) {
                    textView.setTextColor(i == position ? mTextSelectColor : mTextUnselectColor);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, i == position ? mTextSizeBold : mTextsize);
                    if (!isSkipSetTabPadding)
                        tabView.setPadding(mTabPaddingAdapter.getLeftPadding(i,mTabCount), 0, mTabPaddingAdapter.getRightPadding(i,mTabCount), 0);
                    if (mTextAllCaps) {
                        textView.setText(textView.getText().toString().toUpperCase());
                    }
                    if (mTextBold == TEXT_BOLD_BOTH) {
                        textView.getPaint().setFakeBoldText(true);
                    } else if (mTextBold == TEXT_BOLD_NONE) {
                        textView.getPaint().setFakeBoldText(false);
                    } else if (mTextBold == TEXT_BOLD_WHEN_SELECT) {
                        textView.getPaint().setFakeBoldText(position == i);
                    }
                    textView.postInvalidate();
                }
            }
            if (mOnTabLayoutListener != null) {
                mOnTabLayoutListener.onTabStyleUpdated(tabView, i, position);
            }
        }
    }

    /**
     * Last scroll target, kept so repeated callbacks with the same target do not restart a smooth
     * scroll.
     */
    private int mLastScrollX;

    /**
     * Scrolls to the tab's left edge plus the swipe fraction of its width and, when centring, puts
     * the indicator's centre mid-view. With a 1080 px view, a tab at 600 px that is 200 px wide
     * and offset 0: 600 − 540 + 100 = 160. Tab 0 at rest is not centred.
     */
    public void scrollToCurrentTab() {
        if (mTabCount <= 0) {
            return;
        }

        int currTab = mCurrentTab;
        // With centring off, a requested index replaces the current tab unless the current tab is
        // 0, and the jump is immediate instead of smooth.
        if(isAllawScrollToTabCenter == false && mScrollToTabIndex >= 0 && currTab != 0){
            currTab = mScrollToTabIndex;
        }
        if(mTabsContainer.getChildAt(currTab) == null ) return;
        int offset = (int) (mCurrentPositionOffset * mTabsContainer.getChildAt(currTab).getWidth());
        int newScrollX = mTabsContainer.getChildAt(currTab).getLeft() + offset;

        if (isAllawScrollToTabCenter && (currTab > 0 || offset > 0)) {
            newScrollX -= getWidth() / 2 - getPaddingLeft();
            calcIndicatorRect();
            newScrollX += ((mTabRect.right - mTabRect.left) / 2);
        }

        if (newScrollX != mLastScrollX) {
            mLastScrollX = newScrollX;
            if (isAllawScrollToTabCenter)
                smoothScrollTo(newScrollX, 0);
            else
                scrollTo(newScrollX, 0);
        }
    }

    private void updateTabSelection(int position) {
    }

    /**
     * Any touch on the strip turns centring back on, which cancels a fixed position set by
     * setScrollToTabIndex.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        isAllawScrollToTabCenter = true;
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * position is the left page of the visible pair and positionOffset is the 0..1 fraction toward
     * the next, so onTabSelected is called on every scroll frame.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        setCurrentTabField(position);

        mCurrentPositionOffset = positionOffset;

        if(isAllawScrollToTabCenter){
            scrollToCurrentTab();
        }

        invalidate();

        if(isTextColorTransition){

            changeTextColor(position, positionOffset, positionOffsetPixels);
        }

    }

    /**
     * 可以左右滑动同时改变tab的文字颜色
     *  textColorTransition
     * @param position
     * @param positionOffset
     * @param positionOffsetPixels
     */
    public void changeTextColor(int position, float positionOffset, int positionOffsetPixels){
        View currentTabView = null;
        View nextTabView = null;
        int currentNum = position;
        int nextNum = currentNum +1;
        currentTabView = getTabsContainer().getChildAt(currentNum);
        //如果处于最后一个 就不再有下一个
        if(nextNum <getTabsContainer().getChildCount()){
            nextTabView = getTabsContainer().getChildAt(nextNum);
        }

        if(currentTabView != null){
            TextView currentTitle = currentTabView.findViewById(R.id.tv_tab_title);
            currentTitle.setTextColor((Integer) argbEvaluator.evaluate(positionOffset, getTextSelectColor(), getTextUnselectColor()));
        }
        if(nextTabView != null){
            TextView nextTitle = nextTabView.findViewById(R.id.tv_tab_title);
            nextTitle.setTextColor((Integer) argbEvaluator.evaluate(positionOffset, getTextUnselectColor(), getTextSelectColor()));
        }
        for (int i = 0; i <getTabsContainer().getChildCount(); i++) {
            if(i != currentNum && i!= nextNum){
                TextView otherTitle = getTabsContainer().getChildAt(i).findViewById(R.id.tv_tab_title);
                otherTitle.setTextColor(getTextUnselectColor());
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentTabField(position, true);
        updateTabStyles(position);
        // Turns centring back on at page selection only when that option is enabled and centring
        // is currently off.
        if(isAllawResetScrollToTabCenterWhenPageSelect && !isAllawScrollToTabCenter){
            setAllowScrollToTabCenter(true);
            scrollToCurrentTab();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Reads the key written by onSaveInstanceState and unwraps the parent's state, which must
     * still be handed to super. It scrolls only when tabs exist and the tab is not the first.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            setCurrentTabField(bundle.getInt("mCurrentTab"));
            state = bundle.getParcelable("instanceState");
            if (mCurrentTab != 0 && mTabsContainer.getChildCount() > 0) {
                updateTabSelection(mCurrentTab);
                scrollToCurrentTab();
            }
        }
        super.onRestoreInstanceState(state);
    }

    /**
     * Wraps the parent's state in a Bundle next to the current tab, and onRestoreInstanceState
     * expects exactly these two keys.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("mCurrentTab", mCurrentTab);
        return bundle;
    }

    public void setDividerColor(int dividerColor) {
        this.mDividerColor = dividerColor;
        invalidate();
    }

    /**
     * Takes dp and stores pixels, as do the width, corner radius, height, margin and underline
     * height setters.
     */
    public void setDividerPadding(float dividerPadding) {
        this.mDividerPadding = dp2px(dividerPadding);
        invalidate();
    }

    public void setDividerWidth(float dividerWidth) {
        this.mDividerWidth = dp2px(dividerWidth);
        invalidate();
    }

    public void setIndicatorAlphaRate(float indicatorAlphaRate) {
        this.mIndicatorAlphaRate = indicatorAlphaRate;
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.mIndicatorColor = indicatorColor;
        invalidate();
    }

    /**
     * With false the colour is stored without a redraw and takes effect at the next draw.
     */
    public void configIndicatorColor(int indicatorColor, boolean usePostInvalidate) {
        this.mIndicatorColor = indicatorColor;
        if(usePostInvalidate) {
            postInvalidate();
        }
    }

    public void setIndicatorCornerRadius(float indicatorCornerRadius) {
        this.mIndicatorCornerRadius = dp2px(indicatorCornerRadius);
        invalidate();
    }

    public void setIndicatorGravity(int indicatorGravity) {
        this.mIndicatorGravity = indicatorGravity;
        invalidate();
    }

    public void setIndicatorHeight(float indicatorHeight) {
        this.mIndicatorHeight = dp2px(indicatorHeight);
        invalidate();
    }

    public void setIndicatorMargin(float indicatorMarginLeft, float indicatorMarginTop, float indicatorMarginRight, float indicatorMarginBottom) {
        this.mIndicatorMarginLeft = dp2px(indicatorMarginLeft);
        this.mIndicatorMarginTop = dp2px(indicatorMarginTop);
        this.mIndicatorMarginRight = dp2px(indicatorMarginRight);
        this.mIndicatorMarginBottom = dp2px(indicatorMarginBottom);
        invalidate();
    }

    /**
     * 设置指示器显示类型
     * 0：默认指示器
     * 1：三角形
     * 2：圆角矩形
     * 3：渐变指示器
     */
    public void setIndicatorStyle(int indicatorStyle) {
        this.mIndicatorStyle = indicatorStyle;
        invalidate();
    }

    public void setIndicatorWidth(float indicatorWidth) {
        this.mIndicatorWidth = dp2px(indicatorWidth);
        invalidate();
    }

    public void setIndicatorWidthEqualTitle(boolean indicatorWidthEqualTitle) {
        this.mIndicatorWidthEqualTitle = indicatorWidthEqualTitle;
        invalidate();
    }


    /**
     * 设置消息图标左边距
     * @param position
     * @param paddingLeft
     */
    public void setMsgMargin(int position, float paddingLeft, float topOffset) {
        if (position >= mTabCount) {
            position = mTabCount - 1;
        }
        View tabView = mTabsContainer.getChildAt(position);
        if (tabView == null) return;
        View imageBg = tabView.findViewById(R.id.iv_tab_bg);
        MsgView tipView = tabView.findViewById(R.id.rtv_msg_tip);
        if (tipView != null) {
            TextView tv_tab_title = tabView.findViewById(R.id.tv_tab_title);
            //获取文字宽度
            mTextPaint.setTextSize(mTextsize);
            float textWidth = mTextPaint.measureText(tv_tab_title.getText().toString());
            float textHeight = mTextPaint.descent() - mTextPaint.ascent();
            if (imageBg.isShown()) {
                textWidth = imageBg.getMeasuredWidth();
            }
            MarginLayoutParams lp = (MarginLayoutParams) tipView.getLayoutParams();
            lp.leftMargin = mTabWidth >= 0 ? (int) (mTabWidth / 2f + textWidth / 2f + dp2px(paddingLeft)) : (int) (textWidth + dp2px(paddingLeft));
            int topMargin = mHeight > 0 ? (int) (mHeight - textHeight) / 2 - dp2px(topOffset) : 0;
            lp.topMargin = topMargin;
            lp.topMargin = topMargin >= 0 ? topMargin : 0;
            tipView.setLayoutParams(lp);
        }
    }

    /**
     * 设置待滚动到的tab的下标
     */
    private int mScrollToTabIndex = -1;

    /**
     * Turns centring off, so each layout pass jumps the strip to this tab's left edge until a
     * touch turns centring back on.
     */
    public void setScrollToTabIndex(int scrollToTabIndex) {
        this.isAllawScrollToTabCenter = false;
        this.mScrollToTabIndex = scrollToTabIndex;
    }

    /**
     * Out-of-range indices are ignored rather than throwing.
     */
    public void setTabAlpha(float alpha, int index) {
        if (mTabsContainer == null) {
            return;
        }
        if (mTabsContainer.getChildCount() <= index) {
            return;
        }
        View childAt = mTabsContainer.getChildAt(index);
        if (childAt != null) {
            childAt.setAlpha(alpha);
        }
    }

    /**
     * Updates both copies, so the padding also survives notifyDataSetChanged.
     */
    public void setTabPadding(float tabPadding) {
        this.mTabPadding = mOriTabPadding = dp2px(tabPadding);
        updateTabStyles();
    }

    /**
     * The style pass does not touch layout params, so equal spacing and fixed width apply only to
     * tabs created by later addTab calls.
     */
    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.mTabSpaceEqual = tabSpaceEqual;
        updateTabStyles();
    }

    public void setTabWidth(float tabWidth) {
        this.mTabWidth = dp2px(tabWidth);
        updateTabStyles();
    }

    public void setTextAllCaps(boolean textAllCaps) {
        this.mTextAllCaps = textAllCaps;
        updateTabStyles();
    }

    public void setTextBold(int textBold) {
        this.mTextBold = textBold;
        updateTabStyles();
    }

    public void setTextSelectColor(int textSelectColor) {
        this.mTextSelectColor = textSelectColor;
        updateTabStyles();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        this.mTextUnselectColor = textUnselectColor;
        updateTabStyles();
    }

    /**
     * Takes sp, which follows the user's font scale.
     */
    public void setTextsize(float textsize) {
        this.mTextsize = sp2px(textsize);
        updateTabStyles();
    }

    public void setUnderlineColor(int underlineColor) {
        this.mUnderlineColor = underlineColor;
        invalidate();
    }

    public void setUnderlineGravity(int underlineGravity) {
        this.mUnderlineGravity = underlineGravity;
        invalidate();
    }

    public void setUnderlineHeight(float underlineHeight) {
        this.mUnderlineHeight = dp2px(underlineHeight);
        invalidate();
    }

    /**
     * postInvalidate makes this usable from any thread.
     */
    public void configIndicatorColor(int selectColor) {
        this.mIndicatorColor = selectColor;
        postInvalidate();
    }

    /**
     * 关联ViewPager
     *
     * @param viewPager
     */
    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }

        this.mViewPager = viewPager;
        // Removing before adding avoids registering twice when the same pager is bound again.
        this.mViewPager.removeOnPageChangeListener(this);
        this.mViewPager.addOnPageChangeListener(this);

        notifyDataSetChanged();
    }

    /**
     * 无viewpager时需要调用
     * @param titles
     * @param isAddViewpager  已有ViewPager时是否仍重新设置
     */
    public void setViewPager(String[] titles,boolean isAddViewpager) {
        if(!isAddViewpager){
            if(mViewPager != null)
                return;
        }
        userWithoutViewPager = true;
        ViewPager viewPager = mViewPager == null ? new ViewPager(getContext()) : mViewPager;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles != null ? titles.length : 0;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return false;
            }

        });
        setViewPager(viewPager, titles);
    }

    /**
     * 关联ViewPager和标题
     *
     * @param viewPager
     */
    public void setViewPager(final ViewPager viewPager, String titles[]) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }

        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be EMPTY !");
        }

        if (titles.length != viewPager.getAdapter().getCount()) {
            throw new IllegalStateException("Titles length must be the same as the page count !");
        }

        this.mViewPager = viewPager;
        mTitles = new ArrayList<>();
        Collections.addAll(mTitles, titles);

        this.mViewPager.removeOnPageChangeListener(this);
        this.mViewPager.addOnPageChangeListener(this);

        notifyDataSetChanged();
    }

    /**
     * 关联ViewPager和FragmentList
     *
     * @param viewPager
     * @param titles
     * @param fa
     * @param fragments
     */
    public void setViewPager(final ViewPager viewPager, String[] titles, FragmentActivity fa, ArrayList<Fragment> fragments) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager can not be NULL !");
        }

        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be EMPTY !");
        }

        this.mViewPager = viewPager;
        this.mViewPager.setAdapter(new FragmentTabAdapter(fa.getSupportFragmentManager(), fragments, titles));

        this.mViewPager.removeOnPageChangeListener(this);
        this.mViewPager.addOnPageChangeListener(this);

        notifyDataSetChanged();
    }

    /**
     * POSITION_NONE makes the pager recreate its items on every pager data change. The empty
     * destroyItem skips the usual fragment detach when a page leaves the kept range.
     */
    public class FragmentTabAdapter extends FragmentPagerAdapter {
        public ArrayList<Fragment> fragments = new ArrayList<>();
        public String[] titles;

        public FragmentTabAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

    }

    /**
     * 添加一个新的tab
     */
    public void addNewTab(String title) {
        View tabView = createTabView(mTabCount);
        if (mTitles != null) {
            mTitles.add(title);
        }
        CharSequence tabTitle = mTitles == null ? mViewPager.getAdapter().getPageTitle(mTabCount) : mTitles.get(mTabCount);
        addTab(mTabCount, tabTitle.toString(), tabView);
        this.mTabCount = mTitles == null ? mViewPager.getAdapter().getCount() : mTitles.size();

        updateTabStyles();
    }

    /**
     * 更新数据
     */
    public void notifyDataSetChanged() {
        mTabsTotalWidth = 0;
        mTabsContainer.removeAllViews();
        mTabPadding = mOriTabPadding;
        if(mViewPager.getAdapter() == null){
            return;
        }
        this.mTabCount = mTitles == null ? mViewPager.getAdapter().getCount() : mTitles.size();
        View tabView;
        for (int i = 0; i < mTabCount; i++) {
            tabView = createTabView(i);
            CharSequence title = mTitles == null ? mViewPager.getAdapter().getPageTitle(i) : mTitles.get(i);
            // Widens the first and last titles to fill their tabs, aligned left and right, each
            // with 50 px of left padding.
            if(mOnBothEnds) {
                if(i == 0) {
                    TextView text = tabView.findViewById(R.id.tv_tab_title);
                    ViewGroup.LayoutParams params = text.getLayoutParams();
                    params.width = LayoutParams.MATCH_PARENT;
                    text.setGravity(Gravity.LEFT);
                    text.setLayoutParams(params);
                    text.setPadding(50,0,0,0);

                } else if (i ==mTabCount-1){
                    TextView text = tabView.findViewById(R.id.tv_tab_title);
                    ViewGroup.LayoutParams params = text.getLayoutParams();
                    params.width = LayoutParams.MATCH_PARENT;
                    text.setGravity(Gravity.RIGHT);
                    text.setLayoutParams(params);
                    text.setPadding(50,0,0,0);
                }
            }
            addTab(i, title.toString(), tabView);
        }

        // Styles run only after all tabs exist, because the padding adapter receives the full
        // count.
        updateTabStyles();
    }

    /**
     * 创建Tab_View
     *
     * @param position
     * @return 用于addTab
     */
    public View createTabView(final int position) {
        if (mOnTabLayoutListener != null) {
            View tabView2 = mOnTabLayoutListener.createTabView2(position);
            if (tabView2 != null) {
                if (tabView2.findViewById(R.id.tv_tab_title) == null ||
                        tabView2.findViewById(R.id.rtv_msg_tip) == null ||
                        tabView2.findViewById(R.id.iv_tab_bg) == null) {
                    throw new IllegalArgumentException("tabView 至少需要包含R.id.tv_tab_title、R.id.rtv_msg_tip、R.id.iv_tab_bg");
                }
                return tabView2;
            }
        }

        /** tabView实际上是一个View */
        View tabView = View.inflate(mContext, R.layout.layout_tab, null);

        if(mTextMarginTop > 0)  {
            View tv_tab_title = tabView.findViewById(R.id.tv_tab_title);
            if (tv_tab_title.getLayoutParams() instanceof RelativeLayout.LayoutParams ) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_tab_title.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.topMargin =(int)mTextMarginTop;
                tv_tab_title.setLayoutParams(layoutParams);
            }

        }

        return tabView;
    }

    /**
     * Rounds half away from zero. 2 dp at density 2.75 gives 5.5 + 0.5 = 6; −1 dp at density 3
     * gives (int) −3.5 = −3.
     */
    public int dp2px(float dp) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + (dp >= 0 ? 0.5f : -0.5f));
    }

    /**
     * Uses scaledDensity, so the user's font scale is included, and rounds half up.
     */
    public int sp2px(float sp) {
        final float scale = mContext.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    /** 获取Tab总数 */
    public int getTabCount() {
        return mTabCount;
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public int getIndicatorColor() {
        return mIndicatorColor;
    }

    public float getIndicatorHeight() {
        return mIndicatorHeight;
    }

    public float getIndicatorWidth() {
        return mIndicatorWidth;
    }

    public float getIndicatorCornerRadius() {
        return mIndicatorCornerRadius;
    }

    public float getIndicatorMarginLeft() {
        return mIndicatorMarginLeft;
    }

    public float getIndicatorMarginTop() {
        return mIndicatorMarginTop;
    }

    public float getIndicatorMarginRight() {
        return mIndicatorMarginRight;
    }

    public float getIndicatorMarginBottom() {
        return mIndicatorMarginBottom;
    }

    public int getIndicatorStyle() {
        return mIndicatorStyle;
    }

    public float getTabPadding() {
        return mTabPadding;
    }

    public float getTabWidth() {
        return mTabWidth;
    }

    public boolean isTabSpaceEqual() {
        return mTabSpaceEqual;
    }

    public float getUnderlineHeight() {
        return mUnderlineHeight;
    }

    public int getUnderlineColor() {
        return mUnderlineColor;
    }

    public float getDividerWidth() {
        return mDividerWidth;
    }

    public int getDividerColor() {
        return mDividerColor;
    }

    public float getDividerPadding() {
        return mDividerPadding;
    }

    public float getTextsize() {
        return mTextsize;
    }

    public float getTextSizeBold() {
        return mTextSizeBold;
    }

    public int getTextSelectColor() {
        return mTextSelectColor;
    }

    public int getTextUnselectColor() {
        return mTextUnselectColor;
    }

    public int getTextBold() {
        return mTextBold;
    }

    public boolean isTextAllCaps() {
        return mTextAllCaps;
    }

    public LinearLayout getTabsContainer() {
        return mTabsContainer;
    }

    /**
     * 获取tab在容器中的下标，找不到时返回-1
     */
    public int indexOfTabChild(View view) {
        if (mTabsContainer != null && view != null) {
            return mTabsContainer.indexOfChild(view);
        }
        return -1;
    }

    /**
     * 获取indexTab
     */
    public TextView getTitleView(int tab) {
        View tabView = mTabsContainer.getChildAt(tab);
        TextView tv_tab_title = tabView.findViewById(R.id.tv_tab_title);
        return tv_tab_title;
    }

    /**
     * 获取indexTab
     *
     * @param position
     * @return
     */
    public MsgView getMsgView(int position) {
        if (position >= mTabCount) {
            position = mTabCount - 1;
        }
        View tabView = mTabsContainer.getChildAt(position);
        MsgView tipView = tabView.findViewById(R.id.rtv_msg_tip);
        return tipView;
    }

    /**
     * 显示未读消息
     *
     * @param position tab位置
     * @param num      消息数
     */
    public void showMsg(int position, int num) {
        if (position >= mTabCount) {
            position = mTabCount - 1;
        }

        View tabView = mTabsContainer.getChildAt(position);
        MsgView tipView = tabView == null ? null : tabView.findViewById(R.id.rtv_msg_tip);
        if (tipView != null) {
            DanmuAnimResProvider.setMsgNumber(tipView, num);
            setMsgMargin(position, mMsgPaddingLeft, 2f);
            mInitSetMap.put(position, true);
        }
    }

    /**
     * 隐藏接口
     *
     * @param position
     */
    public void hideMsg(int position) {
        if (position >= mTabCount) {
            position = mTabCount - 1;
        }

        View tabView = mTabsContainer.getChildAt(position);
        if (tabView == null) {
            return;
        }
        MsgView tipView = tabView.findViewById(R.id.rtv_msg_tip);
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示红点
     *
     * @param position
     */
    public void showDot(int position) {
        if (position >= mTabCount) {
            position = mTabCount - 1;
        }
        showMsg(position, 0);
    }

    /**
     * Positions for which showMsg has placed a badge.
     */
    private SparseArray<Boolean> mInitSetMap = new SparseArray<>();

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.mListener = listener;
    }

    public void setOnTabLayoutListener(OnTabLayoutListener onTabLayoutListener) {
        this.mOnTabLayoutListener = onTabLayoutListener;
    }

    public void setSnapOnTabClick(boolean snapOnTabClick){
        this.mSnapOnTabClick = snapOnTabClick;
    }

    /**
     * Sets the field first so the indicator starts from the new tab; the pager change then calls
     * the scroll and selection callbacks.
     */
    public void setCurrentTab(int currentTab,boolean smoothScroll) {
        setCurrentTabField(currentTab);
        mViewPager.setCurrentItem(currentTab, smoothScroll);
    }

    public void setCurrentTab(int currentTab) {
        setCurrentTabField(currentTab);
        mViewPager.setCurrentItem(currentTab);
    }

    public boolean isClickTabScrolling() {
        return isClickTabScrolling;
    }

    /**
     * Passes only a quarter of the fling velocity, so a fling moves the strip much less far.
     */
    @Override
    public void fling(int velocityX) {
        super.fling(velocityX / 4);
    }

    public void setClickTabAminDuration(long clickTabAminDuration) {
        this.clickTabAminDuration = clickTabAminDuration;
    }

    public void setIndicatorColorProvider(IndicatorColorProvider indicatorColorProvider) {
        this.mIndicatorColorProvider = indicatorColorProvider;
    }

    public void setIsNeedFetchTabsTotalWidth(boolean needFetchTabsTotalWidth) {
        isNeedFetchTabsTotalWidth = needFetchTabsTotalWidth;
    }

    /**
     * When set, neither style pass changes tab padding, so padding set elsewhere is kept.
     */
    public void setSkipSetTabPadding(boolean skipSetTabPadding) {
        isSkipSetTabPadding = skipSetTabPadding;
    }

    /**
     * Takes effect at the next container layout, where the spare width is spread over the tabs.
     */
    public void setTryTabPaddingEqual(boolean tryTabPaddingEqual) {
        mTryTabPaddingEqual = tryTabPaddingEqual;
    }

    public void setOpenDoubleClick(boolean openDoubleClick) {
        isOpenDoubleClick = openDoubleClick;
    }

    public void setAllawResetScrollToTabCenterWhenPageSelect(boolean allawResetScrollToTabCenterWhenPageSelect) {
        isAllawResetScrollToTabCenterWhenPageSelect = allawResetScrollToTabCenterWhenPageSelect;
    }

    private OnTabSelectListener mListener;

    public void setAllowScrollToTabCenter(boolean allowScrollToTabCenter) {
        this.isAllawScrollToTabCenter = allowScrollToTabCenter;
    }

    public void setMsgPaddingLeft(int msgPaddingLeft) {
        mMsgPaddingLeft = msgPaddingLeft;
    }
}
