/*
 * Keeps the shared state and handlers for a two-level comment list, where first-level comments or
 * posts sit above their replies in one flat adapter list. Subclasses supply the list, adapter,
 * position lookup and reply insertion. This base turns adapter taps into like, expand, collapse,
 * delete, report and reply actions, and turns LiveData results from three view models into list
 * edits and analytics reports. attachActivity or attachFragment must run first, because they
 * obtain the view models and register every observer. After that, the send and request methods
 * push params to the view models, and results return through the observers. selectedPosition,
 * pendingIndex, toDeleteItem and the busy flag carry a request's context until its result arrives,
 * and commentStates holds per-comment paging keyed by uuid.
 */
package app.account;

import ad.reward.ItemActionListener;
import ad.reward.ItemChangeListener;
import ad.shortvideo.pendant.CommentList;
import ad.shortvideo.pendant.FeedItem;
import app.analytics.TopicLogger2;
import app.callback2.StringMatcher;
import app.common.ClipboardUtils;
import app.common.DebugLog2;
import app.common.toast.ToastUtils;
import app.dialog2.CommonDialog;
import app.dialog3.DefaultDialogCallback;
import app.login.LoginRouter;
import app.network.Resource;
import app.util5.ClickThrottle;
import app.util5.NumberUtils2;
import cell.CommentMorePopup;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.constant.ReportReasonType;
import com.veldato.maiduidui.dialog.MoreAutoPlayCommentDialog;
import com.veldato.maiduidui.dialog.popview.CommentBottomPopupView;
import com.veldato.maiduidui.dialog.report.BaseReportDialog;
import com.veldato.maiduidui.dialog.report.CommonReportDialog;
import com.veldato.maiduidui.http.model.ContentFirstReplyModel;
import com.veldato.maiduidui.http.model.ContentSecondReplyModel;
import com.veldato.maiduidui.http.model.DeleteCommentResult;
import com.veldato.maiduidui.http.model.LikeCommentModel;
import com.veldato.maiduidui.http.model.LikeModel;
import com.veldato.maiduidui.http.model.PostDeleteModel;
import com.veldato.maiduidui.http.model.PostReplyModel;
import com.veldato.maiduidui.http.params.CommentReportParam;
import com.veldato.maiduidui.http.params.ContentReplyParam;
import com.veldato.maiduidui.http.params.DeleteCommentParam;
import com.veldato.maiduidui.http.params.LikeCommentParam;
import com.veldato.maiduidui.http.params.LikeParam;
import com.veldato.maiduidui.http.params.PostAccusationParam;
import com.veldato.maiduidui.http.params.PostCommentParam;
import com.veldato.maiduidui.http.params.PostFirstReplyParam;
import com.veldato.maiduidui.http.params.PostParam;
import com.veldato.maiduidui.http.params.PostSecondReplyParam;
import com.veldato.maiduidui.libs.repository.model.CommentModel;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.DotModel;
import com.veldato.maiduidui.util.ItemTypeUtils;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.viewmodel.MyCommentViewModel;
import com.veldato.maiduidui.viewmodel.PostDetailViewModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * T is the element type of the subclass's list. Rows are read as FeedItem through getItem, while
 * removals and the deletion hooks work on List<T> from getItems, getChildrenOf and getChildItems.
 */
public abstract class CommentListBase<T> {
    public static final int MODE_NORMAL = 0;
    public static final int MODE_REPLY = 1;

    /**
     * Serves both as the log tag and as the page tag written into like params. The like observers
     * accept a result only when its param carries this same tag.
     */
    public static final String TAG = "m";

    public BaseActivity activity;
    public LifecycleOwner lifecycleOwner;

    public PostViewModel postViewModel;
    public PostDetailViewModel postDetailViewModel;
    public MyCommentViewModel myCommentViewModel;

    /**
     * Paging and numbering state for each parent, keyed by uuid. A first-level row finds its entry
     * through getUuid5. Reply rows and load-more rows find their parent's entry through
     * getCustomUuid. Entries are created lazily by the observers, ensureState, addLocalReply and
     * updateLoadState.
     */
    public Map<String, CommentList> commentStates = new HashMap<>();

    public TopicLogger2 actionHelper;

    /**
     * Row whose replies are being expanded or collapsed. The second-level reply observers and the
     * delayed runnables read it when they run, not when the request was sent, so a later tap moves
     * where a pending result lands.
     */
    public int selectedPosition = -1;
    public Handler handler = new Handler();

    /**
     * Count of first-level items received so far. Newly seen comments are numbered from
     * loadedCount + 1. resetList and reloadWithSort put it back to 0.
     */
    public int loadedCount = 0;
    public int pageSize = 20;
    public int pageNum = 1;
    /**
     * Set by requestDelete and read by onCommentDeleted once a delete result arrives.
     * onCommentDeleted clears toDeleteItem afterwards.
     */
    public int toDeleteIndex = -1;
    public FeedItem toDeleteItem = null;
    /**
     * Simple request lock with a start time. isRequestBusy drops it by itself once more than 30
     * seconds have passed.
     */
    public boolean busy = false;
    public long busyStartTime = 0L;
    public boolean inReplyMode = false;
    /**
     * One timestamp tag is added each time a comment popup is opened. containsTag and removeTag
     * look tags up here.
     */
    public List<String> pendingTags = new ArrayList<>();
    /**
     * Sent with every reply request. The first-level observers overwrite it with the server's
     * value. resetList sets it back to 1, and reloadWithSort sets it to the chosen sort.
     */
    public int sortType = 1;
    /**
     * postUuid of the last reply popup opened. closeChecker compares it with the next postUuid to
     * decide whether the popup is rebuilt.
     */
    public String lastInput = null;
    // 已曝光的评论
    public List<String> seenLogIds = new ArrayList<>();
    /**
     * Reports the first display of each row once. Its uuid5 is recorded in seenLogIds before any
     * type check, so a row that is skipped for lack of state is not reported later either.
     */
    public ItemChangeListener exposureListener = new ItemChangeListener() {
        @Override
        public void onItemInserted(int pos, FeedItem item) {
            if (actionHelper == null) {
                return;
            }
            if (item == null) {
                return;
            }

            // Duplicate guard: a row that is inserted again after scrolling does not produce a
            // second show report until clearSeenLogIds runs.
            if (seenLogIds.contains(item.getUuid5())) {
                return;
            }

            seenLogIds.add(item.getUuid5());
            if (ItemTypeUtils.isCommentType(item.getType())) {
                CommentList state = getState(item.getUuid5());
                if (state == null) {
                    return;
                }
                DebugLog2.printToConsole(TAG, "comment log first :" + state.getTotalCount() + " " + item.getContent());
                // For a first-level row, getTotalCount is the 1-based order number given when the
                // comment was loaded, not a reply count. The third argument is 1 when the row
                // wraps a post and 2 otherwise.
                actionHelper.reportCommentShow(item.getUuid5(), 1, item.post != null ? 1 : 2, state.getTotalCount(), -1);
                // The dot keeps the category and sequence on the item, so onItemRemoved can report
                // later with the same numbers.
                DotModel dot = new DotModel();
                dot.setCategory(actionHelper.getModuleName());
                dot.setSeq(state.getTotalCount());
                dot.setModuleSeq(-1);
                item.setDot(dot);
            } else if (ItemTypeUtils.isReplyType(item.getType()) && item.comment != null) {
                CommentList state = getState(item.getCustomUuid());
                if (state == null) {
                    return;
                }
                // Turns the reply's 0-based place in its parent's cached list into a 1-based
                // sequence. For example, index 2 becomes 3, and a reply not found in the list
                // stays -1.
                int replyIndex = state.indexOfItem(item.getUuid5());
                if (replyIndex != -1) {
                    replyIndex += 1;
                } else {
                    replyIndex = -1;
                }
                int totalCount = state.getTotalCount();
                DebugLog2.printToConsole(TAG, "comment log second :" + totalCount + " " + replyIndex + " " + item.getContent());

                actionHelper.reportCommentShow(item.getUuid5(), 2, 2, totalCount, replyIndex);
                DotModel dot = new DotModel();
                dot.setCategory(actionHelper.getModuleName());
                dot.setSeq(state.getTotalCount());
                dot.setModuleSeq(-1);
                item.setDot(dot);
            }
        }

        @Override
        public void onItemRemoved(int pos, FeedItem item) {
            // Only rows that carry a dot are reported. The resource id comes from the comment's
            // face uuid, then from the post's, and stays -1 when the row has neither.
            DotModel dot = item.getDot();
            if (dot != null) {
                long resourceId = -1L;
                if (item.comment != null) {
                    resourceId = item.comment.getFaceUuid();
                } else if (item.post != null) {
                    resourceId = item.post.getFaceUuid();
                }
                actionHelper.reportBigEmojiClick(resourceId, dot.getSeq(), dot.getModuleSeq());
            }
        }
    };

    public void putState(String commentUuid, CommentList state) {
        commentStates.put(commentUuid, state);
    }

