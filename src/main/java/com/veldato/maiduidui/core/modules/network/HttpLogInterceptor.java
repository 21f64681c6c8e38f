/*
 * Collects log lines for one OkHttp call into a list, then sends them to the Logger in one batch,
 * followed by a separator line. The level is read once per call and decides how much is collected;
 * NONE passes the request straight through. At BODY level, the request body is written into a
 * separate buffer. The response body is fully buffered from its source and read through a clone,
 * so the caller can still consume it. Text bodies starting with { or [ are pretty-printed as JSON.
 * If proceeding fails, the lines collected so far are logged and the exception is rethrown.
 */
package com.veldato.maiduidui.core.modules.network;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;
import okhttp3.internal.platform.Platform;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责管理 API 请求日志打印
 */
public final class HttpLogInterceptor implements Interceptor {
    /**
     * Fallback charset used when a body's content type is missing or has no charset parameter.
     */
    @NonNull
    public static final Charset UTF8_CHARSET = StandardCharsets.UTF_8;

    /**
     * Receives each collected line in order, then the separator, from logLines.
     */
    public interface Logger {

        void log(String message);
        // 默认的 HttpLogInterceptor.Logger 实现为 HttpLogInterceptor.Logger.DEFAULT
        Logger DEFAULT = new Logger() {
            @Override
            public void log(String message) {
                // Writes at INFO level through OkHttp's platform logger, with no throwable
                // attached.
                Platform.get().log(message, Platform.INFO, null);
            }
        };
    }

    public HttpLogInterceptor() {
        this(Logger.DEFAULT);
    }

    public final Logger logger;

    public HttpLogInterceptor(Logger logger) {
        this.logger = logger;
    }

    /**
     * Volatile, so a level set from another thread is seen by the next call. intercept copies it
     * to a local, so one call uses a single level throughout.
     */
    public volatile Level level = Level.NONE;

    /**
     * 设置请求日志打印等级，不设置默认为NONE
     *
     * @return HttpLogInterceptor实例
     */
    public HttpLogInterceptor setLevel(Level level) {
        // Null is rejected so intercept never compares against null. Returns this so calls can be
        // chained.
        if (level == null) throw new NullPointerException("level == null. Use Level.NONE instead.");
        this.level = level;
        return this;
    }

    public Level getLevel() {
        return level;
    }

    /**
     * Levels are cumulative: intercept derives logHeaders as true for HEADERS or BODY, and logBody
     * as true only for BODY.
     */
    public enum Level {
        NONE, // 无日志
        BASIC, // 基本日志
        HEADERS, // 头信息日志
        BODY // 消息体日志
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Level level = this.level;
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }

        // Lines are held until the response arrives or the call fails, so a request and its
        // response are written together.
        List<String> curLines = new ArrayList<>();

        boolean logBody = level == Level.BODY;
        boolean logHeaders = logBody || level == Level.HEADERS;

        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;

        Connection connection = chain.connection();
        // The connection is null when this runs as an application interceptor, so HTTP/1.1 is
        // printed in that case.
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
        String requestStartMessage = "--> " + request.method() + ' ' + request.url() + ' ' + protocol;
        if (!logHeaders && hasRequestBody) {
            // An unknown length comes back as -1 and is printed as "-1-byte body".
            requestStartMessage += " (" + requestBody.contentLength() + "-byte body)";
        }
        curLines.add(requestStartMessage);

        if (logHeaders) {
            if (hasRequestBody) {
                // Request body headers are only present when installed as a network interceptor. Force
                // them to be included (when available) so there values are known.
                if (requestBody.contentType() != null) {
                    curLines.add("Content-Type: " + requestBody.contentType());
                }
                if (requestBody.contentLength() != -1) {
                    curLines.add("Content-Length: " + requestBody.contentLength());
                }
            }

            Headers headers = request.headers();
            for (int i = 0, count = headers.size(); i < count; i++) {
                String name = headers.name(i);
                // Skip headers from the request body as they are explicitly logged above.
                if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                    curLines.add(name + ": " + headers.value(i));
                }
            }

            // The request body is printed only at BODY level, and only when the request has a
            // body.
            if (!logBody || !hasRequestBody) {
                curLines.add("--> END " + request.method());
            } else if (hasEncodedBody(request.headers())) {
                curLines.add("--> END " + request.method() +" (encoded body omitted)");
            } else {
                Buffer buffer = new Buffer();
                // The body is copied into a local buffer for logging, so the bytes inspected here
                // are separate from what proceed sends.
                requestBody.writeTo(buffer);

                Charset charset = UTF8_CHARSET;
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(charset);
                }

