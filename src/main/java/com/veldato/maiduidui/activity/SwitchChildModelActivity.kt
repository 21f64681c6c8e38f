/*
 * Runs the youth-mode settings screen as a small state machine. The activity holds the shared
 * state: the current mode, whether a guardian password exists, and passwords waiting for
 * confirmation. Each nested Step class redraws the same two panels and interprets code input for
 * one stage. toNextStep swaps currentStep and calls its handle, while the code view's text
 * listener and the keyboard watcher forward events to whichever step is current. Steps submit
 * requests by assigning param properties on ChildModelViewModel, and observers in initViewModel
 * and in the lazily created verify and reset steps turn the results into toasts, step changes or
 * closing the page.
 */
package com.veldato.maiduidui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.http.params.CheckChildModelPasswordParam
import com.veldato.maiduidui.http.params.ResetChildModelPasswordParam
import com.veldato.maiduidui.http.params.SettingInfoParam
import com.veldato.maiduidui.http.params.SwitchChildModelParam
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.util.ChildModelHandler
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.view.vcedittext.SupportPasswordVerificationCodeEditText
import com.veldato.maiduidui.view.vcedittext.VerificationCodeView
import com.veldato.maiduidui.viewmodel.ChildModelViewModel
import com.veldato.maiduidui.viewmodel.ConfigViewModel
import com.veldato.maiduidui.log.LogManager
import app.common.DebugLog2
import app.common.toast.ToastUtils
import event.LoginSuccessEvent
import app.login.LoginRouter
import app.network.Resource
import app.util5.DisplayUtils
import app.util5.DrawableUtils
import app.util5.KeyboardUtil
import app.util5.NotchUtils
import app.util5.SoftKeyboardWatcher
import app.util6.BackStackManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Reads the intent extras needBack and category in onCreate. After a successful switch, needBack
 * decides between returning RESULT_OK to the caller and clearing the back stack to home.
 */
class SwitchChildModelActivity : BaseActivity() {

    companion object {
        private val TAG = SwitchChildModelActivity::class.java.simpleName
        /**
         * Serves both as the page name returned by getLogPageName and as the fallback category for
         * the switch-status event when no category extra was passed.
         */
        private const val PAGE_NAME = "teenager_model_setting_page"
    }

    /**
     * All views are resolved lazily by findViewById on first access, so none of them may be
     * touched before setContentView runs in onCreate.
     */
    private val flPanelContainer by lazy {
        findViewById<FrameLayout>(R.id.fl_panel_container)
    }
    private val clInfoPanel by lazy { findViewById<View>(R.id.cl_info_panel) }
    private val llTurnOn by lazy { findViewById<LinearLayout>(R.id.ll_turn_on) }
    private val tvTurnOn by lazy { findViewById<TextView>(R.id.tv_turn_on) }
    private val cbCheckAgreement by lazy { findViewById<CheckBox>(R.id.cb_check_agreement) }
    private val tvAgreementPersonalInformationOfChildren by lazy {
        findViewById<TextView>(R.id.tv_agreement_personal_information_of_children)
    }
    private val tvTurnOff by lazy { findViewById<TextView>(R.id.tv_turn_off) }
    private val tvChangePassword by lazy { findViewById<TextView>(R.id.tv_change_password) }
    private val ivHeaderMask by lazy { findViewById<ImageView>(R.id.iv_header_mask) }
    private val ivHeader by lazy { findViewById<ImageView>(R.id.iv_header) }
    private val tvState by lazy { findViewById<TextView>(R.id.tv_state) }
    private val clSettingPanel by lazy { findViewById<View>(R.id.cl_setting_panel) }
    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
    /**
     * Shared code-entry widget reused by every input step; steps compare its text length with its
     * figures count to decide whether input is complete.
     */
    private val spvcetCode by lazy { findViewById<SupportPasswordVerificationCodeEditText>(R.id.spvcet_code) }
    private val tvTip by lazy { findViewById<TextView>(R.id.tv_tip) }
    private val tvSubmit by lazy { findViewById<TextView>(R.id.tv_submit) }
    private val tvResetPasswordTip by lazy { findViewById<TextView>(R.id.tv_reset_password_tip) }
    private val tvResetPassword by lazy { findViewById<TextView>(R.id.tv_reset_password) }

    /**
     * Set for the first time by toNextStep(showInfoStep) at the end of onCreate. The text
     * listener, keyboard watcher and onBackPressed all read it, so reading it before that point
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var currentStep: Step

    /**
     * Creating this view also adds it to flPanelContainer, so the first access inserts it into the
     * layout; showToast uses it only on the Huawei branch.
     */
    private val tvMockToast: View by lazy {
        createMockToast()
    }

    /**
     * Each step is created once on first use and then reused, so handle must reset every view it
     * relies on each time the step is entered. ShowInfoStep wires the info-panel buttons in its
     * init, which runs on the first toNextStep in onCreate.
     */
    private val showInfoStep: ShowInfoStep by lazy {
        ShowInfoStep(this)
    }

    private val settingStep: ChildModelToggleStep by lazy {
        ChildModelToggleStep(this)
    }

    private val inputPasswordForSetPasswordStep: SetPasswordInputStep by lazy {
        SetPasswordInputStep(this)
    }
    private val confirmPasswordForSetPasswordStep: SetPasswordConfirmStep by lazy {
        SetPasswordConfirmStep(this)
    }

