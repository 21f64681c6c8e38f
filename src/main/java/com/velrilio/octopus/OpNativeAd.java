/*
 * Base for native ad wrappers. Subclasses load ads, report results through the AdListener in
 * listener, and provide the request id and win/loss notices. The shared nativeAdDataList is what
 * the default isReady and getChannelObject read, so a subclass that leaves it empty reports not
 * ready and no channel object.
 */
package com.velrilio.octopus;

import android.content.Context;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomNativeAdData;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class OpNativeAd {

    public AdListener listener;
    public WMCustomNativeAdapter nativeAdapter;
    public List<WMCustomNativeAdData> nativeAdDataList = new ArrayList<>();

    public OpNativeAd(WMCustomNativeAdapter nativeAdapter, AdListener listener) {
        this.nativeAdapter = nativeAdapter;
        this.listener = listener;
    }

    abstract public void loadAd(Context context, String placementId, Map<String, Object> serverExtra, Map<String, Object> localExtra);

    abstract public String getRequestId();

    /**
     * Drops the listener and adapter references and empties the list, so afterwards isReady is
     * false and getChannelObject returns null.
     */
    public void destroyAd(){
        if (listener != null) {
            listener = null;
        }
        if (nativeAdapter != null) {
            nativeAdapter = null;
        }
        if (!nativeAdDataList.isEmpty()) {
            nativeAdDataList.clear();
        }
    }

    /**
     * 获取广告数据列表 nativeAdDataList
     * @return nativeAdDataList
     */
    public List<WMCustomNativeAdData> getNativeAdDataList() {
        return nativeAdDataList;
    }


    /**
     * Only the first loaded item is returned: with three items, the channel object is item 0.
     */
    public Object getChannelObject() {
        if(!nativeAdDataList.isEmpty()){
            return nativeAdDataList.get(0);
        }else {
            return null;
        }
    }

    /**
     * Default is false. A subclass overrides this to report express rendering.
     */
    public boolean isExpressRender() {
        return false;
    }

    public boolean isReady() {
        return !nativeAdDataList.isEmpty();
    }

    /**
     * NativeAdAdapter implements this interface. The price is an untyped object that the adapter
     * turns into a string bid price, with null sent as "0".
     */
    public interface AdListener {

        void onNativeAdFailToLoad(WMAdapterError error);

        void onNativeAdLoadSuccess(List<WMCustomNativeAdData> nativeAdDataList, Object price);
    }

    abstract public void sendLossNotice(int ecpm, String winBuyId, String loseBidReason);

    abstract public void sendWinNotice(int ecpm);
}
