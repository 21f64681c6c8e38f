/*
 * Defines the callbacks for a splash screen: preloading, URL resolution, show, click, skip,
 * progress, error and close events, plus resume, destroy and network-change hooks.
 */
package ui

import android.content.Context

interface SplashListener {
    fun preload(context: Context)
    fun resolveUrl(url:String):String?
    fun resolveSourceUrl(url:String):String?
    fun onShow()
    fun onError(message: String?, code: Int)
    fun onClick(message: String?, code: Int)
    fun isSkipped(): Boolean
    fun onClose(message: String?, code: Int)
    fun getErrorCode(sourceUrl: String?):Int
    fun onSkip(message: String?, code: Int)
    fun onProgress(message: String?, progress: Long)
    fun networkChange(type: Int)
    fun onDestroy()

    fun onResume()
}
