/*
 * Shows a video's episodes as a sliding panel, split into pages of 100 episodes, with one tab and
 * one sub view per page inside a ViewPager. showEpisodes styles the panel, starts the show
 * animation, fills pages through setEpisodes, then scrolls to the playing episode after a short
 * delay. setEpisodes keeps mEpisodes, mTitles and mSubViews the same length in pages; the pager
 * adapter reads the last two lists. Animation ends set the final visibility and tell the
 * visibility listener. Episode clicks from every sub view come back through this view, which
 * stamps the click time before forwarding them.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.BaseVideoDetailEpisodesAdapter;
import com.veldato.maiduidui.adapter.EpisodesPagerAdapter;
import com.veldato.maiduidui.callback.OnPageChangeDefListener;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.model.bean.VodPageStyleBean;
import com.veldato.maiduidui.view.vod.VideoEpisodeMultiTabDelegate;
import com.veldato.maiduidui.viewmodel.AppVideoPlayDataModel;

import app.callback2.EpisodeListAdViewController;
import app.callback2.VisibilityLockListener;
import app.ui.ThemeDrawableWrapper;
import theme.ColorResolver;
import app.util5.NumberUtils2;

import java.util.ArrayList;
import java.util.List;

public class VideoEpisodeListView extends FrameLayout implements View.OnClickListener,
                                                                 Animation.AnimationListener,
                                                                 BaseVideoDetailEpisodesAdapter.OnEpisodeItemClickListener {
    // 分页计算用的每页集数
    private static final int DEFAULT_PAGE_SIZE = 100;
    /**
     * Hides the panel with the hide animation when clicked; its tint is cleared or set in
     * applyPageStyle.
     */
    public ImageView mCloseImageView;
    public SlidingTabLayout mTabLayout;
    /**
     * Holds one tab title per non-empty page; setEpisodes rebuilds it, and its size decides how
     * many sub views are kept and whether tabs show.
     */
    public List<String> mTitles = new ArrayList<>();
    public TextView mTitleView;
    public View mTitleBottomLine;
    public ViewPager mViewPager;
    /**
     * Built over mTitles and mSubViews, so it must be notified after setEpisodes changes either
     * list.
     */
    public EpisodesPagerAdapter mPageAdapter;
    // 支持每个View的复用
    public final List<VideoEpisodeListBaseSubView> mSubViews = new ArrayList<>();
    /**
     * Shared by every page's sub view so item views can move between pages; initView allows up to
     * 1000 held views of view type 0.
     */
    public final RecyclerView.RecycledViewPool mRecycledViewPool = new RecyclerView.RecycledViewPool();
    // 是否线上竖版短剧章节封面样式
    public boolean mIsUseCoverStyle = false;

    /**
     * Owns a copy of the episodes last passed to setEpisodes; each page receives a subList view
     * backed by this list, not a separate copy.
     */
    public List<VideoEpisode> mEpisodes;
    /**
     * Outside receiver of episode clicks; without it, clicks from the sub views are dropped.
     */
    public BaseVideoDetailEpisodesAdapter.OnEpisodeItemClickListener mEpisodeItemClickListener;

    // 控制免费剧的描述字段展示
    public TextView mFreeDescView;
    /**
     * Handed to each page's sub view during setEpisodes, so it should be set before episodes are
     * shown.
     */
    public EpisodeListAdViewController mInnerAdViewProvider;

    public Animation mShowAnimation;
    public Animation mHideAnimation;
    /**
     * Its background is wrapped in ThemeDrawableWrapper in initView, which lets applyPageStyle
     * retint it.
     */
    public View mTabTitleIndexView;
    /**
     * Told when the show or hide animation ends.
     */
    public VisibilityLockListener mEpisodeListShowListener;
    /**
     * Created in initView with this view; setEpisodes asks it to render after the pages are built.
     */
    public VideoEpisodeMultiTabDelegate mMultiTabDelegate;

    /**
     * Each constructor calls initView, so a subclass override of initView runs before the
     * subclass's own constructor body.
     */
    public VideoEpisodeListView(@NonNull Context context) {
        super(context);
        initView();
    }

    public VideoEpisodeListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoEpisodeListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs 100 ms after showEpisodes; skips the jump when the multi-tab delegate reports a sub tab
     * selected.
     */
    private void scrollToPlayingEpisodeIfNeeded() {
        if (!mMultiTabDelegate.isSubTabSelected()) {
            selectPlayingEpisodeTab();
        }
    }

    /**
     * 根据页面风格设置颜色
     */
    public final void applyPageStyle(){
        // With no data model, style stays null and the default resource colors are used.
        final AppVideoPlayDataModel appDataModel = AppVideoPlayDataModel.Companion.getInstance(getContext());
        VodPageStyleBean style = null;
        if (appDataModel != null){
            style = appDataModel.getVodPageStyle();
        }


        int normalTabColor = R.color.biz_vod_detail_pop_episodes_def_tab_color;
        int selectedTabColor = R.color.biz_vod_detail_pop_episodes_select_tab_color;
        int tabDividerColor = R.color.biz_vod_detail_pop_episodes_def_divider_color;
        int itemTitleDividerColor = R.color.def_p1_n5;
        int buttonBackgroundColor = R.color.theme_color_tint;

        // May be null, in which case colors are only set directly and no skin bindings are made.
        SkinPage skinPage = SkinPage.Companion.fromView(this);
        VodPageStyleBean.Companion.updateConfigTitleColor(style, this.mFreeDescView, 1f, R.color.biz_vod_sub_title_color);

        int regularColorTint = ColorResolver.getColor(getContext(), R.color.theme_color);
        ThemeDrawableWrapper wrapper = null;
        if (this.mTabTitleIndexView.getBackground() instanceof ThemeDrawableWrapper){
            wrapper = (ThemeDrawableWrapper) this.mTabTitleIndexView.getBackground();
        }

        // Default branch: colors come from resources and are also bound through the skin page, so
        // a skin change can re-apply them.
        if (style == null){
            if (wrapper != null){
                wrapper.setTintColor(regularColorTint);
            }

            this.mCloseImageView.clearColorFilter();

            this.setBackgroundColor(ColorResolver.getColor(getContext(), R.color.def_page_bg));
            this.mTitleView.setTextColor(ColorResolver.getColor(getContext(), R.color.biz_vod_title_item_color));

            this.mTabLayout.setTextSelectColor(ColorResolver.getColor(getContext(), selectedTabColor));
            this.mTabLayout.setTextUnselectColor(ColorResolver.getColor(getContext(), normalTabColor));
            this.mTabLayout.setDividerColor(ColorResolver.getColor(getContext(), tabDividerColor));
            this.mTabLayout.configIndicatorColor(ColorResolver.getColor(getContext(), buttonBackgroundColor));

            this.mTitleBottomLine.setBackgroundColor(ColorResolver.getColor(getContext(), itemTitleDividerColor));

            if (skinPage != null){
                skinPage.applyBackgroundSkin(this, R.color.def_page_bg);
                skinPage.applyTextColorSkin(this.mTitleView, R.color.biz_vod_title_item_color);
                skinPage.bindSkinAttr(this.mTabLayout, "tl_textSelectColor", selectedTabColor);
                skinPage.bindSkinAttr(this.mTabLayout, "tl_textUnselectColor", normalTabColor);
                skinPage.bindSkinAttr(this.mTabLayout, "tl_divider_color", tabDividerColor);

                skinPage.applyBackgroundSkin(this.mTitleBottomLine, itemTitleDividerColor);
            }

        }else {

            // Styled branch: each color is derived from the style, using the resource color as its
            // base and an alpha-like factor (1, 0.6, 0.2 or 0.1).
            final int backgroundColor = style.getBgColor(ColorResolver.getColor(getContext(), R.color.def_page_bg));
            final int titleColor = style.calculateCopywritingColor(1f, ColorResolver.getColor(getContext(), R.color.biz_vod_title_item_color));

            this.setBackgroundColor(backgroundColor);
            this.mTitleView.setTextColor(titleColor);

            final int animatedIndicatorTintColor = style.calculateCopywritingColor(1f, regularColorTint);
            final int selectedTabColor2 = style.calculateCopywritingColor(1f, ColorResolver.getColor(getContext(), selectedTabColor));
            final int normalTabColor2 = style.calculateCopywritingColor(0.6f, ColorResolver.getColor(getContext(), normalTabColor));
            final int tabDividerColor2 = style.calculateCopywritingColor(0.2f, ColorResolver.getColor(getContext(), tabDividerColor));
            // Starts from the tab divider resource, not itemTitleDividerColor, scaled by 0.1.
            final int titleBottomLineColor = style.calculateCopywritingColor(0.1f, ColorResolver.getColor(getContext(), tabDividerColor));

            this.mTabLayout.setTextSelectColor(selectedTabColor2);
            this.mTabLayout.setTextUnselectColor(normalTabColor2);
            this.mTabLayout.setDividerColor(tabDividerColor2);

            this.mTabLayout.configIndicatorColor(selectedTabColor2);
            this.mTitleBottomLine.setBackgroundColor(titleBottomLineColor);
            this.mCloseImageView.setColorFilter(selectedTabColor2);

            if (wrapper != null){
                wrapper.setTintColor(animatedIndicatorTintColor);
            }

            // The skin bindings get 0 here in place of the resource ids used in the default
            // branch.
            if (skinPage != null) {
                skinPage.applyBackgroundSkin(this, 0);
                skinPage.applyTextColorSkin(this.mTitleView, 0);
                skinPage.bindSkinAttr(this.mTabLayout, "tl_textSelectColor", 0);
                skinPage.bindSkinAttr(this.mTabLayout, "tl_textUnselectColor", 0);
                skinPage.bindSkinAttr(this.mTabLayout, "tl_divider_color", 0);

                skinPage.applyBackgroundSkin(this.mTitleBottomLine, 0);
            }

        }
        
    }

    /**
     * 以动画隐藏当前View
     */
    public void hideWithAnimation() {
        // The view is left visible here; onAnimationEnd sets it to GONE once the hide animation
        // finishes.
        if (this.getVisibility() == View.VISIBLE) {
            this.startAnimation(mHideAnimation);
        }
    }

    /**
     * Returns the episode's own number, or -1 for an index outside mEpisodes or a null entry.
     */
    public final int getEpisodeNum(int index) {
        if (!NumberUtils2.isValidIndex(index, mEpisodes)) {
            return -1;
        }
        final VideoEpisode episode = mEpisodes.get(index);
        if (episode == null) {
            return -1;
        }
        return episode.getNum();
    }

    /**
     * Reuses the cached view for an index in range; otherwise it builds one in the current cover
     * style and appends it. setEpisodes asks for indexes in order from 0, so each appended view
     * lands at its page index.
     */
    public final VideoEpisodeListBaseSubView getOrCreateSubView(int pageIndex) {
        if (pageIndex >= 0 && pageIndex < mSubViews.size()) {
            return mSubViews.get(pageIndex);
        }

        final VideoEpisodeListBaseSubView subView;
        if (mIsUseCoverStyle) {
            subView = new VideoEpisodeListCoverSubView(getContext());
        } else {
            subView = new VideoEpisodeListSubView(getContext());
        }

        subView.setPageIndex(pageIndex);
        subView.setOnEpisodeItemClickListener(this);
        subView.setRecycledViewPool(mRecycledViewPool);

        // Appended, not inserted, so the list index equals pageIndex only when pageIndex equals
        // the old size.
        mSubViews.add(subView);

        return subView;
    }

    /**
     * 隐藏本排序EpisodesTabTitle和选集ViewPage
     */
    public void hideContent() {
        mTabLayout.setVisibility(View.GONE);

        if (mFreeDescView != null) {
            mFreeDescView.setVisibility(View.GONE);
        }

        mViewPager.setVisibility(View.GONE);
    }

    public void initView() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflates straight into this FrameLayout; every findViewById below depends on ids in that
        // layout.
        inflater.inflate(R.layout.video_all_episode_list_view, this);

        mTitleBottomLine = findViewById(R.id.view_title_bottom_line);

        mTabTitleIndexView = findViewById(R.id.view_tab_title_index);
        mTabTitleIndexView.setBackground(new ThemeDrawableWrapper(getContext(), getContext().getDrawable(R.drawable.jump_indicator_shape)));

        mShowAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom_short_time);
        mShowAnimation.setAnimationListener(this);

        mHideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_to_bottom_short_time);
        mHideAnimation.setAnimationListener(this);

        mTitleView = findViewById(R.id.episodes_title_view);
        mViewPager = findViewById(R.id.episodes_viewpager);
        // The adapter gets the live title and sub view lists, which setEpisodes later fills.
        mPageAdapter = new EpisodesPagerAdapter(mTitles, mSubViews);
        mViewPager.setAdapter(mPageAdapter);
        mRecycledViewPool.setMaxRecycledViews(0, 1000);
        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.addOnPageChangeListener(new OnPageChangeDefListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Guards against a position with no cached sub view before refreshing the newly
                // selected page.
                if (NumberUtils2.isValidIndex(position, mSubViews)) {
                    mSubViews.get(position).refreshEpisodes();
                }
            }
        });

        mTabLayout = findViewById(R.id.episodes_tab_layout);

        mFreeDescView = (TextView) findViewById(R.id.free_desc_view);

        mCloseImageView = findViewById(R.id.episode_all_close_view);
        mCloseImageView.setOnClickListener(this);

        // Replaced with a fresh list here, so getEpisodeNum and selectPlayingEpisodeTab never see
        // null before setEpisodes runs.
        mEpisodes = new ArrayList<>();

        mMultiTabDelegate = new VideoEpisodeMultiTabDelegate(this);

    }

    /**
     * 判断当前是否显示 和 是否包含选集数据
     */
    public boolean hasEpisodes() {
        // Returns false while the panel is hidden, even when episodes are loaded.
        return this.getVisibility() == View.VISIBLE
                && mEpisodes != null && mEpisodes.size() > 0;
    }


    /**
     * 刷新所有的子view
     */
    public void refreshSubViews() {
        // Refreshes nothing while the panel is not visible or has no episodes.
        if (hasEpisodes() && mViewPager != null) {
            for (VideoEpisodeListBaseSubView subView : mSubViews) {
                subView.refreshEpisodes();
            }
        }
    }

    /**
     * A null list leaves the panel unchanged and hidden; an empty list still shows it, with no
     * pages.
     */
    public void showEpisodes(int vodType, List<VideoEpisode> episodes) {
        if (episodes == null) {
            return;
        }

        this.applyPageStyle();

        this.startAnimation(mShowAnimation);
        // Made visible at once so the show animation is seen; onAnimationEnd sets VISIBLE again.
        this.setVisibility(VISIBLE);
        this.setEpisodes(vodType, episodes);

        // Delayed so the pages and tabs set above can be laid out before scrolling.
        this.postDelayed(this::scrollToPlayingEpisodeIfNeeded, 100L);
    }

    /**
     * 显示本排序EpisodesTabTitle和选集ViewPage
     */
    public void showContent() {
        // 当只有一组的时候，toolbar不显示多组标题
        if (mTitles.size() > 1) {
            mTabLayout.setVisibility(View.VISIBLE);
        } else {
            mTabLayout.setVisibility(View.GONE);
        }

        if (mFreeDescView != null) {
            // The free description reappears only when it has text, since setFreeDesc can hide it.
            if (mFreeDescView.getText().length() > 0) {
                mFreeDescView.setVisibility(View.VISIBLE);
            } else {
                mFreeDescView.setVisibility(View.GONE);
            }
        }

        mViewPager.setVisibility(View.VISIBLE);
    }


    /**
     * 当选集View显示之后，UI变化定位到当前播放的选项
     */
    public final void selectPlayingEpisodeTab() {

        // Uses the first episode marked playing, or index 0 when none is.
        int currentPlayingIndex = 0;
        for (int i = 0; i < mEpisodes.size(); ++i) {
            if (mEpisodes.get(i).isPlaying()) {
                currentPlayingIndex = i;
                break;
            }
        }

        // Example: a playing index of 250 gives page 2, the third tab, which covers indexes 200 to
        // 249.
        int pageIndex = currentPlayingIndex / DEFAULT_PAGE_SIZE;
        // The tab layout may have fewer tabs than pages, for example when a single page hides the
        // tabs, so the tab is set only when it exists.
        if (pageIndex < mTabLayout.getTabCount()) {
            mTabLayout.setCurrentTab(pageIndex);
        }

        // May create a sub view if that page has none cached.
        final VideoEpisodeListBaseSubView subView = getOrCreateSubView(pageIndex);
        subView.scrollToPlayingEpisode();
    }

    /**
     * 设置选集数据，按每页100集分页
     */
    public void setEpisodes(int vodType, List<VideoEpisode> episodes) {
        // A null list keeps the previous episodes but still rebuilds titles and pages from them.
        if (episodes != null) {
            this.mEpisodes.clear();
            this.mEpisodes.addAll(episodes);
        }

        // 如果竖版样式类型切换，则需重新创建VideoEpisodeListBaseSubView的实例
        final boolean lastUseVerticalCoverStyleValue = mIsUseCoverStyle;
        mIsUseCoverStyle = VideoEpisode.isUseCoverStyle(vodType, episodes);
        if (lastUseVerticalCoverStyleValue != mIsUseCoverStyle) {
            // Cached sub views of the old style are dropped so getOrCreateSubView builds the new
            // type.
            mSubViews.clear();
        }

        this.mTitles.clear();

        int episodeCount = this.mEpisodes.size();
        // 按页添加分页标题
        int pageCount = episodeCount / DEFAULT_PAGE_SIZE;
        // The loop runs one step past the full pages to catch a partial page. Example: 250
        // episodes give pageCount 2 and pages 0–99, 100–199 and 200–249; 200 episodes give a third
        // pass with start equal to end, which breaks, so there are two pages. With 0 episodes
        // there are no pages.
        for (int pageIndex = 0; pageIndex <= pageCount; pageIndex++) {
            int startEpisodeIndex = pageIndex * DEFAULT_PAGE_SIZE;
            int endEpisodeIndex = startEpisodeIndex + DEFAULT_PAGE_SIZE;
            if (endEpisodeIndex > episodeCount) {
                endEpisodeIndex = episodeCount;
            }

            // 剩余数据为0则直接退出添加分页列表
            if (startEpisodeIndex == endEpisodeIndex) {
                break;
            }

            final VideoEpisodeListBaseSubView subView = getOrCreateSubView(pageIndex);
            subView.setVodType(vodType);
            subView.setEpisodeListInnerAdViewProvider(mInnerAdViewProvider);

            subView.setEpisodeData(mEpisodes.subList(startEpisodeIndex, endEpisodeIndex));

            int startNum = getEpisodeNum(startEpisodeIndex);
            // Uses the last index in the page, since endEpisodeIndex is exclusive.
            int endNum = getEpisodeNum(endEpisodeIndex - 1);
            // 集号过大时改用序号作为分页标题
            if (startNum > 999999 || endNum > 999999){
                // Falls back to 1-based positions, for example "101-200集" for the second page.
                mTitles.add((startEpisodeIndex + 1) + "-" + endEpisodeIndex + "集");
            }else {
                mTitles.add(startNum + "-" + endNum + "集");
            }
        }

        // Trims sub views left from a longer list; going from 250 to 150 episodes keeps 2 of the 3
        // views.
        mSubViews.subList(mTitles.size(), mSubViews.size()).clear();
        mPageAdapter.notifyDataSetChanged();

        // 当Tab多于一个时才显示
        if (mTitles.size() > 1) {
            mTabLayout.setVisibility(View.VISIBLE);
            // Tabs are tied to the pager only when there is more than one page.
            mTabLayout.setViewPager(mViewPager);
        } else {
            mTabLayout.setVisibility(View.GONE);
        }

        mMultiTabDelegate.renderMultiEpisodeData();
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // Tells the hide and show animations apart by identity, since both use this listener.
        if (animation == mHideAnimation) {
            this.setVisibility(View.GONE);
            if (mEpisodeListShowListener != null) {
                mEpisodeListShowListener.onLockChanged(false);
            }
        } else if (animation == mShowAnimation) {
            this.setVisibility(View.VISIBLE);
            if (mEpisodeListShowListener != null) {
                mEpisodeListShowListener.onVisibilityChanged(false);
            }
        }
        // Clears the finished animation from the view.
        this.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    public void setEpisodeListInnerAdViewProvider(EpisodeListAdViewController episodeListInnerAdViewProvider) {
        mInnerAdViewProvider = episodeListInnerAdViewProvider;
    }

    /**
     * An empty or null description only hides the view and leaves its old text in place.
     */
    public void setFreeDesc(String freeDesc) {
        if (mFreeDescView == null) return;
        if (TextUtils.isEmpty(freeDesc)) {
            mFreeDescView.setVisibility(View.GONE);
        } else {
            mFreeDescView.setVisibility(View.VISIBLE);
            mFreeDescView.setText(freeDesc);
        }
    }

    public void setOnEpisodeItemClickListener(BaseVideoDetailEpisodesAdapter.OnEpisodeItemClickListener listener) {
        mEpisodeItemClickListener = listener;
    }

    public void setOnEpisodeListShowListener(VisibilityLockListener listener) {
        this.mEpisodeListShowListener = listener;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.episode_all_close_view) {
            this.hideWithAnimation();
        }

        // Click tracking runs for every click, not only the close button.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 记录点击时间后转发给外部监听
     */
    @Override
    public void onEpisodeItemClick(VideoEpisode episode) {

        // A click is neither stamped nor forwarded when no listener is set; a null episode is
        // forwarded without a time.
        if (mEpisodeItemClickListener != null) {
            if (episode != null) {
                episode.userClickTime = System.currentTimeMillis();
            }
            mEpisodeItemClickListener.onEpisodeItemClick(episode);
        }
    }

}
