/*
 * Builds ad-related server requests and exposes each reply as LiveData of Resource for callers to
 * observe. Each method first builds a request body with buildParam or buildRequestParam, inherited
 * from BaseRepository2, and then returns the result of an anonymous RemoteResource. That
 * RemoteResource's createSource sends the prebuilt body to a mainApi endpoint. The body is built
 * once, when the method runs, before the RemoteResource exists. The ad-list methods attach the
 * TdParam account data to the caller's own param object before building the body. sendLink sends a
 * request without exposing any outcome.
 */
package app.remote

import androidx.lifecycle.LiveData
import app.network.ApiResult
import app.network.RemoteResource
import app.repository.BaseRepository2
import app.network.Resource
import retrofit2.Call as Call2
import retrofit2.Callback
import retrofit2.Response as Response2
import com.veldato.maiduidui.http.model.AdvertModel
import com.veldato.maiduidui.http.model.CmccSsoTokenModel
import com.veldato.maiduidui.http.model.MddAdParameterModel
import com.veldato.maiduidui.http.model.ResponseModel
import com.veldato.maiduidui.http.params.BaseParam
import com.veldato.maiduidui.http.params.GetCmccSsoTokenParam
import com.veldato.maiduidui.http.params.GetFirstPartAdListParam
import com.veldato.maiduidui.http.params.TdParam
import com.veldato.maiduidui.http.params.ThirdPartAdParam
import com.veldato.maiduidui.http.params.VideoThirdPartAdParam
import com.veldato.maiduidui.libs.repository.model.NoneModel

class AdRepository : BaseRepository2() {

    fun getCmccAdUserToken(uid: String): LiveData<Resource<CmccSsoTokenModel>> {
        val param = buildParam("adApi/mobileBrand/getSsoToken", GetCmccSsoTokenParam(uid))
        return object : RemoteResource<CmccSsoTokenModel>() {
            override fun createSource(): LiveData<ApiResult<ResponseModel<CmccSsoTokenModel>>> {
                return mainApi.getCmccUserToken(param)
            }
        }.result
    }

    fun getFirstPartAdList(dataParam: GetFirstPartAdListParam?): LiveData<Resource<List<AdvertModel>>> {
        // A null dataParam skips the TdParam step, and null is still passed on to
        // buildRequestParam and getRequestParam2. A non-null param is changed in place, so the
        // caller's object keeps the account data afterwards.
        dataParam?.setTdAccountDto(TdParam.getTdParam())
        // The timestamp is read here, when the method is called, not when createSource later runs.
        val param = buildRequestParam(
            "adApi/advert/firstpart/advertList",
            dataParam,
            System.currentTimeMillis(),
            1
        )
        return object : RemoteResource<List<AdvertModel>>() {
            override fun createSource(): LiveData<ApiResult<ResponseModel<List<AdvertModel>>>> {
                return mainApi.getFirstPartAdList(param)
            }

            // Hands RemoteResource the unwrapped param, which may be null.
            override fun getRequestParam2(): BaseParam? {
                return dataParam
            }
        }.result
    }

    fun getMddThirdPartAdParam(thirdPartAdParam: ThirdPartAdParam): LiveData<Resource<MddAdParameterModel>> {
        // As with the first-party list, the caller's param object is changed in place before the
        // body is built.
        thirdPartAdParam.setTdAccountDto(TdParam.getTdParam())
        val param = buildRequestParam(
            "adApi/advert/thirdpart/advertList",
            thirdPartAdParam,
            System.currentTimeMillis(),
            1
        )
        return object : RemoteResource<MddAdParameterModel>() {
            override fun createSource(): LiveData<ApiResult<ResponseModel<MddAdParameterModel>>> {
                return mainApi.getMddThirdPartAdParam(param)
            }
        }.result
    }

    fun getVideoThirdPartAdParam(videoThirdPartAdParam: VideoThirdPartAdParam): LiveData<Resource<MddAdParameterModel>> {
        // Same flow as getMddThirdPartAdParam, but with the video ad endpoint.
        videoThirdPartAdParam.setTdAccountDto(TdParam.getTdParam())
        val videoParam = buildRequestParam(
            "adApi/advert/thirdpart/vodAdvertList",
            videoThirdPartAdParam,
            System.currentTimeMillis(),
            1
        )
        return object : RemoteResource<MddAdParameterModel>() {
            override fun createSource(): LiveData<ApiResult<ResponseModel<MddAdParameterModel>>> {
                return mainApi.getVideoThirdPartAdParam(videoParam)
            }
        }.result
    }

    fun sendLink(link: String) {
        // The request is queued asynchronously and the method returns at once. Callers get no
        // result, and any reply or error goes to NoOpCallback.
        mainApi.requestLink(link).enqueue(NoOpCallback())
    }

    fun upLoadSensorAbTestTrigger(sensorsData: Map<String, Any>): LiveData<Resource<NoneModel>> {
        // The map goes into the body as given; no TdParam account data is attached, unlike the
        // ad-list requests.
        val param = buildRequestParam("adApi/sensorsdata/ABTestTrigger", sensorsData, System.currentTimeMillis(), 1)
        return object : RemoteResource<NoneModel>() {
            override fun createSource(): LiveData<ApiResult<ResponseModel<NoneModel>>> {
                return mainApi.upLoadSensorAbTestTrigger(param)
            }
        }.result
    }

    // The result of the request is ignored.
    class NoOpCallback : Callback<Void?> {
        /**
         * Failures, including network exceptions, are dropped without logging or retry.
         */
        override fun onFailure(call: Call2<Void?>, t: Throwable) {
        }

        override fun onResponse(call: Call2<Void?>, response: Response2<Void?>) {
        }
    }
}
