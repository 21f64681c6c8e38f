/*
 * Wraps the call that commits the chosen options of a post component and returns a PostModel.
 * PostComponentRepository.commitOptions supplies the request and payload. createSource hands the
 * request to the service's commitOptions, and buildParam returns the payload.
 */
package com.veldato.maiduidui.libs.repository.remote.repository;

import androidx.lifecycle.LiveData;

import com.veldato.maiduidui.libs.repository.model.PostModel;
import com.veldato.maiduidui.libs.repository.model.ResponseModel;
import com.veldato.maiduidui.libs.repository.remote.param.CommitPostComponentOptionsParam;
import com.veldato.maiduidui.libs.repository.remote.param.RequestParam;

import org.jetbrains.annotations.NotNull;

import api.BaseRepository2;

public final class CommitPostComponentOptionsResource extends BaseRepository2<PostModel> {
    /**
     * Both fields are set once in the constructor and never reassigned, so each instance stands
     * for exactly one request.
     */
    public final RequestParam<CommitPostComponentOptionsParam> requestParam;
    public final CommitPostComponentOptionsParam dataParam;

    public CommitPostComponentOptionsResource(RequestParam<CommitPostComponentOptionsParam> requestParam, CommitPostComponentOptionsParam dataParam){
        this.requestParam=requestParam;
        this.dataParam=dataParam;

    }
    @Override
    public LiveData<app.network2.ApiResult<ResponseModel<PostModel>>> createSource() {
        // The service method chosen here must match the endpoint path that PostComponentRepository
        // put into the request.
        return BaseRepository.Companion.getService().commitOptions(requestParam);
    }

    @NotNull
    @Override
    public CommitPostComponentOptionsParam buildParam() {
        return this.dataParam;
    }
}
