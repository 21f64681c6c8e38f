/*
 * Reads a 300,000-byte body through ProgressResponseBody in 8 KB pieces and keeps only the last
 * progress callback. 700 is passed at construction, and the last report must give both total and
 * current as 300,700. So the 700 is added to each, and the final short read is reported.
 */
package app.net.http;

import static org.junit.Assert.assertEquals;

import com.veldato.maiduidui.downloader.model.DownloadTaskModel;

import org.junit.Test;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

public class ProgressResponseBodyTest {

    @Test
    public void theLastChunkIsReportedSoTheListenerSeesTheTotal() throws Exception {
        // 300,000 is not a multiple of 8192. 36 full reads cover 294,912 bytes, and one last read
        // brings 5,088.
        byte[] data = new byte[300_000];
        ResponseBody raw = ResponseBody.create(data, MediaType.get("application/octet-stream"));
        // last[0] holds the reported total and last[1] the current count, and both are overwritten
        // on each call.
        final long[] last = new long[2];
        DownloadListener listener = new DownloadListener() {
            @Override public void onRequestStart(Request request) {}
            @Override public void onStart(Request request, DownloadTaskModel task) {}
            @Override public void onProgress(Request request, long total, long current, DownloadTaskModel task) {
                last[0] = total;
                last[1] = current;
            }
            @Override public void onSuccess(Request request, Response response, DownloadTaskModel task) {}
            @Override public void onFailure(Request request, Throwable e, DownloadTaskModel task) {}
            @Override public void onCancel(Request request) {}
            @Override public void onResponse(Request request, Response response, DownloadTaskModel task) {}
            @Override public void onError(int code, String error, DownloadTaskModel task) {}
            @Override public void onPause(Request request, DownloadTaskModel task) {}
            @Override public void onRetry(Request request, DownloadTaskModel task) {}
        };
        Request request = new Request.Builder().url("http://localhost/f").build();
        ProgressResponseBody body = new ProgressResponseBody(request, raw, listener, new DownloadTaskModel(), 700);
        BufferedSource source = body.source();
        Buffer sink = new Buffer();
        // The sink is emptied after every read, and the loop ends when read returns -1 at the end
        // of the body.
        while (source.read(sink, 8192) != -1) {
            sink.clear();
        }
        assertEquals(300_700, last[0]);
        assertEquals(300_700, last[1]);
    }
}
