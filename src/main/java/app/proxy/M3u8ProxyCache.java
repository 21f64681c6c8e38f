/*
 * Serves an HLS playlist request through the local proxy without caching the playlist itself.
 * processRequest binds the request to the source and passes the socket stream to
 * responseWithoutCache, which opens the upstream at the request offset, calls handleM3U8File, and
 * writes a plain-text 502 or 500 response when no playlist bytes were produced. handleM3U8File
 * derives a base URL from the upstream playlist's directory, recovers business parameters, and
 * calls createProxiedM3U8Bytes to rewrite each segment line into a cache key or local proxy URL,
 * registering each key-to-URL mapping in CacheHelper. The rewritten playlist is built entirely in
 * memory, so its exact Content-Length is known before the headers go out.
 */
package app.proxy;

import android.text.TextUtils;

import com.zennerel.httpproxycachelib.proxy.ProxyCacheException;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.URL;
import java.util.Locale;
import java.util.Map;

import storage.FileCache;
import config.ActiveCacheRegistry;
import config.CryptoConfig;
import config.ProxyServerInfo;
import playback.NetworkUtils;
import proxy.source.AbstractProxySource;
import proxy.source.ProxySource;
import util.CacheHelper;
import util.ParamUtils;
import util.ProxyLog;
import app.util5.UrlUtils2;

/**
 * Relies on the inherited url, source2 and offset fields of ProxyTask; source2 must be an
 * AbstractProxySource or the casts below throw ClassCastException.
 */
public class M3u8ProxyCache extends ProxyTask {
    /**
     * TS_TYPE and M3U8_TYPE are type hints for CacheHelper.buildCacheKey; M3U8_TYPE is also the
     * content type passed to buildResponseHeaders.
     */
    public static final String TS_TYPE = "ts";
    public static final String M3U8_TYPE = "m3u8";
    /**
     * Default proxy host, and also the text swapped for the device address in rewritten lines when
     * not on the local-net setting.
     */
    public static final String LOOPBACK_HOST = "127.0.0.1";
    public static final String EXTINF_TAG = "#EXTINF";
    public static final String CHARSET_UTF8 = "UTF-8";
    /**
     * These prefixes pick the rewrite branch for a line; the match is case-sensitive, so a line
     * starting "HTTP:" is treated as relative.
     */
    public static final String HTTP_PREFIX = "http:";
    public static final String HTTPS_PREFIX = "https:";

    public M3u8ProxyCache(String url, ProxySource source2, FileCache cache) {
        super(url, source2, cache);
    }

    @Override
    public void processRequest(ProxyRequest request, Socket socket) throws IOException, ProxyCacheException {
        AbstractProxySource newSourceNoCache = (AbstractProxySource) this.source2;
        newSourceNoCache.setRequest(request);
        OutputStream outputStream = new BufferedOutputStream(socket.getOutputStream());
        // Stores the request offset in the inherited field before passing it on.
        offset = request.offset;
        responseWithoutCache(request, outputStream, offset);
    }


