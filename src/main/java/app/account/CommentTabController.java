/*
 * Drives the comment area of a video detail page, which has two built-in comment tabs (new and
 * hot) and server-defined reviews tabs that show mounted posts. The constructor hooks LiveData
 * observers on PostViewModel and MemberPageViewModel, builds a CommentListBase presenter and a
 * PostListBase controller, and registers with EventBus. Comment-tab pages arrive in
 * presenterCallback, fill commentList and are pushed into the shared VideoPlayDataWrapper.
 * Reviews-tab pages arrive in onReviewsTabContentLoaded. Per-tab caches, keyed by tab tag or by
 * reviews tab uuid, keep lists, paging, scroll offsets and reply states, so switchTab can show a
 * cached tab without a request. tabChanging and scrollToTopPending carry a switch across the
 * asynchronous load until clearTabSwitchFlags resets them.
 */
package app.account;

import quicklogin.PostListBase;

import ad.reward.FeedListenerDispatcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import ad.shortvideo.pendant.CommentList;
import ad.shortvideo.pendant.FeedItem;

import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;
import app.common.CommentTabHelper;
import app.common.toast.ToastUtils;
import app.event.FollowEvent;
import app.event.PostRequestEvent;
import app.network.Resource;
import playback.NetworkUtils;
import app.topic.holder.FlowContentBinder;
import app.util5.EventBusHelper;
import app.util5.NumberUtils2;
import app.callback.EmptyPostActionCallback;

import org.greenrobot.eventbus.EventBus;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.adapter.CommunityCardAdapter;
import com.veldato.maiduidui.adapter.VideoPlayDetailAdapter;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.entry.VodDetailData;
import com.veldato.maiduidui.fragment.VideoPlayPostFragment;
import com.veldato.maiduidui.http.model.FollowStatusModel;
import com.veldato.maiduidui.http.model.PostCommentModel;
import com.veldato.maiduidui.http.model.PostResultModel;
import com.veldato.maiduidui.http.model.ReviewsTabContentModel;
import com.veldato.maiduidui.http.model.VodReviewsTabModel;
import com.veldato.maiduidui.http.model.VodRolePostInfoListModel;
import com.veldato.maiduidui.http.params.ContentReplyParam;
import com.veldato.maiduidui.http.params.FollowMemberParam;
import com.veldato.maiduidui.http.params.GetVodPostListParam;
import com.veldato.maiduidui.http.params.ReviewsTabContentParam;
import com.veldato.maiduidui.http.params.VodReviewsTabParam;
import com.veldato.maiduidui.libs.repository.model.PostInteractiveContentModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.PostInteractiveContentParam;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.log.BaseLogReporter;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.VideoPlayActivityLog;
import com.veldato.maiduidui.model.VideoPlayDataWrapper;
import com.veldato.maiduidui.model.VideoPlayDetailInfo;
import com.veldato.maiduidui.util.ItemTypeUtils;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.VideoDetailPageViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Receives lifecycle callbacks through LifecycleListener. onDestroy must run to drop queued
 * handler messages, destroy listController and unregister from EventBus.
 */
public class CommentTabController implements LifecycleListener {

    /**
     * An immutable scroll target. When restoreRequired is set, the list scrolls to position with
     * offset; when scrollToTopFlag is set, it scrolls to the top; when neither is set, it stays
     * where it is. None of the three factories sets both flags, and applyScrollPosition checks
     * restoreRequired first.
     */
    public static final class ScrollPosition {
        public final int position;

        /**
         * Pixel distance from the recycler's top padding to the top of the item at position, as
         * captureScrollPosition measures it. It is negative when that item is partly scrolled off
         * the top.
         */
        public final int offset;

        public final boolean restoreRequired;

        public final boolean scrollToTopFlag;

        public ScrollPosition(int position, int offset, boolean restoreRequired, boolean scrollToTopFlag) {
            this.position = position;
            this.offset = offset;
            this.restoreRequired = restoreRequired;
            this.scrollToTopFlag = scrollToTopFlag;
        }

        public static ScrollPosition scrollToTop() {
            return new ScrollPosition(-1, 0, false, true);
        }

        public static ScrollPosition noScroll() {
            return new ScrollPosition(-1, 0, false, false);
        }

        public static ScrollPosition at(int position, int offset) {
            return new ScrollPosition(position, offset, true, false);
        }

        public int getOffset() {
            return offset;
        }

        public int getPosition() {
            return position;
        }

        public boolean isScrollToTop() {
            return scrollToTopFlag;
        }

        public boolean isRestoreRequired() {
            return restoreRequired;
        }
    }

    /**
     * Snapshot of the presenter state for one comment tab. putTabState stores it, and
     * restoreTabState and updateTabListState read it back.
     */
    public static final class TabScrollState {
        /**
         * Holds a row count rather than a scroll index. computeNextStartRow produces it as start
         * row plus page size, and restoreTabState copies it into commentPresenter.loadedCount.
         */
        public final int position;

        public final int sortType;

        /**
         * Reply-list states keyed by post uuid. Each entry goes in through copy() rather than as
         * the presenter's own instance.
         */
        public final Map<String, CommentList> commentStates;

        public TabScrollState(int position, int sortType, Map<String, CommentList> commentStates) {
            this.position = position;
            this.sortType = sortType;
            this.commentStates = commentStates;
        }
    }

    /**
     * Items of the active comment tab, handed to dataWrapper.updatePostModels. switchTab refills
     * this list in place from commentListByTab, snapshotCommentList copies it back, and
     * clearAllTabCaches replaces the instance.
     */
    public List<FeedItem> commentList = new ArrayList<>();
    public BaseLogReporter activityLogger;
    public CommentListBase commentPresenter;
    public PostListBase listController;
    public FeedListenerDispatcher contentListener;
    public VideoPlayDetailAdapter.VideoPlayDetailListener detailListener;
    public VideoPlayActivityLog activityLog;
    public VideoPlayActivity activity;
    /**
     * UI层视频播放数据包装器，管理视频播放详情页的数据展示
     */
    public VideoPlayDataWrapper dataWrapper;
    public VideoPlayPostFragment fragment;

    public MemberPageViewModel memberViewModel;
    public PostViewModel postViewModel;
    /**
     * Message code shared by refreshHandler and scheduleRefreshDebounced. Because pending copies
     * are removed before each send, at most one refresh is queued.
     */
    public final int refreshMessageWhat = 292;
    /**
     * -1 means no refresh has happened yet. It is stamped when the handler fires, and on the first
     * scheduleRefreshDebounced call.
     */
    public long lastRefreshTime = -1L;

    public String vodUuid;
    public VodDetailData vodDetail;
    /**
     * Set to commentList's size after each page for the active comment tab.
     */
    public int totalCommentCount = 0;
    /**
     * A page at least this long keeps pull-from-end loading enabled; a shorter page disables it.
     */
    public int pageSize = 20;

    /**
     * Tab tags for the two comment tabs. getDefaultSortType maps HOT to sort type 0 and NEW to 1,
     * and resolveSortTab maps them back. Any other tag is a reviews tab, converted to and from its
     * uuid through CommentTabHelper.
     */
    private static final int TAB_NEW = 1;
    private static final int TAB_HOT = 2;

    public int currentTab = TAB_NEW;

    /**
     * Reviews tabs sorted by seq. It stays null until reviewsTabObserver gets a non-empty list,
     * and clearAllTabCaches sets it back to null.
     */
    public List<VodReviewsTabModel.VodReviewsTabItem> reviewsTabs = null;
    /**
     * Mounted posts per reviews tab, keyed by tab uuid rather than tab tag. First pages replace
     * the entry and later pages append to it.
     */
    public SparseArray<List<PostModel>> mountedPostsByTab = new SparseArray<>();
    /**
     * Next start row per reviews tab uuid, which loadMoreComments sends with the next request.
     */
    public SparseIntArray pageOffsetByTab = new SparseIntArray();
    /**
     * Per reviews tab uuid, 1 when the last page returned posts and 0 otherwise. A missing key
     * reads as 0, so a tab that was never loaded counts as having no more.
     */
    public SparseIntArray hasMoreByTab = new SparseIntArray();
    /**
     * First visible adapter position per tab tag, saved by saveFirstVisiblePosition before a
     * switch. The paired topOffsetByTab holds its pixel offset.
     */
    public SparseIntArray firstVisiblePositionByTab = new SparseIntArray();
    public SparseIntArray topOffsetByTab = new SparseIntArray();
    /**
     * Cached comment items per comment-tab tag. switchTab reuses them instead of sending a
     * request.
     */
    public SparseArray<List<FeedItem>> commentListByTab = new SparseArray<>();
    public SparseArray<TabScrollState> tabScrollStates = new SparseArray<>();
    /**
     * True from switchTab until clearTabSwitchFlags. While it is set, load callbacks redraw only
     * the comment section and apply the saved scroll for the tab instead of doing a full refresh.
     */
    public boolean tabChanging = false;
    /**
     * Scroll-to-top request carried from switchTab to the load that finishes the switch.
     * clearTabSwitchFlags also uses it to decide whether to unlock the sticky tab.
     */
    public boolean scrollToTopPending = false;

