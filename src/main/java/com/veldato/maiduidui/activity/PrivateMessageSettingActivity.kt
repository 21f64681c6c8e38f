/*
 * Shows and changes who may send the user private messages, stored under the setting key
 * PROTECTION_PRIVATE_MESSAGE. On start, the screen marks the value saved in LegacySpUtil, or
 * DEFAULT if none is saved. Tapping a row does not change the mark at once: it sends an update
 * through SettingViewModel. Only a SUCCESS result from updateSettingResults saves the new value
 * locally and moves the mark, so a failed request leaves both as they were.
 */
package com.veldato.maiduidui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.network.Resource
import app.util5.LegacySpUtil
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.http.model.SettingResultModel
import com.veldato.maiduidui.http.params.SettingParam
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.viewmodel.SettingViewModel

class PrivateMessageSettingActivity: BaseActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, PrivateMessageSettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val viewModel: SettingViewModel by viewModels()

    private val defaultLayout: RelativeLayout by lazy { findViewById(R.id.default_layout) }
    private val defaultSelector: ImageView by lazy { findViewById(R.id.default_selector) }

    private val myFollowLayout: RelativeLayout by lazy { findViewById(R.id.my_follow_layout) }
    private val myFollowSelector: ImageView by lazy { findViewById(R.id.my_follow_selector) }

    private val mutualFollowLayout: RelativeLayout by lazy { findViewById(R.id.mutual_follow_layout) }
    private val mutualFollowSelector: ImageView by lazy { findViewById(R.id.mutual_follow_selector) }

    private val forbidLayout: RelativeLayout by lazy { findViewById(R.id.forbid_layout) }
    private val forbidSelector: ImageView by lazy { findViewById(R.id.forbid_selector) }

    /**
     * Marks exactly one of the four selectors, the one whose code equals settingValue, and leaves
     * the others unselected. An unknown value clears all four. Other setting keys are ignored. For
     * example, ("PROTECTION_PRIVATE_MESSAGE", "MY_FOLLOW") selects only myFollowSelector.
     */
    private fun refreshSelectedState(settingEnum: String, settingValue: String) {
        when (settingEnum) {
            "PROTECTION_PRIVATE_MESSAGE" -> {
                defaultSelector.isSelected = (settingValue == "DEFAULT")
                myFollowSelector.isSelected = (settingValue == "MY_FOLLOW")
                mutualFollowSelector.isSelected = (settingValue == "MUTUAL_FOLLOW")
                forbidSelector.isSelected = (settingValue == "FORBID_PRIVATE_MESSAGE")
            }

            else -> {}
        }
    }

    /**
     * Reacts only to SUCCESS results that carry a setting, so loading or error states change
     * nothing on screen or in storage.
     */
    private val updateSettingObserver = Observer<Resource<SettingResultModel?>> { resource ->
        if (resource.status == Status.SUCCESS) {
            resource.data?.setting?.let { setting ->
                val settingEnum = setting.settingEnum
                val settingValue = setting.settingValue
                // Only this key is written to local storage. It is the one onCreate reads back, so
                // the choice is still there the next time the screen opens.
                when (setting.settingEnum) {
                    "PROTECTION_PRIVATE_MESSAGE" -> {
                        LegacySpUtil.putString("PROTECTION_PRIVATE_MESSAGE", settingValue)
                    }

                    else -> {}
                }
                // Runs after the value is stored, so the marked row matches what was saved. A
                // setting with another key reaches refreshSelectedState but changes nothing there.
                refreshSelectedState(settingEnum!!, settingValue!!)
            }
        }
    }

    /**
     * Always sends the PROTECTION_PRIVATE_MESSAGE key with the tapped value. The reply comes back
     * through updateSettingObserver, not as a return value.
     */
    private fun selectNewValue(value: String) {
        viewModel.updateSetting(SettingParam().apply {
            settingEnum = "PROTECTION_PRIVATE_MESSAGE"
            settingValue = value
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_private_message_setting)

        initCommonTopBarView()
        setTopBarTitle(getString(R.string.settings_who_can_pm))

        // The activity itself is the click listener, and onClick maps each row id to its setting
        // code.
        defaultLayout.setOnClickListener(this)
        myFollowLayout.setOnClickListener(this)
        mutualFollowLayout.setOnClickListener(this)
        forbidLayout.setOnClickListener(this)

        // Registered before the saved value is read. It is tied to this activity's lifecycle, so
        // results stop arriving once the activity is destroyed.
        viewModel.updateSettingResults().observe(this, updateSettingObserver)

        val defValue = LegacySpUtil.getStringOrDefault(
            "PROTECTION_PRIVATE_MESSAGE",
            "DEFAULT"
        )
        refreshSelectedState("PROTECTION_PRIVATE_MESSAGE", defValue!!)

    }

    override fun onClick(v: View?) {
        // Returns on null before calling super.onClick, so the base handler only ever gets a real
        // view.
        if (v == null) return
        super.onClick(v)
        when (v.id) {
            R.id.default_layout -> {
                selectNewValue("DEFAULT")
            }
            R.id.my_follow_layout -> {
                selectNewValue("MY_FOLLOW")
            }
            R.id.mutual_follow_layout -> {
                selectNewValue("MUTUAL_FOLLOW")
            }
            R.id.forbid_layout -> {
                selectNewValue("FORBID_PRIVATE_MESSAGE")
            }
        }
    }
}
