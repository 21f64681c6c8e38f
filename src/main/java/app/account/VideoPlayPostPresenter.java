/*
 * Drives the comment list on a video play page. It builds a comment controller whose callbacks map
 * comments onto the shared VideoPlayDataWrapper rows and the fragment's adapter. loadComments
 * resets the controller and requests the first page. Results arrive in commentLoadListener, which
 * appends them to the comments list, pushes them into the wrapper and refreshes the fragment.
 * Reply expansion, deletion and removal go through the controller's overrides, which translate
 * between adapter positions, wrapper rows and comment items. A Handler throttles full list
 * refreshes to at most one every 500 ms.
 */
package app.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.veldato.maiduidui.activity.VideoPadPlayActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.entry.VodDetailData;
import com.veldato.maiduidui.fragment.VideoPadPlayPostFragment;
import com.veldato.maiduidui.http.params.ContentReplyParam;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.model.VideoPlayDataWrapper;
import com.veldato.maiduidui.model.VideoPlayDetailInfo;
import com.veldato.maiduidui.util.ItemTypeUtils;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.viewmodel.VideoDetailPageViewModel;

import ad.shortvideo.pendant.CommentList;
import ad.shortvideo.pendant.FeedItem;

import app.util5.NumberUtils2;

import cell.CommentMorePopup;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 视频播放页评论帖子逻辑处理类
 */
public class VideoPlayPostPresenter implements LifecycleListener {

    /**
     * Message code that refreshHandler reacts to; scheduleRefresh sends and removes messages under
     * it.
     */
    public final int refreshMessageWhat = 292;