    /**
     * A known position (0 or more) always wins. Otherwise scrollToTopIfUnknown picks between top
     * and no scroll. For example, (-1, 0, true) gives scrollToTop, and (7, -30, false) gives a
     * restore to item 7 at -30 px.
     */
    public static ScrollPosition createScrollPosition(int position, int offset, boolean scrollToTopIfUnknown) {
        if (position >= 0) {
            return ScrollPosition.at(position, offset);
        }
        if (scrollToTopIfUnknown) {
            return ScrollPosition.scrollToTop();
        }
        return ScrollPosition.noScroll();
    }

    /**
     * When preserveWhenAvailable is set, a captured position is returned unchanged; if none was
     * captured, the result is noScroll even when a target exists. Otherwise an explicit target
     * goes through createScrollPosition. So a load-more page with no capture does not scroll, and
     * a first page during a tab switch restores the saved offset or scrolls to top.
     */
    public static ScrollPosition resolveScrollPosition(@Nullable ScrollPosition capturedPosition, int position, int offset, boolean hasExplicitTarget, boolean scrollToTopIfUnknown, boolean preserveWhenAvailable) {
        if (preserveWhenAvailable && capturedPosition != null) {
            return capturedPosition;
        }
        if (hasExplicitTarget && !preserveWhenAvailable) {
            return createScrollPosition(position, offset, scrollToTopIfUnknown);
        }
        return ScrollPosition.noScroll();
    }

    /**
     * Forwards item-show callbacks to reportTopicShow. It is final, so the constructor assigns it
     * before anything else.
     */
    public final VideoPlayActivityLog.ItemShowListener logger;

    /**
     * HOT maps to 0; every other tag, reviews tabs included, maps to 1.
     */
    public final int getDefaultSortType(int tab) {
        int defaultSortType;
        if (tab == TAB_HOT) {
            defaultSortType = 0;
        } else {
            defaultSortType = 1;
        }
        return defaultSortType;
    }

    public final boolean isCommentTab(int tabTag) {
        int idx = tabTag;
        return idx == TAB_NEW || idx == TAB_HOT;
    }

    /**
     * Tags below 0 are treated as having no valid selection; applyReviewsTabs falls back to
     * TAB_NEW for them.
     */
    public final boolean isInvalidTab(int tabTag) {
        return tabTag < 0;
    }

    public final boolean hasPosts(List<PostModel> postList) {
        return postList != null && !postList.isEmpty();
    }

    public boolean isVodCommentEnabled() {
        return vodDetail != null && vodDetail.hasVideoContent();
    }

