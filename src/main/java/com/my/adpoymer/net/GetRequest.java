/*
 * Builds a request whose host and path are set through chained setters, with a flag passed to the
 * inherited setDownload, and delivers every outcome to a single handler as a BaseResponse of code
 * and message. Before that, response headers are forwarded with the Context to DeviceUtils,
 * together with whether the status was other than 200.
 */
package com.my.adpoymer.net;

import android.content.Context;
import android.text.TextUtils;

import com.my.adpoymer.util.DeviceUtils;

public class GetRequest extends HttpRequest {

    private HttpResponseHandler<BaseResponse> mResponseHandlerHandler;
    private static String mPath = "";
    private final Context context;

    public GetRequest(Context context, HttpResponseHandler<BaseResponse> httpHandler) {
        super(mPath);
        this.context = context;
        this.mResponseHandlerHandler = httpHandler;
    }

    @Override
    public void onRequestFailure(int code, String msg) {

        BaseResponse baseResponse = new BaseResponse();
        baseResponse.code = code;
        baseResponse.msg = msg;
        if (mResponseHandlerHandler != null) {
            mResponseHandlerHandler.onResponse(baseResponse);
        }
    }

    @Override
    public void onRequestSuccess(int code, String msg) {

        BaseResponse baseResponse = new BaseResponse();
        baseResponse.code = code;
        baseResponse.msg = msg;
        if (mResponseHandlerHandler != null) {
            mResponseHandlerHandler.onResponse(baseResponse);
        }
    }

    @Override
    public void onResponseCodes(int code, String header) {
        // Skipped when there is no Context or the header is null or empty; otherwise a status of
        // 200 passes false and any other status, such as 302, passes true.
        if(context != null && !TextUtils.isEmpty(header)) {
            DeviceUtils.shouldDomainURLSSP(context,header, code != 200);
        }
    }

    public GetRequest setHost(String host) {
        setDomain(host);
        return this;
    }

    public GetRequest setPath(String path) {
        setDomainPath(path);
        return this;
    }

    public GetRequest setGetRequest(boolean value) {
        setDownload(value);
        return this;

    }
    @Override
    public String getUrl() {
        return getBaseUrl();
    }
}
