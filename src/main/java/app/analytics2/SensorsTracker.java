/*
 * Wraps the Sensors Data analytics SDK in static helpers that share one flag, sInitialized. init
 * must run first. It sets the flag, starts the SDK with fixed options, registers super properties
 * and forwards each tracked event to EventTracker on a serial executor. track2,
 * trackWithProperties and trackInstall do nothing until the flag is set. trackInstall either sends
 * the install event at once, or, when the manufacturer matches and the stored switch is on, first
 * reads attribution columns from a content provider on a background thread.
 */
package app.analytics2;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.internal.beans.LimitKey;

import java.util.HashMap;
import java.util.Map;

import app.util5.DeviceInfo;
import app.util5.IoExecutor;
import app.util5.LegacySpUtil;

import org.json.JSONException;
import org.json.JSONObject;

import com.veldato.maiduidui.log.LogManager;
import app.oaid.OaidHelper;

public class SensorsTracker {

    public static final String LOG_TAG = "SensorsUtils";
    /**
     * Request code that onPermissionResult compares against before it calls trackInstall.
     */
    public static final int INSTALL_PERMISSION_REQUEST_CODE = 0x33e4;
    public static final String SENSORS_SERVER_URL = "https://analytics.example/sa?project=production";
    public static final String CUSTOM_AD_CHANNEL_URL = "https://channel.example";
    /**
     * Set to true at the very start of init, before the SDK is started; nothing shown sets it back
     * to false.
     */
    public static boolean sInitialized = false;
    public static final String HUAWEI_APPMARKET_URI = "content://com.huawei.appmarket.commondata/item/5";
    public static final String INTENT_ACTION_KEY = "INTENT_KEY_SA_INTENT_ACTION";
    public static final String INTENT_DATA_KEY = "INTENT_KEY_SA_INTENT_DATA";

    @Deprecated
    public static void legacyInit(Context context) {

    }

