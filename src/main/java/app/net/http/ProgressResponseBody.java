package app.net.http;

import com.veldato.maiduidui.downloader.model.DownloadTaskModel;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 下载进度回调
 */
public class ProgressResponseBody extends ResponseBody {
    public static final String TAG = ProgressResponseBody.class.getName();
    public ResponseBody responseBody;
    public DownloadListener listener;
    public BufferedSource bufferedSource;
    public Request request;
    // 断点续传偏移量（此前已下载的字节数）
    public final Long resumeOffset;
    public DownloadTaskModel task;
    // 进度回调最小间隔（避免高频触发，毫秒）
    public static final int PROGRESS_INTERVAL_MS = 1200;
    /**
     * This is static, so it is shared by every instance. It holds the time of the latest report
     * from any download; each download keeps its own 1200 ms window.
     */
    public static volatile long lastReportTime = 0;

    /**
     * @param resumeOffset 此前已下载的字节数
     */
    public ProgressResponseBody(Request request, ResponseBody responseBody, DownloadListener listener, DownloadTaskModel task, long resumeOffset) {
        // resumeOffset is boxed from a primitive here, so it is never null.
        this.responseBody = responseBody;
        this.listener = listener;
        this.request = request;
        this.resumeOffset = resumeOffset; // 初始化起始偏移量
        this.task = task;
    }

    public static DownloadTaskModel getTask(ProgressResponseBody _this) {
        return _this.task;
    }

    public static DownloadListener getListener(ProgressResponseBody _this) {
        return _this.listener;
    }

    public static Long getResumeOffset(ProgressResponseBody _this) {
        return _this.resumeOffset;
    }

    public static Request getRequest(ProgressResponseBody _this) {
        return _this.request;
    }

    public static long getLastReportTime() {
        return lastReportTime;
    }

    public static void setLastReportTime(long lastReportTime) {
        ProgressResponseBody.lastReportTime = lastReportTime;
    }

    /**
     * 总长度 = 准备下载的长度 + 此前已下载的长度
     */
    @Override
    public long contentLength() {
        // This adds the bytes already downloaded. For example, a 300 byte body resumed at 700
        // gives 1000. If the body length is unknown (-1), the result is -1.
        long length = responseBody.contentLength();
        return length == -1 ? -1 : length + resumeOffset;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        // The source is wrapped only once and then cached, so repeated calls share one byte
        // counter.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    /**
     * 当前下载总大小 = 断点续传的起始偏移量 + 已读取的字节数
     */
    public final Source wrapSource(Source source) {
        // Counting starts at resumeOffset, so completeSize and progress give the position in the
        // whole file.
        return new ForwardingSource(source) {
            // 累计已读取的字节数（从断点续传偏移量开始计数，而非0）
            public long totalBytes = ProgressResponseBody.getResumeOffset(ProgressResponseBody.this);
            private long lastReport = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                // At end of stream, read returns -1, which adds nothing to the total.
                long bytesRead = super.read(sink, byteCount);
                // 累加已读取的字节数（包含此前已下载的部分）
                totalBytes += bytesRead != -1 ? bytesRead : 0;

                long currentTime = System.currentTimeMillis();
                // 更新任务进度
                ProgressResponseBody.getTask(ProgressResponseBody.this).setCompleteSize(totalBytes);
                // The file size is filled in from contentLength only while the task still reports
                // 0.
                if (ProgressResponseBody.getTask(ProgressResponseBody.this).getFileSize() == 0) {
                    ProgressResponseBody.getTask(ProgressResponseBody.this).setFileSize(contentLength());
                }
                // A value of 0 means nothing has been reported yet, so the first read always
                // reports. After that, reports come at most once per 1200 ms, and the end of the
                // stream always reports.
                if (currentTime - lastReport >= PROGRESS_INTERVAL_MS || lastReport == 0 || bytesRead == -1) {
                    // This is true only when the total equals contentLength exactly.
                    boolean isFinish = totalBytes == contentLength();
                    new StringBuilder().append("writeTo --> ").append(isFinish ? "end" : "progress").toString();

                    new StringBuilder().append("writeTo --> ").append(new StringBuilder().append("current:").append(totalBytes).append(",total:").append(contentLength()).toString()).toString();
                    lastReport = currentTime;
                    lastReportTime = currentTime;

                    ProgressResponseBody.getListener(ProgressResponseBody.this).onProgress(ProgressResponseBody.getRequest(ProgressResponseBody.this), contentLength(), totalBytes, getTask(ProgressResponseBody.this));
                }
                return bytesRead;
            }
        };
    }
}
