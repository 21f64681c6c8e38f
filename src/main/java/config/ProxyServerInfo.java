package config;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Address of the local proxy-cache server, and the two switches its network sources read:
 * noProxy makes their HTTP client ignore the system proxy, cacheEnabled gives it an HTTP cache.
 */
public class ProxyServerInfo {
    public static volatile boolean noProxy = false;
    public static volatile boolean cacheEnabled = false;

    private final String ip;
    private final int port;

    public ProxyServerInfo(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    /**
     * The server's address for a source URL: the source goes in the query, with the pre-create and
     * force-cache flags and the stream format (m3u8, mp4 ...) when known.
     */
    public String buildProxyUrl(String url, boolean preCreate, boolean forceCache, String format) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri.Builder builder = new Uri.Builder()
                .scheme("http")
                .encodedAuthority(ip + ":" + port)
                .appendQueryParameter("url", url)
                .appendQueryParameter("preCreate", preCreate ? "1" : "0")
                .appendQueryParameter("forceCache", forceCache ? "1" : "0");
        if (!TextUtils.isEmpty(format)) {
            builder.appendQueryParameter("format", format);
        }
        return builder.build().toString();
    }
}
