/*
 * Holds a notice message with a long uuid, its text, a creation time kept as a string, and an
 * isTop flag.
 */
package com.veldato.maiduidui.libs.im.model.content;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class NoticeMsgCt extends BaseMsgCt {
    private long uuid;
    private String content;
    private String createTime;
    private int isTop;

    @Override
    public String toString() {
        // Only the string fields are quoted; the numbers print bare.
        return "NoticeMsgCt{uuid=" + uuid + ", content='" + content + "', createTime='" + createTime + "', isTop="
                + isTop + "}";
    }
}
