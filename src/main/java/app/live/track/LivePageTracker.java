/*
 * Records analytics events for the live room page. Each static method builds a tag string from
 * room state in LiveSessionManager, cast state in LelinkManager or login state in UserSession,
 * then hands it to LogManager under PAGE_NAME with a fixed event name. The action logs pass either
 * an empty record or seven "-1" placeholders. The stream close report builds a label log instead,
 * and two error reports attach the live result as JSON. The duration reports read static start
 * times that markStartTimes or resetStartTimes must set first.
 */
package app.live.track;

import com.veldato.maiduidui.log.LogManager;

import app.dlna.DeviceInfo;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.core.sdks.lelink.LelinkManager;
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

import app.navigation.MddRouter;

public class LivePageTracker {

    /**
     * Page key passed to LogManager by every report in this class, so changing it moves all of
     * these events to another page.
     */
    public static final String PAGE_NAME = "live_page";
    public static final String MODULE_NAME = "b";

    /**
     * Millisecond mark set by markStartTimes and read by reportCloseLive. It stays 0 until first
     * marked, and in that case the computed duration counts from the epoch.
     */
    public static long liveStartTime;
    /**
     * Same as liveStartTime but for the stream, and read by reportCloseLiveStream. Keeping the two
     * marks separate lets the stream timer restart while the live timer keeps running.
     */
    public static long streamStartTime;

    /**
     * Logs only when reporting is not blocked, a stream exists, both info beans are present and at
     * least one whole second has passed.
     */
    public static void reportCloseLiveStream() {
        if (LiveSessionManager.getInstance().isStreamReportBlocked()) {
            return;
        }

        if (!LiveSessionManager.getInstance().hasStream()) {
            return;
        }

        // The stream id comes from the stream info bean, while the live and anchor uuids come from
        // the live info bean, so both beans are null-checked before any field is read.
        LiveStreamInfoBean oldStreamInfo = LiveSessionManager.getInstance().getStreamInfo();
        LiveStreamInfoBean newStreamInfo = LiveSessionManager.getInstance().getLiveInfo();
        if (oldStreamInfo == null || newStreamInfo == null) {
            return;
        }

        // Elapsed milliseconds are truncated to whole seconds: a start of 10,000 and a current
        // time of 12,500 gives 2. Anything under 1,000 ms gives 0, and the report is dropped.
        // Math.abs keeps the value positive if the clock moved backwards.
        int streamDuration = (int) (Math.abs(System.currentTimeMillis() - streamStartTime) / 1000);
        if (streamDuration <= 0) {
            return;
        }

        // The label is created with 4 and filled with exactly four parameters, in slots 0 to 3.
        LogLabelJsonData data = LogFormatter.newLogLabel(4);
        data.putParam0("PARAM_0", newStreamInfo.getLiveUuid());
        data.putParam1("PARAM_1", streamDuration);
        data.putParam2("PARAM_2", newStreamInfo.getAnchorUuid());
        data.putParam3("PARAM_3", oldStreamInfo.getStreamId());
        LogManager.addLabelLog2(PAGE_NAME, "close_live_stream", data, LogFormatter.emptyLogRecord(), null);
    }

    /**
     * Logs the room uuid, a fixed use type of 1, the seconds watched and the anchor uuid. It does
     * nothing for the anchor's own session or for a room uuid that is not positive.
     */
    public static void reportCloseLive() {
        if (LiveSessionManager.getInstance().isAnchorSelf()) {
            return;
        }

        // Uses the same truncating seconds computation as the stream report, but based on
        // liveStartTime.
        int liveDuration = (int) (Math.abs(System.currentTimeMillis() - liveStartTime) / 1000);
        if (liveDuration <= 0) {
            return;
        }

        int liveUseType = 1;
        int liveUuid = LiveSessionManager.getInstance().getLiveUuid();
        if (liveUuid <= 0) {
            return;
        }

        String param = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", "-1", "-1");
        String tag = LogFormatter.joinObjects4(liveUuid, liveUseType, liveDuration, LiveSessionManager.getInstance().getAnchorUuid2());

        LogManager.addDefaultActionLog(MddApplication.getApp(), PAGE_NAME, "close_live", tag, param);
    }