    public final void responseWithoutCache(ProxyRequest request, OutputStream out, long offset)
            throws ProxyCacheException, IOException {
        ProxyLog.d("M3U8ProxyCache responseWithoutCache start %s \t %s", url, request.proxyUrl);

        AbstractProxySource newSourceNoCache = (AbstractProxySource) this.source2;
        // Binds the request again so callers that reach this public method directly, without
        // processRequest, still have it set on the source.
        newSourceNoCache.setRequest(request);
        ProxyLog.e("M3U8ProxyCache responseWithoutCache start new newSourceNoCache");

        long sentBytes = 0;
        // Becomes true only after a non-empty playlist has been written and flushed; every error
        // branch checks it so an error response is not appended after a completed response.
        boolean parseSuccess = false;
        
        try {
            // A false return skips parsing and falls through to the 502 response below.
            boolean isSuccess = newSourceNoCache.open(offset);
            ProxyLog.d("M3U8ProxyCache responseWithoutCache start open ,isSuccess = %s", isSuccess);

            if (isSuccess) {
                sentBytes = handleM3U8File(request, newSourceNoCache, out);
                // sentBytes counts only the playlist body; zero means the upstream stream was null
                // or the rewrite produced nothing.
                if (sentBytes > 0) {
                    out.flush();
                    parseSuccess = true;
                }
            }

            if (!parseSuccess) {
                if (ProxyLog.debugEnabled) {
                    ProxyLog.d("M3U8ProxyCache 无有效数据，回写错误响应 isSuccess=%s sentBytes=%s", isSuccess, sentBytes);
                }
                writeErrorResponse(out, 502, "Bad Gateway", "M3U8 source open or parse failed");
            }
        } catch (IOException e) {
            ProxyLog.e("responseWithoutCache IO error : " + e.toString());
            if (!parseSuccess) {
                writeErrorResponse(out, 502, "Bad Gateway", "M3U8 proxy IO error");
            }
        } catch (RuntimeException e) {
            ProxyLog.e("responseWithoutCache unexpected error : " + e.toString());
            if (!parseSuccess) {
                writeErrorResponse(out, 500, "Internal Server Error", "M3U8 proxy error");
            }
        } finally {
            // 关闭服务端输入流
            if (out != null) {
                try {
                    // Flush failures are logged and swallowed so the upstream source is still
                    // closed on the next line.
                    out.flush();
                } catch (IOException e) {
                    ProxyLog.e("responseWithoutCache flush error : " + e.toString());
                }
            }
            newSourceNoCache.close();
            if (ProxyLog.debugEnabled) {
                String format = String.format("一次http读取 原始数据(%s) offset=%s sentBytes=(%s %s) ", newSourceNoCache.length(), offset,
                        sentBytes, sentBytes / 1024);
                ProxyLog.e(format);
            }
        }
    }

    /**
     * Writes a minimal HTTP/1.1 response with "\n" line endings and Connection: close; a null body
     * becomes empty with Content-Length 0, and length is counted in UTF-8 bytes, e.g. "M3U8 proxy
     * IO error" gives 19.
     */
    public final void writeErrorResponse(OutputStream out, int statusCode, String statusText, String body) {
        try {
            String responseBody = body != null ? body : "";
            byte[] bodyBytes = responseBody.getBytes(CHARSET_UTF8);
            String header = String.format(Locale.US, "HTTP/1.1 %d %s\n", statusCode, statusText)
                    + "Content-Type: text/plain; charset=utf-8\n"
                    + String.format(Locale.US, "Content-Length: %d\n", bodyBytes.length)
                    + "Connection: close\n\n";
            out.write(header.getBytes(CHARSET_UTF8));
            out.write(bodyBytes);
            out.flush();
            if (ProxyLog.debugEnabled) {
                ProxyLog.d("M3U8ProxyCache writeErrorResponse code=%s reason=%s body=%s", statusCode, statusText, responseBody);
            }
        } catch (IOException e) {
            if (ProxyLog.debugEnabled) {
                ProxyLog.e("M3U8ProxyCache writeErrorResponse failed : " + e.toString());
            }
        }
    }


