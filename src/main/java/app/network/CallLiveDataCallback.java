/*
 * Converts a Retrofit response or failure into an ApiResult and posts it to its CallLiveData; for
 * a response it first records the server Date through the adapter.
 */
package app.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallLiveDataCallback implements Callback {
    public final CallLiveData liveData;

    public CallLiveDataCallback(CallLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Runs for HTTP error responses too, so the Date header is recorded whenever any response
        // arrives.
        liveData.adapter.recordServerDate(response);

        CallLiveData.postSuccess(liveData, new ApiResult<>(response));
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        CallLiveData.postError(liveData, new ApiResult<>(t));
    }

}
