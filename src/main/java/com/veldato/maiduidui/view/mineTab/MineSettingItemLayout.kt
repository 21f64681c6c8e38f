/*
 * A vertical settings list for the mine tab that inflates its rows once, on the first call to
 * bindViews. The setting-page and question rows go through onClick to an optional
 * SettingItemCallback. The other rows open WebActivity with URLs from AppInfoModel. The
 * privacy-information row needs a non-visitor login, or else shows the login dialog, and it is
 * hidden when its URL is empty.
 */
package com.veldato.maiduidui.view.mineTab

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.WebActivity
import com.qmuiteam.qmui.layout.QMUILinearLayout
import com.veldato.maiduidui.common.util.systembar.NavigationBarUtil
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.util.UserSession

import app.login.LoginRouter
import app.util5.DisplayUtils

class MineSettingItemLayout : LinearLayout, View.OnClickListener {

    /**
     * Prevents a second inflation, which would add a duplicate copy of the rows as children of
     * this view.
     */
    private var inflated: Boolean = false
    /**
     * This is read when a row is clicked, so it can be set before or after bindViews. When it is
     * null, the two rows do nothing.
     */
    var settingItemCb: SettingItemCallback? = null

    constructor(context: Context) : super(context) {
        setupOrientation(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupOrientation(context)
    }

    // Tab bar height + navigation bar height + 16dp, computed on every access
    val bottomSpaceHeight: Int
        get() {
            val tabBarHeight = resources.getDimensionPixelOffset(R.dimen.bottom_tabbar_height)
            val navBarHeight = NavigationBarUtil.getCachedNavBarHeight()
            val marginPx = DisplayUtils.dpToPxCompat(context, 16f)
            return tabBarHeight + navBarHeight + marginPx
        }

    fun setupOrientation(context: Context) {
        orientation = VERTICAL
    }

    /**
     * Rows do not exist until this runs. Later calls return at once, so listeners, visibility and
     * the bottom margin are set only on the first call.
     */
    fun bindViews() {
        if (inflated) return
        inflated = true

        LayoutInflater.from(context).inflate(R.layout.layout_mine_tab_setting, this)

        findViewById<View>(R.id.text_setting_page)?.setOnClickListener(this)
        findViewById<View>(R.id.text_setting_question)?.setOnClickListener(this)

        findViewById<View>(R.id.tvMddPersonalInformation)?.setOnClickListener {
            WebActivity.startIntent(context, AppInfoModel.getPrivacyAgreementUrl(context))
        }

        findViewById<View>(R.id.text_privacy_page)?.setOnClickListener {
            WebActivity.startIntent(context, AppInfoModel.getPrivacyPolicySummaryUrl())
        }

        findViewById<View>(R.id.text_share_list)?.setOnClickListener {
            WebActivity.startIntent(context, AppInfoModel.getThirdPartyInfoShareListUrl())
        }

        findViewById<View>(R.id.text_permissions_use)?.setOnClickListener {
            WebActivity.startIntent(context, AppInfoModel.getInstructionForPermissionUrl())
        }

        findViewById<View>(R.id.text_rules_on_personal_information_of_children)?.setOnClickListener {
            WebActivity.startIntent(context, AppInfoModel.getRulesOnPersonalInformationOfChildren())
        }

        val tvPrivacyInformation = findViewById<TextView>(R.id.text_privacy_information)
        tvPrivacyInformation?.setOnClickListener {
            // A visitor login counts as not logged in here and gets the login dialog.
            if (UserSession.isLoggedIn() && !UserSession.isVisitorLogin()) {
                WebActivity.startIntent(context, AppInfoModel.getPrivacyInformationUrl())
            } else {
                LoginRouter.showDefaultLoginDialog(context)
            }
        }

        // TextUtils.isEmpty treats both null and "" as empty. Visibility is decided only at bind
        // time.
        if (TextUtils.isEmpty(AppInfoModel.getPrivacyInformationUrl())) {
            tvPrivacyInformation?.visibility = GONE
        } else {
            tvPrivacyInformation?.visibility = VISIBLE
        }

        // Keep the privacy block above the bottom tab bar and navigation bar
        val privacyBlockLayoutParams = findViewById<QMUILinearLayout>(R.id.llPrivacyBlock).layoutParams as FrameLayout.LayoutParams
        // For example, a 150px tab bar, a 126px navigation bar and 16dp at 3x density (48px) give
        // a bottom margin of 324px.
        privacyBlockLayoutParams.bottomMargin = bottomSpaceHeight
    }

    /**
     * Only the two rows registered with this listener reach here. Any other id falls through and
     * nothing happens.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.text_setting_page -> {
                settingItemCb?.onPageClick()
            }
            R.id.text_setting_question -> {
                settingItemCb?.onQuestionClick()
            }
        }
    }

    interface SettingItemCallback {
        fun onPageClick()
        fun onQuestionClick()
    }

}
