/*
 * Exposes two calls: activating a device recall status and sending a task action. Each rejects a
 * null payload, builds a RequestParam, wraps it in its resource class, and returns the resource's
 * getResult LiveData. They differ in how the request is built. activateRecallStatus uses
 * buildRequestParam with an adApi path, the current time and the constant 1. sendTaskAction uses
 * createRequestParam with an api path.
 */
package com.veldato.maiduidui.libs.repository.remote.repository;

import androidx.lifecycle.LiveData;

import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.remote.param.ActivateRecallStatusParam;
import com.veldato.maiduidui.libs.repository.remote.param.RequestParam;
import com.veldato.maiduidui.libs.repository.remote.param.TaskSendActionParam;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import api.Resource;

/**
 * Remote calls for device recall status and task actions.
 */
public final class RecallTaskRepository extends BaseRepository {
    @NotNull
    public final LiveData<Resource<NoneModel>> activateRecallStatus(@NotNull ActivateRecallStatusParam dataParam) {
        Intrinsics.checkNotNullParameter(dataParam, "dataParam");
        // The time is read when the call is made, so each request carries the moment it was built;
        // the constant 1 is passed as is.
        RequestParam requestParam = buildRequestParam("adApi/member/memberDevice/activateRecallStatus", dataParam, System.currentTimeMillis(),1);
        // getResult is read from a new resource each time, so two calls never share a result
        // LiveData.
        LiveData<Resource<NoneModel>> data = (new ActivateRecallStatusResource(requestParam, dataParam)).getResult();
        Intrinsics.checkNotNullExpressionValue(data, "asLiveData(...)");
        return data;
    }
    @NotNull
    public final LiveData<Resource<NoneModel>> sendTaskAction(@NotNull TaskSendActionParam dataParam) {
        Intrinsics.checkNotNullParameter(dataParam, "dataParam");
        // Same steps as the post-component calls: the inherited createRequestParam with a path
        // ending in ".action".
        RequestParam requestParam = this.createRequestParam("api/task/sendAction.action", dataParam);
        LiveData<Resource<NoneModel>> data = (new TaskSendActionResource(requestParam, dataParam)).getResult();
        Intrinsics.checkNotNullExpressionValue(data, "asLiveData(...)");
        return data;
    }
}
