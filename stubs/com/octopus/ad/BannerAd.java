// Stand-in for the octopus ad SDK's banner ad (com.octopus.ad, not served by any registry), as the callers use it: bidding notices only. No
// ad is ever loaded.
package com.octopus.ad;

public class BannerAd {
    public void sendWinNotice(int price) {
    }

    public void sendLossNotice(int price, String reason, String winner) {
    }
}
