/*
 * Sends analytics events for the settings page: every method calls LogManager.logEvent with the
 * application context, the page key "setting_page", an event name and a comma-joined parameter
 * string, using "-1" for slots with no value. Guide item events first resolve the item's route URL
 * into a route id and log value through MddRouter, and the VIP event derives a status number from
 * the user. The class keeps no state, so calls can come in any order.
 */
package app.module.log;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.model.AppGuideItemModel;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.User;

import com.veldato.maiduidui.log.LogManager;
import app.navigation.MddRouter;

public class SettingsTracker {

    public void trackGuideClick(AppGuideItemModel item) {
        if (null == item) {
            return;
        }
        // Both extra arguments are "-1", so the log info is built from the route URL alone; its id
        // and value join the item uuid as a three-part parameter.
        RouteLogInfo routeLog = MddRouter.buildLogInfo(
                item.getRouteUrl(),
                "-1",
                "-1"
        );
        String parameter = LogFormatter.joinObjects3(
                item.getUuid(),
                routeLog.getRouteId(),
                routeLog.getLogValue()
        );
        LogManager.logEvent(
                MddApplication.getApp(),
                "setting_page",
                "guide_click",
                parameter,
                LogFormatter.emptyLogRecord()
        );
    }

    /**
     * Same steps as trackGuideClick, differing only in the event name, so both share one parameter
     * layout.
     */
    public void trackGuideShow(AppGuideItemModel item) {
        if (null == item) {
            return;
        }
        RouteLogInfo routeLog = MddRouter.buildLogInfo(
                item.getRouteUrl(),
                "-1",
                "-1"
        );
        String parameter = LogFormatter.joinObjects3(
                item.getUuid(),
                routeLog.getRouteId(),
                routeLog.getLogValue()
        );
        LogManager.logEvent(
                MddApplication.getApp(),
                "setting_page",
                "guide_show",
                parameter,
                LogFormatter.emptyLogRecord()
        );
    }

    public void trackMyFollow() {
        LogManager.logEvent(
                MddApplication.getApp(),
                "setting_page",
                "my_follow",
                "-1",
                LogFormatter.emptyLogRecord()
        );
    }

    public void trackMemberClick(String memberUid) {
        LogManager.logEvent(
                MddApplication.getApp(),
                "setting_page",
                "my_member_click",
                memberUid,
                LogFormatter.emptyLogRecord()
        );
    }

    public void trackMySpeech() {
        LogManager.logEvent(
                MddApplication.getApp(),
                "setting_page",
                "my_speech",
                "-1",
                LogFormatter.emptyLogRecord()
        );
    }

    /**
     * A null user logs nothing, but event must be non-null because endsWith is called on it.
     */
    public void trackVipEvent(String event, User user) {
        if (null == user) {
            return;
        }
        int vipStatus = user.getIsVodVip();
        // Worked values: a VIP user (getIsVodVip 1) gets 15 and a non-VIP 4; vipExpireStatus then
        // becomes 0 whenever getVipEffectiveDifferenceDay is positive, so a VIP with 0 days left
        // logs 15.
        int backgroundStatus = 4;
        if (vipStatus > 0) {
            backgroundStatus = 15;
        }
        int vipExpireStatus = user.getVipEffectiveDifferenceDay() > 0 ? 0 : backgroundStatus;
        // Events ending in "click" log the expiry-aware status in the fourth of five slots; any
        // other event logs only VIP or not, 0 or 4, ignoring remaining days.
        String parameter = event.endsWith("click") ?
                LogFormatter.joinObjects5("-1", "-1", "-1", vipExpireStatus, "-1") :
                LogFormatter.joinObjects5("-1", "-1", "-1", (vipStatus > 0 ? 0 : 4), "-1");
        LogManager.logEvent(
                MddApplication.getApp(),
                "setting_page",
                event,
                parameter,
                LogFormatter.emptyLogRecord()
        );
    }

    public void trackLoginClick() {
        LogManager.logEvent(
                MddApplication.getApp(),
                "setting_page",
                "login_btn_click",
                "-1,-1",
                LogFormatter.emptyLogRecord()
        );
    }

    public void trackDuibiClick() {
        LogManager.logEvent(
                MddApplication.getApp(),
                "setting_page",
                "my_duibi_click",
                "-1",
                LogFormatter.emptyLogRecord()
        );
    }

    public void trackTaskClick() {
        LogManager.logEvent(
                MddApplication.getApp(),
                "setting_page",
                "my_task_click",
                "-1",
                LogFormatter.emptyLogRecord()
        );
    }

    /**
     * Unlike the other methods, the fixed event name is "setting_click", the caller's event string
     * goes in the parameter position, and a seven-slot padded string carrying settingStatus in the
     * third slot replaces the empty log record.
     */
    public void trackSettingClick(int settingStatus, String event) {
        String parameter = LogFormatter.joinStrings7Padded(
                "-1", "-1",
                settingStatus + "",
                "-1", "-1", "-1", "-1"
        );
        LogManager.logEvent(
                MddApplication.getApp(),
                "setting_page",
                "setting_click",
                event,
                parameter
        );
    }

}
