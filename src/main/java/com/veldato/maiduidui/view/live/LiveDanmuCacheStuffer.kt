/*
 * Measures and draws live-stream danmaku for the danmaku engine, choosing the look from the
 * LiveDanmuModel tag: type 5 becomes a gift banner and any other type becomes coloured text.
 * measure sets each item's paintWidth and paintHeight, and drawDanmaku later lays content out from
 * those same values, so a layout change in one must be matched in the other. Gift drawing moves
 * one shared drawX cursor left to right through background, avatar, nickname, fixed caption, gift
 * image and count digits, and drawGiftCount picks up where drawLiveDanmaku stopped. Digit and icon
 * bitmaps are decoded on first use and held only through weak references, so they can be decoded
 * again after garbage collection.
 */
package com.veldato.maiduidui.view.live

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextPaint

import com.veldato.maiduidui.R
import com.veldato.maiduidui.model.LiveDanmuModel
import com.veldato.maiduidui.videoplayer.bean.DanmuModel
import com.veldato.maiduidui.videoplayer.danmu.DanmuConfig

import app.util5.DisplayUtils

import java.lang.ref.WeakReference

import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer

/**
 * drawX and the two gradient paints are overwritten on each gift draw, so draws through one
 * instance depend on running one at a time.
 */
class LiveDanmuCacheStuffer(val context: Context) : BaseCacheStuffer() {
    // 基础属性
    private val horizontalPadding = 20f
    /**
     * Text height in pixels keyed by text size. getTextHeight fills it and clearCaches empties it;
     * a stored 0 counts as missing.
     */
    private var heightCache = HashMap<Float, Float>()

    /**
     * Caption drawn between the nickname and the gift image. measure sizes this same string, so
     * the measured and drawn widths agree.
     */
    private val giftText = "送出了礼物"

    // 高度和尺寸配置
     private var itemHeight = DisplayUtils.dpToPx(context, 30f).toFloat()     // 礼物弹幕高度30dp
     /**
      * Horizontal room reserved for the avatar in both measure and draw; the avatar bitmap itself
      * is drawn at its own size, not scaled to this.
      */
     private var avatarWidth = DisplayUtils.dpToPx(context, 20f).toFloat() // 头像宽度20dp
     private var giftWidth = (DisplayUtils.dpToPx(context, 30f).toFloat())  // 礼物图片宽度30dp
     private var nickGap = DisplayUtils.dpToPx(context, 2f).toFloat()
     private var leadingPadding = DisplayUtils.dpToPx(context, 6f).toFloat() // 最前端padding
     private var giftLeftPadding = DisplayUtils.dpToPx(context, 3f).toFloat()
     /**
      * Row gap from DanmuConfig. measure ends by assigning it as the height of each LiveDanmuModel
      * item, so it sets the vertical centring of all drawn content.
      */
     private  var defaultHeight = DanmuConfig.getRowGap().toFloat()

    // 数字图片宽高配置
    private var digitHeight = DisplayUtils.dpToPx(context, 20f).toFloat()
    /**
     * Each count digit takes this width. measure multiplies it by the digit count (1 to 4), and
     * drawGiftCount advances drawX by it once per digit.
     */
    private var digitWidth = DisplayUtils.dpToPx(context, 15f).toFloat()
    private  var giftIconHeight = DisplayUtils.dpToPx(context, 14f).toFloat()
    private var giftIconWidth = DisplayUtils.dpToPx(context, 14f).toFloat()

    // 创建Paint对象
    private val avatarPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val outerGradient = Paint(Paint.ANTI_ALIAS_FLAG)
    private val innerGradient = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Whole pixels from dpToPx. It is the outer border thickness, and minus one pixel it is the
     * inset of the inner fill.
     */
    private val borderWidth = DisplayUtils.dpToPx(context, 1f) // 边框宽度

