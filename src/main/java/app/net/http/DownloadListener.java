/*
 * Defines the callbacks a download reports through: request lifecycle events, byte progress and
 * error codes, each tied to a DownloadTaskModel where one applies.
 */
package app.net.http;

import com.veldato.maiduidui.downloader.model.DownloadTaskModel;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求回调接口
 */
public interface DownloadListener {
    int ERROR_CODE_65521 = 65521;
    int ERROR_CODE_65522 = 65522;
    int ERROR_CODE_65523 = 65523;
    int ERROR_CODE_65524 = 65524;
    int ERROR_CODE_65525 = 65525;
    int ERROR_CODE_65526 = 65526;
    int ERROR_CODE_65527 = 65527;
    int ERROR_CODE_65528 = 65528;

    void onRequestStart(Request request);

    void onStart(Request request, DownloadTaskModel task);

    /**
     * ProgressResponseBody passes total as its contentLength, which may be -1, and current as
     * bytes read plus the resume offset, so both span the whole file.
     */
    void onProgress(Request request, long total, long current, DownloadTaskModel task);

    void onSuccess(Request request, Response response, DownloadTaskModel task);


    void onFailure(Request request, Throwable e, DownloadTaskModel task);

    void onCancel(Request request);

    void onResponse(Request request, Response response, DownloadTaskModel task);

    /**
     * @param code  错误码
     * @param error 具体信息
     */
    void onError(int code, String error, DownloadTaskModel task);

    void onPause(Request request, DownloadTaskModel task);

    void onRetry(Request request, DownloadTaskModel task);
}