    public CommentMorePopup moreMenu;
    public CommonDialog confirmDialog;
    public CommentBottomPopupView commentPopup;
    public MoreAutoPlayCommentDialog moreDialog;
    public SpannableStringBuilder draftSpan;
    public StringMatcher closeChecker;
    public int currentPosition;
    public PostListCallback postCallback;
    public CommentListCallback commentCallback;
    public int pendingIndex;

    /**
     * Default for subclasses that are not tied to a video type. The value is passed to the popup
     * in attachActivity and showVodReplyPopup.
     */
    public int getVodType() {
        return -1;
    }

    public int getPageNum() {
        return pageNum;
    }

    /**
     * The hooks below do nothing by default. Subclasses override them to react to count changes,
     * removals, reloads, menu display and reply-target selection.
     */
    public void onCommentCountChanged(int size) {

    }

    public void onItemsDeleted(List<T> deletedItems) {

    }

    public void onItemsRemoved(List<T> removedItems) {

    }

    public void onDataChanged() {

    }

    public void onReloadItem(int pos) {

    }

    public void onMoreMenuShow(CommentMorePopup m) {

    }

    public void onCommentClick() {

    }

    public void onSecondReplyClick() {

    }

    /**
     * The pair markBusy and clearBusy brackets each network round trip. Expand, collapse and
     * delete actions refuse to start while isRequestBusy returns true.
     */
    public final void markBusy() {
        busy = true;
        busyStartTime = System.currentTimeMillis();
    }

    public final void clearBusy() {
        busy = false;
        busyStartTime = 0L;
    }

    public final boolean isRequestBusy() {
        // Elapsed time in whole seconds, taken as an absolute value so a clock moved backwards
        // still gives a positive span. For example, a lock marked 31 seconds ago gives span 31,
        // which is over 30, so the lock is released and false is returned.
        int span = (int) (Math.abs(System.currentTimeMillis() - busyStartTime) / 1000L);
        DebugLog2.printToConsole(TAG, "isHandlerData:" + span);
        if (busy && span > 30) {
            busy = false;
        }
        return busy;
    }

    /**
     * When a subclass returns true, firstReplyObserver calls changeForHKCommentNum on each post
     * before using its comment number.
     */
    public boolean isHkArea() {
        return false;
    }

    /**
     * Maps adapter row callbacks to actions. Each handler recomputes the row index with
     * getItemPosition instead of trusting the pos argument, and the actions follow the code rather
     * than the callback names.
     */
    private class ItemActionListenerImpl implements ItemActionListener {
        @Override
        public void onItemClick(int pos, FeedItem item) {
            // Selects the tapped first-level row as the reply target, then lets the subclass react
            // through onCommentClick.
            int feedPosition = getItemPosition(item);
            setCurrentPosition(feedPosition);
            DebugLog2.printToConsole(TAG, "点击一级评论:" + getCurrentPosition());
            onCommentClick();
        }

        /**
         * Collapses the expanded replies under a parent. The handler removes the child rows,
         * resets the parent's paging, and turns the tapped row back into type 500001.
         */
        @Override
        public void onItemLike(int pos, FeedItem item) {
            if (isRequestBusy()) {
                return;
            }
            selectedPosition = getItemPosition(item);
            if (!NumberUtils2.isValidIndex(selectedPosition, getItems())) {
                return;
            }
            item = getItem(selectedPosition);
            if (item == null) {
                return;
            }
            CommentList state = getState(item.getCustomUuid());
            // An empty or missing state means there is nothing shown to collapse.
            if (state == null || state.isEmpty()) {
                return;
            }
            if (actionHelper != null) {
                actionHelper.reportCommentPackUp(item.getCustomUuid(), state.getTotalCount());
            }
            state.setHasMore(true);
            int pageSize = state.getPageSize();
            // The number stored in extra is reported later by onItemShow. For example, pageSize 5
            // stores 4 when isEmptyPage is true and 5 otherwise.
            item.setExtra(state.isEmptyPage() ? pageSize - 1 : pageSize);
            int itemIndex = getParentIndex(item.getCustomUuid());
            List<T> childrenOf = getChildrenOf(item.getCustomUuid());
            int size = childrenOf.size();
            // The list must shrink before the range-removed notification. itemIndex from
            // getParentIndex is used as the start of the removed range of size rows.
            getItems().removeAll(childrenOf);
            onItemsDeleted(childrenOf);
            // Paging restarts so that the next expand fetches from the beginning. hasMore is set
            // again after the reset because the reset may change it.
            state.resetPaging();
            state.setHasMore(true);
            item.setType(500001);
            getAdapter().notifyItemChanged(selectedPosition);
            getAdapter().notifyItemRangeRemoved(itemIndex, size);
            onDataChanged();
        }

        /**
         * Toggles the like on a reply or comment. pendingIndex stores the row so
         * likeCommentObserver can find it when the result comes back.
         */
        @Override
        public void onItemShare(int pos, FeedItem item) {
            int feedPosition = getItemPosition(item);
            DebugLog2.printToConsole(TAG, "clickCommentLike:" + feedPosition);
            if (!checkLogin()) {
                return;
            }
            if (item == null || item.comment == null) {
                return;
            }
            pendingIndex = feedPosition;
            LikeCommentParam likeCommentParam = new LikeCommentParam();
            // Operation 0 is sent when the comment is already liked and 1 otherwise, so each tap
            // requests the opposite of the current state.
            likeCommentParam.setOperationType(item.comment.getIsLike() == 1 ? 0 : 1);
            likeCommentParam.setCommentUuid(item.comment.getUuid());
            likeCommentParam.setPageTag(TAG);
            postDetailViewModel.likeComment(likeCommentParam);
        }

