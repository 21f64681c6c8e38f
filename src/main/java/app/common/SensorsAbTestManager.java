/*
 * Wraps the Sensors A/B testing SDK. initSensorsAbTest starts the SDK once with device
 * identifiers, and each fetch method requests one experiment by name through fastFetchABTest. Most
 * fetchers turn the result into a flag, integer or string kept in LegacySpUtil storage. The
 * matching getter or is-method later reads that value and falls back to a default when nothing was
 * stored. The remaining fetchers hand the parsed value to a ResultCallback. Several result
 * handlers are posted to mainHandler, so their storage writes and callbacks happen on the main
 * thread, and trackExpGroup logs which experiment group a user entered.
 */
package app.common;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.sensorsdata.abtest.OnABTestReceivedData;
import com.sensorsdata.abtest.SensorsABTest;
import com.sensorsdata.abtest.SensorsABTestConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.model.SensorsData;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AbTestDraviNexModel;
import com.veldato.maiduidui.model.AbTestRewardPreConfigModel;
import com.veldato.maiduidui.model.AbTestSentryConfigModel;
import com.veldato.maiduidui.model.AbTestSplashGesturesModel;
import com.veldato.maiduidui.model.AppInfoModel;

import com.veldato.maiduidui.log.LogManager;
import app.config12.ConfigKeys;
import app.event.StartEvent;
import app.util5.DeviceInfo;
import app.util5.JsonUtils2;
import app.util5.LegacySpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsAbTestManager {
    public static final String VALUE_OFF = "0";
    public static final String VALUE_ON = "1";

    // 智能码率实验的参数名
    public static String SMART_BITRATE_EXPERIMENT =  "smallScreenSmartBitrateForAndroid";

    /**
     * Values stored in type through setType.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_GROUP_ONE = 1;
    public static final int TYPE_GROUP_TWO = 2;

    /**
     * Experiment group kept on this object, 0 by default; adjustType reads it through the shared
     * instance.
     */
    public int type = TYPE_DEFAULT;
    public static SensorsAbTestManager instance;
    /**
     * GUESS_LIKE_TYPE_3 is the fallback that getGuessLikeType returns.
     */
    public static final String GUESS_LIKE_TYPE_0 = "0";
    public static final String GUESS_LIKE_TYPE_1 = "1";
    public static final String GUESS_LIKE_TYPE_2 = "2";
    public static final String GUESS_LIKE_TYPE_3 = "3";
    //点播排行榜
    public static final String RANKING_TYPE_1 = "1"; //默认
    public static final String RANKING_TYPE_2 = "2";
    public static final String RANKING_TYPE_3 = "3";

    /**
     * Bound to the main looper, so handlers posted from SDK callbacks run on the main thread
     * whatever thread the SDK answers on.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * While false, every call to initSensorsAbTest repeats the whole setup.
     */
    public boolean initialized = false;
    /**
     * Marker key that buildDefaultParams puts into default parameters and that hasDefaultFlag
     * looks for.
     */
    public final String defaultValueKey = "isDefaultValue";

    /**
     * Lazily creates one shared manager on first call; the fields above live on that object.
     */
    public static SensorsAbTestManager getInstance() {
        if (instance == null) {
            instance = new SensorsAbTestManager();
        }
        return instance;
    }

    /**
     * Returns true at once when already initialized. Otherwise it starts the analytics SDK and A/B
     * testing against the results endpoint, registers the anonymous ID and Android ID as
     * properties, and sets the Android ID as the custom ID. It returns false only when an
     * exception other than JSONException escapes. A JSONException is swallowed, leaves initialized
     * false and still returns true.
     */
    public boolean initSensorsAbTest() {
        if (initialized) return true;
        try {
            MddApplication.getApp().initSensors(); //  init sensors if not inited
            String serverUrl = "https://abtest-tx-beijing-01.saas.sensorsdata.cn/api/v2/abtest/online/results?project-key=YOUR_PROJECT_KEY";

            SensorsABTestConfigOptions options = new SensorsABTestConfigOptions(serverUrl);
            SensorsABTest.startWithConfigOptions(MddApplication.getApp(), options);

            String deviceId = DeviceInfo.getAndroidId();
            try {
                JSONObject json = new JSONObject();
                json.put("anonymous_id", AppInfoModel.SENSORS_ANONYMOUS_ID);
                // 把 ID 注册为一个全局属性
                json.put("mdd_custom_deviceid", deviceId);
                SensorsDataAPI.sharedInstance().registerSuperProperties(json);
                // 这里把 ID 的名称定义为 mdd_custom_deviceid
                Map<String, String> customIdMap = new HashMap<>();
                customIdMap.put("mdd_custom_deviceid", deviceId);
                SensorsABTest.shareInstance().setCustomIDs(customIdMap);
                // Reached only when the properties and the custom ID were both set without an
                // exception.
                initialized = true;
            } catch (JSONException e) {
            }

        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public final void logMessage(String message) {  // 调试日志，当前不输出
    }


    /**
     * Builds {"isDefaultValue": true} as the fallback passed to fastFetchABTest, so a result equal
     * to this object can be recognised by hasDefaultFlag.
     */
    public final JSONObject buildDefaultParams() {
        JSONObject json = new JSONObject();
        try {
            json.put(defaultValueKey, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * False for null, so callers must check null themselves before reading other keys.
     */
    public final boolean hasDefaultFlag(JSONObject result) {
        return result != null && result.has(defaultValueKey);
    }

    /**
     * Runs seven fetches in order. fetchSplashGestures comes first and calls initSensorsAbTest, so
     * setup has been attempted before fetchSmartBitrate, fetchKingsoftPcdn and fetchDlnaEnable
     * run, which do not check initialization themselves. fetchGuessLike, fetchNetworkModuleMetrics
     * and the callback-based fetches are not included.
     */
    public void fetchAllConfigs() {
        fetchSplashGestures();
        fetchRankingList();
        fetchGtmParam();
        fetchSmartBitrate();
        fetchKingsoftPcdn();
        fetchSentryEnable();
        fetchDlnaEnable();
    }


    /**
     * Reads the type stored by fetchGuessLike. An empty or never-written value, including the
     * empty string fetchGuessLike writes on failure, yields GUESS_LIKE_TYPE_3, so the result is
     * never empty.
     */
    public String getGuessLikeType() {
        String guessLikeAbTestType = LegacySpUtil.getString("GUESS_LIKE_ABTEST");
        if (!TextUtils.isEmpty(guessLikeAbTestType)) {
            return guessLikeAbTestType;
        }
        return GUESS_LIKE_TYPE_3;
    }

    // 从服务端获取智能码率开关
    public void fetchSmartBitrate() {
        try {
            JSONObject defaultParams = new JSONObject();
            SensorsAbTestManager self = this;

            // Uses an empty JSON object as the default and does not call initSensorsAbTest first.
            // The lambda runs applySmartBitrateConfig directly in the SDK callback, not through
            // mainHandler.
            SensorsABTest.shareInstance().fastFetchABTest(SMART_BITRATE_EXPERIMENT, defaultParams, result -> {
                self.applySmartBitrateConfig(defaultParams, result);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores -1 when the result is null, lacks smartBitrateSwitch, or holds a value getInt cannot
     * read; otherwise it stores the integer, e.g. {"smartBitrateSwitch":1} stores 1. Each
     * completed callback overwrites the stored value.
     */
    private void applySmartBitrateConfig(JSONObject defaultParams, JSONObject result) {
        int value = -1;
        if (result != null && result.has("smartBitrateSwitch")) {
            try {
                value = result.getInt("smartBitrateSwitch");
            } catch (JSONException e) {
                value = -1;
            }
        }

        LegacySpUtil.putInt("AB_PARAM_SMART_BITRATE_CONFIG", value);
    }

    /**
     * Same flow as fetchSmartBitrate for the kingsoftPcdnEnableANDROID experiment, reading the
     * result key value.
     */
    public void fetchKingsoftPcdn() {
        try {
            JSONObject defaultParams = new JSONObject();
            SensorsAbTestManager self = this;
            SensorsABTest.shareInstance().fastFetchABTest("kingsoftPcdnEnableANDROID", defaultParams, result -> {
                self.applyKingsoftPcdnConfig(defaultParams, result);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Writes -1 for a null result or a missing or unreadable value, then posts StartEvent. The
     * write comes first, so the event is raised only after the value that isKingsoftPcdnEnabled
     * reads has been stored.
     */
    private void applyKingsoftPcdnConfig(JSONObject defaultParams, JSONObject result) {
        int value = -1;
        if (result != null && result.has("value")) {
            try {
                value = result.getInt("value");
            } catch (JSONException e) {
                value = -1;
            }
        }
        LegacySpUtil.putInt("kingsoftPcdnEnableANDROID", value);
        StartEvent.post();

    }

    // 金山 pcdn：1 表示开启
    public boolean isKingsoftPcdnEnabled() {
        boolean enabled = false;
        try {
            // Default -1 covers a value that was never fetched. Only exactly 1 enables, so 0 and
            // -1 both give false; an exception from storage also gives false.
            enabled = LegacySpUtil.getInt("kingsoftPcdnEnableANDROID", -1) == 1;
        } catch (Exception e) {

        }
        return enabled;
    }

    /**
     * Returns the model that fetchSplashGestures stored as JSON. When nothing is stored
     * (fetchSplashGestures writes an empty string on its failure paths) or parsing throws, it
     * returns a new model with strategy 1.
     */
    public AbTestSplashGesturesModel getSplashAdGestures() {
        try {
            String gesture = LegacySpUtil.getString("MDD_SPLASH_AD_GESTURES");
            if (TextUtils.isEmpty(gesture)) {
                AbTestSplashGesturesModel abTestSplashGesturesModel = new AbTestSplashGesturesModel();
                abTestSplashGesturesModel.setStrategy(1);
                return abTestSplashGesturesModel;
            } else {
                return JsonUtils2.fromJson3(AbTestSplashGesturesModel.class, gesture);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            AbTestSplashGesturesModel abTestSplashGesturesModel = new AbTestSplashGesturesModel();
            abTestSplashGesturesModel.setStrategy(1);
            return abTestSplashGesturesModel;
        }

    }

    /**
     * Stores the abRankingType string under TOP_VOD_ABTEST, or RANKING_TYPE_1 when the result is
     * empty. It is skipped entirely when initialization fails, which leaves any earlier value in
     * place.
     */
    public void fetchRankingList() {
        try {
            if (!initSensorsAbTest()) return;
            JSONObject defaultParams = new JSONObject();
            SensorsABTest.shareInstance().fastFetchABTest("rankingList", defaultParams, new OnABTestReceivedData<JSONObject>() {
                @Override
                public void onResult(JSONObject result) {
                    String data = result.toString();
                    if (!TextUtils.isEmpty(data) && !TextUtils.equals("{}", data)) {
                        // optString gives an empty string when abRankingType is missing, so a
                        // non-empty result without that key stores "" rather than RANKING_TYPE_1.
                        String type = result.optString("abRankingType");
                        LegacySpUtil.putString("TOP_VOD_ABTEST", type);
                    } else {
                        LegacySpUtil.putString("TOP_VOD_ABTEST", RANKING_TYPE_1);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the androidSwitch integer of FullScreenLoginForInstall to callback on the main
     * thread. Init failure, a thrown exception, a null result, a missing key or a non-int value
     * all lead to onFailure.
     */
    public void fetchFullScreenLoginSwitch(ResultCallback<Integer> callback) {
        try {
            if (!initSensorsAbTest()) {
                if (callback != null) callback.onFailure();
                return;
            }

            // The default carries the isDefaultValue marker. If the SDK hands back that object,
            // trackExpGroup logs the default entry and, since it has no androidSwitch, onFailure
            // follows.
            JSONObject defaultParams = buildDefaultParams();
            // 5000 is the timeout argument of this fastFetchABTest overload.
            SensorsABTest.shareInstance().fastFetchABTest("FullScreenLoginForInstall", defaultParams, 5000, new OnABTestReceivedData<JSONObject>() {
                @Override
                public void onResult(JSONObject result) {
                    mainHandler.post(() -> handleResult(result, callback));
                }

                private void handleResult(JSONObject result, ResultCallback<Integer> callback) {
                    if (result == null) {
                        if (callback != null) callback.onFailure();
                        return;
                    }
                    // Logged before the switch is read, so the group entry is recorded even when
                    // the switch is missing and onFailure follows.
                    trackExpGroup("login_page", "0", result);
                    if (result.has("androidSwitch")) {
                        try {
                            int value = result.getInt("androidSwitch");
                            if (callback != null) callback.onSuccess(value);
                        } catch (JSONException e) {
                            if (callback != null) callback.onFailure();
                        }
                    } else {
                        if (callback != null) callback.onFailure();
                    }
                }
            });
        } catch (Exception e) {
            if (callback != null) callback.onFailure();
        }
    }

    /**
     * Maps the gtmSwitch field of gtmParamForAndroid to the boolean under
     * ConfigKeys.abParamDraviNexKey, which isGtmEnabled reads. Init failure, an exception while
     * requesting, an empty result or an unparsable model all store false.
     */
    public void fetchGtmParam() {
        try {
            if (!initSensorsAbTest()) {
                LegacySpUtil.putBoolean(ConfigKeys.abParamDraviNexKey, false);
                return;
            }
            JSONObject defaultParams = new JSONObject();
            SensorsABTest.shareInstance().fastFetchABTest("gtmParamForAndroid", defaultParams, new OnABTestReceivedData<JSONObject>() {
                @Override
                public void onResult(JSONObject result) {
                    mainHandler.post(() -> handleResult(result));
                }

                private void handleResult(JSONObject result) {
                    String value = result.toString();
                    logMessage("gtmParamForAndroid " + value);
                    if (TextUtils.equals("{}", value)) {
                        LegacySpUtil.putBoolean(ConfigKeys.abParamDraviNexKey, false);
                        return;
                    }
                    AbTestDraviNexModel abTestDraviNexModel = JsonUtils2.fromJson3(AbTestDraviNexModel.class, value);
                    logMessage("abTestDraviNexModel " + abTestDraviNexModel);
                    if (abTestDraviNexModel == null) {
                        LegacySpUtil.putBoolean(ConfigKeys.abParamDraviNexKey, false);
                        return;
                    }
                    // Any non-zero switch enables, e.g. gtmSwitch 2 stores true and 0 stores
                    // false.
                    LegacySpUtil.putBoolean(ConfigKeys.abParamDraviNexKey, abTestDraviNexModel.gtmSwitch != 0);
                }
            });
        } catch (Exception e) {
            LegacySpUtil.putBoolean(ConfigKeys.abParamDraviNexKey, false);
        }
    }

    /**
     * Falls back to false when no fetch has stored a value or storage throws.
     */
    public boolean isGtmEnabled() {
        boolean enabled = false;
        try {
            enabled = LegacySpUtil.getBooleanOrDefault(ConfigKeys.abParamDraviNexKey, false);
        } catch (Exception e) {

        }
        return enabled;
    }

    /**
     * Requests guessLike with a 5000 timeout and stores guessLikeABTestType under
     * GUESS_LIKE_ABTEST. Failures store an empty string, which getGuessLikeType turns into
     * GUESS_LIKE_TYPE_3.
     */
    public void fetchGuessLike() {
        try {
            if (!initSensorsAbTest()) {
                LegacySpUtil.putString("GUESS_LIKE_ABTEST", "");
                return;
            }
            JSONObject defaultParams = new JSONObject();
            SensorsABTest.shareInstance().fastFetchABTest("guessLike", defaultParams, 5000, new OnABTestReceivedData<JSONObject>() {
                @Override
                public void onResult(JSONObject result) {
                    String value = result.toString();
                    logMessage("PreAd: getGuessLikeAbTest " + value);
                    if (!TextUtils.isEmpty(value) && !TextUtils.equals("{}", value)) {
                        // A non-empty result without guessLikeABTestType also stores an empty
                        // string, since optString returns "" for a missing key.
                        String type = result.optString("guessLikeABTestType");
                        LegacySpUtil.putString("GUESS_LIKE_ABTEST", type);
                    } else {
                        LegacySpUtil.putString("GUESS_LIKE_ABTEST", "");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LegacySpUtil.putString("GUESS_LIKE_ABTEST", "");
        }
    }

    /**
     * Same flow as fetchKingsoftPcdn for mddDlnaEnableAndroid, but posts no event. An exception
     * here is dropped and no fallback is stored.
     */
    public final void fetchDlnaEnable() {
        try {
            JSONObject defaultParams = new JSONObject();
            SensorsAbTestManager self = this;
            SensorsABTest.shareInstance().fastFetchABTest("mddDlnaEnableAndroid", defaultParams, result -> {
                self.applyDlnaConfig(defaultParams, result);
            });
        } catch (Exception e) {

        }
    }

    /**
     * Stores the integer under mddDlnaEnableAndroid, or -1 for a null result, a missing value key
     * or an unreadable value.
     */
    private void applyDlnaConfig(JSONObject defaultParams, JSONObject result) {
        int value = -1;
        if (result != null && result.has("value")) {
            try {
                value = result.getInt("value");
            } catch (JSONException e) {
                value = -1;
            }
        }
        LegacySpUtil.putInt("mddDlnaEnableAndroid", value);
    }


    /**
     * Stores the group string of networkModuleMetrics under NETWORK_MODULE_METRICS_ABTEST. Init
     * failure, an exception or an empty result store an empty string.
     */
    public void fetchNetworkModuleMetrics() {
        try {
            if (!initSensorsAbTest()) {
                LegacySpUtil.putString("NETWORK_MODULE_METRICS_ABTEST", "");
                return;
            }
            JSONObject defaultParams = new JSONObject();
            SensorsABTest.shareInstance().fastFetchABTest("networkModuleMetrics", defaultParams, 5000, new OnABTestReceivedData<JSONObject>() {
                @Override
                public void onResult(JSONObject result) {
                    String value = result.toString();
                    logMessage("networkModuleMetrics: " + value);
                    if (!TextUtils.isEmpty(value) && !TextUtils.equals("{}", value)) {
                        String group = result.optString("group");
                        LegacySpUtil.putString("NETWORK_MODULE_METRICS_ABTEST", group);
                    } else {
                        LegacySpUtil.putString("NETWORK_MODULE_METRICS_ABTEST", "");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LegacySpUtil.putString("NETWORK_MODULE_METRICS_ABTEST", "");
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    // 分组 1 映射为 0，分组 2 映射为 1，其余保持传入值
    public int adjustType(int type) {
        // Reads the type of the shared instance, not of this object. For example, shared type 2
        // turns adjustType(7) into 1, while shared type 0 returns 7 unchanged.
        if (SensorsAbTestManager.getInstance().getType() == 1) {
            type = 0;
        } else if (SensorsAbTestManager.getInstance().getType() == 2) {
            type = 1;
        }
        return type;
    }

    /**
     * Delivers the videoFrontAdStrategy value and its experiment IDs to callback on the main
     * thread. An empty result or an empty value string gives onFailure.
     */
    public void fetchVideoFrontAdStrategy(ResultCallback<AbTestRewardPreConfigModel> callback) {
        try {
            if (!initSensorsAbTest()) {
                if (callback != null) {
                    callback.onFailure();
                }
                return;
            }

            JSONObject defaultParams = new JSONObject();
            SensorsABTest.shareInstance().fastFetchABTest("videoFrontAdStrategy", defaultParams, new OnABTestReceivedData<JSONObject>() {
                @Override
                public void onResult(JSONObject result) {
                    mainHandler.post(() -> handleResult(result, callback));
                }

                private void handleResult(JSONObject result, ResultCallback<AbTestRewardPreConfigModel> callback) {
                    String data = result.toString();
                    logMessage("videoFrontAdStrategy: " + data);
                    if (TextUtils.equals("{}", data)) {
                        if (callback != null) callback.onFailure();
                        return;
                    }
                    String strategy = result.optString("value");
                    JSONObject abGroupData = result.optJSONObject("ab_group_data");

                    // optString returns an empty string for a missing value key, so that case
                    // fails here.
                    if (strategy == null || strategy.isEmpty()) {
                        if (callback != null) callback.onFailure();
                        return;
                    }
                    // Logged only once a usable strategy is found. Page drama_detail_page and
                    // event "1" distinguish this entry from the login one, which logs "0".
                    trackExpGroup("drama_detail_page", "1", result);
                    AbTestRewardPreConfigModel data2 = new AbTestRewardPreConfigModel();
                    data2.setValue(strategy);
                    SensorsData sensorsData = null;
                    // Without ab_group_data the model carries null SensorsData. Otherwise exp_id,
                    // exp_group_id and ab_group, each empty if missing, go into both the map and
                    // the setters.
                    if (abGroupData != null) {
                        Map<String, String> map = new HashMap<>();
                        String expId = abGroupData.optString("exp_id");
                        String expGroup = abGroupData.optString("exp_group_id");
                        String expGroup1 = abGroupData.optString("ab_group");
                        map.put("exp_id", expId);
                        map.put("exp_group_id", expGroup);
                        map.put("ab_group", expGroup1);
                        sensorsData = new SensorsData(expId, expGroup, map);
                        sensorsData.setExpId(expId);
                        sensorsData.setAbGroup(expGroup1);
                        sensorsData.setExpGroupId(expGroup);
                    }
                    data2.setSensorsData(sensorsData);
                    logMessage("abTestRewardPreConfigModel " + data2);
                    if (callback != null) {
                        callback.onSuccess(data2);
                    }
                }
            });
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure();
            }
        }
    }

    /**
     * Stores the raw gesturesStrategy_android JSON under MDD_SPLASH_AD_GESTURES only when it
     * parses into AbTestSplashGesturesModel. Init failure, a request exception, an empty result or
     * a null model store an empty string, so getSplashAdGestures falls back to strategy 1.
     */
    public void fetchSplashGestures() {
        try {
            if (!initSensorsAbTest()) {
                LegacySpUtil.putString("MDD_SPLASH_AD_GESTURES", "");
                return;
            }
            JSONObject defaultParams = new JSONObject();
            SensorsABTest.shareInstance().fastFetchABTest("gesturesStrategy_android", defaultParams, new OnABTestReceivedData<JSONObject>() {
                @Override
                public void onResult(JSONObject result) {
                    mainHandler.post(() -> handleResult(result));
                }

                private void handleResult(JSONObject result) {
                    String value = result.toString();
                    logMessage("SplashGestures: getSensorSplashGestures " + value);
                    if (TextUtils.equals("{}", value)) {
                        LegacySpUtil.putString("MDD_SPLASH_AD_GESTURES", "");
                        return;
                    }
                    AbTestSplashGesturesModel abTestSplashGesturesModel = JsonUtils2.fromJson3(AbTestSplashGesturesModel.class, value);
                    logMessage("SplashGestures: abTestSplashGesturesModel " + abTestSplashGesturesModel);
                    if (abTestSplashGesturesModel == null) {
                        LegacySpUtil.putString("MDD_SPLASH_AD_GESTURES", "");
                        return;
                    }
                    // The string is stored as received, not rebuilt from the model, so
                    // getSplashAdGestures parses it again on each call.
                    LegacySpUtil.putString("MDD_SPLASH_AD_GESTURES", value);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LegacySpUtil.putString("MDD_SPLASH_AD_GESTURES", "");
        }
    }


    /**
     * onFailure carries no reason, so a caller cannot tell an init failure, a missing key or an
     * unreadable value apart.
     */
    public interface ResultCallback<T> {
        void onSuccess(@NonNull T data);

        void onFailure();
    }


    /**
     * Same flow as fetchFullScreenLoginSwitch for sensorsHttpsTest, reading the key value and
     * logging no experiment group. The default object lacks value and so ends in onFailure.
     */
    public void fetchHttpsTest(ResultCallback<Integer> callback) {
        try {
            if (!initSensorsAbTest()) {
                if (callback != null) callback.onFailure();
                return;
            }

            JSONObject defaultParams = buildDefaultParams();
            SensorsABTest.shareInstance().fastFetchABTest("sensorsHttpsTest", defaultParams, 5000, new OnABTestReceivedData<JSONObject>() {

                @Override
                public void onResult(JSONObject result) {
                    mainHandler.post(() ->
                            handleResult(result, callback));
                }

                // Works only from its parameters, so it needs no access to the manager or the
                // enclosing callback.
                public static void handleResult(JSONObject result, ResultCallback<Integer> callback) {
                    if (result == null) {
                        if (callback != null) callback.onFailure();
                        return;
                    }
                    if (result.has("value")) {
                        try {
                            int value = result.getInt("value");
                            if (callback != null) callback.onSuccess(value);
                        } catch (JSONException e) {
                            if (callback != null) callback.onFailure();
                        }
                    } else {
                        if (callback != null) callback.onFailure();
                    }
                }
            });
        } catch (Exception e) {
            if (callback != null) callback.onFailure();
        }
    }

    /**
     * Reads the flag written by fetchSentryEnable; gives false when nothing is stored or storage
     * throws.
     */
    public boolean isSentryEnabled() {
        boolean enabled = false;
        try {
            enabled = LegacySpUtil.getBooleanOrDefault("AB_SENTRY_ENABLE", false);
        } catch (Exception e) {

        }
        return enabled;
    }

    /**
     * Stores true under AB_SENTRY_ENABLE only when sentryEnableAndroid parses into a model whose
     * value is exactly 1. Init failure, a request exception, an empty result or a null model store
     * false.
     */
    public final void fetchSentryEnable() {

        try {
            if (!initSensorsAbTest()) {
                LegacySpUtil.putBoolean("AB_SENTRY_ENABLE", false);
                return;
            }
            JSONObject defaultParams = new JSONObject();
            SensorsABTest.shareInstance().fastFetchABTest("sentryEnableAndroid", defaultParams, new OnABTestReceivedData<JSONObject>() {
                @Override
                public void onResult(JSONObject result) {
                    mainHandler.post(() -> handleResult(result));
                }

                private void handleResult(JSONObject result) {
                    String value = result.toString();
                    logMessage("sentryEnableAndroid " + value);
                    if (TextUtils.equals("{}", value)) {
                        LegacySpUtil.putBoolean("AB_SENTRY_ENABLE", false);
                        return;
                    }
                    AbTestSentryConfigModel abTestSentryConfigModel = JsonUtils2.fromJson3(AbTestSentryConfigModel.class, value);
                    logMessage("abTestSentryConfigModel " + abTestSentryConfigModel);
                    if (abTestSentryConfigModel == null) {
                        LegacySpUtil.putBoolean("AB_SENTRY_ENABLE", false);
                        return;
                    }
                    // Value 2 stores false here, unlike gtmSwitch, where any non-zero value
                    // enables.
                    LegacySpUtil.putBoolean("AB_SENTRY_ENABLE", abTestSentryConfigModel.getValue() == 1);
                }
            });
        } catch (Exception e) {
            LegacySpUtil.putBoolean("AB_SENTRY_ENABLE", false);
        }
    }

    /**
     * With the isDefaultValue marker it logs exp_group_enter with event value "0" and ignores
     * eventName. Otherwise it logs the experiment IDs from ab_group_data, each empty when absent.
     * data must be non-null in that branch, since hasDefaultFlag returns false for null and
     * optJSONObject is then called on it.
     */
    public final void trackExpGroup(String pageType, String eventName, JSONObject data) {
        if (hasDefaultFlag(data)) {
            LogManager.logEvent(MddApplication.getApp(), pageType, "exp_group_enter", "0", LogFormatter.emptyLogRecord());
        } else {
            JSONObject abGroupData = data.optJSONObject("ab_group_data");
            String expId = "";
            String expGroup = "";
            String expGroup1 = "";
            String abGroupData2 = "";
            if (abGroupData != null) {
                expId = abGroupData.optString("exp_id");
                expGroup = abGroupData.optString("exp_group_id");
                expGroup1 = abGroupData.optString("ab_group");
                abGroupData2 = abGroupData.toString();
            }

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("exp_id", expId);
                jsonObject.put("exp_group_id", expGroup);
                jsonObject.put("ab_group", expGroup1);
                // The nested group data goes in as its string form, so the payload holds escaped
                // JSON, e.g. "ab_group_data":"{\"exp_id\":\"7\"}".
                jsonObject.put("ab_group_data", abGroupData2);
            } catch (JSONException ignored) {
            }
            LogManager.logEventWithData(MddApplication.getApp(), pageType, "exp_group_enter", eventName, LogFormatter.emptyLogRecord(), jsonObject.toString());
        }
    }


}
