/*
 * Reports that the member is not interested in some content, using the inherited buildParam and an
 * anonymous RemoteResource that calls getMainApi(). The server's answer is delivered as a Boolean
 * inside the Resource.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;

import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.params.RequestParam;
import com.veldato.maiduidui.http.params.UninterestedParam;

public class UninterestedApiRepository extends BaseRepository2 {

    /**
     * The request is built once here; each createSource call reuses it, and the UninterestedParam
     * is not passed to getRequestParam2.
     */
    public LiveData<Resource<Boolean>> submitUninterested(final UninterestedParam param){
        final RequestParam requestParam=buildParam("api/member/uninterested.action",param);
        return new RemoteResource<Boolean>() {
            @Override
            public @NonNull LiveData<ApiResult<ResponseModel<Boolean>>> createSource() {
                return getMainApi().uninterested(requestParam);
            }
        }.getResult();
    }
}
