/*
 * Wraps the add-address call for post components, whose response body is a
 * PostComponentAwardRecord. PostComponentRepository.addAddress creates it with a request and its
 * payload. createSource passes the request to the shared service's addAddress, and buildParam
 * returns the payload unchanged.
 */
package com.veldato.maiduidui.libs.repository.remote.repository;

import androidx.lifecycle.LiveData;

import com.veldato.maiduidui.libs.repository.model.PostComponentAwardRecord;
import com.veldato.maiduidui.libs.repository.model.ResponseModel;
import com.veldato.maiduidui.libs.repository.remote.param.AddPostComponentAddressParam;
import com.veldato.maiduidui.libs.repository.remote.param.RequestParam;

import org.jetbrains.annotations.NotNull;

import api.BaseRepository2;

public final class AddPostComponentAddressResource extends BaseRepository2<PostComponentAwardRecord> {
    /**
     * Built by PostComponentRepository from the address payload and sent as is.
     */
    public final RequestParam<AddPostComponentAddressParam> requestParam;
    public final AddPostComponentAddressParam dataParam;

    public AddPostComponentAddressResource(RequestParam<AddPostComponentAddressParam> requestParam, AddPostComponentAddressParam dataParam){
        this.requestParam=requestParam;
        this.dataParam=dataParam;

    }
    @Override
    public LiveData<app.network2.ApiResult<ResponseModel<PostComponentAwardRecord>>> createSource() {
        // There is no null check here, so whatever the service returns, including null, goes
        // straight back to the caller.
        return BaseRepository.Companion.getService().addAddress(requestParam);
    }

    @NotNull
    @Override
    public AddPostComponentAddressParam buildParam() {
        return this.dataParam;
    }
}
