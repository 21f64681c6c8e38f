/*
 * Runs the app's startup network requests and turns each response into stored preferences, session
 * state, tab and role updates, or EventBus events. These requests cover config, layout, role,
 * member info, loading ads, A/B tests, update info, request IP, tickets, push id and visitor
 * login. Each fetch method builds a param, calls a repository and attaches one of the long-lived
 * observer fields with observeForever. The observer acts once the status leaves LOADING. Boolean
 * flags on the shared instance stop duplicate requests while one is in flight. One Handler runs
 * the delayed retries for config, layout and IP, and the delayed ticket fetch. Visitor login needs
 * config first: configObserver sets visitorModeReady before it calls visitorLogin.
 */
package app.config13;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.igexin.sdk.PushManager;
import com.zennerel.util.SignUtil;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.gtm.config.ConfigSourceManager;
import com.veldato.maiduidui.http.model.AdvertModel;
import com.veldato.maiduidui.http.model.LayoutInfoResultModel;
import com.veldato.maiduidui.http.model.MinePageConfigModel;
import com.veldato.maiduidui.http.model.RoleResultModel;
import com.veldato.maiduidui.http.model.TicketVodRightsModel;
import com.veldato.maiduidui.http.model.UpdateApkModel;
import com.veldato.maiduidui.http.params.ConfigInfoParam;
import com.veldato.maiduidui.http.params.GetFirstPartAdListParam;
import com.veldato.maiduidui.http.params.GetLayoutInfoParam;
import com.veldato.maiduidui.http.params.GetMemberInfoParam;
import com.veldato.maiduidui.http.params.TdParam;
import com.veldato.maiduidui.http.params.UploadPushRegIdParam;
import com.veldato.maiduidui.http.params.VisitorLoginParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.ActivateRecallStatusParam;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.libs.repository.remote.repository.RecallTaskRepository;
import com.veldato.maiduidui.model.AbTestConfigModel;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.ConfigEntryInfo;
import com.veldato.maiduidui.model.RequestInfoModel;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.util.QuickAppLimitHelper;
import com.veldato.maiduidui.util.adHookWebView.WebViewUrlHookInterceptor;
import com.veldato.maiduidui.util.UserSession;

import app.event.LogoutEvent;
import app.event.ShownStateEvent;
import app.event.OpenEvent;
import app.event.FetchLayoutInfoFailedEvent;
import app.event2.LoginEvent;
import app.event.MinePageConfigEvent;
import app.event.RoleChangeEvent;

import java.util.ArrayList;
import java.util.List;

import app.common2.JsonUtil;

import app.util5.IoExecutor;

import opencc.ChineseTransformer;

import app.repository.AccountRepository;
import app.repository.AdRepository2;
import app.repository.MiscApiRepository;
import app.repository.UserRepository;

import com.veldato.maiduidui.log.LogManager;

import app.network.Resource;

import app.ticket.TicketCache;

import org.greenrobot.eventbus.EventBus;

import app.util5.ClickThrottle;
import app.util5.LegacySpUtil;

import app.common.AppUpdateManager;
import app.common.DebugLog2;
import app.common.RoleManager;
import app.common.SensorsAbTestManager;
import app.common.TabManager;

public class AppConfigManager {

    public final String tag = AppConfigManager.class.getSimpleName();

    /**
     * Created lazily by getInstance, and reused by every later call.
     */
    public static AppConfigManager instance;

    public MiscApiRepository configRepository;
    public AccountRepository userRepository;
    public UserRepository mineRepository;
    public AdRepository2 advertRepository;
    public RecallTaskRepository remoteRepository;

    public MinePageConfigModel minePageConfig;//个人中心配置
    public boolean transformPending = true;//转换繁体中文
    public boolean visitorLoginLoading = false;
    public boolean layoutStale;//拉取layout信息是否超时，超过 10 秒后视为过期
    public long layoutRequestTime;//拉取layout开始的时间
    public boolean layoutLoading;//正在拉取layout信息
    public boolean layoutCached;//layout信息是否已经拉取

    /**
     * Set before the request and never cleared here, so update info is requested at most once per
     * instance.
     */
    public boolean apkUpdateRequested = false;

    public AppConfigManager() {
        configRepository = new MiscApiRepository();
        userRepository = new AccountRepository();
        mineRepository = new UserRepository();
        advertRepository = new AdRepository2();
        remoteRepository = new RecallTaskRepository();
    }

