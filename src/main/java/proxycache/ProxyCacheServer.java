package proxycache;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.cache.SourceCacheFactory;
import app.proxy.ProxyCacheSession;
import app.proxy.ProxyRequest;
import config.ActiveCacheRegistry;
import config.AppContext;
import config.CryptoConfig;
import config.NetConfig;
import config.ProxyServerInfo;
import proxy.header.DefaultHeaderInjector;
import storage.FileCache;
import util.CacheHelper;
import util.ProxyLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The local video proxy-cache server as the app drives it: its cache folder, the limits on the
 * number and the total size (in MB) of cached videos, and the
 * clearing of its cache. The cache folder is the one the running server registered with
 * ActiveCacheRegistry, else "video-proxy-cache" in the app's cache folder. When a limit is set or
 * a play recorded, the oldest cached files beyond the limits are deleted.
 * <p>
 * Once started, it listens on 127.0.0.1 and registers its address with ActiveCacheRegistry. Each
 * request names its source either in the "url" query parameter (ProxyServerInfo's proxy URLs) or
 * as a path key that the playlist rewriting mapped to a source URL; one ProxyCacheSession per
 * source answers it.
 */
public final class ProxyCacheServer {
    private static final String CACHE_DIR_NAME = "video-proxy-cache";
    private static final ProxyCacheServer SERVER = new ProxyCacheServer();

    private volatile int countLimit = Integer.MAX_VALUE;
    private volatile long sizeLimitBytes = Long.MAX_VALUE;

    private final Map<String, ProxyCacheSession> sessions = new ConcurrentHashMap<>();
    private final ExecutorService requestPool = Executors.newCachedThreadPool();
    private volatile ServerSocket serverSocket;
    private volatile CryptoConfig cacheConfig;

    private ProxyCacheServer() {
    }

    public static ProxyCacheServer getServer() {
        return SERVER;
    }

    /**
     * The cache files the server is reading or writing for a request now; they must not be deleted.
     */
    public static List<String> getInUseCachePaths() {
        List<String> paths = new ArrayList<>();
        for (ProxyCacheSession session : SERVER.sessions.values()) {
            File file = session.getCacheFile();
            if (file != null) {
                paths.add(String.valueOf(file));
            }
        }
        return paths;
    }

    /** Opens the local server socket once and starts answering the player's requests. */
    public synchronized void start(Context context) throws IOException {
        if (serverSocket != null) {
            return;
        }
        File dir = cacheDirectory(context);
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        cacheConfig = new CryptoConfig(dir, NetConfig.maxCacheSize,
                SourceCacheFactory.createDefault(context), new DefaultHeaderInjector());
        ServerSocket socket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        serverSocket = socket;
        ActiveCacheRegistry.register(new ProxyServerInfo("127.0.0.1", socket.getLocalPort()), dir);
        Thread acceptThread = new Thread(this::acceptLoop, "video-proxy-cache-server");
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    /** Closes the server socket and every session, and unregisters the address. */
    public synchronized void shutdown() {
        ServerSocket socket = serverSocket;
        serverSocket = null;
        ActiveCacheRegistry.register(null, ActiveCacheRegistry.getInstance().getCacheDir());
        for (ProxyCacheSession session : sessions.values()) {
            session.shutdown();
        }
        sessions.clear();
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                ProxyLog.e("close proxy server error " + e);
            }
        }
    }

    private void acceptLoop() {
        ServerSocket socket;
        while ((socket = serverSocket) != null && !socket.isClosed()) {
            try {
                Socket client = socket.accept();
                requestPool.execute(() -> handle(client));
            } catch (IOException e) {
                if (serverSocket != null) {
                    ProxyLog.e("proxy server accept error " + e);
                }
            }
        }
    }

    private void handle(Socket client) {
        try {
            ProxyRequest request = readRequest(client);
            if (request == null || TextUtils.isEmpty(request.url)) {
                client.getOutputStream().write("HTTP/1.1 404 Not Found\n\n".getBytes("UTF-8"));
                return;
            }
            sessionFor(request.url).processRequest(request, client);
        } catch (Exception e) {
            ProxyLog.e("proxy request error " + e);
        } finally {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    private ProxyCacheSession sessionFor(String url) {
        ProxyCacheSession session = sessions.get(url);
        if (session == null) {
            session = new ProxyCacheSession(CryptoConfig.generateKey(url), url, cacheConfig);
            ProxyCacheSession known = sessions.putIfAbsent(url, session);
            if (known != null) {
                session = known;
            }
        }
        return session;
    }

    /** Reads the request line and headers; the source is the "url" parameter or the mapped path key. */
    private static ProxyRequest readRequest(Socket client) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
        String line = reader.readLine();
        if (line == null) {
            return null;
        }
        String[] parts = line.split(" ");
        if (parts.length < 2) {
            return null;
        }
        ProxyRequest request = new ProxyRequest();
        request.uri = parts[1];
        request.headerMap = new LinkedHashMap<>();
        while ((line = reader.readLine()) != null && !line.isEmpty()) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                request.headerMap.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
            }
        }
        String host = request.headerMap.get("Host");
        if (host == null) {
            host = "127.0.0.1:" + client.getLocalPort();
        }
        request.proxyUrl = "http://" + host + request.uri;
        String range = request.headerMap.get("Range");
        if (range != null && range.startsWith("bytes=")) {
            int dash = range.indexOf('-');
            try {
                request.rangeOffset = Long.parseLong(range.substring(6, dash < 0 ? range.length() : dash).trim());
                request.partial = true;
                request.isRange = true;
            } catch (NumberFormatException ignored) {
            }
        }
        request.offset = request.rangeOffset;
        Uri uri = Uri.parse(request.proxyUrl);
        String source = uri.getQueryParameter("url");
        if (TextUtils.isEmpty(source)) {
            String path = uri.getPath();
            source = CacheHelper.getInstance().getUrlMapping(path == null ? null : path.replaceFirst("^/", ""));
        }
        request.url = source;
        return request;
    }

    /** The folder the server caches into, or null without a context and a registered folder. */
    public static File cacheDirectory(Context context) {
        File registered = ActiveCacheRegistry.getInstance().getCacheDir();
        if (registered != null) {
            return registered;
        }
        if (context == null) {
            return null;
        }
        return new File(context.getCacheDir(), CACHE_DIR_NAME);
    }

    /** Whether a source URL goes through the file cache: an http(s) URL while the cache is on. */
    public static boolean isCacheable(String url) {
        if (url == null || !cache.CacheConfig.proxyEnabled) {
            return false;
        }
        return url.startsWith("http://") || url.startsWith("https://");
    }

    public void setCountLimit(int count) {
        countLimit = count;
        trim();
    }

    /** The limit is in MB. */
    public void setSizeLimit(int sizeMb) {
        sizeLimitBytes = sizeMb * 1024L * 1024L;
        trim();
    }

    /** A play of a source URL may add to the cache: the limits are enforced again. */
    public void recordPlay(String url) {
        if (url == null) {
            return;
        }
        trim();
    }

    /** Deletes everything in the cache folder, and the folder itself. */
    public void clearCache() {
        delete(directory());
    }

    private File directory() {
        return cacheDirectory(AppContext.getInstance().getContext());
    }

    /** Deletes the least recently modified entries until both limits hold. */
    private synchronized void trim() {
        File dir = directory();
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        long total = 0;
        for (File file : files) {
            total += size(file);
        }
        int count = files.length;
        List<String> inUse = getInUseCachePaths();
        for (File file : files) {
            if (count <= countLimit && total <= sizeLimitBytes) {
                break;
            }
            if (isInUse(file, inUse)) {
                continue;
            }
            long size = size(file);
            if (delete(file)) {
                count--;
                total -= size;
            }
        }
    }

    private static boolean isInUse(File file, List<String> inUse) {
        String path = file.getPath();
        for (String used : inUse) {
            if (used.equals(path) || (used + FileCache.TEMP_POSTFIX).equals(path)
                    || used.startsWith(path + File.separator)) {
                return true;
            }
        }
        return false;
    }

    private static long size(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long sum = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                sum += size(child);
            }
        }
        return sum;
    }

    private static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