                curLines.add("");
                if (isPlainText(buffer)) {
                    curLines.add(" \n" + formatJson(buffer.readString(charset)));
                    curLines.add("--> END " + request.method() + " (" + requestBody.contentLength() + "-byte body)");
                } else {
                    curLines.add("--> END " + request.method() + " (binary " + requestBody.contentLength() + "-byte body omitted)");
                }
            }
        }

        // Timing covers only proceed, which includes the network exchange and any later
        // interceptors.
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            curLines.add("<-- HTTP FAILED: " + e);
            logLines(curLines);
            // Rethrown after logging, so the caller sees the same failure the chain produced.
            throw e;
        }

        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.body();
        long contentLength = responseBody != null ? responseBody.contentLength() : -1;
        // For example, a length of 512 gives "512-byte" and a length of -1 gives "unknown-length".
        String bodySize = contentLength != -1 ? contentLength + "-byte" : "unknown-length";
        curLines.add("<-- " + response.code() + ' ' + response.message() + ' '
                + response.request().url() + " ("
                + tookMs + "ms" + (!logHeaders ? ", " + bodySize + " body" : "") + ')');

        if (logHeaders) {
            Headers headers = response.headers();
            for (int i = 0, count = headers.size(); i < count; i++) {
                curLines.add(headers.name(i) + ": " + headers.value(i));
            }

            // HttpHeaders.hasBody is false for responses that carry no body, such as the reply to
            // a HEAD request.
            if (!logBody || !HttpHeaders.hasBody(response)) {
                curLines.add("<-- END HTTP");
            } else if (hasEncodedBody(response.headers())) {
                curLines.add("<-- END HTTP (encoded body omitted)");
            } else if (responseBody != null) {
                BufferedSource source = responseBody.source();
                // Pulls the whole body into the source's own buffer, so the bytes stay there for
                // the caller to read afterwards.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();

                Charset charset = UTF8_CHARSET;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(charset);
                }
                // Binary bodies end the log early; the response is still returned unchanged.
                if (!isPlainText(buffer)) {
                    curLines.add("");
                    curLines.add("<-- END HTTP (binary " + buffer.size() + "-byte body omitted)");
                    logLines(curLines);
                    return response;
                }

                // A declared length of 0 skips printing, while an unknown length (-1) still prints
                // whatever was buffered.
                if (contentLength != 0) {
                    curLines.add("");
                    // Reading a clone leaves the source's buffer unconsumed, so the response body
                    // is still complete downstream.
                    curLines.add(" \n" + formatJson(buffer.clone().readString(charset)));
                }

                curLines.add("<-- END HTTP (" + buffer.size() + "-byte body)");
            }
        }
        logLines(curLines);
        return response;
    }


    /**
     * Copies at most the first 64 bytes and decodes up to 16 code points from them. Any ISO
     * control character that is not whitespace marks the data as binary: "{\n" passes because \n
     * is whitespace, while a 0x00 byte fails.
     */
    public static boolean isPlainText(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            // Reached when the 64-byte prefix ends partway through a multi-byte UTF-8 sequence;
            // this is treated as binary.
            return false;
        }
    }

    /**
     * Only strings whose first character is { or [ are reformatted, with an indent of 4. Leading
     * whitespace, other text, or invalid JSON returns the input unchanged; a parse error also
     * prints its stack trace.
     */
    public static String formatJson(String json) {
        if (json == null) {
            return "";
        }

        try {
            if (json.startsWith("{")) {
                JSONObject jo = new JSONObject(json);
                return unescapeSlashes(jo.toString(4));
            }
            if (json.startsWith("[")) {
                JSONArray ja = new JSONArray(json);
                return unescapeSlashes(ja.toString(4));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @NonNull
    public static String unescapeSlashes(final String json) {
        // Null or empty input returns "". org.json's toString escapes forward slashes as \/, and
        // the replace turns them back into /.
        if (TextUtils.isEmpty(json)) { return ""; }
        return json.replace("\\/", "/");
    }

    /**
     * A missing header or "identity" means the bytes are plain. Any other encoding, such as gzip,
     * is reported as omitted instead of being decoded.
     */
    public final boolean hasEncodedBody(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !"identity".equalsIgnoreCase(contentEncoding);
    }


    /**
     * Each batch ends with a dashed separator, so consecutive calls are easy to tell apart in the
     * log.
     */
    public final void logLines(List<String> lines) {
        for (String line : lines) {
            logger.log(line);
        }
        logger.log("--------------------------------------------------------------------");
    }
}
