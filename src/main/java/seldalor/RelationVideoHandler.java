/*
 * Handles the Flutter relation-video page. A static opener stores the target uuid and then opens
 * the "relationVideoPage" route, and getPageName returns that stored uuid. init keeps the host
 * activity, locks it to portrait and logs a page-show event. The callbacks then log events under
 * vod_owner_page. onVodShow logs an exposure once for each distinct vodUuid per handler instance.
 * onGetMemberUuid logs an abuse click. onNavigatePage logs an abuse reason using the type and
 * success code from its map and the uuid from a nested modeMap. URL rewriting, URL errors and
 * request signing are passed to static helpers in AppDataFlutterHandler and AboutDataProvider.
 */
package seldalor;

import android.content.Context;
import android.text.TextUtils;

import com.veldato.maiduidui.log.LogManager;
import app.flutter.FlutterBoostManager;
import app.flutter.page.AppDataFlutterHandler;
import app.flutter.page.RelationVideoFlutterHandler;
import app.util5.NumberUtils2;

import com.veldato.flutter.MddBoostFlutterActivity;
import com.veldato.flutter.model.FlutterRequestModel;
import com.veldato.flutter.model.FlutterRequestParam;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.model.dot.app.LogVodShowClickLabelData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RelationVideoHandler extends RelationVideoFlutterHandler {
    /**
     * Holds the uuids already logged by this handler instance, so repeat shows are skipped;
     * contains is a linear scan.
     */
    public List<String> shownVodUuids = new ArrayList<>();
    /**
     * A static field is shared by all instances, so the most recent openRelationVideoPage call
     * wins; it is null until the first call.
     */
    public static String relationVodUuid = null;
    /**
     * Assigned in init and passed as the context to every log call below.
     */
    public MddBoostFlutterActivity activity;

    public static void openRelationVideoPage(Context context, String str) {
        relationVodUuid = str;
        // The route's registered page (plugins.FlutterSdkPlugin: VodOwnerPage) reads the member there.
        app.flutter.page.VodOwnerPage.ownerUuid = str;
        FlutterBoostManager.open(context, "relationVideoPage", null);
    }

    @Override
    public void init(MddBoostFlutterActivity mddBoostFlutterActivity) {
        super.init(mddBoostFlutterActivity);
        this.activity = mddBoostFlutterActivity;
        // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT.
        mddBoostFlutterActivity.setRequestedOrientation(1);
        LogManager.logEvent(this.activity, "vod_owner_page", "vod_owner_page_show", "-1", "-1");
    }

    public final String extractVodUuid(Map<String, Object> map) {
        Object obj;
        // Returns null for a null map, a missing or null vodUuid, or an empty string form;
        // {"vodUuid": 42} gives "42".
        if (map != null && (obj = map.get("vodUuid")) != null) {
            String valueOf = String.valueOf(obj);
            if (!TextUtils.isEmpty(valueOf)) {
                return valueOf;
            }
            return null;
        }
        return null;
    }

    @Override
    public void onVodShow(Map<String, Object> map) {
        String extractVodUuid = extractVodUuid(map);
        // Empty or already-seen uuids are dropped before both log calls, which makes the exposure
        // log once per uuid.
        if (TextUtils.isEmpty(extractVodUuid) || this.shownVodUuids.contains(extractVodUuid)) {
            return;
        }
        this.shownVodUuids.add(extractVodUuid);
        // The uuid is followed by six "-1" placeholder fields.
        LogManager.logEvent(this.activity, "vod_owner_page", "vod_show", LogFormatter.joinObjects7(extractVodUuid, "-1", "-1", "-1", "-1", "-1", "-1"), LogFormatter.emptyLogRecord());
        LogManager.recordBaseLog("vod_owner_page", "exposure", LogVodShowClickLabelData.createDef(this.activity, extractVodUuid), LogFormatter.createLogValue(this.activity), LogFormatter.createLogDetail(this.activity));
    }

    @Override
    public void onGetMemberUuid(Map<String, Object> map) {
        String extractVodUuid = extractVodUuid(map);
        if (TextUtils.isEmpty(extractVodUuid)) {
            return;
        }
        LogManager.logEvent(this.activity, "vod_owner_page", "vod_abuse_click", extractVodUuid, LogFormatter.emptyLogRecord());
    }

    @Override
    public void onNavigatePage(Map<String, Object> map) {
        // The event needs a modeMap; a modeMap that is not a Map makes the cast below throw
        // ClassCastException.
        if (map == null || map.get("modeMap") == null) {
            return;
        }
        // The type and success code come from the outer map with default -1, and the uuid comes
        // from modeMap: {accusationType: 2, success: 1, modeMap: {vodUuid: "a"}} logs ("a", 2, 1).
        int accusationType = NumberUtils2.getIntOrDefault("accusationType", map, -1);
        int success = NumberUtils2.getIntOrDefault("success", map, -1);
        String extractVodUuid = extractVodUuid((Map) map.get("modeMap"));
        if (TextUtils.isEmpty(extractVodUuid)) {
            return;
        }
        LogManager.logEvent(this.activity, "vod_owner_page", "vod_abuse_reason", LogFormatter.joinObjects3(extractVodUuid, accusationType, success), LogFormatter.emptyLogRecord());
    }

    @Override
    public String getPageName() {
        // Returns the static uuid, which is null if openRelationVideoPage has not run.
        return relationVodUuid;
    }

    @Override
    public String mddUrlGtmReplaceWrapper(Map<Object, Object> map) {
        // This handler and the two overrides below add no logic of their own; they return or run
        // the shared static helpers' results.
        return AppDataFlutterHandler.extractUrl(map);
    }

    @Override
    public void mddUrlHandleError(Map<Object, Object> map) {
        AboutDataProvider.handleUrlError(map);
    }

    @Override
    public FlutterRequestModel sign(FlutterRequestParam flutterRequestParam) {
        return AboutDataProvider.signRequest(flutterRequestParam);
    }
}
