// Stand-in for the GDT ad SDK's loaded self-render ad (com.qq.e, not served by any registry). The stand-in never loads one.
package com.qq.e.ads.nativ;

public interface NativeUnifiedADData {
    String getTitle();

    String getDesc();

    String getImgUrl();

    int getECPM();

    NativeUnifiedADAppMiitInfo getAppMiitInfo();
}
