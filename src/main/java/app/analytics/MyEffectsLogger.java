/*
 * Logs page show, tab click and first-button click events for the my effects page. Each goes
 * through LogManager with the application context and is then passed to the local logEvent with
 * the same event id and uuid.
 */
package app.analytics;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.LogManager;

public class MyEffectsLogger {
    /**
     * Category for every event in this class.
     */
    public final String pageName = "my_effects_page";

    public void showPage() {
        LogManager.logEvent(MddApplication.getApp(), pageName,
                "my_effects_page_show", "-1", LogFormatter.emptyLogRecord());
        logEvent("my_effects_page_show",  "-1");
    }

    public void tabClick(String dataUuid) {
        // dataUuid is logged both as the value and as the second field of the nine-field record.
        LogManager.logEvent(MddApplication.getApp(), pageName,
                "my_effects_tab_click", dataUuid,
                LogFormatter.joinStrings9Padded("-1", dataUuid, "-1", "-1", "-1", "-1", "-1", "-1", "-1"));
        logEvent("my_effects_tab_click",  dataUuid);
    }

    public void fanclubFirstBtnClick(String dataUuid) {
        // This event uses an empty record, unlike tabClick.
        LogManager.logEvent(MddApplication.getApp(), pageName,
                "fanclub_effects_first_btn_click", dataUuid,
                LogFormatter.emptyLogRecord());
        logEvent("fanclub_effects_first_btn_click",  dataUuid);
    }

    public final void logEvent(String eventId, String dataUuid) {}
}
