/*
 * Shared controller for a comment list shown under posts, videos and articles. It turns item
 * clicks into like, delete, report, copy and reply actions on three ViewModels, and feeds their
 * LiveData results back into the list. Subclasses supply the list storage, the adapter and
 * position lookup through abstract methods. pageStates keeps one CommentPageState per first-level
 * item, holding its display sequence, reply total, cached replies and seen uuids. initWithFragment
 * or initWithActivity must run first, because they set activity, the ViewModels and every
 * observer. Clicks record a position (actionIndex, clickedPosition or focusPosition) that the
 * matching observer reads back, and a time-limited lock stops overlapping expand, collapse and
 * delete work.
 */
package quicklogin;

import app.analytics.TopicLogger;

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

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.dialog.MoreAutoPlayCommentDialog;
import com.veldato.maiduidui.dialog.popview.CommentBottomPopupView;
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
import com.veldato.maiduidui.http.params.GetWonderfulReplyParam;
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

import app.network.Resource;

import app.common.ClipboardUtils;
import app.common.Logger;

import ad.shortvideo.pendant.FeedItem;
import ad.bean.CommentPageState;

import dialog2.CommonDialog;
import dialog2.ReportDialog;

import cell.CommentMorePopup;

import app.dialog.NoOpDialogCallback;

import app.util5.ClickThrottle;
import app.common.ListUtils;

import ad.ui.CommentItemClickListener;
import ad.ui.ItemSelectionListener;

import app.image.placeholder.Toaster;

import app.login.LoginRouter;

import app.player3.UrlFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * T is the element type of the subclass's backing list. This class touches those elements only
 * through getItems, the removal lists and the onRemovedItems and onCollapsedItems hooks, and reads
 * them as FeedItem through getItemAt.
 */
public abstract class BaseCommentController<T> {
    public static final int TYPE_COMMENT = 0;
    public static final int TYPE_REPLY = 1;
    /**
     * Used both as the log tag and as the page tag stamped on like requests. The like observers
     * ignore any result whose param carries a different page tag, so like results built elsewhere
     * with another tag are not applied here.
     */
    public static final String TAG = "k";

    public CommonDialog confirmDialog;
    public CommentBottomPopupView commentPopup;  //发评论弹窗
    public LifecycleOwner lifecycleOwner;
    public UrlFilter closeChecker;
    public TopicLogger commentTracker; //评论统计data

    public PostViewModel postViewModel; //帖子ViewModel
    public PostDetailViewModel postDetailViewModel; //帖子评论ViewModel
    public MyCommentViewModel myCommentViewModel; //当前登陆人的帖子评论ViewModel

    public BaseActivity activity;
    /**
     * List position of the item whose like request was sent last. Both like observers and
     * logLikeResult look the item up here. A second like click before the first response arrives
     * moves this position, and the first result is then applied only if the uuid at the new
     * position matches.
     */
    public int actionIndex;
    /**
     * Position of the item chosen as reply target. showSimpleCommentInput and showPostCommentInput
     * set it to -1 when composing a top-level comment, and getClickedItem reads it back.
     */
    public int clickedPosition;

    public PostListCallback postListCallback;
    public CommentListCallback commentListCallback;
    public PostListListener postListListener;

    public SpannableStringBuilder contentSpan;

    public CommentMorePopup commentMenu; //评论条目的菜单
    public MoreAutoPlayCommentDialog moreDialog;
    public ReportDialog actionDialog;

    /**
     * Keyed by the uuid of a first-level item. Reply items and footers find their entry through
     * getGroupKey, which the lookups in indexOfItem and findLastReplyPosition compare with the
     * parent's uuid. Cleared by reloadVideoComments, resetState and clearPageStates.
     */
    public Map<String, CommentPageState> pageStates = new HashMap<>();

    /**
     * Set by expand and collapse clicks. The second-level reply observers, refreshFooterState and
     * the delayed runnables read it later, so it must still point at the same footer when they
     * run.
     */
    public int focusPosition = -1; //评论列表当前聚焦的位置（一般会对应某条回复）

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * this controller. The expand and append delays run there.
     */
    public Handler handler = new Handler();

    /**
     * Grows after each first-level page and serves as the starting sequence, so new groups on page
     * two continue numbering from the size of page one.
     */
    public int loadedCount = 0; //一级评论加载条数，帖子列表接口使用
    public int pageSize = 20; //当前使用的pageSize
    public int pageNum = 1;

    //处理删除操作
    public int deletingPosition = -1;
    public FeedItem deletingItem = null;
    /**
     * Shared lock set by beginDeleteRequest, both for deletes and for expand. isHandlerData reads
     * it, and resetActionState clears it once a response other than LOADING arrives.
     */
    public boolean deleteLocked = false;
    public long deleteStartTime = 0L;

    public boolean autoPlayEnabled = false;
    /**
     * Ids made from System.currentTimeMillis each time an input popup opens. containsPendingId and
     * removePendingId let callers match a later result to a popup opened here. Two popups opened
     * in the same millisecond give equal ids, and remove drops only the first match.
     */
    public List<String> pendingRequestIds = new ArrayList<>();
    public int sortType = 1; //上一次评论列表请求使用的sortType
    public List<PostModel> postList = null; //保存帖子列表数据
    public String lastReplyTarget = null;  //保存上次的ReplyTarget，锁定弹窗内容。

    /**
     * 记录已经打了点的uuid
     */
    public List<String> handledIds = new ArrayList<>();

    /**
     * 列表中视图曝光回调
     */
    public ItemSelectionListener exposureListener = new ItemSelectionListener() {
        // Sends each item's exposure once. The uuid goes into handledIds before any page state
        // lookup, so an item seen again is skipped even if its page state was missing the first
        // time. First-level comments log their own group sequence. Replies log their parent's
        // sequence and their 1-based rank in the parent's uuid list. Both branches then store a
        // DotModel on the item for onDeselect.
        @Override
        public void onSelect(int position, FeedItem item) {
            if (null == commentTracker) {
                return;
            }

            if (null == item) {
                return;
            }

            if (handledIds.contains(item.getUuid())) {
                return;
            }

            handledIds.add(item.getUuid());
            if (ItemTypeUtils.isCommentType(item.getType())) {
                CommentPageState pageState = getPageState(item.getUuid());
                if (null == pageState) {
                    return;
                }
                Logger.log(TAG, "comment log first :" + pageState.getSeq() + " " + item.getText());
                commentTracker.logCommentShow(item.getUuid(), 1, item.post != null ? 1 : 2, pageState.getSeq(), -1);
                DotModel model = new DotModel();
                model.setCategory(commentTracker.getPageName());
                model.setSeq(pageState.getSeq());
                model.setModuleSeq(-1);
                item.setDotModel(model);
            } else if (ItemTypeUtils.isReplyType(item.getType()) && null != item.comment) {
                CommentPageState pageState = getPageState(item.getGroupKey());
                if (null == pageState) {
                    return;
                }
                int index = pageState.indexOf(item.getUuid());
                if (index != -1) {
                    // Turns the 0-based index into a 1-based rank: the third uuid, index 2, is
                    // logged as 3. A -1 for not found is kept as is.
                    ++index;
                }
                int seq = pageState.getSeq();
                Logger.log(TAG, "comment log second :" + seq + " " + index + " " + item.getText());
                commentTracker.logCommentShow(item.getUuid(), 2, 2, seq, index);
                DotModel model = new DotModel();
                model.setCategory(commentTracker.getPageName());
                model.setSeq(pageState.getSeq());
                model.setModuleSeq(-1);
                item.setDotModel(model);
            }
        }

        // Only items that onSelect gave a DotModel are reported. The id sent is the comment's face
        // uuid, else the post's, else -1, together with the sequence stored at exposure time.
        @Override
        public void onDeselect(int position, FeedItem item) {
            DotModel dot = item.getDotModel();
            if (null == dot) {
                return;
            }
            long emojiId = -1;
            if (null != item.comment) {
                emojiId = item.comment.getFaceUuid();
            } else if (null != item.post) {
                emojiId = item.post.getFaceUuid();
            }
            commentTracker.logBigEmojiClick(emojiId, dot.getSeq(), dot.getModuleSeq());
        }
    };

