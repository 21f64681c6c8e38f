/*
 * Holds type IDs as String constants, so callers must compare them as text.
 */
package app.ids

object AdTypeIds {
    const val TYPE_1000 = "1000"
    const val TYPE_1012 = "1012"
    const val TYPE_1001 = "1001"
    const val TYPE_1003 = "1003"
    const val TYPE_1004 = "1004"
    const val TYPE_1002 = "1002"
    const val TYPE_1222 = "1222"
}
