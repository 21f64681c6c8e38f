// Stand-in for the HMS ads SDK's bidding info (com.huawei.hms.ads, not served by any registry).
package com.huawei.hms.ads;

public class BiddingInfo {
    private final Float price;
    private final String cur;

    public BiddingInfo(Float price, String cur) {
        this.price = price;
        this.cur = cur;
    }

    public Float getPrice() {
        return price;
    }

    public String getCur() {
        return cur;
    }
}
