/*
 * Opens a Youzan mall page in its own screen. The static launcher first checks the URL, visitor
 * mode and the app's Youzan settings. It then calls the fragment's SDK setup, logs the user out of
 * the SDK and starts the activity with the URL as an extra. The activity picks up a fragment
 * stored under a fixed tag and passes resume, activity results and back presses on to it.
 */
package com.veldato.maiduidui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.common.Logger
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.fragment.YouzanMallBaseFragment
import com.veldato.maiduidui.fragment.YouzanMallFullFragment
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.util.UserSession
import com.youzan.androidsdk.YouzanSDK
import app.image.placeholder.Toaster

class YouzanMallActivity : BaseActivity() {

    companion object {
        private val TAG = YouzanMallActivity::class.java.simpleName
        const val INTENT_KEY_URL = "IntentKey:Url"

        /**
         * Each failed check shows a toast and returns without starting anything. The checks run in
         * order, so an empty URL is reported before visitor mode, and both Youzan failures show
         * the same message.
         */
        fun start(context: Context, url: String?) {
            if (TextUtils.isEmpty(url)) {
                Toaster.showShortToast(context, context.getString(R.string.web_redirect_error_url))
                return
            }

            if (UserSession.isVisitorMode()) {
                Toaster.showShortToast(context, UserSession.getVisitorUnusableText())
                return
            }

            if (!AppInfoModel.getYouzanEnable()) {
                Toaster.showShortToast(context, "跳转失败")
                return
            }

            val clientId = AppInfoModel.getYouzanClientId()
            if (clientId.isEmpty()) {
                Toaster.showShortToast(context, "跳转失败")
                return
            }
            Logger.e(TAG, "有赞SDK: CLIENT_ID=$clientId")
            // These are logged at error level before the SDK setup is called, so they show the
            // state from before this launch.
            Logger.e(TAG, "有赞SDK: " + if (YouzanSDK.isReady()) "已初始化" else "未初始化")

            YouzanMallBaseFragment.initSdkIfNeeded(context)
            YouzanSDK.userLogout(context) //重置登录状态
            context.startActivity(Intent(context, YouzanMallActivity::class.java)
                    .putExtra(INTENT_KEY_URL, url))
        }
    }

    override fun getDefLocalNightModel(): Int {
        return 1
    }

    override fun isSupportedSkin(): Boolean {
        return false
    }

    private var tagFragment: YouzanMallBaseFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_youzan_mall)

        // The cast assumes that anything under this tag is a YouzanMallFullFragment. If nothing is
        // found, tagFragment stays null and the forwarding below is skipped.
        val existFragment = supportFragmentManager.findFragmentByTag("YouzanMallFullFragment")
        if (existFragment != null) {
            tagFragment = existFragment as YouzanMallFullFragment
        }
    }

    /**
     * 更新状态栏
     */
    override fun initStatusBar() {
        super.initStatusBar()
    }

    override fun onResume() {
        super.onResume()
        tagFragment?.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        tagFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        val tagFragment = tagFragment
        // A true result means the fragment handled the back press. A false result, or no fragment
        // at all, falls through to the default handling.
        if (tagFragment?.onBackPressed() == true) {
            return
        }
        super.onBackPressed()
    }

}
