/*
 * Logs exposure and click events for items recommended on the pay finish page. Each method first
 * writes a page-specific event through logEventWithExtra. It then writes a generic base log record
 * built from the same uuid, seq and vod_vip detail, so both records describe one item. The Context
 * given to setContext feeds the base log builders and should be set before either tracking method
 * runs.
 */
package app.vip.pay;

import android.content.Context;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.model.PaySuccessRecommendModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;

import com.veldato.maiduidui.log.LogManager;

public class PayFinishTracker {
    public Context context;

    public final String pageName = "pay_finish_page";

    // vod_click
    public void trackVodClick(PaySuccessRecommendModel paySuccessRecommendModel) {
        // Only the first of seven label slots carries data, the item uuid; the rest are "-1"
        // placeholders.
        String labels = LogFormatter.joinObjects7(paySuccessRecommendModel.getUuid(),
                "-1", "-1",
                "-1", "-1",
                "-1", "-1");
        // The item's seq goes in the third remark slot, turned into text by string concatenation.
        String remark = LogFormatter.joinStrings7Padded("-1", "-1",
                paySuccessRecommendModel.getSeq() + "", "-1",
                "-1", "-1", "-1");
        // The same builder, holding vod_vip from getIsVip, is serialized for the page event and
        // then appended to the generic log detail.
        LogFormatter.LogJsonBuilder detail = LogFormatter.newLogJsonBuilder();
        detail.putInt("vod_vip", paySuccessRecommendModel.getIsVip());
        LogManager.logEventWithExtra(MddApplication.getApp(), pageName, "vod_click", labels, remark,detail.toString());
        // 通用日志
        LogManager.recordBaseLog(pageName, "click",
                LogVodShowClickLabelData.createDef(context, paySuccessRecommendModel.getUuid()),
                LogFormatter.createLogValue(context).setSeq(paySuccessRecommendModel.getSeq()),
                LogFormatter.createLogDetail(context).append(detail));
    }

    // vod_show
    public void trackVodShow(PaySuccessRecommendModel paySuccessRecommendModel) {
        String labels = LogFormatter.joinObjects7(paySuccessRecommendModel.getUuid(),
                "-1", "-1",
                "-1", "-1",
                "-1", "-1");
        String remark = LogFormatter.joinStrings7Padded("-1", "-1",
                paySuccessRecommendModel.getSeq() + "", "-1",
                "-1", "-1", "-1");
        LogFormatter.LogJsonBuilder detail = LogFormatter.newLogJsonBuilder();
        detail.putInt("vod_vip", paySuccessRecommendModel.getIsVip());
        LogManager.logEventWithExtra(MddApplication.getApp(), pageName, "vod_show", labels, remark,detail.toString());
        // 通用日志
        LogManager.recordBaseLog(pageName, "exposure",
                LogVodShowClickLabelData.createDef(context, paySuccessRecommendModel.getUuid()),
                LogFormatter.createLogValue(context).setSeq(paySuccessRecommendModel.getSeq()),
                LogFormatter.createLogDetail(context).append(detail));
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