    /**
     * Order matters: the SDK is started first, then registerSuperProperties2 and the callback
     * reach it through sharedInstance. The holder value is used once, when super properties are
     * registered.
     */
    public static void init(Context context, String aid, final ValueHolder holder) {
        sInitialized = true;
        SAConfigOptions saConfigOptions = new SAConfigOptions(SENSORS_SERVER_URL);
        saConfigOptions.setAutoTrackEventType(3);
        saConfigOptions.enableLog(false);
        saConfigOptions.enableJavaScriptBridge(true);
        saConfigOptions.enableVisualizedAutoTrack(true);
        saConfigOptions.enableAutoAddChannelCallbackEvent(true);
        saConfigOptions.setCustomAdChannelUrl(CUSTOM_AD_CHANNEL_URL);
        // A null aid becomes an empty string, so the ANDROID_ID limit key always has a non-null
        // value.
        if (aid == null) {
            aid = "";
        }
        Map<String, String> myMap = new HashMap<>();
        myMap.put(LimitKey.ANDROID_ID, aid);
        saConfigOptions.registerLimitKeys(myMap);
        // The application context is passed to the SDK, but the callback below keeps the context
        // that was given to init.
        SensorsDataAPI.startWithConfigOptions(context.getApplicationContext(), saConfigOptions);
        registerSuperProperties2(context, holder);
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {
            @Override
            public boolean onTrackEvent(final String eventName, final JSONObject eventProperties) {
                try {
                    // The event name and properties are handed to EventTracker on the serial
                    // executor, so they are processed one at a time, in the order they were
                    // queued, off the calling thread.
                    IoExecutor.getInstance().executeSerial(new Runnable() {
                        @Override
                        public void run() {
                            EventTracker.trackAppEvent(eventName, eventProperties, context);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
    }

    /**
     * Builds one JSONObject and registers it as super properties. If a put throws JSONException,
     * nothing is registered.
     */
    public static void registerSuperProperties2(Context context, final ValueHolder valueHolder) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("DownloadChannel", DeviceInfo.getTdChannelId(context));
            String uuid = LegacySpUtil.getStringOrDefault("UUID", "-1");
            // Both a missing key (default "-1") and a stored empty string end up as "-1", so
            // member_uuid is never empty.
            properties.put("member_uuid", TextUtils.isEmpty(uuid) ? "-1" : uuid);
            // region is added only when a holder exists and its value is non-empty; otherwise the
            // key is left out.
            if (valueHolder != null && !TextUtils.isEmpty(valueHolder.getValue())) {
                properties.put("region", valueHolder.getValue());
            }
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void track2(String event) {
        if (!isInitialized()) return;
        SensorsDataAPI.sharedInstance().track(event);
    }

    /**
     * properties must be non-null because length() is called on it. An empty object is sent as
     * null rather than as {}.
     */
    public static void trackWithProperties(String eventName, SafeJsonObject properties) {
        if (!isInitialized()) return;
        SensorsDataAPI.sharedInstance().track(eventName, properties.length() == 0 ? null : properties);
    }

    /**
     * Gates run in order: initialized, then OAID available, then which path to take. The
     * non-vendor path tracks the install and flushes synchronously, inside a catch-all.
     */
    public static void trackInstall(Context context) {
        if (!isInitialized()) return;
        // When OAID config loading is enabled and no OAID is known yet, the call returns without
        // tracking, so the install event is never sent with an empty $oaid on this path.
        if (OaidHelper.isConfigLoadEnabled() && TextUtils.isEmpty(LogManager.oaid)) {
            return;
        }
        if (isHuaweiDevice() && isHuaweiTrackEnabled()) {
            trackHuaweiInstall(context, context.getPackageName());
        } else {
            try {
                JSONObject properties = new JSONObject();
                properties.put("DownloadChannel", DeviceInfo.getTdChannelId(context));
                properties.put("$oaid", LogManager.oaid);
                SensorsDataAPI.sharedInstance().trackAppInstall(properties);
                SensorsDataAPI.sharedInstance().flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The check is case-sensitive and matches substrings. "HUAWEI" and "HONOR" match, but "Huawei"
     * does not.
     */
    public static boolean isHuaweiDevice() {
        String manufacturer = Build.MANUFACTURER;
        return manufacturer.contains("HUAWEI") || manufacturer.contains("HONOR");
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    /**
     * Defaults to 1, so the vendor path is on unless a value other than 1 has been stored.
     */
    public static boolean isHuaweiTrackEnabled() {
        return LegacySpUtil.getInt("HUAWEI_TRACK_INSTALL_CONFIG", 1) == 1;
    }

    /**
     * Only the request code is checked. The permissions and results are not read, and trackInstall
     * applies its own gates.
     */
    public static void onPermissionResult(Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == INSTALL_PERMISSION_REQUEST_CODE) {
            trackInstall(activity);
        }
    }

    public static void trackInstallOnLaunch(Context context) {
        trackInstall(context);
    }

    /**
     * Unlike the track methods, this does not check isInitialized before calling sharedInstance.
     */
    public static void setProfile(String key, Object value) {
        SensorsDataAPI.sharedInstance().profileSet(key, value);
    }

    /**
     * Used as cursor column indices in trackHuaweiInstall. Column 0 is never read.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;

    // Reads the install attribution row that the Huawei app market provider keeps for this package
    public static void trackHuaweiInstall(final Context context, final String pkgName) {
        // Runs on IoExecutor because it performs a content provider query. The install event is
        // sent from this background thread.
        IoExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Uri uri = Uri.parse(HUAWEI_APPMARKET_URI);
                ContentResolver contentResolver = context.getContentResolver();
                // The package name is passed as the only selection argument, with a null selection
                // string.
                String[] arrayOfString = {pkgName};
                JSONObject properties = new JSONObject();
                Cursor cursor = null;
                try {
                    properties.put("DownloadChannel", DeviceInfo.getTdChannelId(context));
                    properties.put("$oaid", LogManager.oaid);
                    cursor = contentResolver.query(uri, null, null, arrayOfString, null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        // More than four columns means indices 1 to 4 all exist. Column 5 is read
                        // only when there are at least six columns.
                        if (cursor.getColumnCount() > TYPE_FOUR) {
                            JSONObject trackProps = new JSONObject();
                            trackProps.put("channel_name", "huawei_appstore_track");
                            trackProps.put("enter_ag_time", cursor.getString(TYPE_ONE));
                            trackProps.put("installed_finish_time", cursor.getString(TYPE_TWO));
                            trackProps.put("download_time", cursor.getString(TYPE_THREE));
                            trackProps.put("trackId", cursor.getString(TYPE_FOUR));
                            if (cursor.getColumnCount() > TYPE_FIVE) {
                                trackProps.put("referrer_ex", cursor.getString(TYPE_FIVE));
                            }
                            // The attribution fields are stored as a JSON string, not as a nested
                            // object.
                            properties.put("$sat_media_attribution_info", trackProps.toString());
                        }
                    }
                } catch (Exception e) {
                    LegacySpUtil.getInt("HUAWEI_TRACK_INSTALL_CONFIG", 0);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                // Runs after the finally block whether the query succeeded or not. If it failed,
                // properties holds whatever was put in before the exception.
                SensorsDataAPI.sharedInstance().trackAppInstall(properties);
                SensorsDataAPI.sharedInstance().flush();
            }
        });
    }

}
