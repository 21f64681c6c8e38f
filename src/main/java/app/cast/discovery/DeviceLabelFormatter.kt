package app.cast.discovery

/**
 * Formats a device label for diagnostics.
 *
 * Format: `[type][friendlyName][identifier]`; null or blank parts fall back to placeholders.
 */
object DeviceLabelFormatter {
    /**
     * Blank counts as missing: describe(null, " ", "uuid-1") returns
     * "[unknown-type][unknown][uuid-1]".
     */
    fun describe(type: String?, friendlyName: String?, identifier: String?): String {
        val typeValue = type?.takeUnless { it.isBlank() } ?: "unknown-type"
        val nameValue = friendlyName?.takeUnless { it.isBlank() } ?: "unknown"
        val identifierValue = identifier?.takeUnless { it.isBlank() } ?: "unknown"
        return "[$typeValue][$nameValue][$identifierValue]"
    }
}
