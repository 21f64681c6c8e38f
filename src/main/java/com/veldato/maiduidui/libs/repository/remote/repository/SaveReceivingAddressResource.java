/*
 * Supplies the request source and parameter for saving a receiving address, with a NoneModel
 * result, for VipRightsRepository.saveReceivingAddress. SaveReceivingAddressParam is imported from
 * the model package, not from the remote.param package that the other parameters use.
 */
package com.veldato.maiduidui.libs.repository.remote.repository;

import androidx.lifecycle.LiveData;

import api.BaseRepository2;

import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.model.ResponseModel;
import com.veldato.maiduidui.libs.repository.model.SaveReceivingAddressParam;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.libs.repository.remote.param.RequestParam;

import app.network2.ApiResult;

import org.jetbrains.annotations.NotNull;

/**
 * 保存收货地址资源加载器
 */
public final class SaveReceivingAddressResource extends BaseRepository2<NoneModel> {
    /**
     * param carries the untimed request built with createRequestParam; dataParam is returned from
     * buildParam.
     */
    public final RequestParam<SaveReceivingAddressParam> param;
    public final SaveReceivingAddressParam dataParam;

    public SaveReceivingAddressResource(RequestParam<SaveReceivingAddressParam> param, SaveReceivingAddressParam dataParam) {
        this.param = param;
        this.dataParam = dataParam;
    }

    @NotNull
    @Override
    public LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
        // Always sent through buildService(), with no V2 or SDK check.
        LiveData<ApiResult<ResponseModel<NoneModel>>> liveData = BaseRepository.buildService().saveReceivingAddress(param);
        return liveData;
    }

    @NotNull
    @Override
    public RemoteParam buildParam() {
        return dataParam;
    }
}
