/*
 * Exposes payment work to the UI as pairs of LiveData streams: order creation, order status
 * checks, goods and ticket lookups, coin payment, subscription and config queries. Each action has
 * a MutableLiveData that holds its latest parameter. A trigger method stores a parameter there,
 * and a matching result method wraps that holder in Transformations.switchMap. Each new non-null
 * parameter then starts one PayRepository call, and that call's Resource stream replaces the
 * previous one. All chains share the single repository built in the constructor. Because a holder
 * keeps its last value, a caller may observe the result before or after calling the trigger.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.annotation.VisibleForTesting;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.veldato.maiduidui.http.AbsentLiveData;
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
import com.veldato.maiduidui.http.model.TopUpGoodModel;
import com.veldato.maiduidui.http.model.UnionPayOrderModel;
import com.veldato.maiduidui.http.model.VipTabConfigModel;
import com.veldato.maiduidui.http.model.WeChatAppEntrustStatusModel;
import com.veldato.maiduidui.http.model.WeChatOrderModel;
import com.veldato.maiduidui.http.model.WeChatQrCodeOrderModel;
import com.veldato.maiduidui.http.params.CheckAliPayPageSignParam;
import com.veldato.maiduidui.http.params.CheckOrderParam;
import com.veldato.maiduidui.http.params.CreatePayOrderParam;
import com.veldato.maiduidui.http.params.GetPaySuccessRecommendParam;
import com.veldato.maiduidui.http.params.GetVipGoodsParam;
import com.veldato.maiduidui.http.params.LocationLiveGoodsFetchParam;
import com.veldato.maiduidui.http.params.PayByMddCoinParam;
import com.veldato.maiduidui.http.params.PayFailInfoParam;
import com.veldato.maiduidui.http.params.PayTicketParam;
import com.veldato.maiduidui.http.params.VodParam;
import com.veldato.maiduidui.http.params.WeChatAppEntrustStatusParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;

import java.util.List;

import app.network.Resource;
import app.repository.PayRepository;

public class PayViewModel extends ViewModel {

    /**
     * Holders for the six order-creation flows. All of them take CreatePayOrderParam, so the
     * holder that is written, not the parameter type, decides which repository create method runs.
     */
    private final MutableLiveData<CreatePayOrderParam> createUnionPayOrderParam = new MutableLiveData<>();
    private final MutableLiveData<CreatePayOrderParam> createWechatOrderParam = new MutableLiveData<>();
    private final MutableLiveData<CreatePayOrderParam> createAliOrderParam = new MutableLiveData<>();
    private final MutableLiveData<CreatePayOrderParam> createWechatQrCodeOrderParam = new MutableLiveData<>();
    private final MutableLiveData<CreatePayOrderParam> createAliQrCodeOrderParam = new MutableLiveData<>();
    private final MutableLiveData<CreatePayOrderParam> createHuaweiOrderParam = new MutableLiveData<>();

    /**
     * Holders for status checks. The WeChat and WeChat QR code holders both end in
     * repository.checkWeChatOrder, and the two Ali holders both end in checkAliPayOrder. Separate
     * holders still mean a chain built on one never receives checks triggered on the other.
     */
    private final MutableLiveData<CheckOrderParam> checkWechatOrderParam = new MutableLiveData<>();
    private final MutableLiveData<CheckOrderParam> checkAliOrderParam = new MutableLiveData<>();
    private final MutableLiveData<CheckOrderParam> checkHuaweiOrderParam = new MutableLiveData<>();
    private final MutableLiveData<CheckOrderParam> checkUnionPayOrderStatusParam = new MutableLiveData<>();
    private final MutableLiveData<CheckOrderParam> checkWeChatQrCodeOrderParam = new MutableLiveData<>();
    private final MutableLiveData<CheckOrderParam> checkAliQrCodeOrderParam = new MutableLiveData<>();
    /**
     * Goods-list holder; its result chain calls repository.getLocationActivityGoods, not a method
     * named after goods lists.
     */
    private final MutableLiveData<GetVipGoodsParam> getGoodsListParam = new MutableLiveData<>();
    private final MutableLiveData<NoneParam> getPayHelpParam = new MutableLiveData<>();
    private final MutableLiveData<PayFailInfoParam> payFailINfoParam = new MutableLiveData<>();
    private final MutableLiveData<GetPaySuccessRecommendParam> paySuccessRecommendParam = new MutableLiveData<>();
    private final MutableLiveData<LocationLiveGoodsFetchParam> fetchLocationLiveGoodsParam = new MutableLiveData<>();
    private final MutableLiveData<VodParam> getLocationVodTicketGoodsParam = new MutableLiveData<>();
    private final MutableLiveData<PayTicketParam> getLocationPayTicketGoodsParam = new MutableLiveData<>();
    /**
     * Holder for coin payment. Every value written here becomes a separate buyByMddCoin request
     * while a result chain is observed, so writing the same parameter twice requests twice.
     */
    private final MutableLiveData<PayByMddCoinParam> payByMddCoinParam = new MutableLiveData<>();
    private final MutableLiveData<NoneParam> getVipSubscribeInfoParam = new MutableLiveData<>();
    private final MutableLiveData<WeChatAppEntrustStatusParam> checkWeChatEntrustStatusParam = new MutableLiveData<>();
    private final MutableLiveData<NoneParam> closeWeChatSubscribeParam = new MutableLiveData<>();
    private final MutableLiveData<NoneParam> payRedirectParam = new MutableLiveData<>();
    private final MutableLiveData<CheckAliPayPageSignParam> aliPaySignParam = new MutableLiveData<>();
    private final MutableLiveData<NoneParam> vipPayTabConfigParam = new MutableLiveData<>();

    /**
     * One repository instance serves every chain in this ViewModel. It is set only in the
     * constructor, so it is non-null before any result method can run.
     */
    private PayRepository repository;

    /**
     * No arguments, so the default ViewModel factory can build it. The repository is made here
     * rather than injected.
     */
    public PayViewModel() {
        repository = new PayRepository();
    }

    /**
     * LiveData.setValue must run on the main thread and throws otherwise. Each call replaces the
     * held parameter, and an observed createUnionPayOrderResults chain requests a new order for
     * it.
     */
    public void createUnionPayOrder(CreatePayOrderParam param) {
        createUnionPayOrderParam.setValue(param);
    }

    /**
     * Feeds createWeChatOrderResults. The latest value wins: if two parameters are set before that
     * chain is observed, only the second reaches the repository.
     */
    public void createWeChatOrder(CreatePayOrderParam param) {
        createWechatOrderParam.setValue(param);
    }

    /**
     * Feeds createWeChatQrCodeOrderResults, which is separate from the plain WeChat order holder
     * even though it takes the same parameter type.
     */
    public void createWechatQrCodeOrder(CreatePayOrderParam param) {
        createWechatQrCodeOrderParam.setValue(param);
    }

    /**
     * Example: createAliOrder(a) then createAliOrder(b) with no observer yet. When
     * createAliOrderResults is first observed, switchMap reads only the current value b, so a is
     * never sent.
     */
    public void createAliOrder(CreatePayOrderParam param) {
        createAliOrderParam.setValue(param);
    }

    /**
     * Feeds createAliQrCodeOrderResults; main-thread only, like every trigger here.
     */
    public void createAliQrCodeOrder(CreatePayOrderParam param) {
        createAliQrCodeOrderParam.setValue(param);
    }

    /**
     * Feeds createHuaweiOrderResults, which calls repository.createHuaweiOrder.
     */
    public void createHuaweiOrder(CreatePayOrderParam param) {
        createHuaweiOrderParam.setValue(param);
    }

    /**
     * Feeds checkWeChatOrderStatusResults. Calling this again with the same param still
     * dispatches, so a polling caller gets a new check each time.
     */
    public void checkWeChatOrder(CheckOrderParam param) {
        checkWechatOrderParam.setValue(param);
    }

    /**
     * Feeds checkWeChatQrCodeOrderResults, which runs the same repository check as
     * checkWeChatOrder but through its own holder and chain.
     */
    public void checkWeChatQrCodeOrder(CheckOrderParam param) {
        checkWeChatQrCodeOrderParam.setValue(param);
    }

    /**
     * Feeds checkAliOrderStatusResults, which calls repository.checkAliPayOrder.
     */
    public void checkAliOrder(CheckOrderParam param) {
        checkAliOrderParam.setValue(param);
    }

    /**
     * Feeds checkAliQrCodeOrderResults; it shares checkAliPayOrder with checkAliOrder but not the
     * holder.
     */
    public void checkAliQrCodeOrder(CheckOrderParam param) {
        checkAliQrCodeOrderParam.setValue(param);
    }

    /**
     * Feeds checkHuaweiOrderStatusResults, whose chain calls repository.checkPetalPayOrder.
     */
    public void checkHuaweiOrder(CheckOrderParam param) {
        checkHuaweiOrderParam.setValue(param);
    }

    /**
     * Feeds checkUnionPayOrderStatusResults, which calls repository.checkUnionPayOrder.
     */
    public void checkUnionPayOrderStatus(CheckOrderParam param) {
        checkUnionPayOrderStatusParam.setValue(param);
    }

    /**
     * Feeds getGoodsListResults.
     */
    public void getGoodsList(GetVipGoodsParam param) {
        getGoodsListParam.setValue(param);
    }

    /**
     * A fresh NoneParam keeps the held value non-null, so the chain always reaches
     * getPayHelpConfigs instead of the null branch.
     */
    public void getPayHelpUrlConfig() {
        getPayHelpParam.setValue(new NoneParam());
    }

    /**
     * Feeds getPayFailInfoResults.
     */
    public void getPayFailInfo(PayFailInfoParam param) {
        payFailINfoParam.setValue(param);
    }

    /**
     * Feeds getPaySuccessRecommendDataResult, which returns a list wrapped in Resource.
     */
    public void getPaySuccessRecommendData(GetPaySuccessRecommendParam param) {
        paySuccessRecommendParam.setValue(param);
    }

    /**
     * Feeds fetchLocationLiveGoodsResult, which calls repository.getLocationLiveGoods.
     */
    public void fetchLocationLiveGoods(LocationLiveGoodsFetchParam param) {
        fetchLocationLiveGoodsParam.setValue(param);
    }

    /**
     * Feeds getLocationVodTicketGoodsResult, which calls repository.getVodTicketGoods.
     */
    public void getLocationVodTicketGoods(VodParam param) {
        getLocationVodTicketGoodsParam.setValue(param);
    }

    /**
     * Feeds getLocationPayTicketGoodsResult, which calls repository.getPayTicketGoods.
     */
    public void getLocationPayTicketGoods(PayTicketParam param) {
        getLocationPayTicketGoodsParam.setValue(param);
    }

    /**
     * Feeds payByMddCoinResult. Each call asks for one more coin payment while that chain is
     * observed.
     */
    public void payByMddCoin(PayByMddCoinParam param) {
        payByMddCoinParam.setValue(param);
    }

    /**
     * Parameterless trigger; each call re-requests subscribe info through
     * getVipSubscribeInfoResult.
     */
    public void getVipSubscribeInfo() {
        getVipSubscribeInfoParam.setValue(new NoneParam());
    }

    /**
     * Feeds checkWeChatEntrustStatusResult.
     */
    public void checkWeChatEntrustStatus(WeChatAppEntrustStatusParam param) {
        checkWeChatEntrustStatusParam.setValue(param);
    }

    /**
     * Parameterless trigger for closeWeChatSubscribeResult. Each call sends one more close request
     * while that chain is observed.
     */
    public void closeWeChatSubscribe() {
        closeWeChatSubscribeParam.setValue(new NoneParam());
    }

    /**
     * Parameterless trigger for paySuccessRedirectConfigResult, which calls
     * repository.getRedirectConfig.
     */
    public void getPaySuccessRedirect() {
        payRedirectParam.setValue(new NoneParam());
    }

    /**
     * Feeds getAliPaySignStatusResult, which calls repository.checkAliPayPageSign.
     */
    public void getAliPaySignStatus(CheckAliPayPageSignParam param) {
        aliPaySignParam.setValue(param);
    }

    /**
     * Parameterless trigger for getVipTabConfigResult.
     */
    public void getVipTabConfig() {
        vipPayTabConfigParam.setValue(new NoneParam());
    }


    /**
     * Every call builds a new switchMap chain, so callers should keep the returned LiveData. Two
     * chains observed at once each run getPaySubscribeInfo for the same trigger. A chain attached
     * after a trigger call still requests once for the held value.
     */
    @VisibleForTesting
    public LiveData<Resource<GetPaySubscribeInfoModel>> getVipSubscribeInfoResult() {
        return Transformations
                .switchMap(getVipSubscribeInfoParam, new Function<NoneParam, LiveData<Resource<GetPaySubscribeInfoModel>>>() {
                    @Override
                    public LiveData<Resource<GetPaySubscribeInfoModel>> apply(NoneParam input) {
                        // switchMap calls apply only after the holder has a value. Since
                        // getVipSubscribeInfo never sets null, this branch is reached only if null
                        // is written some other way.
                        if (input == null) {
                            return AbsentLiveData.create();
                        } else {
                            return repository.getPaySubscribeInfo(input);
                        }
                    }
                });
    }

    /**
     * Emits the coin-payment Resource. When a new parameter arrives, switchMap stops forwarding
     * the previous buyByMddCoin stream, so only the latest payment's states reach observers.
     */
    @VisibleForTesting
    public LiveData<Resource<MddCoinOrderModel>> payByMddCoinResult() {
        return Transformations
                .switchMap(payByMddCoinParam, new Function<PayByMddCoinParam, LiveData<Resource<MddCoinOrderModel>>>() {
                    @Override
                    public LiveData<Resource<MddCoinOrderModel>> apply(PayByMddCoinParam input) {
                        if (input == null) {
                            return AbsentLiveData.create();
                        } else {
                            // The repository's LiveData becomes the chain's output until the next
                            // parameter replaces it.
                            return repository.buyByMddCoin(input);
                        }
                    }
                });
    }


    /**
     * Result stream of live goods as a list. A new fetchLocationLiveGoods parameter drops the
     * earlier list request from the output.
     */
    @VisibleForTesting
    public LiveData<Resource<List<TopUpGoodModel>>> fetchLocationLiveGoodsResult() {
        return Transformations
                .switchMap(fetchLocationLiveGoodsParam, new Function<LocationLiveGoodsFetchParam, LiveData<Resource<List<TopUpGoodModel>>>>() {
                    @Override
                    public LiveData<Resource<List<TopUpGoodModel>>> apply(LocationLiveGoodsFetchParam input) {
                        // A null parameter gives AbsentLiveData instead of a repository call; this
                        // is the only path to it.
                        if (input == null) {
                            return AbsentLiveData.create();
                        } else {
                            return repository.getLocationLiveGoods(input);
                        }
                    }
                });
    }

    /**
     * Result stream for success-page recommendations. A new chain is built per call, like the
     * other result methods.
     */
    @VisibleForTesting
    public LiveData<Resource<List<PaySuccessRecommendModel>>> getPaySuccessRecommendDataResult() {
        return Transformations
                .switchMap(paySuccessRecommendParam, new Function<GetPaySuccessRecommendParam, LiveData<Resource<List<PaySuccessRecommendModel>>>>() {
                    @Override
                    public LiveData<Resource<List<PaySuccessRecommendModel>>> apply(GetPaySuccessRecommendParam input) {
                        if (input == null) {
                            return AbsentLiveData.create();
                        } else {
                            return repository.getPaySuccessRecommend(input);
                        }
                    }
                });
    }

    /**
     * Result stream for payment failure info, keyed by the last PayFailInfoParam written to the
     * holder.
     */
    @VisibleForTesting
    public LiveData<Resource<PayFailInfoModel>> getPayFailInfoResults() {
        return Transformations
                .switchMap(payFailINfoParam, new Function<PayFailInfoParam, LiveData<Resource<PayFailInfoModel>>>() {
                    @Override
                    public LiveData<Resource<PayFailInfoModel>> apply(PayFailInfoParam input) {
                        if (input == null) {
                            return AbsentLiveData.create();
                        } else {
                            return repository.getPayFailInfo(input);
                        }
                    }
                });
    }

    /**
     * Result stream for help configs. Its trigger always sets a non-null NoneParam, so in practice
     * each trigger call reaches getPayHelpConfigs.
     */
    @VisibleForTesting
    public LiveData<Resource<List<PayHelpConfigModel>>> getPayHelpUrlConfigResults() {
        return Transformations
                .switchMap(getPayHelpParam, new Function<NoneParam, LiveData<Resource<List<PayHelpConfigModel>>>>() {
                    @Override
                    public LiveData<Resource<List<PayHelpConfigModel>>> apply(NoneParam input) {
                        if (input == null) {
                            return AbsentLiveData.create();
                        } else {
                            return repository.getPayHelpConfigs(input);
                        }
                    }
                });
    }

    /**
     * Result stream for the redirect config, driven by getPaySuccessRedirect.
     */
    @VisibleForTesting
    public LiveData<Resource<PaySuccessRedirectConfigModel>> paySuccessRedirectConfigResult() {
        return Transformations
                .switchMap(payRedirectParam, new Function<NoneParam, LiveData<Resource<PaySuccessRedirectConfigModel>>>() {
                    @Override
                    public LiveData<Resource<PaySuccessRedirectConfigModel>> apply(NoneParam input) {
                        if (input == null) {
                            return AbsentLiveData.create();
                        } else {
                            return repository.getRedirectConfig(input);
                        }
                    }
                });
    }

    /**
     * Result stream for the goods list, filled from repository.getLocationActivityGoods with the
     * GetVipGoodsParam passed to getGoodsList.
     */
    @VisibleForTesting
    public LiveData<Resource<List<MddGoodsModel>>> getGoodsListResults() {
        return Transformations
                .switchMap(getGoodsListParam, new Function<GetVipGoodsParam, LiveData<Resource<List<MddGoodsModel>>>>() {
                    @Override
                    public LiveData<Resource<List<MddGoodsModel>>> apply(GetVipGoodsParam input) {
                        if (input == null) {
                            return AbsentLiveData.create();
                        } else {
                            return repository.getLocationActivityGoods(input);
                        }
                    }
                });
    }

    /**
     * Status stream for union-pay orders. Each checkUnionPayOrderStatus call replaces the previous
     * check's stream in the output.
     */
    @VisibleForTesting
    public LiveData<Resource<CheckOrderModel>> checkUnionPayOrderStatusResults() {
        return Transformations
                .switchMap(checkUnionPayOrderStatusParam, new Function<CheckOrderParam, LiveData<Resource<CheckOrderModel>>>() {
                    @Override
                    public LiveData<Resource<CheckOrderModel>> apply(CheckOrderParam input) {
                        if (input == null) {
                            return AbsentLiveData.create();
                        } else {
                            return repository.checkUnionPayOrder(input);
                        }
                    }
                });
    }

    /**
     * Status stream for WeChat orders. It shares repository.checkWeChatOrder with
     * checkWeChatQrCodeOrderResults but listens only to checkWechatOrderParam.
     */
    @VisibleForTesting
    public LiveData<Resource<CheckOrderModel>> checkWeChatOrderStatusResults() {
        return Transformations
                .switchMap(checkWechatOrderParam, new Function<CheckOrderParam, LiveData<Resource<CheckOrderModel>>>() {
                    @Override
                    public LiveData<Resource<CheckOrderModel>> apply(CheckOrderParam input) {
                        if (input == null) {
                            return AbsentLiveData.create();
                        } else {
                            return repository.checkWeChatOrder(input);
                        }
                    }
                });
    }

    /**
     * Status stream for WeChat QR code orders, driven only by checkWeChatQrCodeOrder.
     */
    @VisibleForTesting
    public LiveData<Resource<CheckOrderModel>> checkWeChatQrCodeOrderResults() {
        return Transformations
                .switchMap(checkWeChatQrCodeOrderParam, new Function<CheckOrderParam, LiveData<Resource<CheckOrderModel>>>() {
                    @Override
                    public LiveData<Resource<CheckOrderModel>> apply(CheckOrderParam input) {
                        if (input == null) {
                            return AbsentLiveData.create();
                        } else {
                            // The same repository method as the plain WeChat check; the two chains
                            // differ only in which holder feeds them.
                            return repository.checkWeChatOrder(input);
                        }
                    }
                });
    }

    /**
     * Status stream for Ali orders, driven by checkAliOrder.
     */
    @VisibleForTesting
    public LiveData<Resource<CheckOrderModel>> checkAliOrderStatusResults() {
        return Transformations
                .switchMap(checkAliOrderParam, new Function<CheckOrderParam, LiveData<Resource<CheckOrderModel>>>() {
                    @Override
                    public LiveData<Resource<CheckOrderModel>> apply(CheckOrderParam input) {
                        if (input == null) {
                            return AbsentLiveData.create();
                        } else {
                            return repository.checkAliPayOrder(input);
                        }
                    }
                });
    }

    /**
     * Status stream for Ali QR code orders. It uses checkAliPayOrder like
     * checkAliOrderStatusResults but has its own holder.
     */
    @VisibleForTesting
    public LiveData<Resource<CheckOrderModel>> checkAliQrCodeOrderResults() {
        return Transformations
                .switchMap(checkAliQrCodeOrderParam, new Function<CheckOrderParam, LiveData<Resource<CheckOrderModel>>>() {
                    @Override
                    public LiveData<Resource<CheckOrderModel>> apply(CheckOrderParam input) {
                        if (input == null) {
                            return AbsentLiveData.create();
                        } else {
                            return repository.checkAliPayOrder(input);
                        }
                    }
                });
    }

    /**
     * Status stream for orders triggered by checkHuaweiOrder. The repository method it calls is
     * checkPetalPayOrder.
     */
    @VisibleForTesting
    public LiveData<Resource<CheckOrderModel>> checkHuaweiOrderStatusResults() {
        return Transformations
                .switchMap(checkHuaweiOrderParam, new Function<CheckOrderParam, LiveData<Resource<CheckOrderModel>>>() {
                    @Override
                    public LiveData<Resource<CheckOrderModel>> apply(CheckOrderParam input) {
                        if (input == null) {
                            return AbsentLiveData.create();
                        } else {
                            return repository.checkPetalPayOrder(input);
                        }
                    }
                });
    }

    /**
     * Order stream for union-pay creation. A second createUnionPayOrder call before the first
     * finishes makes switchMap stop forwarding the first order's result.
     */
    @VisibleForTesting
    public LiveData<Resource<UnionPayOrderModel>> createUnionPayOrderResults() {
        return Transformations
                .switchMap(createUnionPayOrderParam, new Function<CreatePayOrderParam, LiveData<Resource<UnionPayOrderModel>>>() {
                    @Override
                    public LiveData<Resource<UnionPayOrderModel>> apply(CreatePayOrderParam input) {
                        if (input == null) {
                            return AbsentLiveData.create();
                        } else {
                            return repository.createUnionPayOrder(input);
                        }
                    }
                });
    }

    /**
     * Order stream for WeChat app orders, driven by createWeChatOrder.
     */
    @VisibleForTesting
    public LiveData<Resource<WeChatOrderModel>> createWeChatOrderResults() {
        return Transformations
                .switchMap(createWechatOrderParam, new Function<CreatePayOrderParam, LiveData<Resource<WeChatOrderModel>>>() {
                    @Override
                    public LiveData<Resource<WeChatOrderModel>> apply(CreatePayOrderParam input) {
                        if (input == null) {
                            return AbsentLiveData.create();
                        } else {
                            return repository.createWeChatOrder(input);
                        }
                    }
                });
    }

    /**
     * Order stream for WeChat QR code orders, driven by createWechatQrCodeOrder.
     */
    @VisibleForTesting
    public LiveData<Resource<WeChatQrCodeOrderModel>> createWeChatQrCodeOrderResults() {
        return Transformations
                .switchMap(createWechatQrCodeOrderParam, new Function<CreatePayOrderParam, LiveData<Resource<WeChatQrCodeOrderModel>>>() {
                    @Override
                    public LiveData<Resource<WeChatQrCodeOrderModel>> apply(CreatePayOrderParam input) {
                        if (input == null) {
                            return AbsentLiveData.create();
                        } else {
                            return repository.createWeChatQrCodeOrder(input);
                        }
                    }
                });
    }

    /**
     * Order stream for Ali orders, driven by createAliOrder.
     */
    @VisibleForTesting
    public LiveData<Resource<AliOrderModel>> createAliOrderResults() {
        return Transformations
                .switchMap(createAliOrderParam, new Function<CreatePayOrderParam, LiveData<Resource<AliOrderModel>>>() {
                    @Override
                    public LiveData<Resource<AliOrderModel>> apply(CreatePayOrderParam input) {
                        if (input == null) {
                            return AbsentLiveData.create();
                        } else {
                            return repository.createAliOrder(input);
                        }
                    }
                });
    }

    /**
     * Order stream for Ali QR code orders, driven by createAliQrCodeOrder.
     */
    @VisibleForTesting
    public LiveData<Resource<AliQrCodeOrderModel>> createAliQrCodeOrderResults() {
        return Transformations
                .switchMap(createAliQrCodeOrderParam, new Function<CreatePayOrderParam, LiveData<Resource<AliQrCodeOrderModel>>>() {
                    @Override
                    public LiveData<Resource<AliQrCodeOrderModel>> apply(CreatePayOrderParam input) {
                        if (input == null) {
                            return AbsentLiveData.create();
                        } else {
                            return repository.createAliQrCodeOrder(input);
                        }
                    }
                });
    }


    /**
     * Order stream driven by createHuaweiOrder and backed by repository.createHuaweiOrder.
     */
    @VisibleForTesting
    public LiveData<Resource<HuaweiOrderModel>> createHuaweiOrderResults() {
        return Transformations
                .switchMap(createHuaweiOrderParam, new Function<CreatePayOrderParam, LiveData<Resource<HuaweiOrderModel>>>() {
                    @Override
                    public LiveData<Resource<HuaweiOrderModel>> apply(CreatePayOrderParam input) {
                        if (input == null) {
                            return AbsentLiveData.create();
                        } else {
                            return repository.createHuaweiOrder(input);
                        }
                    }
                });
    }

    /**
     * Result stream for VOD ticket goods, driven by getLocationVodTicketGoods.
     */
    @VisibleForTesting
    public LiveData<Resource<GetVodTicketGoodModel>> getLocationVodTicketGoodsResult() {
        return Transformations
                .switchMap(getLocationVodTicketGoodsParam, new Function<VodParam, LiveData<Resource<GetVodTicketGoodModel>>>() {
                    @Override
                    public LiveData<Resource<GetVodTicketGoodModel>> apply(VodParam input) {
                        if (input == null) {
                            return AbsentLiveData.create();
                        } else {
                            return repository.getVodTicketGoods(input);
                        }
                    }
                });
    }

    /**
     * Result stream for pay ticket goods, driven by getLocationPayTicketGoods.
     */
    @VisibleForTesting
    public LiveData<Resource<GetPayTicketGoodModel>> getLocationPayTicketGoodsResult() {
        return Transformations
                .switchMap(getLocationPayTicketGoodsParam, new Function<PayTicketParam, LiveData<Resource<GetPayTicketGoodModel>>>() {
                    @Override
                    public LiveData<Resource<GetPayTicketGoodModel>> apply(PayTicketParam input) {
                        if (input == null) {
                            return AbsentLiveData.create();
                        } else {
                            return repository.getPayTicketGoods(input);
                        }
                    }
                });
    }

    /**
     * Sign-status stream for the Ali page, driven by getAliPaySignStatus.
     */
    @VisibleForTesting
    public LiveData<Resource<CheckAliPayPageSignModel>> getAliPaySignStatusResult() {
        return Transformations
                .switchMap(aliPaySignParam, new Function<CheckAliPayPageSignParam, LiveData<Resource<CheckAliPayPageSignModel>>>() {
                    @Override
                    public LiveData<Resource<CheckAliPayPageSignModel>> apply(CheckAliPayPageSignParam input) {
                        if (input == null) {
                            return AbsentLiveData.create();
                        } else {
                            return repository.checkAliPayPageSign(input);
                        }
                    }
                });
    }


    /**
     * Result stream for closing the WeChat subscription. It carries NoneModel, so observers learn
     * only the Resource state, not any data.
     */
    @VisibleForTesting
    public LiveData<Resource<NoneModel>> closeWeChatSubscribeResult() {
        return Transformations
                .switchMap(closeWeChatSubscribeParam, new Function<NoneParam, LiveData<Resource<NoneModel>>>() {
                    @Override
                    public LiveData<Resource<NoneModel>> apply(NoneParam input) {
                        if (input == null) {
                            return AbsentLiveData.create();
                        } else {
                            return repository.closeWeChatSubscribe(input);
                        }
                    }
                });
    }

    /**
     * Entrust-status stream, driven by checkWeChatEntrustStatus. Each new parameter replaces the
     * previous check's output.
     */
    @VisibleForTesting
    public LiveData<Resource<WeChatAppEntrustStatusModel>> checkWeChatEntrustStatusResult() {
        return Transformations
                .switchMap(checkWeChatEntrustStatusParam, new Function<WeChatAppEntrustStatusParam, LiveData<Resource<WeChatAppEntrustStatusModel>>>() {
                    @Override
                    public LiveData<Resource<WeChatAppEntrustStatusModel>> apply(WeChatAppEntrustStatusParam input) {
                        if (input == null) {
                            return AbsentLiveData.create();
                        } else {
                            return repository.checkWeChatEntrustStatus(input);
                        }
                    }
                });
    }

    /**
     * Tab config stream, driven by getVipTabConfig. Like the other NoneParam chains, a trigger
     * never yields the null branch.
     */
    @VisibleForTesting
    public LiveData<Resource<VipTabConfigModel>> getVipTabConfigResult() {
        return Transformations
                .switchMap(vipPayTabConfigParam, new Function<NoneParam, LiveData<Resource<VipTabConfigModel>>>() {
                    @Override
                    public LiveData<Resource<VipTabConfigModel>> apply(NoneParam input) {
                        if (input == null) {
                            return AbsentLiveData.create();
                        } else {
                            return repository.getVipTabConfig(input);
                        }
                    }
                });
    }

}
