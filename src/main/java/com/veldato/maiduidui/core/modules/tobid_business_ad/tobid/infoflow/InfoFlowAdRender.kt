/*
 * Renders a native info-flow ad for the SDK. createView builds a media FrameLayout, stores it on
 * the ToBidInfoFlowAd, and wraps it in either a caller-supplied view or an inflated default
 * layout. renderAdView later binds the SDK ad data to that view. Ads whose pattern type is not 4
 * get a cropped ImageView loaded from the first image URL, while type 4 leaves the container empty
 * for bindToAd to bind as a video media view. The clickable views, image views and context
 * collected in createView are read by bindToAd, so createView must run before renderAdView on the
 * same instance.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.infoflow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.veldato.maiduidui.core.modules.image_loader.ImageLoader
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.InfoFlowAdCustomInterface
import com.veldato.maiduidui.core.modules.third_business_ad_interface.utils.PlaceholderDrawable
import com.veldato.maiduidui.core.modules.tobid_business_ad.R
import com.velrilio.sdk.natives.WMNativeAdData
import com.velrilio.sdk.natives.WMNativeAdRender
import com.velrilio.sdk.natives.WMVideoOption
import listener.ImageLoadListener

class InfoFlowAdRender(val infoFlowAdData: ToBidInfoFlowAd,val infoFlowAdCustomInterface : InfoFlowAdCustomInterface?) : WMNativeAdRender<WMNativeAdData> {
    /**
     * Views passed to bindViewForInteraction as clickable; rebuilt on every createView call.
     */
    private val clickableViews = ArrayList<View>()
    private val imageViewList = ArrayList<ImageView>()
    /**
     * Context from the last createView call; bindToAd hands it to the SDK, so it stays null until
     * createView has run with a non-null context.
     */
    private var context: Context? = null

    override fun createView(context: Context?, adPatternType: Int): View? {
        if (context == null) {
            return null
        }
        this.context = context
        // Clearing stops a reused renderer from binding views left over from an earlier ad.
        clickableViews.clear()
        imageViewList.clear()
        val mediaContainer = FrameLayout(context)
        mediaContainer.id = R.id.flAdMediaViewContainer
        mediaContainer.layoutParams =
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
        infoFlowAdData.mediaView = mediaContainer
        var adViewContainer :View? = null
        // When the custom interface is absent or returns null, the default layout is inflated and
        // the media container is placed in its info_flow_ad_view slot; a custom view does not get
        // the container attached here.
        adViewContainer =
            this.infoFlowAdCustomInterface?.onCreateCustomShowView() ?:   (LayoutInflater.from(context)
                .inflate(R.layout.info_flow_ad_layout, null) as ViewGroup).apply {
                    val infoFlowAdView = findViewById<FrameLayout>(R.id.info_flow_ad_view)
                    infoFlowAdView.addView(infoFlowAdData.mediaView)
                }

        // Hide the SDK's own logo and ad-choice views
        infoFlowAdData.adBean.adLogoParams = FrameLayout.LayoutParams(0,0)
        infoFlowAdData.adBean.adChoice?.layoutParams = ViewGroup.LayoutParams(0,0)
        if(infoFlowAdData.adBean.adPatternType != 4) {
            val adImageView = ImageView(context)
            imageViewList.add(adImageView)
            adImageView.scaleType = ImageView.ScaleType.CENTER_CROP
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            adImageView.layoutParams = layoutParams

            var imageUrl : String? = null
            try {
                // Only the first image is used; a null or empty imageList yields an empty URL.
                imageUrl = infoFlowAdData.adBean.imageList?.map { it.imageUrl }?.firstOrNull () ?: ""
                // A true result means the custom handler loaded the image itself; false or null
                // falls back to ImageLoader with a placeholder.
                if(!(this.infoFlowAdCustomInterface?.handleLoadingAdImage(context,adImageView, imageUrl) == true)) {
                    ImageLoader.getInstance().loadUrl(
                        context,
                        adImageView,
                        imageUrl,
                        ImageLoaderOption.create()
                            .setPlaceholder(PlaceholderDrawable.defaultHolder(adImageView.context, 6f))
                            .setImageLoadListener(
                                object : ImageLoadListener(){
                                    override fun onLoadFailed(e: Exception?): Boolean {
                                        e.toString()
                                        return super.onLoadFailed(e)
                                    }
                                }
                            )
                     )
                }
            }catch (e : Exception) {
                e.toString()
            }

            val mediaView = infoFlowAdData.mediaView
            if (mediaView != null && mediaView is ViewGroup) {
                // Clearing before adding keeps a single image view in the container if createView
                // runs again.
                mediaView.removeAllViews()
                mediaView.addView(adImageView,layoutParams)
           }
        } else{
            val mediaView = infoFlowAdData.mediaView
            if (mediaView != null) {
                // For type 4 the media container itself is clickable and is emptied so
                // bindMediaView can fill it.
                clickableViews.add(mediaView)
                if (mediaView is ViewGroup) {
                    mediaView.removeAllViews()
                }
            }
        }
        clickableViews.add(adViewContainer)
        // Detaching from any earlier parent lets the caller add the returned view without addView
        // throwing IllegalStateException.
        if (adViewContainer.parent != null) {
            (adViewContainer.parent as ViewGroup).removeView(adViewContainer)
        }
        return adViewContainer
    }

    override fun renderAdView(view: View?, data: WMNativeAdData?) {
        if (view == null) return
        if (data == null) return

        // With a custom interface, onBindMediaView runs before binding and onBindCustomShowView
        // after it; without one, only the binding happens.
        this.infoFlowAdCustomInterface?.let {
            it.onBindMediaView(view,infoFlowAdData)
            val mediaView = infoFlowAdData.mediaView
            bindToAd(data,view,mediaView as? ViewGroup)
            it.onBindCustomShowView(view,infoFlowAdData)
        }?:kotlin.run {
            val mediaView = infoFlowAdData.mediaView
            bindToAd(data,view,mediaView as? ViewGroup)
        }



    }

    private fun bindToAd(data: WMNativeAdData,view: View,mediaView : ViewGroup?) {
        data.bindViewForInteraction(context,view,clickableViews,emptyList(),null)
        // A non-empty imageViewList means createView took the image path, so the image views are
        // bound. Otherwise only type 4 binds the media container, with user control of the video
        // disabled.
        if (imageViewList.isNotEmpty()) {
            data.bindImageViews(context, imageViewList, 0)
        } else {
            if (data.adPatternType == 4) {
                data.setMediaViewOption(WMVideoOption.Builder().setEnableUserControl(false).build())
                data.bindMediaView(context, mediaView)
            }
        }
    }
}
