/*
 * Adds province, city and county strings to the BaseParam fields when the member's address is
 * updated.
 */
package com.veldato.maiduidui.http.params;

/**
 * Uploads the member's address: province, city and county.
 */
public class UpdateAddressParam extends BaseParam {
    /**
     * Each part stays null until its setter is called, so a caller that sets only some parts sends
     * the others as null.
     */
    private String province;
    private String city;
    private String county;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }
}
