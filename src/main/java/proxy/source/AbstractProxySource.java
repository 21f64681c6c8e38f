/*
 * Fetches a remote resource over HTTP for a caching proxy and exposes its body as a readable
 * stream. Each instance carries a SourceInfo record holding URL, total length and mime, created in
 * the constructor through the overridable initCacheItem. open sends one synchronous GET on a
 * shared OkHttpClient, copying the client's headers and rewriting Range to the requested offset.
 * parseResponse then copies status, final URL, header text, mime and length into the record; read
 * drains the body and close ends it. Subclasses change how the record is created and stored by
 * overriding initCacheItem, parseResponse, onComplete and onFileReady.
 */
package proxy.source;

import android.text.TextUtils;

import com.zennerel.httpproxycachelib.proxy.ProxyCacheException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Dns;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.cache.SourceCache;
import app.proxy.ProxyRequest;
import cache.proxy.SourceInfo;
import config.ActiveCacheRegistry;
import config.DnsHolder;
import config.ProxyServerInfo;
import proxy.header.HeaderInjector;
import util.ListenerChecker;
import util.ProxyConfig;
import util.ProxyLog;
import util.ProxyStats;

public class AbstractProxySource implements ProxySource {

    public static boolean enabled = true;
    public static final int MAX_RETRIES = 5;

    public SourceInfo cacheItem;
    public String uuid;
    public String url;

    public HttpURLConnection connection;
    public InputStream inputStream;
    public boolean fromCache = false;
    /**
     * Stays -1 until parseResponse runs, so isSuccessful is false before the first response.
     */
    public int statusCode = -1;
    public boolean logging = false;
    public String responseHeaderDump = null;
    /**
     * Starts as the constructor URL and is replaced by the final request URL once a response is
     * parsed.
     */
    public String originalUrl;
    public String headersText = null;
    public Response response;


    public final SourceCache sourceInfoStorage;
    public final HeaderInjector headerInjector;

    public static final String CONTENT_TYPE = "content-type";

    public ProxyRequest request;


    // 全局复用一个 OkHttpClient
    public static OkHttpClient httpClient;


    /**
     * Both collaborators are assigned before initCacheItem runs, so subclass overrides can already
     * read sourceInfoStorage.
     */
    public AbstractProxySource(String uuid, String url, SourceCache sourceInfoStorage, HeaderInjector headerInjector) {
        this.sourceInfoStorage = ListenerChecker.checkNotNull(sourceInfoStorage);
        this.headerInjector = ListenerChecker.checkNotNull(headerInjector);// Header注入器
        this.uuid = uuid;
        this.url = url;
        this.originalUrl = url;
        initCacheItem();
    }


    /**
     * Builds the shared client once; later calls return the same instance, so DnsHolder and
     * ProxyServerInfo settings changed after the first build have no effect.
     */
    public static synchronized OkHttpClient buildClient() {

        if (httpClient != null) {
            return httpClient;
        }
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);

        Dns dns = DnsHolder.getResolver();
        if (dns != null) {
            httpClientBuilder.dns(dns);
        }

