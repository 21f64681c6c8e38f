/*
 * Fetches remote A/B experiment results through the Sensors A/B test SDK and turns each one into
 * either a stored preference or a callback. Each fetch normally calls initSensorsAbTest first,
 * which starts the SDK once and aligns the device ids; the PCDN and smart bitrate fetches skip
 * this and call the SDK directly. Results arrive asynchronously. Several handlers switch to the
 * main thread through mainHandler, then store a value with PreferenceUtils, and matching getters
 * read it later with a fallback default. The shared instance holds the init flag and a playback
 * type that callers set.
 */
package app.common;

import com.veldato.maiduidui.log.LogManager;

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

import java.util.HashMap;
import java.util.Map;

import app.common2.DeviceInfo;
import app.common2.JsonUtil;
import app.common2.PreferenceUtils;
import app.ids.SettingKeys;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策分流的管理工具
 */
public class AbTestManager {

    /**
     * Created lazily by getInstance. fetchLongTermStay reads the type through this shared instance
     * rather than through the receiver.
     */
    public static AbTestManager instance;
    
    //测试类型
    public static final int TYPE_NONE = 0;
    /**
     * These are playback types held in type. fetchLongTermStay maps TYPE_ONE to position 0 and
     * TYPE_TWO to position 1, and leaves TYPE_NONE unchanged.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    public static final String VALUE_ON = "1";
    public static final String VALUE_OFF = "0";
    
    // 分组标识
    public static final String GROUP_ZERO = "0";
    /**
     * fetchRankingList stores GROUP_ONE when its result is empty, and getGuessLikeType returns
     * GROUP_THREE when nothing is stored.
     */
    public static final String GROUP_ONE = "1";
    public static final String GROUP_TWO = "2";
    public static final String GROUP_THREE = "3";
    
    // 状态标识
    public static final String STATE_ONE = "1";
    public static final String STATE_TWO = "2";
    public static final String STATE_THREE = "3";

    // 默认值标识
    public final String defaultValueKey = "isDefaultValue";

    // 用于切换到主线程的Handler
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Written only by setType within this class, and read by fetchLongTermStay to remap a
     * position.
     */
    public int type = TYPE_NONE;
    /**
     * Becomes true only after the SDK has started and both id registrations have succeeded. While
     * it is false, every call to initSensorsAbTest repeats the whole setup.
     */
    public boolean sensorsInitialized = false;
    
    // 回调接口定义
    public interface ResultCallback<T> {
        /**
         * Every fetch that takes a callback posts the result through mainHandler first, so this
         * runs on the main thread.
         */
        void onSuccess(@NonNull T result);
        /**
         * Called on init failure, on exceptions, on a null or empty result and when the field is
         * missing or not an integer. The early failure paths, taken before the SDK call, run on
         * the caller's thread instead of the main thread.
         */
        void onFail();
    }
    
    public AbTestManager() {
    }
    
    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static AbTestManager getInstance() {
        if (instance == null) {
            instance = new AbTestManager();
        }
        
        return instance;
    }
    
    /**
     * Returns true at once after a full earlier success. Otherwise it makes sure the analytics SDK
     * is initialised, starts the A/B SDK against the results endpoint, and registers the anonymous
     * id and device id both as super properties and as custom ids. An exception while starting the
     * SDK returns false, which makes each fetch store its fallback value or fail its callback. A
     * JSONException while building the id properties is swallowed: the method still returns true
     * but leaves sensorsInitialized false, so the next call runs the setup again.
     */
    public boolean initSensorsAbTest() {
        if (sensorsInitialized) {
            return true;
        }
        try {
            // 确保Sensors SDK已经初始化
            MddApplication.getApp().initSensors();

            // 创建AB测试配置对象
            String url = "https://abtest-tx-beijing-01.saas.sensorsdata.cn/api/v2/abtest/online/results?project-key=YOUR_PROJECT_KEY";
            SensorsABTestConfigOptions options = new SensorsABTestConfigOptions(url);
            // 开始AB测试
            SensorsABTest.startWithConfigOptions(MddApplication.getApp(), options);

            // 对齐sensors端的anonymous_id和custom_id
            try {
                // The Android id serves as the custom device id in both the analytics super
                // properties and the A/B custom ids, so experiment assignment and event reporting
                // share one device key.
                String androidId = DeviceInfo.getAndroidId();
                JSONObject props = new JSONObject();
                props.put("anonymous_id", AppInfoModel.SENSORS_ANONYMOUS_ID);
                props.put("mdd_custom_deviceid", androidId);
                SensorsDataAPI.sharedInstance().registerSuperProperties(props);
                Map<String, String> customIDs = new HashMap<>();
                customIDs.put("mdd_custom_deviceid", androidId);
               SensorsABTest.shareInstance().setCustomIDs(customIDs);

                // Set last, so the flag is true only when both id registrations completed.
                sensorsInitialized = true;
            } catch (JSONException e) {
            }
            return true;
        } catch (Exception e) {
            return false;
        }

    }
    
