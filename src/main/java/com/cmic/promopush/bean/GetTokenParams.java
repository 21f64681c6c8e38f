/*
 * Holds the fields of one token request and turns them into the encrypted, signed body that
 * GetTokenBusiness posts. Each instance creates its own random AES key. getBody encrypts that key
 * with the server RSA public key as reqSecret, encrypts the JSON of the fields with it as reqData,
 * and signs both with HMAC-SHA256 under the app secret. The same instance is needed to decrypt the
 * reply through getPassword, and fields set after getBody do not appear in that body.
 */
package com.cmic.promopush.bean;

import static com.cmic.promopush.bean.PromoConstants.SDK_VERSION;
import static com.cmic.promopush.bean.PromoConstants.SERVER_PUBLIC_KEY;

import com.cmic.tyrz_android_common.utils.AESUtils;
import com.cmic.tyrz_android_common.utils.EncUtil;
import com.cmic.tyrz_android_common.utils.RSAUtil;
import com.cmic.tyrz_android_common.utils.RzLogUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class GetTokenParams {
    private byte[] password;
    public String channel;
    public String channelName;
    public String channelType;
    public String province;
    public String loginType;
    public String ipv4List;
    public String ipv6List;
    public String networkType;
    public String appSign;
    public String expandParams = "";

    {
        // The instance initializer creates the key at construction, so getBody and getPassword on
        // one instance always use the same key.
        this.password = AESUtils.generateRandomAesKey();
    }


    /**
     * Any JSON error becomes a RuntimeException, which getBody catches like its other failures.
     */
    private String genReqData(){
        JSONObject json = new JSONObject();
        try {
            json.put("province", province);
            json.put("loginType",loginType);
            json.put("channelType",channelType);
            json.put("channel",channel);
            json.put("channelName",channelName);
            json.put("ipv4List",ipv4List);
            json.put("ipv6List",ipv6List);
            json.put("networkType",networkType);
            json.put("appSign",appSign);
            json.put("expandParams",expandParams);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        String reqData = json.toString();
        RzLogUtils.d("GetTokenBean",reqData);
        return reqData;
    }

    /**
     * If the RSA, AES, JSON or HMAC work throws, the error is logged and the map comes back empty,
     * because entries are put only after every step has succeeded.
     */
    public HashMap<String, Object> getBody(String appId,String timestamp, String traceId, String appSecret) {
        HashMap<String, Object> body = new HashMap<>();
        try {

            String reqSecret = RSAUtil.getInstance().byPublicKeyEncrypt(SERVER_PUBLIC_KEY, password);
            String reqData = AESUtils.encrypt(password, genReqData());

            String sdkVersion = SDK_VERSION;
            // The values are joined in alphabetical order of their names (appId, reqData,
            // reqSecret, sdkVersion, timestamp, traceId), with the literal "01.0" after appId.
            // Changing any part or its position changes the HMAC.
            String signNoHMACSHA256 = appId + "01.0" + reqData + reqSecret + sdkVersion + timestamp + traceId;
            RzLogUtils.e("GetTokenBean","signStr:"+signNoHMACSHA256);
            String sign = EncUtil.sha256HMAC(signNoHMACSHA256, appSecret);

            body.put("reqSecret", reqSecret);
            body.put("reqData", reqData);
            body.put("sign", sign);
            // The body's expandParams is always empty; the expandParams field travels only inside
            // the encrypted reqData.
            body.put("expandParams", "");
        } catch (Exception e) {
            RzLogUtils.e("GetTokenBean",e.getMessage());
        }

        return body;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setAppSign(String appSign) {
        this.appSign = appSign;
    }

    public void setIpv4List(String ipv4List) {
        this.ipv4List = ipv4List;
    }

    public void setIpv6List(String ipv6List) {
        this.ipv6List = ipv6List;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setExpandParams(String expandParams) {
        this.expandParams = expandParams;
    }

    /**
     * Returns the key array itself, which TokenCallback passes to AESUtils.decrypt for respData.
     */
    public byte[] getPassword() {
        return password;
    }
}