    /**
     * This step and ResetPasswordStep register their LiveData observers in init, so those
     * observers exist only after the user first reaches the step.
     */
    private val confirmCurrentPasswordStep: PasswordChangeVerifyStep by lazy {
        PasswordChangeVerifyStep(this)
    }
    private val inputPasswordForChangePasswordStep: ChangePasswordInputStep by lazy {
        ChangePasswordInputStep(this)
    }
    private val confirmPasswordForChangePasswordStep: ResetPasswordStep by lazy {
        ResetPasswordStep(this)
    }

    private val viewModel: ChildModelViewModel by viewModels()
    private val configViewModel: ConfigViewModel by viewModels()

    /**
     * From the needBack extra, default false; true makes a successful switch finish this page with
     * RESULT_OK instead of returning to home.
     */
    private var needBack = false

    /**
     * Seeded from UserSession in onCreate, replaced by server values when settings info arrives,
     * and changed locally after a successful switch.
     */
    private var isChildModel = false
    private var isExistsPassword = false

    /**
     * Holds the original password only after the server confirmed it in PasswordChangeVerifyStep.
     * It is cleared each time that step is entered and sent as oldPassword in the reset request.
     */
    private var oldPassword = ""

    /**
     * First entries waiting for the confirm step; each is set to empty when its first-entry step
     * is handled, and the confirm step compares the second entry against it.
     */
    private var waitForConfirmPasswordForSetPassword = ""
    private var waitForConfirmPasswordForChangePassword = ""
    /**
     * From the category extra; when empty, the switch-status event is logged under PAGE_NAME
     * instead.
     */
    private var fromCategory = ""

    /**
     * Last text forwarded to the current step, used to drop repeated full-length callbacks that
     * carry the same text.
     */
    private var lastInputPassword = ""

    /**
     * Builds a centred, wrap-content toast view inside flPanelContainer; the mismatch text set
     * here is only the initial value, because showToast overwrites it on every call.
     */
    private fun createMockToast(): View {
        val toastView = ToastUtils.createToastView(this)
        toastView.visibility = View.VISIBLE
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        lp.gravity = Gravity.CENTER
        val tvText = toastView.findViewById<TextView>(R.id.toast_text)
        tvText.text = "两次输入不一致,请重新输入"
        flPanelContainer.addView(toastView, lp)
        return toastView
    }

    /**
     * Registers two observers tied to this activity's lifecycle: one for the open/close request
     * and one for the server settings that decide the initial mode.
     */
    private fun initViewModel() {
        //切换青少年模式结果
        viewModel.switchChildModelResult.observe(this) { result ->
            when (result.status) {
                // The result carries no new mode, so the local flag is flipped. A successful
                // switch implies a password now exists, so isExistsPassword becomes true. Example:
                // the mode was off, so isChildModel becomes true and the tip is the "enabled"
                // string followed by the child_mode string.
                Status.SUCCESS -> {
                    isChildModel = !isChildModel
                    isExistsPassword = true
                    val tip = getString(
                        if (isChildModel) {
                            R.string.settings_already_enable
                        } else {
                            R.string.settings_already_disable
                        }
                    ) + getString(R.string.child_mode)
                    DebugLog2.printMessage(TAG, tip)
                    toastShort(this, tip)
                    // The restricted-mode flag is written as true in both directions; onCreate
                    // reads it back as isExistsPassword on the next visit.
                    UserSession.setYouthMode(isChildModel)
                    UserSession.setRestrictedMode(true)
                    // 切换结果后，对青少年模式时长统计进行初始化
                    if (!isChildModel) {
                        // Usage-time statistics are reset only when the mode has just been turned
                        // off.
                        ChildModelHandler.getInstance().resetUsageTime()
                    }

                    // Logged under the caller's category when one was passed, otherwise under
                    // PAGE_NAME, with value 1 when the mode is now on and 0 when it is off.
                    LogManager.logEvent(
                        this,
                        if (fromCategory.isNotEmpty()) {
                            fromCategory
                        } else {
                            PAGE_NAME
                        },
                        "teenager_model_setting_status",
                        if (isChildModel) "1" else "0",
                        LogFormatter.emptyLogRecord()
                    )

                    // 操作成功，判断当前是否需要回退
                    if (needBack) {
                        // A caller that asked for needBack gets RESULT_OK and this page closes;
                        // otherwise every activity down to home is finished.
                        DebugLog2.printMessage(TAG, "finish oneself")
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        DebugLog2.printMessage(TAG, "back to main activity")
                        BackStackManager.getInstance().finishAllToHome()
                    }
                }
                // A failed switch clears the code, shows the server message or a default
                // wrong-password text, and sends the user back to the info panel to start over.
                Status.ERROR -> {
                    spvcetCode.setText("")
                    toastShort(this, result.message ?: "密码错误，请重新输入")
                    toNextStep(showInfoStep)
                }
                // After the shared token-expired handling, the page returns to the info panel so
                // no half-finished step stays on screen.
                Status.TOKEN_EXPIRED -> {
                    handleTokenExpired()
                    toNextStep(showInfoStep)
                }
                else -> {

                }
            }
        }

        // The loading dialog is shown only for LOADING and hidden for any other status, so it is
        // dismissed before the SUCCESS, ERROR or TOKEN_EXPIRED branches run.
        configViewModel.settingInfoResults.observe(this) { result ->
            if (result.status == Status.LOADING) {
                DebugLog2.printMessage(TAG, "show loading dialog")
                showLoadingDialog()
            } else {
                DebugLog2.printMessage(TAG, "hide loading dialog")
                hideLoadingDialog()
            }
            when (result.status) {
                Status.SUCCESS -> {
                    // A success without data leaves the flags and the current step unchanged; the
                    // dialog was already hidden above.
                    val data = result.data ?: return@observe

                    // A missing youth-model block means off with no password. Otherwise each flag
                    // is true only when its field equals 1; for example, isOpen 1 with isPassword
                    // 0 gives mode on and no password.
                    if (data.memberYouthModel == null) {
                        isChildModel = false
                        isExistsPassword = false
                    } else {
                        isChildModel = data.memberYouthModel?.isOpen == 1
                        isExistsPassword = data.memberYouthModel?.isPassword == 1
                    }
                    // Sets the step and calls handle directly, with the same effect as toNextStep.
                    // Any setting step in progress is left and the info panel is redrawn with the
                    // fresh flags.
                    currentStep = showInfoStep
                    currentStep.handle()
                }
                // Without settings the page cannot choose a state, so it shows the error and
                // closes.
                Status.ERROR -> {
                    toastShort(this, result.message ?: "获取配置信息错误")
                    finish()
                }
                Status.TOKEN_EXPIRED -> {
                    handleTokenExpired()
                }
                else -> {

                }
            }
        }
    }