    //region 开屏广告手势引导分流
    public void fetchSplashGestures() {
        // Every failure path writes an empty string to MDD_SPLASH_AD_GESTURES, so
        // getSplashGesturesConfig falls back to strategy 1. The raw JSON is stored only when it
        // parses into the gestures model.
        try {
            if (!initSensorsAbTest()) {
                PreferenceUtils.putString("MDD_SPLASH_AD_GESTURES", "");
                return;
            }
            final JSONObject defaultParams = new JSONObject();
            SensorsABTest.shareInstance().fastFetchABTest("gesturesStrategy_android", defaultParams,
                    new OnABTestReceivedData<>() {
                        @Override
                        public void onResult(JSONObject jsonObject) {
                            // Parsing and the preference write happen on the main thread, not on
                            // the SDK callback thread.
                            mainHandler.post(() -> {
                                String json = jsonObject.toString();
                                logMessage("SplashGestures: getSensorSplashGestures " + json);
                                // An empty object carries no experiment data and is stored as an
                                // empty string, the same as a failure.
                                if (TextUtils.equals("{}", json)) {
                                    PreferenceUtils.putString("MDD_SPLASH_AD_GESTURES", "");
                                    return;
                                }
                                AbTestSplashGesturesModel abTestSplashGesturesModel = JsonUtil.fromJson2(AbTestSplashGesturesModel.class, json);
                                logMessage("SplashGestures: abTestSplashGesturesModel " + abTestSplashGesturesModel);
                                if (abTestSplashGesturesModel == null) {
                                    PreferenceUtils.putString("MDD_SPLASH_AD_GESTURES", "");
                                } else {
                                    // Stores the raw JSON rather than the model, so
                                    // getSplashGesturesConfig parses it again on every read.
                                    PreferenceUtils.putString("MDD_SPLASH_AD_GESTURES", json);
                                }
                            });
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
            PreferenceUtils.putString("MDD_SPLASH_AD_GESTURES", "");
        }
    }

    /**
     * With nothing stored, or when parsing throws, returns a new model with strategy 1. Otherwise
     * returns whatever fromJson2 makes of the stored text, which may be null.
     */
    public AbTestSplashGesturesModel getSplashGesturesConfig() {
        try {
            String json = PreferenceUtils.getString("MDD_SPLASH_AD_GESTURES");
            if (TextUtils.isEmpty(json)) {
                AbTestSplashGesturesModel model = new AbTestSplashGesturesModel();
                model.setStrategy(1);
                return model;
            }

            return JsonUtil.fromJson2(AbTestSplashGesturesModel.class, json);
        } catch (Exception e) {
            e.printStackTrace();
            AbTestSplashGesturesModel model = new AbTestSplashGesturesModel();
            model.setStrategy(1);
            return model;
        }
    }
    //endregion

    //region 排行榜样式
    public void fetchRankingList() {
        // Unlike most fetches, an init failure leaves TOP_VOD_ABTEST as it was. The result is
        // written straight from the SDK callback thread, without mainHandler.
        try {
            if (!initSensorsAbTest()) {
                return;
            }
            final JSONObject defaultParams = new JSONObject();
            SensorsABTest.shareInstance().fastFetchABTest("rankingList", defaultParams,
                    new OnABTestReceivedData<JSONObject>() {
                        @Override
                        public void onResult(JSONObject ab_param) {
                            String json = ab_param.toString();
                            if (!TextUtils.isEmpty(json) && !"{}".equals(json)) {
                                // optString returns an empty string when abRankingType is absent.
                                // A non-empty result that lacks this key therefore stores an empty
                                // group, not GROUP_ONE.
                                String abTestType = ab_param.optString("abRankingType");
                                PreferenceUtils.putString("TOP_VOD_ABTEST", abTestType);
                            } else {
                                PreferenceUtils.putString("TOP_VOD_ABTEST", GROUP_ONE);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion
    
    //region 全屏登录分流
    public void fetchFullScreenLogin(ResultCallback<Integer> callback) {
        // Passes a 5000 ms timeout and reports the androidSwitch integer through the callback. The
        // default params carry the isDefaultValue marker so that trackAbGroup can tell a fallback
        // result from a real group assignment.
        try {
            if (!initSensorsAbTest()) {
                if (callback != null) {
                    callback.onFail();
                }
                return;
            }
            // This marker object is the SDK's fallback value. A result that still holds
            // isDefaultValue is logged by trackAbGroup as a default entry.
            final JSONObject defaultParams = createDefaultParams();
            SensorsABTest.shareInstance().fastFetchABTest("FullScreenLoginForInstall", defaultParams, 5000,
                    new OnABTestReceivedData<>() {
                        @Override
                        public void onResult(JSONObject jsonObject) {
                            mainHandler.post(() -> handleResult(jsonObject, callback));
                        }

                        private void handleResult(JSONObject jsonObject, ResultCallback<Integer> callback) {
                            // Every non-null result goes through trackAbGroup before the switch is
                            // checked. A fallback result is therefore logged and then fails,
                            // because it has no androidSwitch.
                            if (jsonObject == null) {
                                if (callback != null) {
                                    callback.onFail();
                                }
                                return;
                            }
                            // 数据上报
                            trackAbGroup("login_page", "0", jsonObject);

                            // 直接访问androidSwitch属性
                            if (jsonObject.has("androidSwitch")) {
                                try {
                                    // getInt also accepts a numeric string such as "1". Any other
                                    // value throws, and the catch turns that into onFail.
                                    int androidSwitch = jsonObject.getInt("androidSwitch");
                                    // 成功获取androidSwitch属性
                                    if (callback != null) {
                                        callback.onSuccess(androidSwitch);
                                    }
                                } catch (JSONException e) {
                                    if (callback != null) {
                                        callback.onFail();
                                    }
                                }
                            } else {
                                // AB测试异常
                                if (callback != null) {
                                    callback.onFail();
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            if (callback != null) {
                callback.onFail();
            }
        }
    }
    //endregion
    
    //region gtm开关
    public void fetchGtmParam() {
        // Stores the switch under AB_PARAM_GTM_CONFIG. False is written on init failure, on an
        // exception, for an empty result and for JSON that does not parse. True is stored only for
        // a parsed model whose gtmSwitch is not 0.
        try {
            if (!initSensorsAbTest()) {
                PreferenceUtils.putBoolean(SettingKeys.AB_PARAM_GTM_CONFIG, false);
                return;
            }
            final JSONObject defaultParams = new JSONObject();
            SensorsABTest.shareInstance().fastFetchABTest("gtmParamForAndroid", defaultParams,
                    new OnABTestReceivedData<>() {
                        @Override
                        public void onResult(JSONObject jsonObject) {
                            mainHandler.post(() -> handleResult(jsonObject));
                        }

                        private void handleResult(JSONObject jsonObject) {
                            String json = jsonObject.toString();
                            logMessage("gtmParamForAndroid " + json);
                            if (TextUtils.equals("{}", json)) {
                                PreferenceUtils.putBoolean(SettingKeys.AB_PARAM_GTM_CONFIG, false);
                                return;
                            }
                            AbTestDraviNexModel abTestDraviNexModel = JsonUtil
                                    .fromJson2(AbTestDraviNexModel.class, json);
                            logMessage("abTestDraviNexModel " + abTestDraviNexModel);
                            if (abTestDraviNexModel == null) {
                                PreferenceUtils.putBoolean(SettingKeys.AB_PARAM_GTM_CONFIG, false);
                                return;
                            }
                            // Example: gtmSwitch 2 stores true and gtmSwitch 0 stores false.
                            PreferenceUtils.putBoolean(SettingKeys.AB_PARAM_GTM_CONFIG, abTestDraviNexModel.gtmSwitch != 0);
                        }
                    });
        } catch (Exception e) {
            // 出错时写入默认值（false）
            PreferenceUtils.putBoolean(SettingKeys.AB_PARAM_GTM_CONFIG, false);
        }
    }

    /**
     * Reads the value stored by fetchGtmParam. Returns false when nothing was ever fetched or when
     * the read throws.
     */
    public boolean isGtmSwitchOn() {
        boolean isOn = false;
        try {
            isOn = PreferenceUtils.getBoolean(SettingKeys.AB_PARAM_GTM_CONFIG, false);
        } catch (Exception e) {
            // 出错时返回默认值（false）
        }

        return isOn;
    }

    //endregion

    //region 猜你喜欢分流
    /**
     * 获取猜你喜欢的类型
     * 
     * @return 猜你喜欢类型，默认为"3"
     */
    public String getGuessLikeType() {
        // An empty string covers two cases: nothing was fetched yet, or fetchGuessLike failed and
        // stored an empty value.
        String type = PreferenceUtils.getString("GUESS_LIKE_ABTEST");
        if (!TextUtils.isEmpty(type)) {
            return type;
        }
        // 默认返回类型3
        return GROUP_THREE;
    }

    /**
     * 拉取猜你喜欢的类型
     */
    public void fetchGuessLike() {
        // Waits at most 5000 ms and stores guessLikeABTestType straight from the SDK callback
        // thread. A failure or an empty result stores an empty string, and so does a result that
        // lacks the key, because optString returns an empty string for it.
        try {
            if (!initSensorsAbTest()) {
                PreferenceUtils.putString("GUESS_LIKE_ABTEST", "");
                return;
            }
            final JSONObject defaultParams = new JSONObject();
            SensorsABTest.shareInstance().fastFetchABTest("guessLike", defaultParams, 5000,
                    new OnABTestReceivedData<>() {
                        @Override
                        public void onResult(JSONObject jsonObject) {
                            String json = jsonObject.toString();
                            logMessage("PreAd: getGuessLikeAbTest " + json);
                            if (TextUtils.isEmpty(json) || TextUtils.equals("{}", json)) {
                                PreferenceUtils.putString("GUESS_LIKE_ABTEST", "");
                                return;
                            }
                            String type = jsonObject.optString("guessLikeABTestType");
                            PreferenceUtils.putString("GUESS_LIKE_ABTEST", type);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            PreferenceUtils.putString("GUESS_LIKE_ABTEST", "");
        }
    }
    //endregion

    //region 网络模块监控分流
    /**
     * 拉取网络模块监控分流
     */
    public void fetchNetworkModuleMetrics() {
        // Follows the same flow as fetchGuessLike, but stores the group field under
        // NETWORK_MODULE_METRICS_ABTEST. Failures and empty results store an empty string.
        try {
            if (!initSensorsAbTest()) {
                PreferenceUtils.putString("NETWORK_MODULE_METRICS_ABTEST", "");
                return;
            }
            final JSONObject defaultParams = new JSONObject();
            SensorsABTest.shareInstance().fastFetchABTest("networkModuleMetrics", defaultParams, 5000,
                    new OnABTestReceivedData<>() {
                        @Override
                        public void onResult(JSONObject jsonObject) {
                            String json = jsonObject.toString();
                            logMessage("networkModuleMetrics: " + json);
                            if (TextUtils.isEmpty(json) || TextUtils.equals("{}", json)) {
                                PreferenceUtils.putString("NETWORK_MODULE_METRICS_ABTEST", "");
                                return;
                            }
                            String group = jsonObject.optString("group");
                            PreferenceUtils.putString("NETWORK_MODULE_METRICS_ABTEST", group);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            PreferenceUtils.putString("NETWORK_MODULE_METRICS_ABTEST", "");
        }
    }
    //endregion
    
    //region sentry开关
    /**
     * 拉取sentry开关
     */
    public final void fetchSentryEnable() {
        // AB_SENTRY_ENABLE becomes true only when the parsed model's value is exactly 1. Every
        // other outcome stores false, including a value of 2, an init failure, an empty result and
        // an exception.
        try {
            if (!initSensorsAbTest()) {
                PreferenceUtils.putBoolean("AB_SENTRY_ENABLE", false);
                return;
            }
            final JSONObject defaultParams = new JSONObject();
            SensorsABTest.shareInstance().fastFetchABTest("sentryEnableAndroid", defaultParams,
                    new OnABTestReceivedData<>() {
                        @Override
                        public void onResult(JSONObject jsonObject) {
                            mainHandler.post(() -> handleResult(jsonObject));
                        }
        
                        private void handleResult(JSONObject jsonObject) {
                            String json = jsonObject.toString();
                            logMessage("sentryEnableAndroid " + json);
                            if (TextUtils.equals("{}", json)) {
                                PreferenceUtils.putBoolean("AB_SENTRY_ENABLE", false);
                                return;
                            }
                            AbTestSentryConfigModel abTestSentryConfigModel = JsonUtil
                                    .fromJson2(AbTestSentryConfigModel.class, json);
                            logMessage("abTestSentryConfigModel " + abTestSentryConfigModel);
                            if (abTestSentryConfigModel == null) {
                                PreferenceUtils.putBoolean("AB_SENTRY_ENABLE", false);
                                return;
                            }
                            PreferenceUtils.putBoolean("AB_SENTRY_ENABLE", abTestSentryConfigModel.getValue() == 1);
                        }
                    });
        } catch (Exception e) {
            // 出错时写入默认值（false）
            PreferenceUtils.putBoolean("AB_SENTRY_ENABLE", false);
        }
    }
    
    /**
     * 获取SentryEnable开关状态
     * 
     * @return 是否开启SentryEnable功能，默认为false
     */
    public boolean isSentryEnabled() {
        // Reads what fetchSentryEnable stored. Returns false when nothing was fetched or when the
        // read throws.
        boolean isEnabled = false;
        try {
            isEnabled = PreferenceUtils.getBoolean("AB_SENTRY_ENABLE", false);
        } catch (Exception e) {
            // 出错时返回默认值（false）
        }
        return isEnabled;
    }
    //endregion
    
    //region 播放类型分流
    public void setType(int type) {
        // Accepts any int without a check. fetchLongTermStay reacts only to TYPE_ONE and TYPE_TWO.
        this.type = type;
    }
    
    public int getType() {
        return type;
    }
    //endregion
    
    //region 前贴广告分流
    public void fetchVideoFrontAdStrategy(ResultCallback<AbTestRewardPreConfigModel> callback) {
        // Builds an AbTestRewardPreConfigModel from the value string and the experiment ids in
        // ab_group_data, and passes it to the callback on the main thread. The default params here
        // are a plain empty object, so trackAbGroup never sees the default marker for this
        // experiment.
        try {
            if (!initSensorsAbTest()) {
                if (callback != null) {
                    callback.onFail();
                }
                return;
            }
            final JSONObject defaultParams = new JSONObject();
            SensorsABTest.shareInstance().fastFetchABTest("videoFrontAdStrategy", defaultParams,
                    new OnABTestReceivedData<JSONObject>() {
                        @Override
                        public void onResult(JSONObject jsonObject) {
                            mainHandler.post(() -> handleResult(jsonObject, callback));
                        }
                        
                        private void handleResult(JSONObject jsonObject, ResultCallback<AbTestRewardPreConfigModel> callback) {
                            // 空结果视为失败
                            String json = jsonObject.toString();
                            logMessage("videoFrontAdStrategy: " + json);
                            if (TextUtils.equals("{}", json)) {
                                if (callback != null) {
                                    callback.onFail();
                                }
                                return;
                            }

                            // optString returns an empty string when value is missing, so a
                            // missing value takes the onFail branch.
                            String value = jsonObject.optString("value");
                            JSONObject obj = jsonObject.optJSONObject("ab_group_data");
                            if (value != null && !value.isEmpty()) {
                                // 打点
                                trackAbGroup("drama_detail_page", "1", jsonObject);
                                // 补充sensors
                                AbTestRewardPreConfigModel abTestRewardPreConfigModel = new AbTestRewardPreConfigModel();
                                abTestRewardPreConfigModel.setValue(value);
                                SensorsData sensorsData = null;
                                // When ab_group_data is absent, the model is still delivered, with
                                // null sensors data.
                                if (obj != null) {
                                    Map<String, String> data = new HashMap<>();
                                    String expId = obj.optString("exp_id");
                                    String expGroupId = obj.optString("exp_group_id");
                                    String abGroup = obj.optString("ab_group");
                                    data.put("exp_id", expId);
                                    data.put("exp_group_id", expGroupId);
                                    data.put("ab_group", abGroup);
                                    // The same three ids go into both the constructor's map and
                                    // the setters.
                                    sensorsData = new SensorsData(expId, expGroupId, data);
                                    sensorsData.setExpId(expId);
                                    sensorsData.setAbGroup(abGroup);
                                    sensorsData.setExpGroupId(expGroupId);
                                }
                                abTestRewardPreConfigModel.setSensorsData(sensorsData);
                                logMessage("abTestRewardPreConfigModel " + abTestRewardPreConfigModel);
                                if (callback != null) {
                                    callback.onSuccess(abTestRewardPreConfigModel);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onFail();
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            if (callback != null) {
                callback.onFail();
            }
        }
    }
    //endregion

    //region 金山PCDN分流
    private void applyPcdnConfig(JSONObject abParam, JSONObject params) {
        // Example: a result of {"value":1} stores 1, which the enabled check below reads as on. A
        // missing or non-integer value stores -1, which reads as off. The abParam argument is
        // never read.
        int state = -1;
        if (params != null && params.has("value")) {
            try {
                state = params.getInt("value");
            } catch (JSONException ignored) {
            }
        }
        PreferenceUtils.putInt("kingsoftPcdnEnableANDROID", state);
    }

    /**
     * Only a stored 1 counts as enabled. A stored 0, a -1 (never fetched or not parseable) and any
     * other number all read as off.
     */
    public boolean isKingsoftPcdnEnabled() {
        try {
            // 从SharedPreferences中获取保存的值，如果没有则默认为-1
            return PreferenceUtils.getInt("kingsoftPcdnEnableANDROID", -1) == 1;
        } catch (Exception e) {
            // 出错时返回默认值（关闭状态）
            return false;
        }
    }

    /**
     * Unlike most fetches, this skips initSensorsAbTest and mainHandler. The result is stored
     * straight from the SDK callback thread.
     */
    public void fetchPcdnSwitch() {
        try {
            final JSONObject defaultParams = new JSONObject();
            SensorsABTest.shareInstance().fastFetchABTest("kingsoftPcdnEnableANDROID", defaultParams,
                    new OnABTestReceivedData<JSONObject>() {
                        @Override
                        public void onResult(JSONObject params) {
                            applyPcdnConfig(defaultParams, params);
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //endregion

    //region 智能码率分流
    private void applySmartBitrateConfig(JSONObject abParam, JSONObject params) {
        // Stores smartBitrateSwitch as it arrives, or -1 when it is absent or not an integer.
        // abParam is not read.
        int state = -1;
        if (params != null && params.has("smartBitrateSwitch")) {
            try {
                state = params.getInt("smartBitrateSwitch");
            } catch (JSONException ignored) {
            }
        }
        PreferenceUtils.putInt("AB_PARAM_SMART_BITRATE_CONFIG", state);
    }
    public void fetchSmartBitrate() {
        try {
            final JSONObject defaultParams = new JSONObject();
            // Reads the static experiment name at the moment of the call. Assigning
            // smartBitrateExperimentName beforehand changes which experiment is fetched.
            SensorsABTest.shareInstance().fastFetchABTest(smartBitrateExperimentName, defaultParams,
                    new OnABTestReceivedData<JSONObject>() {
                        @Override
                        public void onResult(JSONObject params) {
                            applySmartBitrateConfig(defaultParams, params);
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    // 默认实验名称
    public static String smartBitrateExperimentName = "smallScreenSmartBitrateForAndroid";
    //endregion

    //region 神策HTTPS上报测试
    public void fetchSensorsHttpsTest(ResultCallback<Integer> callback) {
        // Has the same shape as fetchFullScreenLogin, but reads the value field and does not call
        // trackAbGroup. A fallback result holds only the marker, has no value, and fails.
        try {
            if (!initSensorsAbTest()) {
                if (callback != null) {
                    callback.onFail();
                }
                return;
            }
            final JSONObject defaultParams = createDefaultParams();
            SensorsABTest.shareInstance().fastFetchABTest("sensorsHttpsTest", defaultParams, 5000,
                    new OnABTestReceivedData<>() {
                        @Override
                        public void onResult(JSONObject jsonObject) {
                            mainHandler.post(() -> handleResult(jsonObject, callback));
                        }

                        private void handleResult(JSONObject jsonObject, ResultCallback<Integer> callback) {
                            if (jsonObject == null) {
                                if (callback != null) {
                                    callback.onFail();
                                }
                                return;
                            }
                            if (jsonObject.has("value")) {
                                try {
                                    // Example: {"value":1} gives onSuccess(1), while {"value":"x"}
                                    // throws and gives onFail.
                                    int testSwitch = jsonObject.getInt("value");
                                    // 成功获取value属性
                                    if (callback != null) {
                                        callback.onSuccess(testSwitch);
                                    }
                                } catch (JSONException e) {
                                    if (callback != null) {
                                        callback.onFail();
                                    }
                                }
                            } else {
                                // AB测试异常
                                if (callback != null) {
                                    callback.onFail();
                                }

                            }
                        }
                    });
        } catch (Exception e) {
            if (callback != null) {
                callback.onFail();
            }
        }
    }
    //endregion

    /**
     * 调整ABTest类型
     */
    public int fetchLongTermStay(int positionType) {
        // Remaps the position according to the shared instance's type. TYPE_ONE gives 0 and
        // TYPE_TWO gives 1; any other type returns the input unchanged, so type 0 with input 5
        // returns 5.
        if (getInstance().getType() == TYPE_ONE) {
            // 如果是类型1，映射到0
            positionType = 0;
        } else if (getInstance().getType() == TYPE_TWO) {
            // 如果是类型2，映射到1
            positionType = 1;
        }
        return positionType;
    }

    //region 通用方法
    // 使用这种方式创建一个默认值标识，在onResult回调中设置
    public final JSONObject createDefaultParams() {
        // Creates a new object on each call, so callers never share a marker. put throws only for
        // a null key, and defaultValueKey is a non-null final field.
        JSONObject defaultObj = new JSONObject();
        try {
            defaultObj.put(defaultValueKey, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return defaultObj;
    }

    // 检查回调数据是否为默认值
    public final boolean isDefaultValue(JSONObject responseData) {
        // A null result counts as real, not as a default. Any object that contains the
        // isDefaultValue key counts as default, whatever value the key holds.
        if (responseData == null) {
            return false;
        }
        return responseData.has(defaultValueKey);
    }

    /**
     * 统计实验组进入
     * @param jsonObject
     */
    public final void trackAbGroup(String pageType, String action, JSONObject jsonObject) {
        // jsonObject must not be null, because a null passes this check as false and is then
        // dereferenced. A fallback result is logged as a default action with action "0", whatever
        // action was passed in. Otherwise the ids come from ab_group_data, and each one is empty
        // when that object or field is missing.
        if(isDefaultValue(jsonObject)) {
            LogManager.addDefaultActionLog(MddApplication.getApp(), pageType, "exp_group_enter", "0", LogFormatter.emptyLogRecord());
        } else {
            JSONObject obj = jsonObject.optJSONObject("ab_group_data");
            String expId = "";
            String expGroupId = "";
            String abGroup = "";
            String ab_group_data = "";
            if(obj != null) {
                expId = obj.optString("exp_id");
                expGroupId = obj.optString("exp_group_id");
                abGroup = obj.optString("ab_group");
                ab_group_data = obj.toString();
            }
            // The log payload is a JSON string with the three ids plus the full ab_group_data
            // text.
            JSONObject logInfo = new JSONObject();
            try {
                logInfo.put("exp_id", expId);
                logInfo.put("exp_group_id", expGroupId);
                logInfo.put("ab_group", abGroup);
                logInfo.put("ab_group_data", ab_group_data);
            } catch (JSONException e) {
            }
            LogManager.addLiveAction(MddApplication.getApp(), pageType, "exp_group_enter", action,
                    LogFormatter.emptyLogRecord(), logInfo.toString());
        }
    }

    /**
     * 拉取所有 AB 测试
     */
    public void fetchAllAbTests() {
        // Starts each fetch without waiting, and the results reach preferences asynchronously.
        // fetchSplashGestures comes first and runs the SDK setup, so the bitrate and PCDN fetches,
        // which skip that setup, run after it. The callback-based, guess-like and network metrics
        // fetches are not part of this batch.
        fetchSplashGestures();
        fetchRankingList();
        fetchGtmParam();
        fetchSmartBitrate();
        fetchPcdnSwitch();
        fetchSentryEnable();
    }

    /**
     * The body is empty, so every logMessage call in this class produces no output.
     */
    public final void logMessage(String message) {
        // 日志输出已关闭
    }
    //endregion
}
