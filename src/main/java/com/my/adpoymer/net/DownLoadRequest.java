/*
 * Configures a download request through chained setters that hand host, path, target file path and
 * a download flag to the inherited HttpRequest, then reports the outcome to one handler. Success
 * and failure both arrive as a BaseResponse carrying the code and message, so the handler must
 * tell them apart by those values. Response codes and headers are not used here.
 */
package com.my.adpoymer.net;

public class DownLoadRequest extends HttpRequest {

    private static final String TAG = DownLoadRequest.class.getName();
    private static String mPath = "";
    private HttpResponseHandler<BaseResponse> mResponseHandlerHandler;

    public DownLoadRequest(HttpResponseHandler<BaseResponse> httpHandler) {
        // The path starts empty; setPath supplies it later.
        super(mPath);
        this.mResponseHandlerHandler = httpHandler;
    }

    @Override
    public void onRequestFailure(int code, String msg) {
        BaseResponse baseResponse = new BaseResponse();
        baseResponse.msg = msg;
        baseResponse.code = code;
        if (mResponseHandlerHandler != null) {
            mResponseHandlerHandler.onResponse(baseResponse);
        }
    }

    @Override
    public void onRequestSuccess(int code, String msg) {
        BaseResponse baseResponse = new BaseResponse();
        baseResponse.msg = msg;
        baseResponse.code = code;
        if (mResponseHandlerHandler != null) {
            mResponseHandlerHandler.onResponse(baseResponse);
        }
    }

    @Override
    public void onResponseCodes(int code, String header) {

    }

    public DownLoadRequest setDownloadRequest(boolean value) {
        setDownload(value);
        return this;
    }

    public DownLoadRequest setHost(String host) {
        setDomain(host);
        return this;
    }

    public DownLoadRequest setPath(String path) {
        setDomainPath(path);
        return this;
    }

    public DownLoadRequest setTargetFilePath(String path) {
        setDownloadFilePath(path);
        return this;
    }

    @Override
    public String getUrl() {
        return getBaseUrl();
    }

}
