/*
 * A Retrofit CallAdapter that wraps each Call in a CallLiveData emitting ApiResult and records the
 * server clock from each response's Date header.
 */
package app.network;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;

import app.common.ServerTimeHolder;

public class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<ApiResult<R>>> {
    public final Type responseType;

    public LiveDataCallAdapter(Type responseType) {
        this.responseType = responseType;
    }

    /**
     * This is the type inside ApiResult, so the converter deserializes the body into it rather
     * than into the wrapper.
     */
    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public LiveData<ApiResult<R>> adapt(final Call<R> call) {
        return new CallLiveData(this, call);
    }

    /**
     * Parses the Date header into epoch milliseconds for ServerTimeHolder; a null response, null
     * headers or an empty header leave the stored time unchanged.
     */
    public final void recordServerDate(Response<R> response) {
        if (response == null) {
            return;
        }
        Headers headers = response.headers();
        if (headers == null) {
            return;
        }
        String stringDate = headers.get("Date");
        if (!TextUtils.isEmpty(stringDate)) {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
            // Locale.ENGLISH lets day and month names parse on any device locale. The GMT+8 zone
            // applies only when the text carries no zone, so a header ending in GMT parses to that
            // absolute instant.
            SimpleDateFormat format = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);
            TimeZone zone = TimeZone.getTimeZone("GMT+8");
            format.setTimeZone(zone);
            try {
                Date date = format.parse(stringDate);
                ServerTimeHolder.getInstance().setServerTime(date.getTime());
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }
}
