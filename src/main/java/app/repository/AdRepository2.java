/*
 * Sends ad-related requests and returns most of them as LiveData of Resource. Each such method
 * first turns its input into one RequestParam with the inherited buildParam or buildRequestParam.
 * It then creates an anonymous RemoteResource whose createSource calls the matching getMainApi()
 * method with that prebuilt param, and returns getResult(). The three ad-list methods store a Td
 * account on a non-null param before it is built, so the caller's object is changed in place.
 * trackLink alone skips this pattern: it enqueues a raw request and drops the reply.
 */
package app.repository;

import androidx.lifecycle.LiveData;

import com.veldato.maiduidui.http.model.AdvertModel;
import com.veldato.maiduidui.http.model.CmccSsoTokenModel;
import com.veldato.maiduidui.http.model.MddAdParameterModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.params.BaseParam;
import com.veldato.maiduidui.http.params.GetCmccSsoTokenParam;
import com.veldato.maiduidui.http.params.GetFirstPartAdListParam;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.http.params.TdParam;
import com.veldato.maiduidui.http.params.ThirdPartAdParam;
import com.veldato.maiduidui.http.params.VideoThirdPartAdParam;
import com.veldato.maiduidui.libs.repository.model.NoneModel;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;

/**
 * Repository for ad lists, the CMCC SSO token, link tracking and sensors data. buildRequestParam
 * receives the time taken when each method is called, so every createSource call sends that same
 * time.
 */
public final class AdRepository2 extends BaseRepository2 {
    public AdRepository2() {
    }

    @NotNull
    public final LiveData<Resource<CmccSsoTokenModel>> getCmccSsoToken(@NotNull String uid) {
        // The uid is wrapped in a new GetCmccSsoTokenParam, and this request uses buildParam
        // rather than buildRequestParam.
        final RequestParam param = buildParam("adApi/mobileBrand/getSsoToken", new GetCmccSsoTokenParam(uid));
        // The generic types show the split: createSource yields LiveData of
        // ApiResult<ResponseModel<T>>, while getResult() yields LiveData of Resource<T>. Across
        // these methods, mainly the API call inside createSource differs.
        LiveData<Resource<CmccSsoTokenModel>> result = (new RemoteResource<CmccSsoTokenModel>() {
            @Override
            @NotNull
            public LiveData<ApiResult<ResponseModel<CmccSsoTokenModel>>> createSource() {
                LiveData<ApiResult<ResponseModel<CmccSsoTokenModel>>> source = AdRepository2.this.getMainApi().getCmccUserToken(param);
                return source;
            }
        }).getResult();
        return result;
    }

    @NotNull
    public final LiveData<Resource<List<AdvertModel>>> getFirstPartAdList2(@Nullable GetFirstPartAdListParam param) {
        // A null param is allowed. The Td account is then skipped, and null goes on to
        // buildRequestParam and to getRequestParam2.
        if (param != null) {
            // Writes the value from TdParam.getTdParam() into the caller's object before
            // buildRequestParam receives it, so the same object later returned by getRequestParam2
            // holds it too.
            param.setTdAccountDto(TdParam.getTdParam());
        }

        final RequestParam requestParam = buildRequestParam("adApi/advert/firstpart/advertList", param, System.currentTimeMillis(), 1);
        LiveData<Resource<List<AdvertModel>>> result = (new RemoteResource<List<AdvertModel>>() {
            @Override
            @NotNull
            public LiveData<ApiResult<ResponseModel<List<AdvertModel>>>> createSource() {
                LiveData<ApiResult<ResponseModel<List<AdvertModel>>>> source = AdRepository2.this.getMainApi().getFirstPartAdList(requestParam);
                return source;
            }

            // Of this class's methods, only this one overrides getRequestParam2, handing
            // RemoteResource the original param object rather than the built RequestParam.
            @Override
            @Nullable
            public BaseParam getRequestParam2() {
                return param;
            }
        }).getResult();
        return result;
    }

    @NotNull
    public final LiveData<Resource<MddAdParameterModel>> getThirdPartAd(@NotNull ThirdPartAdParam thirdPartAdParam) {
        // Unlike getFirstPartAdList2 there is no null check, so a null thirdPartAdParam throws
        // NullPointerException here, before any request is built.
        thirdPartAdParam.setTdAccountDto(TdParam.getTdParam());
        final RequestParam requestParam = buildRequestParam("adApi/advert/thirdpart/advertList", thirdPartAdParam, System.currentTimeMillis(), 1);
        LiveData<Resource<MddAdParameterModel>> result = (new RemoteResource<MddAdParameterModel>() {
            @Override
            @NotNull
            public LiveData<ApiResult<ResponseModel<MddAdParameterModel>>> createSource() {
                LiveData<ApiResult<ResponseModel<MddAdParameterModel>>> source = AdRepository2.this.getMainApi().getMddThirdPartAdParam(requestParam);
                return source;
            }
        }).getResult();
        return result;
    }

    @NotNull
    public final LiveData<Resource<MddAdParameterModel>> getVideoThirdPartAd(@NotNull VideoThirdPartAdParam videoThirdPartAdParam) {
        // Mirrors getThirdPartAd, including the in-place Td account change and the non-null
        // precondition, but posts to the vodAdvertList path through getVideoThirdPartAdParam; both
        // return MddAdParameterModel.
        videoThirdPartAdParam.setTdAccountDto(TdParam.getTdParam());
        final RequestParam requestParam = buildRequestParam("adApi/advert/thirdpart/vodAdvertList", videoThirdPartAdParam, System.currentTimeMillis(), 1);
        LiveData<Resource<MddAdParameterModel>> result = (new RemoteResource<MddAdParameterModel>() {
            @Override
            @NotNull
            public LiveData<ApiResult<ResponseModel<MddAdParameterModel>>> createSource() {
                LiveData<ApiResult<ResponseModel<MddAdParameterModel>>> source = AdRepository2.this.getMainApi().getVideoThirdPartAdParam(requestParam);
                return source;
            }
        }).getResult();
        return result;
    }

    public final void trackLink(@NotNull String link) {
        // Nothing is returned and VoidCallback ignores both outcomes, so callers cannot tell
        // whether the link was reached; the link string goes straight to requestLink without
        // buildParam or a time.
        getMainApi().requestLink(link).enqueue(new VoidCallback());
    }

    @NotNull
    public final LiveData<Resource<NoneModel>> sendSensorsData(@NotNull Map<String, ? extends Object> sensorsData) {
        // The map itself is passed as the param, with no Td account added and no getRequestParam2
        // override, unlike the ad-list requests.
        final RequestParam requestParam = buildRequestParam("adApi/sensorsdata/ABTestTrigger", sensorsData, System.currentTimeMillis(), 1);
        LiveData<Resource<NoneModel>> result = (new RemoteResource<NoneModel>() {
            @Override
            @NotNull
            public LiveData<ApiResult<ResponseModel<NoneModel>>> createSource() {
                LiveData<ApiResult<ResponseModel<NoneModel>>> source = AdRepository2.this.getMainApi().upLoadSensorAbTestTrigger(requestParam);
                return source;
            }
        }).getResult();
        return result;
    }
}
