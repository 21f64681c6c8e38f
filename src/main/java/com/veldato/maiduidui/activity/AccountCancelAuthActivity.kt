/*
 * Lets the signed-in user request account deletion by confirming a six-character SMS code sent to
 * the number stored in UserSession. initViews binds the views and click handlers. Tapping fetch
 * either requests the code at once or, for 8-digit numbers, first opens a captcha screen whose
 * result in onActivityResult leads to the same getPhoneVerifyCode call. LoginViewModel carries
 * both the code request and the cancel request, and initViewModel observes their results to show
 * toasts, a loading dialog and a final confirmation dialog. A countdown runnable posted on the
 * code field keeps the fetch button hidden while it runs.
 */
package com.veldato.maiduidui.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.dialog.SimpleDialog
import com.veldato.maiduidui.http.params.CancelAccountParam
import com.veldato.maiduidui.http.params.GetCodeParam
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.http.model.CodeModel
import com.veldato.maiduidui.model.CaptchaInfoModel
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.viewmodel.LoginViewModel
import com.veldato.maiduidui.log.LogManager
import app.common.AesCrypto
import app.common.DebugLog2
import app.common.toast.ToastUtils
import app.navigation.MddRouter
import app.network.Resource
import app.util5.KeyboardUtil
import app.util6.BackStackManager
import router.navigation.NavigationOptions

/**
 * 注销账号
 */
class AccountCancelAuthActivity : BaseActivity() {
    private var tvApply: TextView? = null
    private var tvPhone: TextView? = null
    private var tvFetchCode: TextView? = null
    private var tvCountdown: TextView? = null
    private var ivInputState: ImageView? = null
    private var editCode: EditText? = null
    private var tvContact: TextView? = null

    /**
     * Created lazily on first access and scoped to this activity, so both observers and both
     * requests use the same instance.
     */
    private val viewModel: LoginViewModel by lazy {
        ViewModelProviders.of(this).get(
            LoginViewModel::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_cancel_auth)
        initCommonTopBarView()
        setTopBarTitle("账号注销")
        initViews()
        initViewModel()
    }

    /**
     * Only the length is checked, not the characters. If editCode is null, the comparison is null
     * == 6, which is false, so Apply stays disabled.
     */
    private fun isCodeValidate(): Boolean {
        return editCode?.text?.length == 6
    }

    /**
     * Called with null on the mainland path and with the captcha result on the 8-digit path; only
     * in the second case are the captcha fields filled. An empty number returns early, so no
     * countdown starts.
     */
    private fun getPhoneVerifyCode(info: CaptchaInfoModel?) {
        val phoneNum = UserSession.getInstance().user.num
        if (TextUtils.isEmpty(phoneNum)) return
        val param = GetCodeParam()
        if (info != null) {
            param.setCaptchaAppId(info.captchaAppId)
            param.setTicket(info.ticket)
            param.setRandstr(info.randstr)
        }
        param.setType("3")
        if (AesCrypto.isLoginEncryptEnabled()) {
            param.setLoginNumEncrypt(AesCrypto.encryptWithDefaultKey(phoneNum))
        } else {
            param.setLoginNum(phoneNum)
        }
        viewModel.getCode(param)
        // The countdown starts as soon as the request is dispatched, whether or not it later
        // succeeds: 180 seconds for an 8-digit number, 60 otherwise.
        countdown(phoneNum.length == 8)
    }