    // 外层圆角边框路径
    private val outerPath = Path()
    private val outerColors = arrayOf(
        Color.parseColor("#FF49DAFA"),  // 0%
        Color.parseColor("#FFDB93FF"),  // 66.6%
        Color.parseColor("#00DB93FF")   // 100%
    )
    /**
     * Pairs index by index with outerColors. The last colour has zero alpha, so the banner border
     * fades out toward its right end.
     */
    private val outerColorStops = arrayOf(0f, 0.666f, 1f)

    // 内层圆角路径
    private val innerPath = Path()
    private val innerColors = arrayOf(
        Color.parseColor("#FF49DAFA"),  // 0%
        Color.parseColor("#CCF493FF"),  // 50%
        Color.parseColor("#00DB93FF")   // 100%
    )
    /**
     * Pairs with innerColors; the fill reaches its middle colour halfway across and is transparent
     * at the right end.
     */
    private val innerColorStops = arrayOf(0f, 0.5f, 1f)

    // 创建画笔
    private val nickPaint = Paint().apply {
        isAntiAlias = true
        textSize = DisplayUtils.dpToPx(context, 14f).toFloat()
        color = Color.parseColor("#FFF0A3")
        setShadowLayer(3f, 0f, 1f, Color.parseColor("#4D000000"))
    }

