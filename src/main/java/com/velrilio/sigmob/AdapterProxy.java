package com.velrilio.sigmob;

import android.content.Context;
import android.text.TextUtils;

import com.sigmob.windad.WindAds;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.custom.WMCustomSplashAdapter;
import com.velrilio.sdk.models.WMBidResult;

import java.util.HashMap;
import java.util.Map;

/**
 * What the Sigmob adapters share: request options, bidding token and results, and the media
 * extra option.
 */
public class AdapterProxy {

    private static final String TAG = "sigmob.AdapterProxy";

    /**
     * Options of a Sigmob request: the mediation's user id, when it has one.
     */
    public static Map<String, Object> createExtOptions(String logTag, WMCustomSplashAdapter adapter) {
        Map<String, Object> options = new HashMap<>();
        String userId = adapter.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            options.put("userId", userId);
        }
        LogFactory.getLogger().d(logTag, () -> "extOptions: " + options);
        return options;
    }

    /**
     * The Sigmob bidding token, under "token", or an empty map when there is no "placementId".
     */
    public static Map<String, String> createBiddingToken(Context context, Map<String, Object> serviceParam, Map<String, Object> localParam) {
        Map<String, String> token = new HashMap<>();
        Object placementId = localParam == null ? null : localParam.get("placementId");
        if (!(placementId instanceof String) || TextUtils.isEmpty((String) placementId)) {
            LogFactory.getLogger().e(TAG, () -> "createBiddingToken failed, empty placementId");
            return token;
        }
        token.put("token", WindAds.sharedAds().getSDKToken());
        return token;
    }

    /**
     * The ad's Sigmob options as the mediation's media extra option (an empty map when there are
     * none).
     */
    public static Map<String, Object> getMediaExtraOption(Map<String, Object> saasOptions) {
        return saasOptions == null ? new HashMap<>() : new HashMap<>(saasOptions);
    }

    /**
     * The auction outcome as Sigmob takes it: the winning price in CNY, and for a loss the reason.
     */
    public static Map<String, Object> castBiddingInfo(WMBidResult bidResult) {
        Map<String, Object> info = new HashMap<>();
        info.put("AUCTION_PRICE", bidResult.winEcpm);
        info.put("CURRENCY", "CNY");
        if (!bidResult.isWin) {
            info.put("LOSS_REASON", "1");
        }
        return info;
    }
}
