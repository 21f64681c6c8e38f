/*
 * The constructor does all the parsing into the public fields, which the getters return; a missing
 * map, key or query part leaves its field null.
 */
package app.pay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map of the Alipay SDK's authV2: resultStatus ("9000" done), memo, and result, a
 * query string whose result_code ("200" authorized), auth_code and alipay_open_id are read out.
 * With removeBrackets the values lose the quotes that the SDK wraps them in.
 */
public class AliAuthResult {
    public String resultStatus;
    public String result;
    public String memo;
    public String resultCode;
    public String authCode;
    public String alipayOpenId;

    public AliAuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        // Only these three keys are read, and any other key in the map is ignored.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
        // With no result string, resultCode, authCode and alipayOpenId stay null.
        if (result == null) {
            return;
        }
        // The string is split on & with no URL decoding; for example,
        // result_code="200"&auth_code="x1" gives the parts result_code="200" and auth_code="x1".
        for (String value : result.split("&")) {
            // Parts are matched by name prefix in this order, and a part with none of the three
            // names is skipped; a repeated name keeps its last value.
            if (value.startsWith("alipay_open_id")) {
                alipayOpenId = removeBrackets(valueOf("alipay_open_id=", value), removeBrackets);
            } else if (value.startsWith("auth_code")) {
                authCode = removeBrackets(valueOf("auth_code=", value), removeBrackets);
            } else if (value.startsWith("result_code")) {
                resultCode = removeBrackets(valueOf("result_code=", value), removeBrackets);
            }
        }
    }

    /**
     * Returns the text after the header; for example, header auth_code= and data auth_code=x1 give
     * x1.
     */
    private static String valueOf(String header, String data) {
        return data.substring(header.length());
    }

    /**
     * With remove true, one leading and one trailing double quote are dropped, so "x1" becomes x1;
     * null, empty or unquoted values come back as given.
     */
    private static String removeBrackets(String str, boolean remove) {
        if (remove && !TextUtils.isEmpty(str)) {
            if (str.startsWith("\"")) {
                str = str.replaceFirst("\"", "");
            }
            if (str.endsWith("\"")) {
                str = str.substring(0, str.length() - 1);
            }
        }
        return str;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }

    @Override
    public String toString() {
        // resultCode and alipayOpenId are not part of this text.
        return "authCode={" + authCode + "}; resultStatus={" + resultStatus + "}; memo={" + memo
                + "}; result={" + result + "}";
    }
}
