/*
 * Logs the show, confirm and cancel events of the VIP purchase tips prompt under a page name the
 * caller passes. All three methods build the same six-part label and an empty detail record; only
 * the event name differs.
 */
package app.vip.pay;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.log.LogFormatter;

import com.veldato.maiduidui.log.LogManager;

public class VipTipsTracker {
    public static void trackVipTipsCancel(String pageName, String action, int type, int model, int index, int cid, String remark) {
        // Label order is action, type, model, index, cid, remark; the other two methods use the
        // same order, so any change must be mirrored there.
        String labels = LogFormatter.joinObjects6(action, type, model, index, cid, remark);
        String detail = LogFormatter.emptyLogRecord();
        LogManager.logEvent(MddApplication.getApp(), pageName, "vip_buy_tips_cancel", labels, detail);
    }

    public static void trackVipTipsSure(String pageName, String action, int type, int model, int index, int cid, String remark) {
        String labels = LogFormatter.joinObjects6(action, type, model, index, cid, remark);
        String detail = LogFormatter.emptyLogRecord();
        LogManager.logEvent(MddApplication.getApp(), pageName, "vip_buy_tips_sure", labels, detail);
    }

    public static void trackVipTipsShow(String pageName, String action, int type, int model, int index, int cid, String remark) {
        String labels = LogFormatter.joinObjects6(action, type, model, index, cid, remark);
        String detail = LogFormatter.emptyLogRecord();
        LogManager.logEvent(MddApplication.getApp(), pageName, "vip_buy_tips_show", labels, detail);
    }
}
