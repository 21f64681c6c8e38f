// Stand-in for the mediation SDK's bidding result (com.velrilio.sdk, not served by any registry): the
// outcome handed to an adapter's notifyBiddingResult.
package com.velrilio.sdk.models;

public class WMBidResult {
    public final boolean isWin;
    public final String winEcpm;

    public WMBidResult(boolean isWin, String winEcpm) {
        this.isWin = isWin;
        this.winEcpm = winEcpm;
    }

    @Override
    public String toString() {
        return "WMBidResult{isWin=" + isWin + ", winEcpm='" + winEcpm + "'}";
    }
}
