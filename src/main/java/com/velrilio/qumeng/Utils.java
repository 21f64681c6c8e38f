/*
 * Forwards the host's bid result to the network ad object: a win sends the parsed winning eCPM
 * through winNotice, and a loss sends it through lossNotice with the fixed code "101" and channel
 * "other".
 */
package com.velrilio.qumeng;

import com.qumeng.advlib.core.IMultiAdObject;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.common.util.NumberUtils;
import com.velrilio.sdk.models.WMBidResult;

class Utils {
    public static final String TAG = "Qumeng";

    public static void notifyBiddingResult(IMultiAdObject adObject, WMBidResult bidResult) {
        // Nothing is sent when either argument is null, and any exception from parsing or
        // notifying is logged rather than thrown back to the adapter.
        if (adObject != null && bidResult != null) {
            try {
                boolean isWin = bidResult.isWin;
                String winEcpm = bidResult.winEcpm;
                if (isWin) {
                    LogFactory.getLogger().d(TAG, () -> "notifyBiddingResult: isWin = true" +
                            " price = " + winEcpm);
                    adObject.winNotice(NumberUtils.parseInt(winEcpm));
                } else {
                    LogFactory.getLogger().d(TAG, () -> "notifyBiddingResult: " +
                            "isWin = false" +
                            " price = " + winEcpm +
                            " code = " + "101" +
                            " channel = " + "other");
                    adObject.lossNotice(NumberUtils.parseInt(winEcpm), "101", "other");
                }
            } catch (Exception e) {
                LogFactory.getLogger().e(TAG, () -> "notifyBiddingResult: " + e);
            }
        } else {
            LogFactory.getLogger().d(TAG, () -> "notifyBiddingResult: adObject or bidResult is null");
        }
    }

    /**
     * A private constructor keeps this static helper from being instantiated.
     */
    private Utils() {

    }
}
