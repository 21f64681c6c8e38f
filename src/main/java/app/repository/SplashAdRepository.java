/*
 * Fetches splash-ad parameters from one endpoint and exposes them as LiveData.
 * getSplashAdParameter builds the request with buildParam, and an anonymous RemoteResource calls
 * getMainApi() with it in createSource; getResult() is what the caller observes.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;

import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.params.GetSplashParameterParam;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.model.AbTestConfigModel;

/**
 * 开屏广告相关
 */
public class SplashAdRepository extends BaseRepository2 {

    /**
     * 获取开屏广告参数
     */
    public LiveData<Resource<AbTestConfigModel.SplashAdParameterModel>> getSplashAdParameter(final GetSplashParameterParam param) {
        // The result type is the nested SplashAdParameterModel of AbTestConfigModel; no
        // getRequestParam2 override is supplied.
        final RequestParam request = buildParam("adApi/advert/thirdpart/getCoopenAdParam4403", param);
        return new RemoteResource<AbTestConfigModel.SplashAdParameterModel>() {
            @Override
            public @NonNull
            LiveData<ApiResult<ResponseModel<AbTestConfigModel.SplashAdParameterModel>>> createSource() {
                return getMainApi().getSplashAdParameter(request);
            }
        }.getResult();
    }

}
