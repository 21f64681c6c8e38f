/*
 * Runs payments made with the app's own coin through PayViewModel and passes the LiveData outcome
 * to three optional receivers. The PayView gets loading and success UI, the MddCoinPayCallback
 * gets the created order, and the PayResultListener gets channel id 3. The constructor subscribes
 * observer to payByMddCoinResult with the activity as lifecycle owner, and pay triggers the
 * request. Receivers are read through the static getters on every update, so fields nulled by
 * release are skipped rather than called.
 */
package app.pay;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.model.DuibiOrderModel;
import com.veldato.maiduidui.http.model.MddCoinOrderModel;
import com.veldato.maiduidui.http.params.PayByMddCoinParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.viewmodel.PayViewModel;

import app.common.LiveUtils;
import app.common.toast.ToastUtils;
import app.network.Resource;

public class MddCoinPayPresenter {
    public BaseActivity  activity;
    public PayViewModel  viewModel;
    public PayView payView;
    public MddCoinPayCallback orderCallback;
    public PayResultListener resultListener;

    /**
     * Drops the activity, view model, view and result listener; afterwards pay does nothing.
     * orderCallback is left as it was.
     */
    public void release(){
        activity = null;
        resultListener = null;
        viewModel = null;
        payView = null;
    }
    public MddCoinPayPresenter(BaseActivity activity, PayViewModel viewModel,PayView payView) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.payView = payView;
        if(viewModel != null) {
            // observer is set by a field initializer, which runs before this body, so it is
            // non-null here; observing with the activity ties the subscription to that activity's
            // lifecycle.
            viewModel.payByMddCoinResult().observe(activity, observer);
        }
    }


    public  void pay(PayByMddCoinParam param){
        if(viewModel != null) {
            if(param != null) {
                // Device parameters are attached to the param before sending; a null param is
                // still passed on to payByMddCoin.
                param.setDeviceInfo(LiveUtils.buildDeviceParams());
            }
            viewModel.payByMddCoin(param);
        }
    }

    public Observer<Resource<MddCoinOrderModel>> observer = new Observer<Resource<MddCoinOrderModel>>() {
        @Override
        public void onChanged(@Nullable Resource<MddCoinOrderModel> resource) {
            // Any status other than LOADING first hides the loading indicator, so both success and
            // failure end the spinner.
            if (resource.status == Status.LOADING) {
                if(getPayView(MddCoinPayPresenter.this)!= null) {
                    getPayView(MddCoinPayPresenter.this).showLoading();
                }
            } else {
                if(getPayView(MddCoinPayPresenter.this)!= null) {
                    getPayView(MddCoinPayPresenter.this).hideLoading();
                }
                //支付成功后,返回结果
                if (resource.status == Status.SUCCESS) {
                    if(getOrderCallback(MddCoinPayPresenter.this)!= null) {
                        // The order model is filled field by field: the order uuid comes from the
                        // response data when present, and the goods uuid only when resource.param
                        // is a PayByMddCoinParam.
                        DuibiOrderModel  duibiOrderModel = new DuibiOrderModel();
                        MddCoinOrderModel  mddCoinOrderModel = resource.data;
                        if(mddCoinOrderModel != null){
                            duibiOrderModel.setOrderUuid(mddCoinOrderModel.getOrderUuid());
                        }
                        if(resource.param instanceof PayByMddCoinParam){
                            PayByMddCoinParam coinParam = (PayByMddCoinParam)resource.param;
                            duibiOrderModel.setGoodsUuid(coinParam.getGoodsUuid());
                        }

                        getOrderCallback(MddCoinPayPresenter.this).onOrderCreated(duibiOrderModel);
                    }

                    if(getResultListener(MddCoinPayPresenter.this)!= null) {
                        getResultListener(MddCoinPayPresenter.this).onPaySuccess(3);
                    }
                    if(getPayView(MddCoinPayPresenter.this)!= null) {
                        getPayView(MddCoinPayPresenter.this).onPaySuccess();
                    }
                }else {
                    // Index 30001 suppresses the onPayFail callback, but the error message toast
                    // is still shown in that case.
                    if(resource.index != 30001 && getResultListener(MddCoinPayPresenter.this)!= null){
                        getResultListener(MddCoinPayPresenter.this).onPayFail(3);
                    }
                    ToastUtils.showShortMessage(activity, resource.message);

                }

                // Reset after every finished request, success or failure, and never on a loading
                // update.
                MddApplication.isFilterShowSplash = false;
            }
        }
    };
    public static MddCoinPayCallback  getOrderCallback(MddCoinPayPresenter presenter){
        return  presenter.orderCallback;
    }

    public static PayView getPayView(MddCoinPayPresenter presenter){
        return presenter.payView;
    }

    public static PayResultListener getResultListener(MddCoinPayPresenter presenter){
        return presenter.resultListener;
    }



    public void setOrderCallback(MddCoinPayCallback orderCallback) {
        this.orderCallback = orderCallback;
    }

    public void setResultListener(PayResultListener resultListener) {
        this.resultListener = resultListener;
    }
}
