/*
 * Shared constants and URL helpers of the proxy cache. It holds a buffer size for reads and
 * writes, an argument check for buffer copies, and helpers that take the extension, file name,
 * lowercase type and MIME type from a URL. getFileType lowercases what getFileExtension returns,
 * and getMime passes that result to the platform MimeTypeMap, so all three follow the same
 * extension rules. updateChecksum is a running sum of unsigned byte values.
 */
package util;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * 代理缓存的公共常量与地址工具：读写缓冲大小、缓冲区参数校验、由地址得出扩展名与 MIME
 */
public final class ProxyConfig {

    /**
     * 8 * 1024 is 8192 bytes.
     */
    public static final int BUFFER_SIZE = 8 * 1024;

    private ProxyConfig() {
    }

    /**
     * Only length is compared with buffer.length; offset is a long and is checked only for its
     * sign, so an offset of zero passes.
     */
    public static void checkBuffer(byte[] buffer, long offset, int length) {
        if (buffer == null) {
            throw new NullPointerException("Buffer must be not null!");
        }
        if (offset < 0) {
            throw new IllegalArgumentException("Data offset must be positive!");
        }
        if (length < 0 || length > buffer.length) {
            throw new IllegalArgumentException("Length must be in range [0..buffer.length]");
        }
    }

    /**
     * 地址路径中最后一个点之后的部分（不含查询串），没有则为空串
     */
    public static String getFileExtension(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        return dot > slash && dot < path.length() - 1 ? path.substring(dot + 1) : "";
    }

    /**
     * The last path segment of url, without query or fragment ("" for none).
     */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        // With no slash, lastIndexOf gives -1, so the substring starts at 0 and the whole path is
        // returned. A path ending in "/" gives "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Adds the unsigned values of data[offset, offset + length) to checksum.
     */
    public static long updateChecksum(long checksum, byte[] data, int offset, int length) {
        for (int i = offset; i < offset + length; i++) {
            // The & 0xFF mask makes a byte of -1 add 255, not -1. The loop does not check offset
            // and length against data.length.
            checksum += data[i] & 0xFF;
        }
        return checksum;
    }

    public static String getFileType(String url) {
        // Locale.US keeps the lowercasing independent of the device locale; under a Turkish
        // locale, "I" would lowercase to a dotless i.
        return getFileExtension(url).toLowerCase(Locale.US);
    }

    public static String getMime(String url) {
        String extension = getFileType(url);
        // An empty extension gives null without asking MimeTypeMap. Otherwise the result is
        // whatever MimeTypeMap returns, which is null for an extension it does not know.
        return TextUtils.isEmpty(extension) ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
