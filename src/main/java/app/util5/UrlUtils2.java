package app.util5;

import android.os.Build;
import android.text.TextUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils2 {

    /**
     * Values are not URL-decoded and may contain '='. Pairs with an empty value are skipped, and a
     * repeated key keeps its last value, so "a=b=c&d=&a=1" gives {a=1}.
     */
    public static Map<String, String> parseQuery(String query) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(query)) {
            return map;
        }
        Pattern pattern = Pattern.compile("([^&=]+)=([^&]+)");
        Matcher matcher = pattern.matcher(query);
        while (matcher.find()) {
            String key = matcher.group(1);
            String value = matcher.group(2);
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                map.put(key, value);
            }
        }
        return map;
    }

    public static int getDefaultPort(String url) {
        if(TextUtils.isEmpty(url)){
            return 80;
        }
        // The prefix check is case-sensitive. Anything else, including an empty url, gets 80.
        if (url.startsWith("https")) {
            return 443;
        } else {
            return 80;
        }
    }

    public static String getAppName() {
        return "mdd";
    }

    public static String getUserAgent(){
        return "Mdd/5.8.60"
                + " (Android+"+ Build.VERSION.SDK_INT+"+)";
    }

    /** The query of a url (what follows '?'), or null when it has none. */
    public static String getQuery(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int index = url.indexOf('?');
        return index < 0 ? null : url.substring(index + 1);
    }

    /** The path of a url without its query, e.g. "/a/b.m3u8" for "http://host:80/a/b.m3u8?x=1". */
    public static String getPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return new URI(url).getPath();
        } catch (URISyntaxException e) {
            int index = url.indexOf('?');
            return index < 0 ? url : url.substring(0, index);
        }
    }

    /** The last segment of a url's path, e.g. "b.ts" for "http://host/a/b.ts?x=1". */
    public static String getFileNameFromUrl(String url) {
        String path = getPath(url);
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static boolean isMp4Url(String url) {
        String path = getPath(url);
        return path != null && path.toLowerCase(Locale.ROOT).endsWith(".mp4");
    }

    /** The host of a url, or null when it has none. */
    public static String extractHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return new URI(url).getHost();
        } catch (URISyntaxException e) {
            return null;
        }
    }

    public static boolean isM3u8Url(String url) {
        return pathEndsWith(url, ".m3u8");
    }

    /** An HLS playlist: a .m3u8 or .m3u path. */
    public static boolean isPlaylistUrl(String url) {
        return pathEndsWith(url, ".m3u8") || pathEndsWith(url, ".m3u");
    }

    public static boolean isTsUrl(String url) {
        return pathEndsWith(url, ".ts");
    }

    /** A live stream: the player's live format, an .flv path. */
    public static boolean isLiveUrl(String url) {
        return pathEndsWith(url, ".flv");
    }

    private static boolean pathEndsWith(String url, String suffix) {
        String path = getPath(url);
        return path != null && path.toLowerCase(Locale.ROOT).endsWith(suffix);
    }

    /** Not an http(s) address (a local file or path): the provider answers it, not the network. */
    public static boolean isOtherUrl(String url) {
        String lower = url.toLowerCase(Locale.ROOT);
        return !lower.startsWith("http://") && !lower.startsWith("https://");
    }

    /** The folder part of a path, ending in '/', e.g. "/a/b/" for "/a/b/c.m3u8". */
    public static String getParentPath(String path) {
        int slash = TextUtils.isEmpty(path) ? -1 : path.lastIndexOf('/');
        return slash < 0 ? "/" : path.substring(0, slash + 1);
    }

    public static boolean hasQueryParams(String url) {
        return !TextUtils.isEmpty(getQuery(url));
    }

    /** The port a url names, else the given default. */
    public static int getPort(String url, int defaultPort) {
        if (TextUtils.isEmpty(url)) {
            return defaultPort;
        }
        try {
            int port = new URI(url).getPort();
            return port > 0 ? port : defaultPort;
        } catch (URISyntaxException e) {
            return defaultPort;
        }
    }

    /** The proxy server's address of a file key, with the request's parameters as its query. */
    public static String buildProxyUrl(String ip, int port, String key, Map<String, String> params) {
        StringBuilder url = new StringBuilder("http://").append(ip).append(':').append(port).append('/').append(key);
        if (params != null && !params.isEmpty()) {
            char separator = '?';
            for (Map.Entry<String, String> entry : params.entrySet()) {
                url.append(separator).append(entry.getKey()).append('=').append(entry.getValue());
                separator = '&';
            }
        }
        return url.toString();
    }
}
