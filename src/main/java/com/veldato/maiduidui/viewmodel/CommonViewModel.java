/*
 * Turns UI requests into observable network results, one pipeline per request kind. Each public
 * request method puts a param into its own MutableLiveData trigger, and a
 * Transformations.switchMap turns the latest trigger value into the LiveData of Resource that a
 * repository returns. Config, region, logging, recommendation and error-upload requests go to
 * MiscApiRepository. Ad requests go to AdRepository2.getFirstPartAdList2, and a MediatorLiveData
 * then turns the returned AdvertModel list into view beans. The short-video pendant pipeline adds
 * a background parsing step and drops responses that are no longer the latest. A request runs only
 * while its result LiveData is observed; a trigger set before that waits and is picked up once
 * observation starts.
 */
package com.veldato.maiduidui.viewmodel;

import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.tencent.ttpic.util.GsonUtils;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdUtil;
import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.AccusationModel;
import com.veldato.maiduidui.http.model.AdvertModel;
import com.veldato.maiduidui.http.model.BottomTabBarConfigModel;
import com.veldato.maiduidui.http.model.BucketConfigModel;
import com.veldato.maiduidui.http.model.CheckLogStatusResult;
import com.veldato.maiduidui.http.model.ConfigIpsecListModel;
import com.veldato.maiduidui.http.model.EmptyModel;
import com.veldato.maiduidui.http.model.FreeTimeDownConfigModel;
import com.veldato.maiduidui.http.model.GetLiveConfigResultModel;
import com.veldato.maiduidui.http.model.RecommendAnchorWrapperModel;
import com.veldato.maiduidui.http.model.SchemeWhiteListModel;
import com.veldato.maiduidui.http.model.SplashModel;
import com.veldato.maiduidui.http.params.AccusationParam;
import com.veldato.maiduidui.http.params.ConfigInfoParam;
import com.veldato.maiduidui.http.params.GetBucketConfigParam;
import com.veldato.maiduidui.http.params.GetConfigIpsecParam;
import com.veldato.maiduidui.http.params.GetFirstPartAdListParam;
import com.veldato.maiduidui.http.params.GetLiveConfigParam;
import com.veldato.maiduidui.http.params.SaveRecommendationSwitchParam;
import com.veldato.maiduidui.http.params.UpdateLogStatusParam;
import com.veldato.maiduidui.http.params.UploadErrorRecordParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.model.AbTestConfigModel;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.CheckRegionResultModel;
import com.veldato.maiduidui.model.ConfigEntryInfo;
import com.veldato.maiduidui.model.RecommendationSwitchModel;

import ad.shortvideo.pendant.BannerAdBean;
import ad.shortvideo.pendant.SearchTopInternalAdBean;
import ad.bean.FloatAdBean;
import ad.shortvideo.pendant.ShortVideoPendant;
import ad.shortvideo.pendant.SmallBannerAdBean;
import ad.shortvideo.pendant.UnionVipBannerAd;

import app.network.Resource;
import app.repository.AdRepository2;
import app.repository.MiscApiRepository;
import app.util5.IoExecutor;

import app.common2.JsonUtil;

import opencc.ChineseTransformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds one trigger and one result LiveData per request kind. Every trigger except
 * getConfigIpsecListParam is set with setValue, so those request methods must be called on the
 * main thread.
 */
