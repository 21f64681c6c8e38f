/*
 * Lets a tester turn the ad volume test on or off and edit a volume value, both stored through
 * ConfigUtils. bindView wires the buttons and then reLoad fills the switch and text field from the
 * stored values. Confirm writes both back before dismissing, and cancel dismisses without saving.
 */
package com.veldato.maiduidui.dialog

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.common2.ConfigUtils
import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.dialog.BaseCenterDialog

class TsAdVolumeTestConfigDialog : BaseCenterDialog() {

    var switchTestVolume: SwitchCompat? = null

    var editAdVolumeDbConfig: EditText? = null

    var cancelButton: TextView? = null

    var confirmButton: TextView? = null

    override fun bindView(view: View?) {
        switchTestVolume = view?.findViewById(R.id.switch_test_volume)
        editAdVolumeDbConfig = view?.findViewById(R.id.edit_ad_volume_db_config)
        cancelButton = view?.findViewById(R.id.cancel_button)
        confirmButton = view?.findViewById(R.id.confirm_button)
        cancelButton?.setOnClickListener {
            dismiss()
        }
        confirmButton?.setOnClickListener {
            toSave()
            dismiss()
        }
        reLoad()
    }

    private fun reLoad(){
        // The switch starts off when no value has been stored under this key.
        val isTestEnable = ConfigUtils.getBoolean("TS_AD_VOLUME_TEST_ENABLE", false)
        switchTestVolume?.isChecked = isTestEnable
        editAdVolumeDbConfig?.setText(ConfigUtils.getString("TS_AD_VOLUME_AD_VALUE"))
    }


    private fun toSave() {
        // If the switch view was not found, the test flag is saved as false.
        val isEnableAdVolumeTest = switchTestVolume?.isChecked ?: false
        // The text is stored exactly as entered, with no check that it is a number.
        ConfigUtils.putString( "TS_AD_VOLUME_AD_VALUE", editAdVolumeDbConfig?.text.toString() )
        ConfigUtils.putBoolean( "TS_AD_VOLUME_TEST_ENABLE", isEnableAdVolumeTest )
    }

    override fun getLayoutRes() = R.layout.layout_ts_ad_volume_test_dialog

}
