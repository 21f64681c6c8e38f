/*
 * Shows a dark-themed comment list for one article, video or circle post and keeps it in step with
 * a CommentListBase controller. The load methods set type and uuid, reset the flat list
 * commentDatas and ask the controller for the first page. The controller's callbacks then flatten
 * each top-level item, its cached replies and a trailing marker item into commentDatas, which the
 * adapter renders. Results of posting arrive over EventBus as PostRequestEvent on the main thread.
 * They are filtered by the controller's tags, inserted locally, and reported to the host activity
 * as comment count changes. initView, run from onCreateView, must come before any load or show
 * method, because those methods use pull, postAdapter and the controller without guarding them
 * all.
 */
package com.veldato.maiduidui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.NewAutoPlayActivity;
import com.veldato.maiduidui.activity.VerticalVideoPlayActivity;
import com.veldato.maiduidui.adapter.AutoPlayCommentAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.http.model.PostCommentModel;
import com.veldato.maiduidui.http.model.PostResultModel;
import com.veldato.maiduidui.http.params.ContentReplyParam;
import com.veldato.maiduidui.libs.repository.model.CommentModel;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.ItemTypeUtils;
import com.veldato.maiduidui.view.AutoPlayFrameLayout;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshBase;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

import ad.shortvideo.pendant.CommentList;
import ad.shortvideo.pendant.FeedItem;

import app.account.CommentListBase;
import app.account.ContentReplyHelper;
import app.callback2.StringMatcher;
import app.common.AnimUtils;
import app.common.DebugLog2;
import app.event.PostRequestEvent;
import app.network.Resource;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.EventBusHelper;
import app.util5.NumberUtils2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The pair type/uuid names the content whose comments are shown. Changing it through a load method
 * discards everything listed before.
 */
public class AutoPlayCommentFragment extends BaseFragment {
    private static final String TAG = "AutoPlayCommentFragment";
    /**
     * Built in initReplyController. It holds the paging counters (loadedCount, pageSize), the
     * per-comment reply states and the tags of pending requests, and nearly every method here goes
     * through it.
     */
    private CommentListBase commentListController;//评论区
    /**
     * Passed to the adapter at construction and returned to the controller by getItems, so both
     * work on this list. The code follows each change to it with an adapter notify call.
     */
    public List<FeedItem> commentDatas = new ArrayList<>();


    private PullToRefreshRecyclerView pull;//列表容器
    private View layoutNone;//空布局
    public RecyclerView postRecyclerView;
    public AutoPlayCommentAdapter postAdapter;
    private AutoPlayFrameLayout frameMain;
    private boolean isOpen = true;


    /**
     * Chooses which controller request and popup each action uses. For most actions, any value
     * other than 0, 1 or 3 makes the branch do nothing.
     */
    private int type;//0 文章       1视频    3圈子

    private String uuid;//文章uuid，视频uuid，圈子帖子uuid

    //统计日志需要
    private List<String> logUuids = new ArrayList<>();
    /**
     * Read when a load method calls initLogger and whenever the controller asks for
     * getLogCategory, so it should be set before loading.
     */
    private String logPage = "-1";//来源
    /**
     * Sent with every post and comment result the controller logs.
     */
    private String logMediaSeq = "-1";

    /**
     * Handed to the controller only in initReplyController and setOpen. A listener set after the
     * view is built takes effect at the next setOpen call.
     */
    private StringMatcher bottomCloseListener = null;
    /**
     * Returned to the controller through getVodType. It stays -1 until setVodType is called.
     */
    private int vodType = -1;

    // region 初始化View