    /**
     * Hides the in-layout toast, doing nothing once the activity reports it has finished.
     */
    private val closeMockToastRunnable = Runnable {
        try {
            if (isFinished) return@Runnable
            tvMockToast.visibility = View.INVISIBLE
        } catch (e: Exception) {

        }
    }

    /**
     * On devices where NotchUtils.isHuawei returns true, messages go to the in-layout toast view
     * instead of toastShort.
     */
    private fun showToast(msg: String) {
        if (NotchUtils.isHuawei()) {
            tvMockToast.visibility = View.VISIBLE
            val tvText = tvMockToast.findViewById<TextView>(R.id.toast_text)
            tvText.text = msg

            // 把模拟的toast放置到最前面
            tvMockToast.bringToFront()

            // Removing the pending hide before posting a new one makes each message last 2000 ms
            // from the latest call. Example: two calls 1500 ms apart hide the toast 2000 ms after
            // the second call, not 500 ms after it.
            tvMockToast.removeCallbacks(closeMockToastRunnable)
            tvMockToast.postDelayed(closeMockToastRunnable, 2000)
        } else {
            toastShort(this, msg)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        // Initial state text built from the child_mode string plus enabled or not-enabled;
        // refreshSwitchViews rewrites it on every entry to the info step.
        tvState.text =
            resources.getString(R.string.child_mode) + getString(
                if (isChildModel) R.string.settings_already_enable else R.string.setting_not_enable
            )
        val drawableLeft = DrawableUtils.solidOvalContext(
            this,
            ResourcesCompat.getColor(resources, R.color.biz_switch_child_mode_point, theme)
        )
        // setCompoundDrawables draws with the drawable's own bounds, so the dot gets explicit 6 dp
        // square bounds before it is attached.
        val indicatorRadius = DisplayUtils.dpToPxCompat(this, 6f)
        drawableLeft.setBounds(0, 0, indicatorRadius, indicatorRadius)

        findViewById<TextView>(R.id.tv_desc).setCompoundDrawables(drawableLeft, null, null, null)

        // The three action buttons get the same 40 dp rounded left-to-right gradient, each from
        // its own roundedGradientDp call.
        tvTurnOn.background =
            DrawableUtils.roundedGradientDp(
                this,
                ResourcesCompat.getColor(resources, R.color.def_p1_g1_start, theme),
                ResourcesCompat.getColor(resources, R.color.def_p1_g1_end, theme),
                DisplayUtils.dpToPxCompat(this, 40f),
                GradientDrawable.Orientation.LEFT_RIGHT
            )

        tvTurnOff.background =
            DrawableUtils.roundedGradientDp(
                this,
                ResourcesCompat.getColor(resources, R.color.def_p1_g1_start, theme),
                ResourcesCompat.getColor(resources, R.color.def_p1_g1_end, theme),
                DisplayUtils.dpToPxCompat(this, 40f),
                GradientDrawable.Orientation.LEFT_RIGHT
            )

        tvSubmit.background =
            DrawableUtils.roundedGradientDp(
                this,
                ResourcesCompat.getColor(resources, R.color.def_p1_g1_start, theme),
                ResourcesCompat.getColor(resources, R.color.def_p1_g1_end, theme),
                DisplayUtils.dpToPxCompat(this, 40f),
                GradientDrawable.Orientation.LEFT_RIGHT
            )

        spvcetCode.setOnVerificationCodeChangedListener(object :
            VerificationCodeView.OnVerificationCodeChangedListener {
            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                val t = text?.toString() ?: ""
                // Shorter input, including deletions and clearing, is forwarded every time.
                // Full-length input is forwarded only when it differs from the last forwarded
                // text. Example with 4 figures: "123" then "1234" are forwarded, and a second
                // "1234" callback is dropped. Deleting back to "123" updates lastInputPassword, so
                // retyping "1234" is forwarded again.
                if (t.length < spvcetCode.getFigures()) {
                    lastInputPassword = t
                    currentStep.onCodeInput(t)
                } else if (t.length == spvcetCode.getFigures() && t != lastInputPassword) {
                    lastInputPassword = t
                    currentStep.onCodeInput(t)
                }
            }

            // Completion is detected in onTextChanged through the length check, so nothing is done
            // here.
            override fun onInputCompleted(text: CharSequence?) {

            }

        })

        // Routes the top-bar back button through onBackPressed, so a setting step first returns to
        // the info panel.
        backView.setOnClickListener { onBackPressed() }

        // Both reset-password views share this listener, which hides the keyboard before
        // ChildModelHandler opens the reset page.
        val resetPasswordClickListener = View.OnClickListener {
            KeyboardUtil.hideKeyboard(this)
            ChildModelHandler.getInstance()
                .openResetPwdPage()
        }
        tvResetPasswordTip.setOnClickListener(resetPasswordClickListener)
        tvResetPassword.setOnClickListener(resetPasswordClickListener)

        // Keyboard changes are passed to the current step; among the shown steps, only
        // ChildModelToggleStep and PasswordChangeVerifyStep move views in response.
        SoftKeyboardWatcher.createWithKeyboard(
            this,
            object : SoftKeyboardWatcher.OnSoftKeyBoardChangeListener {
                override fun onKeyboardHidden(keyboardHeightInPx: Int) {
                    DebugLog2.printMessage(TAG, "keyboard hide, height:$keyboardHeightInPx")
                    currentStep.onKeyboardVisibilityChanged(false, keyboardHeightInPx)
                }

                override fun onKeyboardShown(keyboardHeightInPx: Int) {
                    DebugLog2.printMessage(TAG, "keyboard show, height:$keyboardHeightInPx")
                    currentStep.onKeyboardVisibilityChanged(true, keyboardHeightInPx)
                }
            })
    }

