/*
 * Wraps the call that loads reply interactive content as a list of PostInteractiveContentModel.
 * PostComponentRepository.getInteractiveContents creates one per call. createSource sends the
 * stored request to the service's getInteractiveContents and fails fast on a null result.
 * buildParam returns the payload, typed only as RemoteParam.
 */
package com.veldato.maiduidui.libs.repository.remote.repository;

import androidx.lifecycle.LiveData;

import com.veldato.maiduidui.libs.repository.model.PostInteractiveContentModel;
import com.veldato.maiduidui.libs.repository.model.ResponseModel;
import com.veldato.maiduidui.libs.repository.remote.param.PostInteractiveContentParam;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.libs.repository.remote.param.RequestParam;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import api.BaseRepository2;

public final class PostInteractiveContentResource extends BaseRepository2<List<PostInteractiveContentModel>> {
    public final RequestParam<PostInteractiveContentParam> requestParam;
    public final PostInteractiveContentParam dataParam;

    public PostInteractiveContentResource(RequestParam<PostInteractiveContentParam> requestParam, PostInteractiveContentParam dataParam){
        this.requestParam=requestParam;
        this.dataParam=dataParam;

    }
    @Override
    @NotNull
    public LiveData<app.network2.ApiResult<ResponseModel<List<PostInteractiveContentModel>>>> createSource() {
        LiveData<app.network2.ApiResult<ResponseModel<List<PostInteractiveContentModel>>>> data = BaseRepository.Companion.getService().getInteractiveContents(this.requestParam);
        // Throws NullPointerException when the service gives null; the quoted label appears only
        // in that message.
        Intrinsics.checkNotNullExpressionValue(data, "getPostInteractiveContent(...)");
        return data;
    }
    @Override
    @NotNull
    public RemoteParam buildParam() {
        return this.dataParam;
    }
}
