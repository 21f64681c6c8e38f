/*
 * Exposes home-page module data and related user actions to a fragment as LiveData built from
 * request parameters. Each trigger method stores a parameter in its own holder, and the matching
 * result method uses switchMap to turn each new parameter into a repository request, giving an
 * empty source for null. Tab module lists go through three chained MediatorLiveData stages:
 * Traditional Chinese conversion in the Hong Kong area, waterfall advert insertion, then a
 * first-party advert request whose reply is merged in before the list is emitted. Award and
 * address results are re-wrapped into typed Resources that carry their request parameter.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.annotation.VisibleForTesting;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.BigGoodsModuleModel;
import com.veldato.maiduidui.http.model.FollowTopicModel;
import com.veldato.maiduidui.http.model.GuessYouLikeDramaModel;
import com.veldato.maiduidui.http.model.GuessYouLikeLiveModel;
import com.veldato.maiduidui.http.model.HeadLineModel;
import com.veldato.maiduidui.http.model.HotLiveModel;
import com.veldato.maiduidui.http.model.IconEntranceModel;
import com.veldato.maiduidui.http.model.LikeModel;
import com.veldato.maiduidui.http.model.MdGroupModel;
import com.veldato.maiduidui.http.model.ModuleCategoryModel;
import com.veldato.maiduidui.http.model.MultiBannerModel;
import com.veldato.maiduidui.http.model.RecommendDramaModel;
import com.veldato.maiduidui.http.model.ShareTopicModel;
import com.veldato.maiduidui.http.model.SingleRecommendModel;
import com.veldato.maiduidui.http.model.SmallGoodsModuleModel;
import com.veldato.maiduidui.http.model.SmallIconModuleModel;
import com.veldato.maiduidui.http.model.StaggeredModel;
import com.veldato.maiduidui.http.model.TheaterModuleModel;
import com.veldato.maiduidui.http.model.UserGuideModel;
import com.veldato.maiduidui.http.model.VipInterestReceiveModuleModel;
import com.veldato.maiduidui.http.model.VodBannerThemeModel;
import com.veldato.maiduidui.http.model.WaterfallStreamItemModel;
import com.veldato.maiduidui.http.model.YearVipAnimCardModuleModel;
import com.veldato.maiduidui.http.model.collectionVod.CollectionVodModuleModel;
import com.veldato.maiduidui.http.model.fentaRa.FentaRaModel;
import com.veldato.maiduidui.http.params.FetchSingleModuleInfoParam;
import com.veldato.maiduidui.http.params.GetFirstPartAdListParam;
import com.veldato.maiduidui.http.params.GetMemberLiveModuleParam;
import com.veldato.maiduidui.http.params.GetSourceByWaterfallParam;
import com.veldato.maiduidui.http.params.LikeParam;
import com.veldato.maiduidui.http.params.ListModulesParam;
import com.veldato.maiduidui.http.params.ModuleParam;
import com.veldato.maiduidui.http.params.ShareTopicParam;
import com.veldato.maiduidui.http.params.StaggeredParam;
import com.veldato.maiduidui.http.params.TabListModulesParam;
import com.veldato.maiduidui.http.params.UuidParam;
import com.veldato.maiduidui.libs.repository.model.LotteryAwardRecordModel;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.model.RightsModuleItemModel;
import com.veldato.maiduidui.libs.repository.model.SaveReceivingAddressParam;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.libs.repository.remote.param.ReceiveLotteryAwardParam;
import com.veldato.maiduidui.libs.repository.remote.param.ReceivePromotionAwardParam;
import com.veldato.maiduidui.libs.repository.remote.param.ReceiveSignInAwardParam;
import com.veldato.maiduidui.libs.repository.remote.repository.VipRightsRepository;
import com.veldato.maiduidui.model.AppInfoModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import opencc.ChineseTransformer;
import app.common.AdvertModuleHelper;
import app.common.WaterfallAdvertOperate;
import app.util5.IoExecutor;
import app.network.Resource;
import app.repository.AdRepository2;
import app.repository.ModuleRepository;

public class FragmentModuleViewModel extends ViewModel {

    /**
     * Used only by the tab-list advert stage: hasAdvertModule decides whether an advert request is
     * needed, buildAdvertParam builds it from the module list, and fillAdverts merges the reply
     * into that list.
     */
    private AdvertModuleHelper mHomeModuleDataSourceManager = new AdvertModuleHelper();

    /**
     * Each holder keeps the latest request parameter for one request kind, and writing to it is
     * what starts a request. setValue asserts the main thread, so the trigger methods must be
     * called from it.
     */
    private final MutableLiveData<ListModulesParam> paramLiveData = new MutableLiveData<>();
    private final MutableLiveData<TabListModulesParam> tabListLiveDataParam = new MutableLiveData<>();
    private final MutableLiveData<NoneParam> listSimpleWatchModulesParam = new MutableLiveData<>();
    private final MutableLiveData<UuidParam> followTopicParam = new MutableLiveData<>();
    private final MutableLiveData<LikeParam> listPostParam = new MutableLiveData<>();
    private final MutableLiveData<ShareTopicParam> shareTopicParam = new MutableLiveData<>();
    private final MutableLiveData<StaggeredParam> staggeredParamData = new MutableLiveData<>();
    private final MutableLiveData<GetSourceByWaterfallParam> getSourceByWaterfallParamData = new MutableLiveData<>();
    private final MutableLiveData<ModuleParam> moduleParamData = new MutableLiveData<>();
    private final MutableLiveData<ModuleParam> moduleGuessVodParamData = new MutableLiveData<>();
    private final MutableLiveData<ModuleParam> moduleGuessLiveParamData = new MutableLiveData<>();
    private final MutableLiveData<GetMemberLiveModuleParam> getModuleHotLiveListParam = new MutableLiveData<>();
    /**
     * These five holders are created as MediatorLiveData, but this class only calls setValue on
     * them, so they behave as plain parameter holders.
     */
    private final MutableLiveData<ReceiveSignInAwardParam> receiveSignInAwardData = new MediatorLiveData<>();
    private final MutableLiveData<ReceiveLotteryAwardParam> receiveLotteryAwardData = new MediatorLiveData<>();
    private final MutableLiveData<ReceivePromotionAwardParam> receivePromotionAwardData = new MediatorLiveData<>();
    private final MutableLiveData<SaveReceivingAddressParam> saveReceivingAddressData = new MediatorLiveData<>();
    private final MutableLiveData<FetchSingleModuleInfoParam> fetchSingleModuleInfoData = new MediatorLiveData<>();
    /**
     * Maps a module type code from getModuleType to the class its data is parsed into for Hong
     * Kong conversion. Module types without an entry are never converted. The map is public and
     * mutable, so entries added elsewhere also take part.
     */
    public Map<Integer, Class<?>> moduleDataMapping = new HashMap<>();

    public FragmentModuleViewModel() {
        // The mapping is filled here, before any tab result can arrive and be converted.
        initModuleDataMapping();
    }

    /**
     * Registers twenty module type codes. Each key is added once, so no later put overwrites an
     * earlier one.
     */
    private void initModuleDataMapping() {
        moduleDataMapping.put(21, MultiBannerModel.class);
        moduleDataMapping.put(36, FentaRaModel.class);
        moduleDataMapping.put(40, SmallIconModuleModel.class);
        moduleDataMapping.put(22, UserGuideModel.class);
        moduleDataMapping.put(23, HeadLineModel.class);
        moduleDataMapping.put(24, GuessYouLikeDramaModel.class);
        moduleDataMapping.put(26, RecommendDramaModel.class);
        moduleDataMapping.put(27, VodBannerThemeModel.class);
        moduleDataMapping.put(29, SingleRecommendModel.class);
        moduleDataMapping.put(31, MdGroupModel.class);
        moduleDataMapping.put(32, BigGoodsModuleModel.class);
        moduleDataMapping.put(33, SmallGoodsModuleModel.class);
        moduleDataMapping.put(34, IconEntranceModel.class);
        moduleDataMapping.put(37, CollectionVodModuleModel.class);
        moduleDataMapping.put(38, VipInterestReceiveModuleModel.class);
        moduleDataMapping.put(41, TheaterModuleModel.class);
        moduleDataMapping.put(39, WaterfallStreamItemModel.class);
        moduleDataMapping.put(44, YearVipAnimCardModuleModel.class);
        moduleDataMapping.put(42, RightsModuleItemModel.class);
        moduleDataMapping.put(48, VideoContentModel.class);
    }

    /**
     * Reads the category data as a list of the given type and converts the items in place when the
     * list is non-empty. It then stores that list back with setModuleData even when it is null or
     * empty, so the category ends up holding the typed list in place of its earlier data.
     */
    private <T> void toTransformHKForListModuleObject(ModuleCategoryModel moduleCategory, Class<T> type) {
        List<T> items = moduleCategory.getModuleDataList(type);
        if (items != null && !items.isEmpty()) {
            ChineseTransformer.getInstance().transformObject(items);
        }
        moduleCategory.setModuleData(items);
    }

    /**
     * Mutates each category in the given list in place and returns nothing. For example, a
     * category with type 21 and non-null origin data has its data converted as a MultiBannerModel
     * list, while a category whose type has no entry in the map keeps its data unchanged.
     */
    private void toTransformHKForModuleData(List<ModuleCategoryModel> moduleCategoryList) {
        for (ModuleCategoryModel moduleCategory : moduleCategoryList) {
            // A category without origin data is skipped, so a null payload is never parsed or
            // replaced.
            if (moduleCategory.getOriginModuleData() != null && moduleDataMapping.containsKey(moduleCategory.getModuleType())) {
                Class<?> type = moduleDataMapping.get(moduleCategory.getModuleType());
                // A key that was added with a null class is also skipped.
                if (type != null) {
                    toTransformHKForListModuleObject(moduleCategory, type);
                }
            }
        }
    }

    private <T> void toTransformHKForModuleObject(ModuleCategoryModel moduleCategory, Class<T> type) {
        T obj = moduleCategory.getModuleData(type);
        if (obj != null) {
            ChineseTransformer.getInstance().transformObject(obj);
        }
        moduleCategory.setModuleData(obj);
    }

    /**
     * Serves module lists, topic actions and single-module lookups. getRepository also hands it
     * out.
     */
    private final ModuleRepository repository = new ModuleRepository();

    /**
     * Used only for the first-party advert request in the tab-list chain.
     */
    private final AdRepository2 adRepository = new AdRepository2();

    /**
     * Despite its name, this field serves only the lottery, promotion, sign-in and
     * receiving-address calls.
     */
    private final VipRightsRepository moduleRepository = new VipRightsRepository();

    /**
     * Each new parameter makes any observed fetchSingleModuleInfoResult source request that
     * module.
     */
    public void fetchSingleModuleInfo(FetchSingleModuleInfoParam param) {
        fetchSingleModuleInfoData.setValue(param);
    }

    /**
     * Each call builds a new switchMap, so callers should keep the returned LiveData and observe
     * that one instance. A null parameter yields an absent source and makes no request.
     */
    public LiveData<Resource<ModuleCategoryModel>> fetchSingleModuleInfoResult() {
        return Transformations.switchMap(fetchSingleModuleInfoData, param -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return repository.getModuleInfo(param);
        });
    }

    /**
     * Triggers followTopicResult. Setting the same parameter again still emits and starts another
     * request.
     */
    public void followTopicParam(UuidParam param) {
        followTopicParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<FollowTopicModel>> followTopicResult() {
        // switchMap drops the previous request source when a new parameter arrives, so only the
        // latest follow request reaches observers.
        return Transformations.switchMap(followTopicParam, new Function<UuidParam, LiveData<Resource<FollowTopicModel>>>() {
            @Override
            public LiveData<Resource<FollowTopicModel>> apply(UuidParam param) {
                if (param == null) {
                    return AbsentLiveData.create();
                }
                return repository.followTopic(param);
            }
        });
    }

    /**获取猜你想看-直播列表**/
    public LiveData<Resource<List<GuessYouLikeLiveModel>>> getGuessLiveList(ModuleParam param) {
        // Unlike the holder-based methods, this requests at once and returns the repository
        // LiveData directly. Each call starts an independent request.
        return repository.getGuessLiveEntries(param);
    }

    @VisibleForTesting
    public LiveData<Resource<List<GuessYouLikeLiveModel>>> getGuessLiveListResults() {
        return Transformations.switchMap(moduleGuessLiveParamData, new Function<ModuleParam, LiveData<Resource<List<GuessYouLikeLiveModel>>>>() {
            @Override
            public LiveData<Resource<List<GuessYouLikeLiveModel>>> apply(ModuleParam param) {
                if (param == null) {
                    return AbsentLiveData.create();
                }
                return repository.getGuessLiveEntries(param);
            }
        });
    }

    /**获取猜你想看-短剧列表**/
    public LiveData<Resource<List<GuessYouLikeDramaModel>>> getGuessVodList(ModuleParam param) {
        // Requests at once and returns the repository LiveData directly, so calls are not
        // de-duplicated or replaced by later ones.
        return repository.getGuessDramaEntries(param);
    }

    @VisibleForTesting
    public LiveData<Resource<List<GuessYouLikeDramaModel>>> getGuessVodListResults() {
        return Transformations.switchMap(moduleGuessVodParamData, new Function<ModuleParam, LiveData<Resource<List<GuessYouLikeDramaModel>>>>() {
            @Override
            public LiveData<Resource<List<GuessYouLikeDramaModel>>> apply(ModuleParam param) {
                if (param == null) {
                    return AbsentLiveData.create();
                }
                return repository.getGuessDramaEntries(param);
            }
        });
    }

    /**获取头条模块**/
    public LiveData<Resource<List<HeadLineModel>>> getHeadLineModule(ModuleParam param) {
        // Requests at once on each call, with no null check on the parameter.
        return repository.getHeadlines(param);
    }

    @VisibleForTesting
    public LiveData<Resource<List<HeadLineModel>>> getHeadLineModuleResults() {
        return Transformations.switchMap(moduleParamData, new Function<ModuleParam, LiveData<Resource<List<HeadLineModel>>>>() {
            @Override
            public LiveData<Resource<List<HeadLineModel>>> apply(ModuleParam param) {
                if (param == null) {
                    return AbsentLiveData.create();
                }
                return repository.getHeadlines(param);
            }
        });
    }

    /**
     * Feeds paramLiveData, which only the deprecated getResults reads.
     */
    @Deprecated
    public void getHotCategoryEntity(ListModulesParam param) {
        paramLiveData.setValue(param);
    }

    /**
     * Triggers getListSimpleWatchModulesResults.
     */
    public void getListSimpleWatchModules(NoneParam param) {
        listSimpleWatchModulesParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<List<ModuleCategoryModel>>> getListSimpleWatchModulesResults() {
        // Unlike getTabListResults, this list is returned as the repository produced it, with no
        // regional conversion or advert processing.
        return Transformations.switchMap(listSimpleWatchModulesParam, param -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return repository.listSimpleWatchModules(param);
        });
    }

    /**获取会员直播模块列表**/
    public LiveData<Resource<List<HotLiveModel>>> getModuleHotLiveList(GetMemberLiveModuleParam param) {
        // Requests at once on each call and returns the repository LiveData directly.
        return repository.getHotLives(param);
    }

    public LiveData<Resource<List<HotLiveModel>>> getModuleHotLiveListResult() {
        return Transformations.switchMap(getModuleHotLiveListParam, new Function<GetMemberLiveModuleParam, LiveData<Resource<List<HotLiveModel>>>>() {
            @Override
            public LiveData<Resource<List<HotLiveModel>>> apply(GetMemberLiveModuleParam param) {
                if (param == null) {
                    return AbsentLiveData.create();
                }
                return repository.getHotLives(param);
            }
        });
    }

    @Deprecated
    public LiveData<Resource<List<ModuleCategoryModel>>> getResults() {
        // Requests through listNewModules and, like the other plain lists, skips the conversion
        // and advert stages.
        return Transformations.switchMap(paramLiveData, new Function<ListModulesParam, LiveData<Resource<List<ModuleCategoryModel>>>>() {
            @Override
            public LiveData<Resource<List<ModuleCategoryModel>>> apply(ListModulesParam param) {
                if (param == null) {
                    return AbsentLiveData.create();
                }
                return repository.listNewModules(param);
            }
        });
    }

    /**获取瀑布流数据**/
    public void getSourceByWaterfall(GetSourceByWaterfallParam param){
        // Triggers getSourceByWaterfallResults. A newer parameter replaces the source of the
        // previous one.
        getSourceByWaterfallParamData.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<List<WaterfallStreamItemModel>>> getSourceByWaterfallResults() {
        // The returned items are not passed through the waterfall advert insertion used for tab
        // lists.
        return Transformations.switchMap(getSourceByWaterfallParamData, new Function<GetSourceByWaterfallParam, LiveData<Resource<List<WaterfallStreamItemModel>>>>() {
            @Override
            public LiveData<Resource<List<WaterfallStreamItemModel>>> apply(GetSourceByWaterfallParam param) {
                if (param == null) {
                    return AbsentLiveData.create();
                }
                return repository.getWaterfallSource(param);
            }
        });
    }

    /**
     * Triggers getTabListResults. This must run on the main thread because setValue is used.
     */
    public void getTabListEntity(TabListModulesParam param) {
        tabListLiveDataParam.setValue(param);
    }

    /**
     * Each result passes through three stages in order: regional conversion, waterfall advert
     * insertion, and first-party advert loading. The same Resource object and list are mutated and
     * handed on, so later stages see the converted data. Each call builds a new chain.
     */
    @VisibleForTesting
    public LiveData<Resource<List<ModuleCategoryModel>>> getTabListResults() {
        // A null parameter yields an absent source and makes no listTabModules request.
        final LiveData<Resource<List<ModuleCategoryModel>>> original = Transformations.switchMap(
                tabListLiveDataParam, new Function<TabListModulesParam, LiveData<Resource<List<ModuleCategoryModel>>>>() {
                    @Override
                    public LiveData<Resource<List<ModuleCategoryModel>>> apply(TabListModulesParam param) {
                        if (param == null) {
                            return AbsentLiveData.create();
                        }
                        return repository.listTabModules(param);
                    }
                });
        // 先添加一个过滤器，香港地区时对原始结果进行繁体中文的转换
        final MediatorLiveData<Resource<List<ModuleCategoryModel>>> filteredByHK = new MediatorLiveData<>();
        // Conversion happens only when the list has data and the app reports the Hong Kong area.
        // Other results, including loading and error states, go straight through.
        filteredByHK.addSource(original, result -> {
            if (result.data != null
                    && !result.data.isEmpty()
                    && AppInfoModel.isHKArea(MddApplication.getApp())) {
                // Conversion runs on the IO executor, off the main thread. postValue is therefore
                // needed, because setValue would fail off the main thread.
                IoExecutor.getInstance().execute(() -> {
                    toTransformHKForModuleData(result.data);
                    filteredByHK.postValue(result);
                });
            } else {
                // In this branch the callback is on the main thread, so setValue emits
                // synchronously.
                filteredByHK.setValue(result);
            }
        });
        // 再添加一个过滤器，对结果进行瀑布流广告的处理
        final MediatorLiveData<Resource<List<ModuleCategoryModel>>> filteredByWaterfall = new MediatorLiveData<>();
        // This stage observes the converted output, so adverts are inserted into data that has
        // already been converted.
        filteredByWaterfall.addSource(filteredByHK, result -> {
            if (result.data != null && !result.data.isEmpty()) {
                // applyWaterfallAdvert receives the list itself, so any insertion changes the list
                // that observers get. The result is posted from the IO thread.
                IoExecutor.getInstance().execute(() -> {
                    WaterfallAdvertOperate.instance.applyWaterfallAdvert(result.data);
                    filteredByWaterfall.postValue(result);
                });
            } else {
                filteredByWaterfall.setValue(result);
            }
        });

        // 再添加一个过滤器，对结果进行广告的前置加载
        final MediatorLiveData<Resource<List<ModuleCategoryModel>>> filteredByAd = new MediatorLiveData<>();
        // A one-element array lets the lambdas replace the pending advert source while the local
        // reference stays effectively final.
        final LiveData[] pendingAdSource = new LiveData[1];
        filteredByAd.addSource(filteredByWaterfall, result -> {
            // The previous advert request is detached first, so a late advert reply cannot fill an
            // older list or emit it over a newer one.
            if (pendingAdSource[0] != null) {
                filteredByAd.removeSource(pendingAdSource[0]);
                pendingAdSource[0] = null;
            }
            // Without data or without an advert module, the result is emitted at once and no
            // advert request is made.
            if (result.data == null || !mHomeModuleDataSourceManager.hasAdvertModule(result)) {
                filteredByAd.setValue(result);
                return;
            }

            // The advert request is built from the module data of this specific result.
            final GetFirstPartAdListParam param = mHomeModuleDataSourceManager.buildAdvertParam(result.data);

            // 请求一方广告数据
            final LiveData firstPartAdTypeLiveData = adRepository.getFirstPartAdList2(param);
            // The source is remembered so that the next incoming result can remove it.
            pendingAdSource[0] = firstPartAdTypeLiveData;

            // 这里再添加一个Source，当第一方广告数据请求结束，就和首页数据一起返回
            filteredByAd.addSource(firstPartAdTypeLiveData, (Observer<Resource>) firstPartAdTypeData -> {
                // LOADING replies are ignored. Any finished reply, success or failure, fills the
                // list with whatever data the reply holds and releases the page data, so the page
                // never waits forever on the advert call.
                if (firstPartAdTypeData.status != Status.LOADING) {
                    // The lambda captures this result, so the adverts are merged into the list
                    // that triggered the request.
                    mHomeModuleDataSourceManager.fillAdverts(result.data, (List) firstPartAdTypeData.data);
                    filteredByAd.setValue(result);
                }
            });
        });
        // A MediatorLiveData observes its sources only while it has active observers, so nothing
        // in the chain runs, and no request is made, until this is observed.
        return filteredByAd;
    }

    /**
     * Triggers getTabListWaterfallResults.
     */
    public void getTabListWaterfall(StaggeredParam param) {
        staggeredParamData.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<List<StaggeredModel>>> getTabListWaterfallResults() {
        // A null parameter returns an absent source instead of calling getStaggeredWaterfall.
        return Transformations.switchMap(staggeredParamData, new Function<StaggeredParam, LiveData<Resource<List<StaggeredModel>>>>() {
            @Override
            public LiveData<Resource<List<StaggeredModel>>> apply(StaggeredParam param) {
                if (param == null) {
                    return AbsentLiveData.create();
                }
                return repository.getStaggeredWaterfall(param);
            }
        });
    }

    /**
     * Triggers likePostActionResult. Each set, even with the same parameter, issues a new like
     * request.
     */
    public void likePostAction(LikeParam param) {
        listPostParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<LikeModel>> likePostActionResult() {
        // switchMap keeps only the latest like request attached to observers.
        return Transformations.switchMap(listPostParam, new Function<LikeParam, LiveData<Resource<LikeModel>>>() {
            @Override
            public LiveData<Resource<LikeModel>> apply(LikeParam param) {
                if (param == null) {
                    return AbsentLiveData.create();
                }
                return repository.likePost(param);
            }
        });
    }

    /**
     * Pairs with receiveLotteryAwardResult, which reads this holder.
     */
    public void setReceiveLotteryAward(ReceiveLotteryAwardParam param) {
        receiveLotteryAwardData.setValue(param);
    }

    /**
     * Pairs with receivePromotionAwardResult.
     */
    public void setReceivePromotionAwardParam(ReceivePromotionAwardParam param) {
        receivePromotionAwardData.setValue(param);
    }

    /**
     * Pairs with receiveSignInAwardResult.
     */
    public void setReceiveSignInAward(ReceiveSignInAwardParam param) {
        receiveSignInAwardData.setValue(param);
    }

    /**
     * Pairs with saveReceivingAddressResult.
     */
    public void setSaveReceivingAddress(SaveReceivingAddressParam param) {
        saveReceivingAddressData.setValue(param);
    }

    /**
     * Re-wraps each emission of the raw repository result into a typed Resource whose param is the
     * request parameter. Callers can then tell which award request a reply belongs to.
     */
    public LiveData<Resource<LotteryAwardRecordModel>> receiveLotteryAwardResult() {
        // The switchMap result is kept raw, so its emissions can be observed as api.Resource
        // below.
        LiveData resultSource = Transformations.switchMap(receiveLotteryAwardData, param -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return moduleRepository.receiveLotteryAward(param);
        });
        final MediatorLiveData<Resource<LotteryAwardRecordModel>> resultData = new MediatorLiveData<>();
        // resultSource is a raw LiveData, so each emission is treated as an api.Resource in order
        // to read the request param it carries.
        resultData.addSource(resultSource, (Observer<api.Resource>) resource -> {
            // The status picks one of three outputs: loading with the param, a non-success copy,
            // or a rebuilt success.
            Status status = resource.status;
            if (status == Status.LOADING) {
                // The loading state carries no data but keeps the request param, so observers can
                // match it to its request.
                resultData.setValue(Resource.loading(null, resource.param));
            } else if (status != Status.SUCCESS) {
                // Every non-success status, such as an error, is passed on as a Resource built
                // from the source resource with null data.
                resultData.setValue(new Resource<>(resource, null));
            } else {
                ReceiveLotteryAwardParam param = (ReceiveLotteryAwardParam) resource.param;
                // A success without its request param becomes a parameter error with a fixed
                // message, not a success.
                if (param == null) {
                    resultData.setValue(Resource.errorParam(null, "请求参数无效", null));
                }else{
                    // Rebuilds the success with each field copied, the data cast to the lottery
                    // record type, and the param cast to its concrete type.
                    resultData.setValue(new Resource<>(resource.url, resource.code,
                            resource.httpSuccess, resource.status, (LotteryAwardRecordModel) resource.data,
                            resource.message, resource.msgType, param));
                }
            }
        });
        return resultData;
    }

    /**
     * Same re-wrapping as the lottery result, but the successful data is cast to NoneModel and the
     * param to the promotion parameter type.
     */
    public LiveData<Resource<NoneModel>> receivePromotionAwardResult() {
        LiveData resultSource = Transformations.switchMap(receivePromotionAwardData, param -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return moduleRepository.receivePromotionAward(param);
        });
        final MediatorLiveData<Resource<NoneModel>> resultData = new MediatorLiveData<>();
        resultData.addSource(resultSource, (Observer<api.Resource>) resource -> {
            Status status = resource.status;
            if (status == Status.LOADING) {
                resultData.setValue(Resource.loading(null, resource.param));
            } else if (status != Status.SUCCESS) {
                resultData.setValue(new Resource<>(resource, null));
            } else {
                ReceivePromotionAwardParam param = (ReceivePromotionAwardParam) resource.param;
                if (param == null) {
                    // A missing param on success is reported as a parameter error here too.
                    resultData.setValue(Resource.errorParam(null, "请求参数无效", null));
                }else{
                    resultData.setValue(new Resource<>(resource.url, resource.code,
                            resource.httpSuccess, resource.status, (NoneModel) resource.data,
                            resource.message, resource.msgType, param));
                }
            }
        });
        return resultData;
    }

    /**
     * Same shape as the other award results, except that a successful reply is re-wrapped with
     * resource.param as it is, with no cast and no null check.
     */
    public LiveData<Resource<NoneModel>> receiveSignInAwardResult() {
        LiveData resultSource = Transformations.switchMap(receiveSignInAwardData, param -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return moduleRepository.receiveSignInAward(param);
        });
        final MediatorLiveData<Resource<NoneModel>> resultData = new MediatorLiveData<>();
        resultData.addSource(resultSource, (Observer<api.Resource>) resource -> {
            Status status = resource.status;
            if (status == Status.LOADING) {
                resultData.setValue(Resource.loading(null, resource.param));
            } else if (status != Status.SUCCESS) {
                resultData.setValue(new Resource<>(resource, null));
            } else {
                // Even a null param is copied through as a success in this method.
                resultData.setValue(new Resource<>(resource.url, resource.code,
                        resource.httpSuccess, resource.status, (NoneModel) resource.data,
                        resource.message, resource.msgType, resource.param));
            }
        });
        return resultData;
    }

    /**
     * Same re-wrapping as the lottery result, with the param cast to SaveReceivingAddressParam and
     * NoneModel as the data type.
     */
    public LiveData<Resource<NoneModel>> saveReceivingAddressResult() {
        LiveData resultSource = Transformations.switchMap(saveReceivingAddressData, param -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return moduleRepository.saveReceivingAddress(param);
        });
        final MediatorLiveData<Resource<NoneModel>> resultData = new MediatorLiveData<>();
        resultData.addSource(resultSource, (Observer<api.Resource>) resource -> {
            Status status = resource.status;
            if (status == Status.LOADING) {
                resultData.setValue(Resource.loading(null, resource.param));
            } else if (status != Status.SUCCESS) {
                resultData.setValue(new Resource<>(resource, null));
            } else {
                SaveReceivingAddressParam param = (SaveReceivingAddressParam) resource.param;
                if (param == null) {
                    // A missing param on success becomes a parameter error with a fixed message.
                    resultData.setValue(Resource.errorParam(null, "请求参数无效", null));
                }else{
                    resultData.setValue(new Resource<>(resource.url, resource.code,
                            resource.httpSuccess, resource.status, (NoneModel) resource.data,
                            resource.message, resource.msgType, param));
                }
            }
        });
        return resultData;
    }

    /**
     * Triggers shareTopicResult.
     */
    public void shareTopic(ShareTopicParam param) {
        shareTopicParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<ShareTopicModel>> shareTopicResult() {
        // A null parameter yields an absent source. Otherwise sharePost is called for each new
        // parameter.
        return Transformations.switchMap(shareTopicParam, new Function<ShareTopicParam, LiveData<Resource<ShareTopicModel>>>() {
            @Override
            public LiveData<Resource<ShareTopicModel>> apply(ShareTopicParam param) {
                if (param == null) {
                    return AbsentLiveData.create();
                }
                return repository.sharePost(param);
            }
        });
    }

    /**
     * Gives outside code the view model's own ModuleRepository instance, so requests made through
     * it share that instance with this view model.
     */
    public static ModuleRepository getRepository(FragmentModuleViewModel viewModel){
        return viewModel.repository;
    }
}
