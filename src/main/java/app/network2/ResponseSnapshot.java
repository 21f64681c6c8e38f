/*
 * Captures the status code, request path and message of a response or error, without the body; 2xx
 * codes count as successful.
 */
package app.network2;

import retrofit2.HttpException;
import retrofit2.Response;

public class ResponseSnapshot {
    public final int statusCode;
    public final String errorMessage;

    public final String path;

    public boolean isSuccessful()  {
        return statusCode >= 200 && statusCode < 300;
    }

    public ResponseSnapshot(Throwable error) {
        // Errors other than HttpException are recorded as 500.
        statusCode = error instanceof HttpException ? ((HttpException) error).code() : 500;
        path = "https://api.example";
        errorMessage = error.getMessage();
    }
    public ResponseSnapshot(Response<?> response) {
        statusCode = response.code();
        String url = "https://api.example";
        try {
            url = response.raw().request().url().url().getPath();
        } catch (Exception e) {
        }
        // Holds the reason phrase for every response, successful ones included.
        errorMessage = response.message();
        path = url;
    }
}
