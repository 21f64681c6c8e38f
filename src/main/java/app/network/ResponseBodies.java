/*
 * Helpers that measure an OkHttp response body: gzip bodies are peeked up to MAX_PEEK_SIZE bytes
 * and decompressed, and any other body is read from its own source.
 */
package app.network;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.internal.http.HttpHeaders;

import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

public class ResponseBodies {
    public static long MAX_PEEK_SIZE = 250000; // 250kB.
    public static boolean isGzipEncoded(Headers headers) {
        return "gzip".equalsIgnoreCase(headers.get("Content-Encoding"));
    }

    public static BufferedSource peekBodySource(Response response) throws IOException {
        if (isGzipEncoded(response.headers())) {
            // peekBody copies up to MAX_PEEK_SIZE bytes into a separate buffer and leaves the
            // original body readable.
            BufferedSource peek = response.peekBody(MAX_PEEK_SIZE).source();
            // Only a peek shorter than the limit is known to be complete; at or above the limit
            // the body may be cut off, so the body's own source is returned instead.
            if (peek.buffer().size() < MAX_PEEK_SIZE) {
                return gunzipIfNeeded(peek, true);
            } else {
                return response.body().source();
            }
        } else {
            return response.body().source();
        }
    }

    public static BufferedSource gunzipIfNeeded(BufferedSource contentSource, boolean isGzipEncoded) {
        return isGzipEncoded ? Okio.buffer(new GzipSource(contentSource)) : contentSource;
    }

    /**
     * Returns the declared length when it is positive; otherwise, for a response with a body, it
     * buffers the whole body and counts the bytes. For gzip under the limit this counts
     * decompressed bytes, so 1200 compressed bytes that inflate to 5000 give 5000. It gives -1 for
     * a null response or body, no body, or an IOException.
     */
    public static long contentLength2(Response response) {
        if (response == null) return -1;
        if (response.body() == null) return -1;
        long contentLength = response.body().contentLength();
        if (contentLength > 0) return contentLength;
        if (!HttpHeaders.hasBody(response)) return -1;
        try {
            BufferedSource peekBodySource = peekBodySource(response);
            // Requesting Long.MAX_VALUE reads to the end of the stream, so the buffer size is the
            // full byte count of that source.
            peekBodySource.request(Long.MAX_VALUE); // Buffer the entire body.
            return peekBodySource.buffer().size();
        } catch (IOException ignore) {
        }
        return -1;
    }

}
