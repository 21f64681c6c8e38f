/*
 * Wraps a response body so that each read reports the running byte total. Type and length come
 * from the original body. source() wraps the original source once and caches the buffered result,
 * so every read goes through one counter, which calls the listener after each chunk.
 */
package app.download6;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    public final HttpUrl url;
    public final ResponseBody originalBody;
    public final ProgressListener listener;
    public BufferedSource bufferedSource;

    public ProgressResponseBody(HttpUrl url, ResponseBody originalBody, ProgressListener listener) {
        this.url = url;
        this.originalBody = originalBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return originalBody.contentType();
    }

    @Override
    public long contentLength() {
        return originalBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once so a second call to source() does not start a new counter at zero.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(originalBody.source()));
        }
        return bufferedSource;
    }

    public final Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            public long totalBytesRead = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                // Example: chunks of 8192, 8192 and 1000 on a 17384-byte body give totals 8192,
                // 16384 and 17384; the closing -1 read reports 17384 again.
                long bytesRead = super.read(sink, byteCount);
                long contentLength = originalBody.contentLength();
                // At end of stream the total is set to the content length, when known, so the
                // listener sees completion.
                if (bytesRead == -1) {
                    totalBytesRead = contentLength != -1 ? contentLength : totalBytesRead;
                } else {
                    totalBytesRead += bytesRead;
                }
                listener.update(url, totalBytesRead, contentLength);
                return bytesRead;
            }
        };
    }
}
