// 图片遮罩效果默认值信息
package imageutil

import android.graphics.PorterDuff

/**
 * The hex value in the trailing comment is outside the Int range, so the negative literal supplies
 * the same ARGB bits.
 */
const val DEFAULT_MASK_COLOR = -0x11000001 //0xEEFFFFFF
const val DEFAULT_INTENSITY = 0f
const val DEFAULT_DROP_OFF = 0.3f
@JvmField
val DEFAULT_MASK_MODE = PorterDuff.Mode.SRC_IN
const val DEFAULT_ANIMATION_DURATION = 1200
const val DEFAULT_START_DELAY = 0
fun getDefaultMaskMode() = DEFAULT_MASK_MODE

fun toMode(maskModeEnum: Int): PorterDuff.Mode = modeFromEnum(maskModeEnum)

/**
 * Only 3, 9, 15 and 7 are mapped; any other value, including negatives, falls back to SRC_IN. For
 * example, 9 gives MULTIPLY and 4 gives SRC_IN.
 */
fun modeFromEnum(maskModeEnum: Int): PorterDuff.Mode = when (maskModeEnum) {
    3 -> PorterDuff.Mode.SRC_IN
    9 -> PorterDuff.Mode.MULTIPLY
    15 -> PorterDuff.Mode.SCREEN
    7 -> PorterDuff.Mode.SRC_ATOP
    else -> DEFAULT_MASK_MODE
}
