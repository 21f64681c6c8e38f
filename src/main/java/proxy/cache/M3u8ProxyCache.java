/*
 * Answers an m3u8 request by fetching the playlist from the HTTP source, rewriting its segment
 * lines, and sending the result to the player without keeping it. processRequest binds the request
 * to the source and calls respondWithoutCache. That method opens the source at the request offset
 * and hands off to sendM3u8, which builds a URL prefix, restores the business parameters and
 * passes the playlist to rewriteM3u8. rewriteM3u8 writes the new playlist to a temporary file and
 * records segment keys against their real URLs in the shared CacheKeys store. sendM3u8 then sends
 * a header carrying the file's length, streams the file and deletes it; the socket output is
 * closed at the end whether or not anything was sent.
 */
package proxy.cache;

import app.proxy.ProxyRequest;
import android.text.TextUtils;

import com.zennerel.httpproxycachelib.proxy.ProxyCacheException;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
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

import proxy.config.AppContext;
import proxy.config.DnsHolder;
import proxy.config.NetConfig;
import proxy.net.NetUtils;
import proxy.source.HttpSource;
import proxy.source.ProxySource;
import storage.FileCache;
import proxy.storage.FileUtils2;
import util.ProxyConfig;
import proxy.util.CacheKeys;
import app.common.Logger;
import proxy.util.ParamFormatter;
import proxy.util.UrlUtils;

/**
 * 请求类型： m3u8
 **/

public class M3u8ProxyCache extends ProxyCache {

    /**
     * Marker looked for in playlist lines. When DnsHolder.typeFromExtinf is on, the first line
     * that contains it sets the segment type to "ts" for the rest of the playlist.
     */
    public final static String TAG_EXTINF = "#EXTINF";

    public M3u8ProxyCache(String url, ProxySource source, FileCache cache) {
        super(url, source, cache);
    }

    @Override
    public void processRequest(ProxyRequest request, Socket socket) throws IOException, ProxyCacheException {
        // The source must be an HttpSource, or the cast throws ClassCastException. The request
        // offset is stored in the field and also passed on to respondWithoutCache.
        HttpSource newSourceNoCache = (HttpSource) this.source;
        newSourceNoCache.setRequest(request);
        this.offset = request.offset;
        respondWithoutCache(request, new BufferedOutputStream(socket.getOutputStream()), offset);
    }

