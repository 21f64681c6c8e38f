/*
 * Uploads one file as a single multipart/form-data part by POST on a background thread, reports
 * percentage progress, then reports the status code and status message to a listener. postAsync
 * submits the URL and path to a pool of its own, configured like HttpRequestTask's. doInBackground
 * calls upload, which checks the file, streams it between boundary lines, then reads the response
 * status. onPostExecute passes the UploadResult to deliverResult on the main thread. Progress
 * callbacks come straight from the upload loop on the worker thread, not through publishProgress.
 */
package app.http;

import android.os.AsyncTask;
import android.text.TextUtils;

import app.log.LogHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class HttpUploadTask extends AsyncTask<String, Float, HttpUploadTask.UploadResult> {

    public static final String TAG = "HttpUploadRequest";
    public static final boolean DEBUG_ENABLED = false;
    public static final int ERROR_CODE = 600;
    /**
     * The counter is separate from HttpRequestTask's, so thread names can repeat across the two
     * pools.
     */
    public static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "kcg http request # " + this.counter.getAndIncrement());
        }
    };
    // When the queue is full, drop the oldest queued task and run the new one
    public static final RejectedExecutionHandler REJECTION_HANDLER = new RejectedExecutionHandler() {
        // Keeps the same drop-oldest policy as HttpRequestTask: it removes the queue head,
        // resubmits the new runnable and cancels the removed FutureTask, and after shutdown it
        // drops the new one.
        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
            LogHelper.debug(HttpUploadTask.TAG, "More than the maximum number of threads 128");
            Runnable oldRunnable = null;
            if (!threadPoolExecutor.isShutdown()) {
                oldRunnable = threadPoolExecutor.getQueue().poll();
                LogHelper.error(HttpUploadTask.TAG, "Cancel old task,add new task");
                threadPoolExecutor.execute(runnable);
            }
            if (oldRunnable != null && (oldRunnable instanceof FutureTask)) {
                LogHelper.error(HttpUploadTask.TAG, "Cancel the old tasks");
                ((FutureTask) oldRunnable).cancel(true);
            }
        }
    };
    /**
     * A pool separate from HttpRequestTask's, so uploads do not queue behind requests; with one
     * core thread, uploads run one at a time until 128 are waiting.
     */
    public static final Executor EXECUTOR = new ThreadPoolExecutor(1, 10, 10L, TimeUnit.SECONDS,
            new LinkedBlockingQueue(128), THREAD_FACTORY, REJECTION_HANDLER);
    /**
     * Read on the worker thread during the upload loop and on the main thread in deliverResult.
     */
    public UploadListener listener;
    public int readTimeout = 5000;
    public int connectTimeout = 5000;

    /**
     * onProgress runs on the worker thread with values from 0 to 100; onResponse runs on the main
     * thread.
     */
    public interface UploadListener {
        void onProgress(float progress);

        void onResponse(int code, String message);
    }

    public HttpUploadTask(UploadListener listener) {
        this.listener = listener;
    }

    public HttpUploadTask() {
    }

    /**
     * Unlike HttpRequestTask.cancelRequest this does not cancel the task: the upload continues and
     * only the callbacks stop.
     */
    public void clearListener() {
        this.listener = null;
    }

    public void setConnectTimeout(int milliseconds) {
        this.connectTimeout = milliseconds;
    }

    public void setReadTimeout(int milliseconds) {
        this.readTimeout = milliseconds;
    }

    public void postAsync(String url, String filePath) {
        try {
            executeOnExecutor(EXECUTOR, url, filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * upload never returns null, but message is null on failure.
     */
    public void deliverResult(UploadResult result) {
        if (this.listener != null) {
            this.listener.onResponse(result.code, result.message);
        }
    }

    @Override // android.os.AsyncTask
    public UploadResult doInBackground(String... params) {
        return upload(params[0], params[1]);
    }

    public final UploadResult upload(String url, String filePath) {
        UploadResult result = new UploadResult();
        // The boundary is ten hyphens followed by the millisecond clock value; it is not checked
        // against the file contents.
        String BOUNDARY = "----------" + System.currentTimeMillis();
        HttpURLConnection connection = null;
        FileInputStream fileInputStream = null;
        OutputStream outputStream = null;
        try {
            URL urlObj = new URL(url);
            connection = (HttpURLConnection) urlObj.openConnection();
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Charset", "UTF-8");
            if (this.connectTimeout > 0) {
                connection.setConnectTimeout(this.connectTimeout);
            }
            if (this.readTimeout > 0) {
                connection.setReadTimeout(this.readTimeout);
            }
            // connect runs before the file check, so a rejected path has still opened a
            // connection, which the finally block disconnects.
            connection.connect();
            long size = getFileLength(filePath);
            // Covers an empty path, a missing or unreadable file, a directory and an empty file,
            // all returned as 600 with a null message.
            if (size <= 0) {
                LogHelper.error(TAG, "file failed");
                result.code = 600;
                result.message = null;
                return result;
            }
            outputStream = connection.getOutputStream();
            fileInputStream = new FileInputStream(filePath);
            File file = new File(filePath);
            StringBuffer sb = new StringBuffer();
            sb.append("--" + BOUNDARY + "\r\n");
            // The form field is named "file" and the filename is the last path segment; getBytes
            // uses the default charset.
            sb.append("Content-Disposition: form-data;name=\"file\"; filename=\"" + file.getName() + "\"\r\n");
            sb.append("Content-Type:application/octet-stream\r\n");
            sb.append("\r\n");
            outputStream.write(sb.toString().getBytes());
            byte[] buffer = new byte[1024];
            int count = 0;
            long total = 0;
            // For a 2560-byte file, reads of 1024, 1024 and 512 bytes report 40, 80 and 100, then
            // 100 is reported again after the response arrives.
            while (true) {
                count = fileInputStream.read(buffer);
                if (count >= 0) {
                    total += count;
                    outputStream.write(buffer, 0, count);
                    if (this.listener != null) {
                        this.listener.onProgress((float) total / size * 100.0F);
                    }
                } else {
                    // The CRLF and the boundary with a trailing "--" close the multipart body;
                    // getResponseCode then waits for the server's reply.
                    outputStream.write("\r\n".getBytes());
                    outputStream.write(("--" + BOUNDARY + "--\r\n").getBytes());
                    outputStream.flush();
                    int responseCode = connection.getResponseCode();
                    LogHelper.debug(TAG, "responseCode=" + responseCode);
                    // This is the reason phrase from the status line, not the response body, and
                    // statuses of 400 or more are returned as they are.
                    result.message = connection.getResponseMessage();
                    result.code = responseCode;
                    if (this.listener != null) {
                        this.listener.onProgress(100.0f);
                    }
                    return result;
                }
            }
        } catch (Exception e) {
            LogHelper.error(TAG, "HttpRequest failed");
            result.message = null;
            result.code = 600;
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(UploadResult result) {
        deliverResult(result);
    }

    /**
     * Returns -1 for a null or empty path, a missing or unreadable file, or anything that is not a
     * regular file; otherwise it returns the length, which can be 0.
     */
    public final long getFileLength(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return -1L;
        }
        File file = new File(filePath);
        if (!file.exists() || !file.canRead() || !file.isFile()) {
            return -1L;
        }
        return file.length();
    }

    /**
     * Reads to end of stream in 1 KB chunks, presizing only when contentLen is positive, and
     * decodes with the default charset.
     */
    public final String readStream(InputStream in, int contentLen) throws IOException {
        ByteArrayOutputStream arrayOutputStream = contentLen > 0 ? new ByteArrayOutputStream(contentLen) : new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        while (true) {
            int count = in.read(buf);
            if (count != -1) {
                arrayOutputStream.write(buf, 0, count);
            } else {
                in.close();
                String result = arrayOutputStream.toString();
                arrayOutputStream.close();
                return result;
            }
        }
    }

    /**
     * Every path through upload sets code, so the default of 0 is never delivered.
     */
    public class UploadResult {
        public int code;
        public String message;

        public UploadResult() {
        }
    }
}
