package imageutil

import android.graphics.PorterDuff

/** 图片遮罩效果实体 */
data class MaskSpecs(
    val maskColor: Int = DEFAULT_MASK_COLOR,
    val intensity: Float = DEFAULT_INTENSITY,
    val dropOff: Float = DEFAULT_DROP_OFF,
    val maskMode: PorterDuff.Mode = getDefaultMaskMode(),
    val animationDuration: Long = DEFAULT_ANIMATION_DURATION.toLong(),
    val startDelayed: Long = DEFAULT_START_DELAY.toLong()
)