    /**
     * Contract for one screen stage. handle redraws the shared panels after toNextStep makes the
     * step current, onCodeInput receives text forwarded by the code listener, and keyboard changes
     * default to a no-op.
     */
    interface Step {
        fun getActivity(): SwitchChildModelActivity
        fun handle()
        fun onKeyboardVisibilityChanged(isVisible: Boolean, keyboardHeightInPx: Int) {
        }

        fun onCodeInput(code: String)
    }

    //信息展示
    class ShowInfoStep(private val activity: SwitchChildModelActivity) : Step {

        /**
         * Runs once, on first access, and wires the info-panel buttons. Their log value is
         * "button,mode": 2 means turn on, 1 means turn off, 3 means change password, and the
         * second number is 1 when the mode is currently on.
         */
        init {
            activity.tvAgreementPersonalInformationOfChildren.setOnClickListener {
                WebActivity.startIntent(
                    activity,
                    AppInfoModel.getRulesOnPersonalInformationOfChildren()
                )
            }
            activity.tvTurnOn.setOnClickListener {
                // Turning on requires the agreement checkbox; without it the user gets a toast and
                // nothing is logged or started.
                if (!activity.cbCheckAgreement.isChecked) {
                    activity.toastShort("请先阅读并同意儿童个人信息保护规则")
                    return@setOnClickListener
                }

                LogManager.logEvent(
                    MddApplication.getApp(),
                    PAGE_NAME,
                    "teenager_model_setting_btn_click",
                    "2,${if (activity.isChildModel) 1 else 0}",
                    LogFormatter.emptyLogRecord()
                )

                proceedToSwitch()
            }
            activity.tvTurnOff.setOnClickListener {

                LogManager.logEvent(
                    MddApplication.getApp(),
                    PAGE_NAME,
                    "teenager_model_setting_btn_click",
                    "1,${if (activity.isChildModel) 1 else 0}",
                    LogFormatter.emptyLogRecord()
                )

                goToSettingStep()
            }
            activity.tvChangePassword.setOnClickListener {

                LogManager.logEvent(
                    MddApplication.getApp(),
                    PAGE_NAME,
                    "teenager_model_setting_btn_click",
                    "3,${if (activity.isChildModel) 1 else 0}",
                    LogFormatter.emptyLogRecord()
                )

                // Two transitions run in a row: the toggle step's handle sets up the panel, then
                // the verify step's handle redraws it. The user ends on the verify screen with it
                // as currentStep.
                goToSettingStep()
                activity.toNextStep(activity.confirmCurrentPasswordStep)
            }
        }

        override fun getActivity(): SwitchChildModelActivity {
            return activity
        }

        /**
         * Hides the keyboard, since this panel has no code input, and shows only the info panel.
         */
        override fun handle() {
            DebugLog2.printMessage(TAG, "进入青少年模式展示步骤")
            KeyboardUtil.hideKeyboard(activity)
            activity.clInfoPanel.visibility = View.VISIBLE
            activity.clSettingPanel.visibility = View.GONE
            refreshSwitchViews()
        }

        @SuppressLint("SetTextI18n")
        fun refreshSwitchViews() {
            activity.tvState.text =
                activity.resources.getString(R.string.child_mode) + activity.getString(
                    if (activity.isChildModel) R.string.settings_already_enable else R.string.setting_not_enable
                )
            if (activity.isChildModel) {
                activity.llTurnOn.visibility = View.GONE
                activity.tvTurnOff.visibility = View.VISIBLE
                activity.tvChangePassword.visibility = View.VISIBLE
                activity.ivHeader.setImageResource(R.drawable.bg_opened_child_mode_header)
                activity.ivHeaderMask.setImageResource(R.drawable.bg_opened_child_mode_header_mask)
            } else {
                activity.llTurnOn.visibility = View.VISIBLE
                activity.tvTurnOff.visibility = View.GONE
                activity.tvChangePassword.visibility = View.GONE
                activity.ivHeader.setImageResource(R.drawable.bg_closed_child_mode_header)
                activity.ivHeaderMask.setImageResource(R.drawable.bg_closed_child_mode_header_mask)
            }
        }

