package com.veldato.maiduidui.http.lab

import androidx.lifecycle.LiveData
import app.network.Resource
import app.network4.ApiRequester
import com.veldato.maiduidui.http.params.GetVodInfoParam
import com.veldato.maiduidui.http.params.OrderFetchParam
import com.veldato.maiduidui.libs.repository.model.VideoContentModel
import com.veldato.maiduidui.model.OrderModel

/**
 * Each call hands dataParam to the inherited request() with an ApiService call; callers observe the
 * Resource result on the returned LiveData.
 */
class TestRepository : ApiRequester() {

    fun fetchOrderList2(dataParam: OrderFetchParam): LiveData<Resource<List<OrderModel>>> =
        request(dataParam) { getRetrofitService().listOrders(it) }

    fun getVodInfo(dataParam: GetVodInfoParam): LiveData<Resource<VideoContentModel>> =
        request(dataParam) { getRetrofitService().getVodInfo(it) }
}
