/*
 * Shows a hot-tips label over a background image, with the image width kept equal to the text
 * width. bindHotTips sets the trimmed text and its color, stores the data, and loads the
 * background only after the text has been laid out. The layout listener then copies the text width
 * to the image. The image tag keeps the last loaded background value so a repeat bind can skip
 * reloading, and clearListener releases the image and clears that tag.
 */
package com.veldato.maiduidui.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.veldato.maiduidui.R
import com.veldato.maiduidui.http.model.VodRecommendHotTipsModel
import app.lifecycle.Recyclable
import app.util5.ClickThrottle
import app.util5.DisplayUtils
import app.util5.SvgaImageCache
import app.util5.ViewStyleUtils

/**
* 短剧封面热度展示pop框
* */
class VodHotTipsView: FrameLayout, Recyclable {

    private val imgHotTips: ImageView by lazy { findViewById<ImageView>(R.id.img_hot_tips) }

    private val textHotTips: TextView by lazy { findViewById<TextView>(R.id.text_hot_tips) }

    /**
     * Used for both text and tint when the data has no color and tintColor is Int.MAX_VALUE.
     */
    private val defaultTextColor: Int = Color.parseColor("#FFFF4A64")

    /**
     * Read by the layout listener; the listener does nothing until a bind has stored data.
     */
    var mHotTipsData: VodRecommendHotTipsModel? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_vod_hot_tips, this)
        // Runs on each relayout of the text and keeps the background image the same width as the
        // text, except when the text is empty.
        textHotTips.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            // 监听文字宽度，同步设置给背景图
            val data = mHotTipsData ?: return@addOnLayoutChangeListener
            if (TextUtils.isEmpty(data.context)) {
                return@addOnLayoutChangeListener
            }
            val params = imgHotTips.layoutParams
            params.width = textHotTips.width
            imgHotTips.layoutParams = params
        }
    }

    /**
     * 绑定数据
     * */
    fun bindHotTips(hotTipsData: VodRecommendHotTipsModel, tintColor: Int) {
        // The trimmed text is written back into the model, so the caller's object changes too.
        if (hotTipsData.context != null) {
            hotTipsData.context = hotTipsData.context.trim()
        }
        textHotTips.text = hotTipsData.context
        this.mHotTipsData = hotTipsData

        if (!TextUtils.isEmpty(hotTipsData.contextColor)) {
            // 如果需要渐变色
            ViewStyleUtils.setTextGradientFromStrings(textHotTips, arrayOf(hotTipsData.contextColor))
        } else {
            // Int.MAX_VALUE means no tint was given, so the default color is used.
            if (tintColor != Int.MAX_VALUE) {
                textHotTips.setTextColor(tintColor)
            } else {
                textHotTips.setTextColor(defaultTextColor)
            }
        }

        hotTipsData.background?.let {
            // 加载背景
            // 如果大于1秒才执行刷新，那么则判断当前view显示的图片是否跟当前需要加载的图片是否一致，不一致则允许加载
            val currentBackground = imgHotTips.getTag(R.id.tag_img_cache)
            // Here return leaves bindHotTips itself; the reload is skipped when the "refresh_tips"
            // check passes for 1000 ms and the tag already holds this background.
            if (ClickThrottle.isActionAllowed("refresh_tips", 1000L) && currentBackground != null && TextUtils.equals(currentBackground as String, hotTipsData.background.value)) {
                return
            }
            // 在文字布局之后再加载背景
            textHotTips.post {
                imgHotTips.scaleType = ImageView.ScaleType.CENTER_CROP
                // With empty text, the background loads at a fixed 350dp default size and the tag
                // is left unchanged.
                if (TextUtils.isEmpty(textHotTips.text)) {
                    // 文字为空时按默认宽度加载
                    SvgaImageCache.getInstance().loadImageWithDefaultSize(
                        imgHotTips.context.applicationContext,
                        hotTipsData.background.value,
                        imgHotTips,
                            DisplayUtils.dpToPxCompat(context,350f)
                    )
                } else {
                    // 以bg_none作为占位图加载背景，并记录当前背景地址
                    SvgaImageCache.getInstance().loadImageWithSize(
                        imgHotTips.context,
                        imgHotTips,
                        hotTipsData.background.value,
                        R.drawable.bg_none
                    )
                    // Recording the value lets a later bind with the same background take the
                    // early return.
                    imgHotTips.setTag(R.id.tag_img_cache, hotTipsData.background.value)
                }
            }

        }

    }

    /**
     * 作用背景图tint颜色
     * */
    fun applyTintColor(
        imgHotTips: ImageView?,
        hotTipsData: VodRecommendHotTipsModel,
        tintColor: Int
    ) {
        // Uses the same color priority as the text: the data color, then tintColor, then the
        // default.
        if (!TextUtils.isEmpty(hotTipsData.contextColor)) {
            imgHotTips?.setColorFilter(ViewStyleUtils.parseColor(hotTipsData.contextColor))
        } else {
            if (tintColor != Int.MAX_VALUE) {
                imgHotTips?.setColorFilter(tintColor)
            } else {
                imgHotTips?.setColorFilter(defaultTextColor)
            }
        }
    }

    override fun clearListener() {
        // Releases the loaded image and clears the cached value, so the next bind loads the
        // background again.
        SvgaImageCache.clearImageStatic(this@VodHotTipsView.imgHotTips.context.applicationContext, this@VodHotTipsView.imgHotTips)
        this@VodHotTipsView.imgHotTips.setTag(R.id.tag_img_cache,null)
    }
}
