/*
 * Holds a favor update for one uuid. collectionTypeEnum is a String that starts as "0" rather than
 * null, so a caller that never sets it still has that value.
 */
package com.veldato.maiduidui.http.params;

public class UpdateFavorParam {
    private String collectionTypeEnum = "0";
    private String uuid;

    public String getCollectionTypeEnum() {
        return this.collectionTypeEnum;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setCollectionTypeEnum(String collectionTypeEnum) {
        this.collectionTypeEnum = collectionTypeEnum;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
