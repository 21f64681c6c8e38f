/*
 * Builds the privacy and account settings screen: the account, data-download and other-privacy
 * rows check the user session, and the remaining rows open routed pages or H5 description pages.
 * The grant state of five runtime permission groups is drawn by showPermission. It runs in
 * onResume and after every permission result, so the labels follow changes made in system
 * settings. A clipboard switch is kept as a boolean in LegacySpUtil. Revoking the privacy
 * agreement logs out, restores the default area and locale, then ends the process. The lazy
 * beanArray uses findViewById, so it must not be touched before setContentView in onCreate.
 */
package com.veldato.maiduidui.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import quicklogin.RegionSwitcher
import app.common.toast.ToastUtils
import app.dialog2.CommonDialog
import app.login.LoginRouter
import app.navigation.MddRouter
import app.permission.PermissionHelper2
import app.util5.LegacySpUtil
import app.common2.PermissionHelper
import app.util6.BackStackManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.util.UserSession
import permissionutil.MediaPermissionUtils
import kotlin.system.exitProcess

class AccountSettingActivity : BaseActivity() {

    /**
     * One permission row: the row view paired with the permissions it stands for.
     * checkItemPermission also stores the Bean on the view under R.id.tag_data, so one shared
     * click listener can recover it.
     */
    data class Bean(
        /**
         * 代表UI控件位置
         */
        val vSwitch: View,
        val requestPermissions: List<String>
    )