    /**
     * Each flag refreshes only its own mark, so a caller can restart the stream timer on a stream
     * switch without resetting the live timer. The two marks come from separate clock reads and
     * can differ by a millisecond.
     */
    public static void markStartTimes(boolean updateLive, boolean updateStream) {
        if (updateLive) {
            liveStartTime = System.currentTimeMillis();
        }
        if (updateStream) {
            streamStartTime = System.currentTimeMillis();
        }
    }

    /**
     * Restarts both timers, so later close reports measure from this call.
     */
    public static void resetStartTimes() {
        markStartTimes(true, true);
    }

    public static void reportDmClick() {
        int isLiveTaskSwitchOn = -1;
        int isRpVip = 0;

        String tag = LogFormatter.joinObjects2(isLiveTaskSwitchOn, isRpVip);

        final String PARAM = LogFormatter.emptyLogRecord();

        LogManager.addDefaultActionLog(MddApplication.getApp(), PAGE_NAME, "dm_click", tag, PARAM);
    }

    /**
     * The tag is the room uuid, a -1 placeholder, then the two display flags exactly as passed in.
     */
    public static void reportDmToggle(int barrageShow, int anchorShow) {
        int isLiveTaskSwitchOn = -1;

        String tag = LogFormatter.joinObjects4(LiveSessionManager.getInstance().getLiveUuid(), isLiveTaskSwitchOn, barrageShow, anchorShow);

        final String PARAM = LogFormatter.emptyLogRecord();

        LogManager.addDefaultActionLog(MddApplication.getApp(), PAGE_NAME, "dm_toggle", tag, PARAM);
    }

    public static void reportDmSetBtnClick() {
        String tag = LogFormatter.joinObjects2(LiveSessionManager.getInstance().getLiveUuid(), -1);

        LogManager.addDefaultActionLog(MddApplication.getApp(), PAGE_NAME, "dm_set_btn_click", tag, LogFormatter.emptyLogRecord());
    }

    /**
     * Only the room uuid carries data; the other four tag fields are -1 placeholders.
     */
    public static void reportDmSend() {
        int position = -1;
        int liveTaskNoticeType = -1;
        int liveUseType = -1;
        int isLiveTaskSwitchOn = -1;

        String tag = LogFormatter.joinObjects5(LiveSessionManager.getInstance().getLiveUuid(), position, liveTaskNoticeType, liveUseType, isLiveTaskSwitchOn);

        LogManager.addDefaultActionLog(MddApplication.getApp(), PAGE_NAME, "dm_send", tag, LogFormatter.emptyLogRecord());
    }


    /**
     * The flag is written as 1 when opening and 0 otherwise, after the room uuid converted to a
     * string.
     */
    public static void reportClearAutoClick(boolean toOpen) {
        String tag = LogFormatter.joinObjects2(String.valueOf(LiveSessionManager.getInstance().getLiveUuid()), toOpen ? 1 : 0);
        LogManager.addDefaultActionLog(MddApplication.getApp(), PAGE_NAME, "clear_auto_click", tag, LogFormatter.emptyLogRecord());
    }

    public static void reportAuthorMoreClick() {
        String tag = String.valueOf(LiveSessionManager.getInstance().getLiveUuid());
        LogManager.addDefaultActionLog(MddApplication.getApp(), PAGE_NAME, "author_more_click", tag, LogFormatter.emptyLogRecord());
    }

    public static void reportClearAdjustClick() {
        String tag = String.valueOf(LiveSessionManager.getInstance().getLiveUuid());
        LogManager.addDefaultActionLog(MddApplication.getApp(), PAGE_NAME, "clear_adjust_click", tag, LogFormatter.emptyLogRecord());
    }

    public static void reportClearChooseClick(int chooseFlag) {
        String tag = LogFormatter.joinObjects2(String.valueOf(LiveSessionManager.getInstance().getLiveUuid()), chooseFlag);
        LogManager.addDefaultActionLog(MddApplication.getApp(), PAGE_NAME, "clear_choose_click", tag, LogFormatter.emptyLogRecord());
    }

    public static void reportTvBtnClick() {
        String tag = LogFormatter.joinObjects2(LiveSessionManager.getInstance().getLiveUuid(), -1);
        LogManager.addDefaultActionLog(MddApplication.getApp(), PAGE_NAME, "tv_btn_click", tag, LogFormatter.emptyLogRecord());
    }


