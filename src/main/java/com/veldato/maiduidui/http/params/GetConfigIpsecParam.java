/*
 * Request for fetching or updating IPsec configuration that holds a bridge call object; that field
 * is transient, so serializers honouring the modifier skip it and this class adds no field of its
 * own to their output.
 */
package com.veldato.maiduidui.http.params;

import ad.shortvideo.pendant.BridgeCallData;

/**
 * 获取/更新ipsec配置信息
 */
public class GetConfigIpsecParam extends BaseParam {

    private transient BridgeCallData param;

    public GetConfigIpsecParam() {
    }

    public GetConfigIpsecParam(BridgeCallData param) {
        this.param = param;
    }

    public BridgeCallData getParam() {
        return param;
    }

    public void setParam(BridgeCallData param) {
        this.param = param;
    }
}
