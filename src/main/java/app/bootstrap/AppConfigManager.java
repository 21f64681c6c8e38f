/*
 * Drives the app's startup network requests and caches their results: the entry config, visitor
 * login, the tab layout, the role, the update check, the mine-page config, the client IP, the push
 * client id, member info, ticket sections, loading-screen ads and interstitial ad groups. Each
 * public request method starts a repository call and attaches one of the observer fields with
 * observeForever. Those observers write the results into preferences, UserSession, TabManager or
 * RoleManager and post bus events. Boolean fields stop duplicate requests while one is running,
 * and a Handler schedules the timed retries. The entry config must load first, because
 * visitorLogin returns early until entryConfigLoaded is true, and a successful load starts
 * visitorLogin itself.
 */
package app.bootstrap;

import com.veldato.maiduidui.log.LogManager;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.igexin.sdk.PushManager;
import com.zennerel.util.SignUtil;
import com.veldato.maiduidui.abtest.AbTestStrategy;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.gtm.config.ConfigSourceManager;
import com.veldato.maiduidui.http.model.AdvertModel;
import com.veldato.maiduidui.http.model.FilterGroupResultModel;
import com.veldato.maiduidui.http.model.LayoutInfoResultModel;
import com.veldato.maiduidui.http.model.MinePageConfigModel;
import com.veldato.maiduidui.http.model.RoleResultModel;
import com.veldato.maiduidui.http.model.TicketVodSactionListModel;
import com.veldato.maiduidui.http.model.UpdateApkModel;
import com.veldato.maiduidui.http.params.ConfigInfoParam;
import com.veldato.maiduidui.http.params.FilterGroupParam;
import com.veldato.maiduidui.http.params.GetFirstPartAdListParam;
import com.veldato.maiduidui.http.params.GetLayoutInfoParam;
import com.veldato.maiduidui.http.params.GetMemberInfoParam;
import com.veldato.maiduidui.http.params.TdParam;
import com.veldato.maiduidui.http.params.UploadPushRegIdParam;
import com.veldato.maiduidui.http.params.VisitorLoginParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.ActivateRecallStatusParam;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.model.AbTestInterstitialAdModel;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.ConfigEntryInfo;
import com.veldato.maiduidui.model.InterstitialAdGroupCacheBean;
import com.veldato.maiduidui.model.RequestInfoModel;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.util.UserSession;

import app.network.Resource;

import app.common.TabManager;
import app.common.AppUpdateManager;
import app.common.Logger;
import app.common.RoleManager;
import app.common.SentryReporter;

import app.util5.ClickThrottle;
import app.common2.JsonUtil;
import app.common2.PreferenceUtils;
import app.common2.ThreadPoolManager;

import app.event2.AckEvent;
import app.event2.ConnectedEvent;
import app.event2.ExitEvent2;
import app.event2.LayoutFailEvent;
import app.event2.MinePageConfigEvent;
import app.event2.NoopEvent;
import app.event2.RetryEvent;

import app.http.ApiResult;
import app.remote.AdRepository;
import app.remote.ConfigRepository;
import app.remote.LoginRepository;
import app.remote.MinePageRepository;
import app.repository.TaskRepository;

import app.bus.EventDispatcher;

import host.TextTransformer;


import quicklogin.VodBuyHelper;

import java.util.ArrayList;
import java.util.List;

public class AppConfigManager {

    private final String tag = AppConfigManager.class.getSimpleName();
    private ConfigRepository configRepository;
    private LoginRepository userRepository;
    private MinePageRepository minePageRepository;
    private AdRepository advertRepository;
    private TaskRepository recallRepository;

    private MinePageConfigModel minePageConfig;
    /**
     * Starts true and is cleared by requestMinePageConfig as soon as it issues its request, not
     * when the response arrives.
     */
    private boolean initialConfigPending = true;
    private boolean layoutCached;
    /**
     * Written only by visitorLoginObserver: true while a login response is LOADING, so
     * visitorLogin skips any new attempt until the response arrives.
     */
    private boolean userLoading = false;

    private boolean updateChecked = false;

