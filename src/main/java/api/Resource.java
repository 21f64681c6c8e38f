/*
 * Holds the outcome of one repository request, together with where it came from. The static
 * factories fill the HTTP side from an ApiResult, from a ResponseSnapshot or from nothing at all,
 * and parse maps a server body's msgType onto a Status. The copy helpers carry every field except
 * the payload over to a Resource of another type, so a repository can convert the data and keep
 * the status and message. Equality and hashing look only at status, msgType, message and data.
 */
package api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.libs.repository.model.ResponseModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam;

import app.network2.ApiResult;
import app.network2.ResponseSnapshot;

/**
 * Result of one request of the libs repositories: the status, the payload, the server's message
 * and msgType, the request param, and the HTTP url, code and outcome it came from.
 */
public class Resource<T> {
    /**
     * The fields status, data, message and msgType can be changed after construction, while param
     * and the HTTP fields are final.
     */
    @NonNull
    public Status status;
    @Nullable
    public T data;
    @Nullable
    public String message;
    /**
     * The value is -1 whenever no server body supplied a msgType, for example in loading and in
     * plain errors.
     */
    public int msgType;
    @Nullable
    public final RemoteParam param;
    @Nullable
    public final String url;
    /**
     * This is the HTTP status code, or -1 when there was no HTTP result. errorFromApi puts its own
     * code here instead.
     */
    public final int code;
    public final boolean httpSuccess;

    public Resource(@NonNull Status status, @Nullable T data, @Nullable String message, int msgType,
                    @Nullable RemoteParam param, @Nullable String url, int code, boolean httpSuccess) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.msgType = msgType;
        this.param = param;
        this.url = url;
        this.code = code;
        this.httpSuccess = httpSuccess;
    }

    /**
     * With no ApiResult, as for loading or local errors, url becomes "", code becomes -1 and
     * httpSuccess becomes false. Otherwise all three come from the result.
     */
    private static <T> Resource<T> of(@Nullable ApiResult<?> result, @NonNull Status status, @Nullable T data,
                                      @Nullable String message, int msgType, @Nullable RemoteParam param) {
        if (result == null) {
            return new Resource<>(status, data, message, msgType, param, "", -1, false);
        }
        return new Resource<>(status, data, message, msgType, param, result.url, result.statusCode, result.isSuccessful());
    }

    public static <T> Resource<T> loading(@Nullable T data, @Nullable RemoteParam param) {
        // A loading Resource never carries HTTP details or a message, but it can carry cached
        // data.
        return of(null, Status.LOADING, data, null, -1, param);
    }

    public static <T> Resource<T> successWithParam(@Nullable ApiResult<?> result, @Nullable String message, int msgType,
                                                   @Nullable T data, @Nullable RemoteParam param) {
        return of(result, Status.SUCCESS, data, message, msgType, param);
    }

    public static <T> Resource<T> tokenExpired(@Nullable ApiResult<?> result, @Nullable T data, @Nullable RemoteParam param) {
        // A token-expired Resource has no message, and its msgType is -1 even when the server sent
        // one.
        return of(result, Status.TOKEN_EXPIRED, data, null, -1, param);
    }

    public static <T> Resource<T> errorWithDataAndParam(@Nullable ApiResult<?> result, @Nullable String message, int msgType,
                                                        @Nullable T data, @Nullable RemoteParam param) {
        return of(result, Status.ERROR, data, message, msgType, param);
    }

    public static <T> Resource<T> errorFromApiMessage(@Nullable ApiResult<?> result, @Nullable String message,
                                                      @Nullable RemoteParam param) {
        return of(result, Status.ERROR, null, message, -1, param);
    }

    /** An error whose code is the one given, not the HTTP result's. */
    public static <T> Resource<T> errorFromApi(@Nullable ApiResult<?> result, int code, @Nullable String message,
                                               @Nullable RemoteParam param) {
        // The url and the success flag still come from the result, so a call can count as HTTP
        // success while its Resource is an ERROR with the given code.
        String url = result == null ? "" : result.url;
        boolean httpSuccess = result != null && result.isSuccessful();
        return new Resource<>(Status.ERROR, null, message, -1, param, url, code, httpSuccess);
    }

    public static <T> Resource<T> errorWithMessage(@Nullable String message, @Nullable RemoteParam param) {
        return of(null, Status.ERROR, null, message, -1, param);
    }

    /** A failed call (exception or HTTP error), described by its response snapshot. */
    public static <T> Resource<T> error(@NonNull ResponseSnapshot response, @Nullable T data, @Nullable RemoteParam param) {
        // The url is the snapshot's path and the message is its errorMessage, so the caller's
        // message is not used here.
        return new Resource<>(Status.ERROR, data, response.errorMessage, -1, param, response.path,
                response.statusCode, response.isSuccessful());
    }

    /**
     * The result of a parsed body: success when its msgType is 0, token expired for msgType 1 to
     * 99, otherwise an error that keeps the body's data. The HTTP side comes from the response
     * snapshot the call adapter attached, if any.
     */
    public static <T> Resource<T> parse(@NonNull ResponseModel<T> model, @Nullable RemoteParam param) {
        // This snapshot is absent when no call adapter attached one. The fallbacks are then "", -1
        // and false, as in of().
        ResponseSnapshot response = model.getOriginalResponse();
        String url = response == null ? "" : response.path;
        int code = response == null ? -1 : response.statusCode;
        boolean httpSuccess = response != null && response.isSuccessful();
        Status status;
        // model.isSuccessful() is checked first, so the msgType range only matters for bodies that
        // are not successful. For example, msgType 5 gives TOKEN_EXPIRED, while 0 with a failed
        // body, or 100, gives ERROR.
        if (model.isSuccessful()) {
            status = Status.SUCCESS;
        } else if (model.getMsgType() >= 1 && model.getMsgType() <= 99) {
            status = Status.TOKEN_EXPIRED;
        } else {
            status = Status.ERROR;
        }
        return new Resource<>(status, model.getData(), model.getMsg(), model.getMsgType(), param, url, code, httpSuccess);
    }

    /** Everything of r but its payload, which the caller sets for the new type. */
    public static <R> Resource<R> copyWithoutData(@NonNull Resource<?> r) {
        // Data is null so that the generic type can change, for example from
        // Resource<ResponseModel> to Resource<Item>. The caller sets data on the copy afterwards.
        return new Resource<>(r.status, null, r.message, r.msgType, r.param, r.url, r.code, r.httpSuccess);
    }

    /**
     * Both copy and from only forward to copyWithoutData, so all three behave the same.
     */
    public static <R> Resource<R> copy(@NonNull Resource<?> r) {
        return copyWithoutData(r);
    }

    public static <R> Resource<R> from(@NonNull Resource<?> r) {
        return copyWithoutData(r);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Resource<?> other = (Resource<?>) o;
        // Param, url, code and httpSuccess are ignored here. Two results with the same status,
        // msgType, message and data are equal even when they come from different urls.
        if (status != other.status || msgType != other.msgType) return false;
        if (message != null ? !message.equals(other.message) : other.message != null) return false;
        return data != null ? data.equals(other.data) : other.data == null;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal objects hash alike. Because the fields can
        // be changed, a Resource should not be changed while it is stored in a hash set or used as
        // a map key.
        int result = status.hashCode();
        result = 31 * result + msgType;
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the same four fields that equals compares, with the message inside quotes.
        return "Resource{status=" + status + ", msgType=" + msgType + ", message='" + message + "', data=" + data + '}';
    }
}
