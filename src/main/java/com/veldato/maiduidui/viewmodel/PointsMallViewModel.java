/*
 * Backs the points mall screens: commodity list and detail, member points, points and exchange
 * flow records, receiving info, points exchange, and a first-party ad list. Each points request
 * has a MutableLiveData trigger set by a setter, and the matching getter builds a switchMap that
 * passes each non-null trigger to PointsRepository. The ad pipeline differs: it is built once in
 * the constructor and fetched through AdRepository2. A MediatorLiveData then reshapes that fetch
 * into a mixed List<Bean> of banner groups and goods ad items. Callers may set a trigger before or
 * after observing, since a switchMap delivers the latest trigger when it becomes active.
 */
package com.veldato.maiduidui.viewmodel;

import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import ad.shortvideo.pendant.SmallBannerAdBean;

import app.mall.model.AdInfo2;
import app.mall.model.ItemListBean;
import app.network.Resource;
import app.repository.AdRepository2;
import app.repository.PointsRepository;
import app.util5.StringUtils2;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.AdUtil;
import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.AdvertModel;
import com.veldato.maiduidui.http.model.ExchangeRecord;
import com.veldato.maiduidui.http.model.MemberPoints;
import com.veldato.maiduidui.http.model.PointsExchangeResultModel;
import com.veldato.maiduidui.http.model.ReceivingInfo;
import com.veldato.maiduidui.http.params.GetCommodityDetailParam;
import com.veldato.maiduidui.http.params.GetCommodityFlowListParam;
import com.veldato.maiduidui.http.params.GetCommodityListParam;
import com.veldato.maiduidui.http.params.GetFirstPartAdListParam;
import com.veldato.maiduidui.http.params.GetPointsFlowListParam;
import com.veldato.maiduidui.http.params.PointsExchangeParam;
import com.veldato.maiduidui.libs.repository.model.ProductModel;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.model.PointsRecord;
import com.veldato.maiduidui.model.bean.Bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分数据请求ViewModel
 */
public class PointsMallViewModel extends ViewModel {

    private final MutableLiveData<GetCommodityListParam> mGetCommodityListParam = new MutableLiveData<>();
    private final MutableLiveData<GetCommodityDetailParam> mGetCommodityDetailParam = new MutableLiveData<>();
    private final MutableLiveData<NoneParam> mGetMemberPointsParam = new MutableLiveData<>();
    private final MutableLiveData<GetPointsFlowListParam> mGetPointsFlowListParam = new MutableLiveData<>();
    private final MutableLiveData<GetCommodityFlowListParam> mGetCommodityFlowListParam = new MutableLiveData<>();
    private final MutableLiveData<PointsExchangeParam> mPointsExchangeParam = new MutableLiveData<>();
    private final MutableLiveData<NoneParam> mGetMemberReceivingInfoParam = new MutableLiveData<>();

    /**
     * Shared by every points pipeline. The anonymous functions reach it through the static
     * getPointsMallRepository.
     */
    private final PointsRepository repository = new PointsRepository();
    /**
     * Used only by the ad pipeline.
     */
    private final AdRepository2 adRepository = new AdRepository2();

    public static PointsRepository getPointsMallRepository(PointsMallViewModel model) {
        return model.repository;
    }

    /**
     * Field initialisers run before this body, so getFirstAdParams and adRepository already exist
     * when generateGetFirstAdResult wires them. The ad chain is therefore built once per
     * ViewModel, unlike the points getters, which build a chain per call.
     */
    public PointsMallViewModel() {
        getFirstAdResults = generateGetFirstAdResult();
    }

    /**
     * Must run on the main thread. Setting a value again, even the same one, re-runs the request
     * in every observed chain.
     */
    public void setCommodityDetailParam(GetCommodityDetailParam param) {
        this.mGetCommodityDetailParam.setValue(param);
    }

    public void setCommodityFlowListParam(GetCommodityFlowListParam param) {
        this.mGetCommodityFlowListParam.setValue(param);
    }

    public void setCommodityListParam(GetCommodityListParam param) {
        this.mGetCommodityListParam.setValue(param);
    }

    public void setMemberPointsParam(NoneParam param) {
        this.mGetMemberPointsParam.setValue(param);
    }

    public void setMemberReceivingInfoParam(NoneParam param) {
        this.mGetMemberReceivingInfoParam.setValue(param);
    }

    public void setPointsExchangeParam(PointsExchangeParam param) {
        this.mPointsExchangeParam.setValue(param);
    }

    public void setPointsFlowListParam(GetPointsFlowListParam param) {
        this.mGetPointsFlowListParam.setValue(param);
    }

