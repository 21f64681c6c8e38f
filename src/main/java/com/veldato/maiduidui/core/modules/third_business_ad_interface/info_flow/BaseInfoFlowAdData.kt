/*
 * Holds the shared state of one info-flow ad (request and page ids, texts, media and ad views,
 * download-app details, requested size) and leaves destroy, resume and building the third-party
 * info to subclasses through three abstract methods. When the ad's views are torn down,
 * onAdViewDestroy empties and detaches them, and subclass overrides must call it.
 * getDownLoadInfoSpanString turns the download-app details into one line of text with three
 * clickable, non-underlined links that open the permission, privacy and function pages.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.Utils
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.AdDownloadAppInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.AdFirmInfo
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo

abstract class BaseInfoFlowAdData(
    var requestId: String? = "",
    var pageId: String? = "", //需要上报的页面id
    var title: String? = "",
    var descriptionText: String? = "",
    var mediaView: View? = null,
    var isVideo: Boolean = false,
    var isNativeExpress: Boolean = true,
    var adView: View? = null,
    var videoDuration: Long? = null,
    var thirdAdInfo: ThirdAdInfo? = null,
    var adImageUrl: String? = null,
    var isImpressed: Boolean = false,
    var adDownloadAppInfo: AdDownloadAppInfo? = null,     //下载app信息
    var adSourceInfo: String? = null,
    var requestWidth: Int? = 0,
    var requestHeight: Int? = 0
) {

    @CallSuper
    open fun onAdViewDestroy() {
        // Children are cleared first, then each view is detached from its parent, so the media
        // view and the ad view no longer sit in any layout. A null view skips both steps.
        if (mediaView is ViewGroup) {
            (mediaView as ViewGroup).removeAllViews()
        }
        if (mediaView?.parent != null) {
            (mediaView?.parent as ViewGroup).removeView(mediaView)
        }
        if (adView is ViewGroup) {
            (adView as ViewGroup).removeAllViews()
        }
        if (adView?.parent != null) {
            (adView?.parent as ViewGroup).removeView(adView)
        }
    }

    abstract fun buildThirdAdInfo(key: String): AdFirmInfo


    abstract fun onAdDestroy()

    abstract fun onAdResume(resume: Boolean)

    /**
     * 生成下载APP信息文本
     */
    fun getDownLoadInfoSpanString(
        context: Context,
        adDownloadAppInfo: AdDownloadAppInfo?,
        prefix: String?
    ): SpannableString? {
        // Returns null when no download info is given; otherwise the whole text is built below.
        return adDownloadAppInfo?.let { downloadAppInfo ->
            var appSize = ""
            // The size segment is left out when the size is null or zero. Bytes are shown in
            // megabytes with two decimals, so 1572864 bytes gives 1.50MB, and the decimal
            // separator follows the default locale.
            if (downloadAppInfo.appSize != null && downloadAppInfo.appSize != 0L)
                appSize = " | 应用大小：" + String.format("%.2f", (downloadAppInfo.appSize ?: 0)
                    .toFloat() / 1024f / 1024f) + "MB"
            val downloadString =
                "${prefix}应用名称：" + downloadAppInfo.appName + " | 应用版本：" + downloadAppInfo.appVersionName + appSize + " | 权限详情> | 隐私协议> | 产品功能> | 开发者：" + downloadAppInfo.appPublisher

            SpannableString(downloadString).apply {

                // Each link is found with indexOf in the finished string, so its span starts at
                // the leading "| " separator.
                val permissionStart = downloadString.indexOf("| 权限详情> ")
                // Length 8 covers the separator, the four-character label, the '>' and the space
                // after it.
                this.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        Utils.openSysWeb(context, downloadAppInfo.permissionUrl)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // Overriding without calling super drops both the underline and the
                        // default link color, so the link keeps the paint of the surrounding text.
                        ds.isUnderlineText = false
                    }
                }, permissionStart, permissionStart + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                val privacyAgreementStart = downloadString.indexOf("| 隐私协议>")
                // Length 7 covers the separator, the label and the '>', but not the space after
                // it.
                this.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        Utils.openSysWeb(context, downloadAppInfo.privacyAgreementUrl)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                }, privacyAgreementStart, privacyAgreementStart + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                val functionStart = downloadString.indexOf("| 产品功能>")
                this.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // As with the other links, the URL is read from downloadAppInfo when the
                        // link is clicked, not when the string is built.
                        Utils.openSysWeb(context, downloadAppInfo.functionUrl)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                }, functionStart, functionStart + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