    private fun countdown(isHk:Boolean) {
        count = if (isHk) MAX_COUNT_HK else MAX_COUNT_CN
        // Removing any pending tick first stops two chains from running at once, which would make
        // the count drop twice per second.
        editCode?.removeCallbacks(countdownRunnable)
        countdownRunnable.run()
    }
    private val MAX_COUNT_CN = 60
    private val MAX_COUNT_HK = 180
    /**
     * Shared state: countdown() sets it and each run of countdownRunnable decrements it.
     */
    private var count = MAX_COUNT_CN
    /**
     * Each tick decrements before displaying, so starting from 60 the label shows 59 down to 1 at
     * one-second steps. The tick that reaches 0 shows "0", hides the label and brings the fetch
     * button back.
     */
    private val countdownRunnable: Runnable = object : Runnable {
        override fun run() {
            count--
            tvCountdown?.setText(count.toString() + getString(R.string.login_vcode_reget_s_tips))
            if (count > 0) {
                editCode?.postDelayed(this, 1000)
                tvCountdown?.visibility = View.VISIBLE
                tvFetchCode?.visibility = View.GONE
            } else {
                tvCountdown?.visibility = View.GONE
                tvFetchCode?.visibility = View.VISIBLE
            }
        }
    }

    private fun initViewModel() {
        viewModel.codeResults.observe(this) { listResource: Resource<CodeModel> ->
            when (listResource.status) {
                Status.SUCCESS -> toastShort(
                    this,
                    getString(R.string.login_vcode_sending_check_tips)
                )

                Status.ERROR -> toastShort(this,
                    listResource.message ?: getString(R.string.login_get_vcode_fail)
                )

                else -> {}
            }
        }
        viewModel.cancelAccountResults.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    // The server message is preferred; the built-in text is used only when it is
                    // null.
                    toastShort(this, it.message ?: "申请成功~")
                    val builder = SimpleDialog.Builder()
                    builder.setTitle(getString(R.string.settings_account_delete_commit_success_toast))
                    builder.setMessage(getString(R.string.settings_account_delete_commit_success_desc))
                    builder.setOkText(getString(R.string.ok))
                    builder.setNoText(getString(R.string.contact_customer_service))
                    // The confirm listener keeps a reference to this activity so it can log the
                    // event and finish it later.
                    builder.setOkClickListener(AccountCancelConfirmListener(this))
                    builder.setNoClickListener(AccountCancelNoListener())
                    builder.build().show(supportFragmentManager)
                }

                Status.ERROR -> {
                    toastShort(this,it.message ?: "申请失败~")
                }

