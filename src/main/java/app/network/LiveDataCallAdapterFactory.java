package app.network;

import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class LiveDataCallAdapterFactory extends CallAdapter.Factory {
    /**
     * Returns null for non-LiveData return types so Retrofit tries other factories. LiveData of
     * anything but a parameterized ApiResult throws. For example, LiveData<ApiResult<User>> yields
     * response type User.
     */
    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {

        // check first that the return type is `LiveData`
        if (CallAdapter.Factory.getRawType(type) != LiveData.class) {
            return null;
        }
        // get the response type inside the `LiveData` type
        Type observableType = CallAdapter.Factory.getParameterUpperBound(0, (ParameterizedType) type);
        // check if the type is api response type
        if (CallAdapter.Factory.getRawType(observableType) != ApiResult.class) {
            throw new IllegalArgumentException("type must be a resource");
        }
        // check if the api response type is parameterized

        if (!(observableType instanceof ParameterizedType)) {
            throw new IllegalArgumentException(
                    "resource must be parameterized");
        }

        // get the type inside the api response type
        Type responseType = CallAdapter.Factory.getParameterUpperBound(0, (ParameterizedType) observableType);

        return new LiveDataCallAdapter<>(responseType);
    }
}
