/*
 * Fetches order lists through TestRepository in two ways. One path posts an OrderFetchParam into
 * this class's own orderFetchParam, which fetchOrderList reads. The other goes through the base
 * class's shared _param, which observeFetchOrderList reads.
 */
package com.veldato.maiduidui.http.lab

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.network.Resource
import com.veldato.maiduidui.http.AbsentLiveData
import com.veldato.maiduidui.http.params.OrderFetchParam
import com.veldato.maiduidui.model.OrderModel

class TestViewModel : BaseViewModel() {
    val repository = TestRepository()

    val orderFetchParam = MutableLiveData<OrderFetchParam>()


    /**
     * This is a getter, so each read builds a new switchMap stream, and observers must keep the
     * instance they got.
     */
    val fetchOrderList: LiveData<Resource<List<OrderModel>>>
        get() = Transformations.switchMap(orderFetchParam) { params ->
            if (params == null) {
                AbsentLiveData.create()
            } else {
                repository.fetchOrderList2(params)
            }
        }

    fun setOrderFetchParam(p: OrderFetchParam) {
        // Only fetchOrderList sees this value; observeFetchOrderList needs setParam instead.
        orderFetchParam.postValue(p)
    }

    fun observeFetchOrderList(): LiveData<Resource<List<OrderModel>>> =
        observeParam<OrderFetchParam, List<OrderModel>> {
            val ret = it
            ret?.let { param ->
                repository.fetchOrderList2(param)
            } ?: AbsentLiveData.create()
        }


}