    public static AppConfigManager getInstance() {
        if (instance == null) {
            instance = new AppConfigManager();
        }
        return instance;
    }

    /**
     * Asks for page types 9 and 8 and position types 11 and 12. advertObserver sends type 11 to
     * the VOD loading keys and type 12 to the plain loading keys.
     */
    public void fetchFirstPartAds() {
        GetFirstPartAdListParam param2 = new GetFirstPartAdListParam();
        List<Integer> list = new ArrayList<>();
        list.add(9);
        list.add(8);
        param2.setPageTypes(list);
        List<Integer> list2 = new ArrayList<>();
        list2.add(11);
        list2.add(12);
        param2.setPositionTypes(list2);
        advertRepository.getFirstPartAdList2(param2).observeForever(advertObserver);
    }

    /**
     * Only fetchConfigOnce reads or sets this flag. Retries call fetchConfigInfo directly, so they
     * are not blocked by it.
     */
    public boolean configFetchStarted = false;

    public void fetchConfigOnce() {
        if (configFetchStarted) {
            return;
        }
        configFetchStarted = true;
        fetchConfigInfo();
    }

    /**
     * Each call attaches configObserver to a new request. On failure that observer posts
     * retryTask, which lowers configRetryCount before calling back here. Starting at 10, that
     * gives one first attempt plus up to 10 retries.
     */
    public final void fetchConfigInfo() {
        DebugLog2.logErrorTag(tag, "getConfigInfoRetryCount = " + configRetryCount);
        configRepository.fetchConfigInfo(new ConfigInfoParam()).observeForever(configObserver);
    }

    /**
     * The in-flight check comes first, so a forced refresh is dropped while another load runs. A
     * forced refresh clears layoutCached so the cached check below lets it through. Retries pass
     * resetRequestTime false, so the 10-second window stays measured from the first attempt.
     */
    public final void fetchLayoutInfo(boolean resetRequestTime, boolean forceRefresh) {
        if (layoutLoading) return;
        if (forceRefresh) layoutCached = false;
        if (!forceRefresh && layoutCached) return;

        layoutLoading = true;
        if (resetRequestTime) {
            layoutStale = false;
            layoutRequestTime = System.currentTimeMillis();
        }

        configRepository.fetchLayoutInfo(new GetLayoutInfoParam(RoleManager.getRoleId(), forceRefresh)).observeForever(layoutObserver);
    }

    public void refreshLayoutInfo() {
        fetchLayoutInfo(true, false);
    }

    public void refreshLayoutForced() {
        fetchLayoutInfo(true, true);
    }

    /**
     * Role info is only requested for a logged-in session; otherwise nothing is sent.
     */
    public void fetchRoleInfo() {
        if (!UserSession.isLoggedIn()) {
            return;
        }
        configRepository.fetchMemberRole(new NoneParam()).observeForever(roleObserver);
    }

    /**
     * Loads the ticket cache now and requests ticket rights 2 seconds later, through the shared
     * handler.
     */
    public void scheduleDelayedRequest() {
        TicketCache.INSTANCE.ensureLoaded(true);
        handler.postDelayed(() -> fetchTicketRights(), 2000L);
    }

    public void fetchApkUpdate() {
        if (apkUpdateRequested) return;
        apkUpdateRequested = true;
        configRepository.fetchForceUpdateInfo(new NoneParam()).observeForever(apkUpdateObserver);
    }

    public void fetchMemberInfo() {
        configRepository.fetchMemberInfo(new GetMemberInfoParam(0)).observeForever(userInfoObserver);
    }

    public MinePageConfigModel getMinePageConfig() {
        return minePageConfig;
    }

    public void fetchAbTestConfig() {
        configRepository.fetchAbTestConfigs(new NoneParam()).observeForever(abTestObserver);
    }

    /**
     * Asks for the mine-page config with HK text transform on. transformPending is cleared as soon
     * as the request is sent, not on success, so a failed request is not flagged for a retry.
     */
    public void fetchTraditionalMinePage() {
        NoneParam param = new NoneParam();
        param.setTransformHKText(true);
        mineRepository.getMinePageConfig(param).observeForever(minePageObserver);
        transformPending = false;
    }

    public boolean isTransformPending() {
        return transformPending;
    }

    public boolean isLayoutStale() {
        return layoutStale;
    }

    public boolean isLayoutCached() {
        return layoutCached;
    }