    /**
     * Logs a cast connection attempt for the selected device and returns without logging if no
     * device is selected.
     */
    public static void reportTvConnect() {
        DeviceInfo devices = LelinkManager.getInstance().getSelectedDevice();
        if (devices == null) {
            return;
        }

        // The ten fields are: room uuid, -1, device name, previous device, connected flag as 1 or
        // 0, device uid, package name, current error code, device type and a status field. The
        // status is "-1" when connected. Otherwise it joins the error code, extra info and init
        // state with underscores, so code 5 with extra "a" gives "5_a_" followed by the init
        // state.
        String tag = LogFormatter.joinObjects10(
                String.valueOf(LiveSessionManager.getInstance().getLiveUuid()),
                -1, devices.getName(), LelinkManager.getInstance().getPreviousDevice(),
                LelinkManager.getInstance().isConnect() ? 1 : 0, devices.getUid(),
                devices.getPackageName(), LelinkManager.getInstance().getCurrentConnectErrorCode(), LelinkManager.getInstance().getConnectDeviceType(),
                //失败状态下：错误码_附加信息_初始化状态
                //成功状态下：-1
                LelinkManager.getInstance().isConnect() ? "-1" : (LelinkManager.getInstance().getCurrentConnectErrorCode() + "_"
                        + LelinkManager.getInstance().getErrorErrorExtra() + "_"
                        + LelinkManager.getInstance().isInit()));

        LogManager.addDefaultActionLog(MddApplication.getApp(), PAGE_NAME, "tv", tag, LogFormatter.emptyLogRecord());

    }

    /**
     * Uses the same ten-field layout as reportTvConnect, but fixes the connected flag to "0" and
     * puts errorCode in both the error code slot and the status slot.
     */
    public static void reportTvPlayError(int errorCode, int errorType) {
        DeviceInfo devices = LelinkManager.getInstance().getSelectedDevice();
        if (devices == null) {
            return;
        }
        String tag = LogFormatter.joinObjects10(String.valueOf(LiveSessionManager.getInstance().getLiveUuid()),
                -1, devices.getName(), LelinkManager.getInstance().getPreviousDevice(), "0", devices.getUid(),
                devices.getPackageName(), errorCode, LelinkManager.getInstance().getConnectDeviceType(), errorCode);

        LogManager.addDefaultActionLog(MddApplication.getApp(), PAGE_NAME, "lb_tv_play_error", tag, LogFormatter.emptyLogRecord());

    }

    /**
     * Abnormal exits pass end type 7 and normal exits pass 1 to the shared reportTvQuit.
     */
    public static void reportTvQuitAbnormal() {
        reportTvQuit(7);
    }

    public static void reportTvQuitNormal() {
        reportTvQuit(1);
    }

    /**
     * Unlike the other cast reports, this one still logs when no device is selected and writes "-"
     * as the device name.
     */
    public static void reportTvQuit(int endType) {
        String tag = String.valueOf(LiveSessionManager.getInstance().getLiveUuid());
        String deviceType = LelinkManager.getInstance().getSelectedDevice() != null ? LelinkManager.getInstance().getSelectedDevice().getName() : "-";
        long startTime = LelinkManager.getInstance().getStartTime();
        // Cast seconds are measured from LelinkManager's start time: a start of 1,000 and a
        // current time of 61,000 gives 60. The int cast happens before Math.abs, so a start time
        // later than now still yields a positive count.
        int castTime = (int) ((System.currentTimeMillis() - startTime) / 1000);
        castTime = Math.abs(castTime);
        // The room uuid string built above becomes the first of the five fields.
        tag = LogFormatter.joinObjects5(tag, -1, castTime, deviceType, endType);
        LogManager.addDefaultActionLog(MddApplication.getApp(), PAGE_NAME, "tv_quit", tag, LogFormatter.emptyLogRecord());
    }

    /**
     * The two paid flags are checked only when the user is logged in. A logged-out user reports
     * 0,0,0, and a logged-in vod vip who has never paid reports 1,1,0.
     */
    public static void reportPayTipsClose() {
        int isMember = UserSession.isLoggedIn() ? 1 : 0;
        int isRpUser = 0, isRpVip = 0;
        if (UserSession.isLoggedIn()) {
            isRpUser = UserSession.isVodVip() ? 1 : 0;
            isRpVip = UserSession.isOncePaid() ? 1 : 0;
        }
        String tag = LogFormatter.joinObjects3(isMember, isRpUser, isRpVip);
        LogManager.addDefaultActionLog(MddApplication.getApp(), PAGE_NAME, "live_pay_page_tips_close", tag, LogFormatter.emptyLogRecord());
    }

