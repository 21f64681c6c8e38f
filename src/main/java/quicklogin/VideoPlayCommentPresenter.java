/*
 * Runs the comment section of the video detail screen through a comment controller whose lookups
 * and edits all act on the shared row list in dataWrapper. Comment pages, hot posts and role posts
 * flow into that wrapper, and postFragment's adapter is then refreshed. The constructor wires the
 * view models, the controller and the event bus. initListeners must be called separately for the
 * dispatcher, sort listener and pagingPresenter, and loadComments starts the requests. New posts
 * and replies arrive as PostActionEvents on the main thread. onDestroy clears handler messages and
 * unregisters from the bus.
 */
package quicklogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.adapter.VideoPlayDetailAdapter;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.fragment.VideoPlayPostFragment;
import com.veldato.maiduidui.http.model.PostCommentModel;
import com.veldato.maiduidui.http.model.PostResultModel;
import com.veldato.maiduidui.http.model.VodRolePostInfoListModel;
import com.veldato.maiduidui.http.params.GetVodPostListParam;
import com.veldato.maiduidui.http.params.GetWonderfulReplyParam;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.AbstractLogReporter;
import com.veldato.maiduidui.log.VideoPlayActivityLog;
import com.veldato.maiduidui.model.VideoPlayDataWrapper;
import com.veldato.maiduidui.model.VideoPlayDetailInfo;
import com.veldato.maiduidui.util.ItemTypeUtils;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.VideoDetailPageViewModel;

