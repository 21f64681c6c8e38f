/*
 * Runs the tablet login dialog step that links a third-party account to a phone number verified by
 * an SMS code. Arguments supply the third-party user info, which is stored on loginController and
 * later sent with the submit request. Taps on the countdown and commit views go through one
 * throttled listener to loginViewModel. The view model's two LiveData results come back to
 * observers that restart the countdown, show errors, or save login history and finish the
 * activity. The layout's loading overlay covers the form while a request runs.
 */
package com.veldato.maiduidui.fragment.login

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.Observer

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.login.TabletLoginDialogActivity
import com.veldato.maiduidui.dialog.PhoneBindingWarnDialog
import com.veldato.maiduidui.http.model.CodeModel
import com.veldato.maiduidui.http.params.GetCodeParam
import com.veldato.maiduidui.http.params.ThirdCodeRegParam
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.model.LocalLoginHistoryModel
import com.veldato.maiduidui.model.ThirdUserInfo
import com.veldato.maiduidui.model.User
import com.veldato.maiduidui.view.CountdownView

import app.analytics.LoginTracker
import app.network.Resource
import app.common.AesCrypto
import app.common.FormValidator
import app.util5.ClickThrottle
import app.common2.KeyboardUtil

/**
 * Relies on the base fragment for loginController, loginViewModel, setLoginType, toastShort and
 * LoginObserver.
 */
class TabletLoginDialogBindingPhoneFragment : TabletLoginDialogBaseFragment() {