        // Both the fixed proxy and the selector return NO_PROXY, so every connection goes direct.
        if (ProxyServerInfo.noProxy) {
            httpClientBuilder.proxy(Proxy.NO_PROXY);
            httpClientBuilder.proxySelector(new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    return Collections.singletonList(Proxy.NO_PROXY);
                }

                @Override
                public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
                }
            });
        }

        // When enabled, responses are also cached on disk in okhttp_cache under the registry's
        // cache directory.
        if (ProxyServerInfo.cacheEnabled) {
            File cacheDirectory = new File(ActiveCacheRegistry.getInstance().getCacheDir(), "okhttp_cache");
            int cacheSize = 1024 * 1024 * 1024; // 1 GiB
            Cache cache = new Cache(cacheDirectory, cacheSize);
            httpClient = httpClientBuilder.cache(cache).build();
        } else {
            httpClient = httpClientBuilder.build();
        }
        return httpClient;
    }


    @Override
    public String getCacheUrl() {
        return cacheItem != null ? cacheItem.url : "";
    }


    @Override
    public boolean open(long offset) {
        if (httpClient == null) {
            buildClient();
        }
        // Requests the record's URL, which can differ from url when a subclass loaded the record
        // from storage.
        String url = cacheItem.url;
        Request.Builder builder = new Request.Builder()
                .url(url)
                .get();

        // Client headers are copied only when the request field is set. Host is dropped so OkHttp
        // derives it from the URL. A client Range becomes an open-ended range from offset, e.g.
        // offset 1000 gives bytes=1000-; without a client Range header no range is sent.
        if (request != null && request.headerMap != null) {
            for (String key : request.getHeaders().keySet()) {
                if (TextUtils.equals(key, "Host")) {
                    continue;
                }

                if (logging) {
                    log(" open header  %s : %s ", key, request.getHeaders().get(key));
                }

                // Range
                if (TextUtils.equals("Range", key)) {
                    builder.addHeader(key, "bytes=" + offset + "-");
                } else {
                    builder.addHeader(key, request.getHeaders().get(key));
                }
            }

        }

        // This local shadows the request field only inside open; parseResponse still reads the
        // field.
        Request request = builder.build();
        logHeaders(url);
        Call call = httpClient.newCall(request);
        try {
            log("responseWithoutCache open start ");
            response = call.execute();
            log("responseWithoutCache response code " + response.code());

            parseResponse();
            inputStream = response.body().byteStream();
            log("responseWithoutCache open end ");
            // Any status other than 200 or 206 returns false, though the body stream is still set.
            return isSuccessful();
        } catch (IOException e) {
            // Clearing both makes later reads return -1 and close do nothing.
            inputStream = null;
            response = null;
            e.printStackTrace();
            log("responseWithoutCache open error " + e.toString());
            return false;
        }

    }

    /**
     * 关闭当前链接
     */
    @Override
    public void close() throws ProxyCacheException {
        log("responseWithoutCache 流关闭 : close");
        // Only the body stream is closed; the references are dropped in finally even when closing
        // throws.
        if (inputStream != null) {

            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw new ProxyCacheException(e.toString());
            } finally {
                response = null;
                inputStream = null;
            }
        }
    }

    @Override
    public String getUrl() {
        // After parseResponse this is the final URL after any redirects rather than the one passed
        // in.
        if (!TextUtils.isEmpty(originalUrl)) {
            return originalUrl;
        }

        return cacheItem != null ? cacheItem.url : null;
    }

    public String getMimeType() {
        return cacheItem == null ? null : cacheItem.mime;
    }

    public void initCacheItem() {
        // Keeps a record that is already set; otherwise builds one with the mime guessed from the
        // URL and a length of Integer.MIN_VALUE, which length() returns until a response with a
        // known length arrives.
        cacheItem = cacheItem == null ? (new SourceInfo(uuid, url, -2147483648L, ProxyConfig.getMime(url))) : cacheItem;
    }

    public final void logHeaders(String url) {
        log("responseWithoutCache extraHeaders :  %s", headerInjector.getExtraHeaders(url));
    }

    @Override
    public long length() throws ProxyCacheException {
        long len = 0;
        if (cacheItem != null) {
            len = cacheItem.length;
        }

        return len;
    }

    /**
     * Arguments are appended after the tag, each followed by a tab, and placeholders are not
     * filled: log("code %s", 206) writes "code %s -> 206 \t ".
     */
    public final void log(String tag, Object... format) {
        if (logging) {
            StringBuffer builderTag = new StringBuffer();
            builderTag.append(tag);
            builderTag.append(" -> ");

            if (format != null && format.length > 0) {
                for (Object i : format) {
                    builderTag.append(i);
                    builderTag.append(" \t ");
                }
            }

            ProxyLog.debug("okhttp_proxy", builderTag.toString());
        }

    }

    public void parseResponse() {
        String protocol = response.protocol().toString();
        statusCode = response.code();
        if (response.request().url() != null)
            originalUrl = response.request().url().toString();
        Headers headers = response.headers();
        headersText = headers.toString();

        // Any status other than 206 gets the 200 status line here; responseHeaderDump keeps the
        // real protocol, code and message.
        headersText = statusCode == 206 ? "HTTP/1.1 206 PARTIAL CONTENT" + "\n" + headersText : "HTTP/1.1 200 OK" + "\n" + headersText;
        log("请求结果 httpCode %s", statusCode);
        log("请求结果 请求地址 %s", originalUrl);
        String contentType = null;

        Set<String> names = headers.names();
        StringBuffer responseHeaderDump = new StringBuffer();

        responseHeaderDump.append(String.format("%s %s %s\n", protocol, statusCode, response.message()));

        // headers.get returns one value per name, so a repeated header appears only once in the
        // dump.
        for (String key : names) {
            String value = headers.get(key);

            responseHeaderDump.append(key);
            responseHeaderDump.append(": ");
            responseHeaderDump.append(value);
            responseHeaderDump.append("\n");

            // Matched case-insensitively; with no content-type header the record's mime becomes
            // null, replacing the guess from the URL.
            if (CONTENT_TYPE.equals(key.toLowerCase())) {
                contentType = value;
            }
        }

        long contentLength = response.body().contentLength();
        // This requires setRequest before open. The total length is the remaining body plus the
        // start offset: 5000 bytes from offset 1000 gives 6000. An unknown body length (-1) keeps
        // the length as it was.
        long range = request.rangeOffset;
        long realMax = contentLength + range;
        if (contentLength >= 0) {
            cacheItem.length = realMax;
        }
        cacheItem.mime = contentType;

        String message = String.format("读取response 头: code:%s mime:%s content-len:%s " + "- range:%s ; max:%s", statusCode, contentType, contentLength, range, realMax);
        ProxyLog.info(message);

        this.responseHeaderDump = responseHeaderDump.toString();
    }


    @Override
    public int read(byte[] buffer) throws ProxyCacheException {

        int length = -1;

        if (inputStream != null) {
            try {
                // Gives -1 at end of body, and the initial -1 stays when no stream is open.
                length = inputStream.read(buffer);
                if (ProxyStats.enabled) {
                    ProxyStats.recordBytes(length);
                }
            } catch (IOException e) {
                log("responseWithoutCache " + "read error -> close");
                // The stream is dropped without being closed, and later reads return -1.
                inputStream = null;
                response = null;
                e.printStackTrace();
                throw new ProxyCacheException(e.toString());
            }
        }

        return length;
    }


    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


    public String getUuid() {
        return uuid;
    }


    public String getOriginalUrl() {
        return originalUrl;
    }


    public int getStatusCode() {
        return statusCode;
    }


    public String getRawUrl() {
        return url;
    }


    @Override
    public InputStream getInputStream() {
        return inputStream;
    }


    @Override
    public synchronized String getMime() {
        return getMimeType();
    }


    public String getResponseHeaders() {
        return headersText;
    }


    public boolean isFromCache() {
        return fromCache;
    }


    public boolean isSuccessful() {
        return statusCode == HttpURLConnection.HTTP_OK || statusCode == HttpURLConnection.HTTP_PARTIAL;
    }


    /**
     * No-op hooks here; subclasses use them to store the record or note the cached file path.
     */
    public void onComplete() {

    }


    public void onFileReady(String file) {

    }


    public void setRequest(ProxyRequest request) {
        this.request = request;
    }
}