    private void initReplyController() {
        // This anonymous controller reads and edits the fragment's list and adapter directly, and
        // routes popup and count events to the host activity.
        commentListController = new CommentListBase<FeedItem>() {
            @Override
            public void showReplies(int offset, List<FeedItem> collected) {
                // A null batch only refreshes the empty view, and nothing is inserted.
                if (collected == null) {
                    showNone();
                    return;
                }
                // offset must lie in 0..size, or addAll throws IndexOutOfBoundsException. For
                // example, offset 3 with two replies puts them at 3 and 4 and shifts the old item
                // at 3 to 5.
                commentDatas.addAll(offset, collected);
                postAdapter.notifyItemChanged(offset);
                postAdapter.notifyItemRangeInserted(offset, collected.size());
                showNone();
            }

            @Override
            public void onCommentCountChanged(int delta) {
                // The change reaches the host with its sign flipped, so a delta of 2 becomes
                // updateCommentNum(-2).
                super.onCommentCountChanged(delta);
                showNone();
                updateCommentNum(-delta);
            }

            @Override
            public boolean isHkArea() {
                return AppInfoModel.isHKAreaFromCache();
            }

            @Override
            public BaseAdapter getAdapter() {
                return postAdapter;
            }

            @Override
            public List<FeedItem> getItems() {
                return commentDatas;
            }

            @Override
            public void onCommentClick() {
                super.onCommentClick();
                // 禁止连续点击，让下一个短时间请求直接被丢弃
                if (!ClickThrottle.isActionAllowed("clickPostReplyReply", 1500L)) {
                    return;
                }


                // The popup opened depends on type, and it always targets the content uuid. An
                // unknown type opens nothing.
                if (type == 3) {
                    commentListController.showReplyPopup(pull, true, uuid);
                } else if (type == 0) {
                    commentListController.showCommentPopup(pull, true, uuid);
                } else if (type == 1) {
                    commentListController.showVodReplyPopup(pull, true, uuid);
                }
            }


            @Override
            public void onSecondReplyClick() {
                super.onSecondReplyClick();
                // 禁止连续点击，让下一个短时间请求直接被丢弃
                if (!ClickThrottle.isActionAllowed("clickPostReplyReply", 1500L)) {
                    return;
                }

                // The dispatch is the same as in onCommentClick: the content uuid is passed, not
                // the tapped item's.
                if (type == 3) {
                    commentListController.showReplyPopup(pull, true, uuid);
                } else if (type == 0) {
                    commentListController.showCommentPopup(pull, true, uuid);
                } else if (type == 1) {
                    commentListController.showVodReplyPopup(pull, true, uuid);
                }
            }


            @Override
            public int getItemPosition(FeedItem item) {
                // Matching is by identity (==), not equals, so only the same FeedItem instance is
                // found. An empty list or no match gives -1.
                if (commentDatas == null || commentDatas.isEmpty()) {
                    return -1;
                }
                for (int i = 0; i < commentDatas.size(); i++) {
                    if (commentDatas.get(i) == item) {
                        return i;
                    }
                }
                return -1;
            }

            @Override
            public List<FeedItem> getChildItems(String uuid) {
                List<FeedItem> list = new ArrayList<>();
                // No type or top-hot filter is applied here, unlike getChildrenOf, so every item
                // carrying this custom uuid is returned.
                for (FeedItem e : commentDatas) {
                    if (e != null && TextUtils.equals(e.getCustomUuid(), uuid)) {
                        list.add(e);
                    }
                }
                return list;
            }

            @Override
            public int getParentIndex(String uuid) {
                // pos also counts null entries, so the result stays a real index into
                // commentDatas. If items 0 and 1 both carry uuid A and item 0 is top-hot, the
                // result is 1.
                int pos = 0;
                for (FeedItem e : commentDatas) {
                    if (e == null) {
                        pos++;
                        continue;
                    }
                    if (TextUtils.equals(e.getCustomUuid(), uuid)
                            && !e.isTopHot()) {//热门评论也含ID
                        return pos;
                    }
                    pos++;
                }

                return -1;
            }

            @Override
            public List<FeedItem> getChildrenOf(String uuid) {
                List<FeedItem> list2 = new ArrayList<>();
                for (FeedItem item : commentDatas) {
                    if (item == null) {
                        continue;
                    }
                    // Only reply-type items count, and top-hot copies are skipped, so the result
                    // is the thread's ordinary replies in list order.
                    if (ItemTypeUtils.isReplyType(item.getType())) {
                        if (TextUtils.equals(item.getCustomUuid(), uuid)) {
                            if (item.isTopHot()) {//热门评论单独看
                                continue;
                            }
                            list2.add(item);
                        }
                    }
                }

                return list2;
            }

            @Override
            public FeedItem getItem(int pos) {
                // An index outside the list gives null instead of an exception, and callers test
                // for null before using the item.
                if (!NumberUtils2.isValidIndex(pos, commentDatas)) {
                    return null;
                }
                return commentDatas.get(pos);
            }


            @Override
            public void onReloadItem(int pos) {
                // Type 3 uses the circle-post loader. Every other type goes to the content loader,
                // which itself acts only for types 0 and 1.
                if (type == 3) {
                    loadPostSecondReplyAt(pos);
                } else {
                    loadContentSecondReplyAt(pos);
                }
            }

            // 视频弹框管理
            @Override
            public void onPopupShow() {
                super.onPopupShow();
                // Playback pauses only for the two known host activities. Any other host is left
                // alone, and onPopupDismiss resumes it the same way.
                if (getActivity() instanceof VerticalVideoPlayActivity) {
                    VerticalVideoPlayActivity videoPlayActivity = (VerticalVideoPlayActivity) getActivity();
                    videoPlayActivity.pauseVideo();
                } else if (getActivity() instanceof NewAutoPlayActivity) {
                    NewAutoPlayActivity videoPlayActivity = (NewAutoPlayActivity) getActivity();
                    videoPlayActivity.pauseVideo();
                }
            }

            @Override
            public void onPopupDismiss() {
                super.onPopupDismiss();
                if (getActivity() instanceof VerticalVideoPlayActivity) {
                    VerticalVideoPlayActivity videoPlayActivity = (VerticalVideoPlayActivity) getActivity();
                    videoPlayActivity.resumeVideo();
                } else if (getActivity() instanceof NewAutoPlayActivity) {
                    NewAutoPlayActivity videoPlayActivity = (NewAutoPlayActivity) getActivity();
                    videoPlayActivity.resumeVideo();
                }
            }

            @Override
            public String getDefaultReplyId() {
                // Any other host, or no host, gives "-1".
                if (getActivity() instanceof VerticalVideoPlayActivity) {
                    VerticalVideoPlayActivity videoPlayActivity = (VerticalVideoPlayActivity) getActivity();
                    return videoPlayActivity.getSourceUuidLog();
                } else if (getActivity() instanceof NewAutoPlayActivity) {
                    NewAutoPlayActivity videoPlayActivity = (NewAutoPlayActivity) getActivity();

                    return videoPlayActivity.getSourceUuidLog();
                }

                return "-1";
            }

            @Override
            public String getLogCategory() {
                return logPage;
            }

            @Override
            public int getVodType() {
                return vodType;
            }
        };
        commentListController.setInReplyMode(true);


        // The host must be a BaseActivity, or this cast throws ClassCastException. Both listener
        // fields are set by their initializers, so they are non-null here.
        commentListController.attachActivity((BaseActivity) getActivity(), "", contentListener, postCommentListener);
        // The checker is copied at this moment, so a later setBottomCloseListener needs setOpen to
        // reach the controller.
        commentListController.setCloseChecker(bottomCloseListener);

    }


