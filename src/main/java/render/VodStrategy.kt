package render

import android.widget.TextView

/**
 * Paints the user name texts of the mine page: the page hands one in to its user info and title
 * bar layouts, which call it for a VIP (gradient), a logged-in user (plain) or a visitor
 * (fallback).
 */
interface VodStrategy {
    fun renderText(textView: TextView?)

    fun renderGradientText(textView: TextView?)

    fun renderFallbackText(textView: TextView?)
}
