/*
 * Exposes video-page data to the UI as LiveData. Each public request method stores a parameter in
 * its own MutableLiveData trigger, and the matching result method maps that trigger with
 * Transformations.switchMap onto a VideoRepository2 or AdRepository2 call, returning LiveData of
 * Resource. A null parameter maps to AbsentLiveData instead of a repository call. Requests only
 * run once a result LiveData is observed; each trigger keeps its latest value, so a parameter set
 * before observing is still picked up, but values overwritten in between are skipped. The two
 * advert pipelines add material parsing off the main thread and stamp each advert with a request
 * log id, and the short-video pipeline shares its last parameter through one field so the response
 * can be grouped.
 */
package com.veldato.maiduidui.viewmodel;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.VisibleForTesting;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdUtil;
import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.AdvertModel;
import com.veldato.maiduidui.http.model.AutoVideoItem;
import com.veldato.maiduidui.http.model.AutoVodItem;
import com.veldato.maiduidui.http.model.CheckVodCollectionModel;
import com.veldato.maiduidui.http.model.CollectionAndSubVodModel;
import com.veldato.maiduidui.http.model.CollectionVodModel;
import com.veldato.maiduidui.http.model.EventSubModel;
import com.veldato.maiduidui.http.model.LikeModel;
import com.veldato.maiduidui.http.model.LikeVodResultModel;
import com.veldato.maiduidui.http.model.ShareVodResultModel;
import com.veldato.maiduidui.http.model.ShortVideoCollectListParam;
import com.veldato.maiduidui.http.model.ShortVideoCollectMusterModel;
import com.veldato.maiduidui.http.model.ShortVideoCollectMusterWrapBean;
import com.veldato.maiduidui.http.model.SingleRecommendSubModel;
import com.veldato.maiduidui.http.model.VideoEpisodeSubjectModel;
import com.veldato.maiduidui.http.model.VideoRelevantModel;
import com.veldato.maiduidui.http.model.VideoStarModel;
import com.veldato.maiduidui.http.model.VodClassifySearchItem;
import com.veldato.maiduidui.http.model.VodClassifyTypeItem;
import com.veldato.maiduidui.http.model.VodHotWordItem;
import com.veldato.maiduidui.http.model.VodLiveListModel;
import com.veldato.maiduidui.http.model.VodThemeSubModel;
import com.veldato.maiduidui.http.params.AddPlayHistoryParam;
import com.veldato.maiduidui.http.params.AutoVodParam;
import com.veldato.maiduidui.http.params.CollectVodParam;
import com.veldato.maiduidui.http.params.CollectionAndSubVodParam;
import com.veldato.maiduidui.http.params.EpisodeSelectListParam;
import com.veldato.maiduidui.http.params.EventSubParam;
import com.veldato.maiduidui.http.params.FindPlayHistoryParam;
import com.veldato.maiduidui.http.params.GetDramaInfoParam;
import com.veldato.maiduidui.http.params.GetEpisodeInfoParam;
import com.veldato.maiduidui.http.params.GetFirstPartAdListParam;
import com.veldato.maiduidui.http.params.GetPostListParam;
import com.veldato.maiduidui.http.params.GetVodAdParam;
import com.veldato.maiduidui.http.params.GetVodEpisodeListParam;
import com.veldato.maiduidui.http.params.GetVodEpisodePageListParam;
import com.veldato.maiduidui.http.params.GetVodInfoParam;
import com.veldato.maiduidui.http.params.LikeParam;
import com.veldato.maiduidui.http.params.LikeVodParam;
import com.veldato.maiduidui.http.params.ListRelaVideoParam;
import com.veldato.maiduidui.http.params.ShareVodParam;
import com.veldato.maiduidui.http.params.SingleRecommendSubParam;
import com.veldato.maiduidui.http.params.SubscribeModuleParam;
import com.veldato.maiduidui.http.params.VodClassifyWordSearchParam;
import com.veldato.maiduidui.http.params.VodLiveListParam;
import com.veldato.maiduidui.http.params.VodPlayNumParam;
import com.veldato.maiduidui.http.params.VodThemeSubParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.model.PlayHistory;
import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.DramaInfo;
import com.veldato.maiduidui.model.SubscribeModuleModel;

import app.network.Resource;
import app.repository.AdRepository2;
import app.repository.VideoRepository2;
import app.util5.IoExecutor;
import app.common2.JsonUtil;
import opencc.ChineseTransformer;

import java.util.List;

public class VideoPlayViewModel extends ViewModel {

    /**
     * Trigger for drama info; it is declared above dramaInforesults because field initializers run
     * in source order, so the trigger is already assigned when switchMap is built, and switchMap
     * would otherwise receive null.
     */
    private final MutableLiveData<GetDramaInfoParam> getDramaInfoParamLiveData = new MutableLiveData<>();
    /**
     * Built once at construction and returned as the same instance by getDramaInfoResults, so all
     * observers share one request chain; the repository is looked up inside apply, which only runs
     * after construction, so the repository field declared further down is set by then.
     */
    private final LiveData<Resource<DramaInfo>> dramaInforesults = Transformations.switchMap(getDramaInfoParamLiveData, new Function<GetDramaInfoParam, LiveData<Resource<DramaInfo>>>() {
        @Override
        public LiveData<Resource<DramaInfo>> apply(GetDramaInfoParam input) {
            if (input == null) {
                return AbsentLiveData.create();
            }
            return getRepository(VideoPlayViewModel.this).getDramaInfo(input);
        }
    });
    /**
     * Last short-video collection parameter seen by the switchMap in getShortVideoListSections, or
     * null after a null request; the grouping step reads it back when a response arrives, and
     * setShortVideoListParam can overwrite it. One field serves every chain that method builds.
     */
    private ShortVideoCollectListParam shortVideoListParam = null;

