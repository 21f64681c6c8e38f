// Stand-in for the ubimax ad SDK's loaded reward ad (com.ubimax, not served by any registry). The stand-in never loads one.
package com.ubimax.api.bean;

import android.app.Activity;

public abstract class UMTRewardAd {
    public abstract UMTAdnInfo getAdnInfo();

    public abstract void show(Activity activity);

    public abstract void destroy();
}
