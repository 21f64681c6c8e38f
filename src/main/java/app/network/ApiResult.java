/*
 * Captures the outcome of one Retrofit call as a status code, an optional body, the request path
 * and an optional message, built from a successful response, an error response or a thrown
 * failure.
 */
package app.network;

import androidx.annotation.Nullable;

import java.io.IOException;

import retrofit2.Response;

public class ApiResult<T> {
    public final int code;
    @Nullable
    public final T body;
    public final String url;
    @Nullable
    public final String message;

    public ApiResult(int code, T body, String url, String message) {
        this.code = code;
        this.body = body;
        this.url = url;
        this.message = message;
    }

    /**
     * A failure with no HTTP response becomes code 500 carrying the throwable's message, which can
     * itself be null.
     */
    public ApiResult(Throwable throwable) {
        code = 500;
        body = null;
        url = "https://api.service.example";
        message = throwable.getMessage();
    }

    public ApiResult(Response<T> response) {
        code = response.code();
        String pathName = "https://api.service.example";
        try {
            // Only the path is kept, so "/api/x" for a request to ".../api/x?y=1"; if any step
            // here throws, url keeps the default string.
            pathName = response.raw().request().url().url().getPath();
        } catch (Exception ignore) {
        }
        url = pathName;
        if (response.isSuccessful()) {
            body = response.body();
            message = null;
        } else {
            String msg = null;
            if (response.errorBody() != null) {
                try {
                    // string() consumes the error body, so it can be read only once.
                    msg = response.errorBody().string();
                } catch (IOException ignored) {
                }
            }
            // A blank or unreadable error body falls back to the HTTP reason phrase.
            if (msg == null || msg.trim().length() == 0) {
                msg = response.message();
            }
            message = msg;
            body = null;
        }
    }

    public boolean isSuccessful() {
        // Decided from the code alone, so a 2xx with a null body still counts as successful.
        return code >= 200 && code < 300;
    }

}
