/*
 * Filters LiveData updates: a Resource whose param LiveSessionManager rejects is swallowed, and
 * everything else goes to onStateChanged, which subclasses implement because onChanged is final.
 */
package com.veldato.maiduidui.interfaces;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.network.Resource;

import app.common.LiveSessionManager;

/**
 *
 * 自动判断请求参数是否有效的LiveData观察者，
 * 请求的 RemoteParam 无效时，不再回调对应的接口请求结果。
 */
public abstract class LiveObserver<T> implements Observer<T> {

    @Override
    public final void onChanged(@Nullable T t) {
        // Values that are not a Resource, null included, are always forwarded.
        if (t instanceof Resource) {
            Resource resource = (Resource) t;
            if (!LiveSessionManager.isLiveParamValid(resource.param)) {
                return;
            }
        }
        onStateChanged(t);
    }


    public abstract void onStateChanged(@Nullable T t);


}
