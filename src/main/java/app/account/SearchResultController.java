/*
 * Runs the result list of one SearchResultChildFragment. bind pulls view models from the fragment
 * and, when one is attached, from its activity, then registers observers against the fragment's
 * lifecycle and builds the log reporter, page loader and listener that share the items list with
 * the fragment's SearchAdapter. On page type 0, results arrive as a SearchResultEvent through
 * handleSearchAllResult and replace the list in one go; other page types request pages with
 * searchCategory, and categorySearchObserver either rebuilds or appends. Follow, like and share
 * requests go out through view models, whose observers toast, report, post bus events and
 * sometimes patch the matching row. bind must run before any method that reads fragment or a view
 * model.
 */
package app.account;

import quicklogin.PostListBase;

import ad.reward.FeedListenerDispatcher;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.GridLayoutUtils;
import app.event.FollowEvent;
import app.event.FollowTopicEvent;
import app.event.IntStateEvent;
import app.event.PairLabelEvent;
import app.event.SearchResultEvent;
import app.common.RouteIdRegistry;
import app.common.SearchKeywordHelper;
import app.common.ViewedContentFilter;
import app.common.toast.ToastUtils;
import app.network.Resource;
import app.util.HkKeysKt;
import app.util5.DisplayUtils;
import app.util5.Logger2;
import app.util5.StringUtils2;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.abtest.sensorgroup.AdSensorGroupManager;
import com.veldato.maiduidui.activity.SearchActivity;
import com.veldato.maiduidui.adapter.SearchAdapter;
import com.veldato.maiduidui.controller.auto.InfoFlowAdAutoShowController;
import com.veldato.maiduidui.fragment.SearchResultChildFragment;
import com.veldato.maiduidui.http.model.FollowServiceResultModel;
import com.veldato.maiduidui.http.model.FollowStatusModel;
import com.veldato.maiduidui.http.model.FollowTopicModel;
import com.veldato.maiduidui.http.model.LikeModel;
import com.veldato.maiduidui.http.model.ShareTopicModel;
import com.veldato.maiduidui.http.model.TempSearchResultModel;
import com.veldato.maiduidui.http.params.CancelFollowMemberParam;
import com.veldato.maiduidui.http.params.FollowMemberParam;
import com.veldato.maiduidui.http.params.FollowServiceParam;
import com.veldato.maiduidui.http.params.LikeParam;
import com.veldato.maiduidui.http.params.ShareTopicParam;
import com.veldato.maiduidui.http.params.UuidParam;
import com.veldato.maiduidui.libs.repository.model.BaseContentModel;
import com.veldato.maiduidui.libs.repository.model.HotKeywordModel;
import com.veldato.maiduidui.libs.repository.model.SearchResultModel;
import com.veldato.maiduidui.libs.repository.model.ServiceInfoModel;
import com.veldato.maiduidui.libs.repository.model.TopicInfoModel;
import com.veldato.maiduidui.libs.repository.model.interfaces.ISearchModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.SearchAllParam;
import com.veldato.maiduidui.libs.repository.remote.param.SearchParam;
import com.veldato.maiduidui.log.BaseLogReporter;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.SearchAllResultBeanFactory;
import com.veldato.maiduidui.model.SearchCategoryBeanFactory;
import com.veldato.maiduidui.viewmodel.CommonViewModel;
import com.veldato.maiduidui.viewmodel.FragmentModuleViewModel;
import com.veldato.maiduidui.viewmodel.InfoFlowAdViewModel;
import com.veldato.maiduidui.viewmodel.MemberPageViewModel;
import com.veldato.maiduidui.viewmodel.PostViewModel;
import com.veldato.maiduidui.viewmodel.SearchDataViewModel;
import com.veldato.maiduidui.viewmodel.SearchViewModel;
import com.veldato.maiduidui.viewmodel.ServiceCenterViewModel;

import contentlist.SearchReportHelper;

import ad.shortvideo.pendant.BannerAdBean;
import ad.shortvideo.pendant.InfoFlowAdConfig;
import ad.shortvideo.pendant.SearchTopInternalAdBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no lifecycle of its own: the fragment given to bind is the owner for every observer, and
 * onDestroy must be called to tear down the page loader and the ad controller.
 */
public class SearchResultController {
    
    /**
     * Set only by bind. Page-type checks, adapter lookup, context and loading UI all go through
     * it, so calling those paths before bind throws a NullPointerException.
     */
    public SearchResultChildFragment fragment;
    /**
     * The shared row list: pageLoader.getPostList and getItems both return this same object, and
     * both result paths clear and refill it in place rather than replacing it.
     */
    public List<TempSearchResultModel> items = new ArrayList<TempSearchResultModel>();
    /**
     * Built in setupAdapterAndLoader and passed to both pageLoader and contentListener; its
     * getLogCategory and getTabId also feed the ad config manager in initTopOnAd.
     */
    public BaseLogReporter logger;
    public PostListBase pageLoader;
    /**
     * Attached to pageLoader and to the adapter; getAdapter attaches it again whenever the adapter
     * has no content listener.
     */
    public FeedListenerDispatcher contentListener;
    
    /**
     * Fragment-scoped. It sends the search-all request from searchAll and the paged requests from
     * searchCategory, whose answers come back through categorySearchObserver.
     */
    public SearchViewModel searchViewModel;
    /**
     * Fragment-scoped; carries topic follow, post like and topic share requests, each with its own
     * observer registered in bind.
     */
    public FragmentModuleViewModel fragmentModuleViewModel;
    /**
     * Not observed here; it is only handed to pageLoader, so bind must assign it before
     * setupAdapterAndLoader runs.
     */
    public PostViewModel postViewModel;
    /**
     * Fragment-scoped; followService writes its param and serviceFollowObserver receives the
     * answer.
     */
    public ServiceCenterViewModel serviceCenterViewModel;
    /**
     * Serves followMember and cancelFollowMember and is also handed to pageLoader, so bind assigns
     * it before setupAdapterAndLoader.
     */
    public MemberPageViewModel memberPageViewModel;
    /**
     * Fragment-scoped; loadBigBanner requests through it and bigBannerObserver handles the
     * returned list.
     */
    public CommonViewModel commonViewModel;
    