    /**
     * Paint for the caption; measure and drawLiveDanmaku both use it, so caption width and drawn
     * text match.
     */
    private val giftTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = DisplayUtils.dpToPx(context, 12f).toFloat()
        color = Color.WHITE
        setShadowLayer(3f, 0f, 1f, Color.parseColor("#4D000000"))
    }


    // 用于测量昵称宽度的画笔
    private val textNamePaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    // 使用 WeakReference 缓存图片
    private var comboXRef: WeakReference<Bitmap>? = null
    /**
     * Start image drawn over the banner's left end; weakly held like the digits.
     */
    private var giftStartRef: WeakReference<Bitmap>? = null
    private var digit0Ref: WeakReference<Bitmap>? = null
    private var digit1Ref: WeakReference<Bitmap>? = null
    private var digit2Ref: WeakReference<Bitmap>? = null
    private var digit3Ref: WeakReference<Bitmap>? = null
    private var digit4Ref: WeakReference<Bitmap>? = null
    private var digit5Ref: WeakReference<Bitmap>? = null
    private var digit6Ref: WeakReference<Bitmap>? = null
    private var digit7Ref: WeakReference<Bitmap>? = null
    private var digit8Ref: WeakReference<Bitmap>? = null
    private var digit9Ref: WeakReference<Bitmap>? = null

    /**
     * Cursor for the next horizontal draw position, reset to left at the start of each gift draw
     * and advanced by each segment.
     */
    private var drawX = 0f


    /**
     * Gift items get a width summed from their parts; other items get text width plus padding.
     * Items whose tag is not a LiveDanmuModel are left untouched.
     */
    override fun measure(danmaku: BaseDanmaku?, paint: TextPaint, fromWorkerThread: Boolean) {
        // 仅处理 LiveDanmuModel
        if (danmaku == null) return
        val danmu = danmaku.tag as? LiveDanmuModel ?: return

        // Zeroed first so no width left from an earlier measure of this item survives.
        danmaku.paintWidth = 0f

        // 5: 礼物弹幕
        if (danmu.type == 5) {
                val goText = giftTextPaint.measureText(giftText)
                // 计算昵称宽度
                var nickWidth = 0f
                // The nickname is measured only when not blank, with textNamePaint set to the same
                // 14dp size that nickPaint draws with.
                val subName = danmu.subNikeName
                if (subName.isNullOrBlank().not()) {
                    textNamePaint.textSize = DisplayUtils.dpToPx(context, 14f).toFloat()
                    nickWidth = textNamePaint.measureText(subName)
                }

                // 计算头像宽度（headImage 不为空则出现头像）
                val avatarSpace = if (danmu.headImage.isNullOrBlank().not()) avatarWidth else 0f

                // 礼物数字
                var giftNumWidth = 0f
                val giftNum = danmu.giftNum
                if (giftNum > 0) {
                    // Example: giftNum 25 gives 3dp padding + 14dp X icon + 2 × 15dp digits =
                    // 47dp. From 10000 up, four digit widths are used, matching the four 9s that
                    // drawGiftCount draws.
                    giftNumWidth = giftLeftPadding + giftIconWidth +
                            if (giftNum < 10) digitWidth
                            else if (giftNum < 100) digitWidth * 2
                            else if (giftNum < 1000) digitWidth * 3
                            else  digitWidth * 4
                }

                // Segments in drawing order plus 26dp of trailing room. Without an avatar,
                // nickname or count, those terms are 0 and the banner shrinks to match.
                danmaku.paintWidth = leadingPadding + avatarSpace + nickWidth + goText + giftWidth + giftNumWidth + DisplayUtils.dpToPx(context, 26f).toFloat()
                danmaku.paintHeight = itemHeight

        } else {
            // Text is measured with the engine's paint, which drawTextDanmaku also takes from the
            // displayer.
            val textWidth = paint.measureText(danmaku.text.toString())
            val textHeight = getTextHeight(danmaku, paint)
            danmaku.paintWidth = textWidth + horizontalPadding + horizontalPadding
            // Text height plus the configured inset above and below; drawTextDanmaku subtracts the
            // same two insets to get its drawing height.
            danmaku.paintHeight = textHeight + (DanmuConfig.getTextInset(1).toFloat() * 2)

        }
        // Replaces the height set in either branch above, so both kinds end up with the row gap as
        // their height.
        danmaku.paintHeight =  defaultHeight

    }


    override fun drawDanmaku(
        danmaku: BaseDanmaku?,
        canvas: Canvas?,
        left: Float,
        top: Float,
        fromWorkerThread: Boolean,
        displayer: AndroidDisplayer.DisplayerConfig?
    ) {
        // Wall-clock time taken at the start so the cost of this draw can be measured below.
        val startTime = System.currentTimeMillis()
        if (danmaku == null) return
        val danmu = danmaku.tag as? LiveDanmuModel ?: return
        // 根据类型处理，5为礼物弹幕
        when (danmu.type) {
            // Type 5 goes to the gift layout; any other type goes to text drawing with the
            // engine's paints.
            5 -> drawLiveDanmaku(danmaku, canvas, top, left)
            else -> drawTextDanmaku(danmaku, canvas, top, left, fromWorkerThread, displayer)
        }

        val cost = System.currentTimeMillis() - startTime
        if (cost > 2L && danmu.type == 5) {
            // 绘制耗时超过2ms时读取图片尺寸
            val avatarBmp = danmu.avatarBitmap
            avatarBmp?.width
            avatarBmp?.height
            val giftBmp = danmu.giftBitmap
            giftBmp?.width
            giftBmp?.height
        }
    }




    private fun drawLiveDanmaku(danmu: BaseDanmaku, canvas: Canvas?, top: Float, left: Float) {
        val model = danmu.tag as? LiveDanmuModel ?: return
        // The cursor restarts at the item's left edge. drawGiftCount later continues from the
        // value this method leaves.
        drawX = left
        if (!model.isVisible) {
            return
        }
        // The background is drawn first at full alpha so the avatar, text and images land on top
        // of it.
        drawGradientBackground(canvas, danmu, 255, top, drawX)
        drawX += leadingPadding

        // The avatar bitmap comes already prepared on the model; without one, no avatar space is
        // advanced here.
        var avatarBmp = model.avatarBitmap

        //绘制头像
        if (avatarBmp != null) {
            avatarPaint.reset()
            avatarPaint.flags = Paint.ANTI_ALIAS_FLAG
            avatarPaint.isAntiAlias = true
            // The avatar is centred vertically using its own pixel height, so a bitmap taller than
            // the row spills past the top and bottom.
            canvas?.drawBitmap(
                avatarBmp,
                drawX,
                top + danmu.paintHeight / 2f - avatarBmp.height / 2,
                avatarPaint
            )
            drawX += avatarWidth
        }

        // 绘制昵称
        val nickName = model.subNikeName


        if (nickName != null) {
            val fm = nickPaint.fontMetrics
            val ascent_ = fm.top
            val descent_ = fm.bottom
            // Centres the text box between fm.top and fm.bottom on the row middle. Example: top
            // -20 and bottom 5 give a baseline 7.5px below the middle.
            val baseY = top + danmu.paintHeight / 2f - ascent_ / 2f - descent_ / 2f
            if (model.avatarBitmap != null) {
                // The gap is added only after an avatar, so a nickname with no avatar starts right
                // after the leading padding.
                drawX += nickGap
            }
            canvas?.drawText(
                nickName,
                drawX ,
                baseY,
                nickPaint
            )
            drawX += nickPaint.measureText(nickName)
        }


        // 绘制“送出了礼物”

        val fm = giftTextPaint.fontMetrics
        val ascent = fm.top
        val descent = fm.bottom
        // Same centring as the nickname, but with the smaller caption paint's metrics.
        val baseY = top + danmu.paintHeight / 2f - ascent / 2f - descent / 2f


        canvas?.drawText(
            giftText,
            drawX,
            baseY,
            giftTextPaint
        )

        drawX += giftTextPaint.measureText(giftText)

        // 绘制礼物图片
        val giftBmp = model.giftBitmap
        if (giftBmp != null) {
            // The gift image is stretched into giftWidth by the full row height, whatever its
            // source size.
            val dstRect = RectF(drawX, top, drawX + giftWidth, top + danmu.paintHeight)
            canvas?.drawBitmap(giftBmp, null, dstRect, null)
            drawX += giftWidth
        }

        // 绘制礼物弹幕起始图
        val dstRect = RectF(
            left,
            top,
            left + danmu.paintHeight,
            top + danmu.paintHeight
        )
        // The start image is a square the size of the row height at the item's left edge, drawn
        // over the background, avatar and nickname already there.
        canvas?.drawBitmap(getGiftStartBitmap(), null, dstRect, null)

        // 绘制礼物数量
        val iconTop =
            (danmu.paintHeight - giftIconHeight) / 2f + (digitHeight - giftIconHeight) / 2f
        // Digits are centred in the row, and the X icon is pushed down so its bottom meets the
        // digits' bottom. With a 30dp row, the icon top is 8 + 3 = 11dp and the digit top is 5dp,
        // so both end at 25dp.
        val digitTop = (danmu.paintHeight - digitHeight) / 2f
        drawGiftCount(canvas, model, top, iconTop, digitTop)
    }

    private fun drawTextDanmaku(
        danmu: BaseDanmaku,
        canvas: Canvas?,
        top: Float,
        left: Float,
        fromWorkerThread: Boolean,
        displayer: AndroidDisplayer.DisplayerConfig?
    ) {
        // The LiveDanmuModel tag is read through its DanmuModel type for visibility, colour and
        // self-sent flags.
        val model: DanmuModel = danmu.tag as? LiveDanmuModel ?: return
        if (displayer == null) return
        // The displayer prepares its paint parameters before its paint is fetched and configured
        // for this item.
        displayer.definePaintParams(fromWorkerThread)
        val paint = displayer.getPaint(danmu, fromWorkerThread) ?: return
        displayer.applyPaintConfig(danmu, paint, false)
        // Alpha is read once and set again after each applyPaintConfig below, so stroke, fill and
        // border share it.
        val paintAlpha = paint.alpha

        if (!model.isVisible) {
            // 隐藏时直接清空画布
            canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            return
        }
        val color = model.getStartColorInt()

        val content = danmu.text.toString()

        // The text area height without the top and bottom insets; half of it is used below as the
        // vertical centre and the corner radius.
        val dh = danmu.paintHeight - DanmuConfig.getTextInset(
            1
        ).toFloat() * 2
        // The text starts horizontalPadding in from the left, mirroring the two paddings added in
        // measure.
        var textLeft = left + horizontalPadding
        val textEndX = textLeft + paint.measureText(content)
        val textY = dh / 2f

        // The baseline centres the text box on textY and is truncated to whole pixels; stroke and
        // fill use the same baseline.
        val fm = paint.fontMetrics
        // 基线取整
        var baseline = ((top + textY) - (fm.top / 2f) - (fm.bottom / 2f)).toInt().toFloat()
        // 先绘制描边（如果有）
        if (displayer.hasStroke(danmu)) {
            // Config in stroke mode; it is drawn first so the fill painted afterward covers its
            // inner part.
            displayer.applyPaintConfig(danmu, paint, true)
            var strokeLeft = textLeft
            var strokeBaseline = baseline

            // 投影偏移
            if (displayer.HAS_PROJECTION) {
                // The stroke copy is shifted by the displayer's projection offsets to act as a
                // drop shadow.
                strokeLeft += displayer.sProjectionOffsetX
                strokeBaseline += displayer.sProjectionOffsetY
            }

            paint.alpha = paintAlpha
            // The shader is cleared so the stroke is not tinted by a gradient left on this paint.
            paint.shader = null
            canvas!!.drawText(content, strokeLeft, strokeBaseline, paint)
        }

        // 再绘制填充内容
        displayer.applyPaintConfig(danmu, paint, false)

        if (model.isGradient) {
            // The gradient runs horizontally across the measured text width, using the model's
            // colour array spread evenly because no stops are given.
            paint.shader = LinearGradient(
                textLeft, textY, textEndX, textY,
                model.getColorIntArray(), null, Shader.TileMode.CLAMP
            )
        } else {
            paint.shader = null
            paint.color = color
        }
        // Set again because setting color above also replaces the paint's alpha.
        paint.alpha = paintAlpha
        canvas?.drawText(content, textLeft, baseline, paint)  // 设置Alpha 或者渐变色后绘制

        // 自己发送的弹幕绘制边框
        if (model.isSelf) {
            // The border for self-sent items uses the displayer's border paint; its stroke width
            // keeps the rounded rectangle inside the item bounds.
            val border = displayer.getBorderPaint(danmu)
            border.isAntiAlias = true
            val strokeWidth = border.strokeWidth
            border.alpha = paintAlpha
            canvas?.drawRoundRect(
                RectF(
                    strokeWidth,
                    strokeWidth,
                    danmu.paintWidth - strokeWidth,
                    dh - strokeWidth
                ),
                textY, textY, border
            )
        }
    }

    /**
     * Height is descent minus ascent plus leading. Example: ascent -30, descent 8 and leading 2
     * give 40, which is cached under that text size.
     */
    private fun getTextHeight(danmu: BaseDanmaku, paint: Paint): Float {
        val currentSize = paint.textSize
        val cachedHeight = heightCache[currentSize]
        if (cachedHeight != null && cachedHeight != 0f) {
            return cachedHeight
        }
        val fm = paint.fontMetrics
        val height = fm.descent - fm.ascent + fm.leading
        heightCache[currentSize] = height
        return height
    }

    // region 数字图片资源
    private fun getDigitBitmap0(): Bitmap {
        // Returns the cached bitmap while the GC has not cleared it; otherwise it decodes the
        // resource again and stores a new weak reference.
        digit0Ref?.get()?.let { return it }
        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_combo_danmu_0, null)
        digit0Ref = WeakReference(bitmap)
        return bitmap
    }
    private fun getDigitBitmap1(): Bitmap {
        digit1Ref?.get()?.let { return it }
        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_combo_danmu_1, null)
        digit1Ref = WeakReference(bitmap)
        return bitmap
    }
    private fun getDigitBitmap2(): Bitmap {
        digit2Ref?.get()?.let { return it }
        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_combo_danmu_2, null)
        digit2Ref = WeakReference(bitmap)
        return bitmap
    }
    private fun getDigitBitmap3(): Bitmap {
        digit3Ref?.get()?.let { return it }
        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_combo_danmu_3, null)
        digit3Ref = WeakReference(bitmap)
        return bitmap
    }
    private fun getDigitBitmap4(): Bitmap {
        digit4Ref?.get()?.let { return it }
        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_combo_danmu_4, null)
        digit4Ref = WeakReference(bitmap)
        return bitmap
    }
    private fun getDigitBitmap5(): Bitmap {
        digit5Ref?.get()?.let { return it }
        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_combo_danmu_5, null)
        digit5Ref = WeakReference(bitmap)
        return bitmap
    }
    private fun getDigitBitmap6(): Bitmap {
        digit6Ref?.get()?.let { return it }
        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_combo_danmu_6, null)
        digit6Ref = WeakReference(bitmap)
        return bitmap
    }
    private fun getDigitBitmap7(): Bitmap {
        digit7Ref?.get()?.let { return it }
        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_combo_danmu_7, null)
        digit7Ref = WeakReference(bitmap)
        return bitmap
    }
    private fun getDigitBitmap8(): Bitmap {
        digit8Ref?.get()?.let { return it }
        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_combo_danmu_8, null)
        digit8Ref = WeakReference(bitmap)
        return bitmap
    }
    private fun getDigitBitmap9(): Bitmap {
        digit9Ref?.get()?.let { return it }
        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_combo_danmu_9, null)
        digit9Ref = WeakReference(bitmap)
        return bitmap
    }

    /**
     * Maps one decimal digit to its bitmap. Values outside 0 to 9 fall back to the 0 image.
     */
    private fun getDigitBitmap(value: Int): Bitmap {
        return when (value) {
            0 -> getDigitBitmap0()
            1 -> getDigitBitmap1()
            2 -> getDigitBitmap2()
            3 -> getDigitBitmap3()
            4 -> getDigitBitmap4()
            5 -> getDigitBitmap5()
            6 -> getDigitBitmap6()
            7 -> getDigitBitmap7()
            8 -> getDigitBitmap8()
            9 -> getDigitBitmap9()
            else -> getDigitBitmap0()
        }
    }
    // endregion

    //绘制连击
    private fun drawGiftCount(
        canvas: Canvas?,
        model: LiveDanmuModel,
        top: Float,
        combIconY: Float,
        combineTop: Float
    ) {
        // A count of zero or below draws nothing, matching measure adding no count width.
        val giftNum = model.giftNum
        if (giftNum <= 0) return

        // The X icon starts after the same small padding that measure adds before it.
        drawX += giftLeftPadding

        // 绘制 X
        val dstRectX = RectF(
            drawX,
            top + combIconY,
            drawX + giftIconWidth,
            top + combIconY + giftIconHeight
        )
        canvas?.drawBitmap(getComboXBitmap(), null, dstRectX, null)

        drawX += giftIconWidth
        // 绘制数字
        if (giftNum < 10) {
            // A single digit uses giftNum directly.
            val dstRect = RectF(drawX, top + combineTop, drawX + digitWidth, top + combineTop + digitHeight)
            canvas?.drawBitmap(getDigitBitmap(giftNum), null, dstRect, null)
            drawX += digitWidth
        } else if (giftNum < 100) {
            // 十位
            val ten = giftNum / 10
            val dstRect10 = RectF(drawX, top + combineTop, drawX + digitWidth, top + combineTop + digitHeight)
            canvas?.drawBitmap(getDigitBitmap(ten), null, dstRect10, null)
            drawX += digitWidth
            // 个位
            val one = (giftNum % 10)
            val dstRect1 = RectF(drawX, top + combineTop, drawX + digitWidth, top + combineTop + digitHeight)
            canvas?.drawBitmap(getDigitBitmap(one), null, dstRect1, null)
            drawX += digitWidth
        } else if (giftNum < 1000) {
            // Splits into hundreds, tens and ones. Example: 347 gives 3, 4 and 7, each drawn one
            // digitWidth further right.
            val h = (giftNum / 100) % 10
            val dstRecth = RectF(drawX, top + combineTop, drawX + digitWidth, top + combineTop + digitHeight)
            canvas?.drawBitmap(getDigitBitmap(h), null, dstRecth, null)
            drawX += digitWidth
            val t = (giftNum / 10) % 10
            val dstRectt = RectF(drawX, top + combineTop, drawX + digitWidth, top + combineTop + digitHeight)
            canvas?.drawBitmap(getDigitBitmap(t), null, dstRectt, null)
            drawX += digitWidth
            val o = (giftNum / 1) % 10
            val dstRecto = RectF(drawX, top + combineTop, drawX + digitWidth, top + combineTop + digitHeight)
            canvas?.drawBitmap(getDigitBitmap(o), null, dstRecto, null)
            drawX += digitWidth
        } else if (giftNum < 10000) {
            // Four places. Example: 1205 gives 1, 2, 0 and 5.
            val k = (giftNum / 1000) % 10
            val dstRectk = RectF(drawX, top + combineTop, drawX + digitWidth, top + combineTop + digitHeight)
            canvas?.drawBitmap(getDigitBitmap(k), null, dstRectk, null)
            drawX += digitWidth
            val h = (giftNum / 100) % 10
            val dstRecth = RectF(drawX, top + combineTop, drawX + digitWidth, top + combineTop + digitHeight)
            canvas?.drawBitmap(getDigitBitmap(h), null, dstRecth, null)
            drawX += digitWidth
            val t = (giftNum / 10) % 10
            val dstRectt = RectF(drawX, top + combineTop, drawX + digitWidth, top + combineTop + digitHeight)
            canvas?.drawBitmap(getDigitBitmap(t), null, dstRectt, null)
            drawX += digitWidth
            val o = (giftNum / 1) % 10
            val dstRecto = RectF(drawX, top + combineTop, drawX + digitWidth, top + combineTop + digitHeight)
            canvas?.drawBitmap(getDigitBitmap(o), null, dstRecto, null)
            drawX += digitWidth
        } else {
            // 大于等于10000：通通显示9
            // 显示4个9
            repeat(4) {
                // Counts of 10000 and above are capped visually as 9999, four digits wide, as
                // measure assumes.
                val dstRect = RectF(drawX, top + combineTop, drawX + digitWidth, top + combineTop + digitHeight)
                canvas?.drawBitmap(getDigitBitmap(9), null, dstRect, null)
                drawX += digitWidth
            }
        }
    }

    //渐变
    private fun drawGradientBackground(
        canvas: Canvas?,
        danmaku: BaseDanmaku?,
        alpha: Int,
        top: Float,
        startX: Float
    ) {
        // Builds the outer border shape and the inner fill shape, and draws each as a clipped
        // gradient rectangle between save and restore so the clips do not leak into later draws.
        if (danmaku == null) return

        // 设置图层的透明度
        innerGradient.isAntiAlias = true
        // Both layers take the given alpha; drawLiveDanmaku passes 255.
        innerGradient.alpha = alpha

        outerGradient.isAntiAlias = true
        outerGradient.alpha = alpha

        // 缓存尺寸
        val w = danmaku.paintWidth
        val h = danmaku.paintHeight
        val left = startX
        val right = left + w

        // A half-height radius makes the left end fully round; the right end has no arc and is
        // left open.
        val radius = h / 2f  // 左右圆角半径为高度的一半
        // The radius of the left arc on the inner edge of the border.
        val innerRadius = radius - borderWidth

        // 使用save/restore确保不影响其他图层
        canvas?.save()

        // 外层：上下边框条加左侧圆弧边框
        outerPath.reset()
        // Outer clip: a thin strip along the top edge from the arc's end to the right edge.
        outerPath.moveTo(left + radius, top)
        outerPath.lineTo(right, top)
        outerPath.lineTo(right, top + borderWidth)
        outerPath.lineTo(left + radius, top + borderWidth)
        // The left half of the inset oval, swept from top to bottom, forms the inner edge of the
        // round end.
        outerPath.addArc(
            left + borderWidth,
            top + borderWidth,
            left + borderWidth + innerRadius * 2,
            top + h - borderWidth,
            270f,
            -180f
        )
        outerPath.moveTo(left + radius, top + h - borderWidth)
        outerPath.lineTo(right, top + h - borderWidth)
        outerPath.lineTo(right, top + h)
        outerPath.lineTo(left + radius, top + h)
        // The left half of the full-height oval forms the outer edge of the round end.
        outerPath.addArc(left, top, left + radius * 2, top + h, 90f, 180f)
        // Only the border shape is drawn through, so the full rectangle drawn below shows just as
        // the border.
        canvas?.clipPath(outerPath)
        // 设置第一个线性渐变：从左下到右上
        val outerGradient = LinearGradient(
            0f, h,
            w, 0f,
            outerColors.toIntArray(),
            outerColorStops.toFloatArray(),
            Shader.TileMode.CLAMP
        )

        // The outer gradient runs from (0, h) to (w, 0), lower left to upper right in canvas
        // coordinates.
        this.outerGradient.shader = outerGradient

        // 绘制第一个圆角矩形（整个矩形区域）
        canvas?.drawRect(left, top, left + w, top + h, this.outerGradient)
        // 恢复画布状态
        canvas?.restore()

        // 保存画布
        canvas?.save()

        // 内层：每边比外层内缩 borderWidth - 1
        val inset = (borderWidth - 1).toFloat()
        // Inner bounds: each edge moves borderWidth - 1 pixels in. Example: with a 3px border the
        // fill sits 2px inside, overlapping the border by one pixel.
        val innerTop = top + inset
        val innerBottom = top + h - inset
        innerPath.reset()
        innerPath.moveTo(left + radius, innerTop)
        innerPath.lineTo(right, innerTop)
        innerPath.lineTo(right, innerBottom)
        innerPath.lineTo(left + radius, innerBottom)
        // The inset arc closes the left side of the inner shape between the inset top and bottom
        // lines.
        innerPath.addArc(
            left + inset,
            innerTop,
            left + inset + innerRadius * 2,
            innerBottom,
            90f,
            270f
        )
        // The rectangle drawn below is clipped to the inner rounded shape to make the fill.
        canvas?.clipPath(innerPath)

        // 设置第二个线性渐变：从左下到右上
        val innerGradient = LinearGradient(
            0f, h - inset - inset,
            w, 0f,
            innerColors.toIntArray(),
            innerColorStops.toFloatArray(),
            Shader.TileMode.CLAMP
        )
        // The inner gradient goes onto the member paint, replacing the shader set on the previous
        // gift draw.
        this.innerGradient.shader = innerGradient

        // 绘制第二个圆角矩形
        canvas?.drawRect(
            left + inset,
            innerTop,
            left + w,
            top + h - inset,
            this.innerGradient
        )

        // 恢复画布状态
        canvas?.restore()
    }

    // region 图片资源
    private fun getComboXBitmap(): Bitmap {
        // Same weakly held lazy decode as the digit getters, for the X shown before the count.
        comboXRef?.get()?.let { return it }
        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_combo_danmu_x, null)
        comboXRef = WeakReference(bitmap)
        return bitmap
    }

    private fun getGiftStartBitmap(): Bitmap {
        giftStartRef?.get()?.let { return it }
        // Decoded from the gift start resource and drawn at the banner's left end.
        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.img_gift_danmu_start, null)
        giftStartRef = WeakReference(bitmap)
        return bitmap
    }
    // endregion

    override fun clearCaches() {
        // Only text heights are dropped; weakly held bitmaps stay until the GC clears them.
        heightCache.clear()
    }

}
