// Stand-in for the ubimax ad SDK's error (com.ubimax, not served by any registry): a code and message, with the per-network errors
// behind it.
package com.ubimax.api.bean;

import java.util.Collections;
import java.util.List;

public class UMTErrorInfo {
    private final String code;
    private final String msg;
    private final List<UMTErrorInfo> adnErrorList;

    public UMTErrorInfo(String code, String msg) {
        this(code, msg, Collections.emptyList());
    }

    public UMTErrorInfo(String code, String msg, List<UMTErrorInfo> adnErrorList) {
        this.code = code;
        this.msg = msg;
        this.adnErrorList = adnErrorList;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<UMTErrorInfo> getAdnErrorList() {
        return adnErrorList;
    }

    @Override
    public String toString() {
        return "UMTErrorInfo{code='" + code + "', msg='" + msg + "', adnErrorList=" + adnErrorList + "}";
    }
}
