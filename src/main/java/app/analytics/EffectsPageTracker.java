package app.analytics;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.LogManager;

public class EffectsPageTracker {
    public final String PAGE_NAME = "my_effects_page";

    public void trackPageShow() {
        LogManager.addDefaultActionLog(MddApplication.getApp(), PAGE_NAME, "my_effects_page_show", "-1", LogFormatter.emptyLogRecord());
        recordEvent("my_effects_page_show", "-1");
    }

    public void trackFirstButtonClick(String str) {
        LogManager.addDefaultActionLog(MddApplication.getApp(), PAGE_NAME, "fanclub_effects_first_btn_click", str, LogFormatter.emptyLogRecord());
        recordEvent("fanclub_effects_first_btn_click", str);
    }

    public void trackTabClick(String str) {
        LogManager.addDefaultActionLog(MddApplication.getApp(), PAGE_NAME, "my_effects_tab_click", str, LogFormatter.joinStrings9Padded("-1", str, "-1", "-1", "-1", "-1", "-1", "-1", "-1"));
        recordEvent("my_effects_tab_click", str);
    }

    public final void recordEvent(String str, String str2) {
    }
}
