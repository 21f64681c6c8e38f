/*
 * Sends analytics events for the live room page: each static method gathers the current room state
 * from the LiveSessionManager singleton, and sometimes cast-device state from MddDlnaManager or
 * login state from UserSession. It packs that state into refer strings with the LogFormatter join
 * helpers, or into a label object, and hands them to LogManager under PAGE_ID with an event name.
 * The two static timestamps are state shared across calls: startTimers or updateTimers stamps them
 * on entry, and reportCloseLive and reportCloseLiveStream later turn them into stay durations in
 * whole seconds. Several methods send nothing while the session reports that reporting is blocked.
 */
package app.live.stats;

import com.veldato.maiduidui.log.LogManager;
import app.dlna.DeviceInfo;
import app.navigation.MddRouter;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.core.sdks.baseDlna.MddDlnaManager;
import com.veldato.maiduidui.http.model.live.LiveStreamInfoBean;
import com.veldato.maiduidui.libs.im.model.LiveRoomAdModel;
import com.veldato.maiduidui.libs.im.model.content.LiveJumpBodyCt;
import com.veldato.maiduidui.libs.router.model.RouteLogInfo;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData;
import com.veldato.maiduidui.model.ShareResult;
import com.veldato.maiduidui.util.UserSession;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.common.LiveSessionManager;

public class LiveReporter {
    /**
     * Page key passed with every event sent from this class.
     */
    public static final String PAGE_ID = "live_page";
    public static final String tag = "c";
    // Time the live room was entered, used for the close_live duration
    public static long liveEnterTime;
    // Time the stream was entered, used for the close_live_stream duration
    public static long streamEnterTime;

    /**
     * Stamps both entry times, so the room duration and the stream duration start together.
     */
    public static void startTimers()
    {
        updateTimers(true, true);
    }

    /**
     * Lets a caller restart one clock and keep the other running; for example, (false, true)
     * restarts only the stream duration while the room duration keeps counting from its earlier
     * stamp.
     */
    public static void updateTimers(boolean isStartLive, boolean isStartStream) {
        if (isStartLive) {
            liveEnterTime = System.currentTimeMillis();
        }

        if (isStartStream) {
            streamEnterTime = System.currentTimeMillis();
        }
    }


    /**
     * The refer holds the live id and the caller's code, and the rel holds seven "-1"
     * placeholders. The session's whole live data is serialized to JSON under the key "live_data"
     * and sent as extra data.
     */
    public static void reportErrorLiveEnter(int v) {
        String logRefer = LogFormatter.joinObjects2(LiveSessionManager.getInstance().getLiveId(), v);
        String logRel = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", "-1", "-1");
        String logData = LogFormatter.newLogJsonBuilder().putValue("live_data", LogManager.toJson(LiveSessionManager.getInstance().getLiveData())).toString();
        LogManager.reportWithData(MddApplication.getApp(), PAGE_ID, "error_live_enter_data", logRefer, logRel, logData);
    }

    /**
     * The first field is whatever id the session holds when this is called, and the second is the
     * caller's target id.
     */
    public static void reportUpSlide(long nextId) {
        String logRefer = LogFormatter.joinObjects2(LiveSessionManager.getInstance().getLiveId(), nextId);
        String logRel = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", "-1", "-1");
        LogManager.report(MddApplication.getApp(), PAGE_ID, "up_slide", logRefer, logRel);
    }

    public static void reportDownSlide(long prevId) {
        String logRefer = LogFormatter.joinObjects2(LiveSessionManager.getInstance().getLiveId(), prevId);
        String logRel = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", "-1", "-1");
        LogManager.report(MddApplication.getApp(), PAGE_ID, "down_slide", logRefer, logRel);
    }

    /**
     * Sends nothing while reporting is blocked; the refer is only the live id as a string.
     */
    public static void reportImSend() {
        if (!LiveSessionManager.getInstance().isReportBlocked()) {
            String logRel = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", "-1", "-1");
            String liveId = String.valueOf(LiveSessionManager.getInstance().getLiveId());
            LogManager.report(MddApplication.getApp(), PAGE_ID, "im_send", liveId, logRel);
        }
    }