    public CommentListBase commentController;
    public List<FeedItem> comments = new ArrayList<>();
    public VideoPadPlayActivity activity;
    public VideoPadPlayPostFragment fragment;
    public VodDetailData vodData;
    public VideoPlayDataWrapper dataWrapper;
    /**
     * Starts at -1, so the first scheduleRefresh call sees a large gap and refreshes at once.
     */
    public long lastRefreshTime = -1;
    public String vodUuid;
    public int commentCount = 0;
    public int pageSize = 20;      // 最多支持分页20条

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the presenter, so
     * refreshes run on that thread.
     */
    public Handler refreshHandler = new Handler() {

        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == refreshMessageWhat) {
                // Drops any queued duplicate so one burst causes a single notify.
                removeMessages(refreshMessageWhat);
                lastRefreshTime = System.currentTimeMillis();
                if (null != fragment)
                    fragment.notifyDataSetChanged();
            }
        }
    };

    public CommentListBase.PostListCallback commentLoadListener = new CommentListBase.PostListCallback() {

        // Delegates reply handling to ContentReplyHelper, passing this callback itself.
        @Override
        public void onPostListLoaded(List dataList, ContentReplyParam param) {
            ContentReplyHelper.replyContent(this, dataList, param);
        }

        @Override
        public void onPostListRefreshed(List<PostModel> result) {
            // Ends the load-more spinner first, so it stops even when the result is null.
            fragment.vRefreshLayout.finishLoadMore();
            if (result == null) {
                return;
            }
            // A full page (20 or more items with pageSize 20) may have more behind it, so
            // load-more stays enabled. A short page disables it.
            if (result.size() >= pageSize) {
                fragment.vRefreshLayout.setEnableLoadMore(true);
            } else {
                fragment.vRefreshLayout.setEnableLoadMore(false);
            }
            // A loadedCount of 0 means a first page, so old comments are cleared before appending
            // instead of being duplicated.
            if (commentController.loadedCount == 0) {
                comments.clear();
            }
            for (PostModel model : result) {
                comments.add(FeedItem.ofPostModel(model));
            }
            commentCount = comments.size();
            dataWrapper.updatePostModels(comments);
            fragment.videoPlayPostAdapter.setTitleIndex(dataWrapper.getCommentTitleIndex());
            fragment.notifyDataSetChanged();
            // The favorite flag is consumed once: it is cleared before scrolling to the comment
            // title, so later pages do not scroll again.
            if (vodData.isFavorite) {
                vodData.isFavorite = false;
                scrollToCommentTitle();
            }
        }
    };

    public VideoPlayPostPresenter(VideoPadPlayActivity activity, VideoPadPlayPostFragment fragment, VideoPlayDataWrapper dataWrapper) {
        this.activity = activity;
        this.fragment = fragment;
        this.dataWrapper = dataWrapper;
        this.vodUuid = activity.getVodUuid();
        VideoDetailPageViewModel videoDetailPageViewModel = ViewModelProviders.of(activity).get(VideoDetailPageViewModel.class);
        this.vodData = videoDetailPageViewModel.vodData;
        // The controller must exist before it is handed to the wrapper and before its listeners
        // are wired to the adapter on the next lines.
        initController();
        dataWrapper.setCommentListController(commentController);
        // 评论帖子列表
        fragment.videoPlayPostAdapter.setReplyCommentListener(commentController.getItemListener());
        fragment.videoPlayPostAdapter.setCommentLogListener(commentController.getExposureListener());
    }

    public int getCommentSize() {
        if (comments == null) return 0;
        return comments.size();
    }

    public final void initController() {
        commentController = new CommentListBase<VideoPlayDetailInfo>() {

            // parentIndex is an adapter position. The wrapper stores comments relative to the
            // comment title row, so the title index is subtracted before inserting. For example,
            // with title 3 and parent 7, the insert is at 4.
            @Override
            public void showReplies(int parentIndex, List<FeedItem> items) {
                if (items == null) return;
                int titleIndex = dataWrapper.getCommentTitleIndex();
                dataWrapper.insertPostModels(parentIndex - titleIndex, items);
                dataWrapper.refresh();
                fragment.videoPlayPostAdapter.notifyItemChanged(parentIndex);
                fragment.videoPlayPostAdapter.notifyItemRangeInserted(parentIndex, items.size());
            }

            @Override
            public void onMoreMenuShow(CommentMorePopup popup) {
                super.onMoreMenuShow(popup);
                // Hides the reply entry in this page's more-menu.
                popup.setReplyVisible(false);
            }

            @Override
            public void onPopupShow() {
                super.onPopupShow();
                // Pauses playback while a comment popup is open. onPopupDismiss resumes it.
                VideoPlayPostPresenter.this.activity.pauseVideo(false);
            }

            @Override
            public void onPopupDismiss() {
                super.onPopupDismiss();
                VideoPlayPostPresenter.this.activity.resumeVideo();
            }

            @Override
            public void onReloadItem(int position) {
                FeedItem item = getItem(position);
                if (item == null) return;
                // Reads the saved paging state of the item's reply thread. Without it there is
                // nothing to continue, so nothing is sent.
                CommentList commentList = commentController.getState(item.getCustomUuid());
                if (commentList == null) return;
                boolean boolLoadAll = commentList.allItemsLoaded();
                int offset = commentList.getOffset();
                int limit = commentList.getPageLimit();
                // The last argument is 1 when the thread reports all items loaded, otherwise 0.
                commentController.sendVodSecondReply(offset, limit, vodUuid, item.getCustomUuid(), commentList.getNextCursor(), boolLoadAll == true ? 1 : 0);
            }

            @Override
            public List<VideoPlayDetailInfo> getChildItems(String replyId) {
                List<VideoPlayDetailInfo> childItems = new ArrayList<>();
                List<VideoPlayDetailInfo> items = dataWrapper.getVideoPlayDataList();
                for (VideoPlayDetailInfo item : items) {
                    if (item.getCommentData() != null
                            && TextUtils.equals(item.getCommentData().getCustomUuid(), replyId)) {
                        childItems.add(item);
                    }
                }
                return childItems;
            }

            @Override
            public int getItemPosition(FeedItem feedItem) {
                List<VideoPlayDetailInfo> videoPlayData = dataWrapper.getVideoPlayDataList();
                if (videoPlayData == null || videoPlayData.isEmpty()) return -1;
                for (int index = 0; index < videoPlayData.size(); index++) {
                    // Compares by identity, not equals, so only the exact FeedItem instance held
                    // by a row matches.
                    if (videoPlayData.get(index).getCommentData() == feedItem) {
                        return index;
                    }
                }
                return -1;
            }

            @Override
            public void onItemsRemoved(List<VideoPlayDetailInfo> removeList) {
                super.onItemsRemoved(removeList);
                if (removeList == null || removeList.isEmpty()) {
                    return;
                }
                List<FeedItem> feedItems = new ArrayList<>();
                for (VideoPlayDetailInfo item : removeList) {
                    feedItems.add(item.getCommentData());
                }
                if (comments == null || feedItems.isEmpty()) {
                    return;
                }
                // removeAll uses the FeedItem equals method, so comments stays in step with
                // removed rows.
                comments.removeAll(feedItems);
            }

            @Override
            public int getParentIndex(String parentId) {
                int index = 0;
                List<VideoPlayDetailInfo> videoPlayData = dataWrapper.getVideoPlayDataList();
                for (VideoPlayDetailInfo item : videoPlayData) {
                    if (item.getCommentData() != null && !item.getCommentData().isTopHot()
                            && TextUtils.equals(item.getCommentData().getCustomUuid(), parentId)) {
                        return index;
                    }
                    index++;
                }
                return -1;
            }

            @Override
            public BaseAdapter getAdapter() {
                return fragment.videoPlayPostAdapter;
            }

            @Override
            public String getLogCategory() {
                return "drama_detail_page";
            }

            @Override
            public List<VideoPlayDetailInfo> getItems() {
                return dataWrapper.getVideoPlayDataList();
            }

            @Override
            public List<VideoPlayDetailInfo> getChildrenOf(String parentCustomUuid) {
                List<VideoPlayDetailInfo> items = dataWrapper.getVideoPlayDataList();
                List<VideoPlayDetailInfo> childItems = new ArrayList<>();
                for (VideoPlayDetailInfo item : items) {
                    if (item.getCommentData() != null
                            && ItemTypeUtils.isReplyType(item.getCommentData().getType())
                            && TextUtils.equals(item.getCommentData().getCustomUuid(), parentCustomUuid)
                            && !item.getCommentData().isTopHot()) {
                        childItems.add(item);
                    }
                }
                return childItems;
            }

            @Override
            public void onItemsDeleted(List<VideoPlayDetailInfo> deleteList) {
                super.onItemsDeleted(deleteList);
                // Deleted rows are also removed from the wrapper, which onItemsRemoved does not
                // do.
                dataWrapper.removePostList(deleteList);
            }

            @Override
            public FeedItem getItem(int index) {
                // Out-of-range indexes yield null instead of throwing.
                if (!NumberUtils2.isValidIndex(index, dataWrapper.getVideoPlayDataList())) {
                    return null;
                }
                return dataWrapper.getVideoPlayDataList().get(index).getCommentData();
            }

            @Override
            public void onCommentCountChanged(int count) {
                super.onCommentCountChanged(count);
            }
        };
        // Registers commentLoadListener, so page results reach this presenter.
        commentController.attachFragment(activity, fragment, "drama_detail_page", commentLoadListener, null);
    }

    /**
     * 加载评论列表数据
     */
    public void loadComments() {
        // The list is reset and the logger set up before the mode check, so youth or visitor mode
        // still ends with an empty list and a ready logger but sends no request.
        commentController.resetList();
        commentController.initLogger("drama_detail_page", vodUuid, 3, 1);
        if (UserSession.isYouthOrVisitorMode()) return;
        commentController.sendVideoFirstReply(commentController.loadedCount, commentController.pageSize, vodUuid);
    }

    public void reloadComments() {
        if (commentController != null) {
            // Unlike loadComments, it neither resets the list nor checks youth or visitor mode. It
            // requests from the controller's current loadedCount.
            commentController.sendVideoFirstReply(commentController.loadedCount, commentController.pageSize, vodUuid);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (commentController != null)
            commentController.onPopupResult(requestCode, resultCode, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        if (refreshHandler != null) {
            refreshHandler.removeMessages(refreshMessageWhat);
            // Clears every pending message and callback on the handler, so no refresh reaches the
            // fragment after destruction.
            refreshHandler.removeCallbacksAndMessages(null);
        }
    }

    // Refreshes the list at most once every 500 ms
    public final void scheduleRefresh() {
        if (refreshHandler == null) return;
        refreshHandler.removeMessages(refreshMessageWhat);
        // Math.abs treats a clock moved backwards as a gap too. For example, with the last refresh
        // at 1000 ms, a call at 1200 ms (200 ms gap) is delayed to 1700 ms, while a call at 1600
        // ms refreshes at once.
        if (Math.abs(System.currentTimeMillis() - lastRefreshTime) > 500) {
            refreshHandler.sendEmptyMessage(refreshMessageWhat);
        } else {
            refreshHandler.sendEmptyMessageDelayed(refreshMessageWhat, 500);
        }
    }

    public void scrollToCommentTitle() {
        // Assumes the RecyclerView uses a LinearLayoutManager, otherwise the cast throws. Offset 0
        // puts the comment title at the top edge.
        LinearLayoutManager layoutManager = (LinearLayoutManager) fragment.vRefreshView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(dataWrapper.getCommentTitleIndex(), 0);
        }
    }

}
