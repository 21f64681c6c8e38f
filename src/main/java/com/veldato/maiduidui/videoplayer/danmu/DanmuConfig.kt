/*
 * Turns the danmu size and speed options into pixel measures and factors for two areas: area 0 is
 * the video tab and any other value is the live tab. The current option levels come from two
 * lazily built DanmuSeekBarOptions. computeScaleFactor scales the 18dp base size, getLineHeight
 * measures a line from TextPaint font metrics plus insets, and maxLinesFit and computeRowCount
 * split a view height into rows.
 */
package com.veldato.maiduidui.videoplayer.danmu

import android.text.TextPaint
import app.runtime.AppRuntime
import app.util5.DisplayUtils
import com.veldato.maiduidui.videoplayer.bean.DanmuSeekBarOptions
import kotlin.math.abs
import kotlin.math.ceil

class DanmuConfig {
    companion object {
        /**
         * Converted once, with the context available when the companion is first used.
         */
        @JvmField
        val baseTextSize = DisplayUtils.dpToPx(
            AppRuntime.getInstance().context, 18f
        ).toFloat() // base font 18dp

        const val sizeLevelTwo: Int = 2
        const val sizeLevelThree: Int = 3
        const val sizeLevelFour: Int = 4

        /**
         * Truncates, so a partial line is dropped: a 1000px view with 90.5px lines fits 11.
         */
        @JvmStatic
        fun maxLinesFit(area: Int, viewHeight: Int, fontSize: Float, durationSec: Float = 1.0f): Int {
            val lineHeight: Float = getLineHeight(area, fontSize, durationSec)
            return (viewHeight / lineHeight).toInt()
        }

        /**
         * Levels 1, 2 and unknown values pad 7dp, level 3 pads 8dp and level 4 pads 9dp. The inset
         * is half of the converted padding minus 12: if dpToPx gives 27 for 9dp, the result is (27
         * - 12) / 2 = 7.5.
         */
        @JvmStatic
        fun getTextInset(area: Int): Float {
            val selected = if (area == 0) {// 视频tab
                danmuSeekBarOptions.danmuFontSizeOption.currentValue
            } else { // 直播tab
                liveSeekBarOptions.danmuFontSizeOption.currentValue
            }
            val paddingDp = when (selected) {
                1 -> 7f
                2 -> 7f
                3 -> 8f
                sizeLevelFour -> 9f
                else -> 7f
            }
            val padding =
                DisplayUtils.dpToPx(AppRuntime.getInstance().context, paddingDp)
            return ((padding - 4 - 8) / 2f)
        }

        @JvmStatic
        fun getLineHeight(area: Int, fontSize: Float, durationSec: Float = 1.0f): Float {
            // The text size is fontSize times durationSec, which its callers fill with the size
            // scale factor. The height runs from ascent to descent plus leading, then adds the
            // inset on both sides and 12 more.
            val paint = TextPaint().apply { textSize = fontSize * durationSec }
            val fm = paint.fontMetrics
            val fontHeight = fm.descent - fm.ascent + fm.leading

            return fontHeight + getTextInset(area) * 2 + 12
        }

        // 行数：按屏高与字号倍数计算
        @JvmStatic
        fun computeRowCount(area: Int, height: Int): Int {
            // The video tab sizes rows from the font, using the 18dp base scaled by the current
            // size level.
            return if (area == 0) {
                // 视频tab
                maxLinesFit(
                    area,
                    height,
                    baseTextSize,
                    computeScaleFactor(
                        area,
                        danmuSeekBarOptions.danmuFontSizeOption.currentValue
                    )
                )
            } else {
                // Example with a 90px gap: a height of 1000 gives 11 rows with 10px left over and
                // stays at 11. A height of 1050 leaves 60px, which is over 30, so a 12th row is
                // added. A height below the gap still gets one row.
                var rowCount = (height / getRowGap()).toInt()
                if (abs(rowCount * getRowGap() - height) > 30f) {
                    rowCount += 1
                }
                if (rowCount <= 0) {
                    rowCount = 1
                }
                return rowCount
            }
        }

        /**
         * 取不同档位中最大的 LineHeight，其最终结果是一个“统一的最大高度”：
         * 不管用户怎么调风格，这个高度都不会再变化。
         */
        @JvmStatic
        fun getMaxLineHeight(area: Int): Int {
            // Uses the option's maxValue instead of currentValue and rounds up, so 101.2 becomes
            // 102.
            if (area == 0) {// 视频tab
                return ceil(
                    getLineHeight(
                        area,
                        baseTextSize,
                        computeScaleFactor(
                            area,
                            danmuSeekBarOptions.danmuFontSizeOption.maxValue
                        )
                    ).toDouble()
                ).toInt()
            } else {// 直播tab
                return ceil(
                    getLineHeight(
                        area, baseTextSize,
                        computeScaleFactor(
                            area,
                            liveSeekBarOptions.danmuFontSizeOption.maxValue
                        )
                    ).toDouble()
                ).toInt()
            }
        }

        @JvmStatic
        fun getSpeed(area: Int): Int {
            // Returns the raw option level; computeSpeedFactor maps a level to a factor.
            return if (area == 0) {// 视频tab
                danmuSeekBarOptions.danmuSpeedOption.currentValue
            } else {// 直播tab
                liveSeekBarOptions.danmuSpeedOption.currentValue
            }
        }

        /**
         * 弹幕轨道间距
         */
        @JvmStatic
        fun getRowGap(): Float {
            // With no context it returns a fixed 90 instead of converting 30dp.
            val context = AppRuntime.getInstance().context ?: return 90f
            return DisplayUtils.dpToPx(
                context,
                30f
            ).toFloat()
        }

        /**
         * 兜底轨道间距
         */
        fun getFallbackRowGap(): Float {
            // With no context it returns 30; otherwise 15dp, half the usual gap in dp.
            val context = AppRuntime.getInstance().context ?: return 30f
            return DisplayUtils.dpToPx(
                context,
                15f
            ).toFloat()
        }

        /**
         * 弹幕速度
         */
        @JvmStatic
        fun computeSpeedFactor(area: Int, speedOption: Int): Float {
            // On both tabs level 1 gives the largest factor and level 5 the smallest. Levels
            // outside 1 to 5 fall back to 2.7 on the video tab, the same as level 3, and to 2.2 on
            // the live tab, which matches no listed level.
            return if (area == 0) {// 视频tab
                when (speedOption) {
                    1 -> 4.3f
                    2 -> 3.5f
                    3 -> 2.7f
                    4 -> 1.9000001f
                    5 -> 1.1f
                    else -> 2.7f
                }
            } else {// 直播tab
                when (speedOption) {
                    1 -> 3.4f
                    2 -> 2.8f
                    3 -> 1.8f
                    4 -> 1.2f
                    5 -> 0.6f
                    else -> 2.2f
                }
            }
        }

        /**
         * 弹幕大小
         */
        @JvmStatic
        fun computeScaleFactor(area: Int, sizeOption: Int): Float {
            // On the video tab the levels times the 18dp base give about 13, 18, 23 and 28dp. Live
            // levels 3 and 4 grow less, to 1.2 and 1.4. Unknown levels use 1.0.
            return if (area == 0) {// 视频tab
                when (sizeOption) {
                    1 -> 0.7222220f
                    2 -> 1.0f
                    3 -> 1.2777770f
                    4 -> 1.5555550f
                    else -> 1.0f
                }
            } else {// 直播tab
                when (sizeOption) {
                    1 -> 0.7222220f
                    2 -> 1.0f
                    3 -> 1.2f
                    4 -> 1.4f
                    else -> 1.0f
                }
            }
        }

        /**
         * Built on first access; the 0 and 1 passed in match the area values used throughout.
         */
        val danmuSeekBarOptions by lazy { DanmuSeekBarOptions(0) }
        val liveSeekBarOptions by lazy { DanmuSeekBarOptions(1) }
    }

}
