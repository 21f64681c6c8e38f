package com.velrilio.huaweilite;

import android.app.Activity;
import android.content.Context;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.custom.WMCustomNativeAdData;
import com.velrilio.sdk.custom.WMCustomNativeAdapter;
import com.velrilio.sdk.models.WMBidResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Base for Huawei native ad loaders. Subclasses fill nativeAdDataList and report results through
 * listener.
 */
public abstract class HwNativeAd {


    public List<WMCustomNativeAdData> nativeAdDataList = new ArrayList<>();
    public WMCustomNativeAdapter nativeAdapter;
    public AdListener listener;

    /**
     * 是否支持模版渲染
     */
    public boolean supportTemplate;


    /**
     * 创建原生广告的构造方法
     *
     * @param nativeAdapter 原生广告适配器
     * @param listener      加载回调
     * @param expectExpress 期待模板渲染
     */
    public HwNativeAd(WMCustomNativeAdapter nativeAdapter, AdListener listener, boolean expectExpress) {
        this.nativeAdapter = nativeAdapter;
        this.listener = listener;
        // expectExpress is stored as supportTemplate. isExpressRender here always returns false,
        // whatever this value is.
        this.supportTemplate = expectExpress;
    }

    /**
     * 销毁原生广告
     */
    public void destroyAd() {
        // Drops the adapter and listener references and clears the list, so isReady becomes false.
        // Code running after destroy must cope with both fields being null.
        if (listener != null) {
            listener = null;
        }
        if (nativeAdapter != null) {
            nativeAdapter = null;
        }
        nativeAdDataList.clear();
    }

    /**
     * 获取渲染实例
     *
     * @return 若有渲染实例则返回
     */
    public Object getChannelObject() {
        return null;
    }

    /**
     * 获取渠道广告回传的额外内容
     */
    public Map<String, Object> getMediaExtraOption() {
        return Collections.emptyMap();
    }

    /**
     * 是否是模板渲染
     */
    public boolean isExpressRender() {
        return false;
    }

    /**
     * 原生广告是否可用
     *
     * @return 原生广告是否可用
     */
    public boolean isReady() {
        // Ready as soon as the list holds at least one ad.
        return !nativeAdDataList.isEmpty();
    }

    /**
     * 加载原生广告
     *
     * @param context                 上下文
     * @param placementId             代码位id
     * @param adLocalExtra            本地参数
     * @param adServerExtra           服务器下发参数
     */
    public abstract void loadAd(Context context, String placementId, Map<String, Object> adLocalExtra, Map<String, Object> adServerExtra);

    /**
     * 广告二次竞价回调
     *
     * @param biddingResult 二次竞价数据
     */
    public abstract void notifyBiddingResult(WMBidResult biddingResult);


    /**
     * 获取关联着 adapter 的 原生广告
     *
     * @return 原生广告
     */
    public List<WMCustomNativeAdData> getNativeAdDataList() {
        // Returns the live list, so a caller's changes to it also change isReady.
        return nativeAdDataList;
    }

    /**
     * 原生广告的加载回调
     */
    public interface AdListener {
        /**
         * 获取广告成功
         *
         * @param nativeAdAdapters 广告列表
         * @param nativeAd         原生的广告实例
         */
        void onNativeAdLoadSuccess(List<WMCustomNativeAdData> nativeAdAdapters, Object nativeAd);


        /**
         * 获取广告失败
         *
         * @param error 错误信息
         */
        void onNativeAdFailToLoad(WMAdapterError error);

    }

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);
}
