/*
 * Logs exposure and click of videos recommended on the payment-finish page. Each call sends two
 * records for the same item: a flat event built from a seven-slot code with the uuid first and an
 * ext with seq third, and a dot event labelled by the uuid with seq in its value. Both records
 * carry the same vod_vip detail.
 */
package app.payment;

import com.veldato.maiduidui.log.LogManager;

import android.content.Context;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.model.PaySuccessRecommendModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;

public class PayFinishRecommendLogger {
    public final String pageName = "pay_finish_page";
    /**
     * setContext should be called before logging, because both methods pass this field to the dot
     * label, value and detail builders.
     */
    public Context context;

    public void logVodClick(PaySuccessRecommendModel vodItem) {
        String scoresCode = LogFormatter.joinObjects7(vodItem.getUuid(), "-1", "-1", "-1", "-1", "-1", "-1");
        // Only the third slot is filled; the other six are the "-1" placeholder.
        String ext = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(vodItem.getSeq()), "-1", "-1", "-1", "-1");

        LogFormatter.LogJsonBuilder logParams = LogFormatter.newLogJsonBuilder();
        logParams.putValue("vod_vip", vodItem.getIsVip());

        LogManager.logEventWithExt(MddApplication.getApp(), pageName, "vod_click", scoresCode, ext, logParams.toString());
        // The second record reuses the logParams built above, so its detail matches the flat
        // event's extra.
        LogManager.logDot(pageName, "click", LogVodShowClickLabelData.createDef(context, vodItem.getUuid()),
                LogFormatter.createLogValue(context).setSeq(vodItem.getSeq()),
                LogFormatter.createLogDetail(context).append(logParams));
    }

    public void logVodShow(PaySuccessRecommendModel vodItem) {
        String scoresCode = LogFormatter.joinObjects7(vodItem.getUuid(), "-1", "-1", "-1", "-1", "-1", "-1");
        String ext = LogFormatter.joinStrings7Padded("-1", "-1", String.valueOf(vodItem.getSeq()), "-1", "-1", "-1", "-1");

        LogFormatter.LogJsonBuilder logParams = LogFormatter.newLogJsonBuilder();
        logParams.putValue("vod_vip", vodItem.getIsVip());

        LogManager.logEventWithExt(MddApplication.getApp(), pageName, "vod_show", scoresCode, ext, logParams.toString());
        // Same as the click path, but with "exposure" as the dot action.
        LogManager.logDot(pageName, "exposure", LogVodShowClickLabelData.createDef(context, vodItem.getUuid()),
                LogFormatter.createLogValue(context).setSeq(vodItem.getSeq()),
                LogFormatter.createLogDetail(context).append(logParams));
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
