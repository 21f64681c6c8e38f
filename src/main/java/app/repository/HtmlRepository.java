/*
 * Fetches one HTML article. getOtherHtml wraps the param with buildParam for
 * api/article/getOther.action. The anonymous RemoteResource's createSource then sends that
 * captured request through the main API, and getResult hands the caller the LiveData of Resource
 * built from that call.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.network.ApiResult;
import app.network.RemoteResource;
import app.network.Resource;

import com.veldato.maiduidui.http.model.HtmlModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.params.HtmlParam;
import com.veldato.maiduidui.http.params.RequestParam;

public class HtmlRepository extends BaseRepository2 {
    public LiveData<Resource<HtmlModel>> getOtherHtml(HtmlParam param) {
        RequestParam request = buildParam("api/article/getOther.action", param);
        return new RemoteResource<HtmlModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<HtmlModel>>> createSource() {
                return getMainApi().getOtherArticle(request);
            }
        }.getResult();
    }
}
