/*
 * Gives empty defaults for most SplashListener callbacks, so subclasses override only what they
 * need. preload, resolveUrl and resolveSourceUrl stay abstract and must be implemented.
 */
package ui

abstract class BaseSplashListener : SplashListener {

    /**
     * This class never reads or writes the flag itself; subclasses or callers set it.
     */
    var ready:Boolean = false

    override fun onShow() {
    }

    override fun onError(message: String?, code: Int) {
    }

    override fun onClick(message: String?, code: Int) {
    }

    override fun isSkipped(): Boolean {
        return false
    }

    override fun onClose(message: String?, code: Int) {
    }

    override fun getErrorCode(sourceUrl: String?): Int {
        // Returns -1 for any sourceUrl, including null.
        return -1
    }

    override fun onSkip(message: String?, code: Int) {
    }

    override fun onProgress(message: String?, progress: Long) {
    }

    override fun networkChange(type: Int) {
    }

    override fun onDestroy() {
    }

    override fun onResume() {
    }
}