    private var etPhoneView: EditText? = null
    private var vCountdownView: CountdownView? = null
    private var etCodeView: EditText? = null
    private var btnCommit: Button? = null
    private var tvCommit: TextView? = null
    private var pbLoading: ProgressBar? = null
    private var tvLoginByPrevious: TextView? = null
    private var vLoadingModal: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tablet_login_dialog_binding_phone, container, false)
    }

    /**
     * The progress bar and the loading overlay are always shown and hidden together. While the
     * overlay is visible, taps on it reach the vLoadingModal branch of the click handler, so they
     * do not reach the form underneath.
     */
    override fun showLoadingDialog() {
        pbLoading?.visibility = View.VISIBLE
        vLoadingModal?.visibility = View.VISIBLE
    }

    override fun hideLoadingDialog() {
        pbLoading?.visibility = View.GONE
        vLoadingModal?.visibility = View.GONE
    }

    /**
     * Consumes the close event by switching the host to login type 3. Falls back to the base
     * behaviour when the fragment is not hosted by TabletLoginDialogActivity.
     */
    override fun handleCloseClick(): Boolean {
        val activity = (activity as? TabletLoginDialogActivity) ?: return super.handleCloseClick()
        activity.changeToLoginType(3)
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initData runs first so the third-party info is on loginController before any submit can
        // read it. initView still runs after initData returns early.
        initData()
        initView(view)
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // A missing argument, or one that is not a ThirdUserInfo, gives null here. The user then
        // gets a toast and is switched back to login type 3.
        val thirdUserInfo = arguments?.getSerializable("INTENT_KEY_IN_THIRD_USER_INFO") as? ThirdUserInfo
        if (thirdUserInfo == null) {
            toastShort("参数错误，无法绑定手机号")
            (activity as? TabletLoginDialogActivity)?.changeToLoginType(3)
            return
        }
        loginController.setThirdUserInfo(thirdUserInfo)

        setLoginType(thirdUserInfo.loginType)
    }

    /**
     * 初始化View
     */
    private fun initView(view: View) {
        etPhoneView = view.findViewById(R.id.etPhoneView)
        vCountdownView = view.findViewById(R.id.vCountdownView)
        etCodeView = view.findViewById(R.id.etCodeView)
        btnCommit = view.findViewById(R.id.btnCommit)
        tvCommit = view.findViewById(R.id.tvCommit)
        pbLoading = view.findViewById(R.id.pbLoading)
        tvLoginByPrevious = view.findViewById(R.id.tvLoginByPrevious)
        vLoadingModal = view.findViewById(R.id.vLoadingModal)

        // All four clickable views share one listener, so the throttle and click tracking apply to
        // each of them.
        vCountdownView?.setOnClickListener(clickListener)
        btnCommit?.setOnClickListener(clickListener)
        vLoadingModal?.setOnClickListener(clickListener)
        tvLoginByPrevious?.setOnClickListener(clickListener)
        etCodeView?.setOnEditorActionListener(editorActionListener)

        // The validators, the observers and the page-show tracking all need an attached activity.
        // When it is null they are all skipped.
        val activity = activity ?: return

        // The button and the text view each get their own validator over the same two inputs, so
        // both commit views are driven by the phone and code fields.
        FormValidator.with(activity)
            .addInput(etPhoneView)
            .addInput(etCodeView)
            .bindTarget(btnCommit)
            .build()

        FormValidator.with(activity)
            .addInput(etPhoneView)
            .addInput(etCodeView)
            .bindTarget(tvCommit)
            .build()

        // The custom condition is false while the phone field is empty or a countdown is still
        // running. This stops repeated code requests during the timer.
        FormValidator.with(activity)
            .addInput(etPhoneView)
            .bindTarget(vCountdownView)
            .setCondition {
                val phoneNumber = etPhoneView?.text?.toString() ?: ""
                return@setCondition !TextUtils.isEmpty(phoneNumber) && vCountdownView?.isRunning == false
            }
            .build()

        // The observers are bound to the view lifecycle, so they stop receiving results after
        // onDestroyView.
        loginViewModel?.codeResults?.observe(viewLifecycleOwner, mGetCodeObserver)
        loginViewModel?.thirdCodeRegResults?.observe(viewLifecycleOwner, mLoginObserver)

        // 埋点：绑定手机号页面的显示
        LoginTracker.trackBindPhoneShow(activity,false,false)

    }

    private val clickListener = View.OnClickListener {
        handleClickListener(it)
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    private fun handleClickListener(v: View) {
        // Clicks that come too soon after an earlier one are dropped before any branch runs. This
        // includes submits triggered from the keyboard.
        if (!ClickThrottle.isAvailable()) return
        when (v.id) {
            // 获取验证码
            R.id.vCountdownView -> {
                val phoneNumber = etPhoneView?.text?.toString() ?: ""
                // The phone length must equal the configured limit exactly. Shorter and longer
                // input are both rejected with a toast, and no request is sent.
                if (phoneNumber.length != resources.getInteger(R.integer.phone_number_length_limit)) {
                    toastShort(getString(R.string.login_input_phone_format_error_tips))
                    return
                }
                loginViewModel?.getCode(
                    GetCodeParam().also { getCodeParam ->
                        if (AesCrypto.isLoginEncryptEnabled()) {
                            getCodeParam.setLoginNumEncrypt(AesCrypto.encryptWithDefaultKey(phoneNumber))
                        } else {
                            getCodeParam.setLoginNum(phoneNumber)
                        }
                        getCodeParam.setType("1")
                    }
                )
            }
            // 提交
            R.id.btnCommit -> {
                val phoneNumber = etPhoneView?.text?.toString() ?: ""
                if (phoneNumber.length != resources.getInteger(R.integer.phone_number_length_limit)) {
                    toastShort(getString(R.string.login_input_phone_format_error_tips))
                    return
                }
                // The soft keyboard is hidden before the request, so it does not stay over the
                // loading overlay.
                activity?.let { KeyboardUtil.hideSoftInput(it) }
                loginViewModel?.setThirdCodeReg(
                    ThirdCodeRegParam().also { param ->
                        if (AesCrypto.isLoginEncryptEnabled()) {
                            param.loginNumEncrypt = AesCrypto.encryptWithDefaultKey(phoneNumber)
                        } else {
                            param.loginNum = phoneNumber
                        }
                        // The code is not checked here. An empty field is sent as an empty string.
                        param.code = etCodeView?.text?.toString() ?: ""
                        // Reads back the ThirdUserInfo that initData stored on loginController.
                        param.setThirdUserInfo(loginController.getThirdUserInfo())
                    }
                )
            }
            // 使用之前登录方式
            R.id.tvLoginByPrevious -> {
                (activity as? TabletLoginDialogActivity)
                    ?.changeToLoginType(3)
            }
            // 正在执行登录时的界面
            R.id.vLoadingModal -> {
                toastShort(R.string.login_loading_tips)
            }
        }
    }

    /**
     * The keyboard Done action submits only when btnCommit is enabled. It goes through
     * clickListener, so the throttle and tracking run as they do for a tap. Any other action
     * returns false, so the default editor handling still applies.
     */
    private val editorActionListener = TextView.OnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE && btnCommit?.isEnabled == true) {
            clickListener.onClick(btnCommit)
            return@OnEditorActionListener true
        }
        return@OnEditorActionListener false
    }

    /**
     * On success the countdown label changes to the retry text and the timer starts. On error the
     * server message is toasted. Other statuses, such as loading, are ignored.
     */
    private val mGetCodeObserver: Observer<Resource<CodeModel>?> = Observer { resource ->
        if (resource == null) return@Observer
        when (resource.status) {
            Status.SUCCESS -> {
                vCountdownView?.text = "重新获取"
                vCountdownView?.start()
            }
            Status.ERROR -> {
                activity?.let {
                    toastShort(it,resource.message)
                }
            }
            else -> {}
        }
    }

    private val mLoginObserver: LoginObserver = object : LoginObserver() {
        override fun onLoginError(resource: Resource<User>?) {

            val activity = activity ?: return
            // 埋点：绑定手机号获取状态
            LoginTracker.trackBindPhoneStatus(activity,false,resource?.code?.toString() ?: "-1",false,false)

            // Code 212 with user data opens a warning dialog showing that account's nickname.
            // Confirming switches to login type 3 with the returned number, and cancelling does
            // nothing. Code 212 without data only toasts the message.
            if (resource?.code == 212) {
                if (resource.data != null) {
                    PhoneBindingWarnDialog().also { phoneBindingWarnDialog ->
                        phoneBindingWarnDialog.setUserName(resource.data.nickName)
                        phoneBindingWarnDialog.setListener(object : PhoneBindingWarnDialog.Listener {
                            override fun onConfirm() {
                                (activity as? TabletLoginDialogActivity)
                                    ?.changeToLoginType(3, resource.data.num)
                            }

                            override fun onCancel() {}
                        })
                    }.showAllowingStateLoss(childFragmentManager)
                } else {
                    toastShort(activity,resource.message)
                }
            } else {
                // When the resource itself is null, a fixed fallback message is shown instead.
                toastShort(activity,if (resource != null) resource.message else "登录失败")
            }
        }

        override fun onLoginSucceed(resource: Resource<User>?, user: User) {
            // Login history is saved with the entered phone before the activity check. The session
            // is recorded even if the fragment is already detached.
            loginController.onLoginSuccess(
                user,
                LocalLoginHistoryModel().also {
                    it.phone = etPhoneView?.text?.toString() ?: ""
                }
            )
            val activity = activity ?: return
            // 埋点：绑定手机号获取状态
            LoginTracker.trackBindPhoneStatus(activity,true,resource?.code?.toString() ?: "-1",false,false)
            toastShort(activity, getString(R.string.login_success_tips))
            // Finishing the host activity closes the whole login dialog after a successful bind.
            activity.finish()
        }
    }

    /**
     * Clears every listener set in initView, so the views no longer reference this fragment's
     * listener objects after the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        vCountdownView?.setOnClickListener(null)
        btnCommit?.setOnClickListener(null)
        vLoadingModal?.setOnClickListener(null)
        tvLoginByPrevious?.setOnClickListener(null)
        etCodeView?.setOnEditorActionListener(null)
    }
}
