/*
 * Presenter for the continuous-play video screen: it sends requests through two activity-scoped
 * view models and turns their results into list, toast, barrage and event-log updates on the
 * activity. The shared list, indices and player helper live in the AutoPlayPresenter2 object
 * handed over in bindView, which must run before any other callback because every field starts out
 * null. Click handlers record an index in that shared object, such as firstVisible, lastVisible or
 * endIndex, and the matching observer reads it back when the response arrives. Lifecycle callbacks
 * report play state and save watch history, which is throttled unless a save is forced.
 */
package app.autoplay;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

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

import app.event.ToggleModeEvent;
import app.event.TaskStateEvent;

import app.network.Resource;

import app.util5.ClickThrottle;
import app.util5.NumberUtils2;

import com.veldato.maiduidui.log.LogManager;

import app.common.DebugLog2;
import app.common.ShareManager;

import app.common.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("rawtypes")
public class AutoPlayPresenter3 extends AutoPlayBasePresenter {

    /**
     * Shared state with the activity: the video list, the index fields the click handlers set and
     * the observers read, and the player helper videoPlayUtil.
     */
    private AutoPlayPresenter2 data;
    private VideoPlayViewModel playViewModel;
    private VideoViewViewModel videoViewModel;
    private PostViewModel postViewModel;

    /**
     * True until the first play-count request is sent, so only that request carries 1 as its
     * second argument and later ones carry 0.
     */
    private boolean firstPlay = true;

    /**
     * Throttle key for ClickThrottle, so screen barrage requests made through this key happen at
     * most once per 5000 ms window.
     */
    private static final String DANMU_REQUEST_KEY = "auto_vod_getDanmuByTimes";

    private NewAutoPlayActivity activity;

    /**
     * Receives the paged barrage list requested in onProgress. On SUCCESS it passes the data to
     * the player view, and errors are ignored.
     */
    private Observer danmuListObserver = new Observer<Resource<List<DanmuModel>>>() {
        @SuppressWarnings("rawtypes")
        @Override
        public void onChanged(@Nullable Resource<List<DanmuModel>> listResource) {
            String message = listResource.message;
            switch (listResource.status) {
                case SUCCESS:
                    data.videoPlayUtil.getOrCreateVideoView(activity).setDanmuList(listResource.data);
                    break;
                case ERROR:
                    break;
            }
        }
    };

    /**
     * Receives the time-bucketed barrage requested in onVideoChanged. The loading flag set there
     * is cleared on both SUCCESS and ERROR, before any early return.
     */
    private Observer danmuContainerObserver = new Observer<Resource<List<DanmuContainerModel>>>() {

        @Override
        public void onChanged(@Nullable Resource<List<DanmuContainerModel>> listResource) {
            String message = listResource.message;
            switch (listResource.status) {
                case SUCCESS:
                    //显示弹幕
                    data.videoPlayUtil.getOrCreateVideoView(activity).setLoadingDanmu(false);
                    if (listResource.data == null) {
                        return;
                    }
                    // The batch is checked against the item that is current now, since the video
                    // may have changed while the request was in flight.
                    ListRelaVideoModel video = data.getCurrentItem();
                    if (video == null) {
                        return;
                    }
                    // Keys are the bucket times as strings. If two containers share a time, the
                    // later one replaces the earlier, because put overwrites.
                    Map<String, List<DanmuModel>> temp = new HashMap<>();
                    for (int i = 0; i < listResource.data.size(); i++) {
                        DanmuContainerModel danmu = listResource.data.get(i);
                        if (danmu == null) {
                            continue;
                        }
                        // Only the first barrage of each container is compared. A container with
                        // an empty list skips the check and is still stored under its time.
                        boolean valid = NumberUtils2.isValidIndex(0, danmu.getBarrageList());
                        if (valid && !TextUtils.equals(danmu.getBarrageList().get(0).getVodUuid(),
                                video.getUuid())) {
                            //防止弹幕和当前推荐项目不相符合
                            DebugLog2.printToConsole(data.TAG, "弹幕不同步:" + video.getTitle());
                            // A single mismatching container drops the whole batch, so
                            // setDanmuListMap is not called and the view keeps its previous map.
                            return;
                        }
                        temp.put(String.valueOf(danmu.getTimes()), danmu.getBarrageList());
                    }
                    data.videoPlayUtil.getOrCreateVideoView(activity).setDanmuListMap(temp);
                    break;
                case ERROR:
                    data.videoPlayUtil.getOrCreateVideoView(activity).setLoadingDanmu(false);
                    break;
            }
        }
    };


