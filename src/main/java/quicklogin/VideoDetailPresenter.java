/*
 * Keeps the video detail list on the play screen in sync with server results and user taps.
 * Results from the fragment-scoped play and service view models arrive through the observers
 * registered in onCreate. These observers store like, collection and follow state in fields, push
 * models into the shared VideoPlayDataWrapper and then ask for a list redraw. Redraw requests go
 * through refreshListLazy, which batches them on refreshHandler so the fragment is notified about
 * once per 250 ms at most. The listener fields route taps from the scroll menu bar, the detail
 * adapter and the JS bridge to the activity, the router or the view models. onCreate must run
 * before any request method, because it creates the view models those methods use.
 */
package quicklogin;

import com.veldato.maiduidui.log.LogManager;
import app.analytics.ActionCodes;
import app.network.Resource;
import app.common.Logger;
import app.util5.ClickThrottle;
import app.common2.DensityUtils;
import app.common2.EventBusUtil;
import app.common2.JsonUtil;
import app.event2.LabelIndexEvent;
import app.image.placeholder.Toaster;
import ad.shortvideo.pendant.SmallBannerAdBean;
import com.veldato.maiduidui.entry.VodDetailData;
import live.controller.ShareDialog;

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

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.activity.PeopleHomeActivity;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.adapter.VideoPlayDetailAdapter;
import com.veldato.maiduidui.callback.JsBridge;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.dialog.BaseBottomDialog;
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
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.libs.repository.model.SubscribeModule;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.repository.model.VodLanguageModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.VideoPlayActivityLog;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.GetAppInnerDataModel;
import com.veldato.maiduidui.model.VideoPlayDataWrapper;
import com.veldato.maiduidui.model.VideoPlayDetailInfo;
import com.veldato.maiduidui.player.util.IjkPlayLogEventUtil;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.vod.VodDetailScrollMenuBarView;
import com.veldato.maiduidui.viewmodel.ServiceCenterViewModel;
import com.veldato.maiduidui.viewmodel.VideoDetailPageViewModel;
import com.veldato.maiduidui.viewmodel.VideoPlayViewModel;
import com.veldato.maiduidui.viewmodel.VodDetailTabViewModel;