    /**
     * Activity-scoped, so the ad ids and settings it returns are shared with the activity. It
     * stays null when bind ran without an attached activity, and canShowAd then returns false.
     */
    public InfoFlowAdViewModel infoFlowAdViewModel;
    /**
     * Taken from the fragment in bind and fetched again by canShowAd while still null.
     */
    public InfoFlowAdAutoShowController adAutoShowController; // 广告自动展示管理控制器
    /**
     * Null without an activity, in which case handleSearchAllResult passes no top internal ad to
     * the result factory.
     */
    public SearchDataViewModel searchDataViewModel; // 搜索页面数据ViewModel（与Activity共享）
    
    /**
     * Set true by categorySearchObserver when a page comes back shorter than getPageSize.
     */
    public boolean noMoreData = false;
    /**
     * Copied from the echoed SearchParam on each successful category response; 0 rebuilds the list
     * and any other value appends. refresh sets it to 0 before requesting.
     */
    public int pageIndex = 0;
    // 广告初始化状态标记
    public boolean adInitialized = false;
    /**
     * adPosId and adMddId hold the ids last passed to initAd. initTopOnAd compares against adPosId
     * to decide on a re-init, and showAdsOnScreen preloads only once both are set.
     */
    public String adPosId = null;
    public String adMddId = null;
    
    //广告
    public List<BannerAdBean> searchAds = new ArrayList();
    public List<HotKeywordModel> hotKeywords = new ArrayList<>();
    
    /**
     * Order matters: memberPageViewModel and postViewModel are assigned before
     * setupAdapterAndLoader, which passes them to pageLoader. The activity-scoped view models are
     * skipped when the fragment is detached. Each observer uses the fragment as its
     * LifecycleOwner, so LiveData delivers only while the fragment is started and drops the
     * observer once it is destroyed.
     */
    public void bind(SearchResultChildFragment fragment) {
        
        this.fragment = fragment;
        
        // 初始化广告自动展示管理控制器
        this.adAutoShowController = fragment.getAdAutoShowController();
        // 初始化 InfoFlowAdViewModel（与 Activity 共享，用于广告数据存储）
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            infoFlowAdViewModel = ViewModelProviders.of(activity).get(InfoFlowAdViewModel.class);
            // 初始化 SearchDataViewModel（与 Activity 共享，用于获取内部广告数据）
            searchDataViewModel = ViewModelProviders.of(activity).get(SearchDataViewModel.class);
        }
        // The observers are field initialisers, so they already exist when bind registers them
        // here, even though they are declared further down.
        this.searchViewModel = ViewModelProviders.of(fragment).get(SearchViewModel.class);
        this.searchViewModel.getCategorySearchInSearchPageResult()
            .observe(fragment, this.categorySearchObserver);
        this.commonViewModel = ViewModelProviders.of(fragment).get(CommonViewModel.class);
        this.commonViewModel.getBigBannerAdListResult().observe(fragment, this.bigBannerObserver);
        
        this.fragmentModuleViewModel = ViewModelProviders.of(fragment).get(FragmentModuleViewModel.class);
        this.fragmentModuleViewModel.followTopicResult().observe(fragment,
            this.topicFollowListener); // 关注话题
        this.fragmentModuleViewModel.likePostActionResult().observe(fragment, this.likeObserver); // 点赞
        this.fragmentModuleViewModel.shareTopicResult().observe(fragment,
            this.shareTopicObserver);
        
        this.serviceCenterViewModel = ViewModelProviders.of(fragment).get(ServiceCenterViewModel.class);
        this.serviceCenterViewModel.getFollowResults().observe(fragment,this.serviceFollowObserver);
        
        this.postViewModel = ViewModelProviders.of(fragment).get(PostViewModel.class);
        
        this.memberPageViewModel = ViewModelProviders.of(fragment).get(MemberPageViewModel.class);
        this.memberPageViewModel.followMemberResult().observe(fragment,this.followMemberObserver);
        this.memberPageViewModel.cancelFollowMemberResult().observe(fragment,this.cancelFollowMemberObserver);
        
