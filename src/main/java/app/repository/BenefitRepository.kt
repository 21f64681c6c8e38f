/*
 * Wraps six benefit and rights endpoints so that each public method returns a LiveData of
 * api.Resource, which is imported here under the alias ApiResult. Every public method first builds
 * a RequestParam from an endpoint path and the caller's data param. It then passes both to a
 * nested RemoteRequest subclass and returns that object's result. Each nested class returns the
 * data param from buildParam and, from createSource, calls the matching buildService() method with
 * the RequestParam. The three receive-award methods build their RequestParam with
 * buildRequestParam and a timestamp, and the other three use createRequestParam.
 */
package app.repository

import androidx.lifecycle.LiveData

import com.veldato.maiduidui.libs.repository.model.LotteryAwardRecordModel
import com.veldato.maiduidui.libs.repository.model.NoneModel
import com.veldato.maiduidui.libs.repository.model.ResponseModel
import com.veldato.maiduidui.libs.repository.model.RightsModuleItemModel
import com.veldato.maiduidui.libs.repository.model.SaveReceivingAddressParam
import com.veldato.maiduidui.libs.repository.remote.param.GetVipRightsListParam
import com.veldato.maiduidui.libs.repository.remote.param.ReceiveLotteryAwardParam
import com.veldato.maiduidui.libs.repository.remote.param.ReceivePromotionAwardParam
import com.veldato.maiduidui.libs.repository.remote.param.ReceiveRightsParam
import com.veldato.maiduidui.libs.repository.remote.param.ReceiveSignInAwardParam
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam
import com.veldato.maiduidui.libs.repository.remote.param.RequestParam
import com.veldato.maiduidui.libs.repository.remote.repository.BaseRepository

import api.Resource as ApiResult
import api.BaseRepository2 as RemoteRequest
import app.network2.ApiResult as ApiResponse

/**
 * Holds no state of its own: each call creates a new request object, and the param builders come
 * from BaseRepository.
 */
class BenefitRepository : BaseRepository() {

    fun getVipRightsList(dataParam: GetVipRightsListParam): LiveData<ApiResult<List<RightsModuleItemModel>>> {
        // Uses the two-argument createRequestParam, with no timestamp, unlike the award endpoints
        // below.
        val requestParam = createRequestParam("api/module/moduleRights/listMoreRights", dataParam)
        return VipRightsListFetch(requestParam, dataParam).result
    }

    /**
     * 领取活动抽奖奖项
     */
    fun receiveLotteryAward(dataParam: ReceiveLotteryAwardParam): LiveData<ApiResult<LotteryAwardRecordModel>> {
        // Reads System.currentTimeMillis() on every call, so each request hands buildRequestParam
        // a new time in milliseconds together with the constant 1. receivePromotionAward and
        // receiveSignInAward build theirs the same way.
        val requestParam = buildRequestParam(
                "api/module/moduleBenefit/receiveLotteryAward",
                dataParam,
                System.currentTimeMillis(),
                1
        )
        // Unlike the other receive methods, this result is typed as LotteryAwardRecordModel rather
        // than NoneModel.
        return LotteryAwardReceive(requestParam, dataParam).result
    }

    /**
     * 领取活动优惠奖项
     */
    fun receivePromotionAward(dataParam: ReceivePromotionAwardParam): LiveData<ApiResult<NoneModel>> {
        val requestParam = buildRequestParam(
                "api/module/moduleBenefit/receivePromotionAward",
                dataParam,
                System.currentTimeMillis(),
                1
        )
        return PromotionAwardReceive(requestParam, dataParam).result
    }

    /**
     * 领取权益
     */
    fun receiveRights(dataParam: ReceiveRightsParam): LiveData<ApiResult<NoneModel>> {
        val requestParam = createRequestParam("api/module/moduleRights/receiveRights", dataParam)
        return RightsReceive(requestParam, dataParam).result
    }

    /**
     * 领取签到奖项
     */
    fun receiveSignInAward(dataParam: ReceiveSignInAwardParam): LiveData<ApiResult<NoneModel>> {
        val requestParam = buildRequestParam(
                "api/module/moduleBenefit/receiveSignInAward",
                dataParam,
                System.currentTimeMillis(),
                1
        )
        return SignInAwardReceive(requestParam, dataParam).result
    }