    /**
     * 处理M3U8文件
     *
     * @param out              回写流
     * @return 发送给播放器的m3u8字节数，失败时为0
     */
    public final long handleM3U8File(ProxyRequest request, AbstractProxySource newSourceNoCache,
                                OutputStream out) throws IOException, ProxyCacheException {

        ProxyLog.e("M3U8ProxyCache handlerM3U8File start");
        // A null stream returns 0, which makes responseWithoutCache send 502.
        InputStream serverStream = newSourceNoCache.getInputStream();
        if (serverStream == null) {
            ProxyLog.e("M3U8ProxyCache 服务器流读取失败");
            return 0;
        }

        String preHttpUrlPath = "";
        BufferedReader localReader = null;

        boolean isEnableBeside = false;

        // Play-while-caching is enabled if either the raw upstream URL or the incoming proxy URL
        // is registered for it.
        if (CacheHelper.getInstance().isPlayWhileCaching(newSourceNoCache.getRawUrl())
                || CacheHelper.isPlayWhileCachingUrl(request.proxyUrl)) {
            isEnableBeside = true;
        }

        localReader = new BufferedReader(new InputStreamReader(serverStream, CHARSET_UTF8));

        if (ProxyLog.debugEnabled) {
            ProxyLog.e("原始请求地址(m3u8) 代理地址: " + request.proxyUrl);
            ProxyLog.e("原始请求地址(m3u8) ori: " + newSourceNoCache.getRawUrl());
            ProxyLog.e("原始请求地址(m3u8) pre: " + newSourceNoCache.getCacheUrl());
            ProxyLog.e("原始请求地址(m3u8) final: " + newSourceNoCache.getUrl());

            ProxyLog.e("原始请求地址(m3u8) 是否开启边下边播(m3u8) : " + isEnableBeside);
        }

        // The base uses the final URL after any redirect, so relative segments resolve against
        // where the playlist was actually served from.
        String socketUrl = newSourceNoCache.getUrl();
        URL url = new URL(socketUrl);
        // The URL's scheme default port (80 for http, 443 for https) is passed in alongside the
        // URL, and the port is always written explicitly into the prefix.
        int port = UrlUtils2.getPort(newSourceNoCache.getUrl(), url.getDefaultPort());
        String path = url.getPath();
        path = UrlUtils2.getParentPath(path);
        preHttpUrlPath = String.format(Locale.US, "%s://%s:%d%s", url.getProtocol(),
                url.getHost(), port, path);
        if (ProxyLog.debugEnabled) {
            ProxyLog.e("解析播放前缀[proxyUrl]: " + request.proxyUrl);
            ProxyLog.e("解析播放前缀[socketUrl]: " + this.url);
            ProxyLog.e("解析播放前缀[tsPreHttpUrl]: " + preHttpUrlPath);
        }

        long startTime = System.currentTimeMillis();

        // Parameters are looked up by cache URL and final URL first; only a null result falls back
        // to parsing them from the proxy URL's query.
        Map<String, String> param = ProxyParamProvider.getRequestParams(newSourceNoCache.getCacheUrl(), newSourceNoCache.getUrl());
        if (ProxyLog.debugEnabled) {
            ProxyLog.e("恢复业务参数param -> " + ParamUtils.toLogString(param));
        }
        if (param == null) {
            param = ProxyParamProvider.parseProxyParams(request.proxyUrl);
            if (ProxyLog.debugEnabled) {
                ProxyLog.e("恢复业务参数param(从url参数恢复) -> " + ParamUtils.toLogString(param));
            }
        }
        // 生成 M3U8 数据
        byte[] m3u8Bytes = createProxiedM3U8Bytes(localReader, preHttpUrlPath, param, isEnableBeside);
        // 转换失败，无法获取播放器
        if (m3u8Bytes == null || m3u8Bytes.length == 0) {
            ProxyLog.e("转换m3u8文件失败，播放器获取不了");
            return 0;
        }

        if (ProxyLog.debugEnabled) {
            ProxyLog.d("读取m3u8并转换耗时=%s 大小=%s", System.currentTimeMillis() - startTime, m3u8Bytes.length);
        }

        // 添加响应头
        long sendStartTime = System.currentTimeMillis();
        // Headers are built from the exact body length, which is why the whole playlist is
        // buffered first.
        String responseHead = buildResponseHeaders(M3U8_TYPE, true, request, m3u8Bytes.length);
        out.write(responseHead.getBytes(CHARSET_UTF8));
        // 输出新的M3U8内容
        //写数据
        out.write(m3u8Bytes);
        if (ProxyLog.debugEnabled) {
            ProxyLog.d("修改后的m3u8发送给播放器完成 耗时(%s)", System.currentTimeMillis() - sendStartTime);
        }
        return m3u8Bytes.length;
    }