        setupAdapterAndLoader();
    }
    
    public static SearchResultController create() {
        return new SearchResultController();
    }
    
    /**
     * The reporter is built first because both the loader and the dispatcher take it in their
     * constructors. If the fragment has no adapter yet, getAdapter attaches the listener later.
     */
    public void setupAdapterAndLoader() {
        this.logger = new BaseLogReporter() {
            
            // Per-reporter state: each ISearchModel logged on page type 0 overwrites these, and
            // every other log reuses the values last written, starting at "-1".
            private String moduleId = "-1";
            private String moduleItemPosition = "-1";
            @Nullable private Integer seq;
            
            // seq stays null until an ISearchModel is logged on page type 0, so positions are
            // 1-based (position 4 logs seq 5). After that, the model's seq is returned for every
            // position.
            @Override
            public int getSeq(int position) {
                return seq == null ? position + 1 : seq;
            }
            
            @Override
            public String getModuleId(int position) {
                return moduleId;
            }
            
            @Override
            public String getModuleSeq(int position) {
                return moduleItemPosition;
            }
            
            // Runs before each log, so the getters above report the model being logged. Any
            // BaseContentModel gets extend data holding the current query; the search_precise and
            // search_artist flags are passed to putIntIf as false for models that are not
            // ISearchModel.
            @Override
            public void onBeforeLog(Object model) {
                if (getPageType()==0){
                    if (model instanceof ISearchModel){
                        ISearchModel m = (ISearchModel) model;
                        seq = m.getSeq();
                        moduleId = String.valueOf(m.getModuleId());
                        moduleItemPosition = String.valueOf(m.getModuleItemPosition());
                    }
                }
                // Sits outside the page-type test, so extend data is set on every page type.
                if (model instanceof BaseContentModel) {
                    String extendData = LogFormatter.newLogJsonBuilder()
                        .put("search_key",
                            SearchKeywordHelper.getInstance().getQuery(), true)
                        .putIntIf("search_precise", 1,
                            model instanceof ISearchModel ? ((ISearchModel) model).isExactSearchResult() : false)
                        .putIntIf("search_artist", 1,
                            model instanceof ISearchModel ? ((ISearchModel) model).isArtistSearchResult() : false)
                        .toString();
                    ((BaseContentModel) model).setLogExtendData(extendData);
                }
            }
            
            @Override
            public Context getContext() {
                // Delegates to the controller so the context follows whichever fragment is bound.
                return SearchResultController.this.getContext();
            }
            
            @Override
            public String getTabId() {
                return SearchReportHelper.getInstance().getTabId();
            }
            
            @Override
            public String getLogCategory() {
                return "search_result_page";
            }
        };
        // getPostList returns the live items list, so the loader always sees the current rows
        // without copying.
        this.pageLoader = new PostListBase(fragment.getActivity(), fragment, this.logger) {
            
            @Override
            public List getPostList() {
                return items;
            }
            
            // Out-of-range positions, e.g. -1 or 10 in a 10-row adapter, fall back to a full
            // refresh instead of a single-row notify; a null adapter does nothing.
            @Override
            public void notifyItemChanged(int position) {
                if (getAdapter() != null) {
                    if (position < 0 || position >= getAdapter().getItemCount()) {
                        // 位置越界时直接刷新全部列表
                        getAdapter().notifyDataSetChanged();
                    } else {
                        getAdapter().notifyItemChanged(position);
                    }
                }
            }
            
            // Picks the first non-null of post, article and video model for the row, in that
            // order. Positions outside the list, and rows with none of the three, give null.
            @Override
            public Object getPostItem(int position) {
                if (items != null && position >= 0 && position < items.size()) {
                    if (items.get(position).getPostModel() != null) {
                        return items.get(position).getPostModel();
                    } else if (items.get(position).getArticleModel() != null) {
                        return items.get(position).getArticleModel();
                    } else if (items.get(position).getVideoContentModel() != null){
                        return items.get(position).getVideoContentModel();
                    }
                }
                return null;
            }
            
        };
        this.pageLoader.onCreate(null);
        this.contentListener = new FeedListenerDispatcher(this.logger);
        this.pageLoader.bindViewModels(this.memberPageViewModel, this.postViewModel, null,null);
        this.pageLoader.attachListener(this.contentListener);

        // The adapter may not exist yet at bind time; getAdapter covers that case.
        if (getAdapter() != null) {
            getAdapter().setContentListenerAdapter(this.contentListener);
        }
    }

    // 销毁列表中的广告后重新预加载
    public void showAdsOnScreen() {
        // 分类tab，没有广告展示
        if (fragment.currentPageType != 0) {
            return;
        }
        // Works on the shared list; only type 264 rows whose config was set by initTopOnAd are
        // touched.
        List<TempSearchResultModel> items = getItems();
        if (items.isEmpty()) {
            return;
        }
        // 遍历所有item中的广告
        for (TempSearchResultModel item : items) {
            // Destroys by the config's pos and mdd ids, whereas showInfoFlowAds releases by the
            // config object itself.
            if (item.getItemType() == 264 && adAutoShowController != null && item.getInfoFlowAdConfig() != null) {
                adAutoShowController.destroyAd(item.getInfoFlowAdConfig().getToponAdPosId2(),item.getInfoFlowAdConfig().getMddPlacementId2());
            }
        }
        // 重新预加载广告
        if (infoFlowAdViewModel == null) {
            return;
        }
        if (fragment.getActivity() == null) {
            return;
        }
        // Both ids are written only when initTopOnAd calls initAd, so nothing is preloaded before
        // the first init.
        if (adMddId == null || adPosId == null) {
            return;
        }
        if (adAutoShowController != null) {
            adAutoShowController.preloadAd(fragment.getActivity(), adPosId, adMddId);
        }
    }
    
    
    /**
     * The response goes to bigBannerObserver, which turns it into a banner row.
     */
    public void loadBigBanner() {
        this.commonViewModel.getBigBannerAdList(3);
        
    }
    
    /**
     * Member id of the most recent follow or cancel request, read by cancelFollowMemberObserver
     * when reporting. A second request made before the first answer arrives overwrites it.
     */
    public String pendingUuid = "";

    /**
     * 取消关注用户(单个)
     */
    public void cancelFollowMember(String memberUuid) {
        // Stored before the request so the cancel observer can report which member it concerned.
        pendingUuid = memberUuid;
        CancelFollowMemberParam param = new CancelFollowMemberParam();
        param.setMemberUuid(memberUuid);
        this.memberPageViewModel.cancelFollowMember(param);
    }
    
    /**
     * 关注用户(单个)
     */
    public void followMember(String memberUuid) {
        // followMemberObserver does not read this; its response carries the member uuid itself.
        pendingUuid = memberUuid;
        FollowMemberParam param = new FollowMemberParam();
        param.setMemberUuid(memberUuid);
        this.memberPageViewModel.followMember(param);
    }
    
    
    /**
     * The position rides in the param; serviceFollowObserver finds the row by service uuid
     * instead.
     */
    public void followService(String uuid,int position) {
        FollowServiceParam param = new FollowServiceParam(uuid);
        param.setPosition(position);
        this.serviceCenterViewModel.setFollowParam(param);
    }
    
    /**
     * originFollow and position ride in the param; topicFollowListener finds the row by topic uuid
     * and takes the new state from the response.
     */
    public void followTopic(String uuid, int originFollow,int position) {
        UuidParam param = new UuidParam(uuid);
        param.setOriginFollow(originFollow);
        param.setPosition(position);
        this.fragmentModuleViewModel.followTopicParam(param);
    }
    
    public void likePost(String postUuid, int currentLikeState) {
        LikeParam param = new LikeParam();
        param.setPostUuid(postUuid);
        // Requests the opposite state: 0 asks for 1, and any other value, 1 or 2 alike, asks for
        // 0.
        param.setIsLike(currentLikeState == 0 ? 1 : 0);
        this.fragmentModuleViewModel.likePostAction(param);
    }
    
    // 分享话题
    public void shareTopic(String topicUuid) {
        ShareTopicParam param = new ShareTopicParam(topicUuid);
        this.fragmentModuleViewModel.shareTopic(param);
    }
    
    /**
     * True only on page type 0 with non-empty mdd and pos ids from the activity-scoped view model
     * and a usable ad controller; source and mode are not checked here. As a side effect, it fills
     * adAutoShowController from the fragment if that is still null.
     */
    public boolean canShowAd(){
        // 分类tab，不显示广告
        if (fragment.currentPageType != 0) {
            return false;
        }
        String mddAdId = null;
        String adTopOnPosId = null;
        if (infoFlowAdViewModel != null) {
            mddAdId = infoFlowAdViewModel.getSearchResultMddId();
            adTopOnPosId = infoFlowAdViewModel.getSearchResultAdPosIdAnd();
        }
        if (mddAdId == null) {
            return false;
        }
        if (adTopOnPosId == null) {
            return false;
        }
        if (TextUtils.isEmpty(mddAdId)) {
            return false;
        }
        if (TextUtils.isEmpty(adTopOnPosId)) {
            return false;
        }
        if (adAutoShowController == null) {
            adAutoShowController = fragment.getAdAutoShowController();
        }
        if (adAutoShowController == null) {
            return false;
        }

        return true;
    }
    
    // 初始化搜索结果页的信息流广告
    public void initTopOnAd() {
        // 全部tab上报广告分组配置
        if (fragment.currentPageType == 0) {
            // Runs on page type 0 before any ad check, so the group config is reported even when
            // no ad is shown.
            AdSensorGroupManager.INSTANCE.uploadSensorGroup("TYPE_SEARCH_RESULT_AD_GROUP_CONFIG", logger.getLogCategory());
        }
        if (!canShowAd()){
            return;
        }
        if (adAutoShowController == null) {
            return;
        }
        // Page id and channel come from the log reporter: "search_result_page" and the report
        // helper's tab id.
        adAutoShowController.getAdConfigManager().setLogPageId(logger.getLogCategory());
        adAutoShowController.getAdConfigManager().setChannelId(logger.getTabId());
        List<TempSearchResultModel> items = getItems();
        if (items.isEmpty()) {
            return;
        }
        // 从 InfoFlowAdViewModel 获取广告配置
        String mddAdId = null;
        String adTopOnPosId = null;
        Integer adSource = null;
        // Mode falls back to 1 when the view model has none. The source has no default, and a null
        // source stops the method below.
        Integer adShowMode = 1;
        if (infoFlowAdViewModel != null) {
            adSource = infoFlowAdViewModel.getSearchResultAdSource();
            mddAdId = infoFlowAdViewModel.getSearchResultMddId();
            adTopOnPosId = infoFlowAdViewModel.getSearchResultAdPosIdAnd();
            adShowMode = infoFlowAdViewModel.getSearchResultAdMode() != null ? infoFlowAdViewModel.getSearchResultAdMode() : 1;
        }
        // Unlike canShowAd, this check also needs a source.
        if (mddAdId == null || adTopOnPosId == null || adSource == null
            || TextUtils.isEmpty(mddAdId) || TextUtils.isEmpty(adTopOnPosId)) {
            Logger2.e("SearchFragment", "initTopOnAd mddAdId is empty or adTopOnPosId is empty");
            return;
        }
        // initAd runs on the first call and again whenever the pos id differs from the stored one.
        // A change of mdd id alone does not re-init, and adMddId is updated only inside this
        // branch.
        if (!adInitialized || !TextUtils.equals(adPosId, adTopOnPosId)) {
            adInitialized = true;
            adPosId = adTopOnPosId;
            adMddId = mddAdId;
            adAutoShowController.initAd(fragment.getActivity(),
                infoFlowAdViewModel.getSearchResultMddUuid(),
                mddAdId, adTopOnPosId,
                false, adShowMode, adSource);
            Logger2.e("SearchFragment", "init SearchResult Ad, mddAdId:" + mddAdId + ", adTopOnPosId:" + adTopOnPosId);
        }
        // Counts only type 264 rows and restarts at 0 on each call.
        int adIndex = 0;
        for (TempSearchResultModel item : items) {
            if (item.getItemType() == 264) {
                // Every call gives a new key because the current time is part of it, and the ad
                // row's index keeps the keys of one loop apart, e.g. "m_p_1700000000000_0".
                String adConfigKey = mddAdId + "_" + adTopOnPosId + "_" + System.currentTimeMillis() + "_" + (adIndex++);
                // Besides the key, the row's module seq is the only per-row value; the other
                // arguments are fixed.
                InfoFlowAdConfig infoFlowAdConfig = new InfoFlowAdConfig(
                    mddAdId, adTopOnPosId, adConfigKey,
                    adAutoShowController.getTagPageId(),
                    false, "-1", "1",
                    String.valueOf(item.getModuleSeq()), "-1", 5,
                    infoFlowAdViewModel.getSearchResultSensorsData()
                );
                item.setInfoFlowAdConfig(infoFlowAdConfig);
                // 加载广告，宽度为屏幕宽度减去左右边距
                int screenWidth = DisplayUtils.getWindowWidth(fragment.getActivity());
                int leftRightOffset = DisplayUtils.dpToPxCompat(fragment.getActivity(), 28.0F);
                adAutoShowController.loadAd(infoFlowAdConfig, screenWidth - leftRightOffset, 0);
            }
        }
    }
    
    /**
     * On success with data, refills the shared ads list, wraps it in a new type 260 row, puts that
     * row in place of the first type 268 row and rebinds that position. If no type 268 row exists,
     * the banner is dropped; an empty list still replaces the row with an empty banner.
     */
    public Observer bigBannerObserver = new Observer<Resource<List<BannerAdBean>>>() {
        @Override
        public void onChanged(@Nullable Resource<List<BannerAdBean>> bannerResource) {
            final String message = bannerResource.message;
            Status status = bannerResource.status;
            if (status != Status.LOADING){
                hideLoading();
            }
            if(status == Status.SUCCESS && bannerResource.data != null){
                getAds().clear();
                List<BannerAdBean> bannerAdList = bannerResource.data;
                if (!bannerAdList.isEmpty()){
                    getAds().addAll(bannerAdList);
                }
                TempSearchResultModel banner = new TempSearchResultModel();
                banner.setItemType(260);
                banner.setSearchAdList(getAds());
                List<TempSearchResultModel> temps = getItems();
                if (temps != null){
                    int indexTop = -1;
                    List<TempSearchResultModel> items = temps;
                    // Stops at the first match, so only one type 268 row is replaced.
                    for(int i = 0; i < items.size();++i){
                        if (items.get(i).getItemType() == 268){
                            indexTop = i;
                            break;
                        }
                    }
                    if(indexTop != -1){
                        getItems().set(indexTop, banner);
                        if(getAdapter() != null) {
                            getAdapter().notifyItemChanged(indexTop);
                        }
                    }
                }
                
            }
        }
    };
    
    /**
     * On success with a non-empty service uuid, it toasts, broadcasts the new follow state and
     * count through PairLabelEvent, updates the first type 5 row with that uuid and reports
     * success. Errors toast the server message and report failure; an expired token opens the
     * login screen.
     */
    public Observer serviceFollowObserver = new Observer<Resource<FollowServiceResultModel>>() {
        @Override
        public void onChanged(@Nullable Resource<FollowServiceResultModel> followServiceResultResource) {
            if (followServiceResultResource.status != Status.LOADING){
                hideLoading();
            }
            Status status = followServiceResultResource.status;
            if (status == Status.SUCCESS && followServiceResultResource.data != null) {
                FollowServiceResultModel followServiceResultModel = followServiceResultResource.data;
                String uuid = followServiceResultModel.getServiceUuid();
                if (TextUtils.isEmpty(uuid)){
                    return;
                }
                ToastUtils.showShortMessage(getContext(), fragment.getResources().getText(R.string.follow_success_tips));
                PairLabelEvent.post(uuid,
                    followServiceResultResource.data.getIsFollow(),
                    followServiceResultResource.data.getFollowNum());
                
                if (getItems() != null && getItems().size() > 0) {
                    int index = -1;
                    for (int i = 0; i < getItems().size(); i++) {
                        TempSearchResultModel model = getItems().get(i);
                        // getServiceInfoModel is dereferenced for each type 5 row before the uuid
                        // comparison, so such rows must carry one.
                        if (model.getItemType() == 5
                            && TextUtils.equals(model.getServiceInfoModel().getUuid(),uuid)) {
                            ServiceInfoModel serviceInfoModel = model.getServiceInfoModel();
                            index = i;
                            serviceInfoModel.setIsFollow(followServiceResultResource.data.getIsFollow());
                            break;
                        }
                    }
                    if (index != -1){
                        // The payload lets the adapter rebind only the follow state rather than
                        // the whole row.
                        getAdapter().notifyItemChanged(index, "SERVICE_FOLLOW");
                    }
                }
                SearchReportHelper.getInstance().reportServiceFollow(getItems(),getPageType(),followServiceResultResource,true);
            } else if(status == Status.ERROR){
                ToastUtils.showShortMessage(getContext(), followServiceResultResource.message);
                SearchReportHelper.getInstance().reportServiceFollow(getItems(),getPageType(),followServiceResultResource,false);
            } else if (status == Status.TOKEN_EXPIRED) {
                fragment.toLoginActivity();
            }
        }
    };
    
    /**********搜索全部回调 start***********/

    /**
     * 处理搜索全部的结果
     * @param event 搜索事件
     * @return true 表示已处理，false 表示交给上层处理
     */
    public final boolean handleSearchAllResult(SearchResultEvent event) {
        // Handles the event only when the fragment is visible and on page type 0; otherwise it
        // returns false and onSearchRefresh takes its reload path. LOADING does nothing yet still
        // counts as handled, and ERROR shows the net error view.
        if (fragment.getUserVisibleHint() && getPageType() == 0) {
            Status status = event.getStatus();
            if (status != Status.LOADING){
                fragment.hideLoadingDialog();
                fragment.hideStateView();
            }
            if (status == Status.SUCCESS) {
                fragment.hideStateView();
                List<SearchResultModel> datas = event.getResults();
                String keyword = event.getKeyword();
                if (datas != null && datas.size() > 0) {
                    if (fragment.recyclerView != null){
                        fragment.recyclerView.scrollToPosition(0);
                    }
                    EventBus.getDefault().post(new IntStateEvent(-6));
                    // Ads are released while the old rows still hold their configs; after clear
                    // they could no longer be reached.
                    showInfoFlowAds();
                    SearchReportHelper.getInstance().clearCaches();
                    getItems().clear();
                    SearchTopInternalAdBean topInternalAdBean = null;
                    // Skipped when isHKArea is true or the activity view model is missing.
                    if (searchDataViewModel != null && !AppInfoModel.isHKArea(getContext())){
                        topInternalAdBean = searchDataViewModel.getSearchResultTopInternalAd();
                    }
                    // canShowAd also fills adAutoShowController if needed, before initTopOnAd uses
                    // it.
                    getItems().addAll(SearchAllResultBeanFactory.createBeans(datas, topInternalAdBean, canShowAd(), keyword));
                    // Must follow addAll: initTopOnAd only attaches configs to rows already in
                    // items, and it returns early when items is empty.
                    initTopOnAd();
                    notifyAdapter();
                    fragment.isCanLog = true; // 允许打日志
                } else {
                    showInfoFlowAds();
                    SearchReportHelper.getInstance().clearCaches();
                    getItems().clear();
                    fragment.isCanLog = true; // 允许打日志
                    EventBus.getDefault().post(new IntStateEvent(-5));
                    fragment.showNoDataView(0);
                    // getKeyword also re-syncs the stored query with the activity input before the
                    // empty result is reported.
                    SearchReportHelper.getInstance().reportEmptyResult(getKeyword());
                }
            } else if (status == Status.ERROR) {
                fragment.showNetError();
            }
            return true;
        }
        return false;
    }

    /**
     * 释放列表中的信息流广告
     */
    public void showInfoFlowAds() {
        // 分类tab，没有广告展示
        if (fragment.currentPageType != 0) {
            return;
        }
        // Releases each type 264 row's ad through its config; unlike showAdsOnScreen, nothing is
        // preloaded afterwards.
        List<TempSearchResultModel> items = getItems();
        if (items.isEmpty()) {
            return;
        }
        // 遍历所有item中的广告
        for (TempSearchResultModel item : items) {
            if (item.getItemType() == 264 && adAutoShowController != null && item.getInfoFlowAdConfig() != null) {
                adAutoShowController.releaseAd(item.getInfoFlowAdConfig());
            }
        }
    }

    /**
     * If handleSearchAllResult consumed the event, nothing else runs. Otherwise isLoad is cleared
     * so the next onUserVisible calls lazyLoad again, and the reload happens at once only when the
     * fragment is visible.
     */
    public void onSearchRefresh(SearchResultEvent event) {
        if (handleSearchAllResult(event)) {
            return;
        }
        /**
         * 强制置为false， 重新执行onUserVisible
         */
        fragment.isLoad = false;
        getAdapter().setRefreshOtherAdapter(true);
        if (fragment.getUserVisibleHint()) {
            ViewedContentFilter.clearViewed();//清除过滤缓存数据
            Logger2.e("SearchResultFragment", "searchRefreshEvent  " +getPageType());
            onUserVisible();
        }
    
    }

    /**
     * Needs fragment.isInit. Loads once per visible phase: a visible call with isLoad false
     * refreshes and sets isLoad, and later calls only log through stopLoad until isLoad is
     * cleared, e.g. by onSearchRefresh.
     */
    public void onUserVisible() {
        if (!fragment.isInit) {
            return;
        }
        if ((fragment.getUserVisibleHint()) && (!fragment.isLoad)) { //执行数据加载操作
            lazyLoad();
            fragment.isLoad = true;
        } else if (fragment.isLoad) {
            stopLoad();
        }
    }

    /**
     * refresh picks the search-all or category path by page type.
     */
    public final void lazyLoad() {
        refresh();
        Logger2.e("SearchFragment", "lazyLoad  " +getPageType());
    }
    public final void stopLoad() {
        Logger2.e("SearchFragment", "stopLoad  " +getPageType());
    }
    
    /**********搜索全部回调 end***********/
    public Observer cancelFollowMemberObserver = new Observer<Resource<FollowStatusModel>>() {
        // Hides loading on every status, LOADING included. On success, a follow type of 1 or more
        // is reported with false and anything lower with true, both keyed by pendingUuid, and then
        // FollowEvent(false, ...) is posted. Errors report and toast; an expired token opens
        // login.
        @Override
        public void onChanged(@Nullable Resource<com.veldato.maiduidui.http.model.FollowStatusModel> resource) {
            hideLoading();
            Status status = resource.status;
            if (status == Status.SUCCESS && resource.data != null) {
                FollowStatusModel response = resource.data;
                if (response.getFollowType() >= 1) {
                    SearchReportHelper.getInstance().reportFansFollowWithId(getItems(),getPageType(),pendingUuid, resource, false);
                } else {
                    SearchReportHelper.getInstance().reportFansFollowWithId(getItems(),getPageType(),pendingUuid, resource, true);
                }
                EventBus.getDefault().post(new FollowEvent(false, resource));
            } else if (status == Status.ERROR) {
                SearchReportHelper.getInstance().reportFansFollowWithId(getItems(),getPageType(),pendingUuid, resource, false);
                ToastUtils.showShortMessage(getContext(), resource.message);
            } else if (status == Status.TOKEN_EXPIRED) {
                fragment.toLoginActivity();
            }
        }
    };
    public Observer followMemberObserver = new Observer<Resource<FollowStatusModel>>() {
        // Hides loading on every status. An empty member uuid ends handling without any event.
        // FollowEvent(true, ...) is posted only when items is non-empty, and the toast and success
        // report appear only when the follow type is positive, so a zero type posts the event but
        // reports nothing.
        @Override
        public void onChanged(@Nullable Resource<com.veldato.maiduidui.http.model.FollowStatusModel> resource) {
            hideLoading();
            Status status = resource.status;
            if (status == Status.SUCCESS && resource.data != null) {
                FollowStatusModel response = resource.data;
                if (TextUtils.isEmpty(response.getFollowMemberUuid())){
                    return;
                }
                if (getItems() != null && getItems().size() > 0) {
                    EventBus.getDefault().post(new FollowEvent(true, resource));
                }
                if (response.getFollowType() > 0) {
                    ToastUtils.showShort(getContext(), fragment.getResources().getText(R.string.follow_success_tips));
                    SearchReportHelper.getInstance().reportMemberFollow(getItems(), getPageType(),resource,true);
                }
            } else if (status == Status.ERROR) {
                SearchReportHelper.getInstance().reportMemberFollow(getItems(), getPageType(),resource,false);
                ToastUtils.showShortMessage(getContext(), resource.message);
            } else if (status == Status.TOKEN_EXPIRED) {
                fragment.toLoginActivity();
            }
        }
        
    };
    
    
    /**
     * Its only effect is hiding the loading dialog once the status leaves LOADING.
     */
    public Observer shareTopicObserver = new Observer<Resource<ShareTopicModel>>() {
        @Override
        public void onChanged(@Nullable Resource<ShareTopicModel> topicShareResult) {
            Status status = topicShareResult.status;
            if(status != Status.LOADING){
                hideLoading();
            }
            if(status == Status.SUCCESS && topicShareResult.data != null){
                ShareTopicModel shareTopicModel = topicShareResult.data;
                if (TextUtils.isEmpty(shareTopicModel.getPostUuid())){
                    return;
                }
                
            }
        }
    };
    
    /**
     * Besides hiding loading, only an error has an effect here: the server message is toasted.
     */
    public Observer likeObserver = new Observer<Resource<LikeModel>>() {
        @Override
        public void onChanged(@Nullable Resource<LikeModel> likeResultModel) {
            final String message = likeResultModel.message;
            Status status = likeResultModel.status;
            if(status != Status.LOADING){
                hideLoading();
            }
            if(status == Status.SUCCESS && likeResultModel.data != null){
                LikeModel likeResult = likeResultModel.data;
                String postUuid = likeResult.getPostUuid();
                int likeStatus = likeResult.getLikeStatus();
                int likeNum = likeResult.getLikeNum();
                if (TextUtils.isEmpty(postUuid)){
                    return;
                }
                
            }else if(status == Status.ERROR){
                ToastUtils.showShortMessage(getContext(), message);
            }
        }
    };
    
    /**
     * Works like serviceFollowObserver for type 6 rows, setting isFollow on the first row whose
     * topic uuid matches and rebinding it with TOPIC_FOLLOW. FollowTopicEvent is posted on every
     * success, but the toast and success report only when isFollow is 1, so an unfollow is neither
     * toasted nor reported.
     */
    public Observer topicFollowListener = new Observer<Resource<FollowTopicModel>>() {
        @Override
        public void onChanged(@Nullable Resource<FollowTopicModel> resource) {
            if (resource.status != Status.LOADING){
                hideLoading();
            }
            Status status = resource.status;
            if (status == Status.SUCCESS && resource.data != null) {
                FollowTopicModel followTopicResult = resource.data;
                if (getItems() != null && getItems().size() > 0) {
                    int index = -1;
                    for (int i = 0; i < getItems().size(); i++) {
                        TempSearchResultModel model = getItems().get(i);
                        // getTopicInfoModel is dereferenced for each type 6 row, so such rows must
                        // carry one.
                        if (model.getItemType() == 6
                            && TextUtils.equals(model.getTopicInfoModel().getUuid(),followTopicResult.getUuid())) {
                            TopicInfoModel infoModel = model.getTopicInfoModel();
                            index = i;
                            infoModel.setIsFollow(followTopicResult.getIsFollow());
                            break;
                        }
                    }
                    if (index != -1){
                        getAdapter().notifyItemChanged(index, "TOPIC_FOLLOW");
                    }
                }
                FollowTopicEvent.postFromModel(followTopicResult);
                if (followTopicResult.getIsFollow() == 1) {
                    ToastUtils.showShortMessage(getContext(),fragment.getString(R.string.follow_success_tips));
                    SearchReportHelper.getInstance().reportTopicFollow(getItems(),getPageType(),resource,true);
                }
            } else if(status == Status.ERROR) {
                ToastUtils.showShortMessage(getContext(), resource.message);
                SearchReportHelper.getInstance().reportTopicFollow(getItems(),getPageType(),resource,false);
            } else if (status == Status.TOKEN_EXPIRED) {
                fragment.toLoginActivity();
            }
        }
        
    };
    
    public final void hideLoading() {
        fragment.hideLoadingDialog();
    }
    
    /**
     * Observers need no removal here because LiveData drops them when the fragment's lifecycle is
     * destroyed.
     */
    public void onDestroy() {
        if (pageLoader != null) {
            pageLoader.onDestroy();
        }
        if (adAutoShowController != null) {
            adAutoShowController.onDestroy();
        }
    }
    
    /**
     * Typed on api.Resource, whose param field carries the SearchParam sent by searchCategory; the
     * page index and start row are read back from it.
     */
    public Observer categorySearchObserver = new Observer<api.Resource<SearchResultModel>>() {
        
        @Override
        public void onChanged(@Nullable api.Resource<SearchResultModel> models) {
            Status status = models.status;
            SearchParam param = (SearchParam) models.param;
            if (status != Status.LOADING){
                fragment.hideLoadingDialog();
                fragment.hideStateView();
            }
            if (status == Status.SUCCESS) {
                // Taken from the echoed request rather than the controller's field, so each
                // response is filed under the page it asked for.
                pageIndex = param.getPageIndex();
                fragment.hideStateView();
                SearchResultModel model = models.data;
                getAdapter().setRefreshOtherAdapter(false);
                int size = 0;
                if (model != null && model.getModels() != null) {
                    size = model.getModels().size();
                }
                // Example: with a page size of 20, a page of 12 rows, or a null model counted as
                // 0, sets noMoreData.
                if (size < getPageSize()) {
                    noMoreData = true;
                }
                if (model != null) {
                    int startIndex = 0;
                    int notifyCount = 0;
                    // Page 0 rebuilds from scratch. The viewed filter is cleared and the no-data
                    // check runs on the raw model before rows are built, and load-more follows the
                    // factory's static flag after building.
                    if (pageIndex == 0) {
                        items.clear();
                        if (fragment.recyclerView != null){
                            fragment.recyclerView.scrollToPosition(0);
                        }
                        fragment.resetRefreshMode();
                        ViewedContentFilter.clearViewed();//清除过滤缓存数据
                        fragment.checkIsShowNoDataView(model);
                        List<TempSearchResultModel> result = SearchCategoryBeanFactory.createBeans(model);
                        items.addAll(result);
                        fragment.setListViewCanLoadMore(SearchCategoryBeanFactory.isShowLoadMore);
                    } else {
                        // Range update for later pages. startIndex is the old size minus one,
                        // clamped at 0, so the last existing row is included. Example: 20 rows
                        // before, 30 after, gives startIndex 19 and notifyCount 30 - 19 = 11.
                        startIndex = getItems().size();
                        startIndex = Math.max(startIndex - 1, 0);
                        SearchCategoryBeanFactory.updateNextPageDataByType(getItems(),model);
                        notifyCount = getItems().size() - startIndex;
                        notifyCount = Math.max(0, notifyCount);
                    }
                    // A range notify needs page type 1, isRemapEnabled false, an earlier non-empty
                    // list and at least two changed positions. Page 0 keeps startIndex 0 and
                    // always gets a full refresh.
                    if (getPageType()==1 && !HkKeysKt.isRemapEnabled() && startIndex > 0 && notifyCount > 1) {
                        // The old last row is rebound; the rows after it are inserted.
                        getAdapter().notifyItemChanged(startIndex);
                        getAdapter().notifyItemRangeInserted(startIndex + 1, notifyCount - 1);
                    } else {
                        getAdapter().notifyDataSetChanged();
                    }
                    fragment.isCanLog = true;
                }
                // Runs on any success, null model included, and on error too, so the pull
                // indicator is stopped either way.
                fragment.pullToRefreshRecyclerView.onRefreshComplete();
            } else if (status == Status.ERROR) {
                fragment.pullToRefreshRecyclerView.onRefreshComplete();
                // Only a first-page error (start row 0) shows the net error view; later page
                // errors only stop the indicator.
                if (param.getStartRow() == 0) {
                    fragment.showNetError();
                }
            }
        }
    };
    /**
     * Category pages restart from page 0; search-all keeps no paging state here.
     */
    public void refresh(){
        if (getPageType()==0){
            searchAll();
        } else {
            pageIndex = 0;
            searchCategory(0);
        }
    }
    
    /**
     * Page type 0 takes the search-all path throughout; any other value is sent as the search type
     * by searchCategory.
     */
    public final int getPageType() {
        return fragment.currentPageType;
    }
    
    /**
     * Skips the request for a null or empty keyword. getKeyword also writes the resolved keyword
     * back to SearchKeywordHelper.
     */
    public void searchAll() {
        if (StringUtils2.isNullOrEmpty(getKeyword())){
            return;
        }
        searchViewModel.getAllSearchParam(new SearchAllParam(getKeyword(), AppInfoModel.isHKArea(getContext())));
    }
    
    /**
     * The activity input wins. If both values are non-empty and differ, or the stored query is
     * empty, the input is used; if only the input is empty, the stored query stays. The result is
     * always written back. E.g. query "cat" with input "dog" gives "dog", and query "cat" with
     * input "" gives "cat". The cast requires the host activity to be a SearchActivity.
     */
    public String getKeyword(){
        
        String queryKeyword = SearchKeywordHelper.getInstance().getQuery();
        String inputKeyword = ((SearchActivity)fragment.getActivity()).getInputKeyword();
        if (!TextUtils.isEmpty(queryKeyword) && !TextUtils.isEmpty(inputKeyword)){
            if (!TextUtils.equals(queryKeyword, inputKeyword)){
                queryKeyword = inputKeyword;
            }
        } else if (TextUtils.isEmpty(queryKeyword)){
            queryKeyword = ((SearchActivity)fragment.getActivity()).getInputKeyword();
        }
        SearchKeywordHelper.getInstance().setQuery(queryKeyword);
        return queryKeyword;
    }
    
    /**
     * Rows per page come from getPageSize, and the start row is size times page index, e.g. size
     * 20 and page 2 give start row 40. isExact is 1 when RouteIdRegistry has a recorded id for
     * this page type.
     */
    public void searchCategory(int pageIndex) {
        SearchParam param = new SearchParam();
        param.setKeyWord(getKeyword());
        param.setType(getPageType());
        param.setIsExact(RouteIdRegistry.hasRecordedId(getPageType()) ? 1 : 0);
        param.setRows(getPageSize());
        param.setStartRow(getPageSize() * pageIndex);
        param.setPageIndex(pageIndex);
        param.setTransformHKText(AppInfoModel.isHKArea(getContext()));
        searchViewModel.getCategorySearchInSearchPageParam(param);
    }
    
    public final List<HotKeywordModel> getHotKeywords() {
        return hotKeywords;
    }
    
    /**
     * Depends on page type. searchCategory's request and categorySearchObserver's short-page test
     * both call it, so they agree.
     */
    public final int getPageSize() {
        return GridLayoutUtils.getTextSize(getPageType());
    }
    
    public final List<BannerAdBean> getAds() {
        return searchAds;
    }
    
    /**
     * Attaches contentListener the first time both it and the adapter exist and the adapter has
     * none, which covers adapters created after setupAdapterAndLoader. Returns null while the
     * fragment has no adapter.
     */
    public final SearchAdapter getAdapter() {
        if (fragment.mSearchAdapter != null && fragment.mSearchAdapter.getContentListenerAdapter() == null && contentListener != null) {
            fragment.mSearchAdapter.setContentListenerAdapter(contentListener);
        }
        return fragment.mSearchAdapter;
    }
    
    private Context getContext() {
        return fragment.getContext();
    }
    
    /**
     * Returns the live list, not a copy; callers mutate it directly.
     */
    public List<TempSearchResultModel> getItems() {
        return items;
    }
    
    /**
     * Linear search for the first row config whose getSdRequestId2 equals uuid. An empty uuid, an
     * empty list or no match gives null.
     */
    public @androidx.annotation.Nullable InfoFlowAdConfig findAdConfig(String uuid){
        if (TextUtils.isEmpty(uuid)){
            return null;
        }
        List<TempSearchResultModel> items = getItems();
        if (items == null || items.isEmpty()){
            return null;
        }
        for (TempSearchResultModel item : items) {
            InfoFlowAdConfig infoFlowAdConfig = item.getInfoFlowAdConfig();
            if (infoFlowAdConfig != null && infoFlowAdConfig.getSdRequestId2().equals(uuid)) {
                return infoFlowAdConfig;
            }
        }
        return null;
    }
    
    /**
     * 通知 Adapter 刷新数据
     */
    public final void notifyAdapter() {
        // Full refresh, used after the search-all list is rebuilt in one go.
        getAdapter().notifyDataSetChanged();
    }
    
}
