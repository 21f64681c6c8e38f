/*
 * Renders a pause ad into an inflated layout under the SDK's native render contract. createView
 * stores the context, clears the two shared lists and inflates the layout. renderAdView then fills
 * the text fields from infoFlowAd, adds an image view when the ad is not video, and passes the
 * collected clickable and image views to bindToAd. renderAdView returns early until createView has
 * set the context. After the image area's first layout, ivCloseView is moved into adContainer.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.pause

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.veldato.maiduidui.core.modules.image_loader.ImageLoader
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.core.modules.tobid_business_ad.R
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.ToBidAdUtil
import com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.infoflow.ToBidInfoFlowAd
import com.veldato.maiduidui.core.modules.third_business_ad_interface.utils.DensityUtil
import com.velrilio.sdk.natives.WMNativeAdData
import com.velrilio.sdk.natives.WMNativeAdRender
import com.velrilio.sdk.natives.WMVideoOption
import imageloader.ImageLoadListener

/**
 * The constructor values shape rendering: ivCloseView is searched for the source label and then
 * reparented into adContainer, and isFullScreen affects the image's corner rounding.
 */
class PauseAdRender(
    val infoFlowAd: ToBidInfoFlowAd,
    val ivCloseView: ViewGroup?,
    val isFullScreen: Boolean,
    val adContainer: ViewGroup?
) : WMNativeAdRender<WMNativeAdData?> {
    /**
     * Set only by createView; while it is null, renderAdView does nothing.
     */
    var context: Context? = null
    /**
     * Cleared in createView and given the root adView in renderAdView; bindToAd passes it to
     * bindViewForInteraction.
     */
    val clickableViews: MutableList<View> = ArrayList()
    /**
     * Holds the image view that renderAdView creates in the non-video case, or stays empty
     * otherwise; bindToAd passes it to bindImageViews.
     */
    val imageViewList: MutableList<ImageView> = ArrayList()
    var vCtaLayout: View? = null


    /**
     * This must run after renderAdView has filled both lists. It registers adView for interaction
     * first, then binds the material: pattern type 4 goes into flMediaMainView, and any other type
     * binds imageViewList starting at index 0.
     */
    private fun bindToAd(nativeAdBean: WMNativeAdData, adView: View, flMediaMainView: ViewGroup) {
        nativeAdBean.bindViewForInteraction(
            context,
            adView,
            clickableViews,
            emptyList<View>(),
            null
        )
        // 根据不同类型的广告素材，使用不同方式渲染图片、视频
        when (nativeAdBean.adPatternType) {
            4 -> {
                // The video option disables user control and is set before bindMediaView, so the
                // media view is created with it.
                nativeAdBean.setMediaViewOption(
                    WMVideoOption.Builder().setEnableUserControl(false).build()
                )
                nativeAdBean.bindMediaView(context, flMediaMainView)
            }
            else->{
                nativeAdBean.bindImageViews(context, imageViewList, 0)
            }
        }
    }

    /**
     * 展示广告图
     * @param imageView
     * @param url
     * @param cornerIsAll 是否四个角都为圆角，否则只有顶部圆角
     */
    private fun showExpressAdImage(
        context: Context,
        imageView: ImageView,
        url: String,
        cornerIsAll: Boolean
    ) {
        // For example, cornerIsAll = true rounds all four corners; false rounds only the top two.
        val cornerType =
            if (cornerIsAll) ImageLoaderOption.CornerType.ALL else ImageLoaderOption.CornerType.TOP

        // The 4dp radius is converted to pixels for the current screen density before it goes to
        // the loader.
        val option = ImageLoaderOption.create().setRoundedCorner(
            DensityUtil.dp2px(
                context, 4f
            ), 0, cornerType
        ).applyDefaultConfig().setImageLoadListener(object : ImageLoadListener() {
            private val adImageUrl = url
            override fun onLoadSuccess(resource: Bitmap?): Boolean {
                return super.onLoadSuccess(resource)
            }

            // Returns false whatever the error is.
            override fun onLoadFailed(e: Exception?): Boolean {
                val message = e.toString()
                return false
            }
        })
        // The load uses the application context rather than the passed context.
        ImageLoader.getInstance().loadUrl(context.applicationContext, imageView, url, option)
    }

    override fun createView(context: Context, adPatternType: Int): View {
        this.context = context
        // 在createView中预先清空保存的数据
        this.clickableViews.clear()
        this.imageViewList.clear()
        // The layout is inflated without a parent, so its root layout params are not applied here.
        return LayoutInflater.from(context).inflate(R.layout.layout_express_pause_ad, null) as ViewGroup
    }

    override fun renderAdView(adView: View?, nativeAdBean: WMNativeAdData?) {
        // Both the stored context and adView are required; a null nativeAdBean is still rendered,
        // just never bound.
        val context = context ?: return
        if (adView == null) return
        val flImageArea = adView.findViewById<FrameLayout>(R.id.native_ad_content_image_area)
        val tvDownloadInfo: TextView = adView.findViewById(R.id.downloadInfoText)
        vCtaLayout = adView.findViewById(R.id.cta_layout)
        val tvCtaBtn: TextView = adView.findViewById(R.id.cta_text)
        var downLoadSpanString = infoFlowAd.getDownLoadInfoSpanString(
            context.applicationContext,
            infoFlowAd.adDownloadAppInfo,
            ""
        )
        // The download info text is only replaced when a span string exists; LinkMovementMethod
        // makes its link spans respond to taps.
        if (downLoadSpanString != null) {
            tvDownloadInfo.text = downLoadSpanString
            tvDownloadInfo.movementMethod = LinkMovementMethod.getInstance()
        }
        // Uses descriptionText when it is non-empty, otherwise title. For example, an empty
        // description and a null title give "".
        var ctaText =
            if (infoFlowAd.descriptionText.isNullOrEmpty()) infoFlowAd.title
                ?: "" else infoFlowAd.descriptionText
        tvCtaBtn.text = ctaText
        clickableViews.add(adView)
        // Both the ad logo and adChoice are given zero-size layout params.
        infoFlowAd.adBean.adLogoParams = FrameLayout.LayoutParams(0, 0)
        infoFlowAd.adBean.adChoice?.layoutParams = ViewGroup.LayoutParams(0, 0)

        // The source label is looked up inside ivCloseView, not inside adView.
        var adSourceText = ivCloseView?.findViewById<TextView>(R.id.ad_source_text)

        adSourceText?.text = ToBidAdUtil.getAdSourceInfo(infoFlowAd.tobidNetworkId)

        if (!infoFlowAd.isVideo) {
            // 非视频广告，需要动态创建ImageView，并且与渲染的广告View进行绑定
            val ivAdImage = ImageView(context.applicationContext)
            imageViewList.add(ivAdImage)
            ivAdImage.id = R.id.ivExpressAdImage

            ivAdImage.scaleType = ImageView.ScaleType.CENTER_CROP
            val imgLayoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
            ivAdImage.layoutParams = imgLayoutParams
            // Clearing the area first means a repeated render still leaves exactly one image view
            // in it.
            flImageArea.removeAllViews()
            flImageArea.addView(ivAdImage, imgLayoutParams)

            // 加载展示广告图片
            val firstImage = nativeAdBean?.imageList?.firstNotNullOfOrNull { it.imageUrl }
            // All corners are rounded when the description is empty or the ad is not full screen.
            // For example, a full-screen ad with a description gets top corners only.
            showExpressAdImage(
                context,
                ivAdImage,firstImage?: "", TextUtils.isEmpty(nativeAdBean?.desc) ||!isFullScreen
            )
        }

        // Runs after the image view has been added, so in the non-video case imageViewList already
        // holds ivAdImage.
        if (nativeAdBean != null) {
            bindToAd(nativeAdBean, adView, flImageArea)
        }
        // The listener removes itself on the first layout, so the close view is moved only once
        // per render.
        flImageArea.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                flImageArea.removeOnLayoutChangeListener(this)

                ivCloseView?.let {
                    it.visibility = View.VISIBLE
                    // A View can have only one parent, so it is detached before being added to
                    // adContainer.
                    if (it.parent is ViewGroup){
                        (it.parent as ViewGroup).removeView(it)
                    }
                    // In a FrameLayout the close view wraps its content and sits at the top-end
                    // corner; other containers add it with their default params.
                    if(adContainer is FrameLayout){
                        val frameLayoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                        frameLayoutParams.gravity = Gravity.TOP or Gravity.END
                        adContainer.addView(it,frameLayoutParams)
                    }else{
                        adContainer?.addView(it)
                    }
                }
            }
        })
    }
}