        /**
         * Expands more replies under a parent. Cached replies are shown when the state reports
         * isMore. Otherwise the subclass reloads the row.
         */
        @Override
        public void onItemShow(int pos, FeedItem item) {
            if (isRequestBusy()) {
                return;
            }
            selectedPosition = getItemPosition(item);
            if (!NumberUtils2.isValidIndex(selectedPosition, getItems())) {
                return;
            }
            // Type 500000 is applied at once, before any data arrives. updateLoadState later
            // replaces it with 500001 or 500002.
            FeedItem feedItem = markItemState(selectedPosition, 500000);
            CommentList state = getState(feedItem.getCustomUuid());
            if (state == null) {
                return;
            }
            markBusy();
            // An extra of 0 is reported as a plain "more" click. Any other value is reported as a
            // count click carrying that number.
            if (feedItem.getExtra() == 0) {
                if (actionHelper != null) {
                    actionHelper.reportCommentMoreClick(feedItem.getCustomUuid(), state.getTotalCount());
                }
            } else {
                if (actionHelper != null) {
                    actionHelper.reportCommentNClick(feedItem.getCustomUuid(), feedItem.getExtra(), state.getTotalCount());
                }
            }
            // The cached path resets extra, refreshes the row type after 300 ms, and shows unseen
            // cached replies after 400 ms. The busy lock is released only in that last step.
            if (state.isMore()) {
                feedItem.setExtra(0);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateLoadState();
                    }
                }, 300L);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshSubReplies(selectedPosition);
                        clearBusy();
                    }
                }, 400L);
            } else {
                // On this path the busy flag stays set here. The second-level reply observers
                // clear it once a non-loading result arrives, and isRequestBusy drops it after 30
                // seconds.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onReloadItem(selectedPosition);
                    }
                }, 300L);
            }
        }

        /**
         * Toggles the like on a post row. It sends isLike 1 when the post is not liked (0) and 0
         * otherwise. pendingIndex lets likePostObserver find the row.
         */
        @Override
        public void onItemHide(int pos, FeedItem item) {
            int feedPosition = getItemPosition(item);
            DebugLog2.printToConsole(TAG, "clickPostLike:" + feedPosition);
            if (!checkLogin()) {
                return;
            }
            if (item == null || item.post == null) {
                return;
            }
            LikeParam likeParam = new LikeParam();
            likeParam.setPageTag(TAG);
            likeParam.setPostUuid(item.post.getUuid());
            likeParam.setIsLike((item.post.getIsLike() == 0 ? 1 : 0));
            pendingIndex = feedPosition;
            postViewModel.likePostAction(likeParam);
        }

        @Override
        public void onItemFollow(int pos, FeedItem item) {
        }

        @Override
        public void onItemComment(int pos, FeedItem item) {
            int feedPosition = getItemPosition(item);
            setCurrentPosition(feedPosition);
            DebugLog2.printToConsole(TAG, "点击二级评论:" + getCurrentPosition());
            onSecondReplyClick();
        }

        /**
         * Long-press style menu, throttled to one opening per 800 ms. inReplyMode chooses the
         * dialog menu (showMoreMenu) or the anchored popup (showItemMenu).
         */
        @Override
        public void onItemExpose(int pos, FeedItem item, BaseHolder baseHolder) {
            // 这里是防抖动
            if (!ClickThrottle.isClickAllowed(800)) {
                return;
            }
            if (inReplyMode) {
                showMoreMenu(pos, item);
            } else {
                showItemMenu(pos, item, baseHolder);
            }
        }

        /**
         * Same menu choice as onItemExpose, but without the throttle.
         */
        @Override
        public void onItemBind(int pos, FeedItem item, BaseHolder baseHolder) {
            if (inReplyMode) {
                showMoreMenu(pos, item);
            } else {
                showItemMenu(pos, item, baseHolder);
            }
        }

        /**
         * Makes this row the reply target. setReplyTarget then calls onCommentClick or
         * onSecondReplyClick depending on the row type.
         */
        @Override
        public void onItemUnbind(int pos, FeedItem item, BaseHolder baseHolder) {
            int feedPosition = getItemPosition(item);
            setReplyTarget(feedPosition, item);
        }

    }

    public ItemActionListener itemListener = new ItemActionListenerImpl();

    /**
     * Handles comment like results. The uuid in the response must match the comment still at
     * pendingIndex, so a list that shifted in between leaves the rows untouched.
     */
    public Observer<Resource<LikeCommentModel>> likeCommentObserver = new Observer<Resource<LikeCommentModel>>() {
        @Override
        public void onChanged(@Nullable Resource<LikeCommentModel> booleanResource) {
            String message = booleanResource.message;
            Status status = booleanResource.status;
            if (!isCommentLikeResult(booleanResource)) {
                return;
            }
            if (status == Status.SUCCESS) {
                LikeCommentModel data = booleanResource.data;
                if (data == null) {
                    return;
                }
                String commentUuid = data.getCommentUuid();
                int likeStatus = data.getLikeStatus();
                if (TextUtils.isEmpty(commentUuid)) {
                    return;
                }
                FeedItem feedItem = getItem(pendingIndex);
                if (feedItem == null) {
                    return;
                }
                CommentModel commentItem = feedItem.comment;
                // On a match, the server's like state and count replace the local values.
                // likeItem(1) then reports the success.
                if (commentItem != null && commentUuid.equals(commentItem.getUuid())) {
                    commentItem.setLikeLoad(false);
                    commentItem.setIsLike(likeStatus);
                    commentItem.setLikeNum(data.getLikeNum());
                    likeItem(1);
                }
            } else if (status == Status.ERROR) {
                ToastUtils.showShortMessage(activity, message);
                likeItem(0);
            }
        }
    };

    /**
     * Handles post like results, using the same pendingIndex and uuid check as
     * likeCommentObserver, but for the row's post.
     */
    public Observer<Resource<LikeModel>> likePostObserver = new Observer<Resource<LikeModel>>() {
        @Override
        public void onChanged(@Nullable Resource<LikeModel> booleanResource) {
            String message = booleanResource.message;
            Status status = booleanResource.status;
            if (!isPostLikeResult(booleanResource)) {
                return;
            }
            if (status == Status.SUCCESS) {
                LikeModel data = booleanResource.data;
                if (data == null) {
                    return;
                }
                String postUuid = data.getPostUuid();
                int likeStatus = data.getLikeStatus();
                if (TextUtils.isEmpty(postUuid)) {
                    return;
                }
                FeedItem feedItem = getItem(pendingIndex);
                if (feedItem == null) {
                    return;
                }
                PostModel postItem = feedItem.post;
                if (postItem != null && postUuid.equals(postItem.getUuid())) {
                    postItem.setLikeLoad(false);
                    postItem.setIsLike(likeStatus);
                    postItem.setLikeNum(data.getLikeNum());
                    likeItem(1);
                }
            } else if (status == Status.ERROR) {
                ToastUtils.showShortMessage(activity, message);
                likeItem(0);
            }
        }
    };

    /**
     * Sends the like analytics event for the row at pendingIndex. flag 1 means success and 0 means
     * failure. The state lookup uses uuid5 for first-level rows and customUuid for replies.
     */
    public final void likeItem(int flag) {
        FeedItem feedItem = getItem(pendingIndex);
        if (feedItem == null) {
            return;
        }
        CommentList state = feedItem.isCommentItem() ? getState(feedItem.getUuid5()) : getState(feedItem.getCustomUuid());
        if (state == null) {
            return;
        }
        // On success the reported status is the item's current like state. On failure it is the
        // opposite of that state. For example, flag 0 with state 1 reports 0.
        int likeStatus = flag == 1 ? feedItem.getLikeState() : (feedItem.getLikeState() == 1 ? 0 : 1);
        // Source 1 with a first-level row reports against the row's post uuid. Every other case
        // needs a comment model on the row.
        if (actionHelper.getSource() == 1 && feedItem.isCommentItem()) {
            //FOR 话题, 点赞
            if (feedItem.post == null)
                return;
            actionHelper.reportTopicLike(feedItem.post.getUuid(), flag, likeStatus, state.getTotalCount());
        } else {
            if (feedItem.comment == null)
                return;
            if (feedItem.isCommentItem()) {
                actionHelper.reportTopicComLike(actionHelper.getTopicId(), flag, likeStatus, feedItem.getUuid5(), getDefaultReplyId(), state.getTotalCount(), -1);
            } else {
                // 1-based position of the reply inside its parent's cached list, or -1 when it is
                // not found.
                int seq = state.indexOfItem(feedItem.getUuid5());
                if (seq != -1)
                    seq += 1;
                else
                    seq = -1;
                if (actionHelper.getSource() == 1)
                    actionHelper.reportTopicComLike(feedItem.getCustomUuid(), flag, likeStatus, feedItem.getUuid5(), actionHelper.getTopicId(), state.getTotalCount(), seq);
                else
                    actionHelper.reportTopicComLike(actionHelper.getTopicId(), flag, likeStatus, feedItem.getUuid5(), getDefaultReplyId(), state.getTotalCount(), seq);
            }
        }
    }

    /**
     * Reply id sent in like reports. The base returns "-1", and subclasses may override it.
     */
    public String getDefaultReplyId() {
        return "-1";
    }

    /**
     * Handles first-level content pages. Each new post gets a CommentList numbered in arrival
     * order. A hot reply is put into that list. The page is then handed to postCallback.
     */
    public Observer<Resource<ContentFirstReplyModel>> firstReplyObserver = new Observer<Resource<ContentFirstReplyModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ContentFirstReplyModel> resource) {
            if (resource == null) {
                return;
            }
            RemoteParam param = resource.param;
            ContentReplyParam replyParam = (param instanceof ContentReplyParam) ? (ContentReplyParam) param : null;
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                if (resource.data != null) {
                    // Numbering continues from what is already loaded. For example, with
                    // loadedCount 20 and three new posts, they get 21, 22 and 23. A post that
                    // already has a state keeps its number and does not use one up.
                    int commentIndex = loadedCount + 1;
                    sortType = resource.data.getSortType();
                    if (resource.data.getPostInfoList() != null) {
                        for (PostModel post : resource.data.getPostInfoList()) {
                            if (isHkArea()) {   //适配香港版本
                                post.changeForHKCommentNum();
                            }
                            String commentUuid = String.valueOf(post.getUuid());
                            CommentList state = getState(commentUuid);
                            if (state == null) {
                                state = new CommentList();
                                state.setTotalCount(commentIndex++);
                                // The post's comment number becomes the state's page size. A zero
                                // count marks hasMore as true.
                                state.setPageSize(post.getCommentNum());
                                if (post.getCommentNum() == 0) {
                                    state.setHasMore(true);
                                }
                                putState(commentUuid, state);
                            }
                            if (post.getSubPostComment() != null) {
                                // Only a reply flagged as hot is added to the cache. The cursor,
                                // though, moves to any sub comment present.
                                if (post.getSubPostComment().getIsHotReply() == 1) {
                                    post.getSubPostComment().setTopHotItem(true);
                                    state.addComment(post.getSubPostComment(), post.getUuid());
                                }
                                state.setNextCursor(post.getSubPostComment().getUuid());
                            }
                        }
                        if (postCallback != null) {
                            postCallback.onPostListLoaded(resource.data.getPostInfoList(), replyParam);
                        }
                        // loadedCount grows by the whole page size, including posts that already
                        // had a state.
                        loadedCount += resource.data.getPostInfoList().size();
                    } else {
                        if (postCallback != null) {
                            postCallback.onPostListLoaded(null, replyParam);
                        }
                    }
                }
            } else if (status == Status.ERROR) {
                // On error or an expired token the callback still runs with a null list, so the
                // caller can end its loading state. The server message is shown as a toast.
                if (postCallback != null) {
                    postCallback.onPostListLoaded(null, replyParam);
                }
                ToastUtils.showShortMessage(activity, resource.message);
            } else if (status == Status.TOKEN_EXPIRED) {
                if (postCallback != null) {
                    postCallback.onPostListLoaded(null, replyParam);
                }
                ToastUtils.showShortMessage(activity, resource.message);
            }
        }
    };

    /**
     * Handles second-level content replies for the row at selectedPosition. It appends replies the
     * state does not yet hold, updates paging, and inserts the new rows after a 100 ms delay.
     */
    public Observer<Resource<ContentSecondReplyModel>> secondReplyObserver = new Observer<Resource<ContentSecondReplyModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ContentSecondReplyModel> resource) {
            // Any final result, whether success, error or expired token, releases the busy lock
            // taken in onItemShow.
            if (resource.status != Status.LOADING) {
                clearBusy();
            }
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                if (resource.data == null || resource.data.getPostCommentList() == null) {
                    return;
                }
                FeedItem feedItem = getItem(selectedPosition);
                if (feedItem == null) {
                    return;
                }
                feedItem.setExtra(0);
                CommentList commentState = getState(feedItem.getCustomUuid());
                if (commentState == null) {
                    commentState = new CommentList();
                    putState(feedItem.getCustomUuid(), commentState);
                }
                final List<FeedItem> items = new ArrayList<>();
                // Replies already cached are skipped. The cursor follows the last newly added
                // reply.
                for (CommentModel comment : resource.data.getPostCommentList()) {
                    if (commentState.containsComment(comment)) {
                        continue;
                    }
                    items.add(FeedItem.ofCommentDefault(comment));
                    commentState.setNextCursor(comment.getUuid());
                }
                commentState.addAll(items);
                // For example, with a page limit of 10: receiving 10 replies while 4 of 12 are
                // cached gives pageFull true and 4 < 12, so hasMore becomes false. Receiving 3
                // gives pageFull false, so hasMore becomes true.
                boolean pageFull = resource.data.getPostCommentList().size() >= commentState.getPageLimit();
                commentState.setHasMore(!pageFull || commentState.getSize() >= commentState.getPageSize());
                // The offset grows by the raw response size, so skipped duplicates still count
                // toward it.
                commentState.advanceOffset(resource.data.getPostCommentList().size());
                updateLoadState();
                // When nothing new arrived, showReplies is not called on this path.
                if (items.isEmpty()) {
                    return;
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showReplies(selectedPosition, items);
                    }
                }, 100L);
            } else if (status == Status.ERROR) {
                updateLoadState();
                showReplies(selectedPosition, null);
                ToastUtils.showShortMessage(activity, resource.message);
            } else if (status == Status.TOKEN_EXPIRED) {
                updateLoadState();
                showReplies(selectedPosition, null);
                ToastUtils.showShortMessage(activity, resource.message);
            }

        }
    };

    /**
     * Handles first-level comment pages for posts. It follows firstReplyObserver, but takes the
     * reply count from getSubNum and reports through commentCallback.
     */
    public Observer<Resource<PostReplyModel>> postFirstReplyObserver = new Observer<Resource<PostReplyModel>>() {
        @Override
        public void onChanged(@Nullable Resource<PostReplyModel> resource) {
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                if (resource.data == null) {
                    if (commentCallback != null) {
                        commentCallback.onCommentListLoaded(null);
                    }
                } else {
                    int commentIndex = loadedCount + 1;
                    sortType = resource.data.getSortType();
                    if (resource.data.getPostCommentList() != null) {
                        for (CommentModel post : resource.data.getPostCommentList()) {
                            String commentUuid = String.valueOf(post.getUuid());
                            CommentList state = getState(commentUuid);
                            if (state == null) {
                                state = new CommentList();
                                state.setTotalCount(commentIndex++);
                                state.setPageSize(post.getSubNum());
                                if (post.getSubNum() == 0) {
                                    state.setHasMore(true);
                                }
                                putState(commentUuid, state);
                            }
                            if (post.getSubPostComment() != null) {
                                if (post.getSubPostComment().getIsHotReply() == 1) {
                                    post.getSubPostComment().setTopHotItem(true);
                                    state.addComment(post.getSubPostComment(), post.getUuid());
                                }
                                state.setNextCursor(post.getSubPostComment().getUuid());
                            }
                        }
                    }
                    // The callback runs even when the comment list is null. loadedCount grows only
                    // when a list is present.
                    if (commentCallback != null) {
                        commentCallback.onCommentListLoaded(resource.data.getPostCommentList());
                    }
                    if (resource.data.getPostCommentList() != null) {
                        loadedCount += resource.data.getPostCommentList().size();
                    }
                }
            } else if (status == Status.ERROR) {
                if (commentCallback != null) {
                    commentCallback.onCommentListLoaded(null);
                }
                ToastUtils.showShortMessage(activity, resource.message);
            } else if (status == Status.TOKEN_EXPIRED) {
                if (commentCallback != null) {
                    commentCallback.onCommentListLoaded(null);
                }
            }
        }
    };

    /**
     * Report result for posts: a success tip on success, or the server message on error.
     */
    public Observer<Resource<NoneModel>> accusationObserver = new Observer<Resource<NoneModel>>() {
        @Override
        public void onChanged(@Nullable Resource<NoneModel> resource) {
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                ToastUtils.showResString(activity, R.string.vod_report_success_tips);
            } else if (status == Status.ERROR) {
                ToastUtils.showShortMessage(activity, resource.message);
            }
        }
    };

    /**
     * Report result for comments. The loading dialog is hidden on any final status, and only
     * success shows the tip.
     */
    public Observer<Resource> reportObserver = new Observer<Resource>() {
        @Override
        public void onChanged(@Nullable Resource resource) {
            if (resource.status != Status.LOADING) {
                activity.hideLoadingDialog();
            }
            if (resource.status == Status.SUCCESS) {
                ToastUtils.showResString(activity, R.string.vod_report_success_tips);
            }
        }
    };

    /**
     * Delete result for comments. On success the server's updated comment goes to
     * onCommentDeleted, where it replaces a deleted reply's model.
     */
    public Observer<Resource<DeleteCommentResult>> commentDeleteObserver = new Observer<Resource<DeleteCommentResult>>() {
        @Override
        public void onChanged(@Nullable Resource<DeleteCommentResult> resource) {
            if (resource.status != Status.LOADING) {
                clearBusy();
            }
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                if (resource.data != null) {
                    ToastUtils.showShortMessage(activity, "删除成功");
                    onCommentDeleted(resource.data.getPostComment());
                }
            } else if (status == Status.ERROR) {
                ToastUtils.showShortMessage(activity, resource.message);
            } else if (status == Status.TOKEN_EXPIRED) {
                ToastUtils.showShortMessage(activity, resource.message);
            }
        }
    };

    /**
     * Delete result for posts. onCommentDeleted gets null here, so only a first-level toDeleteItem
     * changes the list.
     */
    public Observer<Resource<PostDeleteModel>> postDeleteObserver = new Observer<Resource<PostDeleteModel>>() {
        @Override
        public void onChanged(@Nullable Resource<PostDeleteModel> resource) {
            if (resource.status != Status.LOADING) {
                clearBusy();
            }
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                ToastUtils.showShortMessage(activity, "删除成功");
                onCommentDeleted(null);
            } else if (status == Status.ERROR) {
                ToastUtils.showShortMessage(activity, resource.message);
            } else if (status == Status.TOKEN_EXPIRED) {
                ToastUtils.showShortMessage(activity, resource.message);
            }
        }
    };


    /**
     * Second-level replies for posts. The flow matches secondReplyObserver, with two differences:
     * new rows are tagged with the parent's customUuid through ofCommentWithUuid, and an empty
     * result still calls showReplies with null.
     */
    public Observer<Resource<PostReplyModel>> postSecondReplyObserver = new Observer<Resource<PostReplyModel>>() {
        @Override
        public void onChanged(@Nullable Resource<PostReplyModel> resource) {
            if (resource.status != Status.LOADING) {
                clearBusy();
            }
            Status status = resource.status;
            if (status == Status.SUCCESS) {
                if (resource.data == null || resource.data.getPostCommentList() == null) {
                    return;
                }
                FeedItem feedItem = getItem(selectedPosition);
                if (feedItem == null) {
                    return;
                }
                feedItem.setExtra(0);
                CommentList state = getState(feedItem.getCustomUuid());
                if (state == null) {
                    state = new CommentList();
                    putState(feedItem.getCustomUuid(), state);
                }
                final List<FeedItem> items = new ArrayList<>();
                for (CommentModel comment : resource.data.getPostCommentList()) {
                    if (state.containsComment(comment)) {
                        continue;
                    }
                    items.add(FeedItem.ofCommentWithUuid(comment, feedItem.getCustomUuid()));
                    state.setNextCursor(comment.getUuid());
                }
                state.addAll(items);
                // Same hasMore rule as in secondReplyObserver. A short page or a cache that has
                // reached the page size sets it to true.
                boolean pageFull = resource.data.getPostCommentList().size() >= state.getPageLimit();
                state.setHasMore(!pageFull || state.getSize() >= state.getPageSize());
                state.advanceOffset(resource.data.getPostCommentList().size());
                updateLoadState();
                if (items.isEmpty()) {
                    showReplies(selectedPosition, null);
                    return;
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showReplies(selectedPosition, items);
                    }
                }, 100L);
            } else if (status == Status.ERROR) {
                updateLoadState();
                showReplies(selectedPosition, null);
                ToastUtils.showShortMessage(activity, resource.message);
            } else if (status == Status.TOKEN_EXPIRED) {
                updateLoadState();
                showReplies(selectedPosition, null);
                ToastUtils.showShortMessage(activity, resource.message);
            }
        }
    };


    /**
     * True only for results whose param is a LikeParam carrying this class's page tag. Null
     * resources or params and other param types return false.
     */
    public final boolean isPostLikeResult(Resource resource) {
        if (resource == null) {
            return false;
        }
        RemoteParam param = resource.param;
        if (param == null) {
            return false;
        }
        if (!(param instanceof LikeParam)) {
            return false;
        }
        return TextUtils.equals(((LikeParam) param).getPageTag(), TAG);
    }

    /**
     * Same check as isPostLikeResult, applied to LikeCommentParam.
     */
    public final boolean isCommentLikeResult(Resource resource) {
        if (resource == null) {
            return false;
        }
        RemoteParam param = resource.param;
        if (param == null) {
            return false;
        }
        if (!(param instanceof LikeCommentParam)) {
            return false;
        }
        return TextUtils.equals(((LikeCommentParam) param).getPageTag(), TAG);
    }

    /**
     * Chooses between the dialog menu and the anchored popup menu in the item listener.
     */
    public void setInReplyMode(boolean inReplyMode) {
        this.inReplyMode = inReplyMode;
    }

    /**
     * 点击更多按钮
     */
    public final void showMoreMenu(int pos, FeedItem data) {
        // The dialog and its listener are created once and then reused. The listener reads the
        // index and tag data from the dialog at click time. Option codes: 0 copies, 2 reports, 3
        // deletes and 4 sets the reply target.
        int dataPos = getItemPosition(data);
        DebugLog2.printToConsole(TAG, "showAutoPlayMoreMenu:" + pos + " / " + dataPos + " " + data.getContent());
        if (moreDialog == null) {
            moreDialog = new MoreAutoPlayCommentDialog();
            moreDialog.setMorePostListener(new MoreAutoPlayCommentDialog.MoreAutoPlayCommentItemListener() {
                @Override
                public void onItemClick(int jump) {
                    int index = moreDialog.getIndex();
                    FeedItem feedItem = (FeedItem) moreDialog.getTagData();
                    DebugLog2.printToConsole(TAG, "clickMoreItem:" + index + " " + feedItem.getContent());
                    if (jump == 0) {
                        copyComment(index, feedItem);
                    } else if (jump == 2) {
                        showReportDialog(index, feedItem);
                    } else if (jump == 3) {
                        confirmDeleteComment(index, feedItem);
                    } else if (jump == 4) {
                        setReplyTarget(index, feedItem);
                    }
                }
            });
        }
        // Old options are cleared before new ones are added, so a reused dialog does not collect
        // duplicates. Copy and reply are always offered. Delete appears for the owner's own rows
        // and report for all others.
        moreDialog.clearTypeData();
        moreDialog.setIndex(dataPos);
        moreDialog.setTagData(data);
        moreDialog.addType(0);
        moreDialog.addType(4);
        if (TextUtils.equals(data.getOwnerUuid(), UserSession.getUuid())) {
            moreDialog.addType(3);
        } else {
            moreDialog.addType(2);
        }
        moreDialog.show(activity.getSupportFragmentManager());
    }

    /**
     * Anchored popup version of the item menu. The popup is built once, and each callback reads
     * the row from the popup's payload set below.
     */
    public void showItemMenu(int pos, FeedItem data, BaseHolder holder) {
        int dataPos = getItemPosition(data);
        if (moreMenu == null) {
            moreMenu = new CommentMorePopup(activity);
            moreMenu.setListener(new CommentMorePopup.EmptyCommentMenuListener() {
                @Override
                public void onDelete(int toPos) {
                    final FeedItem payload = (FeedItem) moreMenu.getPayload();
                    confirmDeleteComment(toPos, payload);
                }

                @Override
                public void onCopy(int toPos) {
                    final FeedItem payload = (FeedItem) moreMenu.getPayload();
                    copyComment(toPos, payload);
                }

                @Override
                public void onReport(int toPos) {
                    final FeedItem payload = (FeedItem) moreMenu.getPayload();
                    showReportDialog(toPos, payload);
                }

                @Override
                public void onReply(int toPos) {
                    final FeedItem payload = (FeedItem) moreMenu.getPayload();
                    setReplyTarget(toPos, payload);
                }
            });
        }
        // The popup is created even when there is no holder, but it can only be shown with a
        // holder view to anchor it.
        if (holder == null) {
            return;
        }
        // Owners see delete instead of report. Copy is offered only when the row has text.
        if (TextUtils.equals(data.getOwnerUuid(), UserSession.getUuid())) {
            moreMenu.setReportVisible(false);
            moreMenu.setDeleteVisible(true);
        } else {
            moreMenu.setReportVisible(true);
            moreMenu.setDeleteVisible(false);
        }
        moreMenu.setReplyVisible(true);
        moreMenu.setCopyVisible(!TextUtils.isEmpty(data.getContent()));
        moreMenu.setPosition(dataPos);
        moreMenu.setPayload(data);
        onMoreMenuShow(moreMenu);
        moreMenu.showAtCenter(holder.itemView);
    }

    /**
     * Copies the row's text to the clipboard with uuid5 as the clip label. A null row or empty
     * text does nothing.
     */
    public final void copyComment(int index, FeedItem data) {
        if (data == null) {
            return;
        }
        if (TextUtils.isEmpty(data.getContent())) {
            return;
        }
        ClipboardUtils.copyTextWithLabel(activity, data.getUuid5(), data.getContent());
    }

    /**
     * Asks for confirmation before deleting. It is refused while a request is busy. The dialog is
     * reused, and its OK handler is replaced on each call, so it always captures the current index
     * and row.
     */
    public final void confirmDeleteComment(int index, FeedItem data) {
        if (isRequestBusy()) {
            return;
        }
        if (confirmDialog == null) {
            confirmDialog = new CommonDialog(activity);
        }
        confirmDialog.show();
        confirmDialog.setMessageText("是否删除该评论");
        confirmDialog.setOK(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                requestDelete(index, data);
            }
        });
    }

    /**
     * Stores the target for onCommentDeleted and then picks the request. Post rows go to
     * postDelete, and comment rows go to deleteComment. A row with neither only records the
     * target.
     */
    public final void requestDelete(int index, FeedItem data) {
        toDeleteIndex = index;
        toDeleteItem = data;
        DebugLog2.printToConsole(TAG, "toDelItem:" + index + "  " + data.getContent());
        if (data.post != null) {
            markBusy();
            postViewModel.postDelete(new PostParam(data.post.getUuid()));
        } else if (data.comment != null) {
            markBusy();
            myCommentViewModel.deleteComment(new DeleteCommentParam(data.comment.getUuid()));
        }
    }

    /**
     * 发送评论后的处理逻辑
     */
    public final void sendCommentInternal(String value, int type, String source, String tag) {
        // Sends the publish-comment analytics event for the current row. An empty value is sent as
        // "-1". Source 1 requires a current row with state. Other sources report a top-level
        // publish with sequence -1 when there is no current row.
        FeedItem feedItem = getCurrentItem();
        if (TextUtils.isEmpty(value)) {
            value = "-1";
        }
        if (actionHelper.getSource() == 1) {
            //FOR 话题
            if (feedItem == null) {
                return;
            }
            // A first-level row reports against its own uuid and number. A reply row reports
            // against its parent's uuid and number, with its own uuid as the reply id.
            if (feedItem.isCommentItem()) {
                CommentList state = getState(feedItem.getUuid5());
                if (state == null) {
                    return;
                }
                actionHelper.reportPubTopicCom(activity, feedItem.getUuid5(), type, value, null, actionHelper.getTopicId(), state.getTotalCount(), tag);
            } else {
                CommentList parentState = getState(feedItem.getCustomUuid());
                if (parentState == null) {
                    return;
                }
                actionHelper.reportPubTopicCom(activity, feedItem.getCustomUuid(), type, value, feedItem.getUuid5(), actionHelper.getTopicId(), parentState.getTotalCount(), tag);
            }
        } else {
            if (feedItem == null) {
                actionHelper.reportPubTopicCom(activity, actionHelper.getTopicId(), type, value, null, source, -1, tag);
            } else {
                CommentList targetState = feedItem.isCommentItem() ? getState(feedItem.getUuid5()) : getState(feedItem.getCustomUuid());
                if (targetState == null) {
                    return;
                }
                actionHelper.reportPubTopicCom(activity, actionHelper.getTopicId(), type, value, feedItem.getUuid5(), source, targetState.getTotalCount(), tag);
            }
        }
    }

    /**
     * Records pos as the current position, then calls the comment hook or the reply hook according
     * to the row type. Other types change only the position.
     */
    public final void setReplyTarget(int pos, FeedItem data) {
        if (data == null) {
            return;
        }
        setCurrentPosition(pos);
        if (ItemTypeUtils.isCommentType(data.getType())) {
            onCommentClick();
        } else if (ItemTypeUtils.isReplyType(data.getType())) {
            onSecondReplyClick();
        }
    }

    /**
     * Attaches the popup and passes it the log category and the current close checker. A null
     * popup is stored without further setup.
     */
    public final void bindPopup(CommentBottomPopupView popup) {
        commentPopup = popup;
        if (commentPopup != null) {
            commentPopup.setLogCategory(getLogCategory());
        }
        if (commentPopup != null) {
            commentPopup.setCommentBottomCloseListener(closeChecker);
        }
    }

    public abstract String getLogCategory();

    public abstract List<T> getChildItems(String customUuid);

    public final void showReportDialog(int pos, FeedItem data) {
        // The reason list comes from ReportReasonType.getCommunityList. The callback captures pos
        // and data for sendReport.
        CommonReportDialog reportDialog = CommonReportDialog.create(ReportReasonType.getCommunityList());
        reportDialog.setReportCallback(new BaseReportDialog.ReportCallback() {
            @Override
            public void onReport(ReportReasonType selectedType) {
                sendReport(pos, data, selectedType);
            }
        });
        reportDialog.show(activity.getSupportFragmentManager());
    }

    /**
     * The row at pos decides the endpoint: a post is reported through postAccusation, otherwise
     * the passed row's comment is reported. Either way the uuid sent is the passed row's uuid5.
     */
    private void sendReport(int pos, FeedItem data, ReportReasonType selected) {
        String reportType = String.valueOf(selected.getType());
        FeedItem feedItem = getItem(pos);
        if (feedItem == null) {
            return;
        }
        if (feedItem.post != null) {
            PostAccusationParam postParam = new PostAccusationParam();
            postParam.setAccusationType(NumberUtils2.parseIntSafe(reportType));
            postParam.setPostUuid(data.getUuid5());
            postViewModel.postAccusation(postParam);
        } else if (data.comment != null) {
            CommentReportParam commentReportParam = new CommentReportParam();
            commentReportParam.setAccusationType(NumberUtils2.parseIntSafe(reportType));
            commentReportParam.setCommentUuid(data.getUuid5());
            postDetailViewModel.commentReport(commentReportParam);
        }
    }

    /**
     * Sets the final row type for the expand row at selectedPosition: 500002 when the state
     * reports isMore and its page count has reached the page size, otherwise 500001. A missing
     * state is created empty first.
     */
    public final void updateLoadState() {
        FeedItem feedItem = getItem(selectedPosition);
        if (feedItem == null) {
            return;
        }
        CommentList state = getState(feedItem.getCustomUuid());
        if (state == null) {
            state = new CommentList();
            putState(feedItem.getCustomUuid(), state);
        }
        if (state.isMore() && state.getPageCount() >= state.getPageSize()) {
            markItemState(selectedPosition, 500002);
        } else {
            markItemState(selectedPosition, 500001);
        }
    }

    /**
     * Returns false and opens the login dialog when no user is signed in. Every like and reply
     * entry point checks this first.
     */
    public final boolean checkLogin() {
        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(activity);
            return false;
        }
        return true;
    }

    /**
     * Applies a confirmed delete to the list. A first-level row is removed together with its
     * replies. A reply row has its model replaced by the server's updated comment.
     */
    public final void onCommentDeleted(CommentModel commentData) {
        clearBusy();
        if (toDeleteItem == null) {
            return;
        }
        if (ItemTypeUtils.isCommentType(toDeleteItem.getType())) {
            final int index = getItemPosition(toDeleteItem);
            if (index == -1) {
                return;
            }
            // The parent row goes into the same list as its children, so one removeAll and one
            // range notification starting at the parent's index cover all of them.
            final List<T> deleteList = getChildItems(toDeleteItem.getUuid5());
            deleteList.add(getItems().get(index));
            int size = deleteList.size();
            getItems().removeAll(deleteList);
            onItemsRemoved(deleteList);
            getAdapter().notifyItemRangeRemoved(index, size);
            CommentList state = getState(toDeleteItem.getUuid5());
            if (state != null) {
                // The count passed on is the replies plus the comment itself. For example, a state
                // with page size 3 gives 4.
                onCommentCountChanged(state.getPageSize() + 1);
            } else {
                onCommentCountChanged(1);
            }
            renumberComments();
        } else if (ItemTypeUtils.isReplyType(toDeleteItem.getType())) {
            if (toDeleteItem.comment != null && commentData != null) {
                toDeleteItem.comment = commentData;
                getAdapter().notifyDataSetChanged();
                onCommentCountChanged(0);
            }
        }
        toDeleteItem = null;
    }

    /**
     * 一级评论被删除之后对一级评论重新编号
     */
    public void renumberComments() {
        // Numbers first-level rows 1, 2, 3 in list order. It stops at the first such row that has
        // no state, so rows after it keep their old numbers.
        int commentSeq = 1;
        for (int i = 0, sz = getItems().size(); i < sz; i++) {
            FeedItem feedItem = getItem(i);
            if (feedItem != null && feedItem.isCommentItem()) {
                CommentList state = getState(feedItem.getUuid5());
                if (state == null) {
                    return;
                }
                state.setTotalCount(commentSeq++);
            }
        }
    }

    /**
     * 清楚数据展示
     */
    public void resetList() {
        // Does not clear seenLogIds or pendingTags. Those are cleared by clearSeenLogIds and
        // removeTag.
        loadedCount = 0;
        commentStates.clear();
        selectedPosition = -1;
        pageNum = 1;
        sortType = 1;
    }

    public void attachActivity(BaseActivity activity, String topicId, PostListCallback postCallback, CommentListCallback commentCallback) {
        // Only the first attach takes effect. The view models are scoped to the activity, and
        // every observer lives for the activity's lifecycle.
        if (this.activity != null) {
            return;
        }
        this.activity = activity;
        postViewModel = ViewModelProviders.of(activity).get(PostViewModel.class);
        postDetailViewModel = ViewModelProviders.of(activity).get(PostDetailViewModel.class);
        myCommentViewModel = ViewModelProviders.of(activity).get(MyCommentViewModel.class);
        postViewModel.likePostActionResult().observe(activity, likePostObserver);
        postDetailViewModel.likeCommentResult().observe(activity, likeCommentObserver);
        postViewModel.getContentFirstReply().observe(activity, firstReplyObserver);
        postViewModel.getContentSecondReply().observe(activity, secondReplyObserver);
        postViewModel.getPostFirstReply().observe(activity, postFirstReplyObserver);
        postViewModel.getPostSecondReply().observe(activity, postSecondReplyObserver);
        postViewModel.postDeleteResult().observe(activity, postDeleteObserver);
        myCommentViewModel.commentDeleteResult().observe(activity, commentDeleteObserver);
        postDetailViewModel.getCommentReportModel().observe(activity, reportObserver);
        postViewModel.postAccusationResult().observe(activity, accusationObserver);
        this.postCallback = postCallback;
        this.commentCallback = commentCallback;
        if (commentPopup != null) {
            commentPopup.setLogCategory(getLogCategory());
            commentPopup.setVodType(getVodType());
        }
    }

    public void attachFragment(BaseActivity activity, Fragment fragment, String topicId, PostListCallback postCallback, CommentListCallback commentCallback) {
        if (this.activity != null) {
            return;
        }
        this.activity = activity;
        // View models are scoped to the fragment here, and the observers are tied to the
        // fragment's view lifecycle rather than to the activity.
        lifecycleOwner = fragment != null ? fragment : activity;
        postViewModel = ViewModelProviders.of(fragment).get(PostViewModel.class);
        postDetailViewModel = ViewModelProviders.of(fragment).get(PostDetailViewModel.class);
        myCommentViewModel = ViewModelProviders.of(fragment).get(MyCommentViewModel.class);
        // 跟随 Fragment 的视图生命周期注册观察者
        fragment.getViewLifecycleOwnerLiveData().observe(fragment, new Observer<LifecycleOwner>() {
            @Override
            public void onChanged(LifecycleOwner lifecycleOwner) {
                observeViewModels(lifecycleOwner);
            }
        });
        this.postCallback = postCallback;
        this.commentCallback = commentCallback;
    }

    public final void observeViewModels(LifecycleOwner lifecycleOwner) {
        // A null owner is published when the fragment's view goes away, so registration is skipped
        // in that case.
        if (lifecycleOwner == null) {
            return;
        }
        postViewModel.likePostActionResult().observe(lifecycleOwner, likePostObserver);
        postDetailViewModel.likeCommentResult().observe(lifecycleOwner, likeCommentObserver);
        postViewModel.getContentFirstReply().observe(lifecycleOwner, firstReplyObserver);
        postViewModel.getContentSecondReply().observe(lifecycleOwner, secondReplyObserver);
        postViewModel.getPostFirstReply().observe(lifecycleOwner, postFirstReplyObserver);
        postViewModel.getPostSecondReply().observe(lifecycleOwner, postSecondReplyObserver);
        postViewModel.postDeleteResult().observe(lifecycleOwner, postDeleteObserver);
        myCommentViewModel.commentDeleteResult().observe(lifecycleOwner, commentDeleteObserver);
        postDetailViewModel.getCommentReportModel().observe(lifecycleOwner, reportObserver);
        postViewModel.postAccusationResult().observe(lifecycleOwner, accusationObserver);
    }

    /**
     * The request methods below always include the current sortType. Their results arrive through
     * the matching observers registered in attach.
     */
    public void sendPostSecondReply(int contentUuid, int sort, String postUuid, String replyCommentUuid, int pageIndex) {
        PostSecondReplyParam postSecondReplyModel = new PostSecondReplyParam(contentUuid, sort, postUuid, replyCommentUuid, sortType, pageIndex);
        postViewModel.getPostSecondReplyParam(postSecondReplyModel);
    }

    public void sendArticleSecondReply(int contentUuid, int pageIndex, String postUuid, String parentUuid, String commentUuid, int size) {
        ContentReplyParam contentReplyParam = ContentReplyParam.createArticleReply(contentUuid, pageIndex, postUuid, parentUuid, commentUuid, sortType, size);
        postViewModel.getContentSecondReplyParam(contentReplyParam);
    }

    public void sendVodSecondReply(int contentUuid, int pageIndex, String postUuid, String parentUuid, String commentUuid, int size) {
        ContentReplyParam contentReplyParam = ContentReplyParam.createVodReply(contentUuid, pageIndex, postUuid, parentUuid, commentUuid, sortType, size);
        postViewModel.getContentSecondReplyParam(contentReplyParam);
    }

    public void sendArticleFirstReply(int contentUuid, int pageIndex, String postUuid) {
        postViewModel.getContentFirstReplyParam(ContentReplyParam.createArticle(contentUuid, pageIndex, postUuid, sortType));
    }

    public void sendPostFirstReply(int contentUuid, int pageIndex, String postUuid, int size) {
        postViewModel.getPostFirstReplyParam(new PostFirstReplyParam(contentUuid, pageIndex, postUuid, sortType, size));
    }

    /**
     * 发起新的评论请求
     *
     * @param contentUuid
     * @param sort
     * @param pageIndex
     */
    public void sendVideoFirstReply(int contentUuid, int sort, String pageIndex) {
        // Includes the area flag from AppInfoModel for the attached activity. The result is
        // handled by firstReplyObserver.
        ContentReplyParam contentReplyParam = ContentReplyParam.createVideo(contentUuid, sort, pageIndex, sortType, AppInfoModel.isHKArea(activity));
        postViewModel.getContentFirstReplyParam(contentReplyParam);
    }

    /**
     * Changes a row's view type in place and refreshes both that row and the whole list. It
     * returns null without any change when the position has no row.
     */
    public FeedItem markItemState(int position, int itemType) {
        FeedItem item = getItem(position);
        if (item == null) {
            return null;
        }
        item.setType(itemType);
        getAdapter().notifyItemChanged(position);
        getAdapter().notifyDataSetChanged();
        return item;
    }

    public void logPostClick(PostModel postData, int source, int seq, String tag) {
        // A missing post is logged with the uuid "-1".
        String postUuid = postData != null ? postData.getUuid() : "-1";
        actionHelper.reportPublishTopic(activity, postUuid, source, seq, tag);
    }

    public void logPostClickDefault(PostModel postData, int source, int seq) {
        logPostClick(postData, source, seq, "-1");
    }

    /**
     * 照当前点击的位置，向外发布该位置一级评论信息
     *
     * @param uuid
     * @param seq
     */
    public void sendCommentOnly(String uuid, int seq) {
        // Sends with the tag "-1" and no source.
        postCommentWithTag(uuid, seq, "-1");
    }

    public void sendCommentWithSource(String uuid, int seq, String source) {
        sendCommentWithSourceTag(uuid, seq, source, "-1");
    }

    public void postCommentWithTag(String uuid, int seq, String tag) {
        sendCommentInternal(uuid, seq, null, tag);
    }

    public void sendCommentWithSourceTag(String uuid, int seq, String source, String tag) {
        sendCommentInternal(uuid, seq, source, tag);
    }

    /**
     * Forwards to the popup's sendComment. Nothing happens when no popup is bound.
     */
    public void hideCommentPopup() {
        if (commentPopup != null) {
            commentPopup.sendComment();
        }
    }

    public void clearPopup() {
        commentPopup = null;
    }

    public void clearStates() {
        commentStates.clear();
    }

    /**
     * 显示回复对话框
     */
    public void showReplyPopup(final View anchorView, boolean hasPosition, String postUuid) {
        // Opens the reply popup for the current row, or for the post itself when hasPosition is
        // false. The popup may be reused between openings.
        if (!checkLogin()) {
            return;
        }
        // Focus is requested only when a popup already existed on entry, even if it was rebuilt
        // below.
        boolean autoRequest = commentPopup != null;
        // With no checker the popup is always rebuilt. With a checker, it is rebuilt when
        // matchesPair(postUuid, lastInput) returns true.
        if (closeChecker != null ? closeChecker.matchesPair(postUuid, lastInput) : true) {
            if (commentPopup != null) {
                commentPopup = null;
            }
        }
        if (commentPopup == null) {
            commentPopup = new CommentBottomPopupView(activity, lifecycleOwner, new DefaultDialogCallback() {
                @Override
                public void onDismiss() {
                    onPopupDismiss();
                }

                @Override
                public void onShow() {
                    onPopupShow();
                }
            });
        }
        bindPopup(commentPopup);
        if (!hasPosition) {
            setCurrentPosition(-1);
        }
        // Restores the text saved when the last comment was posted. On posting, the current text
        // is saved, the soft keyboard is hidden and the popup is dismissed.
        commentPopup.setLastText(draftSpan);
        commentPopup.setCommentCallBack(new CommentBottomPopupView.CommentCallBack() {
            @Override
            public void onCommentPosted(PostCommentParam commentParam) {
                draftSpan = commentPopup.getContentSpan();
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, 2);
                imm.hideSoftInputFromWindow(anchorView.getWindowToken(), 0);
                commentPopup.dismiss();
            }
        });
        commentPopup.show();
        if (autoRequest) {
            commentPopup.requestInputFocus();
        }

        // A millisecond timestamp becomes this opening's tag. The tag is recorded in pendingTags
        // and also passed to the popup's target.
        String tag = String.valueOf(System.currentTimeMillis());
        getPendingTags().add(tag);
        if (hasPosition) {
            int index = getCurrentPosition();
            if (NumberUtils2.isValidIndex(index, getItems())) {
                FeedItem feedItem = getItem(index);
                if (feedItem != null) {
                    // A first-level row targets the comment itself. A reply row targets the reply
                    // by uuid5. An invalid index leaves the popup without a target.
                    if (feedItem.isCommentItem()) {
                        commentPopup.setCommentTargetWithUuid("0", postUuid, tag, feedItem.comment.getUuid(), feedItem.getNickName());
                    } else if (feedItem.isReplyItem()) {
                        commentPopup.setTargetWithComment("0", postUuid, feedItem.getUuid5(), feedItem.getNickName(), tag);
                    }
                }
            }
        } else {
            commentPopup.setPostTarget("0", postUuid, tag);
            setCurrentPosition(-1);
        }
        lastInput = postUuid;
    }

    /**
     * Always builds a new popup with empty show and dismiss callbacks, and clears the position
     * before the login check when hasPosition is false.
     */
    public void showCommentPopup(final View anchorView, boolean hasPosition, String postUuid) {
        if (!hasPosition) {
            setCurrentPosition(-1);
        }
        if (!checkLogin()) {
            return;
        }
        if (commentPopup != null) {
            commentPopup = null;
        }
        bindPopup(commentPopup = new CommentBottomPopupView(this.activity, lifecycleOwner, new DefaultDialogCallback() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onShow() {

            }
        }));
        commentPopup.setLastText(draftSpan);
        commentPopup.setCommentCallBack(new CommentBottomPopupView.CommentCallBack() {
            @Override
            public void onCommentPosted(PostCommentParam commentParam) {
                draftSpan = commentPopup.getContentSpan();
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, 2);
                imm.hideSoftInputFromWindow(anchorView.getWindowToken(), 0);
                commentPopup.dismiss();
            }
        });
        String tag = String.valueOf(System.currentTimeMillis());
        getPendingTags().add(tag);
        commentPopup.show();
        if (hasPosition) {
            FeedItem feedItem = getCurrentItem();
            // A first-level row is targeted through its post uuid. A reply is targeted through its
            // comment's post uuid, comment uuid and author name.
            if (feedItem.isCommentItem()) {
                commentPopup.setPostTargetWithName("0", feedItem.post.getUuid(), "", tag);
            } else if (feedItem.comment != null) {
                commentPopup.setTargetWithComment("0", feedItem.comment.getPostUuid(), feedItem.comment.getUuid(), feedItem.comment.getMemberName(), tag);
            }
        } else {
            commentPopup.setCommentTarget(postUuid, tag);
        }
    }

    /**
     * Video variant of showReplyPopup. It passes "1" instead of "0" to the targets and sets the
     * video type, and it does not reset the current position.
     */
    public void showVodReplyPopup(final View anchorView, boolean hasPosition, String postUuid) {
        if (!checkLogin()) {
            return;
        }
        boolean autoRequest = commentPopup != null;
        if (closeChecker != null ? closeChecker.matchesPair(postUuid, lastInput) : true) {
            if (commentPopup != null) {
                commentPopup = null;
            }
        }

        if (commentPopup == null) {
            commentPopup = new CommentBottomPopupView(activity, lifecycleOwner, new DefaultDialogCallback() {
                @Override
                public void onDismiss() {
                    onPopupDismiss();
                }

                @Override
                public void onShow() {
                    onPopupShow();
                }
            });
        }
        bindPopup(commentPopup);
        commentPopup.setLastText(draftSpan);
        commentPopup.setVodType(getVodType());
        commentPopup.setCommentCallBack(new CommentBottomPopupView.CommentCallBack() {
            @Override
            public void onCommentPosted(PostCommentParam commentParam) {
                draftSpan = commentPopup.getContentSpan();
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, 2);
                imm.hideSoftInputFromWindow(anchorView.getWindowToken(), 0);
                commentPopup.dismiss();
            }
        });
        commentPopup.show();
        if (autoRequest) {
            commentPopup.requestInputFocus();
        }
        String tag = String.valueOf(System.currentTimeMillis());
        getPendingTags().add(tag);
        if (hasPosition) {
            FeedItem feedItem = getCurrentItem();
            if (feedItem.isCommentItem()) {
                commentPopup.setPostTargetWithName("1", feedItem.post.getUuid(), "", tag);
            } else if (feedItem.comment != null) {
                commentPopup.setTargetWithComment("1", feedItem.comment.getPostUuid(), feedItem.comment.getUuid(), feedItem.comment.getMemberName(), tag);
            }
        } else {
            commentPopup.setUserCommentTarget(postUuid, tag);
        }
        lastInput = postUuid;
    }

    public abstract BaseAdapter getAdapter();

    public abstract FeedItem getItem(int pos);

    public abstract List<T> getItems();

    public void onPopupDismiss() {
    }

    public void onPopupShow() {
    }

    /**
     * Creates a placeholder state for a parent that has no cached replies: number 1, page size 0
     * and hasMore true.
     */
    public void ensureState(String parentUuid) {
        CommentList state = getState(parentUuid);
        if (state == null) {
            state = new CommentList();
            state.setTotalCount(1);
            state.setPageSize(0);
            state.setHasMore(true);
            putState(parentUuid, state);
        }
    }

    /**
     * 在一级评论下插入本地新增的回复，返回该评论新的回复数
     */
    public int addLocalReply(int parentIndex, int position, FeedItem reply) {
        // Inserts a locally posted reply into the parent's cached list, where it is marked
        // flagged, and returns the parent's new reply count.
        reply.setFlagged(true);
        FeedItem parent = getItem(parentIndex);
        int i = 0;
        if (parent == null) {
            return 0;
        }
        CommentList state = getState(parent.getUuid5());
        if (state == null) {
            state = new CommentList();
            state.setPageSize(1);
            putState(parent.getUuid5(), state);
            state.setHasMore(true);
        }
        FeedItem previous = getItem(position - 1);
        // When the row above is an earlier reply that is already cached, the new reply goes right
        // after it. Otherwise it goes first. For example, with cache [a,b,c] and b above, the
        // index is 2, so the order becomes [a,b,new,c]. With c above, the index equals the size,
        // so the reply is appended.
        if (previous != parent && previous.getUuid5() != null && state.getSize() != 0) {
            int insertIndex = 0;
            for (; i < state.getSize(); i++) {
                if (TextUtils.equals(state.getItems().get(i).getUuid5(), previous.getUuid5())) {
                    insertIndex = i + 1;
                }
            }
            if (insertIndex == state.getSize()) {
                state.getItems().add(reply);
            } else {
                state.getItems().add(insertIndex, reply);
            }
        } else {
            state.getItems().add(0, reply);
        }
        // When the state reports isMore, the count becomes the cache size. Otherwise the old count
        // grows by one.
        if (state.isMore()) {
            state.setPageSize(state.getSize());
        } else {
            state.setPageSize(state.getPageSize() + 1);
        }
        return state.getPageSize();
    }

    public void reloadWithSort(int sort, String commentUuid) {
        // Clears the same fields as resetList and applies the chosen sort. The request then goes
        // out with loadedCount (now 0), pageSize and commentUuid as positional arguments.
        loadedCount = 0;
        commentStates.clear();
        selectedPosition = -1;
        pageNum = 1;
        sortType = sort;
        sendVideoFirstReply(loadedCount, pageSize, commentUuid);
    }

    /**
     * Returns the index of the last row right after index whose customUuid equals that row's
     * uuid5. For example, with children at 5 and 6 under row 4, it returns 6. With no children it
     * returns index + 1, and with no row at index it returns -1.
     */
    public int findLastChildIndex(int index) {
        int sz = getItems().size();
        int nextIndex = index + 1;
        FeedItem feedItem = getItem(index);
        if (feedItem == null) {
            return -1;
        }
        String uuid = feedItem.getUuid5();
        int result = nextIndex;
        while (nextIndex < sz) {
            FeedItem tmp = getItem(nextIndex);
            if (tmp == null) {
                break;
            }
            if (TextUtils.equals(tmp.getCustomUuid(), uuid)) {
                result = nextIndex;
            } else {
                break;
            }
            nextIndex++;
        }
        return result;
    }

    /**
     * A first-level row maps to its own index, and a reply maps to its parent's index. Any other
     * type, or no match, gives -1.
     */
    public int findCommentIndex(FeedItem node) {
        if (node.isCommentItem()) {
            for (int i = 0; i < getItems().size(); i++) {
                FeedItem feedItem = getItem(i);
                if (feedItem != null && TextUtils.equals(feedItem.getUuid5(), node.getUuid5())) {
                    return i;
                }
            }
        } else if (node.isReplyItem()) {
            for (int i = 0; i < getItems().size(); i++) {
                FeedItem feedItem = getItem(i);
                if (feedItem != null && TextUtils.equals(feedItem.getUuid5(), node.getCustomUuid())) {
                    return i;
                }
            }
        }
        return -1;
    }

    public abstract int getParentIndex(String customUuid);

    public abstract List<T> getChildrenOf(String parentUuid);

    public abstract void showReplies(int position, List<FeedItem> newItems);

    /**
     * Shows cached replies of the row's parent that are not on screen yet. It gathers the uuid5 of
     * every shown row sharing that parent, asks the state for the rest, and advances the offset by
     * their count.
     */
    public final void refreshSubReplies(int position) {
        FeedItem item = getItem(position);
        if (item == null) {
            return;
        }
        CommentList state = getState(item.getCustomUuid());
        if (state == null) {
            return;
        }
        int sz = getItems().size();
        List<String> showedUuids = new ArrayList<>();
        for (int i = 0; i < sz; i++) {
            FeedItem tmpItem = getItem(i);
            if (tmpItem != null && TextUtils.equals(tmpItem.getCustomUuid(), item.getCustomUuid()) && tmpItem.getUuid5() != null) {
                showedUuids.add(tmpItem.getUuid5());
            }
        }
        // 这里要过滤掉相同的Item
        List<FeedItem> compareItems = state.getUnseenItems(showedUuids);
        if (compareItems != null) {
            state.advanceOffset(compareItems.size());
        }
        if (compareItems != null && !compareItems.isEmpty()) {
            // Inserts at selectedPosition, not at the position argument. onItemShow passes the
            // same value.
            showReplies(selectedPosition, compareItems);
        }
    }

    public ItemChangeListener getExposureListener() {
        return exposureListener;
    }

    public void clearSeenLogIds() {
        seenLogIds.clear();
    }

    public ItemActionListener getItemListener() {
        return itemListener;
    }

    /**
     * Removes one occurrence of the tag. It returns false when the list is empty or the tag is
     * absent.
     */
    public boolean removeTag(String tag) {
        if (pendingTags == null || pendingTags.isEmpty()) {
            return false;
        }
        return pendingTags.remove(tag);
    }

    public boolean containsTag(String tag) {
        if (pendingTags == null || pendingTags.isEmpty()) {
            return false;
        }
        return pendingTags.contains(tag);
    }

    public List<String> getPendingTags() {
        return pendingTags;
    }

    /**
     * Returns null for a uuid with no state. Most callers stop early in that case, while the
     * observers and ensureState create one.
     */
    public CommentList getState(String commentUuid) {
        return commentStates.get(commentUuid);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int pos) {
        currentPosition = pos;
    }

    public FeedItem getCurrentItem() {
        return getItem(getCurrentPosition());
    }

    public abstract int getItemPosition(FeedItem data);

    /**
     * Creates the logger on first use and reinitialises the same instance on later calls.
     */
    public TopicLogger2 initLogger(String type, String pageName, int source, int topicId) {
        if (actionHelper == null) {
            actionHelper = new TopicLogger2();
        }
        actionHelper.init(type, pageName, source, topicId);
        return actionHelper;
    }

    /**
     * Passes an activity result to the open popup, if there is one.
     */
    public void onPopupResult(int requestCode, int resultCode, Intent data) {
        if (commentPopup != null) {
            commentPopup.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Used when the next reply popup opens to decide whether the existing one is rebuilt. It is
     * also set on each bound popup as its close listener.
     */
    public void setCloseChecker(final StringMatcher checker) {
        closeChecker = checker;
    }

    /**
     * onPostListLoaded receives null on errors, an expired token or an empty page, together with
     * the request's ContentReplyParam when there is one.
     */
    public interface PostListCallback {
        void onPostListLoaded(List<PostModel> modelList, ContentReplyParam param);

        void onPostListRefreshed(List<PostModel> modelList);
    }

    /**
     * Receives the page of first-level comments for posts. It gets null on errors, an expired
     * token or missing data.
     */
    public interface CommentListCallback {
        void onCommentListLoaded(List<CommentModel> modelList);
    }
}
