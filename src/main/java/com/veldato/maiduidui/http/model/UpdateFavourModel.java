/*
 * Pairs an item uuid with a boolean collection status. collectionStatus defaults to false and uuid
 * to null until they are set.
 */
package com.veldato.maiduidui.http.model;

public class UpdateFavourModel {

    private String uuid;
    private boolean collectionStatus;

    public String getUuid() {
        return uuid;
    }

    public boolean isCollectionStatus() {
        return collectionStatus;
    }

    public void setCollectionStatus(boolean collectionStatus) {
        this.collectionStatus = collectionStatus;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
