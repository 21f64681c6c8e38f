/*
 * Runs one HTTP request on a background thread and hands the status code and response text to a
 * listener once it finishes. A caller sets the method and timeouts, then calls getAsync or
 * postAsync, which submit the task to a static pool that every instance shares. doInBackground
 * picks doGet or doPost from the method field. Each returns a Response2 holding the HTTP status,
 * or 601 when an InterruptedIOException such as a socket timeout ends it, or 600 for any other
 * failure. onPostExecute forwards that result to deliverResult on the main thread, and since an
 * AsyncTask runs only once, each request needs a new instance.
 */
package app.http;

import android.os.AsyncTask;

import app.log.LogHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStreamWriter;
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

public class HttpRequestTask extends AsyncTask<String, Void, HttpRequestTask.Response2> {
    public static final String TAG = "HttpRequest";
    public static final int ERROR_CODE = 600;
    public static final int TIMEOUT_CODE = 601;
    /**
     * A null listener means the result is dropped; cancelRequest sets it to null.
     */
    public ResponseListener listener;
    /**
     * Both timeouts are in milliseconds, and zero or a negative value leaves the connection's own
     * default because doGet and doPost apply only positive values.
     */
    public int readTimeout = 5000;
    public int connectTimeout = 5000;
    /**
     * The comparison is case-sensitive, so any value other than exactly "GET" (including "get")
     * goes through doPost with a body and is also passed to setRequestMethod.
     */
    public String method = "GET";

