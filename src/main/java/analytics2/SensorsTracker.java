/*
 * Wraps the Sensors Analytics SDK. init configures and starts the SDK, registers super properties,
 * and installs a track callback that hands every tracked event to PushTracker.handleEvent through
 * ThreadPoolManager. The static initialized flag, set first in init, gates the track and install
 * methods, so calls made before init are ignored. Install tracking waits for an OAID when the
 * device supports one. On matching devices with the install preference on, the install event is
 * enriched with attribution read from an app-market content provider.
 */
package analytics2;

import com.veldato.maiduidui.log.LogManager;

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
import app.oaid.OaidHelper;

import java.util.HashMap;
import java.util.Map;

import app.common2.DeviceInfo;
import app.common2.ThreadPoolManager;
import app.common2.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsTracker {


    public static final String TAG = "SensorsUtils";
    /**
     * Set at the start of init, before the SDK starts; isEnabled only returns this flag.
     */
    public static boolean initialized = false;

    public static final String SENSORS_URL = "https://analytics.example/sa?project=production";
    public static final String CUSTOM_AD_CHANNEL_URL = "https://links.example";


    public static final String INTENT_DATA_KEY = "INTENT_KEY_SA_INTENT_DATA";

    public static final String INTENT_ACTION_KEY = "INTENT_KEY_SA_INTENT_ACTION";


    /**
     * Call before any tracking. The oaid, or an empty string when it is null, is registered as the
     * limit value for the Android ID key, and the SDK is started with the application context.
     */
    public static void init(Context context, String oaid, RegionConfig region) {
        initialized = true;
        SAConfigOptions options = new SAConfigOptions(SENSORS_URL);
        options.setAutoTrackEventType(3)
                .enableLog(false);
        options.enableJavaScriptBridge(true);

        options.enableVisualizedAutoTrack(true);
        options.enableAutoAddChannelCallbackEvent(true);
        options.setCustomAdChannelUrl(CUSTOM_AD_CHANNEL_URL);

        if (oaid == null) {
            oaid = "";
        }
        Map<String, String> limitKey = new HashMap<>();
        limitKey.put(LimitKey.ANDROID_ID, oaid);
        options.registerLimitKeys(limitKey);
        SensorsDataAPI.startWithConfigOptions(context.getApplicationContext(), options);

        // Registered right after start, so the channel, member uuid and region attach to events
        // tracked from then on.
        registerSuperProperties2(context, region);

        // handleEvent runs in a Runnable submitted to ThreadPoolManager, so the callback returns
        // without waiting for it. A submission failure is printed, and the callback still returns
        // true.
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {
            @Override
            public boolean onTrackEvent(final String eventName, final JSONObject props) {
                try {
                    ThreadPoolManager.getInstance().executeSerial(new Runnable() {
                        @Override
                        public void run() {
                            PushTracker.handleEvent(eventName, props, context);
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
     * member_uuid falls back to "-1" when the stored UUID is empty. region is included only when a
     * RegionConfig with a non-empty region is given. A JSONException skips registration entirely.
     */
    public static void registerSuperProperties2(Context context, RegionConfig region) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("DownloadChannel", DeviceInfo.getTdChannelId(context));
            String uuid = PreferenceUtils.getString("UUID", "-1");
            properties.put("member_uuid", TextUtils.isEmpty(uuid) ? "-1" : uuid);
            if (region != null && !TextUtils.isEmpty(region.getRegion())) {
                properties.put("region", region.getRegion());
            }
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackEvent(String name) {
        if (!isEnabled()) return;
        SensorsDataAPI.sharedInstance().track(name);
    }

    public static void trackEventWithProps(String name, EventProperties properties) {
        if (!isEnabled()) return;
        // An empty property set is passed as null, so the event is tracked by name alone.
        SensorsDataAPI.sharedInstance().track(name, properties.length() == 0 ? null : properties);
    }

    @Deprecated
    public static void legacyInit(Context context) {}

    /**
     * Returns without tracking while the device supports OAID but LogManager.oaid is still empty,
     * so it can run again later through onRequestPermissionsResult or trackInstallNow. On the
     * provider path, tracking happens asynchronously; otherwise the install is tracked and flushed
     * at once.
     */
    public static void trackAppInstall2(Context context) {
        if (!isEnabled()) return;
        if (OaidHelper.getInstance().isSupported() && TextUtils.isEmpty(LogManager.oaid)) {
            return;
        }
        if (isHuaweiDevice() && isHuaweiTrackEnabled()) {
            trackHuaweiInstall(context, context.getPackageName());
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put("DownloadChannel", DeviceInfo.getTdChannelId(context));
            properties.put("", LogManager.oaid);
            SensorsDataAPI.sharedInstance().trackAppInstall(properties);
            SensorsDataAPI.sharedInstance().flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isHuaweiDevice() {
        String deviceBrand = Build.MANUFACTURER;
        return deviceBrand.contains("") || deviceBrand.contains("HONOR");
    }

    public static boolean isEnabled() {
        return initialized;
    }

    public static boolean isHuaweiTrackEnabled() {
        // An unset preference defaults to 1, which leaves provider-based install tracking on.
        return PreferenceUtils.getInt("HUAWEI_TRACK_INSTALL_CONFIG", 1) == 1;
    }

    /**
     * Only PERMISSION_REQUEST_CODE retries install tracking; the grant results themselves are not
     * inspected.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                trackAppInstall2(activity);
                break;
        }
    }

    public static final int PERMISSION_REQUEST_CODE = 13284;

    public static void trackInstallNow(Context context) {
        trackAppInstall2(context);
    }

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;

    /**
     * Unlike the track methods, this is not gated by isEnabled.
     */
    public static void setProfile(String name, Object value) {
        SensorsDataAPI.sharedInstance().profileSet(name, value);
    }

    /**
     * Queries the provider off the caller's thread, with the package name as the only selection
     * argument. When the first row has more than 4 columns, columns 1 onward are packed into one
     * JSON string under $sat_media_attribution_info. If the query fails, only the channel
     * properties are sent, but the install is still tracked and flushed.
     */
    public static void trackHuaweiInstall(final Context context, final String packageName) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String uriString = HUAWEI_APP_MARKET_URI;
                Uri uri = Uri.parse(uriString);
                ContentResolver contentResolver = context.getContentResolver();
                String[] selectionArgs = new String[]{packageName};
                JSONObject properties = new JSONObject();
                Cursor cursor = null;
                try {
                    properties.put("DownloadChannel", DeviceInfo.getTdChannelId(context));
                    properties.put("", LogManager.oaid);
                    cursor = contentResolver.query(uri, null, null, selectionArgs, null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        if (cursor.getColumnCount() > 4) {
                            JSONObject json = new JSONObject();
                            json.put("channel_name", "huawei_appstore_track");
                            json.put("enter_ag_time", cursor.getString(1));
                            json.put("installed_finish_time", cursor.getString(2));
                            json.put("download_time", cursor.getString(3));
                            json.put("trackId", cursor.getString(4));
                            json.put("referrer_ex", cursor.getString(5));
                            properties.put("$sat_media_attribution_info", json.toString());
                        }
                    }
                } catch (Exception e) {
                    PreferenceUtils.getInt("HUAWEI_TRACK_INSTALL_CONFIG", 0);
                } finally {
                    // Closing in finally releases the cursor whether or not reading it failed.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                SensorsDataAPI.sharedInstance().trackAppInstall(properties);
                SensorsDataAPI.sharedInstance().flush();
            }
        });
    }

    public static final String HUAWEI_APP_MARKET_URI = "content://com.huawei.appmarket.commondata/item/5";
}
