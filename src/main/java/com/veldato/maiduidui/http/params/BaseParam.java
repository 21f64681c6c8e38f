/*
 * Deprecated base for request parameters that layers three transient fields on RemoteParam: a
 * BindingNode callback, an Observer and an untyped tag object. Being transient, they stay out of
 * Java serialization and hold only in-process state beside the request's own fields.
 */
package com.veldato.maiduidui.http.params;

import ad.reward.BindingNode;

import androidx.lifecycle.Observer;

import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;

@Deprecated
public class BaseParam extends RemoteParam {
    @Deprecated
    private transient BindingNode resourceCallback;

    private transient Object mddParamTagData;

    @Deprecated
    private transient Observer callbackObserver;

    public Observer getCallbackObserver() {
        return callbackObserver;
    }

    public BindingNode getResourceCallback() {
        return resourceCallback;
    }

    public void setCallbackObserver(Observer callbackObserver) {
        this.callbackObserver = callbackObserver;
    }

    public void setResourceCallback(BindingNode resourceCallback) {
        this.resourceCallback = resourceCallback;
    }
}
