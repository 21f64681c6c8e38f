/*
 * Lets the user pick one of two device platforms, Android or iOS, and submits an account
 * cancellation request carrying that platform name through LoginViewModel. The picked state lives
 * in two boolean flags, which only the change…CheckedStatus helpers set, and those helpers also
 * restyle the matching text and icon pair. onCreate calls initViews before initViewModel, so the
 * views are found before any helper runs. A SUCCESS result opens a dialog whose OK button logs
 * out, finishes all tracked activities, logs an event and closes this screen.
 */
package com.veldato.maiduidui.activity

import com.veldato.maiduidui.log.LogManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.dialog.SimpleDialog
import com.veldato.maiduidui.http.params.ApplyCancelThirdTempAccountParam
import com.veldato.maiduidui.libs.repository.model.NoneModel
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.viewmodel.LoginViewModel
import app.network.Resource
import app.util6.BackStackManager

class ThirdTempAccountCancelActivity : BaseActivity() {
    private val viewModel: LoginViewModel by viewModels<LoginViewModel>()

    private var tvIosPlatform: TextView? = null
    private var ivIosPlatformCheckStatus: ImageView? = null

    private var tvAndroidPlatform: TextView? = null
    private var ivAndroidPlatformCheckStatus: ImageView? = null

    private var tvApply: TextView? = null

    /**
     * Each platform click sets one flag true and the other false, so after any click exactly one
     * is set; both start false from initViews.
     */
    private var checkedAndroidPlatform = false
    private var checkedIosPlatform = false

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ThirdTempAccountCancelActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_third_temp_account_cancel)
        initCommonTopBarView()
        setTopBarTitle("账号注销")
        initViews()
        initViewModel()
    }

    private fun initViews() {
        tvAndroidPlatform = findViewById(R.id.tvAndroidPlatform)
        tvIosPlatform = findViewById(R.id.tvIosPlatform)

        ivAndroidPlatformCheckStatus = findViewById(R.id.ivAndroidPlatformCheckStatus)
        ivIosPlatformCheckStatus = findViewById(R.id.ivIosPlatformCheckStatus)

        tvApply = findViewById(R.id.tvApply)

        tvAndroidPlatform?.setOnClickListener {
            changeAndroidPlatformCheckedStatus(true)
            changeIosPlatformCheckedStatus(false)
            // The apply button gets its active background only once a platform has been picked;
            // before that it keeps the layout's default look.
            tvApply?.setBackgroundResource(R.drawable.bg_account_write_off)
        }

        tvIosPlatform?.setOnClickListener {
            changeAndroidPlatformCheckedStatus(false)
            changeIosPlatformCheckedStatus(true)
            tvApply?.setBackgroundResource(R.drawable.bg_account_write_off)
        }

        tvApply?.setOnClickListener {
            // With neither flag set, only a toast is shown and no request is made.
            if (checkedAndroidPlatform || checkedIosPlatform) {
                // If the Android flag is set it wins, giving "Android"; otherwise the iOS flag
                // gives "iOS".
                val phoneType: String = if (checkedAndroidPlatform) {
                    "Android"
                } else if (checkedIosPlatform) {
                    "iOS"
                } else {
                    ""
                }
                // The result of this request comes back through
                // applyCancelThirdTempAccountResults, which initViewModel observes.
                viewModel.setApplyCancelThirdTempAccountParam(ApplyCancelThirdTempAccountParam(phoneType))
            } else {
                toastShort("请选择常用登录设备系统！！！")
            }
        }

        // Both platforms start unchecked: default style with the check icons INVISIBLE, so they
        // still keep their space in the layout.
        changeAndroidPlatformCheckedStatus(false)
        changeIosPlatformCheckedStatus(false)
    }

    private fun changeAndroidPlatformCheckedStatus(checked: Boolean) {
        // If either view is missing, the method returns before changing the flag, so flag and look
        // never disagree.
        val tvAndroidPlatform = this.tvAndroidPlatform ?: return
        val ivAndroidPlatformCheckStatus = this.ivAndroidPlatformCheckStatus ?: return
        checkedAndroidPlatform = checked
        if (checked) {
            changeCheckedStyle(tvAndroidPlatform, ivAndroidPlatformCheckStatus)
        } else {
            changeDefaultStyle(tvAndroidPlatform, ivAndroidPlatformCheckStatus)
        }
    }

    private fun changeIosPlatformCheckedStatus(checked: Boolean) {
        val tvIosPlatform = this.tvIosPlatform ?: return
        val ivIosPlatformCheckStatus = this.ivIosPlatformCheckStatus ?: return
        checkedIosPlatform = checked
        if (checked) {
            changeCheckedStyle(tvIosPlatform, ivIosPlatformCheckStatus)
        } else {
            changeDefaultStyle(tvIosPlatform, ivIosPlatformCheckStatus)
        }
    }

    private fun changeCheckedStyle(tv: TextView, iv: ImageView) {
        tv.setBackgroundResource(R.drawable.shape_checked_button_bg)
        tv.setTextColor(Color.parseColor("#00A9FF"))
        iv.visibility = View.VISIBLE
    }

    private fun changeDefaultStyle(tv: TextView, iv: ImageView) {
        tv.setBackgroundResource(R.drawable.shape_default_button_bg)
        tv.setTextColor(Color.parseColor("#606266"))
        iv.visibility = View.INVISIBLE
    }

    private fun initViewModel() {
        // The observer is bound to this activity's lifecycle, so results are only delivered while
        // it is active.
        viewModel.applyCancelThirdTempAccountResults.observe(this, Observer<Resource<NoneModel>> {
            when (it.status) {
                Status.SUCCESS -> {
                    handleSuccessApply()
                }
                Status.ERROR -> {
                    // The server message is shown when there is one, with a fixed fallback text
                    // otherwise.
                    toastShort(this, it.message ?: "辅助信息选择错误")
                }
                // LOADING has no handling, so nothing on screen shows that a request is in
                // progress.
                Status.LOADING -> {
                }
                else -> {}
            }
        })
    }

    /**
     * The OK button ends the session, while the second button only closes the dialog even though
     * its label asks to contact customer service.
     */
    private fun handleSuccessApply() {
        val builder = SimpleDialog.Builder()
        builder.setTitle(getString(R.string.settings_account_delete_commit_success_toast))
        builder.setMessage(getString(R.string.settings_account_delete_commit_success_desc))
        builder.setOkText(getString(R.string.ok))
        builder.setNoText(getString(R.string.contact_customer_service))
        builder.setOkClickListener(object : SimpleDialog.OnDialogClickListener {
            override fun onClick(dialog: DialogFragment) {
                dialog.dismiss()
                MddApplication.logout()
                BackStackManager.getInstance().finishAll()
                // The event is logged with applicationContext because finishAll has already
                // started tearing down the activities.
                val record = LogFormatter.emptyLogRecord()
                LogManager.logEvent(
                    applicationContext,
                    "account_logoff_page",
                    "logout",
                    "-1", record
                )
                finish()
            }
        })
        builder.setNoClickListener(NoClickListener())
        builder.build().show(supportFragmentManager)
    }

    /**
     * A nested class that only dismisses the dialog, used as the listener for the "no" button.
     */
    class NoClickListener : SimpleDialog.OnDialogClickListener {
        override fun onClick(dialog: DialogFragment) {
            dialog.dismiss()
        }
    }
}
