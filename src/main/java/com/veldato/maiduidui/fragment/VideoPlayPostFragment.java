/*
 * Shows a video's detail list in a RecyclerView with a comment section, a bottom comment-entry bar
 * and a sticky comment-tab bar that appears once the comment title row scrolls above the list top.
 * One VideoPlayDataWrapper holds the rows: the adapter is built from its list, and the
 * CommentTabController receives the same wrapper along with this fragment. The public notify
 * methods update the adapter in one of three ways: a full refresh, a single row, or a DiffUtil
 * pass limited to the comment section. Scrolling triggers item-show logging and recomputes the
 * sticky bar. Choosing a sticky tab locks the bar visible until unlockStickyTabVisibility is
 * called. Loading waits for an idle main queue and is retried under a throttle while no comments
 * are loaded.
 */
package com.veldato.maiduidui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import playback.NetworkUtils;

import com.google.android.material.tabs.TabLayout;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.adapter.VideoHorizontalPostAdapter;
import com.veldato.maiduidui.adapter.VideoPlayDetailAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.model.GetVodPostItemModel;
import com.veldato.maiduidui.log.VideoPlayActivityLog;
import com.veldato.maiduidui.model.VideoPlayDataWrapper;
import com.veldato.maiduidui.model.VideoPlayDetailInfo;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.view.vod.VodTabErrorDataView;

import app.event.FollowEvent;
import app.event2.LoginEvent;

import java.util.List;

import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.EventBusHelper;
import app.util5.SvgaImageCache;

import app.common.toast.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import theme.ColorResolver;

import app.account.CommentTabController;

import app.common.CommentTabHelper;

