// Stand-in for the meishu ad SDK's cache files (com.meishu.sdk, not served by any registry): a URL's file is named by the MD5 of the URL in
// the app's cache directory (java.io.tmpdir on Android).
package com.meishu.sdk.core.bquery;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class CacheFiles {
    private CacheFiles() {
    }

    public static String getCacheKey(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The file for the URL, in dir or (when dir is null) in the image cache directory. */
    public static File getCacheFile(String url, File dir) {
        File base = dir != null ? dir : new File(System.getProperty("java.io.tmpdir"), "ms_image_cache");
        return new File(base, getCacheKey(url));
    }

    public static byte[] readFile(String path) throws IOException {
        return Files.readAllBytes(new File(path).toPath());
    }
}
