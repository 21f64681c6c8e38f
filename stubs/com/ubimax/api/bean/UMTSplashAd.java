// Stand-in for the ubimax ad SDK's loaded splash ad (com.ubimax, not served by any registry). The stand-in never loads one.
package com.ubimax.api.bean;

import android.view.ViewGroup;

public abstract class UMTSplashAd {
    public abstract UMTAdnInfo getAdnInfo();

    /** How the ad was closed (2: by the user). */
    public abstract int getDismissType();

    public abstract void show(ViewGroup container);

    public abstract void destroy();
}
