/*
 * Wraps the remote call that activates a device recall status. It holds a prepared request and its
 * payload, sends the request to the shared service's activateRecallStatus method, and returns the
 * payload as its parameter. RecallTaskRepository creates one per call and reads the outcome
 * through getResult, which it inherits from BaseRepository2.
 */
package com.veldato.maiduidui.libs.repository.remote.repository;

import androidx.lifecycle.LiveData;

import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.model.ResponseModel;
import com.veldato.maiduidui.libs.repository.remote.param.ActivateRecallStatusParam;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.libs.repository.remote.param.RequestParam;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import api.BaseRepository2;

public final class ActivateRecallStatusResource extends BaseRepository2<NoneModel> {
    /**
     * The full request built by RecallTaskRepository; it is the only argument this class passes to
     * the service.
     */
    public final RequestParam<ActivateRecallStatusParam> requestParam;
    /**
     * The payload the request was built from, returned unchanged by buildParam.
     */
    public final ActivateRecallStatusParam dataParam;

    public ActivateRecallStatusResource(RequestParam<ActivateRecallStatusParam> requestParam, ActivateRecallStatusParam dataParam){
        this.requestParam=requestParam;
        this.dataParam=dataParam;

    }
    @Override
    @NotNull
    public LiveData<app.network2.ApiResult<ResponseModel<NoneModel>>> createSource() {
        LiveData<app.network2.ApiResult<ResponseModel<NoneModel>>> data = BaseRepository.Companion.getService().activateRecallStatus(this.requestParam);
        // Throws NullPointerException if the service returns null; the quoted label appears only
        // in that exception's message.
        Intrinsics.checkNotNullExpressionValue(data, "activateRecallStatus(...)");
        return data;
    }
    @Override
    @NotNull
    public RemoteParam buildParam() {
        return this.dataParam;
    }
}