    /**
     * Counts retries of the IP lookup. requestIpInternal(true) resets it to 0, and after the sixth
     * failure the count passes 5 and the retries stop.
     */
    private int ipRetryCount = 0;
    private boolean ipRequesting = false;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so every
     * delayed retry below runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Runs 6 seconds after a failed config load. It spends one retry from configRetryCount before
     * requesting again, and the observer checks the count before it schedules this runnable.
     */
    private Runnable configRetryRunnable = new Runnable() {
        @Override
        public void run() {
            configRetryCount--;
            requestConfigInfo();
        }
    };
    /**
     * With 10, a load that keeps failing is retried ten times: each failure reschedules only while
     * the count is still above 0 (10, 9, …, 1), and the failure after the run that took it to 0
     * stops the chain.
     */
    private int configRetryCount = 10;
    private boolean configInfoRequested = false;
    private boolean entryConfigLoaded = false;
    private boolean layoutRequesting;

    /**
     * Handles each entry-config response. On success it saves the config and marks it loaded,
     * which visitorLogin requires, then starts visitor login, loads the block list and initialises
     * Sentry.
     */
    private Observer configEntryObserver = new Observer<Resource<List<ConfigEntryInfo>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<ConfigEntryInfo>> resource) {
            if (resource.status == Status.SUCCESS) {
                entryConfigLoaded = true;
                AppInfoModel.saveAppConfig(resource.data);
                ExitEvent2.post();
                visitorLogin("配置信息加载成功");
                LogManager.loadBlackList();
                SentryReporter.initIfEnabled(MddApplication.getApp());
            }
            // Any final status other than SUCCESS counts as a failure here. It restarts the config
            // source and then schedules configRetryRunnable, while retries remain.
            if (resource.status != Status.LOADING && resource.status != Status.SUCCESS) {
                if (configRetryCount > 0) {
                    ConfigSourceManager.INSTANCE.start();
                    handler.postDelayed(configRetryRunnable, 6000);
                }
            }
        }
    };

    /**
     * Takes the update model from the server, or from the cache when the request fails. RetryEvent
     * is posted in both cases, so listeners run even after a failed check.
     */
    private Observer updateApkObserver = new Observer<Resource<UpdateApkModel>>() {
        @Override
        public void onChanged(Resource<UpdateApkModel> resource) {
            if (resource.status == Status.LOADING) {
                return;
            } else if (resource.status == Status.SUCCESS) {
                AppUpdateManager.Companion.requireInstance().setUpdateModel(resource.data);
                AppUpdateManager.Companion.requireInstance().saveModelToCache(resource.data);
            } else {
                UpdateApkModel model = AppUpdateManager.Companion.requireInstance().readCachedModel();
                AppUpdateManager.Companion.requireInstance().setUpdateModel(model);
            }
            RetryEvent.post();
        }
    };

    /**
     * Creates the shared instance lazily on first call. The constructor is public, so code that
     * uses new gets a separate instance with its own flags.
     */
    public static AppConfigManager getInstance() {
        if (instance == null) {
            instance = new AppConfigManager();
        }
        return instance;
    }

    private static AppConfigManager instance;

    public AppConfigManager() {
        configRepository = new ConfigRepository();
        userRepository = new LoginRepository();
        minePageRepository = new MinePageRepository();
        advertRepository = new AdRepository();
        recallRepository = new TaskRepository();
    }

    private final Observer<Resource<FilterGroupResultModel>> filterGroupObserver = this::handleFilterGroup;


    private void handleRecallStatus(ApiResult apiResult) {
        // 召回激活结果不做处理
        if (apiResult.status != Status.SUCCESS) {
            Status status = Status.LOADING;
        }
    }

    /**
     * Stores the output of TextTransformer for json under the given preference key, not the raw
     * input.
     */
    public static void cacheJson(String json, String key) {
        PreferenceUtils.putString(key, TextTransformer.getInstance().transform(json));
    }

    private void handlePushRegResult(String clientId, final Resource<?> resource) {
        // 上传结果不做处理
        Status status = resource.status;
    }

    /**
     * Asks for page types 9 and 8 and position types 11 and 12. advertObserver treats 11 as the
     * VOD loading ad and 12 as the plain loading ad.
     */
    public void loadFirstPartAds() {
        GetFirstPartAdListParam param = new GetFirstPartAdListParam();
        List<Integer> pageTypes = new ArrayList<>();
        pageTypes.add(9);
        pageTypes.add(8);
        param.setPageTypes(pageTypes);
        List<Integer> positionTypes = new ArrayList<>();
        positionTypes.add(11);
        positionTypes.add(12);
        param.setPositionTypes(positionTypes);
        advertRepository.getFirstPartAdList(param).observeForever(advertObserver);
    }

    /**
     * On a successful, non-empty response, every item of a position type rewrites that type's
     * keys, so the last matching item decides them. A type absent from the response has its URL
     * and description cleared. A null or empty list returns early and leaves the previous values
     * in place.
     */
    private Observer<Resource<List<AdvertModel>>> advertObserver = new Observer<Resource<List<AdvertModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<AdvertModel>> resource) {
            if (resource.status == Status.SUCCESS) {
                if (resource.data == null || resource.data.isEmpty()) {
                    return;
                }
                boolean isLoadingAD = false;
                boolean isVodLoadingAD = false;
                for (AdvertModel item : resource.data) {
                    if (item.getPositionType() == 11) {
                        isVodLoadingAD = true;
                        cacheLoadingAd(item, true);
                    }
                    if (item.getPositionType() == 12) {
                        isLoadingAD = true;
                        cacheLoadingAd(item, false);
                    }
                }
                if (!isLoadingAD) {
                    PreferenceUtils.putString("LOADING_AD_URL", "");
                    PreferenceUtils.putString("LOADING_AD_DESC", "");
                }
                if (!isVodLoadingAD) {
                    PreferenceUtils.putString("VOD_LOADING_AD_URL", "");
                    PreferenceUtils.putString("VOD_LOADING_AD_DESC", "");
                }
            }
        }
    };

    /**
     * Only the first call does anything. Later retries go through configRetryRunnable, which calls
     * requestConfigInfo directly and skips this guard.
     */
    public void requestConfigOnce() {
        if (configInfoRequested) return;
        configInfoRequested = true;
        requestConfigInfo();
    }

    private void requestConfigInfo() {
        Logger.i(tag, "getConfigInfoRetryCount = " + configRetryCount);
        ConfigInfoParam param = new ConfigInfoParam();
        // Each call attaches the same configEntryObserver to the result of a new request.
        configRepository.getConfigInfo(param).observeForever(configEntryObserver);
    }

    /**
     * Marks the start of the 10-second window in which layoutObserver retries a failed layout
     * load. Only calls with resetRequestTime set move it.
     */
    private long lastLayoutRequestTime;

    public void forceRefreshLayoutInfo() {
        requestLayoutInfo(true, true);
    }

    public void refreshLayoutInfo() {
        requestLayoutInfo(true, false);
    }

    /**
     * @param resetRequestTime 是否重新设置请求时间
     * @param ignoreCache      是否忽略缓存（阻止接口缓存）
     */
    private void requestLayoutInfo(boolean resetRequestTime, boolean ignoreCache) {
        if(layoutRequesting) return;
        if (ignoreCache) {
            layoutCached = false;
        }
        if (!ignoreCache && layoutCached) return;
        layoutRequesting = true;
        // Retries pass false here, so the 10-second window keeps counting from the first request
        // rather than restarting on each retry.
        if (resetRequestTime) {
            layoutStale = false;
            lastLayoutRequestTime = System.currentTimeMillis();
        }
        GetLayoutInfoParam param = new GetLayoutInfoParam(RoleManager.getRoleCode(), ignoreCache);
        configRepository.getLayoutInfo(param).observeForever(layoutObserver);
    }

    /**
     * Becomes true when layout retries run out, and is cleared by the next request that resets the
     * request time.
     */
    private boolean layoutStale;

    private Observer<Resource<LayoutInfoResultModel>> layoutObserver = new Observer<Resource<LayoutInfoResultModel>>() {
        @Override
        public void onChanged(Resource<LayoutInfoResultModel> resource) {
            switch (resource.status) {
                case SUCCESS:
                    layoutCached = true;
                    // The request param comes back in extra; TabManager.update is called
                    // even when data is null.
                    GetLayoutInfoParam param = (GetLayoutInfoParam) resource.extra;
                    if (resource.data != null) {
                        resource.data.setChildModel(param.isChildModel());
                    }
                    TabManager.update(resource.data, param.isForceRefresh());
                    break;
                default:
                    // pass
            }
            // After any final status, a layout that is still not cached is retried. For example, a
            // request at t=0 fails at t=1, the retry runs at t=6 and fails at t=7, and the next
            // retry runs at t=12 and fails at t=13. Because 13 s is past the 10 s window, the
            // layout is marked stale and LayoutFailEvent is posted.
            if (resource.status != Status.LOADING) {
                layoutRequesting = false;
                if (!layoutCached) {
                    if (System.currentTimeMillis() - lastLayoutRequestTime < 10 * 1000) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                requestLayoutInfo(false, false);
                            }
                        }, 5000);
                    } else {
                        layoutStale = true;
                        EventDispatcher.getDefault().post(new LayoutFailEvent());
                    }
                }
            }
        }
    };

    /**
     * 获取角色信息
     */
    public void requestRoleInfo() {
        // The role is requested only for a logged-in session.
        if (!UserSession.isLoggedIn()) return;
        configRepository.getRoleInfo(new NoneParam()).observeForever(roleObserver);
    }

    private Observer<Resource<RoleResultModel>> roleObserver = new Observer<Resource<RoleResultModel>>() {
        @Override
        public void onChanged(Resource<RoleResultModel> model) {
            // A new role marks the tabs for update, because the layout request is keyed on
            // RoleManager.getRoleCode().
            if (model.status == Status.SUCCESS && model.data != null) {
                RoleManager.update(model.data);
                TabManager.markTabsNeedUpdate();
                EventDispatcher.getDefault().post(new NoopEvent());
            }
        }
    };

    /**
     * 获取升级信息
     */
    public void requestUpdateApk() {
        // The update check runs at most once per instance, and the flag is set before the request,
        // so a failed check does not run again.
        if (updateChecked) return;
        updateChecked = true;
        configRepository.getUpdateApk(new NoneParam()).observeForever(updateApkObserver);
    }

    /**
     * 获取我的页资源
     */
    public void requestMinePageConfig() {
        NoneParam param = new NoneParam();
        // Asks the repository to transform the mine-page text for Hong Kong users.
        param.setTransformHKText(true);
        minePageRepository.getMinePageConfig(param).observeForever(minePageConfigObserver);
        initialConfigPending = false;
    }

    private Observer<Resource<MinePageConfigModel>> minePageConfigObserver = new Observer<Resource<MinePageConfigModel>>() {
        @Override
        public void onChanged(Resource<MinePageConfigModel> minePage) {
            if (minePage.status == Status.SUCCESS) {
                minePageConfig = minePage.data;
                MinePageConfigEvent.post(minePageConfig);
            }
        }
    };

    public MinePageConfigModel getMinePageConfigValue() {
        return minePageConfig;
    }

    /**
     * Every final result updates the app's IP, with an empty string when the lookup fails or
     * returns nothing. An empty IP on SUCCESS is retried just like ERROR. ipRequesting stays true
     * until a usable IP arrives or requestIpInternal gives up.
     */
    private void handleIpResult(Resource<RequestInfoModel> resource) {
        if (resource.status == Status.LOADING) {
            return;
        }
        boolean needRetry = false;
        String requestIp = "";
        switch (resource.status) {
            case SUCCESS:
                if (resource.data != null &&
                        resource.data.getRequestIp() != null &&
                        !resource.data.getRequestIp().isEmpty()) {
                    requestIp = resource.data.getRequestIp();
                }
                if (requestIp == null || requestIp.isEmpty()) {
                    needRetry = true;
                }
                break;
            case ERROR:
                needRetry = true;
                break;
        }
        MddApplication.getApp().setIp(requestIp);
        if (needRetry) {
            requestIpInternal(false);
        } else {
            ipRequesting = false;
        }
    }

    /**
     * 获取ip
     */
    public void requestIp() {
        // Ignored while a lookup and its retries are running. The lookup starts fresh with the
        // retry count reset to 0.
        if (ipRequesting) return;
        ipRequesting = true;
        requestIpInternal(true);
    }

    private Observer<Resource<RequestInfoModel>> requestInfoObserver = this::handleIpResult;

    /**
     * reset=true starts the first attempt. Each retry raises ipRetryCount, so attempts 1 to 5 are
     * sent, and at 6 the lookup ends and clears ipRequesting: six requests at most.
     */
    private void requestIpInternal(boolean reset) {
        if (reset) {
            ipRetryCount = 0;
        } else {
            ipRetryCount++;
            if (ipRetryCount > 5) {
                ipRequesting = false;
                return;
            }
        }
        configRepository.getRequestInfo().observeForever(requestInfoObserver);
    }

    public void uploadCurrentPushClientId() {
        String clientId = PushManager.getInstance().getClientid(MddApplication.app);
        uploadPushRegId(clientId);
    }

    /**
     * registerPushId is called even when clientId is empty. Only the upload is skipped in that
     * case.
     */
    public void uploadPushRegId(String clientId) {
        UserSession.registerPushId();
        if (!TextUtils.isEmpty(clientId)) {
            userRepository.uploadPushRegId(new UploadPushRegIdParam(clientId))
                    .observeForever(r -> handlePushRegResult(clientId, r));
        }
    }

    /**
     * 游客登录
     */
    public void visitorLogin(String caller) {
        Logger.t(tag, "visitorLogin : " + caller);
        // Each check below returns without a request. A call with the label from the config
        // observer is throttled like any other caller.
        if (userLoading) return;
        if (!entryConfigLoaded) return;
        // Under the shared "visitorLogin" key, only one attempt passes in any 5000 ms.
        if (!ClickThrottle.isAllowed("visitorLogin", 5000L)) return;
        if (!MddApplication.isUserAgreePrivacy()) return;
        if (!isVisitorModeEnabled()) return;
        if (TextUtils.isEmpty(AppInfoModel.UNIQUE_ID)) return;
        if (!SignUtil.isLibraryLoaded()) return;
        Logger.t(tag, "visitorLogin  开始加载: " + caller);
        VisitorLoginParam visitorLoginParam = new VisitorLoginParam();
        visitorLoginParam.setDeviceNumSign(AppInfoModel.UNIQUE_ID);
        visitorLoginParam.setTime(System.currentTimeMillis());
        // The field first holds UNIQUE_ID so that it can be read back here. It is then replaced by
        // the signature of time, id and "Android" concatenated; for example, time 1000 with id
        // "abc" signs "1000abcAndroid".
        visitorLoginParam.setDeviceNumSign(SignUtil.getXyXy(visitorLoginParam.getTime() + visitorLoginParam.getDeviceNumSign() + "Android"));
        userRepository.visitorLogin(visitorLoginParam).observeForever(visitorLoginObserver);
    }

    public void activateRecall() {
        recallRepository.activateRecallStatus(new ActivateRecallStatusParam(TdParam.getTdParam()))
                .observeForever(result -> handleRecallStatus(result));
    }

    /**
     * 返回 503 时关闭游客模式
     */
    private Observer<Resource<User>> visitorLoginObserver = new Observer<Resource<User>>() {
        @Override
        public void onChanged(Resource<User> user) {
            if (user.status == Status.LOADING) {
                userLoading = true;
            } else {
                userLoading = false;
            }
            User data = user.data;
            if (user.status == Status.SUCCESS && data != null) {
                UserSession.login2(data, true);
                EventDispatcher.getDefault().post(new AckEvent());
                EventDispatcher.getDefault().post(new ConnectedEvent(true));
            } else {
                // A 503 writes 0 to VISITOR_MODE_ENABLE, which makes isVisitorModeEnabled return
                // false and stops later visitor logins.
                if (user.code == 503) {
                    PreferenceUtils.putInt("VISITOR_MODE_ENABLE", 0);
                }
            }
        }
    };

    /**
     * Visitor mode applies only when nobody is logged in, and the stored flag defaults to 0, which
     * means disabled.
     */
    private boolean isVisitorModeEnabled() {
        if (UserSession.isLoggedIn()) return false;
        return PreferenceUtils.getInt("VISITOR_MODE_ENABLE", 0) != 0;
    }

    public boolean isInitialConfigPending() {
        return initialConfigPending;
    }

    public void requestMemberInfo() {
        GetMemberInfoParam memberInfoParam = new GetMemberInfoParam(0);
        configRepository.getMemberInfo(memberInfoParam).observeForever(memberInfoObserver);
    }

    private Observer<Resource<User>> memberInfoObserver = new Observer<Resource<User>>() {
        @Override
        public void onChanged(@Nullable Resource<User> resource) {
            if (resource.status == Status.SUCCESS && resource.data != null) {
                User data = resource.data;
                PreferenceUtils.putString("UUID", data.getUuid());
                UserSession.getInstance().setUser(data);
                UserSession.saveUser(data);
            }
        }
    };

    /**
     * Waits 2 seconds on the handler thread before asking for the ticket section list.
     */
    public void requestTicketVodListDelayed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                minePageRepository.getTicketVodList(new NoneParam()).observeForever(ticketVodObserver);
            }
        }, 2000);
    }

    private Observer<Resource<List<TicketVodSactionListModel>>> ticketVodObserver = new Observer<Resource<List<TicketVodSactionListModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<TicketVodSactionListModel>> resource) {
            // A null or empty list on success saves an empty string, which replaces any earlier
            // sections. Failures leave the saved value untouched.
            if (resource.status == Status.SUCCESS) {
                if (resource.data != null && resource.data.size() > 0) {
                    VodBuyHelper.saveSectionList(JsonUtil.toJson(resource.data));
                } else {
                    VodBuyHelper.saveSectionList("");
                }
            }
        }
    };

    public boolean isEntryConfigLoaded() {
        return entryConfigLoaded;
    }

    /**
     * Gathers external adverts first, then internal ones, and uses the first material with a
     * loadingImg object. The loop stops at that item even when its image URL or description is
     * empty, and any key left unset is cleared to "".
     */
    private void cacheLoadingAd(AdvertModel item, boolean isVodType) {
        List<AdvertModel.AdvertsItemModel> adList = new ArrayList<>();
        if (item.getExternalAdverts() != null && !item.getExternalAdverts().isEmpty()) {
            adList.addAll(item.getExternalAdverts());
        }
        if (item.getInternalAdverts() != null && !item.getInternalAdverts().isEmpty()) {
            adList.addAll(item.getInternalAdverts());
        }
        boolean isImgSet = false;
        boolean isDescSet = false;
        String urlKey = isVodType ? "VOD_LOADING_AD_URL" : "LOADING_AD_URL";
        String descKey = isVodType ? "VOD_LOADING_AD_DESC" : "LOADING_AD_DESC";
        // 只处理第一个带有 loadingImg 的素材
        LOOP:
        for (AdvertModel.AdvertsItemModel adItem : adList) {
            if (adItem.getMaterial() == null) {
                continue LOOP;
            }
            JsonObject jsonObjectLoadingImg = adItem.getMaterial().getAsJsonObject("loadingImg");
            // loadingContext is read only when it is a JSON primitive. Any other form leaves the
            // description unset.
            JsonPrimitive loadingContext = adItem.getMaterial().get("loadingContext") instanceof JsonPrimitive
                    ? adItem.getMaterial().getAsJsonPrimitive("loadingContext") : null;
            if (jsonObjectLoadingImg == null) {
                continue LOOP;
            }
            AdvertModel.LoadingImgMaterial loadingImgMaterial = JsonUtil.getGson().fromJson(jsonObjectLoadingImg, AdvertModel.LoadingImgMaterial.class);
            String url = loadingImgMaterial.getValue();
            if (!TextUtils.isEmpty(url)) {
                isImgSet = true;
                PreferenceUtils.putString(urlKey, url);
            }
            if (loadingContext != null) {
                String desc = loadingContext.getAsString();
                if (!TextUtils.isEmpty(desc)) {
                    isDescSet = true;
                    PreferenceUtils.putString(descKey, desc);
                    cacheHkLoadingDesc(descKey, desc);
                }
            }
            break;
        }
        if (!isImgSet) {
            PreferenceUtils.putString(urlKey, "");
        }
        if (!isDescSet) {
            PreferenceUtils.putString(descKey, "");
        }
    }

    /**
     * For the Hong Kong area it also writes the transformed description on a pool thread under the
     * same key, which replaces the plain text stored just before.
     */
    private void cacheHkLoadingDesc(String key, String desc) {
        if (AppInfoModel.isHKArea(MddApplication.getApp())) {
            if (!TextUtils.isEmpty(desc)) {
                ThreadPoolManager.getInstance().execute(() -> {
                    cacheJson(desc, key);
                });
            }
        }
    }

    /**
     * On success it writes the cache with the current time in seconds, even when the group set is
     * null or empty. Such an empty cache does not count as fresh in requestInterstitialAdGroups.
     */
    private void handleFilterGroup(Resource<FilterGroupResultModel> resource) {
        if (resource.status == Status.SUCCESS) {
            InterstitialAdGroupCacheBean bean = new InterstitialAdGroupCacheBean();
            FilterGroupResultModel model = resource.data;
            if (model != null) {
                List<Integer> groupSet = model.getIncludeGroupSet();
                if (groupSet != null && !groupSet.isEmpty()) {
                    bean.setGroupList(groupSet);
                }
            }
            bean.setTimestamp(System.currentTimeMillis() / 1000);
            PreferenceUtils.putString("INTERSTITIAL_AD_GROUP_SET_FOR_USER", JsonUtil.toJson(bean));
        }
    }

    public void requestInterstitialAdGroups(boolean force) {
        // Unless forced, the request is skipped while the cache holds a non-empty group list that
        // is less than 3600 s old. For example, a timestamp of 1000 with now at 4000 gives 3000
        // and skips; now at 4700 gives 3700 and requests again.
        if (!force) {
            InterstitialAdGroupCacheBean bean = JsonUtil.fromJson(InterstitialAdGroupCacheBean.class, PreferenceUtils.getString("INTERSTITIAL_AD_GROUP_SET_FOR_USER", ""));
            if (bean != null) {
                List<Integer> groupList = bean.getGroupList();
                if (groupList != null && !groupList.isEmpty()) {
                    long now = System.currentTimeMillis() / 1000;
                    if (now - bean.getTimestamp() < 3600L) {
                        return;
                    }
                }
            }
        }
        AbTestInterstitialAdModel model = AbTestStrategy.INSTANCE.getInterstitialAdModel();
        if (model == null) {
            return;
        }
        List<AbTestInterstitialAdModel.GroupConfigItemBean> configBeans = model.getGroupConfigBean();

        // With no group config, an empty cache bean is stored, so the next call checks again
        // instead of reusing old groups.
        if (configBeans == null || configBeans.isEmpty()) {
            PreferenceUtils.putString("INTERSTITIAL_AD_GROUP_SET_FOR_USER", JsonUtil.toJson(new InterstitialAdGroupCacheBean()));
            return;
        }
        // Flattens the group ids of all config items into one list. It skips null items, null
        // lists and null ids, and keeps duplicates.
        List<Integer> groupIds = new ArrayList<>();
        for (AbTestInterstitialAdModel.GroupConfigItemBean configItem : configBeans) {
            if (configItem == null) {
                continue;
            }
            List<Integer> groupList = configItem.getGroupList();
            if (groupList == null || groupList.isEmpty()) {
                continue;
            }
            for (Integer item : groupList) {
                if (item == null) {
                    continue;
                }
                groupIds.add(item);
            }
        }
        if (!groupIds.isEmpty()) {
            configRepository.getFilterGroup(new FilterGroupParam(groupIds.toArray(new Integer[]{}))).observeForever(filterGroupObserver);
        } else {
            PreferenceUtils.putString("INTERSTITIAL_AD_GROUP_SET_FOR_USER", JsonUtil.toJson(new InterstitialAdGroupCacheBean()));
        }
    }

    public boolean isLayoutStale() {
        return layoutStale;
    }


    public boolean isLayoutCachedValue() {
        return layoutCached;
    }
}
