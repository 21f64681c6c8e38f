package app.remote

import androidx.lifecycle.LiveData
import app.api.ApiResponse
import app.api.BaseLiveRequest
import app.network.Resource
import app.http.Call2
import retrofit2.Callback
import app.http.Response2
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

/**
 * Each method wraps its parameters once, up front, and returns LiveData whose request() sends the
 * already-built param.
 */
class AdRepository : BaseRepository2() {

    fun getCmccAdUserToken(uid: String): LiveData<Resource<CmccSsoTokenModel>> {
        val param = wrapParam("adApi/mobileBrand/getSsoToken", GetCmccSsoTokenParam(uid))
        return object : BaseLiveRequest<CmccSsoTokenModel>() {
            override fun request(): LiveData<ApiResponse<ResponseModel<CmccSsoTokenModel>>> {
                return retrofitService.getCmccUserToken(param)
            }
        }.asLiveData()
    }

    fun getFirstPartAdList(dataParam: GetFirstPartAdListParam?): LiveData<Resource<List<AdvertModel>>> {
        // The Td account is attached before wrapping so it is part of the sent payload. A null
        // dataParam is wrapped as null.
        dataParam?.setTdAccountDto(TdParam.getTdParam())
        // The timestamp is taken when this method runs, not when request() executes.
        val param = paramWrapper(
            "adApi/advert/firstpart/advertList",
            dataParam,
            System.currentTimeMillis(),
            1
        )
        return object : BaseLiveRequest<List<AdvertModel>>() {
            override fun request(): LiveData<ApiResponse<ResponseModel<List<AdvertModel>>>> {
                return retrofitService.getFirstPartAdList(param)
            }

            // Hands BaseLiveRequest the unwrapped param, which may be null.
            override fun getParam(): BaseParam? {
                return dataParam
            }
        }.asLiveData()
    }

    fun getMddThirdPartAdParam(thirdPartAdParam: ThirdPartAdParam): LiveData<Resource<MddAdParameterModel>> {
        // The caller's param object is mutated here, so the Td account stays set after this call.
        thirdPartAdParam.setTdAccountDto(TdParam.getTdParam())
        val param = paramWrapper(
            "adApi/advert/thirdpart/advertList",
            thirdPartAdParam,
            System.currentTimeMillis(),
            1
        )
        return object : BaseLiveRequest<MddAdParameterModel>() {
            override fun request(): LiveData<ApiResponse<ResponseModel<MddAdParameterModel>>> {
                return retrofitService.getMddThirdPartAdParam(param)
            }
        }.asLiveData()
    }

    fun getVideoThirdPartAdParam(videoThirdPartAdParam: VideoThirdPartAdParam): LiveData<Resource<MddAdParameterModel>> {
        // Same Td attachment as the other ad lists, but sent to the video list path.
        videoThirdPartAdParam.setTdAccountDto(TdParam.getTdParam())
        val videoParam = paramWrapper(
            "adApi/advert/thirdpart/vodAdvertList",
            videoThirdPartAdParam,
            System.currentTimeMillis(),
            1
        )
        return object : BaseLiveRequest<MddAdParameterModel>() {
            override fun request(): LiveData<ApiResponse<ResponseModel<MddAdParameterModel>>> {
                return retrofitService.getVideoThirdPartAdParam(videoParam)
            }
        }.asLiveData()
    }

    fun sendLink(link: String) {
        // Fire-and-forget: the response and any failure are both dropped.
        retrofitService.requestLink(link).enqueue(NoOpCallback())
    }

    fun upLoadSensorAbTestTrigger(sensorsData: Map<String, Any>): LiveData<Resource<NoneModel>> {
        // The map is wrapped as given; no Td account is added.
        val param = paramWrapper("adApi/sensorsdata/ABTestTrigger", sensorsData, System.currentTimeMillis(), 1)
        return object : BaseLiveRequest<NoneModel>() {
            override fun request(): LiveData<ApiResponse<ResponseModel<NoneModel>>> {
                return retrofitService.upLoadSensorAbTestTrigger(param)
            }
        }.asLiveData()
    }

    // The result of the request is ignored.
    class NoOpCallback : Callback<Void?> {
        /**
         * Failures are swallowed, with no retry and no logging.
         */
        override fun onFailure(call: Call2<Void?>, t: Throwable) {
        }

        override fun onResponse(call: Call2<Void?>, response: Response2<Void?>) {
        }
    }
}