    /**
     * Builds the same three flags as reportPayTipsClose, under the show event.
     */
    public static void reportPayTipsShow() {
        int isMember = UserSession.isLoggedIn() ? 1 : 0;
        int isRpUser = 0, isRpVip = 0;
        if (UserSession.isLoggedIn()) {
            isRpUser = UserSession.isVodVip() ? 1 : 0;
            isRpVip = UserSession.isOncePaid() ? 1 : 0;
        }
        String tag = LogFormatter.joinObjects3(isMember, isRpUser, isRpVip);

        LogManager.addDefaultActionLog(MddApplication.getApp(), PAGE_NAME, "live_pay_page_tips_show", tag, LogFormatter.emptyLogRecord());
    }

    public static void reportCloseTipsClose(int type) {
        String tag = String.valueOf(type);
        LogManager.addDefaultActionLog(MddApplication.getApp(), PAGE_NAME, "live_close_tips_close", tag, LogFormatter.emptyLogRecord());

    }

    public static void reportCloseTipsShow(int type) {
        String tag = String.valueOf(type);
        LogManager.addDefaultActionLog(MddApplication.getApp(), PAGE_NAME, "live_close_tips_show", tag, LogFormatter.emptyLogRecord());

    }

    /**
     * inputData goes into the tag unchanged, after the type.
     */
    public static void reportCloseTipsNextClick(int type, String inputData) {
        String tag = LogFormatter.joinObjects2(type, inputData);
        LogManager.addDefaultActionLog(MddApplication.getApp(), PAGE_NAME, "live_close_tips_next_click", tag, LogFormatter.emptyLogRecord());

    }

    /**
     * Does nothing for a null ad. The route id comes from MddRouter, built from the ad's url and
     * jump type with -1 as the third argument. The tag is the ad's value log, route id, room uuid,
     * constant 1 and the caller's index.
     */
    public static void reportLiveAdShow(LiveRoomAdModel adModel, int index) {
        if (adModel == null) {
            return;
        }
        int roomId = LiveSessionManager.getInstance().getLiveUuid();
        RouteLogInfo result = MddRouter.buildLogInfo(adModel.getMddUrl(), adModel.getJumpType(), -1);
        String param = adModel.getValueLog();
        String tag = LogFormatter.joinObjects5(param, result.getRouteId(), roomId, 1, index);
        String PARAM = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", "-1", "-1");
        LogManager.addDefaultActionLog(MddApplication.getApp(), PAGE_NAME, "live_ad_show", tag, PARAM);

    }

    /**
     * Builds the identical five-field tag as reportLiveAdShow and differs only in the event name.
     */
    public static void reportLiveAdClick(LiveRoomAdModel adModel, int index) {
        if (adModel == null) {
            return;
        }
        int roomId = LiveSessionManager.getInstance().getLiveUuid();
        RouteLogInfo result = MddRouter.buildLogInfo(adModel.getMddUrl(), adModel.getJumpType(), -1);

        String param = adModel.getValueLog();
        String tag = LogFormatter.joinObjects5(param, result.getRouteId(), roomId, 1, index);
        final String PARAM = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", "-1", "-1");
        LogManager.addDefaultActionLog(MddApplication.getApp(), PAGE_NAME, "live_ad_click", tag, PARAM);

    }

    /**
     * The tag is the room uuid followed by the constants 4, -1, 18 and -1. reportVipBuyBtnClick
     * sends the same tag under the click event.
     */
    public static void reportVipBuyBtnShow() {
        int roomId = LiveSessionManager.getInstance().getLiveUuid();
        int liveType = 4;
        int freePaySwitch = -1;
        int site = 18;
        int isTaskSwitchOn = -1;
        String tag = LogFormatter.joinObjects5(roomId, liveType, freePaySwitch, site, isTaskSwitchOn);

        LogManager.addDefaultActionLog(MddApplication.getApp(), PAGE_NAME, "vip_buy_btn_show", tag, LogFormatter.emptyLogRecord());
    }

