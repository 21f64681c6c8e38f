package app.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import app.bean.M3u8;
import app.bean.TsDownloadBean;
import app.hls.cache.M3u8Utils;
import app.hls.cache.UrlAdapter;
import app.manager.DownloadManager;
import database.CacheDatabase;

/**
 * Loads HLS playlists for the cache downloader.
 */
public final class FileUtils2 {

    private FileUtils2() {
    }

    /**
     * Reads the playlist at url through the download provider's connection, copies it line by line
     * to localFile when one is given, and loads nested variant playlists the same way (each named
     * by the #EXT-X-STREAM-INF line before it). Segment URIs are kept as written; their file names
     * come from the URI resolved against the base URL (the adapter's, else the answer's directory).
     * Returns null for an empty URL or when no provider, connection or stream is available.
     */
    public static M3u8 loadM3u8(String url, @Nullable File localFile, @Nullable UrlAdapter adapter) throws IOException {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        DownloadManager provider = DownloadManager.getProvider();
        if (provider == null) {
            return null;
        }
        CacheDatabase connection = provider.createDatabase();
        if (connection == null) {
            return null;
        }
        Map<String, String> headers = adapter != null ? adapter.headersFor(url) : null;
        InputStream in = connection.openWithHeaders(url, headers);
        if (in == null) {
            connection.close();
            return null;
        }
        String realUrl = connection.getUrl();
        if (TextUtils.isEmpty(realUrl)) {
            realUrl = url;
        }
        String baseUrl;
        if (adapter != null) {
            baseUrl = adapter.adaptUrl(url, realUrl);
        } else {
            baseUrl = realUrl.substring(0, realUrl.lastIndexOf('/') + 1);
        }
        M3u8 m3u8 = new M3u8();
        m3u8.setUrl(url);
        m3u8.setBaseUrl(baseUrl);
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        BufferedWriter writer = null;
        try {
            if (localFile != null) {
                File parent = localFile.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                writer = new BufferedWriter(new FileWriter(localFile, false));
            }
            float duration = 0f;
            String streamInf = null;
            boolean firstLine = true;
            String line;
            while ((line = reader.readLine()) != null) {
                if (writer != null) {
                    if (!firstLine) {
                        writer.newLine();
                    }
                    writer.write(line);
                }
                firstLine = false;
                line = line.trim();
                if (line.isEmpty()) {
                    continue;
                }
                if (line.startsWith("#EXTINF:")) {
                    String value = line.substring("#EXTINF:".length());
                    int comma = value.indexOf(',');
                    duration = parseFloat(comma >= 0 ? value.substring(0, comma) : value);
                } else if (line.startsWith("#EXT-X-STREAM-INF:")) {
                    streamInf = line;
                } else if (!line.startsWith("#")) {
                    String fullUrl = resolve(baseUrl, line);
                    if (M3u8Utils.isM3u8Url(line)) {
                        if (adapter != null) {
                            fullUrl = adapter.transformUrl(fullUrl);
                        }
                        File childFile = null;
                        if (localFile != null) {
                            childFile = new File(localFile.getParentFile(), M3u8Utils.resolveFileName(fullUrl, "m3u8", true));
                        }
                        M3u8 child = loadM3u8(fullUrl, childFile, adapter);
                        if (child != null) {
                            child.setM3u8File(childFile);
                            child.setIdentifier(streamInf);
                            m3u8.addChild(child);
                        }
                        streamInf = null;
                    } else {
                        m3u8.addTs(new TsDownloadBean(M3u8Utils.resolveFileName(fullUrl, "ts", false), line, duration));
                    }
                    duration = 0f;
                }
            }
        } finally {
            if (writer != null) {
                writer.close();
            }
            reader.close();
            connection.close();
        }
        if (localFile != null && localFile.exists()) {
            m3u8.setFileSize(localFile.length());
        }
        return m3u8;
    }

    /** An absolute URI stays; a relative one is appended to baseUrl without doubling the "/". */
    private static String resolve(String baseUrl, String uri) {
        if (uri.startsWith("http") || TextUtils.isEmpty(baseUrl)) {
            return uri;
        }
        if (baseUrl.endsWith("/") && uri.startsWith("/")) {
            return baseUrl + uri.substring(1);
        }
        return baseUrl + uri;
    }

    private static float parseFloat(String value) {
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