    @VisibleForTesting
    public LiveData<Resource<ProductModel>> getCommodityDetailResult() {
        // Each call returns a new chain, and each observed instance makes its own
        // getCommodityDetail request per trigger. Screens should keep one returned LiveData rather
        // than calling this repeatedly.
        return Transformations.switchMap(mGetCommodityDetailParam, new Function<GetCommodityDetailParam, LiveData<Resource<ProductModel>>>() {
            @Override
            public LiveData<Resource<ProductModel>> apply(GetCommodityDetailParam param) {
                if (param == null) return AbsentLiveData.create();
                return PointsMallViewModel.getPointsMallRepository(PointsMallViewModel.this).getCommodityDetail(param);
            }
        });
    }

    @VisibleForTesting
    public LiveData<Resource<List<ExchangeRecord>>> getCommodityFlowListResult() {
        return Transformations.switchMap(mGetCommodityFlowListParam, new Function<GetCommodityFlowListParam, LiveData<Resource<List<ExchangeRecord>>>>() {
            @Override
            public LiveData<Resource<List<ExchangeRecord>>> apply(GetCommodityFlowListParam param) {
                if (param == null) return AbsentLiveData.create();
                return PointsMallViewModel.getPointsMallRepository(PointsMallViewModel.this).getCommodityFlowList(param);
            }
        });
    }

    @VisibleForTesting
    public LiveData<Resource<List<ProductModel>>> getCommodityListResult() {
        return Transformations.switchMap(mGetCommodityListParam, new Function<GetCommodityListParam, LiveData<Resource<List<ProductModel>>>>() {
            @Override
            public LiveData<Resource<List<ProductModel>>> apply(GetCommodityListParam param) {
                if (param == null) return AbsentLiveData.create();
                return PointsMallViewModel.getPointsMallRepository(PointsMallViewModel.this).getCommodityList(param);
            }
        });
    }

    @VisibleForTesting
    public LiveData<Resource<MemberPoints>> getMemberPointsResult() {
        // Same shape as the other getters: a null NoneParam gives an AbsentLiveData, while any set
        // NoneParam calls getMemberPoints.
        return Transformations.switchMap(mGetMemberPointsParam, new Function<NoneParam, LiveData<Resource<MemberPoints>>>() {
            @Override
            public LiveData<Resource<MemberPoints>> apply(NoneParam param) {
                if (param == null) return AbsentLiveData.create();
                return PointsMallViewModel.getPointsMallRepository(PointsMallViewModel.this).getMemberPoints(param);
            }
        });
    }

    @VisibleForTesting
    public LiveData<Resource<ReceivingInfo>> getMemberReceivingInfoResult() {
        return Transformations.switchMap(mGetMemberReceivingInfoParam, new Function<NoneParam, LiveData<Resource<ReceivingInfo>>>() {
            @Override
            public LiveData<Resource<ReceivingInfo>> apply(NoneParam param) {
                if (param == null) return AbsentLiveData.create();
                return PointsMallViewModel.getPointsMallRepository(PointsMallViewModel.this).getReceivingInfo(param);
            }
        });
    }

    @VisibleForTesting
    public LiveData<Resource<PointsExchangeResultModel>> getPointsExchangeResult() {
        // The trigger keeps its last value. A chain created and observed after an exchange still
        // receives that param and calls exchangePoints again, so keep a single observed instance.
        return Transformations.switchMap(mPointsExchangeParam, new Function<PointsExchangeParam, LiveData<Resource<PointsExchangeResultModel>>>() {
            @Override
            public LiveData<Resource<PointsExchangeResultModel>> apply(PointsExchangeParam param) {
                if (param == null) return AbsentLiveData.create();
                return PointsMallViewModel.getPointsMallRepository(PointsMallViewModel.this).exchangePoints(param);
            }
        });
    }

    @VisibleForTesting
    public LiveData<Resource<List<PointsRecord>>> getPointsFlowListResult() {
        return Transformations.switchMap(mGetPointsFlowListParam, new Function<GetPointsFlowListParam, LiveData<Resource<List<PointsRecord>>>>() {
            @Override
            public LiveData<Resource<List<PointsRecord>>> apply(GetPointsFlowListParam param) {
                if (param == null) return AbsentLiveData.create();
                return PointsMallViewModel.getPointsMallRepository(PointsMallViewModel.this).getPointsFlowList(param);
            }
        });
    }

    /*广告*/

    private final MutableLiveData<GetFirstPartAdListParam> getFirstAdParams = new MutableLiveData<>();
    /**
     * Final, and assigned in the constructor to the mediator that generateGetFirstAdResult
     * returns. That mediator's observer writes back through this field, so both names refer to the
     * same object.
     */
    private final MutableLiveData<Resource<List<Bean>>> getFirstAdResults;

    /**
     * Asks for page type 15 with position types 4 and 25. Only those two position types are
     * converted in generateGetFirstAdResult, so any other type added here would be dropped from
     * the result.
     */
    public void requestGetFirstAd() {
        GetFirstPartAdListParam param = new GetFirstPartAdListParam();
        param.setPageType(15);
        List<Integer> list = new ArrayList();
        list.add(4);
        list.add(25);
        param.setPositionTypes(list);
        this.getFirstAdParams.setValue(param);
    }

