/*
 * Mutable, Serializable record of a fan club's numeric id, name, price and show value with plain
 * getters and setters; LiveRelationInfoBean holds one as fanClubInfo.
 */
package com.veldato.maiduidui.http.model.live;

import java.io.Serializable;

public class FanClubInfoBean implements Serializable {

    /**
     * An int id, unlike the String uuid in LiveMemberInfoBean; it stays 0 until set.
     */
    private int fanClubUuid;
    private String name;
    private int price;
    private int show;

    public int getFanClubUuid() {
        return fanClubUuid;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public int getShow() {
        return show;
    }

    public void setFanClubUuid(int fanClubUuid) {
        this.fanClubUuid = fanClubUuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setShow(int show) {
        this.show = show;
    }

}
