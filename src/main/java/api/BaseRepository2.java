/*
 * Turns one network request into a LiveData of Resource values for the UI. getResult publishes a
 * loading Resource and calls observeSources, which subscribes resultLiveData to the LiveData from
 * createSource. The first remote value is detached and handled in one of two ways. Either dispatch
 * converts it at once, or, when buildParam asks for text conversion and ChineseTransformer can
 * convert, it goes to the provider's executor, is rewritten in place, and is posted into a private
 * MutableLiveData that resultLiveData also observes. dispatch always goes through convertResponse,
 * which maps transport, body and msgType failures to Resource kinds, and then through postResult,
 * which drops equal repeats.
 */
package api;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import playback.NetworkUtils;
import app.config10.ProviderHolder;

import com.veldato.maiduidui.libs.repository.model.ResponseModel;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;

import java.util.Objects;

import app.event.ResultEvent;
import opencc.ChineseTransformer;
import app.network2.ApiResult;

/**
 * @param <T> 切换到主线程进行逻辑分发。结果的比较和更新。最终通过 LiveData 返回给UI层
 *            <p>
 *            ---
 *            <p>
 *            父类，用于处理网络请求, 如果 HK to CN打开，会自动把异步环境给带过去
 */
public abstract class BaseRepository2<T> {
    /**
     * The single output for observers. It is a MediatorLiveData so that the remote source and the
     * converted source can be attached and detached while the same object stays exposed.
     */
    public final MediatorLiveData<Resource<T>> resultLiveData = new MediatorLiveData<>();

    /**
     * 子类实现此方法，用于创建具体的网络请求 LiveData
     */
    @MainThread
    public abstract @NonNull
    LiveData<ApiResult<ResponseModel<T>>> createSource();

    /**
     * Called several times per request, in getResult, observeSources, transformAndPost and
     * dispatch. A null result turns conversion off in observeSources, and dispatch passes it to
     * the Resource factories unchanged.
     */
    public abstract RemoteParam buildParam();

    /**
     * 不要一直改，比较旧值与实际的值
     */
    @MainThread
    public final void postResult(Resource<T> newResult) {
        // Objects.equals treats a null current value as equal only to a null newResult. An equal
        // Resource leaves observers unnotified, so the same outcome is not delivered twice.
        if (!Objects.equals(resultLiveData.getValue(), newResult)) {
            resultLiveData.setValue(newResult);
        }
    }

    /**
     * Static, so it can be tested case by case. Null data, a null body, a failed transport or a
     * body that reports failure all take the error branch. Only a fully successful pair reaches
     * successWithParam.
     */
    public static <T> Resource<T> convertResponse(@Nullable ApiResult<ResponseModel<T>> data, RemoteParam param) {
        ResponseModel<T> body = data == null ? null : data.body;
        if (data == null || body == null || !data.isSuccessful() || !body.isSuccessful()) {
            // With no body at all, the device's network state chooses the message: with
            // connectivity the provider's service-error tip is used, and without it a fixed 500
            // code and the network-error toast.
            if (body == null) {
                if (NetworkUtils.isNetworkAvailable(ProviderHolder.getProvider().getContext())) {
                    return Resource.errorFromApiMessage(data, ProviderHolder.getProvider().getServiceErrorTips(), param);
                } else {
                    return Resource.errorFromApi(data, 500, ProviderHolder.getProvider().getNetworkErrorToast(), param);
                }
            } else {
                // msgTypes 1 through 99 inclusive are broadcast as a ResultEvent carrying the
                // request URL, the code and the message, and tokenExpired is returned. For
                // example, msgType 5 posts an event, while 0 or 100 falls through to the generic
                // error below.
                if (body.getMsgType() >= 1 && body.getMsgType() <= 99) {
                    ResultEvent report = new ResultEvent();
                    report.setBody(data.url);
                    report.setCode(body.getMsgType());
                    report.setTitle(body.getMsg());
                    ResultEvent.post(report);
                    return Resource.tokenExpired(data, body.getData(), param);
                }
                //错误在body里面，所以要保留body
                return Resource.errorWithDataAndParam(data, body.getMsg(), body.getMsgType(), body.getData(), param);
            }
        }
        // Reached only when data and body are both non-null and both isSuccessful checks pass.
        return Resource.successWithParam(data, body.getMsg(), body.getMsgType(), body.getData(), param);
    }