    /**
     * 提供静态start方法, 方便界面跳转
     */
    companion object {
        /**
         * Launches the screen with a plain explicit Intent and no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, AccountSettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    private var accountCancelLayout: View? = null

    /**
     * Lazy, so a RegionSwitcher is only built when revoking the agreement needs to change the
     * area.
     */
    private val changeAreaController: RegionSwitcher by lazy {
         RegionSwitcher(this)
    }

    /**
     * Lazy because findViewById only finds these rows after setContentView. The first use comes
     * from showPermission in onResume, which runs after onCreate. The order here is independent of
     * the click wiring in onCreate, which looks the same five views up again.
     */
    private val beanArray by lazy {
        arrayOf<Bean>(
            Bean(findViewById<View>(R.id.tvPhotoAlbumPermissionSwitch), MediaPermissionUtils.createMediaPermissions().toList()),
            Bean(findViewById<View>(R.id.tvCameraPermissionSwitch), listOf("android.permission.CAMERA")),
            Bean(findViewById<View>(R.id.tvMicrophonePermissionSwitch), listOf("android.permission.RECORD_AUDIO")),
            Bean(
                findViewById<View>(R.id.tvCalendarPermissionSwitch), listOf<String>(
                    "android.permission.WRITE_CALENDAR",
                    "android.permission.READ_CALENDAR"
                )
            ),
            Bean(
                findViewById<View>(R.id.tvLocationPermissionSwitch), listOf<String>(
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION"
                )
            )
        )
    }

    //判断权限是否开启
    private fun checkItemPermission(bean: Bean): Boolean {
        // On API 23 and above the permissions are checked at runtime.
        if (Build.VERSION.SDK_INT >= 23){
            var allPermission = true
            run breaking@{
                // Each pass asks about the whole list at once, so the outcome equals a single
                // areAllPermissionsGranted call, and the first false ends the loop. An empty list
                // skips the loop and counts as granted.
                bean.requestPermissions.forEach {
                    allPermission =
                        PermissionHelper.areAllPermissionsGranted(this, bean.requestPermissions.toTypedArray())
                    if (!allPermission) {
                        return@breaking
                    }
                }
            }
            if (!allPermission) {
                //未开启
                bean.vSwitch.findViewById<TextView>(R.id.text_next_title)
                    .text = getString(R.string.settings_goto_enable)
                // The tag is set in both branches, so a click works whether the row currently
                // shows enabled or not.
                bean.vSwitch.setTag(R.id.tag_data, bean)
            } else {
                //已开启
                bean.vSwitch.findViewById<TextView>(R.id.text_next_title)
                    .text = getString(R.string.settings_already_enable)
                bean.vSwitch.setTag(R.id.tag_data, bean)
                return true
            }
            return false
        }else{
            //API 23以下权限不用申请,默认开启
            bean.vSwitch.findViewById<TextView>(R.id.text_next_title)
                .text = getString(R.string.settings_already_enable)
            bean.vSwitch.setTag(R.id.tag_data, bean)
            return true
        }
    }

    /**
     * 撤销已同意的隐私政策
     */
    private fun revokePrivacyAgreement() {
        // The order is loading dialog, logout, then clearing the PRIVACY_AGREEMENT_DIALOG_SHOW
        // flag; the process is ended later in postUiTask.
        showLoadingDialog()
        MddApplication.logout()
        LegacySpUtil.putBoolean("PRIVACY_AGREEMENT_DIALOG_SHOW", false)
        // Hong Kong is chosen only when HK_AREA_ENABLE_SWITCH reads 1 (the default when the key is
        // absent) and the channel is an HK one. For example, with no stored key on an HK channel
        // the area is "中国香港"; with the key set to 0 it is "中国内地".
        val applyArea = if (LegacySpUtil.getInt("HK_AREA_ENABLE_SWITCH", 1) == 1 && AppInfoModel.isHKChannel(context)) {
            "中国香港"
        } else {
            "中国内地"
        }

        //还原属地信息
        val bChangeLanguage = (applyArea != AppInfoModel.getUseArea(this))
        // The area is only rewritten when it differs from the current one, and the same flag later
        // decides whether the locale is changed.
        if (bChangeLanguage) {
            changeAreaController.applyUseArea(applyArea, false)
        }
        // After 500 ms, the code sets the app locale to zh-HK or zh-CN to match the area, finishes
        // every activity on the back stack and kills the process.
        postUiTask({
            if (bChangeLanguage) {
                val locale = when (applyArea) {
                    "中国香港" -> LocaleListCompat.forLanguageTags("zh-HK")
                    else -> LocaleListCompat.forLanguageTags("zh-CN")
                }
                AppCompatDelegate.setApplicationLocales(locale)
            }
            BackStackManager.getInstance().finishAll()
            Process.killProcess(Process.myPid())
            // exitProcess only runs if the process survives killProcess.
            exitProcess(0)
        }, 500)
    }

    /**
     * 显示权限状态
     */
    private fun showPermission() {
        // Refreshes the label and tag of all five permission rows; the Boolean results are
        // ignored.
        beanArray.forEach {
            checkItemPermission(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 渲染界面
        setContentView(R.layout.activity_account_setting)
        // 初始化标题
        initCommonTopBarView()
        setTopBarTitle(getString(R.string.settings_privacy_setting))
        //账号注销
        accountCancelLayout = findViewById(R.id.account_cancel_layout)
        // The check has three outcomes. Visitor mode shows a toast and stops. A logged-in,
        // non-visitor login goes to account cancellation. Anything else opens the login dialog.
        // The tracking call is repeated on every exit path.
        accountCancelLayout?.setOnClickListener {
            if (UserSession.isVisitorMode()) {
                ToastUtils.showShortMessage(this,resources.getString(R.string.visitor_model_enter_full_to_login))
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }

            if (UserSession.isLoggedIn() && !UserSession.isVisitorLogin()) {
                MddRouter.getService().accountCancel()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            LoginRouter.showDefaultLoginDialog(this)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        //我的信息
        findViewById<View>(R.id.mine_info_layout).setOnClickListener {
            //登录状态
            if (UserSession.isLoggedIn() && !UserSession.isVisitorLogin()) {
                MddRouter.getService().skipMineInfoManager()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            LoginRouter.showDefaultLoginDialog(this)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        //个性化推荐
        findViewById<View>(R.id.recommendation_layout).setOnClickListener {
            // No session check: the recommendation switch opens for every user.
            MddRouter.getService().recommendSwitch()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        //保存个人信息
        findViewById<View>(R.id.userInfo_download_layout).setOnClickListener {
            // Uses the same three-way gate as account cancel: visitor toast, full login, or the
            // login dialog.
            if (UserSession.isVisitorMode()) {
                ToastUtils.showShortMessage(this,resources.getString(R.string.visitor_model_enter_full_to_login))
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }

            if (UserSession.isLoggedIn() && !UserSession.isVisitorLogin()) {
                MddRouter.getService().chooseUserInfoDownload()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            LoginRouter.showDefaultLoginDialog(this)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // The ad manager opens without any session check.
        findViewById<View>(R.id.rlAdManager).setOnClickListener {
            MddRouter.getService().systemAdManager()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        //其他隐私设置
        findViewById<View>(R.id.other_privacy_settings).setOnClickListener {
            // Uses the same three-way gate as account cancel and data download.
            if (UserSession.isVisitorMode()) {
                ToastUtils.showShortMessage(this,resources.getString(R.string.visitor_model_enter_full_to_login))
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }

            if (UserSession.isLoggedIn() && !UserSession.isVisitorLogin()) {
                MddRouter.getService().otherPrivacySetting()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            LoginRouter.showDefaultLoginDialog(this)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }


        //权限开关
        val requestPermissionCallback: View.OnClickListener =
            View.OnClickListener { v ->
                val bean = v.getTag(R.id.tag_data) as? Bean
                // Until showPermission has tagged the view, a click only records tracking.
                if (bean == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return@OnClickListener
                }
                val status = PermissionHelper.resolvePermissionState(
                    this,
                    bean.requestPermissions.toTypedArray()
                )
                // Status 1 opens the app's system settings, and status 2 requests the permissions
                // with request code 100. Any other value does nothing beyond tracking.
                when (status) {
                    1 -> {
                        PermissionHelper.openAppSettings(this)
                    }
                    2 -> {
                        PermissionHelper2.requestPermissions(
                            this,
                            bean.requestPermissions.toTypedArray(),
                            100
                        )
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        // These five ids are the same rows held in beanArray, so each click finds its Bean through
        // the tag.
        findViewById<View>(R.id.tvPhotoAlbumPermissionSwitch).setOnClickListener(requestPermissionCallback)
        findViewById<View>(R.id.tvCameraPermissionSwitch).setOnClickListener(requestPermissionCallback)
        findViewById<View>(R.id.tvMicrophonePermissionSwitch).setOnClickListener(requestPermissionCallback)
        findViewById<View>(R.id.tvCalendarPermissionSwitch).setOnClickListener(requestPermissionCallback)
        findViewById<View>(R.id.tvLocationPermissionSwitch).setOnClickListener(requestPermissionCallback)

        //权限开关说明
        val linkClick =
            View.OnClickListener { v ->
                val url = when (v.id) {
                    R.id.tvPhotoAlbumLink -> AppInfoModel.getAlbumPermissionDescH5Url()
                    R.id.tvCameraLink -> AppInfoModel.getCameraPermissionDescH5Url()
                    R.id.tvMicrophoneLink -> AppInfoModel.getMicrophonePermissionDescH5Url()
                    R.id.tvCalendarLink -> AppInfoModel.getCalendarPermissionDescH5Url()
                    R.id.tvLocationLink -> AppInfoModel.getLocationPermissionDescH5Url()
                    else -> AppInfoModel.getAlbumPermissionDescH5Url()
                }
                MddRouter.getService().web(url)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        findViewById<View>(R.id.tvPhotoAlbumLink).setOnClickListener(linkClick)
        findViewById<View>(R.id.tvCameraLink).setOnClickListener(linkClick)
        findViewById<View>(R.id.tvMicrophoneLink).setOnClickListener(linkClick)
        findViewById<View>(R.id.tvCalendarLink).setOnClickListener(linkClick)
        findViewById<View>(R.id.tvLocationLink).setOnClickListener(linkClick)
        //剪切板开关
        val onClickListener  = LegacySpUtil.getBooleanOrDefault("ALLOW_ACCESS_CLIP_BOARD", true)
        // The label is cast as nullable; if it is missing, the whole clipboard switch setup is
        // skipped.
        val mTextViewToggle = findViewById<View>(R.id.tvClipBoardPermissionSwitch)
            .findViewById<View>(R.id.text_next_title) as TextView?
        if (mTextViewToggle != null) {
            //设置剪切板开关默认值
            if (onClickListener) {
                mTextViewToggle.text = getString(R.string.settings_already_enable)
            } else {
                mTextViewToggle.text = getString(R.string.settings_already_disable)
            }
            //剪切板开关 点击事件
            mTextViewToggle.setOnClickListener(View.OnClickListener {
                // The stored flag is read again on each click rather than reusing the value
                // captured above, so repeated clicks follow the latest state.
                if (LegacySpUtil.getBooleanOrDefault("ALLOW_ACCESS_CLIP_BOARD", true)) {
                    //剪切板开关打开状态下才会生效
                    val dialog = CommonDialog(context)
                    dialog.show()
                    dialog.setMessageText(getString(R.string.settings_disable_clip_board_tips))
                    dialog.setConfirmText(getString(R.string.settings_disable_clipboard_confirm))
                    dialog.setOK(View.OnClickListener {
                        LegacySpUtil.putBoolean("ALLOW_ACCESS_CLIP_BOARD", false)
                        toastShort(getString(R.string.settings_disable_clip_board_success_tips))
                        dialog.dismiss()
                        // Uses a literal label here, while startup uses the string resources.
                        findViewById<View>(R.id.tvClipBoardPermissionSwitch)
                            .findViewById<TextView>(R.id.text_next_title)
                            .text = "已关闭"
                    })
                    dialog.setCancelText(getString(R.string.settings_disable_clipboard_cancel))
                } else {
                    // Turning the switch back on writes true at once, with no dialog.
                    LegacySpUtil.putBoolean("ALLOW_ACCESS_CLIP_BOARD", true)
                    findViewById<View>(R.id.tvClipBoardPermissionSwitch)
                        .findViewById<TextView>(R.id.text_next_title)
                        .text = "已开启"
                    toastShort(getString(R.string.settings_enable_clip_board_success_tips))
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            })
        }
        //剪切板开关打开状态说明
        findViewById<View>(R.id.tvClipBoardLink).setOnClickListener {
            ClipBoardPermissionDescActivity.start(this)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        //撤销隐私授权弹窗
        findViewById<View>(R.id.to_revoke_privacy_agreement_layout).setOnClickListener {
            val dialog = CommonDialog(this)
            dialog.show()
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setTitleText(getString(R.string.warm_tips))
            dialog.setMessageText(getString(R.string.revoke_agree_privacy_agreement_tips))
            dialog.setConfirmText(getString(R.string.confirm_cancel))
            dialog.setCancelText(getString(R.string.revoke_confirmed))
            // The buttons are swapped relative to their names: the cancel-side button, labelled
            // revoke_confirmed, runs revokePrivacyAgreement, while OK only dismisses.
            dialog.setNo {
                // 点击取消
                dialog.dismiss()
                revokePrivacyAgreement()
            }
            dialog.setOK {
                // 点击确认
                dialog.dismiss()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Refreshes the rows for any request code, not only 100.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        showPermission()
    }


    override fun onResume() {
        super.onResume()
        // Refreshing here covers returning from the system settings page opened for status 1.
        showPermission()
    }
}