    /**
     * 把m3u8文件内容，替换成代理本地服务器地址
     *
     * @param localReader   本地服务器读取到的服务端的输入流
     * @param preHttpUrl http前缀地址
     * @param param 业务层参数
     * @param isEnableBeside    true-开启边下边播 false-不开启边下边播
     * @return 转换后的m3u8内容，失败时为null
     */
    public final byte[] createProxiedM3U8Bytes(BufferedReader localReader,
                                          String preHttpUrl, Map<String, String> param, boolean isEnableBeside) {
        // Counts segment lines across both rewrite branches so each key gets a unique prefix, e.g.
        // the third segment line gets "dts_2_" or "hts_2_".
        long tsUrlIndex = 0;
        // ts文件类型名称
        String tsTypeName = null;
        // 代理本地服务器流写入
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        String ip = "";
        String port = "";
        try {
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, CHARSET_UTF8));
            // 第一行
            boolean isFirst = true;
            String firstLine;
            // 代理服务器的IP和端口
            ProxyServerInfo info = ActiveCacheRegistry.getServerInfo();
            if (info != null) {
                ip = info.getIp();
                port = info.getPort() + "";
            }
            String proxyLocalIp;
            if (CryptoConfig.isLocalNet) {
                proxyLocalIp = LOOPBACK_HOST;
            } else {
                proxyLocalIp = NetworkUtils.getLocalIpAddress();
            }
            // Guarantees a non-empty host, so the loopback replacement below never substitutes an
            // empty string.
            if (TextUtils.isEmpty(proxyLocalIp)) {
                proxyLocalIp = LOOPBACK_HOST;
            }
            if (ProxyLog.debugEnabled) {
                ProxyLog.e(String.format("开始替换M3U8文件IP地址 isLocalNet=%s proxyLocalIp=%s", CryptoConfig.isLocalNet, proxyLocalIp));
                ProxyLog.e("业务层参数设置: " + ParamUtils.toLogString(param));
            }

