package com.veldato.maiduidui.libs.im.model.content;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class NoticeMsgCt extends BaseMsgCt {
    private int uuid;
    private String content;
    private String createTime;
    private int isTop;

    /**
     * Widens the int field to long; Lombok then skips its getter, while setUuid still takes an
     * int.
     */
    public long getUuid() {
        return uuid;
    }

    @Override
    public String toString() {
        return "NoticeMsgCt{uuid=" + uuid + ", content='" + content + "', createTime='" + createTime + "', isTop="
                + isTop + "}";
    }
}
