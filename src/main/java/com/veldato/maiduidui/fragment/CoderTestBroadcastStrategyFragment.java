/*
 * Shows and overrides the configuration string read from app config under
 * PACKAGE_ADDED_AND_REMOVED_BROADCAST_CONFIG. showConfigInfo displays the locally saved value
 * under the _TEST key when it is non-empty, otherwise the app config value, and sets the title to
 * match. Save writes the edit box text into local storage. Reset writes an empty string so the app
 * config value shows again. Both then redraw through showConfigInfo.
 */
package com.veldato.maiduidui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.model.AppInfoModel;

import app.util5.LegacySpUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoderTestBroadcastStrategyFragment extends BaseFragment {


    private static final String TAG = CoderTestBroadcastStrategyFragment.class.getSimpleName();

    @NotNull
    public static final Companion Companion = new Companion();
    @Nullable
    private EditText tvConfigInfo;
    @Nullable
    private Button btnSave;
    @Nullable
    private TextView tvTitle;
    @Nullable
    private Button btnResetServerConfig;

    /**
     * The local key wins whenever its value has length above zero. For example, after a reset
     * stores an empty string, the length is 0, so the app config value shows under the first
     * title.
     */
    private final void showConfigInfo() {
        if (tvTitle != null) {
            tvTitle.setText("线上配置数据");
        }
        CharSequence value = AppInfoModel.getAppConfig("PACKAGE_ADDED_AND_REMOVED_BROADCAST_CONFIG", "");
        CharSequence storedValue = LegacySpUtil.getStringOrDefault("PACKAGE_ADDED_AND_REMOVED_BROADCAST_CONFIG_TEST", "");
        if (storedValue.length() > 0) {
            value = storedValue;
            if (tvTitle != null) {
                tvTitle.setText("本地配置数据");
            }
        }
        if (tvConfigInfo != null) {
            tvConfigInfo.setText(value);
        }
    }

    public final void initView(@NotNull View root) {
        // The view fields are filled here and stay null if an id is missing from the layout; every
        // later use checks for null first.
        tvConfigInfo = root.findViewById(R.id.tvConfigInfo);
        btnSave = root.findViewById(R.id.btnSave);
        tvTitle = root.findViewById(R.id.tvTitle);
        btnResetServerConfig = root.findViewById(R.id.btnResetServerConfig);
        if (btnSave != null) {
            btnSave.setOnClickListener(view -> {
                String strConfig;
                if (tvConfigInfo != null) {
                    Editable text = tvConfigInfo.getText();
                    // The text is saved as typed, with no format check. The title and text are
                    // refreshed at once from the saved state.
                    if (text != null && (strConfig = text.toString()) != null) {
                        if (tvTitle != null) {
                            tvTitle.setText("本地配置数据");
                        }
                        LegacySpUtil.putString("PACKAGE_ADDED_AND_REMOVED_BROADCAST_CONFIG_TEST", strConfig);
                        showConfigInfo();
                    }
                }
                // Click tracking runs on every tap, even when the edit box was unavailable and
                // nothing was saved.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
        if (btnResetServerConfig != null) {
            btnResetServerConfig.setOnClickListener(view -> {
                // An empty string works as "no override" because showConfigInfo treats length zero
                // as unset.
                LegacySpUtil.putString("PACKAGE_ADDED_AND_REMOVED_BROADCAST_CONFIG_TEST", "");
                showConfigInfo();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come first so showConfigInfo finds the views; otherwise each setText is
        // skipped on a null field.
        initView(view);
        showConfigInfo();
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coder_test_broadcast_strategy, null);
    }


    public static final class Companion {
        public Companion() {

        }

        @NotNull
        public final CoderTestBroadcastStrategyFragment newInstance() {
            return new CoderTestBroadcastStrategyFragment();
        }
    }
}