    /**
     * Returns the same instance on every call, unlike the points getters, so observing it again
     * does not build a new chain.
     */
    public LiveData<Resource<List<Bean>>> getGetFirstAdResults() {
        return this.getFirstAdResults;
    }

    private MutableLiveData<Resource<List<Bean>>> generateGetFirstAdResult() {
        // Maps each non-null ad param to getFirstPartAdList2, keeping only the latest request.
        final LiveData<Resource<List<AdvertModel>>> paramSource = Transformations.switchMap(getFirstAdParams,
                param -> {
                    if (param == null) return AbsentLiveData.create();
                    return adRepository.getFirstPartAdList2(param);
                });

        // The mediator observes paramSource only while it has an active observer, so no ad fetch
        // happens until getGetFirstAdResults is observed.
        MediatorLiveData<Resource<List<Bean>>> result = new MediatorLiveData<>();
        // Converts the raw ad list into small-banner groups (type 4) and goods ad items (type 25)
        result.addSource(paramSource, (Observer<Resource<List<AdvertModel>>>) res -> {
            // A fresh list is built per emission. It stays empty when res.data is null or empty,
            // so observers still receive the status with no items.
            List<Bean> beanList = new ArrayList<>();
            if (res.data != null && !res.data.isEmpty()) {
                for (AdvertModel advertModel : res.data) {
                    // A type-4 advert is stamped with the current request log id before
                    // conversion. Its banner beans are wrapped in one ItemListBean, so each such
                    // advert adds exactly one entry.
                    if (advertModel.getPositionType() == 4) {
                        advertModel.setRequestLogId(AdUtil.INSTANCE.getRequestLogId());
                        List<SmallBannerAdBean> smallBannerAdBeans = SmallBannerAdBean.Companion.buildFromAdvert(advertModel);
                        ItemListBean itemListBean = new ItemListBean();
                        itemListBean.getItems().addAll(smallBannerAdBeans);
                        beanList.add(itemListBean);
                    } else if (advertModel.getPositionType() == 25) {
                        // Each internal advert whose material parses to a non-null GoodsAdMaterial
                        // adds one AdInfo2, and unparsable ones are skipped. Example: three
                        // internal items with one unparsable add two entries.
                        if (advertModel.getInternalAdverts() != null && !advertModel.getInternalAdverts().isEmpty()) {
                            for (AdvertModel.AdvertsItemModel advertsItemModel : advertModel.getInternalAdverts()) {
                                AdvertModel.GoodsAdMaterial goodsAdMaterial = AdvertModel.GoodsAdMaterial.parse(advertsItemModel.getMaterial());
                                if (goodsAdMaterial != null) {
                                    // The URL stays an empty string when the image or its value is
                                    // missing or empty, so AdInfo2 never receives a null image
                                    // URL.
                                    String imgUrl = "";
                                    AdvertModel.ImageMaterial imageMaterial = goodsAdMaterial.getImg();
                                    if (imageMaterial != null) {
                                        if (!TextUtils.isEmpty(imageMaterial.getValue())) {
                                            imgUrl = imageMaterial.getValue();
                                        }
                                    }
                                    // String fields pass through nullToEmpty.
                                    // advertModel.getUuid() is the parent advert's uuid, which
                                    // ties each goods item to the advert that contained it.
                                    AdInfo2 vipAdInfo = new AdInfo2(StringUtils2.nullToEmpty(advertsItemModel.getUuid()),
                                            StringUtils2.nullToEmpty(imgUrl),
                                            StringUtils2.nullToEmpty(advertsItemModel.getRouteUrl()),
                                            goodsAdMaterial.getProductLocation(),
                                            advertsItemModel.getAdvertType(),
                                            advertsItemModel.getSpreadType(),
                                            AdUtil.INSTANCE.getRequestLogId(),
                                            StringUtils2.nullToEmpty(advertsItemModel.getExperimentalGroupUuid()),
                                            StringUtils2.nullToEmpty(advertsItemModel.getExperimentalGroupName()),
                                            false,
                                            advertModel.getUuid(),
                                            -1);
                                    beanList.add(vipAdInfo);
                                }
                            }
                        }
                    }
                }
            }
            // Copies every field of the incoming Resource except data, which becomes beanList.
            // Entries follow the server order of adverts and, within a type-25 advert, the order
            // of its items. Example: type 4, then type 25 with two valid items, then another type,
            // gives three beans. Writes through the field, which by now refers to result.
            getFirstAdResults.setValue(new Resource<>(res.source, res.code, res.isOk(), res.status, beanList, res.message,
                    res.index, res.param));
        });
        return result;
    }
}
