/*
 * Adapts Retrofit calls into LiveData that emit an ApiResult. adapt wraps each call in a
 * CallLiveData, which enqueues the call when it first becomes active. The callback turns the
 * response or failure into an ApiResult and sets it with postValue. Before a response is posted,
 * its Date header is parsed and fed to the shared ServerClock, so every response seen here also
 * updates server time.
 */
package app.network2;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<ApiResult<R>>> {

    /**
     * Body type handed to Retrofit, the T inside LiveData<ApiResult<T>>, as resolved by the
     * factory.
     */
    public final Type responseType;

    public LiveDataCallAdapter(Type responseType) {
        this.responseType = responseType;
    }

    /**
     * Parses the Date header in English with GMT+8 as the default zone and sets ServerClock from
     * it; a null response, null headers, an empty header or a parse failure leave the clock
     * unchanged.
     */
    public final void syncFromResponse(Response<R> liveDataCall) {
        if (liveDataCall == null) {
            return;
        }
        Headers headers = liveDataCall.headers();
        if (headers == null) {
            return;
        }
        String dateString = headers.get("Date");
        if (!TextUtils.isEmpty(dateString)) {
            final DateFormat formatter = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);
            formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            try {
                Date date = formatter.parse(dateString);
                ServerClock.getInstance().setServerTime(date.getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public LiveData<ApiResult<R>> adapt(Call<R> call) {
        return new CallLiveData<>(this, call);
    }

    @SuppressWarnings("unchecked")
    static class CallLiveData<TT> extends LiveData<ApiResult<TT>> {

        private final Call<TT> call;
        /**
         * A Retrofit Call can be executed only once, so later re-activations keep the last posted
         * value instead of fetching again.
         */
        private AtomicBoolean started = new AtomicBoolean(false);

        @Override
        public void onActive() {
            super.onActive();
            // Enqueue the call only once, on first activation
            if (started.compareAndSet(false, true)) {
                call.enqueue(new LiveDataCallback(this));
            }
        }

        static class LiveDataCallback<TT> implements Callback<TT> {

            CallLiveData callLiveData;

            public LiveDataCallback(CallLiveData callLiveData) {
                this.callLiveData = callLiveData;
            }

            @Override
            public void onResponse(Call<TT> call, Response<TT> response) {
                syncFromResponseOf(callLiveData.adapter, response);
                // Non-2xx HTTP responses also arrive here and become an ApiResult with an error
                // message rather than going through onFailure.
                postSuccess(callLiveData, new ApiResult<TT>(response));
            }

            @Override
            public void onFailure(Call<TT> call, Throwable error) {
                // Failures such as network errors become an ApiResult with status 500 and no body.
                postError(callLiveData, new ApiResult<TT>(error));
            }
        }

        private static void syncFromResponseOf(LiveDataCallAdapter adapter, Response<?> response) {
            adapter.syncFromResponse(response);
        }
        private static void postSuccess(CallLiveData liveData, Object thingToPost) {
            liveData.postValue(thingToPost);
        }
        private static void postError(CallLiveData liveData, Object thingToPost) {
            liveData.postValue(thingToPost);
        }


        final LiveDataCallAdapter adapter;

        public CallLiveData(LiveDataCallAdapter adapter, Call<TT> call) {
            this.adapter = adapter;
            this.call = call;
        }

    }
}
