/*
 * Keeps third-party ad options parsed from JSON stored in SpHelper under the key
 * "THIRD_AD_OPTION_CONFIG". A single instance is created on the first getInstance call and reads
 * that JSON in its constructor. AppConfigServiceImpl saves new JSON under the same key and calls
 * refreshBean, so the instance reloads. The getters replace null lists with empty lists and turn
 * the integer flag into a boolean.
 */
package com.veldato.maiduidui.model;

import app.util2.JsonUtils2;
import app.util2.SpHelper;

import java.util.List;

import app.config.handler.ConfigHandler;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

/**
 * 第三方广告相关的可配置项管理类
 */
public final class ThirdAdOptionConfig {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    @Nullable
    private static ThirdAdOptionConfig _instance = null;

    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Field initializers run before the constructor body, so configBean already exists when
     * initBean fills it.
     */
    private ThirdAdOptionConfig() {
        initBean();
    }

    /**
     * Final and never replaced; initBean copies parsed values into it, so every reader shares the
     * same object.
     */
    @NotNull
    private final Bean configBean = new Bean();

    /**
     * A missing or empty stored string, or a null parse result, leaves the current values
     * unchanged. A refresh therefore keeps the previous options rather than resetting them.
     */
    private final void initBean() {
        String jsonStr = SpHelper.getString("THIRD_AD_OPTION_CONFIG");
        if (jsonStr == null || jsonStr.length() == 0) {
            return;
        }
        Bean bean = JsonUtils2.fromJson2(Bean.class, jsonStr);
        if (bean != null) {
            configBean.clone(bean);
        }
    }

    @NotNull
    public final List<String> getJudgeAuditList() {
        List<String> list = configBean.getJudgeAuditList();
        if (list == null) {
            return CollectionsKt.emptyList();
        }
        return list;
    }

    @NotNull
    public final List<String> getMaterialReportList() {
        List<String> list = configBean.getMaterialReportList();
        if (list == null) {
            return CollectionsKt.emptyList();
        }
        return list;
    }

    /**
     * Only the exact value 1 turns the setting on; 0, which is the default when the value is
     * absent, or any other number gives false.
     */
    public final boolean isShowShakeAdSetting() {
        return configBean.getAndroidShowShakeAdSetting() == 1;
    }

    @NotNull
    public final String getShakeAdSettingTitle() {
        return configBean.getShakeAdSettingTitle();
    }

    @NotNull
    public final String getShakeAdSettingDescription() {
        return configBean.getShakeAdSettingDescription();
    }

    public final void refreshBean() {
        initBean();
    }

    /**
     * 与服务器数据一一对应的数据结构
     */
    public static final class Bean {
        @Nullable
        private List<String> judgeAuditList;
        @Nullable
        private List<String> materialReportList;

        public final void setJudgeAuditList(@Nullable List<String> judgeAuditList) {
            this.judgeAuditList = judgeAuditList;
        }

        public final void setMaterialReportList(@Nullable List<String> materialReportList) {
            this.materialReportList = materialReportList;
        }

        public final void setAndroidShowShakeAdSetting(int androidShowShakeAdSetting) {
            this.androidShowShakeAdSetting = androidShowShakeAdSetting;
        }

        public final void setShakeAdSettingTitle(@NotNull String shakeAdSettingTitle) {
            this.shakeAdSettingTitle = shakeAdSettingTitle;
        }

        public final void setShakeAdSettingDescription(@NotNull String shakeAdSettingDescription) {
            this.shakeAdSettingDescription = shakeAdSettingDescription;
        }

        @Nullable
        public final List<String> getJudgeAuditList() {
            return this.judgeAuditList;
        }

        @Nullable
        public final List<String> getMaterialReportList() {
            return this.materialReportList;
        }

        public final int getAndroidShowShakeAdSetting() {
            return this.androidShowShakeAdSetting;
        }

        @NotNull
        public final String getShakeAdSettingTitle() {
            return this.shakeAdSettingTitle;
        }

        @NotNull
        public final String getShakeAdSettingDescription() {
            return this.shakeAdSettingDescription;
        }

        /**
         * Copies references, so the two lists are shared with the source rather than duplicated.
         */
        public final void clone(@NotNull Bean source) {
            judgeAuditList = source.judgeAuditList;
            materialReportList = source.materialReportList;
            androidShowShakeAdSetting = source.androidShowShakeAdSetting;
            shakeAdSettingTitle = source.shakeAdSettingTitle;
            shakeAdSettingDescription = source.shakeAdSettingDescription;
        }

        /**
         * Defaults to 0, so the shake setting stays hidden until the stored JSON sets it to 1.
         */
        private int androidShowShakeAdSetting;
        @NotNull
        private String shakeAdSettingTitle = "";
        @NotNull
        private String shakeAdSettingDescription = "";
    }

    public static final class Companion {
        @NotNull
        public final ThirdAdOptionConfig getInstance() {
            ThirdAdOptionConfig config = ThirdAdOptionConfig._instance;
            if (config == null) {
                config = new ThirdAdOptionConfig();
                ThirdAdOptionConfig._instance = config;
            }

            return config;
        }

        private Companion() {
        }
    }

    public static final class AppConfigServiceImpl implements ConfigHandler {
        @Override
        public void processMapValue(@NotNull String key, @NotNull Object value) {
            ConfigHandler.ConfigValueDispatcher.dispatchValue(this, key, value);
        }

        @Override
        public void saveTagConfig(@NotNull String key, @NotNull ConfigEntryInfo configEntryInfo) {
            // A null value is treated as empty. Only a non-empty value is saved and triggers a
            // reload, so an empty value leaves the previously stored JSON in place.
            String jsonStr = configEntryInfo.getValue();
            if (jsonStr == null) {
                jsonStr = "";
            }

            boolean hasValue;
            if (jsonStr.length() > 0) {
                hasValue = true;
            } else {
                hasValue = false;
            }

            if (hasValue) {
                try {
                    // 让编译器接受下面对 JSONException 的捕获
                    if (false) {
                        throw (JSONException) null;
                    }
                    SpHelper.putString2("THIRD_AD_OPTION_CONFIG", configEntryInfo.getValue());
                    ThirdAdOptionConfig.Companion.getInstance().refreshBean();
                } catch (JSONException e) {
                }

            }
        }
    }
}
