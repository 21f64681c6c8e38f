/*
 * Exposes three server calls as LiveData for the product-detail screens, all routed through one
 * PointsRepository: commodity detail, the member's receiving info and a points exchange. Each call
 * has a MutableLiveData trigger that its setter fills. The matching result getter switchMaps that
 * trigger to the repository call, so a request is issued each time a parameter is set while the
 * result is observed. Callers obtain and observe a result LiveData, then set its parameter to
 * start a request.
 */
package com.veldato.maiduidui.pages.activity_product_detail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.repository.PointsRepository;
import app.network.Resource;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.model.PointsExchangeResultModel;
import com.veldato.maiduidui.http.model.ReceivingInfo;
import com.veldato.maiduidui.http.params.GetCommodityDetailParam;
import com.veldato.maiduidui.http.params.PointsExchangeParam;
import com.veldato.maiduidui.libs.repository.model.ProductModel;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;

import org.jetbrains.annotations.NotNull;

public final class ActivityProductDetailViewModel extends ViewModel {
    @NotNull
    private final PointsRepository repository = new PointsRepository();

    @NotNull
    private final MutableLiveData<GetCommodityDetailParam> mGetCommodityDetailParam = new MutableLiveData<>();

    @NotNull
    public final LiveData<Resource<ProductModel>> getCommodityDetailResult() {
        // Each call builds a new switchMap chain over the same trigger, so a caller keeps and
        // observes the returned LiveData instead of calling this getter repeatedly. A null trigger
        // value maps to AbsentLiveData rather than to a request.
        final LiveData<Resource<ProductModel>> mRespData = Transformations.switchMap(mGetCommodityDetailParam, input -> input == null ? AbsentLiveData.create()
                : repository.getCommodityDetail(input));
        return mRespData;
    }


    @NotNull
    private final MutableLiveData<NoneParam> mGetMemberReceivingInfoParam = new MutableLiveData<>();

    @NotNull
    public final LiveData<Resource<ReceivingInfo>> getMemberReceivingInfoResult() {
        final LiveData<Resource<ReceivingInfo>> mRespData = Transformations.switchMap(mGetMemberReceivingInfoParam, input -> input == null ? AbsentLiveData.create()
                : repository.getReceivingInfo(input));
        return mRespData;
    }

    @NotNull
    private final MutableLiveData<PointsExchangeParam> mPointsExchangeParam = new MutableLiveData<>();

    @NotNull
    public final LiveData<Resource<PointsExchangeResultModel>> getPointsExchangeResult() {
        final LiveData<Resource<PointsExchangeResultModel>> mRespData = Transformations.switchMap(mPointsExchangeParam, input -> input == null ? AbsentLiveData.create()
                : repository.exchangePoints(input));
        return mRespData;
    }


    public final void setCommodityDetailParam(@NotNull GetCommodityDetailParam param) {
        // setValue must run on the main thread. It emits even if the same param object is passed
        // again, so each call yields a fresh request for active observers of the matching result.
        mGetCommodityDetailParam.setValue(param);
    }

    public final void setMemberReceivingInfoParam(@NotNull NoneParam param) {
        mGetMemberReceivingInfoParam.setValue(param);
    }

    public final void setPointsExchangeParam(@NotNull PointsExchangeParam param) {
        mPointsExchangeParam.setValue(param);
    }

}
