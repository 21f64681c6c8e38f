/*
 * Fetches home-page splash adverts from a single path in two ways: as LiveData through
 * RemoteResource, or as a raw call whose outcome goes to a caller-supplied Callback.
 */
package app.remote;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.repository.BaseRepository2;
import app.network.Resource;
import retrofit2.Callback;

import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.model.SplashModel;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;

import java.util.List;

public class SplashRepository extends BaseRepository2 {

    /**
     * 获取首页广告
     */
    public LiveData<Resource<List<SplashModel>>> getHomepageSplash(NoneParam param) {
        // Both methods use this same path string, so editing it in only one of them would make the
        // two entry points fetch different endpoints.
        RequestParam requestParam = buildParam("api/advert/getHomepage.action", param);
        return new RemoteResource<List<SplashModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<SplashModel>>>> createSource() {
                return getMainApi().getHomepage(requestParam);
            }
        }.getResult();
    }

    /**
     * 获取首页广告，结果交给回调
     */
    public void loadHomepageSplash(NoneParam param, Callback callback) {
        // Same path as getHomepageSplash, but enqueued directly. Results go only to callback, with
        // no Resource wrapping, and the raw Callback type is unchecked here.
        RequestParam requestParam = buildParam("api/advert/getHomepage.action", param);
        // The Call is enqueued and not returned, so the caller cannot cancel it.
        getMainApi().getHomepageCall(requestParam).enqueue(callback);
    }
}
