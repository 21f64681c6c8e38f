/*
 * Base class that stores the block type each module subclass fixes in its constructor, together
 * with the given skin uuid. Both values are immutable.
 */
package com.veldato.maiduidui.model.bean;

public abstract class ModuleBean {

    private final int skinBlockType;

    private final int skinUuid;

    public ModuleBean(int skinBlockType, int skinUuid) {
        this.skinBlockType = skinBlockType;
        this.skinUuid = skinUuid;
    }

    public final int getSkinBlockType() {
        return skinBlockType;
    }

    public final int getSkinUuid() {
        return skinUuid;
    }
}