        fun goToSettingStep() {
            activity.toNextStep(activity.settingStep)
        }

        /**
         * A user who is not logged in gets the login dialog and stays here. When a password
         * already exists, the user enters it in the toggle step; otherwise a password is set first
         * through the two set-password steps, whose confirm step opens the mode.
         */
        fun proceedToSwitch() {
            if (!UserSession.isLoggedIn()) {
                LoginRouter.showDefaultLoginDialog(activity)
                return
            }
            // 已设置过密码则进入开关步骤，否则先设置密码
            if (activity.isExistsPassword) {
                activity.toNextStep(activity.settingStep)
            } else {
                // 执行到输入密码
                activity.toNextStep(activity.inputPasswordForSetPasswordStep)
            }
        }

        override fun onKeyboardVisibilityChanged(isVisible: Boolean, keyboardHeightInPx: Int) {
            super.onKeyboardVisibilityChanged(isVisible, keyboardHeightInPx)
            // nothing to do
        }

        /**
         * Code input is ignored here; handle hides the keyboard when this step is entered.
         */
        override fun onCodeInput(code: String) {
            DebugLog2.printMessage(
                TAG,
                "ShowInfoStep don`t handle the code"
            )
        }
    }

    //开启或关闭青少年模式
    class ChildModelToggleStep(private val activity: SwitchChildModelActivity) : Step {

        override fun getActivity(): SwitchChildModelActivity {
            return activity
        }

        /**
         * Entering the existing password here opens or closes the mode. There is no submit button,
         * because submission happens as soon as the code reaches full length, and the
         * reset-password links stay visible for users who forgot it.
         */
        override fun handle() {
            DebugLog2.printMessage(TAG, "进入" + (if (!activity.isChildModel) "开启" else "关闭") + "青少年模式步骤")
            activity.clInfoPanel.visibility = View.GONE
            activity.clSettingPanel.visibility = View.VISIBLE
            activity.tvResetPasswordTip.visibility = View.VISIBLE
            activity.tvResetPassword.visibility = View.VISIBLE
            activity.tvSubmit.visibility = View.GONE
            activity.spvcetCode.setText("")
            activity.spvcetCode.requestFocus()
            activity.spvcetCode.showKeyBoard(activity)
            activity.tvTitle.text = "输入密码"
            activity.tvTip.text = if (activity.isChildModel) {
                "关闭青少年模式，请输入监护密码"
            } else {
                "请输入已设置的青少年模式监护密码"
            }
        }

        /**
         * Lifts the reset-password links by the keyboard height so they stay above it, and puts
         * them back at 0 when it hides. Example: a keyboard height of 800 px gives translationY
         * -800.
         */
        override fun onKeyboardVisibilityChanged(isVisible: Boolean, keyboardHeightInPx: Int) {
            super.onKeyboardVisibilityChanged(isVisible, keyboardHeightInPx)
            if (isVisible) {
                activity.tvResetPasswordTip.translationY = -keyboardHeightInPx.toFloat()
                activity.tvResetPassword.translationY =  -keyboardHeightInPx.toFloat()
            } else {
                activity.tvResetPasswordTip.translationY = 0f
                activity.tvResetPassword.translationY = 0f
            }
        }

        /**
         * A complete code closes the mode when it is on and opens it when it is off.
         */
        override fun onCodeInput(code: String) {
            if (code.length == activity.spvcetCode.figures) {
                if (activity.isChildModel) {
                    submitCloseSwitch()
                } else {
                    submitOpenSwitch()
                }
            }
        }

        /**
         * Reads the widget text rather than the argument and sends the request only when the
         * length is at least figures; 0 in the param means close.
         */
        fun submitCloseSwitch() {
            val code = activity.spvcetCode.text?.toString() ?: ""
            if (code.isNotEmpty() && code.length >= activity.spvcetCode.figures) {
                activity.viewModel.switchChildModelParam = SwitchChildModelParam(0, code)
            }
        }

        /**
         * Same check as closing, with 1 in the param to open the mode; the outcome is handled by
         * the switchChildModelResult observer in initViewModel.
         */
        fun submitOpenSwitch() {
            val password = activity.spvcetCode.text?.toString() ?: ""
            if (password.isNotEmpty() && password.length >= activity.spvcetCode.figures) {
                activity.viewModel.switchChildModelParam =
                    SwitchChildModelParam(1, password)

            }
        }
    }

