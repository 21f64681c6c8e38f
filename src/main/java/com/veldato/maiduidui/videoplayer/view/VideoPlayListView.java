/*
 * Implements the slide-in episode panel of the video player. showEpisodeList picks the page style,
 * plays the slide-in animation, splits the episodes into pages of 100, each held by a
 * VideoPlayListSubView inside a ViewPager with a tab strip, and loads the optional multi-episode
 * tabs. When a non-main tab is selected, the pager is swapped for a resource list fed by the
 * MultiEpisodeTabProvider. Every hide path goes through hideWithAnimation, which is throttled and
 * reports the region change to the option listener; the view is set GONE only when the slide-out
 * animation ends. Episode and resource clicks are forwarded to injected listeners and then close
 * the panel.
 */
package com.veldato.maiduidui.videoplayer.view;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.libs.repository.model.MultiEpisodeTabModel;
import com.veldato.maiduidui.libs.repository.model.MultiEpisodeTabResourceModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.videoplayer.R;
import com.veldato.maiduidui.videoplayer.adapter.VideoPlayListPagerAdapter;
import com.veldato.maiduidui.videoplayer.bean.MultiEpisodeTabItem;

import app.callback2.BitrateOptionListener;
import app.callback2.EpisodeClickListener;
import app.callback2.EpisodeListAdViewController;
import app.callback2.EpisodeTabListener;
import app.callback2.IndexListener;
import app.callback2.MultiEpisodeTabProvider;
import app.callback2.VisibilityLockListener;
import app.common2.DensityUtils;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.NumberUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 播放列表面板
 * </pre>
 */
public class VideoPlayListView extends FrameLayout implements View.OnClickListener, Animation.AnimationListener, EpisodeClickListener {
    public VisibilityLockListener episodeListShowListener;
    public EpisodeClickListener playListItemClickListener;

    public ViewPager episodesViewPager;
    public VideoPlayListPagerAdapter pagerAdapter;
    public List<String> tabTitles;
    /**
     * The pager adapter receives these list instances in initViews, so pages and titles are
     * changed in place before calling notifyDataSetChanged.
     */
    public List<VideoPlayListSubView> subViews;
    public SlidingTabLayout tabLayout;
    public Animation slideInRightAnim, slideOutRightAnim, slideInBottomAnim, slideOutBottomAnim;
    public List<VideoEpisode> episodes;
    public boolean showEpisodeSection = true;

    /**
     * Decides which class getOrCreateSubView creates; when it changes, subViews is cleared so no
     * page of the old class is reused.
     */
    public boolean useCoverStyle = false;
    public int videoType = 0;
    public int videoOrientation = Configuration.ORIENTATION_UNDEFINED;
    /**
     * A single pool shared by every page, so item views scrolled off one page can be reused on
     * another.
     */
    public final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    public LinearLayout containerLayout;

    public BitrateOptionListener optionViewListener;

    public MultiEpisodeTabViewGroup multiEpisodeTabView;
    public VideoFullMultiEpisodeResourceListView resourceListView;
    public FrameLayout adContainer;

    public MultiEpisodeTabProvider multiEpisodeTabProvider;

    public EpisodeListAdViewController innerAdViewProvider;

    public EpisodeTabListener multiEpisodeTabListener;

    /**
     * A local copy of the provider's resources, refilled by each loadMultiEpisodeTabs and shown
     * when a non-main tab is selected.
     */
    public List<MultiEpisodeTabResourceModel> resourceModels = new ArrayList<>();

    public final IndexListener tabSwitchListener = new IndexListener() {
        @Override
        public void onIndexChanged(int index) {
            // The index from the option listener is passed on as the player intention for
            // hideWithAnimation.
            VideoPlayListView.this.hideWithAnimation(index);
        }
    };

