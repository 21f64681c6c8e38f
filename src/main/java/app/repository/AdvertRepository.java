/*
 * Fetches the homepage splash adverts from one endpoint in two ways. getHomepageSplash returns
 * LiveData of a Resource holding the SplashModel list, produced by an anonymous RemoteResource
 * over getMainApi(). fetchHomepage instead enqueues a Retrofit Call and hands the outcome to the
 * caller's Callback.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import retrofit2.Callback;
import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;

import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.model.SplashModel;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam;

import java.util.List;

public class AdvertRepository extends BaseRepository2 {
    //闪屏页
    public LiveData<Resource<List<SplashModel>>> getHomepageSplash(NoneParam param) {
        RequestParam request = buildParam("api/advert/getHomepage.action", param);
        return new RemoteResource<List<SplashModel>>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<List<SplashModel>>>> createSource() {
                return getMainApi().getHomepage(request);
            }
        }.getResult();
    }

    //闪屏页，结果通过回调返回
    public void fetchHomepage(NoneParam param, Callback c) {
        // The path repeats the one in getHomepageSplash, so changing the endpoint means editing
        // both strings.
        RequestParam request = buildParam("api/advert/getHomepage.action", param);
        // A Retrofit Call can be enqueued only once, so each invocation builds a fresh Call;
        // enqueue returns at once and c is notified asynchronously with the response or failure.
        getMainApi().getHomepageCall(request).enqueue(c);
    }
}