    /**
     * The play-count result is not acted on in any state.
     */
    private Observer<Resource<NoneModel>> vodPlayNumObserver = new Observer<Resource<NoneModel>>() {
        @Override
        public void onChanged(
                @Nullable Resource<NoneModel> responseBeans) {
            switch (responseBeans.status) {
                case LOADING:
                    break;
                case SUCCESS:
                    break;
                case ERROR:
                    break;
            }
        }
    };

    /**
     * Registered with observeForever in bindView, so it gets results even when the activity is not
     * started. It is removed in onDestroy, and it only logs successful history saves.
     */
    private Observer<Resource<NoneModel>> addHistoryObserver
            = new Observer<Resource<NoneModel>>() {
        @Override
        public void onChanged(@Nullable Resource<NoneModel> noneResource) {
            if (noneResource.status == Status.SUCCESS) {
                DebugLog2.printToConsole(data.TAG, "添加历史记录成功");
            }
        }
    };


    /**
     * Handles the collect toggle sent by onCollectClick and reads the target row from
     * data.lastVisible, which that click set. The index is checked before the null result, so an
     * out-of-range index returns even when data is present.
     */
    private Observer collectObserver = new Observer<Resource<CollectionVodModel>>() {
        @Override
        public void onChanged(@Nullable Resource<CollectionVodModel> likeVodResultModelResource) {
            String msg = likeVodResultModelResource.message;
            switch (likeVodResultModelResource.status) {
                case LOADING:
                    break;
                case SUCCESS:
                    CollectionVodModel resultModel = likeVodResultModelResource.data;
                    boolean validIndex = NumberUtils2.isValidIndex(data.lastVisible,
                            data.videoList);
                    if (!validIndex) {
                        return;
                    }
                    AutoVideoItem model = data.videoList.get(data.lastVisible);
                    if (resultModel == null) {
                        return;
                    }
                    ToggleModeEvent.postHide();
                    // The server's isCollection value, not the local one, decides the new status.
                    // For example, a reply of 1 sets status 1, shows the success toast and logs
                    // the collect event with type 1.
                    if (resultModel.getIsCollection() == 1) {
                        ToastUtils.showShortMessage(activity,
                                activity.getString(R.string.collect_success));
                        model.setCollectionStatus(1);
                        trackCollect(data.lastVisible, 1, 1);
                    } else {
                        ToastUtils.showShortMessage(activity, activity.getString(R.string.cancel_collect));
                        model.setCollectionStatus(0);
                        trackCollect(data.lastVisible, 0, 1);
                    }
                    break;
                case ERROR:
                    data.showToast(activity, msg);
                    validIndex = NumberUtils2.isValidIndex(data.lastVisible,
                            data.videoList);
                    if (!validIndex) {
                        return;
                    }
                    model = data.videoList.get(data.lastVisible);
                    // On failure the status that was being attempted, the opposite of the current
                    // one, is logged with type 0. For example, a row whose status is 1 logs status
                    // 0, which gives the cancel event id.
                    int status = model.getCollectionStatus() == 1 ? 0 : 1;
                    trackCollect(data.lastVisible, status, 0);
                    break;
            }
        }
    };

