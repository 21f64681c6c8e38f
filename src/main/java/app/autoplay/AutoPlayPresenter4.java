/*
 * Drives an auto-play video page by linking NewAutoPlayActivity and the shared page state in
 * AutoPlayPresenter2 to the VideoPlayViewModel and VideoViewViewModel requests for the video list,
 * likes, collections, play counts, play history and danmu. bind must run before any other
 * callback, because it stores the activity and page state, gets both view models and registers
 * every observer that the other methods rely on. User actions and player callbacks write request
 * parameters into the view models, and the results come back through the observer fields. Those
 * observers update pageState.videoList, the player view and the activity, and they write action
 * logs. Which item a pending like, collect or share belongs to is kept in pageState
 * (firstVisiblePosition, lastVisiblePosition, pendingPosition), so the asynchronous handlers can
 * find it later.
 */
package app.autoplay;

import com.veldato.maiduidui.log.LogManager;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.network.Resource;

import app.common.Logger;
import app.common.ShareManager;

import app.util5.ClickThrottle;
import app.common.ListUtils;

import app.event2.ModeEvent;
import app.event2.StateEvent;

import app.image.placeholder.Toaster;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.NewAutoPlayActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.model.AutoVideoItem;
import com.veldato.maiduidui.http.model.AutoVodItem;
import com.veldato.maiduidui.http.model.CollectionVodModel;
import com.veldato.maiduidui.http.model.DanmuContainerModel;
import com.veldato.maiduidui.http.model.LikeVodResultModel;
import com.veldato.maiduidui.http.params.AddPlayHistoryParam;
import com.veldato.maiduidui.http.params.AutoVodParam;
import com.veldato.maiduidui.http.params.CollectVodParam;
import com.veldato.maiduidui.http.params.DanmuListParam;
import com.veldato.maiduidui.http.params.GetDanmuInScreenParam;
import com.veldato.maiduidui.http.params.LikeVodParam;
import com.veldato.maiduidui.http.params.ShareVodParam;
import com.veldato.maiduidui.http.params.VodPlayNumParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.ShareInfo;
import com.veldato.maiduidui.model.ShareResult;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.videoplayer.bean.DanmuModel;
import com.veldato.maiduidui.videoplayer.bean.ListRelaVideoModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.VideoPlayViewModel;
import com.veldato.maiduidui.viewmodel.VideoViewViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Auto Vod Page Presenter
 */
public class AutoPlayPresenter4 extends AutoPlayCallback {

    /**
     * Shared page state (video list, positions, player helper); set in bind and dereferenced
     * without null checks almost everywhere else.
     */
    private AutoPlayPresenter2 pageState;
    private VideoViewViewModel videoViewViewModel;
    private PostViewModel postViewModel;

    /**
     * 上次添加历史播放时间
     */
    private long lastHistoryTime = 0;
    /**
     * Key passed to ClickThrottle.check with a 5000 ms window in onItemSelected; when the check
     * returns false, no in-screen danmu request is sent.
     */
    private static final String DANMU_BY_TIMES_KEY = "auto_vod_getDanmuByTimes";
    private NewAutoPlayActivity activity;
    /**
     * Starts true, so the first addPlayNum request sent by onVideoAddClick carries 1 and every
     * later one carries 0.
     */
    private boolean firstPlayNumPending = true;
    private VideoPlayViewModel videoPlayViewModel;

