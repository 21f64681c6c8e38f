/*
 * Wraps the points and points-mall endpoints as LiveData-backed requests. Each method builds a
 * RequestParam from an endpoint path and the caller's parameter object. It then returns getResult
 * of an anonymous RemoteResource whose createSource makes the matching call on getMainApi, or on
 * getExtraApi for the V2 exchange. Every method also overrides getRequestParam2 to hand back the
 * unwrapped parameter object it received. The class holds no fields, so each call builds its own
 * request and its own RemoteResource.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.veldato.maiduidui.http.model.ExchangeRecord;
import com.veldato.maiduidui.http.model.MemberPoints;
import com.veldato.maiduidui.http.model.PointsExchangeResultModel;
import com.veldato.maiduidui.http.model.ReceivingInfo;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.params.BaseParam;
import com.veldato.maiduidui.http.params.GetCommodityDetailParam;
import com.veldato.maiduidui.http.params.GetCommodityFlowListParam;
import com.veldato.maiduidui.http.params.GetCommodityListParam;
import com.veldato.maiduidui.http.params.GetPointsFlowListParam;
import com.veldato.maiduidui.http.params.PointsExchangeParam;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.libs.repository.model.ProductModel;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.PointsRecord;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;

import java.util.List;

public class PointsRepository extends BaseRepository2 {

    /**
     * 获取积分流水列表
     */
    public LiveData<Resource<List<PointsRecord>>> getPointsFlowList(final GetPointsFlowListParam param) {
        // The RequestParam is built here, outside the anonymous class, so createSource only
        // forwards an already built request; it is final so the inner class can capture it.
        final RequestParam requestParam = buildParam("missionApi/points/pointsFlowList", param);
        return new RemoteResource<List<PointsRecord>>(){

            // Returns the raw parameter object rather than the wrapped RequestParam; param is
            // declared final so this anonymous class can capture it.
            @Override
            public BaseParam getRequestParam2(){
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<PointsRecord>>>> createSource() {
                return getMainApi().getPointsFlowList(requestParam);
            }
        }.getResult();
    }

    /**
     * 获取积分商品列表
     */
    public LiveData<Resource<List<ProductModel>>> getCommodityList(final GetCommodityListParam param) {
        final RequestParam requestParam = buildParam("missionApi/points/commodityList", param);
        return new RemoteResource<List<ProductModel>>(){

            @Override
            public BaseParam getRequestParam2(){
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<ProductModel>>>> createSource() {
                return getMainApi().getCommodityList(requestParam);
            }
        }.getResult();
    }

    /**
     * 获取用户积分
     * 获取用户当前的积分信息
     */
    public LiveData<Resource<MemberPoints>> getMemberPoints(final NoneParam param) {
        final RequestParam requestParam = buildParam("missionApi/points/memberPoints", param);
        return new RemoteResource<MemberPoints>(){

            // Declared with RemoteParam rather than BaseParam as its return type, matching the
            // NoneParam argument that this method and getReceivingInfo take.
            @Override
            public RemoteParam getRequestParam2(){
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<MemberPoints>>> createSource() {
                return getMainApi().getMemberPoints(requestParam);
            }
        }.getResult();
    }

    /**
     * 获取用户收货信息
     */
    public LiveData<Resource<ReceivingInfo>> getReceivingInfo(final NoneParam param) {
        final RequestParam requestParam = buildParam("missionApi/points/getMemberReceivingInfo", param);
        return new RemoteResource<ReceivingInfo>(){

            @Override
            public RemoteParam getRequestParam2(){
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<ReceivingInfo>>> createSource() {
                return getMainApi().getMemberReceivingInfo(requestParam);
            }
        }.getResult();
    }

    /**
     * 获取商品详情
     */
    public LiveData<Resource<ProductModel>> getCommodityDetail(final GetCommodityDetailParam param) {
        final RequestParam requestParam = buildParam("missionApi/points/commodityDetail", param);
        return new RemoteResource<ProductModel>(){

            @Override
            public BaseParam getRequestParam2(){
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<ProductModel>>> createSource() {
                return getMainApi().getCommodityDetail(requestParam);
            }
        }.getResult();
    }

    /**
     * 获取兑换记录
     * 获取用户的积分兑换记录列表
     */
    public LiveData<Resource<List<ExchangeRecord>>> getCommodityFlowList(final GetCommodityFlowListParam param) {
        final RequestParam requestParam = buildParam("missionApi/points/commodityFlowList", param);
        return new RemoteResource<List<ExchangeRecord>>(){

            @Override
            public BaseParam getRequestParam2(){
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<ExchangeRecord>>>> createSource() {
                return getMainApi().getCommodityFlowList(requestParam);
            }
        }.getResult();
    }

    /**
     * 积分兑换商品
     * 若 V2 接口在 HTTPS 黑名单中，则通过主接口调用旧版兑换接口
     */
    public LiveData<Resource<PointsExchangeResultModel>> exchangePoints(PointsExchangeParam param) {
        // Checked once per call and captured by the anonymous class, so the endpoint path chosen
        // on the next line and the API client chosen in createSource always come from the same
        // answer.
        final boolean inBlackList = AppInfoModel.isContainsHttpsBlackList("missionApi/points/exchangeV2");
        // Example: if the blacklist contains missionApi/points/exchangeV2, inBlackList is true and
        // the request is built for missionApi/points/exchange; otherwise it is built for
        // missionApi/points/exchangeV2.
        final RequestParam requestParam = inBlackList ? buildParam("missionApi/points/exchange", param) : buildParam("missionApi/points/exchangeV2", param);
        return new RemoteResource<PointsExchangeResultModel>(){

            @Override
            public BaseParam getRequestParam2(){
                // param is not declared final here but is never reassigned, so it is effectively
                // final and can still be captured.
                return param;
            }

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<PointsExchangeResultModel>>> createSource() {
                // The blacklisted case sends the older path through getMainApi, while the V2 path
                // goes through getExtraApi; changing only one branch or only the path choice above
                // would pair a path with the other client.
                if (inBlackList) {
                    return getMainApi().exchangePoints(requestParam);
                }
                return getExtraApi().exchangePoints(requestParam);
            }
        }.getResult();
    }
}