    /**
     * Handles pages of related videos from onLoadArticle and onLoadRelated. Any state other than
     * LOADING stops the loading indicator and hides the dialog, before the switch handles the
     * result.
     */
    private Observer autoVodListObserver = new Observer<Resource<List<AutoVodItem>>>() {

        @Override
        public void onChanged(
                @Nullable Resource<List<AutoVodItem>> autoVideoModelListResource) {

            if (autoVideoModelListResource.status == Status.LOADING) {
                activity.getAutoLoadUtil().startLoading();
            } else {
                activity.getAutoLoadUtil().finishLoading();
                activity.hideLoadingDialog(500);
            }
            switch (autoVideoModelListResource.status) {
                case LOADING:
                    break;
                case SUCCESS:
                    activity.hideNetErrorView();
                    activity.getAutoLoadUtil().setCheckNetwork(false);
                    // A null or empty page turns off load-more. The empty-data toast appears only
                    // when the page is non-null and empty and nothing is listed yet.
                    if (autoVideoModelListResource.data == null
                            || autoVideoModelListResource.data.size() == 0) {
                        activity.getAutoLoadUtil().setCanLoadMore(false);

                        if (autoVideoModelListResource.data != null &&
                                autoVideoModelListResource.data.isEmpty() &&
                                data.getVideoList().isEmpty()) {
                            ToastUtils.showShortMessage(activity,
                                    activity.getString(R.string.page_empty_placeholder_data));
                        }
                    } else {
                        List<AutoVideoItem> relaModels = new ArrayList<>();
                        // When the list already holds more than one item and the new page starts
                        // with the same uuid, the list is cut down to a copy of the new first item
                        // before the page is merged.
                        if (data.videoList.size() > 1
                                && TextUtils.equals(data.videoList.get(0).getUuid(),
                                autoVideoModelListResource.data.get(0).getUuid())) {
                            //只保留新的第一项
                            data.videoList.clear();
                            data.videoList.add(autoVideoModelListResource.data.get(0).copy());
                        }
                        // Uuids already in logTags are skipped, so a video is appended at most
                        // once over all pages. Each kept uuid is recorded before appendVods runs.
                        for (AutoVodItem item : autoVideoModelListResource.data) {
                            if (!logTags.contains(item.getUuid())) {
                                relaModels.add(item.copy());
                                logTags.add(item.getUuid());
                            }
                        }
                        // The raw page size is passed on, not the de-duplicated count, so a page
                        // made only of duplicates can still leave load-more enabled.
                        boolean result =
                                appendVods(relaModels, autoVideoModelListResource.data.size());
                        if (!result) {
                            // A false result, where appendVods found a vertical list, returns here
                            // and skips the first-video start below.
                            return;
                        }
                    }

                    // A playingIndex of -1 means nothing has played yet, so the first successful
                    // page starts playback.
                    if (data.videoPlayUtil.playingIndex == -1) {
                        activity.startFirstVideo();
                    }

                    break;
                case ERROR:
                    activity.getAutoLoadUtil().setCheckNetwork(true);
                    activity.showNetErrorView(autoVideoModelListResource.message);
                    ToastUtils
                            .showShortMessage(activity, autoVideoModelListResource.message);
                    break;
            }
        }
    };
    /**
     * Handles like toggles from onLikeClick and works on data.firstVisible, which that click set.
     * Every settled result, success or error, first calls data.cancelLike on that position.
     */
    private Observer likeObserver = new Observer<Resource<LikeVodResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<LikeVodResultModel> likeVodResultModelResource) {
            if (likeVodResultModelResource.status != Status.LOADING) {
                data.cancelLike(data.firstVisible);
            }
            switch (likeVodResultModelResource.status) {
                case LOADING:
                    break;
                case SUCCESS:
                    if (likeVodResultModelResource.data != null) {
                        // Broadcasts the new like state tagged with this activity's hash code as a
                        // string, so the event can be matched to the screen that sent it.
                        TaskStateEvent.post(likeVodResultModelResource.data.getVodUuid(),
                                likeVodResultModelResource.data.isLikeStatus(),
                                likeVodResultModelResource.data.getLikeNum(),
                                String.valueOf(activity.hashCode()));

                        // Only the first item with a matching uuid is updated, because the loop
                        // breaks after it. The row is redrawn through notifyItemChanged only while
                        // data.isLoadingMore is true.
                        for (AutoVideoItem model : data.videoList) {
                            if (likeVodResultModelResource.data.getVodUuid().equals(model.getUuid())) {
                                model.setPostLikeStatus(
                                        likeVodResultModelResource.data.isLikeStatus() ? 1 : 0);
                                model.setLikeQty(likeVodResultModelResource.data.getLikeNum());
                                if (data.isLoadingMore) {
                                    activity.notifyItemChanged(data.firstVisible, "like");
                                }
                                trackLike(data.firstVisible,
                                        likeVodResultModelResource.data.isLikeStatus(), 1);
                                activity.updateLikeNum();
                                break;
                            }
                        }
                    }
                    break;
                case ERROR:
                    trackLike(data.firstVisible, true, 0);
                    activity.resetErrorLike(data.firstVisible);
                    break;
            }
        }
    };

    /**
     * Wall-clock time in milliseconds of the last accepted history report. Zero lets the first
     * report through.
     */
    private long lastHistoryTime = 0;

    /**
     * Sends a watch-history record for the item at videoPlayUtil.currentIndex. It needs a
     * logged-in user and at least 5 of progress, and a non-immediate call is dropped if one was
     * accepted under 5000 ms earlier. For example, a report at 9000 ms followed by one at 12000 ms
     * is dropped, since 3000 is below 5000.
     */
    private void addPlayHistory(int time, int duration, boolean immediate) {
        boolean login = UserSession.isLoggedIn();
        if (!login) {
            return;
        }
        long now = System.currentTimeMillis();
        if (time < 5) {
            //播放时间不足则不自动上报历史记录
            return;
        }
        if (!immediate && now - lastHistoryTime < 5 * 1000) {
            //5秒内上报频繁，不必要
            return;
        }
        DebugLog2.printToConsole(data.TAG, "addPlayHistroy:" + time);
        // The timestamp is stored before the index and null checks, so a report that then finds no
        // valid item still starts a new throttle window.
        lastHistoryTime = now;
        boolean bln =
                NumberUtils2.isValidIndex(data.videoPlayUtil.currentIndex, data.videoList);
        if (!bln) {
            return;
        }
        ListRelaVideoModel video = data.videoList.get(data.videoPlayUtil.currentIndex);
        if (video == null) {
            return;
        }
        AddPlayHistoryParam addPlayHistoryParam = new AddPlayHistoryParam();
        addPlayHistoryParam.setDuration(duration);
        addPlayHistoryParam.setTime(time);
        addPlayHistoryParam.setSactionUuid(video.getSactionUuid());
        addPlayHistoryParam.setVodUuid(video.getUuid());
        playViewModel.addPlayHistory(addPlayHistoryParam);
    }

    /**
     * Logs a collect event for the row at index. Status 1 picks the collect id and anything else
     * the cancel id, type is 1 for a server success and 0 for a failure, and paramSeven carries
     * the 1-based position, so index 2 becomes 3.
     */
    private void trackCollect(int index, int status, int type) {
        boolean bln =
                NumberUtils2.isValidIndex(index,
                        data.videoList);
        if (!bln) {
            return;
        }
        AutoVideoItem video = data.videoList.get(index);
        if (video == null) {
            return;
        }
        String paramSix = LogFormatter.joinObjects2(video.getUuid(), type);
        String paramSeven = String.format("%s,%s,%s,%s,%s,%s", 1, -1, index + 1, -1, -1, -1);
        String eventId = status == 1 ? "vod_collect" : "c_vod_collect";
        LogManager.logEvent(MddApplication.getApp(),
                "video_seq_play_page",
                eventId, paramSix, paramSeven);
    }

    /**
     * Logs a like event. Both branches of the inner conditional give status, so the event id
     * depends only on status. data.isLoadingMore picks the page id and the first field of
     * paramSeven: -1 with cmt_list_half_page, or 6 with video_seq_play_page.
     */
    private void trackLike(int index, boolean status, int type) {
        boolean bln =
                NumberUtils2.isValidIndex(index,
                        data.videoList);
        if (!bln) {
            return;
        }
        AutoVideoItem video = data.videoList.get(index);
        if (video == null) {
            return;
        }
        String eventId =
                (data.isLoadingMore ? status : status) ?
                        "vod_like" : "c_vod_like";
        String paramSix = LogFormatter.joinObjects2(video.getUuid(), type);
        String paramSeven;
        if (data.isLoadingMore) {
            paramSeven = LogFormatter.joinObjects7(-1, -1, index + 1, -1, -1,
                    -1, video.getMetaData());
        } else {
            paramSeven = LogFormatter.joinObjects7(6, -1, index + 1, -1, -1,
                    -1, video.getMetaData());
        }
        String pageId = data.isLoadingMore ?
                "cmt_list_half_page" : "video_seq_play_page";
        LogManager.logEvent(activity, pageId, eventId, paramSix, paramSeven);
    }

    /**
     * Logs a share only when the platform type is 0. The platform prefix and the success type go
     * into paramSix, and the 1-based position goes into paramSeven.
     */
    private void trackShare(int index, ShareResult result, int type) {
        if (result.getSharePlatformType() != 0) {
            return;
        }
        boolean bln =
                NumberUtils2.isValidIndex(index,
                        data.videoList);
        if (!bln) {
            return;
        }
        AutoVideoItem video = data.videoList.get(index);
        if (video == null) {
            return;
        }
        String eventId = "vod_share";
        String paramSix = LogFormatter.joinObjects3(video.getUuid(),
                ShareManager.getPlatformPrefix(result.getmSHARE_media()), type);
        String paramSeven = LogFormatter.joinObjects7(6, -1, index + 1, -1, -1,
                -1, video.getMetaData());
        LogManager.logEvent(activity, "video_seq_play_page", eventId, paramSix, paramSeven);
    }

    /**
     * Merges new items into the shared list and decides on load-more. When the activity reports a
     * vertical list, it sets hasLoaded and returns false without putting data.currentItem back or
     * notifying the adapter.
     */
    private boolean appendVods(List<AutoVideoItem> itemList, int fetchSize) {
        //移除尾部项，追加新数据后再放回末尾
        data.getVideoList().remove(data.currentItem);
        data.getVideoList().addAll(itemList);
        boolean vertical = activity.isVerticalVideo(data.getVideoList());
        if (vertical) {
            data.hasLoaded = vertical;
            return false;
        }
        // data.getCurrentPage() serves as the full-page size here. For example, a fetch of 8
        // against 10 turns load-more off, while 10 or more turns it on.
        if (fetchSize < data.getCurrentPage()) {
            //返回数量少于一页，禁用上拉加载
            activity.getAutoLoadUtil().setCanLoadMore(false);
        } else {
            activity.getAutoLoadUtil().setCanLoadMore(true);
        }
        data.getVideoList().add(data.currentItem);
        activity.notifyDataSetChanged();
        return true;
    }

    /**
     * Retry saves history at once, bypassing the 5-second throttle, but only when the player
     * reports a positive duration and a positive progress.
     */
    @Override
    public void onRetry() {
        super.onRetry();
        int duration = data.videoPlayUtil.getDuration();
        if (duration <= 0) {
            return;
        }
        int time = data.videoPlayUtil.getProgress();
        if (time <= 0) {
            return;
        }
        addPlayHistory(time, duration, true);
    }

    /**
     * Forces a history save, with no positivity checks beyond addPlayHistory's own login and
     * 5-unit minimum.
     */
    public void savePlayHistory() {
        addPlayHistory(data.videoPlayUtil.getProgress(), data.videoPlayUtil.getDuration(), true);
    }

    /**
     * Progress ticks feed the throttled history report. A pending resume position is used once,
     * when it lies strictly between 0 and the duration, and is then reset to -1 so it is not
     * applied again.
     */
    @Override
    public void onScroll(int progress, int duration) {
        super.onScroll(progress, duration);
        addPlayHistory(progress, duration, false);

        if (activity.historyVodPlayTime > 0
                && activity.historyVodPlayTime < duration) {
            data.videoPlayUtil.getOrCreateVideoView(activity).seekToSecond(
                    activity.historyVodPlayTime);
            activity.historyVodPlayTime = -1;
        }

    }

    /**
     * Opens the share sheet for the row at endIndex. The index is stored in data first because the
     * asynchronous callback reads data.endIndex, not the argument.
     */
    @Override
    public void onItemClick(int endIndex) {
        data.endIndex = endIndex;
        AutoVideoItem model = data.videoList.get(endIndex);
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

        ShareManager.getInstance().shareWithCallback(activity, shareInfo, new ShareManager.ShareCallback() {
            @Override
            public void onShareResult(@NonNull ShareResult result) {
                int resultCode = result.getResultCode();

                // Result code 0 is treated as success: it toasts, sends the share request and logs
                // with type 1. Codes 1 and 2 log with type 0, and any other code does nothing.
                // When the top view shows, logging goes through data at data.startIndex instead.
                switch (resultCode) {
                    case 0:
                        ToastUtils.showShortMessage(activity, "分享成功");
                        AutoVideoItem model = data.videoList.get(data.endIndex);
                        playViewModel.setShareVodParam(new ShareVodParam(model.getUuid(), "0"));
                        if (activity.isTopShow()) {
                            data.trackShare(data.startIndex, result, 1);
                        } else {
                            trackShare(data.endIndex, result, 1);
                        }
                        break;
                    case 1:
                        if (activity.isTopShow()) {
                            data.trackShare(data.startIndex, result, 0);
                        } else {
                            trackShare(data.endIndex, result, 0);
                        }
                        break;
                    case 2:
                        if (activity.isTopShow()) {
                            data.trackShare(data.startIndex, result, 0);
                        } else {
                            trackShare(data.endIndex, result, 0);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Asks for the screen barrage around the new progress position for the playing item. The
     * view's loading flag is set before the request, and danmuContainerObserver clears it.
     */
    @Override
    public void onVideoChanged(int progress) {
        boolean bln = NumberUtils2.isValidIndex(data.videoPlayUtil.playingIndex,
                data.videoList);
        if (!bln) {
            return;
        }
        AutoVideoItem item = data.videoList.get(data.videoPlayUtil.playingIndex);
        if (item == null) {
            return;
        }
        //5秒内只请求一次
        boolean actionAllowed = ClickThrottle.isActionAllowed(DANMU_REQUEST_KEY,
                5000L);
        if (!actionAllowed) {
            return;
        }
        data.videoPlayUtil.getOrCreateVideoView(activity).setLoadingDanmu(true);
        GetDanmuInScreenParam param = new GetDanmuInScreenParam();
        param.setTimes(progress);
        param.setVodUuid(item.getUuid());
        param.setSactionUuid(item.getSactionUuid());
        videoViewModel.setDanmuVodParam(param);
    }

    /**
     * Requests one page of the playing item's barrage list: count rows starting at row curSize.
     * The result reaches danmuListObserver.
     */
    @Override
    public void onProgress(int curSize, int count) {
        boolean bln = NumberUtils2.isValidIndex(data.videoPlayUtil.playingIndex,
                data.videoList);
        if (!bln) {
            return;
        }
        AutoVideoItem item = data.videoList.get(data.videoPlayUtil.playingIndex);
        if (item == null) {
            return;
        }
        DanmuListParam param = new DanmuListParam();
        param.setVodUuid(item.getUuid());
        param.setSactionUuid(item.getSactionUuid());
        param.setStartRow(curSize);
        param.setRows(count);
        videoViewModel.getDanmuListParam(param);
    }

    /**
     * onStop checks data and the player for null before reporting, while onPause, onStart and
     * onResume report play without that check.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (data != null && data.videoPlayUtil != null) {
            data.videoPlayUtil.reportVodPlay();
        }
    }

    /**
     * Stores the position in data.firstVisible before the request, because likeObserver and its
     * logging read the target row from there.
     */
    @Override
    public void onLikeClick(int likePosition, AutoVideoItem item) {
        DebugLog2.printToConsole("连续播放页面点赞", "clickItemLike:" + likePosition);
        data.firstVisible = likePosition;
        playViewModel.setLikeVodParam(new LikeVodParam(data.videoList.get(likePosition).getUuid()));
    }

    /**
     * The log page is set before loading, so events from the comment fragment are attributed to
     * the continuous-play page.
     */
    @Override
    public void onCommentClick(int position, String uuid, AutoVideoItem item) {
        activity.commentFragment.setLogPage("video_seq_play_page");
        activity. commentFragment.loadVodComment(uuid);
    }

    /**
     * Loads the first batch for uuid with a loaded count of 0 and records page 0 with the load
     * helper.
     */
    @Override
    public void onLoadArticle(String uuid) {
        playViewModel.autoVideoVodList(
                new AutoVodParam(uuid, data.getCurrentPage(), 0));
        activity.getAutoLoadUtil().recordPage(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        data.videoPlayUtil.reportVodPlay();
    }

    /**
     * Puts a single item into the list through appendVods. Passing data.getCurrentPage() as the
     * fetch size keeps load-more on, and the uuid goes into logTags only after a successful append
     * so later pages skip it.
     */
    @Override
    public void onShare(AutoVideoItem item) {
        List<AutoVideoItem> itemList = new ArrayList<>();
        itemList.add(item);
        boolean appended = appendVods(itemList, data.getCurrentPage());
        if (!appended) {
            return;
        }
        logTags.add(item.getUuid());
        if (data.videoPlayUtil.playingIndex == -1) {
            activity.startFirstVideo();
        }
    }

    /**
     * Counts a play for uuid. Empty uuids and the uuid of the list's first item are skipped, so
     * only the first request sent marks itself as the first play.
     */
    @Override
    public void onAddVideoClick(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        if (TextUtils.equals(NumberUtils2.isValidIndex(0, data.videoList) ?
                data.videoList.get(0).getUuid() : null, uuid)) {
            return;
        }
        playViewModel.addPlayNum(new VodPlayNumParam(uuid,
                firstPlay ? 1 : 0));
        firstPlay = false;
    }

    /**
     * A logged-out user is sent to login and no request is made. Otherwise the position goes into
     * data.lastVisible for collectObserver.
     */
    @Override
    public void onCollectClick(int collectPosition) {
        if (!UserSession.isLoggedIn()) {
            activity.toLoginActivity();
            return;
        }
        data.lastVisible = collectPosition;
        DebugLog2.printToConsole(data.TAG, "收藏:" + data.lastVisible);
        ListRelaVideoModel model = data.videoList.get(collectPosition);
        CollectVodParam collectVodParam = new CollectVodParam();
        collectVodParam.setUuid(model.getUuid());
        playViewModel.collectVod(collectVodParam);
    }

    /**
     * Links the presenter to the activity and its shared state. Both view models come from the
     * activity's provider, so they are shared with anything else scoped to that activity.
     */
    @Override
    public void bindView(NewAutoPlayActivity holder, AutoPlayPresenter2 data) {
        this.data = data;
        activity = holder;
        videoViewModel = ViewModelProviders.of(holder)
                .get(VideoViewViewModel.class);
        playViewModel = ViewModelProviders.of(holder)
                .get(VideoPlayViewModel.class);
        // These observers follow the activity lifecycle and get results only while it is started.
        // The history observer is the one exception.
        playViewModel.autoVideoVodListResult().observe(holder, autoVodListObserver);
        playViewModel.getLikeVodresults().observe(holder, likeObserver);
        playViewModel.collectVodResult().observe(holder, collectObserver);
        playViewModel.vodPlayNumResult().observe(holder, vodPlayNumObserver);
        playViewModel.addPlayHistoryResults().observeForever(addHistoryObserver);
        videoViewModel.getDanmuVodResults().observe(holder, danmuContainerObserver);
        videoViewModel.getDanmuListResults().observe(holder, danmuListObserver);
        data.videoPlayUtil.forcePortraitLayout = true;
    }

    @Override
    public void onLoadRelated(int page) {
        // The request is built from the activity's videoContentUuid, data.getCurrentPage() and
        // data.getLoadedCount().
        playViewModel.autoVideoVodList(
                new AutoVodParam(activity.videoContentUuid,
                        data.getCurrentPage(), data.getLoadedCount()));
    }

    /**
     * The forever observer has to be removed here, since it is not tied to the activity lifecycle
     * and would otherwise keep this presenter referenced after the screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playViewModel != null) {
            playViewModel.addPlayHistoryResults().removeObserver(addHistoryObserver);
        }
    }

    /**
     * After reporting play, it rebinds the playing item to the player's logging with its 1-based
     * position, so index 0 is logged as 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        data.videoPlayUtil.reportVodPlay();
        boolean bln = NumberUtils2.isValidIndex(data.videoPlayUtil.playingIndex,
                data.videoList);
        if (!bln) {
            return;
        }
        ListRelaVideoModel model = data.videoList.get(data.videoPlayUtil.playingIndex);
        if (model == null) {
            return;
        }
        data.videoPlayUtil.setVodVideoForLog(model.getUuid(),
                data.videoPlayUtil.playingIndex + 1,
                model.getMetaData());
    }

    /**
     * Each lifecycle transition handled here reports the current play state through the player
     * helper.
     */
    @Override
    public void onStart() {
        super.onStart();
        data.videoPlayUtil.reportVodPlay();
    }
}
