/*
 * Fetches the list of video ads shown before playback. The fetch method builds a RequestParam from
 * the caller's PreAdVodParam through the inherited buildParam. It returns getResult() of an
 * anonymous RemoteResource whose createSource passes that request to getMainApi().
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;

import com.veldato.maiduidui.http.model.PreAdVodModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.params.PreAdVodParam;
import com.veldato.maiduidui.http.params.RequestParam;

public class PreAdVodApiRepository extends BaseRepository2 {

    /**
     * The whole list arrives as one PreAdVodModel, and the parameter is not exposed through
     * getRequestParam2.
     */
    public LiveData<Resource<PreAdVodModel>> fetchPreAdVodList(final PreAdVodParam param){
        final RequestParam requestParam=buildParam("api/advertVod/list",param);
        return new RemoteResource<PreAdVodModel>(){
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<PreAdVodModel>>> createSource(){
                return getMainApi().getAdvertVodList(requestParam);
            }
        }.getResult();
    }
}
