// Stand-in for the ubimax ad SDK's loaded interstitial ad (com.ubimax, not served by any registry). The stand-in never loads one.
package com.ubimax.api.bean;

public abstract class UMTInterstitialAd {
    public abstract UMTAdnInfo getAdnInfo();
}
