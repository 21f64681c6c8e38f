/*
 * Callback pair that delivers a possibly null list of hot-word items, or a failure code and
 * message.
 */
package app.callback

import com.veldato.maiduidui.http.model.VodHotWordItem

interface HotWordListener {
    fun onHotWords(data: MutableList<out VodHotWordItem?>?)
    fun onHotWordFail(code:Int?, msg:String?)
}
