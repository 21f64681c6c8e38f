/*
 * Drives a SlidingTabLayout's tab views from a ViewPager and a TabProvider. Tab text colors blend
 * while the user drags between pages, and a selected tab whose item has a big image URL swaps its
 * title for that image. bind installs a tab-layout listener, which builds and restyles tab views,
 * and a page-change listener, which blends the two tabs involved in a drag. Both go through
 * animateTab. animateTab rereads the item list on each call, loads images through ImageLoader and
 * keeps drawables in a weak cache keyed by URL. Colors come from a ThemeColorResolver when one is
 * set, otherwise from each TabItem.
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
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.viewpager.widget.ViewPager;

import com.veldato.maiduidui.common.R;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoader;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;

import app.common2.DebugLog;
import app.common2.DensityUtils;
import app.common.ListUtils;

import app.callback.BitmapCallback;

import quicklogin.ThemeColorResolver;

import java.util.List;
import java.util.WeakHashMap;

/**
 * @description:                    顶部滑动
 */
public class ViewPagerTabBinder {
    private final String tag = ViewPagerTabBinder.class.getSimpleName();
    protected Context context;
    protected ViewPager viewPager;
    protected SlidingTabLayout tabLayout;
    /**
     * Filled by loadTabColors; 0 means unset, and the resolve methods then fall back to the
     * layout's own text colors.
     */
    protected int selectedColor, unselectedColor;
    protected ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * In dp: converted for title and image padding, and passed as is to setMsgMargin.
     */
    private int msgPaddingLeft = 11;
    /**
     * Keys are held weakly, so an entry stays only while its URL string is reachable elsewhere; a
     * miss just starts another load.
     */
    private WeakHashMap<String, Drawable> drawableCache = new WeakHashMap<>();


    /**
     * A resolver, when set, overrides the item's own colors here and in getTabSelectedColor.
     */
    @ColorInt
    public int getTabUnselectedColor(TabItem item) {
        if (colorProvider != null) {
            return colorProvider.resolveNormalTextColor(item);
        }
        return item.getTabFontColor();
    }
    @ColorInt
    public int getTabSelectedColor(TabItem item) {
        if (colorProvider != null) {
            return colorProvider.resolveSelectedTabTextColor(item);
        }
        return item.getTabSelectedFontColor();
    }
    private ThemeColorResolver colorProvider;

    private TabProvider tabProvider;
    /**
     * True from the start of a drag until the pager goes idle or a page is selected. While it is
     * false, onPageScrolled ignores settle and programmatic scrolls.
     */
    private boolean scrolling;


    public ViewPagerTabBinder(Context context, ViewPager viewPager, SlidingTabLayout tabLayout, TabProvider tabProvider) {
        this.context = context;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.tabProvider = tabProvider;
    }


