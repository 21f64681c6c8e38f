/*
 * Supplies SVGA files from a disk cache and downloads them over OkHttp on a miss. The overridden b
 * schedules all its work on IoExecutor and returns null at once. Results come only through the
 * callbacks: complete gets a FileInputStream that the callee must close, and failure gets the
 * exception. Files live in the directory held in the url field, named by SvgaCacheManager's key
 * for the request url, and each fetch records a length for that key with putLongValue.
 */
package app.util5;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SvgaCacheManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.DecimalFormat;

import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class SvgaFileDownloader extends SVGAParser.FileDownloader {
    public static final String TAG = "y0";
    /**
     * Used as the parent directory of cache files, not as a request address.
     */
    public String url;

    public static DecimalFormat sizeFormat = new DecimalFormat("#.00");

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Steps by 1024 and keeps two decimals: 1536 gives 1.50KB and 512 gives 512.00B. Only 0 is
     * written as 0B.
     */
    public static String formatSize(long size) {
        if (size == 0) {
            return "0B";
        } else if (size < 1024) {
            return sizeFormat.format((double) size) + "B";
        } else if (size < 1024 * 1024) {
            return sizeFormat.format((double) size / 1024) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return sizeFormat.format((double) size / (1024 * 1024)) + "MB";
        } else {
            return sizeFormat.format((double) size / (1024 * 1024 * 1024)) + "GB";
        }
    }

    public SvgaFileDownloader(String url) {
        this.url = url;
    }

    @Override
    @NotNull
    public kotlin.jvm.functions.Function0<kotlin.Unit> b(@NotNull URL url, @NotNull kotlin.jvm.functions.Function1<? super InputStream, kotlin.Unit> complete,
                             @NotNull kotlin.jvm.functions.Function1<? super Exception, kotlin.Unit> failure) {
        IoExecutor.getInstance().executeSingle(new Runnable() {
            @Override
            public void run() {
                String cacheKey = SvgaCacheManager.Companion.getRequireInstance().getCacheKey(url.toString());
                File cacheFile = new File(SvgaFileDownloader.this.url, cacheKey);
                long fileSize;
                // An empty file counts as a miss, so a cached zero-length file is downloaded
                // again.
                if (!cacheFile.exists() || cacheFile.length() == 0) {
                    // 缓存文件不存在或长度为0，需要下载
                    SvgaImageCache.getInstance().ensureClient();
                    final Request request = new Request.Builder()
                            .url(url)
                            .get()
                            .build();
                    InputStream is = null;
                    FileOutputStream fos = null;
                    byte[] buffer = new byte[2048];
                    int len = 0;
                    long contentLength = 0;
                    try {
                        Response response = SvgaImageCache.getInstance().getClient().newCall(request).execute();
                        // A reply outside the 2xx range becomes an IOException, so it takes the
                        // same failure path as network errors.
                        if (!response.isSuccessful()) {
                            response.close();
                            throw new IOException("HTTP " + response.code());
                        }
                        is = response.body().byteStream();
                        contentLength = response.body().contentLength();
                        // Read before the body is written, while the file is absent or empty, so
                        // after a download this is 0 and the later wait is skipped.
                        fileSize = cacheFile.length();
                        // Stores the server's declared length, which OkHttp reports as -1 when it
                        // is unknown.
                        SvgaCacheManager.Companion.getRequireInstance().putLongValue(cacheKey, contentLength);
                        fos = new FileOutputStream(cacheFile);
                        while ((len = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                        }
                        fos.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                        failure.invoke(e);
                        try {
                            if (is != null) is.close();
                            if (fos != null) fos.close();
                        } catch (IOException closeError) {
                        }
                        // Deleting the partial file stops a later call from treating it as a cache
                        // hit. By this point failure has already been invoked.
                        cacheFile.delete();
                        return;
                    } finally {
                        try {
                            if (is != null) is.close();
                            if (fos != null) fos.close();
                        } catch (IOException e) {
                        }
                    }
                } else {
                    fileSize = cacheFile.length();
                    SvgaCacheManager.Companion.getRequireInstance().putLongValue(cacheKey, cacheFile.length());
                }
                try {
                    // If the file cannot be opened, only the stack trace is printed and neither
                    // callback runs.
                    FileInputStream inputStream = new FileInputStream(cacheFile);
                    complete.invoke(inputStream);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // 文件较大时等待500ms
                if (fileSize > 200000L) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        return null;
    }
}