    /**
     * First of the two steps that create a guardian password, reached from proceedToSwitch when no
     * password exists; the user types the new password and taps "next".
     */
    class SetPasswordInputStep(private val activity: SwitchChildModelActivity) :
        Step {
        override fun getActivity(): SwitchChildModelActivity {
            return activity
        }

        override fun handle() {
            DebugLog2.printMessage(TAG, "进入首次设置监控密码的第一步--输入密码步骤")
            activity.clInfoPanel.visibility = View.GONE
            activity.clSettingPanel.visibility = View.VISIBLE
            activity.tvResetPasswordTip.visibility = View.GONE
            activity.tvResetPassword.visibility = View.GONE
            activity.tvSubmit.visibility = View.VISIBLE
            activity.spvcetCode.setText("")
            activity.spvcetCode.requestFocus()
            activity.spvcetCode.showKeyBoard(activity)
            activity.tvTitle.text = "输入密码"
            // The button starts dimmed and is brightened by onCodeInput once the input is
            // complete.
            activity.tvSubmit.text = activity.context.getString(R.string.photo_brower_next)
            activity.tvSubmit.alpha = 0.5f
            activity.tvTip.text = "关闭青少年模式时，需输入该密码"
            // The pending first entry is cleared on every entry to this step, so coming back
            // starts the setup over.
            activity.waitForConfirmPasswordForSetPassword = ""
            // setOnClickListener replaces the listener installed by any earlier step, so the
            // shared submit button acts for this step; the length check makes a tap with short
            // input do nothing.
            activity.tvSubmit.setOnClickListener {
                val pwd = activity.spvcetCode.text?.toString() ?: ""
                if (pwd.length == activity.spvcetCode.figures) {
                    activity.waitForConfirmPasswordForSetPassword = pwd
                    activity.toNextStep(activity.confirmPasswordForSetPasswordStep)
                }
            }
        }

        override fun onKeyboardVisibilityChanged(isVisible: Boolean, keyboardHeightInPx: Int) {
            super.onKeyboardVisibilityChanged(isVisible, keyboardHeightInPx)
        }

        /**
         * Full-length input enables and brightens the submit button and hides the keyboard; any
         * shorter input disables and dims it again.
         */
        override fun onCodeInput(code: String) {
            if (code.length == activity.spvcetCode.figures) {
                activity.tvSubmit.isClickable = true
                activity.tvSubmit.alpha = 1f
                KeyboardUtil.hideKeyboard(activity)
            } else {
                activity.tvSubmit.isClickable = false
                activity.tvSubmit.alpha = 0.5f
            }
        }
    }

    /**
     * Second step of password setup. It compares the re-entered password with the first entry and,
     * on a match, requests opening the mode with it.
     */
    class SetPasswordConfirmStep(private val activity: SwitchChildModelActivity) :
        Step {
        override fun getActivity(): SwitchChildModelActivity {
            return activity
        }

        override fun handle() {
            DebugLog2.printMessage(TAG, "进入首次设置监控密码的第二步--确认密码步骤")
            activity.clInfoPanel.visibility = View.GONE
            activity.clSettingPanel.visibility = View.VISIBLE
            activity.tvResetPasswordTip.visibility = View.GONE
            activity.tvResetPassword.visibility = View.GONE
            activity.tvSubmit.visibility = View.VISIBLE
            activity.spvcetCode.setText("")
            activity.spvcetCode.requestFocus()
            activity.spvcetCode.showKeyBoard(activity)
            activity.tvTitle.text = "确认密码"
            activity.tvSubmit.text = "确认开启"
            activity.tvSubmit.alpha = 0.5f
            activity.tvTip.text = "关闭青少年模式时，需输入该密码"
            activity.tvSubmit.setOnClickListener {
                val pwd = activity.spvcetCode.text?.toString() ?: ""
                if (pwd.length == activity.spvcetCode.figures) {
                    // On a match the open request carries the new password. On a mismatch the user
                    // stays in this step with the first entry kept, so only the confirmation is
                    // retyped.
                    if (activity.waitForConfirmPasswordForSetPassword == pwd) {
                        activity.viewModel.switchChildModelParam =
                            SwitchChildModelParam(1, pwd)
                    } else {
                        activity.showToast("两次输入不一致,请重新输入")
                        activity.spvcetCode.setText("")
                        activity.spvcetCode.requestFocus()
                        activity.spvcetCode.showKeyBoard(activity)
                    }
                }
            }
        }

        override fun onKeyboardVisibilityChanged(isVisible: Boolean, keyboardHeightInPx: Int) {
            super.onKeyboardVisibilityChanged(isVisible, keyboardHeightInPx)
        }

        override fun onCodeInput(code: String) {
            if (code.length == activity.spvcetCode.figures) {
                activity.tvSubmit.isClickable = true
                activity.tvSubmit.alpha = 1f
                KeyboardUtil.hideKeyboard(activity)
            } else {
                activity.tvSubmit.isClickable = false
                activity.tvSubmit.alpha = 0.5f
            }
        }
    }

