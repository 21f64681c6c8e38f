/*
 * Records exposure and click events for the items of the letter page, all under "letter_page" with
 * the application context. Each show method drops uuids already in shownUuids, while click methods
 * log on every call. The vod methods also write a base log built from the context field, so
 * setContext must be called before vodExposure or vodClick. Every kind logs the uuid followed by
 * fixed "-1" fields, with a field count that depends on the kind.
 */
package app.analytics;

import android.content.Context;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;

import java.util.ArrayList;
import java.util.List;
import com.veldato.maiduidui.log.LogManager;

/**
 * 信笺页埋点记录器
 */
public class LetterPageLogger {

    /**
     * One list shared by every show method, so a uuid exposed as one kind is not logged again as
     * another. It is never cleared here, and each contains check scans the whole list.
     */
    public List<String> shownUuids = new ArrayList<>();
    /**
     * Set through setContext; only vodExposure and vodClick read it.
     */
    public Context context;

    /**
     * 主体展示
     */
    public void subjShow(String uuid) {
        // A duplicate uuid returns before logging, so each uuid is exposed at most once per logger
        // instance.
        if (shownUuids.contains(uuid)) {
            return;
        }
        shownUuids.add(uuid);
        LogManager.logEvent(MddApplication.getApp(), "letter_page", "subj_show",
                LogFormatter.joinObjects4(uuid, "-1", "-1", "-1"), LogFormatter.emptyLogRecord());
    }

    /**
     * 主体点击
     */
    public void subjClick(String uuid) {
        // Clicks bypass shownUuids and are logged every time.
        LogManager.logEvent(MddApplication.getApp(), "letter_page", "subj_click",
                LogFormatter.joinObjects4(uuid, "-1", "-1", "-1"), LogFormatter.emptyLogRecord());
    }

    /**
     * topic明细曝光
     */
    public void topicShow(String uuid) {
        if (shownUuids.contains(uuid)) {
            return;
        }
        shownUuids.add(uuid);
        // Topic records pad with the integer -1, where the other kinds pass the string "-1".
        LogManager.logEvent(MddApplication.getApp(), "letter_page", "topic_show",
                LogFormatter.joinObjects3(uuid, -1, -1), LogFormatter.emptyLogRecord());
    }

    /**
     * topic明细点击
     */
    public void topicClick(String uuid) {
        LogManager.logEvent(MddApplication.getApp(), "letter_page", "topic_click",
                LogFormatter.joinObjects3(uuid, -1, -1), LogFormatter.emptyLogRecord());
    }

    /**
     * mda明细曝光
     */
    public void mdaShow(String uuid) {
        if (shownUuids.contains(uuid)) {
            return;
        }
        shownUuids.add(uuid);
        LogManager.logEvent(MddApplication.getApp(), "letter_page", "",
                LogFormatter.joinObjects3(uuid, "-1", "-1"), LogFormatter.emptyLogRecord());
    }

    /**
     * mda明细点击
     */
    public void mdaClick(String uuid) {
        LogManager.logEvent(MddApplication.getApp(), "letter_page", "mda_click",
                LogFormatter.joinObjects3(uuid, "-1", "-1"), LogFormatter.emptyLogRecord());
    }

    /**
     * st明细曝光
     */
    public void stShow(String uuid) {
        if (shownUuids.contains(uuid)) {
            return;
        }
        shownUuids.add(uuid);
        LogManager.logEvent(MddApplication.getApp(), "letter_page", "st_show",
                LogFormatter.joinObjects3(uuid, "-1", "-1"), LogFormatter.emptyLogRecord());
    }

    /**
     * st明细点击
     */
    public void stClick(String uuid) {
        LogManager.logEvent(MddApplication.getApp(), "letter_page", "st_click",
                LogFormatter.joinObjects3(uuid, "-1", "-1"), LogFormatter.emptyLogRecord());
    }

    /**
     * 文章明细曝光
     */
    public void articleShow(String uuid) {
        if (shownUuids.contains(uuid)) {
            return;
        }
        shownUuids.add(uuid);
        // Articles carry five padding fields after the uuid.
        LogManager.logEvent(MddApplication.getApp(), "letter_page", "article_show",
                LogFormatter.joinObjects6(uuid, "-1", "-1", "-1", "-1", "-1"), LogFormatter.emptyLogRecord());
    }

    /**
     * 文章明细点击
     */
    public void articleClick(String uuid) {
        LogManager.logEvent(MddApplication.getApp(), "letter_page", "article_click",
                LogFormatter.joinObjects6(uuid, "-1", "-1", "-1", "-1", "-1"), LogFormatter.emptyLogRecord());
    }

    /**
     * After the duplicate check, writes both a letter_page event and a base "exposure" record
     * built from the context and uuid.
     */
    public void vodExposure(String uuid) {
        if (shownUuids.contains(uuid)) {
            return;
        }
        shownUuids.add(uuid);
        LogManager.logEvent(MddApplication.getApp(), "letter_page", "",
                LogFormatter.joinObjects7(uuid, "-1", "-1", "-1", "-1", "-1", "-1"), LogFormatter.emptyLogRecord());
        // Reads the context field rather than the application context, and that field is null
        // until setContext has been called.
        LogManager.recordBaseLog("letter_page", "exposure", LogVodShowClickLabelData.createDef(context, uuid), LogFormatter.createLogValue(context), LogFormatter.createLogDetail(context));
    }

    public void vodClick(String uuid) {
        LogManager.logEvent(MddApplication.getApp(), "letter_page", "vod_click",
                LogFormatter.joinObjects7(uuid, "-1", "-1", "-1", "-1", "-1", "-1"), LogFormatter.emptyLogRecord());
        // Each click also writes a base "click" record, with no duplicate check.
        LogManager.recordBaseLog("letter_page", "click", LogVodShowClickLabelData.createDef(context, uuid), LogFormatter.createLogValue(context), LogFormatter.createLogDetail(context));
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