    /**
     * Receives the results of the paged danmu requests made in onPageScroll; only SUCCESS reaches
     * the player view, and other statuses are ignored.
     */
    private Observer<Resource<List<DanmuModel>>> danmuListObserver = new Observer<Resource<List<DanmuModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<DanmuModel>> listResource) {
            //加载弹幕数据
            String msg = listResource.message;
            Status status = listResource.status;
            if (status == Status.SUCCESS) {
                List<DanmuModel> lists = listResource.data;
                pageState.autoVideoPlayUtil.getPlayerView(activity).setDanmuList(lists);
            }
        }
    };

    /**
     * Receives the results of the in-screen danmu requests made in onItemSelected and turns them
     * into a map from time to barrage list for the player view.
     */
    private Observer<Resource<List<DanmuContainerModel>>> danmuVodObserver = new Observer<Resource<List<DanmuContainerModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<DanmuContainerModel>> listResource) {
            String msg = listResource.message;
            Status status = listResource.status;
            if (status == Status.SUCCESS) {
                // The loading flag set in onItemSelected is cleared on both SUCCESS and ERROR,
                // before any of the early returns below.
                pageState.autoVideoPlayUtil.getPlayerView(activity).setLoadingDanmu(false);
                List<DanmuContainerModel> lists = listResource.data;
                // With null data or no current video, the player keeps whatever danmu map it
                // already has.
                if (lists == null) {
                    return;
                }
                ListRelaVideoModel videoModel = pageState.getCurrentVideo();
                if (videoModel == null) {
                    return;
                }
                // The map is built in full before it is handed over, so a response dropped partway
                // through leaves the player's existing map unchanged.
                Map<String, List<DanmuModel>> danmuListMap = new HashMap<>();
                for (int i = 0; i < lists.size(); i++) {
                    DanmuContainerModel danmuContainerModel = lists.get(i);
                    if (danmuContainerModel != null) {
                        if (ListUtils.isValidIndex(0, danmuContainerModel.getBarrageList())) {
                            // Only containers with at least one barrage are checked; one mismatch
                            // drops the whole response, e.g. current video uuid "A" and a
                            // container whose first barrage has vod uuid "B" means no map is set.
                            if (!TextUtils.equals(danmuContainerModel.getBarrageList().get(0).getVodUuid(), videoModel.getUuid())) {
                                Logger.log(pageState.tag, "弹幕不同步:" + videoModel.getTitle());
                                return;
                            }
                        }
                        // The key is the decimal string of times, e.g. times 30 gives "30"; a
                        // repeated times value overwrites the earlier entry.
                        danmuListMap.put(String.valueOf(danmuContainerModel.getTimes()), danmuContainerModel.getBarrageList());
                    }
                }
                pageState.autoVideoPlayUtil.getPlayerView(activity).setDanmuListMap(danmuListMap);
            } else if (status == Status.ERROR) {
                pageState.autoVideoPlayUtil.getPlayerView(activity).setLoadingDanmu(false);
            }
        }
    };

    private Observer<Resource<NoneModel>> vodPlayNumObserver = new Observer<Resource<NoneModel>>() {
        @Override
        public void onChanged(@Nullable Resource<NoneModel> noneModelResource) {
            if (noneModelResource.status == Status.SUCCESS) {

            }
        }
    };
    /**
     * Registered with observeForever in bind, so it only logs success; it is removed in onDestroy.
     */
    private Observer<Resource<NoneModel>> addHistoryObserver = new Observer<Resource<NoneModel>>() {
        @Override
        public void onChanged(@Nullable Resource<NoneModel> noneModelResource) {
            if (noneModelResource.status == Status.SUCCESS) {
                Logger.log(pageState.tag, "添加历史记录成功");
            }
        }
    };

    /**
     * Handles results of onCollectClick, which stored the tapped position in lastVisiblePosition
     * before sending the request.
     */
    private Observer<Resource<CollectionVodModel>> collectObserver = new Observer<Resource<CollectionVodModel>>() {
        @Override
        public void onChanged(@Nullable Resource<CollectionVodModel> collectionVodModelResource) {
            String msg = collectionVodModelResource.message;
            if (collectionVodModelResource.status == Status.SUCCESS) {
                CollectionVodModel collectionVodModel = collectionVodModelResource.data;
                if (!ListUtils.isValidIndex(pageState.lastVisiblePosition, pageState.videoList)) {
                    return;
                }
                ListRelaVideoModel videoModel = pageState.videoList.get(pageState.lastVisiblePosition);
                if (collectionVodModel != null) {
                    ModeEvent.postAlternate();
                    // isCollection 1 means the video is now collected; any other value is treated
                    // as uncollected, and the local status is updated to match.
                    if (collectionVodModel.getIsCollection() == 1) {
                        Toaster.showShortToast(activity, activity.getString(R.string.collect_success));
                        videoModel.setCollectionStatus(1);
                        logCollect(pageState.lastVisiblePosition, 1, 1);
                    } else {
                        Toaster.showShortToast(activity, activity.getString(R.string.cancel_collect));
                        videoModel.setCollectionStatus(0);
                        // The last logCollect argument is 1 for a request that succeeded and 0 for
                        // one that failed.
                        logCollect(pageState.lastVisiblePosition, 0, 1);
                    }
                }
            } else if (collectionVodModelResource.status == Status.ERROR) {
                pageState.showToast(activity, msg);
                if (!ListUtils.isValidIndex(pageState.lastVisiblePosition, pageState.videoList)) {
                    return;
                }
                ListRelaVideoModel videoModel = pageState.videoList.get(pageState.lastVisiblePosition);
                // On error the logged action is the one that was attempted, i.e. the opposite of
                // the unchanged local status: status 1 logs an uncollect (0), anything else logs a
                // collect (1).
                logCollect(pageState.lastVisiblePosition, videoModel.getCollectionStatus() == 1 ? 0 : 1, 0);
            }
        }
    };

    /**
     * Receives list pages requested by onLoadArticle and onRelaLoad; LOADING starts the loader,
     * and every other status stops it and calls hideLoadingDialog with 500.
     */
    private Observer<Resource<List<AutoVodItem>>> autoVodListObserver = new Observer<Resource<List<AutoVodItem>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<AutoVodItem>> listResource) {
            if (listResource.status == Status.LOADING) {
                activity.getAutoLoadUtil().startLoading();
            } else {
                activity.getAutoLoadUtil().finishLoading();
                activity.hideLoadingDialog(500);
            }
            if (listResource.status == Status.SUCCESS) {
                activity.hideNetErrorView();
                activity.getAutoLoadUtil().setCheckNetwork(false);
                // An empty or null page turns off load-more; the empty-data toast appears only
                // when the page is an empty, non-null list and the page list is also empty.
                if (listResource.data == null || listResource.data.size() == 0) {
                    activity.getAutoLoadUtil().setCanLoadMore(false);
                    if (listResource.data != null && listResource.data.isEmpty() && pageState.getVideoList().isEmpty()) {
                        Toaster.showShortToast(activity, activity.getString(R.string.page_empty_placeholder_data));
                    }
                } else {
                    List<AutoVideoItem> videoList = new ArrayList<>();
                    // 列表首项与返回首项相同时，以返回数据重置列表
                    if (pageState.videoList.size() > 1 && TextUtils.equals(pageState.videoList.get(0).getUuid(), listResource.data.get(0).getUuid())) {
                        // After the reset, tags holds only the first uuid, so the loop below
                        // appends the rest of the response. Example: list [X, Y, placeholder] and
                        // response [X, Z] become [X] with tags {X}, and the loop and append then
                        // give [X, Z, placeholder].
                        pageState.videoList.clear();
                        pageState.videoList.add(listResource.data.get(0).copy());
                        tags.clear();
                        tags.add(listResource.data.get(0).getUuid());
                    }
                    // tags removes duplicates across pages, so items already shown are not added
                    // again.
                    for (AutoVodItem autoVodItem : listResource.data) {
                        if (!tags.contains(autoVodItem.getUuid())) {
                            videoList.add(autoVodItem.copy());
                            tags.add(autoVodItem.getUuid());
                        }
                    }
                    // The raw response size is passed rather than the deduplicated count, so the
                    // end-of-list check is not triggered by duplicates alone; a false return
                    // (vertical content) also skips startFirstVideo.
                    if (!appendVideoList(videoList, listResource.data.size())) {
                        return;
                    }
                }
                // currentPosition -1 means nothing has started yet, so the first successful load
                // starts playback, even when the page itself was empty.
                if (pageState.autoVideoPlayUtil.currentPosition == -1) {
                    activity.startFirstVideo();
                }
            } else if (listResource.status == Status.ERROR) {
                // setCheckNetwork(true) is paired with setCheckNetwork(false) on success, and the
                // error message is shown both in the error view and as a toast.
                activity.getAutoLoadUtil().setCheckNetwork(true);
                activity.showNetErrorView(listResource.message);
                Toaster.showShortToast(activity, listResource.message);
            }
        }
    };

    /**
     * Builds the collect action log; the scene has the 1-based position in its third field, e.g.
     * position 2 gives "1,-1,3,-1,-1,-1", and from goes into the item code.
     */
    private void logCollect(int position, int isCollect, int from) {
        if (!ListUtils.isValidIndex(position, pageState.videoList)) {
            return;
        }
        ListRelaVideoModel videoModel = pageState.videoList.get(position);
        if (videoModel == null) {
            return;
        }
        String itemCode = LogFormatter.joinObjects2(videoModel.getUuid(), from);
        String scene = String.format("%s,%s,%s,%s,%s,%s",
                1,
                -1,
                position + 1,
                -1,
                -1,
                -1);
        //收藏
        String action = isCollect == 1 ? "vod_collect" : "c_vod_collect";
        LogManager.addDefaultActionLog(MddApplication.getApp(), "video_seq_play_page",
                action,
                itemCode,
                scene);
    }

    /**
     * Handles the results of onLikeClick, which stored the tapped position in
     * firstVisiblePosition; every non-LOADING status first calls cancelLike for that position.
     */
    private Observer<Resource<LikeVodResultModel>> likeObserver = new Observer<Resource<LikeVodResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<LikeVodResultModel> likeVodModelResource) {
            if (likeVodModelResource.status == Status.LOADING) {

            } else {
                pageState.cancelLike(pageState.firstVisiblePosition);
            }
            if (likeVodModelResource.status == Status.SUCCESS) {
                if (likeVodModelResource.data != null) {
                    // The activity's hashCode is sent as a string with the new like state, so
                    // receivers can tell which page sent the event.
                    StateEvent.post(likeVodModelResource.data.getVodUuid(), likeVodModelResource.data.isLikeStatus(),
                            likeVodModelResource.data.getLikeNum(), String.valueOf(activity.hashCode()));
                    // Only the first video whose uuid matches is updated, because of the return
                    // below; the log uses firstVisiblePosition, not the index of the match.
                    for (ListRelaVideoModel video : pageState.videoList) {
                        if (likeVodModelResource.data.getVodUuid().equals(video.getUuid())) {
                            video.setPostLikeStatus(likeVodModelResource.data.isLikeStatus() ? 1 : 0);
                            video.setLikeQty(likeVodModelResource.data.getLikeNum());
                            // The adapter row is refreshed here with the "like" payload only while
                            // isLoadingMore is set; updateLikeNum is called in both cases.
                            if (pageState.isLoadingMore) {
                                activity.notifyItemChanged(pageState.firstVisiblePosition, "like");
                            }
                            logLike(pageState.firstVisiblePosition, likeVodModelResource.data.isLikeStatus(), 1);
                            activity.updateLikeNum();
                            return;
                        }
                    }
                }
            } else if (likeVodModelResource.status == Status.ERROR) {
                // A failed request is logged as a like (isLike true) with from 0, and the activity
                // then resets the like display at that position.
                logLike(pageState.firstVisiblePosition, true, 0);
                activity.resetErrorLike(pageState.firstVisiblePosition);
            }
        }
    };

    /**
     * Writes the like action log; isLoadingMore selects both the page name (cmt_list_half_page or
     * video_seq_play_page) and the scene format (first field -1 or 6), and the 1-based position
     * and the item's metadata are included.
     */
    private void logLike(int position, boolean isLike, int from) {
        if (!ListUtils.isValidIndex(position, pageState.videoList)) {
            return;
        }
        ListRelaVideoModel videoModel = pageState.videoList.get(position);
        if (videoModel == null) {
            return;
        }
        String action = pageState.isLoadingMore ?
                (isLike ? "vod_like" : "c_vod_like") :
                (isLike ? "vod_like" : "c_vod_like");
        String itemCode = LogFormatter.joinObjects2(videoModel.getUuid(), from);
        String scene;
        if (pageState.isLoadingMore) {
            scene = LogFormatter.joinObjectsWithString(
                    -1,
                    -1,
                    position + 1,
                    -1,
                    -1,
                    -1,
                    videoModel.getMetaData());
        } else {
            scene = LogFormatter.joinObjects7(
                    6,
                    -1,
                    position + 1,
                    -1,
                    -1,
                    -1,
                    videoModel.getMetaData());
        }
        if (pageState.isLoadingMore) {
            LogManager.addDefaultActionLog(activity, "cmt_list_half_page", action, itemCode, scene);
        } else {
            LogManager.addDefaultActionLog(activity, "video_seq_play_page", action, itemCode, scene);
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
    }

    /**
     * Removes the one observer registered with observeForever, since it is not tied to the
     * activity lifecycle like the others, then syncs the player state.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        videoPlayViewModel.addPlayHistoryResults().removeObserver(addHistoryObserver);
        pageState.autoVideoPlayUtil.syncPlayState();
    }

    /**
     * Saves the position first, because the share callback runs later and reads pendingPosition to
     * find the item; the position must be a valid index, or List.get throws.
     */
    @Override
    public void onItemOpen(int position) {
        pageState.pendingPosition = position;
        ListRelaVideoModel model = pageState.videoList.get(position);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setInnerShareContentType(0);
        shareInfo.setInnerShareContentUuid(model.getUuid());
        shareInfo.setIcon(model.getShareImage());
        shareInfo.setSubTitle(model.getShareSubTitle());
        shareInfo.setDescription(model.getShareTitle());
        shareInfo.setTitle(model.getShareTitle());
        shareInfo.setName(model.getShareTitle());
        shareInfo.setShareURL(model.getShareUrl());
        shareInfo.setVideoShareTitle(model.getTitle());
        shareInfo.setMiniShareInfo(model.getMiniShareInfo());
        share(shareInfo);
    }

    /**
     * Result code 0 counts as success (toast, share count request, type 1 log), and codes 1 and 2
     * both count as failure (type 0); any other code is ignored. isTopShow decides whether
     * reportShareClick with selectedIndex or logShare with pendingPosition records it.
     */
    private void share(ShareInfo shareInfo) {
        ShareManager.getInstance().shareWithCallback(activity, shareInfo, new ShareManager.ShareCallback() {
            @Override
            public void onShareResult(@NonNull ShareResult result) {
                if (result.getResultCode() == 0) {
                    Toaster.showShortToast(activity, "分享成功");
                    ListRelaVideoModel model = pageState.videoList.get(pageState.pendingPosition);
                    videoPlayViewModel.setShareVodParam(new ShareVodParam(model.getUuid(), "0"));
                    if (activity.isTopShow()) {
                        //收集分享行为
                        //type 1 分享成功
                        pageState.reportShareClick(pageState.selectedIndex, result, 1);
                    } else {
                        logShare(pageState.pendingPosition, result, 1);
                    }
                } else if (result.getResultCode() == 1) {
                    if (activity.isTopShow()) {
                        //type 0 分享失败
                        pageState.reportShareClick(pageState.selectedIndex, result, 0);
                    } else {
                        logShare(pageState.pendingPosition, result, 0);
                    }
                } else if (result.getResultCode() == 2) {
                    if (activity.isTopShow()) {
                        //type 0 分享失败
                        pageState.reportShareClick(pageState.selectedIndex, result, 0);
                    } else {
                        logShare(pageState.pendingPosition, result, 0);
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        pageState.autoVideoPlayUtil.syncPlayState();
    }

    private void logShare(int position, ShareResult shareResult, int status) {
        // Only results with share platform type 0 are logged; all others return at once.
        if (shareResult.getSharePlatformType() != 0) {
            return;
        }
        if (!ListUtils.isValidIndex(position, pageState.videoList)) {
            return;
        }
        ListRelaVideoModel videoModel = pageState.videoList.get(position);
        if (videoModel == null) {
            return;
        }
        // The item code joins the video uuid, the platform prefix for the chosen share media and
        // the 1/0 status.
        String itemCode = LogFormatter.joinObjects3(videoModel.getUuid(),
                ShareManager.getPlatformPrefix(shareResult.getmSHARE_media()),
                status);
        String scene = LogFormatter.joinObjects7(
                6,
                -1,
                position + 1,
                -1,
                -1,
                -1,
                videoModel.getMetaData());
        LogManager.addDefaultActionLog(activity, "video_seq_play_page", "vod_share", itemCode, scene);
    }

    /**
     * Appends one item and passes the current page size as the size, so the "size < page" test in
     * appendVideoList fails and load-more stays on.
     */
    @Override
    public void onItemBind(final AutoVideoItem videoEntity) {
        List<AutoVideoItem> videoList = new ArrayList<>();
        videoList.add(videoEntity);
        if (!appendVideoList(videoList, pageState.getCurrentPage())) {
            return;
        }
        // The uuid is recorded in tags only after a successful append, so an item rejected as
        // vertical is not marked as seen.
        tags.add(videoEntity.getUuid());
        if (pageState.autoVideoPlayUtil.currentPosition == -1) {
            activity.startFirstVideo();
        }
    }

    /**
     * Progress ticks feed the throttled history save; a saved resume time is applied once when it
     * lies strictly between 0 and the duration, then set to -1 so it is not applied again.
     */
    @Override
    public void onScrollChanged(int current, int dur) {
        super.onScrollChanged(current, dur);
        addPlayHistory(current, dur, false);
        if (activity.historyVodPlayTime > 0 && activity.historyVodPlayTime < dur) {
            //跳转到之前的位置
            pageState.autoVideoPlayUtil.getPlayerView(activity).seekTo(activity.historyVodPlayTime);
            activity.historyVodPlayTime = -1;
        }
    }

    /**
     * 添加历史播放
     */
    private void addPlayHistory(int time, int dur, boolean forceCall) {
        // Requires a logged-in user and a time of at least 5; non-forced calls are also limited to
        // one per 5000 ms of wall-clock time, e.g. calls at 0 ms and 3000 ms send only the first.
        if (UserSession.isLoggedIn() == false) {
            return;//用户未登录不存观看历史
        }
        long t = System.currentTimeMillis();
        if (time < 5) {
            return;
        }
        if (!forceCall) {
            // 非强制时最多每5秒上报一次
            if (t - lastHistoryTime < 5 * 1000) {
                return;
            }
        }
        Logger.log(pageState.tag, "addPlayHistroy:" + time);
        // The timestamp is updated before the index check, so a call that fails the check still
        // uses up the 5-second window.
        lastHistoryTime = t;

        // Uses historyPosition rather than currentPosition to choose which item's history is
        // saved.
        int index = pageState.autoVideoPlayUtil.historyPosition;
        if (!ListUtils.isValidIndex(index, pageState.videoList)) {
            return;
        }
        ListRelaVideoModel videoEntity = pageState.videoList.get(index);
        if (videoEntity == null) {
            return;
        }
        AddPlayHistoryParam addPlayHistoryParam = new AddPlayHistoryParam();
        addPlayHistoryParam.setDuration(dur);
        addPlayHistoryParam.setTime(time);
        addPlayHistoryParam.setSactionUuid(videoEntity.getSactionUuid());
        addPlayHistoryParam.setVodUuid(videoEntity.getUuid());
        videoPlayViewModel.addPlayHistory(addPlayHistoryParam);
    }

    /**
     * 获取弹幕列表 默认
     */
    @Override
    public void onPageScroll(int start, int rows) {
        // Requests a page of danmu rows (start, rows) for the item at currentPosition; the result
        // arrives in danmuListObserver.
        int index = pageState.autoVideoPlayUtil.currentPosition;
        if (!ListUtils.isValidIndex(index, pageState.videoList)) {
            return;
        }
        ListRelaVideoModel videoEntity = pageState.videoList.get(index);
        if (videoEntity == null) {
            return;
        }
        DanmuListParam danmuListParam = new DanmuListParam();
        danmuListParam.setVodUuid(videoEntity.getUuid());
        danmuListParam.setSactionUuid(videoEntity.getSactionUuid());
        danmuListParam.setStartRow(start);
        danmuListParam.setRows(rows);
        videoViewViewModel.getDanmuListParam(danmuListParam);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Saves history with forceCall set, so the 5-second limit is skipped, but only when both
        // the duration and the current time are positive.
        if (pageState.autoVideoPlayUtil.getDuration() <= 0) {
            return;
        }
        if (pageState.autoVideoPlayUtil.getCurrentTime() <= 0) {
            return;
        }
        addPlayHistory(pageState.autoVideoPlayUtil.getCurrentTime(), pageState.autoVideoPlayUtil.getDuration(), true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unlike the other lifecycle callbacks, this one checks pageState and its player helper
        // for null before syncing.
        if (pageState != null) {
            if (pageState.autoVideoPlayUtil != null) {
                pageState.autoVideoPlayUtil.syncPlayState();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After syncing, reports playback of the current item with a 1-based position and its
        // metadata.
        pageState.autoVideoPlayUtil.syncPlayState();
        int index = pageState.autoVideoPlayUtil.currentPosition;
        if (!ListUtils.isValidIndex(index, pageState.videoList)) {
            return;
        }
        ListRelaVideoModel videoEntity = pageState.videoList.get(index);
        if (videoEntity == null) {
            return;
        }
        pageState.autoVideoPlayUtil.reportPlay(videoEntity.getUuid(), index + 1, videoEntity.getMetaData());
    }

    @Override
    public void onRetry() {
        // Forces a history save with the player's current time and duration; addPlayHistory still
        // skips it when the user is logged out or the time is below 5.
        addPlayHistory(pageState.autoVideoPlayUtil.getCurrentTime(), pageState.autoVideoPlayUtil.getDuration(), true);
    }

    @Override
    public void onCommentClick(int position, String uuid, AutoVideoItem item) {
        // Only uuid is used; the comment list is loaded with video_seq_play_page as its log page.
        activity.commentFragment.setLogPage("video_seq_play_page");
        activity.commentFragment.loadVodComment(uuid);
    }

    @Override
    public void onLikeClick(int position, AutoVideoItem item) {
        Logger.log("连续播放页面点赞", "clickItemLike:" + position);
        // firstVisiblePosition tells likeObserver which item the result belongs to; unlike
        // onCollectClick, no login check is made here.
        pageState.firstVisiblePosition = position;
        videoPlayViewModel.setLikeVodParam(new LikeVodParam(pageState.videoList.get(position).getUuid()));
    }

    @Override
    public void onCollectClick(int position) {
        // Logged-out users are sent to the login screen and no request is made.
        if (!UserSession.isLoggedIn()) {
            activity.toLoginActivity();
            return;
        }
        // lastVisiblePosition is what collectObserver later reads to find and update this item.
        pageState.lastVisiblePosition = position;
        Logger.log(pageState.tag, "收藏:" + pageState.lastVisiblePosition);
        ListRelaVideoModel videoModel = pageState.videoList.get(position);
        CollectVodParam collectVodParam = new CollectVodParam();
        collectVodParam.setUuid(videoModel.getUuid());
        videoPlayViewModel.collectVod(collectVodParam);
    }

    @Override
    public void onItemSelected(int selectedIndex) {
        // The item is checked before the throttle, so an invalid position does not start the
        // 5-second window.
        int index = pageState.autoVideoPlayUtil.currentPosition;
        if (!ListUtils.isValidIndex(index, pageState.videoList)) {
            return;
        }
        ListRelaVideoModel videoEntity = pageState.videoList.get(index);
        if (videoEntity == null) {
            return;
        }
        if (!ClickThrottle.check(DANMU_BY_TIMES_KEY, 5 * 1000)) {
            return;
        }
        // Sets the loading flag that danmuVodObserver clears; selectedIndex is sent as the times
        // value of the request.
        pageState.autoVideoPlayUtil.getPlayerView(activity).setLoadingDanmu(true);
        GetDanmuInScreenParam danmuInScreenParam = new GetDanmuInScreenParam();
        danmuInScreenParam.setTimes(selectedIndex);
        danmuInScreenParam.setVodUuid(videoEntity.getUuid());
        danmuInScreenParam.setSactionUuid(videoEntity.getSactionUuid());
        videoViewViewModel.setDanmuVodParam(danmuInScreenParam);
    }

    @Override
    public void onVideoAddClick(String uuid) {
        // Skips empty uuids and the list's first item; with an empty list first is null, and
        // TextUtils.equals(null, uuid) is false for a non-empty uuid.
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        String first = ListUtils.isValidIndex(0, pageState.videoList) ? pageState.videoList.get(0).getUuid() : null;
        if (TextUtils.equals(first, uuid)) {
            return;
        }
        videoPlayViewModel.addPlayNum(new VodPlayNumParam(uuid, firstPlayNumPending ? 1 : 0));
        firstPlayNumPending = false;
    }

    @Override
    public void bind(NewAutoPlayActivity activity, AutoPlayPresenter2 pageState) {
        // Fields must be set before the observers below are registered, because the observers
        // dereference activity and pageState.
        this.pageState = pageState;
        this.activity = activity;
        videoViewViewModel = ViewModelProviders.of(activity).get(VideoViewViewModel.class);
        videoPlayViewModel = ViewModelProviders.of(activity).get(VideoPlayViewModel.class);
        // These observers use the activity as lifecycle owner, so they receive updates only while
        // it is active.
        videoPlayViewModel.autoVideoVodListResult().observe(activity, autoVodListObserver);
        videoPlayViewModel.getLikeVodresults().observe(activity, likeObserver);
        videoPlayViewModel.collectVodResult().observe(activity, collectObserver);
        videoPlayViewModel.vodPlayNumResult().observe(activity, vodPlayNumObserver);
        // Unlike the other observers, this one is not tied to the activity's lifecycle, so it also
        // receives results while the activity is stopped. onDestroy removes it.
        videoPlayViewModel.addPlayHistoryResults().observeForever(addHistoryObserver);
        videoViewViewModel.getDanmuVodResults().observe(activity, danmuVodObserver);
        videoViewViewModel.getDanmuListResults().observe(activity, danmuListObserver);
        pageState.autoVideoPlayUtil.regesterEventBus = true;
    }

    @Override
    public void onLoadArticle(String infRaUuid) {
        // Starts a fresh load with offset 0 and records page 0 in the loader; the result goes to
        // autoVodListObserver.
        videoPlayViewModel.autoVideoVodList(new AutoVodParam(infRaUuid, pageState.getCurrentPage(), 0));
        activity.getAutoLoadUtil().recordPage(0);
    }

    @Override
    public void onRelaLoad(int position) {
        // Loads the next related page using the activity's content uuid and the page state's
        // offset; position is not used.
        videoPlayViewModel.autoVideoVodList(new AutoVodParam(activity.videoContentUuid, pageState.getCurrentPage(), pageState.getOffset()));
    }

    /**
     * 追加列表
     */
    private boolean appendVideoList(List<AutoVideoItem> videoList, int size) {
        // Keeps the placeholder as the last element: it is removed (the first occurrence), the new
        // items are appended, and it is added back only on the non-vertical path.
        pageState.getVideoList().remove(pageState.placeholderItem);
        pageState.getVideoList().addAll(videoList);
        // On vertical content the method returns false with the placeholder removed and no adapter
        // refresh, after setting isInitialized to true.
        boolean isVertical = activity.isVerticalVideo(pageState.getVideoList());
        if (isVertical) {
            pageState.isInitialized = isVertical;
            return false;
        }
        // A response smaller than the page size means the end was reached, e.g. page size 10 and
        // size 7 turn load-more off, while size 10 keeps it on.
        if (size < pageState.getCurrentPage()) {//已经加载到底
            activity.getAutoLoadUtil().setCanLoadMore(false);
        } else {
            activity.getAutoLoadUtil().setCanLoadMore(true);
        }
        pageState.getVideoList().add(pageState.placeholderItem);
        activity.notifyDataSetChanged();
        return true;
    }
}
