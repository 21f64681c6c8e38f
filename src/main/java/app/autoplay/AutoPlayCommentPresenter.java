/*
 * Presents comments as a sequence of auto-playing videos and handles their likes and danmu
 * overlays for the auto-play screen. bindView fetches activity-scoped ViewModels and registers
 * four observers, and the other methods only fire requests whose results come back through those
 * observers. The presenter shares the parent's videoList, firstVisible, playingIndex and hasLoaded
 * state with the activity. Paging calls fill videoList, onLikeClick records the position the like
 * observer later reads, and video changes and progress ticks fetch danmu for whatever playingIndex
 * points at.
 */
package app.autoplay;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.veldato.maiduidui.activity.NewAutoPlayActivity;
import com.veldato.maiduidui.http.model.AutoVideoItem;
import com.veldato.maiduidui.http.model.DanmuContainerModel;
import com.veldato.maiduidui.http.model.LikeCommentModel;
import com.veldato.maiduidui.http.params.GetPostCommentParam;
import com.veldato.maiduidui.http.params.LikeCommentParam;
import com.veldato.maiduidui.http.params.PostBarrageCacheParam;
import com.veldato.maiduidui.http.params.PostCommentBarrageParam;
import com.veldato.maiduidui.libs.repository.model.CommentModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.videoplayer.bean.DanmuModel;
import com.veldato.maiduidui.videoplayer.bean.ListRelaVideoModel;
import com.veldato.maiduidui.viewmodel.PostDetailViewModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.VideoViewViewModel;

import app.event.ProgressUpdateEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util5.NumberUtils2;

import com.veldato.maiduidui.log.LogManager;

import app.network.Resource;

import app.common.toast.ToastUtils;

import app.common.DebugLog2;

public class AutoPlayCommentPresenter extends AutoPlayBasePresenter {
    /**
     * Both references are assigned only in bindView, so every other method and observer expects
     * bindView to have run first.
     */
    public NewAutoPlayActivity activity;
    public AutoPlayPresenter2 context;
    public PostViewModel postViewModel;
    public PostDetailViewModel postDetailViewModel;
    public VideoViewViewModel videoViewModel;

    /**
     * Handles a like or unlike result for the item that onLikeClick stored in
     * context.firstVisible. Any finished state, success or error, closes the loading dialog and
     * cancels the pending like.
     */
    public Observer likeObserver = new Observer<Resource<LikeCommentModel>>() {
        @Override
        public void onChanged(@Nullable Resource<LikeCommentModel> status) {
            if (status.status != Status.LOADING) {
                activity.hideLoadingDialog(500);
                context.cancelLike(context.firstVisible);
            }
            if (status.status == Status.SUCCESS && status.data != null) {
                // The activity hashCode is sent as a source tag alongside the comment uuid, the
                // new status and the like count.
                ProgressUpdateEvent.post(status.data.getCommentUuid(), String.valueOf(activity.hashCode()), status.data.getLikeStatus(), status.data.getLikeNum());
                ListRelaVideoModel model = null;
                int index = -1;
                // The item is matched by uuid rather than taken from firstVisible. If the list
                // changed while the request was in flight, the matching row is still the one
                // updated.
                for (int i = 0; i < context.videoList.size(); i++) {
                    if (TextUtils.equals(context.videoList.get(i).getUuid(), status.data.getCommentUuid())) {
                        model = context.videoList.get(i);
                        index = i;
                        break;
                    }
                }
                if (model != null && index != -1) {
                    context.videoList.get(index).setPostLikeStatus(status.data.getLikeStatus());
                    // The count moves by one from the local value instead of taking getLikeNum.
                    // For example, 10 likes and status 1 gives 11, and status 0 gives 9.
                    if (status.data.getLikeStatus() == 1) {
                        context.videoList.get(index).setLikeQty(model.getLikeQty() + 1);
                    } else {
                        context.videoList.get(index).setLikeQty(model.getLikeQty() - 1);
                    }
                    // The row is refreshed with the "like" payload only once the list has loaded,
                    // so the adapter can apply a partial update.
                    if (context.hasLoaded) {
                        activity.getAdapter().notifyItemChanged(index, "like");
                    }
                    activity.updateLikeNum();
                    trackLikeClick(context.firstVisible, status.data.getLikeStatus() == 1, 1);
                }
                
            } else if (status.status == Status.ERROR) {
                // Failures are tracked as a like attempt with response 0, and the activity
                // restores the like button at that position.
                trackLikeClick(context.firstVisible, true, 0);
                activity.resetErrorLike(context.firstVisible);
            }

        }
    };