    /**
     * Only logs and returns if any dependency is null. Each call adds another page-change listener
     * to the ViewPager.
     */
    public void bind() {
        if (context == null || viewPager == null || tabLayout == null || tabProvider == null) {
            DebugLog.logTag(tag, "设置失败！请检查参数");
            return;
        }
        tabLayout.setTabPadding(0);
        tabLayout.setMsgPaddingLeft(msgPaddingLeft);
        tabLayout.setOnTabLayoutListener(new SlidingTabLayout.OnTabLayoutListener() {
            @Override
            public View createTabView(int i) {
                ViewGroup tabViewGroup = (ViewGroup) View.inflate(context, R.layout.layout_tab, null);
                TextView tabName = tabViewGroup.findViewById(R.id.tv_tab_title);
                ImageView tabImage = tabViewGroup.findViewById(R.id.iv_tab_bg);

                // Anchors the image to the bottom centre, 8dp above the bottom edge, under the
                // bottom-aligned title.
                RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) tabImage.getLayoutParams();
                imgParams.bottomMargin = DensityUtils.dp2px(context, 8);
                imgParams.removeRule(RelativeLayout.CENTER_VERTICAL); // 取消垂直居中
                imgParams.addRule(RelativeLayout.CENTER_HORIZONTAL); // 居中水平
                imgParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM); // 底部对齐

                // Title and image get the same horizontal padding, so swapping one for the other
                // keeps the tab width.
                final int paddingPx = DensityUtils.dp2px(context, msgPaddingLeft);
                tabName.setPadding(paddingPx, 0, paddingPx, 0);
                tabName.getLayoutParams();
                tabName.setMinHeight(DensityUtils.dp2px(context, 24));
                tabName.setGravity(Gravity.BOTTOM);
                tabImage.setPadding(paddingPx, 0, paddingPx, 0);

                // Passing the pager's current item as the old position styles exactly that tab as
                // selected. With current item 2, tab 2 gets (2, 2) and is selected; tab 0 gets (0,
                // 2) and is not.
                updateTabImmediately(context, tabLayout, tabViewGroup, i, viewPager.getCurrentItem());
                return tabViewGroup;
            }

            @Override
            public void onTabChanged(int position) {
                // Reloads selectedColor and unselectedColor from the newly chosen tab's item.
                loadTabColors(position);
            }

            @Override
            public void onTabSelect(int position) {
                super.onTabSelect(position);
                // Remembers the tapped tab, so the next updateTabView for it can grow its image
                // in.
                pendingTabIndex = position;
            }

            @Override
            public void updateTabView(View tabView, int position, int oldPosition) {
                // Only the tab just tapped is animated. The index is cleared first, so a later
                // update for the same tab is applied at once.
                if (position == pendingTabIndex) {
                    pendingTabIndex = -1;
                    List<? extends TabItem> tabModelList = tabProvider.getTabs();
                    TabItem tabItem = null;
                    if (ListUtils.isValidIndex(position, tabModelList)) {
                        tabItem = tabModelList.get(position) ;
                    }
                    if (tabItem == null || TextUtils.isEmpty(tabItem.getTabImageBig())) {
                        updateTabImmediately(context, tabLayout, tabView, position, oldPosition);
                        return;
                    }
                    // Runs scale from 0 to 1 over 100 ms. Each frame restyles the tab as selected,
                    // so its title alpha rises 0→1 and its image scale 0.8→1.
                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
                    valueAnimator.setDuration(100);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float scale = (float) animation.getAnimatedValue();
                            animateTab(context, tabLayout, tabView, position, oldPosition, scale, false);
                        }
                    });
                    valueAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            pendingTabIndex = -1;
                        }
                    });
                    valueAnimator.start();
                } else {
                    updateTabImmediately(context, tabLayout, tabView, position, oldPosition);
                }
            }
        });
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Settling leaves the flag as it is; only idle or a page selection clears it.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    scrolling = true;
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    scrolling = false;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (!scrolling) {
                    return;
                }
                int current, next;
                // ViewPager reports the left page of the visible pair. With current item 2:
                // dragging toward 3 gives position 2 and offset 0.3, so current=2, next=3,
                // scale=0.3. Dragging toward 1 gives position 1 and offset 0.7, so current=2,
                // next=1, scale=0.3.
                boolean isToLeft = position >= viewPager.getCurrentItem();
                if (isToLeft) {
                    current = position;
                    next = current + 1;
                } else {
                    current = position + 1;
                    next = current - 1;
                }
                View currentTabContainer = tabLayout.getTabsContainer().getChildAt(current);
                View nextTabContainer = tabLayout.getTabsContainer().getChildAt(next);
                // Skips frames at the edges, such as dragging past the last tab, where next has no
                // tab view or item.
                if (currentTabContainer == null || nextTabContainer == null || !ListUtils.isValidIndex(current, tabProvider.getTabs()) || !ListUtils.isValidIndex(next, tabProvider.getTabs())) {
                    return; // 当前或下一个索引超出范围，直接返回，不进行颜色过渡
                }

                List<? extends TabItem> tabModelList = tabProvider.getTabs();

                TabItem currentTab = tabModelList.get(current);
                TabItem nextTab = tabModelList.get(next);

                // Fraction of the way from the current tab to the next: 0 at the current tab, 1 at
                // the next.
                float scale = isToLeft ? positionOffset : (1 - positionOffset);
                DebugLog.printDebug("hhhh","position："+position+" positionOffset:"+positionOffset+"  isToLeft:"+isToLeft+" rate: "+scale);
                // The current tab's text blends from its own selected color toward the next tab's
                // unselected color.
                int currentColor = (int) colorEvaluator.evaluate(scale, getTabSelectedColor(currentTab), getTabUnselectedColor(nextTab));
                TextView currentTabName = currentTabContainer.findViewById(R.id.tv_tab_title);
                ImageView currentTabImage = currentTabContainer.findViewById(R.id.iv_tab_bg);
                currentTabName.setTextColor(currentColor);

                // Falls from 1 at scale 0 to unselectedAlpha at scale 1. At scale 0.5: 1 - 0.2 *
                // 0.5 = 0.9.
                float currentAlpha = 1 - (1 - unselectedAlpha) * scale;
                // Tabs without a big image only fade; tabs with one are restyled through
                // animateTab, and text color stays as set above because onlyColor is true.
                if (scale == 0 || TextUtils.isEmpty(currentTab.getTabImageBig())) {
                    currentTabContainer.setTag(R.id.tag_data_1, null);
                    currentTabName.setAlpha(currentAlpha);
                    currentTabImage.setImageAlpha((int) (currentAlpha * 255));
                } else {
                    // Before halfway, the current tab stays selected at a strength falling from 1
                    // to 0. Past halfway it is drawn unselected at a strength rising from 0 to 1.
                    // Scale 0.25 gives strength 0.5: title alpha 0.5, image scale 0.9.
                    if (scale >= 0.5f) {
                        animateTab(context, tabLayout, currentTabContainer, current, next, (scale - 0.5f) / 0.5f, true);
                    } else if (scale < 0.5f) {
                        animateTab(context, tabLayout, currentTabContainer, current, current, (0.5f - scale) / 0.5f, true);
                    }
                    // Records which half of the drag the tab is in: "1" past halfway, "0" before,
                    // null for a plain fade.
                    currentTabContainer.setTag(R.id.tag_data_1, scale >= 0.5f ? "1" : "0");
                }

                int nextColor = (int) colorEvaluator.evaluate(scale, getTabUnselectedColor(currentTab), getTabSelectedColor(nextTab));
                TextView nextTabName = nextTabContainer.findViewById(R.id.tv_tab_title);
                ImageView nextTabImage = nextTabContainer.findViewById(R.id.iv_tab_bg);
                nextTabName.setTextColor(nextColor);

                // Mirrors the current tab: rises from unselectedAlpha at scale 0 to 1 at scale 1.
                float nextAlpha = unselectedAlpha + (1 - unselectedAlpha) * scale;
                if (scale == 0 || TextUtils.isEmpty(nextTab.getTabImageBig())) {
                    nextTabContainer.setTag(R.id.tag_data_2, null);
                    nextTabName.setAlpha(nextAlpha);
                    nextTabImage.setImageAlpha((int) (nextAlpha * 255));
                } else {
                    // Past halfway, the next tab is drawn selected at rising strength. Before
                    // halfway, -1 never equals a tab index, so it is drawn unselected, at a
                    // strength falling toward scale 0.5.
                    if (scale >= 0.5f) {
                        animateTab(context, tabLayout, nextTabContainer, next, next, (scale - 0.5f) / 0.5f, true);
                    } else if (scale < 0.5f) {
                        animateTab(context, tabLayout, nextTabContainer, next, -1, (0.5f - scale) / 0.5f, true);
                    }
                    nextTabContainer.setTag(R.id.tag_data_2, scale >= 0.5f ? "1" : "0");

                }

                // Every other tab blends between the two tabs' unselected colors and is held at
                // unselectedAlpha.
                int normalColor = (int) colorEvaluator.evaluate(scale, getTabUnselectedColor(currentTab), getTabUnselectedColor(nextTab));

                int count = tabLayout.getTabsContainer().getChildCount();
                for (int i = 0; i < tabProvider.getTabs().size(); i++) {
                    if (i == current || i == next) {
                        continue;
                    }
                    // Stops at the first tab index with no child view, leaving any later tabs
                    // unchanged.
                    if (i >= count) {
                        return;
                    }
                    View currentTabContainers = tabLayout.getTabsContainer().getChildAt(i);
                    TextView currentTabNames = currentTabContainers.findViewById(R.id.tv_tab_title);
                    ImageView currentTabImages = currentTabContainers.findViewById(R.id.iv_tab_bg);
                    currentTabNames.setTextColor(normalColor);
                    currentTabNames.setAlpha(unselectedAlpha);
                    currentTabImages.setImageAlpha((int) (unselectedAlpha * 255));
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Clears the drag flag, so the rest of the settle scroll leaves colors as they
                // are.
                scrolling = false;
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * A 0 field counts as unset, so the layout color is used.
     */
    private int resolveSelectedColor() {
        return selectedColor != 0 ? selectedColor : tabLayout.getTextSelectColor();
    }

    private int resolveUnselectedColor() {
        return unselectedColor != 0 ? unselectedColor : tabLayout.getTextUnselectColor();
    }

    private ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    private int pendingTabIndex = -1;
    /**
     * Alpha for unselected tabs; animateTab also scales it by the strength.
     */
    float unselectedAlpha = 0.8f;

    /**
     * Full-strength restyle: strength 1, text color applied, and the tab is selected when position
     * equals oldPosition.
     */
    protected void updateTabImmediately(Context context, SlidingTabLayout tabLayout, View tabView, int position, int oldPosition) {
        animateTab(context, tabLayout, tabView, position, oldPosition, 1, false);
    }

    /**
     * First cancels any Animation stored under tag_data_anim on the title or image. For an index
     * inside the list, it then sets alpha: scale for a selected title, unselectedAlpha times scale
     * otherwise. With onlyColor true, text color is left to the caller.
     */
    protected void animateTab(Context context, SlidingTabLayout tabLayout, View tabView, int current, int next, float scale, boolean onlyColor) {
        TextView tabTitle = tabView.findViewById(R.id.tv_tab_title);
        ImageView tabImage = tabView.findViewById(R.id.iv_tab_bg);
        if (tabTitle.getTag(R.id.tag_data_anim) instanceof Animation) {
            ((Animation) tabTitle.getTag(R.id.tag_data_anim)).cancel();
        }
        if (tabImage.getTag(R.id.tag_data_anim) instanceof Animation) {
            ((Animation) tabImage.getTag(R.id.tag_data_anim)).cancel();
        }

        // With no items, the tab is left as is apart from those cancellations.
        if (tabProvider == null || tabProvider.getTabs() == null || tabProvider.getTabs().isEmpty()) {
            return;
        }
        List<? extends TabItem> models = tabProvider.getTabs();
        int tabSize = models.size();
        boolean isSelected = next == current;
        if (current >= 0 && current < tabSize) {
            if (isSelected) {
                tabTitle.setAlpha(scale * 1);
                tabImage.setImageAlpha((int) (255 * scale));
            } else {
                tabTitle.setAlpha(unselectedAlpha * scale);
                tabImage.setImageAlpha((int) (unselectedAlpha * 255 * scale));
            }
            TabItem model = models.get(current);
            // Only a selected tab shows its big image; unselected tabs always take the text
            // branch.
            String imageUrl = isSelected ? model.getTabImageBig() : null;
            if (!TextUtils.isEmpty(imageUrl)) {
                // Maps strength 0..1 to image scale 0.8..1; strength 0.5 gives 0.9.
                scale = 0.8f + 0.2f * scale;
                if (scale > 1) {
                    scale = 1;
                }

                tabImage.setScaleX(scale);
                tabImage.setScaleY(scale);
                // While the image is not on screen, the title is shown, colored when allowed, and
                // the image stays hidden until a drawable is applied.
                if (!tabImage.isShown()) {
                    boolean needAnim = tabTitle.getVisibility() != View.VISIBLE;
                    tabTitle.setVisibility(View.VISIBLE);
                    if (!onlyColor) {
                        applyTextColor(tabTitle, isSelected);
                    }
                    tabImage.setVisibility(View.GONE);
                    if (needAnim) {
                        animateSwap(tabTitle, tabImage);
                    }
                    setMsgMarginFor(tabLayout, current);
                }
                // The URL stored as the view's tag lets applyCachedDrawable drop results that
                // arrive after the tab has moved to another URL or back to text.
                tabImage.setTag(imageUrl);
                Drawable drawable = drawableCache.get(imageUrl);
                if (drawable != null) {
                    applyCachedDrawable(tabImage, tabTitle, current, imageUrl, drawable);
                } else {

                    String finalImageUrl = imageUrl;
                    // The callback goes through the same tag check, so only a drawable still
                    // wanted by this view is shown and cached.
                    ImageLoader.getInstance().loadUrlAsync(context, imageUrl, ImageLoaderOption.obtain(), new BitmapCallback<Drawable>() {
                        @Override
                        public void onResult(Drawable o) {

                            applyCachedDrawable(tabImage, tabTitle, current, finalImageUrl, o);
                        }
                    });

                }
            } else {
                // Clearing the tag makes any pending load for this view be ignored when it
                // returns.
                tabImage.setTag(null);
                boolean needAnim = tabTitle.getVisibility() != View.VISIBLE;
                tabTitle.setVisibility(View.VISIBLE);
                if (!onlyColor) {
                    applyTextColor(tabTitle, isSelected);
                }
                tabImage.setVisibility(View.GONE);
                if (needAnim) {
                    animateSwap(tabTitle, tabImage);
                }
                setMsgMarginFor(tabLayout, current);
            }
        }

    }

    /**
     * Applies the drawable only while the view's tag still equals the URL. INVISIBLE keeps the
     * title's space, so the tab does not shrink while the image shows. The drawable is cached only
     * after it is applied.
     */
    private void applyCachedDrawable(ImageView tabImageView, TextView tabTextView, int position, String key, Drawable drawable) {
        if (tabImageView != null && tabTextView != null && tabImageView.getTag() != null && tabImageView.getTag().equals(key)) {
            boolean isAnim = tabImageView.getVisibility() != View.VISIBLE;
            tabTextView.setVisibility(View.INVISIBLE);
            tabImageView.setVisibility(View.VISIBLE);
            if (isAnim) {
                animateSwap(tabImageView, tabTextView);
            }
            tabImageView.setImageDrawable(drawable);
            setMsgMarginFor(tabLayout, position);
            drawableCache.put(key, drawable);
        }
    }

    private void applyTextColor(TextView tabName, boolean isSelected) {
        // Uses the colors last loaded for the selected tab, falling back to the layout's colors.
        tabName.setTextColor(isSelected ? resolveSelectedColor() : resolveUnselectedColor());
    }

    private void animateSwap(View targetView, View otherView) {
        // 不执行切换动画
    }

    /**
     * Applies to later color lookups only; refresh reapplies colors to existing tabs.
     */
    public void setColorProvider(ThemeColorResolver p) {
        colorProvider = p;
    }

    /**
     * Recomputes colors for the current tab first. The rebuild is then posted to run on a later
     * pass of the UI thread, and each rebuilt tab is styled again through createTabView.
     */
    public void refresh() {
        if (tabLayout != null) {
            loadTabColors(tabLayout.getCurrentTab());
        }
        if (tabLayout != null) {
            tabLayout.post(this::notifyTabsChanged);
        }
    }
    private void notifyTabsChanged() {
        tabLayout.notifyDataSetChanged();
    }

    /**
     * Sets the pager's current tab to its selected color and the other tabs to the current item's
     * unselected color. Returns early when the index has no child view or no item.
     */
    public void updateCurrentTabColor() {
        int currentTab = viewPager.getCurrentItem();
        if (currentTab < 0 || currentTab >= tabLayout.getTabsContainer().getChildCount()) {
            return;
        }
        View currentTabContainer = tabLayout.getTabsContainer().getChildAt(currentTab);
        if (currentTabContainer == null || !ListUtils.isValidIndex(currentTab, tabProvider.getTabs())) {
            return;
        }
        List<? extends TabItem> tabModelList = tabProvider.getTabs();
        TabItem currentTabModel = tabModelList.get(currentTab);

        TextView currentTabName = currentTabContainer.findViewById(R.id.tv_tab_title);
        currentTabName.setTextColor(getTabSelectedColor(currentTabModel));

        int count = tabLayout.getTabsContainer().getChildCount();
        for (int i = 0; i < tabProvider.getTabs().size(); i++) {
            if (i == currentTab) {
                continue;
            }
            // Stops at the first tab with no child view.
            if (i >= count) {
                return;
            }
            View currentTabContainers = tabLayout.getTabsContainer().getChildAt(i);
            TextView currentTabNames = currentTabContainers.findViewById(R.id.tv_tab_title);
            currentTabNames.setTextColor(getTabUnselectedColor(currentTabModel));
        }
    }

    /**
     * A resolved color of 0, an exception while reading the item, or an invalid position all fall
     * back to the layout's colors. The layout is used only if it is non-null.
     */
    private void loadTabColors(int position) {
        if (tabProvider != null && tabProvider.getTabs() != null) {
            if (ListUtils.isValidIndex(position, tabProvider.getTabs())) {
                try {
                    List<? extends TabItem> tabModelList = tabProvider.getTabs();
                    TabItem tabModel = tabModelList.get(position);
                    selectedColor = getTabSelectedColor(tabModel) == 0 ? tabLayout.getTextSelectColor() : getTabSelectedColor(tabModel);
                    unselectedColor = getTabUnselectedColor(tabModel) == 0 ? tabLayout.getTextUnselectColor() : getTabUnselectedColor(tabModel);
                } catch (Exception e) {
                    e.printStackTrace();
                    selectedColor = tabLayout.getTextSelectColor();
                    unselectedColor = tabLayout.getTextUnselectColor();
                }
                return;
            }
        }
        if (tabLayout != null) {
            selectedColor = tabLayout.getTextSelectColor();
            unselectedColor = tabLayout.getTextUnselectColor();
        }
    }


    private void setMsgMarginFor(SlidingTabLayout tabLayout, int index) {
        // Posted, so the tab layout applies the margin after the current layout pass.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setMsgMargin(index, msgPaddingLeft, 2);
            }
        });
    }

    /**
     * getTabs is read again on every scroll frame and every animateTab call, and its indices are
     * matched to the layout's child views by position.
     */
    public interface TabProvider {
        public List<? extends TabItem> getTabs();
    }

    /**
     * A non-empty big image URL turns a selected tab into an image tab; colors of 0 count as unset
     * when colors are loaded.
     */
    public interface TabItem {
        String getTabName();

        String getTabImageSmall();

        String getTabImageBig();

        int getTabFontColor();

        int getTabSelectedFontColor();
    }

}
