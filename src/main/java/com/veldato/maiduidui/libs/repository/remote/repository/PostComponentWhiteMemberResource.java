/*
 * Wraps the white-member check for post components. createSource passes the stored request to the
 * service's checkWhiteMember, and buildParam returns the NoneParam the request was built from.
 * PostComponentRepository.checkWhiteMember creates one per call and reads the
 * PostComponentWhiteMemberModel result through getResult.
 */
package com.veldato.maiduidui.libs.repository.remote.repository;

import androidx.lifecycle.LiveData;

import com.veldato.maiduidui.libs.repository.model.PostComponentWhiteMemberModel;
import com.veldato.maiduidui.libs.repository.model.ResponseModel;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;
import com.veldato.maiduidui.libs.repository.remote.param.RequestParam;

import org.jetbrains.annotations.NotNull;

import api.BaseRepository2;

public final class PostComponentWhiteMemberResource extends BaseRepository2<PostComponentWhiteMemberModel> {
    /**
     * Built by createRequestParam from the isWhiteMember path and the NoneParam below.
     */
    public final RequestParam<NoneParam> requestParam;
    public final NoneParam dataParam;

    public PostComponentWhiteMemberResource(RequestParam<NoneParam> requestParam, NoneParam dataParam){
        this.requestParam=requestParam;
        this.dataParam=dataParam;

    }

    @Override
    public LiveData<app.network2.ApiResult<ResponseModel<PostComponentWhiteMemberModel>>> createSource() {
        // The result is not null-checked here, unlike TaskSendActionResource.
        return BaseRepository.Companion.getService().checkWhiteMember(requestParam);
    }

    @Override
    @NotNull
    public NoneParam buildParam() {
        return this.dataParam;
    }
}
