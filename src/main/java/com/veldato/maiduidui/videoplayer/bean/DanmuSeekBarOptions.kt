/*
 * Builds the four danmu seek-bar settings for one mode and resets them all together. VOD_DANMU
 * picks the VOD preference keys, and any other type picks the live keys.
 */
package com.veldato.maiduidui.videoplayer.bean

class DanmuSeekBarOptions(val type: Int) {
    val danmuAlphaOption: DanmuSeekBarOption
    val danmuDisplayOption: DanmuSeekBarOption
    val danmuSpeedOption: DanmuSeekBarOption
    val danmuFontSizeOption: DanmuSeekBarOption
    fun reset() {
        danmuAlphaOption.reset()
        danmuDisplayOption.reset()
        danmuSpeedOption.reset()
        danmuFontSizeOption.reset()
    }

    companion object {
        const val VOD_DANMU = 0
        const val LIVE_DANMU = 1
    }

    init {
        danmuAlphaOption = DanmuSeekBarOption(if (type == VOD_DANMU) "DM_ALPHA" else "DANMU_ALPHA_LIVE")
        danmuAlphaOption.defaultValue = 70
        danmuAlphaOption.miniValue = 10
        danmuAlphaOption.maxValue = 100
        danmuDisplayOption = DanmuSeekBarOption(if (type == VOD_DANMU) "DANMU_DISPLAY" else "DANMU_DISPLAY_LIVE")
        // Step is stored as given and is not divided by scale.
        danmuDisplayOption.step = 5
        danmuDisplayOption.defaultValue = 30
        danmuDisplayOption.miniValue = 10
        danmuDisplayOption.maxValue = 70
        danmuSpeedOption = DanmuSeekBarOption(if (type == VOD_DANMU) "DANMU_SPEED" else "DANMU_SPEED_LIVE")
        // Scale is set first, so the speed default 9 is stored as 3 and the bounds 3 and 15 are
        // stored as 1 and 5, one stored value per desc label.
        danmuSpeedOption.scale = 3
        danmuSpeedOption.defaultValue = 9
        danmuSpeedOption.miniValue = danmuSpeedOption.scale
        danmuSpeedOption.maxValue = 5 * danmuSpeedOption.scale
        danmuSpeedOption.desc = arrayOf("超慢", "慢", "标准", "快", "超快")
        danmuFontSizeOption = DanmuSeekBarOption(if (type == VOD_DANMU) "DANMU_TEXT_SIZE" else "DANMU_TEXT_SIZE_LIVE")
        // Font size keeps scale 1, so 2, 1 and 4 are stored unchanged, and the range 1..4 lines up
        // with the four desc entries.
        danmuFontSizeOption.defaultValue = 2
        danmuFontSizeOption.miniValue = 1
        danmuFontSizeOption.maxValue = 4
        danmuFontSizeOption.desc = arrayOf("小", "标准", "大", "超大")
    }
}
