/*
 * Fetches a remote resource through a shared OkHttp client and exposes its body as a stream for
 * the proxy. A caller sets the incoming ProxyRequest with setRequest, then open sends a GET to
 * cacheInfo.url from a byte offset. parseResponse records the status, final URL, MIME type and
 * total length into cacheInfo and builds the header text, and read pulls bytes until close
 * releases the stream. The constructor calls the overridable initCacheInfo so subclasses can load
 * stored info, and onSourceOpened and onFilePath are empty hooks they override to persist it.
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

import app.cache.SourceInfoStore;
import app.config.AppContext;
import util.ProxyLog;
import app.config.DnsHolder;
import app.config.NetConfig;
import util.ProxyConfig;
import app.util.CacheConfig;
import app.util.Checks;
import app.common.Logger;
import app.proxy.ProxyRequest;
import proxy.header.HeaderInjector;
import proxy.info.CacheInfo;

//  只负责网络
public class HttpSource implements ProxySource {
    /**
     * Built once by getHttpClient and shared by every source.
     */
    public static OkHttpClient httpClient;
    public boolean cached = false;
    public CacheInfo cacheInfo;
    public String url;
    //    304  404  200
    public int responseCode = -1;
    public HttpURLConnection connection;
    public InputStream inputStream;
    public boolean debugLog = ProxyLog.DEBUG;
    /**
     * Status line and headers as received, built in parseResponse; getResponseHeaders returns
     * headersText instead.
     */
    public String responseHeaders = null;
    /**
     * The incoming proxy request: open forwards its headers and parseResponse reads its offset, so
     * it must be set before open.
     */
    public ProxyRequest headerRequest;

    public static boolean sharedFlag = true;
    public final HeaderInjector headerInjector;
    public final SourceInfoStore sourceInfoStorage;
    public String uuid;
    public Response response;
    /**
     * Starts as the original URL and becomes the URL of the final request after a response, which
     * differs from url when redirects were followed.
     */
    public String realUrl;

    public HttpSource( String uuid, String url, SourceInfoStore sourceInfoStorage, HeaderInjector headerInjector ) {
        this.sourceInfoStorage = Checks.checkNotNull( sourceInfoStorage );
        this.headerInjector = Checks.checkNotNull( headerInjector );
        this.uuid = uuid;
        this.url = url; // 原始url
        this.realUrl = url;
        // Runs the overridable initCacheInfo only after uuid, url and the store, which it reads,
        // are assigned.
        initCacheInfo();
    }

    public final static int maxRetry = 5;

    public static final String CONTENT_TYPE = "content-type";

    /**
     * Lazily builds the client under the class lock. DNS, proxy and cache settings are read only
     * on the first call, so later changes to them do not reach the shared client.
     */
    public static synchronized OkHttpClient getHttpClient() {
        if ( httpClient != null ) return httpClient;
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout( 30, TimeUnit.SECONDS )
                .readTimeout( 30, TimeUnit.SECONDS );
        Dns dns = DnsHolder.dns;
        if ( dns != null ) {
            builder.dns( dns );
        }
        // With noProxy set, connections go direct, and the selector also answers NO_PROXY for
        // every URI.
        if ( NetConfig.noProxy ) {
            // 不走代理
            builder.proxy( Proxy.NO_PROXY )
                    .proxySelector( new ProxySelector() {
                        @Override
                        public List<Proxy> select( URI uri ) {
                            return Collections.singletonList( Proxy.NO_PROXY );
                        }

                        @Override
                        public void connectFailed( URI uri, SocketAddress sa, IOException ioe ) {
                            // no op
                        }
                    } );
        }
        if ( NetConfig.useCache ) {
            // The response cache lives in an okhttp_cache folder of the app cache directory and is
            // capped at 1024 * 1024 * 1024 bytes, that is 1 GiB.
            File cacheDir = new File( AppContext.getInstance().getCacheDir(), "okhttp_cache" );
            httpClient = builder
                    .cache( new Cache( cacheDir, 1024 * 1024 * 1024 ) )
                    .build();
        } else {
            httpClient = builder.build();
        }
        return httpClient;
    }

    @Override
    public String getCachedUrl() {
        return cacheInfo != null ? cacheInfo.url : "";
    }

    @Override
    public boolean open( long finalOffset ) {
        // Unlocked null check; the synchronized getter builds the client when needed.
        if ( httpClient == null ) getHttpClient();

        // Requests the URL held in cacheInfo, which for a stored record comes from the store
        // rather than from the constructor argument.
        String realUri = cacheInfo.url;

        if ( ProxyLog.DEBUG ) {
            log( "=============set request header===========" );
            log( "open offset = %s ", finalOffset );
        }
        Request.Builder requestBuilder = new Request.Builder().url( realUri ).get();
        // Copies the incoming headers except Host, which OkHttp derives from the URL.
        if ( headerRequest != null && headerRequest.headerMap != null ) {
            for ( String key : headerRequest.getHeaders().keySet() ) {
                if ( !TextUtils.equals( key, "Host" ) ) {
                    if ( debugLog )
                        log( " open header  %s : %s ", key, headerRequest.getHeaders().get( key ) );
                    // Only if the incoming request had a header named exactly Range is it replaced
                    // with an open range from finalOffset. For example, offset 1000 gives
                    // bytes=1000-. Without one, no Range is sent and the server returns the whole
                    // body.
                    if ( TextUtils.equals( "Range", key ) ) {
                        requestBuilder.addHeader( key, "bytes=" + finalOffset + "-" );
                    } else {
                        requestBuilder.addHeader( key, headerRequest.getHeaders().get( key ) );
                    }
                }
            }
        }
        if ( ProxyLog.DEBUG ) {
            log( "=============开始请求===========" );
            log( "url = " + realUri );
        }

        Request request = requestBuilder.build();

        /*
            请求前处理
         */
        logRequestHeaders( realUri );

        Call call = httpClient.newCall( request );
        try {
            {
                log( "responseWithoutCache open start " );

                // This call blocks. parseResponse runs before the body stream is taken, so the
                // status and cacheInfo are set first.
                response = call.execute();
                log( "responseWithoutCache response code " + response.code() );
                parseResponse();
                inputStream = response.body().byteStream();
                log( "responseWithoutCache open end " );
                // Only 200 and 206 count as success. For other codes, such as 304 or 404, the body
                // stream is still kept and false is returned.
                return isSuccessful();
            }
        } catch ( IOException e ) {
            // On a network failure the stream and response are cleared, so read returns -1 and the
            // method falls through to return false.
            inputStream = null;
            response = null;
            e.printStackTrace();
            log( "responseWithoutCache open error " + e.toString() );
        } finally {
            //        收尾工作
            if ( ProxyLog.DEBUG )
                log( "=============打开流结束===========" );
        }

        return false;
    }

    @Override
    public void close() throws ProxyCacheException {

        log( "responseWithoutCache 流关闭 : close" );
        // Nothing happens when no stream is open. Otherwise the stream and response are cleared
        // even if closing throws, and the failure is rethrown as ProxyCacheException.
        if ( inputStream != null ) {
            try {
                inputStream.close();
            } catch ( IOException e ) {
                e.printStackTrace();
                throw new ProxyCacheException( e.toString() );
            } finally {
                response = null;
                inputStream = null;
            }
        }
    }


    @Override
    public String getUrl() {

        // Prefers the final URL, then the cached URL, then null.
        if ( !TextUtils.isEmpty( realUrl ) ) return realUrl;
        if ( cacheInfo != null ) return cacheInfo.url;
        return null;
    }

    public String getCachedMime() {
        return cacheInfo == null ? null : cacheInfo.mime;
    }

    public void initCacheInfo() {
        // At construction cacheInfo is null, so the base version always creates fresh info;
        // length() reports -2147483648 until parseResponse sets a length.
        if ( null == cacheInfo )
            cacheInfo = new CacheInfo( uuid, url, -2147483648L, ProxyConfig.getMime( url ) );
    }


    public final void logRequestHeaders( String url ) {

        log( "responseWithoutCache extraHeaders :  %s", headerInjector.getHeaders( url ) );

    }

    @Override
    public long length() throws ProxyCacheException {

        return cacheInfo != null ? cacheInfo.length : 0;

    }


    /**
     * This is not a format call: the %s markers stay as text and each argument is appended after "
     * -> ", followed by a tab. For example, log("code %s", 206) prints "code %s -> 206 \t ".
     */
    public final void log( String formatDef, Object... args ) {
        if ( debugLog ) {
            StringBuffer buffer = new StringBuffer();
            buffer.append( formatDef );
            buffer.append( " -> " );
            if ( args != null && args.length > 0 ) {
                for ( Object arg : args ) {
                    buffer.append( arg );
                    buffer.append( " \t " );
                }
            }
            Logger.print( "okhttp_proxy", buffer.toString() );
        }
    }

    public String headersText = null;

    public void parseResponse() {

        String protocol = response.protocol().toString();

        responseCode = response.code();
        if ( response.request().url() != null ) {
            realUrl = response.request().url().toString();
        }

        Headers responseHeaders = response.headers();
        headersText = responseHeaders.toString();
        // headersText always starts with a fixed HTTP/1.1 status line, 206 PARTIAL CONTENT for 206
        // and 200 OK for every other code, followed by the headers as OkHttp prints them.
        headersText = ( responseCode == 206 ? "HTTP/1.1 206 PARTIAL CONTENT\n" : "HTTP/1.1 200 OK\n" ) + headersText;
        log( "请求结果 httpCode %s", responseCode );
        log( "请求结果 请求地址 %s", realUrl );
        Set<String> headerNames = responseHeaders.names();

        StringBuffer sb = new StringBuffer();
        sb.append( String.format( "%s %s %s\n", protocol, responseCode, response.message() ) );


        String mime = null;
        long content_length = 0;
        String key = "content-type";

        for ( String headerKey : headerNames ) {
            String headerValue = responseHeaders.get( headerKey );
            sb.append( headerKey ).append( ": " ).append( headerValue ).append( "\n" );
            // mime takes the value of the last header whose name matches content-type ignoring
            // case. With no such header it stays null and overwrites any earlier cacheInfo.mime.
            if ( key.equals( headerKey.toLowerCase() ) ) {
                mime = headerValue;
            }
            if ( ProxyLog.DEBUG )
                log( "header %s %s", headerKey, headerValue );
        }
        // OkHttp reports the size of this response body, or -1 when unknown.
        content_length = response.body().contentLength();
        long rangeStart = headerRequest.offset;

        // The total length is the requested offset plus the body length, so offset 1000 with a
        // 5000-byte body gives 6000. An unknown length leaves cacheInfo.length unchanged.
        if ( content_length >= 0 ) {
            cacheInfo.length = rangeStart + content_length;
        }
        cacheInfo.mime = mime;

        Logger.e( String.format( "读取response 头: code:%s mime:%s content-len:%s - range:%s ; max:%s", responseCode, mime, content_length, rangeStart, cacheInfo.length ) );
        this.responseHeaders = sb.toString();


        if ( ProxyLog.DEBUG )
            Logger.e( "responseWithoutCache responseHeaders is " + sb );
    }

    @Override
    public int read( byte[] buffer ) throws ProxyCacheException {
        if ( inputStream != null ) {
            try {
                // Returns the stream's count, or -1 at end of stream; when stats are enabled they
                // get the raw value, including -1.
                int read = inputStream.read( buffer );
                if ( CacheConfig.statsEnabled ) {
                    CacheConfig.recordRead( read );

                }
                return read;
            } catch ( IOException e ) {
                log( "responseWithoutCache read error -> close" );
                // A read failure drops the stream and response before rethrowing, so later reads
                // return -1, the same as end of stream.
                inputStream = null;
                response = null;
                e.printStackTrace();
                throw new ProxyCacheException( e.toString() );
            }
        } else
            return -1;
    }

    public String getUuid() {
        return uuid;
    }


    public String getRealUrl() {
        return realUrl;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getOriginalUrl() {
        return url;
    }

    @Override
    public InputStream getInputStream() {
        return inputStream;
    }

    @Override
    public synchronized String getMime() {
        return getCachedMime();
    }

    public String getResponseHeaders() {
        // Returns the text with the fixed status line, not the responseHeaders field.
        return headersText;
    }

    public boolean isCached() {
        return cached;
    }

    public boolean isSuccessful() {
        // also handle 200  206
        return responseCode == 200 || responseCode == 206;
    }

    /**
     * Empty hooks for subclasses that persist cacheInfo; the base class stores nothing.
     */
    public void onSourceOpened() {}

    public void onFilePath( String filePath ) {
    }


    public void setUuid( String uuid ) {
        this.uuid = uuid;
    }

    public void setRequest( ProxyRequest request ) {
        this.headerRequest = request;
    }
}
