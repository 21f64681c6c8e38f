/*
 * Acts as the presenter for a video detail list shown under the player: it gathers data from
 * several view models into a VideoPlayDataWrapper and tells the fragment when to redraw. The
 * constructor takes activity-scoped view models. onCreate must run before loadVodInfo or any click
 * handler, because it creates the fragment-scoped view models and attaches every observer. Network
 * results reach these observers, which update the like, collection, follow and service fields,
 * write them into the wrapper, and then request a redraw. Redraws go through one Handler message
 * that scheduleRefresh throttles and merges, so bursts of updates can collapse into fewer list
 * notifications.
 */
package app.account;

import android.content.DialogInterface;
import android.os.Build;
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
import androidx.recyclerview.widget.RecyclerView;

import ad.shortvideo.pendant.SmallBannerAdBean;

import app.analytics.ActionCodes;
import com.veldato.maiduidui.log.LogManager;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.activity.PeopleHomeActivity;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.adapter.VideoPlayDetailAdapter;
import com.veldato.maiduidui.callback.JsBridge;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
import com.veldato.maiduidui.entry.VodDetailData;
import com.veldato.maiduidui.fragment.VideoPlayDetailFragment;
import com.veldato.maiduidui.http.model.AdvertModel;
import com.veldato.maiduidui.http.model.CheckVodCollectionModel;
import com.veldato.maiduidui.http.model.FollowServiceResultModel;
import com.veldato.maiduidui.http.model.LikeVodResultModel;
import com.veldato.maiduidui.http.model.VideoRelevantModel;
import com.veldato.maiduidui.http.model.VideoStarModel;
import com.veldato.maiduidui.http.model.VodRecommendHotTipsModel;
import com.veldato.maiduidui.http.params.FollowServiceParam;
import com.veldato.maiduidui.http.params.GetServiceInfoParam;
import com.veldato.maiduidui.http.params.GetVodInfoParam;
import com.veldato.maiduidui.http.params.LikeVodParam;
import com.veldato.maiduidui.libs.repository.model.MultiEpisodeTabResourceModel;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.libs.repository.model.SubscribeModule;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.repository.model.VodLanguageModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.VideoPlayActivityLog;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.GetAppInnerDataModel;
import com.veldato.maiduidui.model.VideoPlayDataWrapper;
import com.veldato.maiduidui.model.VideoPlayDetailInfo;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.vod.VodDetailScrollMenuBarView;
import com.veldato.maiduidui.viewmodel.ServiceCenterViewModel;
import com.veldato.maiduidui.viewmodel.VideoDetailPageViewModel;
import com.veldato.maiduidui.viewmodel.VideoPlayViewModel;
import com.veldato.maiduidui.viewmodel.VodDetailTabViewModel;

import app.live.LiveWebViewManager;

import app.event.PairLabelEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.login.LoginRouter;

import app.network.Resource;

import org.jetbrains.annotations.NotNull;

import app.navigation.MddRouter;

import app.common.toast.ToastUtils;

import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.EventBusHelper;
import app.util5.JsonUtils2;

/**
 * Implements LifecycleListener so the owner can forward onCreate and onDestroy. The fields below
 * are shared by all the anonymous observers and listeners declared in this class.
 */
public class VideoPlayDetailPresenter implements LifecycleListener {

    VideoPlayActivity activity;
    VideoPlayDetailFragment fragment;
    /**
     * Taken from the fragment at construction, so it is the same logger the fragment uses.
     * onHotTipsUpdated checks it for null before use.
     */
    VideoPlayActivityLog activityLog;

    /**
     * Replaced by setVideoContent when another video is shown. Every request param and log label
     * below reads the current value.
     */
    private String vodUuid;
    /**
     * Null until onCreate, like serviceCenterViewModel, because both are scoped to the fragment
     * rather than the activity.
     */
    private VideoPlayViewModel playViewModel;
    private VideoDetailPageViewModel detailPageViewModel;
    private VodDetailTabViewModel detailTabViewModel;
    private ServiceCenterViewModel serviceCenterViewModel;
    //播放详情页数据包装类
    private VideoPlayDataWrapper dataWrapper;

    private ServiceInfoModel serviceInfoModel;
    private VideoContentModel videoContentModel;

    /**
     * Cached like state, written only by the like and check-like observers and copied into the
     * content model on each update.
     */
    private boolean vodLiked = false;
    private int vodLikedSum;