    public int requestRetryCount = 0;
    public boolean ipRequesting = false;

    public void fetchIpAddress() {
        if (ipRequesting) return;
        ipRequesting = true;
        requestIp(true);
    }

    /**
     * true starts a new series with the count at 0; each retry passes false and adds one. Requests
     * run while the count is 0 to 5: one first try plus five retries. The sixth retry call sees 6
     * > 5, clears ipRequesting and stops.
     */
    public final void requestIp(boolean resetCount) {
        if (resetCount) {
            requestRetryCount = 0;
        } else {
            requestRetryCount++;
            if (requestRetryCount > 5) {
                ipRequesting = false;
                return;
            }
        }
        configRepository.fetchRequestInfo().observeForever(ipObserver);
    }

    /**
     * External adverts are checked before internal ones. Any item holding a loadingImg object ends
     * the loop, whether or not its URL or text is empty. Keys not filled by that item are set to
     * "" afterwards, so an old loading ad does not stay stored.
     */
    public final void applyLoadingAd(AdvertModel advertModel, boolean isFull) {
        boolean foundUri = false;
        boolean foundText = false;
        List<AdvertModel.AdvertsItemModel> ads = new ArrayList<>();
        if (advertModel.getExternalAdverts() != null && !advertModel.getExternalAdverts().isEmpty()) {
            ads.addAll(advertModel.getExternalAdverts());
        }
        if (advertModel.getInternalAdverts() != null && !advertModel.getInternalAdverts().isEmpty()) {
            ads.addAll(advertModel.getInternalAdverts());
        }
        String adUrlKey = isFull ? "VOD_LOADING_AD_URL" : "LOADING_AD_URL";
        String adDescKey = isFull ? "VOD_LOADING_AD_DESC" : "LOADING_AD_DESC";
        // only the first item that carries a loading image is used
        for (AdvertModel.AdvertsItemModel adItem : ads) {
            if (adItem.getMaterial() == null) continue;
            JsonObject imgObj = adItem.getMaterial().getAsJsonObject("loadingImg");
            // Only a JSON primitive counts as text; a missing, null or object value is treated as
            // no text.
            JsonPrimitive textElem = adItem.getMaterial().get("loadingContext") instanceof JsonPrimitive
                    ? adItem.getMaterial().getAsJsonPrimitive("loadingContext") : null;
            if (imgObj == null) continue;
            AdvertModel.LoadingImgMaterial img = JsonUtil.getGson().fromJson(imgObj, AdvertModel.LoadingImgMaterial.class);
            String imgUri = img.getValue();
            if (!TextUtils.isEmpty(imgUri)) {
                LegacySpUtil.putString(adUrlKey, imgUri);
                foundUri = true;
            }
            // Without text the loop stops here, so foundText stays false and the description key
            // is cleared after the loop.
            if (textElem == null) {
                break;
            }
            String contextText = textElem.getAsString();
            if (!TextUtils.isEmpty(contextText)) {
                LegacySpUtil.putString(adDescKey, contextText);
                // The plain text is stored first. In the HK area the converted text is then
                // written under the same key on the IO executor and replaces it.
                cacheHkLoadingText(adDescKey, contextText);
                foundText = true;
            }
            break;
        }
        if (!foundUri) {
            LegacySpUtil.putString(adUrlKey, "");
        }
        if (!foundText) {
            LegacySpUtil.putString(adDescKey, "");
        }
    }

    /**
     * Does nothing outside the HK area or for empty text. The write runs off the calling thread.
     */
    public final void cacheHkLoadingText(String fileName, String text) {
        if (AppInfoModel.isHKArea(MddApplication.getApp()) && !TextUtils.isEmpty(text)) {
            IoExecutor.getInstance().execute(() -> saveJsonToStore(text, fileName));
        }
    }

    /**
     * Stores the ChineseTransformer result under fileName as the key, replacing whatever that key
     * held.
     */
    public static void saveJsonToStore(String json, String fileName) {
        String convertedJson = ChineseTransformer.getInstance().transformIfReady(json);
        LegacySpUtil.putString(fileName, convertedJson);
    }

    public void registerPushClientId() {
        uploadPushRegId(PushManager.getInstance().getClientid(MddApplication.app));
    }

