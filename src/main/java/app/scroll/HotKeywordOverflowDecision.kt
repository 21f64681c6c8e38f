package app.scroll

/**
 * How a hot keyword is laid out in its slot: whether its icon is shown, and how wide the text may
 * grow (px).
 */
data class HotKeywordOverflowDecision(
    val showIcon: Boolean,
    val textMaxWidth: Int,
)
