/*
 * Opens an HTTP GET as an InputStream for DownloadConnection, using one OkHttpClient held in a
 * static field and shared by every instance. open and openWithHeaders both go through fetchStream,
 * which creates the client on first use, adds the non-empty headers and runs the request
 * synchronously. It then records the call, response, status code and content length on the
 * instance, and only status 200 or 206 yields a stream. getUrl reports the final request URL from
 * the response, or the URL last passed in, and close cancels a call that has already been
 * executed.
 */
package app.net;

import android.text.TextUtils;

import app.download4.DownloadConnection;
import app.network.HttpDnsResolver;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HttpStreamLoader implements DownloadConnection {

    /**
     * Created once by ClientFactory and reused by every loader; an instance holds no client of its
     * own.
     */
    @Nullable
    public static OkHttpClient sharedClient;
    /**
     * Body length from the last response, 0 when there was no body; OkHttp reports -1 when the
     * server gives no length.
     */
    public long contentLength;

    @Nullable
    public Call call;

    @Nullable
    public InputStream stream;
    /**
     * HTTP code of the last response, or 0 when no response was obtained.
     */
    public int statusCode;

    @Nullable
    public Response response;

    @Nullable
    public String url;

    @NotNull
    public static final ClientFactory CLIENT_HOLDER = new ClientFactory(null);

    @NotNull
    public final String userAgent = "";

    public static final class ClientFactory {
        public ClientFactory() {
        }

        /**
         * Builds the client only while the shared field is null: 10-second connect timeout,
         * 30-second read and write timeouts, and HttpDnsResolver as DNS when its flag is on.
         */
        public final void ensureClientInitialized() {
            if (HttpStreamLoader.getSharedClient() != null) {
                return;
            }
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(10L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .writeTimeout(30L, TimeUnit.SECONDS);
            boolean enableDns = HttpDnsResolver.isPcdnHttpDnsFlagOn();
            if (enableDns) {
                builder.dns(new HttpDnsResolver());
            }
            HttpStreamLoader.setSharedClient(builder.build());
        }

        public ClientFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final OkHttpClient getSharedClient() {
        return sharedClient;
    }

    public static final void setSharedClient(OkHttpClient okHttpClient) {
        sharedClient = okHttpClient;
    }

    @Override
    public int getStatusCode() {
        return this.statusCode;
    }

    @Override
    public long getContentLength2() {
        return this.contentLength;
    }

    @Override
    @Nullable
    public String getUrl() {
        HttpUrl requestUrl = null;
        Response response = this.response;
        if (response != null) {
            Request requestRequest = response.request();
            if (requestRequest != null) {
                requestUrl = requestRequest.url();
            }
        }
        // The response's request carries the URL after OkHttp has followed any redirects, so it
        // can differ from the one passed in; before any response the stored url is returned.
        return requestUrl != null ? requestUrl.toString() : this.url;
    }

    @Override
    @Nullable
    public InputStream openWithHeaders(@Nullable String str, @Nullable Map<String, String> map) {
        return fetchStream(str, map);
    }

    @Override
    @Nullable
    public InputStream open(@Nullable String str) {
        return fetchStream(str, null);
    }

    @Override
    public void close() {
        Call call = this.call;
        // Only a call that has been executed is cancelled
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }

    /**
     * Blocks the calling thread until the response headers arrive, and returns null for a null
     * URL, a status other than 200 or 206, or an IO error.
     */
    public final InputStream fetchStream(String str, Map<String, String> map) {
        // Stored first, so getUrl has a value even when the URL is null or the request fails.
        this.url = str;
        // The client is created before the null check, so even a call with a null URL sets it up.
        CLIENT_HOLDER.ensureClientInitialized();
        if (str == null) {
            return null;
        }
        Request.Builder builderUrl = new Request.Builder().url(str);
        // Entries with an empty name or value are dropped; for example {Range: "bytes=0-",
        // Referer: ""} adds only the Range header.
        if (!(map == null || map.isEmpty())) {
            for (String headerName : map.keySet()) {
                if (!TextUtils.isEmpty(headerName)) {
                    String headerValue = map.get(headerName);
                    if (!TextUtils.isEmpty(headerValue)) {
                        builderUrl.addHeader(headerName, headerValue == null ? "" : headerValue);
                    }
                }
            }
        }
        Request requestBuild = builderUrl.get().build();
        try {
            OkHttpClient okHttpClient = sharedClient;
            // A null client leaves the call and response null, which ends as status 0, length 0
            // and a null return.
            Call callNewCall = okHttpClient == null ? null : okHttpClient.newCall(requestBuild);
            this.call = callNewCall;
            Response responseExecute = callNewCall == null ? null : callNewCall.execute();
            this.response = responseExecute;
            ResponseBody responseBodyBody = responseExecute == null ? null : responseExecute.body();
            this.contentLength = responseBodyBody == null ? 0L : responseBodyBody.contentLength();
            Response response = this.response;
            int iCode = response == null ? 0 : response.code();
            this.statusCode = iCode;
            // Only full (200) or partial (206) content is handed out as a stream
            if (iCode == 200 || iCode == 206) {
                Response response2 = this.response;
                ResponseBody responseBodyBody2 = response2 == null ? null : response2.body();
                InputStream inputStreamByteStream = responseBodyBody2 == null ? null : responseBodyBody2.byteStream();
                this.stream = inputStreamByteStream;
                return inputStreamByteStream;
            }
            // For any other code, such as 404, the body is closed and the call is cancelled so the
            // connection is not kept open.
            if (responseBodyBody != null) {
                responseBodyBody.close();
            }
            Call call = this.call;
            if (call == null) {
                return null;
            }
            call.cancel();
            return null;
        } catch (IOException e10) {
            // The call, response and stream are cleared, but statusCode and contentLength keep the
            // values they had before this request.
            e10.printStackTrace();
            this.response = null;
            this.call = null;
            this.stream = null;
            return null;
        }
    }
}
