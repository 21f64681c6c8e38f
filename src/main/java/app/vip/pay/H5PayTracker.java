/*
 * Sends analytics events for the H5 payment page, all under the page name H5_pay_page, through
 * LogManager with the application context. Each method builds a label string with LogFormatter and
 * uses an empty detail record. Every method except the page-show event also attaches the plan id
 * as a JSON extra.
 */
package app.vip.pay;

import android.text.TextUtils;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.log.LogFormatter;

import java.util.HashMap;
import java.util.Map;

import app.util5.JsonUtils2;

import com.veldato.maiduidui.log.LogManager;

public class H5PayTracker {
    public final String pageName = "H5_pay_page";

    // h5_pay_cancel_btn_click
    public void trackPayCancel(String payModel, int tab, int planId) {
        // Labels hold only the pay model and tab; the plan id travels separately in the JSON extra
        // built below.
        String labels = LogFormatter.joinObjects2(payModel, tab);
        String detail = LogFormatter.emptyLogRecord();
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("plan_id", planId);
        LogManager.logEventWithExtra(MddApplication.getApp(), pageName, "h5_pay_cancel_btn_click", labels, detail,JsonUtils2.toJson4(stringObjectMap));
    }

    // h5_pay_btn_click
    public void trackPayClick(String payModel, int tab, int planId) {
        String labels = LogFormatter.joinObjects2(payModel, tab);
        String detail = LogFormatter.emptyLogRecord();
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("plan_id", planId);
        LogManager.logEventWithExtra(MddApplication.getApp(), pageName, "h5_pay_btn_click", labels, detail,JsonUtils2.toJson4(stringObjectMap));
    }

    // h5_pay_page_show
    public void trackPayPageShow(String label) {
        // A null or empty label is logged as "-1", the placeholder these trackers use for an
        // absent field.
        String remark = TextUtils.isEmpty(label) ? "-1" : label;
        String detail = LogFormatter.emptyLogRecord();
        LogManager.logEvent(MddApplication.getApp(), pageName, "h5_pay_page_show", remark, detail);
    }

    // pay_finish
    public void trackPayFinish(String payContent, String triggerType,
                               String pageId, long pageShowTime,
                               int tab, int position, int planId, String trackId) {
        // Nineteen label slots in a fixed order. The caller supplies payContent, triggerType,
        // pageId, pageShowTime, tab, position and trackId, and the other slots are constants,
        // mostly "-1", so moving an argument shifts every later field.
        String labels = LogFormatter.joinObjects19(payContent, triggerType,
                "-1", pageId,
                pageShowTime, "-1",
                "-1", "-1",
                tab, "1",
                "-1", "-1",
                position, 0,
                "-1", "0",
                "-1",
                2, trackId);

        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("plan_id", planId);
        String detail = LogFormatter.emptyLogRecord();
        LogManager.logEventWithExtra(MddApplication.getApp(), pageName, "pay_finish", labels, detail,JsonUtils2.toJson4(stringObjectMap));
    }

}
