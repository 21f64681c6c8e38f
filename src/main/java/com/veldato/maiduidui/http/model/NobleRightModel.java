/*
 * Holds one privilege's code and name plus a hasRight flag.
 */
package com.veldato.maiduidui.http.model;

/**
 * 爵位权益
 */
public class NobleRightModel {
    private String code;
    private String name;
    /**
     * Java serialization skips this transient field; it starts false on each new instance.
     */
    private transient boolean hasRight;

    /**
     * This is the only constructor, so there is no no-argument constructor, and code stays null
     * until setCode is called.
     */
    public NobleRightModel(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isHasRight() {
        return hasRight;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHasRight(boolean hasRight) {
        this.hasRight = hasRight;
    }

    public void setName(String name) {
        this.name = name;
    }
}