    /**
     * registerPushId runs even when the id is empty; only a non-empty id is uploaded.
     */
    public void uploadPushRegId(String pushId) {
        UserSession.registerPushId();
        if (!TextUtils.isEmpty(pushId)) {
            userRepository.uploadPushRegId(new UploadPushRegIdParam(pushId)).observeForever(it -> this.handlePushUploaded(pushId, it));
        }
    }

    private void handlePushUploaded(String pushId, Resource res) {
        if (res.status == Status.LOADING) {
            return;
        }
        if (res.status == Status.SUCCESS) {
        }
    }

    /**
     * The checks run in order, and the first that fails ends the call. They cover a login in
     * flight, config not yet loaded, a 5-second throttle, no privacy consent, visitor mode off, no
     * device id and the sign library not loaded.
     */
    public void visitorLogin(String opType) {
        DebugLog2.printToConsole(tag, "visitorLogin : " + opType);
        if (visitorLoginLoading) {
            return;
        }
        if (!visitorModeReady) {
            return;
        }
        if (!ClickThrottle.isActionAllowed("visitorLogin", 5 * 1000L)) {
            return;
        }
        if (!MddApplication.isUserAgreePrivacy()) {
            return;
        }
        if (!isVisitorModeEnabled()) {
            return;
        }
        if (TextUtils.isEmpty(AppInfoModel.UNIQUE_ID)) {
            return;
        }
        if (!SignUtil.isLibraryLoaded()) {
            return;
        }
        DebugLog2.printToConsole(tag, "visitorLogin  开始加载: " + opType);
        VisitorLoginParam param = new VisitorLoginParam();
        // The raw device id is set first so the signature input below can read it back. Example:
        // time 1000 and id "abc" give "1000abcAndroid", and the signed result then replaces the
        // raw id.
        param.setDeviceNumSign(AppInfoModel.UNIQUE_ID);
        param.setTime(System.currentTimeMillis());
        param.setDeviceNumSign(SignUtil.getXyXy(param.getTime() + param.getDeviceNumSign() + "Android"));
        userRepository.visitorLogin(param).observeForever(userLoginObserver);
    }

    public void activateRecall() {
        remoteRepository.activateRecallStatus(new ActivateRecallStatusParam(TdParam.getTdParam())).observeForever(it -> handleActivationStatus(it));
    }

    /**
     * Becomes true only when configObserver receives a successful config; visitorLogin returns
     * early until then.
     */
    public boolean visitorModeReady = false;

    public boolean isVisitorModeReady() {
        return visitorModeReady;
    }

    //判断是否需要免登录
    public final boolean isVisitorModeEnabled() {
        // A logged-in user never uses visitor mode. Otherwise the stored flag decides, and it
        // reads as 0 (off) when absent.
        if (UserSession.isLoggedIn()) {
            return false;
        }
        return LegacySpUtil.getInt("VISITOR_MODE_ENABLE", 0) != 0;
    }