    /**
     * Read at callback time, so it may be set before or after initView.
     */
    private AutoPlayFrameLayout.Listener scrollEndListener;

    private void initView(View rootView) {
        pull = rootView.findViewById(R.id.post_pull);
        layoutNone = rootView.findViewById(R.id.layout_none);
        postRecyclerView = pull.getRefreshableView();
        // Pull-up starts disabled. It is enabled only when a full page arrives in
        // showContentCommentList or showPostCommentList.
        pull.setMode(PullToRefreshBase.Mode.DISABLED);

        //滚动容器能折叠显示
        frameMain = rootView.findViewById(R.id.frame_main);
        frameMain.setOpen(true);
        // Returning true consumes every touch on frameMain. The handler only logs the x position.
        frameMain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                DebugLog2.printToConsole(TAG, "touch:" + motionEvent.getX());
                return true;
            }
        });

        frameMain.setListener(new AutoPlayFrameLayout.Listener() {
            @Override
            public void onScrollChanged(int scrollY, int change) {

            }

            @Override
            public void onScrollEnd(int scrollY) {
                if (scrollEndListener != null) {
                    scrollEndListener.onScrollEnd(scrollY);
                }
            }

            @Override
            public void onDrag(int direction, int scrollY, boolean isTouch) {

            }
        });


        pull.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down only ends the refresh animation and reloads nothing.
                refreshView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // The next page starts at loadedCount and asks for pageSize items. The results
                // return through contentListener or postCommentListener.
                if (type == 0) {
                    commentListController.sendArticleFirstReply(commentListController.loadedCount, commentListController.pageSize, uuid);
                } else if (type == 1) {
                    commentListController.sendVideoFirstReply(commentListController.loadedCount, commentListController.pageSize, uuid);
                } else if (type == 3) {
                    commentListController.sendPostFirstReply(commentListController.loadedCount, commentListController.pageSize, uuid, 0);
                }


            }
        });

        // The adapter is built before the controller exists. initReplyController must run before
        // the two setters below, because they read listeners from the controller.
        postAdapter = new AutoPlayCommentAdapter(context, commentDatas);
        postAdapter.setBlack(true);
        postRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        postRecyclerView.setAdapter(postAdapter);

        initReplyController();

        postAdapter.setReplyCommentListener(commentListController.getItemListener());
        postAdapter.setCommentLogListener(commentListController.getExposureListener());
    }


    /**
     * Called with 1 after a successful post and with -delta from onCommentCountChanged. It does
     * nothing when detached or when the host is neither known activity.
     */
    private void updateCommentNum(int count) {
        if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof VerticalVideoPlayActivity) {
            VerticalVideoPlayActivity videoPlayActivity = (VerticalVideoPlayActivity) getActivity();
            videoPlayActivity.updateCommentNum(count);
        } else if (getActivity() instanceof NewAutoPlayActivity) {
            NewAutoPlayActivity videoPlayActivity = (NewAutoPlayActivity) getActivity();

            videoPlayActivity.updateCommentNum(count);
        }

    }

    /**
     * Requests the next page of second-level replies for the comment at pos. It resumes from that
     * comment's stored offset, page limit and cursor, and passes allItemsLoaded as a 1/0 flag. It
     * does nothing for an invalid pos, a comment with no state, or a type other than 0 or 1.
     */
    private void loadContentSecondReplyAt(int pos) {
        FeedItem item = commentListController.getItem(pos);
        if (item == null) {
            return;
        }
        CommentList state = commentListController.getState(item.getCustomUuid());
        if (state == null) {
            return;
        }
        int allLoaded = state.allItemsLoaded() ? 1 : 0;
        int offset = state.getOffset();
        int pageSize = state.getPageLimit();
        if (type == 0) {
            commentListController.sendArticleSecondReply(offset, pageSize, uuid, item.getCustomUuid(), state.getNextCursor(), allLoaded);
        } else if (type == 1) {
            commentListController.sendVodSecondReply(offset, pageSize, uuid, item.getCustomUuid(), state.getNextCursor(), allLoaded);
        }
    }

    /**
     * Works the same way for circle posts, except that the request carries no content uuid.
     */
    private void loadPostSecondReplyAt(int pos) {
        FeedItem item = commentListController.getItem(pos);
        if (item == null) {
            return;
        }
        CommentList state = commentListController.getState(item.getCustomUuid());
        if (state == null) {
            return;
        }
        int allLoaded = state.allItemsLoaded() ? 1 : 0;
        int offset = state.getOffset();
        int pageSize = state.getPageLimit();
        commentListController.sendPostSecondReply(offset, pageSize, item.getCustomUuid(), state.getNextCursor(), allLoaded);
    }

    //endregion
    //region 评论请求


    private CommentListBase.PostListCallback contentListener = new CommentListBase.PostListCallback() {
        @Override
        public void onPostListRefreshed(List<PostModel> collected) {
            // The refresh is ended before the list changes, so the spinner stops even when the
            // batch is empty.
            pull.onRefreshComplete();
            showContentCommentList(collected);
        }

        @Override
        public void onPostListLoaded(List<PostModel> collected, ContentReplyParam param) {
            // Loaded pages go to ContentReplyHelper along with this callback and the request
            // param.
            ContentReplyHelper.replyContent(this, collected, param);
        }
    };


    private CommentListBase.CommentListCallback postCommentListener = new CommentListBase.CommentListCallback() {

        @Override
        public void onCommentListLoaded(List<CommentModel> collected) {
            pull.onRefreshComplete();
            showPostCommentList(collected);
        }

    };

    /**
     * loadedCount 0 marks a first page, which replaces the list. Later pages append. With pageSize
     * 20, a batch of 20 enables PULL_FROM_END and a batch of 7 disables pull-up. An empty batch
     * leaves the list as it is and only updates the empty view.
     */
    private void showContentCommentList(List<PostModel> collected) {
        if (collected == null || collected.isEmpty()) {
            showNone();
            return;
        }
        if (commentListController.loadedCount == 0) {
            commentDatas.clear();
        }
        if (collected.size() >= commentListController.pageSize) {
            pull.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        } else {
            pull.setMode(PullToRefreshBase.Mode.DISABLED);
        }


        // Each top-level item is followed by its cached replies and then one marker. The marker is
        // a 500001 item carrying the remaining count, or a 500002 item when nothing remains. For
        // example, page size 5 with 2 cached replies gives two replies and then FeedItem(500001,
        // uuid, 3). Items with no state or page size 0 get neither replies nor a marker.
        List<FeedItem> adds = new ArrayList<>();
        for (PostModel item : collected) {
            adds.add(FeedItem.ofPostModel(item));
            CommentList state = commentListController.getState(item.getUuid());
            if (state == null) {
                continue;
            }
            if (state.getPageSize() == 0) {
                continue;
            }
            for (FeedItem sub : state.getItems()) {
                adds.add(sub);
            }

            int more = state.getPageSize() - state.getSize();
            if (more > 0) {
                adds.add(new FeedItem(500001, item.getUuid(), more));
            } else {
                adds.add(new FeedItem(500002, item.getUuid()));
            }
        }
        this.commentDatas.addAll(adds);
        postAdapter.notifyDataSetChanged();
    }


    /**
     * Mirrors showContentCommentList for circle comments, building top-level items with
     * ofCommentItem instead of ofPostModel.
     */
    private void showPostCommentList(List<CommentModel> collected) {
        if (collected == null || collected.isEmpty()) {
            showNone();
            return;
        }
        if (commentListController.loadedCount == 0) {
            commentDatas.clear();
        }
        if (collected.size() >= commentListController.pageSize) {
            pull.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        } else {
            pull.setMode(PullToRefreshBase.Mode.DISABLED);
        }


        List<FeedItem> adds = new ArrayList<>();
        for (CommentModel item : collected) {
            adds.add(FeedItem.ofCommentItem(item));
            CommentList state = commentListController.getState(item.getUuid());
            if (state == null) {
                continue;
            }
            if (state.getPageSize() == 0) {
                continue;
            }
            for (FeedItem sub : state.getItems()) {
                adds.add(sub);
            }

            // For example, page size 3 with 3 cached replies gives more 0, so a 500002 item closes
            // the thread.
            int more = state.getPageSize() - state.getSize();
            if (more > 0) {
                adds.add(new FeedItem(500001, item.getUuid(), more));
            } else {
                adds.add(new FeedItem(500002, item.getUuid()));
            }
        }
        this.commentDatas.addAll(adds);
        postAdapter.notifyDataSetChanged();


    }

    //endregion


    //region 请求与结果处理


    // 手动添加新加入的
    private void addNewItem(CommentModel result) {
        // Inserts a newly posted circle comment. With no current item it becomes a top-level entry
        // at index 0. Otherwise it becomes a reply placed at the end of its parent's thread.
        if (result == null) {
            return;
        }
        if (postAdapter == null) {
            return;
        }
        if (commentDatas == null) {
            return;
        }
        boolean isReply = false;
        FeedItem item = commentListController.getCurrentItem();
        if (item == null) {
            isReply = true;
        }
        if (isReply) {
            commentDatas.add(0, FeedItem.ofCommentItem(result));
        } else {
            // If the parent is no longer in the list, the method returns before notifying the
            // adapter or updating the empty view.
            int pos = commentListController.findCommentIndex(item);
            if (pos == -1) {
                return;
            }
            FeedItem comment = commentListController.getItem(pos);
            int targetPos = commentListController.findLastChildIndex(pos);

            // 既包含 ID 也包含 Model 数据
            FeedItem reply = FeedItem.ofCommentWithUuid(result, comment.getUuid5());
            reply.setFlagged(true);
            int state = commentListController.addLocalReply(pos, targetPos, reply);
            switch (state) {
                case 1:
                    // addLocalReply returning 1 makes this add a 500002 item at targetPos first; the
                    // reply then goes in at that same index, so it ends up directly before that
                    // item.
                    commentDatas.add(targetPos, new FeedItem(500002, reply.getCustomUuid()));
                    break;
                case 0:
                    break;
                case -1:
                    break;
            }
            // targetPos must lie in 0..size. In cases 0 and -1 only the reply is inserted there.
            commentDatas.add(targetPos, reply);
        }
        showNone();
        postAdapter.notifyDataSetChanged();
        if (isReply) {
            // Only a new top-level comment scrolls into view, because it sits at index 0.
            pull.getRefreshableView().scrollToPosition(0);
        }
    }

    private void handerContentCommentResult(PostRequestEvent event) {

        // The draft is cleared whether or not the request succeeded. The circle path clears it
        // only on success.
        commentListController.draftSpan = null;
        // A postId of "1" takes the comment branch, and any other value takes the post branch,
        // matching hasResultData.
        if (TextUtils.equals(event.getPostId(), "1")) {//新评论
            Resource<PostCommentModel> result = event.getCommentResult();
            if (result != null && result.data != null) {
                showSendPostResult(FeedItem.ofCommentWithUuid(result.data.getComment(), result.data.getComment().getPostUuid()));
                // Success is logged with the result uuid and flag 1. Failure is logged with null
                // and flag 0.
                commentListController.postCommentWithTag(result.data.getUuid(), 1, logMediaSeq);
            } else {
                commentListController.postCommentWithTag(null, 0, logMediaSeq);
            }

        } else {
            Resource<PostResultModel> result = event.getPostResult();
            if (result != null && result.data != null) {
                FeedItem item = FeedItem.ofPostModel(result.data.getPostInfo());
                showSendPostResult(item);
                // The new post gets a reply state keyed by its uuid5, and the comments are
                // renumbered after its insertion at index 0.
                commentListController.ensureState(item.getUuid5());
                commentListController.renumberComments();
                commentListController.logPostClick(result.data.getPostInfo(), event.getStatus(), 1, logMediaSeq);
            } else {
                commentListController.logPostClick(null, event.getStatus(), 0, logMediaSeq);
            }
        }
    }

    // 圈子 回复请求结果
    private void handlerPostCommentResult(PostRequestEvent event) {
        // The draft is cleared only on success, so a failed reply keeps the typed text.
        Resource<PostCommentModel> result = event.getCommentResult();
        if (result != null && result.data != null) {
            commentListController.draftSpan = null;
            addNewItem(result.data.getComment());
            logComment(result.data);
        } else {
            logComment(null);
        }
    }

    private void logComment(PostCommentModel model) {
        // These defaults stay when the model or its comment is null, so a failure logs target "-1"
        // with success 0.
        String target = "-1";
        int success = 0;
        if (model != null && model.getComment() != null) {
            target = model.getComment().getUuid();
            success = 1;
        }

        // 没有当前选中的评论时，补充该评论的回复状态
        boolean strongFlag = commentListController.getCurrentItem() == null;
        // Without a current item the new entry is top-level, so a reply state is created for it.
        // On failure this happens with target "-1" as well.
        if (strongFlag) {
            commentListController.ensureState(target);
            commentListController.renumberComments();
        }
        String category = commentListController.getDefaultReplyId();

        commentListController.sendCommentWithSourceTag(target, success, category, logMediaSeq);

    }

    private void showSendPostResult(FeedItem item) {
        if (item == null) {
            return;
        }
        item.setFlagged(true);
        // Holds the adapter position to scroll to. It stays 0 for a new post, which goes to index
        // 0.
        int scrollY = 0;
        if (item.post != null) {
            commentDatas.add(0, item);
        } else if (item.comment != null) {
            FeedItem currentItem = commentListController.getCurrentItem();
            // With no current item or no parent in the list, the method returns before notifying
            // or scrolling.
            if (currentItem == null) {
                return;
            }
            int parentPos = commentListController.findCommentIndex(currentItem);
            if (parentPos == -1) {
                return;
            }
            // 设立原则：加入队尾
            scrollY = commentListController.findLastChildIndex(parentPos);
            // Cases 0 and -1 insert only the item. Case 1 first adds a 500002 marker at the same
            // index, so the item lands just before it.
            int state = commentListController.addLocalReply(parentPos, scrollY, item);
            switch (state) {
                case 1:
                    commentDatas.add(scrollY, new FeedItem(500002, item.getCustomUuid()));
                    break;
                case 0:
                    break;
                case -1:
                    break;
            }
            commentDatas.add(scrollY, item);
        }
        postAdapter.notifyDataSetChanged();
        pull.getRefreshableView().scrollToPosition(scrollY);
    }


    //endregion
    //region 操作

    public void loadPostComment(String postId) {
        // Asking again for the shown id with items listed does nothing. A new id, or an empty
        // list, restarts from page 0.
        if (TextUtils.equals(postId, uuid) && !commentDatas.isEmpty()) {
            return;
        }
        uuid = postId;
        type = 3;
        commentListController.loadedCount = 0;
        commentListController.sendPostFirstReply(0, commentListController.pageSize, uuid, 0);
        commentDatas.clear();
        logUuids.clear();
        postAdapter.notifyDataSetChanged();
        //领手先隐藏
        layoutNone.setVisibility(View.GONE);
        if (commentListController != null) {
            // The logger is bound to the current logPage, so setLogPage must come before this call
            // to affect it.
            commentListController.initLogger(logPage, postId, 20, 2);
        }
    }

    public void loadArticleComment(String articleId) {
        // Same reset as loadPostComment, but it sends the article first-page request after
        // clearing the list.
        if (TextUtils.equals(articleId, uuid) && !commentDatas.isEmpty()) {
            return;
        }
        type = 0;
        uuid = articleId;
        logUuids.clear();
        commentDatas.clear();
        postAdapter.notifyDataSetChanged();
        //领手先隐藏
        layoutNone.setVisibility(View.GONE);
        commentListController.loadedCount = 0;
        commentListController.sendArticleFirstReply(0, commentListController.pageSize, uuid);
        if (commentListController != null) {
            commentListController.initLogger(logPage, articleId, 0, 1);
        }
    }

    public void loadVodComment(String videoId) {
        // Same reset as loadArticleComment, using the video first-page request.
        if (TextUtils.equals(videoId, uuid) && !commentDatas.isEmpty()) {
            return;
        }
        type = 1;
        uuid = videoId;
        logUuids.clear();
        commentDatas.clear();
        postAdapter.notifyDataSetChanged();
        //领手先隐藏
        layoutNone.setVisibility(View.GONE);
        commentListController.loadedCount = 0;
        commentListController.sendVideoFirstReply(0, commentListController.pageSize, uuid);
        if (commentListController != null) {
            commentListController.initLogger(logPage, videoId, 16, 1);
        }
    }


    //endregion
    //region 生命周期


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so its root layout params are ignored.
        // Registration here is paired with unregister in onDestroy, so commentResult is received
        // between the two.
        View view = inflater.inflate(R.layout.fragment_auto_play_comment, null);
        initView(view);
        EventBusHelper.register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    public void changeVerticalStyle() {
        if (frameMain != null) {

            // The dp values are converted to pixels for the current screen density: a 200 dp
            // scroll limit and a 50 dp scroll-end size.
            frameMain.setLimitScroll(DisplayUtils.dpToPx(getContext(), 200f));
            frameMain.setRadioSize(0.9f);
            frameMain.setBackgroundColor(Color.TRANSPARENT);
            frameMain.setScrollEndSize(DisplayUtils.dpToPx(getContext(), 50f));

        }
        if (pull != null) {
            pull.setBackgroundColor(ContextCompat.getColor(MddApplication.getApp(), R.color.bg_vertical_comment));
        }
        if (postAdapter != null) {
            postAdapter.setVertical(true);
        }
    }

    public void setOpen(boolean open) {
        // Besides the open state, the scroll limit is reset to 200 dp, and the close checker is
        // pushed again to pick up any newer listener.
        isOpen = open;
        if (frameMain != null) {
            frameMain.setOpen(open);
            frameMain.setLimitScroll(DisplayUtils.dpToPx(getContext(), 200f));
        }

        if (commentListController != null) {
            commentListController.setCloseChecker(bottomCloseListener);
        }
    }

    public void setAutoPlayCommentListener(AutoPlayCommentListener autoPlayCommentListener) {
        this.autoPlayCommentListener = autoPlayCommentListener;
    }

    private AutoPlayCommentListener autoPlayCommentListener;

    /**
     * onCommentUpdated fires after each tagged PostRequestEvent is handled, whether the request
     * succeeded or failed.
     */
    public interface AutoPlayCommentListener {
        void onCommentUpdated();
    }

    public void testHide() {
        // Runs a 300 ms animation from AnimUtils on the scroll container.
        Animation showAnim = AnimUtils.createAnimation(300);
        frameMain.startAnimation(showAnim);
    }

    //endregion
