/*
 * Request parameters built field by field through setters, since only the default constructor
 * exists: two int codes, accusationType and type, and three string ids. Fields left unset stay 0
 * for the codes and null for the ids.
 */
package com.veldato.maiduidui.http.params;

public class AccusationParam extends BaseParam {
    private int accusationType;
    private String vodUuid;
    private int type;
    private String sactionUuid;
    private String uuid;

    public int getAccusationType() {
        return accusationType;
    }

    public String getSactionUuid() {
        return sactionUuid;
    }

    public int getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVodUuid() {
        return vodUuid;
    }

    public void setAccusationType(int accusationType) {
        this.accusationType = accusationType;
    }

    public void setSactionUuid(String sactionUuid) {
        this.sactionUuid = sactionUuid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }
}