    // Debounces adapter refreshes triggered by late-arriving data
    public Handler refreshHandler = new Handler() {
        // Fires at most once per burst. It clears any other queued copy, stamps lastRefreshTime so
        // the next schedule measures from now, and redraws the whole fragment.
        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == refreshMessageWhat) {
                removeMessages(refreshMessageWhat);
                lastRefreshTime = System.currentTimeMillis();
                notifyFragmentChanged();
            }
        }
    };

    /**
     * Instance field initializers, including the observers and presenterCallback declared further
     * down, run before this body, so they are non-null when they are observed or attached here.
     * The presenter must exist before the wrapper and adapter listeners take it, and
     * setupContentAdapters needs both view models already assigned.
     */
    public CommentTabController(final VideoPlayActivity activity, final VideoPlayPostFragment fragment, final VideoPlayDataWrapper dataWrapper) {
        logger = (itemType, extraList, topicInfo) -> reportTopicShow(itemType, extraList, topicInfo);
        this.activity = activity;
        this.fragment = fragment;
        this.dataWrapper = dataWrapper;
        this.vodUuid = activity.getVodUuid();
        this.activityLog = fragment.activityLog;
        // The VodDetailData reference is read once from the activity-scoped view model and kept
        // for the controller's lifetime.
        this.vodDetail = ViewModelProviders.of(activity).get(VideoDetailPageViewModel.class).vodData;
        // The member and post view models are scoped to the fragment, and all observers are tied
        // to the fragment's lifecycle.
        this.memberViewModel = ViewModelProviders.of(fragment).get(MemberPageViewModel.class);
        this.memberViewModel.followMemberResult().observe(fragment, this.followResultObserver);
        this.postViewModel = ViewModelProviders.of(fragment).get(PostViewModel.class);
        this.postViewModel.getVodRolePostListResult().observe(fragment, this.rolePostObserver);
        this.postViewModel.getReviewsTabContentResult().observe(fragment, this.reviewsTabContentObserver);
        this.postViewModel.getVodReviewsTabResult().observe(fragment, this.reviewsTabObserver);
        this.postViewModel.getPostInteractiveContentResult().observe(fragment, this.interactiveObserver);

        this.setupCommentPresenter();
        dataWrapper.setCommentListController(this.commentPresenter);
        fragment.videoPlayDetailAdapter.setReplyCommentListener(this.commentPresenter.getItemListener());
        fragment.videoPlayDetailAdapter.setCommentLogListener(this.commentPresenter.getExposureListener());
        setupCommunityFollow();
        setupContentAdapters();
        EventBusHelper.register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    /**
     * Runs on the main thread. Only events whose extra tag the presenter registered are handled,
     * and the tag is removed first, so each request is processed once. The comment count is raised
     * only on success, because both failure branches return before the last line.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void commentResult(PostRequestEvent event) {
        if (!this.commentPresenter.containsTag(event.getExtra())) {
            return;
        }
        this.commentPresenter.removeTag(event.getExtra());
        // A post id equal to "1" selects the reply path; any other value is handled as a new post.
        boolean isComment = TextUtils.equals(event.getPostId(), "1");
        if (isComment) {
            this.commentPresenter.draftSpan = null;
            Resource<PostCommentModel> response = event.getCommentResult();
            if (response == null || response.data == null) {
                // A missing result is still logged, with 0 as the outcome flag; a successful reply
                // is logged with 1 and its uuid.
                this.commentPresenter.sendCommentOnly(null, 0);
                return;
            }
            this.insertNewComment(FeedItem.ofCommentWithUuid(response.data.getComment(), response.data.getComment().getPostUuid()));
            this.commentPresenter.sendCommentOnly(response.data.getUuid(), 1);
        } else {
            this.commentPresenter.draftSpan = null;
            Resource<PostResultModel> response = event.getPostResult();
            if (response == null || response.data == null) {
                this.commentPresenter.logPostClickDefault(null, event.getStatus(), 0);
                return;
            }
            FeedItem item = FeedItem.ofPostModel(response.data.getPostInfo());
            this.insertNewComment(item);
            // The new post gets a reply state in the presenter, the comments are renumbered, and
            // the tab snapshot is saved so the cached state includes the post.
            this.commentPresenter.ensureState(item.getPostUuid());
            this.commentPresenter.renumberComments();
            this.refreshCommentTitleState();
            this.commentPresenter.logPostClickDefault(response.data.getPostInfo(), event.getStatus(), 1);
        }

        this.activity.updateCommentNum(1);
    }

    /**
     * Redraws only when the wrapper reports that some item's follow state actually changed.
     */
    public void onFollowStatusEvent(FollowEvent event) {
        if (event != null && event.getResource() != null && event.getResource().data != null) {
            FollowStatusModel model = event.getResource().data;
            if (this.dataWrapper.updateFollowStatus(model.getFollowMemberUuid(), model.getFollowType())) {
                this.fragment.notifyDataSetChanged();
            }

        }
    }

    private void notifyFragmentChanged() {
        if (this.fragment != null) {
            this.fragment.notifyDataSetChanged();
        }
    }

    /**
     * Debounce with a 600 ms window measured from the last refresh. Example: last refresh at
     * t=1000; a call at t=1300 has elapsed 300, so the refresh is delayed to t=1900; a call at
     * t=2000 has elapsed 1000, so it fires at once. The first ever call stamps now and always
     * waits 600 ms. Math.abs makes a backwards clock jump count as elapsed time.
     */
    public final void scheduleRefreshDebounced() {
        if (refreshHandler == null) {
            return;
        }
        if (lastRefreshTime == -1L) {
            lastRefreshTime = System.currentTimeMillis();
        }
        refreshHandler.removeMessages(refreshMessageWhat);
        long elapsed = Math.abs(System.currentTimeMillis() - lastRefreshTime);
        if (elapsed > 600L) {
            refreshHandler.sendEmptyMessage(refreshMessageWhat);
        } else {
            refreshHandler.sendEmptyMessageDelayed(refreshMessageWhat, 600L);
        }
    }

    /**
     * Same redraw as notifyFragmentChanged, run from the runnable that showLoadingStateDeferred
     * posts.
     */
    private void notifyFragmentChangedDeferred() {
        if (this.fragment != null) {
            this.fragment.notifyDataSetChanged();
        }
    }

    private void restoreTabStateIfComment() {
        if (this.isCommentTab(this.currentTab)) {
            this.restoreTabState(this.currentTab);
        }
    }

    /**
     * Resets the presenter to this tab's snapshot, or to defaults when there is none: loadedCount
     * 0 and the tab's default sort. Existing presenter states are cleared first, so states from
     * another tab do not leak in.
     */
    public final void restoreTabState(int tab) {
        if (this.isCommentTab(tab) && this.commentPresenter != null) {
            TabScrollState state = this.tabScrollStates.get(tab);
            this.commentPresenter.clearStates();
            if (state == null) {
                this.commentPresenter.loadedCount = 0;
                this.commentPresenter.sortType = getDefaultSortType(tab);
            } else {
                this.commentPresenter.loadedCount = state.position;
                this.commentPresenter.sortType = state.sortType;

                for (Map.Entry<String, CommentList> entry : state.commentStates.entrySet()) {
                    this.commentPresenter.putState(entry.getKey(), entry.getValue().copy());
                }
            }

        }
    }

    /**
     * Returns true only when a saved position of 0 or more exists and a layout manager is present;
     * otherwise it leaves the scroll untouched.
     */
    public final boolean restoreScrollPositionForTab(int tab) {
        int position = this.firstVisiblePositionByTab.get(tab, -1);
        int offset = this.topOffsetByTab.get(tab, 0);
        ScrollPosition scrollPosition = createScrollPosition(position, offset, false);
        if (scrollPosition.isRestoreRequired() && this.fragment != null && this.fragment.linearLayoutManager != null) {
            this.fragment.restoreCommentScrollPosition(scrollPosition.getPosition(), scrollPosition.getOffset());
            return true;
        } else {
            return false;
        }
    }

    /**
     * When a page for a non-active comment tab arrives, this puts the presenter back to the active
     * tab's snapshot. It is posted to the RecyclerView when one exists, and runs at once
     * otherwise.
     */
    public final void restoreTabScrollDeferred() {
        if (this.fragment != null && this.fragment.recyclerView != null) {
            this.fragment.recyclerView.post(
                    (() -> {
                        this.restoreTabStateIfComment();
                    }));
        } else if (this.isCommentTab(this.currentTab)) {
            this.restoreTabState(this.currentTab);
        }

    }

    /**
     * A null target or a missing fragment is ignored. Restore takes priority over scroll-to-top,
     * and noScroll does nothing.
     */
    public final void applyScrollPosition(@Nullable ScrollPosition scrollPosition) {
        if (this.fragment == null) {
            return;
        } else if (scrollPosition == null) {
            return;
        } else if (scrollPosition.isRestoreRequired()) {
            this.fragment.restoreCommentScrollPosition(scrollPosition.getPosition(), scrollPosition.getOffset());
        } else if (scrollPosition.isScrollToTop()) {
            this.fragment.scrollCommentContentToTop();
        }
    }

    @Nullable
    public final ScrollPosition captureScrollPosition() {
        if (this.fragment != null && this.fragment.recyclerView != null && this.fragment.linearLayoutManager != null) {
            int firstVisible = this.fragment.linearLayoutManager.findFirstVisibleItemPosition();
            if (firstVisible < 0) {
                return null;
            } else {
                View firstView = this.fragment.linearLayoutManager.findViewByPosition(firstVisible);
                int offset = firstView != null ? firstView.getTop() - this.fragment.recyclerView.getPaddingTop() : 0;
                return ScrollPosition.at(firstVisible, offset);
            }
        } else {
            return null;
        }
    }

    /**
     * Only comment items in commentList are collected, keyed by post uuid, so states of posts no
     * longer in the list drop out. It returns an empty map when the presenter or list is null.
     */
    public final Map<String, CommentList> collectCommentStates() {
        Map<String, CommentList> states = new HashMap<>();
        if (this.commentPresenter != null && this.commentList != null) {
            for (FeedItem item : this.commentList) {
                if (item != null && item.isCommentItem()) {
                    CommentList state = this.commentPresenter.getState(item.getPostUuid());
                    if (state != null) {
                        states.put(item.getPostUuid(), state.copy());
                    }
                }
            }
        }

        return states;
    }

    /**
     * Null values are skipped, and a null or empty source gives a new empty map.
     */
    public final Map<String, CommentList> copyCommentStates(Map<String, CommentList> source) {
        Map<String, CommentList> states = new HashMap<>();
        if (source != null && !source.isEmpty()) {
            for (Map.Entry<String, CommentList> entry : source.entrySet()) {
                if (entry.getValue() != null) {
                    states.put(entry.getKey(), entry.getValue().copy());
                }
            }
        }

        return states;
    }

    /**
     * Records under the current tag, so it must run before currentTab changes. When nothing is
     * visible, the previous saved values stay.
     */
    public final void saveFirstVisiblePosition() {
        if (this.fragment != null && this.fragment.recyclerView != null && this.fragment.linearLayoutManager != null) {
            int firstVisible = this.fragment.linearLayoutManager.findFirstVisibleItemPosition();
            if (firstVisible >= 0) {
                View firstView = this.fragment.linearLayoutManager.findViewByPosition(firstVisible);
                int offset = 0;
                if (firstView != null) {
                    offset = firstView.getTop() - this.fragment.recyclerView.getPaddingTop();
                }

                this.firstVisiblePositionByTab.put(this.currentTab, firstVisible);
                this.topOffsetByTab.put(this.currentTab, offset);
            }
        }
    }

    public final void saveTabScrollState(int position, int sortType) {
        if (this.isCommentTab(this.currentTab) && this.commentPresenter != null) {
            this.putTabState(this.currentTab, this.collectCommentStates(), position, sortType);
        }

    }

    /**
     * Non-comment tabs are ignored. The map is copied again, so the caller's map can be reused
     * afterwards.
     */
    public final void putTabState(int tab, Map<String, CommentList> commentStates, int position, int sortType) {
        if (this.isCommentTab(tab) && this.commentPresenter != null) {
            this.tabScrollStates.put(tab, new TabScrollState(position, sortType, this.copyCommentStates(commentStates)));
        }
    }

    /**
     * Caches a page that arrived for a comment tab that is not active. A first page (start row 0
     * or no param) starts from an empty map; later pages extend the previous states. Each returned
     * post takes the presenter's current state, or loses its entry if the presenter has none.
     * Example: start row 20 with 15 posts stores position 35.
     */
    public final void updateTabListState(int tab, @Nullable List<PostModel> response, @Nullable ContentReplyParam param) {
        if (this.isCommentTab(tab) && this.commentPresenter != null) {
            boolean replace = param == null || param.getStartRow() == 0;
            TabScrollState previous = this.tabScrollStates.get(tab);
            Map<String, CommentList> commentStates = !replace && previous != null ? this.copyCommentStates(previous.commentStates) : new HashMap<>();
            if (response != null) {
                for (PostModel item : response) {
                    if (item != null) {
                        CommentList state = this.commentPresenter.getState(item.getUuid());
                        if (state != null) {
                            commentStates.put(item.getUuid(), state.copy());
                        } else {
                            commentStates.remove(item.getUuid());
                        }
                    }
                }
            }

            int position = this.computeNextStartRow(param, response != null ? response.size() : 0);
            this.putTabState(tab, commentStates, position, this.resolveSortType(param, tab));
        }
    }

    /**
     * Negative sizes count as 0. Example: null param and 20 posts give 20; start row 40 and 7
     * posts give 47.
     */
    public final int computeNextStartRow(@Nullable ContentReplyParam param, int responseSize) {
        int current = param != null ? param.getStartRow() : 0;
        int size = Math.max(responseSize, 0);
        return current + size;
    }

    /**
     * Uses the saved position for the tab when there is one; otherwise it scrolls to top only if
     * toTop is set.
     */
    public final void applyScrollForTab(int tab, boolean toTop) {
        int position = this.firstVisiblePositionByTab.get(tab, -1);
        int offset = this.topOffsetByTab.get(tab, 0);
        ScrollPosition scrollPosition = createScrollPosition(position, offset, toTop);
        this.applyScrollPosition(scrollPosition);
    }

    /**
     * Jumps without animation so the comment title sits at the top edge with offset 0. The
     * refreshable view's layout manager is cast to LinearLayoutManager.
     */
    public void scrollToCommentTitle() {
        ((LinearLayoutManager) this.fragment.pull.getRefreshableView().getLayoutManager())
                .scrollToPositionWithOffset(this.dataWrapper.getCommentTitleIndex(), 0);
    }

    /**
     * Caches a new ArrayList, so later adds and removes on commentList do not change the cache.
     * Both lists still share the same FeedItem objects.
     */
    public final void snapshotCommentList() {
        List<FeedItem> snapshot = new ArrayList<>();
        snapshot.addAll(this.commentList);

        this.commentListByTab.put(this.currentTab, snapshot);
    }

    /**
     * Unlike saveTabScrollState, this takes the row count and sort type from the presenter's live
     * loadedCount and sortType.
     */
    public final void saveCurrentTabState() {
        if (this.isCommentTab(this.currentTab) && this.commentPresenter != null) {
            this.putTabState(this.currentTab, this.collectCommentStates(), this.commentPresenter.loadedCount, this.commentPresenter.sortType);
        }

    }

    public final void showLoadingState(boolean preserveScroll) {
        if (this.dataWrapper != null) {
            this.dataWrapper.setLoadingState(true);
            // switchTab passes its scrollToTop flag through as preserveScroll.
            this.fragment.notifyCommentSectionChanged(preserveScroll);
        }

    }

    /**
     * The loading flag is set at once, but the redraw is posted. Without a RecyclerView the flag
     * changes with no redraw.
     */
    public final void showLoadingStateDeferred() {
        if (this.dataWrapper != null) {
            this.dataWrapper.setLoadingState(true);
            if (this.fragment.recyclerView != null) {
                this.fragment.recyclerView.post((() -> {
                    this.notifyFragmentChangedDeferred();
                }));
            }

        }
    }

    /**
     * Only clears the flag; callers do their own redraw.
     */
    public final void hideLoading() {
        if (this.dataWrapper != null) {
            this.dataWrapper.setLoadingState(false);
        }

    }

    public final void hideLoadingAndNotify() {
        if (this.dataWrapper != null) {
            this.dataWrapper.setLoadingState(false);
            if (this.fragment.recyclerView != null) {
                this.fragment.recyclerView.post((() -> {
                    this.notifyFragmentChanged();
                }));
            }

        }
    }

    /**
     * Must run after any pending scroll has been applied, because it clears the flags that
     * applyScrollForTab and resolveScrollPosition read. The sticky tab is unlocked only when a
     * scroll-to-top was pending.
     */
    public final void clearTabSwitchFlags() {
        boolean hadToTop = this.scrollToTopPending;
        this.tabChanging = false;
        this.scrollToTopPending = false;
        if (hadToTop && this.fragment != null) {
            this.fragment.unlockStickyTabVisibility();
        }

    }

    /**
     * commentList gets a new instance instead of being cleared, so any holder of the old list
     * keeps its items.
     */
    public final void clearAllTabCaches() {
        this.mountedPostsByTab.clear();
        this.commentListByTab.clear();
        this.firstVisiblePositionByTab.clear();
        this.topOffsetByTab.clear();
        this.tabScrollStates.clear();
        this.pageOffsetByTab.clear();
        this.hasMoreByTab.clear();
        if (this.reviewsTabs != null) {
            this.reviewsTabs = null;
        }

        if (this.commentList != null) {
            this.commentList = new ArrayList<>();
        }

    }

    /**
     * Falls back to the tab's default sort when the param carries no sort type.
     */
    public final int resolveSortType(@Nullable ContentReplyParam param, int tab) {
        return param != null && param.getSortType() != null ? param.getSortType() : this.getDefaultSortType(tab);
    }

    /**
     * A refresh starts a new list; otherwise the page is appended to the cached list in place.
     * Tags other than TAB_NEW and TAB_HOT are ignored.
     */
    public final void storeTabComments(int tab, List<PostModel> response, boolean refresh) {
        if (tab == TAB_NEW || tab == TAB_HOT) {
            List<FeedItem> list = null;
            if (refresh) {
                list = new ArrayList<>();
            } else {
                list = this.commentListByTab.get(tab);
            }
            if (list == null) {
                list = new ArrayList<>();
            }
            if (response != null) {
                for (PostModel item : response) {
                    list.add(FeedItem.ofPostModel(item));
                }
            }
            this.commentListByTab.put(tab, list);
        }
    }

    /**
     * Tab uuids of 0 or less send no request. page is sent as the start row, which
     * onReviewsTabContentLoaded reads back through getStartRow.
     */
    public final void loadReviewsTabContent(int tabUuid, int page, int size) {
        if (tabUuid <= 0) {
            return;
        }
        this.postViewModel.getReviewsTabContent(new ReviewsTabContentParam(this.vodUuid, tabUuid, page, size));
    }

    /**
     * LOADING is ignored. SUCCESS with data goes to onReviewsTabContentLoaded; SUCCESS without
     * data does nothing. An ERROR updates the UI only when it belongs to the tab still shown: the
     * cached posts (null if never loaded) are redisplayed, the refresh ends, any pending
     * scroll-to-top runs, and the server message is toasted when present.
     */
    public Observer<Resource<ReviewsTabContentModel>> reviewsTabContentObserver = new Observer<Resource<ReviewsTabContentModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ReviewsTabContentModel> listResource) {
            Status status = listResource.status;
            if (status == Status.LOADING) {
                return;
            } else if (status == Status.SUCCESS && listResource.data != null) {
                onReviewsTabContentLoaded(listResource.data, listResource.param);
            } else if (status == Status.ERROR && listResource.param instanceof ReviewsTabContentParam) {
                ReviewsTabContentParam param = (ReviewsTabContentParam) listResource.param;
                int tabUuid = param.getReviewsTabUuid();
                int tabTag = toTabType(tabUuid);
                if (tabTag == currentTab) {
                    dataWrapper.setMountedPosts(mountedPostsByTab.get(tabUuid, null), tabTag);
                    hideLoading();
                    fragment.pull.onRefreshComplete();
                    fragment.notifyCommentSectionChanged(false);
                    if (scrollToTopPending) {
                        fragment.scrollCommentContentToTop();
                    }

                    clearTabSwitchFlags();
                    if (listResource.message != null) {
                        ToastUtils.showShortMessage(activity, listResource.message);
                    }
                }

            }
        }
    };

    /**
     * Ignored on reviews tabs, where the reply popup does not apply.
     */
    public void onCommentItemClick(View view, boolean fromReply, String videoUuid) {
        if (!CommentTabController.isCommentTabType(this.currentTab)) {
            return;
        }
        if (this.commentPresenter != null) {
            this.commentPresenter.showVodReplyPopup(view, fromReply, videoUuid);
        }

    }

    /**
     * Sorts the tabs in place by ascending seq (seq 3, 1, 2 becomes 1, 2, 3) and keeps a copy. A
     * null or empty list leaves the previous reviewsTabs untouched.
     */
    public Observer<Resource<VodReviewsTabModel>> reviewsTabObserver = new Observer<Resource<VodReviewsTabModel>>() {
        @Override
        public void onChanged(@Nullable Resource<VodReviewsTabModel> listResource) {
            Status status = listResource.status;
            if (status == Status.LOADING) {
                return;
            }
            if (status == Status.SUCCESS && listResource.data != null) {
                List<VodReviewsTabModel.VodReviewsTabItem> response = listResource.data.getVodReviewsTabList();
                if (response != null && !response.isEmpty()) {
                    Collections.sort(response, new Comparator<VodReviewsTabModel.VodReviewsTabItem>() {
                        @Override
                        public int compare(VodReviewsTabModel.VodReviewsTabItem o1, VodReviewsTabModel.VodReviewsTabItem o2) {
                            return o1.getSeq() - o2.getSeq();
                        }
                    });
                    reviewsTabs = new ArrayList<>(response);
                    applyReviewsTabs();
                }
            }
        }
    };

    /**
     * Falls back to TAB_NEW when the current tag is negative and does not match a known reviews
     * tab. When the comment title is already in the list, the tab bar is redrawn directly;
     * otherwise a debounced full refresh is queued.
     */
    public final void applyReviewsTabs() {
        if (reviewsTabs != null && !reviewsTabs.isEmpty()) {
            this.dataWrapper.setReviewsTabList(this.reviewsTabs);
            if (this.isInvalidTab(this.currentTab) && !this.isReviewsTabSelected()) {
                this.switchToTab(TAB_NEW);
            }

            this.dataWrapper.updateTabBarState(this.currentTab);
            if (this.dataWrapper.getCommentTitleIndex() >= 0) {
                this.fragment.notifyCommentTabChanged();
            } else {
                this.scheduleRefreshDebounced();
            }

            this.fragment.syncStickyTabState();
        }
    }

    /**
     * True only when the current tag maps to a positive uuid that appears in reviewsTabs.
     */
    public final boolean isReviewsTabSelected() {
        int tabUuid = this.getTabUuid(this.currentTab);
        if (tabUuid > 0) {
            if (this.reviewsTabs != null && !this.reviewsTabs.isEmpty()) {
                for (VodReviewsTabModel.VodReviewsTabItem tab : this.reviewsTabs) {
                    if (tab != null && tab.getReviewsTabUuid() == tabUuid) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        if (this.refreshHandler != null) {
            this.refreshHandler.removeMessages(refreshMessageWhat);
            this.refreshHandler.removeCallbacksAndMessages(null);
        }

        if (this.listController != null) {
            this.listController.onDestroy();
        }

        this.clearAllTabCaches();
        EventBusHelper.unregister(this);
    }

    /**
     * Youth or visitor sessions reset the presenter but send no requests. Otherwise it loads the
     * reviews tabs, up to 100 role posts from row 0, and the first comment page at the presenter's
     * loadedCount and pageSize. The tab snapshot is saved before any callback, so the active tab
     * always has one.
     */
    public void loadInitialData() {
        this.commentPresenter.resetList();
        this.commentPresenter.initLogger("drama_detail_page", this.vodUuid, 3, 1);
        if (!UserSession.isYouthOrVisitorMode()) {
            this.postViewModel.getVodReviewsTab(new VodReviewsTabParam(this.vodUuid));
            this.postViewModel.getVodRolePostList(new GetVodPostListParam(this.vodUuid, 0, 100));
            this.commentPresenter.sendVideoFirstReply(this.commentPresenter.loadedCount, this.commentPresenter.pageSize, this.vodUuid);
            this.saveCurrentTabState();
            this.postViewModel.getPostInteractiveContent(new PostInteractiveContentParam(this.vodUuid));
            this.dataWrapper.updateTabBarState(this.currentTab);
        }
    }

    /**
     * Paging for reviews tabs. A missing uuid just ends the refresh; an exhausted tab also
     * disables pull loading. Otherwise it requests 20 rows from the stored offset; after a first
     * page that offset is 20.
     */
    public final void loadMoreComments() {
        int tabUuid = this.getTabUuid(this.currentTab);
        if (tabUuid <= 0) {
            this.fragment.pull.onRefreshComplete();
            return;
        }

        boolean hasMore = this.hasMoreByTab.get(tabUuid, 0) == 1;
        if (!hasMore) {
            this.fragment.pull.onRefreshComplete();
            this.fragment.pull.setMode(PullToRefreshBase.Mode.DISABLED);
            return;
        }

        int page = this.pageOffsetByTab.get(tabUuid, 0);
        this.loadReviewsTabContent(tabUuid, page, 20);
    }

    /**
     * On a comment tab, the presenter is reset to the cached snapshot and the request starts at
     * its loadedCount, which is the saved next start row, or 0 with no snapshot. Reviews tabs page
     * through loadMoreComments instead.
     */
    public void refreshComments() {
        if (this.isCommentTab(this.currentTab)) {
            if (this.commentPresenter != null) {
                this.restoreTabState(this.currentTab);
                this.commentPresenter.sendVideoFirstReply(this.commentPresenter.loadedCount, this.commentPresenter.pageSize, this.vodUuid);
            }

        } else {
            this.loadMoreComments();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (this.commentPresenter != null) {
            this.commentPresenter.onPopupResult(requestCode, resultCode, data);
        }

    }

    /**
     * Only item type 901 is reported. The key combines the current tab tag and post uuid in the
     * caller's shared list, so each post is reported once per tab for that list. The tab name is
     * empty when the uuid is not found among the reviews tabs.
     */
    private void reportTopicShow(int mType, List<String> reportedContentList, VideoPlayDetailInfo datum) {
        if (mType == 901) {
            PostModel postModel = datum.getPostModel();
            if (postModel == null) {
                return;
            }
            String reportKey = String.format("mounted_post_%s_%s", this.currentTab, postModel.getUuid());
            if (reportedContentList.contains(reportKey)) {
                return;
            }
            reportedContentList.add(reportKey);
            int tabUuid = this.getTabUuid(this.currentTab);
            VodReviewsTabModel.VodReviewsTabItem reviewsTabItem = this.dataWrapper.findReviewsTabByUuid(tabUuid);
            String reviewsTabName = reviewsTabItem != null ? reviewsTabItem.getTabName() : "";
            String postSource = LogFormatter.joinStringsSafe3(postModel.getUuid(), postModel.getContentFlag(), postModel.getSourceType());
            String exposePostInfo = LogFormatter.newLogJsonBuilder().putInt("reviews_tab_id", tabUuid).putString("reviews_tab_name", reviewsTabName).toString();
            String detail = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(datum.getItemPosition()), "1", "-1", ActionCodes.CODE_UNKNOWN, "-1");
            LogManager.reportEvent(MddApplication.getApp(), "drama_detail_page", "topic_show", postSource, detail, exposePostInfo);
        }
    }

    /**
     * Adapts the presenter to the wrapper's flat list. Positions the presenter receives are
     * indexes into getVideoPlayDataList, while wrapper inserts take an offset from the comment
     * title index. attachFragment receives presenterCallback, which is already initialized here.
     */
    public final void setupCommentPresenter() {
        this.commentPresenter = new CommentListBase<VideoPlayDetailInfo>() {
            @Override
            public void showReplies(int position, List<FeedItem> replies) {
                if (replies == null) {
                    return;
                }
                int commentTitlePosition = CommentTabController.this.dataWrapper.getCommentTitleIndex();
                CommentTabController.this.dataWrapper.insertPostModels(position - commentTitlePosition, replies);
                CommentTabController.this.dataWrapper.refresh();
                CommentTabController.this.fragment.videoPlayDetailAdapter.notifyItemChanged(position);
                CommentTabController.this.fragment.videoPlayDetailAdapter.notifyItemRangeInserted(position, replies.size());
                refreshCommentTitleState();
            }

            @Override
            public void onCommentCountChanged(int count) {
                super.onCommentCountChanged(count);
                if (CommentTabController.this.commentList.isEmpty()) {
                    CommentTabController.this.dataWrapper.updatePostModels(CommentTabController.this.commentList);
                    CommentTabController.this.fragment.notifyDataSetChanged();
                }
                CommentTabController.this.activity.updateCommentNum(-count);
                refreshCommentTitleState();
            }

            @Override
            public void onItemsRemoved(List<VideoPlayDetailInfo> items) {
                super.onItemsRemoved(items);
                if (items == null || items.isEmpty()) {
                    return;
                }
                List<FeedItem> removedComments = new ArrayList<>();
                for (VideoPlayDetailInfo item : items) {
                    removedComments.add(item.getCommentData());
                }
                if (CommentTabController.this.commentList != null && !removedComments.isEmpty()) {
                    CommentTabController.this.commentList.removeAll(removedComments);
                    snapshotCommentList();
                }
                refreshCommentTitleState();
            }

            @Override
            public void onCommentClick() {
                super.onCommentClick();
                showVodReplyPopup(CommentTabController.this.fragment.recyclerView, true, CommentTabController.this.vodUuid);
            }

            @Override
            public void onSecondReplyClick() {
                super.onSecondReplyClick();
                showVodReplyPopup(CommentTabController.this.fragment.recyclerView, true, CommentTabController.this.vodUuid);
            }

            // Matches by identity (==), so only the exact FeedItem instance is found; otherwise it
            // returns -1.
            @Override
            public int getItemPosition(FeedItem comment) {
                List<VideoPlayDetailInfo> videoPlayDataList = CommentTabController.this.dataWrapper.getVideoPlayDataList();
                if (videoPlayDataList == null || videoPlayDataList.isEmpty()) {
                    return -1;
                }
                for (int i = 0; i < videoPlayDataList.size(); i++) {
                    if (videoPlayDataList.get(i).getCommentData() == comment) {
                        return i;
                    }
                }
                return -1;
            }

            @Override
            public List<VideoPlayDetailInfo> getChildItems(String customUuid) {
                List<VideoPlayDetailInfo> children = new ArrayList<>();
                for (VideoPlayDetailInfo item : CommentTabController.this.dataWrapper.getVideoPlayDataList()) {
                    if (item.getCommentData() != null && TextUtils.equals(item.getCommentData().getCustomUuid(), customUuid)) {
                        children.add(item);
                    }
                }
                return children;
            }

            // Index of the first non-top-hot row with this custom uuid in the full data list, or
            // -1.
            @Override
            public int getParentIndex(String customUuid) {
                int index = 0;
                for (VideoPlayDetailInfo item : CommentTabController.this.dataWrapper.getVideoPlayDataList()) {
                    if (item.getCommentData() != null
                            && !item.getCommentData().isTopHot()
                            && TextUtils.equals(item.getCommentData().getCustomUuid(), customUuid)) {
                        return index;
                    }
                    index++;
                }
                return -1;
            }

            @Override
            public List<VideoPlayDetailInfo> getChildrenOf(String customUuid) {
                List<VideoPlayDetailInfo> children = new ArrayList<>();
                for (VideoPlayDetailInfo item : CommentTabController.this.dataWrapper.getVideoPlayDataList()) {
                    if (item.getCommentData() != null
                            && ItemTypeUtils.isReplyType(item.getCommentData().getType())
                            && TextUtils.equals(item.getCommentData().getCustomUuid(), customUuid)
                            && !item.getCommentData().isTopHot()) {
                        children.add(item);
                    }
                }
                return children;
            }

            @Override
            public FeedItem getItem(int pos) {
                List<VideoPlayDetailInfo> items = CommentTabController.this.dataWrapper.getVideoPlayDataList();
                if (!NumberUtils2.isValidIndex(pos, items)) {
                    return null;
                }
                VideoPlayDetailInfo info = items.get(pos);
                return info.getCommentData();
            }

            @Override
            public void onPopupShow() {
                super.onPopupShow();
                CommentTabController.this.activity.pauseVideo(false);
            }

            @Override
            public void onReloadItem(int position) {
                FeedItem item = getItem(position);
                if (item == null) {
                    return;
                }
                CommentList list = commentPresenter.getState(item.getCustomUuid());
                if (list == null) {
                    return;
                }
                int allLoaded = list.allItemsLoaded() ? 1 : 0;
                int offset = list.getOffset();
                int limit = list.getPageLimit();
                commentPresenter.sendVodSecondReply(offset, limit, CommentTabController.this.vodUuid, item.getCustomUuid(), list.getNextCursor(), allLoaded);
            }

            @Override
            public void onPopupDismiss() {
                super.onPopupDismiss();
                CommentTabController.this.activity.resumeVideo();
            }

            @Override
            public void onItemsDeleted(List<VideoPlayDetailInfo> items) {
                super.onItemsDeleted(items);
                CommentTabController.this.dataWrapper.removePostList(items);
                refreshCommentTitleState();
            }


            @Override
            public BaseAdapter getAdapter() {
                return CommentTabController.this.fragment.videoPlayDetailAdapter;
            }

            @Override
            public List<VideoPlayDetailInfo> getItems() {
                return CommentTabController.this.dataWrapper.getVideoPlayDataList();
            }

            @Override
            public String getLogCategory() {
                return "drama_detail_page";
            }
        };
        this.commentPresenter.attachFragment(this.activity, this.fragment, "drama_detail_page", this.presenterCallback, null);
    }

    /**
     * Gets comment-tab pages from the presenter. The sort type in the param picks the tab, and a
     * page for a tab that is no longer shown is cached without touching the UI.
     */
    public CommentListBase.PostListCallback presenterCallback = new CommentListBase.PostListCallback() {
        @Override
        public void onPostListLoaded(List<PostModel> response, ContentReplyParam param) {
            int sortType = resolveSortTab(param);
            boolean isActiveTab = sortType == currentTab;
            // A null response is treated as a failure. For the active tab during a switch, the
            // section is emptied so the old tab's items do not stay; outside a switch, a redraw is
            // posted. The snapshot is saved either way.
            if (response == null) {
                if (isActiveTab) {
                    fragment.pull.onRefreshComplete();
                    hideLoading();
                    if (tabChanging) {
                        commentList.clear();
                        dataWrapper.updatePostModels(commentList);
                        fragment.videoPlayDetailAdapter.setTitleIndex(dataWrapper.getCommentTitleIndex());
                        fragment.notifyCommentSectionChanged(false);
                        if (scrollToTopPending) {
                            fragment.scrollCommentContentToTop();
                        }
                    } else {
                        hideLoadingAndNotify();
                    }

                    saveCurrentTabState();
                    clearTabSwitchFlags();
                } else {
                    restoreTabScrollDeferred();
                }

            } else {
                // No param or start row 0 means the page replaces the list instead of being
                // appended.
                boolean reload = param == null || param.getStartRow() == 0;
                if (!isActiveTab) {
                    updateTabListState(sortType, response, param);
                    storeTabComments(sortType, response, reload);
                    restoreTabScrollDeferred();
                } else {
                    fragment.pull.onRefreshComplete();
                    // Example with pageSize 20: 20 posts keep pull-from-end loading on; 12 posts
                    // disable it.
                    if (response.size() >= pageSize) {
                        fragment.pull.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    } else {
                        fragment.pull.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                    if (reload) {
                        commentList.clear();
                    }
                    for (PostModel item : response) {
                        commentList.add(FeedItem.ofPostModel(item));
                    }
                    totalCommentCount = commentList.size();
                    dataWrapper.updatePostModels(commentList);
                    fragment.videoPlayDetailAdapter.setTitleIndex(dataWrapper.getCommentTitleIndex());
                    snapshotCommentList();
                    // The stored next start row is the request's start row plus the page size, for
                    // example 20 + 20 = 40.
                    int nextStartRow = computeNextStartRow(param, response.size());
                    saveTabScrollState(nextStartRow, resolveSortType(param, sortType));
                    // During a switch, only the comment section is redrawn and the saved or top
                    // scroll is applied. Otherwise both an immediate and a posted full redraw run.
                    if (tabChanging) {
                        hideLoading();
                        fragment.notifyCommentSectionChanged(false);
                        applyScrollForTab(currentTab, scrollToTopPending);
                    } else {
                        hideLoadingAndNotify();
                        fragment.notifyDataSetChanged();
                    }
                    clearTabSwitchFlags();
                    // When vodDetail.isFavorite is set, it is cleared and the list jumps to the
                    // comment title once.
                    if (vodDetail.isFavorite) {
                        vodDetail.isFavorite = false;
                        scrollToCommentTitle();
                    }
                }

            }
        }

        @Override
        public void onPostListRefreshed(List<PostModel> response) {
            this.onPostListLoaded(response, null);
        }
    };

    /**
     * Flags the item, then routes it. A post added while a reviews tab is shown is prepended to
     * the cached NEW list and shown by switching to NEW. A post on a comment tab is prepended to
     * the active list. A reply goes under the presenter's current item after its last child. Early
     * returns skip the redraw and scroll.
     */
    public final void insertNewComment(FeedItem item) {
        if (item == null) {
            return;
        }
        item.setFlagged(true);
        // True on any reviews tab. A reply item still takes the third branch even then, because
        // its post is null.
        boolean movedToNewTab = this.currentTab != TAB_NEW && this.currentTab != TAB_HOT;
        int scrollPosition = 0;

        if (movedToNewTab && item.post != null) {
            List<FeedItem> newTabComments = this.commentListByTab.get(TAB_NEW);
            if (newTabComments == null) {
                newTabComments = new ArrayList<>();
            }

            newTabComments.add(0, item);
            this.commentListByTab.put(TAB_NEW, newTabComments);
            this.switchToTab(TAB_NEW);
            scrollPosition = this.dataWrapper.getCommentTitleIndex();
        } else if (item.post != null) {
            this.commentList.add(0, item);
            this.dataWrapper.updatePostModels(this.commentList);
            this.snapshotCommentList();
            this.fragment.notifyDataSetChanged();
            scrollPosition = this.dataWrapper.getCommentTitleIndex();
        } else if (item.comment != null) {
            FeedItem commentItem = this.commentPresenter.getCurrentItem();
            if (commentItem == null) {
                return;
            }

            int groupIndex = this.commentPresenter.findCommentIndex(commentItem);
            if (groupIndex == -1) {
                return;
            }

            scrollPosition = this.commentPresenter.findLastChildIndex(groupIndex);
            int titleIndex = this.dataWrapper.getCommentTitleIndex();
            // When addLocalReply returns 1, an extra FeedItem of type 500002 with the reply's
            // custom uuid is inserted at the same offset from the title as the reply.
            if (this.commentPresenter.addLocalReply(groupIndex, scrollPosition, item) == 1) {
                this.dataWrapper.insertPostModel(scrollPosition - titleIndex, new FeedItem(500002, item.getCustomUuid()));
            }
            this.dataWrapper.insertPostModel(scrollPosition - titleIndex, item);
        }

        this.fragment.notifyDataSetChanged();
        this.fragment.pull.getRefreshableView().smoothScrollToPosition(scrollPosition);
        this.refreshCommentTitleState();
    }

    /**
     * The tab uuid comes from the param and is overridden by the response's uuid when that is
     * positive. A start row above 0 marks a load-more page. Caches are always updated, but the UI
     * changes only if the page belongs to the tab now shown.
     */
    public final void onReviewsTabContentLoaded(ReviewsTabContentModel response, RemoteParam param) {
        int tabUuid = 0;
        int page = 0;
        if (param instanceof ReviewsTabContentParam) {
            ReviewsTabContentParam contentParam = (ReviewsTabContentParam) param;
            tabUuid = contentParam.getReviewsTabUuid();
            page = contentParam.getStartRow();
        }

        if (response.getReviewsTabUuid() > 0) {
            tabUuid = response.getReviewsTabUuid();
        }

        List<PostModel> postList = response.getPostInfoList();

        int tabTag = this.toTabType(tabUuid);
        boolean isLoadMore = page > 0;
        if (!isLoadMore) {
            this.mountedPostsByTab.put(tabUuid, postList != null ? new ArrayList<>(postList) : new ArrayList<PostModel>());
            // A first page sets the page offset to 20, and each later page adds 20, whatever number
            // of posts came back. loadMoreComments sends it as the next start row: 0, then 20, then 40.
            this.pageOffsetByTab.put(tabUuid, 20);
        } else {
            List<PostModel> mergedList = this.mountedPostsByTab.get(tabUuid);
            if (mergedList == null) {
                mergedList = new ArrayList<PostModel>();
            }

            if (postList != null && !postList.isEmpty()) {
                mergedList.addAll(postList);
            }

            this.mountedPostsByTab.put(tabUuid, mergedList);
            this.pageOffsetByTab.put(tabUuid, this.pageOffsetByTab.get(tabUuid, 0) + 20);
        }

        // An empty page marks the tab as exhausted. With that flag, the pull mode below and
        // loadMoreComments both stop paging.
        int hasMoreFlag = this.hasPosts(postList) ? 1 : 0;
        this.hasMoreByTab.put(tabUuid, hasMoreFlag);
        if (tabTag == this.currentTab) {
            // Captured before setMountedPosts redraws, so a load-more page keeps the reader's
            // place.
            ScrollPosition scrollPosition = isLoadMore ? this.captureScrollPosition() : null;
            List<PostModel> mergedList = this.mountedPostsByTab.get(tabUuid, new ArrayList<>());
            this.dataWrapper.setMountedPosts(mergedList, tabTag);
            this.fragment.videoPlayDetailAdapter.setTitleIndex(this.dataWrapper.getCommentTitleIndex());
            this.hideLoading();
            this.fragment.notifyCommentSectionChanged(false);
            int tabPosition = this.firstVisiblePositionByTab.get(tabTag, -1);
            int tabOffset = this.topOffsetByTab.get(tabTag, 0);
            // Load-more pages keep the captured position. First pages restore the saved position,
            // or scroll to top, only during a tab switch.
            ScrollPosition targetPosition = resolveScrollPosition(scrollPosition, tabPosition, tabOffset, this.tabChanging, this.scrollToTopPending, isLoadMore);
            this.applyScrollPosition(targetPosition);
            this.fragment.pull.setMode(hasMoreFlag != 0 ? PullToRefreshBase.Mode.PULL_FROM_END : PullToRefreshBase.Mode.DISABLED);
            this.fragment.pull.onRefreshComplete();
            this.clearTabSwitchFlags();
        }

    }

    /**
     * Handles follow results from the member view model.
     */
    public Observer<Resource> followResultObserver = (listResource) -> {
        this.onFollowMemberResult(listResource);
    };

    /**
     * Only follow requests made with the flow-top-view flag, as setupCommunityFollow sends them,
     * are handled. On success, a FollowEvent is posted with followType > 0 as its followed flag.
     * An error toasts the server message.
     */
    private void onFollowMemberResult(Resource listResource) {
        FollowMemberParam param = (FollowMemberParam) listResource.param;
        if (param != null && param.isFromFlowTopView()) {
            Status status = listResource.status;
            if (status == Status.SUCCESS) {
                FollowStatusModel model = (FollowStatusModel) listResource.data;
                if (model == null || model.getFollowMemberUuid() == null) {
                    return;
                }

                if (this.dataWrapper.updateFollowStatus(model.getFollowMemberUuid(), model.getFollowType())) {
                    this.fragment.notifyDataSetChanged();
                }

                EventBus.getDefault().post(new FollowEvent(model.getFollowType() > 0, listResource));
            } else if (status == Status.ERROR) {
                ToastUtils.showShortMessage(this.activity, listResource.message);
            }
        }
    }

    /**
     * Role posts are inserted into the wrapper, followed by a debounced refresh; failures are
     * ignored.
     */
    public Observer<Resource<VodRolePostInfoListModel>> rolePostObserver = new Observer<Resource<VodRolePostInfoListModel>>() {
        @Override
        public void onChanged(@Nullable Resource<VodRolePostInfoListModel> listResource) {
            Status status = listResource.status;
            if (status == Status.LOADING) {
                return;
            }
            if (status == Status.SUCCESS && listResource.data != null) {
                VodRolePostInfoListModel data = listResource.data;
                dataWrapper.insertVodRolePostModels(data.getVodRolePostInfoList());
                scheduleRefreshDebounced();
            }
        }
    };

    /**
     * Any status other than LOADING, errors included, passes the data (possibly null) to
     * setCommunityCards.
     */
    public Observer<api.Resource<List<PostInteractiveContentModel>>> interactiveObserver = new Observer<api.Resource<List<PostInteractiveContentModel>>>() {
        @Override
        public void onChanged(api.Resource<List<PostInteractiveContentModel>> listResource) {
            Status status = listResource.status;
            if (status == Status.LOADING) {
                return;
            }
            dataWrapper.setCommunityCards(listResource.data);
            scheduleRefreshDebounced();
        }
    };


    /**
     * Sort type 0 maps to HOT and any other non-null value to NEW. Without a sort type the result
     * is assigned to the current tab.
     */
    public final int resolveSortTab(@Nullable ContentReplyParam param) {
        if (param != null && param.getSortType() != null) {
            return param.getSortType() == 0 ? TAB_HOT : TAB_NEW;
        }
        return this.currentTab;
    }

    public void switchToTab(int targetTab) {
        switchTab(targetTab, false);
    }

    /**
     * Does nothing when the target is already shown. The outgoing tab's scroll and presenter
     * snapshot are saved before currentTab changes, or they would be filed under the new tag. A
     * cached tab is shown and its flags cleared at once; an uncached one shows loading and clears
     * the flags when its load callback arrives.
     */
    public void switchTab(int targetTab, boolean scrollToTop) {
        if (this.currentTab == targetTab) {
            return;
        }

        this.saveFirstVisiblePosition();
        this.saveCurrentTabState();
        this.currentTab = targetTab;
        this.tabChanging = true;
        this.scrollToTopPending = scrollToTop;
        this.dataWrapper.updateTabBarState(targetTab);
        this.fragment.syncCommentEditBarVisibility();
        this.fragment.notifyCommentTabChanged();
        if (this.isCommentTab(targetTab)) {
            int sortType = getDefaultSortType(targetTab);
            // Set optimistically before any data arrives; presenterCallback corrects it from the
            // page size.
            this.fragment.pull.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            List<FeedItem> cachedItems = this.commentListByTab.get(targetTab);
            if (cachedItems != null) {
                this.restoreTabState(targetTab);
                this.commentList.clear();
                this.commentList.addAll(cachedItems);
                this.dataWrapper.updatePostModels(this.commentList);
                this.fragment.videoPlayDetailAdapter.setTitleIndex(this.dataWrapper.getCommentTitleIndex());
                this.fragment.notifyCommentSectionChanged(false);
                this.applyScrollForTab(targetTab, scrollToTop);
                this.fragment.pull.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                this.clearTabSwitchFlags();
            } else {
                this.showLoadingState(scrollToTop);
                this.commentPresenter.reloadWithSort(sortType, this.vodUuid);
            }
        } else {
            // A reviews tab's pull mode follows the stored hasMore flag. With no cache and no
            // valid uuid, an empty section is shown.
            int tabUuid = this.getTabUuid(targetTab);
            boolean hasMore = this.hasMoreByTab.get(tabUuid, 0) == 1;
            this.fragment.pull.setMode(hasMore ? PullToRefreshBase.Mode.PULL_FROM_END : PullToRefreshBase.Mode.DISABLED);
            List<PostModel> cachedPosts = this.mountedPostsByTab.get(tabUuid, null);
            if (cachedPosts != null) {
                this.dataWrapper.setMountedPosts(cachedPosts, targetTab);
                this.fragment.videoPlayDetailAdapter.setTitleIndex(this.dataWrapper.getCommentTitleIndex());
                this.fragment.notifyCommentSectionChanged(false);
                this.applyScrollForTab(targetTab, scrollToTop);
                this.clearTabSwitchFlags();
            } else if (tabUuid > 0) {
                this.showLoadingState(scrollToTop);
                this.loadReviewsTabContent(tabUuid, 0, 20);
            } else {
                this.dataWrapper.setMountedPosts(null, targetTab);
                this.fragment.videoPlayDetailAdapter.setTitleIndex(this.dataWrapper.getCommentTitleIndex());
                this.fragment.notifyCommentSectionChanged(false);
                if (scrollToTop) {
                    this.fragment.scrollCommentContentToTop();
                }

                this.clearTabSwitchFlags();
            }
        }

    }

    /**
     * Saves the presenter snapshot of the active comment tab after each local list edit, so a
     * later switch back restores matching reply states.
     */
    public final void refreshCommentTitleState() {
        if (this.isCommentTab(this.currentTab)) {
            this.saveCurrentTabState();
        }
    }

    public static boolean isCommentTabType(int tab) {
        return tab == TAB_NEW || tab == TAB_HOT;
    }

    public boolean isOnCommentTab() {
        return isCommentTabType(this.currentTab);
    }

    /**
     * toTabType and getTabUuid both go through CommentTabHelper. The result of toTabType is
     * compared with currentTab to decide whether a reviews page is for the visible tab.
     */
    public final int toTabType(int tabUuid) {
        return CommentTabHelper.toTabTag(tabUuid);
    }

    public int getCurrentTab() {
        return this.currentTab;
    }

    public List<VodReviewsTabModel.VodReviewsTabItem> getReviewsTabs() {
        return this.reviewsTabs;
    }

    public VideoPlayActivityLog.ItemShowListener getLogger() {
        return this.logger;
    }

    public final int getTabUuid(int tabTag) {
        return CommentTabHelper.fromTabTag(tabTag);
    }


    public int getCommentCount() {
        if (this.commentList == null) {
            return 0;
        }
        return this.commentList.size();
    }

    /**
     * @description 处理社区卡片关注按钮点击
     */
    public final void setupCommunityFollow() {
        fragment.videoPlayDetailAdapter.setOnCommunityCardFollowListener(new CommunityCardAdapter.OnCardExposeListener() {
            @Override
            public void onCardExpose(@NonNull PostInteractiveContentModel model) {

                // Checks run in order: member info, login (redirects to the login page), then
                // network (toast). The request sets the flow-top-view flag so onFollowMemberResult
                // handles its result.
                PostInteractiveContentModel.MemberInfo info = model.getMemberInfo();
                if (info == null) return;
                if (!UserSession.isLoggedIn()) {
                    fragment.toLoginActivity();
                    return;
                }
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    ToastUtils.showShortMessage(activity, activity.getString(R.string.mdd_network_error_toast));
                    return;
                }
                FollowMemberParam param = new FollowMemberParam();
                param.setMemberUuid(info.getMemberUuid());
                param.setFromFlowTopView(true);
                memberViewModel.followMember(param);
            }
        });
    }

    /**
     * Builds the click and logging pipeline for mounted posts. contentListener consumes post
     * clicks, and listController reads posts from the current reviews tab's cache. listController
     * must be created and bound to both view models before the listener is attached and handed to
     * the adapter.
     */
    public final void setupContentAdapters() {
        activityLogger = new BaseLogReporter() {

            @Override
            public String getLogCategory() {
                return "drama_detail_page";
            }

            @Override
            public Context getContext() {
                return CommentTabController.this.activity;
            }
        };
        contentListener = new FeedListenerDispatcher(activityLogger) {
            @Override
            public boolean onPostContentClick(int type, PostModel datum, String positionName) {
                if (CommentTabController.this.activityLog != null) {// 主题点击日志上报
                    CommentTabController.this.activityLog.reportTopicClick(datum);
                }
                // 主题点击拦截跳转
                if (CommentTabController.this.activity != null && CommentTabController.this.activity.handlerSpanClickListener != null) {
                    CommentTabController.this.activity.handlerSpanClickListener.onSpanClick(datum.getUuid());
                }
                // Returning true marks the click as handled by this listener.
                return true;
            }
        };
        contentListener.setPostListener(new EmptyPostActionCallback() {
        });
        contentListener.setOnTopBottomListenerDelegate(FlowContentBinder.createActionListener(activity, memberViewModel, null, null, postViewModel, null));
        listController = new PostListBase(activity, fragment, activityLogger) {
            @Override
            public List getPostList() {
                int tabUuid = getTabUuid(currentTab);
                List<PostModel> postList = mountedPostsByTab.get(tabUuid, null);
                // A tab with no loaded posts yields an empty list instead of null.
                return postList == null ? new ArrayList<>() : postList;
            }

            @Override
            public Object getPostItem(int position) {
                int tabUuid = getTabUuid(currentTab);
                List<PostModel> postList = mountedPostsByTab.get(tabUuid, null);
                if (NumberUtils2.isValidIndex(position, postList)) {
                    return postList.get(position);
                }
                return null;
            }

            // Any single-item change redraws the whole fragment.
            @Override
            public void notifyItemChanged(int position) {
                if (CommentTabController.this.fragment != null) {
                    CommentTabController.this.fragment.notifyDataSetChanged();
                }
            }
        };

        listController.onCreate(null);
        listController.bindViewModels(memberViewModel, postViewModel, null, null);
        listController.attachListener(contentListener);
        fragment.videoPlayDetailAdapter.setContentListenerAdapter(contentListener);
    }
}
