/*
 * Observes resource updates and routes each one to the callbacks carried by its request parameter:
 * first an optional observer, then a binding node chosen by status. A LOADING resource releases
 * the node, SUCCESS enables it with the resource, and ERROR or TOKEN_EXPIRED passes the resource
 * on through bindWithNext.
 */
package com.veldato.maiduidui.interfaces;

import ad.reward.BindingNode;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.veldato.maiduidui.http.params.BaseParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;

import app.network.Resource;

/**
 * 针对通过{@link BindingNode}来处理回调的资源的通用基类
 *
 */
public class CallbackResource<T> implements Observer<Resource<T>> {
    @Override
    public void onChanged(@Nullable Resource<T> tResource) {
        RemoteParam param = tResource.param;
        BindingNode callbackNode = null;
        Observer observer = null;
        // Only a BaseParam carries callbacks; any other param type leaves both null, so the update
        // reaches no callback.
        if (param instanceof BaseParam) {
            BaseParam baseParam = (BaseParam) param;
            callbackNode = baseParam.getResourceCallback();
            observer = baseParam.getCallbackObserver();
        }
        //优先级先给到回调监听器
        if (observer != null){
            observer.onChanged(tResource);
        }
        Status status = tResource.status;
        switch (status) {
            case LOADING:
                if (callbackNode != null) {
                    callbackNode.release();
                }
                break;
            case SUCCESS:
                if (callbackNode != null) {
                    callbackNode.enable(tResource);
                }
                break;

            case ERROR:
            case TOKEN_EXPIRED:
                if (callbackNode != null) {
                    callbackNode.bindWithNext(tResource);
                }
                break;
            // Statuses other than the four handled ones reach no callback node.
            default:
                break;
        }
    }
}
