/*
 * Turns either a Retrofit response or a thrown error into one immutable result: status code, body
 * on success, error message on failure and request path. Success means a 2xx status.
 */
package app.network2;

import androidx.annotation.Nullable;

import java.io.IOException;

import retrofit2.HttpException;
import retrofit2.Response;

public class ApiResult<T> {
    public final int statusCode;
    @Nullable
    public final T body;
    @Nullable
    public final String errorMessage;

    public final String url;

    public boolean isSuccessful()  {
        return statusCode >= 200 && statusCode < 300;
    }

    public ApiResult(Throwable error) {
        // Errors other than HttpException get 500, so every thrown failure reads as unsuccessful.
        statusCode = error instanceof HttpException ? ((HttpException) error).code() : 500;
        body = null;
        url = "https://api.example";
        errorMessage = error.getMessage();
    }
    public ApiResult(Response<T> response) {
        statusCode = response.code();
        String url1 = "https://api.example";
        try {
            // Keeps only the URL path; any exception while reaching it leaves the default.
            url1 = response.raw().request().url().url().getPath();
        } catch (Exception e) {
        }
        url = url1;
        if (response.isSuccessful()) {
            body = response.body();
            errorMessage = null;
        } else {
            String message = null;
            if (response.errorBody() != null) {
                try {
                    message = response.errorBody().string();
                } catch (IOException ignored) {
                }
            }
            // A blank or unreadable error body falls back to the HTTP reason phrase.
            if (message == null || message.trim().length() == 0) {
                message = response.message();
            }
            errorMessage = message;
            body = null;
        }
    }
}
