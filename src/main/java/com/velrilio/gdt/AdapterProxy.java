package com.velrilio.gdt;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.common.util.NumberUtils;
import com.velrilio.sdk.custom.WMCustomSplashAdapter;
import com.velrilio.sdk.models.WMBidResult;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What the GDT adapters share: bidding token and results, the request id, error detail codes and
 * the download confirmation.
 */
public class AdapterProxy {

    private static final String TAG = "gdt.AdapterProxy";
    private static final Pattern DETAIL_CODE = Pattern.compile("详细码[：:]\\s*(\\d+)");

    /**
     * Asks the user before an ad starts an app download; the download goes on only on "下载".
     */
    public static final DownloadConfirmListener DOWNLOAD_CONFIRM_LISTENER = (activity, scenes, infoUrl, callBack) -> {
        LogFactory.getLogger().i(TAG, () -> "onDownloadConfirm: " + scenes + "; " + infoUrl);
        if (activity == null || activity.isFinishing()) {
            if (callBack != null) {
                callBack.onCancel();
            }
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("是否下载该应用？")
                .setPositiveButton("下载", (dialog, which) -> {
                    if (callBack != null) {
                        callBack.onConfirm();
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> {
                    if (callBack != null) {
                        callBack.onCancel();
                    }
                })
                .show();
    };

    /**
     * The GDT request id, under "request_id", or an empty map when the ad gives none.
     */
    public static Map<String, Object> getRequestId(Map<String, Object> extraInfo) {
        Map<String, Object> option = new HashMap<>();
        if (extraInfo != null && extraInfo.get("request_id") != null) {
            option.put("request_id", extraInfo.get("request_id"));
        }
        return option;
    }

    /**
     * Tells the GDT ad how the auction ended: a win with the price it pays, a loss with the
     * winning price.
     */
    public static void notifyBiddingResult(WMBidResult biddingResult, SplashAD splashAD, WMCustomSplashAdapter adapter) {
        if (biddingResult == null || splashAD == null) {
            LogFactory.getLogger().d(TAG, () -> "notifyBiddingResult: splashAD or bidResult is null");
            return;
        }
        try {
            int price = NumberUtils.parseInt(biddingResult.winEcpm);
            Map<String, Object> info = new HashMap<>();
            if (biddingResult.isWin) {
                info.put("expectCostPrice", price);
                splashAD.sendWinNotification(info);
            } else {
                info.put("winPrice", price);
                info.put("lossReason", 1);
                splashAD.sendLossNotification(info);
            }
        } catch (Exception e) {
            LogFactory.getLogger().e(TAG, () -> "notifyBiddingResult: " + e);
        }
    }

    /**
     * The GDT buyer id and SDK info for the placement, or an empty map when it has no
     * "placementId".
     */
    public static Map<String, String> getBiddingToken(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        Map<String, String> token = new HashMap<>();
        Object placementId = serverExtra == null ? null : serverExtra.get("placementId");
        if (!(placementId instanceof String) || TextUtils.isEmpty((String) placementId)) {
            LogFactory.getLogger().e(TAG, () -> "getBiddingToken failed, empty placementId");
            return token;
        }
        token.put("buyerId", GDTAdSdk.getGDTAdManger().getBuyerId(null));
        token.put("sdkInfo", GDTAdSdk.getGDTAdManger().getSDKInfo((String) placementId));
        return token;
    }

    /**
     * The detail code that GDT puts in its error message ("详细码：102006" gives "102006"), or
     * "" when it has none.
     */
    public static String getDetailCode(String errorMsg) {
        if (errorMsg != null) {
            Matcher m = DETAIL_CODE.matcher(errorMsg);
            if (m.find()) {
                return m.group(1);
            }
        }
        return "";
    }
}