                else -> {}
            }
            // Kept apart from the when above so that every status other than LOADING, including
            // SUCCESS and ERROR, hides the loading dialog.
            if (it.status == Status.LOADING) {
                showLoadingDialog()
            } else {
                hideLoadingDialog()
            }
        }
    }

    /**
     * A nested class rather than an inner one, so the activity is passed in explicitly. On confirm
     * it dismisses the dialog, logs out, clears the back stack to home, records the event and
     * finishes this screen.
     */
    class AccountCancelConfirmListener(private val activity: AccountCancelAuthActivity) :
        SimpleDialog.OnDialogClickListener {
        override fun onClick(dialog: DialogFragment) {
            dialog.dismiss()
            MddApplication.logout()
            BackStackManager.getInstance().finishAllToHome()
            LogManager.logEvent(
                activity.applicationContext,
                "account_logoff_page",
                "logout",
                "-1",
                LogFormatter.emptyLogRecord()
            )
            activity.finish()
        }
    }

    class AccountCancelNoListener : SimpleDialog.OnDialogClickListener {
        override fun onClick(dialog: DialogFragment) {
            dialog.dismiss()
        }
    }

    private fun initViews() {
        tvApply = findViewById<TextView>(R.id.tv_apply)
        tvPhone = findViewById<TextView>(R.id.tv_phone)
        tvFetchCode = findViewById<TextView>(R.id.tv_fetch_code)
        tvCountdown = findViewById<TextView>(R.id.tv_countdown)
        ivInputState = findViewById<ImageView>(R.id.iv_input_state)
        editCode = findViewById<EditText>(R.id.edit_code)
        tvContact = findViewById<TextView>(R.id.tv_contact)
        editCode?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The clear icon shows whenever there is text. Apply turns to the theme colour
                // only at exactly six characters.
                ivInputState?.visibility = if (editCode?.text?.isEmpty() == true) View.GONE else  View.VISIBLE
                tvApply?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (isCodeValidate()) R.color.theme_color else R.color.def_t3_text_color
                    )
                )
            }
        })
        ivInputState?.setOnClickListener {
            editCode?.setText("")
        }
        tvContact?.setOnClickListener {
            HelpChatWebActivity.startIntent(this)
        }
        // mask the middle digits of the phone number
        var phoneNum = UserSession.getInstance().user.num
        val sb = StringBuffer("" + phoneNum)
        // Replaces indexes 3–6, for example 13812345678 becomes 138****5678. A number shorter than
        // seven characters throws part way through, the exception is swallowed, and only the
        // leading positions that exist get masked.
        try {
            for (i in 3..6) {
                sb.setCharAt(i, '*')
            }
        } catch (e: Exception) {
        }
        // An 8-digit number is treated as Hong Kong/Macau. This sets both the region prefix shown
        // and whether a captcha comes before the code request.
        val isHk = phoneNum.length == 8
        val regionCode = getString(if (isHk) R.string.phone_region_code_hk else R.string.phone_region_code_cn)
        tvPhone?.setText("$regionCode ${sb}")
        tvFetchCode?.setOnClickListener {
            if (isHk) { //港澳
                // Opens the captcha service with CAPTCHA_REQUEST_CODE; its result comes back
                // through onActivityResult.
                MddRouter.getServiceFromBuilder(
                    NavigationOptions().apply {
                        this.requestCode = CAPTCHA_REQUEST_CODE
                    }
                ).captcha()
            } else {
                getPhoneVerifyCode(null)
            }
        }
        tvApply?.setOnClickListener {
            KeyboardUtil.hideKeyboardView(this, editCode)
            // Taps are silently ignored until the code has six characters and a phone number
            // exists.
            if (!isCodeValidate() ||
                TextUtils.isEmpty(phoneNum)
            ) {
                return@setOnClickListener
            }
            val param = CancelAccountParam()
            if (AesCrypto.isLoginEncryptEnabled()) {
                param.loginNumEncrypt = AesCrypto.encryptWithDefaultKey(phoneNum)
            } else {
                param.phoneNum = phoneNum
            }
            param.code = editCode?.text.toString()
            // Hands the parameters to the view model; this method sends nothing itself.
            viewModel.setCancelAccountParam(param)
        }
    }

    companion object {
        private const val TAG = "AccountCancelAuthActivity"
        /**
         * Matched in onActivityResult to recognise the captcha screen's result.
         */
        private const val CAPTCHA_REQUEST_CODE = 10086
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish() so the soft keyboard does not stay open over the screen below.
        KeyboardUtil.hideKeyboardView(this, editCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CAPTCHA_REQUEST_CODE) {
            // On API 33 and above the type-safe overload is used; older versions fall back to the
            // reified extra lookup.
            val captchaInfo =
                if (Build.VERSION.SDK_INT >= 33) data?.getParcelableExtra(
                    "captchaInfo",
                    CaptchaInfoModel::class.java
                ) else data?.getParcelableExtra<CaptchaInfoModel>("captchaInfo")
            // A code is requested only when the captcha returned RESULT_OK and a non-null info
            // object. A cancelled or empty result shows the failure toast instead and starts no
            // countdown.
            if (resultCode == Activity.RESULT_OK && captchaInfo != null) {
                getPhoneVerifyCode(captchaInfo)
            } else {
                //提示获取验证码失败
                ToastUtils.showResString(this, R.string.login_get_vcode_fail)
                DebugLog2.logErrorTag(
                    TAG,
                    "onActivityResult: captchaInfo is null"
                )
            }
        }
    }

    /**
     * Uses the same page name as the logout event recorded in AccountCancelConfirmListener.
     */
    override fun getLogPageName(): String {
        return "account_logoff_page"
    }
}
