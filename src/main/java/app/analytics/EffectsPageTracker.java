package app.analytics;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.log.LogHelper;
import com.veldato.maiduidui.log.LogManager;

public class EffectsPageTracker {
    public final String PAGE_NAME = "my_effects_page";

    public void trackPageShow() {
        LogManager.addDefaultActionLog(MddApplication.getApp(), PAGE_NAME, "my_effects_page_show", "-1", LogHelper.defaultLabels());
        recordEvent("my_effects_page_show", "-1");
    }

    public void trackFirstButtonClick(String str) {
        LogManager.addDefaultActionLog(MddApplication.getApp(), PAGE_NAME, "fanclub_effects_first_btn_click", str, LogHelper.defaultLabels());
        recordEvent("fanclub_effects_first_btn_click", str);
    }

    public void trackTabClick(String str) {
        LogManager.addDefaultActionLog(MddApplication.getApp(), PAGE_NAME, "my_effects_tab_click", str, LogHelper.labels9("-1", str, "-1", "-1", "-1", "-1", "-1", "-1", "-1"));
        recordEvent("my_effects_tab_click", str);
    }

    public final void recordEvent(String str, String str2) {
    }
}