public class CommonViewModel extends ViewModel {
    private static final String TAG = "CommonViewModel";
    /**
     * Read by both accusationArticleResults and accusationVodResults, so one accusation call makes
     * every observed LiveData from either method submit the same param.
     */
    private final MutableLiveData<AccusationParam> accusationParam = new MutableLiveData<>();
    private final MutableLiveData<ConfigInfoParam> configInfoParam = new MutableLiveData<>();
    private final MutableLiveData<GetLiveConfigParam> getLiveConfigParam = new MutableLiveData<>();//直播
    private final MutableLiveData<NoneParam> checkLogStatusParam = new MutableLiveData<>();
    private final MutableLiveData<UpdateLogStatusParam> updateLogStatusParam = new MutableLiveData<>();
    private final MutableLiveData<NoneParam> getAbTestParam = new MutableLiveData<>();
    private MutableLiveData<NoneParam> recommendAnchorParam = new MutableLiveData<>();
    private final MutableLiveData<GetConfigIpsecParam> getConfigIpsecListParam = new MutableLiveData<>();
    /**
     * The ad triggers from here down each feed one generate* pipeline. All of them reach
     * getFirstPartAdList2 and differ only in the page type and position types that the public
     * request method puts into the param.
     */
    private final MutableLiveData<GetFirstPartAdListParam> getBigBannerAdListParam = new MutableLiveData<>();
    private final MutableLiveData<GetFirstPartAdListParam> getSmallBannerAdListParam = new MutableLiveData<>();
    private final MutableLiveData<GetFirstPartAdListParam> getSplashAdListParam = new MutableLiveData<>();
    private final MutableLiveData<GetFirstPartAdListParam> getFloatAdParam = new MutableLiveData<>();
    private final MutableLiveData<GetFirstPartAdListParam> getVipPayAdParam = new MutableLiveData<>();
    private MutableLiveData<NoneParam> schemeWhiteListParam = new MutableLiveData<>();
    private final MutableLiveData<GetFirstPartAdListParam> getSearchResultTopInternalAdParam = new MutableLiveData<>();
    private final MutableLiveData<NoneParam> fetchRecommendationSwitchParam = new MutableLiveData<>();
    private final MutableLiveData<SaveRecommendationSwitchParam> saveRecommendationSwitchParam = new MutableLiveData<>();
    /**
     * Both triggers take a GetBucketConfigParam, but this one leads to fetchBucketConfig and
     * getVideoPreLoadParam leads to fetchFreeTimeDownConfig.
     */
    private final MutableLiveData<GetBucketConfigParam> getBucketConfigParam = new MutableLiveData<>();
    private final MutableLiveData<GetBucketConfigParam> getVideoPreLoadParam = new MutableLiveData<>();
    private final MutableLiveData<GetFirstPartAdListParam> getShortVideoPendantParam = new MutableLiveData<>();
    /**
     * This trigger and checkRegionForCommonParam both end in fetchRegionCheck. Keeping two
     * triggers gives two independent result streams, so a check started through one method never
     * emits on the other's result.
     */
    private final MutableLiveData<NoneParam> checkRegionParam = new MutableLiveData<>();
    private final MutableLiveData<NoneParam> checkRegionForCommonParam = new MutableLiveData<>();
    private final MutableLiveData<UploadErrorRecordParam> uploadErrorRecordParam = new MutableLiveData<>();
    private final MutableLiveData<NoneParam> fetchBottomTabBarConfigParam = new MutableLiveData<>();

    /**
     * Shared by every request that isn't an ad. It is also exposed through repositoryOf and
     * getRepository, so outside callers reach this same instance.
     */
    private final MiscApiRepository repository = new MiscApiRepository();
    /**
     * Serves every ad list request and the fire-and-forget trackLink call.
     */
    private final AdRepository2 adRepository = new AdRepository2();
    /**
     * Built once at construction. switchMap calls checkLogStatus again each time the trigger is
     * set and stops listening to the previous request's LiveData.
     */
    private final LiveData<Resource<CheckLogStatusResult>> checkLogStatusResult = Transformations.switchMap(checkLogStatusParam, (param) -> {
        // A null trigger value yields an AbsentLiveData instead of a request. Every switchMap in
        // this class uses the same guard.
        if (param == null) {
            return AbsentLiveData.create();
        }
        return repositoryOf(this).checkLogStatus(param);
    });

    private final LiveData<Resource<EmptyModel>> updateLogStatusResult = Transformations.switchMap(updateLogStatusParam, (param) -> {
        if (param == null) {
            return AbsentLiveData.create();
        }
        return repositoryOf(this).updateLogStatus(param);
    });

    /**
     * The fields from here to fetchBottomTabBarConfigResult are built by helper methods during
     * construction. Java runs field initializers in declaration order, so the triggers and
     * adRepository declared above must stay above these lines.
     */
    private LiveData<Resource<List<SchemeWhiteListModel>>> schemeWhiteListResults = getSchemeWhiteListResults();
    private final LiveData<Resource<List<BannerAdBean>>> getBigBannerAdListResult = generateBigBannerAdListResult();
    private final LiveData<Resource<List<SmallBannerAdBean>>> getSmallBannerAdListResult = generateSmallBannerAdListResult();
    private final LiveData<Resource<Map<String, List<SplashModel>>>> getSplashAdListResult = generateSplashAdListResult();
    private final LiveData<Resource<List<FloatAdBean>>> getFloatAdResult = generateFloatAdResult();
    private final LiveData<Resource<List<UnionVipBannerAd>>> getVipPayAdResult = generateVipPayAdListResult();
    private final LiveData<Resource<SearchTopInternalAdBean>> getSearchResultTopInternalAdResult = generateGetSearchResultTopInternalAdResult();
    private final LiveData<Resource<RecommendationSwitchModel>> fetchRecommendationSwitchResult = generateFetchRecommendationSwitchResult();
    private final LiveData<Resource<NoneModel>> saveRecommendationSwitchResult = generateSaveRecommendationSwitchResult();
    private final LiveData<Resource<BucketConfigModel>> getBucketConfigResult = generateBucketConfigResult();
    private final LiveData<Resource<FreeTimeDownConfigModel>> getVideoPreLoadResult = generateVideoPreLoadConfigResult();
    private final LiveData<Resource<ShortVideoPendant>> getShortVideoPendantResult = generateGetShortVideoPendantResult();
    private final LiveData<Resource<CheckRegionResultModel>> checkRegionResult = generateCheckRegionResults();
    private final LiveData<Resource<CheckRegionResultModel>> checkRegionForCommonResult = generateCheckRegionForCommonResults();
    private final LiveData<Resource<BottomTabBarConfigModel>> fetchBottomTabBarConfigResult= getBottomTabBarConfig();

