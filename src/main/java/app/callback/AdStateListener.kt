/*
 * Declares the operations a custom-ad controller exposes: setting and updating MddCustomAdBean
 * entries, reading its config and index-keyed ad lists, and driving selection, visibility, loading
 * and refresh.
 */
package app.callback

import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.mdd.MddCustomAdBean
import app.customad.MddCustomConfigBean

interface AdStateListener {
    fun setAdId(adId: String)

    fun setAd(ad: MddCustomAdBean)

    fun reset()

    fun updateAd(ad: MddCustomAdBean?)

    fun getConfig(): MddCustomConfigBean

    fun getAdMap(): Map<Int,List<MddCustomAdBean>>

    fun refresh()

    fun select(index:Int)

    fun close()

    fun show()

    fun hide()

    fun load()
    fun put(key:String,ad:MddCustomAdBean?)
}
