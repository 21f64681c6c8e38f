/*
 * Order-list ViewModel with two separate ways to start a fetch. setOrderFetchParam feeds its own
 * orderFetchParam holder, which getFetchOrderList reads. The inherited setParam feeds _param,
 * which observeFetchOrderList reads. Both pass an OrderFetchParam to
 * TestRepository.fetchOrderList2 and expose the Resource LiveData that call returns.
 */
package com.veldato.maiduidui.http.lab;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.params.BaseParam;
import com.veldato.maiduidui.http.params.OrderFetchParam;
import com.veldato.maiduidui.model.OrderModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.network.Resource;

public final class TestViewModel extends BaseViewModel {

    @NotNull
    private final TestRepository repository;
    @NotNull
    private final MutableLiveData<OrderFetchParam> orderFetchParam;

    @NotNull
    public final LiveData<Resource<List<OrderModel>>> getFetchOrderList() {
        // Builds a new switchMap chain on every call, so a caller should keep the returned
        // LiveData. A fresh chain that is observed while orderFetchParam already holds a value
        // calls fetchOrderList2 again.
        LiveData<Resource<List<OrderModel>>> results = Transformations.switchMap(orderFetchParam, new Function<OrderFetchParam, LiveData<Resource<List<OrderModel>>>>() {
            @Override
            public LiveData<Resource<List<OrderModel>>> apply(OrderFetchParam input) {
                return input == null ? (AbsentLiveData.create()) : (LiveData<Resource<List<OrderModel>>>) getRepository().fetchOrderList2(input);
            }
        });
        Intrinsics.checkNotNullExpressionValue(results, "switchMap(...)");
        return results;
    }

    @NotNull
    public final MutableLiveData<OrderFetchParam> getOrderFetchParam() {
        return this.orderFetchParam;
    }

    @NotNull
    public final TestRepository getRepository() {
        return this.repository;
    }


    @NotNull
    public final LiveData<Resource<List<OrderModel>>> observeFetchOrderList() {
        LiveData<Resource<List<OrderModel>>> results = Transformations.switchMap(_param, new Function<BaseParam, LiveData<Resource<List<OrderModel>>>>() {
            public final LiveData<Resource<List<OrderModel>>> apply(BaseParam param) {
                // Only a parameter whose class is exactly OrderFetchParam reaches the repository.
                // Any other BaseParam, including a subclass of OrderFetchParam, gives
                // AbsentLiveData.create().
                return param.getClass() == (OrderFetchParam.class) ? (LiveData<Resource<List<OrderModel>>>) (LiveData) getRepository().fetchOrderList2((OrderFetchParam) param) : AbsentLiveData.create();
            }
        });
        Intrinsics.checkNotNullExpressionValue(results, "switchMap(...)");
        return results;
    }

    public final void setOrderFetchParam(@NotNull OrderFetchParam p) {
        Intrinsics.checkNotNullParameter(p, "p");
        this.orderFetchParam.postValue(p);
    }

    public TestViewModel() {
        // Each TestViewModel owns its own repository and parameter holder, and the holder starts
        // with no value.
        this.repository = new TestRepository();
        this.orderFetchParam = new MutableLiveData();
    }


}