    public static void reportVipBuyBtnClick() {
        int roomId = LiveSessionManager.getInstance().getLiveUuid();
        int liveType = 4;
        int freePaySwitch = -1;
        int site = 18;
        int isTaskSwitchOn = -1;
        String tag = LogFormatter.joinObjects5(roomId, liveType, freePaySwitch, site, isTaskSwitchOn);

        LogManager.addDefaultActionLog(MddApplication.getApp(), PAGE_NAME, "vip_buy_btn_click", tag, LogFormatter.emptyLogRecord());
    }

    /**
     * Sends the same event name as reportVipBuyBtnShow, but with a seven-field tag that has 16 in
     * the fourth slot. Rows from the two methods differ in field count and in that value.
     */
    public static void reportVipBuyShowDetail() {
        int roomId = LiveSessionManager.getInstance().getLiveUuid();
        int liveType = 4;
        int freePaySwitch = -1;
        int memberSite = 16;
        int menuItemType = -1;
        int menuOrder = -1;
        int isTaskSwitchOn = -1;
        String tag = LogFormatter.joinObjects7(roomId, liveType, freePaySwitch, memberSite, menuItemType, menuOrder, isTaskSwitchOn);

        LogManager.addDefaultActionLog(MddApplication.getApp(), PAGE_NAME, "vip_buy_btn_show", tag, LogFormatter.emptyLogRecord());
    }

    /**
     * Seven-field counterpart of reportVipBuyBtnClick, sent under the same click event name.
     */
    public static void reportVipBuyClickDetail() {
        int roomId = LiveSessionManager.getInstance().getLiveUuid();
        int liveType = 4;
        int freePaySwitch = -1;
        int memberSite = 16;
        int menuItemType = -1;
        int menuOrder = -1;
        int isTaskSwitchOn = -1;
        String tag = LogFormatter.joinObjects7(roomId, liveType, freePaySwitch, memberSite, menuItemType, menuOrder, isTaskSwitchOn);

        LogManager.addDefaultActionLog(MddApplication.getApp(), PAGE_NAME, "vip_buy_btn_click", tag, LogFormatter.emptyLogRecord());
    }

    /**
     * The tag is just "-1". The current live result is serialized to JSON under the key live_data
     * and sent through the addDefaultActionLog variant that takes an attachment.
     */
    public static void reportSendImDataError() {
        String PARAM = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", "-1", "-1");

        String attach = LogFormatter.newLogJsonBuilder()
                .putValue("live_data", LogManager.toJson2(LiveSessionManager.getInstance().getLiveResult())).toString();

        LogManager.addDefaultActionLog2(MddApplication.getApp(), PAGE_NAME, "send_im_data_error", "-1", PARAM, attach);
    }

    /**
     * Skipped for the anchor's own session, as are reportImSend and reportCloseLive.
     */
    public static void reportGiftListOpen() {
        if (LiveSessionManager.getInstance().isAnchorSelf()) {
            return;
        }
        String PARAM = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", "-1", "-1");

        String tag = String.valueOf(LiveSessionManager.getInstance().getLiveUuid());
        LogManager.addDefaultActionLog(MddApplication.getApp(), PAGE_NAME, "gift_list_open", tag, PARAM);
    }

    public static void reportImSend() {
        if (LiveSessionManager.getInstance().isAnchorSelf()) {
            return;
        }
        String PARAM = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", "-1", "-1");

        String tag = String.valueOf(LiveSessionManager.getInstance().getLiveUuid());
        LogManager.addDefaultActionLog(MddApplication.getApp(), PAGE_NAME, "im_send", tag, PARAM);
    }

    /**
     * Maps the share platform to a short code and logs it with the room uuid and position. The
     * anchor's own shares are skipped. shareResult is read without a null check, so callers must
     * pass one.
     */
    public static void reportShareLive(ShareResult shareResult, int position) {
        if (LiveSessionManager.getInstance().isAnchorSelf()) {
            //主播本人不发送分享埋点
            return;
        }
        String shareBus = null;
        SHARE_MEDIA platform = shareResult.getmSHARE_media();

        // Only these five platforms get a code; any other platform leaves shareBus null, and it
        // goes into the tag that way.
        if (platform == SHARE_MEDIA.QQ) {
            shareBus = "qq";
        } else if (platform == SHARE_MEDIA.QZONE) {
            shareBus = "qz";
        } else if (platform == SHARE_MEDIA.WEIXIN) {
            shareBus = "wx";
        } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            shareBus = "wxf";
        } else if (platform == SHARE_MEDIA.SINA) {
            shareBus = "sina";
        }