    class PasswordChangeVerifyStep(private val activity: SwitchChildModelActivity) :
        Step {

        init {
            // Registered once, when this step is first created. A result with isCorrect equal to 1
            // stores the confirmed password from the widget as oldPassword and moves to entering
            // the new password.
            activity.viewModel.checkChildModelPasswordResults.observe(activity) { result ->
                when (result.status) {
                    Status.SUCCESS -> {
                        // 检测密码结果
                        if (result.data?.isCorrect == 1) {
                            // 检测密码成功，进入设置密码页面
                            activity.oldPassword = activity.spvcetCode.text.toString()
                            activity.toNextStep(activity.inputPasswordForChangePasswordStep)
                        } else {
                            // A wrong password clears the input for another try without leaving
                            // the step.
                            activity.spvcetCode.setText("")
                            activity.showToast("密码错误，请重新输入")
                        }
                    }
                    Status.ERROR -> {
                        activity.spvcetCode.setText("")
                        activity.showToast(result.message ?: "密码错误，请重新输入")
                    }
                    Status.TOKEN_EXPIRED -> {
                        activity.handleTokenExpired()
                        activity.toNextStep(activity.showInfoStep)
                    }
                    else -> {

                    }
                }
            }
        }

        override fun getActivity(): SwitchChildModelActivity {
            return activity
        }

        /**
         * Clears oldPassword on entry so a value confirmed during an earlier attempt is not
         * reused.
         */
        override fun handle() {
            DebugLog2.printMessage(TAG, "进入修改密码前的校验密码步骤")
            activity.clInfoPanel.visibility = View.GONE
            activity.clSettingPanel.visibility = View.VISIBLE
            activity.tvResetPasswordTip.visibility = View.VISIBLE
            activity.tvResetPassword.visibility = View.VISIBLE
            activity.tvSubmit.visibility = View.GONE
            activity.spvcetCode.setText("")
            activity.spvcetCode.requestFocus()
            activity.spvcetCode.showKeyBoard(activity)
            activity.oldPassword = ""
            activity.tvTitle.text = "输入原密码"
            activity.tvTip.text = "修改密码需验证身份，请输入原密码"
        }

        override fun onKeyboardVisibilityChanged(isVisible: Boolean, keyboardHeightInPx: Int) {
            super.onKeyboardVisibilityChanged(isVisible, keyboardHeightInPx)
            if (isVisible) {
                activity.tvResetPasswordTip.translationY = -keyboardHeightInPx.toFloat()
                activity.tvResetPassword.translationY =  -keyboardHeightInPx.toFloat()
            } else {
                activity.tvResetPasswordTip.translationY = 0f
                activity.tvResetPassword.translationY = 0f
            }
        }

        /**
         * Uses the widget text rather than the argument. A full-length code is sent as a
         * YOUTH_MODEL password check, and the observer in init handles the answer.
         */
        override fun onCodeInput(code: String) {
            val pwd = activity.spvcetCode.text.toString()
            if (pwd.length == activity.spvcetCode.figures) {
                val param = CheckChildModelPasswordParam()
                param.settingEnum = "YOUTH_MODEL"
                param.password = pwd
                activity.viewModel.checkChildModelPasswordParam = param
            }
        }
    }

    /**
     * First entry of the new password; it is reached only after the verify step succeeded, so
     * oldPassword is already set.
     */
    class ChangePasswordInputStep(private val activity: SwitchChildModelActivity) :
        Step {
        override fun getActivity(): SwitchChildModelActivity {
            return activity
        }

        override fun handle() {
            DebugLog2.printMessage(TAG, "进入修改密码的第一步--输入新密码")
            activity.clInfoPanel.visibility = View.GONE
            activity.clSettingPanel.visibility = View.VISIBLE
            activity.tvResetPasswordTip.visibility = View.GONE
            activity.tvResetPassword.visibility = View.GONE
            activity.tvSubmit.visibility = View.VISIBLE
            activity.spvcetCode.setText("")
            activity.spvcetCode.requestFocus()
            activity.spvcetCode.showKeyBoard(activity)
            activity.tvTitle.text = "输入新密码"
            activity.tvSubmit.text = activity.context.getString(R.string.photo_brower_next)
            activity.tvSubmit.alpha = 0.5f
            activity.tvTip.text = "关闭青少年模式时，需输入该密码"
            // The pending new password is cleared on every entry, so a repeated change starts from
            // an empty first entry.
            activity.waitForConfirmPasswordForChangePassword = ""
            activity.tvSubmit.setOnClickListener {
                val password = activity.spvcetCode.text?.toString() ?: ""
                if (password.length == activity.spvcetCode.figures) {
                    activity.waitForConfirmPasswordForChangePassword = password
                    activity.toNextStep(activity.confirmPasswordForChangePasswordStep)
                }
            }
        }

        override fun onKeyboardVisibilityChanged(isVisible: Boolean, keyboardHeightInPx: Int) {
            super.onKeyboardVisibilityChanged(isVisible, keyboardHeightInPx)
        }

        override fun onCodeInput(code: String) {
            if (code.length == activity.spvcetCode.figures) {
                activity.tvSubmit.isClickable = true
                activity.tvSubmit.alpha = 1f
                KeyboardUtil.hideKeyboard(activity)
            } else {
                activity.tvSubmit.isClickable = false
                activity.tvSubmit.alpha = 0.5f
            }
        }
    }

