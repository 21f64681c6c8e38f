/*
 * Form for two stored ad-volume test settings, an on/off switch and a free-text value, both kept
 * in LegacySpUtil. bindView looks up the views, wires cancel to close and confirm to save then
 * close, and calls reLoad last so the form shows the stored values. Nothing is written unless
 * confirm is pressed.
 */
package com.veldato.maiduidui.dialog;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;

import app.util5.LegacySpUtil;

import org.jetbrains.annotations.Nullable;

public final class TsAdVolumeTestConfigDialog extends BaseCenterDialog {

    @Nullable
    private SwitchCompat switchTestVolume;

    @Nullable
    private EditText editAdVolumeDbConfig;

    @Nullable
    private TextView cancelButton;

    @Nullable
    private TextView confirmButton;


    /**
     * Copies stored values into the form: the switch defaults to off when its key is missing, and
     * each view is skipped if it was not found.
     */
    private final void reLoad() {
        boolean testEnabled = LegacySpUtil.getBooleanOrDefault("TS_AD_VOLUME_TEST_ENABLE", false);
        SwitchCompat switchView = this.switchTestVolume;
        if (switchView != null) {
            switchView.setChecked(testEnabled);
        }
        EditText editText = this.editAdVolumeDbConfig;
        if (editText != null) {
            editText.setText(LegacySpUtil.getString("TS_AD_VOLUME_AD_VALUE"));
        }
    }


    /**
     * Writes the form back: the switch counts as off when its view is absent, and the text field's
     * content is saved as a string before the enable flag.
     */
    private final void toSave() {
        boolean testEnabled;
        if (this.switchTestVolume != null) {
            CompoundButton switchButton = this.switchTestVolume;
            if (switchButton.isChecked()) {
                testEnabled = true;
            } else {
                testEnabled = false;
            }
        } else {
            testEnabled = false;
        }

        EditText editText = this.editAdVolumeDbConfig;
        LegacySpUtil.putString("TS_AD_VOLUME_AD_VALUE", String.valueOf(editText != null ? editText.getText() : null));
        LegacySpUtil.putBoolean("TS_AD_VOLUME_TEST_ENABLE", testEnabled);
    }


    @Override
    public void bindView(@Nullable View view) {
        // Each lookup tolerates a null root view by leaving the field null; every later step
        // null-checks these fields, so absent views just skip their part.
        this.switchTestVolume = view != null ? (SwitchCompat)view.findViewById(R.id.switch_test_volume) : null;
        this.editAdVolumeDbConfig = view != null ? (EditText)view.findViewById(R.id.edit_ad_volume_db_config) : null;
        this.cancelButton = view != null ? (TextView)view.findViewById(R.id.cancel_button) : null;
        this.confirmButton = view != null ? (TextView)view.findViewById(R.id.confirm_button) : null;
        View button = this.cancelButton;
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {

                @SensorsDataInstrumented
                public final void onClick(View clickedView) {
                    TsAdVolumeTestConfigDialog.this.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
                }
            });
        }

        button = this.confirmButton;
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {

                @SensorsDataInstrumented
                public final void onClick(View clickedView) {
                    // Saving first stores the form as it is at the moment of the tap; cancel skips
                    // this step and discards edits.
                    TsAdVolumeTestConfigDialog.this.toSave();
                    TsAdVolumeTestConfigDialog.this.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
                }
            });
        }

        // Runs last so all four views are already assigned when the stored values are loaded.
        this.reLoad();
    }

    @Nullable
    public final SwitchCompat getSwitchTestVolume() {
        return this.switchTestVolume;
    }

    /**
     * Setters replace the views that reLoad and toSave read; setting null turns off loading and
     * saving for that view.
     */
    public final void setSwitchTestVolume(@Nullable SwitchCompat switchTestVolume) {
        this.switchTestVolume = switchTestVolume;
    }

    @Nullable
    public final EditText getEditAdVolumeDbConfig() {
        return this.editAdVolumeDbConfig;
    }

    public final void setEditAdVolumeDbConfig(@Nullable EditText editAdVolumeDbConfig) {
        this.editAdVolumeDbConfig = editAdVolumeDbConfig;
    }

    @Nullable
    public final TextView getCancelButton() {
        return this.cancelButton;
    }

    public final void setCancelButton(@Nullable TextView cancelButton) {
        this.cancelButton = cancelButton;
    }

    @Nullable
    public final TextView getConfirmButton() {
        return this.confirmButton;
    }

    public final void setConfirmButton(@Nullable TextView confirmButton) {
        this.confirmButton = confirmButton;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_ts_ad_volume_test_dialog;
    }
}
