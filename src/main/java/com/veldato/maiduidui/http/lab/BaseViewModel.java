/*
 * Base ViewModel that turns parameter LiveData into result LiveData with
 * Transformations.switchMap. Callers post a BaseParam into the shared _param holder with setParam,
 * and observeParam maps each posted value to the LiveData that a caller-supplied function returns.
 * getResults does the same for any parameter LiveData the caller owns. Because switchMap follows
 * only its newest source, a new parameter drops the previous call's results.
 */
package com.veldato.maiduidui.http.lab;

import androidx.annotation.VisibleForTesting;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.params.BaseParam;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import app.network.Resource;

public class BaseViewModel extends ViewModel {

    @NotNull
    final MutableLiveData<BaseParam> _param = new MutableLiveData<BaseParam>();

    @VisibleForTesting
    @NotNull
    public final <P, R> LiveData<Resource<R>> getResults(@NotNull LiveData<P> param, @NotNull final Function1<? super P, ? extends LiveData<Resource<R>>> call){
        Intrinsics.checkNotNullParameter(param,"param");
        Intrinsics.checkNotNullParameter(call,"call");

        LiveData<Resource<R>> results = Transformations.switchMap(param, new Function<P, LiveData<Resource<R>>>() {
            @Override
            public LiveData<Resource<R>> apply(P input) {
                // A null parameter, for example after a setValue(null), maps to
                // AbsentLiveData.create(), so call is never invoked with null.
                return input == null ? (AbsentLiveData.create()) : ((LiveData<Resource<R>>) call.invoke(input));
            }
        });

        Intrinsics.checkNotNullExpressionValue(results,"switchMap(...)");
        return results;
    }

    @NotNull
    public final MutableLiveData<BaseParam> get_param() {
        return this._param;
    }

    public final <P, T> LiveData<Resource<T>> observeParam(final Function1<? super P, ? extends LiveData<Resource<T>>> call) {
        Intrinsics.checkNotNullParameter(call, "call");
        // marker for the reified type parameter P
        Intrinsics.needClassReification();
        // Picks the branch for each posted value by the parameter's exact runtime class, compared
        // with ==, so a subclass does not match; a mismatch yields AbsentLiveData.create().
        Function<BaseParam, LiveData<Resource<T>>> paramMapper = new Function<BaseParam, LiveData<Resource<T>>>() {
            @Override
            public LiveData<Resource<T>> apply(BaseParam param) {
                Class paramClass = param.getClass();
                Intrinsics.reifiedOperationMarker(4, "P");
                if (paramClass == (Object.class)) {
                    Function1 function = call;
                    Intrinsics.reifiedOperationMarker(1, "P");
                    return (LiveData) function.invoke(param);
                } else {
                    return AbsentLiveData.create();
                }
            }
        };
        LiveData<Resource<T>> results = Transformations.switchMap(this._param, paramMapper);
        Intrinsics.checkNotNullExpressionValue(results, "switchMap(...)");
        return results;
    }

    public final void setParam(@NotNull BaseParam param) {
        Intrinsics.checkNotNullParameter(param, "param");
        // postValue hands the value to the main thread, so this can be called from any thread. If
        // several posts land before the main thread runs, only the last one is delivered.
        this._param.postValue(param);
    }

}