//region 公共方法

    public void clear() {
        // The controller's loadedCount is not reset here, so only a load method restarts paging.
        commentDatas.clear();
        postAdapter.notifyDataSetChanged();
        showNone();
    }


    public void showNone() {
        // An empty list also disables pull-up. A non-empty list leaves the pull mode unchanged.
        if (commentDatas.isEmpty()) {
            pull.setMode(PullToRefreshBase.Mode.DISABLED);
            layoutNone.setVisibility(View.VISIBLE);
        } else {
            layoutNone.setVisibility(View.GONE);
        }
    }

    public void showVideoCommentEditView() {
        if (commentListController != null) {
            // These entry points pass false where the click handlers pass true, and they target
            // the current content uuid.
            commentListController.showVodReplyPopup(pull, false, uuid);
        }
    }

    public void showPostCommentEditView() {
        if (commentListController != null) {
            commentListController.showReplyPopup(pull, false, uuid);
        }
    }

    public void showArticleCommentEditView() {
        if (commentListController != null) {
            commentListController.showCommentPopup(pull, false, uuid);
        }
    }

//endregion
//region eventbus 请求结果

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentResult(PostRequestEvent event) {
        // Events without this fragment's tag are ignored. Removing the tag makes a repeated event
        // with the same extra a no-op.
        if (!commentListController.containsTag(event.getExtra())) {
            return;
        }
        commentListController.removeTag(event.getExtra());
        if (type == 3) {
            handlerPostCommentResult(event);
        } else {
            handerContentCommentResult(event);
        }
        showNone();
        // The count rises by one only when the branch chosen for the event carries data.
        if (hasResultData(event)) {
            updateCommentNum(1);
        }
        if (commentListController != null) {
            commentListController.clearPopup();
        }
        if (autoPlayCommentListener != null) {
            autoPlayCommentListener.onCommentUpdated();
        }

    }

    private boolean hasResultData(PostRequestEvent event) {
        // Follows the same branch choice as the handlers: type 3 or postId "1" reads the comment
        // result, and anything else reads the post result.
        if (type == 3 || TextUtils.equals(event.getPostId(), "1")) {
            Resource<PostCommentModel> result = event.getCommentResult();
            return result != null && result.data != null;
        }
        Resource<PostResultModel> result = event.getPostResult();
        return result != null && result.data != null;
    }

    /**
     * Adds to the list size the page sizes of the reply states keyed by each item's uuid5. For
     * example, 4 items of which two have states with page sizes 5 and 3 give 4 + 8 = 12.
     */
    public int getDataSize() {
        int count = commentDatas.size();
        int replyCount = 0;
        for (FeedItem comment : commentDatas) {
            CommentList state = commentListController.getState(comment.getUuid5());
            if (state == null) {
                continue;
            }
            replyCount += state.getPageSize();
        }
        return count + replyCount;
    }

    //endregion

    public void sendPost() {
        // Only hides the comment popup. Sending itself goes through the controller, and its result
        // returns as a PostRequestEvent.
        if (commentListController != null) {
            commentListController.hideCommentPopup();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Popup results, such as a picker started from the comment popup, are passed to the
        // controller.
        if (commentListController != null) {
            commentListController.onPopupResult(requestCode, resultCode, data);
        }
    }


    public void setLogPage(String logPage) {
        // Read at the next load call and on every getLogCategory request.
        this.logPage = logPage;
    }

    public void setLogMediaSeq(String logMediaSeq) {
        this.logMediaSeq = logMediaSeq;
    }

    public void setBottomCloseListener(StringMatcher bottomCloseListener) {
        this.bottomCloseListener = bottomCloseListener;
    }

    public void setScrollEndListener(AutoPlayFrameLayout.Listener scrollEndListener) {
        this.scrollEndListener = scrollEndListener;
    }

    public void setVodType(int vodType) {
        this.vodType = vodType;
    }
}