    /**
     * Returns the number of body bytes written, not counting the header. It returns 0 when the
     * source stream is null, when the rewritten file is missing, or when that file is empty; in
     * those cases nothing is written to out.
     */
    public final long sendM3u8(ProxyRequest request, ProxySource newSourceNoCache, OutputStream out, long offset)
            throws IOException,
            ProxyCacheException {

        Logger.info("M3U8ProxyCache handlerM3U8File start");

        // 通过http 获取到源链接的 m3u8 内容
        newSourceNoCache.length();
        InputStream inputStream = newSourceNoCache.getInputStream();
        long sendM3u8TotalSize = 0;
        if (inputStream == null) {
            Logger.info("M3U8ProxyCache 服务器流读取失败");
            return 0;
        }
        // The playlist text is decoded as UTF-8.
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        if (Logger.enabled) {
            Logger.info("原始请求地址(m3u8) pre: " + newSourceNoCache.getCachedUrl());
        }
        if (Logger.enabled) {
            Logger.info("原始请求地址(m3u8) final: " + newSourceNoCache.getUrl());
        }

        // The prefix is built from getUrl, the URL logged as "final", and not from getCachedUrl.
        URL preUrl = new URL(newSourceNoCache.getUrl());
        // Prefix is scheme, host, port and normalized path, with the scheme's port as the fallback.
        // Relative segment lines are appended to it.
        String tsPreHttpUrl = String.format(Locale.US, "%s://%s:%d%s",
                preUrl.getProtocol(), preUrl.getHost(), UrlUtils.getPort(newSourceNoCache.getUrl(), preUrl.getDefaultPort()), UrlUtils.normalizePath(preUrl.getPath()));
        if (Logger.enabled) {
            Logger.info("解析播放前缀[proxyUrl]: " + request.url);
            Logger.info("解析播放前缀[socketUrl]: " + url);
            Logger.info("解析播放前缀[tsPreHttpUrl]: " + tsPreHttpUrl);
        }
        long startLoopTime = System.currentTimeMillis();
        String cachedSourceUrl = newSourceNoCache.getCachedUrl();
        String restoredUrl = newSourceNoCache.getUrl();
        Map<String, String> param = DanmuCache2.getParams(cachedSourceUrl, restoredUrl);
        if (Logger.enabled) {
            Logger.info("恢复业务参数param -> " + ParamFormatter.format(param));
        }
        // Only a null result triggers the fallback that parses request.url. An empty map is kept
        // as it is.
        if (param == null) {
            param = DanmuCache2.getParamsFromUrl(request.url);
            if (Logger.enabled) {
                Logger.info("恢复业务参数param(从url参数恢复) -> " + ParamFormatter.format(param));
            }
        }
        // rewriteM3u8 closes the reader in every case.
        File rewriteTemFile = rewriteM3u8(reader, tsPreHttpUrl, param);
        // After an exception, rewriteM3u8 deletes its file, so this check is what detects a failed
        // rewrite.
        if (!rewriteTemFile.exists()) {
            Logger.info("转行m3u8文件失败，播放器获取不了");
            return 0;
        }
        if (Logger.enabled) {
            Logger.debug("读取m3u8并转换耗时=%s 大小=%s", (System.currentTimeMillis() - startLoopTime), rewriteTemFile.length());
        }

        long startTime = System.currentTimeMillis();
        long rewriteSize = rewriteTemFile.length();
        // A playlist made only of blank lines produces an empty file. It is deleted here and no
        // header is sent.
        if (rewriteSize <= 0) {
            Logger.info("m3u8文件转码文件失败，并删除临时文件:" + rewriteTemFile.delete());
            return 0;
        }

        boolean isDeleted;
        InputStream sourceInputStream = null;
        try {
            // Content-Length is rewriteSize, so the bytes that follow must match the file length
            // exactly.
            out.write(buildHeader("m3u8", true, request, rewriteSize).getBytes("UTF-8"));
            // 发送新的
            sourceInputStream = new FileInputStream(rewriteTemFile);
            byte[] cacheBuffer = new byte[ProxyConfig.BUFFER_SIZE];
            int cacheReadCount;
            while ((cacheReadCount = sourceInputStream.read(cacheBuffer)) != -1) {
                sendM3u8TotalSize += cacheReadCount;
                out.write(cacheBuffer, 0, cacheReadCount);
            }
        } finally {
            if (sourceInputStream != null) {
                sourceInputStream.close();
            }
            // The temporary file is deleted even if writing to the player throws.
            isDeleted = rewriteTemFile.delete();
        }
        if (Logger.enabled) {
            Logger.debug("修改后的m3u8发送给播放器完成,并删除文件 %s %s 耗时(%s)", rewriteTemFile, isDeleted, (System.currentTimeMillis() - startTime));
        }
        return sendM3u8TotalSize;
    }