            while ((firstLine = localReader.readLine()) != null) {
                String tagItemUrl;
                if (ProxyLog.debugEnabled) {
                    ProxyLog.e("M3U8ProxyCache 读取原始line " + firstLine);
                }

                // Once any #EXTINF line is seen, tsTypeName stays "ts" for the rest of the file;
                // segment lines before the first #EXTINF are keyed with the m3u8 type instead.
                if (CryptoConfig.detectTsType) {   // 获取 ts 文件类型
                    if (tsTypeName == null && firstLine.contains(EXTINF_TAG)) {
                        tsTypeName = TS_TYPE;
                    }
                }
                // 检查前缀是否是 “#”，前缀不是 “#”的是ts文件,其他以 ”#“ 开头的有其特殊的含义
                if (!firstLine.isEmpty() && !firstLine.startsWith("#")
                        && (!firstLine.startsWith(HTTP_PREFIX) && !firstLine.startsWith(HTTPS_PREFIX))) {// ts文件
                    if (!TextUtils.isEmpty(ip)) {
                        // 修复有些m3u8文件的TS资源路径不是相对路径，而是/资源文件的形式
                        if (firstLine.startsWith("/") && preHttpUrl.endsWith("/")) {
                            tagItemUrl = preHttpUrl + firstLine.substring(1);
                        } else {
                            tagItemUrl = preHttpUrl + firstLine;
                        }
                        if (ProxyLog.debugEnabled) {
                            ProxyLog.e("M3U8ProxyCache 拼接路径 : " + tagItemUrl);
                        }
                        String prefix = "dts_" + tsUrlIndex + "_";
                        // 生成代理服务器的ts文件名，url以及参数通过相应算法映射成preKey
                        String preKey;
                        if (CryptoConfig.detectTsType) {
                            if (TextUtils.isEmpty(tsTypeName)) {
                                // 替换成映射 key
                                preKey = CacheHelper.buildCacheKey(prefix, tagItemUrl,
                                        M3U8_TYPE, isEnableBeside);
                            } else {
                                preKey = CacheHelper.buildCacheKey(prefix, tagItemUrl,
                                        tsTypeName, isEnableBeside);
                            }
                        } else {
                            preKey = CacheHelper.buildCacheKey(prefix, tagItemUrl,
                                    null, isEnableBeside);
                        }
                        if (ProxyLog.debugEnabled) {
                            ProxyLog.e("写入代理缓存(key-value) : preKey=[" + preKey + "] tagItemUrl=[" + tagItemUrl + "]");
                        }
                        // 写入映射，应对有域名的地址
                        CacheHelper.getInstance().putUrlMapping(preKey, tagItemUrl);

                        // 以 key 为文件名称，生成新的服务器ts文件缓存路径
                        firstLine = UrlUtils2.buildProxyUrl(ip, Integer.parseInt(port), preKey, param);
                        if (ProxyLog.debugEnabled) {
                            ProxyLog.e("M3U8ProxyCache ts文件路径 : " + firstLine);
                        }
                    } else {
                        // Without proxy server info, the line is only made absolute against the
                        // upstream directory, with no mapping registered.
                        firstLine = preHttpUrl + "/" + firstLine;
                    }
                    tsUrlIndex++;
                } else if (!firstLine.isEmpty() && !firstLine.startsWith("#")
                        && (firstLine.startsWith(HTTP_PREFIX) || firstLine.startsWith(HTTPS_PREFIX))) {
                    if (ProxyLog.debugEnabled) {
                        ProxyLog.e("M3U8ProxyCache 带http的 ts文件路径:" + firstLine);
                    }
                    String prefix = "hts_" + tsUrlIndex + "_";
                    // 替换成映射 key
                    String preKey = CacheHelper.buildCacheKey(prefix, firstLine,
                            null, isEnableBeside);
                    // 存储映射，应对边看边存
                    CacheHelper.getInstance().putUrlMapping(preKey, firstLine);
                    firstLine = preKey;
                    tsUrlIndex++;
                }
                // Applies to every line, tags included, so any loopback address in the playlist is
                // replaced with the device's network address; when that lookup failed, the
                // replacement is loopback for loopback and changes nothing.
                if (firstLine != null && !TextUtils.isEmpty(proxyLocalIp) && !CryptoConfig.isLocalNet) {
                    firstLine = firstLine.replace(LOOPBACK_HOST, proxyLocalIp);
                    if (ProxyLog.debugEnabled) {
                        ProxyLog.e("M3U8ProxyCache 局域网转换后地址 : " + firstLine);
                    }
                }
                // Puts a line separator between lines but none after the last; blank source lines
                // are kept as empty lines.
                if (!isFirst) {
                    writer.newLine();
                } else {
                    isFirst = false;
                }
                writer.write(firstLine);
            }
            writer.flush();
            // An upstream with no lines yields an empty array, which handleM3U8File treats as
            // failure.
            return outputStream.toByteArray();
        } catch (UnsupportedEncodingException e) {
            ProxyLog.e("createProxiedM3U8Bytes UnsupportedEncodingException : " + e.toString());
            return null;
        } catch (IOException e) {
            ProxyLog.e("createProxiedM3U8Bytes IOException : " + e.toString());
            return null;
        } finally {
            // 关闭流
            if (localReader != null) {
                try {
                    // Closing the BufferedReader also closes the wrapped InputStreamReader and the
                    // server stream; the source itself is closed later in responseWithoutCache.
                    localReader.close();
                } catch (IOException e) {
                    ProxyLog.e("createProxiedM3U8Bytes reader close error : " + e.toString());
                }
            }
        }
    }

}
