/*
 * Lets service methods returning Call<T> receive a body stamped with a ResponseSnapshot of its own
 * response, when T directly implements HasOriginalResponse. get accepts only such return types and
 * returns null otherwise, so later factories handle them. Otherwise the adapter wraps the Retrofit
 * call in an OriginalResponseCall. That wrapper delegates every Call method. On each response,
 * synchronous or queued, it sets the snapshot on the body and syncs ServerClock from the Date
 * header, then hands the response on.
 */
package app.network2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.Request;

import okio.Timeout;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 为了支持在 Model 对象中保存接口的响应
 * {@code Call<XXX>} 的话为正常流程, 返回 null, 交由其他 CallAdapterFactory 处理
 * {@code Call<Void>} 的话, 其不想要返回体, 也就不会设置 originalResponse
 * {@code Call<HasOriginalResponse>} 的话, 为[HasOriginalResponse]类创建返回类型的 Call, 该 Call 中会自动为其设置 originalResponse, 注意这里确定[HasOriginalResponse]接口实现类据体类型, 用的是 responseType 类的本身没基类
 */
public class OriginalResponseCallAdapterFactory extends CallAdapter.Factory {
    @Nullable
    @Override
    public CallAdapter<?, ?> get(@NonNull Type returnType, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
        if (getRawType(returnType) != Call.class) {
            return null; // 如果不是 Call<T> 类型的方法返回值，则返回 null，交由其他 CallAdapterFactory 处理
        }

        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException(
                    "Call return type must be parameterized"
                            + " as Call<Foo> or Call<? extends Foo>");
        }

        // Takes the upper bound of the type argument, so Call<? extends Foo> resolves to Foo.
        Type finalReturnType = getParameterUpperBound(0, (ParameterizedType) returnType);

        Class<?> rawType = getRawType(finalReturnType);
        boolean match = false;
        // Only interfaces declared directly on the class count. A type that inherits
        // HasOriginalResponse from a superclass or a parent interface is not matched. Neither is
        // Call<Void> or any class with no interfaces.
        Type[] interfaces = rawType.getGenericInterfaces();
        if (interfaces.length == 0) {
            return null;
        }
        for (Type each : interfaces) {
            if(each == HasOriginalResponse.class) {
                match = true;
                break;
            }
        }
        if (!match) {
            return null;
        }

        return new CallAdapter<Object, Call<?>>() {
            @NonNull
            @Override
            public Type responseType() {
                // Retrofit converts the body to this type, so the converter sees the concrete
                // model class.
                return finalReturnType;
            }

            @NonNull
            @Override
            public Call<Object> adapt(@NonNull Call<Object> call) {
                return new OriginalResponseCall<>(call);
            }
        };
    }

    public static final class OriginalResponseCall<T> implements Call<T> {
        public final Call<T> delegate;

        public OriginalResponseCall(Call<T> delegate) {
            this.delegate = delegate;
        }

        @NonNull
        @Override
        public Response<T> execute() throws IOException {
            // Exceptions from the delegate propagate unchanged. Only a body that is a
            // HasOriginalResponse gets a snapshot, so a null body on an error response is skipped.
            Response<T> response = delegate.execute();
            T body = response.body();
            if (body instanceof HasOriginalResponse) {
                HasOriginalResponse originalResponse = (HasOriginalResponse) body;
                originalResponse.setOriginalResponse(new ResponseSnapshot(response));
            }

            // Syncs the clock for every response that has a Date header, non-2xx ones included.
            ServerClock.getInstance().syncFromResponse(response);

            return response;
        }

        @Override
        public void enqueue(@NonNull final Callback<T> callback) {
            Objects.requireNonNull(callback, "callback == null");
            delegate.enqueue(new Callback<T>() {
                @Override
                public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
                    // A response that arrives after cancel is reported to the caller as an
                    // IOException failure instead.
                    if (delegate.isCanceled()) {
                        callback.onFailure(OriginalResponseCall.this, new IOException("Canceled"));
                    } else {
                        T body = response.body();
                        if (body instanceof HasOriginalResponse) {
                            HasOriginalResponse originalResponse = (HasOriginalResponse) body;
                            originalResponse.setOriginalResponse(new ResponseSnapshot(response));
                        }
                        ServerClock.getInstance().syncFromResponse(response);
                        // Passes this wrapper, not the delegate, so callers that cancel or clone
                        // the call they received act on the wrapper.
                        callback.onResponse(OriginalResponseCall.this, response);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<T> call, @NonNull Throwable throwable) {
                    callback.onFailure(OriginalResponseCall.this, throwable);
                }
            });
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @NonNull
        @Override
        public Call<T> clone() {
            // Clones the delegate and wraps it again, so the copy keeps the snapshot behaviour and
            // can be executed afresh.
            return new OriginalResponseCall<>(delegate.clone());
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @NonNull
        @Override
        public Request request() {
            return delegate.request();
        }

        @NonNull
        @Override
        public Timeout timeout() {
            return delegate.timeout();
        }
    }
}
