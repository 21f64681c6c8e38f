/*
 * Builds the view tree for one Ubix feed ad and registers it with the ad SDK. renderInfoFlowAd
 * clears the SDK feed view, creates a full-size media frame stored on the ad data, and takes the
 * container from the listener or inflates a default layout. The media frame is filled with the
 * SDK-supplied media view, or else with an ImageView loaded from the main or first listed image
 * URL. The container and media view become click views; the container is then detached from any
 * parent and registered. When a listener is present, its callbacks run around that registration.
 */
package infoflow2

import ads.InfoFlowAdRenderer as InfoFlowAdRenderListener
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.core.modules.ubix_business_ad.R
import app.common2.DebugLog
import app.display.PlaceholderDrawable
import app.image2.DrawableLoadAdapter
import com.ubimax.api.bean.UMTFeedExtraInfo
import com.ubimax.feed.api.UMTFeedAdView

/**
 * 信息流广告渲染
 */
public class InfoFlowAdRenderer {

    fun renderInfoFlowAd(activity: Activity, infoFlowAdData: UbixInfoFlowAd, renderListener: InfoFlowAdRenderListener?) {
        val umtFeedExtraInfo = UMTFeedExtraInfo()
        val umtFeedAd = infoFlowAdData.adView
        // This is null when the ad has no adView or its layout lacks this id; registration below
        // still receives it.
        val feedAdView: UMTFeedAdView? = umtFeedAd?.findViewById(R.id.vUMTFeedAdView)
        if (feedAdView != null) {
            feedAdView.removeAllViews()
        }
        DebugLog.e("UbixInfoFlowAdHandle", "renderInfoFlowAdView  isNativeExpress:" + infoFlowAdData.isNativeExpress);
        //添加媒体层
        val flMediaContainer = FrameLayout(activity)
        flMediaContainer.setId(R.id.flAdMediaViewContainer)
        flMediaContainer.layoutParams = FrameLayout.LayoutParams(-1, -1)
        // The frame is stored on the ad data so the branches below fill it through
        // infoFlowAdData.mediaView.
        infoFlowAdData.mediaView = flMediaContainer

        //广告容器布局
        val adContainer: ViewGroup?
        if (renderListener != null) {
            // The container comes from the listener, and the media frame is not added to it here.
            adContainer = renderListener.getAdContainer()
        } else {
            // The default layout is inflated with no parent, and the media frame goes into its
            // info_flow_ad_view child.
            adContainer = LayoutInflater.from(activity).inflate(R.layout.info_flow_ad_layout, null) as ViewGroup
            val infoFlowAdView: FrameLayout = adContainer.findViewById(R.id.info_flow_ad_view)
            infoFlowAdView.addView(infoFlowAdData.mediaView)
        }

        //隐藏 choice view
        umtFeedExtraInfo.choiceViewLayoutParams = FrameLayout.LayoutParams(0, 0)

        //添加其他clickView
        val clickViewList: MutableList<View> = ArrayList()
        // A media view from the SDK takes precedence over loading an image.
        val adMediaView = infoFlowAdData.adBean.material.adMediaView
        if (adMediaView != null) {
            clickViewList.add(adMediaView)
            (infoFlowAdData.mediaView as? ViewGroup)?.also {
                it.removeAllViews()
                // A View can have only one parent, so addView would throw if adMediaView were
                // still attached elsewhere.
                if (adMediaView.parent != null) {
                    (adMediaView.parent as ViewGroup).removeView(adMediaView)
                }
                val params = FrameLayout.LayoutParams(-1, -1)
                params.gravity = Gravity.CENTER
                adMediaView.layoutParams = params
                it.addView(adMediaView)
            }

        } else {
            val imageView = ImageView(activity)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            val lp = FrameLayout.LayoutParams(-1, -1)
            imageView.layoutParams = lp
            try {
                var imgUrl: String =
                    infoFlowAdData.adBean.material?.mainImgInfo?.imgUrl ?: ""
                // The URL falls back to the first listed image, then to an empty string; with no
                // main image and two list images, the first list URL is used.
                if (imgUrl.isEmpty()) {
                    imgUrl =
                        infoFlowAdData.adBean.material?.imageList?.firstOrNull()?.imgUrl ?: ""
                }
                // The listener may load the image itself; if it returns false, or there is no
                // listener, ImageLoaderHelper loads it with a rounded placeholder.
                if (renderListener == null || !renderListener.loadImage(activity, imageView, imgUrl)) {
                    with(ImageLoaderHelper.getInstance()) {
                        loadImageWithOption(
                            activity, imageView, imgUrl, ImageLoaderOption
                                .create()
                                .withPlaceholderDrawable(PlaceholderDrawable.createRounded(imageView.context, 6.0f))
                                .withDrawableListener(ImageLoadCallback())
                        )
                    }
                }
            } catch (e: Exception) {
            }
            (infoFlowAdData.mediaView as? ViewGroup)?.also {
                // Earlier children are removed so that repeated renders leave only this ImageView
                // in the frame.
                it.removeAllViews()
                it.addView(imageView, lp)
            }
        }

        // The container is null only when the listener returns none.
        if (adContainer != null) {
            clickViewList.add(adContainer)
        }
        umtFeedExtraInfo.clickViewList = clickViewList


        // adnInfo is the container when both the listener and the container are non-null, and null
        // otherwise.
        val adnInfo = renderListener?.let { listener ->
            adContainer?.also {
                if (it.parent != null) {
                    (it.parent as ViewGroup).removeView(it)
                }
                listener.onAdClicked(it, infoFlowAdData)
                infoFlowAdData.adBean.register(activity, feedAdView, it, umtFeedExtraInfo)
                listener.onAdExposed(it, infoFlowAdData)
            }
        }
        // This runs without a listener, or with a listener that gave a null container, in which
        // case the block does nothing.
        if (adnInfo == null) {
            adContainer?.also {
                if (it.parent != null) {
                    (it.parent as ViewGroup).removeView(it)
                }
                infoFlowAdData.adBean.register(activity, feedAdView, it, umtFeedExtraInfo)
            }
        }

    }

    class ImageLoadCallback : DrawableLoadAdapter() {
        override fun onLoadFailed(e: Exception?): Boolean {
            return super.onLoadFailed(e)
        }
    }
}