    /**
     * 评论条目的点击回调
     */
    public CommentItemClickListener clickListener = new CommentItemClickListener() {
        // Toggles the like: a current state of 0 sends 1, and any other value sends 0. A
        // logged-out user gets the login dialog instead. actionIndex is set just before the
        // request so that likePostObserver can find the item.
        @Override
        public void onPostLikeClick(int position, FeedItem item) {
            int index = findItemPosition(item);
            Logger.log(TAG, "clickPostLike:" + index);
            if (!checkLoggedIn()) {
                return;
            }
            if (item != null && item.post != null) {
                LikeParam param = new LikeParam();
                param.setPageTag(TAG);
                param.setPostUuid(item.post.getUuid());
                param.setIsLike(item.post.getIsLike() == 0 ? 1 : 0);
                actionIndex = index;
                postViewModel.likePostAction(param);
            }
        }

        // Long press and the more button open the same menu. autoPlayEnabled chooses the bottom
        // dialog over the popup anchored to the holder.
        @Override
        public void onItemLongClick(int position, FeedItem item, BaseHolder holder) {
            if (autoPlayEnabled) {
                showAutoPlayMoreMenu(position, item);
            } else {
                showCommentMenu(position, item, holder);
            }
        }

        // Only records the list position and hands off to the subclass hook. The position is
        // recomputed with findItemPosition instead of using the adapter position passed in.
        @Override
        public void onCommentClick(int position, FeedItem item) {
            clickedPosition = findItemPosition(item);
            Logger.log(TAG, "点击一级评论:" + clickedPosition);
            onFirstLevelCommentClick();
        }

        // operationType is 0 when the comment is already liked (isLike 1) and 1 otherwise. The
        // result comes back in likeCommentObserver, which filters it by the TAG page tag set here.
        @Override
        public void onCommentLikeClick(int position, FeedItem item) {
            int index = findItemPosition(item);
            Logger.log(TAG, "clickCommentLike:" + index);
            if (!checkLoggedIn()) {
                return;
            }
            if (item != null && item.comment != null) {
                actionIndex = index;
                LikeCommentParam param = new LikeCommentParam();
                param.setOperationType(item.comment.getIsLike() == 1 ? 0 : 1);
                param.setCommentUuid(item.comment.getUuid());
                param.setPageTag(TAG);
                postDetailViewModel.likeComment(param);
            }
        }

        // Folds a comment's expanded replies back behind its footer. It does nothing while the
        // delete/expand lock is held, when the footer position is invalid, or when the page state
        // is missing or already collapsed.
        @Override
        public void onCollapseClick(int position, FeedItem item) {
            if (isHandlerData()) {
                return;
            }
            focusPosition = findItemPosition(item);
            if (!ListUtils.isValidIndex(focusPosition, getItems())) {
                return;
            }
            FeedItem footer = getItemAt(focusPosition);
            if (footer == null) {
                return;
            }
            CommentPageState pageState = getPageState(footer.getGroupKey());
            if (pageState != null && !pageState.isCollapsed()) {
                if (commentTracker != null) {
                    commentTracker.logCollapse(footer.getGroupKey(), pageState.getSeq());
                }
                pageState.setNoMore(true);
                int totalCount = pageState.getTotalCount();
                // The hot reply stays visible, so the footer count leaves it out: a total of 8
                // with a hot item shows 7.
                footer.setSubCount(pageState.hasHotItem() ? totalCount - 1 : totalCount);
                // The start is read before the removal. After removeAll the replies are gone, and
                // the range notification needs their original first index.
                int start = getFirstReplyPosition(footer.getGroupKey());
                List<T> replies = getCollapsibleReplies(footer.getGroupKey());
                int removedCount = replies.size();
                getItems().removeAll(replies);
                onCollapsedItems(replies);
                // clearLoaded runs before noMore is set a second time, so noMore ends as true
                // whatever clearLoaded does to it.
                pageState.clearLoaded();
                pageState.setNoMore(true);
                footer.setActionState(500001);
                // The footer change is notified first. The range removal then uses the original
                // start and the count taken before removal.
                getAdapter().notifyItemChanged(focusPosition);
                getAdapter().notifyItemRangeRemoved(start, removedCount);
                onListChanged();
            }
        }

        @Override
        public void onReplyItemClick(int position, FeedItem item) {
            clickedPosition = findItemPosition(item);
            Logger.log(TAG, "点击二级评论:" + clickedPosition);
            onSecondLevelCommentClick();
        }

        // ClickThrottle.canClick(800) drops repeated taps within its window before any menu opens.
        @Override
        public void onMoreClick(int position, FeedItem item, BaseHolder holder) {
            if (!ClickThrottle.canClick(800)) {
                return;
            }
            if (autoPlayEnabled) {
                showAutoPlayMoreMenu(position, item);
            } else {
                showCommentMenu(position, item, holder);
            }
        }

        // Unlike onCommentClick, this goes through dispatchReplyClick, which picks the first- or
        // second-level hook by item type.
        @Override
        public void onReplyClick(int position, FeedItem item, BaseHolder holder) {
            dispatchReplyClick(findItemPosition(item), item);
        }

        // Shows more replies under a footer. It sets the footer to state 500000 and takes the
        // shared lock. It then logs either the first expand (expand count 0) or a further load.
        // Inline page states already hold the replies, so they are shown from cache after fixed
        // delays. Other states call loadMoreReplies after 300 ms, and the lock then stays held
        // until a second-level observer settles or 30 seconds pass.
        @Override
        public void onExpandClick(int position, FeedItem item) {
            if (isHandlerData()) {
                return;
            }
            focusPosition = findItemPosition(item);
            if (!ListUtils.isValidIndex(focusPosition, getItems())) {
                return;
            }
            // updateItemStatus returns null when there is no item at the position. The index was
            // checked just above.
            FeedItem footer = updateItemStatus(focusPosition, 500000);
            CommentPageState pageState = getPageState(footer.getGroupKey());
            if (pageState == null) {
                return;
            }
            beginDeleteRequest();
            if (footer.getExpandCount() == 0) {
                if (commentTracker != null) {
                    commentTracker.logExpand(footer.getGroupKey(), pageState.getSeq());
                }
            } else if (commentTracker != null) {
                commentTracker.logLoadMore(footer.getGroupKey(), footer.getExpandCount(), pageState.getSeq());
            }
            if (pageState.isInline()) {
                //已缓存的回复直接展示
                footer.setSubCount(0);
                // The two delays set the order. The footer state is refreshed at 300 ms, and at
                // 400 ms the cached replies are appended and the lock is released. Both runnables
                // read focusPosition when they run, not when they are posted.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshFooterState();
                    }
                }, 300L);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showCachedReplies(focusPosition);
                        resetActionState();
                    }
                }, 400L);
            } else {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreReplies(focusPosition);
                    }
                }, 300L);
            }
        }

        @Override
        public void onItemClick(int position, FeedItem item) {}
    };

    /**
     * Applies a comment like result to the item at actionIndex only if its comment uuid equals the
     * one in the response. It then clears the loading flag and copies the like state and count. An
     * error shows the message and logs a failed like. Results whose param is not a
     * LikeCommentParam with this TAG are ignored before any status check.
     */
    public Observer likeCommentObserver = new Observer<Resource<LikeCommentModel>>() {
        @Override
        public void onChanged(@Nullable Resource<LikeCommentModel> likeModelResource) {
            String message = likeModelResource.message;
            Status status = likeModelResource.status;
            if(!isLikeCommentParam(likeModelResource))
            {
                return;
            }
            if (status == Status.SUCCESS) {
                LikeCommentModel likeModel = likeModelResource.data;
                if(null == likeModel){
                    return;
                }
                String commentUuid = likeModel.getCommentUuid();
                int likeStatus = likeModel.getLikeStatus();
                if(TextUtils.isEmpty(commentUuid)){
                    return;
                }

                FeedItem item = getItemAt(actionIndex);
                if(null == item){
                    return;
                }

                CommentModel comment = item.comment;
                if(null != comment && commentUuid.equals(comment.getUuid())){
                    comment.setLikeLoad(false);
                    comment.setIsLike(likeStatus);
                    comment.setLikeNum(likeModel.getLikeNum());
                    logLikeResult(1);
                }
            } else if (status == Status.ERROR) {
                Toaster.showShortToast(activity, message);
                logLikeResult(0);
            }
        }
    };

    /**
     * Same flow as likeCommentObserver, but for posts. The request must be a LikeParam carrying
     * TAG, and the post at actionIndex must match the returned post uuid before its like state and
     * count change.
     */
    public Observer likePostObserver = new Observer<Resource<LikeModel>>() {
        @Override
        public void onChanged(@Nullable Resource<LikeModel> likeModelResource) {
            String message = likeModelResource.message;
            Status status = likeModelResource.status;
            if(!isLikePostParam(likeModelResource))
            {
                return;
            }
            if (status == Status.SUCCESS) {
                LikeModel likeModel = likeModelResource.data;
                if(null==likeModel){
                    return;
                }
                String postUuid = likeModel.getPostUuid();
                int likeStatus = likeModel.getLikeStatus();
                if(TextUtils.isEmpty(postUuid)){
                    return;
                }

                FeedItem item = getItemAt(actionIndex);
                if(null == item){
                    return;
                }

                PostModel post = item.post;
                if(null != post && postUuid.equals(post.getUuid())){
                    post.setLikeLoad(false);
                    post.setIsLike(likeStatus);
                    post.setLikeNum(likeModel.getLikeNum());
                    logLikeResult(1);
                }
            } else if (status == Status.ERROR) {
                Toaster.showShortToast(activity, message);
                logLikeResult(0);
            }
        }
    };

    /**
     * 处理帖子列表结果
     */
    public Observer wonderfulReplyObserver =
            new Observer<Resource<ContentFirstReplyModel>>() {
                // Builds page states for a list of posts and passes the list to postListListener.
                // Unlike contentFirstReplyObserver, sequence numbers restart from 1 for every
                // response, and loadedCount is not touched. A missing post list, an error or an
                // expired token sends null to the listener. A missing data object sends nothing.
                @Override
                public void onChanged(@Nullable Resource<ContentFirstReplyModel> listModelResource) {
                    Status status = listModelResource.status;

                    if (status == Status.SUCCESS) {
                        if (null == listModelResource.data){
                            return;
                        }

                        if(listModelResource.data.getPostInfoList() == null){
                            if (null != postListListener) {
                                postListListener.onPostsChanged(null);
                            }
                            return;
                        }

                        int seq = 0;

                        for (PostModel model : listModelResource.data.getPostInfoList()) {
                            String group = String.valueOf(model.getUuid());
                            CommentPageState pageState =getPageState(group);
                            if (null == pageState) {
                                pageState = new CommentPageState();
                                // Only posts without a page state get a new sequence, so seq
                                // counts new groups. Three new posts get 1, 2 and 3, and a post
                                // already known keeps its old number without using one.
                                pageState.setSeq(++seq);
                                pageState.setTotalCount(model.getCommentNum());
                                if (model.getCommentNum() == 0) {
                                    // A comment count of 0 marks the new state noMore from the
                                    // start.
                                    pageState.setNoMore(true);
                                }
                                putPageState(group, pageState);
                            }

                            if(null==model.getSubPostComment()){
                                continue;
                            }

                            // A sub comment with hot-reply flag 1 is marked as the top hot item
                            // and stored on the page state. onCollapseClick later subtracts that
                            // item from the shown count. Every sub comment's uuid is also recorded
                            // through addUuid, including the hot one.
                            if (model.getSubPostComment().getIsHotReply() == 1) {
                                model.getSubPostComment().setTopHotItem(true);
                                pageState.setHotItem(model.getSubPostComment(), model.getUuid());
                            }
                            pageState.addUuid(model.getSubPostComment().getUuid());
                        }

                        postList = listModelResource.data.getPostInfoList();
                        if (null != postListListener) {
                            postListListener.onPostsChanged(listModelResource.data.getPostInfoList());
                        }
                    } else if (status == Status.ERROR) {
                        if (null != postListListener) {
                            postListListener.onPostsChanged(null);
                        }
                        Toaster.showShortToast(activity, listModelResource.message);
                    } else if (status == Status.TOKEN_EXPIRED) {
                        if (null != postListListener) {
                            postListListener.onPostsChanged(null);
                        }
                        Toaster.showShortToast(activity, listModelResource.message);
                    }
                }
            };


    /**
     * Handles a page of first-level posts. New groups are numbered from loadedCount + 1: with 20
     * already loaded and 3 new posts, they get 21, 22 and 23, and loadedCount becomes 23. The sort
     * type returned in the response replaces sortType, and later reply requests send it along. The
     * list, or null for a missing list, an error or an expired token, goes to postListCallback.
     */
    public Observer contentFirstReplyObserver =
            new Observer<Resource<ContentFirstReplyModel>>() {
                @Override
                public void onChanged(@Nullable Resource<ContentFirstReplyModel> listModelResource) {
                    Status status = listModelResource.status;
                    if (status == Status.SUCCESS) {
                        if (null == listModelResource.data){
                            return;
                        }

                        int seq = loadedCount;
                        sortType = listModelResource.data.getSortType();
                        if(listModelResource.data.getPostInfoList() != null){

                            for (PostModel model : listModelResource.data.getPostInfoList()) {
                                // isHkCommentNumEnabled returns false here. A subclass that
                                // overrides it makes each post adjust its comment number before
                                // the page state copies that number.
                                if (isHkCommentNumEnabled()) {
                                    model.changeForHKCommentNum();
                                }
                                String group = String.valueOf(model.getUuid());
                                CommentPageState pageState =getPageState(group);
                                if (null == pageState) {
                                    pageState = new CommentPageState();
                                    pageState.setSeq(++seq);
                                    pageState.setTotalCount(model.getCommentNum());
                                    if (model.getCommentNum() == 0) {
                                        pageState.setNoMore(true);
                                    }
                                    putPageState(group, pageState);
                                }

                                if(null == model.getSubPostComment()){
                                    continue;
                                }
                                if (model.getSubPostComment().getIsHotReply() == 1) {
                                    model.getSubPostComment().setTopHotItem(true);
                                    pageState.setHotItem(model.getSubPostComment(), model.getUuid());
                                }
                                pageState.addUuid(model.getSubPostComment().getUuid());
                            }

                            if (null != postListCallback) {
                                postListCallback.onPostsLoaded(listModelResource.data.getPostInfoList());
                            }
                            loadedCount += listModelResource.data.getPostInfoList().size();
                        }else{
                            if (null != postListCallback) {
                                postListCallback.onPostsLoaded(null);
                            }
                        }
                    } else if (status == Status.ERROR) {
                        if (null != postListCallback) {
                            postListCallback.onPostsLoaded(null);
                        }
                        Toaster.showShortToast(activity, listModelResource.message);
                    } else if (status == Status.TOKEN_EXPIRED) {
                        if (null != postListCallback) {
                            postListCallback.onPostsLoaded(null);
                        }
                        Toaster.showShortToast(activity, listModelResource.message);
                    }
                }
            };

    /**
     * Appends a page of replies under the footer at focusPosition. Any status other than LOADING
     * releases the shared lock first. Replies the parent's page state reports as duplicates are
     * dropped. The rest are wrapped with FeedItem.ofComment, cached, recorded, and passed to
     * appendComments after 100 ms. An error or expired token refreshes the footer and calls
     * appendComments with null.
     */
    public Observer contentSecondReplyObserver =
            new Observer<Resource<ContentSecondReplyModel>>() {
                @Override
                public void onChanged(@Nullable Resource<ContentSecondReplyModel> listModelResource) {
                    if (listModelResource.status != Status.LOADING) {
                        resetActionState();
                    }
                    Status status = listModelResource.status;
                    if (status == Status.SUCCESS) {
                        if (null == listModelResource.data
                                || null == listModelResource.data.getPostCommentList()){
                            return;
                        }
                        //更新footer
                        FeedItem item = getItemAt(focusPosition);
                        if(null == item){
                            return;
                        }

                        // The footer's pending count is cleared before deduplication. A group
                        // without page state gets an empty one, so the caching below has a target.
                        item.setSubCount(0);
                        CommentPageState pageState = getPageState(item.getGroupKey());
                        if(null == pageState){
                            pageState = new CommentPageState();
                            putPageState(item.getGroupKey(), pageState);
                        }

                        //硬去重
                        List<FeedItem> newItems = new ArrayList<>();
                        for(CommentModel model : listModelResource.data.getPostCommentList()){
                            if(pageState.isDuplicate(model)){
                                continue;
                            }
                            newItems.add(FeedItem.ofComment(model));
                            pageState.addUuid(model.getUuid());
                        }

                        pageState.addItems(newItems);
                        // noMore stays false only if this page was full and the cache is still
                        // short of the total. With page size 10, 10 received, 15 cached and a
                        // total of 30, noMore is false; with 7 received, or 30 cached, it is true.
                        boolean hasMore = listModelResource.data.getPostCommentList().size()
                                >= pageState.getPageSize();
                        //有更多数据且还未加载完时才置noMore为false
                        pageState.setNoMore(!(hasMore &&
                                pageState.getItemCount() < pageState.getTotalCount()));
                        // The loaded count is the size of this raw page, duplicates included.
                        // refreshFooterState compares it with the total to choose between 500002
                        // and 500001.
                        pageState.setLoadedCount(listModelResource.data.getPostCommentList().size());
                        refreshFooterState();

                        //处理去重后的新数据
                        if(newItems.isEmpty()){
                            return;
                        }

                        // The runnable appends exactly this page's new items. It reads
                        // focusPosition when it runs, 100 ms later.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                appendComments(focusPosition, newItems);
                            }
                        },100L);
                    } else if (status == Status.ERROR) {
                        refreshFooterState();
                        appendComments(focusPosition, null);
                        Toaster.showShortToast(activity, listModelResource.message);
                    } else if (status == Status.TOKEN_EXPIRED) {
                        refreshFooterState();
                        appendComments(focusPosition, null);
                        Toaster.showShortToast(activity, listModelResource.message);
                    }
                }
            };

    /**
     * Numbers new groups the same way as contentFirstReplyObserver, but over comments rather than
     * posts. Each page state's total comes from the comment's sub count, and the list goes to
     * commentListCallback. An expired token sends null without a toast, unlike the other
     * first-level observers.
     */
    public Observer postFirstReplyObserver =
            new Observer<Resource<PostReplyModel>>() {
                @Override
                public void onChanged(@Nullable Resource<PostReplyModel> listModelResource) {
                    Status status = listModelResource.status;
                    if (status == Status.SUCCESS) {
                        if(listModelResource.data!=null){
                            int seq = loadedCount;
                            sortType = listModelResource.data.getSortType();
                            if(listModelResource.data.getPostCommentList() != null){
                                for (CommentModel model : listModelResource.data.getPostCommentList()) {
                                    String group = String.valueOf(model.getUuid());
                                    CommentPageState pageState =getPageState(group);
                                    if (null == pageState) {
                                        pageState = new CommentPageState();
                                        pageState.setSeq(++seq);
                                        pageState.setTotalCount(model.getSubNum());
                                        if (model.getSubNum() == 0) {
                                            pageState.setNoMore(true);
                                        }
                                        putPageState(group, pageState);
                                    }

                                    if(null == model.getSubPostComment()){
                                        continue;
                                    }
                                    if (model.getSubPostComment().getIsHotReply() == 1) {
                                        model.getSubPostComment().setTopHotItem(true);
                                        pageState.setHotItem(model.getSubPostComment(), model.getUuid());
                                    }
                                    pageState.addUuid(model.getSubPostComment().getUuid());

                                }
                            }

                            if (null != commentListCallback) {
                                commentListCallback.onCommentsLoaded(listModelResource.data.getPostCommentList());
                            }

                            // loadedCount grows only when a list came back. A null list still
                            // reaches the callback as null.
                            if(listModelResource.data.getPostCommentList() != null){
                                loadedCount += listModelResource.data.getPostCommentList().size();
                            }
                        }else{
                            if (null != commentListCallback) {
                                commentListCallback.onCommentsLoaded(null);
                            }
                        }
                    } else if (status == Status.ERROR) {
                        if (null != commentListCallback) {
                            commentListCallback.onCommentsLoaded(null);
                        }
                        Toaster.showShortToast(activity, listModelResource.message);
                    } else if (status == Status.TOKEN_EXPIRED) {
                        if (null != commentListCallback) {
                            commentListCallback.onCommentsLoaded(null);
                        }
                    }
                }
            };

    /**
     * Shows the report success string on success and the server message on error. Other statuses
     * are ignored.
     */
    public Observer postAccusationObserver =
            new Observer<Resource<NoneModel>>() {
                @Override
                public void onChanged(@Nullable Resource<NoneModel> listModelResource) {
                    Status status = listModelResource.status;
                    if (status == Status.SUCCESS) {
                        Toaster.showShortRes(activity, R.string.vod_report_success_tips);
                    } else if (status == Status.ERROR) {
                        Toaster.showShortToast(activity, listModelResource.message);
                    }
                }
            };

    /**
     * Hides the activity's loading dialog once the report leaves LOADING, whatever the outcome.
     * The success string shows only on SUCCESS, and errors produce no message here.
     */
    public Observer commentReportObserver = new Observer<Resource>() {
        @Override
        public void onChanged(@Nullable Resource resource) {
            if (resource.status != Status.LOADING) {
                activity.hideLoadingDialog();
            }
            if (resource.status == Status.SUCCESS) {
                Toaster.showShortRes(activity, R.string.vod_report_success_tips);
            }
        }
    };

    /**
     * Releases the lock on any settled result. On success it removes the deleting item through
     * removeDeletedComment, passing the comment returned by the server, which the reply branch
     * there puts into the item.
     */
    public Observer commentDeleteObserver = new Observer<Resource<DeleteCommentResult>>() {
        @Override
        public void onChanged(@Nullable Resource<DeleteCommentResult> deleteResource) {
            if (deleteResource.status != Status.LOADING) {
                resetActionState();
            }
            Status status = deleteResource.status;
            if(status == Status.SUCCESS){
                if(null == deleteResource.data){
                    return;
                }
                Toaster.showShortToast(activity,"删除成功");
                removeDeletedComment(deleteResource.data.getPostComment());
            }else if(status == Status.ERROR){
                Toaster.showShortToast(activity,deleteResource.message);
            }else if(status == Status.TOKEN_EXPIRED){
                Toaster.showShortToast(activity,deleteResource.message);
            }
        }
    };

    /**
     * Passes null to removeDeletedComment, so the reply-type branch there, which needs a non-null
     * model, does nothing. Only a first-level item is removed on this path.
     */
    public Observer postDeleteObserver = new Observer<Resource<PostDeleteModel>>() {
        @Override
        public void onChanged(@Nullable Resource<PostDeleteModel> deleteResource) {
            if (deleteResource.status != Status.LOADING) {
                resetActionState();
            }
            Status status = deleteResource.status;
            if(status == Status.SUCCESS){
                Toaster.showShortToast(activity,"删除成功");
                removeDeletedComment(null);
            }else if(status == Status.ERROR){
                Toaster.showShortToast(activity,deleteResource.message);
            }else if(status == Status.TOKEN_EXPIRED){
                Toaster.showShortToast(activity,deleteResource.message);
            }
        }
    };

    /**
     * Mirrors contentSecondReplyObserver, but wraps replies with FeedItem.ofReply tied to the
     * footer's group key. It also calls appendComments with null when deduplication leaves
     * nothing.
     */
    public Observer postSecondReplyObserver =
            new Observer<Resource<PostReplyModel>>() {
                @Override
                public void onChanged(@Nullable Resource<PostReplyModel> listModelResource) {
                    if (listModelResource.status != Status.LOADING) {
                        resetActionState();
                    }
                    Status status = listModelResource.status;
                    if (status == Status.SUCCESS) {
                        if (null == listModelResource.data
                                || null == listModelResource.data.getPostCommentList()){
                            return;
                        }
                        //更新footer
                        FeedItem item = getItemAt(focusPosition);
                        if(null == item){
                            return;
                        }

                        item.setSubCount(0);
                        CommentPageState pageState = getPageState(item.getGroupKey());
                        if(null == pageState){
                            pageState = new CommentPageState();
                            putPageState(item.getGroupKey(), pageState);
                        }

                        //硬去重
                        List<FeedItem> newItems = new ArrayList<>();
                        for(CommentModel model : listModelResource.data.getPostCommentList()){
                            if(pageState.isDuplicate(model)){
                                continue;
                            }
                            newItems.add(FeedItem.ofReply(model, item.getGroupKey()));
                            pageState.addUuid(model.getUuid());
                        }

                        pageState.addItems(newItems);
                        boolean hasMore = listModelResource.data.getPostCommentList().size()
                                >= pageState.getPageSize();
                        //有更多数据且还未加载完时才置noMore为false
                        pageState.setNoMore(!(hasMore &&
                                pageState.getItemCount() < pageState.getTotalCount()));
                        pageState.setLoadedCount(listModelResource.data.getPostCommentList().size());
                        refreshFooterState();

                        //处理去重后的新数据
                        if(newItems.isEmpty()){
                            appendComments(focusPosition, null);
                            return;
                        }

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                appendComments(focusPosition, newItems);
                            }
                        },100L);
                    } else if (status == Status.ERROR) {
                        refreshFooterState();
                        appendComments(focusPosition, null);
                        Toaster.showShortToast(activity, listModelResource.message);
                    } else if (status == Status.TOKEN_EXPIRED) {
                        refreshFooterState();
                        appendComments(focusPosition, null);
                        Toaster.showShortToast(activity, listModelResource.message);
                    }
                }
            };

    /**
     * Returns whether the lock is held, and expires it once more than 30 whole seconds have passed
     * since it was taken. Started at 10,000 ms, a check at 41,500 ms gives 31 and unlocks, while
     * 40,999 ms gives 30 and stays locked. Math.abs keeps a clock set backwards from giving a
     * negative age.
     */
    public final boolean isHandlerData(){
        int static_delay_time =(int) (Math.abs(System.currentTimeMillis()-deleteStartTime) /1000L);
        Logger.log(TAG, "isHandlerData:"+static_delay_time);

        if(deleteLocked){
            if(static_delay_time>30)deleteLocked = false;
            return deleteLocked;
        }
        return deleteLocked;
    }

    /**
     * Accepts only a resource whose param is a LikeCommentParam with TAG as page tag. A null
     * resource or param, or any other param type, gives false.
     */
    public final boolean isLikeCommentParam(Resource likeCommentResource) {
        if(null == likeCommentResource) return false;
        RemoteParam param = likeCommentResource.param;
        if(null == param) return false;
        if(param instanceof LikeCommentParam)
        {
            LikeCommentParam likeCommentParam = (LikeCommentParam)param;
            return TextUtils.equals(likeCommentParam.getPageTag(), TAG);
        }
        return false;
    }

    /**
     * Same check as isLikeCommentParam, but for LikeParam. likePostObserver uses it.
     */
    public final boolean isLikePostParam(Resource likeModelResource) {
        if(null == likeModelResource) return false;
        RemoteParam param = likeModelResource.param;
        if(null == param) return false;
        if(param instanceof LikeParam)
        {
            LikeParam likeParam = (LikeParam)param;
            return TextUtils.equals(likeParam.getPageTag(), TAG);
        }
        return false;
    }

    /**
     * Sends two sort types: this.sortType, the one the last first-level response reported, and the
     * sortType argument for this reply page.
     */
    public void requestSecondReplyForArticle(int pageNum, int pageSize, String articleUuid, String commentUuid, String replyTarget, int sortType) {
        postViewModel.getContentSecondReplyParam(ContentReplyParam.createArticleReply(pageNum,pageSize,articleUuid,commentUuid,replyTarget,this.sortType, sortType));
    }

    /**
     * The post variant builds a PostSecondReplyParam with the same pair of sort types.
     */
    public void requestPostSecondReply(int pageNum, int pageSize, String postUuid, String commentUuid, int sortType) {
        postViewModel.getPostSecondReplyParam(new PostSecondReplyParam(pageNum,pageSize,postUuid, commentUuid,this.sortType,sortType));
    }

    /**
     * 展示已缓存但不在列表中的回复
     */
    public final void showCachedReplies(int position) {
        // Reads the footer at position but appends at focusPosition. The expand path passes
        // focusPosition, so both refer to the same footer there.
        FeedItem item = getItemAt(position);
        if (null == item) {
            return;
        }
        CommentPageState pageState = getPageState(item.getGroupKey());
        if (null == pageState) {
            return;
        }
        int size = getItems().size();
        // Collects every item in the list that already belongs to the same group, so
        // getItemsExcluding returns only cached replies not yet shown. Their count becomes the
        // loaded count that refreshFooterState reads.
        List<String> shownUuids = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            FeedItem child = getItemAt(i);
            if (child != null && TextUtils.equals(child.getGroupKey(), item.getGroupKey()) && child.getUuid() != null) {
                shownUuids.add(child.getUuid());
            }
        }
        List<FeedItem> remaining = pageState.getItemsExcluding(shownUuids);
        if (remaining != null) {
            pageState.setLoadedCount(remaining.size());
        }
        if (remaining != null && !remaining.isEmpty()) {
            appendComments(focusPosition, remaining);
        }
    }

    /**
     * Uses the current sortType field and the area check from AppInfoModel. reloadVideoComments
     * sets sortType before calling this.
     */
    public void requestVideoFirstReply(int pageNum, int pageSize, String vodUuid) {
        postViewModel.getContentFirstReplyParam(ContentReplyParam.createVideo(pageNum,pageSize,vodUuid, sortType, AppInfoModel.isHKArea(activity)));
    }

    /**
     * Creates a placeholder state only when none exists, with sequence 1, total 0 and noMore set,
     * so later lookups by this uuid find a state. An existing state is left unchanged.
     */
    public void ensurePageState(String uuid){
        if(getPageState(uuid)==null){
            CommentPageState pageState = new CommentPageState();
            pageState.setSeq(1);
            pageState.setTotalCount(0);
            pageState.setNoMore(true);
            putPageState(uuid,pageState);
        }
    }

    /**
     * Video reply pages carry the same pair of sort types as the article variant.
     */
    public void requestVodSecondReply(int pageNum, int pageSize, String vodUuid, String commentUuid, String replyTarget, int sortType) {
        postViewModel.getContentSecondReplyParam(ContentReplyParam.createVodReply(pageNum,pageSize,vodUuid, commentUuid,replyTarget,this.sortType,sortType));
    }

    /**
     * 将本地新发的回复插入到所属评论的缓存中，返回该评论的回复总数
     */
    public int insertLocalReply(int parentPosition, int insertPosition, FeedItem reply) {
        // The reply is flagged as a local insert before anything else, so the flag is set even
        // when the parent is missing and 0 is returned.
        reply.setLocalInsert(true);
        FeedItem parent = getItemAt(parentPosition);
        int i = 0;
        if (parent == null) {
            return 0;
        }
        // A parent without page state gets one with total 0 and noMore set, so the count below
        // starts from zero.
        CommentPageState pageState = getPageState(parent.getUuid());
        if (pageState == null) {
            pageState = new CommentPageState();
            pageState.setTotalCount(0);
            putPageState(parent.getUuid(), pageState);
            pageState.setNoMore(true);
        }
        // The cache position follows the item just above insertPosition. If that item is the
        // parent, or the cache is empty, the reply goes first. Otherwise it goes right after the
        // last cached item with that uuid. With cache a, b, c and b above, the reply lands between
        // b and c. If that uuid is not cached, index stays 0 and the reply goes first.
        FeedItem previous = getItemAt(insertPosition - 1);
        if (previous != parent && previous.getUuid() != null && pageState.getItemCount() != 0) {
            int index = 0;
            for (; i < pageState.getItemCount(); i++) {
                if (TextUtils.equals(((FeedItem) pageState.getItems().get(i)).getUuid(), previous.getUuid())) {
                    index = i + 1;
                }
            }
            // An index equal to the size means the previous item was last: c in a, b, c gives 3,
            // so the reply is appended at the end.
            if (index == pageState.getItemCount()) {
                pageState.getItems().add(reply);
            } else {
                pageState.getItems().add(index, reply);
            }
        } else {
            pageState.getItems().add(0, reply);
        }
        // An inline state counts what it holds, so its total becomes the cache size. Any other
        // state adds one to its stored total: 12 becomes 13.
        if (pageState.isInline()) {
            pageState.setTotalCount(pageState.getItemCount());
        } else {
            pageState.setTotalCount(pageState.getTotalCount() + 1);
        }
        return pageState.getTotalCount();
    }

    /**
     * Forwards an activity result to the popup if there is one. Before any popup exists, nothing
     * happens.
     */
    public void onCommentPopupResult(int requestCode, int resultCode, Intent data) {
        if (null != commentPopup) {
            commentPopup.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Chooses the footer state at focusPosition. It sets 500002 when the state is inline and its
     * loaded count has reached the total, as with 6 loaded of 6, and 500001 otherwise. A group
     * without state first gets an empty one, whose values then decide the branch.
     */
    public final void refreshFooterState(){
        FeedItem item = getItemAt(focusPosition);
        if(null == item){
            return;
        }
        CommentPageState pageState = getPageState(item.getGroupKey());
        if(null == pageState){
            pageState = new CommentPageState();
            putPageState(item.getGroupKey(),pageState);
        }

        if(pageState.isInline()&&pageState.getLoadedCount()>=pageState.getTotalCount()){
            updateItemStatus(focusPosition, 500002);
        }else{
            updateItemStatus(focusPosition, 500001);
        }
    }

    /**
     * 重新计算一级评论的序号
     */
    public void reindexPostPositions(){
        // Renumbers first-level items as 1, 2, 3 in list order after a deletion. It stops at the
        // first post item without page state, and later ones keep their old numbers.
        int size = getItems().size();
        int seq = 1;
        for (int i = 0; i < size; i++) {
            FeedItem item = getItemAt(i);
            if (item != null && item.isPostItem()) {
                CommentPageState pageState = getPageState(item.getUuid());
                if (pageState == null) {
                    return;
                }
                pageState.setSeq(seq);
                seq++;
            }
        }
    }

    /**
     * Sets the action state and notifies both the single row and the whole data set. It returns
     * the item so callers can read its group key, or null when the position has no item.
     */
    public FeedItem updateItemStatus(int position, int state) {
        FeedItem item = getItemAt(position);
        if (null == item) {
            return null;
        }
        item.setActionState(state);
        getAdapter().notifyItemChanged(position);
        getAdapter().notifyDataSetChanged();
        return item;
    }

    /**
     * Resets paging and drops all page states before requesting again. handledIds is kept, so
     * items already logged for exposure are not logged again. The first argument passed is
     * loadedCount, which is 0 here.
     */
    public void reloadVideoComments(int sortType, String vodUuid) {
        this.loadedCount = 0;
        this.pageStates.clear();
        this.focusPosition = -1;
        this.pageNum = 1;
        this.sortType=sortType;
        requestVideoFirstReply(loadedCount, pageSize, vodUuid);
    }

    /**
     * A logged-out user sees the default login dialog, and the caller gets false and stops.
     */
    public final boolean checkLoggedIn() {
        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(activity);
            return false;
        }
        return true;
    }

    /**
     * Removes the item saved by deleteItem once the server confirms. A first-level item is removed
     * together with its replies from getReplyItems as one adapter range starting at its index. The
     * subclass hook gets the removed items, and the count hook gets the reply total plus one: a
     * total of 4 gives 5, and a missing state gives 1. Sequences are then renumbered.
     */
    public final void removeDeletedComment(CommentModel model) {
        resetActionState();
        if(null == deletingItem){
            return;
        }

        if(ItemTypeUtils.isCommentType(deletingItem.getType())){
            int index = findItemPosition(deletingItem);
            if(index==-1){
                return;
            }

            List<T> items = getReplyItems(deletingItem.getUuid());
            // The comment itself is added after its replies, so removedCount covers it too.
            // notifyItemRangeRemoved treats them as one block starting at index.
            items.add(getItems().get(index));
            int removedCount = items.size();
            getItems().removeAll(items);
            onRemovedItems(items);
            getAdapter().notifyItemRangeRemoved(index, removedCount);
            CommentPageState pageState = getPageState(deletingItem.getUuid());
            if (pageState != null) {
                onLevelOneCountChanged(pageState.getTotalCount() + 1);
            } else {
                onLevelOneCountChanged(1);
            }
            reindexPostPositions();
        }else if(ItemTypeUtils.isReplyType(deletingItem.getType())){
            // For a reply, the item's comment is replaced by the model from the delete result and
            // the whole list is redrawn. The count hook receives 0.
            if(null != deletingItem.comment && null != model){
                deletingItem.comment = model;
                getAdapter().notifyDataSetChanged();
                onLevelOneCountChanged(0);
            }
        }

        // Cleared on every path that reaches here. A later result with no new deleteItem call then
        // finds null and returns early.
        deletingItem = null;
    }

    /**
     * Returns false for an empty list. Otherwise it removes the first equal id and reports whether
     * one was found.
     */
    public boolean removePendingId(String id){
        if(null != pendingRequestIds && !pendingRequestIds.isEmpty()){
            return pendingRequestIds.remove(id);
        }
        return false;
    }

    /**
     * Logs a published comment through the tracker, and an empty result value is logged as "-1".
     * With source type 1, a clicked item is required, and its group's sequence is sent with its
     * own uuid or group key. Otherwise, no selection logs the topic uuid with sequence -1, and a
     * selection logs its group's sequence. Any path whose page state is missing logs nothing.
     */
    public final void sendCommentRequest(String resultValue, int vodType, String contentUuid, String source) {
        FeedItem selectedItem = getClickedItem();
        String resultUuid = TextUtils.isEmpty(resultValue)?"-1":resultValue;
        if(commentTracker.getSourceType()==1){
            if(null == selectedItem){
                return;
            }

            if(selectedItem.isPostItem()){
                CommentPageState pageState=getPageState(selectedItem.getUuid());
                if(null == pageState){
                    return;
                }
                commentTracker.logPublishTopicComment(activity, selectedItem.getUuid(), vodType, resultUuid, null, commentTracker.getTopicUuid(), pageState.getSeq(),source);
            }else{
                CommentPageState pageState=getPageState(selectedItem.getGroupKey());
                if(null == pageState){
                    return;
                }
                commentTracker.logPublishTopicComment(activity, selectedItem.getGroupKey(), vodType, resultUuid, selectedItem.getUuid(), commentTracker.getTopicUuid(), pageState.getSeq(),source);
            }
        }else{
            if(null == selectedItem){
                commentTracker.logPublishTopicComment(activity, commentTracker.getTopicUuid(), vodType, resultUuid, null,contentUuid, -1,source);
            }else{
                CommentPageState pageState;
                if(selectedItem.isPostItem()){
                    pageState=getPageState(selectedItem.getUuid());
                }else{
                    pageState=getPageState(selectedItem.getGroupKey());
                }
                if(null == pageState){
                    return;
                }
                commentTracker.logPublishTopicComment(activity, commentTracker.getTopicUuid(), vodType, resultUuid, selectedItem.getUuid(),contentUuid, pageState.getSeq(),source);
            }
        }
    }

    /**
     * Only dismisses. The field keeps the popup, so the next show call may reuse it.
     */
    public void dismissCommentPopup() {
        if (null != commentPopup) {
            commentPopup.dismissPopup();
        }
    }

    /**
     * Releases the shared lock used by deletes, expand and collapse. The settled branches of the
     * delete and second-level observers call it, and so does the inline expand path.
     */
    public final void resetActionState(){
        deleteLocked = false;
        deleteStartTime = 0L;
    }

    /**
     * A null model is logged with "-1" as topic uuid.
     */
    public void trackPostAction(PostModel model, int action, int v, String source) {
        String topicUuid=model!=null?model.getUuid():"-1";
        commentTracker.logPublishTopic(activity, topicUuid, action, v, source);
    }

    /**
     * 返回某条评论下最后一条回复的位置
     */
    public int findLastReplyPosition(int position) {
        // Walks forward while items carry this item's uuid as group key, and returns the last such
        // position. For an item at 4 with replies at 5 and 6, it returns 6. When no item of the
        // group follows, the result is still position + 1. It returns -1 only when there is no
        // item at position.
        int size = getItems().size();
        int next = position + 1;
        FeedItem item = getItemAt(position);
        if (item == null) {
            return -1;
        }
        String uuid = item.getUuid();
        int last = next;
        for (; next < size; next++) {
            FeedItem child = getItemAt(next);
            if (child == null || !TextUtils.equals(child.getGroupKey(), uuid)) {
                break;
            }
            last = next;
        }
        return last;
    }

    /**
     * Stores the popup and gives it the log category and the close checker. A null popup only
     * clears the field.
     */
    public final void attachCommentPopup(CommentBottomPopupView popup) {
        commentPopup = popup;
        if(null != popup){
            popup.setLogCategory(getLogCategory());
        }
        if(null != commentPopup){
            commentPopup.setCommentBottomCloseListener(closeChecker);
        }
    }

    /**
     * Always builds a fresh popup whose show and dismiss callbacks do nothing, while the other
     * show methods may reuse one. The clicked position is cleared before the login check, so a
     * logged-out call still forgets the selection.
     */
    public void showSimpleCommentInput(View rootView, boolean hasSelect, String targetUuid) {
        if(!hasSelect){
            this.clickedPosition = -1;
        }
        if (!checkLoggedIn()) {
            return;
        }
        if (commentPopup != null) {
            commentPopup = null;
        }
        attachCommentPopup(commentPopup = new CommentBottomPopupView(activity, lifecycleOwner, new NoOpDialogCallback() {
            @Override
            public void onDismiss() {}

            @Override
            public void onShow() {}
        }));
        // The last submitted text is restored. On submit, the callback keeps the new text in
        // contentSpan and clears the input.
        commentPopup.setLastText(contentSpan);
        commentPopup.setCommentCallBack(new CommentBottomPopupView.CommentCallback() {
            @Override
            public void onCommentSubmit(PostCommentParam param) {
                contentSpan = commentPopup.getContentSpan();
                //提交时强制隐藏输入法
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                commentPopup.clearInput();
            }
        });
        // The request id is recorded before show. Reply mode then uses the clicked item's post or
        // comment uuids, and publish mode uses the target uuid.
        String requestId = String.valueOf(System.currentTimeMillis());
        getPendingRequestIds().add(requestId);
        commentPopup.show();
        if(hasSelect){//回复
            FeedItem item = getClickedItem();
            if(item.isPostItem()){
                commentPopup.showArticlePostInput("0",item.post.getUuid(),"", requestId);
            }else{
                CommentModel comment = item.comment;
                if (comment != null) {
                    commentPopup.showReplyInput("0",comment.getPostUuid(), item.comment.getUuid(), item.comment.getMemberName(), requestId);
                }
            }
        }else{//发帖
            commentPopup.showPublishInput(targetUuid, requestId);
        }
    }

    /**
     * The dialog and its listener are created once and reused. Each call writes the position and
     * item into the dialog, and the listener reads them back on selection, so the newest call
     * decides the target. Copy and reply are always offered, followed by delete for the user's own
     * item or report for anyone else's.
     */
    public final void showAutoPlayMoreMenu(int position, FeedItem items) {
        int realIndex = findItemPosition(items);
        Logger.log(TAG,"showAutoPlayMoreMenu:"+position+" / "+realIndex+" "+items.getText());
        if (moreDialog == null) {
            moreDialog = new MoreAutoPlayCommentDialog();
            moreDialog.setMorePostListener(new MoreAutoPlayCommentDialog.MoreMenuListener() {
                @Override
                public void onMenuItemSelected(int type) {
                    int index = moreDialog.getIndex();
                    FeedItem data = (FeedItem) moreDialog.getTagData();
                    Logger.log(TAG,"clickMoreItem:"+index+" "+data.getText());
                    if (type == 0) {//复制
                        copyComment(index, data);
                    } else if (type == 2) {//举报
                        showReportDialog(index, data);
                    } else if (type == 3) {//删除
                        displayConfirmDialog(index, data);
                    } else if (type == 4) {//回复
                        dispatchReplyClick(index, data);
                    }
                }
            });
        }
        moreDialog.clearTypeData();
        moreDialog.setIndex(realIndex);
        moreDialog.setTagData(items);
        moreDialog.addType(0);
        moreDialog.addType(4);
        if (TextUtils.equals(items.getMemberUuid(), UserSession.getUuid())) {
            moreDialog.addType(3);//删除
        } else {
            moreDialog.addType(2);
        }

        moreDialog.show(activity.getSupportFragmentManager());
    }

    /**
     * 评论条目的菜单
     */
    public void showCommentMenu(int position, FeedItem item, BaseHolder commentHolder) {
        // Uses the same reuse pattern as showAutoPlayMoreMenu: the popup and listener are built
        // once, and the position and payload set below are what the listener uses. A null holder
        // returns after creation, before anything is configured or shown. Copy is offered only for
        // non-empty text.
        int actualPosition = findItemPosition(item);
        if (null == commentMenu) {
            commentMenu = new CommentMorePopup(activity);
            //注册菜单监听
            commentMenu.setListener(new CommentMorePopup.CommentMenuListener() {
                @Override
                public void onDelete(int targetPosition) {
                    FeedItem current = (FeedItem) commentMenu.getPayload();
                    //删除确认
                    displayConfirmDialog(targetPosition, current);
                }

                @Override
                public void onCopy(int targetPosition) {
                    FeedItem current = (FeedItem) commentMenu.getPayload();
                    //复制评论内容
                    copyComment(targetPosition, current);
                }

                @Override
                public void onReport(int targetPosition) {
                    FeedItem current = (FeedItem) commentMenu.getPayload();
                    //举报
                    showReportDialog(targetPosition, current);
                }

                @Override
                public void onReply(int targetPosition) {
                    FeedItem current = (FeedItem) commentMenu.getPayload();
                    //回复
                    dispatchReplyClick(targetPosition, current);
                }
            });
        }

        if (null == commentHolder) {
            return;
        }

        if (TextUtils.equals(item.getMemberUuid(), UserSession.getUuid())) {
            commentMenu.setReportVisible(false);
            commentMenu.setDeleteVisible(true);
        } else {
            commentMenu.setReportVisible(true);
            commentMenu.setDeleteVisible(false);
        }
        commentMenu.setReplyVisible(true);
        commentMenu.setCopyVisible(!TextUtils.isEmpty(item.getText()));
        commentMenu.setPosition(actualPosition);
        commentMenu.setPayload(item);

        onCommentMenuShownOf(commentMenu);

        commentMenu.showAtCenter(commentHolder.itemView);
    }

    /**
     * Does nothing while the lock is held. The dialog is reused, but its confirm listener is
     * replaced on each call, so it deletes the position and item of the latest call.
     */
    public final void displayConfirmDialog(final int position, final FeedItem item) {
        if (isHandlerData()) {
            return;
        }

        if (null == confirmDialog) {
            confirmDialog = new CommonDialog(activity);
        }
        confirmDialog.show();
        confirmDialog.setMessageText("是否删除该评论");
        confirmDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                confirmDialog.dismiss();
                deleteItem(position, item);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Opens the input popup on a post page. With no close checker, or when shouldAllowRequest
     * returns true for the new and previous targets, any existing popup is dropped. A new one is
     * then built with callbacks that reach the onPopupShown and onPopupDismissed hooks.
     */
    public void showPostCommentInput(View rootView,boolean hasSelect,String targetUuid) {
        if (!checkLoggedIn()) {
            return;
        }
        // reuse is taken before the rebuild, so reset runs after show whenever a popup existed on
        // entry, even one just replaced.
        boolean reuse = commentPopup != null;
        //返回true时不复用已有弹窗
        boolean recreate = null == closeChecker || closeChecker.shouldAllowRequest(targetUuid, lastReplyTarget);
        if(recreate && commentPopup != null){
            commentPopup = null;
        }

        if (null == commentPopup) {
            commentPopup = new CommentBottomPopupView(activity, lifecycleOwner, new NoOpDialogCallback() {
                @Override
                public void onDismiss() {
                    onPopupDismissed();
                }

                @Override
                public void onShow() {
                    onPopupShown();
                }
            });
        }
        attachCommentPopup(commentPopup);
        if(!hasSelect){
            this.clickedPosition = -1;
        }
        commentPopup.setLastText(contentSpan);
        commentPopup.setCommentCallBack(new CommentBottomPopupView.CommentCallback() {
            @Override
            public void onCommentSubmit(PostCommentParam param) {
                contentSpan = commentPopup.getContentSpan();
                //提交时强制隐藏输入法
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                commentPopup.clearInput();
            }
        });

        commentPopup.show();
        if(reuse){
            commentPopup.reset();
        }
        String requestId = String.valueOf(System.currentTimeMillis());
        getPendingRequestIds().add(requestId);
        // Reply mode checks the clicked index first. A post item sends its comment's uuid and
        // author, and a reply item sends its own uuid. Publish mode clears the clicked position
        // afterwards.
        if(hasSelect){//回复
            int clickedIndex = getClickedIndex();
            if(ListUtils.isValidIndex(clickedIndex, getItems())){
                FeedItem item = getItemAt(clickedIndex);
                if(null != item){
                    if (item.isPostItem()) {
                        commentPopup.showCommentInput("0", targetUuid, requestId, item.comment.getUuid(), item.getMemberName());
                    }else if(item.isReplyItem()){
                        commentPopup.showReplyInput("0", targetUuid, item.getUuid(), item.getMemberName(), requestId);
                    }
                }
            }
        }else{//发帖
            commentPopup.showArticleInput("0",targetUuid, requestId);
            setClickedPositionOf(-1);
        }

        // Kept so the next call can pass it to the close checker.
        lastReplyTarget = targetUuid;
    }

    /**
     * Same flow as showPostCommentInput, for video pages. It also sets the vod type and passes "1"
     * instead of "0" as first argument. Reply mode uses getClickedItem without the index check,
     * and publish mode leaves the clicked position as it is.
     */
    public void showVodCommentInput(View rootView,boolean hasSelect,String targetUuid) {
        if (!checkLoggedIn()) {
            return;
        }
        boolean reuse = commentPopup != null;
        //返回true时不复用已有弹窗
        boolean recreate = null == closeChecker || closeChecker.shouldAllowRequest(targetUuid, lastReplyTarget);
        if(recreate && commentPopup != null){
            commentPopup = null;
        }

        if (null == commentPopup) {
            commentPopup = new CommentBottomPopupView(activity, lifecycleOwner, new NoOpDialogCallback() {
                @Override
                public void onDismiss() {
                    onPopupDismissed();
                }

                @Override
                public void onShow() {
                    onPopupShown();
                }
            });
        }
        attachCommentPopup(commentPopup);
        commentPopup.setLastText(contentSpan);
        commentPopup.setVodType(getVodType());
        commentPopup.setCommentCallBack(new CommentBottomPopupView.CommentCallback() {
            @Override
            public void onCommentSubmit(PostCommentParam param) {
                contentSpan = commentPopup.getContentSpan();
                //提交时强制隐藏输入法
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                commentPopup.clearInput();
            }
        });

        commentPopup.show();
        if(reuse){
            commentPopup.reset();
        }
        String requestId = String.valueOf(System.currentTimeMillis());
        getPendingRequestIds().add(requestId);
        if(hasSelect){//回复
            FeedItem item = getClickedItem();
            if(item.isPostItem()){
                commentPopup.showArticlePostInput("1",item.post.getUuid(),"", requestId);
            } else {
                CommentModel comment = item.comment;
                if (comment != null) {
                    commentPopup.showReplyInput("1", comment.getPostUuid(),
                            item.comment.getUuid(), item.comment.getMemberName(), requestId);
                }
            }
        }else{//发帖
            commentPopup.showVodInput(targetUuid, requestId);
        }

        lastReplyTarget = targetUuid;
    }

    /**
     * 唯一id查找位置
     */
    public int indexOfItem(FeedItem target) {
        // For a post item, returns its own position. For a reply, returns the position of its
        // parent, found by matching the parent's uuid with the reply's group key. Other types, or
        // no match, give -1.
        boolean isPost = target.isPostItem();
        int i = 0;
        if(isPost){
            for(;i < getItems().size();i++){
                FeedItem item = getItemAt(i);
                if(null != item && TextUtils.equals(item.getUuid(), target.getUuid())){
                    return i;
                }
            }
        }else if(target.isReplyItem()){
            for(;i < getItems().size();i++){
                FeedItem item = getItemAt(i);
                if(null != item && TextUtils.equals(item.getUuid(), target.getGroupKey())){
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Takes the lock and stamps the time from which isHandlerData measures its 30-second expiry.
     */
    public final void beginDeleteRequest(){
        deleteLocked = true;
        deleteStartTime = System.currentTimeMillis();
    }

    /**
     * Nothing is copied for a null item or empty text. The item's uuid serves as the clipboard
     * label.
     */
    public final void copyComment(int index, FeedItem item) {
        if(null == item){
            return;
        }

        if(TextUtils.isEmpty(item.getText())){
            return;
        }

        ClipboardUtils.copyTextWithLabel(activity,item.getUuid(), item.getText());
    }

    /**
     * Saves the position and item for removeDeletedComment. It then sends a post delete or a
     * comment delete, depending on which model the item carries, checking post first. An item with
     * neither keeps the saved fields, but takes no lock and sends nothing.
     */
    public final void deleteItem(int position, FeedItem item) {
        deletingPosition = position;
        deletingItem = item;
        Logger.log(TAG,"toDelItem:"+position+"  "+item.getText());
        if (null != item.post) {
            beginDeleteRequest();
            postViewModel.postDelete(new PostParam(item.post.getUuid()));
        } else if (null != item.comment) {
            beginDeleteRequest();
            myCommentViewModel.deleteComment(new DeleteCommentParam(item.comment.getUuid()));
        }
    }

    /**
     * 点赞结果打点，result为1表示成功
     */
    public final void logLikeResult(int result) {
        // Logs a like outcome for the item at actionIndex. On success the item's current like
        // state is sent, and on failure its inverse, so a stored 1 is logged as 0. Posts look up
        // their own page state and replies their group's; without one nothing is logged.
        FeedItem item = getItemAt(actionIndex);
        if (item == null) {
            return;
        }
        CommentPageState pageState;
        if (item.isPostItem()) {
            pageState = getPageState(item.getUuid());
        } else {
            pageState = getPageState(item.getGroupKey());
        }
        if (pageState == null) {
            return;
        }
        int likeState;
        if (result == 1) {
            likeState = item.getIsLike();
        } else if (item.getIsLike() == 1) {
            likeState = 0;
        } else {
            likeState = 1;
        }
        // With source type 1, a post item is logged as a post like. Otherwise only items with a
        // comment are logged: a post item with its own sequence and -1 as rank, and a reply with
        // its 1-based rank in the group.
        if (commentTracker.getSourceType() == 1 && item.isPostItem()) {
            PostModel post = item.post;
            if (post == null) {
                return;
            }
            commentTracker.logPostLike(post.getUuid(), result, likeState, pageState.getSeq());
        } else {
            if (item.comment == null) {
                return;
            }
            if (item.isPostItem()) {
                commentTracker.logCommentLike(commentTracker.getTopicUuid(), result, likeState, item.getUuid(), getDefaultTag(), pageState.getSeq(), -1);
            } else {
                int index = pageState.indexOf(item.getUuid());
                if (index != -1) {
                    ++index;
                }
                if (commentTracker.getSourceType() == 1) {
                    commentTracker.logCommentLike(item.getGroupKey(), result, likeState, item.getUuid(), commentTracker.getTopicUuid(), pageState.getSeq(), index);
                } else {
                    commentTracker.logCommentLike(commentTracker.getTopicUuid(), result, likeState, item.getUuid(), getDefaultTag(), pageState.getSeq(), index);
                }
            }
        }
    }

    /**
     * Returns false for an empty list, so a result id is matched only against ids recorded by the
     * show methods.
     */
    public boolean containsPendingId(String id){
        if(null != pendingRequestIds && !pendingRequestIds.isEmpty()){
            return pendingRequestIds.contains(id);
        }
        return false;
    }

    /**
     * 二级评论的回复按钮点击
     */
    public final void dispatchReplyClick(int position, FeedItem item) {
        // Records the position as the reply target and calls the first- or second-level hook by
        // type. Other types only update clickedPosition.
        if(null == item){
            return;
        }

        clickedPosition = position;
        if(ItemTypeUtils.isCommentType(item.getType())){
            onFirstLevelCommentClick();
        }else if(ItemTypeUtils.isReplyType(item.getType())){
            onSecondLevelCommentClick();
        }
    }

    /**
     * The list position is kept in the dialog through setReasonType and read back with
     * getReasonType on selection. The report type comes from the clicked view's tag, parsed as an
     * int. A view without a tag, or a position without an item, only logs the click. The post
     * branch checks the item at that position, the comment branch checks the item passed in, and
     * both send the passed item's uuid.
     */
    public final void showReportDialog(int index, final FeedItem item) {
        if (null == actionDialog) {
            actionDialog = new ReportDialog(activity);
        }
        actionDialog.setReasonType(index);
        actionDialog.setItemClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (view.getTag() == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                String data = view.getTag().toString();
                FeedItem realComment = getItemAt(actionDialog.getReasonType());

                if(realComment == null){
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (null != realComment.post) {
                    PostAccusationParam param = new PostAccusationParam();
                    param.setAccusationType(ListUtils.parseInt(data));
                    param.setPostUuid(item.getUuid());
                    postViewModel.postAccusation(param);
                } else if (null != item.comment) {
                    CommentReportParam param = new CommentReportParam();
                    param.setAccusationType(ListUtils.parseInt(data));
                    param.setCommentUuid(item.getUuid());
                    postDetailViewModel.commentReport(param);
                }
                actionDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        actionDialog.show();
    }

    /**
     * Runs once: a set activity means an init method already ran, so any later call returns at
     * once. ViewModels come from the fragment when one is given, else from the activity. Every
     * observer is bound to the same lifecycle owner, so LiveData stops delivering to them when
     * that owner is destroyed.
     */
    public void initWithFragment(final BaseActivity activity, Fragment fragment, String defaultContent,
                                 final PostListCallback postListCallback, final CommentListCallback commentListCallback) {
        if (this.activity != null) {
            return;
        }
        this.activity = activity;
        lifecycleOwner = fragment;
        if (fragment == null) {
            lifecycleOwner = activity;
        }

        postViewModel = (fragment != null ? ViewModelProviders.of(fragment) : ViewModelProviders.of(activity)).get(PostViewModel.class);
        postDetailViewModel = (fragment != null ? ViewModelProviders.of(fragment) : ViewModelProviders.of(activity)).get(PostDetailViewModel.class);
        myCommentViewModel = (fragment != null ? ViewModelProviders.of(fragment) : ViewModelProviders.of(activity)).get(MyCommentViewModel.class);

        //帖子点赞
        postViewModel.likePostActionResult().observe(lifecycleOwner, likePostObserver);
        //评论点赞
        postDetailViewModel.likeCommentResult().observe(lifecycleOwner, likeCommentObserver);
        //一级、二级回复
        postViewModel.getContentFirstReply().observe(lifecycleOwner, contentFirstReplyObserver);
        postViewModel.getContentSecondReply().observe(lifecycleOwner, contentSecondReplyObserver);
        postViewModel.getPostFirstReply().observe(lifecycleOwner, postFirstReplyObserver);
        postViewModel.getPostSecondReply().observe(lifecycleOwner, postSecondReplyObserver);
        //删除帖子
        postViewModel.postDeleteResult().observe(lifecycleOwner, postDeleteObserver);
        //删除评论
        myCommentViewModel.commentDeleteResult().observe(lifecycleOwner, commentDeleteObserver);
        //评论举报
        postDetailViewModel.getCommentReportModel().observe(lifecycleOwner, commentReportObserver);
        //帖子举报
        postViewModel.postAccusationResult().observe(lifecycleOwner, postAccusationObserver);
        //精彩回复
        postViewModel.getWonderfulReplyResult().observe(lifecycleOwner, wonderfulReplyObserver);

        // The callbacks are stored after the observers are registered. The first-level observers
        // check them for null before each use.
        this.postListCallback = postListCallback;
        this.commentListCallback = commentListCallback;
    }

    /**
     * Activity-scoped variant of initWithFragment. lifecycleOwner is not set here, so popups built
     * later receive whatever value it already holds. A popup that already exists is given the log
     * category and vod type.
     */
    public void initWithActivity(final BaseActivity activity, String defaultContent, final PostListCallback postListCallback, final CommentListCallback commentListCallback) {
        //如果已经初始化了，直接忽略。
        if(this.activity!=null){
            return;
        }
        this.activity = activity;

        postViewModel = ViewModelProviders.of(activity).get(PostViewModel.class);
        postDetailViewModel = ViewModelProviders.of(activity).get(PostDetailViewModel.class);
        myCommentViewModel = ViewModelProviders.of(activity).get(MyCommentViewModel.class);

        //帖子点赞
        postViewModel.likePostActionResult().observe(activity, likePostObserver);
        //评论点赞
        postDetailViewModel.likeCommentResult().observe(activity,likeCommentObserver);
        //一级、二级回复
        postViewModel.getContentFirstReply().observe(activity,contentFirstReplyObserver);
        postViewModel.getContentSecondReply().observe(activity,contentSecondReplyObserver);
        postViewModel.getPostFirstReply().observe(activity,postFirstReplyObserver);
        postViewModel.getPostSecondReply().observe(activity,postSecondReplyObserver);

        //删除帖子
        postViewModel.postDeleteResult().observe(activity, postDeleteObserver);
        //删除评论
        myCommentViewModel.commentDeleteResult().observe(activity, commentDeleteObserver);

        //评论举报
        postDetailViewModel.getCommentReportModel().observe(activity, commentReportObserver);

        //帖子举报
        postViewModel.postAccusationResult().observe(activity, postAccusationObserver);

        //精彩回复
        postViewModel.getWonderfulReplyResult().observe(activity, wonderfulReplyObserver);

        this.postListCallback = postListCallback;
        this.commentListCallback = commentListCallback;

        if (null != commentPopup) {
            commentPopup.setLogCategory(getLogCategory());
            commentPopup.setVodType(getVodType());
        }
    }

    /**
     * The tracker is created once, and its log context is replaced on every call. The last
     * caller's video, category and types then apply to all later logs.
     */
    public TopicLogger getOrCreateCommentTracker(String videoUuid, String category, int contentType, int sourceType) {
        if (null == commentTracker) {
            commentTracker = new TopicLogger();
        }
        commentTracker.setLogContext(videoUuid, category, contentType, sourceType);
        return commentTracker;
    }

    /**
     * Unlike reloadVideoComments, this also resets sortType to 1 and empties and drops postList,
     * and it sends no request.
     */
    public void resetState() {
        loadedCount = 0;
        pageStates.clear();
        focusPosition = -1;
        pageNum = 1;
        sortType=1;
        if(postList!=null)postList.clear();
        postList = null;
    }

    /**
     * Hook read by contentFirstReplyObserver. While it returns false, changeForHKCommentNum is
     * never called.
     */
    public boolean isHkCommentNumEnabled() {
        return false;
    }

    public void requestArticleFirstReply(int pageNum, int pageSize, String articleUuid) {
        postViewModel.getContentFirstReplyParam(ContentReplyParam.createArticle(pageNum,pageSize,articleUuid,sortType));
    }

    /**
     * Like the reply requests, it sends both the stored and the given sort type.
     */
    public void requestPostFirstReply(int pageNum, int pageSize, String replyTarget, int sortType) {
        postViewModel.getPostFirstReplyParam(new PostFirstReplyParam(pageNum,pageSize,replyTarget,this.sortType,sortType));
    }

    /**
     * Receives null after failed reply loads, and from postSecondReplyObserver when nothing new
     * came back, so implementations must accept null.
     */
    public abstract void appendComments(int position, List<FeedItem> data);

    /**
     * GetWonderfulReplyParam takes the uuid before the page values.
     */
    public void requestWonderfulReply(int pageNum, int pageSize, String liveUuid) {
        postViewModel.getWonderfulReply(new GetWonderfulReplyParam(liveUuid,pageNum,pageSize));
    }

    /**
     * Receives the reply total plus one after a first-level delete, 1 when that state is missing,
     * and 0 after a reply delete.
     */
    public void onLevelOneCountChanged(int count){}

    public void onListChanged(){}

    public void putPageState(String key, CommentPageState pageState){
        pageStates.put(key, pageState);
    }

    public void clearHandledIdsOf(){
        handledIds.clear();
    }

    public void onRemovedItems(List<T> items){}

    public void releaseCommentPopup() {
        commentPopup = null;
    }

    public void clearPageStates(){
        pageStates.clear();
    }

    /**
     * The overloads fill in "-1" as source and a null content uuid before reaching the
     * four-argument version.
     */
    public void sendCommentRequest(String resultValue, int vodType) {
        sendCommentRequest(resultValue, vodType, "-1");
    }

    public void onFirstLevelCommentClick() {}

    public void sendCommentRequest(String resultValue, int vodType, String source) {
        sendCommentRequest(resultValue, vodType, null, source);
    }

    public void onSecondLevelCommentClick() {}

    public void onCommentMenuShownOf(CommentMorePopup commentMenu) {}

    /**
     * The topic variants reach the same logging, with the content uuid passed through.
     */
    public void sendTopicCommentRequest(String resultValue, int vodType, String contentUuid) {
        sendTopicCommentRequest(resultValue, vodType, contentUuid, "-1");
    }

    /**
     * 获取对应评论在列表中的位置
     */
    public abstract int findItemPosition(FeedItem item);

    public void sendTopicCommentRequest(String resultValue, int vodType, String contentUuid, String source) {
        sendCommentRequest(resultValue, vodType, contentUuid, source);
    }

    /**
     * 获取评论及其回复在列表中的条目
     */
    public abstract List<T> getReplyItems(String uuid);

    //帖子选项
    public void trackPostAction(PostModel model, int action, int v) {
        trackPostAction(model,action, v, "-1");
    }

    /**
     * 获取某条评论下第一条可收起回复的位置
     */
    public abstract int getFirstReplyPosition(String uuid);

    /**
     * 获取某条评论下可收起的回复
     */
    public abstract List<T> getCollapsibleReplies(String uuid);

    /**
     * 设置是否支持自动播放，子类在绑定的时候设置
     */
    public void setAutoPlayEnabled(boolean b) {
        autoPlayEnabled = b;
    }

    /**
     * 评论栏关闭判断条件
     */
    public void setCommentCloseChecker(UrlFilter checker) {
        this.closeChecker = checker;
    }

    /**
     * The adapter gets both row-level and full data-set notifications from this class.
     */
    public abstract BaseAdapter getAdapter();

    /**
     * May be called with -1 or out-of-range positions, such as clickedPosition, focusPosition or
     * insertPosition - 1. Callers here treat a null return as no item.
     */
    public abstract FeedItem getItemAt(int position);

    public void setClickedPositionOf(int clickedPosition) {
        this.clickedPosition = clickedPosition;
    }

    public List<String> getPendingRequestIds() {
        return pendingRequestIds;
    }

    public void setPostListListener(PostListListener postListListener) {
        this.postListListener = postListListener;
    }

    public ItemSelectionListener getExposureListener() {
        return exposureListener;
    }

    /**
     * 当前的评论列表
     */
    public abstract List<T> getItems();

    public abstract String getLogCategory();

    public void onPopupShown(){}

    /**
     * Sent as the tag argument of comment like logs when source type is not 1.
     */
    public String getDefaultTag(){
        return "-1";
    }

    public CommentItemClickListener getClickListener() {
        return clickListener;
    }

    public CommentPageState getPageState(String key){
        return pageStates.get(key);
    }

    public int getClickedIndex() {
        return clickedPosition;
    }

    /**
     * Reads clickedPosition, which is -1 after a top-level compose.
     */
    public FeedItem getClickedItem(){
        return getItemAt(clickedPosition);
    }

    public int getPageNumOf() {
        return pageNum;
    }

    /**
     * Passed to the popup by showVodCommentInput and initWithActivity.
     */
    public int getVodType(){
        return -1;
    }

    /**
     * Called 300 ms after a non-inline expand, with focusPosition. The lock taken by onExpandClick
     * stays held until a reply observer settles or 30 seconds pass.
     */
    public void loadMoreReplies(int position) {}

    public List<PostModel> getPostList() {
        return postList;
    }

    public void onPopupDismissed(){}

    public void onCollapsedItems(List<T> items) {}

    /**
     * Receives null on an error, an expired token or a missing list.
     */
    public interface PostListCallback {
        void onPostsLoaded(List<PostModel> list);
    }

    /**
     * Receives null on an error, an expired token or missing data.
     */
    public interface CommentListCallback {
        void onCommentsLoaded(List<CommentModel> list);
    }

    /**
     * Receives null on an error, an expired token or a missing list.
     */
    public interface PostListListener {
        void onPostsChanged(List<PostModel> list);
    }
}
