/*
 * Opens a URL through HttpURLConnection and keeps the connection, its content length and its
 * response code in public fields. Because open stores each new connection, getUrl, getStatusCode
 * and getContentLength2 describe the most recent attempt until close disconnects it and clears the
 * field.
 */
package app.download4;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpDownloadConnection implements DownloadConnection
{
    public HttpURLConnection connection;
    public long contentLength = 0;
    public int responseCode = 0;

    @Override
    public String getUrl() {
        if (connection != null) {
            return connection.getURL().toString();
        }
        return null;
    }

    @Override
    public void close() {
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }

    @Override
    public InputStream open(String url) {
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Reading the length makes the connection connect; it is -1 when the server sends no
            // length.
            contentLength = connection.getContentLength();
            responseCode = connection.getResponseCode();
            // Only a 200 response yields a stream; the connection stays stored on other codes so
            // getStatusCode can still report why.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                return connection.getInputStream();
            }
        } catch (IOException exception) {
            exception.printStackTrace();
        }
        // Reached on a non-200 status or after an IOException.
        return null;
    }

    @Override
    public int getStatusCode() {
        return responseCode;
    }

    @Override
    public long getContentLength2() {
        return contentLength;
    }

    @Override
    public InputStream openWithHeaders(String url, Map<String, String> headers) {
        return open(url);
    }
}