    /**
     * Request triggers: each holds the latest parameter for one repository call and is read by the
     * switchMap of its matching result method. Setting a value, even one equal to the last, runs
     * that switchMap's function again for active observers.
     */
    private final MutableLiveData<GetVodInfoParam> paramLiveData = new MutableLiveData<>();
    private final MutableLiveData<GetVodEpisodeListParam> episodesLiveData = new MutableLiveData<>();
    private final MutableLiveData<GetVodEpisodePageListParam> episodesPageParam = new MutableLiveData<>();
    private final MutableLiveData<GetVodEpisodeListParam> episodesThirdLiveData = new MutableLiveData<>();
    private final MutableLiveData<GetEpisodeInfoParam> newEpisodeInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<ShortVideoCollectListParam> shortVideoListParamMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<GetVodInfoParam> starsLiveData = new MutableLiveData<>();
    private final MutableLiveData<GetVodInfoParam> relationLiveData = new MutableLiveData<>();
    private final MutableLiveData<GetVodInfoParam> articlesLiveData = new MutableLiveData<>();
    private final MutableLiveData<GetPostListParam> vodPostListLiveData = new MutableLiveData<>();
    /**
     * The request methods write these with setValue, so they must be called on the main thread;
     * LiveData rejects setValue from other threads.
     */
    private final MutableLiveData<AddPlayHistoryParam> addHistoryLiveData = new MutableLiveData<>();
    private final MutableLiveData<FindPlayHistoryParam> findHistoryLiveData = new MutableLiveData<>();
    private final MutableLiveData<LikeVodParam> checkLikeVodParam = new MutableLiveData<>();
    private final MutableLiveData<LikeVodParam> likeVodParam = new MutableLiveData<>();
    private final MutableLiveData<ShareVodParam> shareVodParam = new MutableLiveData<>();
    private final MutableLiveData<ListRelaVideoParam> getListRelaVideoParam = new MutableLiveData<>();
    private final MutableLiveData<VodLiveListParam> getVodLiveListParam = new MutableLiveData<>();
    private final MutableLiveData<LikeParam> listPostParam = new MutableLiveData<>();
    private final MutableLiveData<CollectVodParam> collectVodParam = new MutableLiveData<>();
    private final MutableLiveData<GetVodInfoParam> checkVodCollectionParam = new MutableLiveData<>();
    private final MutableLiveData<AutoVodParam> autoVodParam = new MutableLiveData<>();
    private final MutableLiveData<VodPlayNumParam> vodPlayNumParam = new MutableLiveData<>();

    private final MutableLiveData<EpisodeSelectListParam> vodClassIfyListParam = new MutableLiveData<>();
    private final MutableLiveData<VodClassifyWordSearchParam> vodWordSearchParam = new MutableLiveData<>();
    /**
     * NoneParam is the parameter type here, but a null value still yields AbsentLiveData, so
     * vodHotWord must be passed a non-null instance for a fetch to happen.
     */
    private final MutableLiveData<NoneParam> vodHotWordParam = new MutableLiveData<>();
    private final MutableLiveData<GetVodAdParam> getVodAdParam = new MutableLiveData<>();
    private final MutableLiveData<CollectionAndSubVodParam> collectionAndSubVodParam = new MutableLiveData<>();
    private final MutableLiveData<VodThemeSubParam> vodThemeSubParam = new MutableLiveData<>();
    private final MutableLiveData<SingleRecommendSubParam> singleRecommendSubParam = new MutableLiveData<>();
    private final MutableLiveData<EventSubParam> eventSubParam = new MutableLiveData<>();

    /**
     * Two separate advert triggers, so getAd and getSUsAd results stay independent even though
     * both end in the same getFirstPartAdList2 call.
     */
    private final MutableLiveData<GetFirstPartAdListParam> getAdParam = new MutableLiveData<>();
    private final MutableLiveData<GetFirstPartAdListParam> getSusAdParam = new MutableLiveData<>();