    /**
     * Shared with VideoDetailPageViewModel. Its needRefresh flag is used here to hold whether the
     * video is collected.
     */
    private VodDetailData vodData;
    //底部网页弹窗
    private LiveWebViewManager bottomDialog;
    /**
     * -1 means no refresh has run yet. scheduleRefresh then seeds it with the current time, so the
     * first request waits refreshDelay.
     */
    private long lastRefreshTime = -1L;
    private final int refreshWhat = 0x124;
    private final int refreshDelay = 250;
    private int pendingRefreshType = -1; // 合并请求的类型，默认 -1 表示全量刷新
    /**
     * Created with the no-argument constructor, so messages run on the looper of the thread that
     * built the presenter. On handling, it drops any duplicate queued message, stamps
     * lastRefreshTime for the throttle and clears the pending type. It then redraws by type when
     * arg1 is not -1, or redraws the whole list otherwise.
     */
    private Handler refreshHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == refreshWhat) {
                removeMessages(refreshWhat);
                lastRefreshTime = System.currentTimeMillis();
                pendingRefreshType = -1; // 重置类型
                if (fragment != null) {
                    if (msg.arg1 != -1) {
                        fragment.notifyDataSetChangedByType(msg.arg1);
                    } else {
                        fragment.notifyDataSetChanged();
                    }
                }
            }
        }
    };

    /**
     * View models fetched through the activity are shared with other parts of that activity. The
     * fragment-scoped ones are created later, in onCreate.
     */
    public VideoPlayDetailPresenter(VideoPlayActivity activity, VideoPlayDetailFragment fragment, VideoPlayDataWrapper wrapper) {
        this.activity = activity;
        this.fragment = fragment;
        this.activityLog = fragment.activityLog;
        this.dataWrapper = wrapper;
        this.vodUuid = activity.getVodUuid();
        this.detailPageViewModel = ViewModelProviders.of(activity).get(VideoDetailPageViewModel.class);
        this.detailTabViewModel = ViewModelProviders.of(activity).get(VodDetailTabViewModel.class);
        this.vodData = detailPageViewModel.vodData;
    }

    /**
     * Redraws only when the wrapper reports that it inserted the banner.
     */
    public void addSmallBanner(SmallBannerAdBean bean, int startEpisodeNum) {
        boolean res = dataWrapper.insertSmallBanner(bean, startEpisodeNum);
        if (res) {
            requestRefresh();
        }
    }

    /**
     * Each call only starts a request, and its result arrives through an observer registered in
     * onCreate. Service info is requested only when a content model is already known. Visitors
     * skip the related list, and only logged-in users ask for like and collection state.
     */
    public void loadVodInfo(boolean from) {
        if (videoContentModel != null) {
            loadServiceInfo(videoContentModel.getServiceUuid());
        }
        // The same param, carrying the setTransformHKText flag, serves both the related list and
        // the collection check.
        GetVodInfoParam param = new GetVodInfoParam(vodUuid);
        param.setTransformHKText(AppInfoModel.isHKArea(activity));

        if (!UserSession.isVisitorMode()) {
            playViewModel.getRelationVodList(param);
        }

        if (UserSession.isLoggedIn()) {
            LikeVodParam vodParam = new LikeVodParam(vodUuid);
            playViewModel.setCheckLikeVodParam(vodParam);
        }

        if (UserSession.isLoggedIn()) {
            playViewModel.checkVodCollection(param);
        }
    }

    /**
     * Only a successful, non-empty related list has an effect: it is stored, the fragment places
     * its top ad, and a throttled redraw is requested. Empty lists and other statuses change
     * nothing.
     */
    private Observer relevantObserver = new Observer<Resource<List<VideoRelevantModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<VideoRelevantModel>> listResource) {
            if (listResource.status == Status.SUCCESS) {
                List<VideoRelevantModel> models = listResource.data;
                if (models != null && models.size() > 0) {
                    dataWrapper.updateRelevantInfoModels(models);
                    fragment.handlerRelationVodTopOnAd();
                    requestRefresh();
                }
            }
        }
    };

    /**
     * Handles the result of a like toggle. On success, the returned status and count replace the
     * cache. Reporting sends 1 for success and 0 for every finished non-success status, while
     * LOADING sends nothing.
     */
    private Observer likeObserver = new Observer<Resource<LikeVodResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<LikeVodResultModel> result) {
            if (result.status == Status.SUCCESS) {
                LikeVodResultModel model = result.data;
                if (model == null) {
                    return;
                }

                vodLiked = model.isLikeStatus();
                vodLikedSum = model.getLikeNum();

                // updateVideoContentStatus leaves the subscribe module alone, unlike
                // updateVideoContent, and prefers an in-place item refresh.
                updateVideoContentStatus(videoContentModel);
            } else if (result.status == Status.ERROR) {
                ToastUtils.showShortMessage(activity, result.message);
            } else if (result.status == Status.TOKEN_EXPIRED) {
            }

            if (result.status == Status.SUCCESS) {
                activityLog.reportVodLike(1, result.param);
            } else if (result.status != Status.LOADING) {
                activityLog.reportVodLike(0, result.param);
            }
        }
    };

    /**
     * The collected flag is copied into vodData.needRefresh before updateVideoContent reads it, so
     * these steps must stay in this order. The activity's collection controller, when present,
     * gets the raw model.
     */
    private Observer collectionObserver = new Observer<Resource<CheckVodCollectionModel>>() {
        @Override
        public void onChanged(@Nullable Resource<CheckVodCollectionModel> result) {
            if (result.status == Status.SUCCESS) {
                CheckVodCollectionModel model = result.data;
                if (model == null) {
                    return;
                }

                if (model.isCollection()) {
                    vodData.needRefresh = true;
                } else {
                    vodData.needRefresh = false;
                }
                if (activity.collectionController != null) {
                    activity.collectionController.initCollectionStatus(model);
                }
                updateVideoContent(videoContentModel, false);
            }
        }
    };

    /**
     * Sets the initial like state for a logged-in user. Unlike likeObserver, it neither reports
     * nor toasts, and it goes through updateVideoContent with a full redraw.
     */
    private Observer checkLikeObserver = new Observer<Resource<LikeVodResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<LikeVodResultModel> result) {
            if (result.status == Status.SUCCESS) {
                LikeVodResultModel model = result.data;
                if (model == null) {
                    return;
                }

                vodLiked = model.isLikeStatus();
                vodLikedSum = model.getLikeNum();

                updateVideoContent(videoContentModel, false);
            }
        }
    };

    /**
     * Runs after a follow or unfollow request from onTitleChanged. serviceInfoModel is needed to
     * build the log line, so a successful result that arrives before the service info is ignored.
     */
    private Observer followObserver = new Observer<Resource<FollowServiceResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<FollowServiceResultModel> result) {
            if (result.status == Status.SUCCESS && result.data != null) {
                if (serviceInfoModel == null) {
                    return;
                }
                // Seven comma-separated fields. The two helper getters supply -1 when the service
                // type does not match; for example, type 1 gives -1 for the vod field and the star
                // uuid for the related field.
                String logParam1 = result.data.getServiceUuid() + ","
                        + serviceInfoModel.getServiceType() + "," + getVodUuidIfDrama() + ","
                        + getServiceRelatedUuid() + "," + activity.getVodType() + ","
                        + vodUuid + "," + vodData.getPlayingEpisodeNum();

                int followStatus = result.data.getIsFollow();
                // An isFollow of 1 counts as followed and shows a toast. Any other value is logged
                // as the cancel event.
                if (followStatus == 1) {
                    activity.toastShort(activity, activity.getString(R.string.follow_success_tips));
                    LogManager.logActionEvent(activity, "drama_detail_page", "mda_follow", logParam1, "-1");
                } else {
                    LogManager.logActionEvent(activity, "drama_detail_page", "c_mda_follow", logParam1, "-1");
                }

                serviceInfoModel.setIsFollow(result.data.getIsFollow());
                serviceInfoModel.setFollowNum(result.data.getFollowNum());
                dataWrapper.updateServiceInfoModel(serviceInfoModel);

                // Notifies the fragment directly rather than through the throttled handler, so the
                // follow state redraws at once.
                fragment.notifyDataSetChanged();

                //发送关注状态更新消息
                PairLabelEvent.post(result.data.getServiceUuid(), followStatus, result.data.getFollowNum());

            } else if (result.status == Status.TOKEN_EXPIRED) {
                // A token expiry sends the user to login, and an error shows the server message.
                activity.toLoginActivity();
            } else if (result.status == Status.ERROR) {
                ToastUtils.showShortMessage(activity, result.message);
            }
        }
    };

    /**
     * Service type 1 maps to the star uuid and type 2 to the drama uuid. Any other type, or a
     * missing model, yields the string -1, which is used as an empty log field.
     */
    public String getServiceRelatedUuid() {
        if (serviceInfoModel == null) {
            return "-1";
        }
        if (serviceInfoModel.getServiceType() == 1) {
            return serviceInfoModel.getStarUuid();
        } else if (serviceInfoModel.getServiceType() == 2) {
            return serviceInfoModel.getDramaUuid();
        } else {
            return "-1";
        }
    }

    /**
     * Returns the service's vod uuid only for type 2, and -1 otherwise.
     */
    public String getVodUuidIfDrama() {
        if (serviceInfoModel == null) {
            return "-1";
        }
        if (serviceInfoModel.getServiceType() == 2) {
            return serviceInfoModel.getVodUuid();
        } else {
            return "-1";
        }
    }

    /**
     * vodUuid is set first because loadVodInfo builds its params from it. The wrapper is cleared
     * before the new model is stored, and then a redraw is requested and related data reloaded.
     */
    public void setVideoContent(VideoContentModel model) {
        vodUuid = model.getVodUuid();
        this.videoContentModel = model;
        dataWrapper.clearAllData();
        dataWrapper.updateVideoContentModel(model);
        requestRefresh();
        loadVodInfo(false);
    }

    /**
     * Status-only path: the content model is updated, and the fragment refreshes item status in
     * place without a full list redraw.
     */
    public void refreshVideoStatus() {
        updateVideoContent(videoContentModel, true);
    }

    /**
     * Hides the loading dialog for any finished status. On success, the service model is kept for
     * follow, share and log use, the wrapper is updated and a show event is logged. A token expiry
     * is handed to the activity.
     */
    private Observer detailObserver = new Observer<Resource<ServiceInfoModel>>() {

        @Override
        public void onChanged(@Nullable Resource<ServiceInfoModel> result) {
            if (result.status != Status.LOADING) {
                activity.hideLoadingDialog();
            }
            if (result.status == Status.SUCCESS) {
                serviceInfoModel = result.data;
                if (serviceInfoModel != null) {
                    dataWrapper.updateServiceInfoModel(serviceInfoModel);
                    requestRefresh();

                    String param = LogFormatter.joinStrings3(serviceInfoModel.getUuid(), String.valueOf(serviceInfoModel.getServiceType()), "-1");
                    String extArgs = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", ActionCodes.statusCode, "-1");
                    LogManager.logEvent(activity, "drama_detail_page", "mda_show", param, extArgs);
                }

            } else if (result.status == Status.TOKEN_EXPIRED) {
                activity.handleTokenExpired();
            }

        }
    };

    /**
     * 上报可见范围内广告的曝光
     */
    public void reportVisibleAdPlay(VideoPlayDetailAdapter adapter, RecyclerView recyclerView, LinearLayoutManager linearLayoutManager) {
        if (adapter == null || recyclerView == null || linearLayoutManager == null) {
            return;
        }

        // Child i of the layout manager is taken to be adapter position first + i. For example,
        // first 4 and last 6 give len 2 and check children 0, 1 and 2 against positions 4, 5 and
        // 6.
        int first = linearLayoutManager.findFirstVisibleItemPosition();
        int last = linearLayoutManager.findLastVisibleItemPosition();

        // Either index is -1 when nothing is visible, and then no report is made.
        if (first >= 0 && last >= 0) {
            int len = last - first;
            for (int i = 0; i <= len; i++) {
                int position = first + i;
                View view = linearLayoutManager.getChildAt(i);
                if (view == null) {
                    continue;
                }

                // Only views tagged with tag_video are reported; others are skipped.
                Object videoTag = view.getTag(R.id.tag_video);

                if (videoTag == null) {
                    continue;
                }

                BaseHolder holder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    adapter.adPlayLog(holder);
                }
            }
        }
    }

    /**
     * Refresh type used by the multi-episode handlers, so several of their updates can merge into
     * one typed redraw.
     */
    private final int TAB_UPDATE = 3;

    /**
     * Bypasses the throttle: the pending type is reset, and any queued message is replaced by one
     * sent now with the full-redraw arg.
     */
    public void refreshImmediately() {
        pendingRefreshType = -1; // 立即刷新，覆盖之前的所有请求
        refreshHandler.removeMessages(refreshWhat);
        Message message = refreshHandler.obtainMessage(refreshWhat);
        message.arg1 = -1;
        refreshHandler.sendMessage(message);
    }

    /**
     * true redraws at once; false goes through the throttled full refresh.
     */
    public void refreshByFlag(boolean flag){
        if(flag){
            refreshImmediately();
        }else{
            requestRefresh();
        }
    }

    public void requestRefresh() {
        scheduleRefresh(-1);
    }

    /**
     * 调度刷新请求
     *
     * @param type 请求类型：-1表示全量刷新，其他值按类型刷新
     */
    public void scheduleRefresh(int type) {
        if (refreshHandler == null) {
            return;
        }

        // 跳过条件：已有待执行的全量刷新请求
        if (type != -1 && pendingRefreshType == -1 && refreshHandler.hasMessages(refreshWhat)) {
            return;
        }

        // 合并逻辑：待执行请求的类型不同时，提升为全量刷新
        if (type != -1 && pendingRefreshType != -1 && pendingRefreshType != type) {
            // For example, a pending type 3 followed by a type 5 while the message is still queued
            // sends one full refresh. If the queued message has already run, type 5 is sent on its
            // own.
            if (refreshHandler.hasMessages(refreshWhat)) {
                type = -1;
            }
        }

        // 当前类型决策
        pendingRefreshType = type;
        // Any queued message is removed, so only the newest request survives and its type wins.
        // For example, a pending 3 followed by requestRefresh becomes a full refresh.
        refreshHandler.removeMessages(refreshWhat);

        // Seeding the time here means the very first request is always delayed, because the
        // elapsed time is then near zero.
        if (lastRefreshTime < 0) {
            lastRefreshTime = System.currentTimeMillis();
        }

        Message message = refreshHandler.obtainMessage(refreshWhat);
        message.arg1 = type;
        // If the last redraw was more than refreshDelay (250 ms) ago, the message goes now;
        // otherwise it waits 250 ms from this call. For example, with a redraw at t=0 and requests
        // at t=100 and t=300, the first is queued for t=350, and the second replaces it and is
        // sent at once.
        if (Math.abs(System.currentTimeMillis() - lastRefreshTime) > refreshDelay) {
            refreshHandler.sendMessage(message);
        } else {
            refreshHandler.sendMessageDelayed(message, refreshDelay);
        }
    }
    /**
     * Setting 0 rather than -1 skips the seeding step. The next scheduleRefresh then sends at
     * once, because the elapsed time is far above refreshDelay.
     */
    public void resetLastRefreshTime(){
        lastRefreshTime = 0L;
    }
    /**
     * Redraws only when the wrapper reports that it removed the bean.
     */
    public void removeSmallBanner(SmallBannerAdBean bean) {
        if (dataWrapper.removeSmallBanner(bean)) {
            requestRefresh();
        }
    }

    public void updatePlayBarAd(VideoPlayDetailInfo info) {
        dataWrapper.updatePlayBarAdModel(info);
        requestRefresh();
    }

    public void updateSmallBanner(List<SmallBannerAdBean> bannerAdBeans) {
        dataWrapper.updateSmallBanner(bannerAdBeans);
        requestRefresh();
    }

    /**
     * Visitors and empty uuids send nothing. The result comes back through detailObserver.
     */
    public void loadServiceInfo(String serviceUuid) {
        if (UserSession.isVisitorMode()) {
            return;
        }

        if (!TextUtils.isEmpty(serviceUuid)) {
            GetServiceInfoParam param = new GetServiceInfoParam(serviceUuid);
            param.setTransformHKText(AppInfoModel.isHKArea(activity));
            serviceCenterViewModel.setServiceInfo(param);
        }
    }

    public VideoContentModel getVideoContentModel() {
        return videoContentModel;
    }

    /**
     * Copies cached collection and like state into the model. A full redraw is requested only when
     * fragment.refreshItemStatus returns false.
     */
    private void updateVideoContentStatus(VideoContentModel model) {
        if (model == null) {
            return;
        }
        if (fragment == null) {
            return;
        }
        model.setCollectionVod(vodData.needRefresh);
        model.setVodLiked(vodLiked);
        model.setVodLikedSum(vodLikedSum);

        dataWrapper.updateVideoContentModel(model);

        if (!fragment.refreshItemStatus()) {
            requestRefresh();
        }
    }

    public ServiceInfoModel getServiceInfoModel() {
        return serviceInfoModel;
    }

    public boolean hasVideoContent() {
        return videoContentModel != null;
    }

    /**
     * Applies cached state to the model: the collected flag, the subscribe status for subscribe
     * type 0 (1 when collected, else 0) and the like fields. With onlyStatusUpdate and a fragment
     * present, it refreshes items in place and returns; otherwise it schedules a full redraw.
     */
    private void updateVideoContent(VideoContentModel model, boolean onlyStatusUpdate) {
        if (model == null) {
            return;
        }

        model.setCollectionVod(vodData.needRefresh);

        SubscribeModule subscribeModule = model.getSubscribeModule();
        //订阅信息
        if (subscribeModule != null && subscribeModule.getSubscribeType() == 0) {
            subscribeModule.setSubscribeStatus(vodData.needRefresh ? 1 : 0);
        }

        model.setVodLiked(vodLiked);
        model.setVodLikedSum(vodLikedSum);

        if (model.getSubscribeModule() != null) {
            dataWrapper.updateVodSubscribe();
        }

        dataWrapper.updateVideoContentModel(model);

        if (onlyStatusUpdate && fragment != null) {
            fragment.refreshItemStatus();
            return;
        }

        requestRefresh();
    }

    public void updateVideoEpisodes(List<VideoEpisode> models) {
        dataWrapper.updateVideoEpisodeModels(models);
        requestRefresh();
    }

    public void updateEpisodeSubject(List<AdvertModel.AdvertsItemModel> modelList, String resourceIdValue, String sourceUuid) {
        dataWrapper.updateVideoEpisodeSubjectModel(modelList, resourceIdValue, sourceUuid);
        requestRefresh();
    }

    public void updateVideoStars(List<VideoStarModel> videoStarModels) {
        dataWrapper.updateVideoStarModels(videoStarModels);
        requestRefresh();
    }

    public void updateRecommendHotTips(VodRecommendHotTipsModel recommendHotTipsModel) {
        dataWrapper.setRecommendHotTipsModel(recommendHotTipsModel);
        requestRefresh();
    }

    /**
     * Applies a follow event only when its label matches the current service uuid. The loop keeps
     * the last item of type 2, and -1 is still passed on when there is none.
     */
    public void updateFollowStatus(PairLabelEvent event) {
        if (serviceInfoModel == null || event == null) {
            return;
        }

        if (!TextUtils.equals(serviceInfoModel.getUuid(), event.getLabel())) {
            return;
        }
        serviceInfoModel.setIsFollow(event.getFirst());
        serviceInfoModel.setFollowNum(event.getSecond());
        List<VideoPlayDetailInfo> data = dataWrapper.getVideoPlayDataList();
        if (data == null || data.isEmpty()) {
            return;
        }

        int position = -1;
        for (int i = 0; i < data.size(); i++) {
            VideoPlayDetailInfo info = data.get(i);
            if (info.getItemType() == 2) {
                position = i;
            }
        }
        fragment.notifyDataSetChanged(position);
    }

    /**
     * Item callbacks from the adapter. Each one forwards to the activity, opens a page or starts a
     * request.
     */
    public VideoPlayDetailAdapter.VideoPlayDetailListener adapterListener = new VideoPlayDetailAdapter.VideoPlayDetailListener() {

        @Override
        public void onVodUuidChanged(String uuid) {
            // Logs the current vod and episode, then opens the member page for the given uuid.
            String label = LogFormatter.joinObjects2(vodUuid, vodData.getPlayingEpisodeNum());
            LogManager.logEvent(activity, "drama_detail_page", "vod_owner_click", label, LogFormatter.emptyLogRecord());
            MemberPageActivity.startIntent(activity, uuid);
        }

        @Override
        public void onTitleChanged(String serviceUuid) {
            // The checks run in order: youth or visitor mode shows a toast, a logged-out user gets
            // the login dialog, and a fast repeat click is dropped. Only then is the follow
            // request set, and its result lands in followObserver.
            if (UserSession.isYouthOrVisitorMode()) {
                ToastUtils.showShortMessage(activity, UserSession.getVisitorUnusableText());
                return;
            }
            if (!UserSession.isLoggedIn()) {
                LoginRouter.showDefaultLoginDialog(activity);
                return;
            }

            if (!ClickThrottle.isFastClickAllowed()) {
                return;
            }
            serviceCenterViewModel.setFollowParam(new FollowServiceParam(serviceUuid));
        }

        @Deprecated
        public void onVodLikeClick() {
            if (UserSession.isYouthOrVisitorMode()) {
                ToastUtils.showShortMessage(activity, UserSession.getVisitorUnusableText());
                return;
            }
            if (!activity.checkLogin()) {
                return;
            }
            // Sends the current like status as the origin status, 1 when liked and 0 otherwise.
            // The result arrives in likeObserver.
            LikeVodParam param = new LikeVodParam(vodUuid, "1");
            if (vodLiked) {
                param.setOriginLikeStatus(1);
            } else {
                param.setOriginLikeStatus(0);
            }
            playViewModel.setLikeVodParam(param);
        }

        @Override
        public void onRetry() {
            activity.onToSummaryDetailClick();
        }

        @Override
        public void onBack() {
            activity.onToAllEpisodesClick();
        }

        @Override
        public void onSubscribeChanged(boolean status, SubscribeModule subscribeModule) {
            activity.onClickVodSubscribe(status, subscribeModule);
        }

        @Override
        public void onLanguagesUpdated(List<VodLanguageModel> vodLanguages) {
            activity.onVodLanguageBtnClick(vodLanguages);
        }

        @Override
        public void onShare() {
            // Expects serviceInfoModel and videoContentModel to be set already, since neither is
            // checked here. Logs a click, then opens the service's home page.
            String param = LogFormatter.joinStrings3(serviceInfoModel.getUuid(), String.valueOf(serviceInfoModel.getServiceType()), "-1");
            String extArgs = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", ActionCodes.statusCode, "-1");
            LogManager.logEvent(activity, "drama_detail_page", "mda_click", param, extArgs);
            PeopleHomeActivity.startIntent(activity, videoContentModel.getServiceUuid(), videoContentModel.getServiceName());
        }

        //推荐热点提示点击：路由跳转，或打开底部弹窗
        @Override
        public void onHotTipsUpdated(VodRecommendHotTipsModel recommendHotTipsModel) {
            // Clicks within 1000 ms of the last one under the same key are dropped. Empty route
            // urls, and routes that yield no log info, do nothing.
            if (!ClickThrottle.isActionAllowed("onVodRecommendHotTipsClick", 1000L)) {
                return;
            }
            if (recommendHotTipsModel == null || TextUtils.isEmpty(recommendHotTipsModel.getRouteUrl())) {
                return;
            }

            if (activityLog != null) {
                //热搜标签点击上报
                activityLog.reportTopListEnterClick(vodUuid, recommendHotTipsModel);
            }

            RouteLogInfo logInfo = MddRouter.buildLogInfo(recommendHotTipsModel.getRouteUrl(), "-1", "-1");
            if (logInfo == null) {
                return;
            }

            final String routeId = "1013";
            // Any route id other than 1013 navigates normally. 1013 opens the bottom web dialog
            // instead.
            if (!TextUtils.equals(routeId, logInfo.getRouteId())) {
                MddRouter.getInstance().createRequest(recommendHotTipsModel.getRouteUrl()).navigate();
            } else {
                View layoutTabParent = activity.findViewById(R.id.layout_tab_parent);
                int windowHeight = 0;
                // On API levels above 29, the status bar height is removed from the window height
                // before the ratio is taken.
                if (Build.VERSION.SDK_INT > 29) {
                    windowHeight = DisplayUtils.getWindowHeight(activity) - DisplayUtils.getStatusBarHeight(activity);
                } else {
                    windowHeight = DisplayUtils.getWindowHeight(activity);
                }
                int heightPercent = 70;
                if (windowHeight > 0 && layoutTabParent != null && layoutTabParent.getHeight() > 0) {
                    // The dialog height is the tab area's share of the window, rounded up; for
                    // example, a 1300 px area in a 2000 px window gives 65. Results at or below 10
                    // or at or above 90, or an unmeasured view, fall back to 70.
                    double doubleValue = 100 * ((double) layoutTabParent.getHeight() / windowHeight);
                    heightPercent = (int) Math.ceil(doubleValue);
                }
                if (heightPercent <= 10 || heightPercent >= 90) {
                    heightPercent = 70;
                }
                if (bottomDialog != null) {
                    // The JS bridge listener is attached before showing, so the page can ask for
                    // vodUuid.
                    bottomDialog.setAppDataListener(jsBridgeListener);
                    bottomDialog.showWebView(heightPercent, logInfo.getLogValue());
                }
            }
        }
    };

    /**
     * Menu bar buttons forward straight to the matching activity handlers.
     */
    public VodDetailScrollMenuBarView.ActionListener menuBarListener = new VodDetailScrollMenuBarView.ActionListener() {
        @Override
        public void onTvShareClick() {
            activity.toShareScreen(true);
        }

        @Override
        public void onCollectionClick() {
            activity.onVodCollectionBtnClick();
        }

        @Override
        public void onCommentClick(View view) {
            activity.onVodCommentBtnClick(view);
        }

        @Override
        public void onDownClick() {
            activity.onVodDownloadBtnClick();
        }

        @Override
        public void onShareVideoClick() {
            activity.onVodShareBtnClick();
        }
    };

    JsBridge.GetAppInnerDataListener jsBridgeListener = new JsBridge.GetAppInnerDataListener() {

        @Override
        public String getAppInnerData(GetAppInnerDataModel model) {
            // Returns null when no keys are asked for. Otherwise it returns a JSON object holding
            // only the vodUuid key if requested; other keys are ignored, so the object may be
            // empty.
            if (model.getKeys() == null || model.getKeys().length <= 0) {
                return null;
            }
            Map<String, Object> dataMap = new HashMap<>();

            for (String key : model.getKeys()) {
                if (TextUtils.equals("vodUuid", key)) {
                    dataMap.put(key, vodUuid);
                }
            }

            return JsonUtils2.toJson4(dataMap);
        }
    };

    @Override
    public void onCreate(Bundle arguments) {
        // These view models are scoped to the fragment. Every observer below is tied to the
        // fragment's lifecycle, so LiveData delivers results only while that lifecycle is active.
        playViewModel = ViewModelProviders.of(fragment).get(VideoPlayViewModel.class);
        serviceCenterViewModel = ViewModelProviders.of(fragment).get(ServiceCenterViewModel.class);

        serviceCenterViewModel.getFollowResults().observe(fragment, followObserver);
        serviceCenterViewModel.getDetialResults().observe(fragment, detailObserver);
        playViewModel.getRelationVodResults().observe(fragment, relevantObserver);
        playViewModel.getCheckLikeVodresults().observe(fragment, checkLikeObserver);
        playViewModel.checkVodCollectionResult().observe(fragment, collectionObserver);
        playViewModel.getLikeVodresults().observe(fragment, likeObserver);
        // Rotation listening is paused while the bottom web dialog is shown and resumed when it is
        // dismissed.
        bottomDialog = new LiveWebViewManager(activity);
        bottomDialog.setOnDialogListener(new BaseBottomDialog.OnDialogListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                if (activity.screenNewRotateUtil != null) {
                    activity.screenNewRotateUtil.pauseListener();
                }
            }

            @Override
            public void onShowError(Exception e) {

            }

            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (activity.screenNewRotateUtil != null) {
                    activity.screenNewRotateUtil.resume();
                }
            }
        });

        // Each tab view model stream is routed to a small handler below. The multi-episode streams
        // only schedule redraws.
        detailTabViewModel.getSelectEpisodeData().observe(
                fragment,
                liveEvent -> onEpisodeItemSelected(liveEvent)
        );

        detailTabViewModel.getPlayBarAdData().observe(
                fragment,
                liveEvent -> onPlayBarAdChanged(liveEvent)
        );

        //监听视频内容数据变化
        detailTabViewModel.getVideoContentData().observe(fragment,
                liveEvent -> onVideoContentChanged(liveEvent));

        detailTabViewModel.getVodSubjectData().observe(fragment,
                liveEvent -> onVodSubjectChanged(liveEvent));

        detailTabViewModel.getSmallBannerData().observe(fragment,
                liveEvent -> onSmallBannerChanged(liveEvent));

        detailTabViewModel.getVideoStarData().observe(fragment,
                liveEvent -> onVideoStarChanged(liveEvent));

        detailTabViewModel.getRecommendHotTipData().observe(fragment,
                liveEvent -> onRecommendHotTipsChanged(liveEvent));

        detailTabViewModel.getVideoEpisodeListData().observe(fragment,
                liveEvent -> onEpisodeListChanged(liveEvent));
        // 获取多线路选集tab数据变化
        detailTabViewModel.getMultiEpisodeTabsData().observe(fragment,
                liveEvent -> onMultiEpisodeTabsChanged(liveEvent));
        // 获取多线路选集资源数据变化
        detailTabViewModel.getMultiEpisodeResourceData().observe(fragment,
                liveEvent -> onMultiEpisodeResourceChanged(liveEvent));
        // 获取多线路选集选中的tab数据变化
        detailTabViewModel.getMultiEpisodeSelectedTabData().observe(fragment,
                liveEvent -> onMultiEpisodeTabSelected(liveEvent));
        // 获取多线路选集播放的资源信息
        detailTabViewModel.getMultiEpisodePlayResourceData().observe(fragment,
                liveEvent -> onMultiEpisodePlayResource(liveEvent));
        // 获取多线路选集加载状态变化
        detailTabViewModel.getMultiEpisodeResourceLoadStateData().observe(fragment,
                liveEvent -> onMultiEpisodeLoadState(liveEvent));

    }

    @Override
    public void onDestroy() {
        // Queued redraws are dropped, so no message reaches the fragment after destruction. The
        // second call clears every message and callback on its own.
        if (refreshHandler != null) {
            refreshHandler.removeMessages(refreshWhat);
            refreshHandler.removeCallbacksAndMessages(null);
        }
        EventBusHelper.unregister(this);
    }

    private void onEpisodeItemSelected(VodDetailTabViewModel.SelectEpisodeBean episodeBean) {
        fragment.onEpisodeItemClickCallBack(episodeBean);
    }

    private void onPlayBarAdChanged(VideoPlayDetailInfo info) {
        fragment.updatePlayBarAdModel(info);
    }

    private void onVideoContentChanged(VideoContentModel model) {
        fragment.initVideoContentModel(model);
    }

    private void onVodSubjectChanged(VodDetailTabViewModel.VideoEpisodeSubjectBean subjectBean) {
        fragment.updateVideoEpisodeSubjectModel(subjectBean.getBeansList(), subjectBean.getResourceIdValue(), subjectBean.getVodUuidValue());
    }

    private void onSmallBannerChanged(List<SmallBannerAdBean> adBeans) {
        fragment.updateSmallBanner(adBeans);
    }

    private void onVideoStarChanged(List<VideoStarModel> videoStarModels) {
        fragment.updateVideoStar(videoStarModels);
    }

    private void onRecommendHotTipsChanged(VodRecommendHotTipsModel tipsModel) {
        fragment.updateVodRecommendHotTips(tipsModel);
    }

    private void onEpisodeListChanged(List<VideoEpisode> episodes) {
        fragment.updateVideoEpisodeModels(episodes);
    }

    /**
     * Tab list changes use a full refresh, while the three handlers below use TAB_UPDATE so that
     * their updates can merge into one typed redraw.
     */
    private void onMultiEpisodeTabsChanged(List<?> multiEpisodeTabs) {
        // 多线路选集tab数据变化时，刷新列表
        requestRefresh();
    }

    private void onMultiEpisodeResourceChanged(List<MultiEpisodeTabResourceModel> resources) {
        // 多线路选集资源数据变化时，刷新列表
        scheduleRefresh(TAB_UPDATE);
    }

    private void onMultiEpisodeTabSelected(Long tabId) {
        // 选中的tab变化时，刷新列表
        scheduleRefresh(TAB_UPDATE);
    }

    private void onMultiEpisodePlayResource(MultiEpisodeTabResourceModel resource) {
        // 播放的资源信息变化时，刷新列表
        scheduleRefresh(TAB_UPDATE);
    }

    private void onMultiEpisodeLoadState(Integer loadState) {
        // 资源加载状态变化时，刷新列表
        scheduleRefresh(TAB_UPDATE);
    }

}