    /**
     * Numbers threads from 1 with a counter shared by every thread this pool creates.
     */
    public static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);

        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "kcg http request # " + this.counter.getAndIncrement());
        }
    };
    // When the queue is full, drop the oldest queued task and run the new one
    public static final RejectedExecutionHandler REJECTION_HANDLER = new RejectedExecutionHandler() {
        // Reached only when all 10 threads are busy and the 128-slot queue is full. It removes the
        // queue head, which is the longest-waiting task, resubmits the new runnable (which can
        // land here again if the queue refills), then cancels the removed task with interruption
        // when it is a FutureTask. After shutdown nothing is removed and the new runnable is
        // silently dropped.
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            LogHelper.debug(HttpRequestTask.TAG, "More than the maximum number of threads 128");
            Runnable oldTask = null;
            if (!executor.isShutdown()) {
                oldTask = executor.getQueue().poll();
                LogHelper.error(HttpRequestTask.TAG, "Cancel old task,add new task");
                executor.execute(runnable);
            }

            if (oldTask != null && oldTask instanceof FutureTask) {
                LogHelper.error(HttpRequestTask.TAG, "Cancel the old tasks");
                ((FutureTask) oldTask).cancel(true);
            }
        }
    };
    /**
     * Under ThreadPoolExecutor rules, threads beyond the single core thread start only once the
     * queue is full. Requests therefore run one at a time until 128 are waiting, and any extra
     * threads end after 10 idle seconds.
     */
    public static final Executor EXECUTOR = new ThreadPoolExecutor(1,
            10,
            10L,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue(128),
            THREAD_FACTORY,
            REJECTION_HANDLER);


    /**
     * Invoked from onPostExecute on the main thread. The code is an HTTP status, 600, 601, or -1
     * for a null result, and the body is null after a failure.
     */
    public interface ResponseListener {
        void onResponse(int code, String body);
    }

    public HttpRequestTask(ResponseListener listener) {
        this.listener = listener;
    }

    public HttpRequestTask() {
    }

    /**
     * Clearing the listener first guarantees no callback, even if the result is delivered before
     * the cancellation takes effect.
     */
    public void cancelRequest() {
        this.listener = null;
        this.cancel(true);
    }

    @Override
    public Response2 doInBackground(String... params) {
        // getAsync passes only the URL, so any method other than GET must be started through
        // postAsync, which supplies the body as params[1].
        if (this.method.equals("GET")) {
            return this.doGet(params[0]);
        } else {
            Response2 response = this.doPost(params[0], params[1]);
            return response;
        }
    }

    @Override
    public void onPostExecute(Response2 result) {
        deliverResult(result);
    }

    /**
     * doGet and doPost always return an object, so the -1 branch covers only a null passed in
     * directly.
     */
    public void deliverResult(Response2 result) {
        if (this.listener != null) {
            if (result == null) {
                this.listener.onResponse(-1, "");
            } else {
                this.listener.onResponse(result.code, result.body);
            }
        }

    }

    /**
     * Exceptions from executeOnExecutor, such as running the same task twice, are logged rather
     * than thrown, and the listener then receives no callback.
     */
    public void postAsync(final String url, final String bodyData) {
        try {
            this.executeOnExecutor(EXECUTOR, new String[]{url, bodyData});
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.errorThrowable(TAG, "request: " + url, e);
        }

    }

    /**
     * Sends bodyData as a JSON body. A null bodyData makes the writer throw, which yields
     * ERROR_CODE.
     */
    public final Response2 doPost(String url, String bodyData) {
        Response2 postResponse = new Response2();
        HttpURLConnection connection = null;

        try {
            connection = (HttpURLConnection) (new URL(url)).openConnection();
            // Request properties must be set before getOutputStream, because that call opens the
            // connection.
            connection.setDoOutput(true);  //true 才能写入数据
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestMethod(this.method);
            if (this.connectTimeout > 0) {
                connection.setConnectTimeout(this.connectTimeout);
            }

            if (this.readTimeout > 0) {
                connection.setReadTimeout(this.readTimeout);
            }

            OutputStreamWriter out = new OutputStreamWriter(connection.getOutputStream());
            out.write(bodyData);
            out.flush();
            out.close();
            // A status of 400 or more makes getInputStream throw, so such responses end in the
            // generic catch as 600 with a null body.
            int responseCode = connection.getResponseCode();
            LogHelper.debug(TAG, "responseCode=" + responseCode);
            postResponse.body = this.readStream(connection.getInputStream(), connection.getContentLength());
            postResponse.code = responseCode;
        } catch (InterruptedIOException e) {
            LogHelper.errorThrowable(TAG, "HttpRequest failed", e);
            postResponse.body = null;
            postResponse.code = TIMEOUT_CODE;
            e.printStackTrace();
        } catch (Exception e) {
            LogHelper.errorThrowable(TAG, "HttpRequest failed", e);
            postResponse.body = null;
            postResponse.code = ERROR_CODE;
            e.printStackTrace();
        } finally {
            // Runs on every path, including failures, so each request releases its connection.
            if (connection != null) {
                connection.disconnect();
            }

        }

        return postResponse;
    }

    public void getAsync(final String url) {
        try {
            this.executeOnExecutor(EXECUTOR, new String[]{url});
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.errorThrowable(TAG, "request: " + url, e);
        }

    }

    /**
     * Follows the same steps as doPost without writing a body, and any status of 400 or more
     * likewise ends as 600.
     */
    public final Response2 doGet(String url) {
        Response2 result = new Response2();
        HttpURLConnection connection = null;

        try {
            connection = (HttpURLConnection) (new URL(url)).openConnection();
            connection.setRequestMethod(this.method);
            if (this.connectTimeout > 0) {
                connection.setConnectTimeout(this.connectTimeout);
            }

            if (this.readTimeout > 0) {
                connection.setReadTimeout(this.readTimeout);
            }

            int responseCode = connection.getResponseCode();
            LogHelper.debug(TAG, "responseCode=" + responseCode);

            result.body = this.readStream(connection.getInputStream(), connection.getContentLength());
            result.code = responseCode;
        } catch (InterruptedIOException e) {
            LogHelper.errorThrowable(TAG, "HttpRequest failed", e);
            result.body = null;
            result.code = TIMEOUT_CODE;
            e.printStackTrace();
        } catch (Exception e) {
            LogHelper.errorThrowable(TAG, "HttpRequest failed", e);
            result.body = null;
            result.code = ERROR_CODE;
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }

        }

        return result;
    }

    /**
     * Reads to end of stream in 1 KB chunks; contentLen only presizes the buffer, and -1 (unknown
     * length) falls back to default growth. With a Content-Length of 3000, the buffer starts at
     * 3000 bytes and fills in chunks of up to 1024. The text is decoded with the platform default
     * charset, and the input stream is closed on success.
     */
    public final String readStream(InputStream in, int contentLen) throws IOException {
        int len = 1024;
        ByteArrayOutputStream arrayOutputStream;
        if (contentLen > 0) {
            arrayOutputStream = new ByteArrayOutputStream(contentLen);
        } else {
            arrayOutputStream = new ByteArrayOutputStream();
        }

        byte[] buf = new byte[len];
        int count = 0;

        while ((count = in.read(buf)) != -1) {
            arrayOutputStream.write(buf, 0, count);
        }
        in.close();
        String result = arrayOutputStream.toString();
        arrayOutputStream.close();
        return result;
    }

    public void setConnectTimeout(int milliseconds) {
        this.connectTimeout = milliseconds;
    }

    public void setReadTimeout(int milliseconds) {
        this.readTimeout = milliseconds;
    }

    /**
     * HttpURLConnection rejects method names it does not support with a ProtocolException, which
     * surfaces as 600.
     */
    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * An inner, non-static class, so each result holds a reference to its task.
     */
    public class Response2 {
        public String body;
        public int code;

        public Response2() {
        }
    }
}