    /**
     * Only the first AdvertModel in the response is used, and it gets a request log id from AdUtil
     * before conversion. When the response has no models, data becomes an empty list, never null.
     * For example, a response whose data is [] gives a Resource with data [] and the original
     * status and message.
     */
    private LiveData<Resource<List<BannerAdBean>>> generateBigBannerAdListResult() {
        LiveData<Resource<List<AdvertModel>>> source = Transformations.switchMap(getBigBannerAdListParam, (param) -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return adRepository.getFirstPartAdList2(param);
        });
        // The mediator observes source only while it has observers of its own, so no ad request
        // goes out until the result is observed.
        MediatorLiveData<Resource<List<BannerAdBean>>> result = new MediatorLiveData<>();
        result.addSource(source, res -> {
            List<BannerAdBean> list = new ArrayList<>();
            if (res.data != null && !res.data.isEmpty()) {
                AdvertModel item = res.data.get(0);
                item.setRequestLogId(AdUtil.INSTANCE.getRequestLogId());
                List<BannerAdBean> array = BannerAdBean.Companion.fromAdvert(item);
                list.addAll(array);
            }
            // Copies every Resource field except data, so the status, code and message of a failed
            // response reach the observer unchanged.
            Resource<List<BannerAdBean>> r = new Resource<>(res.source, res.code, res.isOk(), res.status, list, res.message, res.index, res.param);
            result.setValue(r);
        });
        return result;
    }

    /**
     * Unlike the banner pipelines, this converts every AdvertModel in the response, not only the
     * first. data stays null when the response has no models.
     */
    private LiveData<Resource<List<FloatAdBean>>> generateFloatAdResult() {
        LiveData<Resource<List<AdvertModel>>> source = Transformations.switchMap(getFloatAdParam, (param) -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return adRepository.getFirstPartAdList2(param);
        });
        MediatorLiveData<Resource<List<FloatAdBean>>> result = new MediatorLiveData<>();
        result.addSource(source, res -> {
            List<FloatAdBean> list = null;
            if (res.data != null && !res.data.isEmpty()) {
                list = new ArrayList<>();
                for (int i = 0; i < res.data.size(); i++) {
                    AdvertModel item = res.data.get(i);
                    // Null models, and models for which fromAdvert returns null, are skipped. The
                    // list can therefore end up empty but not null. For example, two models of
                    // which only one converts give a list of one.
                    if (item != null) {
                        item.setRequestLogId(AdUtil.INSTANCE.getRequestLogId());
                        FloatAdBean array = FloatAdBean.Companion.fromAdvert(item);
                        if (array != null) {
                            list.add(array);
                        }
                    }
                }
            }
            Resource<List<FloatAdBean>> r = new Resource<>(res.source, res.code, res.isOk(), res.status, list, res.message, res.index, res.param);
            result.setValue(r);
        });
        return result;
    }

    /**
     * Builds a single bean from the first AdvertModel, or leaves data null when the response has
     * no models.
     */
    private LiveData<Resource<SearchTopInternalAdBean>> generateGetSearchResultTopInternalAdResult() {
        LiveData<Resource<List<AdvertModel>>> source = Transformations.switchMap(getSearchResultTopInternalAdParam, (param) -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return adRepository.getFirstPartAdList2(param);
        });

        MediatorLiveData<Resource<SearchTopInternalAdBean>> result = new MediatorLiveData<>();
        result.addSource(source, res -> {
            SearchTopInternalAdBean bannerAdBean = null;
            if (res.data != null && !res.data.isEmpty()) {
                AdvertModel item = res.data.get(0);
                item.setRequestLogId(AdUtil.INSTANCE.getRequestLogId());
                bannerAdBean = SearchTopInternalAdBean.factory.fromAdvert(item);
            }
            Resource<SearchTopInternalAdBean> r = new Resource<>(res.source, res.code, res.isOk(), res.status, bannerAdBean, res.message, res.index, res.param);
            result.setValue(r);
        });
        return result;
    }

    /**
     * Works in two stages. result1 parses ad materials off the main thread, and result delivers
     * only output that still matches the latest source response.
     */
    private LiveData<Resource<ShortVideoPendant>> generateGetShortVideoPendantResult() {
        LiveData<Resource<List<AdvertModel>>> source = Transformations.switchMap(getShortVideoPendantParam, (param) -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return adRepository.getFirstPartAdList2(param);
        });
        MediatorLiveData<Resource<List<AdvertModel>>> result1 = new MediatorLiveData<>();
        result1.addSource(source, res -> {
            if (res.data != null && !res.data.isEmpty()) {
                // isHKArea is read here, on the thread that delivers source, and the value is
                // captured for the background task.
                boolean isHkTw = AppInfoModel.isHKArea(MddApplication.getApp());
                // On IoExecutor, toTransformForMaterial changes the AdvertModel objects inside res
                // in place. postValue then hands that same Resource object back to the main
                // thread.
                IoExecutor.getInstance().execute(() -> {
                    toTransformForMaterial(res.data, isHkTw);
                    result1.postValue(res);
                });
            } else {
                // A response without data also goes through postValue, so both branches deliver
                // asynchronously. postValue keeps only the last of several posts made before the
                // main thread runs.
                result1.postValue(res);
            }
        });

        MediatorLiveData<Resource<ShortVideoPendant>> result = new MediatorLiveData<>();
        // The check compares object identity. It works because result1 posts the very Resource it
        // received from source. If a newer response arrived during parsing, source.getValue()
        // holds a different object and the older result is dropped.
        result.addSource(result1, res -> {
            // A response that is no longer the latest one from source is not delivered.
            if (res != source.getValue()) {
                return;
            }
            ShortVideoPendant bannerAdBean = null;
            if (res.data != null && !res.data.isEmpty()) {
                AdvertModel item = res.data.get(0);
                item.setRequestLogId(AdUtil.INSTANCE.getRequestLogId());
                // By now the first model's adverts already carry the material object set by
                // toTransformForMaterial, because result1 posts only after parsing has finished.
                bannerAdBean = ShortVideoPendant.factory.create(item);
            }
            Resource<ShortVideoPendant> r = new Resource<>(res.source, res.code, res.isOk(), res.status, bannerAdBean, res.message, res.index, res.param);
            result.setValue(r);
        });
        return result;
    }

    /**
     * Same shape as the big-banner pipeline, but converts with
     * SmallBannerAdBean.Companion.buildFromAdvert. A response without models gives an empty list.
     */
    private LiveData<Resource<List<SmallBannerAdBean>>> generateSmallBannerAdListResult() {
        LiveData<Resource<List<AdvertModel>>> source = Transformations.switchMap(getSmallBannerAdListParam, (param) -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return adRepository.getFirstPartAdList2(param);
        });
        MediatorLiveData<Resource<List<SmallBannerAdBean>>> result = new MediatorLiveData<>();
        result.addSource(source, res -> {
            List<SmallBannerAdBean> list = new ArrayList<>();
            if (res.data != null && !res.data.isEmpty()) {
                AdvertModel item = res.data.get(0);
                item.setRequestLogId(AdUtil.INSTANCE.getRequestLogId());
                List<SmallBannerAdBean> array = SmallBannerAdBean.Companion.buildFromAdvert(item);
                list.addAll(array);
            }
            Resource<List<SmallBannerAdBean>> r = new Resource<>(res.source, res.code, res.isOk(), res.status, list, res.message, res.index, res.param);
            result.setValue(r);
        });
        return result;
    }

    /**
     * Plain holder that pairs a string key with one advert item. Both fields are public and
     * mutable.
     */
    public static class AdvertItemEntry {
        public String key;
        public AdvertModel.AdvertsItemModel advertItem;

        public AdvertItemEntry(String key, AdvertModel.AdvertsItemModel advertItem) {
            this.key = key;
            this.advertItem = advertItem;
        }
    }

    /**
     * Turns the first AdvertModel into a map from string key to SplashModel list using
     * SplashModel.parseToSplashModel. data stays null when the response has no models.
     */
    private LiveData<Resource<Map<String, List<SplashModel>>>> generateSplashAdListResult() {
        LiveData<Resource<List<AdvertModel>>> source = Transformations.switchMap(getSplashAdListParam, param -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return adRepository.getFirstPartAdList2(param);
        });
        MediatorLiveData<Resource<Map<String, List<SplashModel>>>> result = new MediatorLiveData<>();
        result.addSource(source, res -> {
            Map<String, List<SplashModel>> modelMap = null;
            if (res.data != null && !res.data.isEmpty()) {
                AdvertModel item = res.data.get(0);
                item.setRequestLogId(AdUtil.INSTANCE.getRequestLogId());
                modelMap = SplashModel.parseToSplashModel(item);
            }
            Resource<Map<String, List<SplashModel>>> r = new Resource<>(res.source, res.code, res.isOk(), res.status, modelMap, res.message, res.index, res.param);
            result.setValue(r);
        });
        return result;
    }

    /**
     * Same shape as the banner pipelines, using UnionVipBannerAd.Companion.buildFromAdvert. A
     * response without models gives an empty list.
     */
    private LiveData<Resource<List<UnionVipBannerAd>>> generateVipPayAdListResult() {
        LiveData<Resource<List<AdvertModel>>> source = Transformations.switchMap(getVipPayAdParam, (param) -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return adRepository.getFirstPartAdList2(param);
        });
        MediatorLiveData<Resource<List<UnionVipBannerAd>>> result = new MediatorLiveData<>();
        result.addSource(source, res -> {
            List<UnionVipBannerAd> list = new ArrayList<>();
            if (res.data != null && !res.data.isEmpty()) {
                AdvertModel item = res.data.get(0);
                item.setRequestLogId(AdUtil.INSTANCE.getRequestLogId());
                List<UnionVipBannerAd> array = UnionVipBannerAd.Companion.buildFromAdvert(item);
                list.addAll(array);
            }
            Resource<List<UnionVipBannerAd>> r = new Resource<>(res.source, res.code, res.isOk(), res.status, list, res.message, res.index, res.param);
            result.setValue(r);
        });
        return result;
    }

    /**
     * Walks each AdvertModel and both its internal and external advert lists. It passes the
     * model's position type down so the per-item overload can decide whether to parse. A null list
     * does nothing.
     */
    private void toTransformForMaterial(List<AdvertModel> list, boolean isHkTw) {
        if (list != null) {
            for (AdvertModel item : list) {
                for (AdvertModel.AdvertsItemModel model : item.getInternalAdverts()) {
                    toTransformForMaterial(item.getPositionType(), model, isHkTw);
                }
                for (AdvertModel.AdvertsItemModel model : item.getExternalAdverts()) {
                    toTransformForMaterial(item.getPositionType(), model, isHkTw);
                }
            }
        }
    }

    /**
     * Only position type 27, the type getShortVideoPendantAd requests, is parsed. Gson reads the
     * JsonObject material into ShortVideoPendantAdMaterial, and the result is stored back with
     * setMaterialObject. Items with no model or no material are left untouched, and items of other
     * position types keep only their raw JsonObject.
     */
    private void toTransformForMaterial(int positionType, AdvertModel.AdvertsItemModel model, boolean isHkTw) {
        if (model == null) {
            return;
        }
        JsonObject material = model.getMaterial();
        if (material == null) {
            return;
        }
        if (positionType == 27) {
            AdvertModel.ShortVideoPendantAdMaterial materialModel = JsonUtil.getGson().fromJson(material, AdvertModel.ShortVideoPendantAdMaterial.class);
            // When isHkTw is true, the parsed object goes through ChineseTransformer before it is
            // stored, so the stored material is the transformed one.
            if (isHkTw) {
                ChineseTransformer.getInstance().transformObject(materialModel);
            }
            model.setMaterialObject(materialModel);
        }
    }

    /**
     * Requests position type 4, held in smallBanner, for the given page type. The param is read by
     * generateSmallBannerAdListResult.
     */
    public void getAdSmallBannerList(int pageType) {
        GetFirstPartAdListParam param = new GetFirstPartAdListParam();
        param.setPageType(pageType);
        List<Integer> list = new ArrayList<>();
        int smallBanner = 4;
        list.add(smallBanner);
        param.setPositionTypes(list);
        getSmallBannerAdListParam.setValue(param);
    }

    /**
     * Same as getAdSmallBannerList but with position type 3, held in bigBanner, read by the
     * big-banner pipeline.
     */
    public void getBigBannerAdList(int pageType) {
        GetFirstPartAdListParam param = new GetFirstPartAdListParam();
        param.setPageType(pageType);
        List<Integer> list = new ArrayList<>();
        int bigBanner = 3;
        list.add(bigBanner);
        param.setPositionTypes(list);
        getBigBannerAdListParam.setValue(param);
    }

    /**
     * Besides position type 2 and the single pageType, the param carries a fixed list of five page
     * types: 1, 11, 12, 13 and 14.
     */
    public void getFloatAd(int pageType) {
        GetFirstPartAdListParam param = new GetFirstPartAdListParam();
        param.setPageType(pageType);
        List<Integer> list = new ArrayList<>();
        int positionType = 2;
        list.add(positionType);
        param.setPositionTypes(list);

        List<Integer> pageTypes = new ArrayList<>();
        pageTypes.add(1);
        pageTypes.add(11);
        pageTypes.add(12);
        pageTypes.add(13);
        pageTypes.add(14);
        param.setPageTypes(pageTypes);
        getFloatAdParam.setValue(param);
    }

    public void getSchemeWhiteList() {
        NoneParam param = new NoneParam();
        schemeWhiteListParam.setValue(param);
    }

    /**
     * Page type is fixed at 3 and position type at 20. The keyword travels as a JSON string in
     * requestData, built by GsonUtils.obj2Json from a RequestDataParam.
     */
    public void getSearchResultTopInternalAd(String keyword) {
        GetFirstPartAdListParam param = new GetFirstPartAdListParam();
        param.setPageType(3);
        List<Integer> list = new ArrayList<>();
        int positionType = 20;
        list.add(positionType);
        param.setPositionTypes(list);
        GetFirstPartAdListParam.RequestDataParam requestDataParam = new GetFirstPartAdListParam.RequestDataParam();
        requestDataParam.setKeyword(keyword);
        param.setRequestData(GsonUtils.obj2Json(requestDataParam));
        getSearchResultTopInternalAdParam.setValue(param);
    }

    /**
     * vodUuid is sent twice, once as tagData and once inside the JSON requestData. Position type
     * 27 must stay equal to the constant checked in toTransformForMaterial, or pendant materials
     * are not parsed.
     */
    public void getShortVideoPendantAd(int pageType, String vodUuid) {
        GetFirstPartAdListParam param = new GetFirstPartAdListParam();
        param.setPageType(pageType);
        List<Integer> list = new ArrayList<>();
        int positionType = 27;
        list.add(positionType);
        param.setPositionTypes(list);
        param.setTagData(vodUuid);
        GetFirstPartAdListParam.RequestDataParam requestDataParam = new GetFirstPartAdListParam.RequestDataParam();
        requestDataParam.setVodUuid(vodUuid);
        param.setRequestData(GsonUtils.obj2Json(requestDataParam));
        getShortVideoPendantParam.setValue(param);
    }

    /**
     * Requests position type 0, held in splash, for the splash pipeline, which returns a keyed map
     * instead of a list.
     */
    public void getSplashAdList(int pageType) {
        GetFirstPartAdListParam param = new GetFirstPartAdListParam();
        param.setPageType(pageType);
        List<Integer> list = new ArrayList<>();
        int splash = 0;
        list.add(splash);
        param.setPositionTypes(list);
        getSplashAdListParam.setValue(param);
    }

    /**
     * Requests position type 13, held in pendant, for the VIP pay ad pipeline.
     */
    public void getVipPayAd(int pageType) {
        GetFirstPartAdListParam param = new GetFirstPartAdListParam();
        param.setPageType(pageType);
        List<Integer> list = new ArrayList<>();
        int pendant = 13;
        list.add(pendant);
        param.setPositionTypes(list);
        getVipPayAdParam.setValue(param);
    }

    /**
     * Null or empty links are ignored. Other links go to trackLink, and no result LiveData is
     * exposed for them.
     */
    public void reportMonitoringLink(String link) {
        if (!TextUtils.isEmpty(link)) {
            adRepository.trackLink(link);
        }
    }

    /**
     * This getter and the other field-backed getters return the single LiveData built at
     * construction, so repeated calls share one stream.
     */
    @VisibleForTesting
    public LiveData<Resource<List<BannerAdBean>>> getBigBannerAdListResult() {
        return getBigBannerAdListResult;
    }

    @VisibleForTesting
    public LiveData<Resource<List<SmallBannerAdBean>>> getSmallBannerAdListResult() {
        return getSmallBannerAdListResult;
    }

    @VisibleForTesting
    public LiveData<Resource<Map<String, List<SplashModel>>>> getSplashAdListResult() {
        return getSplashAdListResult;
    }

    @VisibleForTesting
    public LiveData<Resource<List<UnionVipBannerAd>>> getVipPayAdResult() {
        return getVipPayAdResult;
    }

    public LiveData<Resource<SearchTopInternalAdBean>> getSearchResultTopInternalAdResult() {
        return getSearchResultTopInternalAdResult;
    }

    public LiveData<Resource<FreeTimeDownConfigModel>> getGetVideoPreLoadResult() {
        return getVideoPreLoadResult;
    }

    public LiveData<Resource<ShortVideoPendant>> getShortVideoPendantAdResult() {
        return getShortVideoPendantResult;
    }

    /**
     * Builds the schemeWhiteListResults field and runs once during construction. Each
     * getSchemeWhiteList call sets a new NoneParam, which starts a fresh fetchSchemeWhiteList
     * request.
     */
    private LiveData<Resource<List<SchemeWhiteListModel>>> getSchemeWhiteListResults() {
        return Transformations.switchMap(schemeWhiteListParam, (param) -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return repositoryOf(this).fetchSchemeWhiteList(param);
        });
    }

    @VisibleForTesting
    public LiveData<Resource<List<SchemeWhiteListModel>>> getSchemeWhiteListResult() {
        return schemeWhiteListResults;
    }

    public LiveData<Resource<RecommendationSwitchModel>> getFetchRecommendationSwitchResult() {
        return fetchRecommendationSwitchResult;
    }

    public LiveData<Resource<List<FloatAdBean>>> getFloatAdResult() {
        return getFloatAdResult;
    }

    public LiveData<Resource<NoneModel>> getSaveRecommendationSwitchResult() {
        return saveRecommendationSwitchResult;
    }

    public LiveData<Resource<BucketConfigModel>> getGetBucketConfigResult() {
        return getBucketConfigResult;
    }

    public LiveData<Resource<CheckRegionResultModel>> getCheckRegionResult() {
        return checkRegionResult;
    }

    public LiveData<Resource<CheckRegionResultModel>> getCheckRegionForCommonResult() {
        return checkRegionForCommonResult;
    }

    /**
     * Sends bucket config triggers to fetchBucketConfig. This lambda uses the repository field
     * directly, which is the same object that repositoryOf(this) returns.
     */
    private LiveData<Resource<BucketConfigModel>> generateBucketConfigResult() {
        return Transformations.switchMap(getBucketConfigParam, (param) -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return repository.fetchBucketConfig(param);
        });
    }

    /**
     * Built once into checkRegionForCommonResult. It calls the same fetchRegionCheck as
     * generateCheckRegionResults; only the trigger differs.
     */
    private LiveData<Resource<CheckRegionResultModel>> generateCheckRegionForCommonResults() {
        return Transformations.switchMap(checkRegionForCommonParam, (param) -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return repositoryOf(this).fetchRegionCheck(param);
        });
    }

    /**
     * Built once into checkRegionResult and set by checkRegion.
     */
    private LiveData<Resource<CheckRegionResultModel>> generateCheckRegionResults() {
        return Transformations.switchMap(checkRegionParam, (param) -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return repositoryOf(this).fetchRegionCheck(param);
        });
    }

    /**
     * Each fetchRecommendationSwitch call sets a new NoneParam here and starts a new
     * fetchRecommendationSwitch request.
     */
    private LiveData<Resource<RecommendationSwitchModel>> generateFetchRecommendationSwitchResult() {
        return Transformations.switchMap(fetchRecommendationSwitchParam, (param) -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return repository.fetchRecommendationSwitch(param);
        });
    }

    /**
     * Each saveRecommendationSwitch call submits its param through saveRecommendationSwitch. A
     * null param gives an AbsentLiveData instead.
     */
    private LiveData<Resource<NoneModel>> generateSaveRecommendationSwitchResult() {
        return Transformations.switchMap(saveRecommendationSwitchParam, (param) -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return repository.saveRecommendationSwitch(param);
        });
    }

    /**
     * Although the param type is GetBucketConfigParam, this trigger leads to
     * fetchFreeTimeDownConfig.
     */
    private LiveData<Resource<FreeTimeDownConfigModel>> generateVideoPreLoadConfigResult() {
        return Transformations.switchMap(getVideoPreLoadParam, (param) -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return repository.fetchFreeTimeDownConfig(param);
        });
    }

    /**
     * Static access to a view model's repository. The lambdas here call repositoryOf(this), which
     * returns the same repository field that other lambdas use directly.
     */
    public static MiscApiRepository repositoryOf(CommonViewModel viewModel) {
        return viewModel.repository;
    }

    /**
     * Sets the shared accusation trigger. Whichever LiveData from accusationArticleResults and
     * accusationVodResults are being observed each submit the param.
     */
    public void accusation(AccusationParam accusationParam) {
        this.accusationParam.setValue(accusationParam);
    }

    /**
     * Each call builds a new switchMap over accusationParam, so every returned LiveData that is
     * observed sends its own submitAccusation request for the same trigger value.
     */
    public LiveData<Resource<AccusationModel>> accusationArticleResults() {
        return Transformations.switchMap(accusationParam, (param) -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return repository.submitAccusation(param);
        });
    }

    @VisibleForTesting
    public LiveData<Resource<String>> accusationVodResults() {
        // Reads the same trigger as accusationArticleResults, but submits through
        // submitVodAccusation and yields a String result.
        return Transformations.switchMap(accusationParam, (param) -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return repository.submitVodAccusation(param);
        });
    }

    /**
     * Drives checkLogStatusResult. A null param emits through AbsentLiveData instead of making a
     * request.
     */
    public void checkLogStatus(NoneParam param) {
        checkLogStatusParam.setValue(param);
    }

    /**
     * The result is reachable only through getUploadErrorRecordResult. Until one of its LiveData
     * is observed, the param waits in the trigger and no upload runs.
     */
    public void uploadErrorRecord(UploadErrorRecordParam param) {
        uploadErrorRecordParam.setValue(param);
    }

    public void updateLogStatus(UpdateLogStatusParam param) {
        updateLogStatusParam.setValue(param);
    }

    public void getConfigInfo(ConfigInfoParam param) {
        configInfoParam.setValue(param);
    }

    public void getLiveConfigInfo(GetLiveConfigParam param) {
        getLiveConfigParam.setValue(param);
    }

    public void getGetAbTestConfig(NoneParam param) {
        getAbTestParam.setValue(param);
    }

    /**
     * The only trigger set with postValue, so it can be called off the main thread. The value
     * lands later on the main thread, and two quick calls can collapse into the last one.
     */
    public void getConfigIpsecList(GetConfigIpsecParam param) {
        getConfigIpsecListParam.postValue(param);
    }

    /**
     * Feeds the video preload pipeline, not the bucket config one.
     */
    public void getGetVideoPreLoadParam(GetBucketConfigParam param) {
        getVideoPreLoadParam.setValue(param);
    }

    public void getBucketConfigParam(GetBucketConfigParam param) {
        getBucketConfigParam.setValue(param);
    }

    /**
     * These no-argument request methods each set a fresh NoneParam. switchMap starts a new request
     * on every set and stops listening to the previous one.
     */
    public void fetchRecommendationSwitch() {
        fetchRecommendationSwitchParam.setValue(new NoneParam());
    }

    public void saveRecommendationSwitch(SaveRecommendationSwitchParam param) {
        saveRecommendationSwitchParam.setValue(param);
    }

    public void checkRegion() {
        checkRegionParam.setValue(new NoneParam());
    }

    public void checkRegionForCommon() {
        checkRegionForCommonParam.setValue(new NoneParam());
    }

    public void fetchBottomTabBarConfig() {
        fetchBottomTabBarConfigParam.setValue(new NoneParam());
    }

    /**
     * 请求推荐主播
     */
    public void getRecommendAnchor() {
        // Drives recommendAnchorResults, which fetches through fetchRecommendAnchors.
        recommendAnchorParam.setValue(new NoneParam());
    }

    public LiveData<Resource<List<AbTestConfigModel>>> getGetAbTestConfigResult() {
        // Builds a new switchMap on every call, unlike the field-backed getters. An observer that
        // attaches after getGetAbTestConfig was called still gets a request, because switchMap
        // reads the stored trigger value when it becomes active.
        return Transformations.switchMap(getAbTestParam, (param) -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return repositoryOf(this).fetchAbTestConfigs(param);
        });
    }

    @VisibleForTesting
    public LiveData<Resource<List<ConfigIpsecListModel>>> getConfigIpsecListResults() {
        // Also builds a new LiveData per call, over the trigger that getConfigIpsecList posts to,
        // with results from fetchConfigIpsecList.
        return Transformations.switchMap(getConfigIpsecListParam, (param) -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return repositoryOf(this).fetchConfigIpsecList(param);
        });
    }


    @VisibleForTesting
    public LiveData<Resource<List<ConfigEntryInfo>>> getConfigInfoResult() {
        // Builds a new LiveData per call over configInfoParam, with results from fetchConfigInfo.
        return Transformations.switchMap(configInfoParam, (param) -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return repositoryOf(this).fetchConfigInfo(param);
        });
    }

    @VisibleForTesting
    public LiveData<Resource<List<GetLiveConfigResultModel>>> getLiveConfigInfoResult() {
        // Builds a new LiveData per call over getLiveConfigParam, with results from
        // fetchLiveConfig.
        return Transformations.switchMap(getLiveConfigParam, (param) -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return repositoryOf(this).fetchLiveConfig(param);
        });
    }

    @VisibleForTesting
    public LiveData<Resource<RecommendAnchorWrapperModel>> recommendAnchorResults() {
        // Builds a new LiveData per call over recommendAnchorParam. Each observed instance runs
        // its own fetchRecommendAnchors request for every trigger.
        return Transformations.switchMap(recommendAnchorParam, (param) -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return repositoryOf(this).fetchRecommendAnchors(param);
        });
    }

    public LiveData<Resource<CheckLogStatusResult>> getCheckLogStatusResult() {
        return checkLogStatusResult;
    }

    public LiveData<Resource<EmptyModel>> getUpdateLogStatusResult() {
        return updateLogStatusResult;
    }

    public LiveData<Resource<NoneModel>> getUploadErrorRecordResult() {
        // Builds a new LiveData per call. Each observed instance uploads the same
        // UploadErrorRecordParam once per trigger value.
        return Transformations.switchMap(uploadErrorRecordParam, (param) -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return repositoryOf(this).uploadErrorRecord(param);
        });
    }

    /**
     * Returns the same MiscApiRepository that repositoryOf gives, so callers can reach the
     * repository directly, outside the trigger flow.
     */
    public MiscApiRepository getRepository() {
        return repository;
    }

    public LiveData<Resource<BottomTabBarConfigModel>> getBottomTabBarConfigResult() {
        return fetchBottomTabBarConfigResult;
    }
    
    /**
     * Runs during field initialization to build fetchBottomTabBarConfigResult, so
     * fetchBottomTabBarConfigParam, declared earlier, already exists when it runs.
     */
    private LiveData<Resource<BottomTabBarConfigModel>> getBottomTabBarConfig() {
        return Transformations.switchMap(fetchBottomTabBarConfigParam, (param) -> {
            if (param == null) {
                return AbsentLiveData.create();
            }
            return repositoryOf(this).fetchBottomTabBarConfig(param);
        });
    }
}
