/*
 * Shows an L-shaped ad made of a right image, a bottom image, a countdown label and a close
 * button. init inflates the layout and then reads the lazy view properties, so their lookups run
 * after inflation. Clicks, show and hide are forwarded to onShowAdCallBack, with the right ad
 * reported as 1 and the bottom ad as 2. setAdBitmaps posts scaling to each image view, and scaling
 * waits until the view has a nonzero size.
 */
package com.veldato.maiduidui.view.vod

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.veldato.maiduidui.R

import app.util5.DrawableUtils

/**
 * L 形广告
 */
class VodLShapeAdView @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null
) : FrameLayout(context, set) {
    // 右边的广告图
    private val imgLShapeRightAd by lazy {
        // Lazy lookups run on first access, which must come after the inflate in init.
        findViewById<ImageView>(R.id.img_l_shape_right_ad)
    }

    // 底部广告图
    private val imgLShapeBottomAd by lazy {
        findViewById<ImageView>(R.id.img_l_shape_bottom_ad)
    }

    // 广告时间
    private val textLShapeAdTime by lazy {
        // The translucent rounded background is applied once, when setDelayTime first reads this
        // label.
        findViewById<TextView>(R.id.text_l_shape_ad_time).apply {
            DrawableUtils.applyBackground(
                this,
                DrawableUtils.roundedSolid(
                    context, Color.parseColor("#66000000"), 30f
                )
            )
        }
    }

    // 关闭
    private val textLShapeClose by lazy {
        findViewById<TextView>(R.id.text_l_shape_close)
    }


    companion object {
        /**
         * Values passed to onAdClicked to tell which image was tapped.
         */
        const val RIGHT_AD_TYPE = 1
        const val BOTTOM_AD_TYPE = 2
    }

    /**
     * Inflation must precede the listener setup below, because reading the lazy properties runs
     * findViewById.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_vod_l_shape_ad, this)
        textLShapeClose.setOnClickListener(::onCloseClick)
        imgLShapeRightAd.setOnClickListener(::onRightAdClick)
        imgLShapeBottomAd.setOnClickListener(::onBottomAdClick)
    }

    // 关闭广告
    private fun onCloseClick(view: View) {
        onShowAdCallBack?.onBack()
    }

    // 右边的广告
    private fun onRightAdClick(view: View) {
        onShowAdCallBack?.onAdClicked(RIGHT_AD_TYPE)
    }

    // 底部广告点击
    private fun onBottomAdClick(view: View) {
        onShowAdCallBack?.onAdClicked(BOTTOM_AD_TYPE)
    }

    /**
     * 设置右侧和底部广告的尺寸
     */
    fun layoutAds(
        rightAdWidth: Float,
        rightMargin: Int,
        bottomAdHeight: Float,
        bottomAdWidth: Float
    ) {
        val rightHolderLp = imgLShapeRightAd.layoutParams as ConstraintLayout.LayoutParams
        // Each float size is truncated and then grown by 1px, so 120.7f becomes 121 and 120.0f
        // also becomes 121.
        rightHolderLp.width = rightAdWidth.toInt() + 1
        rightHolderLp.rightMargin = rightMargin
        imgLShapeRightAd.layoutParams = rightHolderLp
        val bottomHolderLp = imgLShapeBottomAd.layoutParams as ConstraintLayout.LayoutParams
        bottomHolderLp.height = bottomAdHeight.toInt() + 1
        bottomHolderLp.width = bottomAdWidth.toInt() + 1
        imgLShapeBottomAd.layoutParams = bottomHolderLp
    }

    /**
     * Hiding always reports onHide(true); show reports onShow with no argument.
     */
    fun hide() {
        visibility = GONE
        onShowAdCallBack?.onHide(true)
    }

    /**
     * 按控件宽度缩放并设置广告图片
     */
    private fun setAdBitmap(
        adImageView: ImageView,
        adBitmap: Bitmap
    ) {
        val adImageViewWidth = adImageView.width
        val adImageViewHeight = adImageView.height
        // With no size yet, the view falls back to FIT_START with no matrix, shows the bitmap as
        // is and scales it again once the view has been laid out with a size.
        if (adImageViewHeight <= 0 || adImageViewWidth <= 0) {
            adImageView.scaleType = ImageView.ScaleType.FIT_START
            adImageView.imageMatrix = null
            adImageView.setImageBitmap(adBitmap)
            adImageView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int
                ) {
                    if (v.width > 0 && v.height > 0) {
                        // The listener removes itself on the first sized layout, so the retry runs
                        // once and takes the scaling path.
                        v.removeOnLayoutChangeListener(this)
                        setAdBitmap(adImageView, adBitmap)
                    }
                }
            })
            return
        }
        val adBitmapHeight = adBitmap.height
        val adBitmapWidth = adBitmap.width
        // A bitmap with no size resets the scale mode but is never set on the view.
        if (adBitmapHeight <= 0 || adBitmapWidth <= 0) {
            adImageView.scaleType = ImageView.ScaleType.FIT_START
            adImageView.imageMatrix = null
            return
        }

        // The scale fits the bitmap's width to the view's width: a 300px view with a 600px bitmap
        // gives 0.5. The zero translation keeps the image pinned to the top-left, so extra height
        // runs past the bottom edge.
        val scale = adImageViewWidth / adBitmapWidth.toFloat()
        val matrix = Matrix()
        matrix.postScale(scale, scale)
        matrix.postTranslate(0f, 0f)
        adImageView.scaleType = ImageView.ScaleType.MATRIX
        adImageView.imageMatrix = matrix
        adImageView.setImageBitmap(adBitmap)
    }

    fun show() {
        visibility = VISIBLE
        onShowAdCallBack?.onShow()
    }

    // 广告回调
    var onShowAdCallBack: AdCallback? = null

    fun setAdBitmaps(
        rightAdBitmap: Bitmap, bottomAdBitmap: Bitmap
    ) {
        // 右侧图片
        imgLShapeRightAd.post {
            setAdBitmap(imgLShapeRightAd, rightAdBitmap)
        }

        // 底部图片
        imgLShapeBottomAd.post {
            setAdBitmap(imgLShapeBottomAd, bottomAdBitmap)
        }
    }

    fun setDelayTime(delayMillis: Long) {
        // Whole seconds by integer division: 4999ms shows "4".
        textLShapeAdTime.text = "${delayMillis / 1000}"
    }

    /**
     * Implemented by the host to receive clicks and show or hide events; the view does nothing
     * else on close.
     */
    interface AdCallback {
        fun onAdClicked(type: Int)
        fun onHide(b: Boolean)
        fun onBack()
        fun onShow()
    }
}
