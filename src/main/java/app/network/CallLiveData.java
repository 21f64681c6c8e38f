/*
 * A LiveData that enqueues its Retrofit call the first time it gains an active observer and then
 * receives the ApiResult that CallLiveDataCallback posts.
 */
package app.network;

import androidx.lifecycle.LiveData;

import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;

public class CallLiveData<R> extends LiveData {
    public final LiveDataCallAdapter adapter;
    public final Call<R> call;
    /**
     * compareAndSet means the call is enqueued at most once, even if the LiveData goes inactive
     * and active again, because a Retrofit Call can be executed only once.
     */
    public AtomicBoolean started = new AtomicBoolean(false);

    public CallLiveData(LiveDataCallAdapter adapter, Call<R> call) {
        this.adapter = adapter;
        this.call = call;
    }

    @Override
    public void onActive() {
        super.onActive();
        if (started.compareAndSet(false, true)) {
            call.enqueue(new CallLiveDataCallback(this));
        }
    }

    /**
     * postValue is used because Retrofit callbacks can arrive off the main thread; both helpers
     * post the value unchanged.
     */
    public static void postSuccess(CallLiveData liveData, Object value) {
        liveData.postValue(value);
    }

    public static void postError(CallLiveData liveData, Object value) {
        liveData.postValue(value);
    }

}
