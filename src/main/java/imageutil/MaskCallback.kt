/*
 * Declares a single-method callback that reports a Boolean outcome.
 */
package imageutil

interface MaskCallback {
    fun onResult(result: Boolean)
}