    //绑定观察者
    public Observer<Resource<RequestInfoModel>> ipObserver = resource -> handleIpResult(resource);
    /**
     * visitorLoginLoading follows the status, so it clears on any final result and a new login can
     * start. Storing 0 on a 503 result makes isVisitorModeEnabled return false, which blocks later
     * visitorLogin calls.
     */
    public Observer userLoginObserver = new Observer<Resource<User>>() {
        @Override
        public void onChanged(Resource<User> resource) {
            if (resource.status == Status.LOADING) visitorLoginLoading = true;
            else visitorLoginLoading = false;
            User user = resource.data;
            if (resource.status == Status.SUCCESS && user != null) {
                UserSession.login2(user, true);
                LoginEvent loginEvent = new LoginEvent();
                EventBus.getDefault().post(loginEvent);
                EventBus.getDefault().post(new ShownStateEvent(true));
            } else if (resource.index == 503) {//告诉代码，免登录已禁用。
                LegacySpUtil.putInt("VISITOR_MODE_ENABLE", 0);
            }
        }
    };
    /**
     * Only a successful result with a user updates the stored UUID, the session user and the saved
     * user; other results change nothing.
     */
    public Observer userInfoObserver = new Observer<Resource<User>>() {
        @Override
        public void onChanged(@Nullable Resource<User> user) {
            if (user.status == Status.SUCCESS && user.data != null) {
                LegacySpUtil.putString("UUID", user.data.getUuid());
                UserSession.getInstance().setUser(user.data);
                UserSession.saveUser(user.data);
            }
        }
    };
    /**
     * On success the child-model flag from the request param is copied onto the data before the
     * tabs are updated. layoutLoading is cleared before any retry is posted, so the retry passes
     * fetchLayoutInfo's in-flight check.
     */
    public Observer layoutObserver = new Observer<Resource<LayoutInfoResultModel>>() {
        @Override
        public void onChanged(Resource<LayoutInfoResultModel> res) {
            switch (res.status) {
                case SUCCESS:
                    layoutCached = true;
                    // The resource carries back the request param, which is read as the
                    // GetLayoutInfoParam built in fetchLayoutInfo.
                    GetLayoutInfoParam param = (GetLayoutInfoParam) res.param;
                    if (res.data != null) {
                        res.data.setChildModel(param.isChildModel());
                    }
                    TabManager.update(res.data, param.isForceRefresh());
                    break;
                case LOADING:
                    break;
            }
            if (res.status != Status.LOADING) {
                layoutLoading = false;
                if (!layoutCached) {//没有成功获取到服务器数据
                    // Example: start at t0 and fail at t0+2s, giving 2000 < 10000, so a retry runs
                    // at 7s. It fails at 7.5s, so another retry runs at 12.5s. That one fails at
                    // 13s, giving 13000, so the layout is marked stale and the failure event is
                    // posted.
                    long interval = System.currentTimeMillis() - layoutRequestTime;
                    if (interval < 10000) {//开始请求后的 10 秒内，隔 5 秒重试一次
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fetchLayoutInfo(false, false);
                            }
                        }, 5000L);
                    } else {//过了 10 秒，将状态标记为过期，抛出一个失败事件。
                        layoutStale = true;
                        EventBus.getDefault().post(new FetchLayoutInfoFailedEvent());
                    }
                }
            }
        }
    };
    /**
     * A role change also marks the tabs for update before RoleChangeEvent is posted, so listeners
     * see the new role.
     */
    public Observer roleObserver = new Observer<Resource<RoleResultModel>>() {
        @Override
        public void onChanged(Resource<RoleResultModel> res) {
            if (res.status == Status.SUCCESS && res.data != null) {
                RoleManager.update(res.data);
                TabManager.markTabsNeedUpdate();
                EventBus.getDefault().post(new RoleChangeEvent());
            }
        }
    };
    /**
     * A success with null data also replaces the stored config and is posted.
     */
    public Observer minePageObserver = new Observer<Resource<MinePageConfigModel>>() {
        @Override
        public void onChanged(Resource<MinePageConfigModel> m) {
            if (m.status == Status.SUCCESS) {
                minePageConfig = m.data;
                MinePageConfigEvent.post(minePageConfig);
            }
        }
    };
    public Observer ticketObserver = (Observer<Resource>) res -> handleTicketVodRights(res);
    /**
     * visitorModeReady must be set before visitorLogin runs, or that call returns at its readiness
     * check.
     */
    public Observer configObserver = new Observer<Resource<List<ConfigEntryInfo>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<ConfigEntryInfo>> m) {
            if (m.status == Status.SUCCESS) {
                visitorModeReady = true;
                AppInfoModel.saveAppConfig(m.data);
                OpenEvent.post();
                visitorLogin("配置信息加载成功");
                LogManager.loadBlacklist();
                if (WebViewUrlHookInterceptor.isEnabled()) {
                    QuickAppLimitHelper.refreshBlockList();
                }
            }

            // ERROR or any other final non-success status restarts the config source and schedules
            // retryTask after 6 seconds, until configRetryCount reaches 0.
            if (m.status != Status.LOADING && m.status != Status.SUCCESS && configRetryCount > 0) {
                ConfigSourceManager.INSTANCE.start();
                handler.postDelayed(retryTask, 6 * 1000L);
            }
        }
    };

    /**
     * Acts only on a successful, non-empty list, so errors leave the stored loading ads as they
     * are. A position type missing from the list has both of its keys cleared.
     */
    public Observer advertObserver = new Observer<Resource<List<AdvertModel>>>() {
        @Override
        public void onChanged(Resource<List<AdvertModel>> m) {
            if (m.status == Status.SUCCESS && m.data != null && !m.data.isEmpty()) {
                boolean vodDone = false;
                boolean loadingDone = false;
                for (AdvertModel ad : m.data) {
                    if (ad.getPositionType() == 11) {
                        applyLoadingAd(ad, true);
                        vodDone = true;
                    }
                    if (ad.getPositionType() == 12) {
                        applyLoadingAd(ad, false);
                        loadingDone = true;
                    }
                }
                if (!loadingDone) {
                    LegacySpUtil.putString("LOADING_AD_URL", "");
                    LegacySpUtil.putString("LOADING_AD_DESC", "");
                }
                if (!vodDone) {
                    LegacySpUtil.putString("VOD_LOADING_AD_URL", "");
                    LegacySpUtil.putString("VOD_LOADING_AD_DESC", "");
                }
            }
        }
    };

    /**
     * A non-empty success first resets the type to 0. Then each entry with testType 0 sets it
     * again, so the last such entry wins. Example: entries (0,2),(1,5),(0,3) end with type 3.
     */
    public Observer abTestObserver = new Observer<Resource<List<AbTestConfigModel>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<AbTestConfigModel>> resource) {
            if (resource == null || resource.status == Status.LOADING) {

            } else if (resource.status == Status.ERROR || resource.status == Status.TOKEN_EXPIRED) {

            } else if (resource.status == Status.SUCCESS) {
                if (resource.data != null && resource.data.size() != 0) {
                    SensorsAbTestManager.getInstance().setType(0);

                    for (AbTestConfigModel model : resource.data) {
                        if (model.getTestType() == 0) {
                            SensorsAbTestManager.getInstance().setType(model.getTestEnum());
                        }
                    }
                }
            }
        }
    };
    /**
     * On failure the cached update model is used instead of fresh data. LogoutEvent is posted
     * after any final status, success or not.
     */
    public Observer apkUpdateObserver = new Observer<Resource<UpdateApkModel>>() {
        @Override
        public void onChanged(Resource<UpdateApkModel> resource) {
            if (resource.status == Status.LOADING) {
                return;
            }
            if (resource.status == Status.SUCCESS) {
                AppUpdateManager.Companion.getInstanceOrThrow().setUpdateModel(resource.data);
                AppUpdateManager.Companion.getInstanceOrThrow().saveModel(resource.data);
            } else {
                UpdateApkModel updateApkModel = AppUpdateManager.Companion.getInstanceOrThrow().loadCachedModel();
                AppUpdateManager.Companion.getInstanceOrThrow().setUpdateModel(updateApkModel);
            }
            LogoutEvent.post();
        }
    };
    /**
     * Retries left for config loading; retryTask lowers it before each new attempt.
     */
    public int configRetryCount = 10;
    public Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            --configRetryCount;
            fetchConfigInfo();
        }
    };
    public Handler handler = new Handler();

    /**
     * The IP is set on every final result, as "" when none came back. An empty success or ERROR
     * triggers a counted retry. Other final statuses end the series without a retry.
     */
    private void handleIpResult(Resource m) {
        if (m.status == Status.LOADING) {
            return;
        }
        boolean doRetry = false;
        String ip = "";
        if (m.status == Status.SUCCESS) {
            RequestInfoModel info = (RequestInfoModel) m.data;
            if (info != null && info.getRequestIp() != null && !info.getRequestIp().isEmpty())
                ip = info.getRequestIp();
            if (ip == null || ip.isEmpty()) {
                doRetry = true;
            }
        } else if (m.status == Status.ERROR) {
            doRetry = true;
        }
        MddApplication.getApp().setIp(ip);
        if (doRetry) {
            requestIp(false);
        } else {
            ipRequesting = false;
        }
    }

    private void fetchTicketRights() {
        mineRepository.getTicketVodRights(new NoneParam()).observeForever(ticketObserver);
    }

    /**
     * A success with a null model saves null for both the VOD and VIP ticket lists. Non-success
     * results leave the cache unchanged.
     */
    public static void handleTicketVodRights(Resource res) {
        if (res.status == Status.SUCCESS) {
            TicketVodRightsModel model = (TicketVodRightsModel) res.data;
            if (model != null) {
                TicketCache.INSTANCE.saveVodTickets(model.getVodInfoList());
                TicketCache.INSTANCE.saveVipTickets(model.getVipUnlimitedTicketList());
            } else {
                TicketCache.INSTANCE.saveVodTickets(null);
                TicketCache.INSTANCE.saveVipTickets(null);
            }
        }
    }

    private void handleActivationStatus(api.Resource res) {
        if (res.status == Status.LOADING) {

        } else if (res.status == Status.SUCCESS) {

        }
    }
}
