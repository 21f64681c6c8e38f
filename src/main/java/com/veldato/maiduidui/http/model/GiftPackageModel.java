/*
 * Describes one gift held in a package: its code, name, gift uuid, an entry uuid and a count, read
 * and written through plain accessors.
 */
package com.veldato.maiduidui.http.model;

public class GiftPackageModel {

    /**
     * giftCode : string
     * giftName : string
     * giftUuid : string
     * num : 0
     * uuid : string
     */

    private String giftCode;
    private String giftName;
    private String giftUuid;
    /**
     * Primitive int, so an absent count reads as 0; setNum stores any value, negative included,
     * without checks.
     */
    private int num;
    private String uuid;

    public String getGiftCode() {
        return giftCode;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftUuid() {
        return giftUuid;
    }

    public int getNum() {
        return num;
    }

    public String getUuid() {
        return uuid;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftUuid(String giftUuid) {
        this.giftUuid = giftUuid;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