        // A platform type of 2 overrides whatever code the media check chose, so a WEIXIN share
        // with type 2 is logged as "mdf".
        if (2 == shareResult.getSharePlatformType()) {
            shareBus = "mdf";
        }

        String PARAM = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", "-1", "-1");

        String tag = LogFormatter.joinObjects3(LiveSessionManager.getInstance().getLiveUuid(), shareBus, position);
        LogManager.addDefaultActionLog(MddApplication.getApp(), PAGE_NAME, "share_live", tag, PARAM);
    }


    /**
     * The tag is the room uuid and the caller's state. As in reportSendImDataError, the live
     * result is attached as JSON under live_data.
     */
    public static void reportErrorLiveEnter(int state) {
        String tag = LogFormatter.joinObjects2(LiveSessionManager.getInstance().getLiveUuid(), state);

        String PARAM = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", "-1", "-1");

        String attach = LogFormatter.newLogJsonBuilder()
                .putValue("live_data", LogManager.toJson2(LiveSessionManager.getInstance().getLiveResult())).toString();

        LogManager.addDefaultActionLog2(MddApplication.getApp(), PAGE_NAME, "error_live_enter_data", tag, PARAM, attach);
    }

    public static void reportBroadcastShow(int broadcastId) {
        String tag = LogFormatter.joinObjects2(LiveSessionManager.getInstance().getLiveUuid(), broadcastId);
        String PARAM = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", "-1", "-1");
        LogManager.addDefaultActionLog(MddApplication.getApp(), PAGE_NAME, "broadcast_show", tag, PARAM);
    }

    public static void reportBroadcastClick(int siteId, long viewIndex) {
        String tag = LogFormatter.joinObjects3(LiveSessionManager.getInstance().getLiveUuid(), siteId, viewIndex);
        String PARAM = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", "-1", "-1");
        LogManager.addDefaultActionLog(MddApplication.getApp(), PAGE_NAME, "broadcast_click", tag, PARAM);
    }

    /**
     * Logs under the same "broadcast_click" event as reportBroadcastClick, but with a five-field
     * tag of room uuid, site id, content id, jump type and open type. A null jump body is ignored.
     */
    public static void reportBroadcastJumpClick(int siteId, long viewIndex, LiveJumpBodyCt jumpBodyContent) {
        if (jumpBodyContent == null) {
            return;
        }
        // contentId starts as viewIndex, so jump type 18 and any type not listed both log the view
        // index. Type 0 gives "-1", and type 3 uses the body's value: viewIndex 5 with jump type 3
        // and value "abc" logs "abc".
        String contentId = String.valueOf(viewIndex);
        switch (jumpBodyContent.getJumpType()) {
            case 0:
                //jumpType为0时：content_id置为-1
                contentId = "-1";
                break;
            case 3:
                //jumpType为3时：content_id置为value
                contentId = jumpBodyContent.getValue();
                break;
            case 18:
                //jumpType为18时：content_id置为viewIndex
                contentId = String.valueOf(viewIndex);
                break;
            default:
                break;
        }
        String tag = LogFormatter.joinObjects5(LiveSessionManager.getInstance().getLiveUuid(), siteId, contentId, jumpBodyContent.getJumpType(), jumpBodyContent.getOpenType());
        String PARAM = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", "-1", "-1");
        LogManager.addDefaultActionLog(MddApplication.getApp(), PAGE_NAME, "broadcast_click", tag, PARAM);
    }

    /**
     * The tag pairs the current room uuid with the roomNo passed in. reportDownSlide uses the same
     * layout under its own event.
     */
    public static void reportUpSlide(long roomNo) {
        String tag = LogFormatter.joinObjects2(LiveSessionManager.getInstance().getLiveUuid(), roomNo);
        String PARAM = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", "-1", "-1");

        LogManager.addDefaultActionLog(MddApplication.getApp(), PAGE_NAME, "up_slide", tag, PARAM);
    }

    public static void reportDownSlide(long roomNo) {
        String tag = LogFormatter.joinObjects2(LiveSessionManager.getInstance().getLiveUuid(), roomNo);
        String PARAM = LogFormatter.joinStrings7Padded("-1", "-1", "-1", "-1", "-1", "-1", "-1");

        LogManager.addDefaultActionLog(MddApplication.getApp(), PAGE_NAME, "down_slide", tag, PARAM);
    }
}
