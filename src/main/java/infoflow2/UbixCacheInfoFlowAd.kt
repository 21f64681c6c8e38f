/*
 * Wraps a cached Ubix feed ad together with the size it was requested at, and converts it into
 * display data. Availability follows the SDK's ready status, and matchesSize treats a zero
 * requested dimension as a wildcard. buildAdView inflates a layout and copies request ids, text,
 * video, size and image fields into a new UbixInfoFlowAd. It fills app download info only for
 * non-express ads whose interaction type is 1 and that carry download data.
 */
package infoflow2

import ads.AdRequestInfo
import ads.BaseAdData
import ad.model.AdDownloadAppInfo
import ad.ubix.UbixAdUtil
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import com.veldato.maiduidui.core.modules.ubix_business_ad.R
import com.ubimax.api.bean.AdnReadyStatus
import com.ubimax.api.bean.UMTFeedAd

data class UbixCacheInfoFlowAd(
    val adBean: UMTFeedAd,
    val requestAdWidth: Int,
    val requestAdHeight: Int,
) : AdRequestInfo() {

    /**
     * Zero width and height make this ad match any target size.
     */
    constructor(adBean: UMTFeedAd) : this(adBean, 0, 0)

    override fun isAvailable(): Boolean {
        return adBean.isValid() == AdnReadyStatus.ADN_READY
    }

    /**
     * For example, a 0x0 request matches anything, 0x250 matches any width with height 250, and
     * 300x250 needs both values equal.
     */
    fun matchesSize(targetAdWidth: Int, targetAdHeight: Int): Boolean {
        val requestWidth = requestAdWidth
        val requestHeight = requestAdHeight
        if (requestWidth == 0 && requestHeight == 0) {
            return true
        }
        if (requestWidth == 0) {
            return requestHeight == targetAdHeight
        }
        if (requestHeight == 0) {
            return requestWidth == targetAdWidth
        }
        return requestWidth == targetAdWidth && requestHeight == targetAdHeight
    }

    override fun buildAdView(context: Context): BaseAdData {

        val adView = LayoutInflater.from(context).inflate(R.layout.ubix_info_flow_ad_layout, null)
        val isNativeExpress = adBean.isExpressAd
        // Express ads get no logo view; all others get one from UbixAdUtil.
        val logoView: ImageView? = if (isNativeExpress) null else UbixAdUtil.createLogoView(context, adBean)
        val adData = UbixInfoFlowAd(adBean)
        adData.requestId = this.requestId
        adData.pageId = this.pageId
        adData.descriptionText = adBean.material?.description ?: ""
        adData.title = adBean.material?.title ?: ""
        adData.isVideo = adBean.material?.isVideo ?: false
        // A non-video gives 0 and a missing duration gives -1; any other value is divided by 1000,
        // so 15500 becomes 15 while -1 is kept as is.
        val videoDuration = if (!adData.isVideo) {
            0L
        } else {
            adBean.material?.videoInfo?.videoDuration ?: -1L
        }.let {
            if (it != -1L) it / 1000 else -1L
        }
        adData.requestWidth = this.requestAdWidth
        adData.requestHeight = this.requestAdHeight
        adData.isNativeExpress = isNativeExpress
        adData.adView = adView
        adData.logoImg = logoView
        adData.videoDuration = videoDuration
        adData.thirdAdInfo = this.thirdAdInfo
        adData.adImageUrl = adBean.material?.mainImgInfo?.imgUrl ?: ""
        // This uses the same fallback as the renderer: main image, then first listed image, then
        // an empty string.
        if (adData.adImageUrl.isNullOrEmpty()) {
            adData.adImageUrl = adBean.material?.imageList?.firstOrNull()?.imgUrl ?: ""
        }
        adData.adSourceInfo = UbixAdUtil.getAdLabel(adBean)
        // 仅非模板且交互类型为 1 的广告填充应用下载信息
        adData.adDownloadAppInfo = if (adBean.material?.interactionType == 1
            && adBean.material?.downloadAppInfo != null && !isNativeExpress) AdDownloadAppInfo(
            adBean.material?.downloadAppInfo?.appName,
            adBean.material?.downloadAppInfo?.appVersionName,
            adBean.material?.downloadAppInfo?.appSize,
            adBean.material?.downloadAppInfo?.appPublisher,
            adBean.material?.downloadAppInfo?.privacyAgreementUrl,
            adBean.material?.downloadAppInfo?.permissionUrl,
            adBean.material?.downloadAppInfo?.functionUrl,
        ) else null
        return adData
    }


}
