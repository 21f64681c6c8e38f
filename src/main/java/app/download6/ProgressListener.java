/*
 * Receives cumulative bytes read and total length for a response URL.
 */
package app.download6;

import okhttp3.HttpUrl;

public interface ProgressListener {

    void update(HttpUrl url, long bytesRead, long contentLength);

}