import app.navigation.MddRouter;
import app.login.LoginRouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class VideoDetailPresenter implements LifecycleListener {
    public VideoPlayActivity activity;
    public VideoPlayDetailFragment fragment;
    public VideoPlayDataWrapper dataWrapper;
    public VideoPlayActivityLog activityLog;
    public VideoPlayViewModel videoPlayViewModel;
    public ServiceCenterViewModel serviceCenterViewModel;
    public VodDetailTabViewModel tabViewModel;
    public String vodUuid;
    public VideoDetailPageViewModel detailViewModel;
    /**
     * Same object the activity-scoped detail view model holds. Its isAutoPlay flag is where this
     * class keeps the collection state that applyVideoContentModel and updateVideoContentStatus
     * read.
     */
    public VodDetailData vodData;
    public ServiceInfoModel serviceInfo;
    public VideoContentModel videoContent;
    /**
     * Message code used for every list-refresh message on refreshHandler, so removeMessages can
     * drop a pending refresh before a new one is posted.
     */
    public final int refreshWhat = 292;
    public ShareDialog shareDialog;
    /**
     * Time in ms of the last delivered refresh. -1 means none yet, and 0 (set by resetRefreshTime)
     * makes the next lazy refresh run at once.
     */
    public long lastRefreshTime = -1;
    /**
     * Minimum gap, in ms, that refreshListLazy keeps between list notifications.
     */
    public final int refreshDelayMillis = 250;
    /**
     * Like flag and like count for the current video. They are filled by the check and like
     * results and copied into the content model before each redraw.
     */
    public boolean vodLiked = false;
    public int likeNum;
    /**
     * Related video list. A null or empty list leaves the wrapper unchanged; otherwise the list is
     * stored, the fragment places its top ad around it, and a batched redraw follows.
     */
    public Observer<Resource<List<VideoRelevantModel>>> relevantVodObserver = new Observer<Resource<List<VideoRelevantModel>>>() {

        @Override
        public void onChanged(@Nullable Resource<List<VideoRelevantModel>> result) {
            if (result.status == Status.SUCCESS) {
                List<VideoRelevantModel> fetchedData = result.data;
                if (fetchedData == null || fetchedData.size() <= 0) return;
                dataWrapper.updateRelevantInfoModels(fetchedData);
                fragment.handlerRelationVodTopOnAd();
                refreshListLazy();
            }
        }
    };
    public Observer<Resource<LikeVodResultModel>> likeVodObserver = new Observer<Resource<LikeVodResultModel>>() {

        @Override
        public void onChanged(@Nullable Resource<LikeVodResultModel> resource) {
            if (resource.status == Status.SUCCESS) {
                LikeVodResultModel result = resource.data;
                if (result == null) return;
                vodLiked = result.isLikeStatus();
                likeNum = result.getLikeNum();
                // Pushes the new like state into the content model. Errors only show a toast, and
                // a token expiry has no UI effect here.
                updateVideoContentStatus(videoContent);
            } else if (resource.status == Status.TOKEN_EXPIRED) {
            } else if (resource.status == Status.ERROR) {
                Toaster.showShortToast(activity, resource.message);
            }

            // Reporting is separate from UI handling. Success logs 1, and every finished
            // non-success status, TOKEN_EXPIRED included, logs 0; LOADING logs nothing.
            if (resource.status == Status.SUCCESS) {
                activityLog.reportVodLike(1, resource.param);
            } else if (resource.status != Status.LOADING) {
                activityLog.reportVodLike(0, resource.param);
            }
        }
    };
    public Observer<Resource<CheckVodCollectionModel>> collectionObserver = new Observer<Resource<CheckVodCollectionModel>>() {

        @Override
        public void onChanged(@Nullable Resource<CheckVodCollectionModel> result) {
            if (result.status == Status.SUCCESS) {
                CheckVodCollectionModel data = result.data;
                if (data == null) return;
                // Collection status is kept in vodData.isAutoPlay, which applyVideoContentModel
                // later copies into the content model and the subscribe module.
                if (data.isCollection()) {
                    vodData.isAutoPlay = true;
                } else {
                    vodData.isAutoPlay = false;
                }
                if (activity.collectionController != null) {
                    activity.collectionController.initCollectionStatus(data);
                }
                // false here requests a batched full-list redraw rather than an in-place item
                // refresh.
                applyVideoContentModel(videoContent, false);
            }
        }
    };
    /**
     * Initial like state for the current video, requested for logged-in users only in
     * loadVodRelatedData. Unlike likeVodObserver, it logs nothing and redraws through the batched
     * path.
     */
    public Observer<Resource<LikeVodResultModel>> checkLikeObserver = new Observer<Resource<LikeVodResultModel>>() {

        @Override
        public void onChanged(@Nullable Resource<LikeVodResultModel> result) {
            if (result.status == Status.SUCCESS) {
                LikeVodResultModel data = result.data;
                if (data == null) return;
                vodLiked = data.isLikeStatus();
                likeNum = data.getLikeNum();
                applyVideoContentModel(videoContent, false);
            }
        }
    };
    public Observer<Resource<FollowServiceResultModel>> followObserver = new Observer<Resource<FollowServiceResultModel>>() {

        @Override
        public void onChanged(@Nullable Resource<FollowServiceResultModel> result) {
            if (result.status == Status.SUCCESS && result.data != null) {
                // A follow result is dropped when no service info is loaded yet, since both the
                // log parameters and the stored counts come from it.
                if (serviceInfo == null) return;
                String vodUuid = VideoDetailPresenter.this.vodUuid;
                // Joins seven values with commas: service uuid, service type, service vod uuid,
                // star or drama uuid, vod type, vod uuid and episode number. Missing
                // service-derived values appear as -1.
                String params =
                        result.data.getServiceUuid() + "," + serviceInfo.getServiceType() + "," + getServiceVodUuid() + "," + getStarOrDramaUuid() + "," + activity.getVodType() + "," + vodUuid + "," + vodData.getCurrentEpisodeNo();
                int isFollow = result.data.getIsFollow();
                // isFollow 1 means the user now follows: a toast is shown and mda_follow is
                // logged. Any other value is logged as c_mda_follow without a toast.
                if (isFollow == 1) {
                    activity.toastShort(activity, activity.getString(R.string.follow_success_tips));
                    LogManager.logEventDeprecated(activity, "drama_detail_page", "mda_follow", params, "-1");
                } else {
                    LogManager.logEventDeprecated(activity, "drama_detail_page", "c_mda_follow", params, "-1");
                }

                serviceInfo.setIsFollow(result.data.getIsFollow());
                serviceInfo.setFollowNum(result.data.getFollowNum());
                dataWrapper.updateServiceInfoModel(serviceInfo);
                fragment.notifyDataSetChanged();
                // Broadcasts the new follow state and count so other listeners of LabelIndexEvent
                // can sync with the same service.
                LabelIndexEvent.post(result.data.getServiceUuid(), isFollow, result.data.getFollowNum());
            } else if (result.status == Status.TOKEN_EXPIRED) {
                activity.toLoginActivity();
            } else if (result.status == Status.ERROR) {
                Toaster.showShortToast(activity, result.message);
            }
        }
    };
    public Observer<Resource<ServiceInfoModel>> serviceInfoObserver = new Observer<Resource<ServiceInfoModel>>() {

        @Override
        public void onChanged(@Nullable Resource<ServiceInfoModel> result) {
            // Any finished status, success or failure, closes the loading dialog.
            if (result.status != Status.LOADING) {
                activity.hideLoadingDialog();
            }
            if (result.status == Status.SUCCESS) {
                // Assigned even when the data is null. That clears the stored service info, so the
                // follow handler returns early and the uuid getters give -1.
                serviceInfo = result.data;
                if (serviceInfo != null) {
                    dataWrapper.updateServiceInfoModel(serviceInfo);
                    refreshListLazy();

                    // Show event for the service block: service uuid and type plus -1, with status
                    // code 50 in the sixth position slot.
                    String params = LogFormatter.joinObjects3(serviceInfo.getUuid(), String.valueOf(serviceInfo.getServiceType()), "-1");
                    String position = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", ActionCodes.CODE_STATUS_50, "-1");
                    LogManager.addDefaultActionLog(activity, "drama_detail_page", "mda_show", params, position);
                }
            } else if (result.status == Status.TOKEN_EXPIRED) {
                activity.handleTokenExpired();
            }
        }
    };

    /**
     * Forwards each scroll menu bar button straight to the matching activity handler. The share
     * button passes true to toShareScreen.
     */
    public final VodDetailScrollMenuBarView.ActionListener scrollMenuListener = new VodDetailScrollMenuBarView.ActionListener() {
        @Override
        public void onTvShareClicked() {
            activity.toShareScreen(true);
        }

        @Override
        public void onCollectionClicked() {
            activity.onVodCollectionBtnClick();
        }

        @Override
        public void onCommentClicked(@Nullable View related) {
            activity.onVodCommentBtnClick(related);
        }

        @Override
        public void onDownClicked() {
            activity.onVodDownloadBtnClick();
        }

        @Override
        public void onShareVideoClicked() {
            activity.onVodShareBtnClick();
        }
    };

    /**
     * Callbacks from the detail list adapter. Most forward to the activity, while the follow, like
     * and hot-tip paths check session state or throttle taps here first.
     */
    public final VideoPlayDetailAdapter.VideoPlayDetailListener adapterListener = new VideoPlayDetailAdapter.VideoPlayDetailListener() {
        @Override
        public void onPageError() {
            // Reads serviceInfo and videoContent directly, so this path expects both to be loaded.
            // It logs a click on the service block and opens the service's people page.
            String params = LogFormatter.joinObjects3(serviceInfo.getUuid(), String.valueOf(serviceInfo.getServiceType()), "-1");
            String position = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", ActionCodes.CODE_STATUS_50, "-1");
            LogManager.addDefaultActionLog(activity, "drama_detail_page", "mda_click", params, position);
            PeopleHomeActivity.startIntent(activity, videoContent.getServiceUuid(), videoContent.getServiceName());
        }

        @Override
        public void onVodTagClick(String vodTag) {
            // Logs the vod uuid and current episode number, then opens the member page for the
            // tapped tag.
            String params = LogFormatter.joinObjects2(vodUuid, vodData.getCurrentEpisodeNo());
            LogManager.addDefaultActionLog(activity, "drama_detail_page", "vod_owner_click", params, LogFormatter.emptyLogRecord());
            MemberPageActivity.startIntent(activity, vodTag);
        }

        @Override
        public void onHotTipsLoaded(VodRecommendHotTipsModel recommendHotTipsModel) {
            // A tap within 1000 ms of the previous one under this key is ignored before any
            // logging or routing.
            if (!ClickThrottle.canClick("onVodRecommendHotTipsClick", 1000L)) return;
            if (recommendHotTipsModel == null || TextUtils.isEmpty(recommendHotTipsModel.getRouteUrl())) {
                return;
            }
            if (activityLog != null) {
                activityLog.reportTopListEnterClick(vodUuid, recommendHotTipsModel);
            }
            RouteLogInfo routeInfo = MddRouter.buildLogInfo(recommendHotTipsModel.getRouteUrl(), "-1", "-1");
            if (routeInfo == null) {
                return;
            }
            // Only route id 1013 opens the in-page share dialog. Every other route is navigated to
            // directly.
            if (!TextUtils.equals("1013", routeInfo.getRouteId())) {
                MddRouter.getInstance().createRequest(recommendHotTipsModel.getRouteUrl()).navigate();
                return;
            }
            View view = activity.findViewById(R.id.layout_tab_parent);
            int screenWidth;
            // Above API 29, the navigation bar height is taken off the screen width before the
            // ratio is computed.
            if (Build.VERSION.SDK_INT > 29) {
                screenWidth = DensityUtils.getScreenWidth(activity) - DensityUtils.getNavigationBarHeight(activity);
            } else {
                screenWidth = DensityUtils.getScreenWidth(activity);
            }
            int screenHeight = -1;
            int ratio = 70;
            if (screenWidth > 0) {
                if (view != null && view.getHeight() > 0) {
                    screenHeight = view.getHeight();
                    // The ratio is the tab area's height as a percentage of the width, rounded up.
                    // A 540 px tall area on a 1080 px width gives 50.0, so 50.
                    double currentRatio = (double) screenHeight / screenWidth * 100.0;
                    ratio = (int) Math.ceil(currentRatio);
                }
            }
            // Fall back to the default ratio when the measured one is out of range
            if (ratio <= 10 || ratio >= 90) {
                // A 1000 px area over 1080 px gives ceil(92.59) = 93, which is at least 90, so 70
                // is used. 70 also stays when the view is missing or not yet measured.
                ratio = 70;
            }
            if (shareDialog != null) {
                // The bridge callback is set before showing, so the page in the dialog can read
                // vodUuid through onGetAppInnerData.
                shareDialog.setJsBridgeCallback(jsBridgeCallback);
                shareDialog.showWithLogValue(ratio, routeInfo.getLogValue());
            }
        }

        @Override
        public void onShareTextClick(String shareText) {
            // Restricted-mode users get a toast and logged-out users get the login dialog. Only
            // logged-in users send a follow request built from the adapter's string, subject to
            // the generic tap throttle; the result arrives in followObserver.
            if (UserSession.isRestrictedMode()) {
                Toaster.showShortToast(activity, UserSession.getVisitorUnusableText());
            } else if (!UserSession.isLoggedIn()) {
                LoginRouter.showDefaultLoginDialog(activity);
            } else {
                if (!ClickThrottle.canClick()) return;
                FollowServiceParam followParam = new FollowServiceParam(shareText);
                serviceCenterViewModel.setFollowParam(followParam);
            }
        }

        // Sends action 1 with the current like state as the origin status (1 liked, 0 not); the
        // result arrives in likeVodObserver. A false from checkLogin stops the request.
        @Deprecated
        public void onLikeClick() {
            if (UserSession.isRestrictedMode()) {
                Toaster.showShortToast(activity, UserSession.getVisitorUnusableText());
                return;
            }

            if (!activity.checkLogin()) {
                return;
            }
            LikeVodParam param = new LikeVodParam(vodUuid, "1");
            param.setOriginLikeStatus(vodLiked ? 1 : 0);
            videoPlayViewModel.setLikeVodParam(param);
        }

        @Override
        public void onPageRefresh() {
            activity.onToSummaryDetailClick();
        }

        @Override
        public void onPageLoadMore() { activity.onToAllEpisodesClick(); }

        @Override
        public void onSubscribeStateChanged(boolean isSubscribe, SubscribeModule subscribeModule) {
            activity.onClickVodSubscribe(isSubscribe, subscribeModule);
        }

        @Override
        public void onLanguagesLoaded(List<VodLanguageModel> languageModels) {
            activity.onVodLanguageBtnClick(languageModels);
        }
    };

    /**
     * Answers key lookups from the web page in the share dialog. Only the key vodUuid is filled
     * and other keys are skipped, so ["vodUuid","x"] yields a one-entry JSON object. A null or
     * empty key array yields null.
     */
    public JsBridge.AppInnerDataListener jsBridgeCallback = new JsBridge.AppInnerDataListener() {
        @Override
        public String onGetAppInnerData(GetAppInnerDataModel model) {
            if (model.getKeys() != null && model.getKeys().length > 0) {
                Map<String, String> map = new HashMap<>();
                for (String param : model.getKeys()) {
                    if ((TextUtils.equals("vodUuid", param))) {
                        map.put(param, vodUuid);
                    }
                }
                return JsonUtil.toJson4(map);
            }
            return null;
        }
    };

    /**
     * Reads only activity-scoped state: the detail and tab view models are shared with the
     * activity, and vodData is the detail view model's own object. The fragment-scoped view models
     * stay null until onCreate.
     */
    public VideoDetailPresenter(VideoPlayActivity activity, VideoPlayDetailFragment fragment, VideoPlayDataWrapper dataWrapper) {
        this.activity = activity;
        this.fragment = fragment;
        this.dataWrapper = dataWrapper;
        this.activityLog = fragment.activityLog;
        this.vodUuid = activity.getVodUuid();
        this.detailViewModel = ViewModelProviders.of(activity).get(VideoDetailPageViewModel.class);
        this.tabViewModel = ViewModelProviders.of(activity).get(VodDetailTabViewModel.class);
        this.vodData = detailViewModel.vodData;
    }

    /**
     * Logs ad plays for items on screen. Child index i is matched to adapter position first + i,
     * so first 3 and last 5 visit children 0 to 2 for positions 3 to 5. Only children tagged with
     * tag_video that still have a holder at that position are logged.
     */
    public void reportVisibleAdLog(VideoPlayDetailAdapter adapter, RecyclerView recycleView, LinearLayoutManager layoutManager) {
        if (adapter == null || recycleView == null || layoutManager == null) return;
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // -1 (RecyclerView.NO_POSITION) at either end means nothing is laid out.
        if (first < 0 || last < 0) {
            return;
        }
        int visibleCount = last - first;
        for (int i = 0; i <= visibleCount; i++) {
            int position = first + i;
            View childView = layoutManager.getChildAt(i);
            if (childView != null) {
                Object dataModel = childView.getTag(R.id.tag_video);
                if (dataModel != null) {
                    BaseHolder holder = (BaseHolder) recycleView.findViewHolderForAdapterPosition(position);
                    if (holder != null) {
                        adapter.adPlayLog(holder);
                    }
                }
            }
        }
    }

    public void refreshItems(boolean refreshImmediately) {
        if (refreshImmediately) {
            refreshListNow();
        } else {
            refreshListLazy();
        }
    }

    /**
     * Applies a follow change made elsewhere to the loaded service, matched by uuid against the
     * event label. The event's index is the follow flag and its count is the follower number.
     */
    public void onFollowStatusChanged(LabelIndexEvent result) {
        if (serviceInfo == null) return;
        if (result == null) return;
        if (!TextUtils.equals(serviceInfo.getUuid(), result.getLabel())) return;

        serviceInfo.setIsFollow(result.getIndex());
        serviceInfo.setFollowNum(result.getCount());
        List<VideoPlayDetailInfo> models = dataWrapper.getVideoPlayDataList();
        if (models == null || models.isEmpty()) {
            return;
        }
        int servicePosition = -1;
        // Scans the whole list and keeps the last item of type 2, so servicePosition stays -1 when
        // no such item exists.
        for (int i = 0; i < models.size(); i++) {
            VideoPlayDetailInfo model = models.get(i);
            if (model.getItemType() == 2) {
                servicePosition = i;
            }
        }
        fragment.notifyDataSetChanged(servicePosition);
    }

    public void requestServiceInfo(String serviceUuid) {
        // Visitors never request service info, and an empty uuid sends nothing. The result reaches
        // serviceInfoObserver.
        if (UserSession.isVisitorMode()) return;
        if (!TextUtils.isEmpty(serviceUuid)) {
            GetServiceInfoParam param = new GetServiceInfoParam(serviceUuid);
            param.setTransformHKText(AppInfoModel.isHKArea(activity));
            serviceCenterViewModel.setServiceInfo(param);
        }
    }

    /**
     * Service type 1 yields the star uuid and type 2 the drama uuid. No service info, or any other
     * type, yields -1, the placeholder used in the follow log string.
     */
    public String getStarOrDramaUuid() {
        if (serviceInfo == null) {
            return "-1";
        }
        if (serviceInfo.getServiceType() == 1) {
            return serviceInfo.getStarUuid();
        } else if (serviceInfo.getServiceType() == 2) {
            return serviceInfo.getDramaUuid();
        }

        return "-1";
    }

    public ServiceInfoModel getServiceInfoModel() {
        return serviceInfo;
    }

    public VideoContentModel getVideoContentModel() {
        return videoContent;
    }

    /**
     * Only type-2 services give a vod uuid here; everything else gives -1.
     */
    public String getServiceVodUuid() {
        if (serviceInfo == null) {
            return "-1";
        }
        if (serviceInfo.getServiceType() == 2) {
            return serviceInfo.getVodUuid();
        }
        return "-1";
    }

    /**
     * vodUuid is taken from the new model before loadVodRelatedData, so every follow-up request
     * targets the new video. The wrapper is cleared first, so sections from the previous video
     * disappear until their new results arrive.
     */
    public void setVideoContent(VideoContentModel videoContent) {
        vodUuid = videoContent.getVodUuid();
        this.videoContent = videoContent;
        dataWrapper.clearAllData();
        dataWrapper.updateVideoContentModel(videoContent);
        refreshListLazy();
        loadVodRelatedData(false);
    }

    public void insertSmallBanner(SmallBannerAdBean tavActionAdBean, int positionOffset) {
        // Redraws only when the wrapper reports that the banner was inserted.
        if (dataWrapper.insertSmallBanner(tavActionAdBean, positionOffset)) refreshListLazy();
    }

    public boolean hasVideoContent() {
        return videoContent != null;
    }

    /**
     * Starts the follow-up requests whose results come back through the observers. Service info is
     * requested when content is known, the related list unless in visitor mode, and the like and
     * collection checks only for logged-in users. videoPlayViewModel must already exist, so
     * onCreate has to run first.
     */
    public void loadVodRelatedData(boolean force) {
        if (videoContent != null) {
            requestServiceInfo(videoContent.getServiceUuid());
        }

        GetVodInfoParam param = new GetVodInfoParam(vodUuid);
        param.setTransformHKText(AppInfoModel.isHKArea(activity));
        if (!UserSession.isVisitorMode()) {
            videoPlayViewModel.getRelationVodList(param);
        }

        if (UserSession.isLoggedIn()) {
            videoPlayViewModel.setCheckLikeVodParam(new LikeVodParam(vodUuid));
        }

        if (UserSession.isLoggedIn()) {
            videoPlayViewModel.checkVodCollection(param);
        }
    }

    /**
     * Drops any pending refresh and posts one at once. lastRefreshTime is updated only when the
     * handler runs it.
     */
    public void refreshListNow() {
        this.refreshHandler.removeMessages(refreshWhat);
        this.refreshHandler.sendEmptyMessage(refreshWhat);
    }

    public void refreshListLazy() {
        Logger.info("VideoPlayDetailFragment", "refreshListLazy " + IjkPlayLogEventUtil.getExceptionTree());
        if (this.refreshHandler == null) return;

        this.refreshHandler.removeMessages(refreshWhat);
        // The very first call starts the clock at now, so it takes the delayed branch.
        if (this.lastRefreshTime < 0) {
            this.lastRefreshTime = System.currentTimeMillis();
        }
        // With the last refresh at 1000 ms, a call at 1100 ms is only 100 ms later, so a refresh
        // is posted 250 ms out (about 1350). A call at 1400 ms is 400 ms later and posts at once.
        // Each call drops the previous pending message, so a burst collapses into one
        // notification.
        if (Math.abs(System.currentTimeMillis() - this.lastRefreshTime) > this.refreshDelayMillis) {
            this.refreshHandler.sendEmptyMessage(refreshWhat);
        } else {
            this.refreshHandler.sendEmptyMessageDelayed(refreshWhat, refreshDelayMillis);
        }
    }

    public void removeSmallBanner(SmallBannerAdBean adBean) {
        if (dataWrapper.removeSmallBanner(adBean)) {
            refreshListLazy();
        }
    }

    /**
     * Copies the collection flag, like flag and like count into the given model and stores it in
     * the wrapper. If refreshItemStatus returns false, a batched full redraw follows. Unlike
     * applyVideoContentModel, it leaves the subscribe module untouched.
     */
    public final void updateVideoContentStatus(VideoContentModel data) {
        if (data == null) return;
        if (fragment == null) return;
        data.setCollectionVod(vodData.isAutoPlay);
        data.setVodLiked(vodLiked);
        data.setVodLikedSum(likeNum);
        dataWrapper.updateVideoContentModel(data);
        if (!fragment.refreshItemStatus()) {
            refreshListLazy();
        }
    }

    public void updatePlayBarAd(VideoPlayDetailInfo tavActionAdBean) {
        dataWrapper.updatePlayBarAdModel(tavActionAdBean);
        refreshListLazy();
    }

    public void updateSmallBanner(List<SmallBannerAdBean> smallBannerBeanList) {
        dataWrapper.updateSmallBanner(smallBannerBeanList);
        refreshListLazy();
    }

    /**
     * Creates the fragment-scoped view models and binds every result observer to the fragment's
     * lifecycle, so callbacks stop with the fragment. It must run before any request or tap
     * handler that uses videoPlayViewModel or serviceCenterViewModel.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        videoPlayViewModel = ViewModelProviders.of(fragment).get(VideoPlayViewModel.class);
        serviceCenterViewModel = ViewModelProviders.of(fragment).get(ServiceCenterViewModel.class);
        serviceCenterViewModel.getFollowResults().observe(fragment, followObserver);
        serviceCenterViewModel.getDetialResults().observe(fragment, serviceInfoObserver);
        videoPlayViewModel.getRelationVodResults().observe(fragment, relevantVodObserver);
        videoPlayViewModel.getCheckLikeVodresults().observe(fragment, checkLikeObserver);
        videoPlayViewModel.checkVodCollectionResult().observe(fragment, collectionObserver);
        videoPlayViewModel.getLikeVodresults().observe(fragment, likeVodObserver);

        shareDialog = new ShareDialog(activity);
        // Screen rotation is locked while the share dialog is visible and unlocked again when it
        // closes.
        shareDialog.setDialogListener(new BaseBottomDialog.DialogStateListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (activity.screenNewRotateUtil != null) {
                    activity.screenNewRotateUtil.enableScreenRotate();
                }
            }

            @Override
            public void onShow(DialogInterface dialog) {
                if (activity.screenNewRotateUtil != null) {
                    activity.screenNewRotateUtil.disableScreenRotate();
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });

        // Each tab view model stream is forwarded to the matching fragment update method through
        // the private handlers below.
        tabViewModel.getSelectEpisodeData().observe(fragment, episode -> onEpisodeSelected(episode));
        tabViewModel.getPlayBarAdData().observe(fragment, info -> onPlayBarAdChanged(info));
        tabViewModel.getVideoContentData().observe(fragment, model -> onVideoContentChanged(model));
        tabViewModel.getVodSubjectData().observe(fragment, vod -> onSubjectChanged(vod));
        tabViewModel.getSmallBannerData().observe(fragment, list -> onSmallBannerChanged(list));
        tabViewModel.getVideoStarData().observe(fragment, list -> onVideoStarChanged(list));
        tabViewModel.getRecommendHotTipData().observe(fragment, tip -> onRecommendTipChanged(tip));
        tabViewModel.getVideoEpisodeListData().observe(fragment, list -> onEpisodeListChanged(list));
    }

    /**
     * Setting 0 rather than -1 puts the next refreshListLazy call far past the 250 ms gap, since
     * now minus 0 is the full epoch time, so that call refreshes immediately.
     */
    public void resetRefreshTime() {
        lastRefreshTime = 0;
    }

    /**
     * Clears pending refresh messages so no notifyDataSetChanged reaches the fragment after
     * destruction, then unregisters from the event bus.
     */
    @Override
    public void onDestroy() {
        if (refreshHandler != null) {
            refreshHandler.removeMessages(refreshWhat);
            refreshHandler.removeCallbacksAndMessages(null);
        }
        EventBusUtil.unregister(this);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the presenter, so
     * construction needs a thread with a Looper, normally the main thread where the list is
     * notified. On a refresh message it drops duplicates still queued, stamps lastRefreshTime for
     * refreshListLazy and notifies the fragment.
     */
    public Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == refreshWhat) {
                removeMessages(refreshWhat);
                lastRefreshTime = System.currentTimeMillis();

                if (fragment != null) {
                    fragment.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Re-applies the stored like and collection state to the current content with an in-place item
     * refresh.
     */
    public void reapplyVideoContent() {
        applyVideoContentModel(videoContent, true);
    }

    /**
     * For subscribe type 0, the subscribe status mirrors the collection flag: 1 when collected, 0
     * otherwise. With refreshStatus true and a fragment present, only refreshItemStatus runs;
     * otherwise a batched full redraw is requested.
     */
    public final void applyVideoContentModel(VideoContentModel videoContent, boolean refreshStatus) {
        if (videoContent == null) return;
        videoContent.setCollectionVod(vodData.isAutoPlay);
        SubscribeModule module = videoContent.getSubscribeModule();
        if (module != null && module.getSubscribeType() == 0) {
            module.setSubscribeStatus(vodData.isAutoPlay ? 1 : 0);
        }
        videoContent.setVodLiked(vodLiked);
        videoContent.setVodLikedSum(likeNum);
        if (videoContent.getSubscribeModule() != null) {
            // Wrapper subscribe data is refreshed whenever the content carries a subscribe module,
            // before the content model itself is stored.
            dataWrapper.updateVodSubscribe();
        }
        dataWrapper.updateVideoContentModel(videoContent);
        if (refreshStatus && fragment != null) {
            fragment.refreshItemStatus();
        } else {
            refreshListLazy();
        }
    }

    /**
     * This setter and the three after it each store one section in the wrapper and then request a
     * batched redraw.
     */
    public void updateVideoEpisodes(List<VideoEpisode> beanList) {
        dataWrapper.updateVideoEpisodeModels(beanList);
        refreshListLazy();
    }

    public void updateEpisodeSubject(List<AdvertModel.AdvertsItemModel> adBaseBeanList, String title, String resourceId) {
        dataWrapper.updateVideoEpisodeSubjectModel(adBaseBeanList, title, resourceId);
        refreshListLazy();
    }

    public void updateVideoStars(List<VideoStarModel> mItems) {
        dataWrapper.updateVideoStarModels(mItems);
        refreshListLazy();
    }

    public void updateRecommendHotTips(VodRecommendHotTipsModel recommendHotTipsModel) {
        dataWrapper.setRecommendHotTipsModel(recommendHotTipsModel);
        refreshListLazy();
    }

    /**
     * Passes the selected episode's vod uuid and episode number to the fragment's episode click
     * handling.
     */
    private void onEpisodeSelected(VodDetailTabViewModel.SelectEpisode episode) {
        fragment.onEpisodeItemClickCallBack(episode.getVodUuidValue() , episode.getCurrentEpisodeNumValue());
    }
    private void onPlayBarAdChanged(VideoPlayDetailInfo info) {
        fragment.updatePlayBarAdModel(info);
    }
    private void onVideoContentChanged(VideoContentModel model) {
        fragment.initVideoContentModel(model);
    }
    private void onSubjectChanged(VodDetailTabViewModel.VideoEpisodeSubject vod) {
        fragment.updateVideoEpisodeSubjectModel(vod.getBeansValue() , vod.getResourceIdValue() , vod.getVodUuidValue());
    }
    private void onSmallBannerChanged(List list) {
        fragment.updateSmallBanner(list);
    }
    private void onVideoStarChanged(List list) {
        fragment.updateVideoStar(list);
    }
    private void onRecommendTipChanged(VodRecommendHotTipsModel vod) {
        fragment.updateVodRecommendHotTips(vod);
    }
    private void onEpisodeListChanged(List list) {
        fragment.updateVideoEpisodeModels(list);
    }
}
