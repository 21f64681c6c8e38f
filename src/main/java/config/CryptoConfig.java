package config;

import java.io.File;

import app.cache.SourceCache;
import proxy.header.HeaderInjector;
import storage.FileNameGenerator;
import util.ProxyConfig;

/**
 * Settings of one proxy cache: the folder its files go to, the size limit of a cached file, the
 * store of source records and the headers added to upstream requests; and the switches the proxy
 * tasks share (playlist rewriting for the local net, ts type detection, xor-scrambling of cached
 * segments, which stays off until a key is set). A source URL's cache key is the MD5 of the URL and
 * its file name keeps the URL's extension, so the proxy can pick a task by it.
 */
public final class CryptoConfig {
    public static volatile boolean isLocalNet;
    public static volatile boolean detectTsType;
    public static volatile boolean encryptEnabled;
    public static volatile byte[] xorKey;

    public final File cacheRoot;
    public final long cacheLimit;
    public final SourceCache sourceStorage;
    public final HeaderInjector headerProvider;

    public CryptoConfig(File cacheRoot, long cacheLimit, SourceCache sourceStorage, HeaderInjector headerProvider) {
        this.cacheRoot = cacheRoot;
        this.cacheLimit = cacheLimit;
        this.sourceStorage = sourceStorage;
        this.headerProvider = headerProvider;
    }

    public File getCacheFile(String url) {
        return new File(cacheRoot, getFileName(url));
    }

    public static String generateKey(String url) {
        return FileNameGenerator.md5(url == null ? "" : url);
    }

    public static String getFileName(String url) {
        String extension = ProxyConfig.getFileExtension(url);
        return generateKey(url) + (extension.isEmpty() ? "" : "." + extension);
    }
}
