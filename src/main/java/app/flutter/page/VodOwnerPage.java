/*
 * Backs the Flutter page that lists one owner's videos and logs its events. The owner id travels
 * through a static field: openRelationVideoPage sets it before opening the page, and getOwnerUuid
 * reads it afterwards. The page records one show event on init. It logs each video's exposure once
 * per page instance, and it logs abuse clicks and abuse reasons, all under "vod_owner_page".
 * extractVodUuid is the shared way every handler reads the video id.
 */
package app.flutter.page;

import com.veldato.maiduidui.log.LogManager;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import com.veldato.flutter.MddBoostFlutterActivity;
import com.veldato.flutter.model.FlutterRequestModel;
import com.veldato.flutter.model.FlutterRequestParam;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.common.ListUtils;

import app.flutter.FlutterBoostManager;

import bridge.FlutterBridgeBase;
import bridge.RelationVideoBridge;

public class VodOwnerPage extends RelationVideoBridge {

    public MddBoostFlutterActivity activity;
    /**
     * Video ids already logged as exposed by this instance. A list is used, so each contains check
     * scans every earlier entry.
     */
    public List<String> shownVodIds = new ArrayList<>();
    /**
     * 由 openRelationVideoPage 传入，页面打开后读取
     */
    public static String ownerUuid;


    /**
     * Sets ownerUuid before opening the route, so the new page can read it. Opening another owner
     * overwrites the value for every instance, since the field is static.
     */
    public static void openRelationVideoPage(Context context, String uuid) {
        ownerUuid = uuid;
        FlutterBoostManager.open(context, "relationVideoPage", null);
    }


    @Override
    public String getOwnerUuid() {
        return ownerUuid;
    }


    @Override
    public String mddUrlGtmReplaceWrapper(Map<Object, Object> args) {
        return FlutterBridgeBase.wrapGtmUrl(args);
    }

    @Override
    public void mddUrlHandleError(Map<Object, Object> args) {
        AppDataPage.recordUrlHost(args);
    }

    @Override
    public FlutterRequestModel sign(FlutterRequestParam param) {
        return AppDataPage.buildSignedRequest(param);
    }

    @Override
    public void init(MddBoostFlutterActivity activity) {
        super.init(activity);
        this.activity = activity;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The page show event carries "-1" in both value slots.
        LogManager.addDefaultActionLog(activity, "vod_owner_page",
                "vod_owner_page_show", "-1",
                "-1");
    }

    /**
     * The video id is read from the nested "modeMap", not from the top-level params.
     * accusationType and success fall back to -1 when missing. Nothing is logged when the map or
     * the id is absent.
     */
    @Override
    public void onAbuseReason(Map<String, Object> params) {
        if (null == params) {
            return;
        }

        Map<String, Object> modeMap = (Map<String, Object>) params.get("modeMap");
        if (null == modeMap) {
            return;
        }

        int accusationType = ListUtils.getIntOrDefault("accusationType", params, -1);
        int success = ListUtils.getIntOrDefault("success", params, -1);
        // 举报原因
        String vodUuid = extractVodUuid(modeMap);
        if (TextUtils.isEmpty(vodUuid)) {
            return;
        }
        // The three values are joined into a single log value: video id, accusation type and
        // success flag.
        String abuseReason = LogFormatter.joinObjects3(vodUuid, accusationType, success);
        LogManager.addDefaultActionLog(activity, "vod_owner_page",
                "vod_abuse_reason", abuseReason, LogFormatter.emptyLogRecord());
    }

    /**
     * 视屏曝光
     */
    @Override
    public void onVodShow(Map<String, Object> params) {
        String vodUuid = extractVodUuid(params);
        if (TextUtils.isEmpty(vodUuid)) {
            return;
        }

        // 每个视频只上报一次曝光
        if (shownVodIds.contains(vodUuid)) {
            return;
        }
        shownVodIds.add(vodUuid);

        // Every extra dimension of the show record is fixed at "-1", so only the video id varies.
        String pgc_uid = "-1";
        String pgc_page_name = "-1";
        String pgc_recom_id = "-1";
        String vod_group_level_one = "-1";
        String vod_city_name = "-1";
        String vod_tag_name = "-1";

        String showParam = LogFormatter.joinObjects7(vodUuid,
                pgc_uid, pgc_page_name, pgc_recom_id, vod_group_level_one,
                vod_city_name, vod_tag_name);

        LogManager.addDefaultActionLog(activity, "vod_owner_page",
                "vod_show", showParam, LogFormatter.emptyLogRecord());

        // 曝光
        LogVodShowClickLabelData logLabel = LogVodShowClickLabelData.createDef(
                activity, vodUuid);
        LogManager.addBaseLog("vod_owner_page",
                "exposure",
                logLabel,
                LogFormatter.createLogValue(activity),
                LogFormatter.createLogDetail(activity));
    }

    /**
     * 举报
     */
    @Override
    public void onAbuseClick(Map<String, Object> params) {
        String vodUuid = extractVodUuid(params);
        if (TextUtils.isEmpty(vodUuid)) {
            return;
        }

        LogManager.addDefaultActionLog(activity, "vod_owner_page",
                "vod_abuse_click", vodUuid, LogFormatter.emptyLogRecord());
    }


    /**
     * Converts any non-null "vodUuid" value with String.valueOf, so the number 123 becomes "123".
     * A null map, a missing key or an empty string gives null.
     */
    public final String extractVodUuid(Map<String, Object> params) {
        if (null == params) {
            return null;
        }
        Object uuidObj = params.get("vodUuid");
        if (null == uuidObj) {
            return null;
        }
        String vodUuid = String.valueOf(uuidObj);
        if (TextUtils.isEmpty(vodUuid)) {
            return null;
        }

        return vodUuid;
    }

}
