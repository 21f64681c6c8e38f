// Stand-in for the fanwei ad SDK's bid-loss report (com.ptg.adsdk, not served by any registry).
package com.ptg.adsdk.lib.model;

public class AdBidLossReason {
    private String lossCode;
    private double winPrice;
    private String winAdnId;

    public void setLossCode(String lossCode) {
        this.lossCode = lossCode;
    }

    public void setWinPrice(double winPrice) {
        this.winPrice = winPrice;
    }

    public void setWinAdnId(String winAdnId) {
        this.winAdnId = winAdnId;
    }
}
