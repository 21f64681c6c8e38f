/*
 * Logs the show, confirm and cancel actions of a VIP purchase prompt. Unlike the other loggers,
 * the page id comes from the caller. All three methods build the same six-value code from item,
 * source, plan, id, validity and price, and they differ only in the event name.
 */
package app.payment;

import com.veldato.maiduidui.log.LogManager;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.log.LogFormatter;

public class VipBuyTipsLogger {


    public static void logBuyTipsCancel(String pageId, String itemData, int source, int proType,
                                         int mddId, int validityPeriod, String price) {
        // Values are joined in parameter order: itemData, source, proType, mddId, validityPeriod,
        // then price.
        String scoresCode = LogFormatter.joinObjects6(itemData, source, proType, mddId, validityPeriod, price);
        String ext = LogFormatter.emptyLogRecord();

        LogManager.logEvent(MddApplication.getApp(), pageId, "vip_buy_tips_cancel", scoresCode, ext);
    }

    public static void logBuyTipsSure(String pageId, String itemData, int source, int proType,
                                       int mddId, int validityPeriod, String price) {
        String scoresCode = LogFormatter.joinObjects6(itemData, source, proType, mddId, validityPeriod, price);
        String ext = LogFormatter.emptyLogRecord();

        LogManager.logEvent(MddApplication.getApp(), pageId, "vip_buy_tips_sure", scoresCode, ext);
    }

    public static void logBuyTipsShow(String pageId, String itemData, int source, int proType,
                                       int mddId, int validityPeriod, String price) {
        String scoresCode = LogFormatter.joinObjects6(itemData, source, proType, mddId, validityPeriod, price);
        String ext = LogFormatter.emptyLogRecord();

        LogManager.logEvent(MddApplication.getApp(), pageId, "vip_buy_tips_show", scoresCode, ext);
    }
}