    /**
     * 操作m3u8 重要函数 桥接源和客户端的逻辑入口 复杂度 O(n)
     * 将分片地址改写为代理地址并写入临时文件
     */
    public final File rewriteM3u8(BufferedReader reader, String tsPreHttpUrl, Map<String, String> param) {
        // The name comes from the current time in milliseconds and the calling thread, so each
        // call gets its own file.
        String newBelbeToFileName = "new_m3u8_cache_" + System.currentTimeMillis() + "_"
                + Thread.currentThread().getId() + ".tem";
        // Any leftover file with the same name is removed before the output file is opened.
        FileUtils2.deleteFile(newBelbeToFileName);
        File rewriteTemFile = FileUtils2.getFile(newBelbeToFileName);
        String line = null;
        BufferedWriter writer = null;
        // One counter is shared by relative and absolute segment lines, so keys follow playlist
        // order. For example, a relative first segment gets "dts_0_" and an absolute second one
        // gets "hts_1_".
        long tsNo = 0;
        // 局域网部分
        String proxyHost = null;    // 局域网代理IP
        // These stay null and -1 when there is no NetConfig. Relative lines then take the
        // plain-prefix branch and are not registered.
        int proxyPort = -1;         // 局域网代理端口
        // 标记ts的类型
        String tag = null;
        try {
            FileOutputStream out = new FileOutputStream(rewriteTemFile);
            writer = new BufferedWriter(new OutputStreamWriter(out));
            boolean firstWriteLine = true;

            NetConfig netConfig = AppContext.getNetConfig();
            if (netConfig != null) {
                proxyHost = netConfig.getHost();
                proxyPort = netConfig.getPort();
            }

            // Loopback is used when DnsHolder.localNet is set; otherwise the device's local IP is
            // used, with loopback as the fallback when that IP is empty.
            String proxyLocalIp = DnsHolder.localNet ? "127.0.0.1" : NetUtils.getLocalIp();
            if (TextUtils.isEmpty(proxyLocalIp)) {
                proxyLocalIp = "127.0.0.1";
            }

            if (Logger.enabled) {
                Logger.info(String.format("开始替换M3U8文件IP地址 isLocalNet=%s proxyLocalIp=%s", DnsHolder.localNet, proxyLocalIp));
            }

            String prekey = "";
            if (Logger.enabled) {
                Logger.info("读取一次请求头 start " + newBelbeToFileName);
                Logger.info("业务层参数设置: " + ParamFormatter.format(param));
            }

            while (true) {
                line = reader.readLine();
                // readLine gives null at end of stream. Blank lines are skipped and not copied.
                if (line == null) {
                    // 读取到文件末尾 结束
                    break;
                }
                if (line.isEmpty()) {
                    continue;
                }
                if (Logger.enabled) {
                    Logger.info("M3U8ProxyCache 读取原始line " + line);
                }
                // 如果是第一次的 tag 就是 ts
                if (DnsHolder.typeFromExtinf && tag == null && line.contains(TAG_EXTINF)) {
                    // 如果没有标记字符类型 则设置为 ts
                    tag = "ts";
                }
                // 处理非标签且非 http/https 开头的行
                if (!line.startsWith("#") && !line.startsWith("http:") && !line.startsWith("https")) {
                    if (!TextUtils.isEmpty(proxyHost)) {
                        String tsItemUrl = "";
                        // 处理相对路径
                        if (line.startsWith("/") && tsPreHttpUrl.endsWith("/")) {
                            tsItemUrl = tsPreHttpUrl + line.substring(1);
                        } else {
                            tsItemUrl = tsPreHttpUrl + line;
                        }

                        if (Logger.enabled) {
                            Logger.info("M3U8ProxyCache 拼接路径 : " + tsItemUrl);
                        }
                        prekey = "dts_" + tsNo + "_";
                        // With typeFromExtinf on, segments seen before any #EXTINF line get the
                        // type "m3u8", and later ones get "ts". With it off, no type is passed to
                        // buildKey.
                        if (DnsHolder.typeFromExtinf) {
                            if (TextUtils.isEmpty(tag)) {
                                line = CacheKeys.buildKey(prekey, tsItemUrl, "m3u8");
                            } else {
                                line = CacheKeys.buildKey(prekey, tsItemUrl, tag);
                            }
                        } else {
                            line = CacheKeys.buildKey(prekey, tsItemUrl, null);
                        }
                        // 保存到 缓存池
                        if (Logger.enabled) {
                            Logger.info(String.format("写入代理缓存(key-value) : preKey=[%s] tagItemUrl=[%s]", line, tsItemUrl));
                        }
                        // The store maps the generated key to the real segment URL. Entries are
                        // only added here, never removed.
                        CacheKeys.getStore().put(line, tsItemUrl);
                        // 第二步需要对其进行转换
                        line = UrlUtils.buildProxyUrl(proxyHost, proxyPort, line, param);
                        if (Logger.enabled) {
                            Logger.info("M3U8ProxyCache ts文件路径 : " + line);
                        }
                    } else {
                        // Without a LAN proxy host, the line is joined to the prefix with a "/"
                        // and no key is registered, but the counter still advances.
                        line = tsPreHttpUrl + "/" + line;
                    }
                    tsNo++;
                } else if (!line.startsWith("#") && (line.startsWith("http:") || line.startsWith("https"))) {
                    if (Logger.enabled) {
                        Logger.info("M3U8ProxyCache 带http的 ts文件路径:" + line);
                    }
                    prekey = "hts_" + tsNo + "_";
                    String tsKey = CacheKeys.buildKey(prekey, line, null);
                    // 保存到 缓存池
                    CacheKeys.getStore().put(tsKey, line);
                    tsNo++;
                    line = tsKey;
                }

                // 替换为局域网IP
                if (line != null && !TextUtils.isEmpty(proxyLocalIp) && !DnsHolder.localNet) {
                    line = line.replace("127.0.0.1", proxyLocalIp);
                    if (Logger.enabled) {
                        Logger.info("M3U8ProxyCache 局域网转换后地址 : " + line);
                    }
                }
                // Separators go only between lines, so the file has no trailing line break.
                // newLine uses the platform line separator, and the writer uses the platform
                // default charset.
                if (!firstWriteLine) {
                    writer.newLine();
                }
                writer.write(line);
                firstWriteLine = false;
            }
            writer.flush();
            // The finally block still runs after this return, flushing and closing the writer and
            // closing the reader.
            return rewriteTemFile;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != writer) {
                try {
                    writer.flush();
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != reader) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an exception; the partial file is removed so nothing is sent.
        rewriteTemFile.delete();
        return rewriteTemFile;
    }

    /**
     * 把original 内容获取并进行处理
     */
    public final void respondWithoutCache(ProxyRequest request, OutputStream out, long offset)

            throws ProxyCacheException, IOException {
        // The source must be an HttpSource. If open returns false, nothing is written to out, not
        // even a header, before out is closed. Exceptions from open and sendM3u8 are logged and
        // not rethrown; only the calls in the finally block can throw out of this method.
        Logger.debug("M3U8ProxyCache responseWithoutCache start %s \t %s", url, request.url);
        long readCount = 0;
        HttpSource newSourceNoCache = (HttpSource) this.source;
        newSourceNoCache.setRequest(request);
        Logger.info("M3U8ProxyCache responseWithoutCache start new newSourceNoCache");
        try {
            boolean isSuccess = newSourceNoCache.open(offset);
            Logger.debug("M3U8ProxyCache responseWithoutCache start open ,isSuccess = %s", isSuccess);
            if (isSuccess) {
                // open == false 的时候不读取
                readCount = sendM3u8(request, newSourceNoCache, out, offset);
            }
            // The flush happens only after body bytes were sent; out is closed in every case just
            // below.
            if (readCount > 0) {
                out.flush();
            }
        } catch (Exception e) {
            Logger.info("responseWithoutCache error : " + e.toString());
        } finally {
            if (out != null)
                out.close();

            newSourceNoCache.close();
            // The length is read after the source has been closed.
            Logger.info(String.format("一次http读取 原始数据(%s) offset=%s readCount=(%s %s) ",
                    newSourceNoCache.length(), offset, readCount, readCount / 1024));
        }
    }

}
