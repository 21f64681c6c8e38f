/*
 * Holds one MutableLiveData per request parameter for the activity product detail screen. Each
 * result property feeds the latest parameter through switchMap to a PointsRepository call. Setting
 * a parameter starts a new request, and its Resource stream replaces the previous one for active
 * observers. Results arrive only while the returned LiveData is observed.
 */
package com.veldato.maiduidui.pages.activity_product_detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.veldato.maiduidui.http.AbsentLiveData
import com.veldato.maiduidui.http.model.PointsExchangeResultModel
import com.veldato.maiduidui.http.model.ReceivingInfo
import com.veldato.maiduidui.http.params.GetCommodityDetailParam
import com.veldato.maiduidui.http.params.PointsExchangeParam
import com.veldato.maiduidui.libs.repository.model.ProductModel
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam
import app.network.Resource
import app.repository.PointsRepository

/**
 *@Description : 活动商品详情数据管理类
 */
class ActivityProductDetailViewModel : ViewModel() {
    private val repository = PointsRepository()

    private val mGetCommodityDetailParam = MutableLiveData<GetCommodityDetailParam>()

    private val mGetMemberReceivingInfoParam = MutableLiveData<NoneParam>()

    private val mPointsExchangeParam = MutableLiveData<PointsExchangeParam>()


    /**
     * The custom getter builds a new switchMap on every read, so a caller should observe the
     * instance from one read. Otherwise each read, once observed, starts its own request.
     */
    val commodityDetailResult: LiveData<Resource<ProductModel>>
        get() = Transformations.switchMap(mGetCommodityDetailParam) {
            if (it == null) {
                AbsentLiveData.create()
            } else {
                repository.getCommodityDetail(it)
            }
        }

    val memberReceivingInfoResult: LiveData<Resource<ReceivingInfo>>
        get() = Transformations.switchMap(mGetMemberReceivingInfoParam) {
            if (it == null) {
                AbsentLiveData.create()
            } else {
                repository.getReceivingInfo(it)
            }
        }

    val pointsExchangeResult: LiveData<Resource<PointsExchangeResultModel>>
        get() = Transformations.switchMap(mPointsExchangeParam) {
            if (it == null) {
                AbsentLiveData.create()
            } else {
                repository.exchangePoints(it)
            }
        }


    fun setCommodityDetailParam(param: GetCommodityDetailParam) {
        // This must run on the main thread. The value is kept, so an observer attached later still
        // gets a request for it.
        mGetCommodityDetailParam.value = param
    }

    fun setMemberReceivingInfoParam(param: NoneParam) {
        mGetMemberReceivingInfoParam.value = param
    }

    fun setPointsExchangeParam(param: PointsExchangeParam) {
        mPointsExchangeParam.value = param
    }
}