    public VideoPlayListView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public VideoPlayListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VideoPlayListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.video_play_list_view, this);
        slideInRightAnim = AnimationUtils.loadAnimation(getContext(), R.anim.player_slide_in_from_right);
        slideInRightAnim.setAnimationListener(this);
        slideOutRightAnim = AnimationUtils.loadAnimation(getContext(), R.anim.player_slide_out_to_right);
        slideOutRightAnim.setAnimationListener(this);
        slideInBottomAnim = AnimationUtils.loadAnimation(getContext(), R.anim.player_slide_in_from_bottom);
        slideInBottomAnim.setAnimationListener(this);
        slideOutBottomAnim = AnimationUtils.loadAnimation(getContext(), R.anim.player_slide_out_to_bottom);
        slideOutBottomAnim.setAnimationListener(this);
        containerLayout = findViewById(R.id.container_layout);
        episodes = new ArrayList<>();
        tabTitles = new ArrayList<>();
        subViews = new ArrayList<>();
        // Allows up to 1000 spare holders of view type 0 in the shared pool, so moving between
        // 100-episode pages can reuse them.
        recycledViewPool.setMaxRecycledViews(0, 1000);
        setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A click on the panel itself hides it with intention 1, the same as hide().
                hide();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        episodesViewPager = findViewById(R.id.episodes_viewpager);

        multiEpisodeTabView = findViewById(R.id.multi_episode_tab_view);
        multiEpisodeTabView.setOnlyDarkStyle(true);
        multiEpisodeTabView.setOnTabItemClickListener(this::onTabItemClicked);

        resourceListView = findViewById(R.id.multi_episode_resource_recyclerview);
        pagerAdapter = new VideoPlayListPagerAdapter(tabTitles, subViews);
        episodesViewPager.setAdapter(pagerAdapter);

        tabLayout = findViewById(R.id.episodes_tab_layout);
        episodesViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // On each page change, the newly selected page refreshes its items; out-of-range
                // indexes are skipped.
                if(NumberUtils2.isValidIndex(i, subViews)) {
                    subViews.get(i).refreshAdapter();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        adContainer = findViewById(R.id.flAdContainer);
    }

    public final void bindResourceListeners() {
        // Bound from loadMultiEpisodeTabs only when tabs exist, and it runs again on each such
        // load.
        resourceListView.setOnResourceItemClickListener(this::onResourceClicked);
        resourceListView.setOnResourceShowListener(this::onResourceShown);
        resourceListView.setSelectionProvider(this::isResourceSelected);
    }

    public void hide() {
        // Every plain close uses intention 1; other values come through tabSwitchListener.
        hideWithAnimation(1);
    }

    public boolean isSubEpisodeTabSelected() {
        MultiEpisodeTabItem selected = getSelectedMultiEpisodeTab();
        // Is false when there is no tab view, nothing is selected, or the main episode tab is
        // selected.
        return selected != null && !selected.isMainEpisode();
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The out animations set the view GONE only when they finish, so the slide stays visible
        // while it plays; the in animations set VISIBLE and report it to the listener.
        if (animation == slideOutRightAnim || animation == slideOutBottomAnim) {
            setVisibility(GONE);
            if (episodeListShowListener != null) episodeListShowListener.onLockChanged(true);
        }
        else if(animation == slideInRightAnim || animation == slideInBottomAnim) {
            setVisibility(VISIBLE);
            if (episodeListShowListener != null) episodeListShowListener.onVisibilityChanged(true);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        v.getId();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onPlayListItemClick(VideoEpisode episode) {
        if (playListItemClickListener != null) {
            // The panel closes only when a listener took the click; without one, the click does
            // nothing.
            playListItemClickListener.onPlayListItemClick(episode);
            hide();
        }
    }

    public final void onTabItemClicked(@NonNull MultiEpisodeTabItem item, int position) {
        // Selection and content are updated before the null-listener check, so the panel switches
        // views even when nobody is listening.
        multiEpisodeTabView.setSelectedPosition(position);
        updateResourceVisibility();
        if (multiEpisodeTabListener == null) return;
        // The main tab, or a tab with id 0, goes to onEpisodeListClosed; any other tab passes its
        // id to onEpisodeTimeUpdate.
        if (item.isMainEpisode() || item.getTabId() == 0) {
            multiEpisodeTabListener.onEpisodeListClosed();
        } else {
            multiEpisodeTabListener.onEpisodeTimeUpdate(item.getTabId());
        }
    }

    public final void onResourceClicked(@Nullable MultiEpisodeTabResourceModel resource) {
        MultiEpisodeTabResourceModel current = multiEpisodeTabProvider.getSelectedResource();
        // Tapping the resource that is already selected (same uuid) does nothing and leaves the
        // panel open.
        if (current != null && resource != null && TextUtils.equals(resource.getUuid(), current.getUuid())) {
            return;
        }
        if(multiEpisodeTabListener != null) {
            multiEpisodeTabListener.onEpisodeTabSelected(resource);
        }
        // The resource list and every page are redrawn so their selection markers reflect the new
        // choice before the panel hides.
        resourceListView.notifyAdapterChanged();
        // 刷新子选集界面
        if(subViews != null && !subViews.isEmpty()) {
            for(VideoPlayListSubView subView : subViews) {
                subView.refreshAdapter();
            }
        }
        hide();
    }

    private void onResourceShown(List<MultiEpisodeTabResourceModel> resources, int position, int total) {
        if (multiEpisodeTabListener != null) {
            multiEpisodeTabListener.onEpisodeListLoaded(resources, position, total);
        }
    }

    private boolean isResourceSelected(MultiEpisodeTabResourceModel resource) {
        if (multiEpisodeTabProvider == null) return false;
        if (resource == null || resource.getUuid() == null) return false;
        // A resource shows as selected only when the provider's current tab id is non-zero, equals
        // its tab id, and the resource's uuid matches the selected resource's uuid; any null along
        // the way gives false.
        long tabId = multiEpisodeTabProvider.getCurrentTabId();
        if(tabId == 0 || tabId != multiEpisodeTabProvider.getTabId()) {
            return false;
        }
        MultiEpisodeTabResourceModel selectResource = multiEpisodeTabProvider.getSelectedResource();
        if(selectResource != null) {
            return TextUtils.equals(resource.getUuid(), selectResource.getUuid());
        }
        return false;
    }

    public void setMultiEpisodeTabProvider(MultiEpisodeTabProvider multiEpisodeTabProvider) {
        this.multiEpisodeTabProvider = multiEpisodeTabProvider;
        if(resourceListView != null) {
            resourceListView.setResourceProvider(multiEpisodeTabProvider);
        }
        if(multiEpisodeTabView == null) return;
        // Tabs reload at once only while the panel is visible; otherwise the next showEpisodeList
        // loads them.
        if(getVisibility() == VISIBLE) {
            loadMultiEpisodeTabs();
        }
    }

    private MultiEpisodeTabItem getSelectedMultiEpisodeTab() {
        if (multiEpisodeTabView == null) return null;
        return multiEpisodeTabView.getSelectedItem();
    }


    private void scrollToPlayingIfNeeded() {
        // Only when the main tab or no tab is selected does the pager jump to the playing episode;
        // a sub-tab shows the resource list instead.
        if (!isSubEpisodeTabSelected()) {
            selectPlayingPage();
        }
    }

    public final void updateResourceVisibility() {
        MultiEpisodeTabItem selected = getSelectedMultiEpisodeTab();
        // No selection or the main tab shows the episode pager; any other tab hides it and shows
        // resourceModels.
        if (selected == null || selected.isMainEpisode()) {
            resourceListView.setVisibility(GONE);
            showPagerAndTabs();
        } else {
            hideTabsAndPager();
            resourceListView.setVisibility(VISIBLE);
            resourceListView.setResources(resourceModels);
        }
    }

    public final int getEpisodeNum(int index) {
        // Returns -1 for an out-of-range index or a null entry, otherwise the episode's own
        // number.
        if (!NumberUtils2.isValidIndex(index, episodes)) return -1;
        VideoEpisode episode = episodes.get(index);
        if (episode == null) return -1;
        return episode.getNum();
    }

    @NonNull
    public final VideoPlayListSubView getOrCreateSubView(int position) {
        // An existing page is reused by index; otherwise a new one is appended at the end, so
        // callers ask for positions in order from 0.
        if (position >= 0 && position < subViews.size()) {
            return subViews.get(position);
        }
        VideoPlayListSubView view;
        if (useCoverStyle) {
            view = new VideoPlayListCoverStyleView(getContext());
        } else {
            view = new VideoPlayListSubView(getContext());
        }
        view.setOnEpisodeItemClickListener(this);
        // The ad controller is handed over only at creation, so pages created before
        // setEpisodeListInnerAdViewProvider keep the provider they had then.
        view.setEpisodeListInnerAdViewProvider(innerAdViewProvider);
        subViews.add(view);
        return view;
    }

    public void setVideoOrientation(int videoOrientation) {
        this.videoOrientation = videoOrientation;
        if (videoOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape uses full width and a 400dp-high panel, which fits the slide-in from the
            // bottom; portrait uses wrap-content width and full height for the slide-in from the
            // right.
            containerLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            containerLayout.getLayoutParams().height = DensityUtils.dp2px(getContext(), 400f);
        } else if (videoOrientation == Configuration.ORIENTATION_PORTRAIT) {
            containerLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            containerLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            // Any other orientation hides the panel at once without animation, and reports a
            // region change only if it had been visible.
            int lastVisibility = getVisibility();
            setVisibility(GONE);
            if (lastVisibility == VISIBLE) {
                if (optionViewListener != null) {
                    optionViewListener.onRegionChange(3, 1, null);
                }
            }
        }
        // This covers only pages that already exist, since every index is below subViews.size();
        // it also re-applies each page's column layout.
        for (int i = 0; i < subViews.size(); i++) {
            getOrCreateSubView(i).setVideoOrientation(videoOrientation);
        }
    }

    public void setOnVideoPlayListListener(EpisodeClickListener playListener) {
        playListItemClickListener = playListener;
    }

    public void setVideoOptionViewListener(BitrateOptionListener optionViewListener) {
        this.optionViewListener = optionViewListener;
    }

    public void setOnMultiEpisodeTabListener(EpisodeTabListener listener) {
        this.multiEpisodeTabListener = listener;
    }

    public void setOnEpisodeListShowListener(VisibilityLockListener episodeListShowListener) {
        this.episodeListShowListener = episodeListShowListener;
    }

    public void setEpisodeListInnerAdViewProvider(EpisodeListAdViewController innerAdViewProvider) {
        this.innerAdViewProvider = innerAdViewProvider;
    }

    public void setShowEpisodeSection(boolean showEpisodeSection) {
        this.showEpisodeSection = showEpisodeSection;
    }

    public void showEpisodeList(int videoType, @Nullable List<VideoEpisode> episodes) {
        if (episodes == null) return;
        this.videoType = videoType;
        boolean newStyle = VideoEpisode.isUseCoverStyle(videoType, episodes);
        // A style change discards the cached pages, so buildPages creates new ones of the right
        // class.
        if (useCoverStyle != newStyle) {
            useCoverStyle = newStyle;
            subViews.clear();
        }
        // Stops any running slide on the panel and its container before the slide-in starts, so an
        // unfinished slide-out cannot hide the panel again.
        containerLayout.clearAnimation();
        clearAnimation();

        if (useCoverStyle) {
            containerLayout.setMinimumWidth(DisplayUtils.dpToPx(getContext(), 320.0F));
        } else {
            containerLayout.setMinimumWidth(DisplayUtils.dpToPx(getContext(), 346.0F));
        }
        if (videoOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            startAnimation(slideInBottomAnim);
        } else {
            startAnimation(slideInRightAnim);
        }
        // The panel is made visible immediately, so the slide-in plays on a visible view and the
        // tab load below sees VISIBLE.
        setVisibility(VISIBLE);

        buildPages(videoType, episodes);
        loadMultiEpisodeTabs();
        // Delayed by 100ms so the scroll runs after the pages and tabs built above have been laid
        // out.
        postDelayed(this::scrollToPlayingIfNeeded, 100L);

        if (optionViewListener == null) return;
        optionViewListener.onAdContainerReady(3, adContainer, null, tabSwitchListener);
    }

    public void hideWithAnimation(int playerIntention) {
        // Calls within 500ms of the last allowed call under this class name are dropped, including
        // repeated taps while a slide-out is running.
        if (!ClickThrottle.isActionAllowed(getClass().getName(), 500L)) {
            return;
        }
        // The option listener is told only when the panel was visible; the view itself becomes
        // GONE in onAnimationEnd.
        if (getVisibility() == VISIBLE) {
            clearAnimation();
            if (videoOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                startAnimation(slideOutBottomAnim);
            } else {
                startAnimation(slideOutRightAnim);
            }
            if (optionViewListener != null) {
                optionViewListener.onRegionChange(3, playerIntention, null);
            }
        }
    }

    public final void selectPlayingPage() {
        int playingIndex = -1;
        for (int i = 0; i < episodes.size(); i++) {
            if (episodes.get(i).isPlaying()) {
                playingIndex = i;
                break;
            }
        }
        // 每页 100 集
        int targetTab = showEpisodeSection ? playingIndex / 100 : 0;
        if (targetTab < tabLayout.getTabCount()) {
            tabLayout.setCurrentTab(targetTab);
        }
        // The sub view then scrolls only if it finds a playing episode at an index above 0.
        VideoPlayListSubView subView = getOrCreateSubView(targetTab);
        subView.scrollToPlayingEpisode();
    }

    public final void hideTabsAndPager() {
        tabLayout.setVisibility(GONE);
        episodesViewPager.setVisibility(GONE);
    }

    public final void showDefaultContent() {
        // Also empties the resource list, so a later sub-tab does not show stale resources before
        // the next load.
        multiEpisodeTabView.setVisibility(GONE);
        resourceListView.setVisibility(GONE);
        resourceListView.clearResources();
        showPagerAndTabs();
    }

    public final void showPagerAndTabs() {
        // The tab strip is shown only when there is more than one page.
        if (tabTitles.size() > 1) {
            tabLayout.setVisibility(VISIBLE);
        } else {
            tabLayout.setVisibility(GONE);
        }
        episodesViewPager.setVisibility(VISIBLE);
    }

    public void loadMultiEpisodeTabs() {
        if (multiEpisodeTabView == null) return;

        List<MultiEpisodeTabModel> tabList = null;
        long selectedTabId = 0;
        List<MultiEpisodeTabResourceModel> resources = null;
        if (multiEpisodeTabProvider != null) {
            tabList = multiEpisodeTabProvider.getTabs();
            selectedTabId = multiEpisodeTabProvider.getCurrentTabId();
            resources = multiEpisodeTabProvider.getResources();
        }

        // The copy is cleared first so that a provider without resources leaves an empty list, not
        // the previous one.
        resourceModels.clear();
        if (resources != null) {
            resourceModels.addAll(resources);
        }

        // With no provider, or an empty tab list, the tab bar is hidden and only the episode pager
        // is shown.
        boolean invalid = tabList == null || tabList.isEmpty();
        if (invalid) {
            showDefaultContent();
            return;
        }

        bindResourceListeners();
        List<MultiEpisodeTabItem> items = MultiEpisodeTabViewGroup.createTabItems(getContext(), tabList);
        multiEpisodeTabView.setTabs(items);

        // 定位到目标选中的选集下
        if(selectedTabId != 0) {
            // Only a non-main tab whose id equals the provider's current id is selected; if none
            // matches, the selection is whatever setTabs left.
            for (int i = 0; i < items.size(); i++) {
                MultiEpisodeTabItem item = items.get(i);
                if (!item.isMainEpisode() && item.getTabId() == selectedTabId) {
                    multiEpisodeTabView.setSelectedPosition(i);
                    break;
                }
            }
        }

        multiEpisodeTabView.setVisibility(VISIBLE);
        updateResourceVisibility();
    }

    public void buildPages(int videoType, @Nullable List<VideoEpisode> episodes) {
        if (episodes == null) return;

        this.videoType = videoType;
        this.episodes.clear();
        this.episodes.addAll(episodes);
        tabTitles.clear();
        if (showEpisodeSection) {
            // 每页 100 集分段
            int totalSize = this.episodes.size();
            // For 250 episodes maxIndex is 2, giving pages 0–99, 100–199 and 200–249; for exactly
            // 200, the third pass has start == end and the loop breaks.
            int maxIndex = totalSize / 100;
            for (int i = 0; i <= maxIndex; i++) {
                int startPoint = i * 100;
                int endPoint = startPoint + 100;
                if (endPoint > totalSize) endPoint = totalSize;
                if (startPoint == endPoint) break;
                VideoPlayListSubView view = getOrCreateSubView(i);
                // Only the paged branch attaches the shared view pool; the single-page branch
                // below does not.
                view.setRecycledViewPool(recycledViewPool);
                view.setEpisodes(videoType, this.episodes.subList(startPoint, endPoint));
                int episodeNumFrom = getEpisodeNum(startPoint);
                int episodeNumEnd = getEpisodeNum(endPoint - 1);
                // Titles use the episodes' own numbers, such as "101-200集", if both are at most
                // 999999; otherwise they fall back to positions, start + 1 to end.
                if (episodeNumFrom <= 999999 && episodeNumEnd <= 999999) {
                    tabTitles.add(episodeNumFrom + "-" + episodeNumEnd + "集");
                } else {
                    tabTitles.add((startPoint + 1) + "-" + endPoint + "集");
                }
            }
        } else {
            // With paging off, a non-empty list goes into one page titled from 1 to the episode
            // count.
            if (this.episodes != null && !this.episodes.isEmpty()) {
                VideoPlayListSubView view = getOrCreateSubView(0);
                view.setEpisodes(videoType, this.episodes);
                tabTitles.add("1-" + this.episodes.size() + "集");
            }
        }

        // Pages beyond the new count stay in subViews, since this method never removes any.
        pagerAdapter.notifyDataSetChanged();
        if (tabTitles.size() > 1) {
            tabLayout.setVisibility(VISIBLE);
            // The strip is linked to the pager only when it has more than one page to switch
            // between.
            tabLayout.setViewPager(episodesViewPager);
        } else {
            tabLayout.setVisibility(GONE);
        }
    }
}
