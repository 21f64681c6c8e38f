/*
 * Binds a ViewPager to a SlidingTabLayout whose tabs are HomeImageSlidingTabView views built from
 * a TabDataSource, and controls each tab's text color and alpha. For the selected tab, it can also
 * show an image from the tab's big-image URL in place of the text. bindTabs installs two
 * listeners. The tab-layout listener builds tab views, restyles them and animates a clicked tab.
 * The page-change listener, while the user drags, blends the colors and alphas of the two tabs
 * involved and sets every other tab to the unselected style. updateTabAppearance is the shared
 * styling path; images load asynchronously, are matched to their view through the view tag, and
 * are cached by URL. Colors come from colorProvider when it is set, otherwise from the TabItem.
 */
package app.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.viewpager.widget.ViewPager;

import app.account.TabColorResolver;
import app.image2.ResourceCallback;
import app.util5.DisplayUtils;
import app.util5.Logger2;
import app.util5.NumberUtils2;

import com.veldato.maiduidui.common.R;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.view.home.HomeImageSlidingTabView;

import java.util.List;
import java.util.WeakHashMap;

/**
 * 设置 Tab 和 ViewPager.
 */
public class SlidingTabPagerBinder {
    public final String logTag = SlidingTabPagerBinder.class.getSimpleName();
    public Context context;
    public ViewPager viewPager;
    public SlidingTabLayout tabLayout;
    public TabDataSource dataSource;
    /**
     * Used as dp for the title and image padding, and passed as a raw number to setMsgPaddingLeft
     * and setMsgMargin.
     */
    public int msgPadding = 11;
    public ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Keys are URL strings held weakly, so an entry can disappear once nothing else references its
     * key; a miss just loads the image again.
     */
    public WeakHashMap<String, Drawable> drawableCache = new WeakHashMap<>();
    public ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    //拖拽状态
    public boolean dragging;
    /**
     * Alpha for unselected tabs; blends run between this value and 1.
     */
    public float unselectedAlpha = 0.8f;
    /**
     * Position of the last clicked tab, or -1. onTabStyleUpdated animates only this tab.
     */
    public int animatingTab = -1;
    public TabColorResolver colorProvider;
    /**
     * Filled by updateTextColors. A value of 0 means unset and the getters fall back to the layout
     * colors, so a color of exactly 0 can't act as an override.
     */
    public int selectedTextColorOverride;
    public int unselectedTextColorOverride;

    /**
     * getTabImageBig is the image a selected tab shows; an empty value keeps the text title.
     */
    public interface TabItem {
        String getTabImageSmall();

        String getTabImageBig();

        String getTabName();

        int getTabFontColor();

        int getTabSelectedFontColor(boolean smallEdition);

        boolean isBlackGoldColorTab();
    }

    /**
     * isHighlighted is passed as the smallEdition flag when the selected color is resolved.
     */
    public interface TabDataSource {
        List<? extends TabItem> getTabs();

        boolean isHighlighted();
    }

    public void setColorProvider(TabColorResolver provider) {
        this.colorProvider = provider;
    }

    /***
     * 构造函数
     * @param context : Context
     * @param viewPager : ViewPager
     * @param tabLayout : SlidingTabLayout
     * @param tabs : tab数据源
     */
    public SlidingTabPagerBinder(Context context, ViewPager viewPager, SlidingTabLayout tabLayout, TabDataSource tabs) {
        this.context = context;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.dataSource = tabs;
    }

