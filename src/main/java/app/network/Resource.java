/*
 * Wraps one API call outcome for observers: a Status, optional data and message, plus the request
 * URL, numeric code and HTTP success flag copied from an ApiResult, an int index and the
 * RemoteParam of the request. The six-argument constructor fills these from an ApiResult, falling
 * back to defaults when it is null, and the shorter constructors and static factories such as
 * success, loading and errorParam delegate to it with fixed Status values. Two further
 * constructors copy an existing result, of this class or api.Resource, while swapping in new data.
 */
package app.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;

/**
 * api接口请求结果
 */
public class Resource<T> {
    /**
     * The only non-final field, so status can be changed after construction while the other values
     * stay fixed.
     */
    @NonNull
    public Status status;
    @Nullable
    public final T data;
    @Nullable
    public final String message;

    @Nullable
    public final String source;
    public final int code;
    /**
     * ok reflects ApiResult.isSuccessful, not status, and code is ApiResult.code or -1; a LOADING
     * result built without an ApiResult has ok false.
     */
    public final boolean ok;

    @Nullable
    public final RemoteParam param;

    /**
     * Defaults to -1 where a constructor or factory is not given one; the api.Resource copy fills
     * it from msgType.
     */
    public @Nullable int index;

    /**
     * Equality looks only at status, message and data; two results with different code, source,
     * ok, index or param compare equal if those three match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Resource<?> resource = (Resource<?>) o;

        if (status != resource.status) return false;
        if (message != null ? !message.equals(resource.message) : resource.message != null)
            return false;
        return data != null ? data.equals(resource.data) : resource.data == null;
    }

    /**
     * Hashes the same three fields as equals, status first, so equal results get equal hashes; a
     * null status makes this throw NullPointerException.
     */
    @Override
    public int hashCode() {
        int result = status.hashCode();
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    public Resource(@Nullable ApiResult<?> apiResult, @NonNull Status status,
                     @Nullable T data, @Nullable String message, @Nullable int index) {
        this(apiResult, status, data, message, index, null);
    }

    public Resource(@Nullable ApiResult<?> apiResult, @NonNull Status status,
                     @Nullable T data, @Nullable String message) {
        this(apiResult, status, data, message, -1);
    }

    public Resource(@Nullable ApiResult<?> apiResult,
                     @NonNull Status status, @Nullable String message,
                     @Nullable RemoteParam param) {
        this(apiResult, status, null, message, -1, param);
    }
    public Resource(@Nullable ApiResult<?> apiResult, @NonNull Status status,
                     @Nullable int index, @Nullable String message,
                     @Nullable RemoteParam param) {
        this(apiResult, status, null, message, index, param);
    }

    public Resource(@Nullable ApiResult<?> apiResult, @NonNull Status status,
                     @Nullable T data, @Nullable String message, @Nullable int index,
                     @Nullable RemoteParam param) {

        // Without an ApiResult the result records source "", code -1 and ok false, so such results
        // never report success through isOk.
        if (null != apiResult) {
            this.source = apiResult.url;
            this.code = apiResult.code;
            this.ok = apiResult.isSuccessful();
        }else {
            this.source = "";
            this.code = -1;
            this.ok = false;
        }
        this.status = status;
        this.data = data;
        this.message = message;
        this.index = index;
        this.param = param;
    }

    /**
     * Takes source, code and ok directly, for callers that have no ApiResult object.
     */
    public Resource(@Nullable String source, int code, boolean ok, @NonNull Status status,
                     @Nullable T data, @Nullable String message, @Nullable int index,
                     @Nullable RemoteParam param) {

        this.source = source;
        this.code = code;
        this.ok = ok;
        this.status = status;
        this.data = data;
        this.message = message;
        this.index = index;
        this.param = param;
    }

    /**
     * Copies every field of r except data, which is replaced by data2, letting a result be retyped
     * after its payload is mapped.
     */
    public Resource(Resource<?> r, T data2) {
        this.source = r.source;
        this.code = r.code;
        this.ok = r.ok;
        this.status = r.status;
        this.data = data2;
        this.message = r.message;
        this.index = r.index;
        this.param = r.param;
    }

    /**
     * Maps api.Resource fields across: url to source, httpSuccess to ok and msgType to index.
     */
    public Resource(api.Resource<?> r, T data2) {
        this.source = r.url;
        this.code = r.code;
        this.ok = r.httpSuccess;
        this.status = r.status;
        this.data = data2;
        this.message = r.message;
        this.index = r.msgType;
        this.param = r.param;
    }

    public boolean isOk() {
        return this.ok;
    }

    public static <T> Resource<T> tokenExpired(@Nullable ApiResult<?> apiResult,
                                               @Nullable T data, @Nullable RemoteParam param) {
        return new Resource<>(apiResult, Status.TOKEN_EXPIRED, data, null, -1, param);
    }

    /**
     * No ApiResult is passed, so a loading result always has code -1 and ok false.
     */
    public static <T> Resource<T> loading(@Nullable T data, RemoteParam param) {
        return new Resource<>(null, Status.LOADING, data, null, -1, param);
    }

    public static <T> Resource<T> success(@Nullable ApiResult<?> apiResult, @Nullable T data) {
        return new Resource<>(apiResult, Status.SUCCESS, data, null);
    }

    public static <T> Resource<T> successMessage(@Nullable ApiResult<?> apiResult,
                                                 String message, @Nullable T data) {
        return new Resource<>(apiResult, Status.SUCCESS, data, message);
    }

    public static <T> Resource<T> successDetail(@Nullable ApiResult<?> apiResult,
                                                String message, int index,
                                                @Nullable T data, RemoteParam param) {
        return new Resource<>(apiResult, Status.SUCCESS, data, message, index, param);
    }

    public static <T> Resource<T> errorData(@Nullable ApiResult<?> apiResult,
                                            String message, int index, @Nullable T data) {
        return new Resource<>(apiResult, Status.ERROR, data, message, index);
    }

    public static <T> Resource<T> errorDataParam(@Nullable ApiResult<?> apiResult,
                                                 String message, int index, @Nullable T data, RemoteParam param) {
        return new Resource<>(apiResult, Status.ERROR, data, message, index, param);
    }

    public static <T> Resource<T> errorMessageData(@Nullable ApiResult<?> apiResult,
                                                       String message, @Nullable T data) {
        return new Resource<>(apiResult, Status.ERROR, data, message);
    }

    public static <T> Resource<T> errorParam(@Nullable ApiResult<?> apiResult,
                                             String message, @Nullable RemoteParam param) {
        return new Resource<T>(apiResult, Status.ERROR, message, param);
    }

    /**
     * The code argument fills index through the five-argument constructor, while the code field
     * still comes from apiResult; for example errorCode(null, 2001, msg, p) gives index 2001 and
     * code -1.
     */
    public static <T> Resource<T> errorCode(@Nullable ApiResult<?> apiResult, int code,
                                            String message, @Nullable RemoteParam param) {
        return new Resource<>(apiResult, Status.ERROR, code, message, param);
    }

    @Override
    public String toString() {
        return "Resource{" + "status=" + status + ", message='" + message + '\''
                + ", data=" + data + '}';
    }
}
