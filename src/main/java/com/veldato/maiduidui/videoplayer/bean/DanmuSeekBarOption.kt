/*
 * Holds one seek-bar setting stored as an int under cacheKey through PreferenceUtils. Bounds and
 * default are kept divided by scale, reads fall back to defaultValue, and labels come from desc
 * when it is set.
 */
package com.veldato.maiduidui.videoplayer.bean

import app.common2.PreferenceUtils

class DanmuSeekBarOption(var cacheKey: String) {
    // Assigned values are stored divided by scale
    var defaultValue = 0
        set(defaultValue) {
            field = defaultValue / scale
        }
    var maxValue = 100
        set(maxValue) {
            field = maxValue / scale
        }
    var miniValue = 0
        set(miniValue) {
            field = miniValue / scale
        }
    var step = 1
    /**
     * Set scale before the bounds and default, because their setters divide by the scale in effect
     * when they are assigned.
     */
    var scale = 1
    var desc: Array<String>? = null
    val currentValue: Int
        get() = PreferenceUtils.getInt(cacheKey, defaultValue)
    val progress: Int
        get() = currentValue - miniValue

    fun getDescByProgress(progress: Int): String {
        return if (desc == null) {
            "$progress%"
        } else {
            // With miniValue 1 and four desc entries, progress 0 gives index -1, which clamps to
            // 0, and progress 9 gives index 8, which clamps to 3.
            var pos = progress - miniValue
            if (pos < 0) {
                pos = 0
            }
            if (pos > desc!!.size - 1) {
                pos = desc!!.size - 1
            }
            desc!![pos]
        }
    }

    fun reset() {
        updateCurrentValue(defaultValue)
    }

    fun updateCurrentValue(newValue: Int) {
        PreferenceUtils.putInt(cacheKey, newValue)
    }
}