    /**
     * Uses emptyLogRecord in place of the seven-placeholder rel that other events build.
     */
    public static void reportLiveShown() {
        String liveId = String.valueOf(LiveSessionManager.getInstance().getLiveId());
        LogManager.report(MddApplication.getApp(), PAGE_ID, "live_shown", liveId, LogFormatter.emptyLogRecord());
    }

    /**
     * Passes fixed reason code 1 to reportTvQuit.
     */
    public static void reportTvQuitReason1() {
        reportTvQuit(1);
    }

    /**
     * Passes fixed reason code 7 to reportTvQuit.
     */
    public static void reportTvQuitReason7() {
        reportTvQuit(7);
    }

    /**
     * The refer has five fields: live id, -1, seconds since the DLNA manager's start time, device
     * name, and the reason code. The device name falls back to "-" when no device is selected.
     */
    public static void reportTvQuit(int i) {
        String liveId = String.valueOf(LiveSessionManager.getInstance().getLiveId());
        String deviceName = MddDlnaManager.getInstance().getSelectedDevice() != null ? MddDlnaManager.getInstance().getSelectedDevice().getName() : "-";
        // Integer division truncates, so a start 10,999 ms ago gives 10; the int cast and Math.abs
        // on the next line keep the logged value non-negative.
        long startTime = (System.currentTimeMillis() - MddDlnaManager.getInstance().getStartTime()) / 1000;
        String logRefer = LogFormatter.joinObjects5(liveId, -1, Math.abs((int) startTime), deviceName, i);
        LogManager.report(MddApplication.getApp(), PAGE_ID, "tv_quit", logRefer, LogFormatter.emptyLogRecord());
    }

    /**
     * Sends nothing unless a device is selected.
     */
    public static void reportTv() {
        DeviceInfo selectedDevice = MddDlnaManager.getInstance().getSelectedDevice();
        if (selectedDevice != null) {
            String liveId = String.valueOf(LiveSessionManager.getInstance().getLiveId());
            String deviceExtra;
            // deviceExtra is "-1" when connected; otherwise it joins error code, error extra and
            // init flag with underscores, e.g. code 3, extra "x", not initialized gives
            // "3_x_false".
            if (MddDlnaManager.getInstance().isConnect()) {
                deviceExtra = "-1";
            } else {
                deviceExtra = MddDlnaManager.getInstance().getCurrentConnectErrorCode() + "_" + MddDlnaManager.getInstance().getErrorErrorExtra() + "_" + MddDlnaManager.getInstance().isInit();
            }
            // Ten fields in order: live id, -1, device name, previous device, connected flag as 1
            // or 0, uid, package name, error code, device type, and deviceExtra.
            String logRefer = LogFormatter.joinObjects10(liveId, -1, selectedDevice.getName(), MddDlnaManager.getInstance().getPreviousDevice(), MddDlnaManager.getInstance().isConnect() ? 1 : 0, selectedDevice.getUid(), selectedDevice.getPackageName(), MddDlnaManager.getInstance().getCurrentConnectErrorCode(), MddDlnaManager.getInstance().getConnectDeviceType(), deviceExtra);
            LogManager.report(MddApplication.getApp(), PAGE_ID, "tv", logRefer, LogFormatter.emptyLogRecord());
        }
    }

    /**
     * Uses the same ten-field layout as reportTv, but the connected flag is always "0", the error
     * code comes from the caller's i, and the last field is the caller's str. The event goes
     * through reportWithExtra with a null extra.
     */
    public static void reportTvPlayError(int i, String str) {
        DeviceInfo selectedDevice = MddDlnaManager.getInstance().getSelectedDevice();
        if (selectedDevice != null) {
            String liveId = String.valueOf(LiveSessionManager.getInstance().getLiveId());
            String logRefer = LogFormatter.joinObjects10(liveId, -1, selectedDevice.getName(), MddDlnaManager.getInstance().getPreviousDevice(), "0", selectedDevice.getUid(), selectedDevice.getPackageName(), i, MddDlnaManager.getInstance().getConnectDeviceType(), str);
            LogManager.reportWithExtra(MddApplication.getApp(), PAGE_ID, "lb_tv_play_error", logRefer, LogFormatter.emptyLogRecord(), null);
        }
    }