    /***
     * 最终设置指定Tab到ViewPager，并设置选择颜色等.
     */
    public void bindTabs() {
        if (this.context == null || this.viewPager == null ||
                tabLayout == null || this.dataSource == null) {
            Logger2.i(logTag, "设置失败！请检查参数");
            return;
        }

        // Padding is applied to each title and image view in createTabView2 instead of to the tab.
        tabLayout.setTabPadding(0);
        tabLayout.setMsgPaddingLeft(msgPadding);
        SlidingTabLayout.OnTabLayoutListener onTabLayoutListener = new SlidingTabLayout.OnTabLayoutListener() {

            @Override
            public void onTabClicked(int position) {
                super.onTabClicked(position);
                // Remembered so that the style update following this click is animated.
                animatingTab = position;
            }

            @Override
            public View createTabView2(final int position) {
                // Moves the background image to the bottom center with an 8dp bottom margin, pads
                // the title and image by msgPadding dp, and gives the title a 24dp minimum height
                // with bottom gravity so text and image rest on the same edge.
                View view = new HomeImageSlidingTabView(context);

                final TextView tv_title = view.findViewById(R.id.tv_tab_title);
                final ImageView iv = view.findViewById(R.id.iv_tab_bg);
                RelativeLayout.LayoutParams layoutParamsIv = (RelativeLayout.LayoutParams) iv.getLayoutParams();
                layoutParamsIv.bottomMargin = DisplayUtils.dpToPx(context, 8);
                layoutParamsIv.removeRule(RelativeLayout.CENTER_VERTICAL);
                layoutParamsIv.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParamsIv.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                int paddingInDp = msgPadding;
                int paddingInPx = DisplayUtils.dpToPx(context, paddingInDp);
                tv_title.setPadding(paddingInPx, 0, paddingInPx, 0);
                tv_title.getLayoutParams();
                tv_title.setMinHeight(DisplayUtils.dpToPx(context, 24));
                tv_title.setGravity(Gravity.BOTTOM);

                iv.setPadding(paddingInPx, 0, paddingInPx, 0);
                // Styles the new view at once against the page currently shown.
                updateTabAppearanceInstant(context, tabLayout, view, position, viewPager.getCurrentItem());
                return view;
            }

            @Override
            public void onTabStyleUpdated(View tabView, int position, int selectedPosition) {
                // Only the clicked tab, and only if it has a big image, fades in over 100 ms. The
                // animator feeds 0 to 1 as alphaRate, so alpha grows and the image scale grows
                // from 0.8 to 1. Every other case is restyled at once.
                if (position == animatingTab) {
                    // Cleared before starting, so later updates for this position are instant even
                    // while this animation runs.
                    animatingTab = -1;
                    List<? extends TabItem> list = dataSource.getTabs();

                    if (NumberUtils2.isValidIndex(position, list) && !TextUtils.isEmpty(list.get(position).getTabImageBig())) {
                        ValueAnimator buyTicketPriceVa = ValueAnimator.ofFloat(0f, 1f);
                        buyTicketPriceVa.setDuration(100L);
                        buyTicketPriceVa.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                float valueYuan = (float) animation.getAnimatedValue();
                                updateTabAppearance(context, tabLayout, tabView, position, selectedPosition, valueYuan, false);
                            }
                        });
                        buyTicketPriceVa.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                animatingTab = -1;
                            }
                        });
                        buyTicketPriceVa.start();
                    } else {
                        updateTabAppearanceInstant(context, tabLayout, tabView, position, selectedPosition);
                    }
                } else {
                    updateTabAppearanceInstant(context, tabLayout, tabView, position, selectedPosition);
                }
            }

            @Override
            public void onTabSelected(int position) {
                // Recomputes the override colors for the tab that was just selected.
                updateTextColors(position);
            }
        };
        tabLayout.setOnTabLayoutListener(onTabLayoutListener);

        pageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                // 1 and 0 are ViewPager's SCROLL_STATE_DRAGGING and SCROLL_STATE_IDLE; settling
                // (2) leaves the flag unchanged.
                if (state == 1) {
                    dragging = true;
                } else if (state == 0) {
                    dragging = false;
                }
            }

            /***
             * 滑动
             * @param position : 当前位置
             * @param positionOffset : 偏移量
             * @param positionOffsetPixels : 偏移像素
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (dragging) {
                    int from;
                    int to;
                    boolean isToLeft;
                    // ViewPager reports the left page of the pair. With currentItem 2, dragging
                    // toward 3 gives position 2, so from=2 and to=3. Dragging toward 1 gives
                    // position 1, so from=2 and to=1.
                    if (position >= viewPager.getCurrentItem()) {
                        isToLeft = true;
                        from = position;
                        to = position + 1;
                    } else {
                        isToLeft = false;
                        from = position + 1;
                        to = position;
                    }
                    View fromView = tabLayout.getTabsContainer().getChildAt(from);
                    View toView = tabLayout.getTabsContainer().getChildAt(to);
                    // Stops if either tab view doesn't exist yet, for example no child at
                    // position+1 on the last page.
                    if (fromView == null || toView == null) {
                        return;
                    }
                    // The data list can be shorter than the tab views, so both indexes are checked
                    // against it too.
                    if (!NumberUtils2.isValidIndex(from, dataSource.getTabs()) ||
                            !NumberUtils2.isValidIndex(to, dataSource.getTabs())) {
                        return;
                    }

                    TabItem preTabItem = dataSource.getTabs().get(from);
                    TabItem nextTabItem = dataSource.getTabs().get(to);
                    boolean tabTitleHighlighted = dataSource.isHighlighted();

                    // rate is progress from the current tab toward the target: 0 at rest, rising
                    // to 1. For example, dragging from 2 toward 1 with positionOffset 0.7 gives
                    // rate 1 - 0.7 = 0.3.
                    float rate = isToLeft ? (positionOffset) : (1f - positionOffset);
                    Logger2.e("hhhh", "position：" + position + " positionOffset:" + positionOffset + "  isToLeft:" + isToLeft + " rate: " + rate);

                    // 从选中状态渐变到未选中状态
                    int newFromTextColor = (int) colorEvaluator.evaluate(rate,
                            getSelectedColor(preTabItem, tabTitleHighlighted),
                            getUnselectedColor(nextTabItem));
                    // The leaving tab's color ends at the next item's unselected color, so it
                    // already takes on the destination tab's palette.
                    TextView tab_base = fromView.findViewById(R.id.tv_tab_title);
                    ImageView iv = fromView.findViewById(R.id.iv_tab_bg);
                    tab_base.setTextColor(newFromTextColor);
                    // Fades from 1 down to unselectedAlpha; with the default 0.8 and rate 0.5 this
                    // gives 1 - 0.2 × 0.5 = 0.9.
                    float newFromTextColorAlpha = 1f - (1f - unselectedAlpha) * rate;
                    // Text-only tabs, and rate 0, just take the blended alpha, and the half-way
                    // tag is cleared.
                    if (rate == 0 || TextUtils.isEmpty(preTabItem.getTabImageBig())) {
                        fromView.setTag(R.id.tag_data_1,null);
                        tab_base.setAlpha(newFromTextColorAlpha);
                        iv.setImageAlpha((int) (newFromTextColorAlpha * 255));
                    } else {
                        // Image tabs switch at the half-way point. Below 0.5 the tab stays in its
                        // selected style and fades out: rate 0.25 gives strength (0.5 - 0.25) /
                        // 0.5 = 0.5. From 0.5 on, it is styled as unselected against to and fades
                        // back in: rate 0.75 gives 0.5.
                        if (rate >= 0.5f) {
                            updateTabAppearance(context, tabLayout, fromView, from, to, (rate - 0.5f) / 0.5f, true);
                        } else if (rate < 0.5f) {
                            updateTabAppearance(context, tabLayout, fromView, from, from, (0.5f - rate) / 0.5f, true);
                        }
                        // Records which half of the switch the leaving tab is in.
                        fromView.setTag(R.id.tag_data_1, rate >= 0.5f ? "1" : "0");
                    }

                    // 从未选中状态 渐变到 选中状态
                    int newToTextColor = (int) colorEvaluator.evaluate(rate, getUnselectedColor(preTabItem),
                            getSelectedColor(nextTabItem, tabTitleHighlighted));
                    TextView tv_next_base = toView.findViewById(R.id.tv_tab_title);
                    ImageView iv_next = toView.findViewById(R.id.iv_tab_bg);
                    tv_next_base.setTextColor(newToTextColor);
                    // Rises from unselectedAlpha to 1; with 0.8 and rate 0.3 this gives 0.8 + 0.2
                    // × 0.3 = 0.86.
                    float newToTextColorAlpha = unselectedAlpha + (1f - unselectedAlpha) * rate;
                    if (rate == 0 || TextUtils.isEmpty(nextTabItem.getTabImageBig())) {
                        toView.setTag(R.id.tag_data_2,null);
                        tv_next_base.setAlpha(newToTextColorAlpha);
                        iv_next.setImageAlpha((int) (newToTextColorAlpha * 255));
                    } else {
                        // Mirror of the leaving tab. Below 0.5 the target fades out as unselected,
                        // using -1 so it never counts as selected. From 0.5 on, it fades in as
                        // selected, and its image may start loading.
                        if (rate >= 0.5f) {
                            updateTabAppearance(context, tabLayout, toView, to, to, (rate - 0.5f) / 0.5f, true);
                        } else if (rate < 0.5f) {
                            updateTabAppearance(context, tabLayout, toView, to, -1, (0.5f - rate) / 0.5f, true);
                        }
                        toView.setTag(R.id.tag_data_2, rate >= 0.5f ? "1" : "0");
                    }

                    // 从未选中状态渐变到未选中状态
                    int otherUnSelectedTextColor = (int) colorEvaluator.evaluate(rate, getUnselectedColor(preTabItem),
                            getUnselectedColor(nextTabItem));
                    // Every other tab gets one blended unselected color at unselectedAlpha. The
                    // loop stops at the data size or the child count, whichever is smaller.
                    int childCount = tabLayout.getTabsContainer().getChildCount();
                    for (int tab = 0; tab < dataSource.getTabs().size(); tab++) {
                        if (tab == from || tab == to) {
                            continue;
                        }
                        if (tab >= childCount) {
                            break;
                        }
                        View child = tabLayout.getTabsContainer().getChildAt(tab);
                        TextView tv = child.findViewById(R.id.tv_tab_title);
                        ImageView iv_otherView = child.findViewById(R.id.iv_tab_bg);
                        tv.setTextColor(otherUnSelectedTextColor);
                        tv.setAlpha(unselectedAlpha);
                        iv_otherView.setImageAlpha((int) (unselectedAlpha * 255));
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Ends drag styling once a page is chosen, so the settling scroll after release
                // isn't blended.
                dragging = false;
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /***
     * 刷新
     */
    public void refresh() {
        // Colors are updated at once; the layout refresh is posted to run on a later turn of the
        // message queue.
        if (tabLayout != null) {
            updateTextColors(tabLayout.getCurrentTab());
        }
        if (tabLayout != null) {
            tabLayout.post(new Runnable() {
                @Override
                public void run() {
                    notifyTabsChanged();
                }
            });
        }
    }

    /**
     * Sets only text colors for the current page: the current item's selected color on its own
     * tab, and the same item's unselected color on every other tab. Returns early when the page
     * has no tab view or no matching data.
     */
    public void updateSelectedTabColors() {
        int selected = viewPager.getCurrentItem();
        if (selected < 0 || selected >= tabLayout.getTabsContainer().getChildCount()) {
            return;
        }

        View selectedView = tabLayout.getTabsContainer().getChildAt(selected);
        if (selectedView == null || !NumberUtils2.isValidIndex(selected, dataSource.getTabs())) {
            return;
        }

        TabItem selectedTabItem = dataSource.getTabs().get(selected);


        boolean tabTitleHighlighted = dataSource.isHighlighted();
        ((TextView) selectedView.findViewById(R.id.tv_tab_title)).setTextColor(getSelectedColor(selectedTabItem, tabTitleHighlighted));
        int childCount = tabLayout.getTabsContainer().getChildCount();
        for (int tab = 0; tab < dataSource.getTabs().size(); tab++) {
            if (tab == selected) {
                continue;
            }
            if (tab >= childCount) {
                break;
            }
            ((TextView) tabLayout.getTabsContainer().getChildAt(tab).findViewById(R.id.tv_tab_title))
                    .setTextColor(getUnselectedColor(selectedTabItem));
        }
    }

    /**
     * Takes both colors from the item at selectedTab and replaces any resolved 0 with the layout's
     * own select or unselect color. An invalid index or missing data resets both overrides to the
     * layout colors when a layout exists; any exception during the lookup does the same.
     */
    public final void updateTextColors(int selectedTab) {
        if(dataSource == null || dataSource.getTabs() == null ||
                !NumberUtils2.isValidIndex(selectedTab, dataSource.getTabs())) {
            if (tabLayout != null) {
                this.selectedTextColorOverride = tabLayout.getTextSelectColor();
                this.unselectedTextColorOverride = tabLayout.getTextUnselectColor();
            }

            return;
        }

        try {
            List<? extends TabItem> list = dataSource.getTabs();
            boolean tabTitleHighlighted = dataSource.isHighlighted();
            TabItem tabItem = list.get(selectedTab);
            this.selectedTextColorOverride = getSelectedColor(tabItem, tabTitleHighlighted) == 0 ?
                    tabLayout.getTextSelectColor() : getSelectedColor(tabItem, tabTitleHighlighted);

            this.unselectedTextColorOverride = getUnselectedColor(tabItem) == 0 ?
                    tabLayout.getTextUnselectColor() : getUnselectedColor(tabItem);
        } catch (Exception e1) {
            e1.printStackTrace();
            this.selectedTextColorOverride = tabLayout.getTextSelectColor();
            this.unselectedTextColorOverride = tabLayout.getTextUnselectColor();
        }
    }

    public final int getSelectedTextColor() {
        return this.selectedTextColorOverride != 0 ?
                this.selectedTextColorOverride : tabLayout.getTextSelectColor();
    }

    public final int getUnselectedTextColor() {
        return this.unselectedTextColorOverride != 0 ?
                this.unselectedTextColorOverride : this.tabLayout.getTextUnselectColor();
    }

    /**
     * Full strength (alphaRate 1) outside a drag, so the text color is also set.
     */
    public final void updateTabAppearanceInstant(Context context, SlidingTabLayout tabLayout, View tabView, int position, int selectedPosition) {
        updateTabAppearance(context, tabLayout, tabView, position, selectedPosition, 1.0F, false);
    }

    /**
     * Styles the tab at position against selectedPosition at strength alphaRate. A selected tab
     * gets alpha alphaRate, any other tab unselectedAlpha × alphaRate. Only a selected tab with a
     * big image URL shows an image; otherwise the text is visible and the image is hidden.
     * fromScroller true skips the text color because onPageScrolled has already set a blended one.
     */
    public final void updateTabAppearance(Context context, final SlidingTabLayout tabLayout,
                                     final View tabView, int position, int selectedPosition,
                                     float alphaRate, boolean fromScroller) {
        final TextView tv = tabView.findViewById(R.id.tv_tab_title);
        final ImageView iv = tabView.findViewById(R.id.iv_tab_bg);
        // Cancels any Animation stored on either view so it can't overwrite the alpha set below.
        if (tv.getTag(R.id.tag_data_anim) instanceof Animation) {
            ((Animation) tv.getTag(R.id.tag_data_anim)).cancel();
        }
        if (iv.getTag(R.id.tag_data_anim) instanceof Animation) {
            ((Animation) iv.getTag(R.id.tag_data_anim)).cancel();
        }
        // With no data, only the animation cancels above take effect.
        if (dataSource == null || dataSource.getTabs() == null || dataSource.getTabs().isEmpty()) {
            return;
        }
        List<? extends TabItem> list = dataSource.getTabs();
        int listSize = list.size();
        boolean isSelected = selectedPosition == position;
        if (position < 0 || position >= listSize) {
            return;
        }

        if (isSelected) {
            tv.setAlpha(alphaRate * 1.0f);
            iv.setImageAlpha((int) (255 * alphaRate));
        } else {
            tv.setAlpha(unselectedAlpha * alphaRate);
            iv.setImageAlpha((int) (unselectedAlpha * 255 * alphaRate));
        }
        TabItem tabItem = list.get(position);
        String url = isSelected ? tabItem.getTabImageBig() : null;
        if (TextUtils.isEmpty(url)) {
            iv.setTag(null);
            boolean needPlayAnim = tv.getVisibility() != View.VISIBLE;
            tv.setVisibility(View.VISIBLE);
            //非滑动动画
            if (!fromScroller) {
                setTextColorState(tv, isSelected);
            }

            iv.setVisibility(View.GONE);

            if (needPlayAnim) {
                //动画
                animateTabSwitch(tv, iv);
            }

            postMsgMargin(tabLayout, position);
            return;
        }
        // Image scale runs from 0.8 to 1: alphaRate 0 gives 0.8, 0.5 gives 0.9 and 1 gives 1. The
        // clamp keeps it at 1 for rates above 1.
        float playAnimScale = alphaRate * 0.2f + 0.8f;
        playAnimScale = playAnimScale > 1 ? 1 : playAnimScale;
        iv.setScaleX(playAnimScale);
        iv.setScaleY(playAnimScale);
        // 图片
        boolean needPlayAnim = false;
        // While the image isn't on screen, the text is shown so the tab isn't blank until the
        // drawable arrives.
        if (!iv.isShown()) {
            needPlayAnim = tv.getVisibility() != View.VISIBLE;
            tv.setVisibility(View.VISIBLE);

            if (!fromScroller) {
                setTextColorState(tv, isSelected);
            }

            iv.setVisibility(View.GONE);
            if (needPlayAnim) {
                //动画
                animateTabSwitch(tv, iv);
            }
            postMsgMargin(tabLayout, position);
        }

        // The tag is set before the lookup so showLoadedImage can tell whether this URL is still
        // wanted.
        iv.setTag(url);
        final Drawable drawable = drawableCache.get(url);
        if (drawable != null) {
            showLoadedImage(iv, tv, position, url, drawable);
        } else {
            // The callback can arrive after the selection has changed; showLoadedImage drops it in
            // that case.
            ImageLoaderHelper.getInstance().loadUrlCallback(
                    context,
                    url,
                    ImageLoaderOption.create(),
                    new ResourceCallback<Drawable>() {
                        @Override
                        public void accept(Drawable resource) {
                            showLoadedImage(iv, tv, position, url, resource);
                        }
                    });
        }
    }

    /**
     * Applies the drawable only while the ImageView's tag still equals imageUrl, so a late load
     * for a URL the tab no longer shows is ignored. The text becomes INVISIBLE, keeping its layout
     * space, and the image becomes visible. The drawable is then cached under its URL.
     */
    public final void showLoadedImage(ImageView iv, TextView tv, int position, String imageUrl, Drawable resource) {
        if (iv != null && tv != null && iv.getTag() != null
                && iv.getTag().equals(imageUrl)) {
            // True when the image was not visible before this call.
            boolean hasImageViewBeenShown = iv.getVisibility() != View.VISIBLE;
            tv.setVisibility(View.INVISIBLE);

            iv.setVisibility(View.VISIBLE);
            if (hasImageViewBeenShown) {
                //动画
                animateTabSwitch(iv, tv);
            }
            iv.setImageDrawable(resource);
            postMsgMargin(tabLayout, position);

            drawableCache.put(imageUrl, resource);
        }
    }

    public final void animateTabSwitch(View image, View text) {
        //不播放切换动画
    }

    public final void setTextColorState(TextView textView, boolean isSelect) {
        int resultTextColor;
        if (isSelect) {
            //文本选中
            resultTextColor = getSelectedTextColor();
        } else {
            //文本未选中
            resultTextColor = getUnselectedTextColor();
        }
        textView.setTextColor(resultTextColor);
    }

    /**
     * Posted to the layout's queue rather than run at once, with msgPadding and 2 as the margin
     * arguments.
     */
    public final void postMsgMargin(final SlidingTabLayout tabLayout, final int position) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setMsgMargin(position, msgPadding, 2);
            }
        });
    }

    private void notifyTabsChanged() {
        tabLayout.notifyDataSetChanged();
    }

    /**
     * colorProvider, when set, takes precedence over the item's own colors; the same rule applies
     * to the unselected color below.
     */
    public @ColorInt
    int getSelectedColor(TabItem item, boolean smallEditionShown) {
        if (colorProvider != null) {
            return colorProvider.getTabSelectedTextColor(item, smallEditionShown);
        }
        return item.getTabSelectedFontColor(smallEditionShown);
    }

    public @ColorInt
    int getUnselectedColor(TabItem item) {
        if (colorProvider != null) {
            return colorProvider.getTabNormalTextColor(item);
        }
        return item.getTabFontColor();
    }
}
