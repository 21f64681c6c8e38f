/*
 * Settings screen that maps each switch to a stored playback or network option. onCreate looks up
 * the views, attaches one listener per switch, registers updateSettingObserver on the
 * SettingViewModel result, and calls initSettingData last to set every switch from stored state.
 * Most listeners only write a 1/0 flag to LegacySpUtil or a helper. The cellular switch also sends
 * its value to the server. When the server replies with success, updateSettingView writes the
 * returned value back to the switch and to local storage.
 */
package com.veldato.maiduidui.activity;

import app.debug.DebugLogger;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.network.HttpDnsResolver;
import app.network.Resource;
import app.playback.PlayerPool;
import plugins.PluginRegistry;
import app.common.toast.ToastUtils;
import app.util5.LegacySpUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.model.SettingModel;
import com.veldato.maiduidui.http.model.SettingResultModel;
import com.veldato.maiduidui.http.params.SettingParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.MddDlnaManagerProviderImpl;
import com.veldato.maiduidui.util.MddNetLogUploadUtil;
import com.veldato.maiduidui.videoplayer.MddVideoPlayer;
import com.veldato.maiduidui.videoplayer.utils.HttpDnsHelper;
import com.veldato.maiduidui.videoplayer.utils.MddVodFreeTimeAnalysisManager;
import com.veldato.maiduidui.videoplayer.utils.PlayerConfigManager;
import com.suke.widget.SwitchButton;
import com.veldato.maiduidui.viewmodel.SettingViewModel;

