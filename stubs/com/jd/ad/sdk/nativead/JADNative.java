// Stand-in for the JD ad SDK's loaded native ad (com.jd.ad.sdk, not served by any registry). The stand-in never loads one.
package com.jd.ad.sdk.nativead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.dl.addata.JADMaterialData;

import java.util.List;

public abstract class JADNative {
    public abstract List<JADMaterialData> getDataList();

    public abstract void registerNativeView(Activity activity, ViewGroup container, List<View> clickViews,
                                            List<View> closeViews, JADNativeInteractionListener listener);
}
