/*
 * Sends a feedback submission to the server and returns the reply as LiveData. It builds the
 * request once, then hands it to an anonymous RemoteResource whose createSource makes the call
 * through the main API.
 */
package app.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.veldato.maiduidui.http.model.FeedbackModel;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.http.params.FeedbackParam;
import com.veldato.maiduidui.http.params.RequestParam;

import app.network.RemoteResource;
import app.network.ApiResult;
import app.network.Resource;

/*关于反馈*/
public class FeedbackRepository extends BaseRepository2 {

    public LiveData<Resource<FeedbackModel>> insertFeedback(FeedbackParam param) {
        // The request is built before the anonymous class and captured as a final local, so
        // createSource sends this same object.
        final RequestParam requestParam = buildParam("api/feedback/insert.action", param);
        return new RemoteResource<FeedbackModel>() {
            @NonNull
            @Override
            public LiveData<ApiResult<ResponseModel<FeedbackModel>>> createSource() {
                return getMainApi().insertFeedback(requestParam);
            }
        }.getResult();
    }
}