import app.network.Resource;
import app.callback.PostActionAdapter;
import app.common2.EventBusUtil;
import app.common.ListUtils;
import app.event2.PostActionEvent;
import ad.shortvideo.pendant.FeedItem;
import ad.bean.CommentPageState;
import com.veldato.maiduidui.entry.VodDetailData;
import ad.ui.ModuleEventDispatcher;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class VideoPlayCommentPresenter implements LifecycleListener {

    /**
     * The what value shared by scheduleRefresh and refreshHandler, so pending refreshes can be
     * cancelled and merged.
     */
    public final int refreshMessageId = 0x124;
    public VideoPlayActivity videoActivity;
    public VideoPlayPostFragment postFragment;
    public ModuleEventDispatcher contentListener;
    public VodDetailData vodData;
    public VideoPlayDataWrapper dataWrapper;
    public String vodUuid;
    public VideoPlayDetailAdapter.SortClickListener sortListener;
    public PostListBase pagingPresenter;
    public AbstractLogReporter pageContext;
    public PostViewModel postViewModel;
    public MemberPageViewModel memberViewModel;
    public VideoPlayActivityLog activityLog;
    //评论和回复
    public BaseCommentController commentController;
    /**
     * First-level comments in display order, always passed whole to dataWrapper.updatePostModels.
     * insertNewComment puts a user's own new post at index 0.
     */
    public List<FeedItem> commentItems = new ArrayList<>();
    public BaseCommentController.PostListCallback pageLoadCallback;
    /**
     * Starts at -1 so the first scheduleRefresh is never throttled: any real clock time minus -1
     * is far above 500.
     */
    public long lastRefreshTime = -1;
    public int commentCount = 0;
    /**
     * A loaded page with at least this many posts leaves pull-from-end loading on; a shorter page
     * turns pulling off.
     */
    public int pageSize = 20;
    /**
     * Null until pagingPresenter.getPostList creates it lazily or updateHotPosts replaces it with
     * the posts it receives.
     */
    public List<PostModel> hotPostModels = null;

    public VideoPlayCommentPresenter(VideoPlayActivity videoActivity, VideoPlayPostFragment videoPlayPostFragment, VideoPlayDataWrapper dataWrapper) {
        this.videoActivity = videoActivity;
        this.postFragment = videoPlayPostFragment;
        this.dataWrapper = dataWrapper;
        // roleObserver and refreshHandler are field initializers, so both already exist when this
        // body observes and later posts.
        vodUuid = videoActivity.getVodUuid();
        activityLog = videoPlayPostFragment.activityLog;
        VideoDetailPageViewModel videoDetailPageViewModel = ViewModelProviders.of(videoActivity).get(VideoDetailPageViewModel.class);
        vodData = videoDetailPageViewModel.vodData;
        memberViewModel = ViewModelProviders.of(videoPlayPostFragment).get(MemberPageViewModel.class);
        postViewModel = ViewModelProviders.of(videoPlayPostFragment).get(PostViewModel.class);
        postViewModel.getVodRolePostListResult().observe(videoPlayPostFragment, roleObserver);
        // Must run before the next three lines, which hand commentController to dataWrapper and to
        // the adapter's reply and exposure listeners.
        initCommentController();
        dataWrapper.setCommentListController(commentController);
        videoPlayPostFragment.videoPlayDetailAdapter.setReplyCommentListener(commentController.getItemClickListener());
        videoPlayPostFragment.videoPlayDetailAdapter.setCommentLogListener(commentController.getExposureListener());
        // Registering here means onDestroy must be called, or the bus keeps a reference to this
        // presenter.
        EventBusUtil.register(this);
    }

    public void updateCommentView(View view, boolean doFocusVisible, String vodUuid) {
        if (commentController != null)
            commentController.showVodCommentInput(view, doFocusVisible, vodUuid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentResult(PostActionEvent event) {
        // Only results this controller is waiting for are handled. The id is removed first, so a
        // second delivery of the same event is ignored.
        if (!commentController.containsPendingId(event.getExtra())) {
            return;
        }
        commentController.removePendingId(event.getExtra());
        // A uuid of "1" marks a comment response built with ofCommentAndUuid; any other value is a
        // post response built with ofPostModel.
        if (TextUtils.equals(event.getUuid(), "1")) {
            commentController.contentSpan = null;
            Resource<PostCommentModel> resource = event.getCommentResponse();
            if (resource == null || resource.data == null) {
                // A failed or empty response is logged with status 0. The method returns before
                // updateCommentNum, so the visible count only grows on success.
                commentController.sendCommentRequestDefault(null, 0);
                return;
            }
            FeedItem newComment = FeedItem.ofCommentAndUuid(resource.data.getComment(), resource.data.getComment().getPostUuid());
            insertNewComment(newComment);
            commentController.sendCommentRequestDefault(resource.data.getUuid(), 1);
        } else {
            FeedItem newComment;
            commentController.contentSpan = null;
            Resource<PostResultModel> resource = event.getResultResponse();
            if (resource == null || resource.data == null) {
                commentController.trackPostActionDefault(null, event.getIndex(), 0);
                return;
            }
            newComment = FeedItem.ofPostModel(resource.data.getPostInfo());
            insertNewComment(newComment);
            // A new post needs its own page state and fresh position indexes before tracking and
            // before any later reply paging.
            commentController.ensurePageState(newComment.getPostUuid());
            commentController.reindexPostPositions();
            commentController.trackPostActionDefault(resource.data.getPostInfo(), event.getIndex(), 1);
        }
        // Both success paths end here, adding exactly one to the activity's comment count.
        videoActivity.updateCommentNum(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }


    @Override
    public void onDestroy() {
        // removeCallbacksAndMessages(null) also clears refreshMessageId, so no refresh reaches
        // postFragment after teardown.
        if (refreshHandler != null) {
            refreshHandler.removeMessages(refreshMessageId);
            refreshHandler.removeCallbacksAndMessages(null);
        }
        // pagingPresenter stays null if initListeners was never called.
        if (pagingPresenter != null) {
            pagingPresenter.onDestroy();
        }
        EventBusUtil.unregister(this);
    }

    public int getCommentCount() {
        // Counts the comments loaded locally, not a server total.
        return commentItems == null ? 0 : commentItems.size();
    }

    public boolean hasVodDataLoaded() {
        return null != vodData && vodData.hasContent();
    }

    //初始化监听器
    public void initListeners() {
        // pageContext supplies the page name and context to both contentListener and
        // pagingPresenter, so it is created first.
        pageContext = new AbstractLogReporter() {
            @Override
            public String getPageName() {
                return "drama_detail_page";
            }

            @Override
            public Context getContext() {
                return videoActivity;
            }
        };
        contentListener = new ModuleEventDispatcher(pageContext) {
            @Override
            public boolean canSend(int pos, PostModel postModel, String topic) {
                activityLog.reportTopicClick(postModel);
                videoActivity.handlerSpanClickListener.onSpanClick(postModel.getUuid());
                return true;
            }

        };
        contentListener.setPostListener(new PostActionAdapter() {
        });
        sortListener = new VideoPlayDetailAdapter.SortClickListener() {
            @Override
            public void onSortChanged(int type) {
                // A sort change reloads the first-level comments through the controller in the
                // chosen order.
                commentController.reloadVideoComments(type, vodUuid);
            }
        };
        pagingPresenter = new PostListBase(videoActivity, postFragment, pageContext) {
            @Override
            public List getPostList() {
                // Created lazily so pagingPresenter always gets a non-null list, and later reads
                // of hotPostModels share it.
                if (hotPostModels == null) {
                    hotPostModels = new ArrayList<PostModel>();
                }
                return hotPostModels;
            }

            @Override
            public Object getPostItem(int tag) {
                // An out-of-range tag gives null instead of throwing.
                if (ListUtils.isValidIndex(tag, hotPostModels)) {
                    return hotPostModels.get(tag);
                }
                return null;
            }

            @Override
            public void notifyItemChanged(int postion) {
                if (postFragment != null) {
                    postFragment.notifyDataSetChanged();
                }
            }
        };
        // The paging presenter is started with no saved state before its view models and
        // dispatcher are bound. The adapter then gets the same dispatcher and the sort listener.
        pagingPresenter.onCreate(null);
        pagingPresenter.bindViewModels(memberViewModel, postViewModel, null, null);
        pagingPresenter.bindDispatcher(contentListener);
        postFragment.videoPlayDetailAdapter.setContentListenerAdapter(contentListener);
        postFragment.videoPlayDetailAdapter.setOnSortClickListener(sortListener);
    }

    public final void initCommentController() {
        // Every lookup below scans dataWrapper.getVideoPlayDataList(), so positions are indexes
        // into the full detail list, including rows that hold no comment data.
        commentController = new BaseCommentController<VideoPlayDetailInfo>() {
            @Override
            public int findParentPosition(String parentUuid) {
                List<VideoPlayDetailInfo> mData = dataWrapper.getVideoPlayDataList();
                // Returns the first non-deleted row whose comment uuid equals parentUuid. Rows
                // without comment data still advance the count. For a list of header, title, then
                // a comment with uuid x, asking for x gives 2; no match gives -1.
                int position = 0;
                for (VideoPlayDetailInfo item : mData) {
                    FeedItem model = item.getCommentData();
                    if (model != null && !model.isDeleted() && TextUtils.equals(model.getUuid(), parentUuid)) {
                        return position;
                    }
                    position++;
                }
                return -1;
            }

            @Override
            public List<VideoPlayDetailInfo> getChildItems(String parentUuid) {
                List<VideoPlayDetailInfo> result = new ArrayList<>();
                List<VideoPlayDetailInfo> mData = dataWrapper.getVideoPlayDataList();
                for (VideoPlayDetailInfo content : mData) {
                    // Collects reply-type rows whose comment uuid equals parentUuid and skips
                    // deleted ones. The result is a new list, so callers can change it without
                    // touching the wrapper.
                    if (content.getCommentData() != null && ItemTypeUtils.isReplyType(content.getCommentData().getType())
                            && TextUtils.equals(content.getCommentData().getUuid(), parentUuid)) {
                        if (!content.getCommentData().isDeleted()) {
                            result.add(content);
                        }
                    }
                }
                return result;
            }

            @Override
            public List<VideoPlayDetailInfo> getReplyItems(String parentUuid) {
                List<VideoPlayDetailInfo> result = new ArrayList<>();
                List<VideoPlayDetailInfo> mData = dataWrapper.getVideoPlayDataList();
                for (VideoPlayDetailInfo content : mData) {
                    // Same uuid match as getChildItems, but with no reply-type or deleted filter.
                    if (content.getCommentData() != null && TextUtils.equals(content.getCommentData().getUuid(), parentUuid)) {
                        result.add(content);
                    }
                }
                return result;
            }

            @Override
            public FeedItem getItemAt(int index) {
                // Out-of-range indexes give null, which loadNextPage checks for.
                if (!ListUtils.isValidIndex(index, dataWrapper.getVideoPlayDataList())) {
                    return null;
                }
                return dataWrapper.getVideoPlayDataList().get(index).getCommentData();
            }

            @Override
            public void onItemsRemoved(List<VideoPlayDetailInfo> content) {
                super.onItemsRemoved(content);
                // After the base handling, the same rows are removed from the wrapper that backs
                // the adapter.
                dataWrapper.removePostList(content);
            }

            @Override
            public void onItemsDeleted(List<VideoPlayDetailInfo> content) {
                super.onItemsDeleted(content);
                if (content != null && !content.isEmpty()) {
                    // Deleted rows are mapped back to their FeedItems and dropped from
                    // commentItems, so a later updatePostModels does not bring them back.
                    List<FeedItem> deletedComments = new ArrayList<>();
                    for (VideoPlayDetailInfo info : content) {
                        deletedComments.add(info.getCommentData());
                    }
                    if (commentItems != null && !deletedComments.isEmpty()) {
                        commentItems.removeAll(deletedComments);
                    }
                }
            }

            @Override
            public void onPopupShown() {
                super.onPopupShown();
                // The video pauses while a comment popup is open and resumes when the popup is
                // dismissed.
                videoActivity.pauseVideo(false);
            }

            @Override
            public void onPopupDismissed() {
                super.onPopupDismissed();
                videoActivity.resumeVideo();
            }

            @Override
            public void onFirstLevelCommentClick() {
                super.onFirstLevelCommentClick();
                // Both first-level and second-level clicks open the comment input anchored to the
                // fragment's RecyclerView.
                showVodCommentInput(postFragment.recyclerView, true, vodUuid);
            }

            @Override
            public void onSecondLevelCommentClick() {
                super.onSecondLevelCommentClick();
                showVodCommentInput(postFragment.recyclerView, true, vodUuid);
            }

            @Override
            public BaseAdapter getAdapter() {
                return postFragment.videoPlayDetailAdapter;
            }

            @Override
            public void appendComments(int insertPos, List<FeedItem> comments) {
                if (comments == null) {
                    return;
                }
                // insertPos is a list position, while the wrapper indexes comments from the
                // comment title. With the title at 3 and insertPos 7, the comments go in at
                // wrapper index 4. The adapter then redraws the row at insertPos and is told that
                // comments.size() rows start there.
                int titleIndex = dataWrapper.getCommentTitleIndex();
                dataWrapper.insertPostModels(insertPos - titleIndex, comments);
                dataWrapper.refresh();
                postFragment.videoPlayDetailAdapter.notifyItemChanged(insertPos);
                postFragment.videoPlayDetailAdapter.notifyItemRangeInserted(insertPos, comments.size());
            }

            @Override
            public List<VideoPlayDetailInfo> getItems() {
                return dataWrapper.getVideoPlayDataList();
            }

            @Override
            public void onLevelOneCountChanged(int delta) {
                super.onLevelOneCountChanged(delta);
                // Once no first-level comments remain, the wrapper is rebuilt from the empty list.
                // The activity count moves by the negated delta, so a delta of 1 calls
                // updateCommentNum(-1).
                if (commentItems.isEmpty()) {
                    dataWrapper.updatePostModels(commentItems);
                    postFragment.notifyDataSetChanged();
                }
                videoActivity.updateCommentNum(-delta);
            }

            @Override
            public int findItemPosition(FeedItem commentItem) {
                // Matches by identity (==). An equal but distinct FeedItem is not found.
                List<VideoPlayDetailInfo> mData = dataWrapper.getVideoPlayDataList();
                // Rows whose comment data is null still advance position; a null or empty list
                // gives -1.
                if (mData == null || mData.isEmpty()) {
                    return -1;
                }
                int position = 0;
                for (VideoPlayDetailInfo content : mData) {
                    if (content.getCommentData() == commentItem) {
                        return position;
                    }
                    position++;
                }
                return -1;
            }

            @Override
            public void loadNextPage(int parentPos) {
                //请求下一页二级回复
                FeedItem parentComment = getItemAt(parentPos);
                // Returns quietly when parentPos is out of range or the parent uuid has no page
                // state yet.
                if (parentComment == null) {
                    return;
                }
                CommentPageState pageState = getPageState(parentComment.getUuid());
                if (pageState == null) {
                    return;
                }
                // The reply request takes hasMore as 1 or 0, together with the page number, size
                // and cursor from the same state.
                int hasMore = pageState.isHasMore() ? 1 : 0;
                int pageNum = pageState.getPageNum();
                int pageSize = pageState.getPageSize();
                commentController.requestVodSecondReply(pageNum, pageSize, vodUuid, parentComment.getUuid(), pageState.getCursor(), hasMore);
            }

            @Override
            public String getLogCategory() {
                return "drama_detail_page";
            }
        };
        pageLoadCallback = new BaseCommentController.PostListCallback() {
            @Override
            public void onPostsLoaded(List<PostModel> postLists) {
                // Pull-to-refresh always stops, even when the result is null and nothing else
                // changes.
                postFragment.pull.onRefreshComplete();
                if (null == postLists) {
                    return;
                }
                postFragment.pull.onRefreshComplete();
                // With pageSize 20, a page of 20 posts keeps PULL_FROM_END on; a page of 7 sets
                // DISABLED.
                if (postLists.size() >= pageSize) {
                    postFragment.pull.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                } else {
                    postFragment.pull.setMode(PullToRefreshBase.Mode.DISABLED);
                }
                // A loadedCount of 0 means a fresh first page, so older comments are cleared;
                // otherwise the page is appended.
                if (commentController.loadedCount == 0) {
                    commentItems.clear();
                }
                for (PostModel postModel : postLists) {
                    commentItems.add(FeedItem.ofPostModel(postModel));
                }
                commentCount = commentItems.size();
                dataWrapper.updatePostModels(commentItems);
                // The title index is read after the wrapper update, because the new rows can move
                // the title.
                postFragment.videoPlayDetailAdapter.setTitleIndex(dataWrapper.getCommentTitleIndex());
                postFragment.notifyDataSetChanged();
                // A preview entry scrolls to the comment title once, then clears the flag so later
                // pages do not scroll again.
                if (vodData.isPreview) {
                    vodData.isPreview = false;
                    scrollToCommentTitle();
                }
            }
        };
        // pageLoadCallback must exist before this call, which hands it to the controller with the
        // page name used for logging.
        commentController.initWithFragment(videoActivity, postFragment, "drama_detail_page", pageLoadCallback, null);
        commentController.setPostListListener(new BaseCommentController.PostListListener() {
            @Override
            public void onPostsChanged(List<PostModel> posts) {
                // Null or empty post lists are ignored, so the current hot posts stay on screen.
                if (null != posts && !posts.isEmpty()) {
                    updateHotPosts(posts);
                }
            }
        });

    }

    public void loadComments() {
        // Resetting first restarts loadedCount, so the first-level request below starts a fresh
        // list and onPostsLoaded clears old comments.
        commentController.resetState();
        commentController.getOrCreateCommentTracker("drama_detail_page", vodUuid, 3, 1);
        // In restricted mode only the reset and tracker setup happen; no comments, wonderful
        // replies or role posts are requested.
        if (!UserSession.isRestrictedMode()) {
            postViewModel.getWonderfulReply(new GetWonderfulReplyParam(vodUuid, 0, 100));
            postViewModel.getVodRolePostList(new GetVodPostListParam(vodUuid, 0, 100));
            commentController.requestVideoFirstReply(commentController.loadedCount, commentController.pageSize, vodUuid);
        }
    }

    public void refreshComments() {
        if (commentController != null) {
            // There is no reset, so the request continues from the controller's current
            // loadedCount.
            commentController.requestVideoFirstReply(commentController.loadedCount, commentController.pageSize, vodUuid);
        }
    }

    public final void updateHotPosts(List<PostModel> posts) {
        // The list is kept by reference and passed straight to the wrapper, not copied.
        hotPostModels = posts;
        dataWrapper.updateHotPostModels(hotPostModels);
        postFragment.notifyDataSetChanged();
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (commentController != null) {
            // Results from the comment popup activity go to the controller; before the controller
            // exists they are dropped.
            commentController.onCommentPopupResult(requestCode, resultCode, data);
        }
    }

    /**
     * Uses the no-argument Handler constructor, so messages run on the looper of the thread that
     * built the presenter.
     */
    public Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == refreshMessageId) {
                // Clearing duplicates here means a burst of scheduled refreshes produces a single
                // notifyDataSetChanged.
                removeMessages(refreshMessageId);
                lastRefreshTime = System.currentTimeMillis();
                if (postFragment != null) {
                    postFragment.notifyDataSetChanged();
                }
            }
        }
    };

    // Throttles list refreshes to at most one per 500 ms
    public final void scheduleRefresh() {
        if (refreshHandler == null) {
            return;
        }
        // Each call replaces any pending refresh. If the last refresh was 200 ms ago, this posts
        // one 500 ms from now, so it lands 700 ms after the previous one. Repeated calls keep
        // pushing it back. Math.abs treats a clock set backwards the same as one moved forward.
        refreshHandler.removeMessages(refreshMessageId);
        if (Math.abs(System.currentTimeMillis() - lastRefreshTime) > 500) {
            refreshHandler.sendEmptyMessage(refreshMessageId);
        } else {
            refreshHandler.sendEmptyMessageDelayed(refreshMessageId, 500);
        }
    }

    public void scrollToCommentTitle() {
        // Assumes a LinearLayoutManager and puts the comment title row at the top with no offset.
        LinearLayoutManager manager = (LinearLayoutManager) postFragment.pull.getRefreshableView().getLayoutManager();
        int index = dataWrapper.getCommentTitleIndex();
        manager.scrollToPositionWithOffset(index, 0);
    }

    public Observer<Resource<VodRolePostInfoListModel>> roleObserver = new Observer<Resource<VodRolePostInfoListModel>>() {
        @Override
        public void onChanged(@Nullable Resource<VodRolePostInfoListModel> resource) {
            // Results that are loading, failed or empty are ignored. A successful result inserts
            // role posts and asks for a throttled refresh instead of an immediate one.
            Status status = resource.status;
            if (status == Status.LOADING) {
                return;
            }
            if (status == Status.SUCCESS && resource.data != null) {
                dataWrapper.insertVodRolePostModels(resource.data.getVodRolePostInfoList());
                scheduleRefresh();
            }
        }
    };

    public final void insertNewComment(FeedItem newComment) {
        if (newComment == null) {
            return;
        }
        // Every new item is pinned, whether it is a post or a reply.
        newComment.setPinned(true);
        int insertPos = 0;
        // A post goes to the front of commentItems and the wrapper is rebuilt. The scroll target
        // is the comment title index, which is where the new post now sits.
        if (newComment.post != null) {
            commentItems.add(0, newComment);
            dataWrapper.updatePostModels(commentItems);
            postFragment.notifyDataSetChanged();
            insertPos = dataWrapper.getCommentTitleIndex();
        } else if (newComment.parent != null) {
            // A reply is placed at the end of the clicked parent's group. It is dropped if no item
            // was clicked or the clicked item is no longer in the list.
            FeedItem clickItem = commentController.getClickedItem();
            if (clickItem == null)
                return;
            int parentPos = commentController.indexOfItem(clickItem);
            if (parentPos == -1) {
                return;
            }
            insertPos = commentController.findGroupEndIndex(parentPos);
            int titleIndex = dataWrapper.getCommentTitleIndex();
            // When insertReplyItem returns 1, a FeedItem of type 500002 carrying the reply's uuid
            // is inserted too. Both inserts use the same wrapper index, counted from the title.
            if (commentController.insertReplyItem(parentPos, insertPos, newComment) == 1) {
                dataWrapper.insertPostModel(insertPos - titleIndex, new FeedItem(500002, newComment.getUuid()));
            }
            dataWrapper.insertPostModel(insertPos - titleIndex, newComment);
        }
        // An item with neither post nor parent is not inserted, but the list still refreshes and
        // scrolls to position 0.
        postFragment.notifyDataSetChanged();
        postFragment.pull.getRefreshableView().smoothScrollToPosition(insertPos);
    }


}