    /**
     * Receives pages of comments and turns each non-null one into an AutoVideoItem appended to
     * videoList. The auto-load helper is started on LOADING and finished on any other state.
     */
    public Observer commentListObserver = new Observer<Resource<List<CommentModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<CommentModel>> status) {

            if (status.status == Status.LOADING) {
                activity.getAutoLoadUtil().startLoading();
            } else {
                activity.getAutoLoadUtil().finishLoading();
                activity.hideLoadingDialog(500);
            }

            if (status.status == Status.SUCCESS) {
                activity.hideNetErrorView();
                activity.getAutoLoadUtil().setCheckNetwork(false);
                if (status.data != null) {
                    // context.currentItem is removed before the page is appended and added again
                    // afterwards, so on the non-vertical path it ends up behind the new items.
                    context.videoList.remove(context.currentItem);
                    for (CommentModel model : status.data) {
                        if (model == null)
                            continue;
                        context.videoList.add(AutoVideoItem.parse(model));
                    }
                    boolean vertical = activity.isVerticalVideo(context.videoList);
                    // For vertical video lists the observer only marks the list as loaded and
                    // returns. It skips the paging flags, the re-add of currentItem and the
                    // adapter refresh.
                    if (vertical) {
                        context.hasLoaded = vertical;
                        return;
                    }
                    // A short page ends paging. For example, with page size 10 and 7 items
                    // returned, load-more is switched off, while 10 items keep it on.
                    if (status.data.size() < context.getPageSize()) {
                        activity.getAutoLoadUtil().setCanLoadMore(false);
                    } else {
                        activity.getAutoLoadUtil().setCanLoadMore(true);
                    }

                    context.videoList.add(context.currentItem);
                    activity.getAdapter().notifyDataSetChanged();
                    // playingIndex is -1 while nothing has played yet, so only the first
                    // successful page starts playback.
                    if (context.videoPlayUtil.playingIndex == -1) {
                        activity.startFirstVideo();
                    }
                }

            } else if (status.status == Status.ERROR) {
                // Errors turn on network checking in the auto-load helper and show the server
                // message both as a toast and in the error view.
                activity.getAutoLoadUtil().setCheckNetwork(true);
                ToastUtils.showShortMessage(activity, status.message);
                activity.showNetErrorView(status.message);
            }

        }
    };

    @Override
    public void bindView(NewAutoPlayActivity act, AutoPlayPresenter2 parent) {
        context = parent;
        activity = act;
        videoViewModel = ViewModelProviders.of(act).get(VideoViewViewModel.class);
        postDetailViewModel = ViewModelProviders.of(act).get(PostDetailViewModel.class);
        postViewModel = ViewModelProviders.of(act).get(PostViewModel.class);
        
        postDetailViewModel = ViewModelProviders.of(act).get(PostDetailViewModel.class);
        postDetailViewModel.likeCommentResult().observe(act, likeObserver);
        postDetailViewModel.getPostCommentListResult().observe(act, commentListObserver);
        postViewModel = ViewModelProviders.of(act).get(PostViewModel.class);
        videoViewModel.postBarrageCacheResult().observe(act, danmuCacheObserver);
        videoViewModel.postBarrageDBResult().observe(act, danmuDbObserver);
    }

    @Override
    public void onLoadArticle(String contentUuid) {
        // The first page always starts at offset 0 and is recorded as page 0 on the auto-load
        // helper.
        String commentUuid = activity.videoCommentUuid;
        postDetailViewModel.getPostCommentList(new GetPostCommentParam(contentUuid, 0,
                context.getPageSize(), 1, commentUuid));
        activity.getAutoLoadUtil().recordPage(0);
    }

    @Override
    public void onLoadRelated(int i) {
        // Later pages use the parent's loaded count as the offset, so the int argument is not
        // used.
        postDetailViewModel.getPostCommentList(new GetPostCommentParam(activity.videoContentUuid, context.getLoadedCount(),
                context.getPageSize(), 1, activity.videoCommentUuid));
    }

    @Override
    public void onLikeClick(int position, AutoVideoItem model) {

        // firstVisible must be set before the request because likeObserver and trackLikeClick read
        // it when the result arrives.
        context.firstVisible = position;
        ListRelaVideoModel bean = context.videoList.get(position);
        LikeCommentParam param = new LikeCommentParam();
        param.setCommentUuid(bean.getUuid());
        // The operation toggles the current state: an item with status 1 sends 0 (unlike), and any
        // other status sends 1 (like).
        param.setOperationType(bean.getPostLikeStatus() == 1 ? 0 : 1);
        postDetailViewModel.likeComment(param);
    }

    @Override
    public void onResume() {
        super.onResume();
        context.videoPlayUtil.reportSeqPlayTopic();
        int index = context.videoPlayUtil.playingIndex;
        // The index is checked against videoList first because playingIndex can be -1 or out of
        // range.
        if (!NumberUtils2.isValidIndex(index, context.videoList))
            return;
        ListRelaVideoModel model = context.videoList.get(index);
        // The position passed is 1-based, so playingIndex 0 is reported as 1.
        context.videoPlayUtil.setVideoSource(model.getUuid(), index + 1);


    }

    @Override
    public void onPause() {
        super.onPause();
        context.videoPlayUtil.reportSeqPlayTopic();
    }

    @Override
    public void onStart() {
        super.onStart();
        context.videoPlayUtil.reportSeqPlayTopic();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Unlike the other lifecycle callbacks, onStop guards against a null parent or play
        // helper.
        if (context != null && context.videoPlayUtil != null) {
            context.videoPlayUtil.reportSeqPlayTopic();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onVideoChanged(int index) {
        // The item comes from playingIndex, while the callback argument is sent as the times field
        // of the cache request.
        int subindex = context.videoPlayUtil.playingIndex;
        if (!NumberUtils2.isValidIndex(subindex, context.videoList))
            return;
        ListRelaVideoModel model = context.videoList.get(subindex);
        if (model == null) {
            return;
        }
        // This loading flag is cleared by danmuCacheObserver on both success and error.
        context.videoPlayUtil.getOrCreateVideoView(activity).setLoadingDanmu(true);
        PostBarrageCacheParam param = new PostBarrageCacheParam();
        param.setTimes(index);
        param.setUuid(model.getUuid());
        param.setBarrageType(1);
        videoViewModel.postBarrageCache(param);
    }

    /**
     * Builds a map from each container's times value, as a string, to its barrage list, and hands
     * it to the video view.
     */
    public Observer danmuCacheObserver = new Observer<Resource<List<DanmuContainerModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<DanmuContainerModel>> status) {
            String message = status.message;

            if (status.status == Status.SUCCESS) {
                context.videoPlayUtil.getOrCreateVideoView(activity).setLoadingDanmu(false);
                List<DanmuContainerModel> list2 = status.data;
                if (list2 == null) {
                    return;
                }
                ListRelaVideoModel curVideoModel = context.getCurrentItem();
                if (curVideoModel == null) {
                    return;
                }
                Map<String, List<DanmuModel>> danmuListMap = new HashMap<>();
                for (int i = 0; i < list2.size(); i++) {
                    DanmuContainerModel model = list2.get(i);
                    if (model == null) {
                        continue;
                    }
                    // If any non-empty container's first barrage belongs to a comment other than
                    // the current item, the whole response is dropped. This stops danmu requested
                    // for an earlier video from landing on the new one. Empty lists skip the
                    // check.
                    if (NumberUtils2.isValidIndex(0, model.getBarrageList())) {
                        if (!TextUtils.equals(model.getBarrageList().get(0).getPostCommentUuid(), curVideoModel.getUuid())) {
                            DebugLog2.printToConsole(context.TAG, "弹幕不同步:" + curVideoModel.getTitle());
                            return;
                        }
                    }
                    danmuListMap.put(String.valueOf(model.getTimes()), model.getBarrageList());
                }

                context.videoPlayUtil.getOrCreateVideoView(activity).setDanmuListMap(danmuListMap);
            } else if (status.status == Status.ERROR) {
                context.videoPlayUtil.getOrCreateVideoView(activity).setLoadingDanmu(false);
            }
        }
    };

    @Override
    public void onProgress(int current, int times) {
        int index = context.videoPlayUtil.playingIndex;
        if (!NumberUtils2.isValidIndex(index, context.videoList))
            return;
        ListRelaVideoModel model = context.videoList.get(index);
        if (model == null) {
            return;
        }
        PostCommentBarrageParam param = new PostCommentBarrageParam();
        param.setUuid(model.getUuid());
        param.setBarrageType(1);
        // The barrage request asks for times rows starting at row current for the playing item,
        // with barrage type 1 as in the cache request.
        param.setStartRow(current);
        param.setRows(times);
        videoViewModel.postBarrageDB(param);
    }

    /**
     * Only SUCCESS is applied. The data is passed to the video view as is, even when it is null.
     */
    public Observer danmuDbObserver = new Observer<Resource<List<DanmuModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<DanmuModel>> status) {
            String message = status.message;

            if (status.status == Status.SUCCESS) {
                context.videoPlayUtil.getOrCreateVideoView(activity).setDanmuList(status.data);
            }
        }
    };

    /**
     * Logs a like event for the item at index and returns silently if the index is invalid or the
     * item is null.
     */
    public final void trackLikeClick(int index, boolean like, int likeResponce) {
        if (!NumberUtils2.isValidIndex(index, context.videoList))
            return;
        ListRelaVideoModel model = context.videoList.get(index);
        if (model == null) {
            return;
        }
        String resId = like ? "topic_com_like_click" : "topic_com_c_like_click";
        // For example, uuid "abc" with response 1 gives "abc,1", and index 2 gives the extra
        // string "6,-1,3,-1,-1,-1".
        String eRes = String.format("%s,%s", model.getUuid(), likeResponce);
        String extStr = String.format("%s,%s,%s,%s,%s,%s", 6, -1, index + 1, -1, -1, -1);
        LogManager.onEvent(activity, "video_seq_play_page", resId, eRes, extStr);
    }
}
