/*
 * Sends analytics events for an H5 payment page, all under one fixed page name. Each method builds
 * a positional scores code from its arguments and uses an empty ext record. Every method except
 * the page-show one also attaches a JSON extra whose only key, plan_id, carries proType.
 */
package app.payment;

import com.veldato.maiduidui.log.LogManager;

import android.text.TextUtils;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.log.LogFormatter;

import java.util.HashMap;
import java.util.Map;

import app.common2.JsonUtil;

public class H5PayLogger {
    public final String pageName = "H5_pay_page";


    public void logCancelClick(String itemData, int source, int proType) {
        // The code joins itemData and source in that order; the cancel and pay events share this
        // layout.
        String scoresCode = LogFormatter.joinObjects2(itemData, source);
        String ext = LogFormatter.emptyLogRecord();

        Map<String, Object> extMap = new HashMap<>();
        extMap.put("plan_id", proType);

        LogManager.logEventWithExt(MddApplication.getApp(), pageName, "h5_pay_cancel_btn_click", scoresCode, ext, JsonUtil.toJson4(extMap));
    }

    public void logPayClick(String itemData, int source, int proType) {
        String scoresCode = LogFormatter.joinObjects2(itemData, source);
        String ext = LogFormatter.emptyLogRecord();

        Map<String, Object> extMap = new HashMap<>();
        extMap.put("plan_id", proType);

        LogManager.logEventWithExt(MddApplication.getApp(), pageName, "h5_pay_btn_click", scoresCode, ext, JsonUtil.toJson4(extMap));
    }

    public void logPayPageShow(String itemData) {
        // An empty itemData is logged as "-1", the same placeholder used for unused slots
        // elsewhere.
        String scoresCode = TextUtils.isEmpty(itemData) ? "-1" : itemData;
        String ext = LogFormatter.emptyLogRecord();

        LogManager.logEvent(MddApplication.getApp(), pageName, "h5_pay_page_show", scoresCode, ext);
    }


    public void logPayFinish(String payResult, String payChannel, String itemData, long payTimestamp,
                             int validityPeriod, int source, int proType, String payMsg) {
        // The 19 values are positional, so their order must stay fixed: payResult is 1st,
        // payChannel 2nd, itemData 4th, payTimestamp 5th, validityPeriod 9th, source 13th and
        // payMsg 19th, while the other slots hold fixed constants.
        String scoresCode = LogFormatter.joinObjects19(payResult, payChannel, "-1", itemData, payTimestamp, "-1",
                "-1", "-1", validityPeriod, "1", "-1", "-1", source,
                0, "-1", "0", "-1", 2, payMsg);

        Map<String, Object> extMap = new HashMap<>();
        extMap.put("plan_id", proType);
        String ext = LogFormatter.emptyLogRecord();

        LogManager.logEventWithExt(MddApplication.getApp(), pageName, "pay_finish", scoresCode, ext, JsonUtil.toJson4(extMap));
    }
}
