/*
 * Base state for one loaded ad: its text, views, media flags, download-app details and requested
 * size. Subclasses supply model creation, rendering and video play state. buildDescriptionSpan
 * joins the download-app details into one disclosure line and marks three segments of it as
 * clickable spans. Each span class opens one URL from the same AdDownloadAppInfo through
 * AdDebugUtil.openUrl and draws without an underline. Clicks only reach these spans if the
 * TextView showing them has a movement method such as LinkMovementMethod.
 */
package ads

import ad.model.AdDownloadAppInfo
import ad.model.AdFirmInfo
import app.display.AdDebugUtil
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

abstract class BaseAdData(
    var requestId: String? = "", //访问接口生成的requestId
    var pageId: String? = "", //广告位id
    var title: String? = "",
    var descriptionText: String? = "",
    var mediaView: View? = null, //广告视频视图
    var isVideo: Boolean = false, //是否是视频
    var isNativeExpress: Boolean = true, //是否是模板广告
    var adView: View? = null, //广告的实际展示区域
    var logoImg: View? = null, //logo视图
    var videoDuration: Long? = null,
    var thirdAdInfo: ad.model.AdRequestInfo? = null, //广告数据的原始信息
    var adImageUrl: String? = null,
    var isImpressed: Boolean = false,
    var adDownloadAppInfo: AdDownloadAppInfo? = null,
    var adSourceInfo: String? = null,
    var requestWidth: Int? = 0,
    var requestHeight: Int? = 0
) {

    /**
     * 广告接入接入方的广告pid
     */
    abstract fun createAdModel(adPid: String): AdFirmInfo

    /**
     * 将数据渲染到UI上
     */
    abstract fun render()

    /**
     * 更新视频播放状态
     */
    abstract fun setVideoPlayState(playstate: Boolean)

    /**
     * Reads its inputs from the parameters, not from the same-named fields, so callers must pass
     * adDownloadAppInfo and adSourceInfo themselves.
     */
    fun buildDescriptionSpan(
        context: Context,
        adDownloadAppInfo: AdDownloadAppInfo?,
        adSourceInfo: String?
    ): SpannableString? {
        // Returns null when adDownloadAppInfo is null. A null adSourceInfo becomes an empty prefix
        // through orEmpty.
        return adDownloadAppInfo?.let { downloadAppInfo ->
            val spaceStringBuilder = StringBuilder()
            downloadAppInfo.appSize?.let { size ->
                if (size != 0L) {
                    // The size is treated as bytes and divided by 1048576 (1024 × 1024) to get MB.
                    // For example, 5242880 gives "5.00". A null or zero size leaves out the whole
                    // size segment, and the format uses the default locale's decimal mark.
                    val tempSize = "%.2f".format(size / 1048576f)
                    spaceStringBuilder.append(" | 应用大小：${tempSize}MB")
                }
            }
            val spaceTags = spaceStringBuilder.toString()
            SpannableString(
                adSourceInfo.orEmpty() + "应用名称：${downloadAppInfo.appName} | 应用版本：${downloadAppInfo.appVersionName}" +
                        spaceTags + " | 权限详情> | 隐私协议> | 产品功能> | 开发者：${downloadAppInfo.appPublisher}"
            ).apply {
                val rightTextContent = "| 权限详情> "
                // Span ranges are found by searching the finished text. indexOf takes the first
                // match, so a marker that also appears in adSourceInfo or an app field would move
                // the span there. This marker ends with a space, so that space is clickable too.
                val rightEndIndexs = toString().indexOf(rightTextContent)
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range out of the
                // span.
                setSpan(
                    PermissionSpan(context, downloadAppInfo),
                    rightEndIndexs,
                    rightEndIndexs + rightTextContent.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Unlike the permission marker, this one has no trailing space, so the span ends
                // at ">".
                val privacyTextContent = "| 隐私协议>"
                val privacyEndIndexs = toString().indexOf(privacyTextContent)
                setSpan(
                    PrivacySpan(context, downloadAppInfo),
                    privacyEndIndexs,
                    privacyEndIndexs + privacyTextContent.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                val functionTextContent = "| 产品功能>"
                val functionEndIndexs = toString().indexOf(functionTextContent)
                setSpan(
                    FunctionSpan(context, downloadAppInfo),
                    functionEndIndexs,
                    functionEndIndexs + functionTextContent.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    /**
     * Opens permissionUrl on click, using the Context captured when the span was built.
     */
    class PermissionSpan(private val context: Context, private val adDownloadAppInfo: AdDownloadAppInfo) : ClickableSpan() {

        override fun onClick(widget: View) {
            AdDebugUtil.openUrl(context, adDownloadAppInfo.permissionUrl)
        }

        override fun updateDrawState(ds: TextPaint) {
            // Because super is not called, ClickableSpan's default link color and underline are
            // both skipped, so the segment draws like the text around it.
            ds.isUnderlineText = false
        }
    }


    /**
     * Opens privacyAgreementUrl on click. It draws the same way as PermissionSpan.
     */
    class PrivacySpan(private val context: Context, private val adDownloadAppInfo: AdDownloadAppInfo) : ClickableSpan() {

        override fun onClick(widget: View) {
            AdDebugUtil.openUrl(
                context,
                adDownloadAppInfo.privacyAgreementUrl
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    /**
     * Opens functionUrl on click. It draws the same way as the other two spans.
     */
    class FunctionSpan(private val context: Context, private val adDownloadAppInfo: AdDownloadAppInfo) : ClickableSpan() {

        override fun onClick(widget: View) {
            AdDebugUtil.openUrl(context, adDownloadAppInfo.functionUrl)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }
}
