/*
 * Calls the payment and goods endpoints of the main API. Each method builds a signed RequestParam
 * from an action path and the caller's param. It then wraps that request in a RemoteResource whose
 * createSource passes it to the matching ApiService method, and returns the LiveData from
 * getResult. Every method except getLocationActivityGoods uses buildParam, so they all sign with
 * the current time and SIGN_RAW. The methods whose RemoteResource also overrides getRequestParam2
 * hand over the unwrapped param object alongside the signed request.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.veldato.maiduidui.http.model.AliOrderModel;
import com.veldato.maiduidui.http.model.AliQrCodeOrderModel;
import com.veldato.maiduidui.http.model.CheckAliPayPageSignModel;
import com.veldato.maiduidui.http.model.CheckOrderModel;
import com.veldato.maiduidui.http.model.GetPaySubscribeInfoModel;
import com.veldato.maiduidui.http.model.GetPayTicketGoodModel;
import com.veldato.maiduidui.http.model.GetVodTicketGoodModel;
import com.veldato.maiduidui.http.model.HuaweiOrderModel;
import com.veldato.maiduidui.http.model.MddCoinOrderModel;
import com.veldato.maiduidui.http.model.MddGoodsModel;
import com.veldato.maiduidui.http.model.PayFailInfoModel;
import com.veldato.maiduidui.http.model.PayHelpConfigModel;
import com.veldato.maiduidui.http.model.PaySuccessRecommendModel;
import com.veldato.maiduidui.http.model.PaySuccessRedirectConfigModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.model.TopUpGoodModel;
import com.veldato.maiduidui.http.model.UnionPayOrderModel;
import com.veldato.maiduidui.http.model.VipTabConfigModel;
import com.veldato.maiduidui.http.model.WeChatAppEntrustStatusModel;
import com.veldato.maiduidui.http.model.WeChatOrderModel;
import com.veldato.maiduidui.http.model.WeChatQrCodeOrderModel;
import com.veldato.maiduidui.http.params.BaseParam;
import com.veldato.maiduidui.http.params.CheckAliPayPageSignParam;
import com.veldato.maiduidui.http.params.CheckOrderParam;
import com.veldato.maiduidui.http.params.CreatePayOrderParam;
import com.veldato.maiduidui.http.params.GetPaySuccessRecommendParam;
import com.veldato.maiduidui.http.params.GetVipGoodsParam;
import com.veldato.maiduidui.http.params.LocationLiveGoodsFetchParam;
import com.veldato.maiduidui.http.params.PayByMddCoinParam;
import com.veldato.maiduidui.http.params.PayFailInfoParam;
import com.veldato.maiduidui.http.params.PayTicketParam;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.http.params.TdParam;
import com.veldato.maiduidui.http.params.VodParam;
import com.veldato.maiduidui.http.params.WeChatAppEntrustStatusParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;

import java.util.List;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;

public class PayRepository extends BaseRepository2 {
    /**
     * Sends the param to getOrderRecommendVodList.action and expects a list of
     * PaySuccessRecommendModel. Whether an action is signed natively or with MD5 is decided by
     * ApiPaths.usesNativeSign on this exact string, so editing any path here can change its
     * signing method.
     */
    @NonNull
    public LiveData<Resource<List<PaySuccessRecommendModel>>> getPaySuccessRecommend(
            GetPaySuccessRecommendParam param) {
        final RequestParam<GetPaySuccessRecommendParam> requestParam = buildParam(
                "payBizApi/vodInfo/getOrderRecommendVodList.action",
                param);
        // createSource only returns the call built from requestParam and does not rebuild the
        // request. Its time and sign therefore stay those taken when this method ran.
        return new RemoteResource<List<PaySuccessRecommendModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<PaySuccessRecommendModel>>>> createSource() {
                return getMainApi().listPaySuccessRecommends(requestParam);
            }
        }.getResult();
    }

    /**
     * The NoneParam is serialized and its keys are signed like any other data before the request
     * goes to subscribe/info.
     */
    @NonNull
    public LiveData<Resource<GetPaySubscribeInfoModel>> getPaySubscribeInfo(NoneParam param) {
        final RequestParam<NoneParam> requestParam = buildParam("payBizApi/subscribe/info", param);
        return new RemoteResource<GetPaySubscribeInfoModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<GetPaySubscribeInfoModel>>> createSource() {
                return getMainApi().getPaySubscribeInfo(requestParam);
            }
        }.getResult();
    }

    /**
     * Fetches VipTabConfigModel from cashRegister/tabConfig. Each call builds a new request, so
     * repeated calls carry different times and signs.
     */
    @NonNull
    public LiveData<Resource<VipTabConfigModel>> getVipTabConfig(NoneParam param) {
        final RequestParam<NoneParam> requestParam = buildParam("payBizApi/cashRegister/tabConfig", param);
        return new RemoteResource<VipTabConfigModel>() {
            @Override
            @NonNull
            public LiveData<ApiResult<ResponseModel<VipTabConfigModel>>> createSource() {
                return getMainApi().getVipTabConfig(requestParam);
            }
        }.getResult();
    }

    /**
     * Sends PayByMddCoinParam to duibpay/buy and expects an MddCoinOrderModel back.
     */
    @NonNull
    public LiveData<Resource<MddCoinOrderModel>> buyByMddCoin(
            final PayByMddCoinParam param) {
        final RequestParam<PayByMddCoinParam> requestParam = buildParam("payApi/duibpay/buy",
                param);
        return new RemoteResource<MddCoinOrderModel>() {
            @Override
            @NonNull
            public LiveData<ApiResult<ResponseModel<MddCoinOrderModel>>> createSource() {
                return getMainApi().payByMddCoin(requestParam);
            }

            // Gives RemoteResource the caller's param object itself, in addition to the signed
            // request that createSource uses.
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Reads PaySuccessRedirectConfigModel from cashRegister/redirectConfig. No override of
     * getRequestParam2 here, so only the signed request is passed on.
     */
    @NonNull
    public LiveData<Resource<PaySuccessRedirectConfigModel>> getRedirectConfig(NoneParam param) {
        final RequestParam<NoneParam> requestParam = buildParam("payBizApi/cashRegister/redirectConfig", param);
        return new RemoteResource<PaySuccessRedirectConfigModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<PaySuccessRedirectConfigModel>>> createSource() {
                return getMainApi().getPaySuccessRedirectConfig(requestParam);
            }
        }.getResult();
    }

    /**
     * Several order-status checks follow this one and share CheckOrderParam and CheckOrderModel.
     * They differ only in action path and ApiService method, and each also exposes its raw param
     * through getRequestParam2.
     */
    @NonNull
    public LiveData<Resource<CheckOrderModel>> checkAliPayOrder(final CheckOrderParam param) {
        final RequestParam<CheckOrderParam> requestParam = buildParam("payApi/alipay/checkOrderStatus.action",
                param);
        return new RemoteResource<CheckOrderModel>() {
            @Override
            @NonNull
            public LiveData<ApiResult<ResponseModel<CheckOrderModel>>> createSource() {
                return getMainApi().checkAlipayOrderStatus(requestParam);
            }

            // The same CheckOrderParam instance is both serialized into the signed request and
            // returned here.
            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Takes CheckAliPayPageSignParam, posts it to pageSign/status and reports a
     * CheckAliPayPageSignModel, exposing the param the same way as the order checks.
     */
    @NonNull
    public LiveData<Resource<CheckAliPayPageSignModel>> checkAliPayPageSign(final CheckAliPayPageSignParam param) {
        final RequestParam<CheckAliPayPageSignParam> requestParam = buildParam("payApi/alipay/pageSign/status",
                param);
        return new RemoteResource<CheckAliPayPageSignModel>() {
            @Override
            @NonNull
            public LiveData<ApiResult<ResponseModel<CheckAliPayPageSignModel>>> createSource() {
                return getMainApi().checkAlipayPageSign(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Same flow as the other order checks, but on a path without the .action suffix. The suffix is
     * part of the signed action text, so it cannot be added or dropped on its own.
     */
    @NonNull
    public LiveData<Resource<CheckOrderModel>> checkPetalPayOrder(final CheckOrderParam param) {
        final RequestParam<CheckOrderParam> requestParam = buildParam("payApi/petalpay/checkOrderStatus",
                param);
        return new RemoteResource<CheckOrderModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<CheckOrderModel>>> createSource() {
                return getMainApi().checkPetalpayOrderStatus(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Order check against its own checkOrderStatus path. The result type matches the other checks,
     * so callers can treat them alike.
     */
    public LiveData<Resource<CheckOrderModel>> checkUnionPayOrder(final CheckOrderParam param) {
        final RequestParam<CheckOrderParam> requestParam = buildParam("payApi/unionpay/checkOrderStatus", param);
        return new RemoteResource<CheckOrderModel>() {
            @Override
            @NonNull
            public LiveData<ApiResult<ResponseModel<CheckOrderModel>>> createSource() {
                return getMainApi().checkUnionpayOrder(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Sends WeChatAppEntrustStatusParam to appEntrust/status and expects a
     * WeChatAppEntrustStatusModel, and the param is also passed through getRequestParam2.
     */
    @NonNull
    public LiveData<Resource<WeChatAppEntrustStatusModel>> checkWeChatEntrustStatus(final WeChatAppEntrustStatusParam param) {
        final RequestParam<WeChatAppEntrustStatusParam> requestParam = buildParam("payApi/wechatpay/appEntrust/status",
                param);
        return new RemoteResource<WeChatAppEntrustStatusModel>() {
            @Override
            @NonNull
            public LiveData<ApiResult<ResponseModel<WeChatAppEntrustStatusModel>>> createSource() {
                return getMainApi().getWechatAppEntrustStatus(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Order check on a path ending in .action, built the same way as the checks above.
     */
    @NonNull
    public LiveData<Resource<CheckOrderModel>> checkWeChatOrder(final CheckOrderParam param) {
        final RequestParam<CheckOrderParam> requestParam = buildParam("payApi/wechatpay/checkOrderStatus.action",
                param);
        return new RemoteResource<CheckOrderModel>() {
            @Override
            @NonNull
            public LiveData<ApiResult<ResponseModel<CheckOrderModel>>> createSource() {
                return getMainApi().checkWechatOrderStatus(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    /**
     * Posts a NoneParam to subscribe/close and expects only a NoneModel, so a success carries no
     * payload data.
     */
    @NonNull
    public LiveData<Resource<NoneModel>> closeWeChatSubscribe(NoneParam param) {
        final RequestParam<NoneParam> requestParam = buildParam("payApi/wechatpay/subscribe/close", param);
        return new RemoteResource<NoneModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
                return getMainApi().closeWechatSubscribe(requestParam);
            }
        }.getResult();
    }

    /**
     * The create-order methods from here on all take CreatePayOrderParam and, unlike the status
     * checks, none of them overrides getRequestParam2.
     */
    @NonNull
    public LiveData<Resource<AliOrderModel>> createAliOrder(CreatePayOrderParam param) {
        final RequestParam<CreatePayOrderParam> requestParam = buildParam("payApi/alipay/createOrder.action",
                param);
        return new RemoteResource<AliOrderModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<AliOrderModel>>> createSource() {
                return getMainApi().createAlipayOrder(requestParam);
            }
        }.getResult();
    }

    /**
     * Creates the QR code variant of the order on its own createQrCodeOrder.action path, with the
     * same param type as the plain order.
     */
    @NonNull
    public LiveData<Resource<AliQrCodeOrderModel>> createAliQrCodeOrder(
            CreatePayOrderParam param) {
        final RequestParam<CreatePayOrderParam> requestParam = buildParam(
                "payApi/alipay/createQrCodeOrder.action",
                param);
        return new RemoteResource<AliQrCodeOrderModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<AliQrCodeOrderModel>>> createSource() {
                return getMainApi().createAlipayQrOrder(requestParam);
            }
        }.getResult();
    }

    /**
     * Create-order path without the .action suffix, returning a HuaweiOrderModel.
     */
    @NonNull
    public LiveData<Resource<HuaweiOrderModel>> createHuaweiOrder(CreatePayOrderParam param) {
        final RequestParam<CreatePayOrderParam> requestParam = buildParam(
                "payApi/petalpay/createOrder",
                param);
        return new RemoteResource<HuaweiOrderModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<HuaweiOrderModel>>> createSource() {
                return getMainApi().createHuaweiOrder(requestParam);
            }
        }.getResult();
    }

    /**
     * Create-order path without the .action suffix, returning a UnionPayOrderModel.
     */
    @NonNull
    public LiveData<Resource<UnionPayOrderModel>> createUnionPayOrder(CreatePayOrderParam param) {
        final RequestParam<CreatePayOrderParam> requestParam = buildParam(
                "payApi/unionpay/createOrder",
                param);
        return new RemoteResource<UnionPayOrderModel>() {

            @Override
            public LiveData<ApiResult<ResponseModel<UnionPayOrderModel>>> createSource() {
                return getMainApi().createUnionpayOrder(requestParam);
            }
        }.getResult();
    }

    /**
     * Create-order path ending in .action, returning a WeChatOrderModel.
     */
    @NonNull
    public LiveData<Resource<WeChatOrderModel>> createWeChatOrder(
            CreatePayOrderParam param) {
        final RequestParam<CreatePayOrderParam> requestParam = buildParam("payApi/wechatpay/createOrder.action",
                param);
        return new RemoteResource<WeChatOrderModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<WeChatOrderModel>>> createSource() {
                return getMainApi().createWechatOrder(requestParam);
            }
        }.getResult();
    }

    /**
     * QR code create-order path ending in .action, returning a WeChatQrCodeOrderModel.
     */
    @NonNull
    public LiveData<Resource<WeChatQrCodeOrderModel>> createWeChatQrCodeOrder(CreatePayOrderParam param) {
        final RequestParam<CreatePayOrderParam> requestParam = buildParam(
                "payApi/wechatpay/createQrCodeOrder.action",
                param);
        return new RemoteResource<WeChatQrCodeOrderModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<WeChatQrCodeOrderModel>>> createSource() {
                return getMainApi().createWechatQrOrder(requestParam);
            }
        }.getResult();
    }

    /**
     * Sends LocationLiveGoodsFetchParam and expects TopUpGoodModel items. Of the goods lookups
     * here, only this one also exposes its param through getRequestParam2.
     */
    @NonNull
    public LiveData<Resource<List<TopUpGoodModel>>> getLocationLiveGoods(
            LocationLiveGoodsFetchParam param) {
        final RequestParam<LocationLiveGoodsFetchParam> requestParam = buildParam(
                "payBizApi/goods/getLocationLiveGoodsList.action",
                param);
        return new RemoteResource<List<TopUpGoodModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<TopUpGoodModel>>>> createSource() {
                return getMainApi().listLiveGoods(requestParam);
            }

            @Override
            public BaseParam getRequestParam2() {
                return param;
            }
        }.getResult();
    }

    @NonNull
    public LiveData<Resource<List<MddGoodsModel>>> getLocationActivityGoods(
            GetVipGoodsParam param) {
        // This changes the caller's param and must come before buildRequestParam, which serializes
        // and signs the data at that moment.
        param.setTdAccountDto(TdParam.getTdParam());
        // This is the only request here signed with SIGN_JSON_SORTED, so nested objects inside the
        // param enter the payload with sorted keys, for example {"y":1,"x":2} is written as
        // {"x":2,"y":1}.
        final RequestParam<GetVipGoodsParam> requestParam = buildRequestParam(
                "payBizApi/goods/getLocationActivityGoodsList.action", param, System.currentTimeMillis(),
                SignType.SIGN_JSON_SORTED);
        return new RemoteResource<List<MddGoodsModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<MddGoodsModel>>>> createSource() {
                return getMainApi().listActivityGoods(requestParam);
            }
        }.getResult();
    }

    /**
     * Sends PayTicketParam to getPayTicketGoods and expects one GetPayTicketGoodModel rather than
     * a list.
     */
    @NonNull
    public LiveData<Resource<GetPayTicketGoodModel>> getPayTicketGoods(PayTicketParam param) {
        final RequestParam<PayTicketParam> requestParam = buildParam(
                "payBizApi/goods/getPayTicketGoods", param);
        return new RemoteResource<GetPayTicketGoodModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<GetPayTicketGoodModel>>> createSource() {
                return getMainApi().getPayTicketGoods(requestParam);
            }
        }.getResult();
    }


    /**
     * Sends VodParam to getLocationVodTicketGoods.action and expects a GetVodTicketGoodModel.
     */
    @NonNull
    public LiveData<Resource<GetVodTicketGoodModel>> getVodTicketGoods(VodParam param) {
        final RequestParam<VodParam> requestParam = buildParam(
                "payBizApi/goods/getLocationVodTicketGoods.action", param);
        return new RemoteResource<GetVodTicketGoodModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<GetVodTicketGoodModel>>> createSource() {
                return getMainApi().getLocationVodTicketGoods(requestParam);
            }
        }.getResult();
    }

    /**
     * Posts PayFailInfoParam to memberDetainmentSetting/info.action and expects a
     * PayFailInfoModel.
     */
    @NonNull
    public LiveData<Resource<PayFailInfoModel>> getPayFailInfo(final PayFailInfoParam param) {
        final RequestParam<PayFailInfoParam> requestParam = buildParam(
                "payBizApi/memberDetainmentSetting/info.action", param);
        return new RemoteResource<PayFailInfoModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<PayFailInfoModel>>> createSource() {
                return getMainApi().getPayFailInfo(requestParam);
            }
        }.getResult();
    }

    /**
     * Posts a NoneParam to memberAgreement/getAll.action and expects a list of PayHelpConfigModel.
     */
    @NonNull
    public LiveData<Resource<List<PayHelpConfigModel>>> getPayHelpConfigs(NoneParam param) {
        final RequestParam<NoneParam> requestParam = buildParam(
                "payBizApi/memberAgreement/getAll.action", param);
        return new RemoteResource<List<PayHelpConfigModel>>() {

            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<PayHelpConfigModel>>>> createSource() {
                return getMainApi().listPayHelpConfigs(requestParam);
            }
        }.getResult();
    }
}
