/*
 * Supplies the request source and parameter for claiming a right, with a NoneModel result. It
 * serves VipRightsRepository.receiveRights, which builds its RequestParam without a timestamp.
 */
package com.veldato.maiduidui.libs.repository.remote.repository;

import androidx.lifecycle.LiveData;

import api.BaseRepository2;

import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.model.ResponseModel;
import com.veldato.maiduidui.libs.repository.remote.param.ReceiveRightsParam;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.libs.repository.remote.param.RequestParam;

import app.network2.ApiResult;

import org.jetbrains.annotations.NotNull;

/**
 * 领取权益资源加载器
 */
public final class ReceiveRightsResource extends BaseRepository2<NoneModel> {
    /**
     * param is the wrapped request passed to the service; dataParam is the raw parameter returned
     * from buildParam.
     */
    public final RequestParam<ReceiveRightsParam> param;
    public final ReceiveRightsParam dataParam;

    public ReceiveRightsResource(RequestParam<ReceiveRightsParam> param, ReceiveRightsParam dataParam) {
        this.param = param;
        this.dataParam = dataParam;
    }

    @NotNull
    @Override
    public LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
        // The service always comes from buildService(), with no V2 or SDK check.
        LiveData<ApiResult<ResponseModel<NoneModel>>> liveData = BaseRepository.buildService().receiveRights(param);
        return liveData;
    }

    @NotNull
    @Override
    public RemoteParam buildParam() {
        return dataParam;
    }
}
