/*
 * Builds the signed request body for fetching push content from its token, contactId,
 * multipleFlag, expandParams and appSign.
 */
package com.cmic.promopush.bean;

import static com.cmic.promopush.bean.PromoConstants.SDK_VERSION;

import com.cmic.tyrz_android_common.utils.EncUtil;

import java.util.HashMap;

public class PushContentParams {
    public String token;
    public String contactId;
    public String expandParams;
    public String appSign;
    public String multipleFlag;
    public String sign;

    /**
     * The HMAC-SHA256 input joins appId, appSign, "0", contactId, "4.0", multipleFlag,
     * SDK_VERSION, timestamp, token and traceId in that order. expandParams is sent under the
     * lowercase key "expandparams" but is not signed. A null field enters the sign text as "null".
     */
    public HashMap<String, Object> getBody(String appId,String timestamp,String traceId, String appSecret) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("token",token);
        body.put("contactId",contactId);
        body.put("multipleFlag",multipleFlag);
        body.put("expandparams",expandParams);
        String encryptStr = appId+appSign + "0" + contactId + "4.0" +multipleFlag+SDK_VERSION+timestamp+token+traceId;
        String sign = EncUtil.sha256HMAC(encryptStr, appSecret);
        body.put("sign",sign);
        body.put("appSign",appSign);
        return body;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setExpandParams(String expandParams) {
        this.expandParams = expandParams;
    }

    public void setAppSign(String appSign) {
        this.appSign = appSign;
    }

    public void setMultipleFlag(String multipleFlag) {
        this.multipleFlag = multipleFlag;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
