/*
 * Request parameters naming a member and an int linkChat code, both fixed by the only constructor.
 * Setters can change them later, and BaseParam adds its transient callback fields.
 */
package com.veldato.maiduidui.http.params;

public class AllowLinkMicParam extends BaseParam {
    private String memberUuid;
    private int linkChat;

    public AllowLinkMicParam(String memberUuid, int linkChat) {
        this.memberUuid = memberUuid;
        this.linkChat = linkChat;
    }

    public int getLinkChat() {
        return linkChat;
    }

    public String getMemberUuid() {
        return memberUuid;
    }

    public void setLinkChat(int linkChat) {
        this.linkChat = linkChat;
    }

    public void setMemberUuid(String memberUuid) {
        this.memberUuid = memberUuid;
    }
}
