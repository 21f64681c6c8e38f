/*
 * Shows a blocking screen while ChildModelHandler reports state 1 (usage limit) or 2 (rest hours),
 * and unlocks only after a guardian's password is accepted. onCreate inflates the layout, then
 * initViews sets the texts and wires the password field, then initViewModel registers the result
 * observer, then a page-show event is logged. A full 4-character entry is sent to
 * ChildModelViewModel as a CheckChildModelPasswordParam. The observer handles the outcome: on a
 * correct answer it resets usage and closes the screen; otherwise it clears the field for another
 * try. Back presses are ignored, and the companion throttles launches and reports whether this
 * screen is on top.
 */
package com.veldato.maiduidui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import androidx.activity.viewModels

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.http.params.CheckChildModelPasswordParam
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.util.ChildModelHandler
import com.veldato.maiduidui.view.vcedittext.SupportPasswordVerificationCodeEditText
import com.veldato.maiduidui.viewmodel.ChildModelViewModel

import com.veldato.maiduidui.log.LogManager
import app.util5.ClickThrottle
import app.util6.BackStackManager
import app.common.KeyboardUtil

/**
 * 防沉迷/睡眠页，支持密码验证
 */
class ChildModelLimitActivity : BaseActivity() {

    /**
     * Lazy lookups resolve on first access, so they must not be read before setContentView runs in
     * onCreate.
     */
    private val layoutResetPw: View by lazy { findViewById<View>(R.id.layout_reset_pw) }

    /**
     * These two are nullable, so the text assignments below use safe calls.
     */
    private val textTitle: TextView? by lazy { findViewById<TextView>(R.id.text_title) }
    private val textInfo: TextView? by lazy { findViewById<TextView>(R.id.text_info) }
    private val spvcetCode: SupportPasswordVerificationCodeEditText by lazy {
        findViewById<SupportPasswordVerificationCodeEditText>(R.id.spvcet_code)
    }
    /**
     * Scoped to this activity, so the same ViewModel and its live results are kept across
     * configuration changes.
     */
    private val childModelViewModel by viewModels<ChildModelViewModel>()

    override fun getLogPageName(): String = "anti_addiction_page"

    fun initViews() {

        layoutResetPw.setOnClickListener {
            ChildModelHandler.getInstance().openResetPwdPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Any state other than 1 or 2 leaves the title and info texts as the layout defines them.
        when (ChildModelHandler.getInstance().getState()) {
            1 -> {
                //防沉迷
                textTitle?.text = "防沉迷提示"
                textInfo?.text = "当日累计使用时长已超过限制，你无法继续使用埋堆堆。或由监护人输入密码后继续使用"
            }

            2 -> {
                //睡眠
                textTitle?.text = "休息提示"
                textInfo?.text = "为了保障充足的休息时间，您在每晚10点至此日6点期间无法使用埋堆堆。或由监护人输入密码后继续使用"
            }
        }

        spvcetCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Fires on every edit, but only a length of exactly 4 goes on: after typing "123" it
            // returns, and the fourth digit ("1234") hides the keyboard and submits. Clearing the
            // field with setText("") also lands here with length 0, so it does not resubmit.
            override fun afterTextChanged(s: Editable) {
                val sValue = s.toString()
                if (sValue.length != 4) return

                KeyboardUtil.hideKeyboard(this@ChildModelLimitActivity, spvcetCode.windowToken)

                val checkParam = CheckChildModelPasswordParam().apply {
                    setSettingEnum("YOUTH_MODEL")
                    setPassword(s.toString())
                }
                // No result is handled here; the outcome is handled by the observer registered in
                // initViewModel.
                childModelViewModel.setCheckChildModelPasswordParam(checkParam)
            }
        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_child_model_limit)

        // initViews runs first so the field and texts are ready before the observer, which clears
        // spvcetCode, can fire.
        initViews()

        initViewModel()

        // The same state check as in initViews picks which page-show event is logged; other states
        // log nothing.
        when (ChildModelHandler.getInstance().getState()) {
            1 -> {
                LogManager.logEvent(
                    this,
                    "anti_addiction_page",
                    "anti_addiction_page_show",
                    "-1",
                    LogFormatter.emptyLogRecord()
                )
            }

            2 -> {
                LogManager.logEvent(
                    this,
                    "go_to_sleep_page",
                    "go_to_sleep_page_show",
                    "-1",
                    LogFormatter.emptyLogRecord()
                )
            }
        }
    }

    fun initViewModel() {
        // Each emission first toggles the loading dialog: shown for LOADING, hidden for every
        // other status.
        childModelViewModel.checkChildModelPasswordResults.observe(this) { resource ->
            when (resource.status) {
                Status.LOADING -> showLoadingDialog()
                else -> hideLoadingDialog()
            }
            var failMsg = "密码错误，请重新输入"
            when (resource.status) {
                Status.SUCCESS -> {
                    val model = resource.data
                    // Only an explicit value of 1 counts as correct; null data or any other value
                    // takes the wrong-password branch.
                    if (model?.getIsCorrect() == 1) {
                        // Usage is reset before finish so that the limit check does not
                        // immediately reopen this screen.
                        ChildModelHandler.getInstance().resetUsageIfNeeded()
                        finish()
                        toastShort(this, "可继续使用40min，青少年模式可在设置中关闭")
                        return@observe
                    } else {
                        spvcetCode.setText("")
                        toastShort(this, failMsg)
                        return@observe
                    }
                }

                Status.ERROR -> {
                    spvcetCode.setText("")
                    // A server message is shown when present; otherwise the default wrong-password
                    // text is used.
                    toastShort(this, resource.message ?: failMsg)
                }

                Status.TOKEN_EXPIRED -> {
                    handleTokenExpired()
                }

                else -> {}
            }
        }

    }

    /**
     * No call to super, so the back key does nothing and the screen can only be left through a
     * correct password.
     */
    override fun onBackPressed() {

    }

    companion object {
        const val TAG = "ChildModelLimitActivity"

        fun start(context: Context) {
            // Launch is gated by ClickThrottle with key "child_model" and 3000; when it returns
            // false, no activity is started.
            if (ClickThrottle.isActionAllowed("child_model", 3000)) {
                context.startActivity(Intent(context, ChildModelLimitActivity::class.java))
            }
        }

        fun isTop(): Boolean {
            // A null top activity yields false.
            val topAct =
                BackStackManager.getInstance().getTopActivity() ?: return false
            // Exact class comparison, so a subclass on top would not count.
            if (topAct::class.java == ChildModelLimitActivity::class.java) {
                return true
            }
            return false
        }
    }

}
