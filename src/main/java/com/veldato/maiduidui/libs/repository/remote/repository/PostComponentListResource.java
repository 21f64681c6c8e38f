/*
 * Wraps the call that fetches the components of a post. PostComponentRepository.getComponents
 * builds it. createSource sends the stored request to the service's getComponents, and buildParam
 * returns the GetPostComponentsParam payload. The response body is a list of PostComponentModel
 * inside a ResponseModel.
 */
package com.veldato.maiduidui.libs.repository.remote.repository;

import androidx.lifecycle.LiveData;

import com.veldato.maiduidui.libs.repository.model.PostComponentModel;
import com.veldato.maiduidui.libs.repository.model.ResponseModel;
import com.veldato.maiduidui.libs.repository.remote.param.GetPostComponentsParam;
import com.veldato.maiduidui.libs.repository.remote.param.RequestParam;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import api.BaseRepository2;

public final class PostComponentListResource extends BaseRepository2<List<PostComponentModel>> {
    public final RequestParam<GetPostComponentsParam> requestParam;
    public final GetPostComponentsParam dataParam;

    public PostComponentListResource(RequestParam<GetPostComponentsParam> requestParam, GetPostComponentsParam dataParam){
        this.requestParam=requestParam;
        this.dataParam=dataParam;

    }
    @Override
    public LiveData<app.network2.ApiResult<ResponseModel<List<PostComponentModel>>>> createSource() {
        // The request is passed as is; this class adds nothing to it and does not check the
        // returned LiveData for null.
        return BaseRepository.Companion.getService().getComponents(requestParam);
    }

    @NotNull
    @Override
    public GetPostComponentsParam buildParam() {
        return this.dataParam;
    }
}
