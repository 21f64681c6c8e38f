/*
 * Holds mutable request fields with defaults; open, so it can be subclassed.
 */
package ads

open class AdRequest(
        var requestId: String? = "",
        var pageId: String? = "",
        var width: Int = 0,
        var height: Int = 0,
        var requestLogId: String = "-1"
)
