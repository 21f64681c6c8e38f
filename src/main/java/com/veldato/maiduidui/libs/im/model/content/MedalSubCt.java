/*
 * Holds a worn medal's uuid, level, name and icon.
 */
package com.veldato.maiduidui.libs.im.model.content;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class MedalSubCt {
    // uuid
    private int uuid;
    // 勋章等级
    private int level;
    // 勋章名称
    private String name;
    // 勋章图标
    private String wearIcon;

    @Override
    public String toString() {
        // Puts single quotes around the two string fields; a null one prints as 'null'.
        return "MedalSubCt{uuid=" + uuid + ", level=" + level + ", name='" + name + "', wearIcon='" + wearIcon + "'}";
    }
}
