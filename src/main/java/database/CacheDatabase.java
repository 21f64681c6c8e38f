package database;

import app.download4.DownloadConnection;

import java.io.InputStream;
import java.util.Map;

/**
 * A source the cache downloads from: opens a URL (with request headers) as a stream and tells the
 * answer's status, length and final URL. One instance serves one request at a time.
 */
public interface CacheDatabase extends DownloadConnection {

    InputStream openWithHeaders(String url, Map<String, String> headers);

    InputStream open(String url);

    String getUrl();

    int getStatusCode();

    long getContentLength();

    @Override
    default long getContentLength2() {
        return getContentLength();
    }

    void close();
}
