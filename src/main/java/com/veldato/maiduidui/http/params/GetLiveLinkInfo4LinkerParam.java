/*
 * Holds only the link-mic id, set by the constructor; with no getter or setter it never changes
 * after creation.
 */
package com.veldato.maiduidui.http.params;

/**
 * <p>
 * 连麦开始时通知连麦参与人员
 * </p>
 */
public class GetLiveLinkInfo4LinkerParam extends BaseParam {

    private long linkUuid; // 连麦主键id

    public GetLiveLinkInfo4LinkerParam(long linkUuid) {
        this.linkUuid = linkUuid;
    }
}