    /**
     * Maps the share medium to a short code, and any medium not listed leaves it null. The refer
     * is live id, code, and the caller's i; nothing is sent while reporting is blocked.
     */
    public static void reportShareLive(ShareResult shareResult, int i) {
        if (!LiveSessionManager.getInstance().isReportBlocked()) {
            String str = null;
            SHARE_MEDIA share_media = shareResult.getmSHARE_media();
            if (share_media == SHARE_MEDIA.QQ) {
                str = "qq";
            } else if (share_media == SHARE_MEDIA.QZONE) {
                str = "qz";
            } else if (share_media == SHARE_MEDIA.WEIXIN) {
                str = "wx";
            } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                str = "wxf";
            } else if (share_media == SHARE_MEDIA.SINA) {
                str = "sina";
            }
            // This check comes after the medium mapping, so platform type 2 replaces whatever code
            // the medium gave, including null.
            if (2 == shareResult.getSharePlatformType()) {
                str = "mdf";
            }
            String logRel = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", "-1", "-1");
            String logRefer = LogFormatter.joinObjects3(LiveSessionManager.getInstance().getLiveId(), str, i);
            LogManager.report(MddApplication.getApp(), PAGE_ID, "share_live", logRefer, logRel);
        }
    }

    /**
     * This method and reportVipBuyBtnClickDetail send the same event names as the five-field
     * variants below, but with seven fields and the constant 16 instead of 18. Only the field
     * count and that constant tell the two kinds of record apart.
     */
    public static void reportVipBuyBtnShowDetail() {
        String logRefer = LogFormatter.joinObjects7(LiveSessionManager.getInstance().getLiveId(), 4, -1, 16, -1, -1, -1);
        LogManager.report(MddApplication.getApp(), PAGE_ID, "vip_buy_btn_show", logRefer, LogFormatter.emptyLogRecord());
    }

    public static void reportVipBuyBtnClickDetail() {
        String logRefer = LogFormatter.joinObjects7(LiveSessionManager.getInstance().getLiveId(), 4, -1, 16, -1, -1, -1);
        LogManager.report(MddApplication.getApp(), PAGE_ID, "vip_buy_btn_click", logRefer, LogFormatter.emptyLogRecord());
    }

    /**
     * Five-field form with the constant 18; the click variant below must keep the same layout.
     */
    public static void reportVipBuyBtnShow() {
        String logRefer = LogFormatter.joinObjects5(LiveSessionManager.getInstance().getLiveId(), 4, -1, 18, -1);
        LogManager.report(MddApplication.getApp(), PAGE_ID, "vip_buy_btn_show", logRefer, LogFormatter.emptyLogRecord());
    }

    public static void reportVipBuyBtnClick() {
        String logRefer = LogFormatter.joinObjects5(LiveSessionManager.getInstance().getLiveId(), 4, -1, 18, -1);
        LogManager.report(MddApplication.getApp(), PAGE_ID, "vip_buy_btn_click", logRefer, LogFormatter.emptyLogRecord());
    }

    /**
     * The refer holds the live id and a fixed -1.
     */
    public static void reportTvBtnClick() {
        String logRefer = LogFormatter.joinObjects2(LiveSessionManager.getInstance().getLiveId(), -1);
        LogManager.report(MddApplication.getApp(), PAGE_ID, "tv_btn_click", logRefer, LogFormatter.emptyLogRecord());
    }

    /**
     * Logs the two caller flags after the live id and a -1 placeholder.
     */
    public static void reportDmToggle(int checked, int barrageEnabled) {
        String logRefer = LogFormatter.joinObjects4(LiveSessionManager.getInstance().getLiveId(), -1, checked, barrageEnabled);
        LogManager.report(MddApplication.getApp(), PAGE_ID, "dm_toggle", logRefer, LogFormatter.emptyLogRecord());
    }

    public static void reportDmSetBtnClick() {
        String logRefer = LogFormatter.joinObjects2(LiveSessionManager.getInstance().getLiveId(), -1);
        LogManager.report(MddApplication.getApp(), PAGE_ID, "dm_set_btn_click", logRefer, LogFormatter.emptyLogRecord());
    }

    /**
     * Only the live id is real data; the other four fields are -1.
     */
    public static void reportDmSend() {
        String logRefer = LogFormatter.joinObjects5(LiveSessionManager.getInstance().getLiveId(), -1, -1, -1, -1);
        LogManager.report(MddApplication.getApp(), PAGE_ID, "dm_send", logRefer, LogFormatter.emptyLogRecord());
    }

    /**
     * Carries no live id, only a fixed -1 and 0.
     */
    public static void reportDmClick() {
        String logRefer = LogFormatter.joinObjects2(-1, 0);
        LogManager.report(MddApplication.getApp(), PAGE_ID, "dm_click", logRefer, LogFormatter.emptyLogRecord());
    }

    /**
     * Returns early in three cases: reporting is blocked, the live id is zero or negative, or the
     * stay rounds down to zero seconds. For example, an entry 2,400 ms ago sends 2 seconds
     * together with the session's live status.
     */
    public static void reportCloseLive() {
        if (LiveSessionManager.getInstance().isReportBlocked()) {
            return;
        }
        int liveId = LiveSessionManager.getInstance().getLiveId();
        if (liveId <= 0) {
            return;
        }
        // Math.abs keeps the duration positive even if liveEnterTime is later than the current
        // clock; division by 1000 drops partial seconds.
        int stayDuration = (int) (Math.abs(System.currentTimeMillis() - liveEnterTime) / 1000);
        if (stayDuration <= 0) {
            return;
        }
        String logRel = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", "-1", "-1");
        String logRefer = LogFormatter.joinObjects4(liveId, 1, stayDuration, LiveSessionManager.getInstance().getLiveStatus());
        LogManager.report(MddApplication.getApp(), PAGE_ID, "close_live", logRefer, logRel);
    }

    /**
     * Needs reporting to be unblocked for streams, the session to have a stream, and both the
     * stream and live info beans to be non-null before anything is sent.
     */
    public static void reportCloseLiveStream() {
        if (LiveSessionManager.getInstance().isStreamReportBlocked() || !LiveSessionManager.getInstance().hasStream()) {
            return;
        }
        LiveStreamInfoBean streamInfo = LiveSessionManager.getInstance().getStreamInfo();
        LiveStreamInfoBean liveInfo = LiveSessionManager.getInstance().getLiveInfo();
        if (streamInfo == null || liveInfo == null) {
            return;
        }
        // Same whole-second rule as close_live: 65,400 ms gives 65, and anything under 1,000 ms
        // gives 0 and sends nothing.
        long stayDuration = (System.currentTimeMillis() - streamEnterTime) / 1000;
        if (((int) Math.abs(stayDuration)) <= 0) {
            return;
        }
        // Unlike the other events, this one sends a four-parameter label object instead of a
        // joined refer string, and passes no application context. The parameters are the live
        // uuid, the seconds, the anchor uuid and the stream id.
        LogLabelJsonData labelData = LogFormatter.newLogLabel(4);
        labelData.putParam0("PARAM_0", liveInfo.getLiveUuid());
        labelData.putParam1("PARAM_1", (int) Math.abs(stayDuration));
        labelData.putParam2("PARAM_2", liveInfo.getAnchorUuid());
        labelData.putParam3("PARAM_3", streamInfo.getStreamId());
        LogManager.reportLabelData(PAGE_ID, "close_live_stream", labelData, LogFormatter.emptyLogRecord(), null);
    }

    /**
     * The refer is only the live id as a string.
     */
    public static void reportClearAdjustClick() {
        String liveId = String.valueOf(LiveSessionManager.getInstance().getLiveId());
        LogManager.report(MddApplication.getApp(), PAGE_ID, "clear_adjust_click", liveId, LogFormatter.emptyLogRecord());
    }

    /**
     * Encodes the flag as 1 or 0 after the live id.
     */
    public static void reportClearAutoClick(boolean z) {
        int i;
        String liveId = String.valueOf(LiveSessionManager.getInstance().getLiveId());
        i = z ? 1 : 0;
        String logRefer = LogFormatter.joinObjects2(liveId, i);
        LogManager.report(MddApplication.getApp(), PAGE_ID, "clear_auto_click", logRefer, LogFormatter.emptyLogRecord());
    }

    /**
     * Logs the caller's choice index after the live id.
     */
    public static void reportClearChooseClick(int i) {
        String liveId = String.valueOf(LiveSessionManager.getInstance().getLiveId());
        String logRefer = LogFormatter.joinObjects2(liveId, i);
        LogManager.report(MddApplication.getApp(), PAGE_ID, "clear_choose_click", logRefer, LogFormatter.emptyLogRecord());
    }

    /**
     * The refer holds the live id and the caller's i; the rel holds seven "-1" placeholders.
     */
    public static void reportBroadcastShow(int i) {
        String logRefer = LogFormatter.joinObjects2(LiveSessionManager.getInstance().getLiveId(), i);
        String logRel = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", "-1", "-1");
        LogManager.report(MddApplication.getApp(), PAGE_ID, "broadcast_show", logRefer, logRel);
    }

    /**
     * Adds the caller's reference id as a third field after the live id and i.
     */
    public static void reportBroadcastClick(int i, long refId) {
        String logRefer = LogFormatter.joinObjects3(LiveSessionManager.getInstance().getLiveId(), i, refId);
        String logRel = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", "-1", "-1");
        LogManager.report(MddApplication.getApp(), PAGE_ID, "broadcast_click", logRefer, logRel);
    }

    /**
     * Returns without sending on a null jump body. The jump value defaults to refId as a string:
     * type 0 replaces it with "-1", type 3 uses the body's own value, and type 18 and any other
     * type keep refId. It sends the same event name as reportBroadcastClick, but with five fields
     * that also carry the jump type and open type.
     */
    public static void reportBroadcastJumpClick(int i, long refId, LiveJumpBodyCt jumpBody) {
        if (jumpBody == null) {
            return;
        }
        String jumpValue = String.valueOf(refId);
        switch (jumpBody.getJumpType()) {
            case 0:
                jumpValue = "-1";
                break;
            case 3:
                jumpValue = jumpBody.getValue();
                break;
            case 18:
                jumpValue = String.valueOf(refId);
                break;
        }
        String logRefer = LogFormatter.joinObjects5(LiveSessionManager.getInstance().getLiveId(), i, jumpValue, jumpBody.getJumpType(), jumpBody.getOpenType());
        String logRel = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", "-1", "-1");
        LogManager.report(MddApplication.getApp(), PAGE_ID, "broadcast_click", logRefer, logRel);
    }

    public static void reportGiftListOpen() {
        if (!LiveSessionManager.getInstance().isReportBlocked()) {
            String logRel = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", "-1", "-1");
            String liveId = String.valueOf(LiveSessionManager.getInstance().getLiveId());
            LogManager.report(MddApplication.getApp(), PAGE_ID, "gift_list_open", liveId, logRel);
        }
    }

    public static void reportAuthorMoreClick() {
        String liveId = String.valueOf(LiveSessionManager.getInstance().getLiveId());
        LogManager.report(MddApplication.getApp(), PAGE_ID, "author_more_click", liveId, LogFormatter.emptyLogRecord());
    }

    /**
     * Returns without sending on a null ad. The route id comes from MddRouter.buildLogInfo using
     * the ad's url and jump type. The refer order is the ad's log value, route id, live id, 1, and
     * the caller's i, so here the live id is third rather than first.
     */
    public static void reportLiveAdShow(LiveRoomAdModel liveRoomAdModel, int i) {
        if (liveRoomAdModel == null) {
            return;
        }
        int liveId = LiveSessionManager.getInstance().getLiveId();
        RouteLogInfo logInfo = MddRouter.buildLogInfo(liveRoomAdModel.getMddUrl(), liveRoomAdModel.getJumpType(), -1);
        String logRefer = LogFormatter.joinObjects5(liveRoomAdModel.getValueLog(), logInfo.getRouteId(), liveId, 1, i);
        String logRel = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", "-1", "-1");
        LogManager.report(MddApplication.getApp(), PAGE_ID, "live_ad_show", logRefer, logRel);
    }

    /**
     * Builds the same layout as reportLiveAdShow and differs only in the event name, so changes to
     * one should be mirrored in the other.
     */
    public static void reportLiveAdClick(LiveRoomAdModel liveRoomAdModel, int i) {
        if (liveRoomAdModel == null) {
            return;
        }
        int liveId = LiveSessionManager.getInstance().getLiveId();
        RouteLogInfo logInfo = MddRouter.buildLogInfo(liveRoomAdModel.getMddUrl(), liveRoomAdModel.getJumpType(), -1);
        String logRefer = LogFormatter.joinObjects5(liveRoomAdModel.getValueLog(), logInfo.getRouteId(), liveId, 1, i);
        String logRel = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", "-1", "-1");
        LogManager.report(MddApplication.getApp(), PAGE_ID, "live_ad_click", logRefer, logRel);
    }

    /**
     * Sends the same live-data JSON as reportErrorLiveEnter, but the refer is a fixed "-1" instead
     * of the live id.
     */
    public static void reportSendImDataError() {
        String logRel = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", "-1", "-1");
        String logData = LogFormatter.newLogJsonBuilder().putValue("live_data", LogManager.toJson(LiveSessionManager.getInstance().getLiveData())).toString();
        LogManager.reportWithData(MddApplication.getApp(), PAGE_ID, "send_im_data_error", "-1", logRel, logData);
    }

    /**
     * The close-tips events carry no live id, only the caller's values.
     */
    public static void reportCloseTipsClose(int i) {
        String logRefer = String.valueOf(i);
        LogManager.report(MddApplication.getApp(), PAGE_ID, "live_close_tips_close", logRefer, LogFormatter.emptyLogRecord());
    }

    /**
     * The refer pairs the caller's int with the caller's string.
     */
    public static void reportCloseTipsNextClick(int i, String str) {
        String logRefer = LogFormatter.joinObjects2(i, str);
        LogManager.report(MddApplication.getApp(), PAGE_ID, "live_close_tips_next_click", logRefer, LogFormatter.emptyLogRecord());
    }

    public static void reportCloseTipsShow(int i) {
        String logRefer = String.valueOf(i);
        LogManager.report(MddApplication.getApp(), PAGE_ID, "live_close_tips_show", logRefer, LogFormatter.emptyLogRecord());
    }

    /**
     * Sends three flags: logged in, VOD VIP, and once paid. The last two are read only when the
     * user is logged in and stay 0 otherwise. For example, a logged-out user gives (0, 0, 0), and
     * a logged-in VIP with no single purchase gives (1, 1, 0).
     */
    public static void reportPayPageTipsShow() {
        int isPrivate = UserSession.isLoggedIn() ? 1 : 0;
        int isSystemPrivate = 0;
        int isUnitPrivate = 0;
        if (UserSession.isLoggedIn()) {
            isSystemPrivate = UserSession.isVodVip() ? 1 : 0;
            isUnitPrivate = UserSession.isOncePaid() ? 1 : 0;
        }
        String logRefer = LogFormatter.joinObjects3(isPrivate, isSystemPrivate, isUnitPrivate);
        LogManager.report(MddApplication.getApp(), PAGE_ID, "live_pay_page_tips_show", logRefer, LogFormatter.emptyLogRecord());
    }

    /**
     * Computes the same three flags as reportPayPageTipsShow and sends them under the close event
     * name.
     */
    public static void reportPayPageTipsClose() {
        int isPrivate = UserSession.isLoggedIn() ? 1 : 0;
        int isSystemPrivate = 0;
        int isUnitPrivate = 0;
        if (UserSession.isLoggedIn()) {
            isSystemPrivate = UserSession.isVodVip() ? 1 : 0;
            isUnitPrivate = UserSession.isOncePaid() ? 1 : 0;
        }
        String logRefer = LogFormatter.joinObjects3(isPrivate, isSystemPrivate, isUnitPrivate);
        LogManager.report(MddApplication.getApp(), PAGE_ID, "live_pay_page_tips_close", logRefer, LogFormatter.emptyLogRecord());
    }
}