public class VideoPlayPostFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2 {
    public LinearLayoutManager linearLayoutManager;
    /**
     * Read only at the end of initView, so it must be set before the view is created to show the
     * empty view on creation; later empty-view checks run through notifyDataSetChanged regardless
     * of this flag.
     */
    private boolean showNoneView = false;
    private View rootView;
    private VodTabErrorDataView tabErrorDataView;
    private VideoPlayActivity activity;
    public PullToRefreshRecyclerView pull;
    public RecyclerView recyclerView;
    public VideoPlayDetailAdapter videoPlayDetailAdapter;
    /**
     * Shared with the adapter and the controller; each change this fragment makes to it through
     * refresh or replace is followed by an adapter notification.
     */
    private VideoPlayDataWrapper videoPlayDataWrapper = new VideoPlayDataWrapper(1);
    /**
     * Saved so notifyCommentSectionChanged can remove the animator during a diff update and put
     * the original one back afterwards.
     */
    private RecyclerView.ItemAnimator defItemAnimator;
    private LinearLayout commentEditLayout;
    private ImageView commentEditTopBg;
    private ImageView imgUserLogo;
    private TextView textSendPost;
    private LinearLayout stickyTabBarLayout;
    private TabLayout stickyTabLayout;
    private CommentTabController controller;
    /**
     * False until the first sync, so the first call always applies visibility and padding even
     * though isCommentEditBarVisible already starts as true.
     */
    private boolean hasAppliedCommentEditBarVisibility = false;
    private boolean isCommentEditBarVisible = true;
    /**
     * The tab tag carries the Integer tab type. Visibility is locked before switching so the bar
     * stays on screen while the switch changes content and scroll position. The sticky bar passes
     * true to switchTab, while the in-list type click passes false.
     */
    private final TabLayout.OnTabSelectedListener stickyTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            CommentTabHelper.updateTabSelection(tab, true);
            Object tag = tab.getTag();
            if (tag instanceof Integer && controller != null) {
                lockStickyTabVisibility();
                controller.switchTab((Integer) tag, true);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            CommentTabHelper.updateTabSelection(tab, false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            CommentTabHelper.updateTabSelection(tab, true);
        }
    };
    /**
     * Mirrors the sticky bar's visibility so updateStickyTabBarVisibility calls setVisibility only
     * when the computed state changes.
     */
    private boolean isStickyTabVisible = false;
    /**
     * While true and the wrapper reports leading content, the bar is forced visible whatever the
     * scroll position.
     */
    private boolean stickyTabVisibilityLocked = false;
    public VideoPlayActivityLog activityLog;
    /**
     * Becomes true only after the first load that found a network, so toInitDataImpl keeps
     * retrying the first load when offline.
     */
    private boolean isInitData = false;
    /**
     * Loads the clicked post by uuid in the activity's horizontal post controller and attaches the
     * activity's play listener; it does nothing if the item, its post info, the activity or that
     * controller is null.
     */
    private VideoHorizontalPostAdapter.PostItemListener videoHorizontalPostClickListener = new VideoHorizontalPostAdapter.PostItemListener() {
        @Override
        public void onPostItemClick(GetVodPostItemModel itemModel) {
            if (itemModel != null && itemModel.getPostInfo() != null && activity != null && activity.videoHorizontalPostController != null) {
                activity.videoHorizontalPostController.loadPost(itemModel.getPostInfo().getUuid());
                activity.videoHorizontalPostController.getPostFragment().setClickPostVideoPlayListener(activity.clickPostVideoPlayListener);
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a VideoPlayActivity; any other host throws ClassCastException here.
        activity = (VideoPlayActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_video_play_post, container, false);
        initView(rootView);
        return rootView;
    }


    /**
     * Order matters: the sticky views are found before theming and raising them, the adapter
     * exists before the controller is created, and the edit bar is synced only after
     * controller.onCreate. EventBus registration here is balanced by the unregister in onDestroy,
     * not onDestroyView.
     */
    private void initView(View rootView) {
        activityLog = new VideoPlayActivityLog(activity);
        commentEditLayout = rootView.findViewById(R.id.layout_comment_edit);
        commentEditTopBg = rootView.findViewById(R.id.view_comment_edit_top_bg);
        imgUserLogo = rootView.findViewById(R.id.img_user_logo);
        textSendPost = rootView.findViewById(R.id.text_send_post);
        stickyTabBarLayout = rootView.findViewById(R.id.layout_sticky_tab_bar);
        stickyTabLayout = rootView.findViewById(R.id.sticky_tab_layout);
        applyStickyTabTheme();
        keepStickyTabOnTop();
        pull = rootView.findViewById(R.id.detail_recyclerview);
        // Pull-to-refresh is disabled here, so onRefresh is reached only if the mode is changed
        // later.
        pull.setMode(PullToRefreshBase.Mode.DISABLED);
        recyclerView = pull.getRefreshableView();
        recyclerView.setHasFixedSize(true);
        // Captured before any diff update removes the animator.
        defItemAnimator = recyclerView.getItemAnimator();
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        videoPlayDetailAdapter = new VideoPlayDetailAdapter(activity, videoPlayDataWrapper.getVideoPlayDataList(), activityLog);
        recyclerView.setAdapter(videoPlayDetailAdapter);
        pull.setOnRefreshListener(this);
        videoPlayDetailAdapter.setVideoHorizontalPostClickListener(videoHorizontalPostClickListener);
        videoPlayDetailAdapter.setOnCommentTypeClickListener(new VideoPlayDetailAdapter.CommentTypeClickListener() {
            @Override
            public void onCommentTypeClick(int tabType) {
                if (controller != null) {
                    controller.switchTab(tabType, false);
                }
            }
        });
        // The controller gets this fragment and the same wrapper the adapter reads.
        controller = new CommentTabController(activity, this, videoPlayDataWrapper);
        controller.onCreate(null);
        syncCommentEditBarVisibility();
        textSendPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comments opened from the bottom bar are never member posts and use the
                // activity's vod uuid as the theme uuid.
                showVideoCommentEditView(textSendPost, false, activity.getVodUuid());
            }
        });
        EventBusHelper.register(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll callback, so show-logging and the sticky bar state follow
                // each movement of the list.
                saveItemShowLog();
                updateStickyTabBarVisibility();
            }

            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        //判断是否显示空数据页面
        if (showNoneView) {
            showNoneView();
        }
    }

    /**
     * Loads the session head image when logged in; otherwise it sets the bundled default logo so a
     * previous user's avatar does not remain after logout.
     */
    private void refreshUserLogo() {
        if (UserSession.isLoggedIn()) {
            SvgaImageCache.getInstance().loadDefaultLogo(context, imgUserLogo, UserSession.getHeadUrl());
        } else {
            imgUserLogo.setImageResource(R.drawable.default_logo);
        }
    }

    /**
     * Reports the visible position range to activityLog, passing the controller's logger as the
     * listener or null when there is no controller. The layout manager returns -1
     * (RecyclerView.NO_POSITION) when nothing is visible, and in that case nothing is reported.
     */
    private void saveItemShowLog(){
        if (videoPlayDataWrapper == null || activity == null) {
            return;
        }
        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
        if (firstVisibleItem < 0 || lastVisibleItem < 0) {
            return;
        }
        List<VideoPlayDetailInfo> videoPlayDetailInfos = videoPlayDataWrapper.getVideoPlayDataList();
        if (videoPlayDetailInfos == null || videoPlayDetailInfos.size() <= 0) {
            return;
        }
        VideoPlayActivityLog.ItemShowListener itemShowListener = controller != null ? controller.getLogger() : null;
        activityLog.reportItemsShow(videoPlayDetailInfos,firstVisibleItem,lastVisibleItem,activity.getVodUuid(),itemShowListener);
    }

    /**
     * Reloads data and the avatar after login, whatever the value of isInitData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginEvent(LoginEvent event) {
        initData();
    }

    /**
     * The first call returns early without setting isInitData when there is no network, so a later
     * call tries again. A successful first load calls the throttle only to record its timestamp
     * and ignores the result. Later calls skip the network check and reload only when the
     * controller holds zero comments and the throttle, keyed by class name with 10000 ms, allows
     * it.
     */
    private void toInitDataImpl() {
        if (!isInitData &&!NetworkUtils.isNetworkAvailable(context)){
            return;
        }
        if (!isInitData) {
            initData();
            isInitData = true;
            ClickThrottle.isActionAllowed(VideoPlayPostFragment.class.getName(), 10000L);
        } else {
            if (controller.getCommentCount() == 0) {
                if (ClickThrottle.isActionAllowed(VideoPlayPostFragment.class.getName(), 10000L)) {
                    initData();
                }
            }
        }


    }

    private void initData() {
        loadData();
        refreshUserLogo();
    }

    /**
     * Hides an existing error view when comments are present. Otherwise it inflates the ViewStub
     * once and keeps the result in a field, because a ViewStub leaves the hierarchy after
     * inflation and cannot be found again.
     */
    private void showNoneView(){
        if (controller == null || rootView == null) {
            return;
        }
        if (controller.getCommentCount() > 0) {
            if (tabErrorDataView != null && tabErrorDataView.getVisibility() == View.VISIBLE) {
                tabErrorDataView.setVisibility(View.GONE);
            }
            return;
        }
        if (tabErrorDataView == null) {
            ViewStub stub = rootView.findViewById(R.id.stub_view_tab_data_error);
            tabErrorDataView = (VodTabErrorDataView) stub.inflate();
        }
        if (tabErrorDataView != null) {
            tabErrorDataView.setVisibility(View.VISIBLE);
        }
    }

    public static VideoPlayPostFragment newInstance(){
        return new VideoPlayPostFragment();
    }

    /**
     * The throttle entry is keyed by the class name, which every instance shares, so it is removed
     * here along with the controller, adapter and EventBus teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (controller != null) {
            controller.onDestroy();
        }
        if (videoPlayDetailAdapter != null) {
            videoPlayDetailAdapter.handlerOnDestroy(linearLayoutManager, recyclerView);
        }
        EventBusHelper.unregister(this);
        ClickThrottle.removeTimestamp(VideoPlayPostFragment.class.getName());
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        if (controller != null) {
            controller.refreshComments();
        }
    }

    /**
     * Rebinds only the first row of the given view type and does nothing when the adapter has no
     * such row.
     */
    public void notifyDataSetChanged(int itemViewType) {
        if (videoPlayDetailAdapter == null) {
            return;
        }
        int itemIndex = videoPlayDetailAdapter.findFirstItemIndexByType(itemViewType);
        if (itemIndex >= 0) {
            videoPlayDetailAdapter.notifyItemChanged(itemIndex);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MemberFollowEvent(FollowEvent event) {
        controller.onFollowStatusEvent(event);
    }

    /**
     * A full rebind lets every row pick up the new theme colours along with the sticky bar
     * background.
     */
    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        applyStickyTabTheme();
        if (videoPlayDetailAdapter != null) {
            videoPlayDetailAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The idle handler runs once, when the calling thread's looper queue next goes idle; returning
     * false removes it. Each call adds another handler, so repeated calls each run toInitDataImpl.
     */
    public void toInitData() {
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                toInitDataImpl();
                return false;
            }
        });
    }

    public void setShowNoneView(boolean showNoneView) {
        this.showNoneView = showNoneView;
    }

    public void loadData() {
        if (controller != null) {
            controller.loadInitialData();
        }
    }

    /**
     * Checks run in this order: comments disabled returns silently, youth or visitor mode shows a
     * toast, and only then does the controller handle the click. With no controller, the visitor
     * toast can still appear but nothing opens.
     */
    public void showVideoCommentEditView(View view, boolean isMemberPost, String themeUuid) {
        if (controller != null && !controller.isVodCommentEnabled()) {
            return;
        }
        if (UserSession.isYouthOrVisitorMode()) {
            ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
            return;
        }
        if (controller != null) {
            controller.onCommentItemClick(view, isMemberPost, themeUuid);
        }
    }

    private void applyStickyTabTheme() {
        if (stickyTabBarLayout == null) {
            return;
        }
        stickyTabBarLayout.setBackgroundColor(ColorResolver.getColor(stickyTabBarLayout.getContext(), R.color.def_page_bg));
    }

    /**
     * Shows the bar whenever there is no controller. The method returns early when the state
     * matches the last applied state. Bottom padding of 50 dp keeps the last rows from sitting
     * under the bar, and it drops to 0 when the bar is hidden.
     */
    public void syncCommentEditBarVisibility() {
        if (pull == null || commentEditLayout == null) {
            return;
        }
        boolean shouldShow = controller == null || controller.isVodCommentEnabled();
        if (hasAppliedCommentEditBarVisibility && isCommentEditBarVisible == shouldShow) {
            return;
        }
        hasAppliedCommentEditBarVisibility = true;
        isCommentEditBarVisible = shouldShow;
        commentEditLayout.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        if (commentEditTopBg != null) {
            commentEditTopBg.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        }
        if (recyclerView != null) {
            int targetPaddingBottom = shouldShow ? DisplayUtils.dpToPxCompat(getContext(), 50f) : 0;
            if (recyclerView.getPaddingBottom() != targetPaddingBottom) {
                recyclerView.setPadding(
                    recyclerView.getPaddingLeft(),
                    recyclerView.getPaddingTop(),
                    recyclerView.getPaddingRight(),
                    targetPaddingBottom
                );
            }
        }
    }

    /**
     * Rebuilds the sticky tabs from the controller's tab list and current tab, attaching the
     * shared listener.
     */
    public void syncStickyTabState() {
        if (stickyTabLayout == null || controller == null) {
            return;
        }
        CommentTabHelper.setupTabs(
            stickyTabLayout,
            controller.getReviewsTabs(),
            controller.getCurrentTab(),
            stickyTabSelectedListener
        );
    }

    /**
     * Falls back to a full refresh when the title index is outside the adapter's range. Otherwise
     * it rebinds only the title row, then syncs the edit bar and the sticky tabs.
     */
    public void notifyCommentTabChanged() {
        if (videoPlayDetailAdapter == null || videoPlayDataWrapper == null) {
            return;
        }
        int titleIndex = videoPlayDataWrapper.getCommentTitleIndex();
        if (titleIndex < 0 || titleIndex >= videoPlayDetailAdapter.getItemCount()) {
            notifyDataSetChanged();
            return;
        }
        videoPlayDetailAdapter.setTitleIndex(titleIndex);
        videoPlayDetailAdapter.notifyItemChanged(titleIndex);
        syncCommentEditBarVisibility();
        syncStickyTabState();
    }

    /**
     * The wrapper is refreshed before notifying so the adapter binds the rebuilt list. When the
     * adapter is null, nothing happens, not even the wrapper refresh.
     */
    public void notifyDataSetChanged() {
        if (videoPlayDetailAdapter != null) {
            videoPlayDataWrapper.refresh();
            videoPlayDetailAdapter.notifyDataSetChanged();
            syncCommentEditBarVisibility();
            showNoneView();
        }
    }

    /**
     * Diffs only the comment section: the old copy and the new snapshot come from the wrapper, and
     * calculateDiff runs with move detection off, so onMoved is never dispatched. The wrapper is
     * updated before dispatch so the adapter already holds the new rows when RecyclerView queries
     * it. A start index below 0 falls back to a full refresh.
     */
    public void notifyCommentSectionChanged(boolean scrollToTopAfterUpdate) {
        if (videoPlayDetailAdapter == null || videoPlayDataWrapper == null) {
            return;
        }
        int commentStartIndex = videoPlayDataWrapper.getCommentContentStartIndex();
        if (commentStartIndex < 0) {
            notifyDataSetChanged();
            return;
        }
        recyclerView.setItemAnimator(null);
        List<VideoPlayDetailInfo> oldCommentItems = videoPlayDataWrapper.copyCurrentCommentContentItems();
        List<VideoPlayDetailInfo> newCommentItems = videoPlayDataWrapper.buildCommentContentItemsSnapshot();
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
            VideoPlayDataWrapper.createCommentSectionDiffCallback(oldCommentItems, newCommentItems),
            false
        );
        videoPlayDataWrapper.replaceCommentContentItems(newCommentItems);
        // The title index can shift when the comment rows change, so the adapter gets the
        // wrapper's current value.
        videoPlayDetailAdapter.setTitleIndex(videoPlayDataWrapper.getCommentTitleIndex());
        // Section positions are shifted by the start index; for example, with start 5, an
        // insertion at 0 of 3 rows becomes notifyItemRangeInserted(5, 3).
        diffResult.dispatchUpdatesTo(new AdapterUpdateCallback(videoPlayDetailAdapter, commentStartIndex));
        syncCommentEditBarVisibility();
        showNoneView();
        syncStickyTabState();
        if (scrollToTopAfterUpdate) {
            scrollCommentContentToTop();
        }
        // The animator is restored on a later message so the updates dispatched above are laid out
        // without animation.
        recyclerView.post(() -> recyclerView.setItemAnimator(defItemAnimator));
    }

    /**
     * Clamps the anchor to the last adapter position, so an anchor of 12 with 8 items scrolls to 7
     * and an empty adapter gives 0. It scrolls with the sticky bar's height as the offset so the
     * anchor row is not covered.
     */
    public void scrollCommentContentToTop() {
        if (linearLayoutManager == null || videoPlayDataWrapper == null || videoPlayDetailAdapter == null) {
            return;
        }
        int anchorPosition = videoPlayDataWrapper.getCommentContentAnchorPosition();
        if (anchorPosition < 0) {
            return;
        }
        int safePosition = Math.min(anchorPosition, Math.max(videoPlayDetailAdapter.getItemCount() - 1, 0));
        linearLayoutManager.scrollToPositionWithOffset(safePosition, getStickyTabCoverOffset());
    }

    /**
     * Does not lock when the wrapper reports no leading content, so the bar cannot be forced
     * visible over a list that has nothing above the tabs.
     */
    public void lockStickyTabVisibility() {
        if (stickyTabBarLayout == null || videoPlayDataWrapper == null || !videoPlayDataWrapper.hasStickyTabLeadingContent()) {
            return;
        }
        stickyTabVisibilityLocked = true;
        if (stickyTabBarLayout != null) {
            isStickyTabVisible = true;
            stickyTabBarLayout.setVisibility(View.VISIBLE);
            keepStickyTabOnTop();
            syncStickyTabState();
        }
    }

    /**
     * The recompute is posted so it runs after pending layout, when the visible positions are
     * current.
     */
    public void unlockStickyTabVisibility() {
        stickyTabVisibilityLocked = false;
        if (recyclerView != null) {
            recyclerView.post(this::updateStickyTabBarVisibility);
        }
    }

    /**
     * Clamps the saved position the same way as scrollCommentContentToTop and pushes a
     * non-negative offset below the sticky bar.
     */
    public void restoreCommentScrollPosition(int firstVisibleItem, int topOffset) {
        if (linearLayoutManager == null || videoPlayDetailAdapter == null) {
            return;
        }
        int safePosition = Math.min(firstVisibleItem, Math.max(videoPlayDetailAdapter.getItemCount() - 1, 0));
        linearLayoutManager.scrollToPositionWithOffset(safePosition, adjustOffsetForStickyTab(topOffset));
    }

    /**
     * Raises only non-negative offsets to the bar height. For example, with a cover of 120 px, an
     * offset of 40 becomes 120, while -30 stays -30 because the row is already partly above the
     * top.
     */
    private int adjustOffsetForStickyTab(int topOffset) {
        int stickyTabCoverOffset = getStickyTabCoverOffset();
        return stickyTabCoverOffset > 0 && topOffset >= 0 ? Math.max(topOffset, stickyTabCoverOffset) : topOffset;
    }

    /**
     * Height falls back from the measured height, to a positive layout-params height, to 46 dp.
     * MATCH_PARENT and WRAP_CONTENT are negative, so they skip to the 46 dp default.
     */
    private int getStickyTabCoverOffset() {
        if (!shouldAvoidStickyTabCover()) {
            return 0;
        }
        int stickyTabHeight = stickyTabBarLayout.getHeight();
        if (stickyTabHeight <= 0 && stickyTabBarLayout.getLayoutParams() != null) {
            stickyTabHeight = stickyTabBarLayout.getLayoutParams().height;
        }
        if (stickyTabHeight <= 0) {
            stickyTabHeight = DisplayUtils.dpToPxCompat(getContext(), 46f);
        }
        return stickyTabHeight;
    }

    /**
     * Counts the bar as covering when it is locked, tracked as visible or actually visible, since
     * these can differ briefly.
     */
    private boolean shouldAvoidStickyTabCover() {
        return stickyTabBarLayout != null
            && (stickyTabVisibilityLocked || isStickyTabVisible || stickyTabBarLayout.getVisibility() == View.VISIBLE);
    }

    /**
     * Checks run in a fixed order. Missing leading content hides the bar even when it is locked. A
     * lock forces the bar visible. Otherwise the scroll position decides. A title view that is not
     * laid out gives a null top.
     */
    private void updateStickyTabBarVisibility() {
        if (stickyTabBarLayout == null || videoPlayDataWrapper == null || controller == null) {
            return;
        }
        if (!videoPlayDataWrapper.hasStickyTabLeadingContent()) {
            if (isStickyTabVisible) {
                isStickyTabVisible = false;
                stickyTabBarLayout.setVisibility(View.GONE);
            }
            return;
        }
        if (stickyTabVisibilityLocked) {
            if (!isStickyTabVisible) {
                isStickyTabVisible = true;
                stickyTabBarLayout.setVisibility(View.VISIBLE);
                keepStickyTabOnTop();
                syncStickyTabState();
            }
            return;
        }
        int commentTitleIndex = videoPlayDataWrapper.getCommentTitleIndex();
        if (commentTitleIndex < 0) {
            return;
        }
        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        android.view.View titleView = linearLayoutManager.findViewByPosition(commentTitleIndex);
        boolean shouldShow = shouldShowStickyTab(
            true,
            commentTitleIndex,
            firstVisibleItem,
            titleView != null ? titleView.getTop() : null
        );
        if (shouldShow == isStickyTabVisible) {
            return;
        }
        isStickyTabVisible = shouldShow;
        stickyTabBarLayout.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        if (shouldShow) {
            keepStickyTabOnTop();
            syncStickyTabState();
        }
    }

    /**
     * bringToFront reorders the bar within its parent, and translation Z of 4 dp plus elevation of
     * 2 dp draw it above the list rows.
     */
    private void keepStickyTabOnTop() {
        if (stickyTabBarLayout == null) {
            return;
        }
        stickyTabBarLayout.bringToFront();
        ViewCompat.setTranslationZ(stickyTabBarLayout, DisplayUtils.dpToPxCompat(stickyTabBarLayout.getContext(), 4f));
        ViewCompat.setElevation(stickyTabBarLayout, DisplayUtils.dpToPxCompat(stickyTabBarLayout.getContext(), 2f));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (controller != null) {
            controller.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Pure decision used by updateStickyTabBarVisibility. It returns true once the first visible
     * row is past the title and false before it. When the title is the first visible row, it
     * returns true only if the title's top is at or above 0. For example, with title 4, first 4
     * and top -10 it shows; with top 15 or null it does not.
     */
    public static boolean shouldShowStickyTab(
        boolean shouldEnableSticky,
        int commentTitleIndex,
        int firstVisibleItem,
            @Nullable Integer commentTitleTop
    ) {
        if (!shouldEnableSticky || commentTitleIndex < 0 || firstVisibleItem < 0) {
            return false;
        }
        if (firstVisibleItem > commentTitleIndex) {
            return true;
        }
        if (firstVisibleItem < commentTitleIndex) {
            return false;
        }
        return commentTitleTop != null && commentTitleTop <= 0;
    }

    /**
     * Translates positions relative to the comment section into adapter positions by adding the
     * section start to each one.
     */
    public static final class AdapterUpdateCallback implements ListUpdateCallback {
        public final RecyclerView.Adapter<?> adapter;
        public final int offset;

        public AdapterUpdateCallback(RecyclerView.Adapter<?> adapter, int offset) {
            this.adapter = adapter;
            this.offset = offset;
        }

        @Override
        public void onInserted(int position, int count) {
            adapter.notifyItemRangeInserted(position + offset, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            adapter.notifyItemRangeRemoved(position + offset, count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            adapter.notifyItemMoved(fromPosition + offset, toPosition + offset);
        }

        @Override
        public void onChanged(int position, int count, @Nullable Object payload) {
            adapter.notifyItemRangeChanged(position + offset, count, payload);
        }
    }

}
