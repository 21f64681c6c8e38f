/*
 * Shows the account deletion screen and starts a deletion request once the user has ticked a
 * confirmation checkbox. onCreate sets the layout and top bar, wires the views, then observes
 * LoginViewModel. applyAccountCancel only posts a parameter to the view model; the outcome comes
 * back through the observer in initViewModel. Successful data goes to handleAccountCancelApply,
 * which branches on cancelAbleStatus: 0 shows a refusal dialog that can open VIP subscription
 * management, and 1 continues to either the temporary-account flow or the router's auth step.
 */
package com.veldato.maiduidui.activity

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import app.login.LoginRouter
import app.navigation.MddRouter
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.dialog.SimpleDialog
import com.veldato.maiduidui.http.model.RightsInfoModel
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.libs.repository.remote.param.NoneParam
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.viewmodel.LoginViewModel

/**
 * 账号注销
 */
class AccountCancelActivity : BaseActivity() {
    private var tvFirstPart: TextView? = null
    private var tvSure: TextView? = null
    private var cbSure: CheckBox? = null
    private var tvApply: TextView? = null
    private var tv_query_progress: TextView? = null
    private var cbLayout: View? = null
    private var scrollView: ScrollView? = null
    /**
     * Lazily created and scoped to this activity; the first access is the observe call in
     * initViewModel during onCreate.
     */
    private val viewModel: LoginViewModel by lazy {
        ViewModelProviders.of(this).get(LoginViewModel::class.java)
    }

    /**
     * Holds the address passed to WebActivity.startIntent when the progress link is tapped.
     */
    private var quertCancelstr = "";

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_cancel)
        initCommonTopBarView()
        setTopBarTitle(getString(R.string.settings_delete_account))
        initViews()
        initViewModel()
    }

    private fun initViews() {
        tvFirstPart = findViewById(R.id.tv_first_part)
        tvSure = findViewById(R.id.tv_sure)
        cbSure = findViewById(R.id.cb_sure)
        tvApply = findViewById(R.id.tv_apply)
        tv_query_progress = findViewById(R.id.tv_query_progress)
        cbLayout = findViewById(R.id.cb_layout)
        scrollView = findViewById(R.id.scroll_view)


        quertCancelstr = AppInfoModel.getQueryCancellationApplication()
        // The progress entry is made visible and clickable only when the app info gives a
        // non-empty value. Otherwise its visibility stays as the layout sets it.
        if (quertCancelstr.isNotEmpty()) {
            tv_query_progress?.visibility = View.VISIBLE
            tv_query_progress?.setOnClickListener {
                WebActivity.startIntent(this, quertCancelstr)
            }
        }

        // Tapping the label calls performClick on the checkbox, so the checked-change listener
        // below also fires and restyles the button.
        tvSure?.setOnClickListener {
            cbSure?.performClick()
        }
        tvApply?.setOnClickListener {
            // Taps are ignored unless the box is checked; the background swap is only a visual cue
            // and does not disable the button.
            if (cbSure?.isChecked == true) {
                applyAccountCancel()
            }
        }
        cbSure?.setOnCheckedChangeListener { _, isChecked ->
            tvApply?.setBackgroundResource(if (isChecked) R.drawable.bg_account_write_off else R.drawable.bg_account_write_off_unuse)
        }
    }

    private fun applyAccountCancel() {
        // A logged-out user gets the login dialog, and no request is sent.
        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(this)
            return
        }
        // Setting the param is what triggers the request; its result arrives through
        // rightsInfoResults.
        viewModel.setRightsInfoParam(NoneParam())
    }

    private fun initViewModel() {
        // On SUCCESS with null data nothing happens. ERROR and any unlisted status both toast the
        // server message, or the fail string plus "~" when the message is null.
        viewModel.rightsInfoResults.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    // 成功
                    it.data?.apply {
                        handleAccountCancelApply(this)
                    }
                }
                Status.ERROR -> {
                    // 显示错误消息
                    val errorShow = it.message
                        ?: (getString(R.string.settings_account_delete_operation_fail) + "~")
                    toastShort(this, errorShow)
                }
                Status.LOADING -> {
                    // do nothing
                }
                else -> {
                    val errorShow = it.message
                        ?: (getString(R.string.settings_account_delete_operation_fail) + "~")
                    toastShort(this, errorShow)
                }

            }
        }

    }

    private fun handleAccountCancelApply(rightsInfoModel: RightsInfoModel) {
        // Any value other than 0 or 1 is silently ignored.
        when (rightsInfoModel.cancelAbleStatus) {
            0 -> {    // 不能注销
                val builder = SimpleDialog.Builder()
                // A null refusal message gives an empty dialog body.
                builder.setMessage(rightsInfoModel.refuseCancelMsg ?: "")
                builder.setOkText(getString(R.string.settings_account_delete_cancel_subscribe))
                builder.setNoText(getString(R.string.settings_account_delete_not_cancel_subscribe))
                builder.setOkClickListener(object : SimpleDialog.OnDialogClickListener {
                    override fun onClick(dialog: DialogFragment) {
                        dialog.dismiss()
                        // 进入VIP订阅管理页面
                        VipSubscribeManagerActivity.start(this@AccountCancelActivity)
                    }
                })
                builder.setNoClickListener(object : SimpleDialog.OnDialogClickListener {
                    override fun onClick(dialog: DialogFragment) {
                        dialog.dismiss()
                    }
                })
                builder.build().show(supportFragmentManager)
            }
            1 -> {
                // 可以注销 去鉴权
                if (UserSession.isThirdLogin()) {
                    // 三方登录的临时账号走临时注销流程
                    ThirdTempAccountCancelActivity.start(this);
                } else {
                    // A non-third-party account goes to the auth step provided by the router
                    // service.
                    MddRouter.getService().accountCancelAuth()
                }
            }
        }

    }

    override fun isSupportedSkin(): Boolean {
        return true
    }

}
