/*
 * Holds a serviceUuid plus a transient int originFollow, which serializers that honour the
 * modifier leave out. The no-argument constructor leaves serviceUuid null.
 */
package com.veldato.maiduidui.http.params;

public class FollowServiceParam extends BaseParam {
    private transient int originFollow;
    private String serviceUuid;

    public FollowServiceParam() {
    }

    public FollowServiceParam(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public int getOriginFollow() {
        return originFollow;
    }

    public String getServiceUuid() {
        return serviceUuid;
    }

    public void setOriginFollow(int originFollow) {
        this.originFollow = originFollow;
    }

    public void setServiceUuid(String serviceUuid) {
        this.serviceUuid = serviceUuid;
    }
}