import java.io.File;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OtherSettingActivity extends BaseActivity {
    @NotNull
    public static final Launcher Companion = new Launcher();
    @Nullable
    private RelativeLayout cellularPlayLayout;
    @Nullable
    private SwitchButton cellularPlayToggle;
    @Nullable
    private RelativeLayout decodePlayLayout;
    @Nullable
    private SwitchButton decodePlayToggle;
    @Nullable
    private SwitchButton mddDlnaToggle;
    @Nullable
    private RelativeLayout mddDnsLayout;
    @Nullable
    private SwitchButton mddDnsToggle;
    @Nullable
    private SwitchButton mddFreeTimeCacheToggle;
    @Nullable
    private SwitchButton mddPlayToggle;
    @Nullable
    private SwitchButton mddProxySdkToggle;
    @Nullable
    private SwitchButton playerLogToggle;
    @Nullable
    private RelativeLayout shareLogLayout;
    @Nullable
    private RelativeLayout toNetTestLayout;
    @Nullable
    private SettingViewModel viewModel;

    @NotNull
    private final SwitchButton.OnCheckedChangeListener cellularCheckedChangeListener;

    @NotNull
    private final SwitchButton.OnCheckedChangeListener decodeCheckedChangeListener;

    @NotNull
    private final SwitchButton.OnCheckedChangeListener mddPlayerCheckedChangeListener;

    @NotNull
    private final SwitchButton.OnCheckedChangeListener mddDlnaCheckedChangeListener;

    @NotNull
    private final SwitchButton.OnCheckedChangeListener mddDnsCheckedChangeListener;

    @NotNull
    private final SwitchButton.OnCheckedChangeListener playerLogChangeListener;

    @NotNull
    private final SwitchButton.OnCheckedChangeListener freeTimeCacheChangeListener;

    @NotNull
    private final SwitchButton.OnCheckedChangeListener mddProxyCheckedChangeListener;

    @NotNull
    private final Observer<Resource<SettingResultModel>> updateSettingObserver;

    public OtherSettingActivity() {
        // The flag is stored locally first and then sent to the server under the same key. If
        // viewModel is still null, only the local write happens. The server's answer comes back
        // through updateSettingObserver, which may overwrite the local value.
        this.cellularCheckedChangeListener = (compoundButton, z) -> {
            LegacySpUtil.putInt("VIDEO_AUTO_PLAY", z ? 1 : 0);

            SettingParam params = new SettingParam();
            params.setSettingEnum("VIDEO_AUTO_PLAY");
            params.setIsOpen(z ? 1 : 0);

            SettingViewModel model = this.viewModel;
            if (model != null) {
                model.updateSetting(params);
            }
        };

        this.decodeCheckedChangeListener = (SwitchButton compoundButton, boolean z) -> {
            LegacySpUtil.putInt("VIDEO_DECODE_PLAY", z ? 1 : 0);
        };

        // Empties the player pool before the new type is saved. Checked saves type 2 and unchecked
        // saves type 1. initSettingData shows this switch as the inverse of
        // AppInfoModel.isUseVodMddPlayer().
        this.mddPlayerCheckedChangeListener = (compoundButton, z) -> {
            PlayerPool.getInstance().clearAll();
            int playerType = z ? 2 : 1;
            PlayerConfigManager.getInstance().savePlayerType(playerType);
        };

        // Saves the new flag and then calls startSdk with the activity context. Both checking and
        // unchecking go through startSdk.
        this.mddDlnaCheckedChangeListener = (compoundButton, z) -> {
            MddDlnaManagerProviderImpl.Companion.saveDlnaEnableType(z);
            MddDlnaManagerProviderImpl.Companion.startSdk(this.context);
        };

        // Enabling loads the HttpDNS plugin, and disabling clears the player's DNS cache.
        // Both paths store the new flag first.
        this.mddDnsCheckedChangeListener = (compoundButton, z) -> {
            HttpDnsHelper.Companion.setHttpDnsEnabled(z);
            if (z) {
                PluginRegistry.Companion.loadHttpDnsSdk();
            } else {
                MddVideoPlayer.clearAllDnsCache();
            }
        };

        // Stores 1 when checked and 0 otherwise. initSettingData reads this switch back through
        // AppInfoModel.isSavePlayerLogToFile(), not directly from this key.
        this.playerLogChangeListener = (compoundButton, z) -> {
            LegacySpUtil.putInt("PLAYER_LOG_SAVE_FILE", z ? 1 : 0);
        };

        // Hands the choice to the free-time analysis manager. On reload, the switch reflects
        // MddVodFreeTimeAnalysisManager.isEnabled().
        this.freeTimeCacheChangeListener = (compoundButton, z) -> {
            MddVodFreeTimeAnalysisManager.Companion.saveUserChange(z);
        };

        this.mddProxyCheckedChangeListener = (compoundButton, z) -> {
            LegacySpUtil.putInt("VIDEO_PROXY_OPEN", z ? 1 : 0);
        };

        // Acts only on SUCCESS, so LOADING or error results leave the switch unchanged. A null
        // resource, data or setting also ends the handler without touching any view. The observer
        // passes the returned settingEnum and isOpen to updateSettingView.
        this.updateSettingObserver = new Observer<Resource<SettingResultModel>>() {
            @Override
            public void onChanged(@Nullable Resource<SettingResultModel> resource) {
                if (resource == null) {
                    return;
                }
                Status status = resource.status;
                if (status == Status.SUCCESS) {
                    SettingResultModel data = resource.data;
                    if (data == null) {
                        return;
                    }
                    SettingModel setting = data.getSetting();
                    if (setting == null) {
                        return;
                    }
                    String settingEnum = setting.getSettingEnum();
                    int isOpen = setting.getIsOpen();
                    OtherSettingActivity.this.updateSettingView(settingEnum, isOpen);
                }
            }
        };
    }

    /**
     * Int flags that were never stored default to 0, which leaves their switches unchecked. For
     * example, a first launch shows cellular autoplay, decode and proxy all off.
     */
    private final void initSettingData() {
        int autoPlay = LegacySpUtil.getInt("VIDEO_AUTO_PLAY", 0);
        SwitchButton sw = this.cellularPlayToggle;
        if (sw != null) {
            sw.setChecked(autoPlay == 1);
        }

        int decode = LegacySpUtil.getInt("VIDEO_DECODE_PLAY", 0);
        SwitchButton sw2 = this.decodePlayToggle;
        if (sw2 != null) {
            sw2.setChecked(decode == 1);
        }

        SwitchButton sw3 = this.mddPlayToggle;
        if (sw3 != null) {
            sw3.setChecked(!AppInfoModel.isUseVodMddPlayer());
        }

        SwitchButton sw4 = this.mddDlnaToggle;
        if (sw4 != null) {
            sw4.setChecked(MddDlnaManagerProviderImpl.Companion.isCastSdkCling());
        }

        // The DNS row is shown only when the HttpDNS flag is on. Otherwise it is hidden, and its
        // switch is never set here.
        if (HttpDnsResolver.isHttpDnsFlagOn()) {
            SwitchButton sw5 = this.mddDnsToggle;
            if (sw5 != null) {
                sw5.setChecked(HttpDnsResolver.isHttpDnsAllowed());
            }
            View v = this.mddDnsLayout;
            if (v != null) {
                v.setVisibility(View.VISIBLE);
            }
        } else {
            View v2 = this.mddDnsLayout;
            if (v2 != null) {
                v2.setVisibility(View.GONE);
            }
        }

        SwitchButton sw6 = this.playerLogToggle;
        if (sw6 != null) {
            sw6.setChecked(AppInfoModel.isSavePlayerLogToFile());
        }

        int proxy = LegacySpUtil.getInt("VIDEO_PROXY_OPEN", 0);
        SwitchButton sw7 = this.mddProxySdkToggle;
        if (sw7 != null) {
            sw7.setChecked(proxy == 1);
        }

        SwitchButton sw8 = this.mddFreeTimeCacheToggle;
        if (sw8 != null) {
            sw8.setChecked(MddVodFreeTimeAnalysisManager.isEnabled());
        }
    }

    /**
     * Only the VIDEO_AUTO_PLAY key is handled, and every other key is ignored. A value of 1 checks
     * the switch and any other value unchecks it, but the raw value is stored unchanged (for
     * example, 2 is saved as 2).
     */
    private final void updateSettingView(String key, int value) {
        if ("VIDEO_AUTO_PLAY".equals(key)) {
            SwitchButton sw = this.cellularPlayToggle;
            if (sw != null) {
                sw.setChecked(value == 1);
            }
            LegacySpUtil.putInt("VIDEO_AUTO_PLAY", value);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_other_setting);
        initCommonTopBarView();
        setTopBarTitle(getString(R.string.settings_other_setting));

        // Every view lookup is null-checked before use, so a layout without a given id just skips
        // that row.
        cellularPlayLayout = findViewById(R.id.cellular_play_layout);
        if (cellularPlayLayout != null) {
            cellularPlayLayout.setVisibility(View.VISIBLE);
        }

        cellularPlayToggle = findViewById(R.id.cellular_play_toggle);
        if (cellularPlayToggle != null) {
            cellularPlayToggle.setOnCheckedChangeListener(cellularCheckedChangeListener);
        }

        decodePlayLayout = findViewById(R.id.decode_play_layout);
        if (decodePlayLayout != null) {
            decodePlayLayout.setVisibility(View.VISIBLE);
        }

        decodePlayToggle = findViewById(R.id.decode_play_toggle);
        if (decodePlayToggle != null) {
            decodePlayToggle.setOnCheckedChangeListener(decodeCheckedChangeListener);
        }

        mddPlayToggle = findViewById(R.id.mdd_play_toggle);
        if (mddPlayToggle != null) {
            mddPlayToggle.setOnCheckedChangeListener(mddPlayerCheckedChangeListener);
        }

        mddDlnaToggle = findViewById(R.id.mdd_dlna_toggle);
        if (mddDlnaToggle != null) {
            mddDlnaToggle.setOnCheckedChangeListener(mddDlnaCheckedChangeListener);
        }

        // The DNS layout only gets a reference here. Its visibility is decided later in
        // initSettingData.
        mddDnsLayout = findViewById(R.id.mdd_dns_layout);
        mddDnsToggle = findViewById(R.id.mdd_dns_toggle);
        if (mddDnsToggle != null) {
            mddDnsToggle.setOnCheckedChangeListener(mddDnsCheckedChangeListener);
        }

        playerLogToggle = findViewById(R.id.player_log_toggle);
        if (playerLogToggle != null) {
            playerLogToggle.setOnCheckedChangeListener(playerLogChangeListener);
        }

        mddFreeTimeCacheToggle = findViewById(R.id.mdd_free_time_cache_toggle);
        if (mddFreeTimeCacheToggle != null) {
            mddFreeTimeCacheToggle.setOnCheckedChangeListener(freeTimeCacheChangeListener);
        }

        shareLogLayout = findViewById(R.id.share_log_layout);
        if (shareLogLayout != null) {
            // The click lambdas pass this activity into static handlers, which read its context.
            shareLogLayout.setOnClickListener(view -> onShareLogClick(this, view));
        }

        mddProxySdkToggle = findViewById(R.id.mdd_proxy_sdk_toggle);
        if (mddProxySdkToggle != null) {
            mddProxySdkToggle.setOnCheckedChangeListener(mddProxyCheckedChangeListener);
        }

        toNetTestLayout = findViewById(R.id.to_net_test_layout);
        if (toNetTestLayout != null) {
            toNetTestLayout.setOnClickListener(view -> onNetTestClick(this, view));
        }

        // The net-test row and its divider are made visible only when net testing is enabled.
        // Otherwise they keep whatever visibility the layout gives them.
        if (MddNetLogUploadUtil.Companion.isNetTestEnabled()) {
            RelativeLayout relLayout2 = this.toNetTestLayout;
            if (relLayout2 != null) {
                relLayout2.setVisibility(View.VISIBLE);
            }
            findViewById(R.id.mdd_proxy_sdk_toggle_line).setVisibility(View.VISIBLE);
        }

        // The share-log row is hidden regardless of any flag, even though its click listener is
        // already attached.
        RelativeLayout relLayout3 = this.shareLogLayout;
        if (relLayout3 != null) {
            relLayout3.setVisibility(View.GONE);
        }

        // The view model and its observer are set up before initSettingData runs. The observer is
        // bound to this activity's lifecycle.
        SettingViewModel vm = ViewModelProviders.of(this).get(SettingViewModel.class);
        this.viewModel = vm;
        if (vm != null) {
            LiveData<Resource<SettingResultModel>> result = vm.updateSettingResults();
            if (result != null) {
                result.observe(this, this.updateSettingObserver);
            }
        }

        // Runs last because it writes into the switch and layout fields found above.
        initSettingData();
    }

    @SensorsDataInstrumented
    private static final void onShareLogClick(OtherSettingActivity activity, View view) {
        // Shares only the first file in the logger's list. A null or empty list shows a short
        // toast instead.
        List files = DebugLogger.getInstance().getLogFiles();
        if (files == null || files.isEmpty()) {
            ToastUtils.showShort(activity.context, "没有相关日志");
        } else {
            TestActivity.shareFile(activity.context, ((File) files.get(0)).toString());
        }
        // The click is reported to analytics after either branch has run.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static final void onNetTestClick(OtherSettingActivity activity, View view) {
        // Opens the network test screen using this activity's context, then reports the click to
        // analytics.
        MddNetTestActivity.Companion.start(activity.context);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Wraps the Intent needed to open this activity from any Context.
     */
    public static final class Launcher {
        public Launcher() {
        }

        public final void start(@NotNull Context context) {
            Intent intent = new Intent(context, OtherSettingActivity.class);
            context.startActivity(intent);
        }
    }
}
