/*
 * Describes a download source that opens a URL as a stream and reports the URL, status code and
 * content length.
 */
package app.download4;

import java.io.InputStream;
import java.util.Map;

public interface DownloadConnection
{
    String getUrl();

    void close();

    long getContentLength2();

    int getStatusCode();

    InputStream open(String url);

    InputStream openWithHeaders(String url, Map<String, String> headers);
}