    /**
     * Runs on the provider's executor. It mutates the response data and message in place, and also
     * the param when isRequestTransformHKText is set. Then postValue hands the same ApiResult, now
     * wrapping the rewritten body, to the main thread.
     */
    private void transformAndPost(ResponseModel transformCleanSource, ApiResult dataOfLocalSource, MutableLiveData localSource) {
        long encounter = System.currentTimeMillis();
        ChineseTransformer.getInstance().transformObject(transformCleanSource.getData());
        if (buildParam() != null) {
            if (buildParam().isRequestTransformHKText()) {
                ChineseTransformer.getInstance().transformObject(buildParam());
            }
        }
        // transformIfReady rewrites the message, and the returned string replaces the original in
        // the body.
        transformCleanSource.setMsg(ChineseTransformer.getInstance().transformIfReady(transformCleanSource.getMsg()));
        long cleaned = System.currentTimeMillis();
        if (localSource != null) {
            localSource.postValue(dataOfLocalSource);
        }
    }


    /**
     * 主线程环境
     */
    private void handleTransformSource(LiveData lifRemoteSource,
                                       MutableLiveData localSource,
                                       ApiResult responseModelApiResult) {
        // Detaching first means only the first remote emission is handled; later values from the
        // same source never reach this handler.
        resultLiveData.removeSource(lifRemoteSource);
        ResponseModel transformCleanSourceTemp = responseModelApiResult == null ? null : (ResponseModel) responseModelApiResult.body;
        // Conversion goes off the main thread only when there is a local target and a body to
        // rewrite. A null result or a null body is dispatched at once and becomes an error
        // Resource.
        if (localSource != null && transformCleanSourceTemp != null) {
            // 需要繁简转换，解析完再回到本地 LiveData
            ProviderHolder.getProvider().getExecutor().execute(() -> transformAndPost(transformCleanSourceTemp, responseModelApiResult, localSource));
        } else {
            dispatch(responseModelApiResult);
        }
    }

    /**
     * 监听 localSource
     */
    private void handleHkSource(MutableLiveData localSource, ApiResult dataOfLocalSource) {
        // Also single-shot: after the converted value arrives, the local source is detached.
        resultLiveData.removeSource(localSource);
        dispatch(dataOfLocalSource);
    }

    /**
     * Converts and publishes synchronously. postResult calls setValue, so this must run on the
     * main thread.
     */
    public final void dispatch(@Nullable ApiResult<ResponseModel<T>> body) {
        Resource<T> currentResult = convertResponse(body, buildParam());
        postResult(currentResult);
    }

    /**
     * On the first call marks the result as loading and attaches the sources: buildParam and
     * createSource read the subclass's fields, which are set only after this class's constructor.
     */
    @MainThread
    public LiveData<Resource<T>> getResult() {
        // The guard makes repeated getResult calls return the same LiveData without subscribing
        // again or starting another request.
        if (!sourcesObserved) {
            sourcesObserved = true;
            resultLiveData.setValue(Resource.loading(null, buildParam()));
            observeSources();
        }
        return resultLiveData;
    }

    /**
     * Read and written only in getResult; observeSources itself does not check it.
     */
    private boolean sourcesObserved;

    /**
     * 订阅远程数据源；需要繁简转换时再订阅转换后的本地数据源
     */
    public final void observeSources() {
        // All three conditions must hold. If the transformer cannot convert yet, the raw response
        // is dispatched unconverted.
        boolean needTransform = buildParam() != null && buildParam().isTransformHKText() && ChineseTransformer.getInstance().canTransform();
        // createSource runs once per observeSources call. The method is public, so calling it
        // directly bypasses getResult's guard and attaches a second source.
        LiveData lifRemoteSource = createSource();
        MutableLiveData localSource = null;
        if (needTransform) {
            localSource = new MutableLiveData();
        }
        MutableLiveData finalLocalTransformSource = localSource;
        // The lambda captures the source so that it can detach itself on the first emission.
        resultLiveData.addSource(lifRemoteSource, (responseModelApiResult) -> {
                    handleTransformSource(lifRemoteSource, finalLocalTransformSource, (ApiResult) responseModelApiResult);
                }
        );
        // Registered only when conversion is on; otherwise resultLiveData observes just the remote
        // source.
        if (finalLocalTransformSource != null) {
            resultLiveData.addSource(finalLocalTransformSource, (dataOfLocalSource) -> {
                handleHkSource(finalLocalTransformSource, (ApiResult) dataOfLocalSource);
            });
        }
    }

}
