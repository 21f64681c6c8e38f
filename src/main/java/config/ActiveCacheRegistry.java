package config;

import java.io.File;

/**
 * The proxy-cache server running now. The server registers its address and cache folder here
 * when it starts and clears them when it stops; players and downloads ask here for the address
 * through which a source or a cached file is played, and the proxy's sources for the cache folder.
 * While no server is registered, URLs and paths are played as they are.
 */
public final class ActiveCacheRegistry {
    private static final ActiveCacheRegistry INSTANCE = new ActiveCacheRegistry();

    private static volatile ProxyServerInfo serverInfo;
    private volatile File cacheDir;

    private ActiveCacheRegistry() {
    }

    public static ActiveCacheRegistry getInstance() {
        return INSTANCE;
    }

    /** Called by the proxy server: its address (null when it stops) and its cache folder. */
    public static void register(ProxyServerInfo info, File cacheDir) {
        serverInfo = info;
        INSTANCE.cacheDir = cacheDir;
    }

    public static ProxyServerInfo getProxyServer() {
        return serverInfo;
    }

    public static ProxyServerInfo getServerInfo() {
        return serverInfo;
    }

    public File getCacheDir() {
        return cacheDir;
    }

    /** The proxy address of a source URL, or the URL itself while no server is registered. */
    public String getProxyUrl(String url, boolean preCreate, boolean forceCache, String format) {
        ProxyServerInfo info = serverInfo;
        if (info == null) {
            return url;
        }
        return info.buildProxyUrl(url, preCreate, forceCache, format);
    }

    /** The address through which a cached file is played: through the server, else the path. */
    public String resolveCachedPath(String path) {
        ProxyServerInfo info = serverInfo;
        if (info == null) {
            return path;
        }
        return info.buildProxyUrl(path, false, false, null);
    }
}
