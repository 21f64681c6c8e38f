/*
 * Wraps the send-task-action call for RecallTaskRepository.sendTaskAction. createSource passes the
 * stored request to the service's sendTaskAction and fails fast if that returns null. buildParam
 * returns the TaskSendActionParam payload as a RemoteParam. The response body is a NoneModel
 * inside a ResponseModel.
 */
package com.veldato.maiduidui.libs.repository.remote.repository;

import androidx.lifecycle.LiveData;

import com.veldato.maiduidui.libs.repository.model.NoneModel;
import com.veldato.maiduidui.libs.repository.model.ResponseModel;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;
import com.veldato.maiduidui.libs.repository.remote.param.RequestParam;
import com.veldato.maiduidui.libs.repository.remote.param.TaskSendActionParam;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import api.BaseRepository2;

public final class TaskSendActionResource extends BaseRepository2<NoneModel> {
    /**
     * Built by createRequestParam from the sendAction path and the payload below.
     */
    public final RequestParam<TaskSendActionParam> requestParam;
    public final TaskSendActionParam dataParam;

    public TaskSendActionResource(RequestParam<TaskSendActionParam> requestParam, TaskSendActionParam dataParam){
        this.requestParam=requestParam;
        this.dataParam=dataParam;

    }
    @Override
    @NotNull
    public LiveData<app.network2.ApiResult<ResponseModel<NoneModel>>> createSource() {
        LiveData<app.network2.ApiResult<ResponseModel<NoneModel>>> data = BaseRepository.Companion.getService().sendTaskAction(this.requestParam);
        // Throws NullPointerException on a null service result; the label is used only in the
        // exception message.
        Intrinsics.checkNotNullExpressionValue(data, "taskSendAction(...)");
        return data;
    }
    @Override
    @NotNull
    public RemoteParam buildParam() {
        return this.dataParam;
    }
}