    /**
     * Confirms the new password and sends the reset request with the old and new passwords.
     */
    class ResetPasswordStep(private val activity: SwitchChildModelActivity) :
        Step {
        init {

            // The observer is registered once, on first access, and delegates to the companion
            // function so the result handling does not depend on the step instance.
            activity.viewModel.resetChildModelPasswordResults.observe(activity) {
                onResetPasswordResult(activity, it)
            }
        }

        override fun getActivity(): SwitchChildModelActivity {
            return activity
        }

        override fun handle() {
            DebugLog2.printMessage(TAG, "进入修改密码的第二步--确认新密码")
            activity.clInfoPanel.visibility = View.GONE
            activity.clSettingPanel.visibility = View.VISIBLE
            activity.tvResetPasswordTip.visibility = View.GONE
            activity.tvResetPassword.visibility = View.GONE
            activity.tvSubmit.visibility = View.VISIBLE
            activity.spvcetCode.setText("")
            activity.spvcetCode.requestFocus()
            activity.spvcetCode.showKeyBoard(activity)
            activity.tvTitle.text = "确认新密码"
            activity.tvSubmit.text = "确认修改"
            activity.tvSubmit.alpha = 0.5f
            activity.tvTip.text = "关闭青少年模式时，需输入该密码"
            activity.tvSubmit.setOnClickListener {
                val password = activity.spvcetCode.text.toString()
                if (password.length == activity.spvcetCode.figures) {
                    // On a match the reset param carries YOUTH_MODEL, the password confirmed
                    // earlier and the new one. On a mismatch the user retypes in this same step.
                    if (activity.waitForConfirmPasswordForChangePassword.equals(password)) {
                        val param = ResetChildModelPasswordParam()
                        param.settingEnum = "YOUTH_MODEL"
                        param.oldPassword = activity.oldPassword
                        param.password = password
                        activity.viewModel.resetChildModelPasswordParam = param
                    } else {
                        activity.showToast("两次输入不一致,请重新输入")
                        activity.spvcetCode.setText("")
                        activity.spvcetCode.requestFocus()
                        activity.spvcetCode.showKeyBoard(activity)
                    }
                }
            }
        }

        override fun onKeyboardVisibilityChanged(isVisible: Boolean, keyboardHeightInPx: Int) {
            super.onKeyboardVisibilityChanged(isVisible, keyboardHeightInPx)
        }

        override fun onCodeInput(code: String) {
            if (code.length == activity.spvcetCode.figures) {
                activity.tvSubmit.isClickable = true
                activity.tvSubmit.alpha = 1f
                KeyboardUtil.hideKeyboard(activity)
            } else {
                activity.tvSubmit.isClickable = false
                activity.tvSubmit.alpha = 0.5f
            }
        }

        companion object {
            /**
             * Success shows a confirmation and returns to the info panel. An error shows the
             * message, clears the code and reopens the keyboard so the user stays in the confirm
             * step. An expired token also returns to the info panel.
             */
            private fun onResetPasswordResult(
                activity: SwitchChildModelActivity,
                result: Resource<*>
            ) {
                when (result.status) {
                    Status.SUCCESS -> {
                        activity.toastShort(activity, "成功修改监控密码")
                        //成功，回退到第一屏
                        activity.toNextStep(activity.showInfoStep)
                    }
                    Status.ERROR -> {
                        // 异常，则修改密码返回失败，直接提示用户重新输入
                        activity.showToast(
                            result.message ?: "修改密码失败,请重试"
                        )
                        activity.spvcetCode.setText("")
                        activity.spvcetCode.requestFocus()
                        activity.spvcetCode.showKeyBoard(activity)
                    }
                    Status.TOKEN_EXPIRED -> {
                        activity.handleTokenExpired()
                        activity.toNextStep(activity.showInfoStep)
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Hides the keyboard before closing, which covers every finish call in this activity, such as
     * a settings error or a switch with needBack.
     */
    override fun finish() {
        KeyboardUtil.hideKeyboard(this)
        super.finish()
    }

    override fun onBackPressed() {
        // From any step other than the info panel, back returns to the info panel; only a back
        // press on the info panel leaves the page. The comparison is by identity, since the shown
        // Step classes do not override equals.
        if (currentStep != showInfoStep) {
            toNextStep(showInfoStep)
            return
        }
        super.onBackPressed()
    }

    /**
     * currentStep is assigned before handle runs, so any text or keyboard callback fired while the
     * new step sets up its views reaches the new step, not the old one.
     */
    private fun toNextStep(nextStep: Step) {
        currentStep = nextStep
        currentStep.handle()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_switch_child_model)
        // Reads the needBack and category extras before anything else, because the switch observer
        // relies on both.
        needBack = intent.getBooleanExtra("needBack", false)
        fromCategory = intent.getStringExtra("category") ?: ""
        DebugLog2.printMessage(TAG, "needBack:$needBack")
        DebugLog2.printMessage(TAG, "fromCategory:$fromCategory")

        // Local session values show a state right away; a settings success later replaces them
        // with server values.
        isChildModel = UserSession.isYouthModeLoggedIn()
        isExistsPassword = UserSession.isRestrictedMode()

        initCommonTopBarView()
        setTopBarTitle(getString(R.string.child_mode))
        // Views and listeners are wired first and observers second; the first step is entered
        // last, so currentStep is set before any user event can arrive.
        initViews()
        initViewModel()
        toNextStep(showInfoStep)

        // 上报页面浏览事件
        LogManager.logEvent(
            MddApplication.getApp(), PAGE_NAME,
            "teenager_model_setting_page_show",
            if (isChildModel) "1" else "0",
            LogFormatter.emptyLogRecord()
        )
    }

    /**
     * Reports the same page name used for this activity's own log events.
     */
    override fun getLogPageName(): String {
        return PAGE_NAME
    }

    /**
     * Runs on the main thread; after a login, the settings are fetched again, and the settings
     * observer then resets both flags and redraws the info panel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(event: LoginSuccessEvent) {
        // 登录事件需要重新获取配置信息数据
        configViewModel.getSettingInfo(SettingInfoParam())
    }

    override fun onDestroy() {
        // Removes the pending hide so it cannot run against the view after the activity is
        // destroyed.
        tvMockToast.removeCallbacks(closeMockToastRunnable)
        super.onDestroy()
    }
}
