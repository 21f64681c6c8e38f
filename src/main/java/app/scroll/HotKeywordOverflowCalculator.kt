package app.scroll

import kotlin.math.ceil

object HotKeywordOverflowCalculator {

    /**
     * The icon is shown only while keyword and icon fit the available width together; otherwise
     * it is hidden and the text gets the whole width (and is ellipsized when still too long).
     */
    fun calculateOverflowDecision(
        availableWidth: Int,
        textMeasuredWidth: Float,
        iconWidth: Int,
    ): HotKeywordOverflowDecision {
        val textWidth = ceil(textMeasuredWidth.toDouble()).toInt()
        return if (iconWidth > 0 && textWidth + iconWidth <= availableWidth) {
            HotKeywordOverflowDecision(true, availableWidth - iconWidth)
        } else {
            HotKeywordOverflowDecision(false, availableWidth)
        }
    }
}