    /**
     * Builds a fresh three-stage chain on every call: switchMap fetches adverts for getAdParam, f
     * parses materials on the IoExecutor and returns to the main thread, and r stamps a request
     * log id on each advert and rewraps the Resource. Call it once and keep the returned LiveData;
     * each observed chain fetches separately for every request.
     */
    @VisibleForTesting
    public LiveData<Resource<List<AdvertModel>>> getAdResult() {
        LiveData<Resource<List<AdvertModel>>> resultHK = Transformations.switchMap(getAdParam, new Function<GetFirstPartAdListParam, LiveData<Resource<List<AdvertModel>>>>() {
            @Override
            public LiveData<Resource<List<AdvertModel>>> apply(GetFirstPartAdListParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getAdRepository(VideoPlayViewModel.this).getFirstPartAdList2(input);
            }
        });
        // Intermediate stage holding adverts after material parsing; it is set from two places,
        // the task posted to the main looper and the postValue branch for empty results.
        MediatorLiveData<Resource<List<AdvertModel>>> f = new MediatorLiveData<>();
        // A one-element array so the anonymous observer can increment it; it counts arrivals for
        // this chain only. Example: result A gets seq 1 and starts converting, then result B
        // arrives and gets seq 2; when A's posted task runs, 1 != 2 and A is dropped, so a slow
        // older conversion cannot overwrite a newer result.
        final int[] adSeq = {0};
        // Bound to the main looper so the posted setValue runs on the thread LiveData requires.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        f.addSource(resultHK, new Observer<Resource<List<AdvertModel>>>() {
            @Override
            public void onChanged(Resource<List<AdvertModel>> listResource) {
                // Incremented for every arrival, empty ones included, so a pending conversion is
                // also superseded by a newer empty result.
                final int seq = ++adSeq[0];
                // Only non-empty lists go through conversion; a null or empty list skips the pool
                // and is forwarded as is.
                if (listResource.data != null && !listResource.data.isEmpty() ) {
                    // The area check is read here on the delivering thread and captured, so the
                    // pool thread only receives a plain boolean.
                    boolean isHKTraditional = AppInfoModel.isHKArea(
                            MddApplication.getApp());
                    // JSON material parsing runs on the IoExecutor pool, off the main thread that
                    // delivered this result.
                    IoExecutor.getInstance().execute(() -> {
                        // Mutates the advert items in place by attaching parsed material objects,
                        // so the same listResource instance carries the parsed data into f.
                        toTransformHKForMaterial(listResource.data, isHKTraditional);
                        // The result is handed back to the main thread, and set only if no newer
                        // result has arrived since, so the observer of r below always runs there,
                        // even though the material conversion ran on a pool thread.
                        mainHandler.post(() -> {
                            if (seq == adSeq[0]) {
                                f.setValue(listResource);
                            }
                        });
                    });
                } else {
                    // postValue hands the value to the main thread, so delivery is asynchronous
                    // even though this observer already runs there.
                    f.postValue(listResource);
                }
            }
        });
        // Final stage exposed to callers; it observes f, so nothing upstream runs until r itself
        // has an active observer.
        MediatorLiveData<Resource<List<AdvertModel>>> r = new MediatorLiveData<>();
        r.addSource(f, new Observer<Resource<List<AdvertModel>>>() {
            @Override
            public void onChanged(Resource<List<AdvertModel>> listResource) {
                // A null Resource is passed on as null instead of being unwrapped.
                if (listResource == null) {
                    r.setValue(null);
                    return;
                }
                if (listResource.data != null && !listResource.data.isEmpty()) {
                    for (AdvertModel advertModel : listResource.data) {
                        // Each advert gets whatever AdUtil returns at the moment this result is
                        // delivered; the stamp is set on the shared advert objects, not on copies.
                        advertModel.setRequestLogId(AdUtil.INSTANCE.getRequestLogId());
                    }
                }
                // A new Resource carrying the same source, code, ok flag, status, data, message,
                // index and param, so r emits a different instance from the one f holds.
                r.setValue(new Resource<>(listResource.source, listResource.code,
                        listResource.isOk(), listResource.status, listResource.data,
                        listResource.message, listResource.index,
                        listResource.param));
            }
        });
        return r;
    }

    @VisibleForTesting
    public LiveData<Resource<ShortVideoCollectMusterWrapBean>> getShortVideoListSections() {
        // Raw flat list of collection models from the repository; the mediator below replaces it
        // with a grouped bean.
        LiveData<Resource<List<ShortVideoCollectMusterModel>>> sourceData = Transformations.switchMap(shortVideoListParamMutableLiveData, new Function<ShortVideoCollectListParam, LiveData<Resource<List<ShortVideoCollectMusterModel>>>>() {
            @Override
            public LiveData<Resource<List<ShortVideoCollectMusterModel>>> apply(ShortVideoCollectListParam input) {
                // Stored before the null check, so a null request also clears the field. switchMap
                // drops the previous source on each new parameter, so responses reaching the
                // grouping step come from this latest value, though setShortVideoListParam can
                // replace the field in between.
                shortVideoListParam = input;
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(VideoPlayViewModel.this).getShortVideoCollects(input);
            }
        });
        // Mediator that re-emits each repository Resource with the grouped bean in place of the
        // raw list.
        final MediatorLiveData<Resource<ShortVideoCollectMusterWrapBean>> resultData = new MediatorLiveData<>();
        // Every emission, loading and error ones included, is rewrapped with its original status
        // fields.
        resultData.addSource(sourceData, listResource -> {
            //分类包装一下
            ShortVideoCollectMusterWrapBean wrapBean;
            List<ShortVideoCollectMusterModel> data = listResource.data;
            // Pairs the list with whatever parameter the shared field holds at emission time.
            wrapBean = ShortVideoCollectMusterWrapBean.wrapShortVideo(data, shortVideoListParam);
            resultData.setValue(new Resource<>(listResource.source, listResource.code,
                    listResource.isOk(), listResource.status, wrapBean,
                    listResource.message, listResource.index,
                    listResource.param));
        });
        return resultData;
    }

    /**
     * Same stages as getAdResult but fed from getSusAdParam, with its own sequence counter and
     * handler, so stale conversions are dropped per chain and the two advert streams never
     * supersede each other.
     */
    @VisibleForTesting
    public LiveData<Resource<List<AdvertModel>>> getSusAdResult() {
        LiveData<Resource<List<AdvertModel>>> resultHK = Transformations.switchMap(getSusAdParam, new Function<GetFirstPartAdListParam, LiveData<Resource<List<AdvertModel>>>>() {
            @Override
            public LiveData<Resource<List<AdvertModel>>> apply(GetFirstPartAdListParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getAdRepository(VideoPlayViewModel.this).getFirstPartAdList2(input);
            }
        });

        MediatorLiveData<Resource<List<AdvertModel>>> f = new MediatorLiveData<>();
        final int[] adSeq = {0};
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        f.addSource(resultHK, new Observer<Resource<List<AdvertModel>>>() {
            @Override
            public void onChanged(Resource<List<AdvertModel>> listResource) {
                // Incremented on every arrival; the posted task below sets f only if no later
                // result has come in meanwhile.
                final int seq = ++adSeq[0];
                if (listResource.data != null && !listResource.data.isEmpty()) {
                    boolean isHKTraditional = AppInfoModel.isHKArea(
                            MddApplication.getApp());
                    // Material parsing runs on the pool; the flag was read on the delivering
                    // thread before hand-off.
                    IoExecutor.getInstance().execute(() -> {
                        toTransformHKForMaterial(listResource.data, isHKTraditional);
                        // Posting to the main looper keeps setValue on the thread LiveData
                        // requires, even though the conversion ran on a pool thread.
                        mainHandler.post(() -> {
                            if (seq == adSeq[0]) {
                                f.setValue(listResource);
                            }
                        });
                    });
                } else {
                    // Null or empty lists skip conversion and are queued to the main thread
                    // directly.
                    f.postValue(listResource);
                }
            }
        });
        MediatorLiveData<Resource<List<AdvertModel>>> r = new MediatorLiveData<>();
        r.addSource(f, new Observer<Resource<List<AdvertModel>>>() {
            @Override
            public void onChanged(Resource<List<AdvertModel>> listResource) {
                // A null Resource passes through as null; otherwise each advert is stamped with a
                // request log id and the Resource is rebuilt field by field.
                if (listResource == null) {
                    r.setValue(null);
                } else {
                    if (listResource.data != null&&!listResource.data.isEmpty()) {
                        for (AdvertModel advertModel : listResource.data) {
                            advertModel.setRequestLogId(AdUtil.INSTANCE.getRequestLogId());
                        }
                    }
                    r.setValue(new Resource<>(listResource.source, listResource.code,
                            listResource.isOk(), listResource.status, listResource.data,
                            listResource.message, listResource.index,
                            listResource.param));
                }
            }
        });
        return r;
    }

    /**
     * Builds a paging request where startRow is pageNo times rows, so page 0 starts at row 0.
     * Example: rows 10 and pageNo 2 give startRow 20. Results reach observers of the no-argument
     * getShortVideoListSections.
     */
    public void getShortVideoListSections(String vodId, int orderType, int slideType, int rows, int pageNo) {
        ShortVideoCollectListParam param = new ShortVideoCollectListParam();
        param.setVodUuid(vodId);
        param.setOrderType(orderType);
        param.setSlideType(slideType);
        param.setPageNum(pageNo);
        param.setStartRow(pageNo * rows);
        param.setRows(rows);
        // setValue, so this must be called on the main thread.
        shortVideoListParamMutableLiveData.setValue(param);
    }

    /**
     * Walks both the internal and external advert lists of every AdvertModel and parses each
     * item's material for the model's position type; a null list of models is ignored.
     */
    private void toTransformHKForMaterial(List<AdvertModel> data, boolean isHKArea) {
        if (data == null) {
            return;
        }
        for (AdvertModel adv : data) {
            //转繁体
            List<AdvertModel.AdvertsItemModel> internalAdverts = adv.getInternalAdverts();

            // Items take their position type from the enclosing AdvertModel, not from themselves.
            for (AdvertModel.AdvertsItemModel dataBean : internalAdverts) {
                toTransformHKForMaterial(adv.getPositionType(), dataBean, isHKArea);
            }

            List<AdvertModel.AdvertsItemModel> externalAdverts = adv.getExternalAdverts();
            for (AdvertModel.AdvertsItemModel dataBean : externalAdverts) {
                toTransformHKForMaterial(adv.getPositionType(), dataBean, isHKArea);
            }
        }
    }


    /**
     * Parses the raw JSON material into a VideoEpisodeSubjectModel and attaches it to the item;
     * null items, items without material and other position types are left untouched.
     */
    private void toTransformHKForMaterial(int positionType, AdvertModel.AdvertsItemModel dataBean,
                                          boolean isHKArea) {
        if (dataBean == null) {
            return;
        }
        JsonObject material = dataBean.getMaterial();
        if (material == null) {
            return;
        }
        // 仅此广告位类型的素材需要解析
        if (positionType == 6) {
            // Gson builds a new object from the JsonObject, so any script conversion below acts on
            // the parsed object and the raw material is not modified here.
            VideoEpisodeSubjectModel object1 = JsonUtil.getGson().fromJson(material,
                    VideoEpisodeSubjectModel.class);

            // Script conversion runs only when the app reports the HK area; otherwise the parsed
            // object is attached as parsed.
            if (isHKArea) {
                ChineseTransformer.getInstance().transformObject(object1);
            }
            // The item keeps its raw material alongside the parsed object.
            dataBean.setMaterialObject(object1);
        }
    }

    /**
     * Feeds getAdResult chains; must be called on the main thread.
     */
    public void getAd(GetFirstPartAdListParam param) {
        getAdParam.setValue(param);
    }

    /**
     * Feeds getSusAdResult chains, kept apart from getAd.
     */
    public void getSUsAd(GetFirstPartAdListParam param) {
        getSusAdParam.setValue(param);
    }

    public void setLikeVodParam(LikeVodParam param) {
        likeVodParam.setValue(param);
    }

    public void setShareVodParam(ShareVodParam param) {
        shareVodParam.setValue(param);
    }

    /**
     * Observed through getDramaInfoResults.
     */
    public void getDramaInfo(GetDramaInfoParam param) {
        getDramaInfoParamLiveData.setValue(param);
    }

    /**
     * Built once as a field; it reads likeVodParam, which is initialized earlier in field order.
     */
    private final LiveData<Resource<LikeVodResultModel>> likeVodResults = Transformations.switchMap(likeVodParam, new Function<LikeVodParam, LiveData<Resource<LikeVodResultModel>>>() {
        @Override
        public LiveData<Resource<LikeVodResultModel>> apply(LikeVodParam input) {
            if (input == null) {
                return AbsentLiveData.create();
            }
            return getRepository(VideoPlayViewModel.this).likeVod(input);
        }
    });
    /**
     * Star and related-video results are shared field instances, so repeated calls to their
     * getters return the same LiveData.
     */
    private final LiveData<Resource<List<VideoStarModel>>> starsResults = Transformations.switchMap(starsLiveData, new Function<GetVodInfoParam, LiveData<Resource<List<VideoStarModel>>>>() {
        @Override
        public LiveData<Resource<List<VideoStarModel>>> apply(GetVodInfoParam input) {
            if (input == null) {
                return AbsentLiveData.create();
            }
            return getRepository(VideoPlayViewModel.this).getVodStars(input);
        }
    });

    private final LiveData<Resource<List<VideoRelevantModel>>> relationResults = Transformations.switchMap(relationLiveData, new Function<GetVodInfoParam, LiveData<Resource<List<VideoRelevantModel>>>>() {
        @Override
        public LiveData<Resource<List<VideoRelevantModel>>> apply(GetVodInfoParam input) {
            if (input == null) {
                return AbsentLiveData.create();
            }
            return getRepository(VideoPlayViewModel.this).getRelationVods(input);
        }
    });

    /**
     * Feeds starsResults; several triggers use GetVodInfoParam, but each keeps its own latest
     * value.
     */
    public void getVodStarList(GetVodInfoParam param) {
        starsLiveData.setValue(param);
    }


    /**
     * Feeds relationResults only.
     */
    public void getRelationVodList(GetVodInfoParam param) {
        relationLiveData.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<List<VideoStarModel>>> getVodStarResults() {
        return starsResults;
    }

    @VisibleForTesting
    public LiveData<Resource<List<VideoRelevantModel>>> getRelationVodResults() {
        return relationResults;
    }

    /**
     * Feeds every chain returned by getVodInfoResults; each observed chain calls the repository
     * for this value.
     */
    public void getVodInfo(GetVodInfoParam param) {
        paramLiveData.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<VideoContentModel>> getVodInfoResults() {
        // Unlike the field-backed results, this builds a new switchMap on each call; observing two
        // returned instances runs getVodInfo twice per request.
        return Transformations.switchMap(paramLiveData, new Function<GetVodInfoParam, LiveData<Resource<VideoContentModel>>>() {
            @Override
            public LiveData<Resource<VideoContentModel>> apply(GetVodInfoParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(VideoPlayViewModel.this).getVodInfo(input);
            }
        });
    }

    @VisibleForTesting
    public LiveData<Resource<List<VideoEpisode>>> getVodEpisodeResults() {
        // New chain per call, reading episodesLiveData.
        return Transformations.switchMap(episodesLiveData, new Function<GetVodEpisodeListParam, LiveData<Resource<List<VideoEpisode>>>>() {
            @Override
            public LiveData<Resource<List<VideoEpisode>>> apply(GetVodEpisodeListParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(VideoPlayViewModel.this).getVodEpisodes(input);
            }
        });
    }

    /**
     * Feeds getVodEpisodeResults; the third-party list uses a separate trigger of the same
     * parameter type, so the two never share values.
     */
    public void getVodEpisodeList(GetVodEpisodeListParam param) {
        episodesLiveData.setValue(param);
    }

    public void getVodEpisodePageList(GetVodEpisodePageListParam param) {
        // Feeds getVodEpisodePageResults.
        episodesPageParam.setValue(param);
    }

    /**
     * Like checking and liking use separate triggers and chains, so a check response never arrives
     * on the like result stream.
     */
    private final LiveData<Resource<LikeVodResultModel>> checkLikeVodResults = Transformations.switchMap(checkLikeVodParam, new Function<LikeVodParam, LiveData<Resource<LikeVodResultModel>>>() {
        @Override
        public LiveData<Resource<LikeVodResultModel>> apply(LikeVodParam input) {
            if (input == null) {
                return AbsentLiveData.create();
            }
            return getRepository(VideoPlayViewModel.this).checkVodLike(input);
        }
    });

    private final LiveData<Resource<ShareVodResultModel>> shareVodResults = Transformations.switchMap(shareVodParam, new Function<ShareVodParam, LiveData<Resource<ShareVodResultModel>>>() {
        @Override
        public LiveData<Resource<ShareVodResultModel>> apply(ShareVodParam input) {
            if (input == null) {
                return AbsentLiveData.create();
            }
            return getRepository(VideoPlayViewModel.this).shareVod(input);
        }
    });

    /**
     * getListRelaVideoResults returns this shared instance; its trigger field has the same name as
     * the request method getListRelaVideoParam.
     */
    private final LiveData<Resource<List<AutoVideoItem>>> getListRelaVideoResults = Transformations.switchMap(getListRelaVideoParam, new Function<ListRelaVideoParam, LiveData<Resource<List<AutoVideoItem>>>>() {
        @Override
        public LiveData<Resource<List<AutoVideoItem>>> apply(ListRelaVideoParam input) {
            if (input == null) {
                return AbsentLiveData.create();
            }
            return getRepository(VideoPlayViewModel.this).getRelatedVideos(input);
        }
    });


    @VisibleForTesting
    public LiveData<Resource<LikeVodResultModel>> getCheckLikeVodresults() {
        return checkLikeVodResults;
    }

    @VisibleForTesting
    public LiveData<Resource<LikeVodResultModel>> getLikeVodresults() {
        return likeVodResults;
    }

    @VisibleForTesting
    public LiveData<Resource<ShareVodResultModel>> getShareVodResults() {
        return shareVodResults;
    }

    @VisibleForTesting
    public LiveData<Resource<DramaInfo>> getDramaInfoResults() {
        return dramaInforesults;
    }

    public void setCheckLikeVodParam(LikeVodParam param) {
        // Feeds checkLikeVodResults.
        checkLikeVodParam.setValue(param);
    }

    /**
     * Shared instance returned by addPlayHistoryResults, while findPlayHistoryResults builds a new
     * chain per call.
     */
    private final LiveData<Resource<NoneModel>> addHistoryResults = Transformations.switchMap(addHistoryLiveData, new Function<AddPlayHistoryParam, LiveData<Resource<NoneModel>>>() {
        @Override
        public LiveData<Resource<NoneModel>> apply(AddPlayHistoryParam input) {
            if (input == null) {
                return AbsentLiveData.create();
            }
            return getRepository(VideoPlayViewModel.this).addPlayHistory(input);
        }
    });

    public void addPlayHistory(AddPlayHistoryParam param) {
        // Nothing is sent to the repository unless addPlayHistoryResults is observed.
        addHistoryLiveData.setValue(param);
    }

    public void findPlayHistory(FindPlayHistoryParam param) {
        // Feeds findPlayHistoryResults.
        findHistoryLiveData.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<NoneModel>> addPlayHistoryResults() {
        return addHistoryResults;
    }

    @VisibleForTesting
    public LiveData<Resource<PlayHistory>> findPlayHistoryResults() {
        // New chain per call, reading findHistoryLiveData.
        return Transformations.switchMap(findHistoryLiveData, new Function<FindPlayHistoryParam, LiveData<Resource<PlayHistory>>>() {
            @Override
            public LiveData<Resource<PlayHistory>> apply(FindPlayHistoryParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(VideoPlayViewModel.this).findPlayHistory(input);
            }
        });
    }

    @VisibleForTesting
    public LiveData<Resource<List<AutoVideoItem>>> getListRelaVideoResults() {
        return getListRelaVideoResults;
    }

    public void getListRelaVideoParam(ListRelaVideoParam param) {
        getListRelaVideoParam.setValue(param);
    }


    //=================直播
    @VisibleForTesting
    public LiveData<Resource<VodLiveListModel>> getVodLiveListResults() {
        // New chain per call for the live list.
        return Transformations.switchMap(getVodLiveListParam, new Function<VodLiveListParam, LiveData<Resource<VodLiveListModel>>>() {
            @Override
            public LiveData<Resource<VodLiveListModel>> apply(VodLiveListParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(VideoPlayViewModel.this).getVodLiveList(input);
            }
        });
    }

    public void getVodLiveList(VodLiveListParam param) {
        getVodLiveListParam.setValue(param);
    }

    public void likePostAction(LikeParam param) {
        // Feeds likePostActionResult; the trigger named listPostParam carries a LikeParam.
        listPostParam.setValue(param);
    }

    //==============================================动态===================================
    @VisibleForTesting
    public LiveData<Resource<LikeModel>> likePostActionResult() {
        return Transformations.switchMap(listPostParam, new Function<LikeParam, LiveData<Resource<LikeModel>>>() {
            @Override
            public LiveData<Resource<LikeModel>> apply(LikeParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(VideoPlayViewModel.this).likePost(input);
            }
        });
    }

    @VisibleForTesting
    public LiveData<Resource<List<PostModel>>> getVodPostListResults() {
        // New chain per call for posts.
        return Transformations.switchMap(vodPostListLiveData, new Function<GetPostListParam, LiveData<Resource<List<PostModel>>>>() {
            @Override
            public LiveData<Resource<List<PostModel>>> apply(GetPostListParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(VideoPlayViewModel.this).getPostList(input);
            }
        });
    }

    public void getVodPostList(GetPostListParam param) {
        vodPostListLiveData.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<List<VideoEpisode>>> getVodEpisodePageResults() {
        // New chain per call, reading episodesPageParam.
        return Transformations.switchMap(episodesPageParam, new Function<GetVodEpisodePageListParam, LiveData<Resource<List<VideoEpisode>>>>() {
            @Override
            public LiveData<Resource<List<VideoEpisode>>> apply(GetVodEpisodePageListParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(VideoPlayViewModel.this).getEpisodePageList(input);
            }
        });
    }


    //======================第三方专辑顺序===============================================
    @VisibleForTesting
    public LiveData<Resource<VideoEpisode>> getNewEpisodeInfoLiveData() {
        // Single-episode lookup; a new chain is built on each call.
        return Transformations.switchMap(newEpisodeInfoLiveData, new Function<GetEpisodeInfoParam, LiveData<Resource<VideoEpisode>>>() {
            @Override
            public LiveData<Resource<VideoEpisode>> apply(GetEpisodeInfoParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(VideoPlayViewModel.this).getVideoEpisode(input);
            }
        });
    }

    public void getNewVodEpisodeInfo(GetEpisodeInfoParam param) {
        newEpisodeInfoLiveData.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<List<VideoEpisode>>> getThirdVodEpisodeListResults() {
        // Calls findEpisodeUrls rather than getVodEpisodes and reads episodesThirdLiveData.
        return Transformations.switchMap(episodesThirdLiveData, new Function<GetVodEpisodeListParam, LiveData<Resource<List<VideoEpisode>>>>() {
            @Override
            public LiveData<Resource<List<VideoEpisode>>> apply(GetVodEpisodeListParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(VideoPlayViewModel.this).findEpisodeUrls(input);
            }
        });
    }

    public void getThirdVodEpisodeList(GetVodEpisodeListParam param) {
        episodesThirdLiveData.setValue(param);
    }

    public void checkVodCollection(GetVodInfoParam param) {
        // Feeds checkVodCollectionResult.
        checkVodCollectionParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<CheckVodCollectionModel>> checkVodCollectionResult() {
        // New chain per call; reads its own GetVodInfoParam trigger, separate from the info, star
        // and relation ones.
        return Transformations.switchMap(checkVodCollectionParam, new Function<GetVodInfoParam, LiveData<Resource<CheckVodCollectionModel>>>() {
            @Override
            public LiveData<Resource<CheckVodCollectionModel>> apply(GetVodInfoParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(VideoPlayViewModel.this).checkVodCollection(input);
            }
        });
    }

    //收藏
    public void collectVod(CollectVodParam param) {
        // Feeds collectVodResult.
        collectVodParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<CollectionVodModel>> collectVodResult() {
        return Transformations.switchMap(collectVodParam, new Function<CollectVodParam, LiveData<Resource<CollectionVodModel>>>() {
            @Override
            public LiveData<Resource<CollectionVodModel>> apply(CollectVodParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(VideoPlayViewModel.this).collectVod(input);
            }
        });
    }

    //点播自动播放
    public void autoVideoVodList(AutoVodParam param) {
        // Feeds autoVideoVodListResult.
        autoVodParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<List<AutoVodItem>>> autoVideoVodListResult() {
        return Transformations.switchMap(autoVodParam, new Function<AutoVodParam, LiveData<Resource<List<AutoVodItem>>>>() {
            @Override
            public LiveData<Resource<List<AutoVodItem>>> apply(AutoVodParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(VideoPlayViewModel.this).getAutoVodList(input);
            }
        });
    }


    //播放量
    public void addPlayNum(VodPlayNumParam param) {
        // Feeds vodPlayNumResult; nothing is sent unless that result is observed.
        vodPlayNumParam.setValue(param);
    }

    public void vodThemeSubParam(VodThemeSubParam param) {
        // Feeds vodThemeSubResult.
        vodThemeSubParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<VodThemeSubModel>> vodThemeSubResult() {
        return Transformations.switchMap(vodThemeSubParam, new Function<VodThemeSubParam, LiveData<Resource<VodThemeSubModel>>>() {
            @Override
            public LiveData<Resource<VodThemeSubModel>> apply(VodThemeSubParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(VideoPlayViewModel.this).subscribeVodTheme(input);
            }
        });
    }

    @VisibleForTesting
    public LiveData<Resource<NoneModel>> vodPlayNumResult() {
        return Transformations.switchMap(vodPlayNumParam, new Function<VodPlayNumParam, LiveData<Resource<NoneModel>>>() {
            @Override
            public LiveData<Resource<NoneModel>> apply(VodPlayNumParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(VideoPlayViewModel.this).addPlayNum(input);
            }
        });
    }

    //选集列表显示
    public void vodClassIfyList(EpisodeSelectListParam param) {
        // Feeds vodClassIfyListResult.
        vodClassIfyListParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<List<VodClassifyTypeItem>>> vodClassIfyListResult() {
        return Transformations.switchMap(vodClassIfyListParam, new Function<EpisodeSelectListParam, LiveData<Resource<List<VodClassifyTypeItem>>>>() {
            @Override
            public LiveData<Resource<List<VodClassifyTypeItem>>> apply(EpisodeSelectListParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(VideoPlayViewModel.this).getVodClassifyTypes(input);
            }
        });
    }

    //选集结果搜索
    public void vodClassifyWordSearch(VodClassifyWordSearchParam param) {
        // Feeds vodClassifyWordSearchResult.
        vodWordSearchParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<List<VodClassifySearchItem>>> vodClassifyWordSearchResult() {
        return Transformations.switchMap(vodWordSearchParam, new Function<VodClassifyWordSearchParam, LiveData<Resource<List<VodClassifySearchItem>>>>() {
            @Override
            public LiveData<Resource<List<VodClassifySearchItem>>> apply(VodClassifyWordSearchParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(VideoPlayViewModel.this).searchVodClassifyWords(input);
            }
        });
    }

    //热词列表显示
    public void vodHotWord(NoneParam param) {
        // vodHotWordResult only fetches for a non-null NoneParam.
        vodHotWordParam.setValue(param);
    }

    @Deprecated
    @VisibleForTesting
    public LiveData<Resource<List<VodHotWordItem>>> vodHotWordResult() {
        return Transformations.switchMap(vodHotWordParam, new Function<NoneParam, LiveData<Resource<List<VodHotWordItem>>>>() {
            @Override
            public LiveData<Resource<List<VodHotWordItem>>> apply(NoneParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(VideoPlayViewModel.this).getVodHotWords(input);
            }
        });
    }

    @VisibleForTesting
    public LiveData<Resource<CollectionAndSubVodModel>> collectionAndSubVodResult() {
        // New chain per call, reading collectionAndSubVodParam.
        return Transformations.switchMap(collectionAndSubVodParam, new Function<CollectionAndSubVodParam, LiveData<Resource<CollectionAndSubVodModel>>>() {
            @Override
            public LiveData<Resource<CollectionAndSubVodModel>> apply(CollectionAndSubVodParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(VideoPlayViewModel.this).getCollectionAndSubVods(input);
            }
        });

    }

    public void collectionAndSubVod(CollectionAndSubVodParam param) {
        // Feeds collectionAndSubVodResult.
        collectionAndSubVodParam.setValue(param);
    }


    @VisibleForTesting
    public LiveData<Resource<SingleRecommendSubModel>> singleRecommendSubObserver() {
        return Transformations.switchMap(singleRecommendSubParam, new Function<SingleRecommendSubParam, LiveData<Resource<SingleRecommendSubModel>>>() {
            @Override
            public LiveData<Resource<SingleRecommendSubModel>> apply(SingleRecommendSubParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(VideoPlayViewModel.this).subscribeSingleRecommend(input);
            }
        });
    }

    public void singleRecommendSubParam(SingleRecommendSubParam param) {
        // Feeds singleRecommendSubObserver.
        singleRecommendSubParam.setValue(param);
    }

    //==============赛事==============
    private final MutableLiveData<SubscribeModuleParam> subscribeModuleParam = new MutableLiveData<>();

    @VisibleForTesting
    public LiveData<Resource<SubscribeModuleModel>> subscribeModuleObserver() {
        // Its trigger is declared just above; that order does not matter here because it is only
        // read when this method runs, after construction.
        return Transformations.switchMap(subscribeModuleParam, new Function<SubscribeModuleParam, LiveData<Resource<SubscribeModuleModel>>>() {
            @Override
            public LiveData<Resource<SubscribeModuleModel>> apply(SubscribeModuleParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(VideoPlayViewModel.this).subscribeModule(input);
            }
        });
    }

    public void subscribeModuleParam(SubscribeModuleParam param) {
        // Feeds subscribeModuleObserver.
        subscribeModuleParam.setValue(param);
    }


    @VisibleForTesting
    public LiveData<Resource<EventSubModel>> eventSubObserver() {
        return Transformations.switchMap(eventSubParam, new Function<EventSubParam, LiveData<Resource<EventSubModel>>>() {
            @Override
            public LiveData<Resource<EventSubModel>> apply(EventSubParam input) {
                if (input == null) {
                    return AbsentLiveData.create();
                }
                return getRepository(VideoPlayViewModel.this).subscribeEvent(input);
            }
        });
    }

    public void eventSubParam(EventSubParam param) {
        // Feeds eventSubObserver.
        eventSubParam.setValue(param);
    }

    /**
     * One repository instance per ViewModel, shared by every chain; declared after the
     * field-initialized switchMaps but only read inside apply, after construction.
     */
    private VideoRepository2 repository = new VideoRepository2();

    /**
     * Used only by the two advert chains.
     */
    private AdRepository2 adRepository = new AdRepository2();

    /**
     * Static accessor called from the anonymous functions; it reads the field at call time.
     */
    public static VideoRepository2 getRepository(VideoPlayViewModel videoPlayViewModel) {
        return videoPlayViewModel.repository;
    }

    public static AdRepository2 getAdRepository(VideoPlayViewModel videoPlayViewModel) {
        return videoPlayViewModel.adRepository;
    }

    public static void setShortVideoListParam(VideoPlayViewModel videoPlayViewModel,
                                              ShortVideoCollectListParam shortVideoListParam) {
        // Overwrites the parameter that the short-video grouping step reads; it is replaced again
        // the next time a request passes through that chain's switchMap.
        videoPlayViewModel.shortVideoListParam = shortVideoListParam;
    }
}