    /**
     * 保存收货地址
     */
    fun saveReceivingAddress(dataParam: SaveReceivingAddressParam): LiveData<ApiResult<NoneModel>> {
        val requestParam = createRequestParam("api/module/moduleBenefit/saveReceivingAddress", dataParam)
        return ReceivingAddressSave(requestParam, dataParam).result
    }

    /**
     * Keeps both the RequestParam and the raw data param: the first goes to the service, and the
     * second is what buildParam returns.
     */
    class VipRightsListFetch(
            private val requestParam: RequestParam<GetVipRightsListParam>,
            private val dataParam: GetVipRightsListParam
    ) : RemoteRequest<List<RightsModuleItemModel>>() {

        /**
         * Declares the narrower GetVipRightsListParam as its return type, where the sibling
         * classes declare RemoteParam.
         */
        override fun buildParam(): GetVipRightsListParam {
            return dataParam
        }

        /**
         * The list inside ResponseModel is declared non-nullable here, while every other
         * createSource in this file wraps a nullable type.
         */
        override fun createSource(): LiveData<ApiResponse<ResponseModel<List<RightsModuleItemModel>>>> {
            return buildService().listMoreRights(requestParam)
        }

    }

    class LotteryAwardReceive(
            private val requestParam: RequestParam<ReceiveLotteryAwardParam>,
            private val dataParam: ReceiveLotteryAwardParam
    ) : RemoteRequest<LotteryAwardRecordModel>() {

        override fun buildParam(): RemoteParam {
            return dataParam
        }

        /**
         * Passes the full RequestParam to the service, not the bare data param.
         */
        override fun createSource(): LiveData<ApiResponse<ResponseModel<LotteryAwardRecordModel?>>> {
            return buildService().receiveLotteryAward(
                    requestParam
            )
        }

    }

    /**
     * Same shape as LotteryAwardReceive, but the service answers with a nullable NoneModel, so the
     * result is typed NoneModel.
     */
    class PromotionAwardReceive(
            private val requestParam: RequestParam<ReceivePromotionAwardParam>,
            private val dataParam: ReceivePromotionAwardParam
    ) : RemoteRequest<NoneModel>() {

        override fun buildParam(): RemoteParam {
            return dataParam
        }

        override fun createSource(): LiveData<ApiResponse<ResponseModel<NoneModel?>>> {
            return buildService().receivePromotionAward(
                    requestParam
            )
        }

    }

    /**
     * Backs receiveRights; its RequestParam comes from createRequestParam, so it is built without
     * a timestamp.
     */
    class RightsReceive(
            private val requestParam: RequestParam<ReceiveRightsParam>,
            private val dataParam: ReceiveRightsParam
    ) : RemoteRequest<NoneModel>() {

        override fun buildParam(): RemoteParam {
            return dataParam
        }

        override fun createSource(): LiveData<ApiResponse<ResponseModel<NoneModel?>>> {
            return buildService().receiveRights(requestParam)
        }

    }

    /**
     * Backs receiveSignInAward, whose RequestParam is built with a timestamp like the lottery and
     * promotion awards.
     */
    class SignInAwardReceive(
            private val requestParam: RequestParam<ReceiveSignInAwardParam>,
            private val dataParam: ReceiveSignInAwardParam
    ) : RemoteRequest<NoneModel>() {

        override fun buildParam(): RemoteParam {
            return dataParam
        }

        override fun createSource(): LiveData<ApiResponse<ResponseModel<NoneModel?>>> {
            return buildService().receiveSignInAward(
                    requestParam
            )
        }
    }

    /**
     * Backs saveReceivingAddress and, like RightsReceive, pairs a createRequestParam result with
     * its data param.
     */
    class ReceivingAddressSave(
            private val requestParam: RequestParam<SaveReceivingAddressParam>,
            private val dataParam: SaveReceivingAddressParam
    ): RemoteRequest<NoneModel>() {

        override fun buildParam(): RemoteParam {
            return dataParam
        }

        override fun createSource(): LiveData<ApiResponse<ResponseModel<NoneModel?>>> {
            return buildService().saveReceivingAddress(requestParam)
        }
    }

}
