/*
 * Carries a viToken for registering a cloud account, plus a visitor flag that is kept only
 * locally.
 */
package com.veldato.maiduidui.http.params;

public class RegCloudAccountParam extends BaseParam {

    private String viToken;
    /**
     * Declared transient, so Java serialization, and any serializer that honours the modifier,
     * leaves it out; it is read back only through isVisitor.
     */
    private transient boolean isVisitor;

    public RegCloudAccountParam(boolean isVisitor) {
        this.isVisitor = isVisitor;
    }

    public String getViToken() {
        return viToken;
    }

    public boolean isVisitor() {
        return isVisitor;
    }

    public void setViToken(String viToken) {
        this.viToken = viToken;
    }

    public void setVisitor(boolean visitor) {
        isVisitor = visitor;
    }
}
