/*
 * Builds a request body through one of four encoding setters and routes every outcome to one
 * handler as a BaseResponse of code and message. Each body setter overwrites the inherited data
 * field, so the last one called wins. Response headers are passed with the Context to DeviceUtils,
 * together with whether the status differed from 200.
 */
package com.my.adpoymer.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.my.adpoymer.parse.encryption.GZipUtil;
import com.my.adpoymer.util.DeviceUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class PostRequest extends HttpRequest {

    private static final String TAG = PostRequest.class.getName();
    private static String mPath = "";
    private final Context context;
    private HttpResponseHandler<BaseResponse> mResponseHandlerHandler;

    public PostRequest(Context context, HttpResponseHandler<BaseResponse> httpHandler) {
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
        if(context != null && !TextUtils.isEmpty(header)) {
            DeviceUtils.shouldDomainURLSSP(context,header, code != 200);
        }
    }

    public PostRequest setParams(HashMap<String, String> value) {
        StringBuffer buf = new StringBuffer();
        // Entries with a null or empty key or value are skipped. HashMap order is unspecified, so
        // {a=1, b=""} yields "a=1", and the order of the pairs may vary between runs.
        for (Map.Entry<String, String> entry : value.entrySet()) {
            if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                buf.append(entry.getKey());
                buf.append("=");
                buf.append(entry.getValue());
                buf.append("&");
            }
        }
        // drop the trailing '&'
        if (buf.length() > 0) {
            buf.deleteCharAt(buf.length() - 1);
        }
        // An empty or fully filtered map gives a zero-length body rather than null.
        data = getBytesUTF8(buf.toString());
        return this;
    }

    public PostRequest setBody(String body) {
        data = getBytesUTF8(body);
        return this;
    }

    public PostRequest setSignBody(String body) {
        // Encodes with the platform default charset, not UTF-8, and NO_WRAP keeps the Base64
        // output on one line.
        data = Base64.encode(body.getBytes(), Base64.NO_WRAP);
        return this;
    }

    public PostRequest setSignZipBody(String body) {
        try {
            // If compression throws, the stack trace is printed and data keeps whatever it held
            // before.
            data = GZipUtil.compress(body.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return this;
    }


    public PostRequest setHost(String host) {
        setDomain(host);
        return this;
    }

    public PostRequest setPath(String path) {
        setDomainPath(path);
        return this;
    }

    public static byte[] getBytesUTF8(String s) {
        try {
            // Every Java platform must support UTF-8, so the null return below is not reached in
            // practice.
            return s.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return null;
    }

    @Override
    public String getUrl() {
        return getBaseUrl();
    }
}
