/*
 * Lets the user switch the app's use area between mainland and Hong Kong, marking the current
 * choice from AppInfoModel when the screen is created. Tapping the other area opens a confirmation
 * dialog. On OK, a logged-in user first has the setting sent through SettingViewModel, and the
 * area is applied once that update stops loading. A logged-out user has the area applied at once
 * through RegionSwitcher. mUseArea carries the confirmed area from the dialog to whichever of
 * these two paths applies it.
 */
package com.veldato.maiduidui.activity

import quicklogin.RegionSwitcher
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.dialog.DoubleChooseDialog
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.viewmodel.SettingViewModel
import app.event.PipEvent
import kotlin.jvm.JvmStatic

class UseAreaActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, UseAreaActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val mainlandLayout: View by lazy {
        findViewById<View>(R.id.mainland_layout)
    }
    private val mainlandSelector: View by lazy {
        findViewById<View>(R.id.mainland_selector)
    }
    private val hkLayout: View by lazy {
        findViewById<View>(R.id.hk_layout)
    }
    private val hkSelector: View by lazy {
        findViewById<View>(R.id.hk_selector)
    }

    private var changeAreaController: RegionSwitcher? = null

    private val settingViewModel: SettingViewModel by lazy {
        SettingViewModel()
    }

    /**
     * Both paths that apply the area read this field, and onOk sets it before either of them runs.
     */
    private var mUseArea = AppInfoModel.getUseArea(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_use_area)

        initCommonTopBarView()

        // Created in onCreate, so it exists before any click or observer callback can use it
        // through the null-safe calls.
        changeAreaController = RegionSwitcher(this)

        setTopBarTitle(resources.getString(R.string.settings_region_setting))

        mainlandLayout.setOnClickListener(this)
        hkLayout.setOnClickListener(this)

        // Only one selector is marked: Hong Kong if AppInfoModel reports that area, mainland
        // otherwise.
        mainlandSelector.isSelected = !AppInfoModel.isHKArea(this)
        hkSelector.isSelected = AppInfoModel.isHKArea(this)

        settingViewModel.updateSettingBatchResults().observe(this, androidx.lifecycle.Observer {
            // Apply the chosen area once the settings update is no longer loading
            if (it?.status != Status.LOADING) {
                // Any status other than LOADING reaches this line, including an error, so the area
                // is applied even if the settings update fails.
                changeAreaController?.applyUseArea(mUseArea)
            }
        })
    }

    private fun selectArea(useArea: String) {
        // Tapping the area that is already active does nothing, so no dialog opens.
        if (AppInfoModel.getUseArea(this) == useArea) {
            return
        }
        val dialog = DoubleChooseDialog.Builder()
            .withListener(object : DoubleChooseDialog.Listener {
                override fun onOk() {
                    PipEvent.sender.postPosition(1)
                    mUseArea = useArea
                    if (UserSession.isLoggedIn()) {
                        // The flag is true only for the Hong Kong string, so the mainland choice
                        // sends false.
                        settingViewModel.updateSettingBatch(useArea == "中国香港")
                    } else {
                        changeAreaController?.applyUseArea(mUseArea)
                    }
                }

                override fun onCancel() {
                }
            })
            .withOkStr(resources.getString(R.string.settings_region_switch_confirm_restart_now))
            .withCancelStr(resources.getString(R.string.cancel))
            .withContent(resources.getString(R.string.settings_region_switch_confirm_tips))
            .build()
        // The dialog still shows if the fragment manager has already saved its state.
        dialog.showAllowingStateLoss(supportFragmentManager)
    }

    /**
     * Clicks arrive here because onCreate registers this activity as the listener on both area
     * rows.
     */
    override fun onClick(view: View?) {
        super.onClick(view)
        val id = view?.id
        when (id) {
            R.id.mainland_layout -> {
                selectArea("中国内地")
            }
            R.id.hk_layout -> {
                selectArea("中国香港")
            }
        }
    }
}
