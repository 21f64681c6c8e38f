/*
 * An abstract base that turns the one call made by createSource into a MediatorLiveData of
 * Resource that starts in the loading state. The first ApiResult from the source is mapped by
 * handleResponse to a success, error, token-expired or data-error state. When the request
 * parameter asks for HK text transformation and the transformer can transform, the body is first
 * converted on IoExecutor and reposted through a second MutableLiveData. Observers attach through
 * getResult.
 */
package app.network;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.event.ResultEvent;
import playback.NetworkUtils;
import app.util5.IoExecutor;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.model.ResponseModel;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;

import opencc.ChineseTransformer;

public abstract class RemoteResource<T> {
    public final MediatorLiveData<Resource<T>> liveData;

    @MainThread
    public RemoteResource() {
        liveData = new MediatorLiveData<>();
        // getRequestParam2 and createSource are called from this constructor, so subclass
        // overrides run before the subclass's own fields are initialized.
        liveData.setValue(Resource.loading(null, getRequestParam2()));
        bindSources();
    }


    /**
     * The default null means no request parameter and no text transformation.
     */
    public RemoteParam getRequestParam2() {
        return null;
    }


    @MainThread
    @NonNull
    public abstract LiveData<ApiResult<ResponseModel<T>>> createSource();

    /**
     * Expects a non-null response. In order: an HTTP 2xx whose non-null body reports success gives
     * successDetail; a null body gives an error chosen by connectivity; message types 1 to 99 give
     * tokenExpired; anything else gives errorDataParam.
     */
    public final void handleResponse(@Nullable ApiResult<ResponseModel<T>> response) {
        ResponseModel<T> body = response.body;
        if (response.isSuccessful() && body != null && body.isSuccessful()) {//200
            Resource<T> resource = Resource.successDetail(
                    response,
                    body.getMsg(),
                    body.getMsgType(),
                    body.getData(),
                    getRequestParam2()
            );

            setState(resource);
        } else {
            if (body == null) {
                // With a connection, a null body is shown as a service error; only without one is
                // the network-error message used.
                if (NetworkUtils.isNetworkConnected(MddApplication.getApp())) {
                    setState(Resource.errorParam(
                            response,
                            MddApplication.getApp().getString(R.string.mdd_service_error_tips),
                            getRequestParam2()
                    ));
                } else {
                    setState(Resource.errorCode(
                            response,
                            500,//网络中断了，设为500，给用户提示网络中断。
                            MddApplication.getApp().getString(R.string.mdd_network_error_toast),
                            getRequestParam2()
                    ));
                }

            } else if (body.getMsgType() >= 1 && body.getMsgType() <= 99) {
                // A message type from 1 to 99 inclusive, for example 5, first posts a ResultEvent
                // carrying the request path, type and message; 0 or 100 fall through to the
                // generic error branch.
                ResultEvent event = new ResultEvent();
                event.setBody(response.url);
                event.setCode(body.getMsgType());
                event.setTitle(body.getMsg());
                ResultEvent.post(event);

                setState(Resource.tokenExpired(
                        response,
                        body.getData(),
                        getRequestParam2()
                ));

            } else {

                setState(Resource.errorDataParam(
                        response,
                        body.getMsg(),
                        body.getMsgType(),
                        body.getData(),
                        getRequestParam2()
                ));
            }

        }
    }

    /**
     * Decides once whether to transform. Each observer removes itself on its first value, so an
     * instance handles only one response.
     */
    public final void bindSources() {
        boolean shouldTransformHkToCn = RemoteResource.this.getRequestParam2() != null
                && RemoteResource.this.getRequestParam2().isTransformHKText()
                && ChineseTransformer.getInstance().canTransform();

        LiveData<ApiResult<ResponseModel<T>>> source = createSource();

        MutableLiveData<ApiResult<ResponseModel<T>>> transformedRef = shouldTransformHkToCn
                ? new MutableLiveData<>() : null;

        liveData.addSource(source, new Observer<ApiResult<ResponseModel<T>>>() {
            @Override
            public void onChanged(@Nullable ApiResult<ResponseModel<T>> response) {
                // Removing the source before handling means any later emission from it is ignored.
                liveData.removeSource(source);
                ResponseModel<T> body = response.body;
                if (transformedRef != null && body != null) { //需要转换

                    // The transformation runs on IoExecutor, and its result returns through
                    // postValue to transformedRef, whose observer handles it on the main thread. A
                    // null body skips the transformation and is handled directly.
                    IoExecutor.getInstance().execute(() -> {
                        transformResponse(body, response, transformedRef);
                    });
                } else {
                    handleResponse(response);
                }
            }
        });

        // The second source is registered up front, only when a transformation may happen.
        if (transformedRef != null) {
            liveData.addSource(transformedRef, new Observer<ApiResult<ResponseModel<T>>>() {
                @Override
                public void onChanged(ApiResult<ResponseModel<T>> apiResultResponseModel) {
                    liveData.removeSource(transformedRef);
                    handleResponse(apiResultResponseModel);
                }
            });
        }

    }

    /**
     * Mutates the response data, the message and possibly the request parameter in place, so
     * handleResponse later reads the transformed objects.
     */
    private void transformResponse(ResponseModel<T> body, ApiResult<ResponseModel<T>> response, MutableLiveData<ApiResult<ResponseModel<T>>> transformedRef) {
        System.currentTimeMillis();
        ChineseTransformer.getInstance().transformObject(body.getData());
        if (getRequestParam2() != null && getRequestParam2().isRequestTransformHKText()) {
            ChineseTransformer.getInstance().transformObject(getRequestParam2());
        }
        body.setMsg(ChineseTransformer.getInstance().transformIfReady(body.getMsg()));
        System.currentTimeMillis();
        if (transformedRef != null) {
            transformedRef.postValue(response);
        }
    }

    @MainThread
    public final void setState(Resource<T> newState) {
        if (NullSafeEquals.equalsNullSafe(liveData.getValue(), newState)) {
            return;
        }
        liveData.setValue(newState);
    }

    public LiveData<Resource<T>> getResult() {
        return liveData;
    }
}
